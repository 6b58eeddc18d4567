/*
 * Binds the project eligibility page to per-letter answer fields built by an ElegList over
 * CTabelas.ElegProj. It saves and loads them as XML records and checks that each visible one is
 * answered. Each field is named "proj_" plus the letter in column 0 of its table row. xmlValue
 * buffers a record's letter and value, and xmlEnd writes them into the field when the record
 * closes.
 */
package fme;

import javax.swing.JCheckBox;

/**
 * Projecto
 */
class CBRegisto_ElegProj extends CBRegisto {

    static final String prefix = "proj";

    @Override
    public String getPagina() {
        return pag;
    }


    Frame_ElegProj PAG = null;
    String pag = "ElegProj";
    ElegList mostra = null;
    String reg_letra, reg_valor;

    CBRegisto_ElegProj() {

        tag = "ElegProj";
        PAG = (Frame_ElegProj) (fmeFrame.Paginas.getPage(pag));
        // Without the page, started is not set and mostra stays null.
        if (PAG == null) {
            return;
        }
        started = true;

        // Inserir tabela de notas
        mostra = new ElegList(this,
                CTabelas.ElegProj,
                PAG.getJPanel_Projecto(),
                PAG.get_projecto_top(),
                prefix, Frame_ElegProj.box_left, Frame_ElegProj.box_width, Frame_ElegProj.all_width, Frame_ElegProj.one_width
        );
        refresh();
    }

    // Actualiza
    void refresh() {

        // Must run before the label and size are set, since they read the notes, height and note
        // count it produces.
        mostra.refresh(PAG.get_projecto_top());
        PAG.jLabel_Notas.setText("<html>" + mostra.notas + "</html>");
        PAG.set_projecto_size(mostra.height, mostra.n_notas);
    }

    // Actualizar display de formulario
    @Override
    void on_update(String tag) {

        if (tag.equals("proj_1j")) {
        }
    }


    @Override
    public String xmlPrint() {

        String xml = "";
        for (int i = 0; i < CTabelas.ElegProj.data_table.size(); i++) {

            String letra = ((String[]) CTabelas.ElegProj.data_table.elementAt(i))[0];
            CHCampo fld = getByName("proj_" + letra);
            if (fld == null) {
                continue;
            }

            xml += "<Reg>\n";
            // n_ordem is the table position, so a row without a field leaves a gap: for rows a, b
            // and c with b missing, the numbers written are 1 and 3.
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
            // Removes the trailing ")" written by xmlPrint, so "a)" becomes "a".
            reg_letra = v.substring(0, v.length() - 1);
        }
        if (tag.equals("valor")) {
            reg_valor = v;
        }
    }

    @Override
    public void xmlEnd(String tag) {
        // Only the close of an ElegProj Reg applies the buffered pair; letters with no field are
        // ignored.
        if (!(tag.endsWith("ElegProj/Reg"))) {
            return;
        }

        CHCampo opt = getByName("proj_" + reg_letra);
        if (opt != null) {
            opt.setStringValue(reg_valor);
        }

    }


    CHValid_Grp validar(CHValid_Grp err_list, String err_text) {

        if (err_list == null) {
            err_list = new CHValid_Grp(this, err_text);
        }

        for (int i = 0; i < CTabelas.ElegProj.data_table.size(); i++) {

            String letra = ((String[]) CTabelas.ElegProj.data_table.elementAt(i))[0];
            CHCampo_Opt opt = (CHCampo_Opt) getByName("proj_" + letra);
            if (opt == null) {
                continue;
            }
            JCheckBox jcb = (JCheckBox) opt.jcomps.elementAt(0);
            // Hidden items are not validated; only an unanswered visible item adds a message.
            if (!jcb.isVisible()) {
                continue;
            }

            if (opt.isEmpty()) {
                err_list.add_msg(new CHValid_Msg("proj_" + letra, "Alínea " + letra + ") - %o"));
            }


        }

        return err_list;
    }
}
