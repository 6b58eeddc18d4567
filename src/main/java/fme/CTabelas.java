/*
 * Holds the program's lookup tables as static fields, each built at class load with the name
 * passed to it. The CTabelaF1 fields wrap one of the base tables. The CEstabInd, CEstabAgr,
 * CEstJovem and CSocJovem fields are subclasses that take no name argument. The extra settings on
 * SectResto and CConcelhos are applied only when a CTabelas object is constructed, not at class
 * load.
 */
package fme;

public class CTabelas {
    /**
     * Static fields initialise in the order written, so every table that a later field refers to
     * must be declared above it.
     */
    static CTabela Distritos = new CTabela( "Distritos" );
    static CTabela Concelhos = new CTabela( "Concelhos" );
    static CTabela Cae = new CTabela( "Cae" );
    static CTabela Iva = new CTabela( "Iva" );
	static CTabela Pais = new CTabela( "Pais" );
	static CTabela DespInd = new CTabela( "DespInd" );
	static CTabela TipoProj = new CTabela( "TipoProj" );
	static CTabela TipoPart = new CTabela( "TipoPart" );
	static CTabela ImpCustos = new CTabela( "ImpCustos" );
	static CTabela AreasFunc = new CTabela( "AreasFunc" );
	static CTabela NiveisQual = new CTabela( "NiveisQual" );
	static CTabela Recursos = new CTabela( "Recursos" );
    static CTabela UniInd = new CTabela( "UniInd" );
    static CTabela UniMerc = new CTabela( "UniMerc" );
    static CTabela UniVend = new CTabela( "UniVend" );
    static CTabela UniServ = new CTabela( "UniServ" );
    static CTabela UniCMPC = new CTabela( "UniCMPC" );
    static CTabela Tipologia = new CTabela( "Tipologia" );
    static CTabela Natureza = new CTabela( "Natureza" );
    static CTabela Sectores = new CTabela( "Sectores" );
    static CTabela NUTS_II = new CTabela( "NUTS_II" );
    static CTabela NUTS_III = new CTabela( "NUTS_III" );
    static CTabela Freguesias = new CTabela( "Freguesias" );
    static CTabela Exploracao = new CTabela( "Exploracao" );
    static CTabela FormJSect = new CTabela( "FormJSect" );
    static CTabela FormJCont = new CTabela( "FormJCont" );
    static CTabela FormSect = new CTabela( "FormSect" );
    static CTabela FormCont = new CTabela( "FormCont" );
    static CTabela TipoRega = new CTabela( "TipoRega" );
    static CTabela TipoLink = new CTabela( "TipoLink" );
    static CTabela TipoExp = new CTabela( "TipoExp" );
    static CTabela DespAgr = new CTabela( "DespAgr" );
    static CTabela RentAgr = new CTabela( "RentAgr" );
    static CTabela RentGest = new CTabela( "RentGest" );
    static CTabela RentJovem = new CTabela( "RentJovem" );
    static CTabela ActivAgro = new CTabela( "ActivAgro" );
    static CTabela RacaAnim = new CTabela( "RacaAnim" );
    static CTabela ExisteLink = new CTabela( "ExisteLink" );
    static CTabela CompraLink = new CTabela( "CompraLink" );
    static CTabela VendeLink = new CTabela( "VendeLink" );
    static CTabela CertQual = new CTabela( "CertQual" );
    static CTabela SectAgro = new CTabela( "SectAgro" );
    
    static CTabela UniExp = new CTabela( "UniExp" );
    static CTabela Analise = new CTabela( "Analise" );
    static CTabela Componentes = new CTabela( "Componentes" );
    static CTabela DespJovem = new CTabela( "DespJovem" );
    static CTabela GenAnim = new CTabela( "GenAnim" );
    static CTabela Genero = new CTabela( "Genero" );
    static CTabela AniAlim = new CTabela( "AniAlim" );
    static CTabela ElegProm = new CTabela( "ElegProm" );
    static CTabela ElegProj = new CTabela( "ElegProj" );
    static CTabela ElegNorm = new CTabela( "ElegNorm" );
    static CTabela CaracJur = new CTabela( "CaracJur" );
    static CTabela GrupoAnim = new CTabela( "GrupoAnim" );

    static CTabela GenEsp = new CTabela( "GenEsp" );

    /**
     * This table is built with the name "VariaProv2" rather than its field's own name.
     */
    static CTabela VariaProv = new CTabela( "VariaProv2" );
    static CTabela VariaCust = new CTabela( "VariaCust" );
    static CTabela FinancInd = new CTabela( "FinancInd" );
    static CTabela FinancAgr = new CTabela( "FinancAgr" );

    static CTabela FinaJovem = new CTabela( "FinaJovem" );
    static CTabela Balanco = new CTabela( "Balanco" );
    static CTabela ComAgro = new CTabela( "ComAgro" );
    static CTabela DemoRes = new CTabela( "DemoRes" );
    static CTabela Doc1 = new CTabela( "Doc1" );
    static CTabela Doc2 = new CTabela( "Doc2" );
    static CTabela Doc3 = new CTabela( "Doc3" );
    static CTabela DocJ = new CTabela( "DocJ" );
    /**
     * Each wrapper takes the base table object itself, which already exists here because the base
     * fields are declared above.
     */
    static CTabelaF1 CaracJurF1 = new CTabelaF1( CaracJur );
    static CTabelaF1 ConcelhosF1 = new CTabelaF1( Concelhos );
    static CTabelaF1 FreguesiasF1 = new CTabelaF1( Freguesias );
    static CTabelaF1 RacaAnimF1 = new CTabelaF1( RacaAnim );
    static CTabelaF1 ActivAgroF1 = new CTabelaF1( ActivAgro );
    static CTabelaF1 CertQualF1 = new CTabelaF1( CertQual );
    static CTabelaF1 TipoRegaF1 = new CTabelaF1( TipoRega );
    static CTabelaF1 TipoExpF1 = new CTabelaF1( TipoExp );
    static CTabelaF1 GenEspF1 = new CTabelaF1( GenEsp );
    static CTabelaF1 SectAgroF1 = new CTabelaF1( SectAgro );
    static CTabelaF1 ExploracaoF1 = new CTabelaF1( Exploracao );

	/**
	 * These two wrap an existing base table under a name of their own, SectResto over SectAgro and
	 * CConcelhos over Concelhos, and they are the two that the constructor configures.
	 */
	static CTabelaF1 SectResto = new CTabelaF1(SectAgro, "SectResto");
	static CTabelaF1 CConcelhos = new CTabelaF1(Concelhos, "CConcelhos");
	
    /**
     * Subclasses constructed with no argument; CSocJovem, for one, sets its name and columns in
     * its own constructor.
     */
    static CEstabInd EstabInd = new CEstabInd();
    static CEstabAgr EstabAgr = new CEstabAgr();
    static CEstJovem EstJovem = new CEstJovem();
    static CSocJovem SocJovem = new CSocJovem();
    
	/**
	 * Each call of this constructor repeats the set_filter and set_range calls on the same shared
	 * static objects.
	 */
	public CTabelas() {
		// Configures only SectResto, passing index 2 and the two values V and A.
		SectResto.set_filter(2, new String[] {"V", "A"});
		// Passes the bounds "0000" and "2999" to CConcelhos as strings.
		CConcelhos.set_range("0000", "2999");
	}
}
