/*
 * Builds the financing-plan page: a titled table panel for the financing structure and an optional
 * free-text panel for its justification, placed by absolute coordinates. set_params picks the
 * table caption and whether the text panel shows, and setComponentSize sizes the table panel to a
 * row and note count; both end in refresh, which moves the text panel below the table panel and
 * recomputes the height that getPreferredSize reports. print_page builds a CHPrint that the print
 * callback then uses. clear_page and validar_pg act on CBData_Financ and CBData_Contas, which are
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

public class Frame_Financ extends DefaultFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JPanel jPanel_Financ = null;
	private JLabel jLabel_Financ = null;
	private JScrollPane jScrollPane_Financ = null;
	private JTable_Tip jTable_Financ = null;
	public JLabel jLabel_nota = null;
	private JPanel jPanel_Fundam = null;
	private JLabel jLabel_Fundam = null;
	private JScrollPane jScrollPane_Fundam = null;
	private JTextArea jTextArea_Fundam = null;

	/**
	 * Data handlers bound from outside; clear_page skips either one while it is null.
	 */
	public CBTabela_Financ CBData_Financ = null;
	public CBRegisto_Contas CBData_Contas = null;

	/**
	 * Table caption as first built, saved so set_params can restore it when no DESIGN parameter is
	 * given.
	 */
	private String design = null;

	/**
	 * Whether the justification panel shows; validar_pg checks CBData_Contas only while this is
	 * true.
	 */
	public boolean texto = true;

	private int my_height = 470;
	private int my_width  = 670;

	public Frame_Financ() {
		super();
		initialize();
	}

	/**
	 * DESIGN, when present, replaces the table caption; otherwise the saved default comes back, so
	 * an earlier DESIGN does not linger. TEXTO shows the text panel when absent or exactly "S";
	 * any other value hides it and also drops its validation.
	 */
	public void set_params(HashMap params) {
		super.set_params(params);
		jLabel_Financ.setText(params.get("DESIGN") == null? design : (String) params.get("DESIGN"));
		jPanel_Fundam.setVisible(texto = params.get("TEXTO") == null || ((String)params.get("TEXTO")).equals("S"));
		refresh();
	}

	/**
	 * The text panel follows the table panel and the page height follows the text panel plus 20,
	 * so any change to the table panel's bounds must be followed by this call.
	 */
	private void refresh() {
		jPanel_Fundam.setLocation(15, next_top(jPanel_Financ));
		my_height = next_top(jPanel_Fundam) + 20;
		revalidate();
	}

	public Dimension getPreferredSize() {
		return new Dimension(my_width, my_height);
	}

	private void initialize() {
		// Only a starting size; getPreferredSize answers with my_width and my_height instead.
		this.setSize(670, 760);
		// getJContentPane creates jLabel_PAG and jLabel_Financ, so it must run before their texts
		// are read below.
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
		// Saved before any set_params call can change the caption.
		design = jLabel_Financ.getText();
		titulo = jLabel_PAG.getText();
		refresh();
	}

	// linhas do quadro e linhas de notas (13 px cada)
	public void setComponentSize(int linhas, int notas) {
		// Table height is 30 px of header room, 18 px per row (the table's row height) and 20 px
		// more; 10 rows give 230.
		int y = 30 + 18*linhas + 20;
		jScrollPane_Financ.setBounds(14, 36, 610, y);
		// Continuing with 10 rows, y becomes 266 and the note label starts at 270; 2 note lines
		// make it 26 px tall and y 300, so the panel is 312 high. With no notes the label is 0 px
		// tall and the panel is 278.
		y += 36;
		jLabel_nota.setBounds(14, y + 4, 610, 13*notas);
		if (notas > 0) y += 13*notas + 8;
		jPanel_Financ.setBounds(15, 50, 640, y + 12);
		refresh();
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jLabel_PAG = new JLabel();
			jLabel_PAG.setBounds(15, 10, 640, 30);
			jLabel_PAG.setText("   PLANO DE FINANCIAMENTO");
			jLabel_PAG.setFont(fmeFrame.letra_titulo);
			jLabel_PAG.setBorder(fmeFrame.bordo_gravado);
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(fmeFrame.bordo_vazio);
			jContentPane.add(jLabel_PAG, null);
			jContentPane.add(getJPanel_Financ(), null);
			jContentPane.add(getJPanel_Fundam(), null);
		}
		return jContentPane;
	}

	private JPanel getJPanel_Financ() {
		if (jPanel_Financ == null) {
			jLabel_Financ = new JLabel();
			jLabel_Financ.setBounds(12, 10, 444, 18);
			jLabel_Financ.setText("Estrutura de Financiamento da Operação (em euros)");
			jLabel_Financ.setFont(fmeFrame.letra_titulo);
			jLabel_nota = new JLabel();
			jLabel_nota.setBounds(14, 292, 610, 13);
			jLabel_nota.setFont(fmeFrame.letra_pequena);
			jPanel_Financ = new JPanel();
			jPanel_Financ.setLayout(null);
			jPanel_Financ.setBounds(15, 50, 640, 329);
			jPanel_Financ.setBorder(fmeFrame.bordo_gravado);
			jPanel_Financ.add(jLabel_Financ, null);
			jPanel_Financ.add(getJScrollPane_Financ(), null);
			jPanel_Financ.add(jLabel_nota, null);
		}
		return jPanel_Financ;
	}

	/**
	 * This method initializes jScrollPane_Financ
	 *
	 * @return javax.swing.JScrollPane
	 */
	public JScrollPane getJScrollPane_Financ() {
		if (jScrollPane_Financ == null) {
			jScrollPane_Financ = new JScrollPane();
			// Provisional height until setComponentSize, which makes the viewport tall enough for
			// every row, so no vertical bar is shown.
			jScrollPane_Financ.setBounds(14, 36, 610, 250);
			jScrollPane_Financ.setViewportView(getJTable_Financ());
			jScrollPane_Financ.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
			jScrollPane_Financ.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
			jScrollPane_Financ.setBorder(fmeFrame.bordo_gravado);
		}
		return jScrollPane_Financ;
	}

	/**
	 * This method initializes jTable_Financ
	 *
	 * @return JTable_Tip
	 */
	public JTable_Tip getJTable_Financ() {
		if (jTable_Financ == null) {
			jTable_Financ = new JTable_Tip(30);
			jTable_Financ.setRowHeight(18);
		}
		return jTable_Financ;
	}

	private JPanel getJPanel_Fundam() {
		if (jPanel_Fundam == null) {
			jLabel_Fundam = new JLabel();
			jLabel_Fundam.setBounds(12, 10, 609, 18);
			jLabel_Fundam.setText("Fundamentação do Plano de Financiamento");
			jLabel_Fundam.setFont(fmeFrame.letra_titulo);
			jPanel_Fundam = new JPanel();
			jPanel_Fundam.setLayout(null);
			jPanel_Fundam.setBounds(15, 389, 640, 310);
			jPanel_Fundam.setBorder(fmeFrame.bordo_gravado);
			jPanel_Fundam.setName("fundam_texto");
			jPanel_Fundam.add(jLabel_Fundam, null);
			jPanel_Fundam.add(getJScrollPane_Fundam(), null);
		}
		return jPanel_Fundam;
	}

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
			jTextArea_Fundam.setLineWrap(true);
			jTextArea_Fundam.setWrapStyleWord(true);
			jTextArea_Fundam.setMargin(new Insets(5, 5, 5, 5));
		}
		return jTextArea_Fundam;
	}

	public void print_page() {
		String caption = fmeFrame.Paginas.getCaption();
		this.print_handler = new CHPrint(this); print_handler.start();
		// Width by which the table overflows its pane, added so the printout covers columns hidden
		// by scrolling: an 800 px table in the 610 px pane adds 190, giving w = 830 and a scale
		// target of 871.
		print_handler.dx_expand = Math.max(0, jTable_Financ.getWidth()-jScrollPane_Financ.getWidth());
		int w = jPanel_Financ.getWidth() + print_handler.dx_expand;
		print_handler.scaleToWidth((int) (1.05*w));
		print_handler.margem_x = 10; print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida   = "Formulário PRODER";
		print_handler.footer_pag = _lib.get_pagina(caption);
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}

	/**
	 * Uses the handler made by the latest print_page call.
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex) {
		return print_handler.print(g, pf, pageIndex);
	}

	public void clear_page() {
		if (CBData_Financ != null) CBData_Financ.clear();
		if (CBData_Contas != null) CBData_Contas.clear();
	}

	public CHValid_Grp validar_pg() {
		// Each section group is captioned with its panel's visible title under a page-level group.
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(CBData_Financ.pag));
		if (CBData_Financ != null) grp.add_grp(CBData_Financ.validar(null, jLabel_Financ.getText()));
		if (CBData_Contas != null && texto) grp.add_grp(CBData_Contas.validar(null, jLabel_Fundam.getText()));
		return grp;
	}

}
