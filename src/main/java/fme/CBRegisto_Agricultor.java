/*
 * Binds the farmer fields of the VariosAgro page to named fields of this record and checks them in
 * three validation passes. The constructor wires each checkbox group or text box into Campos,
 * which getByName then reads during validation. Each validator appends messages to a CHValid_Grp,
 * creating it when passed null, so callers can chain the passes on one list. Validation reads PAG,
 * so it relies on the constructor having found the page.
 */
package fme;

import java.util.Calendar;

class CBRegisto_Agricultor extends CBRegisto
{
	@Override
	public String getPagina() {
		return pag;
	}
	
	Frame_VariosAgro PAG = null;
	String pag = "VariosAgro";
	
	CBRegisto_Agricultor()
	{
		tag = "Agricultor";
		PAG = (Frame_VariosAgro)fmeFrame.Paginas.getPage(pag);
		// Without the page, no fields are added and started stays false.
		if (PAG == null) return;
		started = true;

		// chk1 lists the single value 1 for one-box fields, and chk2 lists 1 and 0 for the two-box
		// groups below.
		String []chk1 = {"1"};
		String []chk2 = {"1","0"};
	
		CHCampo_Opt sexo = new CHCampo_Opt("sexo", chk2, this);
	
		sexo.addComponent(PAG.getJCheckBox_Sexo_M());
		sexo.addComponent(PAG.getJCheckBox_Sexo_F());
		sexo.dummy = PAG.jCheckBox_Sexo_Clear;
	
		Campos.add(sexo);
		Campos.add(new CHCampo_Text("data_nasc", PAG.getJTextField_Nasceu(), CFLib.VLD_DATA, this));
		
		CHCampo_Opt rend = new CHCampo_Opt("rendimento", chk2, this);
		
		rend.addComponent(PAG.getJCheckBox_Rend_Mais());
		rend.addComponent(PAG.getJCheckBox_Rend_Menos());
		rend.dummy = PAG.jCheckBox_Rend_Clear;
		
		Campos.add(rend);
		Campos.add(new CHCampo_Text("tempo_antes", PAG.getJTextField_TempAntes(),CFLib.VLD_INT, this));
		Campos.add(new CHCampo_Text("tempo_depois", PAG.getJTextField_TempDepois(),CFLib.VLD_INT, this));
		
		CHCampo_Opt tr = new CHCampo_Opt("tem_resp", chk2, this);
		
		tr.addComponent(PAG.getJCheckBox_Difere_Sim());
		tr.addComponent(PAG.getJCheckBox_Difere_Nao());
		tr.dummy = PAG.jCheckBox_Difere_Clear;
		
		Campos.add(tr);
		Campos.add(new CHCampo_Text("resp_nome", PAG.getJTextField_RespNome(),null));
		Campos.add(new CHCampo_Text("resp_funcao", PAG.getJTextField_RespFunc(),null));
		Campos.add(new CHCampo_Text("resp_telefone", PAG.getJTextField_RespMovel(),null, this));
		Campos.add(new CHCampo_Text("resp_email", PAG.getJTextField_RespEMail(),CFLib.VLD_EMAIL, this));
		
		// The three qualification boxes are separate fields sharing one dummy box. validar_3
		// requires only that at least one of them is set.
		CHCampo_Opt qual1 = new CHCampo_Opt("curso_sup", chk1, this);
		
		qual1.addComponent(PAG.getJCheckBox_Qual1());
		qual1.dummy = PAG.jCheckBox_Qual_Clear;
		
		Campos.add(qual1);
		
		CHCampo_Opt qual2 = new CHCampo_Opt("empr_agro", chk1, this);
		
		qual2.addComponent(PAG.getJCheckBox_Qual2());
		qual2.dummy = PAG.jCheckBox_Qual_Clear;
				
		Campos.add(qual2);
		
		CHCampo_Opt qual3 = new CHCampo_Opt("nao_tem", chk1, this);
		
		qual3.addComponent(PAG.getJCheckBox_Qual3());
		qual3.dummy = PAG.jCheckBox_Qual_Clear;
		
		Campos.add(qual3);
		
		CHCampo_Opt contab = new CHCampo_Opt("contab",chk2, this);
		
		contab.addComponent(PAG.getJCheckBox_Contab_Sim());
		contab.addComponent(PAG.getJCheckBox_Contab_Nao());
		contab.dummy = PAG.jCheckBox_Contab_Clear;
		
		Campos.add(contab);
	}
	
