/*
 * Builds a yearly income table for one page: one row per entry of the supplied table data, and
 * fourteen columns that the constructor and on_update_limites lay out. The constructor links this
 * object, the JTable and a key listener to the page. It then calls on_update_limites with a span
 * of ten years and fills the label columns from the data. Later, on_update_limites can rebuild the
 * columns for a different span. on_update_rentab writes a row of values, and on_update
 * recalculates and renumbers after each edit.
 */
package fme;

class CBTabela_RentAgr extends CBTabela {
  
  public String getPagina()                 { return pag; }

  //
  //------------------------------------------------------------------------------
  //

  Frame_RentAgr2     PAG = null;
  CTabela           tab = null;
  String            pag = null;

  /**
   * Number of visible year columns before the final "ano_c" column, set as anoC-anoB.
   * on_update_rentab writes var+2 values per row.
   */
  int               var = -1;

  //
  //------------------------------------------------------------------------------
  //

  CBTabela_RentAgr(String pag, String tag, CTabela tab)
  {
    this.tag = tag;
    this.pag = pag;
    this.tab = tab;

    //
    //  Obtem referencia a pagina defenida
    //
    PAG = (Frame_RentAgr2)fmeFrame.Paginas.getPage(pag);
    // When the page is not registered, the object stays unstarted, so on_update_limites returns at
    // once.
    if (PAG == null)
      return;

    //
    //  Inicia tabela defenida nesta Classe
    //
    PAG.CBData_RentAgr = this;
    started = true;
    PAG.getJTable_RentAgr().tab = this;
    PAG.getJTable_RentAgr().addKeyListener(new TableKeyListener(this));

    //
    //  Inicia COLUNAS
    //
    int anoB = CFLib.VLD_ANO_CAND.ano_inicial;
    // anoC is anoB+9, so the first layout shows all ten year columns. With anoB 2020, the columns
    // cover 2020 to 2028 plus the final year 2029.
    int anoS = anoB + 10; 
    int anoC = anoS - 1;
    on_update_limites(anoB, anoC);
    
    init_dados(tab.data_table.size());
    
    //
    // Copia valores para a tabela / handler
    //
    ((CHTabQuadro)handler).start_rows();
    keyCol = 0;
    for (int i=0;i<df_nlines;i++) {
      String row[] = (String[])tab.data_table.elementAt(i);
      ((String[])dados.elementAt(i)) [0] = row[0];
      ((String[])dados.elementAt(i)) [1] = row[1];
      // Only rows whose third field is "S" stay editable, and a fourth field other than "*" is
      // stored as that row's autocalc entry.
      if (!row[2].equals("S"))
        ((CHTabQuadro)handler).row_editable[i] = false;
      if (!row[3].equals("*"))
        ((CHTabQuadro)handler).row_autocalc[i] = row[3];
    }

    PAG.setComponentSize(df_nlines,11);

  }


