/*
 * Builds a fixed-size page with absolute layout that has two bordered sections: a tall-row table
 * for the business plan analysis and a wrapping text area for supplementary notes. Each component
 * is created lazily by its getter, and the constructor's initialize call starts that chain. The
 * page also implements Pagina_Base. print_page sets up a CHPrint handler scaled to the table's
 * real width, print hands rendering to that handler, clear_page empties the two CBData stores
 * behind the page, and validar_pg groups their validation results under the page caption.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.print.PageFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class Frame_Analise extends DefaultFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;
	
	private JPanel jContentPane = null;
	private JPanel jPanel_Analise = null;
	private JLabel jLabel_Analise = null;
	private JScrollPane jScrollPane_Analise = null;
	private JTable_Tip jTable_Analise = null;
	private JPanel jPanel_InfComp = null;
	private JLabel jLabel_InfComp = null;
	private JScrollPane jScrollPane_InfComp = null;
	private JTextArea jTextArea_InfComp = null;
	
	public Frame_Analise() {
		super();
		initialize();
	}
	
	private void initialize() {
		this.setSize(670, 768);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
	    this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
	    // titulo is read from jLabel_PAG, the inherited label that getJContentPane creates. That
	    // is why setContentPane(getJContentPane()) has to run first; if the order were swapped,
	    // jLabel_PAG would still be null here.
	    titulo = jLabel_PAG.getText();
	}
	
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jLabel_PAG = new JLabel();
			jLabel_PAG.setBounds(15, 10, 640, 30);
			jLabel_PAG.setText("   PLANO EMPRESARIAL");
			jLabel_PAG.setFont(fmeFrame.letra_titulo);
			jLabel_PAG.setBorder(fmeFrame.bordo_gravado);
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(fmeFrame.bordo_vazio);
			jContentPane.add(jLabel_PAG, null);
			jContentPane.add(getJPanel_Analise(), null);
			jContentPane.add(getJPanel_InfComp(), null);
			
		}
		return jContentPane;
	}

	/**
	 * jPanel_Analise is assigned before getJScrollPane_Analise runs. Because of that, the table
	 * built inside that call receives a non-null panel as its third constructor argument.
	 */
	private JPanel getJPanel_Analise() {
		if (jPanel_Analise == null) {
			jLabel_Analise = new JLabel();
			jLabel_Analise.setText("Diagnóstico e definição de objectivos do Plano Empresarial");
			jLabel_Analise.setBounds(12, 10, 380, 18);
			jLabel_Analise.setFont(fmeFrame.letra_titulo);
			jPanel_Analise = new JPanel();
			jPanel_Analise.setLayout(null);
			jPanel_Analise.setBounds(15, 50, 640, 368);
			jPanel_Analise.setBorder(fmeFrame.bordo_gravado);
			jPanel_Analise.add(jLabel_Analise, null);
			jPanel_Analise.add(getJScrollPane_Analise(), null);
		}
		return jPanel_Analise;
	}

	public JScrollPane getJScrollPane_Analise() {
		if (jScrollPane_Analise == null) {
			jScrollPane_Analise = new JScrollPane();
			jScrollPane_Analise.setBounds(14, 36, 610, 318);
			jScrollPane_Analise.setViewportView(getJTable_Analise());
			jScrollPane_Analise.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
			jScrollPane_Analise.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_Analise.setBorder(fmeFrame.bordo_gravado);
			
		}
		return jScrollPane_Analise;
	}

	/**
	 * The table is created with the two numbers 48 and 15 and the analysis panel. If this getter
	 * is called from outside before getJPanel_Analise, the panel argument is still null.
	 */
	public JTable_Tip getJTable_Analise() {
		if (jTable_Analise == null) {
			jTable_Analise = new JTable_Tip(48,15,jPanel_Analise);
			jTable_Analise.setRowHeight(62);
		}
		return jTable_Analise;
	}
	
	private JPanel getJPanel_InfComp() {
		if (jPanel_InfComp == null) {
			jLabel_InfComp = new JLabel();
			jLabel_InfComp.setBounds(12, 10, 609, 18);
			jLabel_InfComp.setText("Informações Complementares");
			jLabel_InfComp.setFont(fmeFrame.letra_titulo);
			jPanel_InfComp = new JPanel();
			jPanel_InfComp.setLayout(null);
			jPanel_InfComp.setBounds(15, 428, 640, 310);
			// The panel's component name "inf_comp_texto" is set only on this section.
			jPanel_InfComp.setName("inf_comp_texto");
			jPanel_InfComp.setBorder(fmeFrame.bordo_gravado);
			jPanel_InfComp.add(jLabel_InfComp, null);
			jPanel_InfComp.add(getJScrollPane_InfComp(), null);
		}
		return jPanel_InfComp;
	}

	private JScrollPane getJScrollPane_InfComp() {
		if (jScrollPane_InfComp == null) {
			jScrollPane_InfComp = new JScrollPane();
			jScrollPane_InfComp.setBounds(15, 36, 606, 255);
			jScrollPane_InfComp.setBorder(fmeFrame.bordo_simples);
			jScrollPane_InfComp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_InfComp.setViewportView(getJTextArea_InfComp());
			jScrollPane_InfComp.setPreferredSize(new Dimension(250, 250));
		}
		return jScrollPane_InfComp;
	}

	public JTextArea getJTextArea_InfComp() {
		if (jTextArea_InfComp == null) {
			jTextArea_InfComp = new JTextArea();
			jTextArea_InfComp.setFont(fmeFrame.letra);
			jTextArea_InfComp.setLineWrap(true);
			jTextArea_InfComp.setWrapStyleWord(true);
			jTextArea_InfComp.setMargin(new Insets(5,5,5,5));
		}
		return jTextArea_InfComp;
	}

	
	@Override
	public void print_page() {
		
		String caption = fmeFrame.Paginas.getCaption();
		
		print_handler = new CHPrint(this);
		print_handler.start();
		// dx_expand is how much wider the table is than its scroll viewport, and it is never
		// negative. For example, a table 800 wide in a 610-wide scroll pane gives 190, so w = 640
		// + 190 = 830 and scaleToWidth receives (int)(1.05 * 830) = 871. A table narrower than the
		// pane gives 0 and w = 640.
		print_handler.dx_expand = Math.max(0,jTable_Analise.getWidth()-jScrollPane_Analise.getWidth());
		int w = jPanel_Analise.getWidth() + print_handler.dx_expand;
		print_handler.scaleToWidth((int)(1.05*w));
		print_handler.margem_x  = 10;
		print_handler.margem_y  = 50;
		// The header and the page footer both come from the caption of the current page in
		// fmeFrame.Paginas. The promoter footer is the value of the "nome" field in
		// CBData.Promotor.
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida  = "Formulário PRODER";
		print_handler.footer_pag = _lib.get_pagina(caption);
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}
	
	@Override
	public int print(Graphics g, PageFormat pf, int pageIndex) {
		// Delegates to the handler that print_page created, so print_page must have run before the
		// printing system calls this method.
		return print_handler.print(g, pf, pageIndex);
	}

	@Override
	public void clear_page() {
		// Clearing acts on the CBData stores and not on the Swing components, so the table and
		// text area show the change only as far as they read from those stores.
		CBData.Analise.clear();
		CBData.AnaText.clear();
	}

	@Override
	public CHValid_Grp validar_pg() {
		// The group title is the caption of the page that CBData.Analise belongs to. The label
		// text "Informações Complementares" is passed as the section name when the text store is
		// validated.
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(CBData.Analise.pag));
		grp.add_grp(CBData.Analise.validar(null, "Diagnóstico do Plano Empresarial"));
		grp.add_grp(CBData.AnaText.validar(null, jLabel_InfComp.getText()));
		return grp;
	}
}
