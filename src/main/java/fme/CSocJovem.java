/*
 * Rebuilds the pick list from CBData.SocJovem, adding an {n_socio, nome} pair for each row whose
 * n_socio is not empty.
 */
package fme;

@SuppressWarnings("serial")
class CSocJovem extends CTabela {
	CSocJovem() {
		name = "SocJovem";
		cCol=0;
		dCol=1;
	}
	@Override
	void refresh() {
		data_table.clear();
		for (int i=0; i<CBData.SocJovem.dados.size(); i++) {
			String n_socio = CBData.SocJovem.getColValue("n_socio", i);
			if( n_socio.length() > 0 ) { 
				String[] d = new String[2];
				d[0] = n_socio;
				d[1] = CBData.SocJovem.getColValue("nome", i);
				data_table.add(d);
			}
		}
	}
}
