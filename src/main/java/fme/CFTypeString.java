package fme;

abstract class CFTypeString extends CFType {
	// Formatos de texto: o texto mostrado é a forma guardada
	String v = "";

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
