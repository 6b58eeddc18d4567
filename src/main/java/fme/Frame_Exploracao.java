/*
 * Builds a page with a single bordered panel holding a table of parcels, whose heading can be
 * replaced through set_params. The data object CBData_Parcelas is a public field this class never
 * assigns, so clear_page and validar_pg need it set before they run. As with the other pages,
 * print_page prepares the CHPrint that print delegates to, and validar_pg labels its result with
 * the current heading.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class Frame_Exploracao extends DefaultFrame implements Pagina_Base {
	
	private static final long serialVersionUID = 1L;
	
	private JPanel    jContentPane          = null;
	
	private JPanel    jPanel_Parcelas       = null;
	private JLabel    jLabel_Parcelas       = null;
	private JScrollPane     jScrollPane_Parcelas  = null;
	private JTable_Tip        jTable_Parcelas       = null;
	
	public  CBTabela_Parcelas CBData_Parcelas       = null;
	
	/**
	 * Holds the heading text the panel starts with; set_params falls back to it when no "DESIGN"
	 * value is given.
	 */
	private String design = null;
	
	/** This is the default constructor */
	public Frame_Exploracao() {
		super();
		initialize();
	}
	
	public void set_params( HashMap params ){
		super.set_params( params );
		
		// A missing or null "DESIGN" entry restores the default heading, so a page reused with
		// different params does not keep an earlier custom heading. The data is refreshed only
		// when the data object has already been set.
		jLabel_Parcelas.setText( params.get( "DESIGN" )==null?design:(String) params.get( "DESIGN" ) );
		if ( CBData_Parcelas!=null ) CBData_Parcelas.on_refresh();
	}
	
	/** This method initializes this */
	private void initialize() {
		this.setSize( 670 , 470 );
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		this.getContentPane().setLayout( null );
		this.setDebugGraphicsOptions( 0 );
		this.setMaximumSize( new Dimension( Integer.MAX_VALUE , Integer.MAX_VALUE ));
		
		// Captured after getJContentPane has built the label, which is why it follows
		// setContentPane.
		design = jLabel_Parcelas.getText();
		titulo = jLabel_PAG.getText();
	}
	
	/** This method initializes jContentPane */
	private JPanel getJContentPane() {
		if(jContentPane == null) {
			jLabel_PAG  = new JLabel();
			jLabel_PAG.setBounds( 15 , 10 , 640 , 30 );
			jLabel_PAG.setText("   CARACTERIZAÇÃO DA OPERAÇÃO");
			jLabel_PAG.setFont(fmeFrame.letra_titulo);
			jLabel_PAG.setBorder( fmeFrame.bordo_gravado );
			
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder( fmeFrame.bordo_vazio );
			jContentPane.add( jLabel_PAG , null);
			jContentPane.add( getJPanel_Parcelas() , null );
		}
		return jContentPane;
	}
	
	private JPanel getJPanel_Parcelas() {
		if (jPanel_Parcelas == null) {
			jLabel_Parcelas = new JLabel();
			jLabel_Parcelas.setText("Prédios Rústicos Objecto de Investimento");
			jLabel_Parcelas.setBounds( 12 , 10 , 301 , 18 );
			jLabel_Parcelas.setFont( fmeFrame.letra_titulo );
			
			jPanel_Parcelas = new JPanel();
			jPanel_Parcelas.setLayout(null);
			// The panel is assigned before getJScrollPane_Parcelas runs, because the table
			// constructor receives jPanel_Parcelas and would otherwise get null.
			jPanel_Parcelas.setBounds( 15 , 50 , 640 , 382 );
			jPanel_Parcelas.setBorder( fmeFrame.bordo_gravado );
			jPanel_Parcelas.add( jLabel_Parcelas , null );
			
			jPanel_Parcelas.add( getJScrollPane_Parcelas() , null );
		}
		
		return jPanel_Parcelas;
	}
	
	public  JScrollPane getJScrollPane_Parcelas() {
		if(jScrollPane_Parcelas == null) {
			jScrollPane_Parcelas = new JScrollPane();
			jScrollPane_Parcelas.setBounds( 14 , 36 , 610 , 332 );
			jScrollPane_Parcelas.setViewportView( getJTable_Parcelas() );
			jScrollPane_Parcelas.setHorizontalScrollBarPolicy( JScrollPane.HORIZONTAL_SCROLLBAR_NEVER );
			jScrollPane_Parcelas.setVerticalScrollBarPolicy( JScrollPane.VERTICAL_SCROLLBAR_ALWAYS );
			jScrollPane_Parcelas.setBorder( fmeFrame.bordo_gravado );
		}
		return jScrollPane_Parcelas;
	}
	
	/** This method initializes jTable_Parcelas */
	public JTable_Tip getJTable_Parcelas() {
		if (jTable_Parcelas == null) {
			jTable_Parcelas = new JTable_Tip( 40 , JTable_Tip.STANDARD_BUTTONS , jPanel_Parcelas );
			jTable_Parcelas.setRowHeight(18);
		}
		return jTable_Parcelas;
	}
	
	
	/** calls the print_handler to print stuff */
	public void print_page() {
		String caption = fmeFrame.Paginas.getCaption();
		print_handler = new CHPrint( this );
		print_handler.start();
		{
			// Adds any width by which the table exceeds its scroll pane. With the horizontal
			// scroll bar set to never this is usually 0, giving w = 640 and a scale width of (int)
			// 672.0 = 672.
			print_handler.dx_expand = Math.max( 0 , jTable_Parcelas.getWidth() - jScrollPane_Parcelas.getWidth() );
			int w = jPanel_Parcelas.getWidth() + print_handler.dx_expand;
			print_handler.scaleToWidth( (int) (1.05 * w) );
			print_handler.margem_x = 10;
			print_handler.margem_y = 50;
			print_handler.header = _lib.get_titulo( caption );
			print_handler.footer_medida = "Formulário PRODER";
			print_handler.footer_pag = _lib.get_pagina( caption );
			print_handler.footer_promotor = CBData.Promotor.getByName( "nome" ).v;
			
			print_handler.print_page();
		}
	}
	
	public int print( Graphics g , PageFormat pf , int pageIndex ) {
		return print_handler.print( g , pf , pageIndex );
	}
	
	public void clear_page(){
		// Throws if CBData_Parcelas was never set.
		CBData_Parcelas.clear();
	}
	
	public CHValid_Grp validar_pg() {
		// The caption is looked up by the data object's pag value rather than a fixed page name.
		CHValid_Grp grp = new CHValid_Grp( fmeFrame.Paginas.getCaption( CBData_Parcelas.pag ) );
		grp.add_grp( CBData_Parcelas.validar( null , jLabel_Parcelas.getText()) );
		return grp;
	}
}
