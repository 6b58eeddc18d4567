/*
 * Base of the field formats, converting between displayed text and stored string. acceptedKey
 * turns a rejected key into char 0. erro shows a dialog only when interact is true and always
 * returns false.
 */
package fme;

import javax.swing.JOptionPane;

abstract class CFType {
	// Formato de um campo: texto mostrado/escrito (setText/getText) e forma guardada (setString/getString)
	abstract boolean setText(String t, boolean interact);
	abstract String getText();
	abstract boolean setString(String s);
	abstract String getString();

	boolean acceptKey(char c) {
		return true;
	}

	char acceptedKey(char c) {
		return acceptKey(c) ? c : (char)0;
	}

	boolean isnull(String t) {
		return false;
	}

	boolean erro(String msg, boolean interact) {
		if (interact) JOptionPane.showMessageDialog(null, msg, "Erro", JOptionPane.ERROR_MESSAGE);
		return false;
	}
}
