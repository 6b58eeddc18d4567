/*
 * Configures and validates the editable investment table shown on page "QInv". The constructor
 * binds to that page and declares fourteen columns, their widths and their combo sources; if the
 * page is not found it returns early, leaving the table unstarted. Each cell edit goes through
 * on_update, which copies codes into hidden columns using the CTabelas lookups, renumbers the
 * rows, runs analisar and recomputes project data with CBData.calc_dados_proj_ind. validar checks
 * each non-empty row for required cells, for an acquisition month inside the project start and end
 * dates, and that the eligible amount is no more than the investment.
 */
package fme;

import java.util.Calendar;
import java.util.Date;

import javax.swing.JComboBox;

class CBTabela_QInv extends CBTabela {

    @Override
    public String getPagina() {
        return pag;
    }
    JComboBox cboEstabs = null;
    Frame_QInv PAG = null;
    /**
     * Field initializers run before the constructor body, so pag is already "QInv" when the
     * constructor uses it to look up the page; getPagina returns the same key.
     */
    String pag = "QInv";

    CBTabela_QInv() {
        tag = "Inv";

        PAG = (Frame_QInv) fmeFrame.Paginas.getPage(pag);
        // With no page, cols and the handler are never set up and started stays false.
        if (PAG == null) {
            return;
        }
        started = true;

        // Each array index is the column index used by validar, whose mask has one character per
        // column; changing order or count means changing the mask too.
        cols = new CHTabColModel[14];
        ordCol = 0;

        cols[0] = new CHTabColModel("n_ordem", "Nº no<br>Dossier", true, false, true, null);
        cols[1] = new CHTabColModel("unidades", "Nº de<br>Unidades", true, true, true, CFLib.VLD_INT);
        cols[2] = new CHTabColModel("descricao", "Designação", true, true, true, null);
        cols[3] = new CHTabColModel("unicap", null, true, true, false, null);
        cols[4] = new CHTabColModel("unicap_d", "Unidade de<br>Capacidade", true, true, true, null);
        cols[5] = new CHTabColModel("quantidade", "Capacidade", true, true, true, CFLib.VLD_QUANT);
        cols[6] = new CHTabColModel("calendario", "Aquisição<br>(aaaa-mm)", true, true, true, CFLib.VLD_ANO_MES);
        cols[7] = new CHTabColModel("montante", "Investimento", true, true, true, CFLib.VLD_VALOR_0);
        cols[8] = new CHTabColModel("elegivel", "Elegível", true, true, true, CFLib.VLD_VALOR_0);
        cols[9] = new CHTabColModel("classe", null, true, true, false, null);
        cols[10] = new CHTabColModel("classe_d", "Classificação", true, true, true, null);
        cols[11] = new CHTabColModel("n_estab", "Local", true, true, true, null);
        cols[12] = new CHTabColModel("concelho", null, true, true, false, null);
        cols[13] = new CHTabColModel("concelho_d", "Concelho", true, false, true, null);

        init_dados(16);
        init_handler(PAG.getJTable_QInv());
        PAG.getJTable_QInv().tab = this;
        PAG.getJTable_QInv().addKeyListener(new TableKeyListener(this));

        // handler.width is taken from the scroll pane before the set_col_* calls, which receive
        // fractional widths; columns 3, 9 and 12 have no heading and get no setup call here.
        handler.width = PAG.getJScrollPane_QInv().getWidth();
        handler.set_col_text(0, 0.065, "C");
        handler.set_col_text(1, 0.080, "R");
        handler.set_col_text(2, 0.235, null);

        handler.set_col_comboS(4, 0.105, null, CTabelas.UniInd, 1, 100);
        handler.set_col_text(5, 0.115, "R");
        handler.set_col_text(6, 0.100, "C");
        handler.set_col_text(7, 0.135, "R");
        handler.set_col_text(8, 0.135, "R");

        handler.set_col_comboS(10, 0.275, null, CTabelas.DespInd, 1, 750);
        // The combo returned for the "Local" column is kept in cboEstabs so it can be reached
        // after construction.
        cboEstabs = handler.set_col_comboD(11, 0.075, "C", CTabelas.EstabInd, 0, 200);
        handler.set_col_text(13, 0.200, null);
    }

    @Override
    boolean on_del_row() {
        // When the base class reports that no row was deleted, analisar and the recalculation are
        // skipped.
        if (!super.on_del_row()) {
            return false;
        }
        analisar();
        CBData.calc_dados_proj_ind();
        return true;
    }

    @Override
    boolean on_copy_row() {
        if (!super.on_copy_row()) {
            return false;
        }
        CBData.calc_dados_proj_ind();
        return true;
    }

    /**
     * Scans every row for one whose classe code is "130" with a positive elegivel; the length
     * checks keep empty cells away from parseDouble.
     */
    void analisar() {
        String quer_iso = "";
        int c, v;

        c = getColIndex("classe");
        v = getColIndex("elegivel");
        for (int i = 0; i < dados.size(); i++) {
            String[] row = (String[]) dados.elementAt(i);
            if (row[c].length() > 0 && row[v].length() > 0
                    && row[c].equals("130") && Double.parseDouble(row[v]) > 0) {
                quer_iso = "1";
            }
        }
        if (CBData.Doc3.started) {
        }
    }

