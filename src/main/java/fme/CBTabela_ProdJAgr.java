/*
 * Builds and runs a grid of production lines per local, sector and activity, holding an
 * area-or-head count and a quantity for an initial situation, for each intermediate year and for a
 * final year, and keeps three linked tables (VendasJAgr, SubsidJAgr, CustosJAgr) row-aligned with
 * it. The constructor finds the ProdJovem page, wires its JTable and calls on_update_limites,
 * which builds the 35 column models, the two-level header and the cell editors for the year span.
 * Edits flow through on_update, which copies identity columns into the linked tables, resolves
 * descriptions to codes and then renumbers rows. Row add, insert and delete are repeated on the
 * linked tables at the same index, and validar checks each non-empty row.
 */
package fme;

import javax.swing.JComboBox;

class CBTabela_ProdJAgr extends CBTabela {

	@Override
	public String getPagina() { return pag; }

	/**
	 * Combo box returned by set_col_comboD for the n_estab column, kept so it can be reached after
	 * the editors are built.
	 */
	JComboBox cboEstabs = null;

	Frame_ProdJovem PAG = null;
	String pag = "ProdJovem";

	/**
	 * Last year of the span (anoC), shown in the validation message for a final year that has a
	 * Destino but no area or quantity.
	 */
	int cruzeiro = -1;
	/**
	 * Number of intermediate year pairs, anoC - anoB; validar walks var+2 area/quantity pairs,
	 * from the initial situation to the final year.
	 */
	int var = -1;

//----------------------------------------
	CBTabela_ProdJAgr() {

		tag = "ProdJAgr";

		PAG = (Frame_ProdJovem)fmeFrame.Paginas.getPage(pag);
		// Without the page nothing can be wired, and returning before started is set makes
		// on_update_limites do nothing.
		if (PAG == null) return;
		started = true;

		PAG.getJTable_ProdJAgr().tab = this;
		PAG.getJTable_ProdJAgr().setName(tag);
		PAG.getJTable_ProdJAgr().addKeyListener(new TableKeyListener(this));

		// The default span covers ten years from the first candidate year, so var starts at 9 and
		// all nine intermediate pairs are shown.
		int anoB = CFLib.VLD_ANO_CAND.ano_inicial;
		int anoC = anoB + 10 - 1;
		on_update_limites(anoB, anoC);
		init_dados(10);
	}

