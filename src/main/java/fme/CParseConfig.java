/*
 * Reads the configuration XML through SAX and tracks the element path by hand, so that each leaf
 * value can be routed by where it sits. Leaves under tabelas and hconfig go into the shared static
 * maps. Leaves of each paginas/reg entry fill pagina, classe, titulo and params, and closing that
 * reg creates the page frame or, in reload mode, re-adds an existing one. Closing hconfig calls
 * CBData.hconfig() once all its entries are stored.
 */
package fme;

import java.awt.Dimension;
import java.util.HashMap;

import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

class CParseConfig extends DefaultHandler {
	static final int MODE_NORMAL = 0;
	static final int MODE_RELOAD = 1;
    /**
     * Static, so entries from every parse accumulate in the same maps and stay for the life of the
     * program.
     */
    static HashMap tabelas = new HashMap();
    static HashMap hconfig = new HashMap();

    StringBuffer textBuffer;
    int status;
    int mode;
    String a_tag;
    /**
     * Starts as "/" and each container adds "/" plus its name, so paths read like
     * "//fme-config/tabelas".
     */
    String path = new String("/");

    String pagina, classe, titulo;
    HashMap params = null;

    public CParseConfig() { this(MODE_NORMAL); }
    public CParseConfig(int mode) { status = 0; this.mode = mode; }

    void _path_grow( String tag ) { path = path + "/" + tag; }
    void _path_back( String tag ) { path = path.substring(0, path.length() - tag.length() - 1); }

    public void startDocument () throws SAXException {
    }
    public void endDocument () throws SAXException {
    }

    /**
     * status 1 means the last event opened an element. A second opening in that state proves the
     * previous element is a container, so it joins the path only then. For example, opening
     * fme-config, tabelas and Iva in turn gives path "//fme-config/tabelas" with a_tag Iva.
     */
    public void startElement (String namespaceURI, String sName, String qName, Attributes attrs) throws SAXException {
        if( status == 1 ) // indica que saíu de um no' entrando em nos' filhos (inclui casos em que 2 nos' sucessivos...
            _path_grow(a_tag); /*...têm no interior uma sucessão de novos elementos, sem texto a meio...*/
        a_tag = qName;
        status = 1;

        textBuffer = null;
    }

    public void endElement (String namespaceURI, String sName, String qName) throws SAXException {
        if( (status==1) && (qName==a_tag) ) { /* i.e. continua a ser o mesmo nó */
            // A leaf with no text gives the empty string, because textBuffer is reset at every
            // start and end.
            String v = (textBuffer==null?"":textBuffer.toString());
            if( path.equals("//fme-config/paginas/reg") && qName.equals("pagina") ) pagina = v;
            if( path.equals("//fme-config/paginas/reg") && qName.equals("classe") ) classe = v;
            // titulo creates a fresh params map, so within a reg it must come before the params
            // block that fills that map.
            if( path.equals("//fme-config/paginas/reg") && qName.equals("titulo") ) {params = new HashMap(); titulo = v;}
            if( path.equals("//fme-config/paginas/reg/params") ) params.put(qName,v);
            if( path.equals("//fme-config/tabelas") ) tabelas.put( qName, v );
            if( path.equals("//fme-config/hconfig") ) hconfig.put( qName, v );
        }
        if( status == 0 ) { // indica que saíu de vários nodos voltando para trás
            if( path.equals("//fme-config/paginas/reg") )
				try {
					Object p;
					// Reload mode reuses the frame in fmeFrame.Load whose tag matches pagina
					// instead of building a new one. With no match, nothing is added.
					if (mode!=MODE_NORMAL) {
						for (int i=0; i<fmeFrame.Load.size(); i++) {
							fmePagina t = (fmePagina)fmeFrame.Load.elementAt(i);
							if (t.tag.equals(pagina)) {
								fmeFrame.Paginas.add( t.frame, pagina, titulo );
								((Pagina_Base)t.frame).set_params(params);
								break;
							}
						}
					} else {
						// Normal mode builds the class named "fme.Frame_" plus classe by
						// reflection, and gives it its own current size as its preferred size
						// before adding it.
						p = Class.forName("fme.Frame_"+classe).newInstance();
						Dimension d = ((Pagina_Base)p).getSize();
						((JInternalFrame)p).setPreferredSize(d);
						fmeFrame.Paginas.add( (JInternalFrame)p, pagina, titulo );
						((Pagina_Base)p).set_params(params);
					}
				} catch (Exception e ) {
                    e.printStackTrace();
                    // A failure is printed and shown in a dialog, and parsing then goes on with
                    // the next element.
                    JOptionPane.showMessageDialog(null, "Config ("+classe+"):"+e.toString()); }
            if( path.equals("//fme-config/hconfig") ) CBData.hconfig();
            // Removes "/" plus qName from the end, undoing the growth made when this container's
            // first child opened.
            _path_back( qName );
        }
        // Chega o fim, e o estado volta a ser: vários nodos
        status = 0;

        textBuffer = null;
    }

    public void characters (char buf [], int offset, int len) throws SAXException {
        String s = new String(buf, offset, len);
        if (textBuffer == null)
            textBuffer = new StringBuffer(s);
        else
            textBuffer.append(s);
    }
}
