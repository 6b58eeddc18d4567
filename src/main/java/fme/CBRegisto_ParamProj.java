/*
 * Binds the fields of the Empresa page to named values and checks them in two validation steps.
 * The constructor looks the page up and, only if it is found, marks the record started and
 * registers option groups and value text fields in Campos. on_update keeps the page's pme flag in
 * step with the dimension choice and clears the partner questions while that flag is set.
 * validar_1 and validar_2 each add messages to the error group they are given, or to a new one,
 * and return it.
 */
package fme;

class CBRegisto_ParamProj extends CBRegisto
{
	public String getPagina() { return pag; }
	
	Frame_Empresa	PAG = null;
	String			pag = "Empresa";
	
	CBRegisto_ParamProj()
	{
		tag = "ParamProj";
		// If the page is not registered, the constructor returns early, leaving started false and
		// Campos empty.
		PAG = (Frame_Empresa) fmeFrame.Paginas.getPage(pag);
		if (PAG == null) return;
		started = true;

		String opt1[] = { "1" };
		String opt2[] = { "1", "0" };
		String opt4[] = { "1", "2", "3", "4" };
		
		CHCampo_Opt	vis = new CHCampo_Opt("visto", opt1, this);
		vis .addComponent( PAG.getJCheckBox_Visto() );
		Campos.add( vis );
		
		// Four checkboxes share one value through the four-entry option list; value 4 is the one
		// that on_update and validar_2 treat as not PME.
		CHCampo_Opt	dim = new CHCampo_Opt("dimensao", opt4, this);
		dim .addComponent( PAG.getJCheckBox_Micro() );
		dim .addComponent( PAG.getJCheckBox_Pequena() );
		dim .addComponent( PAG.getJCheckBox_Media() );
		dim .addComponent( PAG.getJCheckBox_NaoPME() );
		dim .dummy = PAG.jCheckBox_Dimensao_Clear;
		Campos.add( dim );
		
		CHCampo_Opt	crt = new CHCampo_Opt("cert_pme", opt1, this);
		crt .addComponent( PAG.getJCheckBox_CertPME() );
		Campos.add( crt );

		Campos.add( new CHCampo_Text("n_uta",    PAG.getJTextField_nUTAs_PME(), CFLib.VLD_VALOR, this) );
		Campos.add( new CHCampo_Text("activo",   PAG.getJTextField_Activo_PME(), CFLib.VLD_VALOR, this) );
		Campos.add( new CHCampo_Text("vol_neg",  PAG.getJTextField_VolNeg_PME(), CFLib.VLD_VALOR, this) );
		
		CHCampo_Opt	soc = new CHCampo_Opt("mais_socios", opt2, this);
		soc .addComponent( PAG.getJCheckBox_Socios_Sim() );
		soc .addComponent( PAG.getJCheckBox_Socios_Nao() );
		soc .dummy = PAG.jCheckBox_Socios_Clear;
		Campos.add( soc );
		
		CHCampo_Opt	par = new CHCampo_Opt("mais_part", opt2, this);
		par .addComponent( PAG.getJCheckBox_Part_Sim() );
		par .addComponent( PAG.getJCheckBox_Part_Nao() );
		par .dummy = PAG.jCheckBox_Part_Clear;
		Campos.add( par );
	} // CBRegisto_ParamProj
	
	void on_update(String tag)
	{
		if (tag.equals("dimensao")) {
			// Example: choosing value 2 calls set_pme(true), and choosing 4 calls set_pme(false).
			PAG.set_pme( !getByName("dimensao").v.equals("4") );
		}
		// This runs after every update, not only dimension changes, so while pme is set the sócios
		// and participadas answers stay cleared.
		if (PAG.pme) {
			getByName("mais_socios").clear();
			getByName("mais_part"). clear();
		}
	}
	
	CHValid_Grp validar_1(CHValid_Grp err_list, String txt)
	{
		if (err_list == null) err_list = new CHValid_Grp(this, txt);
		if (getByName("visto").isEmpty()) err_list.add_msg( new CHValid_Msg("visto", "Declaração - %o") );
		return err_list;
	}
	
	CHValid_Grp validar_2(CHValid_Grp err_list, String txt)
	{
		if (err_list == null) err_list = new CHValid_Grp(this, txt);
		if (getByName("dimensao").isEmpty()) err_list.add_msg( new CHValid_Msg("dimensao", "Dimensão da Empresa - %o") );
		// Any dimension other than 4, including none, requires the PME certification instead of
		// the sócios and participadas answers.
		if (getByName("dimensao").v.equals("4"))
		{
			if (getByName("mais_socios").isEmpty()) err_list.add_msg( new CHValid_Msg("mais_socios", "Sócios Indicados - %o") );
			if (getByName("mais_part"). isEmpty()) err_list.add_msg( new CHValid_Msg("mais_part", "Participadas Indicadas - %o") );
		}
		else
		{
			if (getByName("cert_pme").isEmpty()   ) err_list.add_msg( new CHValid_Msg("cert_pme", "Certificação PME - %o") );
		}
		
		return err_list;
	}
}
