/*
 * Lays out one row per entry of a CTabela's data_table on a panel. Each row has a bordered label,
 * an HTML text label and up to three checkboxes, which are wired into a CHCampo_Opt added to the
 * register's Campos. Rows stack downward, and a row flagged B starts a new outer box that grows to
 * cover the rows after it. refresh later hides the rows that CBData.no_ambito rejects, moves the
 * rest up to close the gaps, and recomputes the notes text and the total height.
 */
package fme;

import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

class ElegList {
	/**
	 * One Vector per table row holding that row's components, with the box label always at index
	 * 0, which refresh relies on.
	 */
	Vector[] jc = null;
	CTabela tab = null;
	String notas = "";
	int n_notas = 0;
	int height = 0;

	@SuppressWarnings("unchecked")
	ElegList( CBRegisto cbr, CTabela tab, JPanel jp, int start_y, String prefix,
			int box_left, int box_width, int all_width, int one_width ) {
		jc = new Vector[tab.data_table.size()];
		this.tab = tab;

		String sep = "";
		int curr_y = start_y;

		final String[] xsn = new String[]{"2","1","0"};
		final String[] sn = new String[]{"1","0"};
		final String[] s = new String[]{"1"};
		JLabel BOX = null;
		int hx = 0;

		for (int i=0; i<tab.data_table.size(); i++) {
			jc[i] = new Vector();
			String[] row = (String[])tab.data_table.elementAt(i);

			// row[1] is a line count: 2 lines give 14*2+8 = 36 pixels.
			int h = 14*Integer.parseInt(row[1])+8;
			
			JLabel box = new JLabel();
			box.setBorder(fmeFrame.bordo_discreto);
			// Height starts at 1; only a B box is later given its real height.
			box.setBounds( box_left, curr_y,  box_width, 1);
			box.setName("box_"+row[0]);
			jc[i].add(box);
			jp.add(box);
			
			// A B flag closes the previous box by resizing it to the rows it covered, then makes
			// this one the current box with the stronger border.
			if(row[3].indexOf('B')>=0) {
				if (BOX != null) BOX.setSize(box_width,hx+1);
				box.setBorder(fmeFrame.bordo_simples);
				BOX = box; hx = 0;
			}
			
			JLabel txt = new JLabel();
			txt.setBounds( box_left + 4, curr_y + 4,  box_width-all_width-8, h-8);
			txt.setText( "<html>"+row[2]+"</html>" ); 
			txt.setFont(fmeFrame.letra);
			txt.setName("txt_"+row[0]);
			jc[i].add(txt);
			jp.add(txt);

			// Checkboxes sit in the rightmost all_width pixels and step one_width-1 to the right
			// each, so adjacent cells share a border pixel.
			int curr_x = box_left+box_width-all_width;
			
			if(row[3].indexOf('S')>=0) {
				JCheckBox sim = new JCheckBox();
				sim.setBounds( curr_x + 4, curr_y + 4,  one_width-8, h-8);
				sim.setHorizontalAlignment(SwingConstants.CENTER);
				sim.setName("sim_"+row[0]);
				jc[i].add(sim);
				jp.add(sim);

				JCheckBox nao = null, na = null;
				boolean bi_state=false, tri_state=false;
				if (row[3].indexOf('N')>=0) {
					bi_state=true;
					
					nao = new JCheckBox();
					curr_x +=one_width-1;
					nao.setBounds( curr_x + 4, curr_y + 4,  one_width-8, h-8);
					nao.setHorizontalAlignment(SwingConstants.CENTER);
					nao.setName("nao_"+row[0]);
					jc[i].add(nao);
					jp.add(nao);
					
					if(row[3].indexOf('X')>=0) {
						tri_state=true;
						
						na = new JCheckBox();
						curr_x +=one_width-1;
						na.setBounds( curr_x + 4, curr_y + 4,  one_width-8, h-8);
						na.setHorizontalAlignment(SwingConstants.CENTER);
						na.setName("na_"+row[0]);
						jc[i].add(na);
						jp.add(na);
					}
				}
				// Flags S, SN and SNX give the values {1}, {1,0} and {2,1,0}. Components are added
				// as na, sim, nao, in the same positions as those values.
				CHCampo_Opt opt = new CHCampo_Opt( prefix + "_" + row[0], tri_state ? xsn : bi_state ? sn : s, cbr );
					if (tri_state) opt.addComponent(na);
				opt.addComponent(sim);
				if (bi_state) {
					ButtonGroup bg = new ButtonGroup();
					// clear is never added to the panel. As a ButtonGroup member, selecting it
					// deselects the visible boxes, which a group otherwise would not let the user
					// all unset.
					JCheckBox clear = new JCheckBox();
					opt.addComponent(nao);
					opt.dummy = clear;
					bg.add(sim);
					bg.add(nao);
					if (tri_state)bg.add(na);
					bg.add(clear);
				}
				cbr.Campos.add( opt );
			}
			// Rows overlap by one pixel so that their borders coincide.
			curr_y += h - 1;
			hx += h - 1;

			if (!row[5].equals("0")) {		// Linha tem Nota Adicional associada
				n_notas += Integer.parseInt(row[5]);
				notas += sep + row[6];
				sep = "<br>";
			}
		}
		// The last box has no following B row to close it, so it is sized here.
		if (BOX != null) BOX.setSize(box_width, hx+1);
		// Two rows of 36 pixels give 35+35+1 = 71.
		height = curr_y + 1 - start_y;
	}
	
	public void refresh( int start_y ) {
		String sep = "";
		notas = ""; n_notas = 0;
		int curr_y = start_y;
		JComponent BOX = null;
		int hx = 0;
		for (int i=0; i<tab.data_table.size(); i++) {
			String[] row = (String[])tab.data_table.elementAt(i);
			int h = 14*Integer.parseInt(row[1])+8;
			if(row[3].indexOf('B')>=0) {
				if (BOX != null) BOX.setSize(BOX.getWidth(), hx+1);
				BOX = (JComponent)jc[i].elementAt(0); hx = 0;
			}

			boolean sel = CBData.no_ambito(row[4]); 
			for (int j=0; j<jc[i].size(); j++) {
				JComponent c = (JComponent)jc[i].elementAt(j);
				c.setVisible( sel );
				// Box labels go to the top of the row and all other components 4 pixels lower,
				// matching the offsets used when they were built.
				c.setLocation( c.getX(), curr_y + ( c.getName().startsWith("box_") ? 0 : 4 ));
			}
			// Hidden rows add no height, so the rows after them move up into the gap.
			if (sel) { curr_y += h - 1; hx += h - 1; }
			
			if (sel && !row[5].equals("0")) {		// Linha tem Nota Adicional associada
				n_notas += Integer.parseInt(row[5]);
				notas += sep + row[6];
				sep = "<br>";
			}
		}
		if (BOX != null) BOX.setSize(BOX.getWidth(), hx+1);
		height = curr_y + 1 - start_y;
	}
}
