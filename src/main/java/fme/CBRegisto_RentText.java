/*
 * Holds the free-text fundament field of a Frame_RentAgr2 page named by the caller, and registers
 * itself on that page. Validation rejects only text longer than 10000 characters; an empty text
 * passes.
 */
package fme;

class CBRegisto_RentText extends CBRegisto {
    
    public String getPagina() {
        return pag;
    }
    
    Frame_RentAgr2 PAG = null;
    String pag = null;
    
    CBRegisto_RentText(String pag, String tag) {
        super();
        this.tag = tag;
        this.pag = pag;
        
        PAG = (Frame_RentAgr2) fmeFrame.Paginas.getPage(pag);
        if (PAG==null) return;
        // The page keeps a reference back to this record; this is set only when the page lookup
        // succeeded.
        PAG.CBData_RentText = this;
        started=true;
                
        Campos.add(new CHCampo_TextArea("fundament", PAG.getJTextArea_Fundam(), this));
    }
    
    CHValid_Grp validar(CHValid_Grp err_list, String err_text) {
        if (err_list==null) err_list = new CHValid_Grp(this, err_text);
        
        if (!getByName("fundament").isEmpty() && getByName("fundament").v.length()>10000) {
            err_list.add_msg(new CHValid_Msg("fundament", "Texto demasiado extenso. Por favor, abrevie até 10000 caracteres."));
        }
        
        return err_list;
    }
}
