/*
 * Binds the voluntary-training grid on the "PlanoForm" page to this table model. The constructor
 * attaches itself to that page's table, builds the columns, then initialises the data. Edits to a
 * name or description column fill in the paired code column from its lookup table, and rows are
 * then renumbered. validar collects missing-value errors for each row.
 */
package fme;

import javax.swing.JComboBox;

class CBTabela_Voluntaria extends CBTabela {

public String getPagina() {
  return pag;
  }

JComboBox cboSocios = null;

Frame_PlanoForm PAG = null;
String pag = "PlanoForm";

/**
 * If the page is not found, the constructor returns before started is set, so later
 * on_update_colunas calls do nothing.
 */
CBTabela_Voluntaria () {
  tag = "FormVolList";
  PAG = (Frame_PlanoForm)fmeFrame.Paginas.getPage(pag);
  if (PAG == null) return;
  started = true;
  PAG.getJTable_Voluntaria().tab = this;
  PAG.getJTable_Voluntaria().addKeyListener(new TableKeyListener(this));
  on_update_colunas(CBData.SocJovem.PAG.individual);
  init_dados(10);
  }
  
void on_update_colunas (boolean ind) {
  if (!started) return;
  cols = new CHTabColModel [10];
  cols[ordCol = 0] = new CHTabColModel ("n_ordem", "Nº", true, false, true, null);
  // These partner columns take !ind, so their setup depends on the page's individual flag.
  cols[1] = new CHTabColModel ("n_socio", null, !ind, false, false, null);
  cols[2] = new CHTabColModel ("nome", "Sócio Gerente", !ind, !ind, !ind, null);
  cols[3] = new CHTabColModel ("design", "Designação", true, true, true, null);
  cols[4] = new CHTabColModel ("accao", null, true, false, false, null);
  cols[5] = new CHTabColModel ("accao_d", "Conteúdo<br>da Acção", true, true, true, null);
  cols[6] = new CHTabColModel ("sector", null, true, false, false, null);
  cols[7] = new CHTabColModel ("sector_d", "Área de<br>Formação", true, true, true, null);
  cols[8] = new CHTabColModel ("n_horas", "Nº de<br>horas", true, true, true, CFLib.VLD_INT);
  cols[9] = new CHTabColModel ("montante", "Investimento", true, true, true, CFLib.VLD_VALOR);
  init_handler(PAG.getJTable_Voluntaria());
  handler.width = PAG.getJScrollPane_Voluntaria().getWidth()-21;
  handler.set_col_text(0, 0.055, "C");
  // The partner combo exists only when ind is false; otherwise cboSocios stays null.
  cboSocios = ind ? null : handler.set_col_comboS(2, 0.348, null, CTabelas.SocJovem, 1, 0);
  handler.set_col_text(3, ind ? 0.27 : 0.30, null);
  handler.set_col_comboS(5, ind ? 0.27 : 0.30, null, CTabelas.FormJCont, 1, 340);
  handler.set_col_comboS(7, 0.22, null, CTabelas.FormJSect, 1, 340);
  handler.set_col_text(8, 0.07, "R");
  handler.set_col_text(9, 0.118, "R");
  }

void on_update (String colname, int nRow, String v, String x) {
  // The n_socio and nome columns mirror each other through SocJovem: a number looks up column 1,
  // and a name looks up column 0.
  if (colname.equals("n_socio")) {
    String nome = CTabelas.SocJovem.lookup(0, v, 1);
    setColValue("nome", nRow, nome);
    }
  if (colname.equals("nome")) {
    String n_socio = CTabelas.SocJovem.lookup(1, v, 0);
    setColValue("n_socio", nRow, n_socio);
    }
  if (colname.equals("accao_d")) {
    String accao = CTabelas.FormJCont.lookup(1, v, 0);
    setColValue("accao", nRow, accao);
    }
  if (colname.equals("sector_d")) {
    String sector = CTabelas.FormJSect.lookup(1, v, 0);
    setColValue("sector", nRow, sector);
    }
  // Rows are renumbered after every edit, whichever column changed.
  numerar();
  }

CHValid_Grp validar (CHValid_Grp err_list, String err_text) {
  if (err_list == null) err_list = new CHValid_Grp(this, err_text);
  // Each mask character matches a column, and 'R' marks a required value. Here that covers nome,
  // design, accao_d, sector_d, n_horas and montante.
  StringBuffer mask = new StringBuffer("--RR-R-RRR");
  // When the nome column is hidden, position 2 becomes '-', so partner name is not required.
  if (!cols[getColIndex("nome")].visible) mask.setCharAt(getColIndex("nome"), '-');
  for (int i = 0; i < dados.size(); i++) {
    TabError [] e = isIncompletAll(i, mask.toString());
    for (int ii = 0; e != null && ii < e.length; ii++) err_list.add_msg(new CHValid_Msg(e[ii]));
    }
  return err_list;
  }
  
}
