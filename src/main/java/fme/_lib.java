/*
 * Numeric, XML and caption helpers used by the form code and pinned by the tests. Numbers are
 * stored as plain strings with a dot decimal and at most two places, and shown to the user through
 * the default-locale pattern in to_format. round feeds to_number, which feeds to_string, so both
 * stored forms round the same way: two places, HALF_UP.
 */
package fme;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.regex.Pattern;

class _lib {
	static double round(double d) {
		return round(d, 2);
	}

	static double round(double d, int n) {
		if (Double.isNaN(d) || Double.isInfinite(d)) return d;
		// Going through Double.toString uses the shortest decimal text, so 1.005 rounds to 1.01
		// rather than following its slightly lower binary value. NaN and infinities return earlier
		// because BigDecimal cannot hold them.
		return new BigDecimal(Double.toString(d)).setScale(n, RoundingMode.HALF_UP).doubleValue();
	}

	// forma guardada ("1234.5") -> double; vazio ou inválido dá 0
	static double to_double(String s) {
		if (s == null) return 0;
		try {
			// Only a dot decimal parses, so "1.234,5" or "" fall into the catch and give 0.
			return Double.parseDouble(s.trim());
		}
		catch(Exception ex) {
			return 0;
		}
	}

	// double -> forma guardada, o zero fica "0"
	static String to_number(double d) {
		if (Double.isNaN(d) || Double.isInfinite(d)) return "";
		d = round(d, 2);
		// -0.0 == 0 is true, so this swaps negative zero for positive zero; -0.001 rounds to -0.0
		// and would otherwise print as "-0".
		if (d == 0) d = 0;		// sem "-0"
		// Locale.ROOT fixes a dot decimal and no grouping, and "0.##" drops trailing zeros, so
		// 1234.50 gives "1234.5" and 2.00 gives "2".
		return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(d);
	}

	// double -> forma guardada, o zero fica vazio
	static String to_string(double d) {
		// The zero check comes after rounding, so 0.004 also gives an empty string.
		if (round(d, 2) == 0) return "";
		return to_number(d);
	}

	// double -> texto para mensagens ("1.234,50")
	static String to_format(double d) {
		// Uses the default locale's symbols; the tests expect dot grouping and a comma decimal, as
		// in "1.234.567,89".
		return new DecimalFormat("#,##0.00").format(d);
	}

	static String xml_encode(String tag, String value) {
		StringBuffer s = new StringBuffer("<" + tag + ">");
		if (value != null) {
			// Characters above 0xFF become a numeric reference to the whole code point, and for a
			// surrogate pair the index skips the low half; for example "€" becomes "&#8364;".
			for (int i=0; i<value.length(); i++) {
				char c = value.charAt(i);
				if (c == '&') s.append("&amp;");
				else if (c == '<') s.append("&lt;");
				else if (c == '>') s.append("&gt;");
				else if (c == '"') s.append("&quot;");
				else if (c == '\'') s.append("&apos;");
				else if (c > 0xFF) { int p = value.codePointAt(i); s.append("&#" + p + ";"); i += Character.charCount(p) - 1; }
				else s.append(c);
			}
		}
		return s.append("</" + tag + ">\n").toString();
	}

	// texto de um número bem escrito: sinal, grupos de 3 dígitos (ou nenhum), casas decimais
	static boolean is_value(String t, char dec, char grp) {
		String g = Pattern.quote("" + grp), d = Pattern.quote("" + dec);
		t = t.trim();
		// With a ',' decimal and '.' grouping, "1.234,5" and "-12,50" match, "12.34" does not
		// because a group needs three digits, and "-" or "," alone fail the second check, which
		// demands a digit.
		return t.matches("-?(\\d+|\\d{1,3}(" + g + "\\d{3})+)?(" + d + "\\d*)?") && t.matches(".*\\d.*");
	}

	static boolean is_digitsOnly(String s) {
		return s != null && s.matches("[0-9]+");
	}

	// "3 - Caracterização do Promotor" -> "Caracterização do Promotor"
	static String get_titulo(String caption) {
		if (caption == null) return "";
		int i = caption.indexOf(" - ");
		// Only the first " - " splits the caption; without one, the whole trimmed caption is the
		// title.
		return i < 0 ? caption.trim() : caption.substring(i + 3).trim();
	}

	// "3 - Caracterização do Promotor" -> "3"
	static String get_pagina(String caption) {
		if (caption == null) return "";
		int i = caption.indexOf(" - ");
		return i < 0 ? "" : caption.substring(0, i).trim();
	}
}
