/*
 * Builds a page with no layout manager that has two bordered sections: a table for the voluntary
 * complementary training plan, and a word-wrapped text area for how that training suits the
 * holding. The page is also wired to printing, clearing and validation. The constructor calls
 * initialize, which builds the whole component tree through lazy getters. Each getter creates its
 * component on the first call and returns that same instance afterwards. print_page configures a
 * new CHPrint handler that the print callback then forwards to, clear_page empties the two CBData
 * sets behind the sections, and validar_pg gathers both sets' results under this page's caption.
 */
package fme;

import java.awt.Graphics;
import java.awt.print.PageFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class Frame_PlanoForm extends DefaultFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JPanel jPanel_Voluntaria = null;
	private JLabel jLabel_Voluntaria = null;
	private JScrollPane jScrollPane_Voluntaria = null;
	/**
	 * Set by getJTable_Voluntaria and read directly by print_page, where its current width decides
	 * how far the printout is scaled.
	 */
	private JTable_Tip jTable_Voluntaria = null;
	private JPanel jPanel_Adequacao = null;
	private JLabel jLabel_Adequacao = null;
	private JScrollPane jScrollPane_Adequacao = null;
	private JTextArea jTextArea_Adequacao = null;

	/**
	 * This is the default constructor
	 */
	public Frame_PlanoForm() {
	    super();
	    initialize();
	}


	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
	    this.setSize(670, 694);
	    this.setContentPane(getJContentPane());
	    this.setResizable(false);
	    this.setBorder(null);
	    // Each container in this page uses absolute positioning, so a child's setBounds call alone
	    // fixes where it appears and how big it is.
	    this.getContentPane().setLayout(null); // Sem LayoutManager
	    this.setDebugGraphicsOptions(0);
	    this.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE,Integer.MAX_VALUE));
	    
	    // Runs only after setContentPane(getJContentPane()), which is where jLabel_PAG is created
	    // and given its text, so titulo receives the page heading.
	    titulo=jLabel_PAG.getText();
	}


	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
	    // The vertical stack, in pixels: heading 10 to 40, voluntary panel 50 to 344, adequacy
	    // panel 354 to 664, with 10-pixel gaps, all inside the 694-pixel-high frame.
	    if (jContentPane == null) {
	        jLabel_PAG = new JLabel();
			jLabel_PAG.setBounds(15, 10, 640, 30);
			jLabel_PAG.setText("   FORMAÇÃO COMPLEMENTAR");
	        jLabel_PAG.setFont(fmeFrame.letra_titulo);
	        jLabel_PAG.setBorder(fmeFrame.bordo_gravado);
	        
	        jContentPane = new JPanel();
	        jContentPane.setLayout(null); // Sem LayoutManager
	        jContentPane.setBorder(fmeFrame.bordo_vazio);
	        jContentPane.add(jLabel_PAG, null);
	        jContentPane.add(getJPanel_Voluntaria(), null);
	        
	        jContentPane.add(getJPanel_Adequacao(), null);
	    }
	    return jContentPane;
	}


	/**
	 * This method initializes jPanel_Voluntaria	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel_Voluntaria() {
		if (jPanel_Voluntaria == null) {
			jLabel_Voluntaria = new JLabel();
			jLabel_Voluntaria.setText("Plano de Formação Complementar Voluntária");
			jLabel_Voluntaria.setBounds(12, 10, 301, 18);
			jLabel_Voluntaria.setFont(fmeFrame.letra_titulo);
			
			// The panel must be assigned before getJScrollPane_Voluntaria runs below. That call
			// builds the table, and the table receives jPanel_Voluntaria as its third argument, so
			// swapping the order would hand it null.
			jPanel_Voluntaria = new JPanel();
			jPanel_Voluntaria.setLayout(null); // Sem LayoutManager
			jPanel_Voluntaria.setBounds(15, 50, 640, 294);
			jPanel_Voluntaria.setBorder(fmeFrame.bordo_gravado);
			jPanel_Voluntaria.add(jLabel_Voluntaria);
			jPanel_Voluntaria.add(getJScrollPane_Voluntaria(), null);
		}
		return jPanel_Voluntaria;
	}


	/**
	 * This method initializes jScrollPane_Voluntaria	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	public JScrollPane getJScrollPane_Voluntaria() {
		if (jScrollPane_Voluntaria == null) {
			jScrollPane_Voluntaria = new JScrollPane();
			jScrollPane_Voluntaria.setBounds(14, 36, 610, 242);
			jScrollPane_Voluntaria.setViewportView(getJTable_Voluntaria());
			// Both bars are always shown, so the viewport keeps the same size whatever the number
			// of rows or the column widths.
			jScrollPane_Voluntaria.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
			jScrollPane_Voluntaria.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_Voluntaria.setBorder(fmeFrame.bordo_gravado);
		}
		return jScrollPane_Voluntaria;
	}


	/**
	 * This method initializes jTable_Voluntaria	
	 * 	
	 * @return JTable_Tip	
	 */
	public JTable_Tip getJTable_Voluntaria() {
		if (jTable_Voluntaria == null) {
			jTable_Voluntaria = new JTable_Tip(40, JTable_Tip.STANDARD_BUTTONS, jPanel_Voluntaria);
			jTable_Voluntaria.setRowHeight(18);
		}
		return jTable_Voluntaria;
	}


	/**
	 * This method initializes jPanel_Adequacao	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel_Adequacao() {
		if (jPanel_Adequacao == null) {
			jLabel_Adequacao = new JLabel();
			jLabel_Adequacao.setBounds(12, 10, 609, 18);
			jLabel_Adequacao.setText("Adequação da formação complementar pretendida às necessidades da Exploração");
			jLabel_Adequacao.setFont(fmeFrame.letra_titulo);
			jPanel_Adequacao = new JPanel();
			jPanel_Adequacao.setLayout(null); // Sem LayoutManager
			jPanel_Adequacao.setBounds(15, 354, 640, 310);
			jPanel_Adequacao.setName("adequacao_texto");
			jPanel_Adequacao.setBorder(fmeFrame.bordo_gravado);
			jPanel_Adequacao.add(jLabel_Adequacao, null);
			jPanel_Adequacao.add(getJScrollPane_Adequacao(), null);
		}
		return jPanel_Adequacao;
	}


	/**
	 * This method initializes jScrollPane_Adequacao	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane_Adequacao() {
		if (jScrollPane_Adequacao == null) {
			jScrollPane_Adequacao = new JScrollPane();
			jScrollPane_Adequacao.setBounds(15, 36, 606, 255);
			jScrollPane_Adequacao.setBorder(fmeFrame.bordo_simples);
			jScrollPane_Adequacao.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			// Line wrapping on the text area makes it follow the viewport width, so only the
			// vertical bar is configured.
			jScrollPane_Adequacao.setViewportView(getJTextArea_Adequacao());
			jScrollPane_Adequacao.setPreferredSize(new java.awt.Dimension(250,250));
		}
		return jScrollPane_Adequacao;
	}


	/**
	 * This method initializes jTextArea_Adequacao	
	 * 	
	 * @return javax.swing.JTextArea	
	 */
	public JTextArea getJTextArea_Adequacao() {
		if (jTextArea_Adequacao == null) {
			jTextArea_Adequacao = new JTextArea();
			jTextArea_Adequacao.setFont(fmeFrame.letra);
			jTextArea_Adequacao.setLineWrap(true);
			jTextArea_Adequacao.setWrapStyleWord(true);
			jTextArea_Adequacao.setMargin(new java.awt.Insets(5,5,5,5));
		}
		return jTextArea_Adequacao;
	}

	/**
	 * Impressão
	 */
	
	@Override
	public void print_page() {
		String caption = fmeFrame.Paginas.getCaption();
		
		// A new handler is created on every call, so no setting from an earlier printout carries
		// over. start is called before any of its fields are filled.
		print_handler = new CHPrint(this);
		print_handler.start();
		// The width the table extends past its scroll pane, clamped at zero. Example: an 800-pixel
		// table in the 610-pixel pane gives 190, so w = 640 + 190 = 830 and the target width is
		// (int)(1.05 * 830) = 871. A table no wider than the pane gives 0, w = 640 and 672.
		print_handler.dx_expand = Math.max(0, jTable_Voluntaria.getWidth() - jScrollPane_Voluntaria.getWidth());
		int w = jPanel_Voluntaria.getWidth()+print_handler.dx_expand;
		print_handler.scaleToWidth((int)(1.05 * w));
		print_handler.margem_x = 10;
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = "Formulário PRODER";
		print_handler.footer_pag = _lib.get_pagina(caption);
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		// Called last, once the margins, header and all three footer fields are set.
		print_handler.print_page();
	}

	@Override
	public int print(Graphics g, PageFormat pf, int pageIndex) {
		// Has the signature of java.awt.print.Printable.print and forwards to whichever handler
		// the latest print_page call stored.
		return print_handler.print(g, pf, pageIndex);
	}

	// Esvaziar formulário
	@Override
	public void clear_page() {
		CBData.Voluntaria.clear();
		CBData.PlanoForm.clear();
	}
	
	// Is pagina valida ?
    @Override
    public CHValid_Grp validar_pg() {
    	// The group title comes from the caption looked up for "PlanoForm". The table's results
    	// are named by its heading text, and the text area's results by a fixed string.
    	CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("PlanoForm"));
    	grp.add_grp(CBData.Voluntaria.validar(null,jLabel_Voluntaria.getText()));
    	grp.add_grp(CBData.PlanoForm.validar(null,"Adequação da formação complementar"));
    	return grp;
    }
}
