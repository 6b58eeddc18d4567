/*
 * Builds a fixed-position Swing page headed by a bordered title label, with a panel holding a
 * JTable_Tip table in a scroll pane that scrolls only vertically. Getters create the components
 * lazily, and the constructor assembles them once; initialize then copies the title text into
 * titulo. Printing scales the panel to fit, widened by any table overflow, and puts the promoter
 * name from CBData in the footer, while clearing and validation act on the CBData.PTrabalho
 * record.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.print.PageFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class Frame_PTrabalho extends DefaultFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JPanel jPanel_PTrabalho = null;
	private JLabel jLabel_PTrabalho = null;
	private JScrollPane jScrollPane_PTrabalho = null;
	private JTable_Tip jTable_PTrabalho = null;

	public Frame_PTrabalho() {
		super();
		initialize();
	}

	private void initialize() {
		this.setSize(670, 470);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
		// Must follow setContentPane(getJContentPane()), which is what creates jLabel_PAG.
		titulo = jLabel_PAG.getText();
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jLabel_PAG = new JLabel();
			jLabel_PAG.setBounds(15, 10, 640, 30);
			jLabel_PAG.setText("   CARACTERIZAÇÃO DA OPERAÇÃO");
			jLabel_PAG.setFont(fmeFrame.letra_titulo);
			jLabel_PAG.setBorder(fmeFrame.bordo_gravado);
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(fmeFrame.bordo_vazio);
			jContentPane.add(jLabel_PAG, null);
			jContentPane.add(getJPanel_PTrabalho(), null);
		}
		return jContentPane;
	}

	private JPanel getJPanel_PTrabalho() {
		if (jPanel_PTrabalho == null) {
			jLabel_PTrabalho = new JLabel();
			jLabel_PTrabalho.setBounds(12, 10, 301, 18);
			jLabel_PTrabalho.setText("Postos de Trabalho da Empresa");
			jLabel_PTrabalho.setFont(fmeFrame.letra_titulo);
			// The panel is assigned before getJScrollPane_PTrabalho runs, so the table built
			// through it receives this panel and not null.
			jPanel_PTrabalho = new JPanel();
			jPanel_PTrabalho.setLayout(null);
			jPanel_PTrabalho.setBounds(15, 50, 640, 387);
			jPanel_PTrabalho.setBorder(fmeFrame.bordo_gravado);
			jPanel_PTrabalho.add(jLabel_PTrabalho, null);
			jPanel_PTrabalho.add(getJScrollPane_PTrabalho(), null);
		}
		return jPanel_PTrabalho;
	}

	public JScrollPane getJScrollPane_PTrabalho() {
		if (jScrollPane_PTrabalho == null) {
			jScrollPane_PTrabalho = new JScrollPane();
			jScrollPane_PTrabalho.setBounds(14, 36, 610, 335);
			jScrollPane_PTrabalho.setViewportView(getJTable_PTrabalho());
			jScrollPane_PTrabalho.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			// Horizontal bar never shown and vertical bar always shown, so the viewport width
			// stays the same whatever the row count.
			jScrollPane_PTrabalho.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_PTrabalho.setBorder(fmeFrame.bordo_gravado);
		}
		return jScrollPane_PTrabalho;
	}

	public JTable_Tip getJTable_PTrabalho() {
		if (jTable_PTrabalho == null) {
			// The third argument is only non-null when getJPanel_PTrabalho has already assigned
			// the panel, as the construction order ensures.
			jTable_PTrabalho = new JTable_Tip(60, JTable_Tip.STANDARD_BUTTONS, jPanel_PTrabalho);
			jTable_PTrabalho.setRowHeight(18);
		}
		return jTable_PTrabalho;
	}

	public void print_page()
	{
		String caption = fmeFrame.Paginas.getCaption();
		print_handler = new CHPrint(this);
		print_handler.start();
		// Extra width is how far the table exceeds its scroll pane, never negative: a 700-pixel
		// table in the 610-pixel pane gives 90, so w = 640 + 90 = 730 and the scale target is
		// (int)(1.05*730) = 766.
		print_handler.dx_expand=Math.max(0,jTable_PTrabalho.getWidth()-jScrollPane_PTrabalho.getWidth());
		int w= jPanel_PTrabalho.getWidth()+print_handler.dx_expand;
		print_handler.scaleToWidth((int)(1.05*w));
		print_handler.margem_x = 10;
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida="Formulário PRODER";
		print_handler.footer_pag=_lib.get_pagina(caption);
		
		// Footer carries the current value of the "nome" field of CBData.Promotor, read at print
		// time.
		print_handler.footer_promotor=CBData.Promotor.getByName("nome").v;
		
		print_handler.print_page();
		
	}

	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		// print_page must have run first, since it is what assigns print_handler.
		return print_handler.print(g, pf, pageIndex);
	}

	public void clear_page()
	{
		CBData.PTrabalho.clear();
	}

	@Override
	public CHValid_Grp validar_pg()
	{
		// The caption is looked up by the fixed key PTrabalho, and the record is validated under
		// the panel's heading text.
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("PTrabalho"));
		
		grp.add_grp(CBData.PTrabalho.validar(null, jLabel_PTrabalho.getText()));
		return grp;
	}


}
