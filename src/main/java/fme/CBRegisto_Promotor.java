/*
 * Defines the data record behind the Promotor page: the constructor binds each named field to a
 * widget on that page, and on_update reacts to edits of those fields. Edits on that page also
 * reach other records and pages: the singular/collective choice is pushed to other started
 * records, the concelho fills district and NUTS fields, the legal characterisation sets pessoa_sc,
 * and the name is copied into page labels. on_xml supplies table-backed descriptions for three
 * combo fields. validar_1 and validar_2 add missing-field, warning and error messages to a
 * CHValid_Grp, creating one when none is passed.
 */
package fme;

import java.util.Date;
import java.util.Vector;

class CBRegisto_Promotor extends CBRegisto {

    /**
     * Returns the same key that the constructor uses to look up the page in fmeFrame.Paginas.
     */
    @Override
    public String getPagina() {
        return pag;
    }
    /**
     * Stays null when the page lookup fails; the constructor then returns before binding any
     * field.
     */
    Frame_Promotor PAG = null;
    String pag = "Promotor";

    /**
     * Every tag that on_update reacts to is built here with this as its last argument: pessoa_sc,
     * nome, concelho, distrito, carac_jur, data_ini_cont and data_ini_act.
     */
    CBRegisto_Promotor() {
        tag = "Promotor";
        PAG = (Frame_Promotor) fmeFrame.Paginas.getPage(pag);
        // With no page, started stays unset and Campos stays empty, so the checks of this record's
        // started flag in this class are false and no field exists to read.
        if (PAG == null) {
            return;
        }

        // Set before any field is built; on_update in this class reads the started flags of other
        // records in the same way to decide whether their pages can be touched.
        started = true;

        // Value sets for the option groups: opt2 serves the three two-checkbox groups and opt6
        // serves the six regime_iva checkboxes.
        String[] opt2 = new String[]{"1", "0"};
        String[] opt6 = new String[]{"0", "1", "2", "3", "4", "5"};

        // The carac_jur handler in on_update writes "1" into this field when the lookup gives C
        // and "0" when it gives I.
        CHCampo_Opt pessoa_sc =
                new CHCampo_Opt("pessoa_sc", opt2, this);

        pessoa_sc.addComponent(PAG.getJCheckBox_Colectiva());
        pessoa_sc.addComponent(PAG.getJCheckBox_Singular());
        // Each option group gets a separate clear checkbox as its dummy, next to the choices added
        // with addComponent.
        pessoa_sc.dummy = PAG.jCheckBox_Pessoa_Clear;
        Campos.add(pessoa_sc);

        Campos.add(new CHCampo_Text(
                "nif", PAG.getJTextField_NIF(), CFLib.VLD_NIF, this));

        Campos.add(new CHCampo_Text(
                "nifap", PAG.getJTextField_NIFAP(), CFLib.VLD_INT, this));

        Campos.add(new CHCampo_Text(
                "nome", PAG.getJTextField_Nome(), null, this));

        Campos.add(new CHCampo_Text(
                "morada", PAG.getJTextField_Morada(), null));

        Campos.add(new CHCampo_Text(
                "localidade", PAG.getJTextField_Localidade(), null));

        Campos.add(new CHCampo_Text(
                "cod_postal", PAG.getJTextField_CodPostal(), CFLib.VLD_COD_POSTAL));

        Campos.add(new CHCampo_Text(
                "loc_postal", PAG.getJTextField_LocPostal(), null));

        // Bound to the filtered table ConcelhosF1, which the distrito handler narrows; on_xml
        // resolves this field against the full Concelhos table instead.
        Campos.add(new CHCampo_Combo(
                "concelho", CTabelas.ConcelhosF1, PAG.getJComboBox_Concelho(), this));

        Campos.add(new CHCampo_Combo(
                "distrito", CTabelas.Distritos, PAG.getJComboBox_Distrito(), this));

        Campos.add(new CHCampo_Text(
                "nuts_ii", PAG.getJTextField_NutsII(), null));

        Campos.add(new CHCampo_Text(
                "nuts_ii_d", PAG.getJTextField_NutsIID(), null));

        Campos.add(new CHCampo_Text(
                "nuts_iii", PAG.getJTextField_NutsIII(), null));

        Campos.add(new CHCampo_Text(
                "nuts_iii_d", PAG.getJTextField_NutsIIID(), null));

        Campos.add(new CHCampo_Text(
                "telefone", PAG.getJTextField_Telefone(), null));

        Campos.add(new CHCampo_Text(
                "telefax", PAG.getJTextField_Telefax(), null));

        Campos.add(new CHCampo_Text(
                "email", PAG.getJTextField_EMail(), CFLib.VLD_EMAIL));

        Campos.add(new CHCampo_Text(
                "url", PAG.getJTextField_URL(), null));

        // Bound to CaracJurF1, whose rows are rebuilt by _filter_populate_carac_jur at the end of
        // this constructor.
        Campos.add(new CHCampo_Combo(
              "carac_jur", CTabelas.CaracJurF1, PAG.getJComboBox_CaracJur(), this));

        Campos.add(new CHCampo_Text(
                "data_ini_cont", PAG.getJTextField_DtInicioCont(), CFLib.VLD_DATA, this));

        Campos.add(new CHCampo_Text(
                "data_ini_act", PAG.getJTextField_DtInicioAct(), CFLib.VLD_DATA, this));

        Campos.add(new CHCampo_Text(
                "data_const", PAG.getJTextField_DtConst(), CFLib.VLD_DATA));

        Campos.add(new CHCampo_Text(
                "cap_social", PAG.getJTextField_CapSocial(), CFLib.VLD_VALOR));

        Campos.add(new CHCampo_Text(
                "capital_nac", PAG.getJTextField_Nacional(), CFLib.VLD_PERC));

        Campos.add(new CHCampo_Text(
                "capital_estr", PAG.getJTextField_Estrang(), CFLib.VLD_PERC));

        CHCampo_Opt tr = new CHCampo_Opt(
                "tem_resp", opt2, this);

        tr.addComponent(PAG.getJCheckBox_Difere_Sim());
        tr.addComponent(PAG.getJCheckBox_Difere_Nao());
        tr.dummy = PAG.jCheckBox_Difere_Clear;
        Campos.add(tr);

        Campos.add(new CHCampo_Text(
                "resp_nome", PAG.getJTextField_RespNome(), null));

        Campos.add(new CHCampo_Text(
                "resp_funcao", PAG.getJTextField_RespFunc(), null));

        Campos.add(new CHCampo_Text(
                "resp_telefone", PAG.getJTextField_RespMovel(), null, this));

        Campos.add(new CHCampo_Text(
                "resp_email", PAG.getJTextField_RespEMail(), CFLib.VLD_EMAIL, this));

        CHCampo_Opt tc = new CHCampo_Opt(
                "tem_cons", opt2, this);

        tc.addComponent(PAG.getJCheckBox_Consult_Sim());
        tc.addComponent(PAG.getJCheckBox_Consult_Nao());
        tc.dummy = PAG.jCheckBox_Consult_Clear;
        Campos.add(tc);

        Campos.add(new CHCampo_Text(
                "consultor_nif", PAG.getJTextField_ConsNIF(), CFLib.VLD_NIF));

        Campos.add(new CHCampo_Text(
                "consultor_nome", PAG.getJTextField_ConsNome(), null));

        Campos.add(new CHCampo_Text(
                "consultor_morada", PAG.getJTextField_ConsMorada(), null));

        Campos.add(new CHCampo_Text(
                "consultor_cod_postal", PAG.getJTextField_ConsCodPostal(), CFLib.VLD_COD_POSTAL));

        Campos.add(new CHCampo_Text(
                "consultor_loc_postal", PAG.getJTextField_ConsLocPostal(), null));

        Campos.add(new CHCampo_Text(
                "consultor_contacto", PAG.getJTextField_ConsContacto(), null));

        Campos.add(new CHCampo_Text(
                "consultor_telefone", PAG.getJTextField_ConsTelefone(), null));

        Campos.add(new CHCampo_Text(
                "consultor_email", PAG.getJTextField_ConsEmail(), CFLib.VLD_EMAIL));

        CHCampo_Opt iva = new CHCampo_Opt(
                "regime_iva", opt6, this);

        iva.addComponent(PAG.getJCheckBox_Normal());
        iva.addComponent(PAG.getJCheckBox_Real());
        iva.addComponent(PAG.getJCheckBox_ProRata());
        iva.addComponent(PAG.getJCheckBox_Isento_9());
        iva.addComponent(PAG.getJCheckBox_Isento_2());
        iva.addComponent(PAG.getJCheckBox_Isento_53());
        iva.dummy = PAG.jCheckBox_Iva_Clear;
        Campos.add(iva);

        // Must remain the last field added before the call below, because that call reads the
        // carac_jur field through getByName.
        Campos.add(new CHCampo_Text(
                "pro_rata", PAG.getJTextField_ProTaxa(), CFLib.VLD_PERC, this));

        _filter_populate_carac_jur(PAG.getJComboBox_CaracJur());
    }

