/*
 * Keeps the whole application form as static state: one handler per page section, the settings
 * read from each hconfig block, the header references and the dirty and reading flags. The
 * constructor builds every handler, passing earlier ones into later ones, and appends most of them
 * to registos through reg; only then does it set pronto, which the year, total and document hooks
 * check first. Year limits for the projection tables come from date fields and are cached as keys
 * in the lim_ strings, so tables are reset only when years or ambito change. Opening a file runs
 * before_open, then the XML values, then after_open.
 */
package fme;

import java.io.File;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

//=======================================================================================================================
// Dados da candidatura: todos os registos e tabelas (um por secção de página), parâmetros da configuração
// (hconfig) e as contas que ligam as páginas entre si.
//=======================================================================================================================
@SuppressWarnings({ "rawtypes", "unchecked" })
class CBData
{
	//------------------------------------------------------------------------------------------------ páginas comuns
	static CBRegisto_Intro			Intro;
	static CBRegisto_Params			Params;
	static CBTabela_Grupo			Grupo;
	static CBRegisto_GParams		GParams;
	//----------------------------------------------------------------------------------------------------- promotor
	static CBRegisto_DadosGerais	DadosGerais;
	static CBRegisto_Promotor		Promotor;
	static CBTabela_PromCae			PromCae;
	static CBTabela_Socios			Socios;
	static CBTabela_Part			Part;
	static CBRegisto_ParamProj		ParamProj;
	static CBRegisto_AutoFin		AutoFin;
	static CBRegisto_ElegProm		ElegProm;
	static CBTabela_DemoRes			DemoRes;
	static CBTabela_Balanco			Balanco;
	//-------------------------------------------------------------------------------------------------- componente 1
	static CBRegisto_ProjAgr		ProjAgr;
	static CBTabela_LocalAgr		LocalAgr;
	static CBTabela_Parcelas		ParcelAgr;
	static CBTabela_Animais			Animais;
	static CBTabela_AniComp			AniComp;
	static CBTabela_AniAlim			AniAlim;
	static CBRegisto_Agricultor		Agricultor;
	static CBTabela_ComAgro			ComAgro;
	static CBTabela_ProdAgr			ProdAgr;
	static CBRegisto_InfProd		InfProd;
	static CBTabela_QInvAgr			QInvAgr;
	static CBRegisto_InfQInv		InfQInv;
	static CBTabela_RentAgr			RentAgr;
	static CBTabela_VendasAgr		VendasAgr;
	static CBTabela_SubsidAgr		SubsidAgr;
	static CBTabela_CustosAgr		CustosAgr;
	static CBTabela_MaoDeObra		MaoAgr;
	static CBTabela_RentAgr			RentGest;
	static CBTabela_VendasAgr		VendasGest;
	static CBTabela_SubsidAgr		SubsidGest;
	static CBTabela_CustosAgr		CustosGest;
	static CBTabela_MaoDeObra		MaoGest;
	static CBTabela_Financ			FinancAgr;
	static CBTabela_RestoAgr		RestoAgr;
	static CBRegisto_InfResto		InfResto;
	static CBRegisto_Texto_1		Texto1;
	static CBRegisto_Texto_2		Texto2;
	//-------------------------------------------------------------------------------------------------- componente 2
	static CBRegisto_ProjInd		ProjInd;
	static CBTabela_ProjCae			ProjCae;
	static CBTabela_LocalInd		LocalInd;
	static CBRegisto_ElegProj		ElegProj;
	static CBRegisto_ElegNorm		ElegNorm;
	static CBTabela_QInv			QInv;
	static CBTabela_Vendas			Vendas;
	static CBTabela_VariaProv		VariaProv;
	static CBTabela_VariaCust		VariaCust;
	static CBRegisto_Variacoes		Variacoes;
	static CBTabela_VendasProd		VendasProd;
	static CBTabela_PrestServ		PrestServ;
	static CBTabela_CMPC			CMPC;
	static CBRegisto_Rentab			Rentab;
	static CBTabela_PTrabalho		PTrabalho;
	static CBRegisto_Recursos		Recursos;
	static CBTabela_Permanente		Permanente;
	static CBTabela_Sazonal			Sazonal;
	static CBTabela_Formacao		Formacao;
	static CBTabela_Financ			FinancInd;
	//--------------------------------------------------------------------------------------------- jovem agricultor
	static CBRegisto_ExpJovem		ExpJovem;
	static CBTabela_LocJovem		LocJovem;
	static CBTabela_MaoJovem		MaoJovem;
	static CBTabela_SocJovem		SocJovem;
	static CBRegisto_QualJovem		QualJovem;
	static CBTabela_ConstrMF		ConstrMF;
	static CBTabela_CultPerm		CultPerm;
	static CBTabela_MaqEquip		MaqEquip;
	static CBTabela_EfectRep		EfectRep;
	static CBTabela_Animais			AniJovem;
	static CBTabela_AniComp			AniJComp;
	static CBTabela_Parcelas		PredJovem;
	static CBTabela_ProdJAgr		ProdJAgr;
	static CBTabela_ProdJTur		ProdJTur;
	static CBTabela_QIJovem			QIJovem;
	static CBTabela_RentAgr			RentJovem;
	static CBRegisto_RentText		RentJovTxt;
	static CBTabela_VendasAgr		VendasJAgr;
	static CBTabela_SubsidAgr		SubsidJAgr;
	static CBTabela_CustosAgr		CustosJAgr;
	static CBTabela_VendasAgr		VendasJTur;
	static CBTabela_CustosAgr		CustosJTur;
	static CBTabela_Financ			FinaJovem;
	static CBRegisto_PlanoForm		PlanoForm;
	static CBTabela_Voluntaria		Voluntaria;
	static CBTabela_Analise			Analise;
	static CBRegisto_InfComp		AnaText;
	//--------------------------------------------------------------------------------------------------- documentos
	static CBRegisto_Docs			Doc1, Doc2, Doc3, DocJ;
	//------------------------------------------------------------------------------------------------ ficheiro (IO)
	static Vector					registos	= new Vector();	// handlers da candidatura (sem Grupo nem GParams)
	static CBGrupo_Header			Header		= null;
	static XMLParser				xml_parser	= null;
	//----------------------------------------------------------------------------------------------------- cabeçalho
	static String	T			= "";		// referência provisória recebida no envio
	static String	T_subst		= "";		// referência da candidatura a substituir
	static String	exportado	= "";
	static String	vs_lida		= "";
	//--------------------------------------------------------------------------------------------------- configuração
	static String	server		= "localhost:8080";
	static String	pir			= "0";
	static String	medida		= "";
	static String	agrupamento	= "";
	static String	componente	= "";
	static String	isolada		= "fme";
	static String	cfg_param	= "cfp-param1.xml";
	// Stays null unless hconfig supplies cfg_grupo, because val returns the current value when a
	// key is absent.
	static String	cfg_grupo	= null;
	static String	ambito		= "";		// letras do âmbito: A agrícola, E agro-indústria, F fileira, J jovem, L LEADER
	// True only when the hconfig value for reconfig is exactly "1" after trimming.
	static boolean	reconfig	= false;
	//--------------------------------------------------------------------------------------------------------- estado
	static boolean	reading_xml	= false;
	static boolean	dirty		= false;
	// Base year last used for component 2 tables; -1 until on_update_proj_ind runs with pronto
	// set.
	static int		anoInd		= -1;
	// Same for component 1, set by on_update_proj_agr.
	static int		anoAgr		= -1;

