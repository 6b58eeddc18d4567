/*
 * Builds and checks the DemoRes grid, whose rows come from CTabelas.DemoRes.data_table and whose
 * columns hold three past years, an optional Intercalar column, eleven later years, a Cruzeiro
 * column and a hidden n_ordem column. The constructor derives the year span from
 * CFLib.VLD_ANO_CAND.ano_inicial and has on_update_limites rebuild the column models and handler.
 * It then copies each row's account and label and its edit and autocalc flags. Each edit renumbers
 * and recalculates, and validar checks the past-year columns against data_ini_cont and the Balanco
 * net result.
 */
package fme;

class CBTabela_DemoRes extends CBTabela {

  public String getPagina() { return pag; }

  Frame_DemoRes PAG = null;

  boolean inter = false;
  String  pag   = "DemoRes";

  /**
   * Both stay -1 until on_update_limites runs; majC becomes the index just past the Cruzeiro
   * column and bounds the columns validar walks.
   */
  int anoB = -1;
  int majC = -1;

  // Construtor
  //
  CBTabela_DemoRes() {
    tag = "DemoRes";
    PAG = (Frame_DemoRes)fmeFrame.Paginas.getPage(pag);
    // Without the page, started stays false, so on_update_limites returns at once.
    if (PAG == null) return;
    started = true;

    // Frame e Tabela
    //
    PAG.getJTable_DemoRes().tab = this;
    PAG.getJTable_DemoRes().addKeyListener(new TableKeyListener(this));

    int anoB = CFLib.VLD_ANO_CAND.ano_inicial;
    int anoC = anoB+12-1;

    on_update_limites(anoB, false, anoC);

    init_dados(CTabelas.DemoRes.data_table.size());
    ((CHTabQuadro)handler).start_rows();
    keyCol = 0;

    for (int i=0; i < df_nlines; i++) {
      String [] row = (String[])CTabelas.DemoRes.data_table.elementAt(i);
      ((String [])dados.elementAt(i))[0] = row[0];
      ((String [])dados.elementAt(i))[1] = row[1];

      // A row flag other than "S" locks the row; a fourth field other than "*" is stored as the
      // row's autocalc value.
      if (!row[2].equals("S")) ((CHTabQuadro)handler).row_editable[i]   = false;
      if (!row[3].equals("*")) ((CHTabQuadro)handler).row_autocalc[i]   = row[3];
    }

    PAG.setComponentSize(df_nlines, 16);
  }

