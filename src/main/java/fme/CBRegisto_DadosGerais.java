/*
 * Holds the application year and the data-use authorisation from the Promotor page. The year feeds
 * the shared project recalculation in CBData, and other records read it through
 * CBData.DadosGerais.
 */
package fme;

import java.util.Calendar;

class CBRegisto_DadosGerais extends CBRegisto
{
	@Override
	public String getPagina() {
		return pag;
	}
	
	Frame_Promotor PAG = null;
	String pag = "Promotor";
	
	CBRegisto_DadosGerais()
	{
		tag = "DadosGerais";
		PAG = (Frame_Promotor)fmeFrame.Paginas.getPage(pag);
		if (PAG == null) return;
		started = true;
		
		Campos.add(new CHCampo_Text("ano_cand",PAG.getjTextField_AnoCand(),CFLib.VLD_ANO_CAND,this));
		CHCampo_Opt aut = new CHCampo_Opt("aut_dados", new String[] {"1"}, this);
		aut.addComponent(PAG.getJCheckBox_Aut());
		Campos.add(aut);
	}
	/**
	 * Defaults the year to the current calendar year and calls on_update directly, so the
	 * recalculation runs just as it does for a user edit.
	 */
	void init()
	{
		getByName("ano_cand").setStringValue(Integer.toString(Calendar.getInstance().get(Calendar.YEAR)));
		on_update("ano_cand");
	}
	@Override
	void on_update(String tag)
	{
		if (tag.equals("ano_cand"))
		{
			CBData.on_update_proj_ind();
		}
	}
	CHValid_Grp validar(CHValid_Grp err_list, String err_text)
	{
		if (err_list == null) err_list = new CHValid_Grp(this, err_text);
		
		if (getByName("ano_cand").isEmpty())
			err_list.add_msg(new CHValid_Msg("ano_cand", "Ano de Candidatura - %o"));
		if (getByName("aut_dados").isEmpty())
			err_list.add_msg(new CHValid_Msg("aut_dados", "Autorização de utilização de dados - %o"));

		return err_list;
	}
}
