/*
 * Builds a fixed-layout page with one bordered panel holding the historical income-statement table
 * in a scroll pane with no scroll bars. setComponentSize derives the panel and preferred size from
 * both the row and the column counts, so the whole table shows without scrolling. print_page sets
 * landscape-independent scaling on a stored CHPrint handler that print delegates to, and
 * clear_page and validar_pg act on the shared CBData.DemoRes table.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.print.PageFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class Frame_DemoRes extends DefaultFrame implements Pagina_Base{


	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JPanel jPanel_DemoRes = null;
	private JLabel jLabel_DemoRes = null;
	private JScrollPane jScrollPane_DemoRes = null;
	private JTable_Tip jTable_DemoRes = null;

	/**
	 * Preferred size reported by getPreferredSize; setComponentSize replaces both values.
	 */
	private int my_height = 470;
	private int my_width = 670;
	
	/**
	 * This is the default constructor
	 */
	public Frame_DemoRes() {
		super();
		initialize();
	}
	
    public Dimension getPreferredSize(){
        return new Dimension(my_width, my_height);
    }
	
	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		this.setSize(495,287);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(javax.swing.DebugGraphics.NONE_OPTION);
		this.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE,Integer.MAX_VALUE));
		titulo = jLabel_PAG.getText();
	}
    /**
     * Width grows by 90 pixels per column from a base of 290, and height by 18 per row from 30.
     * For 6 rows and 3 columns: x=560, scroll pane 530x138, panel 560x190, preferred size 590x270.
     */
    public void setComponentSize(int linhas, int colunas){  

    	int y = 30 + 18*(linhas);
    	int x = 290 + 90*colunas;
    	
    	jLabel_PAG.setBounds(15,10,x,30);

    	// The scroll pane sits 14 pixels inside the panel and is 30 pixels narrower, which keeps
    	// it within the panel's border.
    	jScrollPane_DemoRes.setBounds(14,36,x-30,y);
      
    	y += 52;
    	jPanel_DemoRes.setBounds(15,50,x,y);
      
    	y += 50;
    	my_height = y + 30;
    	my_width  = x + 30;

    }	

    /**
	 * This method initializes jContentPane	
	 * 	
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {	
		if (jContentPane == null) {
			jLabel_PAG = new JLabel();
			jLabel_PAG.setBounds(new java.awt.Rectangle(15,10,640,30));
			jLabel_PAG.setText("   CARACTERIZAÇÃO DO PROMOTOR");
			jLabel_PAG.setFont(fmeFrame.letra_titulo);
			jLabel_PAG.setBorder(fmeFrame.bordo_gravado);

			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(fmeFrame.bordo_vazio);
			jContentPane.add(jLabel_PAG, null);
			jContentPane.add(getJPanel_DemoRes(), null);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jPanel_DemoRes	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel_DemoRes() {
		if (jPanel_DemoRes == null) {
			jLabel_DemoRes = new JLabel();
			jLabel_DemoRes.setBounds(new java.awt.Rectangle(12,10,385,18));
			jLabel_DemoRes.setText("Demonstrações de Resultados Históricos");
			jLabel_DemoRes.setFont(fmeFrame.letra_titulo);

			jPanel_DemoRes = new JPanel();
			jPanel_DemoRes.setLayout(null);
			jPanel_DemoRes.setBounds(new java.awt.Rectangle(15,50,433,190));
			jPanel_DemoRes.setBorder(fmeFrame.bordo_gravado);
			jPanel_DemoRes.add(jLabel_DemoRes, null);
			jPanel_DemoRes.add(getJScrollPane_DemoRes(), null);
		}
		return jPanel_DemoRes;
	}

	/**
	 * This method initializes jScrollPane_DemoRes	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	public JScrollPane getJScrollPane_DemoRes() {
		if (jScrollPane_DemoRes == null) {
			jScrollPane_DemoRes = new JScrollPane();
			jScrollPane_DemoRes.setBounds(new java.awt.Rectangle(14,36,383,138));
			jScrollPane_DemoRes.setViewportView(getJTable_DemoRes());
			// No scroll bars are shown, so without a setComponentSize call any rows or columns
			// beyond the 383x138 area stay hidden.
			jScrollPane_DemoRes.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			jScrollPane_DemoRes.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_NEVER);
			jScrollPane_DemoRes.setBorder(fmeFrame.bordo_gravado);
		}
		return jScrollPane_DemoRes;
	}

	/**
	 * This method initializes jTable_DemoRes	
	 * 	
	 * @return javax.swing.JTable	
	 */
	public JTable_Tip getJTable_DemoRes() {
		if (jTable_DemoRes == null) {
			jTable_DemoRes = new JTable_Tip(25);
			jTable_DemoRes.setRowHeight(18);
		}
		return jTable_DemoRes;
	}
	
	public void print_page()
	{
		String caption = fmeFrame.Paginas.getCaption();

		print_handler = new CHPrint(this);
	
		print_handler.start();
	
		print_handler.setOrientation(0);
	
		// Extra print width is how much the table exceeds its scroll pane, or zero; e.g. a
		// 600-wide table in a 530 pane adds 70 to the panel width before the 1.05 factor.
		print_handler.dx_expand = Math.max(0, jTable_DemoRes.getWidth() - jScrollPane_DemoRes.getWidth());
		int w = jPanel_DemoRes.getWidth() + print_handler.dx_expand;
		print_handler.scaleToWidth((int)(1.05 * w));
	
		print_handler.margem_x = 10;
		print_handler.margem_y = 50;

		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = "Formulário PRODER";
		print_handler.footer_pag = _lib.get_pagina(caption);

		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;

		print_handler.print_page();
	}
			
	/**
	 * Delegates to the handler from the latest print_page call, so print_page must run first.
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex) 
	{
		return print_handler.print(g,pf,pageIndex);
	}
	
	public void clear_page(){

		CBData.DemoRes.clear();

	}

	/**
	 * Validation messages are labelled with a fixed text rather than the panel label, and the
	 * group takes the caption registered under "DemoRes".
	 */
	public CHValid_Grp validar_pg(){

		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("DemoRes"));
		grp.add_grp(CBData.DemoRes.validar(null,"Demonstrações de Resultados"));

		return grp;
	}


}
