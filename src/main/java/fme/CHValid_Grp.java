package fme;

import java.util.Vector;

//===============================================================================================
// Grupo de mensagens de validação: página (sem handler) ou secção (com handler)
@SuppressWarnings({ "rawtypes", "unchecked" })
class CHValid_Grp {
	String caption;
	XMLDataHandler handler = null;
	Vector msgs = new Vector();		// CHValid_Msg
	Vector grps = new Vector();		// CHValid_Grp

	CHValid_Grp(String _caption) {
		caption = _caption;
	}

	CHValid_Grp(XMLDataHandler h, String text) {
		handler = h;
		caption = text;
	}

	void add_msg(CHValid_Msg m) {
		m.handler = handler;
		msgs.add(m);
	}

	void add_grp(CHValid_Grp g) {
		if (g != null) grps.add(g);
	}

	// Número de mensagens na árvore
	int count() {
		return count((char)0);
	}

	// Número de mensagens do tipo ('E' erro, 'W' aviso; 0 = todas)
	int count(char type) {
		int n = 0;
		for (int i = 0; i < msgs.size(); i++)
			if (type == 0 || ((CHValid_Msg)msgs.elementAt(i)).type == type) n++;
		for (int i = 0; i < grps.size(); i++) n += ((CHValid_Grp)grps.elementAt(i)).count(type);
		return n;
	}
}
