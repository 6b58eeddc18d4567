/*
 * Builds a fixed-position Swing page for a compliance table. It holds a heading, a header row with
 * an item title and a three-cell Sim/Não/N/A block, empty column frames below it and a notes
 * label, all in jPanel_Normas. set_params refreshes CBData.ElegNorm once it has started.
 * get_normas_top gives the y just inside the header's bottom edge. set_normas_size stretches the
 * three columns, moves the notes and recomputes the preferred height from a column height and note
 * count. Printing, clearing and validation go to CHPrint and CBData.ElegNorm.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class Frame_ElegNorm extends DefaultFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JPanel jPanel_Normas = null;
	private JLabel jLabel_Normas = null;
	private JLabel jLabel_NmDeclara = null;
	private JLabel jLabel_NmTitulo = null;
	private JLabel jLabel_NmCumpre = null;
	private JLabel jLabel_NmSim = null;
	private JLabel jLabel_NmNao = null;
	private JLabel jLabel_NmNA = null;
	private JLabel jLabel_NmColSim = null;
	private JLabel jLabel_NmColNao = null;
	private JLabel jLabel_NmColNA = null;
	public JLabel jLabel_Notas = null;

	/**
	 * one_width is each answer column; all_width is 3 * 43 - 2 = 127 because neighbouring cells
	 * overlap by one pixel to share a border.
	 */
	public static final int box_left = 14;
	public static final int box_width = 610;
	public static final int one_width = 43;
	public static final int all_width = 127;

	/**
	 * Preferred height returned by getPreferredSize and recomputed by set_normas_size; the width
	 * stays 670.
	 */
	private int my_height = 470;
	private int my_width = 670;

	/**
	 * This is the default constructor
	 */
	public Frame_ElegNorm() {
		super();
		initialize();
	}

	public void set_params(HashMap params) {
		super.set_params(params);
		// Skips the refresh when the data object is absent or has not started.
		if (CBData.ElegNorm != null && CBData.ElegNorm.started)
			CBData.ElegNorm.refresh();
	}

	/**
	 * Header box bottom minus one: 38 + 51 - 1 = 88, the same y at which the three column frames
	 * start.
	 */
	public int get_normas_top() {
		return jLabel_NmDeclara.getY() + jLabel_NmDeclara.getHeight() - 1;
	}

	/**
	 * Example: columns start at 88; with col_height 200 the notes go to 88 + 200 + 6 = 294. Three
	 * notes make them 39 px tall, so the panel height is 294 + 39 + 8 = 341 and my_height is 50 +
	 * 341 + 30 = 421.
	 */
	public void set_normas_size(int col_height, int notes) {
		jLabel_NmColSim.setSize(Frame_ElegNorm.one_width, col_height);
		jLabel_NmColNao.setSize(Frame_ElegNorm.one_width, col_height);
		jLabel_NmColNA.setSize(Frame_ElegNorm.one_width, col_height);
		jLabel_Notas.setLocation(box_left, jLabel_NmColNA.getY() + jLabel_NmColNA.getHeight() + 6);
		jLabel_Notas.setSize(box_width, 13 * notes);
		jPanel_Normas.setSize(640, jLabel_Notas.getY() + jLabel_Notas.getHeight() + 8);
		my_height = jPanel_Normas.getY() + jPanel_Normas.getHeight() + 30;
		// Lets the container pick up the new preferred size.
		revalidate();
	}

	public Dimension getPreferredSize() {
		return new Dimension(my_width, my_height);
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		this.setSize(670, 470);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
		// titulo takes the page heading text once the content pane exists.
		titulo = jLabel_PAG.getText();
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
			jLabel_PAG.setText("   CARACTERIZAÇÃO DA OPERAÇÃO");
			jLabel_PAG.setFont(fmeFrame.letra_titulo);
			jLabel_PAG.setBorder(fmeFrame.bordo_gravado);
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(fmeFrame.bordo_vazio);
			jContentPane.add(jLabel_PAG, null);
			jContentPane.add(getJPanel_Normas(), null);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jPanel_Normas
	 * 
	 * @return JPanel
	 */
	public JPanel getJPanel_Normas() {
		if (jPanel_Normas == null) {
			jLabel_Normas = new JLabel();
			jLabel_Normas.setBounds(12, 10, 616, 18);
			jLabel_Normas.setText("Cumprimento das Normas Comunitárias relativas ao Ambiente");
			jLabel_Normas.setFont(fmeFrame.letra_titulo);
			jLabel_NmDeclara = new JLabel();
			jLabel_NmDeclara.setBounds(box_left, 38, box_width, 51);
			jLabel_NmDeclara.setBorder(fmeFrame.bordo_simples);
			jLabel_NmTitulo = new JLabel();
			// Inset 8 px inside the header box and narrowed by all_width + 16, so it stops 8 px
			// short of the answer block.
			jLabel_NmTitulo.setBounds(jLabel_NmDeclara.getX() + 8, jLabel_NmDeclara.getY() + 8, jLabel_NmDeclara
				.getWidth()
				- all_width
				- 16, jLabel_NmDeclara.getHeight() - 16);
			jLabel_NmTitulo.setText("Itens objecto de apreciação:");
			jLabel_NmTitulo.setFont(fmeFrame.letra_bold);
			jLabel_NmCumpre = new JLabel();
			// Spans the whole answer block across the top 33 px of the header box.
			jLabel_NmCumpre.setBounds(jLabel_NmDeclara.getX() + jLabel_NmDeclara.getWidth() - all_width, jLabel_NmDeclara
				.getY(), all_width, 33);
			jLabel_NmCumpre.setText(fmeFrame.centered("Cumpro ou estou em<br>condições de cumprir"));
			jLabel_NmCumpre.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel_NmCumpre.setBorder(fmeFrame.bordo_simples);
			jLabel_NmCumpre.setFont(fmeFrame.letra_bold);
			jLabel_NmSim = new JLabel();
			// Placed under the top band with a one-pixel overlap; height 51 - 33 + 1 = 19 makes
			// the cells end at 38 + 51 = 89, the header's bottom.
			jLabel_NmSim.setBounds(jLabel_NmDeclara.getX() + jLabel_NmDeclara.getWidth() - all_width, jLabel_NmDeclara
				.getY()
					+ jLabel_NmCumpre.getHeight() - 1, one_width, jLabel_NmDeclara.getHeight()
					- jLabel_NmCumpre.getHeight() + 1);
			jLabel_NmSim.setText("Sim");
			jLabel_NmSim.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel_NmSim.setBorder(fmeFrame.bordo_simples);
			jLabel_NmSim.setFont(fmeFrame.letra_bold);
			jLabel_NmNao = new JLabel();
			// Each cell starts one pixel left of the previous cell's right edge: Sim at 497, Não
			// at 539, N/A at 581, ending at 624 = 14 + 610.
			jLabel_NmNao.setBounds(jLabel_NmSim.getX() + jLabel_NmSim.getWidth() - 1, jLabel_NmSim.getY(), one_width,
				jLabel_NmSim.getHeight());
			jLabel_NmNao.setText("Não");
			jLabel_NmNao.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel_NmNao.setBorder(fmeFrame.bordo_simples);
			jLabel_NmNao.setFont(fmeFrame.letra_bold);
			jLabel_NmNA = new JLabel();
			jLabel_NmNA.setBounds(jLabel_NmNao.getX() + jLabel_NmNao.getWidth() - 1, jLabel_NmNao.getY(), one_width,
				jLabel_NmNao.getHeight());
			jLabel_NmNA.setText("N/A");
			jLabel_NmNA.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel_NmNA.setBorder(fmeFrame.bordo_simples);
			jLabel_NmNA.setFont(fmeFrame.letra_bold);
			jLabel_NmColSim = new JLabel();
			// Starts 33 px tall at y 88, one pixel into the answer cell above; set_normas_size
			// sets its final height.
			jLabel_NmColSim.setBounds(jLabel_NmSim.getX(), jLabel_NmSim.getY() + jLabel_NmSim.getHeight() - 1,
				jLabel_NmSim.getWidth(), 33);
			jLabel_NmColSim.setBorder(fmeFrame.bordo_simples);
			jLabel_NmColNao = new JLabel();
			jLabel_NmColNao.setBounds(jLabel_NmNao.getX(), jLabel_NmNao.getY() + jLabel_NmNao.getHeight() - 1,
				jLabel_NmNao.getWidth(), 33);
			jLabel_NmColNao.setBorder(fmeFrame.bordo_simples);
			jLabel_NmColNA = new JLabel();
			jLabel_NmColNA.setBounds(jLabel_NmNA.getX(), jLabel_NmNA.getY() + jLabel_NmNA.getHeight() - 1, jLabel_NmNA
				.getWidth(), 33);
			jLabel_NmColNA.setBorder(fmeFrame.bordo_simples);
			jLabel_Notas = new JLabel();
			// Six pixels under the columns, one 13 px line tall until set_normas_size resizes it.
			jLabel_Notas.setBounds(box_left, jLabel_NmColNA.getY() + jLabel_NmColNA.getHeight() + 6, box_width, 13);
			jLabel_Notas.setFont(fmeFrame.letra_pequena);
			jPanel_Normas = new JPanel();
			jPanel_Normas.setLayout(null);
			jPanel_Normas.setBounds(15, 50, 640, 131);
			jPanel_Normas.setBorder(fmeFrame.bordo_gravado);
			jPanel_Normas.add(jLabel_Normas, null);
			jPanel_Normas.add(jLabel_NmDeclara, null);
			jPanel_Normas.add(jLabel_NmTitulo, null);
			jPanel_Normas.add(jLabel_NmCumpre, null);
			jPanel_Normas.add(jLabel_NmSim, null);
			jPanel_Normas.add(jLabel_NmNao, null);
			jPanel_Normas.add(jLabel_NmNA, null);
			jPanel_Normas.add(jLabel_NmColSim, null);
			jPanel_Normas.add(jLabel_NmColNao, null);
			jPanel_Normas.add(jLabel_NmColNA, null);
			jPanel_Normas.add(jLabel_Notas, null);
		}
		return jPanel_Normas;
	}

	public void print_page() {
		String caption = fmeFrame.Paginas.getCaption();
		print_handler = new CHPrint(this);
		print_handler.start();
		print_handler.dx_expand = 0;
		int w = jPanel_Normas.getWidth() + print_handler.dx_expand;
		// Scales only by width, to 1.05 * 640 = 672, with no height factor.
		print_handler.scaleToWidth((int) (1.05 * w));
		print_handler.margem_x = 10;
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = "Formulário PRODER";
		print_handler.footer_pag = _lib.get_pagina(caption);
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}

	/**
	 * Uses the handler set up by the latest print_page call.
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex) {
		return print_handler.print(g, pf, pageIndex);
	}

	public void clear_page() {
		CBData.ElegNorm.clear();
	}

	/**
	 * The caption is looked up by the "ElegNorm" key, and the heading label's text labels the
	 * validation group.
	 */
	public CHValid_Grp validar_pg() {
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("ElegNorm"));
		grp.add_grp(CBData.ElegNorm.validar(null, jLabel_Normas.getText()));
		return grp;
	}

}
