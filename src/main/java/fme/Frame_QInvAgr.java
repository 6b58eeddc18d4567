/*
 * Builds an investment page with two stacked panels: a table backed by CBData.QInvAgr with a
 * cartography button, and a free-text area for complementary information whose data sits in
 * CBData.InfQInv. enable_QInvAgr keeps the button in step with the table selection, running once
 * after construction and whenever the selection settles. print_page prints the table panel in
 * landscape through a CHPrint that the print callback reuses, while clear_page and validar_pg act
 * on both handlers.
 */
package fme;

import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class Frame_QInvAgr extends DefaultFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JPanel jPanel_QInvAgr = null;
	private JLabel jLabel_QInvAgr = null;
	private JScrollPane jScrollPane_QInvAgr = null;
	private JTable_Tip jTable_QInvAgr = null;
	private JButton jButton_QInvAgrGEO = null;
	private JPanel jPanel_InfComp = null;
	private JLabel jLabel_InfComp = null;
	private JScrollPane jScrollPane_InfComp = null;
	private JTextArea jTextArea_InfComp = null;

	/**
	* This is the default constructor
	*/
	public Frame_QInvAgr() {
		super();
		initialize();
	}

	/**
	 * The selected row's "geo" value decides the button's role: "1" offers deletion of existing
	 * cartography, any other value or no selection offers insertion.
	 */
	public void enable_QInvAgr() {
		int sr = jTable_QInvAgr.getSelectedRow();
		// A selection index at or past the row count counts as no selection, so getColValue is
		// only read for an existing row.
		if (sr >= jTable_QInvAgr.getRowCount()) sr = -1;

		// The button is usable only while a row is selected.
		jButton_QInvAgrGEO.setEnabled(sr >= 0);
		if (sr >= 0 && CBData.QInvAgr.getColValue("geo", sr).equals("1")) {
			jButton_QInvAgrGEO.setToolTipText("Apagar Cartografia");
			jButton_QInvAgrGEO.setIcon(fmeFrame.apagarGeo);
		}
		else {
			jButton_QInvAgrGEO.setToolTipText("Inserir Cartografia");
			jButton_QInvAgrGEO.setIcon(fmeFrame.inserirGeo);
		}
	}

	/**
	* This method initializes this
	* 
	* @return void
	*/
	private void initialize() {
		// Height 702 fits the two stacked panels: the table panel spans 50 to 352, the text panel
		// 362 to 672, leaving 30 px below.
		this.setSize(670, 702);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		this.getContentPane().setLayout(null); // Sem LayoutManager
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE,Integer.MAX_VALUE));
		
		// Read after setContentPane, since getJContentPane is what creates jLabel_PAG.
		titulo=jLabel_PAG.getText();
		// Nothing is selected yet, so the button starts disabled with the insert icon.
		enable_QInvAgr();
	}

	/**
	* This method initializes jContentPane
	* 
	* @return javax.swing.JPanel
	*/
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jLabel_PAG = new JLabel();
			jLabel_PAG.setBounds(15, 10, 640, 30);
			jLabel_PAG.setText("   INVESTIMENTO");
			jLabel_PAG.setFont(fmeFrame.letra_titulo);
			jLabel_PAG.setBorder(fmeFrame.bordo_gravado);
			
			jContentPane = new JPanel();
			jContentPane.setLayout(null); // Sem LayoutManager
			jContentPane.setBorder(fmeFrame.bordo_vazio);
			jContentPane.add(jLabel_PAG, null);
			jContentPane.add(getJPanel_QInvAgr(), null);
			jContentPane.add(getJPanel_InfComp(), null);
		}
		return jContentPane;
	}

	/**
	* This method initializes jPanel_QInvAgr	
	* 	
	* @return javax.swing.JPanel	
	*/
	private JPanel getJPanel_QInvAgr() {
		if (jPanel_QInvAgr == null) {
			jLabel_QInvAgr = new JLabel();
			jLabel_QInvAgr.setBounds(12, 10, 360, 18);
			jLabel_QInvAgr.setText("Quadro de Investimentos");
			jLabel_QInvAgr.setFont(fmeFrame.letra_titulo);
			
			jPanel_QInvAgr = new JPanel();
			jPanel_QInvAgr.setLayout(null); // Sem LayoutManager
			jPanel_QInvAgr.setBounds(15, 50, 640, 302);
			jPanel_QInvAgr.setBorder(fmeFrame.bordo_gravado);
			jPanel_QInvAgr.add(jLabel_QInvAgr, null);
			jPanel_QInvAgr.add(getJScrollPane_QInvAgr(), null);
		}
		return jPanel_QInvAgr;
	}

	/**
	* This method initializes jScrollPane_QInvAgr	
	* 	
	* @return javax.swing.JScrollPane	
	*/
	public JScrollPane getJScrollPane_QInvAgr() {
		if (jScrollPane_QInvAgr == null) {
			jScrollPane_QInvAgr = new JScrollPane();
			// The pane ends at 290 inside the 302 px panel, leaving a 12 px bottom gap.
			jScrollPane_QInvAgr.setBounds(14, 36, 610, 254);
			jScrollPane_QInvAgr.setViewportView(getJTable_QInvAgr());
			jScrollPane_QInvAgr.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
			jScrollPane_QInvAgr.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_QInvAgr.setBorder(fmeFrame.bordo_gravado);
		}
		return jScrollPane_QInvAgr;
	}

	/**
	* This method initializes jTable_QInvAgr	
	* 	
	* @return JTable_Tip	
	*/
	public JTable_Tip getJTable_QInvAgr() {
		if (jTable_QInvAgr == null) {
			// Created with its panel so the table can place its buttons there; the button below is
			// added through it.
			jTable_QInvAgr = new JTable_Tip(46, JTable_Tip.STANDARD_BUTTONS, jPanel_QInvAgr);
			jTable_QInvAgr.setRowHeight(18);
			jTable_QInvAgr.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent e) {
					// Skips the intermediate events of a drag so the button updates once per
					// settled selection.
					if (!e.getValueIsAdjusting()) enable_QInvAgr();
				}
			});

			// Assigned during the getter chain from getJContentPane, so it exists before
			// initialize calls enable_QInvAgr.
			jButton_QInvAgrGEO = jTable_QInvAgr.add_button(5, jPanel_QInvAgr, null, null);
			jButton_QInvAgrGEO.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The handler acts on the selected row; whether it inserts or deletes is
					// decided there.
					CBData.QInvAgr.on_set_geo();
				}
			});
		}
		return jTable_QInvAgr;
	}

	/**
	* This method initializes jPanel_InfComp	
	* 	
	* @return javax.swing.JPanel	
	*/
	private JPanel getJPanel_InfComp() {
		if (jPanel_InfComp == null) {
			jLabel_InfComp = new JLabel();
			jLabel_InfComp.setBounds(12, 10, 488, 18);
			jLabel_InfComp.setText("Informações Complementares");
			jLabel_InfComp.setFont(fmeFrame.letra_titulo);
			jPanel_InfComp = new JPanel();
			jPanel_InfComp.setLayout(null); // Sem LayoutManager
			// Starts 10 px below the table panel's bottom edge at 352.
			jPanel_InfComp.setBounds(15, 362, 640, 310);
			jPanel_InfComp.setBorder(fmeFrame.bordo_gravado);
			jPanel_InfComp.setName("inf_comp_texto");
			jPanel_InfComp.add(jLabel_InfComp, null);
			jPanel_InfComp.add(getJScrollPane_InfComp(), null);
		}
		return jPanel_InfComp;
	}

	private JScrollPane getJScrollPane_InfComp() {
		if (jScrollPane_InfComp == null) {
			jScrollPane_InfComp = new JScrollPane();
			jScrollPane_InfComp.setBounds(15, 36, 606, 255);
			// Under the panel's null layout the bounds above decide the size; this preferred size
			// does not move or resize the pane.
			jScrollPane_InfComp.setPreferredSize(new java.awt.Dimension(250,250));
			jScrollPane_InfComp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_InfComp.setBorder(fmeFrame.bordo_simples);
			jScrollPane_InfComp.setViewportView(getJTextArea_InfComp());
		}
		return jScrollPane_InfComp;
	}

	/**
	* This method initializes jTextArea_InfComp	
	* 	
	* @return javax.swing.JTextArea	
	*/
	public JTextArea getJTextArea_InfComp() {
		if (jTextArea_InfComp == null) {
			jTextArea_InfComp = new JTextArea();
			jTextArea_InfComp.setFont(fmeFrame.letra);
			jTextArea_InfComp.setLineWrap(true);
			jTextArea_InfComp.setWrapStyleWord(true);
			jTextArea_InfComp.setMargin(new java.awt.Insets(5,5,5,5));
		}
		return jTextArea_InfComp;
	}

	/**
	* Impressão
	*/
	
	@Override
	public void print_page() {
		String caption = fmeFrame.Paginas.getCaption();
		
		print_handler = new CHPrint(this);
		print_handler.start();
		
		print_handler.setOrientation(PageFormat.LANDSCAPE);
		// Extra table width beyond the viewport, added so printing covers scrolled-off columns: a
		// 760 px table adds 150, w = 790, scale target 829. Only the table panel's width enters
		// the scaling.
		print_handler.dx_expand = Math.max(0, jTable_QInvAgr.getWidth() - jScrollPane_QInvAgr.getWidth());
		int w = jPanel_QInvAgr.getWidth()+print_handler.dx_expand;
		print_handler.scaleToWidth((int)(1.05 * w));
		print_handler.margem_x = 10;
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = "Formulário PRODER";
		print_handler.footer_pag = _lib.get_pagina(caption);
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}

	@Override
	public int print(Graphics g, PageFormat pf, int pageIndex) {
		// Depends on print_handler built by the last print_page call.
		return print_handler.print(g, pf, pageIndex);
	}

	// Esvaziar formulário
	@Override
	public void clear_page() {
		// Empties both handlers, so the table rows and the complementary text are cleared
		// together.
		CBData.QInvAgr.clear();
		CBData.InfQInv.clear();
	}
	
	// Is pagina valida ?
	@Override
	public CHValid_Grp validar_pg() {
		// The page group holds two section groups, each captioned with its panel's title, so
		// messages from the table and the text stay apart.
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(CBData.QInvAgr.pag));
		grp.add_grp(CBData.QInvAgr.validar(null,jLabel_QInvAgr.getText()));
		grp.add_grp(CBData.InfQInv.validar(null,jLabel_InfComp.getText()));
		return grp;
	}
}
