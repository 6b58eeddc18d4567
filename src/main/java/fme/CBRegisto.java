/*
 * Holds the simple fields of one page section and maps them to and from XML: xmlPrint writes each
 * XML-enabled field followed by the on_xml extra text, and xmlValue sets the matching field and
 * then calls on_update. Subclasses override on_update, on_xml and validar.
 */
package fme;

import java.util.Vector;

//===============================================================================================
// Registo: secção de campos simples de uma página
class CBRegisto extends XMLDataHandler {
	Vector<CHCampo> Campos = new Vector<CHCampo>();
	boolean started = false;
	boolean enabled = true;

	CBRegisto() {
	}

	/**
	 * Linear search returning the first field with that tag, or null; callers such as CBData.ano
	 * check for null.
	 */
	CHCampo getByName(String tag) {
		for (int i = 0; i < Campos.size(); i++) {
			CHCampo c = Campos.elementAt(i);
			if (c.tag.equals(tag)) return c;
		}
		return null;
	}

	// Depois de o campo 'tag' mudar de valor
	void on_update(String tag) {
	}

	// XML extra escrito a seguir ao campo 'tag'
	String on_xml(String tag) {
		return "";
	}

	String on_xml_d(String tag, CTabela tab) {
		return _lib.xml_encode(tag + "_d", tab.getDesign(getByName(tag).v));
	}

	CHValid_Grp validar(CHValid_Grp err_list, String txt) {
		if (err_list == null) err_list = new CHValid_Grp(this, txt);
		return err_list;
	}

	public void clear() {
		for (int i = 0; i < Campos.size(); i++) Campos.elementAt(i).clear();
	}

	void extract() {
		for (int i = 0; i < Campos.size(); i++) Campos.elementAt(i).extract();
	}

	@Override
	public String xmlPrint() {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < Campos.size(); i++) {
			CHCampo c = Campos.elementAt(i);
			if (!c.xml_enabled) continue;
			s.append(_lib.xml_encode(c.tag, c.getStringValue()));
			s.append(on_xml(c.tag));
		}
		return s.toString();
	}

	@Override
	public void xmlValue(String path, String leaf, String v) {
		// Only values whose path ends in this register's tag are taken; unknown or XML-disabled
		// leaves are ignored.
		if (!path.endsWith("/" + tag)) return;
		CHCampo c = getByName(leaf);
		if (c == null || !c.xml_enabled) return;
		c.setStringValue(v);
		on_update(leaf);
	}
}
