/*
 * Binds the agricultural project page fields and validates them in three steps: identification,
 * dates and years, and tree-cutting answers. The constructor fills Campos only when the ProjAgr
 * page exists. on_xml supplies extra XML for two field tags, and on_update hands changes to the
 * start date, end date or cruzeiro year to CBData.on_update_proj_agr. Each validar method reuses
 * the error group it is given or creates one, so callers can chain them into a single list.
 */
package fme;

import java.util.Date;

class CBRegisto_ProjAgr extends CBRegisto
{
	public String getPagina() { return pag; }

	Frame_ProjAgr	PAG = null;
	String			pag = "ProjAgr";

	CBRegisto_ProjAgr()
	{
		tag = "ProjAgr";
		PAG = (Frame_ProjAgr) fmeFrame.Paginas.getPage(pag);
		if (PAG == null) return;
		started = true;
		
		Campos.add( new CHCampo_Text("designacao", PAG.getJTextField_Designacao(), null) );
		Campos.add( new CHCampo_Combo("natureza", CTabelas.Natureza, PAG.getJComboBox_Natureza(), this) );
		
		Campos.add( new CHCampo_Text("data_inicio", PAG.getJTextField_Inicio(), CFLib.VLD_DATA, this) );
		Campos.add( new CHCampo_Text("data_fim", PAG.getJTextField_Fim(), CFLib.VLD_DATA, this) );
		Campos.add( new CHCampo_Text("ano_cruz", PAG.getJTextField_AnoCruzeiro(), CFLib.VLD_ANO, this) );
		Campos.add( new CHCampo_Text("ano_conc", PAG.getJTextField_AnoFimProj(), CFLib.VLD_ANO, this) );
		
		Campos.add( new CHCampo_Text("investimento", PAG.getJTextField_InvTotal(), CFLib.VLD_VALOR_S) );
		Campos.add( new CHCampo_Text("elegivel", PAG.getJTextField_InvEleg(), CFLib.VLD_VALOR_S) );

		// Each yes/no group below adds its Sim checkbox before its Não checkbox, with a third
		// clear checkbox kept in dummy.
		String chk2[] = { "1", "0" };
		
		CHCampo_Opt	fil_est = new CHCampo_Opt("fil_est", chk2, this);
		fil_est .addComponent( PAG.getJCheckBox_Fileira_Sim() );
		fil_est .addComponent( PAG.getJCheckBox_Fileira_Nao() );
		fil_est .dummy = PAG.jCheckBox_Fileira_Clear;
		Campos.add( fil_est );

		CHCampo_Opt	assocOP = new CHCampo_Opt("associado_OP", chk2, this);
		assocOP .addComponent( PAG.getJCheckBox_AssocOP_Sim() );
		assocOP .addComponent( PAG.getJCheckBox_AssocOP_Nao() );
		assocOP .dummy = PAG.jCheckBox_AssocOP_Clear;
		Campos.add( assocOP );

		CHCampo_Opt	cortOli = new CHCampo_Opt("corte_oliveiras", chk2, this);
		cortOli .addComponent( PAG.getJCheckBox_CortOli_Sim() );
		cortOli .addComponent( PAG.getJCheckBox_CortOli_Nao() );
		cortOli .dummy = PAG.jCheckBox_CortOli_Clear;
		Campos.add( cortOli );

		CHCampo_Opt	cortSob = new CHCampo_Opt("corte_sobr_azinh", chk2, this);
		cortSob .addComponent( PAG.getJCheckBox_CortSob_Sim() );
		cortSob .addComponent( PAG.getJCheckBox_CortSob_Nao() );
		cortSob .dummy = PAG.jCheckBox_CortSob_Clear;
		Campos.add( cortSob );
	}
	
	String on_xml(String tag)
	{
		// For data_fim the returned XML carries ano_base taken from CBData.anoAgr rather than the
		// field itself; natureza is encoded through the Natureza table, and other tags yield an
		// empty string.
		if (tag.equals("data_fim")) return
			_lib.xml_encode("ano_base", Integer.toString(CBData.anoAgr));
		if (tag.equals("natureza"))
			return on_xml_d(tag, CTabelas.Natureza);
		return "";
	}
	
	void on_update(String tag)
	{
		if (tag.equals("corte_oliveiras"));
		if (tag.equals("corte_sobr_azinh"));
		// Only these three fields drive the recalculation in CBData; the end-of-operation year
		// does not.
		if (tag.equals("data_inicio") || tag.equals("data_fim") || tag.equals("ano_cruz"))
			CBData.on_update_proj_agr();
	}
	
