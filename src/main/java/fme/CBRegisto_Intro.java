/*
 * Serves any Frame_Intro page: the caller passes the page key and tag. The constructor links
 * itself to the page as CBData_Intro and registers the page's single text area as field txt.
 * validar requires that text and caps it at 10000 characters.
 */
package fme;

/**
 * Texto Introdutório
 */
class CBRegisto_Intro extends CBRegisto {

    @Override
    public String getPagina() {
        return pag;
    }


    Frame_Intro PAG = null;
    String pag = null;

    CBRegisto_Intro(String pag, String tag) {

        this.pag = pag;
        this.tag = tag;
        PAG = (Frame_Intro) (fmeFrame.Paginas.getPage(pag));
        if (PAG == null) {
            // Without the page, no link is made, no field is registered and started is not set.
            return;
        }

        PAG.CBData_Intro = this; 	// Associar dados
        started = true;

        Campos.add(new CHCampo_TextArea("txt", PAG.getJTextArea_Intro(), this));
    }

    CHValid_Grp validar(CHValid_Grp err_list, String err_text) {

        if (err_list == null) {
            err_list = new CHValid_Grp(this, err_text);
        }

        // The length is checked only when the text is non-empty, so at most one message is added.
        if (getByName("txt").isEmpty()) {

            err_list.add_msg(new CHValid_Msg("txt", "Texto Descritivo - Necessário para a análise da candidatura"));
        } else if (getByName("txt").v.length() > 10000) {
            err_list.add_msg(new CHValid_Msg("txt", "Texto demasiado extenso. Por favor, abrevie até 10000 caracteres."));
        }

        return err_list;
    }
}
