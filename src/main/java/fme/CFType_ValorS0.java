/*
 * Numeric field type for monetary amounts, shown with grouping and two decimals. Typed text is
 * normalised, parsed by the parent, checked by _lib.is_value and rounded. setString and getString
 * convert to and from the form handled by _lib.
 */
package fme;

import java.text.DecimalFormat;

import javax.swing.JOptionPane;

class CFType_ValorS0 extends CFTypeNumber {
	CFType_ValorS0() {
		FMT = new DecimalFormat("#,##0.00");
	}

	boolean setText(String _t, boolean interact) {
		// Spaces become FMT's grouping separator, so space-grouped input reaches the parent parser
		// in FMT's own form.
		_t = _t.replace(' ', FMT.getDecimalFormatSymbols().getGroupingSeparator());
		boolean ok = super.setText(_t, interact);
		if (!ok) return false;
		ok = _lib.is_value(_t, FMT.getDecimalFormatSymbols().getDecimalSeparator(), FMT.getDecimalFormatSymbols().getGroupingSeparator());
		if (!ok) {
			if (interact) JOptionPane.showMessageDialog(null, "Valor estranho: " + _t + ".", "Erro", JOptionPane.WARNING_MESSAGE);
			return ok;
		}
		// Rounding to FMT's maximum fraction digits (two here) keeps the stored value in line with
		// what is displayed.
		v = new Double(_lib.round(v.doubleValue(), FMT.getMaximumFractionDigits()));
		return ok;
	}

	/**
	 * Digits, both separator characters and a minus sign are allowed while typing.
	 */
	boolean acceptKey(char c) {
		if (Character.isDigit(c)) return true;
		if (c == ',') return true;
		if (c == '.') return true;
		if (c == '-') return true;
		return false;
	}

	boolean isnull(String _t) {
		Number x = null;
		try {
			x = FMT.parse(_t);
		}
		catch(Exception ex) {
			return false;
		}
		return false;
	}

	String getText() {
		if (v == null) return "";
		// Zero is formatted directly with FMT, giving its two-decimal form, instead of going
		// through the parent.
		if (v.doubleValue() == 0.0) return FMT.format(v);
		return super.getText();
	}

	/**
	 * An empty string stores null. Any other string is converted by _lib.to_double. Both cases
	 * return true.
	 */
	boolean setString(String s) {
		if (s.length() == 0) {
			v = null;
			return true;
		}
		v = new Double(_lib.to_double(s));
		return true;
	}

	String getString() {
		if (v == null) return "";
		return _lib.to_number(v.doubleValue());
	}

}
