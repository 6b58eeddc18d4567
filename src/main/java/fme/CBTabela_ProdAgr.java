/*
 * Lists, for each place, the farm sectors and activities with their area or head count, quantity
 * sold and certification, before the operation and in the cruise year. The constructor builds
 * fifteen columns, placing hidden code columns beside the descriptions chosen in combos. Combo
 * lists cascade from place to sector, and from sector to activity and to type of holding, each
 * filtered by the previous code. on_update clears later choices when an earlier one changes and
 * renumbers the rows. validar requires a non-empty list and checks completeness, the match with
 * CBData.Animais, and whether area and quantity agree.
 */
package fme;

import javax.swing.JComboBox;

/** Áreas, efectivos e quantidades vendidas (página ProdAgr)
 *
 * @see fme.Frame_ProdAgr
 */
class CBTabela_ProdAgr extends CBTabela {

	@Override
	public String getPagina() { return pag; }

	JComboBox cboEstabs = null;

	Frame_ProdAgr PAG = null;
	String pag = "ProdAgr";

//----------------------------------------
	CBTabela_ProdAgr() {

		tag = "ProdAgr";

		PAG = (Frame_ProdAgr)fmeFrame.Paginas.getPage(pag);
		if (PAG == null) return;
		started = true;

		                cols = new CHTabColModel[15];
		// ordCol points at n_ordem, the hidden first column.
		ordCol = 0; cols[0]  = new CHTabColModel("n_ordem",    null,          true,  false, false, null);
		            cols[1]  = new CHTabColModel("n_estab",    "N\u00ba do<br>Local", true, true, true, null);
		            cols[2]  = new CHTabColModel("sector",     null,          true,  false, false, null);
		            cols[3]  = new CHTabColModel("sector_d",   "Sector",      true,  true,  true,  null);
		            cols[4]  = new CHTabColModel("activ",      null,          true,  false, false, null);
		            cols[5]  = new CHTabColModel("activ_d",    "Actividade",  true,  true,  true,  null);
		            cols[6]  = new CHTabColModel("tipo",       null,          true,  false, false, null);
		            cols[7]  = new CHTabColModel("tipo_d",     "Tipo de<br>Exploração", true, true, true, null);
		            cols[8]  = new CHTabColModel("unidade",    "Uni\u00ad<br>dade", true, false, true, null);
		            cols[9]  = new CHTabColModel("area_cab_p", "Área(ha) ou<br>Cabeças<br>Pré-Operação", true, true, true, CFLib.VLD_VALOR);
		            cols[10] = new CHTabColModel("quant_p",    "Quantidade<br>Vendida<br>Pré-Operação",  true, true, true, CFLib.VLD_NUM);
		            cols[11] = new CHTabColModel("qual_p",     "Certificação<br>Pré-Operação",           true, true, true, CFLib.VLD_QUAL);
		            cols[12] = new CHTabColModel("area_cab_c", "Área(ha) ou<br>Cabeças<br>Ano Cruzeiro", true, true, true, CFLib.VLD_VALOR);
		            cols[13] = new CHTabColModel("quant_c",    "Quantidade<br>Vendida<br>Ano Cruzeiro",  true, true, true, CFLib.VLD_NUM);
		            cols[14] = new CHTabColModel("qual_c",     "Certificação<br>Ano Cruzeiro",           true, true, true, CFLib.VLD_QUAL);
		init_dados(12);

		init_handler(PAG.getJTable_ProdAgr());
		PAG.getJTable_ProdAgr().setName(tag);
		PAG.getJTable_ProdAgr().addKeyListener(new TableKeyListener(this));

		handler.width = PAG.getJScrollPane_ProdAgr().getWidth() - 21;

		cboEstabs =
		               handler.set_col_comboD(1,  .075, "C",  CTabelas.EstabAgr,  0, 200);
		               handler.set_col_comboF(3,  .210, null, CTabelas.SectAgro,  1, 230);
		               handler.set_col_comboF(5,  .250, null, CTabelas.ActivAgro, 1, 270);
		               handler.set_col_comboF(7,  .140, null, CTabelas.TipoExp,   1, 180);
		               handler.set_col_text(  8,  .060, "C");
		               handler.set_col_text(  9,  .120, "R");
		               handler.set_col_text( 10,  .120, "R");
		               handler.set_col_text( 11,  .110, null);
		               handler.set_col_text( 12,  .120, "R");
		               handler.set_col_text( 13,  .120, "R");
		               handler.set_col_text( 14,  .110, null);
	}

//----------------------------------------
	void _filter_populate_sectores(SteppedComboBox cboFiltered, int row) {
		String local  = getColValue("n_estab", row);
		String sector = getColValue("sector",  row);

		// With no place the sector list is emptied. Otherwise set_sector limits it by the place
		// and CBData.Animais.
		if (local.length() == 0) CTabelas.SectAgroF1.clear_combo();
		else                     CTabelas.SectAgroF1.set_sector(local, CBData.Animais, true, false);

		CTabelas.SectAgroF1._populateComboBox(cboFiltered, sector);
	}

	void _filter_populate_actividades(SteppedComboBox cboFiltered, int row) {
		String sector = getColValue("sector", row);
		String activ  = getColValue("activ",  row);

		// Activities are tied to the sector through VendeLink.
		if (sector.length() == 0) CTabelas.ActivAgroF1.clear_combo();
		else                      CTabelas.ActivAgroF1.set_filter(CTabelas.VendeLink, sector);

		CTabelas.ActivAgroF1._populateComboBox(cboFiltered, activ);
	}

