/*
 * Four-digit year between 1900 and 2100. Each accepted non-zero year typed, and each non-empty
 * year loaded through setString, also becomes ano_inicial.
 */
package fme;

import java.text.DecimalFormat;
import java.util.Calendar;

class CFType_Ano extends CFTypeNumber {
	int ano_inicial = Calendar.getInstance().get(Calendar.YEAR);	// primeiro ano dos quadros de projecção

	CFType_Ano() {
		FMT = new DecimalFormat("0000");
		positivo = true;
		inteiro = true;
		min = 1900;
		max = 2100;
		erro_limite = "Ano inválido.";
	}

	boolean setText(String _t, boolean interact) {
		v = null;
		_t = _t.trim();
		// "0000" passes these checks, but being zero it leaves ano_inicial unchanged and displays
		// as empty.
		if (_t.length() > 0 && (_t.length() != 4 || !_lib.is_digitsOnly(_t))) return erro(erro_limite, interact);
		if (!super.setText(_t, interact)) return false;
		if (v != null && v.intValue() != 0) ano_inicial = v.intValue();
		return true;
	}

	boolean setString(String s) {
		super.setString(s);
		if (v != null) ano_inicial = v.intValue();
		return true;
	}
}
