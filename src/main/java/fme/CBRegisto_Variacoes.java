/*
 * Registers two text fields, one from the "VariaProv" page and one from the "VariaCust" page, with
 * separate clear and validate methods for each. Both pages must be found: if either lookup is
 * null, the constructor returns before started is set and before any field is added.
 */
package fme;

class CBRegisto_Variacoes extends CBRegisto {
    
    CBRegisto_Variacoes() {
        super();
        tag = "Variacoes";
        Frame_VariaProv P1 = (Frame_VariaProv) fmeFrame.Paginas.getPage("VariaProv");
        if (P1==null) return;
        Frame_VariaCust P2 = (Frame_VariaCust) fmeFrame.Paginas.getPage("VariaCust");
        if (P2==null) return;
        started=true;
        Campos.add(new CHCampo_TextArea("txt_proveitos", P1.getJTextArea_Fundam(), this));
        Campos.add(new CHCampo_TextArea("txt_custos", P2.getJTextArea_Fundam(), this));
    }
    
    /**
     * Each clear method resets only its own field, so one page's text can be wiped without
     * touching the other's.
     */
    void clear_1() {
        getByName("txt_proveitos").clear();
    }
    
    void clear_2() {
        getByName("txt_custos").clear();
    }
    
    CHValid_Grp validar_txt_proveitos(CHValid_Grp err_list, String err_text) {
        // Reuses the caller's group when one is given, so messages from both validators can pile
        // up in a single list.
        if (err_list==null) err_list = new CHValid_Grp(this, err_text);
        
        // Because of the else-if, an empty text gets only the "missing" message and is never
        // length-checked, so each call adds at most one message.
        if (getByName("txt_proveitos").isEmpty()) err_list.add_msg(new CHValid_Msg("txt_proveitos", "Texto Descritivo - Necessita fundamentar os valores colocados"));
        else if (getByName("txt_proveitos").v.length()>10000) err_list.add_msg(new CHValid_Msg("txt_proveitos", "Texto demasiado extenso. Por favor, abrevie até 10000 caracteres."));
        
        return err_list;
    }
    
    CHValid_Grp validar_txt_custos(CHValid_Grp err_list, String err_text) {
        if (err_list==null) err_list = new CHValid_Grp(this, err_text);
        
        // The limit here is 32000, not the 10000 used for proveitos. A 15000-character text passes
        // this check but would fail the proveitos one.
        if (getByName("txt_custos").isEmpty()) err_list.add_msg(new CHValid_Msg("txt_custos", "Texto Descritivo - Necessita fundamentar os valores colocados"));
        else if (getByName("txt_custos").v.length()>32000) err_list.add_msg(new CHValid_Msg("txt_custos", "Texto demasiado extenso. Por favor, abrevie até 32000 caracteres."));
        
        return err_list;
    }
}
