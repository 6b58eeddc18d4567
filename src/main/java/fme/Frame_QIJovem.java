/*
 * Builds an investment page with one table backed by the shared CBData.QIJovem handler and a
 * cartography button that inserts or deletes map data for the selected row. enable_QIJovem keeps
 * that button in step with the selection: it runs once at the end of initialize and again whenever
 * the table selection settles. print_page prints the panel in landscape through a CHPrint that the
 * print callback reuses, clear_page empties the handler, and validar_pg wraps its validation in a
 * group named after the page.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class Frame_QIJovem extends DefaultFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;

	private JPanel      jContentPane        = null;

	private JPanel      jPanel_QIJovem      = null;
	private JLabel      jLabel_QIJovem      = null;
	private JScrollPane jScrollPane_QIJovem = null;
	private JTable_Tip  jTable_QIJovem      = null;
	private JButton     jButton_QIJovemGEO  = null;

	/**
	 * Fixed values reported by getPreferredSize; nothing in this class changes them.
	 */
	private int my_height = 470;
	private int my_width  = 670;

	/** This is the default constructor */
	public Frame_QIJovem() {
		super();
		initialize();
	}

	/**
	 * The selected row's "geo" value decides the button's role: "1" means the row already has
	 * cartography, so the button offers deletion; anything else offers insertion.
	 */
	public void enable_QIJovem(){
		int sr = jTable_QIJovem.getSelectedRow();
		// A selection index at or past the row count counts as no selection, so getColValue is
		// only asked for an existing row.
		if (sr >= jTable_QIJovem.getRowCount()) sr = -1;
		// Disabled without a selection, and then the else branch gives it the insert icon and
		// tooltip.
		jButton_QIJovemGEO.setEnabled( sr >= 0 );
		if ( sr >= 0  &&  CBData.QIJovem.getColValue("geo", sr).equals("1") ){
			jButton_QIJovemGEO.setToolTipText( "Apagar Cartografia" );
			jButton_QIJovemGEO.setIcon( fmeFrame.apagarGeo );
		}
		else {
			jButton_QIJovemGEO.setToolTipText( "Inserir Cartografia" );
			jButton_QIJovemGEO.setIcon( fmeFrame.inserirGeo );
		}
	}

	@Override
	public Dimension getPreferredSize() {
		return new Dimension( my_width , my_height );
	}

	/** This method initializes this */
	private void initialize() {
		this.setSize(670, 470);
		this.setContentPane(getJContentPane());
		this.setResizable( false );
		this.setBorder(null);
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions( 0 );
		this.setMaximumSize( new Dimension( Integer.MAX_VALUE , Integer.MAX_VALUE ));

		this.titulo = jLabel_PAG.getText();

		// No row is selected yet, so this leaves the button disabled with the insert look.
		enable_QIJovem();
	}

	/** This method initializes jContentPane */
	private JPanel getJContentPane() {
		if(jContentPane == null) {
			jLabel_PAG = new JLabel();
			jLabel_PAG.setBounds( 15 , 10 , 640 , 30 );
			jLabel_PAG.setText( "   INVESTIMENTO" );
			jLabel_PAG.setFont( fmeFrame.letra_titulo );
			jLabel_PAG.setBorder( fmeFrame.bordo_gravado );
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder( fmeFrame.bordo_vazio );
			jContentPane.add( jLabel_PAG , null );
			jContentPane.add( getJPanel_QIJovem() , null );
		}
		return jContentPane;
	}

	private JPanel getJPanel_QIJovem() {
		if(jPanel_QIJovem == null) {
			jLabel_QIJovem = new JLabel();
			jLabel_QIJovem.setBounds( 12 , 10 , 360 , 18 );
			jLabel_QIJovem.setText( "Quadro de Investimentos" );
			jLabel_QIJovem.setFont( fmeFrame.letra_titulo );
			jPanel_QIJovem = new JPanel();
			jPanel_QIJovem.setLayout(null);
			jPanel_QIJovem.setBounds( 15 , 50 , 640 , 385 );
			jPanel_QIJovem.setBorder( fmeFrame.bordo_gravado );
			jPanel_QIJovem.add( jLabel_QIJovem , null );
			jPanel_QIJovem.add( getJScrollPane_QIJovem() , null );
		}
		return jPanel_QIJovem;
	}

	public JScrollPane getJScrollPane_QIJovem() {
		if(jScrollPane_QIJovem == null) {
			jScrollPane_QIJovem = new JScrollPane();
			jScrollPane_QIJovem.setBounds( 14 , 36 , 610 , 333 );
			jScrollPane_QIJovem.setViewportView( getJTable_QIJovem() );
			jScrollPane_QIJovem.setHorizontalScrollBarPolicy( JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS );
			jScrollPane_QIJovem.setVerticalScrollBarPolicy( JScrollPane.VERTICAL_SCROLLBAR_ALWAYS );
			jScrollPane_QIJovem.setBorder( fmeFrame.bordo_gravado );
		}
		return jScrollPane_QIJovem;
	}

	public JTable_Tip getJTable_QIJovem() {
		if(jTable_QIJovem == null) {
			jTable_QIJovem = new JTable_Tip( 40 , JTable_Tip.STANDARD_BUTTONS , jPanel_QIJovem );
			jTable_QIJovem.setRowHeight( 18 );
			jTable_QIJovem.getSelectionModel().addListSelectionListener( new ListSelectionListener() {
				public void valueChanged( ListSelectionEvent e ) {
					// Skips the intermediate events of a drag and updates the button once the
					// selection settles.
					if (!e.getValueIsAdjusting()) enable_QIJovem();
				}
			});
			// Assigned here, inside the getter chain started by getJContentPane, so the button
			// exists before initialize calls enable_QIJovem.
			jButton_QIJovemGEO = jTable_QIJovem.add_button( 5 , jPanel_QIJovem , null , null );
			jButton_QIJovemGEO.addActionListener( new ActionListener() {
				public void actionPerformed( ActionEvent e ) {
					CBData.QIJovem.on_set_geo();
				}
			});
		}
		return jTable_QIJovem;
	}

	/** Pagina_Base **/
	public void print_page() {
		String caption = fmeFrame.Paginas.getCaption();
		print_handler = new CHPrint( this );
		print_handler.start();
		print_handler.setOrientation( PageFormat.LANDSCAPE );
		// Extra width of the table beyond its viewport, added to the panel width so scaled
		// printing includes columns hidden by scrolling; the 1.05 factor adds a 5 percent margin.
		print_handler.dx_expand = Math.max( 0 , jTable_QIJovem.getWidth() - jScrollPane_QIJovem.getWidth() );
		int w = jPanel_QIJovem.getWidth() + print_handler.dx_expand;
		print_handler.scaleToWidth( (int)( 1.05 * w ));
		print_handler.margem_x = 10;
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo( caption );
		print_handler.footer_medida = "Formulário PRODER";
		print_handler.footer_pag = _lib.get_pagina( caption );
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}

	/**
	 * Needs print_page to have created print_handler first.
	 */
	public int print( Graphics g , PageFormat pf , int pageIndex ) {
		return print_handler.print( g , pf , pageIndex );
	}

	public void clear_page() {
		CBData.QIJovem.clear();
	}

	public CHValid_Grp validar_pg() {
		// Caption comes from the page key "QIJovem"; the section group is captioned with the panel
		// title.
		CHValid_Grp grp = new CHValid_Grp( fmeFrame.Paginas.getCaption("QIJovem") );
		grp.add_grp( CBData.QIJovem.validar( null , jLabel_QIJovem.getText() ));
		return grp;
	}
}
