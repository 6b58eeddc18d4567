/*
 * Binds the financing table page to its row data. The constructor finds the page frame and
 * registers itself with it and its table. It then builds the year columns and copies each row's
 * code and description. It also marks rows as locked, auto-calculated or annotated.
 * on_update_limites rebuilds the columns for a year range, on_update recomputes row totals and
 * percentages after a year value changes, and validar checks that financing equals investment. The
 * constructor sets started before calling on_update_limites, which otherwise returns at once.
 */
package fme;

class CBTabela_Financ extends CBTabela {
  
  public String getPagina() { return pag; }

  Frame_Financ PAG = null;
  CTabela tab      = null;
  String pag       = null;

  int financiamento = -1;
  int investimento  = -1;
  int elegivel      = -1;

  int ano_inicio;
  int ano_fim;
  
  // Construtor
  //
  CBTabela_Financ(String pag, String tag, CTabela tab) {
    this.tag = tag;
    this.pag = pag;
    this.tab = tab;
    PAG = (Frame_Financ)fmeFrame.Paginas.getPage(pag);
    // Without the page, the constructor stops here: started is not set, and no columns or rows are
    // prepared.
    if (PAG == null) return;
    PAG.CBData_Financ = this;
    started = true;
    
    // Frame e Tabela
    //
    PAG.getJTable_Financ().tab = this;
    PAG.getJTable_Financ().addKeyListener(new TableKeyListener(this));

    int anoI = CFLib.VLD_ANO_CAND.ano_inicial;
    // Six years are shown, from the candidacy's initial year N through N+5.
    int anoF = anoI+5;

    on_update_limites(anoI, anoF);

    init_dados(tab.data_table.size());
    ((CHTabQuadro)handler).start_rows();
    keyCol = 0;

    String nota = "";
    String s    = "";
    int    n    = 0;

    for (int i=0; i < df_nlines; i++) {
      String [] row = (String[])tab.data_table.elementAt(i);
      // Rows coded "90" and "91" are remembered as the financing and investment rows; percentages
      // and validation depend on them.
      if      (row[0].equals("90")) financiamento = i;
      else if (row[0].equals("91")) investimento = i;

      ((String[])dados.elementAt(i))[0] = row[0];
      ((String[])dados.elementAt(i))[1] = row[1];

      // Only "S" keeps a row editable; a value other than "*" in column 3 becomes the row's
      // auto-calculation, and in column 4 a note line.
      if (!row[2].equals("S")) ((CHTabQuadro)handler).row_editable[i] = false;
      if (!row[3].equals("*")) ((CHTabQuadro)handler).row_autocalc[i] = row[3];
      if (!row[4].equals("*")) {
        // Notes are joined with <br>, and n counts them so the page can size its note label.
        nota += s+row[4];
        s  = "<br>";
        n++;
      }
    }

    PAG.jLabel_nota.setText("<html>"+nota+"</html>");
    PAG.setComponentSize(df_nlines, n);

  }

