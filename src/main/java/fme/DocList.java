package fme;

import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/** Lista de documentos (Doc1, Doc2, Doc3, DocJ), análoga a ElegList:
 *  letra | nº de linhas | texto HTML | marcas (S = caixa) | âmbito | nº de linhas da nota | nota HTML
 */
class DocList {
	Vector[] jc = null;
	CTabela tab = null;
	String notas = "";
	int n_notas = 0;
	int height = 0;

	@SuppressWarnings("unchecked")
	DocList( CBRegisto cbr, CTabela tab, JPanel jp, String prefix, int box_left, int box_width, int col_width ) {
		jc = new Vector[tab.data_table.size()];
		this.tab = tab;

		final String[] s = new String[]{"1"};

		for (int i=0; i<tab.data_table.size(); i++) {
			jc[i] = new Vector();
			String[] row = (String[])tab.data_table.elementAt(i);

			JLabel box = new JLabel();
			box.setBorder(fmeFrame.bordo_cinzento);
			box.setName("box_"+row[0]);
			jc[i].add(box);
			jp.add(box);

			JLabel txt = new JLabel();
			txt.setText( "<html>"+row[2]+"</html>" );
			txt.setFont(fmeFrame.letra);
			txt.setName("txt_"+row[0]);
			jc[i].add(txt);
			jp.add(txt);

			if (row[3].indexOf('S')>=0) {
				JCheckBox sim = new JCheckBox();
				sim.setHorizontalAlignment(SwingConstants.CENTER);
				sim.setName("sim_"+row[0]);
				jc[i].add(sim);
				jp.add(sim);

				CHCampo_Opt opt = new CHCampo_Opt( prefix + "_" + row[0], s, cbr );
				opt.addComponent(sim);
				cbr.Campos.add( opt );
			}

			int h = 14*Integer.parseInt(row[1])+8;
			box.setBounds( box_left, 0, box_width, h );
			txt.setBounds( box_left + 4, 4, box_width-col_width-8, h-8 );
			if (jc[i].size() > 2)
				((JComponent)jc[i].elementAt(2)).setBounds( box_left+box_width-col_width + 4, 4, col_width-8, h-8 );
		}
	}

	// Mostra as linhas do âmbito a partir de start_y; junta as notas
	public void refresh( int start_y ) {
		String sep = "";
		notas = ""; n_notas = 0;
		int curr_y = start_y;
		for (int i=0; i<tab.data_table.size(); i++) {
			String[] row = (String[])tab.data_table.elementAt(i);
			int h = 14*Integer.parseInt(row[1])+8;

			boolean sel = CBData.no_ambito(row[4]);
			for (int j=0; j<jc[i].size(); j++) {
				JComponent c = (JComponent)jc[i].elementAt(j);
				c.setVisible( sel );
				c.setLocation( c.getX(), curr_y + ( c.getName().startsWith("box_") ? 0 : 4 ));
			}
			if (sel) curr_y += h - 1;

			if (sel && !row[5].equals("0")) {		// Linha tem Nota Adicional associada
				n_notas += Integer.parseInt(row[5]);
				notas += sep + row[6];
				sep = "<br>";
			}
		}
		height = curr_y + 1 - start_y;
	}
}