	void on_update_limites(int anoB, int anoC) {
		if (! started) return;

		// The layout needs anoC - anoB between 0 and 9, because 13 + 2*var + 2 + 2*(9-var) + 2
		// fills exactly the 35 slots.
		var = anoC - anoB;
		cruzeiro = anoC;

		                cols = new CHTabColModel[35];
		// Columns 0-12 are fixed: hidden code columns (n_ordem, sector, activ, rega) sit beside
		// the description columns the user picks from, and the initial situation takes 8-12.
		ordCol = 0; cols[0] = new CHTabColModel("n_ordem",    null,        true,  false, false, null);
		            cols[1] = new CHTabColModel("n_estab",    "N\u00ba do<br>Local", 
		                                                                   true,  true,  true,  null);
		            cols[2] = new CHTabColModel("sector",     null,        true,  false, false, null);
		            cols[3] = new CHTabColModel("sector_d",   "Sector",    true,  true,  true,  null);
		            cols[4] = new CHTabColModel("activ",      null,        true,  false, false, null);
		            cols[5] = new CHTabColModel("activ_d",    "Actividade",
		                                                                   true,  true,  true,  null);
		            cols[6] = new CHTabColModel("rega",       null,        true,  false, false, null);
		            cols[7] = new CHTabColModel("rega_d",     "Regadio /<br>Sequeiro", 
		                                                                   true,  true,  true,  null);

		            cols[8] = new CHTabColModel("area_cab_p", "Área(ha) ou Cabeças"+"<br>"+"Sit.Inicial", 
		                                                                   true,  true,  true,  CFLib.VLD_VALOR);
		            cols[9] = new CHTabColModel("quant_p",    "Quantidade"+"<br>"+"Sit.Inicial", 
		                                                                   true,  true,  true,  CFLib.VLD_NUM);
		           cols[10] = new CHTabColModel("unidade",    "Uni\u00ad<br>dade",  true,  false, true,  null);
		           cols[11] = new CHTabColModel("qual_p",     "Certificação<br>Sit.Inicial", 
		                                                                   true,  true,  true,  CFLib.VLD_QUAL);
		           cols[12] = new CHTabColModel("destino_p",  "Destino<br>Sit.Inicial",
		                                                                   true,  true,  true,  null);
		int c = 13;
		int n = 1;
		int ano = anoB;
		// Each year before anoC gets a shown area/quantity pair numbered from 1; with var=3 these
		// are columns 13-18 for years 1-3.
		for(; ano < anoC; ano++) {
			            cols[c++] = new CHTabColModel("area_cab_"+n, "Área(ha) ou Cabeças<br>"+n+"\u00baAno", 
		                                                                   true,  true,  true,  CFLib.VLD_VALOR);
		            cols[c++] = new CHTabColModel("quant_"+n,    "Quantidade<br>"+n+"\u00baAno", true,  true,  true,  CFLib.VLD_NUM);
			n++;
		}
		            // The final-year pair takes the next number n, so with var=3 area_cab_c and
		            // quant_c land at 19-20, headed 4ºAno.
		            cols[c++] = new CHTabColModel("area_cab_c", "Área(ha) ou Cabeças<br>"+n+"\u00baAno", 
		                                                                   true,  true,  true,  CFLib.VLD_VALOR);
		            cols[c++] = new CHTabColModel("quant_c",    "Quantidade<br>"+n+"\u00baAno", true,  true,  true,  CFLib.VLD_NUM);
		// The loop left ano equal to anoC; stepping past it makes the next loop create only the
		// unused years up to anoB+9.
		ano++;
		// Unused year pairs become headerless columns with the first flag false, placed between
		// quant_c and qual_c, so qual_c and destino_c always end at 33 and 34; with var=3, years
		// 4-9 fill 21-32.
		for(; ano < anoB+10; ano++) {
			            cols[c++] = new CHTabColModel("area_cab_"+n, null, false, true,  false, null);
		            cols[c++] = new CHTabColModel("quant_"+n,    null, false, true,  false, null);
			n++;
		}
		            cols[c++] = new CHTabColModel("qual_c",     "Certificação<br>"+n+"\u00baAno", true,  true,  true,  CFLib.VLD_QUAL);
		            cols[c++] = new CHTabColModel("destino_c",  "Destino<br>"+n+"\u00baAno", true,  true,  true,  null);

		ui = new GroupableTableHeaderUI();

		                       // Header indices here count only the columns on screen, skipping
		                       // the hidden code and unused-year columns, so index 4 is area_cab_p
		                       // and the year groups start at 9.
		                       ui.setH(13, PAG.getJTable_ProdJAgr());
		                       ui.add_col(0,            0,  1, 13, "N\u00ba do<br>Local");
		                       ui.add_col(1,            0,  1, 13, "Sector");
		                       ui.add_col(2,            0,  1, 13, "Actividade");
		                       ui.add_col(3,            0,  1, 13, "Regadio /<br>Sequeiro");
		                       ui.add_col(4,            0,  5, 5,  "Situação Inicial");
		                       ui.add_col(4,            5,  1, 8,  "Área(ha)<br>ou Cabeças");
		                       ui.add_col(5,            5,  1, 8,  "Quantidade");
		                       ui.add_col(6,            5,  1, 8,  "Uni\u00ad<br>dade");
		                       ui.add_col(7,            5,  1, 8,  "Certificação");
		                       ui.add_col(8,            5,  1, 8,  "Destino");
		c = 9;
		n = 1;
		ano = anoB;
		for(; ano < anoC; ano++) {
		                       // Each intermediate year gets a top cell spanning its two columns,
		                       // above the two leaf labels.
		                       ui.add_col(c,            0,  2, 5,  n+"\u00baAno");
		                       ui.add_col(c++,          5,  1, 8,  "Área(ha)<br>ou Cabeças");
		                       ui.add_col(c++,          5,  1, 8,  "Quantidade");		                       
			n++;
		}
		                       // The final year spans four columns on screen because qual_c and
		                       // destino_c follow quant_c once the unused-year columns are
		                       // skipped.
		                       ui.add_col(c,            0,  4, 5,  n+"\u00baAno");
		                       ui.add_col(c++,          5,  1, 8,  "Área(ha)<br>ou Cabeças");
		                       ui.add_col(c++,          5,  1, 8,  "Quantidade");
		                       ui.add_col(c++,          5,  1, 8,  "Certificação");
		                       ui.add_col(c++,          5,  1, 8,  "Destino");

		PAG.getJTable_ProdJAgr().getTableHeader().setUI(ui);

		init_handler(PAG.getJTable_ProdJAgr());
		// Editor widths use the scroll pane width less a fixed 21-pixel margin.
		handler.width = PAG.getJScrollPane_ProdJAgr().getWidth() - 21;

		String[] destino = {"", "Nac", "Exp", "Auto"};

		cboEstabs =
		               handler.set_col_comboD(1, .075, "C", CTabelas.EstJovem,  0, 200);
		               handler.set_col_comboF(3, .210, null, CTabelas.SectAgro, 1, 230);
		               handler.set_col_comboF(5, .250, null, CTabelas.ActivAgro, 1, 270);
		               handler.set_col_comboF(7, .097, null, CTabelas.TipoRega, 1,   0);
		               handler.set_col_text(  8, .100, "R");
		               handler.set_col_text(  9, .110, "R");
		               handler.set_col_text( 10, .060, "C");		               
		               handler.set_col_text( 11, .105, null);		               
		               handler.set_col_comboL(12, .075, null, destino,       0,   0);

		// Editors are set for var+1 pairs from column 13, covering the intermediate years plus
		// area_cab_c/quant_c; the unused-year columns get none.
		c = 13;
		for(ano = anoB; ano <= anoC; ano++) {
		               handler.set_col_text(c++, .100, "R");
		               handler.set_col_text(c++, .110, "R");		
		}

		// The column layout above fixes qual_c at 33 whatever var is.
		c = 33;
		               handler.set_col_text( c++, .105, null);		               
		               handler.set_col_comboL(c++, .075, null, destino,      0,   0);

	}

//----------------------------------------
	void _filter_populate_sectores(SteppedComboBox cboFiltered, int row) {
		String local  = getColValue("n_estab", row);
		String sector = getColValue("sector",  row);

		// Sector choices depend on the row's local: with no local the list is emptied, otherwise
		// it is filtered for that local against AniJovem; the current code is passed so it can
		// stay selected.
		if (local.length() == 0) CTabelas.SectAgroF1.clear_combo();
		else                     CTabelas.SectAgroF1.set_sector(local, CBData.AniJovem, true, false);

		CTabelas.SectAgroF1._populateComboBox(cboFiltered, sector);
	}

