/*
 * Registers the PlanoForm page's text area as the field "adequacao" and validates it: the field is
 * required when CBData.Voluntaria is not empty, and it is limited to 10000 characters.
 */
package fme;

class CBRegisto_PlanoForm extends CBRegisto
{
	public String getPagina() { return pag; }
	
	Frame_PlanoForm	PAG = null;
	String			pag = "PlanoForm";
	
	CBRegisto_PlanoForm()
	{
		tag = "FormVolText";
		PAG = (Frame_PlanoForm) fmeFrame.Paginas.getPage(pag);
		// Without the page, no field is registered and started is not set here.
		if (PAG == null) return;
		started = true;
		
		Campos.add( new CHCampo_TextArea("adequacao", PAG.getJTextArea_Adequacao(), this) );
	}
	
	CHValid_Grp validar(CHValid_Grp err_list, String txt)
	{
		if (err_list == null) err_list = new CHValid_Grp(this, txt);
		if (!CBData.Voluntaria.isEmpty()) {
			if (getByName("adequacao").isEmpty()) err_list.add_msg( new CHValid_Msg("adequacao", "Adequação da formação - Necessário para a análise da candidatura") );
		}
		// This length check runs even when Voluntaria is empty.
		if (getByName("adequacao").v.length() > 10000) 
			err_list.add_msg( new CHValid_Msg("adequacao", "Texto demasiado extenso. Por favor, abrevie até 10000 caracteres.") );
		return err_list;
	}
}
