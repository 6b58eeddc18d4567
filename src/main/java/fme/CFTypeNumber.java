/*
 * Shared number format: setText parses typed text with FMT, applies the rule flags and keeps the
 * result in v, while setString and getString exchange v with the stored form through _lib.
 * Subclasses only set FMT, teclas, the flags and limits in their constructors. When zero is false,
 * a zero counts as empty both on screen and in storage.
 */
package fme;

import java.text.DecimalFormat;
import java.text.ParsePosition;

import javax.swing.JOptionPane;

abstract class CFTypeNumber extends CFType {
	DecimalFormat FMT = new DecimalFormat("#,##0");
	Number v = null;			// null = vazio

	// Regras de cada formato (os valores por omissão não verificam nada)
	boolean positivo = false;	// não aceita negativos
	boolean inteiro = false;	// só números inteiros
	boolean zero = false;		// o zero é um valor (senão conta como vazio)
	String teclas = "";			// teclas aceites além dos dígitos
	double min = -Double.MAX_VALUE, max = Double.MAX_VALUE;
	String erro_limite = "Valor fora dos limites.";

	boolean setText(String _t, boolean interact) {
		v = null;
		_t = _t.trim();
		if (_t.length() == 0) return true;
		// Spaces become the format's grouping separator, so thousands typed with spaces parse as
		// one number.
		_t = _t.replace(' ', FMT.getDecimalFormatSymbols().getGroupingSeparator());
		ParsePosition pp = new ParsePosition(0);
		Number n = FMT.parse(_t, pp);
		// The whole text must be consumed, so a number followed by stray characters is rejected.
		if (n == null || pp.getIndex() != _t.length()) return erro("Valor inválido: " + _t + ".", interact);
		if (!_lib.is_value(_t, FMT.getDecimalFormatSymbols().getDecimalSeparator(), FMT.getDecimalFormatSymbols().getGroupingSeparator())) {
			if (interact) JOptionPane.showMessageDialog(null, "Valor estranho: " + _t + ".", "Erro", JOptionPane.WARNING_MESSAGE);
			return false;
		}
		double d = n.doubleValue();
		if (positivo && d < 0) return erro("Não são permitidos valores negativos.", interact);
		if (inteiro && d != Math.rint(d)) return erro("Indique um número inteiro.", interact);
		// The range check is skipped for zero unless zero is set. With CFType_Mes, "0" passes and
		// is then shown as empty.
		if ((d != 0 || zero) && (d < min || d > max)) return erro(erro_limite, interact);
		// Rounded to the format's maximum fraction digits: 0 for "#,##0", 2 for "#,##0.00".
		v = new Double(_lib.round(d, FMT.getMaximumFractionDigits()));
		return true;
	}

	boolean acceptKey(char c) {
		return Character.isDigit(c) || teclas.indexOf(c) >= 0;
	}

	boolean isnull(String _t) {
		Number x = null;
		try {
			x = FMT.parse(_t);
		}
		catch(Exception ex) {
			return false;
		}
		return !zero && x.doubleValue() == 0;
	}

	String getText() {
		if (v == null || (!zero && v.doubleValue() == 0)) return "";
		return FMT.format(v);
	}

	boolean setString(String s) {
		v = null;
		if (s == null || s.trim().length() == 0) return true;
		double d = _lib.to_double(s);
		if (d != 0 || zero) v = new Double(d);
		return true;
	}

	String getString() {
		if (v == null) return "";
		return zero ? _lib.to_number(v.doubleValue()) : _lib.to_string(v.doubleValue());
	}
}
