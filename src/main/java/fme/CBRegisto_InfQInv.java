/*
 * Registers the free-text area of the QInvAgr page as field "inf_comp" and, on validation, flags
 * text longer than 10000 characters.
 */
package fme;

class CBRegisto_InfQInv extends CBRegisto {

    @Override
    public String getPagina() {
        return pag;
    }


    Frame_QInvAgr PAG = null;
    String pag = "QInvAgr";

    CBRegisto_InfQInv() {

        tag = "InfQInv";
        PAG = (Frame_QInvAgr) (fmeFrame.Paginas.getPage(pag));
        // Without the page, construction stops here, so started is not set to true and no field is
        // registered.
        if (PAG == null) {
            return;
        }
        started = true;

        Campos.add(new CHCampo_TextArea("inf_comp", PAG.getJTextArea_InfComp(), this));
    }

    CHValid_Grp validar(CHValid_Grp err_list, String err_text) {

        // A new group is made only when the caller passes none, so messages can accumulate in a
        // shared group.
        if (err_list == null) {
            err_list = new CHValid_Grp(this, err_text);
        }

        // Exactly 10000 characters still passes; 10001 adds the error.
        if (getByName("inf_comp").v.length() > 10000) {
            err_list.add_msg(new CHValid_Msg("inf_comp", "Texto demasiado extenso. Por favor, abrevie até 10000 caracteres."));
        }

        return err_list;
    }
}
