/*
 * Shows the fixed list of balance-sheet items from CTabelas.Balanco, with one value column for
 * each of the three years before a base year. The constructor copies each item's code and label
 * into dados, and linhas marks which rows are editable and which are computed by formula.
 * on_update_limites builds the year columns and a new handler, and every edit reruns autocalc.
 * validar compares total assets (code 07) with equity and liabilities (19) for each year.
 */
package fme;

/** Balanços históricos (página Balanco): as colunas 2..4 são os mesmos anos
 *  das colunas 2..4 da Demonstração de Resultados (CBTabela_DemoRes.validar)
 *
 * @see fme.Frame_Balanco
 * @see fme.CHTabQuadro
 */
class CBTabela_Balanco extends CBTabela {

	public String getPagina() { return pag; }

	Frame_Balanco PAG = null;
	String        pag = "Balanco";

	// Construtor
	//
	CBTabela_Balanco() {
		tag = "Balanco";
		PAG = (Frame_Balanco)fmeFrame.Paginas.getPage(pag);
		if (PAG == null) return;
		started = true;

		// Frame e Tabela
		//
		PAG.getJTable_Balanco().addKeyListener(new TableKeyListener(this));

		// Columns and handler come first. The constructor calls linhas itself once the rows hold
		// their codes.
		on_update_limites(CFLib.VLD_ANO_CAND.ano_inicial);

		init_dados(CTabelas.Balanco.data_table.size());
		keyCol = 0;

		for (int i=0; i < df_nlines; i++) {
			String [] row = (String[])CTabelas.Balanco.data_table.elementAt(i);
			((String [])dados.elementAt(i))[0] = row[0];
			((String [])dados.elementAt(i))[1] = row[1];
		}
		linhas();

		PAG.setComponentSize(df_nlines, 3);
	}

	// Os três anos anteriores ao ano da candidatura
	//
	void on_update_limites(int anoB) {
		if (!started) return;

		cols = new CHTabColModel[5];
		cols[0] = new CHTabColModel("conta",   null,       true,  false, false, null);
		cols[1] = new CHTabColModel("conta_d", "Rubricas", false, false, true,  null);

		int c = 2;
		int n = 3;
		// For base year Y the loop creates columns Y-3, Y-2 and Y-1, named val_p3, val_p2 and
		// val_p1, so the number counts years back from Y.
		for (int ano=anoB-3; ano < anoB; ano++) {
			cols[c++] = new CHTabColModel("val_p"+Integer.toString(n), Integer.toString(ano), true, true, true, CFLib.VLD_VALOR_S);
			n--;
		}

		init_handler(new CHTabQuadro(), PAG.getJTable_Balanco());
		handler.width = PAG.getJScrollPane_Balanco().getWidth() - 2;

		handler.set_col(1, 0.55, null);
		for (c=2; c < 5; c++) handler.set_col_text(c, 0.15, "R");

		cols[0].disable_row_calc = true;
		cols[1].disable_row_calc = true;

		// The handler is a new CHTabQuadro, so the editable and formula flags must be applied to
		// it again when rows exist.
		if (df_nlines > 0) linhas();
	}

	// Linhas editáveis e fórmulas (tabela Balanco) no handler novo
	//
	private void linhas() {
		((CHTabQuadro)handler).start_rows();
		for (int i=0; i < df_nlines; i++) {
			String [] row = (String[])CTabelas.Balanco.data_table.elementAt(i);
			// In the reference table, column 2 marks editable rows with "S", and column 3 holds a
			// formula or "*" for none.
			if (!row[2].equals("S")) ((CHTabQuadro)handler).row_editable[i]   = false;
			if (!row[3].equals("*")) ((CHTabQuadro)handler).row_autocalc[i]   = row[3];
		}
	}

	void on_update(String colname, int nRow, String v, String x) {
		autocalc();
	}

	// Total do activo (07) igual ao total do capital próprio e do passivo (19)
	//
	CHValid_Grp validar(CHValid_Grp err_list, String err_text) {

		if (err_list == null) err_list = new CHValid_Grp(this, err_text);

		int act = -1, pas = -1;
		for (int i=0; i < dados.size(); i++) {
			String cod = ((String [])dados.elementAt(i))[0];
			if      (cod.equals("07")) act = i;
			else if (cod.equals("19")) pas = i;
		}
		// If either total row is missing there is nothing to compare.
		if (act < 0 || pas < 0) return err_list;

		for (int c=2; c < cols.length; c++) {
			// Both sides are rounded with _lib.round before the exact comparison. Each year that
			// differs adds its own message.
			double a = _lib.round(_lib.to_double(((String [])dados.elementAt(act))[c]));
			double p = _lib.round(_lib.to_double(((String [])dados.elementAt(pas))[c]));
			if (a != p)
				err_list.add_msg(new CHValid_Msg("balanco", "Balanço do ano "+fmeFrame.clean(cols[c].col_name)+" - O Total do Activo tem de ser igual ao Total do Capital Próprio e do Passivo"));
		}

		return err_list;
	}
}
