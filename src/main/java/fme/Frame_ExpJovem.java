/*
 * Builds a fixed-layout form page with three bordered panels stacked vertically: a location table
 * with a cartography button, a labour-days table, and two yes/no questions whose free-text
 * justification appears when renewable energy is answered yes. The getters create components
 * lazily, and all of them run once from getJContentPane during initialize. initialize then calls
 * enable_PromLocal and refresh so the button state and the panel height match the starting
 * selection. The data sits in CBData.LocJovem, MaoJovem and ExpJovem, which clear_page empties and
 * validar_pg checks. print_page creates the CHPrint that print later delegates to.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.print.PageFormat;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class Frame_ExpJovem extends DefaultFrame implements Pagina_Base {
	
	private static final long serialVersionUID = 1L;
	
	private JPanel    jContentPane            = null;
	
	private JPanel    jPanel_PromLocal        = null;
	private JLabel    jLabel_PromLocal        = null;
	private JScrollPane     jScrollPane_PromLocal   = null;
	private JTable_Tip          jTable_PromLocal      = null;
	private JButton jButton_PromLocalGEO  = null;
	
	public JPanel     jPanel_MaoDeObra        = null;
	public JLabel     jLabel_MaoDeObra        = null;
	public JScrollPane      jScrollPane_MaoDeObra   = null;
	public JTable_Tip          jTable_MaoDeObra      = null;
	
	private JPanel     jPanel_InfComp          = null;
	private JLabel     jLabel_InfComp          = null;
	private JLabel     jLabel_Fileira_SN      = null;
	private JCheckBox  jCheckBox_Fileira_Sim = null;
	private JCheckBox  jCheckBox_Fileira_Nao = null;
	/**
	 * Created eagerly and put in the button group but never on a panel; since a ButtonGroup cannot
	 * be emptied by deselecting, selecting this hidden member is how Sim and Não are both left
	 * unchecked.
	 */
	public  JCheckBox  jCheckBox_Fileira_Clear = new JCheckBox();
	private ButtonGroup jButtonGroup_Fileira = null;
	private JLabel     jLabel_ERenov_SN      = null;
	private JCheckBox  jCheckBox_ERenov_Sim = null;
	private JCheckBox  jCheckBox_ERenov_Nao = null;
	public  JCheckBox  jCheckBox_ERenov_Clear = new JCheckBox();
	private ButtonGroup jButtonGroup_ERenov = null;
	private JLabel     jLabel_ERenov_QJ      = null;
	private JScrollPane      jScrollPane_ERenov = null;
	private JTextArea         jTextArea_ERenov = null;
	
	/**
	 * Returned by getPreferredSize and recomputed by refresh from the bottom edge of the last
	 * panel.
	 */
	private int my_height = 470;
	private int my_width  = 670;
	
	/** This is the default constructor */
	public Frame_ExpJovem() {
		super();
		initialize();
	}
	
	public void enable_PromLocal(){
		// A selection index at or past the row count, as after rows are removed, is treated as no
		// selection, so the button is disabled and shows the insert variant.
		int sr = jTable_PromLocal.getSelectedRow();
		if (sr >= jTable_PromLocal.getRowCount()) sr = -1;
		jButton_PromLocalGEO.setEnabled( sr >= 0 );
		// A row whose "geo" column holds "1" makes the button offer deletion; any other value, or
		// no selection, makes it offer insertion.
		if ( sr >= 0  &&  CBData.LocJovem.getColValue("geo", sr).equals("1") ){
			jButton_PromLocalGEO.setToolTipText( "Apagar Cartografia" );
			jButton_PromLocalGEO.setIcon( fmeFrame.apagarGeo );
		}
		else {
			jButton_PromLocalGEO.setToolTipText( "Inserir Cartografia" );
			jButton_PromLocalGEO.setIcon( fmeFrame.inserirGeo );
		}
	}
	
	private void refresh() {
		// The last panel's height follows the renewable-energy answer. With the panel at y 488,
		// Sim gives 488 + 300 + 30 = 818 and anything else gives 488 + 98 + 30 = 616. The second
		// case hides the justification label and text area.
		boolean e_renov = jCheckBox_ERenov_Sim.isSelected();
		jLabel_ERenov_QJ.setVisible( e_renov );
		jScrollPane_ERenov.setVisible( e_renov );
		jPanel_InfComp.setSize( 640 , e_renov ? 300 : 98 );
		my_height = jPanel_InfComp.getY() + jPanel_InfComp.getHeight() + 30;
		revalidate();
	}
	
	@Override
	public Dimension getPreferredSize() {
		return new Dimension( my_width , my_height );
	}
	
	/** This method initializes this */
	private void initialize() {
		// The 818 height fits the expanded last panel; refresh at the end shrinks the page when
		// Sim is not selected.
		this.setSize(670, 818);
		this.setContentPane(getJContentPane());
		this.setResizable( false );
		this.setBorder(null);
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions( 0 );
		this.setMaximumSize( new Dimension( Integer.MAX_VALUE , Integer.MAX_VALUE ));
		
		// jLabel_PAG only exists once getJContentPane has run, so this must follow setContentPane.
		this.titulo = jLabel_PAG.getText();
		
		// Both calls need components built by the getters above: the GEO button comes from
		// getJTable_PromLocal and the checkboxes from getJPanel_InfComp.
		enable_PromLocal();
		refresh();
	}
	
	/** This method initializes jContentPane */
	private JPanel getJContentPane() {
		if(jContentPane == null) {
			jLabel_PAG  = new JLabel();
			jLabel_PAG.setBounds( 15 , 10 , 640 , 30 );
			jLabel_PAG.setText("   PLANO EMPRESARIAL");
			jLabel_PAG.setFont(fmeFrame.letra_titulo);
			jLabel_PAG.setBorder( fmeFrame.bordo_gravado );
			
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder( fmeFrame.bordo_vazio );
			jContentPane.add( jLabel_PAG , null);
			// Panels are placed by absolute bounds under the null layout, at y 50, 352 and 488, so
			// the adding order does not affect placement.
			jContentPane.add(getJPanel_PromLocal(), null);
			jContentPane.add(getJPanel_MaoDeObra(), null);
			jContentPane.add(getJPanel_InfComp(), null);
			
		}
		return jContentPane;
	}
	
	/** This method initializes jPanel_PromLocal */
	private JPanel getJPanel_PromLocal() {
		if (jPanel_PromLocal == null) {
			jLabel_PromLocal = new JLabel();
			jLabel_PromLocal.setBounds( 12 , 10 , 450 , 18 );
			jLabel_PromLocal.setText("Descrição geral das actividades da Exploração e Localização");
			jLabel_PromLocal.setFont( fmeFrame.letra_titulo );
			
			// The panel is assigned before getJScrollPane_PromLocal runs because building the
			// table passes jPanel_PromLocal to JTable_Tip and add_button; reversing the order
			// would hand them null.
			jPanel_PromLocal = new JPanel();
			jPanel_PromLocal.setLayout(null);
			jPanel_PromLocal.setBounds( 15 , 50 , 640 , 292 );
			jPanel_PromLocal.setBorder( fmeFrame.bordo_gravado );
			jPanel_PromLocal.add( jLabel_PromLocal , null );
			
			jPanel_PromLocal.add( getJScrollPane_PromLocal() , null );
		}
		return jPanel_PromLocal;
	}
	
	public  JScrollPane getJScrollPane_PromLocal() {
		if(jScrollPane_PromLocal == null) {
			jScrollPane_PromLocal = new JScrollPane();
			jScrollPane_PromLocal.setBounds( 14 , 36 , 610 , 242 );
			jScrollPane_PromLocal.setViewportView( getJTable_PromLocal() );
			jScrollPane_PromLocal.setHorizontalScrollBarPolicy( JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS );
			jScrollPane_PromLocal.setVerticalScrollBarPolicy( JScrollPane.VERTICAL_SCROLLBAR_ALWAYS );
			jScrollPane_PromLocal.setBorder( fmeFrame.bordo_gravado );
		}
		return jScrollPane_PromLocal;
	}
	
	/** This method initializes jTable_PromLocal */
	public JTable_Tip getJTable_PromLocal() {
		if (jTable_PromLocal == null) {
			jTable_PromLocal = new JTable_Tip( 40 , JTable_Tip.MINIMAL_BUTTONS , jPanel_PromLocal );
			jTable_PromLocal.setRowHeight(18);
			
			// Events still adjusting are skipped, so the button is updated once per finished
			// selection change rather than during a drag.
			jTable_PromLocal.getSelectionModel().addListSelectionListener( new ListSelectionListener(){
				public void valueChanged( ListSelectionEvent e) {
					if ( !e.getValueIsAdjusting() ) enable_PromLocal();
				}
			});
			
			jButton_PromLocalGEO = jTable_PromLocal.add_button( 3 , jPanel_PromLocal , null , null );
			// The listener only calls on_set_geo and does not refresh the button icon itself.
			jButton_PromLocalGEO.addActionListener( new ActionListener() {
				public void actionPerformed( ActionEvent e ) {
					CBData.LocJovem.on_set_geo();
				}
			});
		}
		return jTable_PromLocal;
	}
	
	/** This method initializes jPanel_MaoDeObra */
	public JPanel getJPanel_MaoDeObra() {
		if (jPanel_MaoDeObra == null) {
			jLabel_MaoDeObra = new JLabel();
			jLabel_MaoDeObra.setText("Mão de Obra Utilizada na Exploração (em dias)");
			jLabel_MaoDeObra.setBounds( 12 , 10 , 420 , 18 );
			jLabel_MaoDeObra.setFont( fmeFrame.letra_titulo );
			
			jPanel_MaoDeObra = new JPanel();
			jPanel_MaoDeObra.setLayout(null);
			jPanel_MaoDeObra.setBounds( 15 , 352 , 640 , 126 );
			jPanel_MaoDeObra.setBorder( fmeFrame.bordo_gravado );
			jPanel_MaoDeObra.add( jLabel_MaoDeObra , null );
			
			jPanel_MaoDeObra.add( getJScrollPane_MaoDeObra() , null );
		}
		return jPanel_MaoDeObra;
	}
	
	public JScrollPane getJScrollPane_MaoDeObra() {
		if(jScrollPane_MaoDeObra == null) {
			jScrollPane_MaoDeObra = new JScrollPane();
			jScrollPane_MaoDeObra.setBounds( 14 , 36 , 610 , 76 );
			jScrollPane_MaoDeObra.setViewportView( getJTable_MaoDeObra() );
			jScrollPane_MaoDeObra.setHorizontalScrollBarPolicy( JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS );
			jScrollPane_MaoDeObra.setVerticalScrollBarPolicy( JScrollPane.VERTICAL_SCROLLBAR_NEVER );
			jScrollPane_MaoDeObra.setBorder( fmeFrame.bordo_gravado );
		}
		return jScrollPane_MaoDeObra;
	}
	
	/** This method initializes jTable_MaoDeObra */
	public JTable_Tip getJTable_MaoDeObra() {
		// Unlike the location table, this one is built without the button style or owner panel.
		if (jTable_MaoDeObra == null) {
			jTable_MaoDeObra = new JTable_Tip(36);
			jTable_MaoDeObra.setRowHeight(18);
		}
		return jTable_MaoDeObra;
	}
	
	/** This method initializes jPanel_InfComp */
	private JPanel getJPanel_InfComp() {
		if ( jPanel_InfComp == null ) {
			jLabel_InfComp = new JLabel();
			jLabel_InfComp.setText("Características Complementares");
			jLabel_InfComp.setBounds( 12 , 10 , 616 , 18 );
			jLabel_InfComp.setFont( fmeFrame.letra_titulo );
			
			jLabel_Fileira_SN = new JLabel();
			jLabel_Fileira_SN.setBounds( 14 , 38 , 180 , 18 );
			jLabel_Fileira_SN.setText("Produtos Estratégicos ?");
			jLabel_Fileira_SN.setFont(fmeFrame.letra);
			
			jLabel_ERenov_SN = new JLabel();
			jLabel_ERenov_SN.setBounds( 14 , 64 , 180 , 18 );
			jLabel_ERenov_SN.setText( "Utilização de energias renováveis ?" );
			jLabel_ERenov_SN.setFont(fmeFrame.letra);
			
			jLabel_ERenov_QJ = new JLabel();
			jLabel_ERenov_QJ.setBounds( 14 , 86 , 120 , 18 );
			jLabel_ERenov_QJ.setText( "Quais? Justifique:" );
			jLabel_ERenov_QJ.setFont(fmeFrame.letra);
			
			jPanel_InfComp = new JPanel();
			jPanel_InfComp.setLayout(null);
			// The 300 height is provisional; refresh resets it to 300 or 98 at the end of
			// initialize.
			jPanel_InfComp.setBounds( 15 , 488 , 640 , 300 );
			jPanel_InfComp.setBorder( fmeFrame.bordo_gravado );
			jPanel_InfComp.add( jLabel_InfComp , null );
			jPanel_InfComp.add( jLabel_Fileira_SN );
			jPanel_InfComp.add( getJCheckBox_Fileira_Sim() );
			jPanel_InfComp.add( getJCheckBox_Fileira_Nao() );
			// The group getters add the checkbox fields directly, so they must run after both
			// checkboxes of their pair exist; otherwise null would be put in the group.
			getJButtonGroup_Fileira();
			jPanel_InfComp.add( jLabel_ERenov_SN, null );
			jPanel_InfComp.add( getJCheckBox_ERenov_Nao(), null);
			jPanel_InfComp.add( getJCheckBox_ERenov_Sim(), null);
			getJButtonGroup_ERenov();
			jPanel_InfComp.add( jLabel_ERenov_QJ, null);
			jPanel_InfComp.add( getJScrollPane_ERenov(), null );
		}
		return jPanel_InfComp;
	}
	
	public JCheckBox getJCheckBox_Fileira_Sim() {
		if ( jCheckBox_Fileira_Sim == null ){
			jCheckBox_Fileira_Sim = new JCheckBox();
			jCheckBox_Fileira_Sim.setBounds( 194 , 38 , 50 , 18 );
			jCheckBox_Fileira_Sim.setText("Sim");
			jCheckBox_Fileira_Sim.setFont(fmeFrame.letra);
		}
		return jCheckBox_Fileira_Sim;
	}
	
	public JCheckBox getJCheckBox_Fileira_Nao() {
		if ( jCheckBox_Fileira_Nao == null ){
			jCheckBox_Fileira_Nao = new JCheckBox();
			jCheckBox_Fileira_Nao.setBounds( 244 , 38 , 50 , 18 );
			jCheckBox_Fileira_Nao.setText("Não");
			jCheckBox_Fileira_Nao.setFont(fmeFrame.letra);
		}
		return jCheckBox_Fileira_Nao;
	}
	
	private ButtonGroup getJButtonGroup_Fileira() {
		if ( jButtonGroup_Fileira == null ) {
			jButtonGroup_Fileira = new ButtonGroup();
			jButtonGroup_Fileira.add( jCheckBox_Fileira_Sim );
			jButtonGroup_Fileira.add( jCheckBox_Fileira_Nao );
			jButtonGroup_Fileira.add( jCheckBox_Fileira_Clear );
		}
		return jButtonGroup_Fileira;
	}
	
	/** This method initializes jCheckBox_ERenov_Nao */
	public JCheckBox getJCheckBox_ERenov_Nao() {
		if ( jCheckBox_ERenov_Nao == null ){
			jCheckBox_ERenov_Nao = new JCheckBox();
			jCheckBox_ERenov_Nao.setBounds( 244 , 64 , 50 , 18 );
			jCheckBox_ERenov_Nao.setText("Não");
			jCheckBox_ERenov_Nao.setFont(fmeFrame.letra);
		}
		return jCheckBox_ERenov_Nao;
	}
	
	/** This method initializes jCheckBox_ERenov_Sim */
	public JCheckBox getJCheckBox_ERenov_Sim() {
		if ( jCheckBox_ERenov_Sim == null){
			jCheckBox_ERenov_Sim = new JCheckBox();
			jCheckBox_ERenov_Sim.setBounds( 194 , 64 , 50 , 18 );
			jCheckBox_ERenov_Sim.setText("Sim");
			jCheckBox_ERenov_Sim.setFont(fmeFrame.letra);
			// ItemListener fires on deselection as well. When Não or the hidden Clear box takes
			// the group's selection, Sim is deselected, refresh runs, and the justification area
			// is hidden again.
			jCheckBox_ERenov_Sim.addItemListener( new ItemListener(){
				public void itemStateChanged(ItemEvent e) {
					refresh();
				}
			});
		}
		return jCheckBox_ERenov_Sim;
	}
	
	private ButtonGroup getJButtonGroup_ERenov() {
		if ( jButtonGroup_ERenov == null ) {
			jButtonGroup_ERenov = new ButtonGroup();
			jButtonGroup_ERenov.add(jCheckBox_ERenov_Sim);
			jButtonGroup_ERenov.add(jCheckBox_ERenov_Nao);
			jButtonGroup_ERenov.add(jCheckBox_ERenov_Clear);
		}
		return jButtonGroup_ERenov;
	}
	
	private JScrollPane getJScrollPane_ERenov() {
		if (jScrollPane_ERenov == null) {
			jScrollPane_ERenov = new JScrollPane();
			// Placed by bounds because the parent panel has no layout manager. The bottom edge is
			// 108 + 178 = 286, inside the 300-high expanded panel.
			jScrollPane_ERenov.setBounds( 15 , 108 , 606 , 178 );
			jScrollPane_ERenov.setBorder( fmeFrame.bordo_simples );
			jScrollPane_ERenov.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_ERenov.setViewportView( getJTextArea_ERenov() );
			jScrollPane_ERenov.setPreferredSize(new Dimension(250, 250));
		}
		return jScrollPane_ERenov;
	}
	
	/** This method initializes jTextArea_ERenov */
	public JTextArea getJTextArea_ERenov() {
		if (jTextArea_ERenov == null) {
			jTextArea_ERenov = new JTextArea();
			jTextArea_ERenov.setFont(fmeFrame.letra);
			jTextArea_ERenov.setLineWrap( true );
			jTextArea_ERenov.setWrapStyleWord( true );
			jTextArea_ERenov.setMargin( new Insets(5,5,5,5) );
		}
		return jTextArea_ERenov;
	}
	
	public void print_page() {
		String caption = fmeFrame.Paginas.getCaption();
		print_handler = new CHPrint( this );
		print_handler.start();
		{
			// dx_expand is how much wider the location table is than its scroll pane, or 0 when it
			// fits. For example, a 900-wide table in the 610-wide pane gives 290, w = 640 + 290 =
			// 930, and scaleToWidth receives (int) 976.5 = 976.
			print_handler.dx_expand = Math.max( 0 , jTable_PromLocal.getWidth() - jScrollPane_PromLocal.getWidth() );
			int w = jPanel_PromLocal.getWidth() + print_handler.dx_expand;
			print_handler.scaleToWidth( (int) (1.05 * w) );
			print_handler.margem_x = 10;
			print_handler.margem_y = 50;
			print_handler.header = _lib.get_titulo( caption );
			print_handler.footer_medida = "Formulário PRODER";
			print_handler.footer_pag = _lib.get_pagina( caption );
			// Takes the promoter name from the "nome" field of CBData.Promotor for the footer.
			print_handler.footer_promotor = CBData.Promotor.getByName( "nome" ).v;
			
			print_handler.print_page();
		}
	}
	/**
	 * print_handler is assigned by print_page, so this callback relies on print_page having run
	 * first.
	 */
	public int print( Graphics g , PageFormat pf , int pageIndex ) {
		return print_handler.print( g , pf , pageIndex );
	}
	
	/**
	 * Empties the three data objects behind this page's tables and questions; the widgets are not
	 * touched here.
	 */
	public void clear_page(){
		CBData.LocJovem.clear();
		CBData.MaoJovem.clear();
		CBData.ExpJovem.clear();
	}
	public CHValid_Grp validar_pg() {
		// The group is titled with the caption registered for the "ExpJovem" page, and each data
		// object's result is labelled with the heading text of the panel that shows it.
		CHValid_Grp grp = new CHValid_Grp( fmeFrame.Paginas.getCaption( "ExpJovem" ) );
		grp.add_grp( CBData.LocJovem.validar( null , jLabel_PromLocal.getText() ) );
		grp.add_grp( CBData.MaoJovem.validar( null , jLabel_MaoDeObra.getText() ) );
		grp.add_grp( CBData.ExpJovem.validar( null , jLabel_InfComp.getText()   ) );
		return grp;
	}
}
