/*
 * Main Swing window of the application form: a menu, a toolbar for moving between pages, a list of
 * the current configuration's pages on the left and the selected page on the right. The
 * constructor parses configuration XML files with SAX and a CParseConfig handler; reconfig then
 * rebuilds Paginas for a chosen set of files, reusing page frames already stored in Load. Opening
 * and saving work on the zipped temporary folder kept in fmeMain, which holds either a group list
 * file with its member applications or one isolated application. fmeMain.entrada and
 * fmeMain.n_grupo record which application is open and its row in the group table, and they drive
 * the menu state. Validation gathers each page's messages into a tree and shows it in a reusable
 * non-modal dialog whose lines jump to the field or page. Actions that discard or replace data
 * call ask_save first, and save, print, validate and send call parar_edicao first so a value still
 * being typed is committed.
 */
package fme;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicInternalFrameUI;
import javax.xml.parsers.SAXParserFactory;

//=======================================================================================================================
// Janela principal: menu, lista das páginas da configuração actual (à esquerda) e a página escolhida (à direita)
//=======================================================================================================================
@SuppressWarnings({ "rawtypes", "unchecked" })
public class fmeFrame extends JFrame
{
	private static final long serialVersionUID = 1L;
	//-------------------------------------------------------------------------------------------------------- letras
	static Font		letra			= new Font("Dialog", Font.PLAIN, 11);
	static Font		letra_bold		= new Font("Dialog", Font.BOLD, 11);
	static Font		letra_titulo	= new Font("Dialog", Font.BOLD, 12);
	static Font		letra_grande	= new Font("Dialog", Font.BOLD, 14);
	static Font		letra_pequena	= new Font("Dialog", Font.PLAIN, 10);
	static Font		letra_enorme	= new Font("Dialog", Font.BOLD, 20);
	//-------------------------------------------------------------------------------------------------- bordos, cores
	static Border	bordo_gravado	= BorderFactory.createEtchedBorder();
	static Border	bordo_simples	= BorderFactory.createLineBorder(new Color(122, 138, 153));
	static Border	bordo_vazio		= BorderFactory.createEmptyBorder();
	static Border	bordo_cinzento	= BorderFactory.createLineBorder(Color.GRAY);
	static Border	bordo_discreto	= BorderFactory.createLineBorder(new Color(225, 225, 225));
	static Color	rosa_cinza		= new Color(234, 212, 220);
	//-------------------------------------------------------------------------------------------------------- ícones
	static ImageIcon	novaLinha		= icone("novaLinha.png");
	static ImageIcon	inserirLinha	= icone("inserirLinha.png");
	static ImageIcon	apagarLinha		= icone("apagarLinha.png");
	static ImageIcon	subirLinha		= icone("subirLinha.png");
	static ImageIcon	copiarLinha		= icone("copiarLinha.png");
	static ImageIcon	editarLinha		= icone("editarLinha.png");
	static ImageIcon	exportarLinha	= icone("exportarLinha.png");
	static ImageIcon	importarLinha	= icone("importarLinha.png");
	static ImageIcon	inserirGeo		= icone("inserirGeo.png");
	static ImageIcon	apagarGeo		= icone("apagarGeo.png");
	//-------------------------------------------------------------------------------------------------------- páginas
	static Vector		Load	= new Vector();			// fmePagina: todas as páginas criadas (todas as configurações)
	// Entries here share their JInternalFrame with the matching Load entry, so switching
	// configuration reuses the same frames and the data already typed into them.
	static CPaginas		Paginas	= new CPaginas();		// páginas da configuração actual

	// update_menu compares these names with the last entry of fmeMain.Config to disable the menu
	// item for the form already in use.
	static final String	JOVEM		= "fme-jovem.xml";
	static final String	ACCAO		= "fme-individ2.xml";
	static final String	TITULO		= "PRODER - Formulário de Candidatura";
	// ficheiros que só têm páginas (criadas no arranque para que as reconfigurações as encontrem)
	static final String[]	PORTADORAS	= {JOVEM, "fme-agroind.xml"};

	// Mirrors Paginas.lista in the same order, so a selected list index is also the page index
	// passed to select_page.
	private DefaultListModel	lista_modelo		= new DefaultListModel();
	private JList				jList_Paginas		= new JList(lista_modelo);
	private JPanel				jPanel_Pagina		= new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
	private JScrollPane			jScrollPane_Pagina	= new JScrollPane(jPanel_Pagina);
	private JLabel				jLabel_Pagina		= new JLabel();
	private JButton				jButton_Anterior	= new JButton("\u25C4 Anterior");
	private JButton				jButton_Seguinte	= new JButton("Seguinte \u25BA");
	private JMenuItem			jMenuItem_Voltar, jMenuItem_Jovem, jMenuItem_Accao;
	// Created on the first validation that has messages, then reused by later ones; reconfig hides
	// it because its lines point at the pages of the previous list.
	private JDialog				jDialog_Valid		= null;
	private DefaultListModel	valid_modelo		= new DefaultListModel();
	// Set while this class changes the list model or selection itself, so the selection listener
	// does not call select_page again in the middle of that change.
	private boolean				a_seleccionar		= false;
	//===================================================================================================================
	static ImageIcon icone(String nome)
	//===================================================================================================================
	{	URL u = fmeFrame.class.getResource(nome);
		// A missing resource gives an empty icon instead of an exception, so one absent image does
		// not stop the static fields from initialising.
		return u == null ? new ImageIcon() : new ImageIcon(u);
	}
	//===================================================================================================================
	//	Páginas da configuração actual (e navegação)
	//===================================================================================================================
	static class CPaginas
	{	Vector	lista	= new Vector();		// fmePagina
		/**
		 * -1 means no page is shown; readers check it against size() because a rebuilt list can be
		 * shorter than before.
		 */
		int		atual	= -1;				// página mostrada
		/**
		 * getPage is the only method that reads this flag; getCaption(tag) always falls back to
		 * Load.
		 */
		boolean	todas	= false;			// getPage procura também nas páginas de outras configurações

