/*
 * Postal code NNNN-NNN. Seven digits typed without the hyphen, as NNNNNNN, get it inserted after
 * the fourth digit.
 */
package fme;

class CFType_CodPostal extends CFTypeString {
	boolean setText(String _t, boolean interact) {
		v = "";
		_t = _t.trim();
		if (_t.length() == 0) return true;
		if (_t.matches("\\d{7}")) _t = _t.substring(0, 4) + "-" + _t.substring(4);
		if (!_t.matches("\\d{4}-\\d{3}")) return erro("Código Postal inválido. Utilize o formato NNNN-NNN.", interact);
		v = _t;
		return true;
	}

	boolean acceptKey(char c) {
		return Character.isDigit(c) || c == '-';
	}
}
