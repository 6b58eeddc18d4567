/*
 * Holds the livestock rows of an animal page: place, group, breed (kept in sector), animal type,
 * certification and two head counts. The constructor registers the table on the page as
 * CBData_Animais and builds ten columns. Choices cascade from group to breed to animal type. Each
 * filter method limits a combo by the previous code, and on_update stores the new code and clears
 * a later choice that no longer fits. validar applies one fixed completeness mask.
 */
package fme;

import javax.swing.JComboBox;

/** Efectivos animais (páginas Animais e AniJovem)
 *
 * @see fme.Frame_Animais
 */
class CBTabela_Animais extends CBTabela {

	public String getPagina() { return pag; }

	JComboBox     cboEstabs = null;
	Frame_Animais PAG = null;
	String        pag = null;

	// Construtor
	//
	CBTabela_Animais(String pag, String tag, CTabela loc) {
		this.pag = pag;
		this.tag = tag;
		PAG = (Frame_Animais)fmeFrame.Paginas.getPage(pag);
		if (PAG == null) return;
		PAG.CBData_Animais = this;
		started = true;

		// ja only switches the n_cab_p header between "Sit.Inicial" and "Pré-Operação".
		boolean ja = CBData.no_ambito("J");

		// Zona da Tabela
		//
		cols = new CHTabColModel[10];
		cols[0] = new CHTabColModel("n_estab",  "Nº do<br>Local",   true,  true,  true,  null);
		cols[1] = new CHTabColModel("grupo",    null,               true,  false, false, null);
		cols[2] = new CHTabColModel("grupo_d",  "Grupo",            true,  true,  true,  null);
		cols[3] = new CHTabColModel("sector",   null,               true,  false, false, null);
		cols[4] = new CHTabColModel("sector_d", "Raça",             true,  true,  true,  null);
		cols[5] = new CHTabColModel("activ",    null,               true,  false, false, null);
		cols[6] = new CHTabColModel("activ_d",  "Tipo de Animal",   true,  true,  true,  null);
		cols[7] = new CHTabColModel("qual",     "Certificação",     true,  true,  true,  CFLib.VLD_QUAL);
		cols[8] = new CHTabColModel("n_cab_p",  "Cabeças<br>" + (ja ? "Sit.Inicial" : "Pré-Operação"), true, true, true, CFLib.VLD_NUM);
		cols[9] = new CHTabColModel("n_cab_c",  "Cabeças<br>Ano Cruzeiro",   true, true, true, CFLib.VLD_NUM);
		init_dados(10);

		init_handler(PAG.getJTable_Animais());
		PAG.getJTable_Animais().setName(tag);
		PAG.getJTable_Animais().addKeyListener(new TableKeyListener(this));

		handler.width = PAG.getJScrollPane_Animais().getWidth()-21;

		cboEstabs = handler.set_col_comboD(0, 0.075, "C", loc, 0, 200);
								handler.set_col_comboS(2, 0.110, null, CTabelas.GrupoAnim, 1, 0);
								handler.set_col_comboF(4, 0.190, null, CTabelas.RacaAnim,  1, 230);
								handler.set_col_comboF(6, 0.220, null, CTabelas.ActivAgro, 1, 270);
								handler.set_col_text  (7, 0.110, null);
								handler.set_col_text  (8, 0.130, "R");
								handler.set_col_text  (9, 0.130, "R");
	}

	// Filtro da raça (pelo grupo)
	//
	void _filter_populate_racas(SteppedComboBox cboFiltered, int row) {
		String grupo  = getColValue("grupo",  row);
		String sector = getColValue("sector", row);

		// Breeds are listed only after a group is chosen, filtered on that group code.
		if (grupo.length() == 0) CTabelas.RacaAnimF1.clear_combo();
		else                     CTabelas.RacaAnimF1.set_filter(2, grupo);
		CTabelas.RacaAnimF1._populateComboBox(cboFiltered, sector);
	}

	// Filtro do tipo de animal (pela raça)
	//
	void _filter_populate_actividades(SteppedComboBox cboFiltered, int row) {
		String sector = getColValue("sector", row);
		String activ  = getColValue("activ",  row);

		// Animal types follow the chosen breed through ExisteLink, where the purchase table uses
		// CompraLink.
		if (sector.length() == 0) CTabelas.ActivAgroF1.clear_combo();
		else                      CTabelas.ActivAgroF1.set_filter(CTabelas.ExisteLink, sector);
		CTabelas.ActivAgroF1._populateComboBox(cboFiltered, activ);
	}

	void on_update(String colname, int nRow, String v, String x) {

		if (colname.equals("grupo_d")) {
			String grupo = CTabelas.GrupoAnim.lookup(1, v, 0);
			// A changed group invalidates the breed, so sector_d is cleared whatever it held.
			if (!grupo.equals(getColValue("grupo", nRow))) {
				setColValue("grupo", nRow, grupo);
				updateValue("sector_d", nRow, "");
			}
		}

		if (colname.equals("sector_d")) {
			String sector = CTabelas.RacaAnim.lookup(1, v, 0);
			// On a real breed change the code is stored. activ_d is cleared only when ExisteLink
			// does not tie the current activity to the new breed.
			if (!sector.equals(getColValue("sector", nRow))) {
				setColValue("sector", nRow, sector);
				if (!CTabelaF1.isValidLink(sector, getColValue("activ", nRow), CTabelas.ExisteLink))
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

		TabError[] e;
		// Ten mask characters, one per column: 'R' at n_estab (0), grupo_d (2), sector_d (4),
		// activ_d (6) and n_cab_c (9). qual and n_cab_p are not among them.
		String mask = "R-R-R-R--R";

		// Each row, empty or not, goes through isIncompletAll, and no cross-table check follows.
		for (int i=0; i < dados.size(); i++) {
			e = isIncompletAll(i, mask);
			for (int ii=0; e != null && ii < e.length; ii++) err_list.add_msg(new CHValid_Msg(e[ii]));
		}

		return err_list;
	}
}
