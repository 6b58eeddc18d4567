/*
 * Builds a page with no layout manager that has two table sections: agricultural products and
 * complementary activities. It connects the page to printing, clearing and validation. The
 * constructor runs initialize, which builds the components through lazy getters that create each
 * widget once and return the same instance after that. print_page sets up a CHPrint handler sized
 * from the first table, and the print callback forwards to that handler. clear_page empties
 * CBData.ProdJAgr and CBData.ProdJTur, and validar_pg gathers their results under the caption for
 * CBData.ProdJAgr.pag.
 */
package fme;

import java.awt.Graphics;
import java.awt.print.PageFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class Frame_ProdJovem extends DefaultFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;
	
	private JPanel jContentPane = null;
	private JPanel jPanel_ProdJAgr = null;
	private JLabel jLabel_ProdJAgr = null;
	private JScrollPane jScrollPane_ProdJAgr = null;
	/**
	 * Only this first table's width is read by print_page to work out the print scale.
	 */
	private JTable_Tip jTable_ProdJAgr = null;
	private JPanel jPanel_ProdJTur = null;
	private JLabel jLabel_ProdJTur = null;
	private JScrollPane jScrollPane_ProdJTur = null;
	/**
	 * Created with 40 in place of the first table's 52. Both tables get the 18-pixel row height.
	 */
	private JTable_Tip jTable_ProdJTur = null;

	/**
	 * This is the default constructor
	 */
	public Frame_ProdJovem() {
	    super();
	    initialize();
	}


	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
	    this.setSize(670, 686);
	    this.setContentPane(getJContentPane());
	    this.setResizable(false);
	    this.setBorder(null);
	    this.getContentPane().setLayout(null); // Sem LayoutManager
	    this.setDebugGraphicsOptions(0);
	    this.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE,Integer.MAX_VALUE));
	    
		// Reads jLabel_PAG once getJContentPane has created it and set the heading text.
		titulo=jLabel_PAG.getText();
	}


	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
	    // The vertical stack, in pixels: heading 10 to 40, agricultural panel 50 to 354,
	    // activities panel 364 to 656, with 10-pixel gaps, inside the 686-pixel-high frame.
	    if (jContentPane == null) {
	        jLabel_PAG = new JLabel();
			jLabel_PAG.setBounds(15, 10, 640, 30);
			jLabel_PAG.setText("   PLANO EMPRESARIAL");
	        jLabel_PAG.setFont(fmeFrame.letra_titulo);
	        jLabel_PAG.setBorder(fmeFrame.bordo_gravado);
	        
	        jContentPane = new JPanel();
	        jContentPane.setLayout(null); // Sem LayoutManager
	        jContentPane.setBorder(fmeFrame.bordo_vazio);
	        jContentPane.add(jLabel_PAG, null);
	        jContentPane.add(getJPanel_ProdJAgr(), null);
	        jContentPane.add(getJPanel_ProdJTur(), null);
	    }
	    return jContentPane;
	}


	/**
	 * This method initializes jPanel_ProdJAgr	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel_ProdJAgr() {
		if (jPanel_ProdJAgr == null) {
			jLabel_ProdJAgr = new JLabel();
			jLabel_ProdJAgr.setBounds(12, 10, 488, 18);
			jLabel_ProdJAgr.setText("Produção de Produtos Agrícolas");
			jLabel_ProdJAgr.setFont(fmeFrame.letra_titulo);
			
			// Assigned before getJScrollPane_ProdJAgr creates the table, which receives
			// jPanel_ProdJAgr as its third argument; otherwise that argument would be null.
			jPanel_ProdJAgr = new JPanel();
			jPanel_ProdJAgr.setLayout(null); // Sem LayoutManager
			jPanel_ProdJAgr.setBounds(15, 50, 640, 304);
			
			jPanel_ProdJAgr.setBorder(fmeFrame.bordo_gravado);
			jPanel_ProdJAgr.add(jLabel_ProdJAgr, null);
			jPanel_ProdJAgr.add(getJScrollPane_ProdJAgr(), null);
		}
		return jPanel_ProdJAgr;
	}


	/**
	 * This method initializes jScrollPane_ProdJAgr	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	public JScrollPane getJScrollPane_ProdJAgr() {
		if (jScrollPane_ProdJAgr == null) {
			jScrollPane_ProdJAgr = new JScrollPane();
			// This viewport is 254 pixels high; the second section's is 242, inside a panel 12
			// pixels shorter.
			jScrollPane_ProdJAgr.setBounds(14, 36, 610, 254);
			jScrollPane_ProdJAgr.setViewportView(getJTable_ProdJAgr());
			jScrollPane_ProdJAgr.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
			jScrollPane_ProdJAgr.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_ProdJAgr.setBorder(fmeFrame.bordo_gravado);
		}
		return jScrollPane_ProdJAgr;
	}


	/**
	 * This method initializes jTable_ProdJAgr	
	 * 	
	 * @return JTable_Tip	
	 */
	public JTable_Tip getJTable_ProdJAgr() {
		if (jTable_ProdJAgr == null) {
			jTable_ProdJAgr = new JTable_Tip(52, JTable_Tip.MINIMAL_BUTTONS, jPanel_ProdJAgr);
			jTable_ProdJAgr.setRowHeight(18);
		}
		return jTable_ProdJAgr;
	}


	/**
	 * This method initializes jPanel_ProdJTur	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel_ProdJTur() {
		if (jPanel_ProdJTur == null) {
			jLabel_ProdJTur = new JLabel();
			jLabel_ProdJTur.setBounds(12, 10, 488, 18);
			jLabel_ProdJTur.setText("Actividades Complementares");
			
			jLabel_ProdJTur.setFont(fmeFrame.letra_titulo);
			
			// Assigned before getJScrollPane_ProdJTur, for the same reason: the table built there
			// receives this panel.
			jPanel_ProdJTur = new JPanel();
			jPanel_ProdJTur.setLayout(null); // Sem LayoutManager
			jPanel_ProdJTur.setBounds(15, 364, 640, 292);
			
			jPanel_ProdJTur.setBorder(fmeFrame.bordo_gravado);
			jPanel_ProdJTur.add(jLabel_ProdJTur, null);
			jPanel_ProdJTur.add(getJScrollPane_ProdJTur(), null);
		}
		return jPanel_ProdJTur;
	}


	/**
	 * This method initializes jScrollPane_ProdJTur	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	public JScrollPane getJScrollPane_ProdJTur() {
		if (jScrollPane_ProdJTur == null) {
			jScrollPane_ProdJTur = new JScrollPane();
			jScrollPane_ProdJTur.setBounds(14, 36, 610, 242);
			jScrollPane_ProdJTur.setViewportView(getJTable_ProdJTur());
			// Both bars are always visible, so the viewport keeps its size whatever the table
			// holds.
			jScrollPane_ProdJTur.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
			jScrollPane_ProdJTur.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_ProdJTur.setBorder(fmeFrame.bordo_gravado);
		}
		return jScrollPane_ProdJTur;
	}


	/**
	 * This method initializes jTable_ProdJTur	
	 * 	
	 * @return JTable_Tip	
	 */
	public JTable_Tip getJTable_ProdJTur() {
		if (jTable_ProdJTur == null) {
			jTable_ProdJTur = new JTable_Tip(40, JTable_Tip.MINIMAL_BUTTONS, jPanel_ProdJTur);
			jTable_ProdJTur.setRowHeight(18);
		}
		return jTable_ProdJTur;
	}

	/**
	 * Impressão
	 */
	
	@Override
	public void print_page() {
		String caption = fmeFrame.Paginas.getCaption();
		
		// A new handler is made and started on every call before any field is set, so no earlier
		// settings remain.
		print_handler = new CHPrint(this);
		print_handler.start();
		// Only the agricultural table's overflow is measured. Example: a 900-pixel table in the
		// 610-pixel pane gives 290, so w = 640 + 290 = 930 and the target width is (int)(1.05 *
		// 930) = 976. A table no wider than the pane gives 0 and a target of 672.
		print_handler.dx_expand = Math.max(0, jTable_ProdJAgr.getWidth() - jScrollPane_ProdJAgr.getWidth());
		int w = jPanel_ProdJAgr.getWidth()+print_handler.dx_expand;
		print_handler.scaleToWidth((int)(1.05 * w));
		print_handler.margem_x = 10;
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = "Formulário PRODER";
		print_handler.footer_pag = _lib.get_pagina(caption);
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		// Called last, after the margins, header and all three footers are set.
		print_handler.print_page();
	}

	@Override
	public int print(Graphics g, PageFormat pf, int pageIndex) {
		// Forwards to the handler that the most recent print_page call created.
		return print_handler.print(g, pf, pageIndex);
    }

	// Esvaziar formulário
	@Override
	public void clear_page() {
		CBData.ProdJAgr.clear();
		CBData.ProdJTur.clear();
	}
	
	// Is pagina valida ?
    @Override
    public CHValid_Grp validar_pg() {
    	CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(CBData.ProdJAgr.pag));
    	// Each table's heading text names its result group, so editing a heading also changes how
    	// its results are named.
    	grp.add_grp(CBData.ProdJAgr.validar(null,jLabel_ProdJAgr.getText()));
    	grp.add_grp(CBData.ProdJTur.validar(null,jLabel_ProdJTur.getText()));
    	return grp;
    }
}
