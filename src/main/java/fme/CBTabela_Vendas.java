/*
 * Edits a 16-row list of products sold, each with a market country, a physical unit and
 * quantity/value pairs for Pré-Candidatura and Ano Cruzeiro. The constructor does nothing when the
 * Vendas page is missing. Otherwise it defines ten columns with n_ordem first, puts a two-level
 * grouped header over the seven captioned ones, and wires combo boxes to CTabelas.Pais and
 * CTabelas.UniMerc. on_update keeps each code column in step with its description and renumbers
 * the rows. validar reports an empty list, incomplete rows and quantity/value pairs filled only
 * halfway.
 */
package fme;

class CBTabela_Vendas extends CBTabela {

    @Override
    public String getPagina() {
        return pag;
    }

    Frame_Vendas PAG = null;
    String pag = "Vendas";

    CBTabela_Vendas() {
        tag = "VendPrestServ";
        PAG = (Frame_Vendas) fmeFrame.Paginas.getPage(pag);
        if (PAG == null) {
            return;
        }
        started = true;
        this.cols = new CHTabColModel[10];
        this.cols[(this.ordCol = 0)] = new CHTabColModel("n_ordem", null, true, false, false, null);
        this.cols[1] = new CHTabColModel("produto", "Produto", true, true, true, null);
        // pais and unidade hold codes without a caption; the captioned _d column after each shows
        // the description, and on_update keeps each pair matched.
        this.cols[2] = new CHTabColModel("pais", null, true, true, false, null);
        this.cols[3] = new CHTabColModel("pais_d", "Mercado (País)", true, true, true, null);
        this.cols[4] = new CHTabColModel("unidade", null, true, true, false, null);
        this.cols[5] = new CHTabColModel("unidade_d", "Unidade Física", true, true, true, null);
        this.cols[6] = new CHTabColModel("quant_p", "Quant.Pré-Candidatura", true, true, true, CFLib.VLD_QUANT);
        this.cols[7] = new CHTabColModel("val_p", "Valor Pré-Candidatura", true, true, true, CFLib.VLD_VALOR);
        this.cols[8] = new CHTabColModel("quant_c", "Quant.Ano Cruzeiro", true, true, true, CFLib.VLD_QUANT);
        this.cols[9] = new CHTabColModel("val_c", "Valor Ano Cruzeiro", true, true, true, CFLib.VLD_VALOR);
        this.ui = new GroupableTableHeaderUI();
        this.ui.setH(2, PAG.getJTable_Vendas());
        // Header positions 0 to 6 follow the seven captioned columns. Produto, Mercados and
        // Unidade span both header rows, while Pré-Candidatura and Ano Cruzeiro each span two
        // columns above their Quant. and Valor cells.
        this.ui.add_col(0, 0, 1, 2, "Produto");
        this.ui.add_col(1, 0, 1, 2, "Mercados<br>(País)");
        this.ui.add_col(2, 0, 1, 2, "Unidade<br>Física");
        this.ui.add_col(3, 0, 2, 1, "Pré-Candidatura:");
        this.ui.add_col(5, 0, 2, 1, "Ano Cruzeiro:");
        this.ui.add_col(3, 1, 1, 1, "Quant.");
        this.ui.add_col(4, 1, 1, 1, "Valor");
        this.ui.add_col(5, 1, 1, 1, "Quant.");
        this.ui.add_col(6, 1, 1, 1, "Valor");
        PAG.getJTable_Vendas().getTableHeader().setUI(this.ui);
        init_dados(16);
        init_handler(PAG.getJTable_Vendas());
        PAG.getJTable_Vendas().tab = this;
        PAG.getJTable_Vendas().addKeyListener(new TableKeyListener(this));
        handler.width = (PAG.getJScrollPane_Vendas().getWidth() - 21);
        handler.set_col_text(1, 0.22, null);
        // The combos use index 1 of each table, the same index on_update searches with when a
        // description is edited.
        handler.set_col_comboS(3, 0.12, null, CTabelas.Pais, 1, 150);
        handler.set_col_comboS(5, 0.1, null, CTabelas.UniMerc, 1, 0);
        handler.set_col_text(6, 0.14, "R");
        handler.set_col_text(7, 0.14, "R");
        handler.set_col_text(8, 0.14, "R");
        handler.set_col_text(9, 0.14, "R");
    }

    @Override
    void on_update(String colname, int nRow, String v, String x) {
        // Each direction calls lookup with the searched and returned table columns in opposite
        // order and writes the result into the partner column.
        if (colname.equals("pais_d")) {
            String mercado = CTabelas.Pais.lookup(1, v, 0);
            setColValue("pais", nRow, mercado);
        }
        if (colname.equals("pais")) {
            String mercado_d = CTabelas.Pais.lookup(0, v, 1);
            setColValue("pais_d", nRow, mercado_d);
        }
        if (colname.equals("unidade_d")) {
            String unidade = CTabelas.UniMerc.lookup(1, v, 0);
            setColValue("unidade", nRow, unidade);
        }
        if (colname.equals("unidade")) {
            String unidade_d = CTabelas.UniMerc.lookup(0, v, 1);
            setColValue("unidade_d", nRow, unidade_d);
        }
        numerar();
    }

    CHValid_Grp validar(CHValid_Grp err_list, String err_text) {
        if (err_list == null) {
            err_list = new CHValid_Grp(this, err_text);
        }
        // An empty list gives a single error for the whole quadro, and no row checks follow.
        if (isEmpty()) {
            err_list.add_msg(new CHValid_Msg("quadro", "Lista vazia"));
            return err_list;
        }
        int[] qi = new int[2];
        int[] vi = new int[2];

        qi[0] = getColIndex("quant_p");
        qi[1] = getColIndex("quant_c");
        vi[0] = getColIndex("val_p");
        vi[1] = getColIndex("val_c");
        String mask = "-R-R-R";
        for (int i = 0; i < this.dados.size(); ++i) {
            if (!isRowEmpty(i)) {
                // Wholly blank rows are skipped; for the others the mask-driven check reports its
                // own cell errors first.
                TabError[] e = isIncompletAll(i, mask);
                for (int ii = 0; (e != null) && (ii < e.length); ++ii) {
                    err_list.add_msg(new CHValid_Msg(e[ii]));
                }
                String[] row = (String[]) this.dados.elementAt(i);
                boolean one_at_least = false;
                // j = 0 checks the Pré-Candidatura pair and j = 1 the Ano Cruzeiro pair. A pair
                // with both cells blank passes, but a half-filled pair flags its blank cell; e.g.
                // quant_p = 10 with val_p blank and the other pair blank gives one error on val_p
                // and no pair error.
                for (int j = 0; j < 2; ++j) {
                    if ((row[qi[j]].length() == 0) && (row[vi[j]].length() == 0)) {
                        continue;
                    }
                    one_at_least = true;
                    if (row[qi[j]].length() == 0) {
                        err_list.add_msg(new CHValid_Msg(new TabError(i, qi[j], this)));
                    }
                    if (row[vi[j]].length() == 0) {
                        err_list.add_msg(new CHValid_Msg(new TabError(i, vi[j], this)));
                    }
                }
                // A non-blank row with neither pair started gets one error on quant_p asking for
                // at least one pair.
                if (!one_at_least) {
                    err_list.add_msg(new CHValid_Msg(new TabError(i, qi[0], "Um par Quant. / Valor")));
                }
            }
        }
        return err_list;
    }
}
