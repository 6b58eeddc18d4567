/*
 * Manages an editable table of fourteen rows about other farm holdings, one per entry. Each entry
 * holds a municipality, a parish, a sector and an activity, each as a hidden code column paired
 * with a visible description combo, plus an area or head-count value. The two _filter_populate
 * methods limit the parish and activity combos to entries linked to the code already chosen in the
 * same row. on_update keeps each code and description pair in step and clears choices that depend
 * on a value that has changed. validar reports the rows that are filled in only in part.
 */
package fme;

class CBTabela_RestoAgr extends CBTabela {

  public String getPagina()                 { return pag; }

  //
  //------------------------------------------------------------------------------
  //

  Frame_RestoAgr PAG = null;
  
  String  pag = "RestoAgr";
  
  
  //
  //------------------------------------------------------------------------------
  //

  CBTabela_RestoAgr()
  {
    tag = "RestoAgr";

    //
    //  Obtem referencia a pagina defenida
    //
    PAG = (Frame_RestoAgr)fmeFrame.Paginas.getPage(pag);
    if (PAG == null)
      return;

    //
    //  Inicia tabela defenida nesta Classe
    //
    started = true;
    PAG.getJTable_RestoAgr().tab = this;
    PAG.getJTable_RestoAgr().setName(tag);
    PAG.getJTable_RestoAgr().addKeyListener(new TableKeyListener(this));


    //
    //  Inicia COLUNAS
    //
    cols = new CHTabColModel[9];
    cols[0] = new CHTabColModel("concelho",    null,         true, false, false, null);
    cols[1] = new CHTabColModel("concelho_d",  "Concelho",         true, true, true, null);
    cols[2] = new CHTabColModel("freguesia",   null,         true, false, false, null);
    cols[3] = new CHTabColModel("freguesia_d", "Freguesia",          2, true, true, null);
    cols[4] = new CHTabColModel("sector",      null,         true, false, false, null);
    cols[5] = new CHTabColModel("sector_d",    "Sector /<br>Raça Animal",   true, true, true, null);
    cols[6] = new CHTabColModel("activ",       null,         true, false, false, null);
    cols[7] = new CHTabColModel("activ_d",     "Actividade /<br>Tipo de Animal",   true, true, true, null);
    cols[8] = new CHTabColModel("area_cab",    "Área(ha)<br>ou Cabeças",   true, true, true, CFLib.VLD_VALOR);
    init_handler(PAG.getJTable_RestoAgr());
    // Subtracts 21 from the scroll pane width when setting the table width. The percentages below
    // add up to 1.0.
    handler.width     = PAG.getJScrollPane_RestoAgr().getWidth() - 21;
    handler.set_col_comboS(1, 0.18, null, CTabelas.Concelhos,1,150);
    handler.set_col_comboF(3, 0.18, null, CTabelas.Freguesias,1,150);
    handler.set_col_comboS(5, 0.23, null, CTabelas.SectResto,1,230);
    handler.set_col_comboF(7, 0.28, null, CTabelas.ActivAgro,1,270);
    handler.set_col_text(8, 0.13, "R");
    // iniciar linhas de dados
    init_dados(14);

  }


  void _filter_populate_freguesias(SteppedComboBox cboFiltered, int row)
  {
    String freguesia = getColValue("freguesia", row);
    String concelho = getColValue("concelho", row);
    
    // With no municipality chosen, the parish list is cleared. Otherwise it is filtered on field 2
    // of the parish table using the row's municipality code, and the current parish is passed in
    // as the selection.
    if (concelho.length() == 0)
      CTabelas.FreguesiasF1.clear_combo();
    else
      CTabelas.FreguesiasF1.set_filter(2, concelho);
    CTabelas.FreguesiasF1._populateComboBox(cboFiltered,freguesia);
  }

  void _filter_populate_actividades(SteppedComboBox cboFiltered, int row)
  {
    String sector = getColValue("sector", row);
    String activ = getColValue("activ", row);

    // The activity list is filtered on CTabelas.ExisteLink against the sector code, or cleared
    // when the row has no sector.
    if (sector.length() == 0)
      CTabelas.ActivAgroF1.clear_combo();
    else
      CTabelas.ActivAgroF1.set_filter(CTabelas.ExisteLink, sector);
    CTabelas.ActivAgroF1._populateComboBox(cboFiltered, activ);
  }
  
  void on_update(String colname, int nRow, String v, String x)
  {
    // Converts the chosen description back to its code by looking up field 1 and returning field
    // 0. The parish is cleared only when the code really changes, so choosing the same
    // municipality again keeps the parish.
    if (colname.equals("concelho_d")) {
      String concelho = CTabelas.Concelhos.lookup(1, v, 0);
      if (!concelho.equals(getColValue("concelho", nRow))) {
        setColValue("concelho", nRow, concelho);
        setColValue("freguesia_d", nRow, "");
        setColValue("freguesia", nRow, "");
      }
    }
    if (colname.equals("freguesia")) {
      String freguesia_d = CTabelas.Freguesias.lookup(0, v, 1);
      setColValue("freguesia_d", nRow, freguesia_d);
    }
    if (colname.equals("freguesia_d")) {
      // Looks up the parish through the filtered table FreguesiasF1, which is the same table that
      // fills the parish combo.
      String freguesia = CTabelas.FreguesiasF1.lookup(1, v, 0);
      setColValue("freguesia", nRow, freguesia);
    }

    if (colname.equals("sector_d")) {

      String sector = CTabelas.SectAgro.lookup(1, v, 0);
      if (!sector.equals(getColValue("sector", nRow))) {
        setColValue("sector", nRow, sector);
        // verifica se actividade ainda é valida (pelo sector)
        if (!CTabelaF1.isValidLink(sector, getColValue("activ", nRow), 
                                   CTabelas.ExisteLink))
          updateValue("activ_d", nRow, "");
      }
    }
    
    if (colname.equals("activ_d")) {
      String activ = CTabelas.ActivAgro.lookup(1, v, 
                                               0);
      setColValue("activ", nRow, activ);
    }
  }


  //
  //--------------------------------------------------------------------------------------------
  //                               V A L I D A R   D A D O S
  //

  //
  CHValid_Grp validar(CHValid_Grp err_list, String err_text)
  {
    if (err_list == null)
      err_list = new CHValid_Grp(this, err_text);

    // Holds one character per column, nine for nine: 'R' sits at positions 1, 3, 5, 7 and 8, the
    // visible description and area columns, and '-' at the hidden code columns.
    String mask = "-R-R-R-RR";
    
    TabError e[];
    for (int i=0;i<dados.size();i++) {
      // Skips blank rows, so only rows that are started but not finished produce errors. Every
      // TabError found becomes one message in the group.
      if (isRowEmpty(i)) continue;
      e = isIncompletAll(i, mask);
      for (int ii=0; e!= null && ii<e.length; ii++)
        err_list.add_msg(new CHValid_Msg(e[ii]));
    }
    return err_list;
  }


}
