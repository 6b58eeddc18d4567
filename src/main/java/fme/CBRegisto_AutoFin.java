/*
 * Holds the self-financing fields of the Empresa page: an interim-balance choice with its date,
 * the last accounts year and three amounts. Changing the year or the interim choice triggers the
 * shared project recalculation in CBData. validar checks the interim date against the application
 * year from DadosGerais, the accounting start date from Promotor and the accounts year held here.
 */
package fme;

import java.util.Date;

class CBRegisto_AutoFin extends CBRegisto
{
	@Override
	public String getPagina() {
		return pag;
	}
	
	Frame_Empresa PAG = null;
	String pag = "Empresa";
	
	CBRegisto_AutoFin()
	{
		tag="AutoFin";
		PAG = (Frame_Empresa)fmeFrame.Paginas.getPage(pag);
		if (PAG == null) return;
		started = true;

		CHCampo_Opt opt_BI_ = new CHCampo_Opt("bal_intercalar", this);
		opt_BI_.setOptions("1","0");
		opt_BI_.addComponent(PAG.getJCheckBox_BI_Sim());
		opt_BI_.addComponent(PAG.getJCheckBox_BI_Nao());
		opt_BI_.dummy = PAG.jCheckBox_BI_Clear;
		Campos.add(opt_BI_);
		
		Campos.add(new CHCampo_Text("data_bi",PAG.getJTextField_DataBI(),CFLib.VLD_DATA,this));
		
		Campos.add(new CHCampo_Text("balanco",PAG.getJTextField_AnoBal(),CFLib.VLD_ANO,this));
		Campos.add(new CHCampo_Text("act_liq",PAG.getJTextField_Activo(),CFLib.VLD_VALOR_S));
		Campos.add(new CHCampo_Text("cap_prop",PAG.getJTextField_CapProp(),CFLib.VLD_VALOR_S));
		Campos.add(new CHCampo_Text("suprim",PAG.getJTextField_Sup(),CFLib.VLD_VALOR_S));
	}
	
	@Override
	void on_update(String tag)
	{
		if (tag.equals("balanco") || tag.equals("bal_intercalar"))
		{
			CBData.on_update_proj_ind();
			// Only the interim choice also switches the page state, passing true only when its
			// value is 1.
			if (tag.equals("bal_intercalar"))
				PAG.set_intercalar(getByName(tag).v.equals("1"));
		}
	}
	
	CHValid_Grp validar(CHValid_Grp err_list, String err_text)
	{
		if (err_list == null) err_list = new CHValid_Grp(this, err_text);

		// An empty application year becomes 0, which turns off the year check below.
		int ano_cand = CBData.DadosGerais.getByName("ano_cand").isEmpty() ? 0 : Integer.parseInt(CBData.DadosGerais.getByName("ano_cand").v);
		
		if (getByName("bal_intercalar").isEmpty())
		{
			err_list.add_msg(new CHValid_Msg("bal_intercalar", "Balanço Intercalar certificado por um ROC - %o"));
		}
		else
		{
			if (getByName("bal_intercalar").v.equals("1"))
			{
				if (getByName("data_bi").isEmpty())
				{
					err_list.add_msg(new CHValid_Msg("data_bi", "Data do Balanço Intercalar - %o"));
				}
				else
				{
					// The year comes from the first four characters, so the date text must start
					// with a four-digit year. For an application year N, years N and N-1 pass and
					// anything else warns.
					int ano_bali = Integer.parseInt(getByName("data_bi").v.substring(0,4));
					if (ano_cand > 0 && ano_bali != ano_cand && ano_bali != ano_cand - 1)
					{
						// These date checks add warnings, marked 'W', rather than plain messages,
						// and each is attached to data_bi.
						err_list.add_msg(new CHValid_Msg("data_bi", 'W', "Ano do Balanço Intercalar deve ser o mesmo ou o anterior ao de Candidatura (" + ano_cand + ")"));
					}
					if (!CBData.Promotor.getByName("data_ini_cont").isEmpty())
					{
						String data_ini_cont = CBData.Promotor.getByName("data_ini_cont").v;
						Date data_bali = CFType_Data.parse_date(getByName("data_bi").v);
						Date data_cont = CFType_Data.parse_date(data_ini_cont);
						if (data_bali.before(data_cont))
						{
							err_list.add_msg(new CHValid_Msg("data_bi", 'W', "Data do Balanço Intercalar não deve ser anterior ao início da contabilidade ("+data_ini_cont+")"));
						}
					}
					if (!getByName("balanco").isEmpty())
					{
						int balanco = Integer.parseInt(getByName("balanco").v);
						if (ano_bali < balanco)
						{
							err_list.add_msg(new CHValid_Msg("data_bi", 'W', "Ano do Balanço Intercalar não deve ser anterior ao ano das últimas contas"));
						}
					}
				}
			}
		}

		return err_list;
	}
}
