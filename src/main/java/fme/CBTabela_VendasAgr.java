/*
 * Holds an agricultural sales grid for a RentAgr page: ten rows, each with a location, sector,
 * activity, certification, a Comp2 flag and yearly sales values. The constructor registers the
 * table with its page and builds the columns through on_update_limites. The sector and activity
 * combos are filtered by the row's location and sector. on_update keeps the hidden code columns in
 * step with the chosen descriptions and clears choices that no longer fit. After every edit, the
 * aggregated yearly values are sent to the linked CBTabela_RentAgr under rubrica "15" when tur is
 * set and "11" otherwise.
 */
package fme;

import javax.swing.JComboBox;

class CBTabela_VendasAgr extends CBTabela {

    @Override
    public String getPagina() {
        return pag;
    }

    CBTabela_RentAgr tab = null;
    JComboBox cboEstabs = null;
    Frame_RentAgr1 PAG = null;
    boolean tur = false;
    CBTabela ani = null;
    CTabela loc = null;
    String pag = null;
    int var = -1;

    CBTabela_VendasAgr(String pag, String tag, CTabela loc, CBTabela ani, CBTabela_RentAgr tab, boolean tur) {
        this.pag = pag;
        this.tag = tag;
        this.ani = ani;
        this.loc = loc;
        this.tab = tab;
        this.tur = tur;
        // If the page is not found, started stays false, so the column setup is skipped.
        PAG = (Frame_RentAgr1) fmeFrame.Paginas.getPage(pag);
        if (PAG == null) {
            return;
        }
        PAG.CBData_VendasAgr = this;
        started = true;
        PAG.getJTable_VendasAgr().tab = this;
        PAG.getJTable_VendasAgr().setName(tag);
        PAG.getJTable_VendasAgr().addKeyListener(new TableKeyListener(this));
        int anoB = CFLib.VLD_ANO_CAND.ano_inicial;
        int anoC = anoB + 10 - 1;
        on_update_limites(anoB, anoC);
        init_dados(10);
    }

    void on_update_limites(int anoB, int anoC) {
        if (!this.started) {
            return;
        }
        this.var = (anoC - anoB);
        // The Comp2 check renderer is set only when scopes A and E apply and F does not. Scope J
        // switches the year labels to ordinal years and the base column to an initial-situation
        // label.
        boolean is_agricola = CBData.no_ambito("A") && CBData.no_ambito("E") && !CBData.no_ambito("F");
        boolean ja = CBData.no_ambito("J");
        this.cols = new CHTabColModel[19];
        this.cols[(this.ordCol = 0)] = new CHTabColModel("n_ordem", null, true, true, false, null);
        // Location, sector, activity and certification are editable only when the page is in free
        // mode.
        this.cols[1] = new CHTabColModel("n_estab", "Nº do<br>Local", true, PAG.livre, true, null);
        this.cols[2] = new CHTabColModel("sector", null, true, false, false, null);
        this.cols[3] = new CHTabColModel("sector_d", "Sector", true, PAG.livre, true, null);
        this.cols[4] = new CHTabColModel("activ", null, true, false, false, null);
        this.cols[5] = new CHTabColModel("activ_d", "Actividade", true, PAG.livre, true, null);
        this.cols[6] = new CHTabColModel("qual", "Certificação", true, PAG.livre, true, CFLib.VLD_QUAL);
        this.cols[7] = new CHTabColModel("auto", "Comp2", 3, true, is_agricola, null, "Produto consumido na componente 2 desta operação");
        this.cols[8] = new CHTabColModel("val_p", ja ? "Situação<br>Inicial" : "Pré<br>Operação", true, true, true, CFLib.VLD_VALOR_0);
        int c = 9;
        int n = 1;
        int ano;

        // With var 9, val_1 to val_9 fill columns 9 to 17 and val_c fills column 18, which uses
        // all 19 slots; a shorter span leaves hidden columns at the end.
        for (ano = anoB; ano < anoC; ++ano) {
            this.cols[(c++)] = new CHTabColModel(
                    "val_" + n,
                    ja ? n + "ºAno" : Integer.toString(ano),
                    true,
                    true,
                    true,
                    CFLib.VLD_VALOR_0);
            ++n;
        }
        this.cols[(c++)] = new CHTabColModel("val_c", ja ? n + "ºAno" : "Ano<br>Cruzeiro", true, true, true, CFLib.VLD_VALOR_0);
        ++ano;
        // hidden columns for the remaining years of the 10-year span
        for (; ano < anoB + 10; ++ano) {
            this.cols[(c++)] = new CHTabColModel("val_" + n, null, false, true, false, null);
            ++n;
        }
        init_handler(PAG.getJTable_VendasAgr());
        handler.width = (PAG.getJScrollPane_VendasAgr().getWidth() - 21);
        this.cboEstabs = handler.set_col_comboD(1, is_agricola ? 0.075 : 0.075, "C", this.loc, 0, 200);
        // The widths keep both layouts at the same share: 0.075 + 0.18 + 0.215 + 0.105 + 0.07 and
        // 0.075 + 0.21 + 0.255 + 0.105 each give 0.645.
        handler.set_col_comboF(3, is_agricola ? 0.18 : 0.21, null, CTabelas.SectAgro, 1, 230);
        handler.set_col_comboF(5, is_agricola ? 0.215 : 0.255, null, CTabelas.ActivAgro, 1, 270);
        handler.set_col_text(6, is_agricola ? 0.105 : 0.105, null);
        if (is_agricola) {
            handler.set_col_check(7, 0.07);
        }
        handler.set_col_text(8, 0.12, "R");
        c = 9;
        for (ano = anoB; ano <= anoC; ++ano) {
            handler.set_col_text(c++, 0.12, "R");
        }
        // Outside free mode, the reference to the location combo is dropped.
        if (!PAG.livre) {
            this.cboEstabs = null;
        }
    }

