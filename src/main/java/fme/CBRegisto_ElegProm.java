/*
 * Binds the promoter eligibility page to per-letter answer fields built by an ElegList over
 * CTabelas.ElegProm. It saves and loads them as XML records and requires an answer for each
 * visible one. Each field is named "prom_" plus the letter in column 0 of its table row. During
 * loading, xmlValue buffers a record's letter and value, and xmlEnd applies them when the record
 * closes.
 */
package fme;

import javax.swing.JCheckBox;

/**
 * Promotor
 */
class CBRegisto_ElegProm extends CBRegisto {

    static final String prefix = "prom";

    @Override
    public String getPagina() {
        return pag;
    }


    Frame_ElegProm PAG = null;
    String pag = "ElegProm";
    ElegList mostra = null;
    String reg_letra, reg_valor;

    CBRegisto_ElegProm() {

        tag = "ElegProm";
        PAG = (Frame_ElegProm) (fmeFrame.Paginas.getPage(pag));
        // Without the page, started is not set and mostra stays null.
        if (PAG == null) {
            return;
        }
        started = true;

        // Inserir tabela de notas
        mostra = new ElegList(this,
                CTabelas.ElegProm,
                PAG.getJPanel_Promotor(),
                PAG.get_promotor_top(),
                prefix, Frame_ElegProm.box_left, Frame_ElegProm.box_width, Frame_ElegProm.all_width, Frame_ElegProm.one_width
        );
        refresh();
    }

    // Actualiza
    void refresh() {

        // Runs before the label and size updates, which read the notes, height and note count it
        // computes.
        mostra.refresh(PAG.get_promotor_top());
        PAG.jLabel_Notas.setText("<html>" + mostra.notas + "</html>");
        PAG.set_promotor_size(mostra.height, mostra.n_notas);
    }


    @Override
    public String xmlPrint() {

        String xml = "";
        for (int i = 0; i < CTabelas.ElegProm.data_table.size(); i++) {

            String letra = ((String[]) CTabelas.ElegProm.data_table.elementAt(i))[0];
            CHCampo fld = getByName("prom_" + letra);
            if (fld == null) {
                continue;
            }

            xml += "<Reg>\n";
            // Numbered by table position, so a row without a field leaves a gap in n_ordem.
            xml += "<n_ordem>" + Integer.toString(i + 1) + "</n_ordem>\n";
            xml += "<simbolo>" + letra + ")" + "</simbolo>\n";
            xml += "<valor>" + fld.getStringValue() + "</valor>\n";
            xml += "</Reg>\n";
        }

        return xml;
    }


    @Override
    public void xmlBegin(String tag) {
    }

    @Override
    public void xmlValue(String path, String tag, String v) {
        if (tag.equals("simbolo")) {
            // Strips the ")" that xmlPrint appends, so "c)" becomes "c".
            reg_letra = v.substring(0, v.length() - 1);
        }
        if (tag.equals("valor")) {
            reg_valor = v;
        }
    }

    @Override
    public void xmlEnd(String tag) {
        // Ignores every closing tag except an ElegProm Reg; a letter with no field is skipped.
        if (!(tag.endsWith("ElegProm/Reg"))) {
            return;
        }

        CHCampo opt = getByName("prom_" + reg_letra);
        if (opt != null) {
            opt.setStringValue(reg_valor);
        }

    }

    CHValid_Grp validar(CHValid_Grp err_list, String err_text) {

        if (err_list == null) {
            err_list = new CHValid_Grp(this, err_text);
        }

        for (int i = 0; i < CTabelas.ElegProm.data_table.size(); i++) {

            String letra = ((String[]) CTabelas.ElegProm.data_table.elementAt(i))[0];
            CHCampo_Opt opt = (CHCampo_Opt) getByName("prom_" + letra);
            if (opt == null) {
                continue;
            }
            // Items whose first checkbox is hidden are not checked.
            JCheckBox jcb = (JCheckBox) opt.jcomps.elementAt(0);
            if (!jcb.isVisible()) {
                continue;
            }

            if (opt.isEmpty()) {
                err_list.add_msg(new CHValid_Msg("prom_" + letra, "Alínea " + letra + ") - %o"));
            }
        }

        return err_list;
    }
}
