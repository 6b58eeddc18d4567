/*
 * Builds a fixed-layout page with a single bordered panel holding the historical balance-sheet
 * table in a scroll pane with no scroll bars. setComponentSize sizes the scroll pane, the panel
 * and the preferred size to fit a given number of rows, so every row is visible. print_page stores
 * a CHPrint handler that print delegates to, and clear_page and validar_pg act on the shared
 * CBData.Balanco table.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.print.PageFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class Frame_Balanco extends DefaultFrame implements Pagina_Base{


	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JPanel jPanel_Balanco = null;
	private JLabel jLabel_Balanco = null;
	private JScrollPane jScrollPane_Balanco = null;
	private JTable_Tip jTable_Balanco = null;

	/**
	 * Preferred size reported by getPreferredSize; setComponentSize overwrites both values.
	 */
	private int my_height = 470;
	private int my_width = 670;
	
	/**
	 * This is the default constructor
	 */
	public Frame_Balanco() {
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
		this.setSize(670,470);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(javax.swing.DebugGraphics.NONE_OPTION);
		this.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE,Integer.MAX_VALUE));
		titulo = jLabel_PAG.getText();
	}
    /**
     * Only the row count affects the layout here; the width stays at 640. For 6 rows: y=30+108=138
     * for the scroll pane, 190 for the panel, and a preferred height of 190+50+30=270 with width
     * 670.
     */
    public void setComponentSize(int linhas, int colunas){  

    	int y = 30 + 18*(linhas);
    	int x = 640;
    	
    	// The page title is re-laid to the same width x, so it lines up with the panel below it.
    	jLabel_PAG.setBounds(15,10,x,30);

    	jScrollPane_Balanco.setBounds(14,36,x-30,y);
      
    	y += 52;
    	jPanel_Balanco.setBounds(15,50,x,y);
      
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
			jContentPane.add(getJPanel_Balanco(), null);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jPanel_Balanco	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel_Balanco() {
		if (jPanel_Balanco == null) {
			jLabel_Balanco = new JLabel();
			jLabel_Balanco.setBounds(new java.awt.Rectangle(12,10,614,18));
			jLabel_Balanco.setText("Balanços Históricos");
			jLabel_Balanco.setFont(fmeFrame.letra_titulo);

			jPanel_Balanco = new JPanel();
			jPanel_Balanco.setLayout(null);
			jPanel_Balanco.setBounds(new java.awt.Rectangle(15,50,640,190));
			jPanel_Balanco.setBorder(fmeFrame.bordo_gravado);
			jPanel_Balanco.add(jLabel_Balanco, null);
			jPanel_Balanco.add(getJScrollPane_Balanco(), null);
		}
		return jPanel_Balanco;
	}

	/**
	 * This method initializes jScrollPane_Balanco	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	public JScrollPane getJScrollPane_Balanco() {
		if (jScrollPane_Balanco == null) {
			jScrollPane_Balanco = new JScrollPane();
			jScrollPane_Balanco.setBounds(new java.awt.Rectangle(14,36,610,138));
			jScrollPane_Balanco.setViewportView(getJTable_Balanco());
			// Both scroll bars are off, so the table must be sized through setComponentSize to
			// show all rows.
			jScrollPane_Balanco.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			jScrollPane_Balanco.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_NEVER);
			jScrollPane_Balanco.setBorder(fmeFrame.bordo_gravado);
		}
		return jScrollPane_Balanco;
	}

	/**
	 * This method initializes jTable_Balanco	
	 * 	
	 * @return javax.swing.JTable	
	 */
	public JTable_Tip getJTable_Balanco() {
		if (jTable_Balanco == null) {
			jTable_Balanco = new JTable_Tip(25);
			jTable_Balanco.setRowHeight(18);
		}
		return jTable_Balanco;
	}
	
	public void print_page()
	{
		String caption = fmeFrame.Paginas.getCaption();

		print_handler = new CHPrint(this);
	
		print_handler.start();
	
		// Extra print width equals how far the table is wider than its scroll pane, and zero
		// otherwise; the scale target is 5% wider than the panel plus that amount.
		print_handler.dx_expand = Math.max(0, jTable_Balanco.getWidth() - jScrollPane_Balanco.getWidth());
		int w = jPanel_Balanco.getWidth() + print_handler.dx_expand;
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
	 * Uses the handler created by the latest print_page call, so print_page must run first.
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex) 
	{
		return print_handler.print(g,pf,pageIndex);
	}
	
	public void clear_page(){

		CBData.Balanco.clear();

	}

	/**
	 * The group is captioned with the page caption found under "Balanco", and the table's messages
	 * are labelled with the panel's title.
	 */
	public CHValid_Grp validar_pg(){

		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("Balanco"));
		grp.add_grp(CBData.Balanco.validar(null,jLabel_Balanco.getText()));

		return grp;
	}


}
