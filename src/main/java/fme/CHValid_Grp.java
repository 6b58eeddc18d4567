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

	// Número de mensagens na árvore (erros e avisos)
	int count() {
		int n = msgs.size();
		for (int i = 0; i < grps.size(); i++) n += ((CHValid_Grp)grps.elementAt(i)).count();
		return n;
	}

	// Número de erros na árvore (os avisos, 'W', não impedem a validação nem o envio)
	int erros() {
		int n = 0;
		for (int i = 0; i < msgs.size(); i++) if (((CHValid_Msg)msgs.elementAt(i)).type == 'E') n++;
		for (int i = 0; i < grps.size(); i++) n += ((CHValid_Grp)grps.elementAt(i)).erros();
		return n;
	}
}