    void _filter_populate_sectores(SteppedComboBox cboFiltered, int row) {
        String local = getColValue("n_estab", row);
        String sector = getColValue("sector", row);
        // An empty location clears the filtered sector list. Otherwise the list is limited to
        // sectors allowed for that location, passing tur and its negation as two flags.
        if (local.length() == 0) {
            CTabelas.SectAgroF1.clear_combo();
        } else {
            CTabelas.SectAgroF1.set_sector(local, this.ani, !this.tur, this.tur);
        }
        CTabelas.SectAgroF1._populateComboBox(cboFiltered, sector);
    }

    void _filter_populate_actividades(SteppedComboBox cboFiltered, int row) {
        String sector = getColValue("sector", row);
        String activ = getColValue("activ", row);
        // Activities are offered only through their VendeLink link to the row's sector; with no
        // sector the list is empty.
        if (sector.length() == 0) {
            CTabelas.ActivAgroF1.clear_combo();
        } else {
            CTabelas.ActivAgroF1.set_filter(CTabelas.VendeLink, sector);
        }
        CTabelas.ActivAgroF1._populateComboBox(cboFiltered, activ);
    }

    @Override
    void on_update(String colname, int nRow, String v, String x) {
        String activ;
        // Changing the location clears the sector description when the current sector is not valid
        // for the new location.
        if ((colname.equals("n_estab")) && (!CTabelaF1.isValidSector(v, getColValue("sector", nRow), this.ani, !this.tur, this.tur))) {
            updateValue("sector_d", nRow, "");
        }
        if (colname.equals("sector_d")) {
            // The sector code is looked up from the chosen description. Only a real change updates
            // the code, and it may then clear an activity that is no longer linked to the new
            // sector.
            String sector = CTabelas.SectAgro.lookup(1, v, 0);
            if (!sector.equals(getColValue("sector", nRow))) {
                setColValue("sector", nRow, sector);
                if (!CTabelaF1.isValidLink(sector, getColValue("activ", nRow), CTabelas.VendeLink)) {
                    updateValue("activ_d", nRow, "");
                }
            }
        }
        if (colname.equals("activ_d")) {
            activ = CTabelas.ActivAgro.lookup(1, v, 0);
            if (!activ.equals(getColValue("activ", nRow))) {
                setColValue("activ", nRow, activ);
            }
        }
        // Runs after every edit, whatever the column, so the linked table always receives current
        // aggregates.
        this.tab.on_update_rentab(this.tur ? "15" : "11", getValAgr(null, this.var));
        if (this.PAG.livre) {
            numerar();
        }
    }

    CHValid_Grp validar(CHValid_Grp err_list, String err_text) {
        if (err_list == null) {
            err_list = new CHValid_Grp(this, err_text);
        }
        // Checks the aggregated values using var and ani, with tur again choosing the flag pair.
        chkValorAgr(err_list, !this.tur, true, this.var, this.ani, !this.tur, this.tur);
        return err_list;
    }
}