  // Alterar largura das colunas de acordo com as colunas cabeças
  //
  void on_update_limites(int anoB, boolean inter, int anoC) {
    if (!started) return;
    this.inter = inter;
    this.anoB  = anoB;

    // Col Model
    //
    cols = new CHTabColModel[19];
    cols[0] = new CHTabColModel("conta",   null,     true,  false, false, null);
    cols[1] = new CHTabColModel("conta_d", "Rubricas", false, false, true,  null);

    // c is the next column index and n counts down, so val_p3 is year anoB-3 and val_p1 is anoB-1.
    int c = 2;
    int n = 3;
    for (int ano=anoB-3; ano < anoB; ano++) {
      cols[c++] = new CHTabColModel("val_p"+Integer.toString(n), Integer.toString(ano), true, true, true, CFLib.VLD_VALOR_S);
      n--;
    }

    // val_i is always created so that later indices do not shift; without inter it has no header
    // and validar skips it.
    if (inter) cols[c++] = new CHTabColModel("val_i", "Intercalar", true, true,  true,  CFLib.VLD_VALOR_S);
    else       cols[c++] = new CHTabColModel("val_i", null,          false, true,  false, null);

    n = 1;
    for (int ano=anoB; ano < anoC; ano++) {
      cols[c++] = new CHTabColModel("val_"+Integer.toString(n), Integer.toString(ano), false, false, false, CFLib.VLD_VALOR_S);
      n++;
    }

    cols[c++] = new CHTabColModel("val_c", "Cruzeiro", false, false, false, CFLib.VLD_VALOR_S);
    // With the constructor's span this is 18.
    majC = c;

    // O ano do cruzeiro não tem coluna própria
    for (int ano=Math.max(anoB, anoC)+1; ano < anoB+12; ano++) {
      cols[c++] = new CHTabColModel("val_"+Integer.toString(n), null, false, true, false, null);
      n++;
    }

    cols[c++] = new CHTabColModel("n_ordem", null, true, false, false, null);
    ordCol    = c-1;

    init_handler(new CHTabQuadro(), PAG.getJTable_DemoRes());
    // Sized for 3 past years, the optional interim, 3 more and 1.
    PAG.setComponentSize(df_nlines, 3+(inter?1:0)+3+1);
    handler.width = PAG.getJScrollPane_DemoRes().getWidth() - 2;

    handler.set_col(1,      0.3,   null);
    c=2;

    for (int ano=anoB-3; ano < anoB; ano++) {
      handler.set_col_text(c++, 0.1, "R");
    }

    if (inter) handler.set_col_text(c++, 0.1, "R");
    else                              c++;

    cols[0].disable_row_calc=true;
    // The loop runs once, with c=18, and marks the n_ordem column; the inner c++ also ends it.
    cols[1].disable_row_calc=true; for (c=18; c < 18+1; c++) cols[c++].disable_row_calc=true;

    // Row flags are set again because init_handler received a new CHTabQuadro that has none.
    if (df_nlines == 0) return;

    ((CHTabQuadro)handler).start_rows();
    for (int i=0; i < df_nlines; i++) {
      String [] row = (String[])CTabelas.DemoRes.data_table.elementAt(i);
      if (!row[2].equals("S")) ((CHTabQuadro)handler).row_editable[i]   = false;
      if (!row[3].equals("*")) ((CHTabQuadro)handler).row_autocalc[i]   = row[3];
    }
  }

  void on_update(String colname, int nRow, String v, String x) {
    numerar();
    autocalc();
  }

  CHValid_Grp validar(CHValid_Grp err_list, String err_text) {

    if (err_list == null) err_list = new CHValid_Grp(this, err_text);

    // ano follows the year of column c: it starts at anoB-3 and advances after every column except
    // val_i.
    int          ano  = anoB-3;
    int          anoI = ano;
    String v = CBData.Promotor.getByName("data_ini_cont").v;
    // Only a 10-character value is parsed, taking its first four characters as the year; otherwise
    // anoI stays anoB-3 and all three past years must be filled.
    if (v.length() == 10) anoI = Integer.parseInt(v.substring(0, 4));
    if (anoI > anoB) anoI = anoB;

    int ci = this.getColIndex("val_i");
    for (int c=2; c < majC; c++) {

      if (!inter && c == ci) continue;

      // Row 21 holds the net result that is compared with row 16 of Balanco in the same column.
      double res_liq_dr  = _lib.round(_lib.to_double(((String [])dados.elementAt(21))[c]));

      String ano_s = ((c==ci)?"":"do ano ")+fmeFrame.clean(cols[c].col_name);

      // Vazio
      if (ano >= anoI && ano < anoB) {
        if (isColEmpty(c)) err_list.add_msg(new CHValid_Msg("demo", "Demonstração de Resultados "+ano_s+" - %o"));
      }

      // Com valor antes do início da contabilidade
      //
      if (ano < anoI && !isColEmpty(c)) {
        err_list.add_msg(new CHValid_Msg("demo", 'W', "Demonstração de Resultados "+ano_s+" - Anterior ao início da contabilidade"));
      }

      // Resultado líquido igual ao do Balanço
      if (ano < anoB) {
        double res_liq_bal = _lib.round(_lib.to_double(((String [])CBData.Balanco.dados.elementAt(16))[c]));

        if (res_liq_dr != res_liq_bal) err_list.add_msg(new CHValid_Msg("demo", "Demonstração de Resultados "+ano_s+" - O Resultado Líquido do Exercício tem de ser igual ao do Balanço"));
      }

      if (c==ci) continue;
      ano++;
    }

    return err_list;
  }
}
