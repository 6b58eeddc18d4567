package fme;

/** Tabela para destino das vendas agricolas
 *
 * @see fme.Frame_VariosAgro
 * @see fme.CHTabQuadro
 */
class CBTabela_ComAgro extends CBTabela
{
	// Variaveis internas (chaves)
	public String getPagina() { return pag; }
	Frame_VariosAgro PAG = null;
	String pag = "VariosAgro";
	int total = -1;

    /** Construtor: cria array de modelos de coluna. */
    CBTabela_ComAgro()
    {
        // Initialize keys
        tag = "ComAgro";
        PAG = (Frame_VariosAgro)fmeFrame.Paginas.getPage(pag);
        if( PAG == null) return;
        started = true;

        // Criar colunas
        cols = new CHTabColModel[3];
        cols[0] = new CHTabColModel( "codigo", null, true, false, false, null );
        cols[1] = new CHTabColModel( "design", "Destino", false, false, true, null );
        cols[2] = new CHTabColModel( "perc", "% do total<br>de vendas,<br>em valor", true, true, true, CFLib.VLD_PERC );

        // Cria table e dados
        init_dados(CTabelas.ComAgro.data_table.size());
        PAG.setComAgroSize(df_nlines); 
        init_handler(new CHTabQuadro(),PAG.getJTable_ComAgro());
		PAG.getJTable_ComAgro().tab = this;
		PAG.getJTable_ComAgro().addKeyListener(new TableKeyListener(this));
        handler.width = PAG.getJScrollPane_ComAgro().getWidth()-3;
		((CHTabQuadro)handler).start_rows();
		keyCol = 0;

        // Set number cols
        handler.set_col_text( 1, 0.75, null );
		handler.set_col_text( 2, 0.25, "C" );

		// Set rows
		for( int i = 0; i < df_nlines; i++ )
		{
			String[] row = (String[])CTabelas.ComAgro.data_table.elementAt(i);
			if( row[0].equals("99") )
				total = i;
			((String[])dados.elementAt(i))[0] = row[0]; // Codigo
			((String[])dados.elementAt(i))[1] = row[1]; // Destino
    		if( !row[2].equals("S") ) ((CHTabQuadro)handler).row_editable[i] = false; // Editavel ou nao
    		if( !row[3].equals("*") ) ((CHTabQuadro)handler).row_autocalc[i] = row[3]; // Codigo total autocalculo
		}
	}

	/** Efectua "pos_update" do handler.
	 * @param nRow Linha que sofreu a alteracao
	 * @param v Valor actualizado */
	void on_update( String colname, int nRow, String v, String x )
	{
		autocalc();
	}

    /** Valida os dados introduzidos nesta tabela.
	 * @param err_list Colectanea de erros de preenchimento.
	 * @param err_text Texto inicial.
	 * @return Array de erros encontrados. */
    CHValid_Grp validar( CHValid_Grp err_list, String err_text )
	{
        if( err_list==null ) err_list = new CHValid_Grp(this,err_text);

        // Valor percentual deve ser obrigatoriamente 100%
		double tt = _lib.round(_lib.to_double( getColValue( "perc", total ) ));
		if( !isEmpty() && tt != 100.0 )
			err_list.add_msg( new CHValid_Msg( "perc", "O total das Vendas ou Entregas deve ser 100%" ));

		return err_list;
    }
}
