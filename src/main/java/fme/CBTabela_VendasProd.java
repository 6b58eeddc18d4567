/*
 * Holds the product-sales grid of the "Rentab" page: per product, a pre-operation quantity and
 * value, one pair per post-operation year, a cruise-year pair, and hidden filler pairs. The grid
 * always has 28 columns. The constructor binds to the page table and sizes the columns through
 * on_update_limites. Each edit runs on_update, which keeps the unit code and description in step
 * and sends the quantity/value totals to CBData.VariaProv. It then calls analisar, which sets
 * one_at_least; validar reads that flag, so analisar must have run first.
 */
package fme;

class CBTabela_VendasProd extends CBTabela {

public String getPagina() {
  return pag;
  }

Frame_Rentab PAG = null;
String pag = "Rentab";

/**
 * Equals anoC - anoB, the number of visible post-operation year pairs before the cruise year;
 * getQuantValInd2 and chkQuantValInd receive it.
 */
int var = -1;

/**
 * Set only by analisar; true when this table or CBData.PrestServ has a row with both quant_p and
 * cons filled.
 */
boolean one_at_least = false;

/**
 * If the page is not found, started stays false and on_update_limites later returns without
 * building columns. Otherwise the span starts at ten years: anoC = anoB + 9, so var = 9.
 */
CBTabela_VendasProd () {
  tag = "VendProd";
  PAG = (Frame_Rentab)fmeFrame.Paginas.getPage(pag);
  if (PAG == null) return;
  started = true;
  PAG.getJTable_VendasProd().tab = this;
  PAG.getJTable_VendasProd().addKeyListener(new TableKeyListener(this));
  int anoB = CFLib.VLD_ANO_CAND.ano_inicial;
  int anoC = anoB + 10 - 1;
  on_update_limites(anoB, anoC);
  init_dados(12);
  }

void on_update_limites (int anoB, int anoC) {
  if (!started) return;
  var = anoC - anoB;
  // The total is always 28, whatever the span: 7 fixed + 2*var visible + 2 cruise + 2*(9 - var)
  // hidden + 1 order column. For var = 3, cols 7-12 hold quant_1..val_3, 13-14 the cruise pair,
  // 15-26 the hidden quant_4..val_9, and 27 n_ordem.
  cols = new CHTabColModel [28];
  cols[0] = new CHTabColModel ("design", "Designação", true, true, true, null);
  cols[1] = new CHTabColModel ("qual", "Certificação", true, true, true, null);
  cols[2] = new CHTabColModel ("cons", "Consórcio", true, true, true, null);
  cols[3] = new CHTabColModel ("unidade", null, true, false, false, null);
  cols[4] = new CHTabColModel ("unidade_d", "Unidade Física", true, true, true, null);
  cols[5] = new CHTabColModel ("quant_p", "Quantidade Pré-Operação", true, true, true, CFLib.VLD_QUANT);
  cols[6] = new CHTabColModel ("val_p", "Valor Pré-Operação", true, true, true, CFLib.VLD_VALOR);
  int c = 7;
  int n = 1;
  int ano = anoB;
  // Adds the visible year pairs, numbered 1..var; when the loop ends, ano == anoC.
  for (ano = anoB; ano < anoC; ano++) {
    cols[c++] = new CHTabColModel ("quant_"+n, "Quantidade Ano +"+n, true, true, true, CFLib.VLD_QUANT);
    cols[c++] = new CHTabColModel ("val_"+n, "Valor Ano +"+n, true, true, true, CFLib.VLD_VALOR);
    n++;
    }
  cols[c++] = new CHTabColModel("quant_c", "Quantidade Ano Cruzeiro", true, true, true, CFLib.VLD_QUANT);
  cols[c++] = new CHTabColModel("val_c", "Valor Ano Cruzeiro", true, true, true, CFLib.VLD_VALOR);
  // Advances past anoC, which the cruise pair stands for, so the filler loop adds 9 - var pairs
  // and n continues from var + 1.
  ano++;
  for (; ano < anoB+10; ano++) {
    // These filler pairs keep the names quant_n/val_n up to n = 9 at their fixed positions, but
    // get no caption and no editor setup below.
    cols[c++] = new CHTabColModel ("quant_"+n, null, false, true, false, null);
    cols[c++] = new CHTabColModel ("val_"+n, null, false, true, false, null);
    n++;
    }
  // ordCol always ends at 27.
  cols[ordCol = c++] = new CHTabColModel ("n_ordem", null, true, false, false, null);
  ui = new GroupableTableHeaderUI();
  ui.setH(3, PAG.getJTable_VendasProd());
  // No header cell is added for the unidade column, so from unidade_d onwards each header index is
  // one below the matching cols index. For example, "Unid.Física" is header 3 but model column 4.
  ui.add_col(0, 0, 4, 2, "Produto");
  ui.add_col(0, 2, 1, 1, "Designação");
  ui.add_col(1, 2, 1, 1, "Certif");
  ui.add_col(2, 2, 1, 1, "Consór.");
  ui.add_col(3, 2, 1, 1, "Unid.Física");
  ui.add_col(4, 0, 2, 2, "Média Representativa<br>(Pré-Operação)");
  ui.add_col(4, 2, 1, 1, "Quantidade");
  ui.add_col(5, 2, 1, 1, "Valor Unitário");
  // Spans var year pairs plus the cruise pair, e.g. 2*(3+1) = 8 header columns when var = 3.
  ui.add_col(6, 0, 2*(anoC-anoB+1), 1, "Pós-Operação");
  c = 6;
  for (n = 1, ano = anoB; ano < anoC; ano++) {
    ui.add_col(c, 1, 2, 1, "Ano +"+n);
    ui.add_col(c++, 2, 1, 1, "Quantidade");
    ui.add_col(c++, 2, 1, 1, "Valor Unitário");
    n++;
    }
  ui.add_col(c, 1, 2, 1, "Ano Cruzeiro");
  ui.add_col(c++, 2, 1, 1, "Quantidade");
  ui.add_col(c++, 2, 1, 1, "Valor Unitário");
  PAG.getJTable_VendasProd().getTableHeader().setUI(ui);
  init_handler(PAG.getJTable_VendasProd());
  // Column widths below are fractions of the scroll pane width minus 21 pixels.
  handler.width = PAG.getJScrollPane_VendasProd().getWidth()-21;
  handler.set_col_text(0, 0.29, null);
  handler.set_col_check(1, 0.06);
  handler.set_col_check(2, 0.06);
  handler.set_col_comboS(4, 0.1 , null, CTabelas.UniVend, 1, 80);
  handler.set_col_text(5, 0.14, "R");
  handler.set_col_text(6, 0.14, "R");
  c = 7;
  // The bound is inclusive, so it runs var + 1 times: var year pairs plus the cruise pair,
  // starting at model column 7.
  for (ano = anoB; ano <= anoC; ano++) {
    handler.set_col_text(c++, 0.14, "R");
    handler.set_col_text(c++, 0.14, "R");
    }
  }

/**
 * Called after a cell edit. Both unit columns are handled: a code looks up its description in
 * UniVend (column 0 to 1), and a description looks up its code (1 to 0).
 */
void on_update (String colname, int nRow, String v, String x) {
  if (colname.equals("unidade")) {
    String unidade_d = CTabelas.UniVend.lookup(0, v, 1);
    setColValue("unidade_d", nRow, unidade_d);
    }
  if (colname.equals("unidade_d")) {
    String unidade = CTabelas.UniVend.lookup(1, v, 0);
    setColValue("unidade", nRow, unidade);
    }
  // Outside scope "L", all rows go to key "11". In scope "L", rows selected with "1" go to "10"
  // and those selected with "" go to "11".
  if (!CBData.no_ambito("L")) CBData.VariaProv.on_update_rentab("11", getQuantValInd2(null, var));
  else {
    CBData.VariaProv.on_update_rentab("10", getQuantValInd2("1", var));
    CBData.VariaProv.on_update_rentab("11", getQuantValInd2("", var));
    }
  analisar();
  CBData.set_rendoc();
  numerar();
  }
  
void analisar () {
  boolean doc1_checked = false;
  // If Doc1 has not started, one_at_least keeps its previous value.
  if (!CBData.Doc1.started) return;
  if ((!isEmpty())) for (int i = 0; i < dados.size(); i++) {
    if (!getColValue("quant_p",i).isEmpty() && !getColValue("cons",i).isEmpty()) {
      doc1_checked = true;
      break;
      }
    }
  if (!CBData.PrestServ.isEmpty() && !doc1_checked) for (int i = 0; i < CBData.PrestServ.dados.size(); i++) {
    if (!CBData.PrestServ.getColValue("quant_p",i).isEmpty() && !CBData.PrestServ.getColValue("cons",i).isEmpty()) {
      doc1_checked = true;
      break;
      }
    }
  one_at_least = doc1_checked;
  }
  
/**
 * Reuses err_list if given, else creates one. It may add a missing-revenue error, a consortium
 * error and the quantity/value checks.
 */
CHValid_Grp validar (CHValid_Grp err_list, String err_text) {
  if (err_list == null) err_list = new CHValid_Grp(this, err_text);
  if (CBData.VendasProd.isEmpty() && CBData.PrestServ.isEmpty()) {
    err_list.caption = "Venda de produtos, Prestação de serviços";
    err_list.add_msg(new CHValid_Msg("quadros", "É necessário declarar uma fonte de receitas"));
    }
  else if (!chkCons(err_list) && !isEmpty() && !one_at_least) {
    err_list.caption = "Venda de produtos";
    err_list.add_msg(new CHValid_Msg("quadros", "A operação de cooperação empresarial implica uma relação predominante com o consórcio"));
    }
  // Runs in every case, even after the empty-sources message.
  chkQuantValInd(err_list, false, var);
  return err_list;
  }
  
}
