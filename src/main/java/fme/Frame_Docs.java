/*
 * Builds a fixed-position Swing page listing the documents to send. It holds a boxed notice, an
 * optional "send" commitment panel, a titled list box with a right-hand check column, a notes
 * label and an optional "keep" commitment panel, all inside jPanel_Docs with null layouts. The
 * constructor creates every component through the lazy getters, then saves the default label texts
 * as fallbacks. set_params chooses which commitment panels show and moves the title box below
 * them. setComponentSize takes the column height and note count, restacks the notes and keep
 * panel, and recomputes the preferred height. Printing, clearing and validation go to CHPrint and
 * CBData_Docs.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class Frame_Docs extends DefaultFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JPanel jPanel_Docs = null;
	private JPanel jPanel_Enviar = null;
	private JLabel jLabel_Enviar = null;
	private JCheckBox jCheckBox_Enviar = null;
	public JCheckBox jCheckBox_Enviar_Clear= new JCheckBox();
	private JLabel jLabel_Titulo = null;
	private JLabel jLabel_TituloFrame = null;
	public JLabel jLabel_ColunaFrame = null;
	public JLabel jLabel_Notas = null;
	private JPanel jPanel_Manter = null;
	private JLabel jLabel_Manter = null;
	private JCheckBox jCheckBox_Manter = null;
	public JCheckBox jCheckBox_Manter_Clear= new JCheckBox();
	public CBRegisto_Docs CBData_Docs = null;
	/**
	 * Default texts of the send and keep labels, saved in initialize so set_params can put them
	 * back when E_TEXT or M_TEXT is absent.
	 */
	private String e_text = null;
	private String m_text = null;
	/**
	 * Set by set_params from the ENVIAR and MANTER params; they control panel visibility and the
	 * vertical stacking in both set_params and setComponentSize.
	 */
	public boolean enviar = false;
	public boolean manter = false;

	/**
	 * Shared geometry: the check column's x is 12 + 616 - 49 = 579, so its right edge lines up
	 * with the right edge of the title box.
	 */
	public static final int box_left = 12;
	public static final int box_width = 616;
	public static final int col_width = 49;

	/**
	 * Preferred height returned by getPreferredSize; it starts at 470 and setComponentSize
	 * recomputes it, while the width stays 670.
	 */
	private int my_height = 470;
	private int my_width = 670;

	/**
	 * This is the default constructor
	 */
	public Frame_Docs() {
		super();
		// After this call every lazily created field is non-null, which set_params and
		// setComponentSize rely on.
		initialize();
	}

	/**
	 * DESIGN titles the list box, defaulting to "LISTA DE DOCUMENTOS". E_TEXT and M_TEXT replace
	 * the commitment texts, wrapped in html so they wrap. A panel shows only when its ENVIAR or
	 * MANTER value is exactly "S"; a missing key or any other value hides it.
	 */
	public void set_params(HashMap params) {
		super.set_params(params);
		jLabel_Titulo.setText(params.get("DESIGN") != null ? (String) params.get("DESIGN") : "LISTA DE DOCUMENTOS");
		jLabel_Enviar.setText(params.get("E_TEXT") == null ? e_text : "<html>" + (String) params.get("E_TEXT")
				+ "</html>");
		jLabel_Manter.setText(params.get("M_TEXT") == null ? m_text : "<html>" + (String) params.get("M_TEXT")
				+ "</html>");
		jPanel_Enviar
			.setVisible(enviar = params.get("ENVIAR") != null && ((String) params.get("ENVIAR")).equals("S"));
		jPanel_Manter.setVisible(manter = params.get("MANTER") != null && ((String) params.get("MANTER")).equals("S"));
		// With the send panel shown (y 320, height 43) the title box moves to 320 + 43 + 10 = 373;
		// with it hidden the box sits at 320 and takes the panel's place.
		jLabel_TituloFrame.setLocation(box_left, jPanel_Enviar.getY() + (enviar ? jPanel_Enviar.getHeight() + 10 : 0));
		jLabel_Titulo.setLocation(16, jLabel_TituloFrame.getY() + 4);
		// The column hangs from the title box, overlapping its bottom border by one pixel (y = top
		// + 26 - 1).
		jLabel_ColunaFrame.setLocation(579, jLabel_TituloFrame.getY() + jLabel_TituloFrame.getHeight() - 1);
		// The refresh is skipped when the data object is absent or has not started.
		if (CBData_Docs != null && CBData_Docs.started)
			CBData_Docs.refresh();
	}

	/**
	 * Restacks everything below the title box. col_height sets the check column height and notes
	 * is the number of 13 px note lines. Example: title at 373 puts the column at 398; with
	 * col_height 100 the notes go to 504; with 2 notes the keep panel goes to 504 + 26 + 12 = 542;
	 * with manter the panel height is 542 + 71 + 12 = 625 and my_height is 50 + 625 + 30 = 705.
	 */
	public void setComponentSize(int col_height, int notes) {
		jLabel_ColunaFrame.setSize(col_width, col_height);
		jLabel_Notas.setLocation(box_left, jLabel_ColunaFrame.getY() + jLabel_ColunaFrame.getHeight() + 6);
		jLabel_Notas.setSize(box_width, 13 * notes);
		// With zero notes the notes label has zero height, so the gap drops from 12 to 6 px.
		jPanel_Manter.setLocation(box_left, jLabel_Notas.getY() + jLabel_Notas.getHeight() + (notes == 0 ? 6 : 12));
		// When manter is false the panel ends where the hidden keep panel would start.
		jPanel_Docs.setSize(640, jPanel_Manter.getY() + (manter ? jPanel_Manter.getHeight() + 12 : 0));
		my_height = jPanel_Docs.getY() + jPanel_Docs.getHeight() + 30;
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
		this.setSize(670, 472);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
		// Saved only after the getters have built the labels; titulo takes the page heading text.
		e_text = jLabel_Enviar.getText();
		m_text = jLabel_Manter.getText();
		titulo = jLabel_PAG.getText();
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// Built once; with a null layout each child keeps the absolute bounds set here.
		if (jContentPane == null) {
			jLabel_PAG = new JLabel();
			jLabel_PAG.setBounds(15, 10, 640, 30);
			jLabel_PAG.setText("   ELEMENTOS A REMETER À ENTIDADE GESTORA");
			jLabel_PAG.setBorder(fmeFrame.bordo_gravado);
			jLabel_PAG.setFont(fmeFrame.letra_titulo);
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(fmeFrame.bordo_vazio);
			jContentPane.add(jLabel_PAG, null);
			jContentPane.add(getJPanel_Docs(), null);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jPanel_Docs
	 * 
	 * @return JPanel
	 */
	public JPanel getJPanel_Docs() {
		// Children are placed relative to one another: the title text sits 4 px inside its frame
		// box, and the check column starts as a 49 px square under the frame. set_params and
		// setComponentSize later move them and keep these offsets.
		if (jPanel_Docs == null) {
			jLabel_TituloFrame = new JLabel();
			jLabel_TituloFrame.setBounds(box_left, 65, box_width, 26);
			jLabel_TituloFrame.setBorder(fmeFrame.bordo_cinzento);
			jLabel_Titulo = new JLabel();
			jLabel_Titulo.setBounds(16, jLabel_TituloFrame.getY() + 4, box_width - 8, 18);
			jLabel_Titulo.setFont(fmeFrame.letra_bold);
			jLabel_ColunaFrame = new JLabel();
			jLabel_ColunaFrame.setBounds(box_left + box_width - col_width,
					jLabel_TituloFrame.getY() + jLabel_TituloFrame.getHeight() - 1, col_width, col_width);
			jLabel_ColunaFrame.setBorder(fmeFrame.bordo_cinzento);
			jLabel_Notas = new JLabel();
			jLabel_Notas.setBounds(box_left, jLabel_ColunaFrame.getY() + jLabel_ColunaFrame.getHeight() + 6, box_width, 13);
			jLabel_Notas.setFont(fmeFrame.letra_pequena);
			JLabel aviso = new JLabel();
			aviso
				.setText("<html><center>Tem 10 dias úteis após o encerramento do concurso para entregar "
						+ "os documentos de suporte da sua candidatura através do Balcão do Beneficiário."
						+ "<br><br>Consulte a lista de documentos obrigatórios no menu candidaturas no site do PRODER www.proder.pt."
						+ "<br><br>Note que a submissão destes documentos dentro do prazo previsto é obrigatória, sob pena da sua candidatura ser reprovada.</center></html>");
			aviso.setBorder(fmeFrame.bordo_simples);
			aviso.setFont(fmeFrame.letra_grande);
			jPanel_Docs = new JPanel();
			jPanel_Docs.setLayout(null);
			jPanel_Docs.setBounds(15, 50, 640, 400);
			jPanel_Docs.setBorder(fmeFrame.bordo_gravado);
			jPanel_Docs.add(getJPanel_Enviar(), null);
			jPanel_Docs.add(aviso);
			// The notice fills y 10 to 310, above the send panel at 320; the keep panel's starting
			// y of 315 is replaced by setComponentSize.
			aviso.setBounds(box_left, 10, box_width, 300);
			jPanel_Docs.add(getJPanel_Manter(), null);
			jPanel_Docs.add(jLabel_TituloFrame, null);
			jPanel_Docs.add(jLabel_Titulo, null);
			jPanel_Docs.add(jLabel_ColunaFrame, null);
			jPanel_Docs.add(jLabel_Notas, null);
		}
		return jPanel_Docs;
	}

	/**
	 * This method initializes jPanel_Enviar
	 * 
	 * @return JPanel
	 */
	public JPanel getJPanel_Enviar() {
		// The 564 px text label leaves room on the right for the checkbox at x 573 inside the 616
		// px panel.
		if (jPanel_Enviar == null) {
			jLabel_Enviar = new JLabel();
			jLabel_Enviar
				.setText("<html>O promotor compromete-se a apresentar junto da entidade gestora os documentos abaixo referenciados, no caso do seu pedido de apoio ser seleccionado.</html>");
			jLabel_Enviar.setBounds(6, 4, 564, 35);
			jLabel_Enviar.setFont(fmeFrame.letra_bold);
			jPanel_Enviar = new JPanel();
			jPanel_Enviar.setLayout(null);
			jPanel_Enviar.setBounds(box_left, 320, box_width, 43);
			jPanel_Enviar.setBorder(fmeFrame.bordo_cinzento);
			jPanel_Enviar.add(jLabel_Enviar, null);
			jPanel_Enviar.add(getJCheckBox_Enviar(), null);
		}
		return jPanel_Enviar;
	}

	/**
	 * This method initializes jCheckBox_Enviar
	 * 
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJCheckBox_Enviar() {
		if (jCheckBox_Enviar == null) {
			jCheckBox_Enviar = new JCheckBox();
			jCheckBox_Enviar.setBounds(573, 4, 35, 35);
			jCheckBox_Enviar.setHorizontalAlignment(SwingConstants.CENTER);
		}
		return jCheckBox_Enviar;
	}

	/**
	 * This method initializes jPanel_Manter
	 * 
	 * @return JPanel
	 */
	public JPanel getJPanel_Manter() {
		// Taller than the send panel (71 vs 43) because its text runs to more lines; its checkbox
		// matches that height.
		if (jPanel_Manter == null) {
			jLabel_Manter = new JLabel();
			jLabel_Manter
				.setText("<html>O Promotor compromete-se a manter na empresa, devidamente organizado em dossier, toda a "
						+ "documentação relativa ao pedido de apoio, devendo ser sempre actualizado de acordo com o desenvolvimento da operação, "
						+ "de forma a reunir toda a informação necessária à fundamentação e execução da operação</html>");
			jLabel_Manter.setBounds(6, 4, 564, 63);
			jLabel_Manter.setFont(fmeFrame.letra_bold);
			jPanel_Manter = new JPanel();
			jPanel_Manter.setLayout(null);
			jPanel_Manter.setBounds(box_left, 315, box_width, 71);
			jPanel_Manter.setBorder(fmeFrame.bordo_cinzento);
			jPanel_Manter.add(jLabel_Manter, null);
			jPanel_Manter.add(getJCheckBox_Manter(), null);
		}
		return jPanel_Manter;
	}

	/**
	 * This method initializes jCheckBox_Manter
	 * 
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJCheckBox_Manter() {
		if (jCheckBox_Manter == null) {
			jCheckBox_Manter = new JCheckBox();
			jCheckBox_Manter.setBounds(573, 4, 35, 63);
			jCheckBox_Manter.setHorizontalAlignment(SwingConstants.CENTER);
		}
		return jCheckBox_Manter;
	}

	/**
	 * Scales the page so its full height fits. p is the panel's bottom edge divided by the
	 * printable height, held at least 1, times .95, held at least 1 again. Example: bottom 705
	 * over an imageable height of 648 gives 1.088 * .95 = 1.034, so scaleToWidth gets 1.05 * 640 *
	 * 1.034 ≈ 694.
	 */
	public void print_page() {
		String caption = fmeFrame.Paginas.getCaption();
		print_handler = new CHPrint(this);
		print_handler.start();
		// Set to zero after start, so w is the panel width alone.
		print_handler.dx_expand = 0;
		double p = Math.max(1, .95 * Math.max(1, (double) (jPanel_Docs.getHeight() + jPanel_Docs.getY())
				/ CHPrint.pf.getImageableHeight()));
		int w = jPanel_Docs.getWidth() + print_handler.dx_expand;
		print_handler.scaleToWidth((int) (1.05 * w * p));
		print_handler.margem_x = 10;
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = "Formulário PRODER";
		print_handler.footer_pag = _lib.get_pagina(caption);
		// The footer names the promoter from the "nome" field of CBData.Promotor.
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}

	/**
	 * Uses the handler set up by the latest print_page call.
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex) {
		return print_handler.print(g, pf, pageIndex);
	}

	/**
	 * Clears the document data, then calls extract on the cleared object.
	 */
	public void clear_page() {
		CBData_Docs.clear();
		CBData_Docs.extract();
	}

	/**
	 * Groups the data's validation results under the caption of the data's own page, labelled with
	 * this section's title.
	 */
	public CHValid_Grp validar_pg() {
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(CBData_Docs.pag));
		grp.add_grp(CBData_Docs.validar(null, "Elementos a remeter à entidade gestora"));
		return grp;
	}

}
