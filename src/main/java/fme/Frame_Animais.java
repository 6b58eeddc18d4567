/*
 * Builds a fixed-layout page with three bordered panels, each holding a title label over a
 * JTable_Tip in a scroll pane: animal stock, animal purchases and animal feeding. The constructor
 * builds the components lazily through the getters and then reads their default titles; set_params
 * can replace those titles, hide the purchases and feeding panels, and move the feeding panel up.
 * refresh then recomputes the height reported by getPreferredSize. print_page stores a CHPrint
 * handler that print later delegates to, and clear_page and validar_pg forward to the three
 * CBTabela fields.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class Frame_Animais extends DefaultFrame implements Pagina_Base{


	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JPanel jPanel_Animais = null;
	private JLabel jLabel_Animais = null;
	private JScrollPane jScrollPane_Animais = null;
	private JTable_Tip jTable_Animais = null;
	private JPanel jPanel_AniComp = null;
	private JLabel jLabel_AniComp = null;
	private JScrollPane jScrollPane_AniComp = null;
	private JTable_Tip jTable_AniComp = null;
	private JPanel jPanel_AniAlim = null;
	private JLabel jLabel_AniAlim = null;
	private JScrollPane jScrollPane_AniAlim = null;
	private JTable_Tip jTable_AniAlim = null;
	/**
	 * Public and never assigned here; clear_page skips any of these three that is still null.
	 */
	public CBTabela_Animais CBData_Animais = null;
	public CBTabela_AniComp CBData_AniComp = null;
	public CBTabela_AniAlim CBData_AniAlim = null;
    /**
     * Default panel titles captured in initialize; set_params falls back to them when a DESIGN
     * parameter is absent.
     */
    private String design1 =null;
    private String design2 =null;
    private String design3 =null;	
    /**
     * Visibility flags written by set_params; the feeding panel position and refresh read them, so
     * a hidden panel leaves no gap.
     */
    public boolean compras =false;
    public boolean aliment =false;

	/**
	 * Height reported by getPreferredSize, recomputed by refresh; the width stays fixed.
	 */
	private int my_height = 470;
	private int my_width  = 670;
	
	/**
	 * This is the default constructor
	 */
	public Frame_Animais() {
		super();
		initialize();
	}
	
    /**
     * A missing DESIGN1..3 key keeps the default title, and a missing COMPRAS or ALIMENT key
     * counts as "S" (shown); any other value hides the panel.
     */
    public void set_params(HashMap params){
    	super.set_params(params);
        jLabel_Animais.setText(  (params.get("DESIGN1")==null ? design1 : (String)params.get("DESIGN1")));
        jLabel_AniComp.setText(  (params.get("DESIGN2")==null ? design2 : (String)params.get("DESIGN2")));
        jLabel_AniAlim.setText(  (params.get("DESIGN3")==null ? design3 : (String)params.get("DESIGN3")));
        // The assignment inside setVisible both stores the flag and applies it, so compras and
        // aliment always match the panels' visibility.
        jPanel_AniComp.setVisible(compras = ( (params.get("COMPRAS")==null || ((String)(params.get("COMPRAS"))).equals("S")) ));
        jPanel_AniAlim.setVisible(aliment = ( (params.get("ALIMENT")==null || ((String)(params.get("ALIMENT"))).equals("S")) ));
        // With the purchases panel at y=352 and 292 high, the feeding panel goes to 352+292+10=654
        // when purchases are shown, or to 352 in their place when hidden.
        jPanel_AniAlim.setLocation(15, jPanel_AniComp.getY() + (compras ? jPanel_AniComp.getHeight() + 10 : 0));	
        refresh();
    }
    
    private void refresh(){
    	// With the feeding panel at y=654 and 292 high, shown gives 654+292+10+20=976; hidden
    	// gives 654+20=674.
    	my_height = jPanel_AniAlim.getY() + (aliment ? jPanel_AniAlim.getHeight() + 10 : 0) + 20;
    	revalidate();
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
		this.setSize(670,674);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(javax.swing.DebugGraphics.NONE_OPTION);
		this.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE,Integer.MAX_VALUE));
		// These reads only work because setContentPane(getJContentPane()) above has already
		// created the labels; swapping the order would dereference null fields.
		design1 = jLabel_Animais.getText();
		design2 = jLabel_AniComp.getText();
		design3 = jLabel_AniAlim.getText();
		titulo = jLabel_PAG.getText();
	}
	
    /**
     * Fits the feeding table to its row count so it needs no vertical scrolling: 30 plus 22 pixels
     * of allowance plus 18 per row, where 18 matches the table row height.
     */
    public void setComponentSize(int linhas){  

    	// For 5 rows: y = 30+90+22 = 142, so the scroll pane becomes 610x142 and the panel
    	// 640x194.
    	int y = 30 + 18*(linhas) + 22;
    	
    	jScrollPane_AniAlim.setSize(610,y);
    	
    	jPanel_AniAlim.setSize(640, y+36+16);
      
    	// The panel height changed, so the page height and preferred size must follow.
    	refresh();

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
			jLabel_PAG.setText("   CARACTERIZAÇÃO DA OPERAÇÃO");
			jLabel_PAG.setFont(fmeFrame.letra_titulo);
			jLabel_PAG.setBorder(fmeFrame.bordo_gravado);

			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(fmeFrame.bordo_vazio);
			jContentPane.add(jLabel_PAG, null);
			jContentPane.add(getJPanel_Animais(), null);
			jContentPane.add(getJPanel_AniComp(), null);
			jContentPane.add(getJPanel_AniAlim(), null);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jPanel_Animais	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel_Animais() {
		if (jPanel_Animais == null) {
			jLabel_Animais = new JLabel();
			jLabel_Animais.setText("Efectivos Animais Inseridos no Investimento");
			jLabel_Animais.setBounds(new java.awt.Rectangle(12,10,420,18));
			jLabel_Animais.setFont(fmeFrame.letra_titulo);
			// The panel is assigned before getJScrollPane_Animais runs, because getJTable_Animais
			// passes jPanel_Animais to the table and would otherwise pass null.
			jPanel_Animais = new JPanel();
			jPanel_Animais.setLayout(null);
			jPanel_Animais.setBounds(new java.awt.Rectangle(15,50,640,292));
			jPanel_Animais.setBorder(fmeFrame.bordo_gravado);
			jPanel_Animais.add(jLabel_Animais, null);
			jPanel_Animais.add(getJScrollPane_Animais(), null);
		}
		return jPanel_Animais;
	}

	/**
	 * This method initializes jScrollPane_Animais	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	public JScrollPane getJScrollPane_Animais() {
		if (jScrollPane_Animais == null) {
			jScrollPane_Animais = new JScrollPane();
			jScrollPane_Animais.setBounds(new java.awt.Rectangle(14,36,610,242));
			jScrollPane_Animais.setViewportView(getJTable_Animais());
			jScrollPane_Animais.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
			jScrollPane_Animais.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_Animais.setBorder(fmeFrame.bordo_gravado);
		}
		return jScrollPane_Animais;
	}

	/**
	 * This method initializes jTable_Animais	
	 * 	
	 * @return javax.swing.JTable	
	 */
	public JTable_Tip getJTable_Animais() {
		if (jTable_Animais == null) {
			// Rows are 18 pixels high, the same unit that setComponentSize uses for the feeding
			// table.
			jTable_Animais = new JTable_Tip(40,JTable_Tip.STANDARD_BUTTONS,jPanel_Animais);
			jTable_Animais.setRowHeight(18);	
		}
		return jTable_Animais;
	}

	/**
	 * This method initializes jPanel_AniComp	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel_AniComp() {
		if (jPanel_AniComp == null) {
			jLabel_AniComp = new JLabel();
			jLabel_AniComp.setText("Compras de Animais");
			jLabel_AniComp.setBounds(new java.awt.Rectangle(12,10,420,18));
			jLabel_AniComp.setFont(fmeFrame.letra_titulo);
			jPanel_AniComp = new JPanel();
			jPanel_AniComp.setLayout(null);
			jPanel_AniComp.setBounds(new java.awt.Rectangle(15,352,640,292));
			jPanel_AniComp.setBorder(fmeFrame.bordo_gravado);
			jPanel_AniComp.add(jLabel_AniComp, null);
			jPanel_AniComp.add(getJScrollPane_AniComp(), null);
		}
		return jPanel_AniComp;
	}

	/**
	 * This method initializes jScrollPane_AniComp	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	public JScrollPane getJScrollPane_AniComp() {
		if (jScrollPane_AniComp == null) {
			jScrollPane_AniComp = new JScrollPane();
			jScrollPane_AniComp.setBounds(new java.awt.Rectangle(14,36,610,242));
			jScrollPane_AniComp.setViewportView(getJTable_AniComp());
			jScrollPane_AniComp.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
			jScrollPane_AniComp.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_AniComp.setBorder(fmeFrame.bordo_gravado);
		}
		return jScrollPane_AniComp;
	}

	/**
	 * This method initializes jTable_AniComp	
	 * 	
	 * @return javax.swing.JTable	
	 */
	public JTable_Tip getJTable_AniComp() {
		if (jTable_AniComp == null) {
			jTable_AniComp = new JTable_Tip(40,JTable_Tip.STANDARD_BUTTONS,jPanel_AniComp);
			jTable_AniComp.setRowHeight(18);
		}
		return jTable_AniComp;
	}

	/**
	 * This method initializes jPanel_AniAlim	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel_AniAlim() {
		if (jPanel_AniAlim == null) {
			jLabel_AniAlim = new JLabel();
			jLabel_AniAlim.setText("Alimentação Animal (em euros)");
			jLabel_AniAlim.setBounds(new java.awt.Rectangle(12,10,420,18));
			jLabel_AniAlim.setFont(fmeFrame.letra_titulo);
			jPanel_AniAlim = new JPanel();
			jPanel_AniAlim.setLayout(null);
			jPanel_AniAlim.setBounds(new java.awt.Rectangle(15,654,640,292));
			jPanel_AniAlim.setBorder(fmeFrame.bordo_gravado);
			jPanel_AniAlim.add(jLabel_AniAlim, null);
			jPanel_AniAlim.add(getJScrollPane_AniAlim(), null);
		}
		return jPanel_AniAlim;
	}

	/**
	 * This method initializes jScrollPane_AniAlim	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	public JScrollPane getJScrollPane_AniAlim() {
		if (jScrollPane_AniAlim == null) {
			jScrollPane_AniAlim = new JScrollPane();
			jScrollPane_AniAlim.setBounds(new java.awt.Rectangle(14,36,610,242));
			jScrollPane_AniAlim.setViewportView(getJTable_AniAlim());
			jScrollPane_AniAlim.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
			// Vertical scrolling is off here only, because setComponentSize sizes this scroll pane
			// to hold every row.
			jScrollPane_AniAlim.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_NEVER);
			jScrollPane_AniAlim.setBorder(fmeFrame.bordo_gravado);
		}
		return jScrollPane_AniAlim;
	}

	/**
	 * This method initializes jTable_AniAlim	
	 * 	
	 * @return javax.swing.JTable	
	 */
	public JTable_Tip getJTable_AniAlim() {
		if (jTable_AniAlim == null) {
			jTable_AniAlim = new JTable_Tip(30);
			jTable_AniAlim.setRowHeight(18);
		}
		return jTable_AniAlim;
	}

	public void print_page()
	{
		String caption = fmeFrame.Paginas.getCaption();

		// A new handler is made on every call, and print uses whichever one was stored last, so
		// print_page has to run before any print call.
		print_handler = new CHPrint(this);
	
		print_handler.start();
	
		print_handler.setOrientation(0);
	
		// If the table is wider than its scroll pane, the print width grows by the difference,
		// e.g. a 700-wide table in a 610 pane gives 90, so w=640+90=730 and the scale target is
		// (int)(1.05*730)=766.
		print_handler.dx_expand = Math.max(0, jTable_Animais.getWidth() - jScrollPane_Animais.getWidth());
		int w = jPanel_Animais.getWidth() + print_handler.dx_expand;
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
	 * Delegates to the handler stored by print_page and returns its result unchanged.
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex) 
	{
		return print_handler.print(g,pf,pageIndex);
	}
	
	public void clear_page(){

		if (CBData_Animais!=null)
			CBData_Animais.clear();
		if (CBData_AniComp!=null)
			CBData_AniComp.clear();
		if (CBData_AniAlim!=null)
			CBData_AniAlim.clear();
	}

	/**
	 * Gathers the validation results of the three tables into one group, each labelled with its
	 * panel's current title.
	 */
	public CHValid_Grp validar_pg(){

		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(CBData_Animais.pag));
		
		if (CBData_Animais!=null)
			grp.add_grp(CBData_Animais.validar(null,jLabel_Animais.getText()));
		if (CBData_AniComp!=null)
			grp.add_grp(CBData_AniComp.validar(null,jLabel_AniComp.getText()));
		if (CBData_AniAlim!=null)
			grp.add_grp(CBData_AniAlim.validar(null,jLabel_AniAlim.getText()));

		return grp;
	}


}
