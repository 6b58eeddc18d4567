/*
 * A Swing page that stacks four bordered panels, each with a title label over a scrolling table:
 * sales, direct production subsidies, specific costs and labour days. The constructor builds every
 * component through lazy getters and records the default label texts. set_params then relabels the
 * panels, hides some of them, shows or hides the table buttons, and restacks the visible panels
 * with a new preferred height. print_page sets up a CHPrint handler that print() then uses.
 * clear_page and validar_pg work on the four public CBData table objects, which this class never
 * assigns.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class Frame_RentAgr1 extends DefaultFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	public JPanel jPanel_VendasAgr = null;
	public JLabel jLabel_VendasAgr = null;
	public JScrollPane jScrollPane_VendasAgr = null;
	public JTable_Tip jTable_VendasAgr = null;
	public JPanel jPanel_SubsidAgr = null;
	public JLabel jLabel_SubsidAgr = null;
	public JScrollPane jScrollPane_SubsidAgr = null;
	public JTable_Tip jTable_SubsidAgr = null;
	public JPanel jPanel_CustosAgr = null;
	public JLabel jLabel_CustosAgr = null;
	public JScrollPane jScrollPane_CustosAgr = null;
	public JTable_Tip jTable_CustosAgr = null;
	public JPanel jPanel_MaoDeObra = null;
	public JLabel jLabel_MaoDeObra = null;
	public JScrollPane jScrollPane_MaoDeObra = null;
	public JTable_Tip jTable_MaoDeObra = null;

	/**
	 * Public data objects for the four tables; they stay null here until other code assigns them,
	 * so clear_page and validar_pg test each one before use.
	 */
	public CBTabela_VendasAgr CBData_VendasAgr = null;
	public CBTabela_SubsidAgr CBData_SubsidAgr = null;
	public CBTabela_CustosAgr CBData_CustosAgr = null;
	public CBTabela_MaoDeObra CBData_MaoDeObra = null;

	/**
	 * Label texts as built by the getters, captured in initialize; set_params falls back to these
	 * when a DESIGNn key is absent, so a label returns to its default on a later call.
	 */
	private String design1 = null;
	private String design2 = null;
	private String design3 = null;
	private String design4 = null;

	/**
	 * Written by set_params. The four panel flags end up true when their key is missing, but livre
	 * ends up true only for an explicit "S".
	 */
	public boolean vendas = false;
	public boolean subsid = false;
	public boolean custos = false;
	public boolean mdobra = false;
	public boolean livre  = false;
	
	/**
	 * Preferred size reported by getPreferredSize, separate from the 670x1100 size set in
	 * initialize; set_params replaces my_height with the height of the visible stack.
	 */
	private int my_height = 470;
	private int my_width  = 670;
	
	public Frame_RentAgr1() {
		super();
		initialize();
	}
	
	/**
	 * Applies page options from params in a fixed order: labels first, then visibility, button
	 * visibility, and finally layout, which depends on the flags set just before it. Values are
	 * cast to String, so each key must map to a String or be absent.
	 */
	public void set_params(HashMap params) {
		super.set_params(params);
		jLabel_VendasAgr.setText(params.get("DESIGN1") == null? design1 : (String) params.get("DESIGN1"));
		jLabel_SubsidAgr.setText(params.get("DESIGN2") == null? design2 : (String) params.get("DESIGN2"));
		jLabel_CustosAgr.setText(params.get("DESIGN3") == null? design3 : (String) params.get("DESIGN3"));
		jLabel_MaoDeObra.setText(params.get("DESIGN4") == null? design4 : (String) params.get("DESIGN4"));
		// The assignment inside setVisible stores the flag and applies it in one step; a missing
		// key shows the panel, and any value other than exactly "S" hides it.
		jPanel_VendasAgr.setVisible(vendas = params.get("VENDAS") == null || ((String)params.get("VENDAS")).equals("S"));
		jPanel_SubsidAgr.setVisible(subsid = params.get("SUBSID") == null || ((String)params.get("SUBSID")).equals("S"));
		jPanel_CustosAgr.setVisible(custos = params.get("CUSTOS") == null || ((String)params.get("CUSTOS")).equals("S"));
		jPanel_MaoDeObra.setVisible(mdobra = params.get("MDOBRA") == null || ((String)params.get("MDOBRA")).equals("S"));
		// Only the first three tables get their buttons toggled; the labour table is built without
		// a button mode.
		livre  = (params.get("LIVRE")  != null && ((String)params.get("LIVRE" )).equals("S"));
		for (int i = 0; i < jTable_VendasAgr.buttons.size(); i++)
		 ((JButton) jTable_VendasAgr.buttons.elementAt(i)).setVisible(livre);
		for (int i = 0; i < jTable_SubsidAgr.buttons.size(); i++)
		 ((JButton) jTable_SubsidAgr.buttons.elementAt(i)).setVisible(livre);
		for (int i = 0; i < jTable_CustosAgr.buttons.size(); i++)
		 ((JButton) jTable_CustosAgr.buttons.elementAt(i)).setVisible(livre);
		// Each panel is placed 10 px below the previous panel if that one is visible, otherwise at
		// the previous panel's Y, taking its slot. With all visible: 50+288+10 gives 348, then
		// 646, then 944. With sales hidden: subsidies 50, costs 348, labour 646. Each line reads
		// the Y set by the line above, so the order must stay.
		jPanel_SubsidAgr.setLocation(15, jPanel_VendasAgr.getY() + (vendas? jPanel_VendasAgr.getHeight() + 10 : 0));
		jPanel_CustosAgr.setLocation(15, jPanel_SubsidAgr.getY() + (subsid? jPanel_SubsidAgr.getHeight() + 10 : 0));
		jPanel_MaoDeObra.setLocation(15, jPanel_CustosAgr.getY() + (custos? jPanel_CustosAgr.getHeight() + 10 : 0));		
		// Height adds a 20 px bottom margin; all visible gives 944+126+10+20 = 1100, and with
		// sales hidden it gives 802.
		my_height = jPanel_MaoDeObra.getY() + (mdobra? jPanel_MaoDeObra.getHeight() + 10 : 0) + 20;
		// Needed so enclosing containers lay out again with the new preferred size.
		revalidate();
	}    
	
    public Dimension getPreferredSize() {
        return new Dimension(my_width, my_height);
    }

    /**
     * The design captures must come after getJContentPane, because the labels only exist once the
     * getters have run; earlier they would throw a NullPointerException.
     */
    private void initialize() {
        this.setSize(670, 1100);
        this.setContentPane(getJContentPane());
        this.setResizable(false);
        this.setBorder(null);
        this.getContentPane().setLayout(null);
        this.setDebugGraphicsOptions(0);
        this.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
		design1 = jLabel_VendasAgr.getText();
		design2 = jLabel_SubsidAgr.getText();
		design3 = jLabel_CustosAgr.getText();
		design4 = jLabel_MaoDeObra.getText();
        // titulo and jLabel_PAG are inherited fields; the title label is created in
        // getJContentPane.
        titulo  = jLabel_PAG.getText();
    }

    /**
     * Builds the title label and all four panels once; the null layout means every child is placed
     * by its setBounds coordinates.
     */
    public JPanel getJContentPane() {
        if (jContentPane == null) {
        	jLabel_PAG = new JLabel();
        	jLabel_PAG.setBounds(15, 10, 640, 30);
        	jLabel_PAG.setText("   RENTABILIDADE DA OPERAÇÃO");
        	jLabel_PAG.setFont(fmeFrame.letra_titulo);
        	jLabel_PAG.setBorder(fmeFrame.bordo_gravado);
            jContentPane = new JPanel();
            jContentPane.setLayout(null);
			jContentPane.setBorder(fmeFrame.bordo_vazio);
			jContentPane.add(jLabel_PAG, null);
			jContentPane.add(getJPanel_VendasAgr(), null);
            jContentPane.add(getJPanel_SubsidAgr(), null);
            jContentPane.add(getJPanel_CustosAgr(), null);
            jContentPane.add(getJPanel_MaoDeObra(), null);
        }
        return jContentPane;
    }

    /**
     * The panel is assigned before getJScrollPane_VendasAgr runs, because the table created inside
     * it receives jPanel_VendasAgr as an argument; the same holds for the other panels with
     * buttons.
     */
    public JPanel getJPanel_VendasAgr() {
        if (jPanel_VendasAgr == null) {
        	jLabel_VendasAgr = new JLabel();
			jLabel_VendasAgr.setText("Vendas (em euros)");
			jLabel_VendasAgr.setBounds(12, 10, 420, 18);
			jLabel_VendasAgr.setFont(fmeFrame.letra_titulo);
			jPanel_VendasAgr = new JPanel();
			jPanel_VendasAgr.setLayout(null);
			jPanel_VendasAgr.setBounds(15, 50, 640, 288);
			jPanel_VendasAgr.setBorder(fmeFrame.bordo_gravado);
			jPanel_VendasAgr.add(jLabel_VendasAgr, null);
			jPanel_VendasAgr.add(getJScrollPane_VendasAgr(), null);
		}
		return jPanel_VendasAgr;
	}

	/**
	 * This method initializes jScrollPane_VendasAgr	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */    
	public JScrollPane getJScrollPane_VendasAgr() {
		if (jScrollPane_VendasAgr == null) {
			jScrollPane_VendasAgr = new JScrollPane();
			// Placed at y=36, just below the label (10+18), inside the 640x288 panel.
			jScrollPane_VendasAgr.setBounds(14, 36, 610, 238);
			jScrollPane_VendasAgr.setViewportView(getJTable_VendasAgr());
			jScrollPane_VendasAgr.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
			jScrollPane_VendasAgr.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_VendasAgr.setBorder(fmeFrame.bordo_gravado);
		}
		return jScrollPane_VendasAgr;
	}

	/**
	 * This method initializes jTable_VendasAgr	
	 * 	
	 * @return JTable_Tip
	 */    
	public JTable_Tip getJTable_VendasAgr() {
		if (jTable_VendasAgr == null) {
			// Calling this getter before getJPanel_VendasAgr would pass a null panel to the table.
			jTable_VendasAgr = new JTable_Tip(36, JTable_Tip.MINIMAL_BUTTONS, this.jPanel_VendasAgr);
			jTable_VendasAgr.setRowHeight(18);
		}
		return jTable_VendasAgr;
	}

	/**
	 * This method initializes jPanel_SubsidAgr	
	 * 	
	 * @return javax.swing.JPanel	
	 */    
	public JPanel getJPanel_SubsidAgr() {
		if (jPanel_SubsidAgr == null) {
			jLabel_SubsidAgr = new JLabel();
			jLabel_SubsidAgr.setText("Subsídios Directos à Produção (em euros)");
			jLabel_SubsidAgr.setBounds(12, 10, 420, 18);
			jLabel_SubsidAgr.setFont(fmeFrame.letra_titulo);
			jPanel_SubsidAgr = new JPanel();
			jPanel_SubsidAgr.setLayout(null);
			jPanel_SubsidAgr.setBounds(15, 348, 640, 288);
			jPanel_SubsidAgr.setBorder(fmeFrame.bordo_gravado);
			jPanel_SubsidAgr.add(jLabel_SubsidAgr, null);
			jPanel_SubsidAgr.add(getJScrollPane_SubsidAgr(), null);
		}
		return jPanel_SubsidAgr;
	}

	/**
	 * This method initializes jScrollPane_SubsidAgr	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */    
	public JScrollPane getJScrollPane_SubsidAgr() {
		if (jScrollPane_SubsidAgr == null) {
			jScrollPane_SubsidAgr = new JScrollPane();
			jScrollPane_SubsidAgr.setBounds(14, 36, 610, 238);
			jScrollPane_SubsidAgr.setViewportView(getJTable_SubsidAgr());
			jScrollPane_SubsidAgr.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
			jScrollPane_SubsidAgr.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_SubsidAgr.setBorder(fmeFrame.bordo_gravado);
		}
		return jScrollPane_SubsidAgr;
	}

	/**
	 * This method initializes jTable_SubsidAgr	
	 * 	
	 * @return JTable_Tip	
	 */    
	public JTable_Tip getJTable_SubsidAgr() {
		if (jTable_SubsidAgr == null) {
			jTable_SubsidAgr = new JTable_Tip(36, JTable_Tip.MINIMAL_BUTTONS, this.jPanel_SubsidAgr);
			jTable_SubsidAgr.setRowHeight(18);
		}
		return jTable_SubsidAgr;
	}

	/**
	 * This method initializes jPanel_CustosAgr	
	 * 	
	 * @return javax.swing.JPanel	
	 */    
	public JPanel getJPanel_CustosAgr() {
		if (jPanel_CustosAgr == null) {
			jLabel_CustosAgr = new JLabel();
			jLabel_CustosAgr.setText("Custos Específicos (em euros)");
			jLabel_CustosAgr.setBounds(12, 10, 420, 18);
			jLabel_CustosAgr.setFont(fmeFrame.letra_titulo);
			jPanel_CustosAgr = new JPanel();
			jPanel_CustosAgr.setLayout(null);
			jPanel_CustosAgr.setBounds(15, 646, 640, 288);
			jPanel_CustosAgr.setBorder(fmeFrame.bordo_gravado);
			jPanel_CustosAgr.add(jLabel_CustosAgr, null);
			jPanel_CustosAgr.add(getJScrollPane_CustosAgr(), null);
		}
		return jPanel_CustosAgr;
	}

	/**
	 * This method initializes jScrollPane_CustosAgr	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */    
	public JScrollPane getJScrollPane_CustosAgr() {
		if (jScrollPane_CustosAgr == null) {
			jScrollPane_CustosAgr = new JScrollPane();
			jScrollPane_CustosAgr.setBounds(14, 36, 610, 238);
			jScrollPane_CustosAgr.setViewportView(getJTable_CustosAgr());
			jScrollPane_CustosAgr.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
			jScrollPane_CustosAgr.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_CustosAgr.setBorder(fmeFrame.bordo_gravado);
		}
		return jScrollPane_CustosAgr;
	}

	/**
	 * This method initializes jTable_CustosAgr	
	 * 	
	 * @return JTable_Tip	
	 */    
	public JTable_Tip getJTable_CustosAgr() {
		if (jTable_CustosAgr == null) {
			jTable_CustosAgr = new JTable_Tip(36, JTable_Tip.MINIMAL_BUTTONS, this.jPanel_CustosAgr);
			jTable_CustosAgr.setRowHeight(18);
		}
		return jTable_CustosAgr;
	}

	/**
	 * This method initializes jPanel_MaoDeObra	
	 * 	
	 * @return javax.swing.JPanel	
	 */    
	public JPanel getJPanel_MaoDeObra() {
		if (jPanel_MaoDeObra == null) {
			jLabel_MaoDeObra = new JLabel();
			jLabel_MaoDeObra.setText("Mão de Obra Utilizada no Investimento (em dias)");
			jLabel_MaoDeObra.setBounds(12, 10, 420, 18);
			jLabel_MaoDeObra.setFont(fmeFrame.letra_titulo);
			jPanel_MaoDeObra = new JPanel();
			jPanel_MaoDeObra.setLayout(null);
			// Shorter panel (126 px) with a 76 px scroll area and no vertical bar, sized for a
			// table viewed one row tall.
			jPanel_MaoDeObra.setBounds(15, 944, 640, 126);
			jPanel_MaoDeObra.setBorder(fmeFrame.bordo_gravado);
			jPanel_MaoDeObra.add(jLabel_MaoDeObra, null);
			jPanel_MaoDeObra.add(getJScrollPane_MaoDeObra(), null);
		}
		return jPanel_MaoDeObra;
	}

	/**
	 * This method initializes jScrollPane_MaoDeObra	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */    
	public JScrollPane getJScrollPane_MaoDeObra() {
		if (jScrollPane_MaoDeObra == null) {
			jScrollPane_MaoDeObra = new JScrollPane();
			jScrollPane_MaoDeObra.setBounds(14, 36, 610, 76);
			jScrollPane_MaoDeObra.setViewportView(getJTable_MaoDeObra());
			jScrollPane_MaoDeObra.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
			jScrollPane_MaoDeObra.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
			jScrollPane_MaoDeObra.setBorder(fmeFrame.bordo_gravado);
		}
		return jScrollPane_MaoDeObra;
	}

	/**
	 * This method initializes jTable_MaoDeObra	
	 * 	
	 * @return JTable_Tip	
	 */    
	public JTable_Tip getJTable_MaoDeObra() {
		if (jTable_MaoDeObra == null) {
			// Single-argument constructor, with no button mode or panel, unlike the other three
			// tables.
			jTable_MaoDeObra = new JTable_Tip(36);
			jTable_MaoDeObra.setRowHeight(18);
		}
		return jTable_MaoDeObra;
	}
	
	/**
	 * Creates a new CHPrint on each call. The scale width is based on the costs panel, widened by
	 * however much the costs table overflows its scroll pane. Example: table 900 wide and pane 610
	 * give dx_expand 290, w = 640+290 = 930, and scaleToWidth((int) 976.5) = 976.
	 */
	public void print_page() {
		String caption = fmeFrame.Paginas.getCaption();
		this.print_handler = new CHPrint(this); print_handler.start();
		print_handler.dx_expand = Math.max(0, jTable_CustosAgr.getWidth()-jScrollPane_CustosAgr.getWidth());
		int w = jPanel_CustosAgr.getWidth() + print_handler.dx_expand;
		print_handler.scaleToWidth((int) (1.05*w));
		print_handler.margem_x = 10; print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida   = "Formulário PRODER";
		print_handler.footer_pag = _lib.get_pagina(caption);
		// Footer takes the value of the "nome" field of the promoter record.
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}

	/**
	 * Delegates to the handler built by the most recent print_page call.
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex) {
		return print_handler.print(g, pf, pageIndex);
	}

	/**
	 * Only the data objects are cleared; labels, visibility and layout from set_params stay as
	 * they are.
	 */
	public void clear_page() {
		if (CBData_VendasAgr != null) CBData_VendasAgr.clear();
		if (CBData_SubsidAgr != null) CBData_SubsidAgr.clear();
		if (CBData_CustosAgr != null) CBData_CustosAgr.clear();
		if (CBData_MaoDeObra != null) CBData_MaoDeObra.clear();
	}

	/**
	 * The group is titled with the caption of the sales table's page. Each table is validated
	 * under its current label text, so names overridden by set_params appear in the results.
	 */
	public CHValid_Grp validar_pg() {
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(CBData_VendasAgr.pag));
		if (CBData_VendasAgr != null) grp.add_grp(CBData_VendasAgr.validar(null, jLabel_VendasAgr.getText()));
		if (CBData_SubsidAgr != null) grp.add_grp(CBData_SubsidAgr.validar(null, jLabel_SubsidAgr.getText()));
		if (CBData_CustosAgr != null) grp.add_grp(CBData_CustosAgr.validar(null, jLabel_CustosAgr.getText()));
		if (CBData_MaoDeObra != null) grp.add_grp(CBData_MaoDeObra.validar(null, jLabel_MaoDeObra.getText()));
		return grp;
	}

}