		/**
		 * Registers the frame in Load unless a page with this tag is already there, and in that
		 * case the existing frame is kept and f is ignored. The current list then gets its own
		 * entry pointing at Load's frame, with this call's title; a tag already in the list is not
		 * added twice.
		 */
		void add(JInternalFrame f, String tag, String titulo)
		{	fmePagina p = find(Load, tag);
			if (p == null) Load.addElement(p = new fmePagina(tag, f, titulo));
			if (find(lista, tag) == null) lista.addElement(new fmePagina(tag, p.frame, titulo));
		}
		/**
		 * Looks in the current configuration first; pages of other configurations are returned
		 * only while todas is true, otherwise null.
		 */
		JInternalFrame getPage(String tag)
		{	fmePagina p = find(lista, tag);
			if (p == null && todas) p = find(Load, tag);
			return p == null ? null : p.frame;
		}
		/**
		 * Empty caption when no page is selected or atual is past the end of the list.
		 */
		String getCaption()
		{	return atual >= 0 && atual < lista.size() ? page(atual).titulo : "";
		}
		String getCaption(String tag)
		{	fmePagina p = find(lista, tag);
			if (p == null) p = find(Load, tag);
			return p == null ? "" : p.titulo;
		}
		int size()					{ return lista.size(); }
		fmePagina page(int i)		{ return (fmePagina)lista.elementAt(i); }
		/**
		 * find returns the stored element itself, so indexOf gives its position; for a missing tag
		 * find gives null, and since the list never holds null entries the result is -1.
		 */
		int indexOf(String tag)		{ return lista.indexOf(find(lista, tag)); }
		void clear()				{ lista.removeAllElements(); }

