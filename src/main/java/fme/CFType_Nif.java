/*
 * Checks a nine-digit tax number typed into a numeric field and shows an error dialog when
 * interactive. The parent parse runs first, followed by the length, digits-only, leading-character
 * and check-digit tests.
 */
package fme;

import java.text.DecimalFormat;

import javax.swing.JOptionPane;

class CFType_Nif extends CFTypeNumber {
	CFType_Nif() {
		FMT = new DecimalFormat("#########");
	}

	boolean setText(String _t, boolean interact) {
		// Clearing v first means empty input is accepted with v left null.
		v = null;
		if (_t.length() == 0) return true;
		String erro = "NIF inválido.";
		// This runs after the empty check, so taking the first character cannot fail.
		String e = _t.substring(0,1);
		boolean ok = super.setText(_t, interact);
		if (!ok) return ok;    
		if (_t.length() != 9) ok = false;
		if (!ok) {
			if (interact) JOptionPane.showMessageDialog(null, erro, "Erro", JOptionPane.ERROR_MESSAGE);
			return ok;
		}
		ok = _lib.is_digitsOnly(_t);
		if (!ok) {
			if (interact) JOptionPane.showMessageDialog(null, erro, "Erro", JOptionPane.ERROR_MESSAGE);
			return ok;  
		}
		// A leading "T" returns success before the prefix and check-digit tests run.
		if (e.equals("T")) return true;
		String[] array = {"1","2","5","6","7","8","9"};
		ok = false;
		for (int i=0; i<array.length; i++) {
			if (e.equals(array[i])) {
				ok = true;
				break;
			}
		}
		if (!ok) {
			if (interact) JOptionPane.showMessageDialog(null, erro, "Erro", JOptionPane.ERROR_MESSAGE);
			return ok;
		}
		// check digit: weighted sum of the first 8 digits, modulo 11
		long cdg = 0;
		Character zero = new Character('0');
		// Digit i (counting from 0) is weighted by i+2, so the first digit counts twice and the
		// eighth counts nine times.
		for (int i=0; i<8; i++) {
			e = _t.substring(i, i+1);
			char[] d = e.toCharArray();
			Character a = new Character(d[0]);
			cdg += (a.charValue() - zero.charValue())*(i+2);
		}
		cdg = cdg % 11;
		Character ultimo;
		// A remainder of 10 maps to check digit 0. A remainder of 7, for example, requires the
		// ninth character to be '7'.
		if (cdg == 10) {
			ultimo = zero;
			cdg = 0;
		} else {
			char[] asciiChar = new char[] {(char) (zero.charValue() + cdg)};
			ultimo = new Character(asciiChar[0]);
		}
		if (!ultimo.toString().equals(_t.substring(8,9))) {
			if (interact) JOptionPane.showMessageDialog(null, erro, "Erro", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}
}