	CHValid_Grp validar_1(CHValid_Grp err_list, String txt)
	{
		if (err_list == null) err_list = new CHValid_Grp(this, txt);
		if (getByName("designacao").isEmpty()       ) err_list.add_msg( new CHValid_Msg("designacao",   "Designação - %o") );
		if (getByName("fil_est").isEmpty()          ) err_list.add_msg( new CHValid_Msg("fil_est",      "Fileiras de Actividade - %o") );
		if (getByName("associado_OP").isEmpty()     ) err_list.add_msg( new CHValid_Msg("associado_OP", "Exploração Hortícola / Frutícola - %o") );
		return err_list;
	}
	
	CHValid_Grp validar_2(CHValid_Grp err_list, String txt)
	{
		if (err_list == null) err_list = new CHValid_Grp(this, txt);
		if (getByName("data_inicio").isEmpty()      ) err_list.add_msg( new CHValid_Msg("data_inicio", "Data de Início do Investimento - %o") );
		if (getByName("data_fim").isEmpty()         ) err_list.add_msg( new CHValid_Msg("data_fim", "Data de Fim do Investimento - %o") );
		if (getByName("ano_cruz").isEmpty()         ) err_list.add_msg( new CHValid_Msg("ano_cruz", "Ano Cruzeiro - %o") );
		if (getByName("ano_conc").isEmpty()         ) err_list.add_msg( new CHValid_Msg("ano_conc", "Ano de Termo da Operação - %o") );
		
		// Dates are parsed from the field text, and every range check below runs only when each
		// date it compares is non-null.
		Date data_inicio = CFType_Data.parse_date( getByName("data_inicio").v );
		Date data_fim = CFType_Data.parse_date( getByName("data_fim").v );
		Date min_inv = CFType_Data.parse_date( "2007-01-01" );
		Date min_cruz = CFType_Data.parse_date( "2008-01-01" );
		
		// Years become 31 December of that year. Example: ano_cruz 2007 gives 2007-12-31, which is
		// before 2008-01-01, so it is rejected; 2008 passes.
		Date data_cruz = CFType_Data.parse_date( getByName("ano_cruz").v + "-12-31" );
		Date data_conc = CFType_Data.parse_date( getByName("ano_conc").v + "-12-31" );
		
		if (data_inicio != null && data_inicio.before(min_inv)) err_list.add_msg( new CHValid_Msg("data_inicio", "Início do Investimento não pode ser anterior a 2007") );
		if (data_inicio != null && data_fim != null && data_fim.before(data_inicio)) err_list.add_msg( new CHValid_Msg("data_fim", "Conclusão do Investimento não pode ser anterior ao Início") );
		if (data_cruz != null && data_cruz.before(min_cruz)) err_list.add_msg( new CHValid_Msg("ano_cruz", "Ano Cruzeiro não pode ser anterior a 2008") );
		// Because the cruzeiro year maps to 31 December, a year equal to the end date's year
		// passes: data_fim 2010-06-30 with ano_cruz 2010 is accepted, while ano_cruz 2009 is
		// rejected.
		if (data_fim != null && data_cruz != null && data_cruz.before(data_fim)) err_list.add_msg( new CHValid_Msg("ano_cruz", "Ano Cruzeiro não pode ser anterior ao Fim do Investimento") );
		// The termination year may equal the cruzeiro year, since both map to 31 December and
		// before is strict.
		if (data_cruz != null && data_conc != null && data_conc.before(data_cruz)) err_list.add_msg( new CHValid_Msg("ano_conc", "Ano de Termo não pode ser anterior ao Ano Cruzeiro") );

		return err_list;
	}
	
	CHValid_Grp validar_3(CHValid_Grp err_list, String txt)
	{
		if (err_list == null) err_list = new CHValid_Grp(this, txt);
		if (getByName("corte_oliveiras").isEmpty()  ) err_list.add_msg( new CHValid_Msg("corte_oliveiras",  "Corte de Oliveiras - %o") );
		if (getByName("corte_sobr_azinh").isEmpty() ) err_list.add_msg( new CHValid_Msg("corte_sobr_azinh", "Corte de Sobreiros, azinheiras - %o") );
		return err_list;
	}
}