		/**
		 * Linear search; the first entry whose tag matches wins, and null means no match.
		 */
		static fmePagina find(Vector v, String tag)
		{	for (int i = 0; i < v.size(); i++)
				if (((fmePagina)v.elementAt(i)).tag.equals(tag)) return (fmePagina)v.elementAt(i);
			return null;
		}
	}
	//===================================================================================================================
	public fmeFrame(String[] files)
	//===================================================================================================================
	{	super(TITULO);
		jbInit();
		// Pages of the carrier files must exist in Load before any reconfiguration. A carrier that
		// is also in files is skipped here, so it is parsed only once, by the next loop: with
		// files = {"a.xml", JOVEM} this loop parses only "fme-agroind.xml".
		for (int i = 0; i < PORTADORAS.length; i++)
			if (!Arrays.asList(files).contains(PORTADORAS[i])) parse(PORTADORAS[i], CParseConfig.MODE_NORMAL);
		for (int i = 0; i < files.length; i++) parse(files[i], CParseConfig.MODE_NORMAL);
		reconfig(files);		// parâmetros e hconfig de novo, pela ordem da configuração pedida
	}
	//===================================================================================================================
	private void jbInit()
	//===================================================================================================================
	{	setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() { public void windowClosing(WindowEvent e) { sair(); } });
		setIconImage(icone("logo_PRODER.png").getImage());
		//-------------------------------------------------------------------------------------------------------- menu
		JMenuBar mb = new JMenuBar();
		JMenu m = new JMenu("Ficheiro");
		// A key code here becomes Ctrl+key through the int overload of item; 0 means no
		// accelerator.
		item(m, "Nova", KeyEvent.VK_N, e -> nova());
		item(m, "Abrir...", KeyEvent.VK_O, e -> abrir());
		item(m, "Guardar", KeyEvent.VK_S, e -> guardar(false));
		item(m, "Guardar como...", 0, e -> guardar(true));
		m.addSeparator();
		item(m, "Imprimir página", KeyEvent.VK_P, e -> imprimir());
		item(m, "Enviar...", 0, e -> enviar());
		m.addSeparator();
		// These two items are kept in fields so update_menu can switch them on and off.
		jMenuItem_Jovem = item(m, "Formulário jovem agricultor", 0, e -> muda_form(JOVEM));
		jMenuItem_Accao = item(m, "Formulário Acção 1.1.1", 0, e -> muda_form(ACCAO));
		m.addSeparator();
		item(m, "Sair", KeyEvent.VK_Q, e -> sair());
		mb.add(m);
		m = new JMenu("Candidatura");
		// F5 without modifiers needs a ready KeyStroke, because the int overload always adds Ctrl.
		item(m, "Validar", KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), e -> validar());
		item(m, "Limpar página", 0, e -> limpar_pagina());
		jMenuItem_Voltar = item(m, "Voltar à lista", KeyEvent.VK_L, e -> voltar_lista());
		mb.add(m);
		m = new JMenu("Ajuda");
		item(m, "Acerca", 0, e -> new fmeAcerca());
		mb.add(m);
		setJMenuBar(mb);
		//------------------------------------------------------------------------------------------------- navegação
		JToolBar tb = new JToolBar();
		tb.setFloatable(false);
		// atual-1 or atual+1 may fall outside the list; select_page clamps it, and update_menu
		// disables the buttons at the first and last page.
		jButton_Anterior.addActionListener(e -> select_page(Paginas.atual - 1));
		jButton_Seguinte.addActionListener(e -> select_page(Paginas.atual + 1));
		jLabel_Pagina.setFont(letra_titulo);
		jLabel_Pagina.setBorder(BorderFactory.createEmptyBorder(0, 12, 0, 0));
		tb.add(jButton_Anterior);
		tb.add(jButton_Seguinte);
		tb.add(jLabel_Pagina);

		jList_Paginas.setFont(letra);
		jList_Paginas.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Ignores changes made by this class (a_seleccionar), intermediate drag events and an
		// empty selection (-1), which clearing the model produces.
		jList_Paginas.addListSelectionListener(e -> {
			if (!a_seleccionar && !e.getValueIsAdjusting() && jList_Paginas.getSelectedIndex() >= 0)
				select_page(jList_Paginas.getSelectedIndex());
		});
		JScrollPane sl = new JScrollPane(jList_Paginas);
		sl.setPreferredSize(new Dimension(290, 100));
		// Scroll by 18 pixels per arrow or wheel step instead of the default single pixel.
		jScrollPane_Pagina.getVerticalScrollBar().setUnitIncrement(18);
		jScrollPane_Pagina.getHorizontalScrollBar().setUnitIncrement(18);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(tb, BorderLayout.NORTH);
		getContentPane().add(sl, BorderLayout.WEST);
		getContentPane().add(jScrollPane_Pagina, BorderLayout.CENTER);
		setSize(new Dimension(1010, 740));
	}
	// Converts a key code to a Ctrl accelerator; 0 gives a null KeyStroke, which the other
	// overload skips.
	private JMenuItem item(JMenu m, String texto, int tecla, ActionListener a)
	{	return item(m, texto, tecla == 0 ? null : KeyStroke.getKeyStroke(tecla, InputEvent.CTRL_DOWN_MASK), a);
	}
	private JMenuItem item(JMenu m, String texto, KeyStroke tecla, ActionListener a)
	{	JMenuItem i = new JMenuItem(texto);
		if (tecla != null) i.setAccelerator(tecla);
		i.addActionListener(a);
		m.add(i);
		return i;
	}
	//===================================================================================================================
	private void parse(String name, int mode)
		//	ficheiro de configuração: recurso do pacote fme ou, na falta, ficheiro na pasta de trabalho
	//===================================================================================================================
	{	try {
			// The resource is looked up relative to the fme package; a file in the working
			// directory is used only when no resource of that name exists.
			InputStream in = fmeFrame.class.getResourceAsStream(name);
			if (in == null && new File(name).exists()) in = new FileInputStream(name);
			// Neither source found: the exception goes to the catch below and is shown like a
			// parse error.
			if (in == null) throw new FileNotFoundException(name);
			// A new parser and handler for each file, with the mode passed in; the finally block
			// closes the stream even when parsing throws.
			try { SAXParserFactory.newInstance().newSAXParser().parse(in, new CParseConfig(mode)); }
			finally { in.close(); }
		}
		catch (Exception e) {
			// The error is shown and not rethrown, so the constructor and reconfig go on with the
			// remaining files.
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, "Erro '" + e.getMessage() + "' ao ler a configuração " + name + ".");
		}
	}
	//===================================================================================================================
	void reconfig(String[] files)
		//	refaz a lista de páginas com as páginas já criadas (os dados não mudam)
	//===================================================================================================================
	{	String atual = Paginas.atual >= 0 && Paginas.atual < Paginas.size() ? Paginas.page(Paginas.atual).tag : null;
		if (jDialog_Valid != null) jDialog_Valid.setVisible(false);		// as mensagens eram das páginas de antes
		// The list is emptied before the reload parses that follow; null entries in files are
		// skipped.
		Paginas.clear();
		for (int i = 0; i < files.length; i++)
			if (files[i] != null) parse(files[i], CParseConfig.MODE_RELOAD);
		Paginas.atual = atual == null ? -1 : Paginas.indexOf(atual);
		// The model is rebuilt with the guard set, so the events from clear and addElement do not
		// select pages.
		a_seleccionar = true;
		lista_modelo.clear();
		for (int i = 0; i < Paginas.size(); i++) lista_modelo.addElement(Paginas.page(i));
		a_seleccionar = false;
		CBData.on_update_proj_ind();		// colunas que dependem do âmbito
		CBData.on_update_proj_agr();
		// If the remembered page still exists it is shown again; otherwise, if the panel still
		// shows a frame from before, the first page is shown; with nothing ever shown only the
		// menu state is refreshed.
		if (Paginas.atual >= 0) select_page(Paginas.atual);
		else if (jPanel_Pagina.getComponentCount() > 0) select_page(0);
		else update_menu();
	}
	//===================================================================================================================
	void mount_new_config(String cfg)
		//	troca a configuração da candidatura (último ficheiro de fmeMain.Config)
	//===================================================================================================================
	{	fmeMain.Config[fmeMain.Config.length - 1] = cfg;
		reconfig(fmeMain.Config);
		// When CBData.reconfig is set, a second rebuild leaves only the first two configuration
		// files.
		if (CBData.reconfig) reconfig(new String[] {fmeMain.Config[0], fmeMain.Config[1]});
		select_page(0);
	}
	//===================================================================================================================
	void select_page(int i)
	//===================================================================================================================
	{	if (Paginas.size() == 0) return;
		i = Math.max(0, Math.min(i, Paginas.size() - 1));
		Paginas.atual = i;
		JInternalFrame f = Paginas.page(i).frame;
		// The frame is swapped only when another one is shown, so selecting the same page again
		// keeps its scroll position.
		if (jPanel_Pagina.getComponentCount() != 1 || jPanel_Pagina.getComponent(0) != f) {
			// Removing the north pane hides the internal frame's title bar, so the page sits in
			// the panel like an ordinary component.
			if (f.getUI() instanceof BasicInternalFrameUI) ((BasicInternalFrameUI)f.getUI()).setNorthPane(null);
			jPanel_Pagina.removeAll();
			jPanel_Pagina.add(f);
			f.setVisible(true);
			// A newly shown page starts scrolled to its top-left corner.
			jScrollPane_Pagina.getViewport().setViewPosition(new Point(0, 0));
		}
		jPanel_Pagina.revalidate();
		jPanel_Pagina.repaint();
		// Syncing the list with the guard set stops the selection listener from calling this
		// method again.
		a_seleccionar = true;
		jList_Paginas.setSelectedIndex(i);
		jList_Paginas.ensureIndexIsVisible(i);
		a_seleccionar = false;
		update_menu();
	}
	//===================================================================================================================
	void select_page(String tag)
	//===================================================================================================================
	{	int i = Paginas.indexOf(tag);
		if (i >= 0) select_page(i);
	}
	//===================================================================================================================
	void enable_Grupo(boolean lista)
		//	lista = nenhuma candidatura do grupo aberta; com uma aberta a lista não se mexe
	//===================================================================================================================
	{	JTable_Tip t = Frame_Grupo.getJTableGrupo();
		if (t != null) t.setEnabled(lista);
		update_menu();
	}
	//===================================================================================================================
	private void update_menu()
	//===================================================================================================================
	{	boolean grupo = CBData.Grupo != null && CBData.Grupo.started;
		boolean livre = grupo ? fmeMain.entrada == null : true;		// sem candidatura do grupo aberta
		// A null Config gives "", which matches neither form name, so both form items stay
		// enabled.
		String cfg = fmeMain.Config == null ? "" : fmeMain.Config[fmeMain.Config.length - 1];
		jMenuItem_Voltar.setEnabled(membro());
		jMenuItem_Jovem.setEnabled(livre && !JOVEM.equals(cfg));
		jMenuItem_Accao.setEnabled(livre && !ACCAO.equals(cfg));
		// With an empty list atual is -1: Anterior is off because -1 > 0 is false, and Seguinte is
		// off because -1 < -1 is false.
		jButton_Anterior.setEnabled(Paginas.atual > 0);
		jButton_Seguinte.setEnabled(Paginas.atual < Paginas.size() - 1);
		jLabel_Pagina.setText(Paginas.getCaption());
		// tipo de candidatura (chk_transformacao) só com uma candidatura aberta
		if (CBData.Params != null && CBData.Params.started)
			CBData.Params.PAG.getJCheckBox_TipoApoio().setEnabled(fmeMain.entrada != null);
	}
	// An open application with a row index >= 0 is a member of the group list; one with n_grupo <
	// 0 is an isolated application.
	private static boolean membro()		{ return fmeMain.entrada != null && fmeMain.n_grupo >= 0; }
	private static boolean isolada()	{ return fmeMain.entrada != null && fmeMain.n_grupo < 0; }
	private void titulo()
	{	setTitle(TITULO + (fmeMain.LastFile == null ? "" : " - " + fmeMain.LastFile.getName()));
	}
	//===================================================================================================================
	//	Texto
	//===================================================================================================================
	static String centered(String s)
	{	return s == null ? null : "<html><center>" + s + "</center></html>";
	}
	//===================================================================================================================
	static String clean(String s)		// texto sem HTML (<br> = espaço)
	//===================================================================================================================
	{	if (s == null) return null;
		s = s.replaceAll("\u00AD\\s*<[bB][rR]\\s*/?>", "").replaceAll("<[bB][rR]\\s*/?>", " ").replaceAll("<[^>]*>", "");
		// &amp; is decoded last, at the return, so "&amp;lt;" ends as the text "&lt;" and not as
		// "<".
		s = s.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
			 .replace("&apos;", "'").replace("&shy;", "").replace("\u00AD", "");
		StringBuffer r = new StringBuffer();
		// Decimal character references become the char with that code; quoteReplacement is needed
		// because the char may be "$" or "\", as in "&#36;", which appendReplacement would
		// otherwise read as group syntax.
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("&#(\\d+);").matcher(s);
		while (m.find()) m.appendReplacement(r, java.util.regex.Matcher.quoteReplacement(
			String.valueOf((char)Integer.parseInt(m.group(1)))));
		m.appendTail(r);
		return r.toString().replace("&amp;", "&");
	}
	//===================================================================================================================
	//	Ficheiros
	//===================================================================================================================
	static void guarda_cand(boolean b)
		//	guarda a candidatura aberta em <entrada>.xml e actualiza a sua linha do grupo (b = validada)
	//===================================================================================================================
	{	if (fmeMain.entrada == null) return;
		CBData.xml_parser.saveToTemp(fmeMain.entrada, false);
		CBTabela_Grupo g = CBData.Grupo;
		int n = fmeMain.n_grupo;
		// An isolated application (n < 0) or a row index outside the group table stops after the
		// save; only group members get their row and totals updated.
		if (!g.started || n < 0 || n >= g.dados.size()) return;

		// Component code from the project pages in the current list: ProjInd with ProjAgr gives
		// "3", ProjInd alone gives "2", anything else gives "1".
		boolean c1 = Paginas.indexOf("ProjAgr") >= 0;
		boolean c2 = Paginas.indexOf("ProjInd") >= 0;
		String comp = c2 ? (c1 ? "3" : "2") : "1";
		g.setColValue("nif", n, CBData.Promotor.getByName("nif").getStringValue());
		g.setColValue("promotor", n, CBData.Promotor.getByName("nome").getStringValue());
		g.setColValue("componente", n, comp);
		g.setColValue("componente_d", n, CTabelas.Componentes.lookup(0, comp, 1));
		// guardar and voltar_lista read this column back and treat only "1" as valid.
		g.setColValue("valido", n, b ? "1" : "");

		// Totals for this row are rebuilt from scratch; values whose tables or pages are absent
		// stay at their defaults.
		CBGrupo_Total t = new CBGrupo_Total();
		if (c2) {
			t.anoInd = CBData.anoInd;
			if (CBData.CMPC.started) t.compras_ind = dez(CBData.CMPC.getQuantValInd("1", CBData.CMPC.var));
		}
		if (c1) {
			t.anoAgr = CBData.anoAgr;
			if (CBData.VendasAgr.started) t.vendas_exp = dez(CBData.VendasAgr.getValAuto(CBData.VendasAgr.var));
			if (Paginas.indexOf("RentGest1") >= 0) {		// serviços da / pagamentos à entidade gestora
				if (!CBData.VendasGest.isEmpty())
					t.gestao = dez(CBData.VendasGest.getValAgr(null, CBData.VendasGest.var));
				if (!CBData.CustosGest.isEmpty())
					t.paga_serv = dez(CBData.CustosGest.getValAgr(null, CBData.CustosGest.var));
			}
		}
		while (fmeMain.totais.size() <= n) fmeMain.totais.addElement(null);
		fmeMain.totais.setElementAt(t, n);
		// The application now matches its saved file, but the group changed (its row and totals),
		// so only the group is marked dirty.
		CBData.dirty = false;
		g.dirty = true;
	}
	private static double[] dez(double[] a)		// (pré, ano 1..var, cruzeiro) -> 10 anos a partir do ano 1
	{	double[] r = new double[10];
		// With a = {pre, y1, y2, y3, cruz} (length 5), r[0..2] = y1..y3 and r[3..9] all take cruz,
		// the last element. A null array or one of length 1 or less gives ten zeros.
		for (int j = 0; a != null && a.length > 1 && j < 10; j++) r[j] = a[Math.min(j + 1, a.length - 1)];
		return r;
	}
	//===================================================================================================================
	private boolean ask_save()
		//	false = o utilizador desistiu
	//===================================================================================================================
	{	if (!CBData.dirty && !(CBData.Grupo != null && CBData.Grupo.dirty)) return true;
		Object[] opt = {"   Sim   ", "   Não   ", "Cancelar"};
		int o = JOptionPane.showOptionDialog(this, "Existem alterações que não foram guardadas.\nDeseja guardá-las?",
			"Guardar", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, opt, opt[0]);
		// "Sim" returns the result of the save, so a cancelled or failed save also cancels the
		// caller's action; "Não" proceeds; "Cancelar" or closing the dialog (-1) returns false.
		if (o == 0) return guardar(false);
		return o == 1;
	}
	//===================================================================================================================
	void nova()
	//===================================================================================================================
	{	if (!ask_save()) return;
		// Data is cleared and a fresh temporary folder created before the pages are rebuilt, and
		// the file name is forgotten so the next save asks where to write.
		CBData.clear();
		fmeMain.create_TempFolder();
		fmeMain.LastFile = null;
		reconfig(CBData.reconfig ? new String[] {fmeMain.Config[0], fmeMain.Config[1]} : fmeMain.Config);
		select_page(0);
		// The flags are cleared after the rebuild, so the empty form starts unchanged.
		CBData.dirty = false;
		CBData.Grupo.dirty = false;
		titulo();
	}
	//===================================================================================================================
	void muda_form(String cfg)
	//===================================================================================================================
	{	if (!ask_save()) return;
		CBData.clear();
		fmeMain.create_TempFolder();
		fmeMain.LastFile = null;
		// The form switch itself is left to fmeMain.configure, after the same reset steps as nova.
		fmeMain.configure(cfg);
		CBData.dirty = false;
		CBData.Grupo.dirty = false;
		titulo();
	}
	//===================================================================================================================
	void abrir()
	//===================================================================================================================
	{	if (!ask_save()) return;
		JFileChooser fc = new JFileChooser();
		fc.setDialogTitle("Abrir candidatura");
		fc.setFileFilter(new OneFileFilter());
		// The chooser starts in the folder of the last file, or in the working directory when
		// there is none.
		if (fmeMain.LastFile != null) fc.setCurrentDirectory(fmeMain.LastFile.getParentFile());
		else fc.setCurrentDirectory(new File(".").getAbsoluteFile());
		if (fc.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) return;
		abrir(fc.getSelectedFile());
	}
	//===================================================================================================================
	void abrir(File f)
		//	lista_de_candidaturas.xml = grupo, candidatura_isolada.xml = candidatura isolada
	//===================================================================================================================
	{	if (!f.exists()) {
			JOptionPane.showMessageDialog(this, "A candidatura " + f.getName() + " não existe.");
			return;
		}
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		File tmp = null;
		try {
			// createTempFile reserves a unique name; deleting the file and creating a directory
			// with that name turns it into a private extraction folder.
			tmp = File.createTempFile("fme", "");
			if (!tmp.delete() || !tmp.mkdir()) throw new java.io.IOException("pasta temporária");
			boolean ok = true;
			// An unzip failure is not reported on its own; it leaves ok false and ends as "Formato
			// desconhecido".
			try { XMLParser.unzip(f, tmp); } catch (Exception e) { ok = false; }
			// A group archive is recognised only when the group table is started and the list file
			// is present; the isolated-application file is checked only when the archive is not a
			// group.
			boolean grupo = ok && CBData.Grupo.started && new File(tmp, fmeMain.lista + fmeMain.sufix).exists();
			boolean unica = ok && !grupo && new File(tmp, fmeMain.unica + fmeMain.sufix).exists();
			if (!grupo && !unica) {
				// An unknown format removes only the new folder; the current application and its
				// temporary folder stay untouched.
				FileUtil.delete(tmp);
				setCursor(Cursor.getDefaultCursor());
				JOptionPane.showMessageDialog(this, "Formato desconhecido.");
				return;
			}
			// The old data and temporary folder are discarded only after the archive was
			// recognised; from here on fmeMain works on the new folder.
			CBData.before_open();
			CBData.clear();
			fmeMain.delete_TempFolder();
			fmeMain.TempFolder = tmp;
			fmeMain.arquivo = new Vector();
			// Group: no application is open, the list is loaded first, and its "entrada" column
			// gives the member names passed to check_in.
			if (grupo) {
				fmeMain.entrada = null;
				fmeMain.n_grupo = -1;
				CBData.xml_parser.loadFromTemp(fmeMain.lista);
				String[] e = new String[CBData.Grupo.dados.size()];
				for (int i = 0; i < e.length; i++) e[i] = CBData.Grupo.getColValue("entrada", i);
				XMLParser.check_in(fmeMain.arquivo, tmp, e);
				CBData.after_open();
				reconfig(new String[] {fmeMain.Config[0], fmeMain.Config[1]});
				enable_Grupo(true);
				select_page("Grupo");
			}
			else {
				// Isolated: here the pages are rebuilt from CBData's parameter and group
				// configuration names before the application's data is loaded.
				fmeMain.entrada = fmeMain.unica;
				fmeMain.n_grupo = -1;
				XMLParser.check_in(fmeMain.arquivo, tmp, new String[] {fmeMain.unica});
				reconfig(new String[] {CBData.cfg_param, CBData.cfg_grupo});
				CBData.xml_parser.loadFromTemp(fmeMain.unica);
				CBData.after_open();
				enable_Grupo(false);
				select_page(0);
			}
			fmeMain.LastFile = f;
			CBData.dirty = false;
			CBData.Grupo.dirty = false;
		}
		catch (Exception e) {
			e.printStackTrace();
			// Resets the reading flag, which a failure part-way through a load could leave set.
			CBData.reading_xml = false;
			JOptionPane.showMessageDialog(this, "Erro '" + e.getMessage() + "' ao abrir a candidatura.");
		}
		setCursor(Cursor.getDefaultCursor());
		titulo();
	}
	//===================================================================================================================
	boolean guardar(boolean como)
		//	zip da pasta temporária: lista_de_candidaturas.xml + membros, ou candidatura_isolada.xml
	//===================================================================================================================
	{	parar_edicao();
		File f = fmeMain.LastFile;
		// A chooser is shown for "Guardar como" and for a first save; on cancel nothing is written
		// and false is returned.
		if (como || f == null) {
			JFileChooser fc = new JFileChooser();
			fc.setDialogTitle("Guardar candidatura");
			fc.setFileFilter(new OneFileFilter());
			fc.setCurrentDirectory(f != null ? f.getParentFile() : new File(".").getAbsoluteFile());
			if (f != null) fc.setSelectedFile(f);
			if (fc.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) return false;
			f = fc.getSelectedFile();
			// The extension "." + CBData.isolada is appended unless the name already ends with it,
			// ignoring case: "cand" becomes "cand." + CBData.isolada.
			String ext = "." + CBData.isolada;
			if (!f.getName().toLowerCase().endsWith(ext.toLowerCase())) f = new File(f.getPath() + ext);
			if (f.exists()) {
				Object[] yes_no = {"   Sim   ", "   Não   "};
				int opt = JOptionPane.showOptionDialog(this, "Já existe um ficheiro com esse nome.\nDeseja sobrepôr?",
					"Guardar", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, yes_no, yes_no[1]);
				// OK_OPTION has the same value as YES_OPTION, so only "Sim" overwrites; "Não" is
				// the default button.
				if (opt != JOptionPane.OK_OPTION) return false;
			}
		}
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			// An isolated application is saved alone. Otherwise an open member is saved first,
			// keeping "valid" only if it has no unsaved changes and its row was already valid;
			// then the whole list is saved.
			if (isolada()) CBData.xml_parser.saveToTemp(fmeMain.entrada, false);
			else {
				if (membro())
					guarda_cand(!CBData.dirty && CBData.Grupo.getColValue("valido", fmeMain.n_grupo).equals("1"));
				CBData.xml_parser.saveToTemp(fmeMain.lista, true);
			}
			// The archive is the zip of the whole temporary folder, so every member file saved
			// there goes with the list.
			XMLParser.zip(fmeMain.TempFolder, f);
			fmeMain.LastFile = f;
			CBData.dirty = false;
			CBData.Grupo.dirty = false;
			return true;
		}
		catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(this, "Erro '" + e.getMessage() + "' ao guardar a candidatura.");
			return false;
		}
		finally {
			setCursor(Cursor.getDefaultCursor());
			titulo();
		}
	}
	//===================================================================================================================
	//	Candidatura
	//===================================================================================================================
	private void parar_edicao()		// termina a edição da célula (ou valida o campo) com o foco
	{	Component c = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
		if (c instanceof JComponent && ((JComponent)c).getInputVerifier() != null) ((JComponent)c).getInputVerifier().verify((JComponent)c);
		JTable t = c instanceof JTable ? (JTable)c : (JTable)SwingUtilities.getAncestorOfClass(JTable.class, c);
		// If the enclosing table's editor refuses to stop, for an invalid value, the edit is
		// cancelled so saving or validating never waits on an open editor.
		if (t != null && t.isEditing() && !t.getCellEditor().stopCellEditing()) t.getCellEditor().cancelCellEditing();
	}
	//===================================================================================================================
	private CHValid_Grp validar_tudo()
		//	validar_pg de cada página (na lista do grupo só a página do grupo: as outras são da candidatura)
	//===================================================================================================================
	{	CHValid_Grp g = new CHValid_Grp("Validação");
		// On the group list with no application open, only the "Grupo" page is validated, because
		// the other pages hold a member's data.
		boolean lista = CBData.Grupo.started && fmeMain.entrada == null;
		for (int i = 0; i < Paginas.size(); i++)
			if (!lista || Paginas.page(i).tag.equals("Grupo"))
				g.add_grp(((Pagina_Base)Paginas.page(i).frame).validar_pg());
		return g;
	}
	//===================================================================================================================
	void validar()
	//===================================================================================================================
	{	parar_edicao();
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		CHValid_Grp g = validar_tudo();
		// A member's row is saved and marked valid only when this validation found no errors.
		if (membro()) guarda_cand(g.erros() == 0);
		setCursor(Cursor.getDefaultCursor());
		mostra_validacao(g);
	}
	//-------------------------------------------------------------------------------------------------------------------
	private static class Linha		// linha da lista de validação
	{	String texto, pag;
		/**
		 * Null for caption lines; the renderer shows those in bold and without a bullet.
		 */
		CHValid_Msg msg;
		/**
		 * Handler of the nearest enclosing group that set one, passed on by linhas.
		 */
		XMLDataHandler h;
		/**
		 * Indent level: the renderer adds 16 pixels of left border per level.
		 */
		int nivel;
		Linha(String texto, String pag, CHValid_Msg msg, XMLDataHandler h, int nivel)
		{	this.texto = texto; this.pag = pag; this.msg = msg; this.h = h; this.nivel = nivel;
		}
		public String toString() { return texto; }
	}
	//===================================================================================================================
	private void mostra_validacao(CHValid_Grp g)
	//===================================================================================================================
	{	int n = g.count();
		if (n == 0) {
			if (jDialog_Valid != null) jDialog_Valid.setVisible(false);
			JOptionPane.showMessageDialog(this, "Validação concluída sem erros.", "Validação", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		valid_modelo.clear();
		// Each top-level group is tied to a page by matching its caption with page titles; the
		// last match wins, and null means clicks on its lines cannot switch page.
		for (int i = 0; i < g.grps.size(); i++) {
			CHValid_Grp p = (CHValid_Grp)g.grps.elementAt(i);
			String pag = null;
			for (int j = 0; j < Paginas.size(); j++)
				if (Paginas.page(j).titulo.equals(p.caption)) pag = Paginas.page(j).tag;
			linhas(p, pag, null, 0);
		}
		// Built once; later calls only refill valid_modelo, which the list's renderer and mouse
		// listener keep reading.
		if (jDialog_Valid == null) {
			JList l = new JList(valid_modelo);
			l.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			l.setCellRenderer(new DefaultListCellRenderer() {
				private static final long serialVersionUID = 1L;
				public Component getListCellRendererComponent(JList list, Object v, int i, boolean s, boolean f) {
					Linha ln = (Linha)v;
					// Messages get a bullet, captions are bold; level 0 has a 6-pixel left border
					// and level 2 has 6 + 32 = 38.
					JLabel c = (JLabel)super.getListCellRendererComponent(list, (ln.msg == null ? "" : "\u2022 ") + ln.texto, i, s, f);
					c.setFont(ln.msg == null ? letra_bold : letra);
					c.setBorder(BorderFactory.createEmptyBorder(1, 6 + 16 * ln.nivel, 1, 4));
					c.setToolTipText(ln.texto);
					return c;
				}
			});
			l.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					// -1 when the click hits no cell, as on an empty list.
					int i = l.locationToIndex(e.getPoint());
					if (i < 0) return;
					Linha ln = (Linha)valid_modelo.elementAt(i);
					// A message that has a handler asks that message to select its field; any
					// other line with a known page just switches to it.
					if (ln.msg != null && (ln.h != null || ln.msg.handler != null)) ln.msg.select(ln.h);
					else if (ln.pag != null) select_page(ln.pag);
				}
			});
			// Non-modal, so the user can correct fields while the list stays open.
			jDialog_Valid = new JDialog(this, "Validação", false);
			jDialog_Valid.getContentPane().add(new JScrollPane(l));
			jDialog_Valid.setSize(560, 420);
			// Placed near the window's right edge: x + max(0, width - 580), so with a window
			// narrower than 580 it starts at the window's left edge.
			jDialog_Valid.setLocation(getX() + Math.max(0, getWidth() - 580), getY() + 80);
		}
		jDialog_Valid.setTitle("Validação - " + n + (n == 1 ? " mensagem" : " mensagens") + " (clique para ir ao campo)");
		jDialog_Valid.setVisible(true);
	}
	private void linhas(CHValid_Grp g, String pag, XMLDataHandler h, int nivel)
	{	if (g == null || g.count() == 0) return;
		// A group's own handler replaces the inherited one for itself and everything below it.
		if (g.handler != null) h = g.handler;
		// Captions may hold HTML; a caption that is empty after clean adds no header line, but its
		// messages are still listed one level deeper.
		String c = g.caption == null ? "" : clean(g.caption).trim();
		if (c.length() > 0) valid_modelo.addElement(new Linha(c, pag, null, h, nivel));
		for (int i = 0; i < g.msgs.size(); i++) {
			CHValid_Msg m = (CHValid_Msg)g.msgs.elementAt(i);
			valid_modelo.addElement(new Linha(m.getText(), pag, m, h, nivel + 1));
		}
		for (int i = 0; i < g.grps.size(); i++) linhas((CHValid_Grp)g.grps.elementAt(i), pag, h, nivel + 1);
	}
	//===================================================================================================================
	void limpar_pagina()
	//===================================================================================================================
	{	if (Paginas.atual < 0 || Paginas.atual >= Paginas.size()) return;
		fmePagina p = Paginas.page(Paginas.atual);
		Object[] yes_no = {"   Sim   ", "   Não   "};
		int opt = JOptionPane.showOptionDialog(this, "Deseja limpar os dados da página\n\"" + p.titulo + "\"?",
			"Limpar página", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, yes_no, yes_no[1]);
		// Only "Sim" (value 0, as OK_OPTION) clears; "Não" is the default.
		if (opt != JOptionPane.OK_OPTION) return;
		((Pagina_Base)p.frame).clear_page();
		if (p.tag.equals("Grupo")) {		// a lista vazia já não tem candidaturas
			fmeMain.create_TempFolder();
			CBData.Grupo.dirty = true;
		}
		else CBData.setDirty();
		p.frame.repaint();
	}
	//===================================================================================================================
	void imprimir()
	//===================================================================================================================
	{	parar_edicao();
		// Prints only the selected page, after committing any edit in progress.
		if (Paginas.atual >= 0 && Paginas.atual < Paginas.size())
			((Pagina_Base)Paginas.page(Paginas.atual).frame).print_page();
	}
	//===================================================================================================================
	void enviar()
	//===================================================================================================================
	{	parar_edicao();
		// An isolated application cannot be sent on its own when the group list is in use; the
		// message tells the user to import it into a list.
		if (isolada() && CBData.Grupo.started) {
			JOptionPane.showMessageDialog(this, "Uma candidatura isolada é enviada com a lista de candidaturas:\n"
				+ "importe-a numa lista (Nova, Importar Candidatura) e envie a lista.");
			return;
		}
		// An open member is first closed and saved into the list, so the validation that follows
		// runs on the group page.
		if (membro()) voltar_lista();
		CHValid_Grp g = validar_tudo();
		if (g.erros() > 0) {
			mostra_validacao(g);
			JOptionPane.showMessageDialog(this, "A candidatura tem erros. Corrija-os antes de a enviar.");
			return;
		}
		CEnvio d = new CEnvio(this, "Envio da Candidatura", true);
		// Fallback size when the dialog's own layout left it narrower than 200 pixels.
		if (d.getWidth() < 200) d.setSize(572, 375);
		d.setLocationRelativeTo(this);
		// The static reference gives CHEnvio access to this dialog while it is open.
		CHEnvio.dialog = d;
		d.setVisible(true);
		titulo();
	}
	//===================================================================================================================
	void voltar_lista()
		//	fecha a candidatura do grupo que está aberta (fica guardada na pasta temporária)
	//===================================================================================================================
	{	if (!membro()) return;
		parar_edicao();
		// Saves the member's row, keeping "valid" only if nothing changed since it was last marked
		// valid.
		guarda_cand(!CBData.dirty && CBData.Grupo.getColValue("valido", fmeMain.n_grupo).equals("1"));
		fmeMain.entrada = null;			// antes de limpar: a cartografia da candidatura fica na pasta
		fmeMain.n_grupo = -1;
		// The member's data is cleared after entrada was reset, then the pages are rebuilt from
		// the first two configuration files.
		CBData.clearCand();
		reconfig(new String[] {fmeMain.Config[0], fmeMain.Config[1]});
		enable_Grupo(true);
		select_page("Grupo");
		// Refreshes the group page's controls now that no member is open.
		CBTabela_Grupo.PAG.enable_Grupo();
		CBData.Grupo.handler.j.enable_buttons();
	}
	//===================================================================================================================
	void sair()
	//===================================================================================================================
	{	if (!ask_save()) return;
		fmeMain.delete_TempFolder();
		System.exit(0);
	}
}
//=======================================================================================================================