  void on_update_limites(int anoB, int anoC)
  {
    if (!started)
      return;

    int n;
    int c;
    // The total is always 14 columns: 3 fixed, then anoC-anoB year columns, one "ano_c", the
    // hidden years up to anoS, and "n_ordem". This holds while anoB <= anoC < anoB+10.
    int anoS = anoB + 10; 
    var = anoC-anoB;
    boolean ja = CBData.no_ambito("J");
    String titulo;


    // Definicao de Colunas
    cols = new CHTabColModel[14];
    cols[0] = new CHTabColModel("rubrica", null, true, false, false, null);
    cols[1] = new CHTabColModel("rubrica_d", "Rubricas", false, false, true, null);
    cols[2] = new CHTabColModel("ano_p", ja ? "Situação<br>Inicial" : "Pré<br>Operação", true, true, true, CFLib.VLD_VALOR_S);
    c = 3;
    n = 1;
    int ano;
    for (ano=anoB;ano<anoC;ano++) {
      titulo = null;
      if (ja)
        titulo = n + "ºAno";    
      else
        titulo = Integer.toString(ano);
      cols[c++] = new CHTabColModel("ano_"+n, titulo, true, true, true, CFLib.VLD_VALOR_S);
      n++;
    }
    titulo = null;
    if (ja)
      titulo = n + "ºAno";    
    else
      titulo = "Ano<br>Cruzeiro";    
    cols[c++] = new CHTabColModel("ano_c", titulo, true, true, true, CFLib.VLD_VALOR_S);
    // Skips anoC, which "ano_c" already covers. The loop below then adds the remaining years as
    // hidden columns that are not shown.
    ano++;

    for (;ano<anoS;ano++) {
      cols[c++] = new CHTabColModel("ano_"+n, null, false, true, false, null);
      n++;
    }
    // After the loop c is always 13, which is why the "n_ordem" attributes below use 13 directly.
    ordCol = c;
    cols[c++] = new CHTabColModel("n_ordem" , null, true, false, false, null);

    init_handler(new CHTabQuadro(), PAG.getJTable_RentAgr());

    // Redimensiona a tabela
    PAG.setComponentSize(df_nlines,1+anoC-anoB+1);

    // respeitar a dimensao do painel
    handler.width     = PAG.getJScrollPane_RentAgr().getWidth();

    // Widens the visible columns to fill the space of the hidden ones. With anoC-anoB 9, fix is 1.
    // With 5, fix is 1/(1-0.07*4), about 1.39.
    double fix = 1/(1-0.07*(11 - (1 + anoC - anoB + 1)));

    // Colunas com percents fixas
    handler.set_col_text(1, 0.228 * fix, null);  // Rubricas
    handler.set_col_text(2, 0.07 * fix, "R");
    c = 3;
    for (ano=anoB;ano<=anoC;ano++)
      handler.set_col_text(c++, 0.07 * fix, "R");

    // Atributos das Colunas
    cols[0].disable_row_calc = true;
    cols[1].disable_row_calc = true;

    // coluna n_ordem
    c = 13;
    cols[c++].disable_row_calc = true;

    // Verifica se tem inicializacao de calculos para fazer
    if (df_nlines == 0)
      return;

    ((CHTabQuadro)handler).start_rows();
    // Runs against the handler that init_handler has just created, so the editable and autocalc
    // flags from the table data are set on it again.
    for (int i=0;i<df_nlines;i++) {
      String row[] = (String[])tab.data_table.elementAt(i);
      if (!row[2].equals("S"))
        ((CHTabQuadro)handler).row_editable[i] = false;
      if (!row[3].equals("*"))
        ((CHTabQuadro)handler).row_autocalc[i] = row[3];
    }
    
  }


  //
  //--------------------------------------------------------------------------------------------
  //                                 C Á L C U L O S
  //

  //
  // Recalcula e actualiza a numeracao
  //
  void on_update(String colname, int nRow, String v, String x)
  {
    autocalc();
    numerar();
  }

  
  //
  //  Actualiza colunas de entrada
  //
  void on_update_rentab(String rub, double val[])
  {
    int r = getColIndex("rubrica");
    int d = getColIndex("ano_p");
    
    for (int i=0;i<dados.size();i++) {
      String row[] = (String[])dados.elementAt(i);
      if (row[r].equals(rub)) {
        // Fills ano_p, each year column and ano_c. With var 9, it writes val[0..10] into indices 2
        // to 12, so val needs at least var+2 entries. Only the first row whose rubrica matches is
        // changed, and if no row matches nothing happens.
        for (int j=0;j<1+var+1;j++)
          (((String[])dados.elementAt(i)))[j+d] = _lib.to_string(val[j]);
        autocalc();
        return;
      }
    }
  }


  //
  //--------------------------------------------------------------------------------------------
  //                               V A L I D A R   D A D O S
  //

  //
  CHValid_Grp validar(CHValid_Grp err_list, String err_text)
  {
    // Adds no checks of its own, so it only supplies an empty group when none is given.
    if (err_list == null)
      err_list = new CHValid_Grp(this, err_text);

    return err_list;
  }


}
