package fme;

import javax.swing.JComboBox;

/** Tabela para dados de Construcoes
 *
 * @see fme.CBData
 */
class CBTabela_ConstrMF extends CBTabela
{
	// Variaveis internas (chaves)
	public String getPagina() { return pag; }
	JComboBox cboEstabs = null;
	Frame_VarJovem PAG = null;
	String pag = "VarJovem";

    /** Construtor: cria array de modelos de coluna. */
    CBTabela_ConstrMF()
    {
        // Initialize keys
        tag = "ConstrMF";
        PAG = (Frame_VarJovem)fmeFrame.Paginas.getPage(pag);
        if( PAG == null) return;
        started = true;

        // Criar colunas
        cols = new CHTabColModel[5];
        cols[0] = new CHTabColModel( "n_estab", "N\u00BA do<br>Local", true, true, true, null );
        cols[1] = new CHTabColModel( "design", "Designa\u00E7\u00E3o e<br>Caracter\u00EDsticas", true, true, true, null );
        cols[2] = new CHTabColModel( "tamanho", "Dimens\u00F5es", true, true, true, null );
        cols[3] = new CHTabColModel( "ano_constr", "Ano de<br>Constru\u00E7\u00E3o", true, true, true, CFLib.VLD_ANO );
        cols[4] = new CHTabColModel( "val_subst", "Valor de<br>Substitui\u00E7\u00E3o", true, true, true, CFLib.VLD_VALOR );

        // Cria table e dados
        init_dados(10);
        init_handler(PAG.getJTable_ConstrMF());
		PAG.getJTable_ConstrMF().tab = this;
		PAG.getJTable_ConstrMF().setName(tag);
		PAG.getJTable_ConstrMF().addKeyListener(new TableKeyListener(this));
        handler.width = PAG.getJScrollPane_ConstrMF().getWidth()-21;

        // Set number cols
        cboEstabs = handler.set_col_comboD( 0, 0.075, "C", CTabelas.EstJovem, 0, 200 );
        handler.set_col_text( 1, 0.53, null );
        handler.set_col_text( 2, 0.16, null );
		handler.set_col_text( 3, 0.1, "C" );
		handler.set_col_text( 4, 0.14, "R" );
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

        String mask = "RRRRR";
		for( int i = 0; i < dados.size(); i++ )
		{
        	TabError[] e = isIncompletAll( i, mask );
        	for( int ii = 0; e != null && ii < e.length; ii++ )
        		err_list.add_msg( new CHValid_Msg( e[ii] ) ); 
        }
        
		return err_list;
    }
}