	void _filter_populate_actividades(SteppedComboBox cboFiltered, int row) {
		String sector = getColValue("sector", row);
		String activ  = getColValue("activ",  row);

		// Activities are offered only once a sector is chosen, filtered through VendeLink by that
		// sector.
		if (sector.length() == 0) CTabelas.ActivAgroF1.clear_combo();
		else                      CTabelas.ActivAgroF1.set_filter(CTabelas.VendeLink, sector);

		CTabelas.ActivAgroF1._populateComboBox(cboFiltered, activ);
	}

	void _filter_populate_tipo_rega(SteppedComboBox cboFiltered, int row) {	
		String sector = getColValue("sector", row);		
		String rega   = getColValue("rega",   row);

		// Irrigation type applies only to sectors whose SectAgro column 2 is "V"; for any other or
		// empty sector the list is emptied, otherwise it is shown unfiltered.
		if (sector.length() == 0 || ! CTabelas.SectAgro.lookup(0, sector, 2).equals("V")) 
			CTabelas.TipoRegaF1.clear_combo();
		else                                                         
			CTabelas.TipoRegaF1.clear_filter();

		CTabelas.TipoRegaF1._populateComboBox(cboFiltered, rega);

	}

//----------------------------------------
	@Override
	void numerar() {
		// Non-empty rows are numbered 1, 2, 3 in order and empty rows get "", so rows filled,
		// empty, filled become "1", "", "2"; only changed values are pushed to the three linked
		// tables.
		int n = 0;
		for(int i = 0; i < dados.size(); i++) {
			String velho = ((String[])dados.elementAt(i))[ordCol];
			String novo = (isRowEmpty(i)) ? "" : Integer.toString(++n);
			if (! velho.equals(novo)) {
				((String[])dados.elementAt(i))[ordCol] = novo;
				controlar(CBData.VendasJAgr,         "n_ordem", i, novo);
				controlar(CBData.SubsidJAgr,         "n_ordem", i, novo);
				controlar(CBData.CustosJAgr,         "n_ordem", i, novo);
			}
		}
	}

