/*
 * Reads and writes the application's XML data files and packs folders into zip archives or unpacks
 * them. Writing builds a whole <fme> document in memory from the active sections. Reading runs a
 * SAX parse in which startElement and endElement keep a stack of open element names and, for each
 * depth, the handler that owns it. They pass values and sub-trees to the XMLDataHandler found by
 * page and tag. The candidate list of handlers exists only while loadFromTemp runs.
 */
package fme;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.swing.JOptionPane;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

//=======================================================================================================================
//	Leitura e escrita dos ficheiros da candidatura (XML em ISO-8859-1, raiz <fme>) e dos arquivos zip que os reúnem.
//	Cada secção é escrita <PAGINA><TAG>xmlPrint()</TAG></PAGINA> (só <TAG> quando getPagina() é null);
//	na leitura a secção é entregue ao handler com a mesma (página, tag).
//=======================================================================================================================
class XMLParser extends DefaultHandler
{
	/**
	 * Built for each loadFromTemp and cleared afterwards; procura searches it in order, so the
	 * first active match wins.
	 */
	Vector			handlers;				// handlers candidatos na leitura em curso
	/**
	 * Names of the open elements; its size is the depth of the next element, and index 1 holds the
	 * page or top-level tag name.
	 */
	Vector			nomes;					// elementos abertos (0 = <fme>)
	/**
	 * Handler that owns each depth; a child inherits its parent's handler unless a section starts
	 * or the parent's getHandler hands the sub-tree to another one.
	 */
	XMLDataHandler	h[]			= new XMLDataHandler[64];	// dono de cada nível
	/**
	 * True once an element is known to have children; only then does it get xmlBegin, and xmlEnd
	 * at its close, while elements left false are leaves whose text goes to xmlValue.
	 */
	boolean			aberto[]	= new boolean[64];			// nível já aberto como nó (não folha)
	String			path;
	/**
	 * Text of the current element, reset at every start and end so that only a leaf's own text is
	 * kept.
	 */
	StringBuffer	texto;

