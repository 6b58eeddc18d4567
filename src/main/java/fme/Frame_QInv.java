/*
 * Builds the investment page with a single table backed by CBData.QInv inside a titled panel,
 * using absolute positioning. Components are created lazily by getters that chain from
 * getJContentPane down to the table, so the constructor's initialize call builds the whole tree.
 * print_page prints the panel in landscape, clear_page empties CBData.QInv, and validar_pg returns
 * its validation under the "QInv" page caption.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.print.PageFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class Frame_QInv extends DefaultFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	// -- Quadro de Investimentos --
	private JPanel jPanel_QInv = null;
	private JLabel jLabel_QInv = null;
	private JScrollPane jScrollPane_QInv = null;
	private JTable_Tip jTable_QInv = null;

	public Frame_QInv() {
		super();
		initialize();
	}

	private void initialize() {
		this.setSize(670, 470);
		// Must come before titulo is read, since getJContentPane is what creates jLabel_PAG.
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
		titulo = jLabel_PAG.getText();
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jLabel_PAG = new JLabel();
			jLabel_PAG.setBounds(15, 10, 640, 30);
			jLabel_PAG.setText("   INVESTIMENTO");
			jLabel_PAG.setFont(fmeFrame.letra_titulo);
			jLabel_PAG.setBorder(fmeFrame.bordo_gravado);
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(fmeFrame.bordo_vazio);
			jContentPane.add(jLabel_PAG, null);
			jContentPane.add(getJPanel_QInv(), null);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jPanel_QInv
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel_QInv() {
		if (jPanel_QInv == null) {
			jLabel_QInv = new JLabel();
			jLabel_QInv.setBounds(12, 10, 420, 18);
			jLabel_QInv.setText("Quadro de Investimentos");
			jLabel_QInv.setFont(fmeFrame.letra_titulo);
			jPanel_QInv = new JPanel();
			jPanel_QInv.setLayout(null);
			// Height 385 holds the 36 px title area, the 333 px scroll pane and a 16 px bottom
			// gap.
			jPanel_QInv.setBounds(15, 50, 640, 385);
			jPanel_QInv.setBorder(fmeFrame.bordo_gravado);
			jPanel_QInv.add(jLabel_QInv, null);
			jPanel_QInv.add(getJScrollPane_QInv(), null);
		}
		return jPanel_QInv;
	}

	/**
	 * This method initializes jScrollPane_QInv
	 *
	 * @return javax.swing.JScrollPane
	 */
	public JScrollPane getJScrollPane_QInv() {
		if (jScrollPane_QInv == null) {
			jScrollPane_QInv = new JScrollPane();
			jScrollPane_QInv.setBounds(14, 36, 610, 333);
			jScrollPane_QInv.setViewportView(getJTable_QInv());
			// Both bars are always shown, so the viewport keeps the same size whether or not the
			// table overflows.
			jScrollPane_QInv.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
			jScrollPane_QInv.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_QInv.setBorder(fmeFrame.bordo_gravado);
		}
		return jScrollPane_QInv;
	}

	/**
	 * This method initializes jTable_QInv
	 *
	 * @return fme.JTable_Tip
	 */
	public JTable_Tip getJTable_QInv() {
		if (jTable_QInv == null) {
			jTable_QInv = new JTable_Tip(40, JTable_Tip.STANDARD_BUTTONS, jPanel_QInv);
			jTable_QInv.setRowHeight(18);
		}
		return jTable_QInv;
	}

	public void print_page() {
		String caption = fmeFrame.Paginas.getCaption();
		print_handler = new CHPrint(this);
		print_handler.start();
		print_handler.setOrientation(PageFormat.LANDSCAPE);
		// Overflow width of the table: a 900 px table in the 610 px pane adds 290, giving w = 930
		// and a scale target of 976.
		print_handler.dx_expand = Math.max(0, jTable_QInv.getWidth() - jScrollPane_QInv.getWidth());
		int w = jPanel_QInv.getWidth() + print_handler.dx_expand;
		print_handler.scaleToWidth((int) (1.05 * w));
		print_handler.margem_x = 10;
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = "Formulário PRODER";
		print_handler.footer_pag = _lib.get_pagina(caption);
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}

	/**
	 * Relies on print_handler from the latest print_page call.
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex) {
		return print_handler.print(g, pf, pageIndex);
	}

	public void clear_page() {
		CBData.QInv.clear();
	}

	public CHValid_Grp validar_pg() {
		// The page group takes the caption of page key "QInv" and holds one section group titled
		// with the panel label.
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("QInv"));
		grp.add_grp(CBData.QInv.validar(null, jLabel_QInv.getText()));
		return grp;
	}
}