	@Override
	void on_update(String tag)
	{
		if (tag.equals("curso_sup"))
		{
		}
		else if (tag.equals("form_prof"))
		{
		}
		else if (tag.equals("empr_agro"))
		{
		}
	}
	
	CHValid_Grp validar_1(CHValid_Grp err_list, String err_text)
	{
		if (err_list == null) err_list = new CHValid_Grp(this, err_text);

		// The message names the farmer or the responsible person depending on PAG.individual.
		if (getByName("sexo").isEmpty()) err_list.add_msg(new CHValid_Msg("sexo", (PAG.individual ? "Género do Agricultor - %o" : "Género do Responsável - %o") ));
		if (getByName("data_nasc").isEmpty())
			err_list.add_msg(new CHValid_Msg("data_nasc", "Data de Nascimento - %o"));
		else {
			// Age is the year difference, less one if this year's birthday is still ahead. For
			// example, someone born in December and checked in June 24 years later gives 24 at
			// first; the birthday shifted forward falls after today, so the age becomes 23.
			Calendar hoje = Calendar.getInstance();
			Calendar nasceu= Calendar.getInstance();
			nasceu.setTime(CFType_Data.parse_date(getByName("data_nasc").v));
			int idade = hoje.get(Calendar.YEAR) - nasceu.get(Calendar.YEAR);
			nasceu.add(Calendar.YEAR, idade);       // verificar se fez anos este ano
			if (hoje.before(nasceu)) idade--;
			// Ages below 18 or above 108 are rejected, reported on the same field as a missing
			// date.
			if (idade < 18 || idade > 108) err_list.add_msg(new CHValid_Msg("data_nasc",  "A idade deve ser razoável, a partir de 18 anos"));
		}
		if (getByName("rendimento").isEmpty()) err_list.add_msg(new CHValid_Msg("rendimento", "Rendimentos obtidos na exploração - %o"));
		// tempo_antes may be left empty, but tempo_depois is required. Either one is rejected
		// above 365.
		if (!getByName("tempo_antes").isEmpty() && getByName("tempo_antes").valueAsDouble() > 365) err_list.add_msg(new CHValid_Msg("tempo_antes", "Antes do Investimento - Obviamente exagerado"));
		if (getByName("tempo_depois").isEmpty())
			err_list.add_msg(new CHValid_Msg("tempo_depois", "Depois do Investimento - %o"));
		else if (getByName("tempo_depois").valueAsDouble() > 365) err_list.add_msg(new CHValid_Msg("tempo_depois", "Depois do Investimento - Obviamente exagerado"));
		
		return err_list;
	}
	
	/**
	 * Name and role are required only when tem_resp holds 1. Phone and email are not checked in
	 * this pass.
	 */
	CHValid_Grp validar_2(CHValid_Grp err_list, String err_text)
	{
		if (err_list == null) err_list = new CHValid_Grp(this, err_text);
		if (getByName("tem_resp").isEmpty())
			err_list.add_msg(new CHValid_Msg("tem_resp", "Responsável pela Exploração diferente - %o"));
		else
		{
			if (getByName("tem_resp").v.equals("1"))
			{
				if (getByName("resp_nome").isEmpty()) err_list.add_msg(new CHValid_Msg("resp_nome", "Nome do Responsável pela Exploração - %o"));
				if (getByName("resp_funcao").isEmpty()) err_list.add_msg(new CHValid_Msg("resp_funcao", "Função do Responsável pela Exploração - %o"));
			}
		}
		return err_list;
	}
	
	CHValid_Grp validar_3(CHValid_Grp err_list, String err_text)
	{
		if (err_list == null) err_list = new CHValid_Grp(this, err_text);

		// A single message, attached to curso_sup, is raised only when none of the three boxes is
		// ticked.
		if (getByName("curso_sup").isEmpty() && getByName("empr_agro").isEmpty() && getByName("nao_tem").isEmpty())
		{
			err_list.add_msg(new CHValid_Msg("curso_sup", "Qualificação - %o"));
		}
		
		if (getByName("contab").isEmpty()) err_list.add_msg(new CHValid_Msg("contab", "Contabilidade - %o"));
		
		return err_list;
	}
}