	//===================================================================================================================
	static void zip(File dir, File zip) throws Exception
	//===================================================================================================================
	{	ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zip));
		// The archive file itself is excluded by canonical path, so it can be written inside the
		// folder it packs.
		try { zip_dir(zos, dir, "", zip.getCanonicalFile()); }
		finally { zos.close(); }
	}
	private static void zip_dir(ZipOutputStream zos, File dir, String base, File excluir) throws Exception
	{	File[] fs = dir.listFiles();
		// A path that cannot be listed gives no entries.
		if (fs == null) return;
		for (int i=0; i<fs.length; i++) {
			String nome = base + fs[i].getName();
			if (fs[i].isDirectory()) {
				// Folders get their own entry ending in "/", so empty folders survive the round
				// trip.
				zos.putNextEntry(new ZipEntry(nome + "/"));
				zos.closeEntry();
				zip_dir(zos, fs[i], nome + "/", excluir);
			}
			else if (!fs[i].getCanonicalFile().equals(excluir)) {
				zos.putNextEntry(new ZipEntry(nome));
				InputStream in = new FileInputStream(fs[i]);
				try { in.transferTo(zos); }
				finally { in.close(); }
				zos.closeEntry();
			}
		}
	}
	//===================================================================================================================
	static void unzip(File zip, File dir) throws Exception
	//===================================================================================================================
	{	ZipInputStream zis = new ZipInputStream(new FileInputStream(zip));
		try {
			// The trailing separator makes the prefix test require the folder itself, not a
			// sibling whose name merely starts the same way.
			String pasta = dir.getCanonicalPath() + File.separator;
			ZipEntry e;
			while ((e = zis.getNextEntry()) != null) {
				File f = new File(dir, e.getName());
				// An entry whose name resolves outside dir, e.g. through "..", stops the whole
				// unzip with an exception; files already written stay in place.
				if (!f.getCanonicalPath().startsWith(pasta))
					throw new java.io.IOException("Entrada fora da pasta: " + e.getName());
				if (e.isDirectory()) f.mkdirs();
				else {
					// Entries may come without entries for their folders, so parent folders are
					// created first; existing files are overwritten.
					f.getParentFile().mkdirs();
					OutputStream out = new FileOutputStream(f);
					try { zis.transferTo(out); }
					finally { out.close(); }
				}
				zis.closeEntry();
			}
		}
		finally { zis.close(); }
	}
	//===================================================================================================================
	static void check_in(Vector arquivo, File dir, String[] entradas)
		//	regista no arquivo cada entrada e as pastas (cartografia) que a acompanham
	//===================================================================================================================
	{	for (int i=0; i<entradas.length; i++) {
			// A missing data file is only reported on stderr; the entry is still registered.
			if (!new File(dir, entradas[i] + fmeMain.sufix).exists())
				System.err.println("Falta o ficheiro " + entradas[i] + fmeMain.sufix);
			// The folder with the entry's name supplies the list of files that go with it; the
			// list stays null when that folder is missing or empty.
			String[] l = new File(dir, entradas[i]).list();
			Vector pasta = null;
			if (l != null && l.length > 0) {
				pasta = new Vector();
				for (int j=0; j<l.length; j++) pasta.addElement(l[j]);
			}
			arquivo.addElement(new Candidat(entradas[i], pasta));
		}
	}
	//===================================================================================================================
	static boolean activo(XMLDataHandler x, boolean escrita)
		//	started (e enabled, na escrita) nos registos e tabelas; os restantes handlers estão sempre activos
	//===================================================================================================================
	{	if (x instanceof CBRegisto) return ((CBRegisto)x).started && (!escrita || ((CBRegisto)x).enabled);
		// Registers and tables count only once started, and when writing they must also be
		// enabled.
		if (x instanceof CBTabela ) return ((CBTabela )x).started && (!escrita || ((CBTabela )x).enabled);
		// Any other handler counts as active when it is not null.
		return x != null;
	}
	//===================================================================================================================
	static String seccao(XMLDataHandler x)
	//===================================================================================================================
	{	String s = "<" + x.tag + ">" + x.xmlPrint() + "</" + x.tag + ">\n";
		// For tag "T" and page "P" this gives "<P><T>...</T>\n</P>\n"; the text from xmlPrint is
		// inserted as is.
		String p = x.getPagina();
		return p == null ? s : "<" + p + ">" + s + "</" + p + ">\n";
	}
	//===================================================================================================================
	void saveToTemp(String name, boolean grupo)
		//	grupo: cabeçalho + lista + parâmetros do grupo; senão: cabeçalho + registos da candidatura
	//===================================================================================================================
	{	StringBuffer s = new StringBuffer(fmeMain.xmltag);
		// The whole document is built in memory and then written in one go.
		s.append("<fme>\n");
		s.append(seccao(CBData.Header));
		if (grupo) {
			if (activo(CBData.Grupo,   true)) s.append(seccao(CBData.Grupo));
			if (activo(CBData.GParams, true)) s.append(seccao(CBData.GParams));
		}
		else for (int i=0; i<CBData.registos.size(); i++) {
			XMLDataHandler x = (XMLDataHandler)CBData.registos.elementAt(i);
			String p = x.getPagina();
			// A register section is written only when it is active and its page, if it has one,
			// exists in fmeFrame.Paginas.
			if (activo(x, true) && (p == null || fmeFrame.Paginas.getPage(p) != null))
				s.append(seccao(x));
		}
		s.append("</fme>\n");
		try {
			Writer w = new OutputStreamWriter(new FileOutputStream(fmeMain.tempFile(name + fmeMain.sufix)), fmeMain.xmlenc);
			try { w.write(s.toString()); }
			finally { w.close(); }
		}
		catch (Exception e) { erro(e, "ao guardar " + name + fmeMain.sufix); }
	}
	//===================================================================================================================
	void loadFromTemp(String name)
		//	o cabeçalho só é lido dos ficheiros de topo (lista ou isolada), não dos membros de um grupo
	//===================================================================================================================
	{	boolean lendo = CBData.reading_xml;
		// The previous reading_xml value is restored in finally, so a nested load or an exception
		// leaves it as it was.
		CBData.reading_xml = true;
		handlers = new Vector();
		// Only the lista and unica files may carry the header; Grupo and GParams are candidates in
		// every file.
		if (name.equals(fmeMain.lista) || name.equals(fmeMain.unica)) handlers.addElement(CBData.Header);
		handlers.addElement(CBData.Grupo);
		handlers.addElement(CBData.GParams);
		handlers.addAll(CBData.registos);
		nomes = new Vector();
		path  = "";
		try {
			// Parse errors go to erro instead of to the caller, and sections already delivered
			// keep their values.
			SAXParserFactory.newInstance().newSAXParser().parse(fmeMain.tempFile(name + fmeMain.sufix), this);
		}
		catch (Exception e) { erro(e, "ao ler " + name + fmeMain.sufix); }
		finally {
			CBData.reading_xml = lendo;
			handlers = null;
		}
	}
	//===================================================================================================================
	XMLDataHandler procura(String pagina, String tag)
	//===================================================================================================================
	{	for (int i=0; i<handlers.size(); i++) {
			// A match needs started but not enabled; a null page matches only handlers without a
			// page.
			XMLDataHandler x = (XMLDataHandler)handlers.elementAt(i);
			if (activo(x, false) && x.tag.equals(tag)
					&& (pagina == null ? x.getPagina() == null : pagina.equals(x.getPagina())))
				return x;
		}
		return null;
	}
	//===================================================================================================================
	public void startElement(String uri, String lName, String qName, Attributes attrs) throws SAXException
	//===================================================================================================================
	{	int d = nomes.size();					// nível do novo elemento
		// d is the depth of the new element: 0 for <fme>, 1 for a page or top-level tag, 2 for a
		// tag inside a page.
		String pai = path;
		XMLDataHandler seccao = null;
		// A depth-2 element is tried as <PAGINA><TAG> only while depth 1 has no owner yet.
		if (d == 2 && h[1] == null)				// <PAGINA><TAG>
			seccao = procura((String)nomes.elementAt(1), qName);
		// This is the parent's first child, so the parent is now known to be a node and its
		// handler gets xmlBegin at this point, not at the parent's own start.
		if (d >= 2 && !aberto[d-1]) {			// o pai afinal não é folha
			aberto[d-1] = true;
			if (d == 2) {						// sem <PAGINA><TAG>: <TAG> de topo?
				// Depth 1 did not serve as a page for this child, so it is looked up as a
				// top-level tag without a page and, if found, becomes the owner of depth 1.
				if (seccao == null && (h[1] = procura(null, (String)nomes.elementAt(1))) != null)
					h[1].xmlBegin(pai);
			}
			else if (h[d-1] != null) {			// sub-árvore entregue a outro handler?
				// A handler may pass a sub-tree to another one, which then owns the parent level
				// and receives its xmlBegin and, later, its children.
				XMLDataHandler x = h[d-1].getHandler(pai);
				if (x != null) h[d-1] = x;
				h[d-1].xmlBegin(pai);
			}
		}
		nomes.addElement(qName);
		path = pai + "/" + qName;
		texto = new StringBuffer();
		// The root and a recognised section count as open straight away, and a section gets
		// xmlBegin at once with its own path.
		aberto[d] = seccao != null || d == 0;
		// Trace: in <fme><P><T><x>1</x></T></P>, the start of <T> finds handler X for (P, T) and
		// calls X.xmlBegin("/fme/P/T"); <x> inherits X, so its end calls X.xmlValue("/fme/P/T",
		// "x", "1").
		h[d] = seccao != null ? seccao : d == 0 ? null : h[d-1];
		if (seccao != null) seccao.xmlBegin(path);
	}
	//===================================================================================================================
	public void endElement(String uri, String lName, String qName) throws SAXException
	//===================================================================================================================
	{	int d = nomes.size() - 1;
		// Parent path, found by cutting "/" plus the element name off the end.
		String pai = path.substring(0, path.length() - qName.length() - 1);
		if (h[d] != null) {
			// Leaves at depth 0 or 1 give no value, so a top-level tag with no children never
			// reaches a handler.
			if (aberto[d]) h[d].xmlEnd(path);
			else if (d >= 2) h[d].xmlValue(pai, qName, texto.toString());
		}
		nomes.removeElementAt(d);
		path = pai;
		// Clears the slot for the next element at this depth; h[d] is overwritten at that
		// element's start.
		aberto[d] = false;
		texto = new StringBuffer();
	}
	//===================================================================================================================
	public void characters(char buf[], int offset, int len) throws SAXException
	//===================================================================================================================
	{	texto.append(buf, offset, len);
	}
	//===================================================================================================================
	static void erro(Exception e, String onde)
	//===================================================================================================================
	{	e.printStackTrace();
		// The stack trace is always printed; the dialog appears only when a display is available.
		if (!GraphicsEnvironment.isHeadless())
			JOptionPane.showMessageDialog(fmeMain.frame, "Erro '" + e.getMessage() + "' " + onde + ".");
	}
	//===================================================================================================================
}
//=======================================================================================================================
