/*
 * Refills data_table with one three-slot row per LocalInd record that has an n_estab.
 */
package fme;

class CEstabInd extends CTabela {
	CEstabInd() {
		name = "EstabInd";
		cCol = 0;
		dCol = 1;
	}
	void refresh() {
		data_table.clear();
		for (int i=0; i<CBData.LocalInd.dados.size(); i++) {
			String n_estab = CBData.LocalInd.getColValue("n_estab", i);
			// Rows are kept only when n_estab is non-empty, so blank records never appear in the
			// table.
			if (n_estab.length() > 0) {
				String[] d = new String[3];
				d[0] = n_estab;
				d[1] = CBData.LocalInd.getColValue("descricao", i) + " - " + CBData.LocalInd.getColValue("concelho_d", i);
				d[2] = CBData.LocalInd.getColValue("concelho", i);
				data_table.add(d);
			}
		}
	}
}
