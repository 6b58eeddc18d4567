/*
 * Builds a page with no layout manager that has a table section and a word-wrapped
 * complementary-information text section, and connects it to printing, clearing and validation.
 * The constructor runs initialize, which builds every component through lazy getters that create
 * each widget once and return it on later calls. print_page creates and configures a CHPrint
 * handler in landscape orientation, and the print callback forwards to it. clear_page empties
 * CBData.ProdAgr and CBData.InfProd, and validar_pg gathers both sets' results under the caption
 * for CBData.ProdAgr.pag.
 */
package fme;

import java.awt.Graphics;
import java.awt.print.PageFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class Frame_ProdAgr extends DefaultFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JPanel jPanel_ProdAgr = null;
	private JLabel jLabel_ProdAgr = null;
	private JScrollPane jScrollPane_ProdAgr = null;
	/**
	 * Read directly by print_page, where its width beyond the scroll pane widens the printed area.
	 */
	private JTable_Tip jTable_ProdAgr = null;
	private JPanel jPanel_InfComp = null;
	private JLabel jLabel_InfComp = null;
	private JScrollPane jScrollPane_InfComp = null;
	private JTextArea jTextArea_InfComp = null;

	/**
	 * This is the default constructor
	 */
	public Frame_ProdAgr() {
	    super();
	    initialize();
	}


	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
	    this.setSize(670, 702);
	    this.setContentPane(getJContentPane());
	    this.setResizable(false);
	    this.setBorder(null);
	    this.getContentPane().setLayout(null); // Sem LayoutManager
	    this.setDebugGraphicsOptions(0);
	    this.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE,Integer.MAX_VALUE));
	    
	    // Reads jLabel_PAG only after getJContentPane has created it and set its text.
	    titulo=jLabel_PAG.getText();
	}


	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
	    // The vertical stack, in pixels: heading 10 to 40, table panel 50 to 352, information
	    // panel 362 to 672, with 10-pixel gaps, inside the 702-pixel-high frame.
	    if (jContentPane == null) {
	        jLabel_PAG = new JLabel();
			jLabel_PAG.setBounds(15, 10, 640, 30);
			jLabel_PAG.setText("   RENTABILIDADE DA OPERAÇÃO");
	        jLabel_PAG.setFont(fmeFrame.letra_titulo);
	        jLabel_PAG.setBorder(fmeFrame.bordo_gravado);
	        
	        jContentPane = new JPanel();
	        jContentPane.setLayout(null); // Sem LayoutManager
	        jContentPane.setBorder(fmeFrame.bordo_vazio);
	        jContentPane.add(jLabel_PAG, null);
	        jContentPane.add(getJPanel_ProdAgr(), null);
	        
	        jContentPane.add(getJPanel_InfComp(), null);
	    }
	    return jContentPane;
	}


	/**
	 * This method initializes jPanel_ProdAgr	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel_ProdAgr() {
		if (jPanel_ProdAgr == null) {
			jLabel_ProdAgr = new JLabel();
			jLabel_ProdAgr.setBounds(12, 10, 488, 18);
	        jLabel_ProdAgr.setText("Áreas, Efectivos e Quantidades Vendidas");
			jLabel_ProdAgr.setFont(fmeFrame.letra_titulo);
			
			// Assigned before getJScrollPane_ProdAgr runs, because that call creates the table
			// with jPanel_ProdAgr as its third argument; it would be null if the order were
			// reversed.
			jPanel_ProdAgr = new JPanel();
			jPanel_ProdAgr.setLayout(null); // Sem LayoutManager
			jPanel_ProdAgr.setBounds(15, 50, 640, 302);
			jPanel_ProdAgr.setBorder(fmeFrame.bordo_gravado);
			jPanel_ProdAgr.add(jLabel_ProdAgr, null);
			jPanel_ProdAgr.add(getJScrollPane_ProdAgr(), null);
		}
		return jPanel_ProdAgr;
	}


	/**
	 * This method initializes jScrollPane_ProdAgr	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	public JScrollPane getJScrollPane_ProdAgr() {
		if (jScrollPane_ProdAgr == null) {
			jScrollPane_ProdAgr = new JScrollPane();
			jScrollPane_ProdAgr.setBounds(14, 36, 610, 254);
			jScrollPane_ProdAgr.setViewportView(getJTable_ProdAgr());
			// Both bars stay visible, so the table's viewport does not change size as rows or
			// columns grow.
			jScrollPane_ProdAgr.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
			jScrollPane_ProdAgr.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_ProdAgr.setBorder(fmeFrame.bordo_gravado);
		}
		return jScrollPane_ProdAgr;
	}


	/**
	 * This method initializes jTable_ProdAgr	
	 * 	
	 * @return JTable_Tip	
	 */
	public JTable_Tip getJTable_ProdAgr() {
		if (jTable_ProdAgr == null) {
			jTable_ProdAgr = new JTable_Tip(52, JTable_Tip.MINIMAL_BUTTONS, jPanel_ProdAgr);
			jTable_ProdAgr.setRowHeight(18);
		}
		return jTable_ProdAgr;
	}


	/**
	 * This method initializes jPanel_InfComp	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel_InfComp() {
		if (jPanel_InfComp == null) {
			jLabel_InfComp = new JLabel();
			jLabel_InfComp.setBounds(12, 10, 488, 18);
	        jLabel_InfComp.setText("Informações Complementares");
			jLabel_InfComp.setFont(fmeFrame.letra_titulo);
			jPanel_InfComp = new JPanel();
			jPanel_InfComp.setLayout(null); // Sem LayoutManager
			jPanel_InfComp.setBounds(15, 362, 640, 310);
			jPanel_InfComp.setBorder(fmeFrame.bordo_gravado);
			jPanel_InfComp.setName("inf_comp_texto");
			jPanel_InfComp.add(jLabel_InfComp, null);
			jPanel_InfComp.add(getJScrollPane_InfComp(), null);
		}
		return jPanel_InfComp;
	}


	private JScrollPane getJScrollPane_InfComp() {
		if (jScrollPane_InfComp == null) {
			jScrollPane_InfComp = new JScrollPane();
			jScrollPane_InfComp.setBounds(15, 36, 606, 255);
			jScrollPane_InfComp.setPreferredSize(new java.awt.Dimension(250,250));
			jScrollPane_InfComp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_InfComp.setBorder(fmeFrame.bordo_simples);
			// The text area wraps lines at word boundaries, so it follows this viewport's width
			// and only vertical scrolling is needed.
			jScrollPane_InfComp.setViewportView(getJTextArea_InfComp());
		}
		return jScrollPane_InfComp;
	}


	/**
	 * This method initializes jTextArea_InfComp	
	 * 	
	 * @return javax.swing.JTextArea	
	 */
	public JTextArea getJTextArea_InfComp() {
		if (jTextArea_InfComp == null) {
			jTextArea_InfComp = new JTextArea();
			jTextArea_InfComp.setFont(fmeFrame.letra);
			jTextArea_InfComp.setLineWrap(true);
			jTextArea_InfComp.setWrapStyleWord(true);
			jTextArea_InfComp.setMargin(new java.awt.Insets(5,5,5,5));
		}
		return jTextArea_InfComp;
	}

	/**
	 * Impressão
	 */
	
	@Override
	public void print_page() {
		String caption = fmeFrame.Paginas.getCaption();
		
		print_handler = new CHPrint(this);
		// A fresh handler on each call, started before any field is assigned, so nothing from a
		// previous printout remains.
		print_handler.start();
		
		// Landscape is requested right after start and before scaleToWidth computes the scale.
		print_handler.setOrientation(PageFormat.LANDSCAPE);
		// Example: a 700-pixel table in the 610-pixel pane gives 90, so w = 640 + 90 = 730 and the
		// target width is (int)(1.05 * 730) = 766. A table no wider than the pane gives 0 and a
		// target of 672.
		print_handler.dx_expand = Math.max(0, jTable_ProdAgr.getWidth() - jScrollPane_ProdAgr.getWidth());
		int w = jPanel_ProdAgr.getWidth()+print_handler.dx_expand;
		print_handler.scaleToWidth((int)(1.05 * w));
		print_handler.margem_x = 10;
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = "Formulário PRODER";
		print_handler.footer_pag = _lib.get_pagina(caption);
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		// Runs last, after the margins, header and footers have been filled.
		print_handler.print_page();
	}

	@Override
	public int print(Graphics g, PageFormat pf, int pageIndex) {
		// Forwards to the handler that the latest print_page call stored in print_handler.
		return print_handler.print(g, pf, pageIndex);
	}

	// Esvaziar formulário
	@Override
	public void clear_page() {
		CBData.ProdAgr.clear();
		CBData.InfProd.clear();
	}
	
	// Is pagina valida ?
    @Override
    public CHValid_Grp validar_pg() {
    	CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(CBData.ProdAgr.pag));
    	// Each section's heading text is passed as the name for its result group, so changing a
    	// heading's text also changes how its results are named.
    	grp.add_grp(CBData.ProdAgr.validar(null,jLabel_ProdAgr.getText()));
    	grp.add_grp(CBData.InfProd.validar(null,jLabel_InfComp.getText()));
    	return grp;
    }
}
