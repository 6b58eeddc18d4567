/*
 * Binds itself to the CMPC table on the "Rentab" page and builds its column models and a three-row
 * grouped header: a pre-operation average, then quantity/value pairs for each year up to the
 * cruise year. After each edit it syncs the unit code and description, pushes indicator totals to
 * CBData.VariaCust and renumbers rows. Validation checks the indicators and, in scopes E and A,
 * compares values with CBData.VendasAgr year by year. If the page is missing, started stays false
 * and on_update_limites does nothing.
 */
package fme;

/** Tabela para dados de materias primas (quantidades e valores por ano)
 *
 * @see fme.CBData
 */
class CBTabela_CMPC extends CBTabela
{
	// Variaveis internas (chaves)
	public String getPagina() { return pag; }
	Frame_Rentab PAG = null;
	String pag = "Rentab";
	/**
	 * Holds anoC-anoB, the count of post-operation years before the cruise year; stays -1 until
	 * the limits are set.
	 */
	int var = -1;
		
    /** Construtor: cria array de modelos de coluna. */
    CBTabela_CMPC()
    {
    	// Initialize keys
		tag = "CMPC";
		PAG = (Frame_Rentab)fmeFrame.Paginas.getPage(pag);
		// Returns before started is set, so later limit updates are ignored.
		if( PAG == null ) return;
		started = true;
		PAG.getJTable_CMPC().tab = this;
		PAG.getJTable_CMPC().addKeyListener(new TableKeyListener(this));
		
		// Define colunas
		int anoB = CFLib.VLD_ANO_CAND.ano_inicial;
		// The cruise year is the tenth year, so var becomes 9 here.
		int anoC = anoB + 10 - 1;
		on_update_limites( anoB, anoC );

		init_dados(12);
	}
	
    /** Actualiza anos
     * @param anoB ano inicial
     * @param anoC ano cruzeiro */
    void on_update_limites( int anoB, int anoC )
    {
		boolean fileira = CBData.no_ambito("F");
		String colhdg = fileira ? "Fileira" : null;
		
    	if( !started ) return;
    
    	// Define colunas
    	var = anoC-anoB;
        // 27 = 6 fixed columns + 10 quantity/value pairs + n_ordem; the pair count stays 10 while
        // anoC-anoB is at most 9.
        cols = new CHTabColModel[ 27 ];
        cols[0] = new CHTabColModel( "design", "Designa\u00E7\u00E3o", true, true, true, null );
  		cols[1] = new CHTabColModel( "fileira", colhdg, false, false, fileira, null );
        cols[2] = new CHTabColModel( "unidade", null, true, false, false, null );
        cols[3] = new CHTabColModel( "unidade_d", "Unidade F\u00EDsica", true, true, true, null );
        cols[4] = new CHTabColModel( "quant_p", "Quantidade Pr\u00E9-Opera\u00E7\u00E3o", true, true, true, CFLib.VLD_QUANT );
        cols[5] = new CHTabColModel( "val_p", "Valor Pr\u00E9-Opera\u00E7\u00E3o", true, true, true, CFLib.VLD_VALOR );
		int c = 6;
		int n = 1;
		int ano = anoB;
		// With anoC=anoB+9, years +1..+9 fill columns 6..23, the cruise pair is 24..25, the
		// padding loop adds nothing and n_ordem lands at 26.
		for( ; ano < anoC; ano++ )
		{
	        cols[c++] = new CHTabColModel( "quant_"+n, "Quantidade "+"Ano +"+n, true, true, true, CFLib.VLD_QUANT );
	        cols[c++] = new CHTabColModel( "val_"+n, "Valor "+"Ano +"+n, true, true, true, CFLib.VLD_VALOR );
			n++;
		}
        cols[c++] = new CHTabColModel( "quant_c", "Quantidade "+"Ano Cruzeiro", true, true, true, CFLib.VLD_QUANT );
        cols[c++] = new CHTabColModel( "val_c", "Valor "+"Ano Cruzeiro", true, true, true, CFLib.VLD_VALOR );
		// Skips the cruise year; hidden pairs pad the model to ten years, so with anoC=anoB+5
		// pairs 6..9 are hidden.
		ano++;
		for( ; ano < anoB+10; ano++ )
		{
	        cols[c++] = new CHTabColModel( "quant_"+n, null, false, true, false, null );
	        cols[c++] = new CHTabColModel( "val_"+n, null, false, true, false, null );
			n++;
		}
        cols[ordCol=c++] = new CHTabColModel( "n_ordem", null, true, false, false, null );
		ui = new GroupableTableHeaderUI();

		ui.setH( 3, PAG.getJTable_CMPC());
		// f moves every later header position right by one when the fileira column is shown.
		int f = fileira ? 1 : 0;
		ui.add_col( 0, 0, 2+f, 2, "Produto" );
		ui.add_col( 0, 2, 1, 1, "Designa\u00E7\u00E3o" );
		if( fileira ) ui.add_col( 1, 2, 1, 1, colhdg );
		ui.add_col( 1+f, 2, 1, 1, "Unid.F\u00EDsica" );
		ui.add_col( 2+f, 0, 2, 2, "M\u00E9dia Representativa<br>(Pr\u00E9-Opera\u00E7\u00E3o)" );
		ui.add_col( 2+f, 2, 1, 1, "Quantidade" );
		ui.add_col( 3+f, 2, 1, 1, "Valor Unit\u00E1rio" );
		// Spans var+1 pairs, the cruise pair included.
		ui.add_col( 4+f, 0, 2*(anoC-anoB+1), 1, "P\u00F3s-Opera\u00E7\u00E3o" );
		c = 4+f;
		n = 1;
		for( ano = anoB; ano < anoC; ano++ )
		{
			ui.add_col( c, 1, 2, 1, "Ano +"+n );
			ui.add_col( c++, 2, 1, 1, "Quantidade" );
			ui.add_col( c++, 2, 1, 1, "Valor Unit\u00E1rio" );
			n++;
		}
		ui.add_col( c, 1, 2, 1, "Ano Cruzeiro" );
		ui.add_col( c++, 2, 1, 1, "Quantidade" );
		ui.add_col( c++, 2, 1, 1, "Valor Unit\u00E1rio" );
		PAG.getJTable_CMPC().getTableHeader().setUI( ui );


		init_handler(PAG.getJTable_CMPC());
        handler.width = PAG.getJScrollPane_CMPC().getWidth()-21;

		// Set number cols
	    handler.set_col_text( 0, 0.35-f*.06, null );
	    handler.set_col_check( 1, .06 );
	    handler.set_col_comboS( 3, 0.1, null, CTabelas.UniCMPC, 1, 80 );
		handler.set_col_text( 4, 0.14, "R" );
		handler.set_col_text( 5, 0.14, "R" );
		c = 6;
		// Inclusive bound sizes the var+1 visible pairs plus the cruise pair.
		for( ano = anoB; ano <= anoC; ano++ )
		{
			handler.set_col_text( c++, 0.14, "R" );
			handler.set_col_text( c++, 0.14, "R" );
		}
	}

