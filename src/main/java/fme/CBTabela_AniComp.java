/*
 * Keeps the animal-purchase rows of an animal page, checking each row's place, sector, animal type
 * and certification against the livestock (Efectivos Animais) table passed in as ani. The
 * constructor finds the page, registers itself there as CBData_AniComp and builds eight columns,
 * with each hidden code column (sector, activ) placed just before the description column the user
 * picks. The _filter_populate_ methods narrow each combo by the row's earlier choices. on_update
 * keeps the codes in step and clears choices that no longer fit, and validar checks completeness
 * and the link to ani.
 */
package fme;

import javax.swing.JComboBox;

/** Compras de animais (páginas Animais e AniJovem)
 *
 * @see fme.Frame_Animais
 */
class CBTabela_AniComp extends CBTabela {

	public String getPagina() { return pag; }

	JComboBox     cboEstabs = null;
	Frame_Animais PAG = null;
	CBTabela      ani = null;
	String        pag = null;

	// Construtor
	//
	CBTabela_AniComp(String pag, String tag, CTabela loc, CBTabela ani) {
		this.pag = pag;
		this.tag = tag;
		this.ani = ani;
		PAG = (Frame_Animais)fmeFrame.Paginas.getPage(pag);
		// Without the page the object keeps started false and gets no columns or handler.
		if (PAG == null) return;
		PAG.CBData_AniComp = this;
		started = true;

		// Zona da Tabela
		//
		cols = new CHTabColModel[8];
		cols[0] = new CHTabColModel("n_estab",  "Nº do<br>Local",         true,  true,  true,  null);
		cols[1] = new CHTabColModel("sector",   null,                     true,  false, false, null);
		cols[2] = new CHTabColModel("sector_d", "Sector",                 true,  true,  true,  null);
		cols[3] = new CHTabColModel("activ",    null,                     true,  false, false, null);
		cols[4] = new CHTabColModel("activ_d",  "Tipo de Animal",         true,  true,  true,  null);
		cols[5] = new CHTabColModel("qual",     "Certificação",           true,  true,  true,  null);
		cols[6] = new CHTabColModel("n_cab",    "Nº<br>Cabeças",          true,  true,  true,  CFLib.VLD_NUM);
		cols[7] = new CHTabColModel("valor",    "Valor<br>(euros)",       true,  true,  true,  CFLib.VLD_VALOR_0);
		init_dados(10);

		init_handler(PAG.getJTable_AniComp());
		PAG.getJTable_AniComp().setName(tag);
		PAG.getJTable_AniComp().addKeyListener(new TableKeyListener(this));

		handler.width = PAG.getJScrollPane_AniComp().getWidth()-21;

		// cboEstabs keeps the combo built on column 0 from the loc table.
		cboEstabs = handler.set_col_comboD(0, 0.075, "C", loc, 0, 200);
								handler.set_col_comboF(2, 0.220, null, CTabelas.SectAgro,  1, 230);
								handler.set_col_comboF(4, 0.260, null, CTabelas.ActivAgro, 1, 270);
								handler.set_col_comboF(5, 0.125, null, CTabelas.CertQual,  0, 0);
								handler.set_col_text  (6, 0.120, "R");
								handler.set_col_text  (7, 0.140, "R");
	}

	// Só os sectores animais existentes no local (Efectivos Animais)
	//
	void _filter_populate_sectores(SteppedComboBox cboFiltered, int row) {
		String local  = getColValue("n_estab", row);
		String sector = getColValue("sector",  row);

		// With no place the sector list is emptied. Otherwise only sectors that ani holds for that
		// place are offered, and the row's current sector code is passed to the fill.
		if (local.length() == 0) CTabelas.SectAgroF1.clear_combo();
		else                     CTabelas.SectAgroF1.set_sector(local, ani, false, false);
		CTabelas.SectAgroF1._populateComboBox(cboFiltered, sector);
	}

	void _filter_populate_actividades(SteppedComboBox cboFiltered, int row) {
		String sector = getColValue("sector", row);
		String activ  = getColValue("activ",  row);

		// Activities are offered only once a sector is set, and only those that CompraLink ties to
		// it.
		if (sector.length() == 0) CTabelas.ActivAgroF1.clear_combo();
		else                      CTabelas.ActivAgroF1.set_filter(CTabelas.CompraLink, sector);
		CTabelas.ActivAgroF1._populateComboBox(cboFiltered, activ);
	}

	// Certificações indicadas nos Efectivos Animais para o local e sector
	//
	void _filter_populate_qualidade(SteppedComboBox cboFiltered, int row) {
		String local  = getColValue("n_estab", row);
		String sector = getColValue("sector",  row);
		String qual   = getColValue("qual",    row);

		// Certification needs both place and sector; if either is blank the list is empty.
		if (local.length() == 0 || sector.length() == 0) CTabelas.CertQualF1.clear_combo();
		else                                             CTabelas.CertQualF1.set_qual(local, sector, ani);
		CTabelas.CertQualF1._populateComboBox(cboFiltered, qual);
	}

	void on_update(String colname, int nRow, String v, String x) {

		// A new place keeps the sector only if ani still has it there; otherwise sector_d is
		// cleared.
		if (colname.equals("n_estab") && !CTabelaF1.isValidSector(v, getColValue("sector", nRow), ani, false, false))
			updateValue("sector_d", nRow, "");

		if (colname.equals("sector_d")) {
			String sector = CTabelas.SectAgro.lookup(1, v, 0);
			// Only a real sector change resets anything. qual is blanked, and activ_d is cleared
			// only when CompraLink no longer ties the current activity to the new sector.
			if (!sector.equals(getColValue("sector", nRow))) {
				setColValue("sector", nRow, sector);
				setColValue("qual", nRow, "");
				if (!CTabelaF1.isValidLink(sector, getColValue("activ", nRow), CTabelas.CompraLink))
					updateValue("activ_d", nRow, "");
			}
		}

		if (colname.equals("activ_d")) {
			String activ = CTabelas.ActivAgro.lookup(1, v, 0);
			setColValue("activ", nRow, activ);
		}
	}

	CHValid_Grp validar(CHValid_Grp err_list, String err_text) {

		if (err_list == null) err_list = new CHValid_Grp(this, err_text);
		// With PAG.compras false no row is checked, and err_list comes back as received or as just
		// created.
		if (!PAG.compras) return err_list;

		int n = getColIndex("n_estab");
		int s = getColIndex("sector");
		int q = getColIndex("qual");

		for (int i=0; i < dados.size(); i++) {
			if (isRowEmpty(i)) continue;
			String[] row = (String[])dados.elementAt(i);

			// One mask character per column: 'R' sits at n_estab (0), sector_d (2), activ_d (4),
			// n_cab (6) and valor (7). qual (5) becomes 'R' only when wantQual holds for the row's
			// place and sector.
			StringBuffer mask = new StringBuffer("R-R-R-RR");
			if (CTabelaF1.wantQual(row[n], row[s], ani)) mask.setCharAt(q, 'R');

			TabError[] e = isIncompletAll(i, mask.toString());
			for (int ii=0; e != null && ii < e.length; ii++) err_list.add_msg(new CHValid_Msg(e[ii]));

			// Rows without a sector skip this cross-check, so they report only completeness
			// errors.
			if (row[s].length() > 0 && !CTabelaF1.isValidRow(row[n], row[s], row[q], ani, false, false))
				err_list.add_msg(new CHValid_Msg(new TabError(i, n, this),
								"Linha %L: Não existe uma linha correspondente em Efectivos Animais"));
		}

		return err_list;
	}
}
