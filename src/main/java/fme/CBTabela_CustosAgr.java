package fme;

import javax.swing.JComboBox;

/** Tabela para dados de Custos Agro-Florestais
 *
 * @see fme.Frame_RentAgr1
 */
class CBTabela_CustosAgr extends CBTabela
{
	// Variaveis internas (chaves)
	public String getPagina() { return pag; }
	CBTabela_RentAgr tab = null;
	JComboBox cboEstabs = null;
	Frame_RentAgr1 PAG = null;
	boolean tur = false;
	CBTabela ani = null;
	CTabela loc = null;
	String pag = null;
	int var = -1;

    /** Construtor: cria array de modelos de coluna. */
    CBTabela_CustosAgr( String pag, String tag, CTabela loc, CBTabela ani, CBTabela_RentAgr tab, boolean tur )
    {
        // Initialize keys
		this.pag = pag;
        this.tag = tag;
        this.loc = loc;
        this.ani = ani;
        this.tab = tab;
        this.tur = tur;
	    PAG = (Frame_RentAgr1)fmeFrame.Paginas.getPage(pag);
        // With no page, started stays false and on_update_limites does nothing.
        if( PAG == null) return;
		PAG.CBData_CustosAgr = this;
        started = true;

        // Liga a tabela
		PAG.getJTable_CustosAgr().tab = this;
		PAG.getJTable_CustosAgr().setName(tag);
		PAG.getJTable_CustosAgr().addKeyListener(new TableKeyListener(this));

		// Define colunas
		int anoB = CFLib.VLD_ANO_CAND.ano_inicial;
		// The grid always has ten year slots, so anoC is anoB plus 9 here; later calls to
		// on_update_limites must keep anoC - anoB at 9 or less, or the 18-column array overflows.
		int anoC = anoB + 10 - 1;
		on_update_limites( anoB, anoC );
        init_dados(10);
    }

    /** Actualiza anos
     * @param anoB ano inicial
     * @param anoC ano cruzeiro */
    void on_update_limites( int anoB, int anoC )
    {
    	if( !started ) return;
    	// var counts the visible yearly columns before the cruzeiro one; totals and validation use
    	// it.
    	var = anoC-anoB;
    
    	// Define colunas
    	boolean ja = CBData.no_ambito("J");
        cols = new CHTabColModel[18];
		cols[ordCol=0] = new CHTabColModel( "n_ordem", null, true, true, false, null );
		cols[1] = new CHTabColModel( "n_estab", "N\u00BA do<br>Local", true, PAG.livre, true, null );
        cols[2] = new CHTabColModel( "sector", null, true, false, false, null );
        cols[3] = new CHTabColModel( "sector_d", "Sector", true, PAG.livre, true, null );
        cols[4] = new CHTabColModel( "activ", null, true, false, false, null );
        cols[5] = new CHTabColModel( "activ_d", "Actividade", true, PAG.livre, true, null );
        cols[6] = new CHTabColModel( "qual", "Certifica\u00E7\u00E3o", true, PAG.livre, true, CFLib.VLD_QUAL );
		cols[7] = new CHTabColModel( "val_p", ja ? "Situa\u00E7\u00E3o<br>Inicial" : "Pr\u00E9<br>Opera\u00E7\u00E3o", true, true, true, CFLib.VLD_VALOR_0 );
		int c = 8;
		int n = 1;
		int ano = anoB;
		// Columns 0-7 are fixed. With anoC = anoB+5, this loop adds val_1..val_5 at columns 8-12,
		// val_c goes to 13, and hidden val_6..val_9 fill 14-17, giving 18 in all.
		for( ; ano < anoC; ano++ )
		{
	        cols[c++] = new CHTabColModel( "val_"+n, ja ? n+"\u00BAAno" : Integer.toString(ano), true, true, true, CFLib.VLD_VALOR_0 );
			n++;
		}
		cols[c++] = new CHTabColModel( "val_c", ja ? n+"\u00BAAno" : "Ano<br>Cruzeiro", true, true, true, CFLib.VLD_VALOR_0 );
		// Skips the cruzeiro year so the hidden columns continue the numbering after it.
		ano++;
		for( ; ano < anoB+10; ano++ )
		{
	        cols[c++] = new CHTabColModel( "val_"+n, null, false, true, false, null );
			n++;
		}

		init_handler(PAG.getJTable_CustosAgr());
        handler.width = PAG.getJScrollPane_CustosAgr().getWidth()-21;

		// Set number cols
        cboEstabs = handler.set_col_comboD( 1, 0.075, "C", loc, 0, 200 );
		handler.set_col_comboF( 3, 0.21, null, CTabelas.SectAgro, 1, 230 );
		handler.set_col_comboF( 5, 0.255, null, CTabelas.ActivAgro, 1, 270 );
		handler.set_col_text( 6, 0.105, null );
		handler.set_col_text( 7, 0.12, "R" );
		c = 8;
		// Only the var+1 visible value columns (anoB..anoC) get a width; the hidden ones are left
		// alone.
		for( ano = anoB; ano <= anoC; ano++ )
			handler.set_col_text( c++, 0.12, "R" );

		// Editavel ou nao
		if( !PAG.livre ) { cboEstabs = null; }
    }