    /**
     * Replaces the shared CaracJurF1.data_table with a new Vector holding only the base rows for
     * which CBData.no_ambito returns true on column 3, then refills the combo. The current
     * carac_jur value is passed along while the combo is refilled. Any other user of CaracJurF1
     * sees the narrowed rows afterwards.
     */
    void _filter_populate_carac_jur(SteppedComboBox cboFiltered) {
        CTabelas.CaracJurF1.data_table = new Vector<>();
        for (int i = 0; i < CTabelas.CaracJurF1.base.data_table.size(); i++) {
            String[] item = (String[]) CTabelas.CaracJurF1.base.data_table.elementAt(i);
            // Rows for which no_ambito is false are skipped, so they do not appear in the combo.
            if (!CBData.no_ambito(item[3])) {
                continue;
            }
            CTabelas.CaracJurF1.data_table.addElement(item);
        }
        CTabelas.CaracJurF1._populateComboBox(cboFiltered, getByName("carac_jur").v);
    }

    @Override
    void on_update(String tag) {

        // The Singular checkbox alone decides the individual flag, so with neither box ticked the
        // flag is false.
        if (tag.equals("pessoa_sc")) {

            boolean individual = PAG.getJCheckBox_Singular().isSelected();
            PAG.set_individual(individual);

            // Each other record is touched only once started, because its PAG is only known once
            // its page has been found.
            if (CBData.Agricultor.started) {
                CBData.Agricultor.PAG.set_individual(individual);
            }

            if (CBData.SocJovem.started) {
                CBData.SocJovem.PAG.set_individual(individual);
            }

            if (CBData.Voluntaria.started) {
                CBData.Voluntaria.on_update_colunas(individual);
            }

            if (CBData.ElegProm.started) {
                CBData.ElegProm.PAG.set_individual(individual);
            }

            if (CBData.ElegProj.started) {
                CBData.ElegProj.PAG.set_individual(individual);
            }

            // The two flags are always opposite: one enabled, the other disabled.
            CBData.QualJovem.enabled = individual;
            CBData.SocJovem.enabled = !individual;

            if (CBData.Doc1.started) {
                String v = getByName(tag).v;
            }

            // When DocJ is running, both records are analysed again so that they reflect the
            // changed enabled flags.
            if (CBData.DocJ.started) {
                String pessoa_sc = getByName(tag).v;
                CBData.QualJovem.analisar();
                CBData.SocJovem.analisar();
            }
        }

        if (tag.equals("concelho")) {
            // A concelho code drives the district and both NUTS levels: for a code "1306" the
            // district becomes "13", and the NUTS codes come from columns 4 and 3 of the Concelhos
            // row.
            String concelho = getByName("concelho").getStringValue();
            if (concelho.length() > 0) {
                String nuts_ii = CTabelas.Concelhos.lookup(0, concelho, 4);
                String nuts_iii = CTabelas.Concelhos.lookup(0, concelho, 3);
                // Assumes a non-empty concelho code has at least two characters; a shorter value
                // would make substring throw.
                getByName("distrito").setStringValue(concelho.substring(0, 2));
                getByName("nuts_ii").setStringValue(nuts_ii);
                getByName("nuts_ii_d").setStringValue(CTabelas.NUTS_II.getDesign(nuts_ii));
                getByName("nuts_iii").setStringValue(nuts_iii);
                getByName("nuts_iii_d").setStringValue(CTabelas.NUTS_III.getDesign(nuts_iii));
            } else {
                getByName("nuts_iii_d").setStringValue("");
                getByName("nuts_iii").setStringValue("");
                getByName("nuts_ii_d").setStringValue("");
                getByName("nuts_ii").setStringValue("");
            }
        }

        if (tag.equals("distrito")) {
            String distrito = getByName("distrito").getStringValue();
            String concelho = getByName("concelho").getStringValue();
            // An empty district removes the filter and refills the concelho combo with every row.
            if (distrito.length() == 0) {
                CTabelas.ConcelhosF1.clear_filter();
                CTabelas.ConcelhosF1._populateComboBox(PAG.getJComboBox_Concelho());
            } else if (concelho.length() == 0 || !distrito.equals(concelho.substring(0, 2))) {
                CTabelas.ConcelhosF1.set_filter(2, distrito);
                CTabelas.ConcelhosF1._populateComboBox(PAG.getJComboBox_Concelho());
            }
        }

        if (tag.equals("carac_jur")) {
            String pessoa = CTabelas.CaracJur.lookup(0, getByName(tag).v, 2);
            if (pessoa.equals("C")) {
                getByName("pessoa_sc").setStringValue("1");
            } else if (pessoa.equals("I")) {
                getByName("pessoa_sc").setStringValue("0");
            } else if (pessoa.equals("")) {
                getByName("pessoa_sc").setStringValue("");
            }
        }


        if ((tag.equals("data_ini_act") || tag.equals("pessoa_sc")) && PAG.individual) {

            Date data_ini_act = CFType_Data.parse_date(getByName("data_ini_act").v);
            String s = "";
            if (data_ini_act != null && data_ini_act.before(CFType_Data.parse_date("2008-01-01"))) {
                s = "1";
            }
        }

        if (tag.equals("data_ini_cont")) {
            Date ini_cand = CFType_Data.parse_date(CBData.DadosGerais.getByName("ano_cand").v + "-01-01");
            Date data_ini_cont = CFType_Data.parse_date(getByName("data_ini_cont").v);
        }

        if (tag.equals("nome")) {

            // The trimmed name decides both the visibility of the promoter label on the Params
            // page and the text shown in it.
            String nome = (getByName("nome").v).trim();
            CBData.Params.PAG.getJLabel_Promotor().setVisible(nome.length() > 0);
            CBData.Params.PAG.getJLabel_Nome().setText(nome);
            DefaultFrame df;

            if (CBData.Grupo.started) {
                // A name "ABC" turns into "   [ ABC ]" before being appended to each loaded
                // frame's base text; an empty name restores the bare get_text() value.
                if (nome.length() > 0) {
                    nome = "   [ " + nome + " ]";
                }


                for (int i = 0; i < fmeFrame.Load.size(); i++) {

                    // Walks every page in fmeFrame.Load; frames without a jLabel_PAG are skipped.
                    df = (DefaultFrame) ((fmePagina) fmeFrame.Load.elementAt(i)).frame;
                    if (df.jLabel_PAG != null) {
                        df.jLabel_PAG.setText(df.get_text() + nome);
                    }
                }
            }
        }
    }

