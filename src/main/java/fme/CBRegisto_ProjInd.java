/*
 * Binds the industrial project page fields under the record tag Proj and validates them in three
 * steps. The constructor fills Campos only when the ProjInd page exists. on_xml adds extra XML for
 * the end date and the three table-backed combos, and on_update hands start date, end date or
 * cruzeiro year changes to CBData.on_update_proj_ind. The validar methods add to a given error
 * group or a new one and return it for chaining.
 */
package fme;

import java.util.Date;

class CBRegisto_ProjInd
	extends CBRegisto
{
	public String getPagina() { return pag; }
	
	Frame_ProjInd	PAG = null;
	String			pag = "ProjInd";
	
	CBRegisto_ProjInd()
	{
		tag = "Proj";
		PAG = (Frame_ProjInd) fmeFrame.Paginas.getPage(pag);
		// Without the page, the record stays unstarted with no fields.
		if (PAG == null) return;
		started = true;

		Campos.add( new CHCampo_Text("designacao", PAG.getJTextField_Designacao(), null) );
		Campos.add( new CHCampo_Combo("tipologia", CTabelas.Tipologia, PAG.getJComboBox_Tipologia(), this) );
		Campos.add( new CHCampo_Combo("natureza", CTabelas.Natureza, PAG.getJComboBox_Natureza(), this) );
		Campos.add( new CHCampo_Combo("sector", CTabelas.Sectores, PAG.getJComboBox_Sector(), this) );
		
		Campos.add( new CHCampo_Text("data_inicio", PAG.getJTextField_Inicio(), CFLib.VLD_DATA, this) );
		Campos.add( new CHCampo_Text("data_fim", PAG.getJTextField_Fim(), CFLib.VLD_DATA, this) );
		Campos.add( new CHCampo_Text("ano_cruz", PAG.getJTextField_AnoCruzeiro(), CFLib.VLD_ANO, this) );
		Campos.add( new CHCampo_Text("ano_conc", PAG.getJTextField_AnoFimProj(), CFLib.VLD_ANO, this) );
		
		Campos.add( new CHCampo_Text("investimento", PAG.getJTextField_InvTotal(), CFLib.VLD_VALOR_S) );
		Campos.add( new CHCampo_Text("elegivel", PAG.getJTextField_InvEleg(), CFLib.VLD_VALOR_S) );

		// The ISO group adds its Sim checkbox before its Não checkbox, with the clear checkbox
		// kept in dummy.
		String opt2[] = { "1", "0" };
		
		CHCampo_Opt	tem_iso = new CHCampo_Opt("tem_iso", opt2, this);
		tem_iso .addComponent( PAG.getJCheckBox_TemIso14_Sim() );
		tem_iso .addComponent( PAG.getJCheckBox_TemIso14_Nao() );
		tem_iso .dummy = PAG.jCheckBox_TemIso14_Clear;
		Campos.add( tem_iso );
	}
	
	String on_xml(String tag)
	{
		// data_fim yields ano_base from CBData.anoInd instead of its own value; each combo is
		// encoded through the same table used to build it, and other tags give an empty string.
		if (tag.equals("data_fim")) return _lib.xml_encode("ano_base", Integer.toString(CBData.anoInd));
		if (tag.equals("tipologia")) return on_xml_d(tag, CTabelas.Tipologia);
		if (tag.equals("natureza")) return on_xml_d(tag, CTabelas.Natureza);
		if (tag.equals("sector")) return on_xml_d(tag, CTabelas.Sectores);
		return "";
	}
	
	void on_update(String tag)
	{
		if (tag.equals("tipologia") || tag.equals("sector"))
		{
			String tip = getByName("tipologia").v;
			String sec = getByName("sector").v;
			CTabelas.Tipologia.lookup(0, tip, 2);
			CTabelas.Sectores.lookup(0, sec, 4);
		}
		
		if (tag.equals("tem_iso"));
		
		// The end-of-operation year is not among the triggers.
		if (tag.equals("data_inicio") || tag.equals("data_fim") || tag.equals("ano_cruz"))
			CBData.on_update_proj_ind();
	}
	
	CHValid_Grp validar_1(CHValid_Grp err_list, String txt)
	{
		if (err_list == null) err_list = new CHValid_Grp(this, txt);
		if (getByName("designacao").isEmpty()    ) err_list.add_msg( new CHValid_Msg("designacao", "Designação - %o") );
		if (getByName("tipologia").isEmpty()     ) err_list.add_msg( new CHValid_Msg("tipologia",  "Tipologia - %o") );
		if (getByName("natureza").isEmpty()      ) err_list.add_msg( new CHValid_Msg("natureza",   "Natureza - %o") );
		if (getByName("sector").isEmpty()        ) err_list.add_msg( new CHValid_Msg("sector",     "Fileira - %o") );
		return err_list;
	}
	
	CHValid_Grp validar_2(CHValid_Grp err_list, String txt)
	{
		// Only the investment dates are checked here; unlike the agricultural page, the cruzeiro
		// and termination years are neither required nor range-checked.
		if (err_list == null) err_list = new CHValid_Grp(this, txt);
		if (getByName("data_inicio").isEmpty()   ) err_list.add_msg( new CHValid_Msg("data_inicio", "Data de Início do Investimento - %o") );
		if (getByName("data_fim").isEmpty()      ) err_list.add_msg( new CHValid_Msg("data_fim", "Data de Fim do Investimento - %o") );
		
		Date data_inicio = CFType_Data.parse_date( getByName("data_inicio").v );
		Date data_fim = CFType_Data.parse_date( getByName("data_fim").v );
		Date min_inv = CFType_Data.parse_date( "2007-01-01" );
		Date min_cruz = CFType_Data.parse_date( "2008-01-01" );
		
		// Range checks run only when the dates they compare are non-null. A start of 2006-12-31 is
		// rejected and 2007-01-01 passes, and an end equal to the start passes because before is
		// strict.
		if (data_inicio != null && data_inicio.before(min_inv)) err_list.add_msg( new CHValid_Msg("data_inicio", "Início do Investimento não pode ser anterior a 2007") );
		if (data_inicio != null && data_fim != null && data_fim.before(data_inicio)) err_list.add_msg( new CHValid_Msg("data_fim", "Conclusão do Investimento não pode ser anterior ao Início") );
		
		return err_list;
	}
	
	CHValid_Grp validar_3(CHValid_Grp err_list, String txt)
	{
		if (err_list == null) err_list = new CHValid_Grp(this, txt);
		if (getByName("tem_iso").isEmpty()  ) err_list.add_msg( new CHValid_Msg("tem_iso", "Certificação NP EN ISO 14001:2004 - %o") );
		return err_list;
	}
}