    @Override
    void on_update (String colname, int nRow, String v, String x) {
        // For each description column, v is looked up in column 1 of its table and column 0 of
        // that entry is stored in the hidden code column.
        if (colname.equals("unicap_d")) {
            String unicap = CTabelas.UniInd.lookup(1, v, 0);
            setColValue ("unicap", nRow, unicap );
        }
        if (colname.equals("classe_d")) {
            String classe = CTabelas.DespInd.lookup(1, v, 0);
            setColValue ("classe", nRow, classe );
        }
        // The concelho for a local comes from column 2 of the EstabInd entry whose column 0
        // matches v; the "concelho" branch below is the one that fills concelho_d.
        if (colname.equals("n_estab")) {
            String concelho = CTabelas.EstabInd.lookup(0, v, 2);
            updateValue ("concelho", nRow, concelho );
        }

        if (colname.equals("concelho")) {
            String concelho_d = CTabelas.Concelhos.lookup(0, v, 1);
            setColValue ("concelho_d", nRow, concelho_d );
        }

        // These three steps run after every edit, whichever column changed, so numbering and
        // project totals always follow the latest row contents.
        numerar();
        analisar();
        CBData.calc_dados_proj_ind();
    }

    /**
     * Adds to err_list, or to a new group when null, and returns it; an empty table yields only
     * the "Lista vazia" message.
     */
    CHValid_Grp validar(CHValid_Grp err_list, String err_text) {
        if (err_list == null) {
            err_list = new CHValid_Grp(this, err_text);
        }
        if (!isEmpty()) {
            Calendar cal = Calendar.getInstance();
            int u = getColIndex("unicap");
            int q = getColIndex("quantidade");
            int c = getColIndex("calendario");
            int g = getColIndex("elegivel");
            int m = getColIndex("montante");

            Date data_inicio = CFType_Data.parse_date(CBData.ProjInd.getByName("data_inicio").v);
            Date data_fim = CFType_Data.parse_date(CBData.ProjInd.getByName("data_fim").v);

            for (int i = 0; i < dados.size(); i++) {
                if (!isRowEmpty(i)) {
                    String[] row = (String[]) dados.elementAt(i);
                    // 'R' marks a required column by index: unidades, descricao, unicap_d,
                    // quantidade, calendario, montante, elegivel, classe_d and n_estab.
                    StringBuffer mask = new StringBuffer("-RR-RRRRR-RR--");
                    // q is used as a mask position, which works because mask positions equal
                    // column indexes; a unit whose UniInd column 2 is "N" does not require a
                    // capacity.
                    if (CTabelas.UniInd.lookup(0, row[u], 2).equals("N")) {
                        mask.setCharAt(q, '-');
                    }
                    TabError[] e = isIncompletAll(i, mask.toString());
                    for (int ii = 0; e != null && ii < e.length; ii++) {
                        err_list.add_msg(new CHValid_Msg(e[ii]));
                    }
                    // Only complete "aaaa-mm" values are checked; for a February value, dt_qi is
                    // the 1st and dt_qf the 28th or 29th, after adding one month and subtracting
                    // one day.
                    if (row[c].length() == 7) {
                        Date dt_qi = CFType_Data.parse_date(row[c] + "-01");
                        cal.setTime(dt_qi);
                        cal.add(Calendar.MONTH, 1);
                        cal.add(Calendar.DATE, -1);
                        Date dt_qf = cal.getTime();

                        // The error is raised only when the whole month ends before the start
                        // date, so a month that contains the start date passes.
                        if (data_inicio != null && dt_qf.before(data_inicio)) {
                            err_list.add_msg(new CHValid_Msg(new TabError(i, c, this),
                                    "Linha %L: Ano-mês de de Realização anterior à Data de Início do Investimento"));
                        }
                        if (data_fim != null && dt_qi.after(data_fim)) {
                            err_list.add_msg(new CHValid_Msg(new TabError(i, c, this),
                                    "Linha %L: Ano-mês de Realização posterior à Data de Fim do Investimento"));
                        }
                    }

                    // Elegível não superior ao investimento
                    double eleg = _lib.to_double(row[g]);
                    double inv = _lib.to_double(row[m]);
                    // Both values are rounded with _lib.round before comparing; eligible 100
                    // against investment 90 adds an error on the elegivel cell.
                    if (_lib.round(eleg) > _lib.round(inv)) {
                        err_list.add_msg(new CHValid_Msg(new TabError(i, g, this),
                                "Linha %L: o Elegível não pode ser superior ao Investimento"));
                    }
                }
            }
            return err_list;
        } else {
            err_list.add_msg(new CHValid_Msg("quadro", "Lista vazia"));
            return err_list;
        }
    }
}