	void controlar(CBTabela tab, String name, int i, String v) {
		// Grows the linked table by one row when it has no row i yet; a number goes into its
		// n_ordem column, while an empty number, meaning this row became empty, clears the whole
		// linked row.
		if (tab.dados.size() <= i) tab.add_row();
		if (v.length() > 0) ((String[])tab.dados.elementAt(i))[tab.getColIndex(name)] = v;
		else                tab.clearRow(i);
	}

//........................................
	@Override
	boolean on_add_row() {
		// Rows are added to the three linked tables only when the base add succeeded, so all four
		// tables keep the same length.
		if (! super.on_add_row()) return false;

		CBData.VendasJAgr.add_row();
		CBData.SubsidJAgr.add_row();
		CBData.CustosJAgr.add_row();

		return true;
	}

	@Override
	boolean on_ins_row() {
		// The selected row is read before the base insert, so the same index is used for the three
		// linked tables.
		int n = handler.j.getSelectedRow();
		if (! super.on_ins_row()) return false;

		CBData.VendasJAgr.ins_row_at(n);
		CBData.SubsidJAgr.ins_row_at(n);
		CBData.CustosJAgr.ins_row_at(n);

		return true;		
	}

	@Override
	boolean on_del_row() {
		// Read before the base delete for the same reason; set_jqdoc runs after all four tables
		// have lost the row.
		int n = handler.j.getSelectedRow();
		if (! super.on_del_row()) return false;

		CBData.VendasJAgr.del_row_at(n);
		CBData.SubsidJAgr.del_row_at(n);
		CBData.CustosJAgr.del_row_at(n);

		CBData.set_jqdoc();
		return true;
	}

//........................................
	@Override
	void on_update(String colname, int nRow, String v, String x) {

		// Local, sector and activity codes and descriptions are copied into the same row of the
		// three linked tables.
		if (colname.equals("n_estab")) {

			CBData.VendasJAgr.setColValue(colname, nRow, v);
			CBData.SubsidJAgr.setColValue(colname, nRow, v);
			CBData.CustosJAgr.setColValue(colname, nRow, v);

			// A new local can make the current sector invalid for it, in which case the sector
			// description is cleared.
			if (! CTabelaF1.isValidSector(v, getColValue("sector", nRow), CBData.AniJovem, true, false))
				updateValue("sector_d", nRow, "");
		}

		if (colname.equals("sector")) {

			CBData.VendasJAgr.setColValue(colname, nRow, v);
			CBData.SubsidJAgr.setColValue(colname, nRow, v);
			CBData.CustosJAgr.setColValue(colname, nRow, v);
		}

		if (colname.equals("sector_d")) {

			CBData.VendasJAgr.setColValue(colname, nRow, v);
			CBData.SubsidJAgr.setColValue(colname, nRow, v);
			CBData.CustosJAgr.setColValue(colname, nRow, v);

			// The description is mapped back to its code by finding it in SectAgro column 1 and
			// taking column 0; when the code changes, an activity not linked to the new sector
			// through VendeLink is cleared.
			String sector = CTabelas.SectAgro.lookup(1, v, 0);
			if (! sector.equals(getColValue("sector",  nRow))) {
				updateValue("sector", nRow, sector);
				if (! CTabelaF1.isValidLink( sector, getColValue("activ", nRow), CTabelas.VendeLink))
					updateValue("activ_d", nRow, "");
			}
		}

		if (colname.equals("activ")) {

			CBData.VendasJAgr.setColValue(colname, nRow, v);
			CBData.SubsidJAgr.setColValue(colname, nRow, v);
			CBData.CustosJAgr.setColValue(colname, nRow, v);
		}

		if (colname.equals("activ_d")) {

			CBData.VendasJAgr.setColValue(colname, nRow, v);
			CBData.SubsidJAgr.setColValue(colname, nRow, v);
			CBData.CustosJAgr.setColValue(colname, nRow, v);

			String activ = CTabelas.ActivAgro.lookup(1, v, 0);
			if (! activ.equals(getColValue("activ",  nRow))) {
				// The unit comes from ActivAgro column 2 and is set with setColValue, while the
				// code goes through updateValue; both change only when the code differs from the
				// stored one.
				String unid = CTabelas.ActivAgro.lookup(0, activ, 2);
				setColValue("unidade", nRow, unid);
				updateValue("activ", nRow, activ);
			}
		}

		if (colname.equals("rega_d")) {

			// The irrigation code is resolved the same way but kept only in this table.
			String rega = CTabelas.TipoRega.lookup(1, v, 0);
			setColValue("rega", nRow, rega);
		}

		if (colname.equals("qual_c")) {
			
			// The final-year certification is stored under the linked tables' "qual" column.
			CBData.VendasJAgr.setColValue("qual", nRow, v);
			CBData.SubsidJAgr.setColValue("qual", nRow, v);
			CBData.CustosJAgr.setColValue("qual", nRow, v);
		}

		// Every edit ends with renumbering and set_jqdoc, whichever column changed.
		numerar();
		CBData.set_jqdoc();
	}

//----------------------------------------
	CHValid_Grp validar(CHValid_Grp err_list, String err_text) {
		if (err_list == null) err_list = new CHValid_Grp(this, err_text);

		// An empty table yields a single "Lista vazia" message and no row checks.
		if (isEmpty()) { err_list.add_msg(new CHValid_Msg("quadro", "Lista vazia")); return err_list; }

		// ai and qi hold the column indices of var+2 area and quantity columns; the loop below
		// treats index 0 as the initial situation and index 1+var as the final year.
		int[] ai = getVarIndex(var, "area_cab_");
		int[] qi = getVarIndex(var, "quant_"   );

		int n  =  getColIndex("n_estab");
		int s  =  getColIndex("sector");

		int qp = getColIndex("qual_p");
		int dp = getColIndex("destino_p");

		int qc = getColIndex("qual_c");
		int dc = getColIndex("destino_c");

		for(int i = 0; i < dados.size(); i++) {

			if (isRowEmpty(i)) continue;
			String[] row = (String[])dados.elementAt(i);

			// Mask positions 1, 3, 5 and 7 mark n_estab, sector_d, activ_d and rega_d as required;
			// qual_c is added when wantQual asks for certification.
			StringBuffer mask = new StringBuffer("-R-R-R-R--------------------------");

			if (CTabelaF1.wantQual(row[n], row[s], CBData.AniJovem))
				mask.setCharAt(qc, 'R');

			// With no sector, rega_d is not required; for a sector whose type is not "V" it is
			// marked 'N' instead.
			if      (row[s].length()                             == 0)
				mask.setCharAt(getColIndex("rega_d"), '-');
			else if (! CTabelas.SectAgro.lookup(0, row[s], 2).equals("V"))
				mask.setCharAt(getColIndex("rega_d"), 'N');

			TabError[] e = isIncompletAll(i, mask.toString());
			for(int ii = 0; e != null && ii < e.length; ii++)	
         		err_list.add_msg(new CHValid_Msg(e[ii]));

			// Rows whose local, sector and final certification fail isValidRow get an error on the
			// local column.
			if (! CTabelaF1.isValidRow(row[n], row[s], row[qc], CBData.AniJovem, true, false))
				err_list.add_msg(new CHValid_Msg(new TabError(i, n, this),
						"Linha %L: Não existe uma linha correspondente em Efectivos Animais"));
				
				
			// The sector type decides whether quantity is needed: rows of type "A" record only the
			// area/head count.
			String tipo = CTabelas.SectAgro.lookup(0, row[s], 2);

			for(int j = 0; j < 1+var+1; j++) {

				// A pair left blank is accepted unless the initial situation has a certification
				// or destination, or the final year has a destination; then an error names that
				// period, giving the final year as cruzeiro.
				if (row[ai[j]].length() == 0 && row[qi[j]].length() == 0) {
					if (j == 0   && (row[qp].length() != 0 || row[dp].length() != 0))
						err_list.add_msg(new CHValid_Msg(new TabError(i, ai[j], "Área ou Cabeças / Quantidade"
								+ " Situação Inicial")));
					else if (j == 1+var && row[dc].length() != 0)
						err_list.add_msg(new CHValid_Msg(new TabError(i, ai[j], "Área ou Cabeças / Quantidade"
								+ " " + Integer.toString(cruzeiro))));
	
					continue;
				}

				if (row[ai[j]].length() == 0)
					err_list.add_msg(new CHValid_Msg(new TabError(i, ai[j], this)));

				// For a type "A" sector with area 5 and quantity 10 in year 2, the quantity is
				// flagged as heads only; for any other type a missing quantity is flagged.
				if (row[qi[j]].length() == 0 && ! tipo.equals("A"))
					err_list.add_msg(new CHValid_Msg(new TabError(i, qi[j], this)));
				else if (row[qi[j]].length() != 0 && tipo.equals("A"))
					err_list.add_msg(new CHValid_Msg(new TabError(i, qi[j], this),
							"Linha %L: %T - Só deve preencher o n.º de cabeças"));
			}
		}

		return err_list;
	}
}
