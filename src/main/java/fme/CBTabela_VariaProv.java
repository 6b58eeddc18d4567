/*
 * Fills a fixed-row table of revenue headings from CTabelas.VariaProv and lays out its year
 * columns. The constructor links the table to the VariaProv page and builds columns through
 * on_update_limites, starting at CFLib.VLD_ANO_CAND.ano_inicial. It then copies each heading's
 * code and description into dados and sets the row's editable and autocalc flags.
 * on_update_limites can rebuild the columns later and reapplies those row flags. on_update_rentab
 * writes differences into one heading's year cells, and each edit reruns autocalc and numerar.
 */
package fme;

class CBTabela_VariaProv extends CBTabela {

    @Override
    public String getPagina() {
        return pag;
    }

    Frame_VariaProv PAG = null;
    String pag = "VariaProv";
    /**
     * Number of visible year columns before Ano Cruzeiro (anoC - anoB); stays -1 until
     * on_update_limites runs on a started table.
     */
    int var = -1;

    CBTabela_VariaProv() {
        tag = "Proveitos";
        PAG = (Frame_VariaProv) fmeFrame.Paginas.getPage(pag);
        // Without the page the table stays unstarted, so on_update_limites returns at once and no
        // columns are built.
        if (PAG == null) {
            return;
        }
        started = true;
        PAG.getJTable_VariaProv().tab = this;
        PAG.getJTable_VariaProv().addKeyListener(new TableKeyListener(this));
        int anoB = CFLib.VLD_ANO_CAND.ano_inicial;
        // anoC = anoB + 9, so var becomes 9 on this first build.
        int anoC = anoB + 10 - 1;
        on_update_limites(anoB, anoC);
        init_dados(CTabelas.VariaProv.data_table.size());
        ((CHTabQuadro) handler).start_rows();
        keyCol = 0;
        for (int i = 0; i < this.df_nlines; i++) {
            String[] row = (String[]) CTabelas.VariaProv.data_table.elementAt(i);
            ((String[]) this.dados.elementAt(i))[0] = row[0];
            ((String[]) this.dados.elementAt(i))[1] = row[1];
            // Source column 2 is the editable marker: anything but "S" locks the row; column 3
            // holds "*" for none, otherwise its value becomes the row's autocalc entry.
            if (!row[2].equals("S")) {
                ((CHTabQuadro) handler).row_editable[i] = false;
            }
            if (!row[3].equals("*")) {
                ((CHTabQuadro) handler).row_autocalc[i] = row[3];
            }
        }
        PAG.setComponentSize(this.df_nlines);
    }

    void on_update_limites(int anoB, int anoC) {
        if (!this.started) {
            return;
        }
        this.var = (anoC - anoB);
        // The count is always 13: two heading columns, var visible years, Ano Cruzeiro, 9 - var
        // hidden years and n_ordem. With var = 9: ano_1..ano_9 at 2..10, ano_c at 11, no hidden
        // column, n_ordem at 12.
        this.cols = new CHTabColModel[13];
        this.cols[0] = new CHTabColModel("rubrica", null, true, false, false, null);
        this.cols[1] = new CHTabColModel("rubrica_d", "Rubricas", false, false, true, null);
        int c = 2;
        int n = 1;
        int ano;

        for (ano = anoB; ano < anoC; ++ano) {
            this.cols[(c++)] = new CHTabColModel(
                    "ano_" + n,
                    "Ano +" + n,
                    true,
                    true,
                    true,
                    CFLib.VLD_VALOR_S);
            ++n;
        }
        this.cols[(c++)] = new CHTabColModel("ano_c", "Ano<br>Cruzeiro", true, true, true, CFLib.VLD_VALOR_S);
        // Skips the year taken by Ano Cruzeiro so the hidden columns fill only the rest of the
        // span and the total stays 13.
        ++ano;
        // hidden columns for the remaining years of the 10-year span
        for (; ano < anoB + 10; ++ano) {
            this.cols[(c++)] = new CHTabColModel("ano_" + n, null, false, true, false, null);
            ++n;
        }
        this.cols[(this.ordCol = c++)] = new CHTabColModel("n_ordem", null, true, false, false, null);
        init_handler(new CHTabQuadro(), PAG.getJTable_VariaProv());
        handler.width = PAG.getJScrollPane_VariaProv().getWidth();
        handler.set_col_text(1, 0.395, null);
        c = 2;
        // Sizes columns 2 through 2 + var, the visible years plus Ano Cruzeiro; hidden columns get
        // no text setup.
        for (ano = anoB; ano <= anoC; ++ano) {
            handler.set_col_text(c++, 0.12, "R");
        }
        this.cols[0].disable_row_calc = true;
        this.cols[1].disable_row_calc = true;
        // Index 12 is n_ordem, which the count above always places last.
        c = 12;
        this.cols[(c++)].disable_row_calc = true;
        if (this.df_nlines == 0) {
            return;
        }
        ((CHTabQuadro) handler).start_rows();
        for (int i = 0; i < this.df_nlines; ++i) {
            String[] row = (String[]) CTabelas.VariaProv.data_table.elementAt(i);
            if (!row[2].equals("S")) {
                ((CHTabQuadro) handler).row_editable[i] = false;
            }
            if (!row[3].equals("*")) {
                ((CHTabQuadro) handler).row_autocalc[i] = row[3];
            }
        }
    }

    @Override
    void on_update(String colname, int nRow, String v, String x) {
        autocalc();
        numerar();
    }

    void on_update_rentab(String rub, double[] val) {
        int r = getColIndex("rubrica");
        for (int i = 0; i < this.dados.size(); ++i) {
            String[] row = (String[]) this.dados.elementAt(i);
            if (row[r].equals(rub)) {
                // Writes each later value minus val[0] into columns 2 to var + 2; e.g. val[0] =
                // 100 and val[2] = 130 put 30 into column 3. val needs var + 2 entries; only the
                // first matching row changes, and no match changes nothing.
                for (int j = 1; j < 1 + var + 1; ++j) {
                    ((String[]) this.dados.elementAt(i))[(j + 1)] = _lib.to_string(val[j] - val[0]);
                }
                autocalc();
                return;
            }
        }
    }

    CHValid_Grp validar(CHValid_Grp err_list, String err_text) {
        // No checks are made on this table; a group is only created when the caller passes none.
        if (err_list == null) {
            err_list = new CHValid_Grp(this, err_text);
        }
        return err_list;
    }
}
