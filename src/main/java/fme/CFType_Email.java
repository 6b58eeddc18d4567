/*
 * E-mail text with one @, something before it and a dot in the part after it; typing refuses
 * whitespace and control keys.
 */
package fme;

class CFType_Email extends CFTypeString {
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
}