	// While false, the on_update_proj_ and calc_dados_ hooks and docs return at once, so calls
	// made by handlers still under construction, when later fields are null, are ignored.
	private static boolean	pronto	= false;				// todos os registos criados
	// Keys of the limits last pushed to each group of tables. They start empty and every built key
	// holds a comma, so the first call after pronto always applies limits.
	private static String	lim_ind	= "", lim_agr = "", lim_jov = "", lim_dem = "";
	//===================================================================================================================
	CBData()
	//===================================================================================================================
	{	pronto = false;
		// A new vector, so building the data again does not keep the handlers of an earlier build.
		registos = new Vector();
		fmeFrame.Paginas.todas = true;		// os registos encontram as páginas de todas as configurações
		Header		= new CBGrupo_Header();
		xml_parser	= new XMLParser();
		//------------------------------------------------------------------------------------------------ comuns
		Intro		= reg(new CBRegisto_Intro("Intro", "Intro"));
		Params		= reg(new CBRegisto_Params());
		Grupo		= new CBTabela_Grupo();
		GParams		= new CBRegisto_GParams();
		//------------------------------------------------------------------------------------------------ promotor
		DadosGerais	= reg(new CBRegisto_DadosGerais());
		Promotor	= reg(new CBRegisto_Promotor());
		PromCae		= reg(new CBTabela_PromCae());
		Socios		= reg(new CBTabela_Socios());
		Part		= reg(new CBTabela_Part());
		ParamProj	= reg(new CBRegisto_ParamProj());
		AutoFin		= reg(new CBRegisto_AutoFin());
		ElegProm	= reg(new CBRegisto_ElegProm());
		DemoRes		= reg(new CBTabela_DemoRes());
		Balanco		= reg(new CBTabela_Balanco());
		//------------------------------------------------------------------------------------------------ componente 1
		ProjAgr		= reg(new CBRegisto_ProjAgr());
		LocalAgr	= reg(new CBTabela_LocalAgr());
		// Arguments are read from the fields at this point, so LocalAgr, Animais and RentAgr must
		// be built above the handlers that receive them; moving one below would pass null.
		ParcelAgr	= reg(new CBTabela_Parcelas("Exploracao", "Parcelas", CTabelas.EstabAgr, LocalAgr));
		Animais		= reg(new CBTabela_Animais("Animais", "Animais", CTabelas.EstabAgr));
		AniComp		= reg(new CBTabela_AniComp("Animais", "AniComp", CTabelas.EstabAgr, Animais));
		AniAlim		= reg(new CBTabela_AniAlim("Animais", "AniAlim"));
		Agricultor	= reg(new CBRegisto_Agricultor());
		ComAgro		= reg(new CBTabela_ComAgro());
		ProdAgr		= reg(new CBTabela_ProdAgr());
		InfProd		= reg(new CBRegisto_InfProd());
		QInvAgr		= reg(new CBTabela_QInvAgr());
		InfQInv		= reg(new CBRegisto_InfQInv());
		RentAgr		= reg(new CBTabela_RentAgr("RentAgr2", "RentAgr", CTabelas.RentAgr));
		// The RentText and Contas handlers are reachable only through registos, with no field of
		// their own.
		reg(new CBRegisto_RentText("RentAgr2", "RentText"));
		// The last argument is false for every farm table and true only for VendasJTur and
		// CustosJTur.
		VendasAgr	= reg(new CBTabela_VendasAgr("RentAgr1", "VendasAgr", CTabelas.EstabAgr, Animais, RentAgr, false));
		SubsidAgr	= reg(new CBTabela_SubsidAgr("RentAgr1", "SubsidAgr", CTabelas.EstabAgr, Animais, RentAgr, false));
		CustosAgr	= reg(new CBTabela_CustosAgr("RentAgr1", "CustosAgr", CTabelas.EstabAgr, Animais, RentAgr, false));
		MaoAgr		= reg(new CBTabela_MaoDeObra("RentAgr1", "MaoDeObra"));
		// Same construction as the RentAgr group, with RentGest as the table the others receive
		// and RentGest1 and RentGest2 as pages.
		RentGest	= reg(new CBTabela_RentAgr("RentGest2", "RentGest", CTabelas.RentGest));
		reg(new CBRegisto_RentText("RentGest2", "RentText"));
		VendasGest	= reg(new CBTabela_VendasAgr("RentGest1", "VendasGest", CTabelas.EstabAgr, Animais, RentGest, false));
		SubsidGest	= reg(new CBTabela_SubsidAgr("RentGest1", "SubsidGest", CTabelas.EstabAgr, Animais, RentGest, false));
		CustosGest	= reg(new CBTabela_CustosAgr("RentGest1", "CustosGest", CTabelas.EstabAgr, Animais, RentGest, false));
		MaoGest		= reg(new CBTabela_MaoDeObra("RentGest1", "MaoDeObra"));
		FinancAgr	= reg(new CBTabela_Financ("FinancAgr", "FinancAgr", CTabelas.FinancAgr));
		reg(new CBRegisto_Contas("FinancAgr", "Contas"));
		RestoAgr	= reg(new CBTabela_RestoAgr());
		InfResto	= reg(new CBRegisto_InfResto());
		Texto1		= reg(new CBRegisto_Texto_1("Texto1", "Texto1"));
		Texto2		= reg(new CBRegisto_Texto_2("Texto2", "Texto2"));
		//------------------------------------------------------------------------------------------------ componente 2
		ProjInd		= reg(new CBRegisto_ProjInd());
		ProjCae		= reg(new CBTabela_ProjCae());
		LocalInd	= reg(new CBTabela_LocalInd());
		ElegProj	= reg(new CBRegisto_ElegProj());
		ElegNorm	= reg(new CBRegisto_ElegNorm());
		QInv		= reg(new CBTabela_QInv());
		Vendas		= reg(new CBTabela_Vendas());
		VariaProv	= reg(new CBTabela_VariaProv());
		VariaCust	= reg(new CBTabela_VariaCust());
		Variacoes	= reg(new CBRegisto_Variacoes());
		VendasProd	= reg(new CBTabela_VendasProd());
		PrestServ	= reg(new CBTabela_PrestServ());
		CMPC		= reg(new CBTabela_CMPC());
		Rentab		= reg(new CBRegisto_Rentab());
		PTrabalho	= reg(new CBTabela_PTrabalho());
		Recursos	= reg(new CBRegisto_Recursos());
		Permanente	= reg(new CBTabela_Permanente());
		Sazonal		= reg(new CBTabela_Sazonal());
		Formacao	= reg(new CBTabela_Formacao());
		FinancInd	= reg(new CBTabela_Financ("FinancInd", "FinancInd", CTabelas.FinancInd));
		reg(new CBRegisto_Contas("FinancInd", "Contas"));
		//------------------------------------------------------------------------------------------- jovem agricultor
		ExpJovem	= reg(new CBRegisto_ExpJovem());
		LocJovem	= reg(new CBTabela_LocJovem());
		MaoJovem	= reg(new CBTabela_MaoJovem());
		SocJovem	= reg(new CBTabela_SocJovem());
		QualJovem	= reg(new CBRegisto_QualJovem());
		ConstrMF	= reg(new CBTabela_ConstrMF());
		CultPerm	= reg(new CBTabela_CultPerm());
		MaqEquip	= reg(new CBTabela_MaqEquip());
		EfectRep	= reg(new CBTabela_EfectRep());
		AniJovem	= reg(new CBTabela_Animais("AniJovem", "AniJovem", CTabelas.EstJovem));
		// AniJovem and LocJovem must already exist, since AniJComp and PredJovem receive them.
		AniJComp	= reg(new CBTabela_AniComp("AniJovem", "AniJComp", CTabelas.EstJovem, AniJovem));
		reg(new CBTabela_AniAlim("AniJovem", "AniAlim"));
		PredJovem	= reg(new CBTabela_Parcelas("PredJovem", "PredJovem", CTabelas.EstJovem, LocJovem));
		ProdJAgr	= reg(new CBTabela_ProdJAgr());
		ProdJTur	= reg(new CBTabela_ProdJTur());
		QIJovem		= reg(new CBTabela_QIJovem());
		// Built before the five tables of pages RentJAgr1 and RentJTur1, which receive it.
		RentJovem	= reg(new CBTabela_RentAgr("RentJovem2", "RentJovem", CTabelas.RentJovem));
		RentJovTxt	= reg(new CBRegisto_RentText("RentJovem2", "RentText"));
		VendasJAgr	= reg(new CBTabela_VendasAgr("RentJAgr1", "VendasJAgr", CTabelas.EstJovem, AniJovem, RentJovem, false));
		SubsidJAgr	= reg(new CBTabela_SubsidAgr("RentJAgr1", "SubsidJAgr", CTabelas.EstJovem, AniJovem, RentJovem, false));
		CustosJAgr	= reg(new CBTabela_CustosAgr("RentJAgr1", "CustosJAgr", CTabelas.EstJovem, AniJovem, RentJovem, false));
		VendasJTur	= reg(new CBTabela_VendasAgr("RentJTur1", "VendasJTur", CTabelas.EstJovem, AniJovem, RentJovem, true));
		CustosJTur	= reg(new CBTabela_CustosAgr("RentJTur1", "CustosJTur", CTabelas.EstJovem, AniJovem, RentJovem, true));
		FinaJovem	= reg(new CBTabela_Financ("FinaJovem", "FinaJovem", CTabelas.FinaJovem));
		reg(new CBRegisto_Contas("FinaJovem", "Contas"));
		PlanoForm	= reg(new CBRegisto_PlanoForm());
		Voluntaria	= reg(new CBTabela_Voluntaria());
		Analise		= reg(new CBTabela_Analise());
		AnaText		= reg(new CBRegisto_InfComp());
		//------------------------------------------------------------------------------------------------ documentos
		Doc1		= reg(new CBRegisto_Docs("Doc1", "Doc1", CTabelas.Doc1));
		Doc2		= reg(new CBRegisto_Docs("Doc2", "Doc2", CTabelas.Doc2));
		Doc3		= reg(new CBRegisto_Docs("Doc3", "Doc3", CTabelas.Doc3));
		DocJ		= reg(new CBRegisto_Docs("DocJ", "DocJ", CTabelas.DocJ));

		// Ends the all-configurations page lookup switched on above.
		fmeFrame.Paginas.todas = false;
		// Set before the calls below, which would otherwise return at once.
		pronto = true;
		//---------------------------------------------------------------- colunas que dependem do âmbito e dos anos
		if (QInvAgr.started) QInvAgr.on_update_colunas(Promotor.started && Promotor.PAG.mostra_iva);
		// First application of year limits to the new tables; both calls also run
		// on_update_demores.
		on_update_proj_ind();
		on_update_proj_agr();
	}
	//===================================================================================================================
	private static <T extends XMLDataHandler> T reg(T h)
	//===================================================================================================================
	{	registos.addElement(h);
		return h;
	}
	//===================================================================================================================
	static void hconfig()
		//	chamado no fim de cada <hconfig>; as chaves acumulam-se em CParseConfig.hconfig
	//===================================================================================================================
	{	HashMap h = CParseConfig.hconfig;
		medida		= val(h, "medida",		medida);
		pir			= val(h, "pir",			pir);
		agrupamento	= val(h, "agrupamento",	agrupamento);
		componente	= val(h, "componente",	componente);
		server		= val(h, "server",		server);
		isolada		= val(h, "isolada",		isolada);
		cfg_param	= val(h, "cfg_param",	cfg_param);
		cfg_grupo	= val(h, "cfg_grupo",	cfg_grupo);
		ambito		= val(h, "ambito",		ambito);
		reconfig	= val(h, "reconfig",	reconfig ? "1" : "0").equals("1");
	}
	private static String val(HashMap h, String k, String d)
	{	Object o = h.get(k);
		return o == null ? d : ((String)o).trim();
	}
	//===================================================================================================================
	static boolean no_ambito(String c)
		//	alguma das letras de c pertence ao âmbito do formulário? (vazio ou "*" = sempre)
	//===================================================================================================================
	{	if (c == null || c.trim().length() == 0 || c.trim().equals("*")) return true;
		for (int i = 0; i < c.length(); i++)
			if (Character.isLetter(c.charAt(i)) && ambito.indexOf(c.charAt(i)) >= 0) return true;
		return false;
	}
	//===================================================================================================================
	static void clear()
		//	limpa tudo: grupo, cabeçalho e candidatura (valores por omissão das páginas)
	//===================================================================================================================
	{	T = ""; T_subst = ""; exportado = ""; vs_lida = "";
		// Header references are cleared first; limpa(true) then clears every loaded page, Grupo
		// included.
		limpa(true);
		dirty = false;
		// The null check covers a call made before the constructor has assigned Grupo.
		if (Grupo != null) Grupo.dirty = false;
	}
	//===================================================================================================================
	static void clearCand()
		//	limpa só a candidatura (não o grupo, nem fmeMain.entrada/n_grupo/totais)
	//===================================================================================================================
	{	limpa(false);
		dirty = false;
	}
	private static void limpa(boolean grupo)
	{	for (int i = 0; i < fmeFrame.Load.size(); i++) {
			fmePagina p = (fmePagina)fmeFrame.Load.elementAt(i);
			if (grupo || !p.tag.equals("Grupo")) ((Pagina_Base)p.frame).clear_page();
		}
	}
	//===================================================================================================================
	static void setDirty()
	//===================================================================================================================
	{	if (!reading_xml) dirty = true;
	}
	//===================================================================================================================
	static void before_open()
	//===================================================================================================================
	{	reading_xml = true;
	}
	//===================================================================================================================
	static void after_open()
		//	refaz o que deriva dos dados lidos
	//===================================================================================================================
	{	reading_xml = false;
		on_update_proj_ind();
		on_update_proj_agr();
		calc_dados_proj_ind();
		calc_dados_proj_agr();
		calc_dados_pro_jovem();
		// Only started handlers are refreshed; a handler whose page was not found stays unstarted.
		if (LocalInd.started) CTabelas.EstabInd.refresh();
		if (LocalAgr.started) CTabelas.EstabAgr.refresh();
		if (LocJovem.started) CTabelas.EstJovem.refresh();
		if (SocJovem.started) CTabelas.SocJovem.refresh();
		if (ElegProm.started) ElegProm.refresh();
		if (ElegProj.started) ElegProj.refresh();
		if (ElegNorm.started) ElegNorm.refresh();
		if (ParcelAgr.started) ParcelAgr.on_refresh();
		if (PredJovem.started) PredJovem.on_refresh();
		set_findoc();			// todas as listas de documentos
		// Set last because reading_xml is already false, so the steps above may have called
		// setDirty.
		dirty = false;
	}
	//===================================================================================================================
	//	Anos dos quadros
	//===================================================================================================================
	private static int ano(CBRegisto r, String campo, int d)		// ano de "aaaa", "aaaa-mm" ou "aaaa-mm-dd"
	{	if (r == null || !r.started || r.getByName(campo) == null) return d;
		String v = r.getByName(campo).v;
		if (v == null || v.trim().length() < 4) return d;
		try {
			int a = Integer.parseInt(v.trim().substring(0, 4));
			return (a < 1900 || a > 2100) ? d : a;
		}
		catch (Exception e) {return d;}
	}
	private static int entre(int v, int min, int max)
	{	return Math.max(min, Math.min(v, max));
	}
	private static int ano_cand()
	{	return ano(DadosGerais, "ano_cand", CFLib.VLD_ANO_CAND.ano_inicial);
	}
	//===================================================================================================================
	static void on_update_proj_ind()
		//	componente 2: ano base = ano da candidatura; cruzeiro (Rentab ou ProjInd); anos do investimento
	//===================================================================================================================
	{	if (!pronto) return;
		int anoB = ano_cand();
		// Cruise year: Rentab wins over ProjInd, default nine years after anoB, then clamped.
		// Example with anoB 2015: Rentab blank and ProjInd "2030" gives 2030, clamped to 2024.
		int anoC = entre(ano(Rentab, "ano_cruz", ano(ProjInd, "ano_cruz", anoB + 9)), anoB, anoB + 9);
		int anoI = ano(ProjInd, "data_inicio", anoB);
		// Investment end is held between start and five years after it, e.g. data_inicio "2016-02"
		// and data_fim "2023" give anoI 2016 and anoF 2021.
		int anoF = entre(ano(ProjInd, "data_fim", anoI), anoI, anoI + 5);
		anoInd = anoB;
		// Key of every input the limits use, e.g. "2015,2024,2016,2021,AE"; tables are reset only
		// when it changes, and totals are recomputed right after.
		String k = anoB + "," + anoC + "," + anoI + "," + anoF + "," + ambito;
		if (!k.equals(lim_ind)) {
			lim_ind = k;
			CMPC.on_update_limites(anoB, anoC);
			VendasProd.on_update_limites(anoB, anoC);
			PrestServ.on_update_limites(anoB, anoC);
			VariaProv.on_update_limites(anoB, anoC);
			VariaCust.on_update_limites(anoB, anoC);
			FinancInd.on_update_limites(anoI, anoF);
			calc_dados_proj_ind();
		}
		// Called outside the key check because the demonstration tables keep their own key, which
		// also depends on the component 1 cruise year.
		on_update_demores();
	}
	//===================================================================================================================
	static void on_update_proj_agr()
		//	componente 1 (e jovem agricultor): ano base = ano da candidatura; cruzeiro do ProjAgr
	//===================================================================================================================
	{	if (!pronto) return;
		int anoB = ano_cand();
		// Only ProjAgr supplies the cruise year here, with the same clamp as component 2.
		int anoC = entre(ano(ProjAgr, "ano_cruz", anoB + 9), anoB, anoB + 9);
		int anoI = ano(ProjAgr, "data_inicio", anoB);
		int anoF = entre(ano(ProjAgr, "data_fim", anoI), anoI, anoI + 5);
		anoAgr = anoB;
		String k = anoB + "," + anoC + "," + anoI + "," + anoF + "," + ambito;
		if (!k.equals(lim_agr)) {
			lim_agr = k;
			VendasAgr.on_update_limites(anoB, anoC);
			SubsidAgr.on_update_limites(anoB, anoC);
			CustosAgr.on_update_limites(anoB, anoC);
			MaoAgr.on_update_limites(anoB, anoC);
			RentAgr.on_update_limites(anoB, anoC);
			VendasGest.on_update_limites(anoB, anoC);
			SubsidGest.on_update_limites(anoB, anoC);
			CustosGest.on_update_limites(anoB, anoC);
			MaoGest.on_update_limites(anoB, anoC);
			RentGest.on_update_limites(anoB, anoC);
			FinancAgr.on_update_limites(anoI, anoF);
			calc_dados_proj_agr();
		}
		// Young farmer tables always span ten years from anoB, six for financing, so their key
		// holds only anoB and ambito and ignores the ProjAgr dates.
		k = anoB + "," + ambito;
		if (!k.equals(lim_jov)) {
			lim_jov = k;
			ProdJAgr.on_update_limites(anoB, anoB + 9);
			ProdJTur.on_update_limites(anoB, anoB + 9);
			VendasJAgr.on_update_limites(anoB, anoB + 9);
			SubsidJAgr.on_update_limites(anoB, anoB + 9);
			CustosJAgr.on_update_limites(anoB, anoB + 9);
			VendasJTur.on_update_limites(anoB, anoB + 9);
			CustosJTur.on_update_limites(anoB, anoB + 9);
			MaoJovem.on_update_limites(anoB, anoB + 9);
			RentJovem.on_update_limites(anoB, anoB + 9);
			FinaJovem.on_update_limites(anoB, anoB + 5);
			calc_dados_pro_jovem();
		}
		on_update_demores();
	}
	private static void on_update_demores()		// 3 anos anteriores, intercalar e anos até ao cruzeiro
	{	int anoB = ano_cand();
		// Cruise year precedence is ProjAgr, then Rentab, then ProjInd, default anoB + 11 and
		// clamped to that. Example: anoB 2015, ProjAgr blank, Rentab "2022" gives 2022.
		int anoC = entre(ano(ProjAgr, "ano_cruz", ano(Rentab, "ano_cruz", ano(ProjInd, "ano_cruz", anoB + 11))), anoB, anoB + 11);
		// Intercalar counts only when AutoFin is started and bal_intercalar is "1"; being in the
		// key, toggling it rebuilds DemoRes even with unchanged years.
		boolean inter = AutoFin.started && AutoFin.getByName("bal_intercalar").v.equals("1");
		String k = anoB + "," + anoC + "," + inter;
		if (k.equals(lim_dem)) return;
		lim_dem = k;
		DemoRes.on_update_limites(anoB, inter, anoC);
		Balanco.on_update_limites(anoB);		// os mesmos três anos anteriores
	}
	//===================================================================================================================
	//	Totais dos quadros de investimento
	//===================================================================================================================
	static void calc_dados_proj_ind()
	//===================================================================================================================
	{	if (!pronto || !QInv.started) return;
		investimento(ProjInd, QInv);
		investimento(FinancInd, QInv);
	}
	//===================================================================================================================
	static void calc_dados_proj_agr()
	//===================================================================================================================
	{	if (!pronto || !QInvAgr.started) return;
		investimento(ProjAgr, QInvAgr);
		investimento(FinancAgr, QInvAgr);
	}
	//===================================================================================================================
	static void calc_dados_pro_jovem()
	//===================================================================================================================
	{	if (!pronto || !QIJovem.started) return;
		// Only the financing table receives totals for the young farmer.
		investimento(FinaJovem, QIJovem);
	}
	private static void investimento(CBRegisto r, CBTabela q)		// campos investimento / elegivel do projecto
	{	if (!r.started) return;
		r.getByName("investimento").setStringValue(_lib.to_number(q.getSum("montante")));
		r.getByName("elegivel").setStringValue(_lib.to_number(q.getSum("elegivel")));
	}
	private static void investimento(CBTabela_Financ f, CBTabela q)		// linha "91" do financiamento, por ano
	{	if (!f.started || f.investimento < 0) return;
		int n = f.ano_fim - f.ano_inicio;
		double[] v = new double[6];
		for (int i = 0; i < q.dados.size(); i++) {
			double m = _lib.to_double(q.getColValue("montante", i));
			String c = q.getColValue("calendario", i);
			int a = f.ano_inicio;
			// A calendar that is null, shorter than four characters or not numeric leaves the row
			// in ano_inicio; the catch also covers null.
			try { if (c.length() >= 4) a = Integer.parseInt(c.substring(0, 4)); } catch (Exception e) {}
			// Years outside the range go to the first or last column. Example: ano_inicio 2016,
			// ano_fim 2018, n 2: "2017-05" adds to v[1], "2020" to v[2], "2014" to v[0].
			v[entre(a - f.ano_inicio, 0, n)] += m;
		}
		// Columns past n are blanked so years no longer in range keep no old amount.
		for (int k = 0; k < 6; k++)
			f.setColValue("val_" + k, f.investimento, k <= n ? _lib.to_string(v[k]) : "");
		// The table's on_update runs once for val_0 of that row, after all six columns are
		// written.
		f.on_update("val_0", f.investimento, "", "");
	}
	//===================================================================================================================
	//	Documentos (as listas refazem-se em CBRegisto_Docs.refresh)
	//===================================================================================================================
	static void set_jqdoc()
	{	docs(DocJ);
	}
	static void set_rendoc()
	{	docs(Doc1);
	}
	// after_open calls this to rebuild all four lists.
	static void set_findoc()
	{	docs(Doc1); docs(Doc2); docs(Doc3); docs(DocJ);
	}
	// Skipped before pronto, for a null handler or when the document page never started.
	private static void docs(CBRegisto_Docs d)
	{	if (pronto && d != null && d.started) d.refresh();
	}
	//===================================================================================================================
	//	Cartografia (GEO): ficheiros copiados para uma sub-pasta de <TempFolder>/<entrada>/
	//===================================================================================================================
	static void on_set_geo(CBTabela t)
	//===================================================================================================================
	{	int r = t.handler.j.getSelectedRow();
		// Nothing happens without a selected row (-1) or with a row past the data.
		if (r < 0 || r >= t.dados.size()) return;
		//---------------------------------------------------------------------------------------- já tem: apagar
		if (t.getColValue("geo", r).equals("1")) {
			Object[] yes_no = {"   Sim   ", "   Não   "};
			int opt = JOptionPane.showOptionDialog(fmeMain.frame,
				"Deseja apagar a cartografia associada a esta linha?", "Cartografia",
				JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, yes_no, yes_no[1]);
			// OK_OPTION has the same value as YES_OPTION, the first button "Sim"; choosing "Não"
			// or closing the dialog returns.
			if (opt != JOptionPane.OK_OPTION) return;
			// geo_dir is read before it is blanked, since delete_geo needs the folder name.
			delete_geo(t.getColValue("geo_dir", r));
			t.updateValue("geo_dir", r, "");
			setDirty();
			return;
		}
		//---------------------------------------------------------------------------------------- escolher ficheiros
		JFileChooser fc = new JFileChooser(fmeMain.GeoDir);
		fc.setDialogTitle("Escolha os ficheiros de cartografia");
		fc.setMultiSelectionEnabled(true);
		fc.setFileFilter(new GeoFileFilter());
		if (fc.showOpenDialog(fmeMain.frame) != JFileChooser.APPROVE_OPTION) return;
		File[] fs = fc.getSelectedFiles();
		if (fs == null || fs.length == 0) return;
		// Remembers the folder so the next chooser opens there.
		fmeMain.GeoDir = fs[0].getParentFile();

		File base = fmeMain.tempFile(fmeMain.entrada);
		String pasta;
		int n = 1;
		while (new File(base, pasta = "geo_" + n).exists()) n++;
		File dir = new File(base, pasta);
		try {
			// On any copy failure the partly filled folder is deleted and the row keeps its
			// previous geo_dir.
			dir.mkdirs();
			for (int i = 0; i < fs.length; i++) FileUtil.copy(fs[i], new File(dir, fs[i].getName()));
		}
		catch (Exception e) {
			e.printStackTrace();
			fmeMain.delete(dir);
			JOptionPane.showMessageDialog(fmeMain.frame, "Erro '" + e.getMessage() + "' ao copiar a cartografia.");
			return;
		}
		t.updateValue("geo_dir", r, pasta);
		// The folder name also joins the candidate's pasta list, created when absent, if the
		// current entry is found in the archive.
		Candidat c = Candidat.find(fmeMain.arquivo, fmeMain.entrada);
		if (c != null) {
			if (c.pasta == null) c.pasta = new Vector();
			c.pasta.addElement(pasta);
		}
		setDirty();
	}
	//===================================================================================================================
	static void delete_geo(String geo_dir)
	//===================================================================================================================
	{	if (geo_dir == null || geo_dir.length() == 0 || fmeMain.entrada == null) return;
		fmeMain.delete(fmeMain.entrada + File.separator + geo_dir);
		Candidat c = Candidat.find(fmeMain.arquivo, fmeMain.entrada);
		if (c != null && c.pasta != null) c.pasta.removeElement(geo_dir);
	}
	//===================================================================================================================
	static void clear_geo(CBTabela t)
	//===================================================================================================================
	{	for (int i = 0; i < t.dados.size(); i++) delete_geo(t.getColValue("geo_dir", i));
	}
}
//=======================================================================================================================
