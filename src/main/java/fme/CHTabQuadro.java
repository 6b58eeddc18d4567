package fme;

//===============================================================================================
// Modelo de um quadro: linhas fixas, algumas não editáveis ou calculadas (row_autocalc)
@SuppressWarnings("serial")
class CHTabQuadro extends CHTabModel {
	boolean[] row_editable = null;	// false: linha só de leitura
	String[] row_autocalc = null;	// fórmula da linha ("+11+12-51"), "--" separador, null nenhuma

	CHTabQuadro() {
	}

	// Depois de init_dados / init_handler: todas as linhas editáveis e sem fórmula
	void start_rows() {
		int n = getRowCount();
		row_editable = new boolean[n];
		row_autocalc = new String[n];
		for (int i = 0; i < n; i++) row_editable[i] = true;
	}

	public boolean isCellEditable(int r, int t) {
		if (!super.isCellEditable(r, t)) return false;
		if (row_editable != null && r < row_editable.length && !row_editable[r]) return false;
		return row_autocalc == null || r >= row_autocalc.length || !"--".equals(row_autocalc[r]);
	}
}
