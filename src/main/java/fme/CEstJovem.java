/*
 * Builds a lookup table from CBData.LocJovem rows that have a non-empty n_estab, storing the code,
 * a description joined with concelho_d, and the concelho.
 */
package fme;

class CEstJovem extends CTabela {
	CEstJovem() {
		name = "EstJovem";
		cCol = 0;
		dCol = 1;
	}
	void refresh() {
		data_table.clear();
		for (int i=0; i<CBData.LocJovem.dados.size(); i++) {
			String n_estab = CBData.LocJovem.getColValue("n_estab", i);
			if (n_estab.length() > 0) {
				String[] d = new String[3];
				d[0] = n_estab;
				d[1] = CBData.LocJovem.getColValue("descricao", i) + " - " + CBData.LocJovem.getColValue("concelho_d", i);
				d[2] = CBData.LocJovem.getColValue("concelho", i);
				data_table.add(d);
			}
		}
	}
}