  // Alterar largura das colunas de acordo com as colunas cabeças
  //
  void on_update_limites(int anoI, int anoF) {
    if (!started) return;

    ano_inicio = anoI;
    ano_fim    = anoF;

    boolean ja = CBData.no_ambito("J");

    // Col Model
    //
    cols = new CHTabColModel[11];
    // Eleven columns: code, description, six year slots, total, percentage and order number.
    cols[0] = new CHTabColModel("conta",   null,     true,  false, false, null);
    cols[1] = new CHTabColModel("conta_d", "Rubricas", false, false, true,  null);

    int c = 2;
    int n = 0;
    int ano;

    for (ano=anoI; ano <= anoF; ano++) {
      // In scope "J" the header is the relative year, such as "1ºAno"; otherwise it is the year
      // number.
      cols[c++] = new CHTabColModel("val_"+Integer.toString(n), ja ? (n+1)+"ºAno" : Integer.toString(ano),
                                    true, true, true, CFLib.VLD_VALOR_S);
      n++;
    }

    // Slots past anoF still get columns, with no header or validator, so the count stays eleven;
    // with anoF = anoI+3, val_4 and val_5 fill this way.
    for (; ano < anoI+6; ano++) {
      cols[c++] = new CHTabColModel("val_"+Integer.toString(n), null, false, true, false, null);
      n++;
    }

    cols[c++]  = new CHTabColModel("total",   "Total",   false, false, true, CFLib.VLD_VALOR_S);
    cols[c++]  = new CHTabColModel("perc",     "%",       false, false, true, CFLib.VLD_VALOR_S);
    cols[c++] = new CHTabColModel("n_ordem", null,      true,  false, false, null);
    ordCol    = c-1;

    init_handler(new CHTabQuadro(), PAG.getJTable_Financ());

    handler.width = PAG.getJScrollPane_Financ().getWidth();

    handler.set_col_text(1, 0.298, null);

    // Four years (anoF - anoI == 3) get width 0.125 each; any other span gets 0.14.
    double width = (anoF - anoI) == 3 ? 0.125 : 0.14;

    c=2;
    for (ano=anoI; ano <= anoF; ano++) handler.set_col_text(c++, width, "R");
    for (     ; ano <  anoI+6;  ano++) c++;

    handler.set_col_text(c++,  width, "R");
    handler.set_col_text(c++, 0.075, "R");

    cols[0].disable_row_calc = true; cols[1].disable_row_calc = true;
    // Index 8 is total because six year slots always occupy columns 2 to 7.
    c = 8;
    this.cols[c++].disable_row_calc = true; // total
    this.cols[c++].disable_row_calc = true; // perc

    this.cols[c++].disable_row_calc = true; // ordem

    if (df_nlines == 0) return;

    ((CHTabQuadro)handler).start_rows();
    for (int i=0; i < df_nlines; i++) {
      String [] row = (String[])tab.data_table.elementAt(i);
      if (!row[2].equals("S")) ((CHTabQuadro)handler).row_editable[i]   = false;
      if (!row[3].equals("*")) ((CHTabQuadro)handler).row_autocalc[i]   = row[3];
    }
  }
  
  void on_update(String colname, int nRow, String v, String x) {
    if (colname.startsWith("val_")) {
      double [] total = new double [dados.size()];

      autocalc();
      for (int i=0; i < dados.size(); i++) {
        double s = 0;
        int    j = 2;

        // Only active years are summed: with ano_fim = ano_inicio+3, columns 2 to 5.
        for (int a = ano_inicio; a <= ano_fim; a++) {
          s += _lib.to_double(((String[])dados.elementAt(i))[j]);
          j++;
        }

        total[i] = _lib.round(s);
        ((String[])dados.elementAt(i))[this.getColIndex("total")] = _lib.to_string(total[i]);
      }

      // Without a financing row, totals are kept but percentages, set_findoc and numerar are
      // skipped.
      if (financiamento == -1) return;

      for (int i=0; i < dados.size(); i++) {
        // A zero financing total would divide by zero, so percentages are blanked. elegivel is
        // never assigned here and stays -1.
        if (total[financiamento] == 0 || i==investimento || i==elegivel)
          ((String[])dados.elementAt(i))[this.getColIndex("perc")] = "";
        else {
          // A row total of 250 against financing 1000 gives 25.
          double perc = _lib.round(total[i]/total[financiamento]*100);
          ((String[])dados.elementAt(i))[this.getColIndex("perc")] = _lib.to_string(perc);
        }
      }

      CBData.set_findoc();
    }
    numerar();
  }

  CHValid_Grp validar(CHValid_Grp err_list, String err_text) {

    if (err_list == null) err_list = new CHValid_Grp(this, err_text);

    double ft = _lib.to_double(getColValue("total", financiamento));
    double it = _lib.to_double(getColValue("total", investimento));

    // Both totals are rounded first, so tiny floating-point differences do not raise the error.
    if (_lib.round(ft) != _lib.round(it))
      err_list.add_msg(new CHValid_Msg("total", "O Financiamento Total deve ser igual ao Investimento Total."));

    return err_list;
  }
}
