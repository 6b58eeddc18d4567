package fme;

class CFType_Email extends CFType {
	String v = "";

	boolean setText(String _t, boolean interact) {
		v = "";
		_t = _t.trim();
		if (_t.length() == 0) return true;
		if (!_t.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return erro("Endereço de e-mail inválido.", interact);
		v = _t;
		return true;
	}

	boolean acceptKey(char c) {
		return !Character.isWhitespace(c) && !Character.isISOControl(c);
	}

	boolean setString(String s) {
		v = s == null ? "" : s.trim();
		return true;
	}

	String getString() {
		return v;
	}

	String getText() {
		return v;
	}
}
