/*
 * Builds a Swing page with two bordered panels placed by absolute coordinates: a table of the
 * operation's profitability figures and a word-wrapped text area for the justification of the
 * forecast values. set_params can replace the table panel's title and hide the text panel, and
 * setComponentSize resizes every part from a row and column count and updates the size
 * getPreferredSize reports. print_page creates the CHPrint handler that the print callback then
 * delegates to. clear_page and validar_pg forward to the two public data objects, which are
 * assigned from outside.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class Frame_RentAgr2 extends DefaultFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JPanel jPanel_RentAgr = null;
	private JLabel jLabel_RentAgr = null;
	private JScrollPane jScrollPane_RentAgr = null;
	private JTable_Tip jTable_RentAgr = null;
	private JPanel jPanel_Fundam = null;
	private JLabel jLabel_Fundam = null;
    private JScrollPane jScrollPane_Fundam = null;
	private JTextArea jTextArea_Fundam = null;

	public CBTabela_RentAgr CBData_RentAgr = null;
	public CBRegisto_RentText CBData_RentText = null;
	
	/**
	 * Default table title, read from the label once it is built, so set_params can restore it when
	 * no DESIGN parameter is given.
	 */
	private String design = null;
	
	/**
	 * Whether the text panel is shown; set_params writes it and setComponentSize reads it, so the
	 * computed height only counts the panel if set_params ran first.
	 */
	public boolean texto = true;
	
	/**
	 * Preferred size reported to the container; setComponentSize replaces these starting values.
	 */
	private int my_height = 470;
	private int my_width  = 670;
	
	public Frame_RentAgr2() {
		super();
		initialize();
	}

	public void set_params(HashMap params) {
		super.set_params(params);
		jLabel_RentAgr.setText(params.get("DESIGN") == null? design : (String) params.get("DESIGN"));
		// A missing TEXTO parameter or the value "S" shows the panel and any other value hides it;
		// the same result is stored in texto.
		jPanel_Fundam.setVisible(texto = params.get("TEXTO") == null || ((String)params.get("TEXTO")).equals("S"));
	}    

    public Dimension getPreferredSize() {
        return new Dimension(my_width, my_height);
    }

    private void initialize() {
        this.setSize(670, 760);
        this.setContentPane(getJContentPane());
        this.setResizable(false);
        this.setBorder(null);
        this.getContentPane().setLayout(null);
        this.setDebugGraphicsOptions(0);
        this.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
		// Runs after getJContentPane has created both labels, so design and titulo hold their
		// default texts.
		design = jLabel_RentAgr.getText();
        titulo = jLabel_PAG.getText();
    }

    public void setComponentSize(int linhas, int colunas) {
    	// Each table row is 18 pixels, matching the row height set in getJTable_RentAgr. With 5
    	// rows and 4 columns: y = 34 + 90 = 124 and x = 200 + 360 = 560, raised to the 640
    	// minimum.
    	int y = 34 + linhas*18;
    	int x = 200 + colunas*90;
    	if (x < 640) x = 640;
    	jLabel_PAG.setBounds(15, 10, x, 30);
    	jScrollPane_RentAgr.setBounds(14, 36, x-30, y);
    	y += 52;
    	// The table panel adds 52 pixels for its title above the scroll pane; in the example it is
    	// 176 high.
    	jPanel_RentAgr.setBounds(15, 50, x, y);
    	y += 60;
    	jScrollPane_Fundam.setBounds(15, 36, x-34, 255);
    	// The text panel starts 60 pixels below the table panel's height (236 in the example) and
    	// keeps a fixed height of 310.
    	jPanel_Fundam.setBounds(15, y, x, 310); 
    	// With the text panel shown the example ends at 546, giving a preferred size of 670 by
    	// 576; hidden, it ends at 226 and the height is 256.
    	y += texto? 310 : -10;
    	my_height = y+30;
    	my_width  = x+30;
    }

    private JPanel getJContentPane() {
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
            jContentPane.add(getJPanel_RentAgr(), null);
			jContentPane.add(getJPanel_Fundam(), null);
        }
        return jContentPane;
    }

    private JPanel getJPanel_RentAgr() {
        if (jPanel_RentAgr == null) {
        	jLabel_RentAgr = new JLabel();
			jLabel_RentAgr.setBounds(12, 10, 444, 18);
			jLabel_RentAgr.setText("Rentabilidade da Operação (em euros)");
			jLabel_RentAgr.setFont(fmeFrame.letra_titulo);
			jPanel_RentAgr = new JPanel();
			jPanel_RentAgr.setLayout(null);
			jPanel_RentAgr.setBounds(15, 50, 640, 329);
			jPanel_RentAgr.setBorder(fmeFrame.bordo_gravado);
			jPanel_RentAgr.add(jLabel_RentAgr, null);
			jPanel_RentAgr.add(getJScrollPane_RentAgr(), null);
		}
		return jPanel_RentAgr;
	}

	/**
	 * This method initializes jScrollPane_RentAgr	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */    
	public JScrollPane getJScrollPane_RentAgr() {
		if (jScrollPane_RentAgr == null) {
			jScrollPane_RentAgr = new JScrollPane();
			jScrollPane_RentAgr.setBounds(14, 36, 610, 196);
			jScrollPane_RentAgr.setViewportView(getJTable_RentAgr());
			// Both scroll bars are off, so the table must fit the pane; setComponentSize sizes the
			// pane from the row and column counts for that.
			jScrollPane_RentAgr.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			jScrollPane_RentAgr.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
			jScrollPane_RentAgr.setBorder(fmeFrame.bordo_gravado);
		}
		return jScrollPane_RentAgr;
	}

	/**
	 * This method initializes jTable_RentAgr	
	 * 	
	 * @return JTable_Tip	
	 */    
	public JTable_Tip getJTable_RentAgr() {
		if (jTable_RentAgr == null) {
			jTable_RentAgr = new JTable_Tip(30);
			jTable_RentAgr.setRowHeight(18);
		}
		return jTable_RentAgr;
	}

	/**
	 * This method initializes jPanel_Fundam	
	 * 	
	 * @return javax.swing.JPanel	
	 */    
	private JPanel getJPanel_Fundam() {
		if (jPanel_Fundam == null) {
			jLabel_Fundam = new JLabel();
			jLabel_Fundam.setBounds(12, 10, 609, 18);
			jLabel_Fundam.setText("Fundamentação dos valores previsionais e respectiva evolução");
			jLabel_Fundam.setFont(fmeFrame.letra_titulo);
			jPanel_Fundam = new JPanel();
			jPanel_Fundam.setLayout(null);
			jPanel_Fundam.setBounds(15, 385, 640, 310);  
			jPanel_Fundam.setBorder(fmeFrame.bordo_gravado);
			jPanel_Fundam.setName("fundam_texto");
			jPanel_Fundam.add(jLabel_Fundam, null);
			jPanel_Fundam.add(getJScrollPane_Fundam(), null);
		}
		return jPanel_Fundam;
	}

	/**
	 * This method initializes jScrollPane_Fundam	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */    
	public JScrollPane getJScrollPane_Fundam() {
		if (jScrollPane_Fundam == null) {
		   jScrollPane_Fundam = new JScrollPane();
		   jScrollPane_Fundam.setBounds(15, 36, 606, 255);
		   jScrollPane_Fundam.setPreferredSize(new java.awt.Dimension(250, 250));
		   jScrollPane_Fundam.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		   jScrollPane_Fundam.setBorder(fmeFrame.bordo_simples);
		   jScrollPane_Fundam.setViewportView(getJTextArea_Fundam());
		}
		return jScrollPane_Fundam;
	}

	/**
	 * This method initializes jTextArea_Fundam	
	 * 	
	 * @return javax.swing.JTextArea	
	 */    
	public JTextArea getJTextArea_Fundam() {
		if (jTextArea_Fundam == null) {
			jTextArea_Fundam = new JTextArea();
			jTextArea_Fundam.setFont(fmeFrame.letra);
			// Word wrapping keeps lines inside the pane width, so only vertical scrolling is
			// needed.
			jTextArea_Fundam.setLineWrap(true);
			jTextArea_Fundam.setWrapStyleWord(true);
			jTextArea_Fundam.setMargin(new Insets(5, 5, 5, 5));
		}
		return jTextArea_Fundam;
	}
	
	public void print_page() {
		String caption = fmeFrame.Paginas.getCaption();
		this.print_handler = new CHPrint(this); print_handler.start();
		// Extra width when the table is wider than its pane, zero otherwise; e.g. a 700-pixel
		// table in a 610-pixel pane gives 90, which is added to the panel width before scaling the
		// page to 105% of that width.
		print_handler.dx_expand = Math.max(0, jTable_RentAgr.getWidth()-jScrollPane_RentAgr.getWidth());
		int w = jPanel_RentAgr.getWidth() + print_handler.dx_expand;
		print_handler.scaleToWidth((int) (1.05*w));
		print_handler.margem_x = 10; print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida   = "Formulário PRODER";
		print_handler.footer_pag = _lib.get_pagina(caption);
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}

	/**
	 * Delegates to the handler created by the latest print_page call.
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex) {
		return print_handler.print(g, pf, pageIndex);
	}

	public void clear_page() {
		// Each data object is cleared only if it has been assigned.
		if (CBData_RentAgr != null) CBData_RentAgr.clear();
		if (CBData_RentText != null) CBData_RentText.clear();
	}

	public CHValid_Grp validar_pg() {
		// Collects the results of both data objects into one group captioned with the table data's
		// page name.
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(CBData_RentAgr.pag));
		if (CBData_RentAgr != null) grp.add_grp(CBData_RentAgr.validar(null, jLabel_RentAgr.getText()));
		if (CBData_RentText != null) grp.add_grp(CBData_RentText.validar(null, "Fundamentação dos valores previsionais"));
		return grp;
	}

}