    @Override
    String on_xml(String tag) {

        // The three combo fields are described through the full tables, not the filtered
        // ConcelhosF1 and CaracJurF1 used by the widgets; every other tag yields an empty string.
        if (tag.equals("concelho")) {
            return on_xml_d(tag, CTabelas.Concelhos);
        }

        if (tag.equals("distrito")) {
            return on_xml_d(tag, CTabelas.Distritos);
        }

        if (tag.equals("carac_jur")) {
            return on_xml_d(tag, CTabelas.CaracJur);
        }

        return "";
    }

    /**
     * Passing an existing group appends to it, so several records can collect their messages into
     * one list; with null a new group is built from this record and err_text.
     */
    CHValid_Grp validar_1(CHValid_Grp err_list, String err_text) {

        if (err_list == null) {
            err_list = new CHValid_Grp(this, err_text);
        }

        if (getByName("nif").isEmpty()) {
            err_list.add_msg(new CHValid_Msg("nif", "Nº de Identificação Fiscal - %o"));
        }

        if (getByName("nifap").isEmpty()) {
            err_list.add_msg(new CHValid_Msg("nifap", "NIFAP - %o"));
        }

        if (getByName("nome").isEmpty()) {
            err_list.add_msg(new CHValid_Msg("nome", "Nome ou Designação Social - %o"));
        }

        if (getByName("morada").isEmpty()) {
            err_list.add_msg(new CHValid_Msg("morada", "Morada (Sede Social) - %o"));
        }

        if (getByName("localidade").isEmpty()) {
            err_list.add_msg(new CHValid_Msg("localidade", "Localidade - %o"));
        }

        if (getByName("cod_postal").isEmpty()) {
            err_list.add_msg(new CHValid_Msg("cod_postal", "Código Postal - %o"));
        }

        if (getByName("loc_postal").isEmpty()) {
            err_list.add_msg(new CHValid_Msg("loc_postal", "Código Postal (localidade) - %o"));
        }

        if (getByName("distrito").isEmpty()) {
            err_list.add_msg(new CHValid_Msg("distrito", "Distrito - %o"));
        }

        if (getByName("concelho").isEmpty()) {
            err_list.add_msg(new CHValid_Msg("concelho", "Concelho - %o"));
        }

        if (getByName("telefone").isEmpty()) {
            err_list.add_msg(new CHValid_Msg("telefone", "Telefone - %o"));
        }

        if (getByName("email").isEmpty()) {
            err_list.add_msg(new CHValid_Msg("email", "E-mail - %o"));
        }

        if (getByName("carac_jur").isEmpty()) {
            err_list.add_msg(new CHValid_Msg("carac_jur", "Caracterização Jurídica - %o"));
        }

        // The two panel blocks below run only while their panel is visible, so hidden sections add
        // no messages.
        Date hoje = new Date();

        if (PAG.getJPanel_CAP().isVisible()) {

            // Dates that fail to parse come back null and skip the date comparisons; emptiness is
            // reported by the separate isEmpty checks.
            Date data_ini_act = CFType_Data.parse_date(getByName("data_ini_act").v);
            Date data_const = CFType_Data.parse_date(getByName("data_const").v);

            if (getByName("cap_social").isEmpty()) {
                err_list.add_msg(new CHValid_Msg("cap_social", "Capital Social - %o"));
            } else if (_lib.to_double(getByName("cap_social").v) < 5000) {
                err_list.add_msg(new CHValid_Msg("cap_social", 'W', "Capital Social inferior a 5.000 €"));
            }

            if (getByName("data_const").isEmpty()) {
                err_list.add_msg(new CHValid_Msg("data_const", "Data de Constituição - %o"));
            }

            if (data_const != null && data_const.after(hoje)) {
                err_list.add_msg(new CHValid_Msg("data_const", 'W', "Data de Constituição posterior a hoje"));
            }

            if (data_const != null && data_ini_act != null && data_ini_act.before(data_const)) {
                err_list.add_msg(new CHValid_Msg("data_const", 'W', "Data de Início de Actividade anterior a Data de Constituição"));
            }

            double estr = getByName("capital_estr").valueAsDouble();
            double nac = getByName("capital_nac").valueAsDouble();

            // The national and foreign percentages are summed before rounding: 60 and 41 give 101
            // and raise a message on capital_nac, 60 and 40 give 100 and pass.
            if (_lib.round(nac + estr) > 100) {
                err_list.add_msg(new CHValid_Msg("capital_nac", "Percentagem de Capital Social maior que 100"));
            }

        }

        if (PAG.getJPanel_DAT().isVisible()) {

            Date data_ini_cont = CFType_Data.parse_date(getByName("data_ini_cont").v);
            Date data_ini_act = CFType_Data.parse_date(getByName("data_ini_act").v);

            if (getByName("data_ini_act").isEmpty()) {
                err_list.add_msg(new CHValid_Msg("data_ini_act", "Data de Início de Actividade - %o"));
            }

            if (getByName("data_ini_cont").isEmpty()) {
                err_list.add_msg(new CHValid_Msg("data_ini_cont", "Data de Início da Contab. Organizada - %o"));
            }

            if (data_ini_act != null && data_ini_act.after(hoje)) {
                err_list.add_msg(new CHValid_Msg("data_ini_act", 'W', "Data de Início de Actividade posterior a hoje"));
            }

            // Unlike the other date checks in this block, which are 'W' warnings, this one is
            // raised as an 'E' error.
            if (data_ini_act != null && data_ini_cont != null && data_ini_cont.before(data_ini_act)) {
                err_list.add_msg(new CHValid_Msg("data_ini_act", 'E', "Data de Início de Contabilidade Organizada anterior a Data de Início de Actividade"));
            }

            if (data_ini_cont != null && data_ini_cont.after(hoje)) {
                err_list.add_msg(new CHValid_Msg("data_ini_cont", 'W', "Data de Início de Contabilidade Organizada posterior a hoje"));
            }
        }

        return err_list;
    }