	void _filter_populate_tipologia(SteppedComboBox cboFiltered, int row) {
		String sector = getColValue("sector", row);
		String tipo   = getColValue("tipo",   row);

		// Types of holding follow the sector through TipoLink; with no sector the list is empty.
		if (sector.length() == 0) CTabelas.TipoExpF1.clear_combo();
		else                      CTabelas.TipoExpF1.set_filter(CTabelas.TipoLink, sector);

		CTabelas.TipoExpF1._populateComboBox(cboFiltered, tipo);
	}

//........................................
	@Override
	void on_update(String colname, int nRow, String v, String x) {

		// A new place that no longer fits the stored sector under CBData.Animais clears sector_d.
		if (colname.equals("n_estab")
				&& ! CTabelaF1.isValidSector(v, getColValue("sector", nRow), CBData.Animais, true, false))
			updateValue("sector_d", nRow, "");

		if (colname.equals("sector_d")) {
			String sector = CTabelas.SectAgro.lookup(1, v, 0);
			// A real sector change clears activ_d and tipo_d independently, each only when its own
			// link table rejects the current code for the new sector.
			if (! sector.equals(getColValue("sector", nRow))) {
				setColValue("sector", nRow, sector);
				if (! CTabelaF1.isValidLink(sector, getColValue("activ", nRow), CTabelas.VendeLink))
					updateValue("activ_d", nRow, "");
				if (! CTabelaF1.isValidLink(sector, getColValue("tipo", nRow), CTabelas.TipoLink))
					updateValue("tipo_d", nRow, "");
			}
		}

		if (colname.equals("activ_d")) {
			String activ = CTabelas.ActivAgro.lookup(1, v, 0);
			setColValue("activ", nRow, activ);
			// unidade gets no combo; it is filled from ActivAgro by the new activ code.
			setColValue("unidade", nRow, CTabelas.ActivAgro.lookup(0, activ, 2));
		}

		if (colname.equals("tipo_d")) {
			String tipo = CTabelas.TipoExp.lookup(1, v, 0);
			setColValue("tipo", nRow, tipo);
		}

		// numerar runs after every change, whichever column was edited.
		numerar();
	}

//----------------------------------------
	CHValid_Grp validar(CHValid_Grp err_list, String err_text) {
		if (err_list == null) err_list = new CHValid_Grp(this, err_text);

		// An empty list is itself an error and stops all further checks.
		if (isEmpty()) { err_list.add_msg(new CHValid_Msg("quadro", "Lista vazia")); return err_list; }

		int n  = getColIndex("n_estab");
		int s  = getColIndex("sector");
		int qc = getColIndex("qual_c");
		int[] ai = { getColIndex("area_cab_p"), getColIndex("area_cab_c") };
		int[] qi = { getColIndex("quant_p"),    getColIndex("quant_c")    };

		for(int i = 0; i < dados.size(); i++) {

			if (isRowEmpty(i)) continue;
			String[] row = (String[])dados.elementAt(i);

			// One character per column: 'R' at n_estab (1), sector_d (3), activ_d (5) and
			// area_cab_c (12). tipo_d (7) becomes 'R' when TipoLink has an entry for the sector,
			// and qual_c (14) when wantQual holds.
			StringBuffer mask = new StringBuffer("-R-R-R------R--");
			if (CTabelas.TipoLink.lookup(0, row[s], 1).length() > 0)
				mask.setCharAt(getColIndex("tipo_d"), 'R');
			if (CTabelaF1.wantQual(row[n], row[s], CBData.Animais))
				mask.setCharAt(qc, 'R');

			TabError[] e = isIncompletAll(i, mask.toString());
			for(int ii = 0; e != null && ii < e.length; ii++)
				err_list.add_msg(new CHValid_Msg(e[ii]));

			// Unlike the purchase table's check, this runs for every non-empty row, even one with
			// no sector chosen.
			if (! CTabelaF1.isValidRow(row[n], row[s], row[qc], CBData.Animais, true, false))
				err_list.add_msg(new CHValid_Msg(new TabError(i, n, this),
						"Linha %L: Não existe uma linha correspondente em Efectivos Animais"));

			// Column 2 of the sector's SectAgro row gives its kind. Rows of kind "A" take only an
			// area or head count, never a quantity.
			String tipo = CTabelas.SectAgro.lookup(0, row[s], 2);

			// j 0 checks the pre-operation pair (area_cab_p, quant_p) and j 1 the cruise-year
			// pair. For example, an area of 10 with no quantity flags the quantity cell when the
			// kind is not "A". A quantity with no area flags the area cell, and on an "A" sector
			// also the quantity cell.
			for(int j = 0; j < 2; j++) {
				if (row[ai[j]].length() == 0 && row[qi[j]].length() > 0)
					err_list.add_msg(new CHValid_Msg(new TabError(i, ai[j], this)));

				if (row[ai[j]].length() > 0 && row[qi[j]].length() == 0 && ! tipo.equals("A"))
					err_list.add_msg(new CHValid_Msg(new TabError(i, qi[j], this)));
				else if (row[qi[j]].length() != 0 && tipo.equals("A"))
					err_list.add_msg(new CHValid_Msg(new TabError(i, qi[j], this),
							"Linha %L: %T - Só deve preencher o n.º de cabeças"));
			}
		}

		return err_list;
	}
}
