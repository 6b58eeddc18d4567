package fme;

import javax.swing.JComboBox;

/** Tabela para dados de Culturas Permanentes
 *
 * @see fme.CBData
 */
class CBTabela_CultPerm extends CBTabela
{
	// Variaveis internas (chaves)
	public String getPagina() { return pag; }
	JComboBox cboEstabs = null;
	Frame_VarJovem PAG = null;
	String pag = "VarJovem";

    /** Construtor: cria array de modelos de coluna. */
    CBTabela_CultPerm()
    {
        // Initialize keys
        tag = "CultPerm";
        PAG = (Frame_VarJovem)fmeFrame.Paginas.getPage(pag);
        if( PAG == null) return;
        started = true;

        // Criar colunas
        cols = new CHTabColModel[7];
        cols[0] = new CHTabColModel( "n_estab", "N\u00BA do<br>Local", true, true, true, null );
        cols[1] = new CHTabColModel( "design", "Designa\u00E7\u00E3o e<br>Caracter\u00EDsticas", true, true, true, null );
		cols[2] = new CHTabColModel( "tamanho", "\u00C1rea (ha)", true, true, true, CFLib.VLD_VALOR );
		cols[3] = new CHTabColModel( "comp_dens", "Compasso/<br>Densidade", true, true, true, null );
		cols[4] = new CHTabColModel( "sist_rega", "Sistema<br>de Rega", true, true, true, null );
		cols[5] = new CHTabColModel( "ano_implmt", "Ano Imple-<br>menta\u00E7\u00E3o", true, true, true, CFLib.VLD_ANO );
		cols[6] = new CHTabColModel( "val_subst", "Valor de<br>Substitui\u00E7\u00E3o", true, true, true, CFLib.VLD_VALOR );

        // Cria table e dados
        init_dados(10);
        init_handler(PAG.getJTable_CultPerm());
		PAG.getJTable_CultPerm().tab = this;
		PAG.getJTable_CultPerm().setName(tag);
		PAG.getJTable_CultPerm().addKeyListener(new TableKeyListener(this));
        handler.width = PAG.getJScrollPane_CultPerm().getWidth()-21;

        // Set number cols
        cboEstabs = handler.set_col_comboD( 0, 0.075, "C", CTabelas.EstJovem, 0, 200 );
		handler.set_col_text( 1, 0.275, null );
		handler.set_col_text( 2, 0.14, "R" );
		handler.set_col_text( 3, 0.14, null );
		handler.set_col_text( 4, 0.14, null );
		handler.set_col_text( 5, 0.1, "C" );
		handler.set_col_text( 6, 0.14, "R" );
	}

	/** Efectua "pos_update" do handler.
	 * @param nRow Linha que sofreu a alteracao
	 * @param v Valor actualizado */
	void on_update( String colname, int nRow, String v, String x )
	{
	}

    /** Valida os dados introduzidos nesta tabela.
	 * @param err_list Colectanea de erros de preenchimento.
	 * @param err_text Texto inicial.
	 * @return Array de erros encontrados. */
    CHValid_Grp validar( CHValid_Grp err_list, String err_text )
	{
        if( err_list==null ) err_list = new CHValid_Grp(this,err_text);

        String mask = "RRR--RR";
		for( int i = 0; i < dados.size(); i++ )
		{
        	TabError[] e = isIncompletAll( i, mask );
        	for( int ii = 0; e != null && ii < e.length; ii++ )
        		err_list.add_msg( new CHValid_Msg( e[ii] ) ); 
        }
        
		return err_list;
    }
}
