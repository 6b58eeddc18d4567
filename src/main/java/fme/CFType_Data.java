/*
 * Date field in the form aaaa-mm-dd. parse_date matches the shape and then parses with lenient
 * mode off, so impossible days such as a thirty-first in a thirty-day month are refused. setText
 * also limits the year to 1900..2100 and stores two-digit month and day.
 */
package fme;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

class CFType_Data extends CFTypeString {
	static Date parse_date(String s) {
		if (s == null || !s.trim().matches("\\d{4}-\\d{1,2}-\\d{1,2}")) return null;
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		df.setLenient(false);
		ParsePosition pp = new ParsePosition(0);
		Date d = df.parse(s.trim(), pp);
		if (pp.getIndex() != s.trim().length()) return null;
		return d;
	}

	boolean setText(String _t, boolean interact) {
		v = "";
		_t = _t.trim();
		if (_t.length() == 0) return true;
		Date d = parse_date(_t);
		int ano = d == null ? 0 : Integer.parseInt(_t.substring(0, 4));
		if (ano < 1900 || ano > 2100) return erro("Data inválida: " + _t + ". Utilize o formato aaaa-mm-dd.", interact);
		v = new SimpleDateFormat("yyyy-MM-dd").format(d);
		return true;
	}

	boolean acceptKey(char c) {
		return Character.isDigit(c) || c == '-';
	}
}
