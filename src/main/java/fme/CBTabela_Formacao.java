/*
 * Edits a sixteen-row training list on the Formacao page with name, content, participants, sector,
 * hours and amount. Content and sector are picked from combos, and on_update stores their codes in
 * hidden columns and renumbers n_ordem. validar ties the list's montante total to the matching
 * investment totals in QInvAgr and QInv, and checks each row for completeness.
 */
package fme;

class CBTabela_Formacao extends CBTabela {

  public String getPagina() { return pag; }

  Frame_Formacao PAG = null;
  String        pag = "Formacao";

  // Construtor
  //
  CBTabela_Formacao() {
    tag = "Formacao";
    PAG = (Frame_Formacao)fmeFrame.Paginas.getPage(pag);
    if (PAG == null) return;

    started = true;

    // Zona do Quadro
    //
    cols = new CHTabColModel[9];
    // ordCol is set inline so that numerar writes the row numbers into column 0.
    cols[ordCol=0] = new CHTabColModel("n_ordem",  "Nº",           true,  false, true,  null);

    cols[1] = new CHTabColModel("design",   "Designação", true,  true,  true,  null);
    cols[2] = new CHTabColModel("accao",    null,          true,  false, false, null);
    cols[3] = new CHTabColModel("accao_d",  "Conteúdo<br>da Acção",             true,  true,  true,  null);
    cols[4] = new CHTabColModel("n_part",   "Nº Parti\u00ad<br>cipantes",              true,  true,  true,  CFLib.VLD_INT);
    cols[5] = new CHTabColModel("sector",   null,          true,  false, false, null);
    cols[6] = new CHTabColModel("sector_d", "Sector de<br>Actividade", true,  true,  true,  null);
    cols[7] = new CHTabColModel("n_horas",  "Nº de<br>horas",                 true,  true,  true,  CFLib.VLD_INT);
    cols[8] = new CHTabColModel("montante", "Investimento",true,  true,  true, CFLib.VLD_VALOR);

    init_dados(16);
    init_handler(PAG.getJTable_Formacao());

    PAG.getJTable_Formacao().tab = this;
    PAG.getJTable_Formacao().addKeyListener(new TableKeyListener(this));

    handler.width = PAG.getJScrollPane_Formacao().getWidth()-21;

    handler.set_col_text ( 0, 0.055, "C");
    handler.set_col_text ( 1, 0.300, null);
              handler.set_col_comboS( 3, 0.3, null, CTabelas.FormCont, 1, 250);
    handler.set_col_text ( 4, 0.105,  "R");
              handler.set_col_comboS( 6, 0.245, null, CTabelas.FormSect, 1, 250);
    handler.set_col_text ( 7, 0.105, "R");
    handler.set_col_text ( 8, 0.150, "R");
  }

  void on_update(String colname, int nRow, String v, String x) {

    if (colname.equals("accao_d")) {
      // Column 1 of FormCont holds the description and column 0 the stored code.
      String accao  = CTabelas.FormCont.lookup(1, v, 0);
      setColValue("accao",  nRow, accao);
    }

    if (colname.equals("sector_d")) {
      String sector  = CTabelas.FormSect.lookup(1, v, 0);
      setColValue("sector", nRow, sector);
    }

    // Rows are renumbered after every edit, not only after code changes.
    numerar();
  }
  
  CHValid_Grp validar(CHValid_Grp err_list, String err_text) {
  
    if (err_list == null) err_list = new CHValid_Grp(this, err_text);

    double qinv = 0;
    // A table that has not started adds nothing; the totals are montante filtered on rubinv 470 in
    // QInvAgr and on classe 170 in QInv.
    if (CBData.QInvAgr.started) qinv += CBData.QInvAgr.getSum("montante", "rubinv", "470");
    if (CBData.QInv.started)    qinv += CBData.QInv.getSum("montante", "classe", "170");
  
    // An empty list with a zero total falls into the else branch, where the sum 0 equals 0 and
    // only the row checks run.
    if (isEmpty() && _lib.round(qinv) != 0) {
      err_list.add_msg(new CHValid_Msg("lista", "Lista vazia"));
    }
    else {
      if (_lib.round(qinv) != getSum("montante"))
        err_list.add_msg(new CHValid_Msg("lista", "O valor investido é diferente do declarado no quadro de investimentos"));
  
      TabError[] e;
      // Nine characters, one per column: - on n_ordem and the hidden accao and sector codes, R on
      // the six fields the user fills.
      String mask = "-R-RR-RRR";

      for (int i=0; i < dados.size(); i++) {
        e = isIncompletAll(i, mask);
        for (int ii=0; e != null && ii < e.length; ii++) err_list.add_msg(new CHValid_Msg(e[ii]));
      }
    }

    return err_list;
  }
}
