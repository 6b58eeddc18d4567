/*
 * Binds the norms page to per-letter answer fields, saves and loads them as XML records, and
 * validates them. The constructor builds an ElegList over CTabelas.ElegNorm. Every method then
 * reaches a field by the name "norm_" plus the letter in column 0 of a table row. While loading,
 * xmlValue buffers the current record's letter and value until xmlEnd applies them.
 */
package fme;

import javax.swing.JCheckBox;

/**
 * Normas
 */
class CBRegisto_ElegNorm extends CBRegisto {

    static final String prefix = "norm";

    @Override
    public String getPagina() {
        return pag;
    }


    Frame_ElegNorm PAG = null;
    String pag = "ElegNorm";
    ElegList mostra = null;
    String reg_letra, reg_valor;

    CBRegisto_ElegNorm() {

        tag = "ElegNorm";
        PAG = (Frame_ElegNorm) (fmeFrame.Paginas.getPage(pag));
        // Without the page, started is not set and mostra stays null.
        if (PAG == null) {
            return;
        }
        started = true;

        // Inserir tabela de notas
        mostra = new ElegList(this,
                CTabelas.ElegNorm,
                PAG.getJPanel_Normas(),
                PAG.get_normas_top(),
                prefix, Frame_ElegNorm.box_left, Frame_ElegNorm.box_width, Frame_ElegNorm.all_width, Frame_ElegNorm.one_width
        );
        refresh();
    }

    // Actualiza
    void refresh() {

        // mostra.refresh must run first, because the notes, height and note count read on the next
        // lines come from it.
        mostra.refresh(PAG.get_normas_top());
        PAG.jLabel_Notas.setText("<html>" + mostra.notas + "</html>");
        PAG.set_normas_size(mostra.height, mostra.n_notas);
    }

    // Actualizar display de formulario
    @Override
    void on_update(String tag) {

        if (tag.equals("norm_a")) {
        }
        if (tag.equals("norm_b")) {
        }
        if (tag.equals("norm_c")) {
        }
        if (tag.equals("norm_d1")) {
        }
        if (tag.equals("norm_d2")) {
        }
        if (tag.equals("norm_e")) {
        }
        if (tag.equals("norm_f1")) {
        }
        if (tag.equals("norm_f2")) {
        }
    }


    @Override
    public String xmlPrint() {

        String xml = "";
        // j counts only the records actually written, so if row b has no field, row c gets n_ordem
        // 2.
        int j = 0;
        for (int i = 0; i < CTabelas.ElegNorm.data_table.size(); i++) {

            String letra = ((String[]) CTabelas.ElegNorm.data_table.elementAt(i))[0];
            CHCampo fld = getByName("norm_" + letra);
            if (fld == null) {
                continue;
            }

            xml += "<Reg>\n";
            xml += "<n_ordem>" + Integer.toString(++j) + "</n_ordem>\n";
            // The letter is written with a closing parenthesis, e.g. "a)"; xmlValue strips it
            // again when reading.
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
            // Strips the ")" that xmlPrint appends, turning "a)" back into "a".
            reg_letra = v.substring(0, v.length() - 1);
        }
        if (tag.equals("valor")) {
            reg_valor = v;
        }
    }

    @Override
    public void xmlEnd(String tag) {
        // Only the close of an ElegNorm Reg applies the buffered letter and value; a letter with
        // no matching field is ignored.
        if (!(tag.endsWith("ElegNorm/Reg"))) {
            return;
        }

        CHCampo opt = getByName("norm_" + reg_letra);
        if (opt != null) {
            opt.setStringValue(reg_valor);
        }

    }


    CHValid_Grp validar(CHValid_Grp err_list, String err_text) {

        if (err_list == null) {
            err_list = new CHValid_Grp(this, err_text);
        }
        // Both codes come from lookups keyed by the project's tipologia and sector values in
        // CBData.ProjInd.
        String tipo = CTabelas.Tipologia.lookup(0, CBData.ProjInd.getByName("tipologia").v, 2);
        String impacto = CTabelas.Sectores.lookup(0, CBData.ProjInd.getByName("sector").v, 3);

        for (int i = 0; i < CTabelas.ElegNorm.data_table.size(); i++) {

            String letra = ((String[]) CTabelas.ElegNorm.data_table.elementAt(i))[0];
            CHCampo_Opt opt = (CHCampo_Opt) getByName("norm_" + letra);
            if (opt == null) {
                continue;
            }
            // Items whose first checkbox is hidden are skipped, so only visible items are
            // validated.
            JCheckBox jcb = (JCheckBox) opt.jcomps.elementAt(0);
            if (!jcb.isVisible()) {
                continue;
            }

            if (opt.isEmpty()) {
                err_list.add_msg(new CHValid_Msg("norm_" + letra, "Alínea " + letra + ") - %o"));
            } else {
                // 2 - NA é inválido
                if (tipo.equals("C") && opt.v.equals("2") &&
                            (letra.equals("a") ||
                            letra.equals("b") ||
                            letra.equals("c") && impacto.equals("S"))) {
                    // && binds tighter than ||, so with tipo "C" the value "2" is always refused
                    // for a and b, but for c only when impacto is "S"; e.g. letter c with impacto
                    // "N" passes.
                    err_list.add_msg(new CHValid_Msg("norm_" + letra, "Alínea " + letra + ") - Neste caso não pode ser N/A"));
                }
            }

        }

        return err_list;
    }
}
