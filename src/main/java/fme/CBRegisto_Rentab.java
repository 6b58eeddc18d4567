/*
 * Binds the Rentab page's ano_cruz and fim_vida_util integer fields and its justification text to
 * the RentProj record. A change to ano_cruz triggers CBData's project-indicator update. validar
 * requires the justification and caps it at 10000 characters, while validar2 requires both years,
 * so the two checks can be reported under separate error groups.
 */
package fme;

class CBRegisto_Rentab extends CBRegisto {
    
    
    public String getPagina() {
        return pag;
    }
    
    Frame_Rentab PAG = null;
    String pag = "Rentab";
    
    CBRegisto_Rentab() {
        super();
        tag = "RentProj";
        PAG = (Frame_Rentab) fmeFrame.Paginas.getPage(pag);
        // Without the page, started stays false and the field list stays empty.
        if (PAG==null) return;
        started=true;
        
        Campos.add(new CHCampo_Text("ano_cruz", PAG.getJTextField_AnoCruz(), CFLib.VLD_INT, this));
        Campos.add(new CHCampo_Text("fim_vida_util", PAG.getJTextField_FimUtil(), CFLib.VLD_INT, this));
        Campos.add(new CHCampo_TextArea("txtRentProj", PAG.getJTextArea_FundVal(), this));
        
    }
       
    void on_update(String tag) {
        // Only edits to ano_cruz propagate; changes to fim_vida_util or the text trigger nothing
        // here.
        if (tag.equals("ano_cruz")) CBData.on_update_proj_ind();
    }
    
    CHValid_Grp validar(CHValid_Grp err_list, String err_text) {
        if (err_list==null) err_list = new CHValid_Grp(this, err_text);
        
        if (getByName("txtRentProj").isEmpty()) err_list.add_msg(new CHValid_Msg("txtRentProj", "Texto Descritivo - Necessita fundamentar os valores colocados"));
        else if (getByName("txtRentProj").v.length()>10000)  err_list.add_msg(new CHValid_Msg("txtRentProj", "Texto demasiado extenso. Por favor, abrevie até 10000 caracteres."));
        return err_list;
    }
    
    CHValid_Grp validar2(CHValid_Grp err_list, String err_text) {
        if (err_list==null) err_list = new CHValid_Grp(this, err_text);
        
        if (getByName("ano_cruz").isEmpty()) err_list.add_msg(new CHValid_Msg("ano_cruz", "Ano Cruzeiro da Operação - %o"));  
        if (getByName("fim_vida_util").isEmpty()) err_list.add_msg(new CHValid_Msg("fim_vida_util", "Ano do Fim da vida útil da operação - %o"));	
        return err_list;
    }
}
