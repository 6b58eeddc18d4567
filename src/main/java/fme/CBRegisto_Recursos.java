/*
 * Binds one text area from the "Recursos" page to a field named "txt_fundam" and checks its
 * length. If the page lookup returns null, the constructor stops before setting started or
 * registering the field.
 */
package fme;

class CBRegisto_Recursos extends CBRegisto {

    public String getPagina() {
        return pag;
    }
    Frame_Recursos PAG = null;
    String pag = "Recursos";

    CBRegisto_Recursos() {
        super();
        tag = "Recursos";

        PAG = (Frame_Recursos) fmeFrame.Paginas.getPage(pag);
        if (PAG == null) {
            return;
        }
        started = true;

        Campos.add(new CHCampo_TextArea("txt_fundam", PAG.getJTextArea_FundSit(), this));
    }

    CHValid_Grp validar(CHValid_Grp err_list, String err_text) {
        if (err_list == null) {
            err_list = new CHValid_Grp(this, err_text);
        }

        // The limit is strict: 10000 characters passes, and 10001 adds one message to the group.
        if (getByName("txt_fundam").v.length() > 10000) {
            err_list.add_msg(new CHValid_Msg("txt_fundam", "Texto demasiado extenso. Por favor, abrevie até 10000 caracteres."));
        }

        return err_list;
    }
}
