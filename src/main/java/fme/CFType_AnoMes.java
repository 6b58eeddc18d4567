/*
 * Year-month text aaaa-mm with year 1900 to 2100 and month 1 to 12. A one-digit month is padded,
 * so aaaa-3 is stored as aaaa-03.
 */
package fme;

class CFType_AnoMes extends CFTypeString {
	boolean setText(String _t, boolean interact) {
		v = "";
		_t = _t.trim();
		if (_t.length() == 0) return true;
		String erro = "Ano-mês inválido: " + _t + ". Utilize o formato aaaa-mm.";
		if (!_t.matches("\\d{4}-\\d{1,2}")) return erro(erro, interact);
		int ano = Integer.parseInt(_t.substring(0, 4));
		int mes = Integer.parseInt(_t.substring(5));
		if (ano < 1900 || ano > 2100 || mes < 1 || mes > 12) return erro(erro, interact);
		v = _t.substring(0, 5) + (mes < 10 ? "0" : "") + mes;
		return true;
	}

	boolean acceptKey(char c) {
		return Character.isDigit(c) || c == '-';
	}
}