	/** Efectua "pos_update" do handler.
	 * @param nRow Linha que sofreu a alteracao
	 * @param v Valor actualizado */
	void on_update( String colname, int nRow, String v, String x )
	{
		if( colname.equals( "unidade" ) )
		{
			// Keeps code and description in step through UniCMPC columns 0 and 1.
			String unidade_d = CTabelas.UniCMPC.lookup(0, v, 1);
			setColValue( "unidade_d", nRow, unidade_d );
		}
		if( colname.equals( "unidade_d" ) )
		{
			String unidade = CTabelas.UniCMPC.lookup(1, v, 0);
			setColValue( "unidade", nRow, unidade );
		}
		if( !CBData.no_ambito("F") )
		{
	 		// Actualizar rentabilidade
 			CBData.VariaCust.on_update_rentab("15",getQuantValInd( null, var ) );
	 	}else
	 	{
	 		// Actualizar rentabilidade (2 linhas)
 			CBData.VariaCust.on_update_rentab("13",getQuantValInd( "1", var ) );
 			CBData.VariaCust.on_update_rentab("15",getQuantValInd( "", var ) );
	 	}
		numerar();
	}

    /** Valida os dados introduzidos nesta tabela.
	 * @param err_list Colectanea de erros de preenchimento.
	 * @param err_text Texto inicial.
	 * @return Array de erros encontrados. */
    CHValid_Grp validar( CHValid_Grp err_list, String err_text )
	{
        // Callers may pass null and get a new group.
        if( err_list==null ) err_list = new CHValid_Grp(this,err_text);
		
		chkQuantValInd(err_list,true, var);

       if( CBData.no_ambito("E") && CBData.no_ambito("A") )
		{
			if( !CBData.no_ambito("F") )
			{
				if( !isEmpty() )
				{
					double[] c1 = CBData.VendasAgr.getValAuto(CBData.VendasAgr.var);
					double[] c2 = getQuantValInd( "1", var );
					int i, j;
					int min = Math.min(CBData.anoInd, CBData.anoAgr);
					int max = Math.max(CBData.anoInd, CBData.anoAgr);
					// Both series go on one calendar from the earlier start year; with anoAgr 2020
					// and anoInd 2022, m=12 and v2 starts at index 2, leaving v2[0..1] at zero.
					int m = (max-min)+10;
					double[] v1 = new double[m];
					double[] v2 = new double[m];
					for( i = 1; i < c1.length; i++ )
						v1[(CBData.anoAgr-min)+i-1] = c1[i];
					// Past the data, each remaining year repeats the series' last element.
					for( j=(CBData.anoAgr-min)+i-1; j < m; j++ )
						v1[j] = c1[i-1];
					for( i = 1; i < c2.length; i++ )
						v2[(CBData.anoInd-min)+i-1] = c2[i];
					for( j=(CBData.anoInd-min)+i-1; j < m; j++ )
						v2[j] = c2[i-1];
					for( i = 0; i < m; i++ )
					{
						// Flags a gap over 1% of the pair's mean: 100 vs 102 fails (2 > 1.01), 100
						// vs 100.5 passes.
						if( Math.abs(v1[i] - v2[i]) > Math.abs(v1[i] + v2[i]) / 2 / 100 )
						{
							// Year relative to anoInd: i=0, min=2020, anoInd=2022 gives j=-1,
							// printed with no '+'.
							j = (i+min)-CBData.anoInd+1;
							err_list.add_msg(
								new CHValid_Msg( "quadro",
									"O valor das mat\u00E9rias primas provenientes da componente 1 \u00E9 diferente do valor aqui declarado para o Ano "+
									(j >= 0 ? '+' : "")+j+" [ "+(i+min)+" ]" ));
							// Reports only the first diverging year.
							break;
						}
					}
				}
			}
		}
		return err_list;
    }
}