    /**
     * Reads PAG.individual, which on_update sets from the Singular checkbox.
     */
    CHValid_Grp validar_2(CHValid_Grp err_list, String err_text) {

        if (err_list == null) {
            err_list = new CHValid_Grp(this, err_text);
        }

        // Only an individual promoter must state whether the responsible person differs.
        if (PAG.individual && getByName("tem_resp").isEmpty()) {
            err_list.add_msg(new CHValid_Msg("tem_resp", "Responsável diferente de promotor - %o"));
        }

        // The responsible person's name and function are required for any non-individual promoter,
        // and for an individual one only when tem_resp is "1".
        if (!PAG.individual || getByName("tem_resp").v.equals("1")) {
            if (getByName("resp_nome").isEmpty()) {
                err_list.add_msg(new CHValid_Msg("resp_nome", "Nome do Responsável pela Operação - %o"));
            }

            if (getByName("resp_funcao").isEmpty()) {
                err_list.add_msg(new CHValid_Msg("resp_funcao", "Função do Responsável pela Operação - %o"));
            }
        }

        // The consultant choice is always required; the consultant's NIF and name are checked only
        // when it is "1".
        if (getByName("tem_cons").isEmpty()) {
            err_list.add_msg(new CHValid_Msg("tem_cons", "Elaborado por entidade consultora - %o"));
        } else if (getByName("tem_cons").v.equals("1")) {
            if (getByName("consultor_nif").isEmpty()) {
                err_list.add_msg(new CHValid_Msg("consultor_nif", "Nº de Identificação Fiscal da entidade consultora - %o"));
            }

            if (getByName("consultor_nome").isEmpty()) {
                err_list.add_msg(new CHValid_Msg("consultor_nome", "Nome ou Designação Social da entidade consultora - %o"));
            }
        }

        return err_list;
    }
}
