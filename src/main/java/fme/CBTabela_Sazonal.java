/*
 * Builds the eleven-column seasonal employment table shown in the Sazonal JTable of the "Recursos"
 * page, with a grouped multi-row header. The constructor finds the page, defines the columns,
 * header groups and column widths, then links the JTable and a key listener back to this object.
 * Editing any nivel column recomputes n_horas_c for every row as the sum of the five levels.
 * validar gathers incompleteness errors for each non-empty row using a per-column mask.
 */
package fme;

class CBTabela_Sazonal extends CBTabela {

  public String getPagina()                 { return pag; }

  //
  //------------------------------------------------------------------------------
  //

  Frame_Recursos PAG = null;
  String    pag = "Recursos";

  //
  //------------------------------------------------------------------------------
  //

  CBTabela_Sazonal()
  {
    tag = "Sazonal";

    //
    //  Obtem referencia a pagina defenida
    //
    PAG = (Frame_Recursos)fmeFrame.Paginas.getPage(pag);
    // If the page is not found, construction stops before started is set and before cols, ui or
    // handler exist.
    if (PAG == null)
      return;

    //
    //  Inicia tabela defenida nesta Classe
    //
    started = true;

    //
    //  Inicia COLUNAS
    //
    cols = new CHTabColModel[11];
    // Column 0 holds the area key with no header title and is assigned to ordCol.
    cols[ordCol = 0] = new CHTabColModel("area",     null,     true, true, false, null);
    cols[1] = new CHTabColModel("area_d",  "Área Funcional",         true, true, true, null);
    cols[2] = new CHTabColModel("efectiv_e",   "Efectivos existentes",  true, true, true,  CFLib.VLD_NUM);
    cols[3] = new CHTabColModel("n_horas_e",   "Nº horas existentes",  true, true, true,  CFLib.VLD_NUM);
    cols[4] = new CHTabColModel("efectiv_c",   "Efectivos a criar",  true, true, true,  CFLib.VLD_NUM);
    // n_horas_c differs from its neighbours only in the fourth flag, and its value is written by
    // on_update rather than typed.
    cols[5] = new CHTabColModel("n_horas_c",   "Nº horas a criar",  true, false, true, CFLib.VLD_NUM);
    cols[6] = new CHTabColModel("nivel_1",   "Nivel 1",  true, true, true,  CFLib.VLD_NUM);
    cols[7] = new CHTabColModel("nivel_2",   "Nivel 2",  true, true, true,  CFLib.VLD_NUM);
    cols[8] = new CHTabColModel("nivel_3",   "Nivel 3",  true, true, true,  CFLib.VLD_NUM);
    cols[9] = new CHTabColModel("nivel_4",   "Nivel 4",  true, true, true,  CFLib.VLD_NUM);
    cols[10]= new CHTabColModel("nivel_5",   "Nivel 5",  true, true, true,  CFLib.VLD_NUM);

    ui = new GroupableTableHeaderUI();
    ui.setH(6,     PAG.getJTable_Sazonal());
    ui.add_col(0, 0, 1, 6, "EMPREGO SAZONAL<br><br>Área Funcional");

    ui.add_col(1, 0, 2, 2, "Existente");
    ui.add_col(1, 2, 1, 4, "Total de<br>trabalha\u00ad<br>dores");
    ui.add_col(2, 2, 1, 4, "Horas<br>de<br>trabalho");

    ui.add_col(3, 0, 7, 2, "Emprego a criar pela operação");
    ui.add_col(3, 2, 1, 4, "Total de<br>trabalha\u00ad<br>dores");
    ui.add_col(4, 2, 1, 4, "Horas<br>de<br>trabalho");
    ui.add_col(5, 2, 5, 2, "Repartição de horas por níveis de formação");

    ui.add_col(5, 4, 1, 2, "1º");
    ui.add_col(6, 4, 1, 2, "2º");
    ui.add_col(7, 4, 1, 2, "3º");
    ui.add_col(8, 4, 1, 2, "4º");
    ui.add_col(9, 4, 1, 2, "5º");
    PAG.getJTable_Sazonal().getTableHeader().setUI(ui);


    init_dados(10);
    init_handler(PAG.getJTable_Sazonal());
    // Pointing the table's tab field at this object lets the table reach this table model.
    PAG.getJTable_Sazonal().tab = this;
    PAG.getJTable_Sazonal().addKeyListener(new TableKeyListener(this));
    handler.width = PAG.getJScrollPane_Sazonal().getWidth() - 21;
    // The ten fractions add up to 1.007, that is 0.296 plus nine times 0.079; column 0 is given
    // none.
    handler.set_col_text(1, 0.296, null);
    handler.set_col_text(2, 0.079, "R");
    handler.set_col_text(3, 0.079, "R");
    handler.set_col_text(4, 0.079, "R");
    handler.set_col_text(5, 0.079, "R");
    handler.set_col_text(6, 0.079, "R");
    handler.set_col_text(7, 0.079, "R");
    handler.set_col_text(8, 0.079, "R");
    handler.set_col_text(9, 0.079, "R");
    handler.set_col_text(10, 0.079, "R");
  }


  
  //
  //--------------------------------------------------------------------------------------------
  //                                 O U T R O S  E V E N T O S 
  //

  //
  // Soma as horas por niveis em "n_horas_c"
  //
  void on_update(String colname, int nRow, String v, String x)
  {
    // Only edits to nivel_ columns trigger the sum, and then every row is recomputed, not just
    // nRow; levels 10, 5, 0, 0 and 2 give 17.
    if (colname.startsWith("nivel")) {
      for (int i=0;i<dados.size();i++) {
        double d = 0;
        for (int j=1;j<=5;j++) {
          d +=  _lib.to_double(getColValue("nivel_"+j, i));
        }
        setColValue("n_horas_c", i, _lib.to_string(d));
      }
      return;
    }

  }

  
  //
  //--------------------------------------------------------------------------------------------
  //                               V A L I D A R   D A D O S
  //

  //
  CHValid_Grp validar(CHValid_Grp err_list, String err_text)
  {
    // A new group is created only when the caller passes none; otherwise messages are added to the
    // caller's group and it is returned.
    if (err_list == null)
      err_list = new CHValid_Grp(this, err_text);

    // One character per column; only index 1, the area_d column, is marked R.
    String mask = "-R---------";

    TabError e[];
    for (int i=0;i<dados.size();i++) {
      // Empty rows are skipped, so blank rows produce no errors.
      if (isRowEmpty(i)) continue;
      e = isIncompletAll(i, mask);
      for (int ii=0; e!= null && ii<e.length; ii++)
        err_list.add_msg(new CHValid_Msg(e[ii]));
    }

    return err_list;
  }


}
