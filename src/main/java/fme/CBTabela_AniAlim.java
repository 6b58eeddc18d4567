/*
 * Builds the animal feeding table for the page named by pag, with a fixed set of rows read from
 * CTabelas.AniAlim and two value columns, and recalculates automatic rows after each edit.
 */
package fme;

/** Alimentação animal (quadro das páginas Animais e AniJovem)
 *
 * @see fme.Frame_Animais
 * @see fme.CHTabQuadro
 */
class CBTabela_AniAlim extends CBTabela {

	public String getPagina() { return pag; }

	Frame_Animais PAG = null;
	String        pag = null;

	// Construtor
	//
	CBTabela_AniAlim(String pag, String tag) {
		this.pag = pag;
		this.tag = tag;
		PAG = (Frame_Animais)fmeFrame.Paginas.getPage(pag);
		// Without the page the table stays unstarted and has no columns.
		if (PAG == null) return;
		PAG.CBData_AniAlim = this;
		started = true;

		// With "J" in ambito the first value column is labelled as initial situation instead of
		// pre-operation.
		boolean ja = CBData.no_ambito("J");

		// Criar colunas
		cols = new CHTabColModel[4];
		cols[0] = new CHTabColModel("codigo", null,       true,  false, false, null);
		cols[1] = new CHTabColModel("design", "Rubricas", false, false, true,  null);
		cols[2] = new CHTabColModel("val_p",  ja ? "Situação<br>Inicial" : "Pré<br>Operação", true, true, true, CFLib.VLD_VALOR_0);
		cols[3] = new CHTabColModel("val_c",  "Ano<br>Cruzeiro", true, true, true, CFLib.VLD_VALOR_0);

		// Cria tabela e dados
		init_dados(CTabelas.AniAlim.data_table.size());
		PAG.setComponentSize(df_nlines);
		init_handler(new CHTabQuadro(), PAG.getJTable_AniAlim());
		PAG.getJTable_AniAlim().addKeyListener(new TableKeyListener(this));
		handler.width = PAG.getJScrollPane_AniAlim().getWidth()-3;
		((CHTabQuadro)handler).start_rows();
		keyCol = 0;

		handler.set_col_text(1, 0.60, null);
		handler.set_col_text(2, 0.20, "R");
		handler.set_col_text(3, 0.20, "R");

		cols[0].disable_row_calc = true;
		cols[1].disable_row_calc = true;

		// Linhas
		for (int i=0; i < df_nlines; i++) {
			String[] row = (String[])CTabelas.AniAlim.data_table.elementAt(i);
			((String[])dados.elementAt(i))[0] = row[0];
			((String[])dados.elementAt(i))[1] = row[1];
			// Rows are editable only when the source row says "S"; a fourth value other than "*"
			// becomes that row's automatic calculation.
			if (!row[2].equals("S")) ((CHTabQuadro)handler).row_editable[i] = false;
			if (!row[3].equals("*")) ((CHTabQuadro)handler).row_autocalc[i] = row[3];
		}
	}

	/**
	 * Every change, whatever the cell, reruns autocalc over the table.
	 */
	void on_update(String colname, int nRow, String v, String x) {
		autocalc();
	}
}