	/** Efectua filtragem do cbo de sectores.
	 * @param cboFiltered combo a preencher
	 * @param row linha a filtrar */
	void _filter_populate_sectores( SteppedComboBox cboFiltered, int row )
	{
		String local = getColValue( "n_estab", row );
		String sector = getColValue( "sector", row );
		// With no local chosen the sector combo is emptied rather than filtered.
		if( local.length() == 0 ) { CTabelas.SectAgroF1.clear_combo(); }
		else { CTabelas.SectAgroF1.set_sector( local, ani, !tur, tur ); }
		CTabelas.SectAgroF1._populateComboBox(cboFiltered,sector);
	}

	/** Efectua filtragem do cbo de actividades.
	 * @param cboFiltered combo a preencher
	 * @param row linha a filtrar */
	void _filter_populate_actividades( SteppedComboBox cboFiltered, int row )
	{
		String sector = getColValue( "sector", row );
		String activ = getColValue( "activ", row );
		if( sector.length() == 0 ) { CTabelas.ActivAgroF1.clear_combo(); }
		else { CTabelas.ActivAgroF1.set_filter(CTabelas.VendeLink, sector ); }
		CTabelas.ActivAgroF1._populateComboBox(cboFiltered,activ);
	}

	/** Efectua "pos_update" do handler.
	 * @param nRow Linha que sofreu a alteracao
	 * @param v Valor actualizado */
	void on_update( String colname, int nRow, String v, String x )
	{
		// A new local can make the current sector invalid, so the sector description is cleared.
		if( colname.equals( "n_estab" ) && ! CTabelaF1.isValidSector( v, getColValue( "sector", nRow ), ani, !tur, tur ) )
				updateValue( "sector_d", nRow, "" );
		if( colname.equals( "sector_d" ) )
		{
			String sector = CTabelas.SectAgro.lookup(1, v, 0);
			// Activity is rechecked only when the sector code really changes.
			if( ! sector.equals( getColValue( "sector", nRow ) ) )
			{
				setColValue( "sector", nRow, sector );
				if( ! CTabelaF1.isValidLink( sector, getColValue( "activ", nRow ), CTabelas.VendeLink ) )
					updateValue( "activ_d", nRow, "" );
			}
		}
		if( colname.equals( "activ_d" ) )
		{
			String activ = CTabelas.ActivAgro.lookup(1, v, 0);
			if( ! activ.equals( getColValue( "activ", nRow ) ) )
				setColValue( "activ", nRow, activ );
		}
		// Free pages feed one total (51); otherwise totals are split by type into 51's neighbours
		// 52, 53 and 55.
		if( PAG.livre )
		{
	 		// Actualizar rentabilidade (total)
 			tab.on_update_rentab("51",getValAgr( null, var ) );
		} else
		{
	 		// Actualizar rentabilidade por tipo
 			tab.on_update_rentab("52",getValAgr( "V", var ) );
 			tab.on_update_rentab("53",getValAgr( "A", var ) );
 			tab.on_update_rentab("55",getValAgr( "T", var ) );
		}
		if( PAG.livre ) numerar();
	}

    /** Valida os dados introduzidos nesta tabela.
	 * @param err_list Colectanea de erros de preenchimento.
	 * @param err_text Texto inicial.
	 * @return Array de erros encontrados. */
    CHValid_Grp validar( CHValid_Grp err_list, String err_text )
	{
        if( err_list==null ) err_list = new CHValid_Grp(this,err_text);

		chkValorAgr( err_list,!tur,  true, var, ani, !tur, tur );

		return err_list;
    }
}
