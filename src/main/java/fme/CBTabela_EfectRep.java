/*
 * Edits a ten-row grid on the VarJovem page where each row picks a local number, group, breed and
 * sex from combos and takes a head count. Each description column has a hidden code column beside
 * it, which on_update fills from the matching CTabelas lookup. Breed choices are narrowed to the
 * row's group. validar reports incomplete rows using a mask with one character per column.
 */
package fme;

import javax.swing.JComboBox;

class CBTabela_EfectRep extends CBTabela {

  public String getPagina() { return pag; }

  JComboBox      cboEstabs   = null;
  Frame_VarJovem PAG = null;
  String         pag = "VarJovem";

  // Construtor
  //
  CBTabela_EfectRep() {
    tag = "EfectRep";
    PAG = (Frame_VarJovem)fmeFrame.Paginas.getPage(pag);
    if (PAG == null) return;
    started = true;

    // Zona da Tabela
    //
    cols = new CHTabColModel[8];
    cols[0] = new CHTabColModel("n_estab",   "Nº do<br>Local",   true,  true,  true,  null);
    cols[1] = new CHTabColModel("grupo",     null,               true,  false, false, null);
    cols[2] = new CHTabColModel("grupo_d",   "Grupo",            true,  true,  true,  null);
    cols[3] = new CHTabColModel("sector",    null,               true,  false, false, null);
    cols[4] = new CHTabColModel("sector_d",  "Raça",          true,  true,  true,  null);
    cols[5] = new CHTabColModel("genero",    null,               true,  false, false, null);
    cols[6] = new CHTabColModel("genero_d",  "Macho /<br>Fêmea",  true,  true,  true,  null);
    cols[7] = new CHTabColModel("n_cab",     "Nº Cabeças",                 true,  true,  true,  CFLib.VLD_NUM);
    init_dados(10);

    init_handler(PAG.getJTable_EfectRep());
    PAG.getJTable_EfectRep().tab = this;
    PAG.getJTable_EfectRep().setName(tag);
    PAG.getJTable_EfectRep().addKeyListener(new TableKeyListener(this));

    handler.width = PAG.getJScrollPane_EfectRep().getWidth()-21;

    // The combo for column 0 is kept in cboEstabs; the other combos are not kept.
    cboEstabs  = handler.set_col_comboD(0, 0.075, "C", CTabelas.EstJovem, 0, 200);
              handler.set_col_comboS(2, 0.35,  null, CTabelas.GrupoAnim, 1, 0);
              handler.set_col_comboF(4, 0.34,  null, CTabelas.RacaAnim, 1, 0);
              handler.set_col_comboS(6, 0.10,  null, CTabelas.GenAnim,  1, 0);
              handler.set_col_text  (7, 0.14,  "R");
  }

  // Filtro da raça
  //
  void _filter_populate_racas(SteppedComboBox cboFiltered, int row) {
  
    String  grupo  = getColValue("grupo",  row);
    String  sector = getColValue("sector", row);

    // With no group, the filtered table is cleared; otherwise it is filtered on its column 2 by
    // the group code, and the row's current sector is passed when filling the combo.
    if (grupo.length() == 0) CTabelas.RacaAnimF1.clear_combo();
    else                     CTabelas.RacaAnimF1.set_filter(2, grupo);
    CTabelas.RacaAnimF1._populateComboBox(cboFiltered, sector);
  }

  void on_update(String colname, int nRow, String v, String x) {
  
    if (colname.equals("grupo_d")) {
      String grupo  = CTabelas.GrupoAnim.lookup(1, v, 0);
      // The breed is cleared only when the group code really changes, because the old breed may
      // not belong to the new group; picking the same group again keeps it.
      if (!grupo.equals(getColValue("grupo", nRow))) {
        setColValue("grupo", nRow, grupo);
        updateValue("sector_d", nRow, "");
      }
    }

    if (colname.equals("sector_d")) {
      // lookup maps the description in column 1 to the code in column 0, the same pattern used for
      // group and sex.
      String sector  = CTabelas.RacaAnim.lookup(1, v, 0);
      setColValue("sector", nRow, sector);
    }

    if (colname.equals("genero_d")) {
      String genero  = CTabelas.GenAnim.lookup(1, v, 0);
      setColValue("genero", nRow, genero);
    }
  }

  CHValid_Grp validar(CHValid_Grp err_list, String err_text) {

    if (err_list == null) err_list = new CHValid_Grp(this, err_text);

    TabError[] e;
    // Eight characters, one per column: R on the five shown columns, - on the hidden code columns.
    String mask = "R-R-R-RR";

    // Every row is passed, blank ones included; isIncompletAll decides what a blank row yields.
    for (int i=0; i < dados.size(); i++) {
      e = isIncompletAll(i, mask);
      for (int ii=0; e != null && ii < e.length; ii++) err_list.add_msg(new CHValid_Msg(e[ii]));
    }

    return err_list;
  }
}
