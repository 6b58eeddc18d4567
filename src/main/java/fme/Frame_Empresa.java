/*
 * Builds one fixed-layout Swing form page that gathers data about the promoter. The page holds a
 * declaration checkbox on SME thresholds, two scrollable tables of capital holders and holdings, a
 * size-class section with threshold figures and follow-up yes/no questions, and inputs for
 * financial autonomy. Each widget is created lazily by its getter, getJContentPane pulls the
 * panels in from top to bottom, and every position is an absolute pixel rectangle. Two flags,
 * intercalar and pme, decide which sub-blocks show; refresh then moves the lower panels and
 * recomputes the height that getPreferredSize reports. The page's data lives in CBData groups,
 * which the class clears, validates in screen order and passes to a CHPrint handler for printing.
 */
package fme;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.print.PageFormat;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Works as a page of the larger form through Pagina_Base: the form drives it through print_page,
 * print, clear_page and validar_pg, and refresh alone sets its size.
 */
public class Frame_Empresa extends DefaultFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JLabel jLabel_Visto = null;
	private JCheckBox jCheckBox_Visto = null;
	private JPanel jPanel_Socios = null;
	private JLabel jLabel_Socios = null;
	private JScrollPane jScrollPane_Socios = null;
	private JTable_Tip jTable_Socios = null;
	private JPanel jPanel_Part = null;
	private JLabel jLabel_Part = null;
	private JScrollPane jScrollPane_Part = null;
	private JTable_Tip jTable_Part = null;
	private JPanel jPanel_Dimensao = null;
	private JLabel jLabel_Dimensao = null;
	private JLabel jLabel_DimTitulo = null;
	private JLabel jLabel_DimCaixa = null;
	private JCheckBox jCheckBox_Micro = null;
	private JCheckBox jCheckBox_Pequena = null;
	private JCheckBox jCheckBox_Media = null;
	private JCheckBox jCheckBox_NaoPME = null;
	/**
	 * Never added to any panel, only to jButtonGroup_Dimensao. Selecting it therefore leaves
	 * Micro, Pequena, Media and NaoPME all unselected, so the size choice can be blank again. It
	 * is public, so code outside this class can do that.
	 */
	public JCheckBox jCheckBox_Dimensao_Clear = new JCheckBox();  //  @jve:decl-index=0:
	private ButtonGroup jButtonGroup_Dimensao = null;
	private JLabel jLabel_ChkCertPME = null;
	private JCheckBox jCheckBox_CertPME = null;
	private JLabel jLabel_VolNeg_PME = null;
	private JLabel jLabel_Activo_PME = null;
	private JLabel jLabel_nUTAs_PME = null;
	private JLabel jLabel_Nota_PME = null;
	private JFormattedTextField jTextField_nUTAs_PME = null;
	private JFormattedTextField jTextField_VolNeg_PME = null;
	private JFormattedTextField jTextField_Activo_PME = null;
	public JLabel jLabel_ChkSocios = null;
	private JCheckBox jCheckBox_Socios_Sim = null;
	private JCheckBox jCheckBox_Socios_Nao = null;
	/**
	 * Same role as jCheckBox_Dimensao_Clear, but for the Sim/Não question about the listed
	 * shareholders.
	 */
	public JCheckBox jCheckBox_Socios_Clear = new JCheckBox();  //  @jve:decl-index=0:
	private ButtonGroup jButtonGroup_Socios = null;
	public JLabel jLabel_ChkPart = null;
	private JCheckBox jCheckBox_Part_Sim = null;
	private JCheckBox jCheckBox_Part_Nao = null;
	/**
	 * Same role as jCheckBox_Dimensao_Clear, but for the Sim/Não question about the listed
	 * holdings.
	 */
	public JCheckBox jCheckBox_Part_Clear = new JCheckBox();  //  @jve:decl-index=0:
	private ButtonGroup jButtonGroup_Part = null;
	private JPanel jPanel_AutoFin = null;
	private JLabel jLabel_AutoFin = null;
	private JLabel jLabel_BI = null;
	private JCheckBox jCheckBox_BI_Sim = null;
	private JCheckBox jCheckBox_BI_Nao = null;
	/**
	 * Same role as jCheckBox_Dimensao_Clear, but for the Sim/Não question about the interim
	 * balance sheet.
	 */
	public JCheckBox jCheckBox_BI_Clear = new JCheckBox();  //  @jve:decl-index=0:
	private ButtonGroup jButtonGroup_BI = null;
	private JLabel jLabel_DataBI = null;
	private JLabel jLabel_DataBIFormat = null;
	private JFormattedTextField jTextField_DataBI = null;
	private JLabel jLabel_AnoBal = null;
	private JTextField jTextField_AnoBal = null;
	private JLabel jLabel_Valores = null;
	private JLabel jLabel_Activo = null;
	private JFormattedTextField jTextField_Activo = null;
	private JLabel jLabel_CapProp = null;
	private JFormattedTextField jTextField_CapProp = null;
	private JLabel jLabel_Sup = null;
	private JFormattedTextField jTextField_Sup = null;
	private JPanel jPanel_PME_Sim = null;
	private JPanel jPanel_PME_Nao = null;

	/**
	 * The 470 here is replaced during construction, because initialize ends with refresh, which
	 * sets this value from where the autonomy panel ends up.
	 */
	private int my_height = 470;
	private int my_width  = 670;

	/**
	 * When true, the interim balance sheet date field, its label and the date format hint are
	 * shown. It starts false, so they are hidden until set_intercalar(true) is called.
	 */
	boolean  intercalar = false;
	/**
	 * Chooses which of the two alternative sub-panels in the size section is visible: true shows
	 * the certification question, false shows the Sim/Não questions about holders and holdings.
	 */
	boolean  pme        = true;


	/**
	 * initialize calls refresh, which needs every panel to exist already. Those panels are built
	 * inside initialize by setContentPane(getJContentPane()) before refresh runs, so the object is
	 * fully laid out when the constructor returns.
	 */
	public Frame_Empresa() {
		super();
		initialize();
	}


	/**
	 * Stores the flag and re-runs the full layout pass. The date field showing or hiding does not
	 * change any panel height in refresh, but the same method is reused.
	 */
	public void set_intercalar(boolean val) {
		intercalar = val;
		refresh();
	}


	/**
	 * Stores the flag and re-runs refresh, which swaps the two alternative panels and recomputes
	 * the page height.
	 */
	public void set_pme(boolean val) {
		pme = val;
		refresh();
	}


	/**
	 * Both alternative panels sit in the same slot, so the size section's height comes from
	 * jPanel_PME_Sim alone. With its bounds (18, 94, 430, 53), the size panel becomes 94 + 53 + 8
	 * = 155 high. The autonomy panel then moves to y = 500 + 155 + 10 = 665, and my_height = 665 +
	 * 190 + 30 = 885. revalidate lets containers pick up the new preferred size.
	 */
	private void refresh() {
		// Refresh data intercalar (intercalar)
		jLabel_DataBIFormat.setVisible(intercalar);
		// The three date widgets are toggled together, so the label, the field and the format hint
		// are always shown or hidden as one unit.
		jTextField_DataBI.setVisible(intercalar);
		jLabel_DataBI.setVisible(intercalar);
		// Refresh opção PME (pme nao)
		jPanel_PME_Nao.setVisible(!pme);
		// Exactly one of the two panels is visible for either value of pme, because they get
		// opposite values.
		jPanel_PME_Sim.setVisible(pme);
		// Moves the "not SME" panel from its initial y of 150 onto the certification panel's spot
		// at (18, 94). Whichever one is visible then fills the same slot, and the height
		// arithmetic that follows holds for both.
		jPanel_PME_Nao.setLocation(jPanel_PME_Sim.getX(), jPanel_PME_Sim.getY());
		// Refresh Dimensão
		jPanel_Dimensao.setSize(640, jPanel_PME_Sim.getY() + jPanel_PME_Sim.getHeight() + 8);
		// Posiciona Autonomia Financeira
		jPanel_AutoFin.setLocation(15, jPanel_Dimensao.getY() + jPanel_Dimensao.getHeight() + 10);
		// Altura
		my_height = jPanel_AutoFin.getY() + jPanel_AutoFin.getHeight() + 30;
		// Refresh
		revalidate();
	}


	// Tamanho calculado em refresh()
	@Override
	public Dimension getPreferredSize() {
		// The width stays at 670, while the height follows whatever the last refresh computed. The
		// 940 given to setSize in initialize does not affect this value.
		return new Dimension(my_width, my_height);
	}


	private void initialize() {
		// Parâmetros
		this.setSize(670, 940);
		// The content pane has to be built here, before the title is read and before refresh,
		// because both use widgets created inside getJContentPane, namely jLabel_PAG and the
		// panels.
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		// With a null layout, every child keeps the bounds its getter gives it, and only refresh
		// moves anything afterwards.
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		// The maximum size is effectively unbounded, so a parent layout that honours maximum sizes
		// will not clamp this page.
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));

		// Título
		titulo = jLabel_PAG.getText();

		// intercalar/pme
		refresh();

	}


	/**
	 * Built on the first call and returned unchanged after that. jLabel_PAG and jLabel_Visto are
	 * created inline, and each panel getter builds its own children. The panels start at y = 110,
	 * 305, 500 and 720; the last two are moved again by refresh.
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			// Geral
			jLabel_PAG = new JLabel();
			// The page title label; initialize copies its text into titulo, so changing the text
			// here changes the page's title too.
			jLabel_PAG.setBounds(15, 10, 640, 30);
			jLabel_PAG.setText("   CARACTERIZAÇÃO DO PROMOTOR");
			jLabel_PAG.setFont(fmeFrame.letra_titulo);
			jLabel_PAG.setBorder(fmeFrame.bordo_gravado);
			// Vinheta sobre limiares para PME
			jLabel_Visto = new JLabel();
			// The 590-pixel width stops before the checkbox at x = 621, and the html wrapping lets
			// the long declaration text run over three lines in the 55-pixel height.
			jLabel_Visto.setBounds(24, 50, 590, 55);
			jLabel_Visto.setText("<html>Nos termos do n.º 5 da Recomendação da Comissão Europeia 2003/361/CE, declaro que para efeitos da qualificação da " +
					"empresa como autónoma, parceira ou associada, os dados relativos aos limiares definidos para aferição do critério de PME, " +
					"são os seguintes:</html>");
			jLabel_Visto.setFont(fmeFrame.letra);

			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(fmeFrame.bordo_vazio);
			jContentPane.add(jLabel_PAG, null);
			jContentPane.add(getJCheckBox_Visto(), null);
			jContentPane.add(getJPanel_Socios(), null);
			jContentPane.add(getJPanel_Part(), null);
			jContentPane.add(getJPanel_Dimensao(), null);
			jContentPane.add(getJPanel_AutoFin(), null);
			// Added last of the children, so with a null layout it paints beneath the earlier
			// components; its bounds do not overlap them.
			jContentPane.add(jLabel_Visto, null);

		}
		return jContentPane;
	}


	/**
	 *
	 * This method initializes jCheckBox_Visto
	 *
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJCheckBox_Visto() {
		// The declaration checkbox, placed beside the wrapped declaration text at the top of the
		// page. It has no text of its own and is centred in its tall, narrow box.
		if (jCheckBox_Visto == null) {
			jCheckBox_Visto = new JCheckBox();
			jCheckBox_Visto.setBounds(621, 50, 29, 54);
			jCheckBox_Visto.setHorizontalAlignment(SwingConstants.CENTER);
			jCheckBox_Visto.setFont(fmeFrame.letra);
		}
		return jCheckBox_Visto;
	}


	/**
	 *
	 * This method initializes jPanel_Socios
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel_Socios() {
		if (jPanel_Socios == null) {
			// Titulo Sócios
			jLabel_Socios = new JLabel();
			jLabel_Socios.setBounds(12, 10, 495, 18);
			jLabel_Socios.setText("Participantes no Capital do Promotor");
			jLabel_Socios.setFont(fmeFrame.letra_titulo);

			jPanel_Socios = new JPanel();
			jPanel_Socios.setLayout(null);
			jPanel_Socios.setBounds(15, 110, 640, 185);
			jPanel_Socios.setBorder(fmeFrame.bordo_gravado);
			jPanel_Socios.add(jLabel_Socios, null);
			jPanel_Socios.add(getJScrollPane_Socios(), null);
		}
		return jPanel_Socios;
	}


	/**
	 *
	 * This method initializes jScrollPane_Socios
	 *
	 * @return javax.swing.JScrollPane
	 */
	public JScrollPane getJScrollPane_Socios() {
		if (jScrollPane_Socios == null) {
			jScrollPane_Socios = new JScrollPane();
			// The 610 by 134 viewport sits inside the 640 by 185 panel, below the title; both
			// scroll bars always show, whatever the table's size.
			jScrollPane_Socios.setBounds(14, 36, 610, 134);
			jScrollPane_Socios.setViewportView(getJTable_Socios());
			jScrollPane_Socios.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
			jScrollPane_Socios.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_Socios.setBorder(fmeFrame.bordo_gravado);
		}
		return jScrollPane_Socios;
	}


	/**
	 * Passes the already-built jPanel_Socios to the table, so this getter must first be reached
	 * through getJPanel_Socios and not called on its own beforehand. Rows are 18 pixels high.
	 */
	public JTable_Tip getJTable_Socios() {
		if (jTable_Socios == null) {
			jTable_Socios = new JTable_Tip(40, JTable_Tip.MINIMAL_BUTTONS, jPanel_Socios);
			jTable_Socios.setRowHeight(18);
		}
		return jTable_Socios;
	}


	/**
	 *
	 * This method initializes jPanel_Part
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel_Part() {
		// Same construction order as getJPanel_Socios: the panel field is set before the scroll
		// pane and table are built, because getJTable_Part passes jPanel_Part to the table.
		if (jPanel_Part == null) {
			// Titulo Participações
			jLabel_Part = new JLabel();
			jLabel_Part.setBounds(12, 10, 495, 18);
			jLabel_Part.setText("Principais Participações do Promotor no Capital de outras Entidades");
			jLabel_Part.setFont(fmeFrame.letra_titulo);

			jPanel_Part = new JPanel();
			jPanel_Part.setLayout(null);
			// Placed 10 pixels below the shareholders panel, since 110 + 185 + 10 = 305.
			jPanel_Part.setBounds(15, 305, 640, 185);
			jPanel_Part.setBorder(fmeFrame.bordo_gravado);
			jPanel_Part.add(jLabel_Part, null);
			jPanel_Part.add(getJScrollPane_Part(), null);
			}
		return jPanel_Part;
	}


	/**
	 *
	 * This method initializes jScrollPane_Part
	 *
	 * @return javax.swing.JScrollPane
	 */
	public JScrollPane getJScrollPane_Part() {
		if (jScrollPane_Part == null) {
			jScrollPane_Part = new JScrollPane();
			jScrollPane_Part.setBounds(14, 36, 610, 134);
			jScrollPane_Part.setViewportView(getJTable_Part());
			jScrollPane_Part.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
			jScrollPane_Part.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_Part.setBorder(fmeFrame.bordo_gravado);
		}
		return jScrollPane_Part;
	}


	/**
	 * Like getJTable_Socios, this relies on jPanel_Part already being assigned when it first runs.
	 */
	public JTable_Tip getJTable_Part() {
		if (jTable_Part == null) {
			jTable_Part = new JTable_Tip(40, JTable_Tip.MINIMAL_BUTTONS, jPanel_Part);
			jTable_Part.setRowHeight(18);
		}
		return jTable_Part;
	}


	/**
	 *
	 * This method initializes jPanel_Dimensao
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel_Dimensao() {
		// The four size checkboxes are created by their getters before getJButtonGroup_Dimensao is
		// called, because that method reads the fields directly instead of calling the getters.
		if (jPanel_Dimensao == null) {
			// Título
			jLabel_Dimensao = new JLabel();
			jLabel_Dimensao.setBounds(12, 10, 363, 18);
			jLabel_Dimensao.setText("Aferição do Escalão Dimensional da Empresa");
			jLabel_Dimensao.setFont(fmeFrame.letra_titulo);
			// Escalão dimensional
			jLabel_DimTitulo = new JLabel();
			jLabel_DimTitulo.setBounds(36, 46, 63, 16);
			jLabel_DimTitulo.setText("Dimensão");
			jLabel_DimTitulo.setFont(fmeFrame.letra);
			jLabel_DimCaixa = new JLabel();
			jLabel_DimCaixa.setBounds(22, 38, 353, 51);
			jLabel_DimCaixa.setBorder(fmeFrame.bordo_cinzento);
			// Dados PME
			jLabel_VolNeg_PME = new JLabel();
			jLabel_VolNeg_PME.setBounds(412, 60, 120, 18);
			jLabel_VolNeg_PME.setText("Volume de Negócios (*)");
			jLabel_VolNeg_PME.setHorizontalAlignment(SwingConstants.RIGHT);
			jLabel_VolNeg_PME.setFont(fmeFrame.letra);
			jLabel_nUTAs_PME = new JLabel();
			jLabel_nUTAs_PME.setBounds(447, 35, 85, 18);
			jLabel_nUTAs_PME.setText("Nº de UTAs (*)");
			jLabel_nUTAs_PME.setHorizontalAlignment(SwingConstants.RIGHT);
			jLabel_nUTAs_PME.setFont(fmeFrame.letra);
			jLabel_Activo_PME = new JLabel();
			jLabel_Activo_PME.setBounds(471, 84, 61, 18);
			jLabel_Activo_PME.setText("Activo (*)");
			jLabel_Activo_PME.setHorizontalAlignment(SwingConstants.RIGHT);
			jLabel_Activo_PME.setFont(fmeFrame.letra);
			jLabel_Nota_PME = new JLabel();
			jLabel_Nota_PME.setBounds(472, 103, 153, 18);
			jLabel_Nota_PME.setText("(*) dados relativos ao promotor");
			jLabel_Nota_PME.setFont(fmeFrame.letra_pequena);
			jLabel_Nota_PME.setHorizontalAlignment(SwingConstants.RIGHT);

			jPanel_Dimensao = new JPanel();
			jPanel_Dimensao.setLayout(null);
			// The 210 height is only a starting value: refresh resizes this panel to fit the
			// alternative sub-panels, which gives 155 with the current bounds.
			jPanel_Dimensao.setBounds(15, 500, 640, 210);
			jPanel_Dimensao.setBorder(fmeFrame.bordo_gravado);
			jPanel_Dimensao.add(jLabel_Dimensao, null);
			jPanel_Dimensao.add(jLabel_DimTitulo, null);
			jPanel_Dimensao.add(jLabel_DimCaixa, null);
			jPanel_Dimensao.add(getJCheckBox_Micro(), null);
			jPanel_Dimensao.add(getJCheckBox_Pequena(), null);
			jPanel_Dimensao.add(getJCheckBox_Media(), null);
			jPanel_Dimensao.add(getJCheckBox_NaoPME(), null);
			// Called only for its side effect of grouping the checkboxes, which have to exist by
			// this point; its return value is not used.
			getJButtonGroup_Dimensao();
			jPanel_Dimensao.add(jLabel_nUTAs_PME, null);
			jPanel_Dimensao.add(getJTextField_nUTAs_PME(), null);
			jPanel_Dimensao.add(jLabel_VolNeg_PME, null);
			jPanel_Dimensao.add(getJTextField_VolNeg_PME(), null);
			jPanel_Dimensao.add(jLabel_Activo_PME, null);
			jPanel_Dimensao.add(getJTextField_Activo_PME(), null);
			jPanel_Dimensao.add(jLabel_Nota_PME, null);

			// Both alternative panels are added here, and refresh decides which one is visible and
			// puts both in the same place.
			jPanel_Dimensao.add(getJPanel_PME_Sim(), null);
			jPanel_Dimensao.add(getJPanel_PME_Nao(), null);

		}
		return jPanel_Dimensao;
	}


	/**
	 *
	 * This method initializes jCheckBox_Micro
	 *
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJCheckBox_Micro() {
		if (jCheckBox_Micro == null) {
			jCheckBox_Micro = new JCheckBox();
			jCheckBox_Micro.setBounds(121, 44, 119, 21);
			jCheckBox_Micro.setText("Micro empresa");
			jCheckBox_Micro.setFont(fmeFrame.letra);
		}
		return jCheckBox_Micro;
	}


	/**
	 *
	 * This method initializes jCheckBox_Pequena
	 *
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJCheckBox_Pequena() {
		if (jCheckBox_Pequena == null) {
			jCheckBox_Pequena = new JCheckBox();
			jCheckBox_Pequena.setBounds(121, 63, 124, 21);
			jCheckBox_Pequena.setText("Pequena empresa");
			jCheckBox_Pequena.setFont(fmeFrame.letra);
		}
		return jCheckBox_Pequena;
	}


	/**
	 *
	 * This method initializes jCheckBox_Media
	 *
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJCheckBox_Media() {
		if (jCheckBox_Media == null) {
			jCheckBox_Media = new JCheckBox();
			jCheckBox_Media.setBounds(266, 44, 103, 21);
			jCheckBox_Media.setText("Média empresa");
			jCheckBox_Media.setFont(fmeFrame.letra);
		}
		return jCheckBox_Media;
	}


	/**
	 *
	 * This method initializes jCheckBox_NaoPME
	 *
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJCheckBox_NaoPME() {
		// Of the four size options, only this one has a listener, so the "dimensao" check also
		// runs when NaoPME loses its selection to another option in the same group.
		if (jCheckBox_NaoPME == null) {
			jCheckBox_NaoPME = new JCheckBox();
			jCheckBox_NaoPME.setBounds(266, 63, 89, 21);
			jCheckBox_NaoPME.setText("Não PME");
			jCheckBox_NaoPME.setFont(fmeFrame.letra);
			jCheckBox_NaoPME.addItemListener(new ItemListener() {
				@Override
				public void itemStateChanged(ItemEvent e) {
					try {
						// itemStateChanged fires on both selection and deselection, so the
						// "dimensao" value is rechecked on every change. Any exception from the
						// lookup or the check is discarded, and the checkbox change goes ahead
						// regardless.
						CBData.ParamProj.getByName("dimensao").vldOnline();
					} catch (Exception e1) {}
				}
			});
		}
		return jCheckBox_NaoPME;
	}


	/**
	 *
	 * This method initializes jCheckBox_CertPME
	 *
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJCheckBox_CertPME() {
		// It has no text and is centred in a 23 by 46 box at x = 339, next to the wrapped
		// certification label, which is 330 wide starting at x = 4.
		if (jCheckBox_CertPME == null) {
			jCheckBox_CertPME = new JCheckBox();
			jCheckBox_CertPME.setBounds(new Rectangle(339, 4, 23, 46));
			jCheckBox_CertPME.setText("");
			jCheckBox_CertPME.setHorizontalAlignment(SwingConstants.CENTER);
			jCheckBox_CertPME.setFont(fmeFrame.letra);
		}
		return jCheckBox_CertPME;
	}


	/**
	 *
	 * This method initializes jButtonGroup_Dimensao
	 *
	 * @return javax.swing.ButtonGroup
	 */
	private ButtonGroup getJButtonGroup_Dimensao() {
		// Five buttons share this group, so at most one is selected. Adding
		// jCheckBox_Dimensao_Clear, which is on no panel, gives a way to show none of the four
		// visible options as chosen.
		if (jButtonGroup_Dimensao == null) {
			jButtonGroup_Dimensao = new ButtonGroup();
			jButtonGroup_Dimensao.add(jCheckBox_Micro);
			jButtonGroup_Dimensao.add(jCheckBox_Pequena);
			jButtonGroup_Dimensao.add(jCheckBox_Media);
			jButtonGroup_Dimensao.add(jCheckBox_NaoPME);
			jButtonGroup_Dimensao.add(jCheckBox_Dimensao_Clear);
		}
		return jButtonGroup_Dimensao;
	}


	/**
	 *
	 * This method initializes jTextField_nUTAs_PME
	 *
	 * @return javax.swing.JTextField
	 */
	public JTextField getJTextField_nUTAs_PME() {
		// Declared to return JTextField, although the object is a JFormattedTextField with no
		// formatter set here, so it accepts free text. Its values are right-aligned.
		if (jTextField_nUTAs_PME == null) {
			jTextField_nUTAs_PME = new JFormattedTextField();
			jTextField_nUTAs_PME.setBounds(535, 36, 47, 18);
			jTextField_nUTAs_PME.setBorder(fmeFrame.bordo_simples);
			jTextField_nUTAs_PME.setFont(fmeFrame.letra);
			jTextField_nUTAs_PME.setHorizontalAlignment(SwingConstants.RIGHT);
		}
		return jTextField_nUTAs_PME;
	}


	/**
	 *
	 * This method initializes jTextField_VolNeg_PME
	 *
	 * @return javax.swing.JTextField
	 */
	public JTextField getJTextField_VolNeg_PME() {
		if (jTextField_VolNeg_PME == null) {
			jTextField_VolNeg_PME = new JFormattedTextField();
			jTextField_VolNeg_PME.setBounds(535, 60, 90, 18);
			jTextField_VolNeg_PME.setBorder(fmeFrame.bordo_simples);
			jTextField_VolNeg_PME.setFont(fmeFrame.letra);
			jTextField_VolNeg_PME.setHorizontalAlignment(SwingConstants.RIGHT);
		}
		return jTextField_VolNeg_PME;
	}


	/**
	 *
	 * This method initializes jTextField_Activo_PME
	 *
	 * @return javax.swing.JFormattedTextField
	 */
	public JFormattedTextField getJTextField_Activo_PME() {
		if (jTextField_Activo_PME == null) {
			jTextField_Activo_PME = new JFormattedTextField();
			jTextField_Activo_PME.setBounds(535, 84, 90, 18);
			jTextField_Activo_PME.setBorder(fmeFrame.bordo_simples);
			jTextField_Activo_PME.setFont(fmeFrame.letra);
			jTextField_Activo_PME.setHorizontalAlignment(SwingConstants.RIGHT);
		}
		return jTextField_Activo_PME;
	}


	/**
	 *
	 * This method initializes jCheckBox_Socios_Sim
	 *
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJCheckBox_Socios_Sim() {
		// The first of the Sim/Não pair on the first question of the "not SME" panel, at y = 4 on
		// the same row as jLabel_ChkSocios.
		if (jCheckBox_Socios_Sim == null) {
			jCheckBox_Socios_Sim = new JCheckBox();
			jCheckBox_Socios_Sim.setBounds(320, 4, 50, 18);
			jCheckBox_Socios_Sim.setText("Sim");
			jCheckBox_Socios_Sim.setFont(fmeFrame.letra);
		}
		return jCheckBox_Socios_Sim;
	}


	/**
	 *
	 * This method initializes jCheckBox_Socios_Nao
	 *
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJCheckBox_Socios_Nao() {
		if (jCheckBox_Socios_Nao == null) {
			jCheckBox_Socios_Nao = new JCheckBox();
			jCheckBox_Socios_Nao.setBounds(370, 4, 50, 18);
			jCheckBox_Socios_Nao.setText("Não");
			jCheckBox_Socios_Nao.setFont(fmeFrame.letra);
		}
		return jCheckBox_Socios_Nao;
	}


	/**
	 *
	 * This method initializes jButtonGroup_Socios
	 *
	 * @return javax.swing.ButtonGroup
	 */
	private ButtonGroup getJButtonGroup_Socios() {
		// Reads the Sim and Não fields directly, so getJPanel_PME_Nao calls it only after both
		// getters have run. The hidden clear box can leave the question unanswered.
		if (jButtonGroup_Socios == null) {
			jButtonGroup_Socios = new ButtonGroup();
			jButtonGroup_Socios.add(jCheckBox_Socios_Sim);
			jButtonGroup_Socios.add(jCheckBox_Socios_Nao);
			jButtonGroup_Socios.add(jCheckBox_Socios_Clear);
		}
		return jButtonGroup_Socios;
	}


	/**
	 *
	 * This method initializes jCheckBox_Part_Sim
	 *
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJCheckBox_Part_Sim() {
		if (jCheckBox_Part_Sim == null) {
			jCheckBox_Part_Sim = new JCheckBox();
			jCheckBox_Part_Sim.setBounds(320, 28, 50, 18);
			jCheckBox_Part_Sim.setText("Sim");
			jCheckBox_Part_Sim.setFont(fmeFrame.letra);
		}
		return jCheckBox_Part_Sim;
	}


	/**
	 *
	 * This method initializes jCheckBox_Part_Nao
	 *
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJCheckBox_Part_Nao() {
		if (jCheckBox_Part_Nao == null) {
			jCheckBox_Part_Nao = new JCheckBox();
			jCheckBox_Part_Nao.setBounds(370, 28, 50, 18);
			jCheckBox_Part_Nao.setText("Não");
			jCheckBox_Part_Nao.setFont(fmeFrame.letra);
		}
		return jCheckBox_Part_Nao;
	}


	/**
	 *
	 * This method initializes jButtonGroup_Part
	 *
	 * @return javax.swing.ButtonGroup
	 */
	private ButtonGroup getJButtonGroup_Part() {
		// Built with the same ordering rule as getJButtonGroup_Socios, for the second question on
		// the row at y = 28.
		if (jButtonGroup_Part == null) {
			jButtonGroup_Part = new ButtonGroup();
			jButtonGroup_Part.add(jCheckBox_Part_Sim);
			jButtonGroup_Part.add(jCheckBox_Part_Nao);
			jButtonGroup_Part.add(jCheckBox_Part_Clear);
		}
		return jButtonGroup_Part;
	}


	/**
	 *
	 * This method initializes jPanel_PME_Sim
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel_PME_Sim() {
		// Starts at (18, 94), which is also the slot refresh gives to the alternative panel. The
		// certification checkbox is to the right of the wrapped legal text.
		if (jPanel_PME_Sim == null) {
			jLabel_ChkCertPME = new JLabel();
			jLabel_ChkCertPME.setBounds(new Rectangle(4, 4, 330, 46));
			jLabel_ChkCertPME.setText("<html>Procedi à certificação de PME, através do formulário disponibilizado electronicamente pelo IAPMEI, I.P., de acordo com o estabelecido no Decreto-lei nº 372/2007, de 6 de Novembro</html>");
			jLabel_ChkCertPME.setFont(fmeFrame.letra);

			jPanel_PME_Sim = new JPanel();
			jPanel_PME_Sim.setLayout(null);
			jPanel_PME_Sim.setBounds(18, 94, 430, 53);
			jPanel_PME_Sim.add(jLabel_ChkCertPME, null);
			jPanel_PME_Sim.add(getJCheckBox_CertPME(), null);
		}
		return jPanel_PME_Sim;
	}


	/**
	 *
	 * This method initializes jPanel_PME_Nao
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel_PME_Nao() {
		// Holds two Sim/Não questions, each in its own three-button group, so each question gets
		// one answer independently of the other.
		if (jPanel_PME_Nao == null) {
			// Perguntas sobre sócios e participações
			jLabel_ChkSocios = new JLabel();
			jLabel_ChkSocios.setBounds(4, 4, 316, 18);
			jLabel_ChkSocios.setText("Os sócios indicados têm outros sócios ou participações?");
			jLabel_ChkSocios.setFont(fmeFrame.letra);

			jLabel_ChkPart = new JLabel();
			jLabel_ChkPart.setBounds(4, 28, 316, 18);
			jLabel_ChkPart.setText("As participadas indicadas têm outros sócios ou participações?");
			jLabel_ChkPart.setFont(fmeFrame.letra);

			jPanel_PME_Nao = new JPanel();
			jPanel_PME_Nao.setLayout(null);
			// The y of 150 is temporary, because refresh moves this panel onto jPanel_PME_Sim's
			// position.
			jPanel_PME_Nao.setBounds(18, 150, 430, 53);
			jPanel_PME_Nao.add(jLabel_ChkSocios, null);
			jPanel_PME_Nao.add(getJCheckBox_Socios_Sim(), null);
			jPanel_PME_Nao.add(getJCheckBox_Socios_Nao(), null);
			// Must come after both Socios checkboxes are created, because the group adds the
			// fields as they are at this moment.
			getJButtonGroup_Socios();
			jPanel_PME_Nao.add(jLabel_ChkPart, null);
			jPanel_PME_Nao.add(getJCheckBox_Part_Sim(), null);
			jPanel_PME_Nao.add(getJCheckBox_Part_Nao(), null);
			getJButtonGroup_Part();

		}
		return jPanel_PME_Nao;
	}


	/**
	 *
	 * This method initializes jPanel_AutoFin
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel_AutoFin() {
		// The date label, field and format hint built here start visible, and refresh hides them
		// unless intercalar is true. The year field and the three value fields are read-only.
		if (jPanel_AutoFin == null) {
			// Titulo Autonomia Financeira
			jLabel_AutoFin = new JLabel();
			jLabel_AutoFin.setBounds(12, 10, 495, 18);
			jLabel_AutoFin.setText("Dados para o Cálculo da Autonomia Financeira");
			jLabel_AutoFin.setFont(fmeFrame.letra_titulo);
			// Pergunta BI
			jLabel_BI = new JLabel();
			jLabel_BI.setBounds(18, 36, 610, 18);
			jLabel_BI.setText("Possui Balanço Intercalar certificado por um ROC para efeitos de apresentação de situação económico-financeira equilibrada?");
			jLabel_BI.setFont(fmeFrame.letra);
			// Label data BI
			jLabel_DataBI = new JLabel();
			jLabel_DataBI.setBounds(18, 116, 132, 18);
			jLabel_DataBI.setText("Data do Balanço Intercalar");
			jLabel_DataBI.setFont(fmeFrame.letra);
			// Formato data BI
			jLabel_DataBIFormat = new JLabel();
			jLabel_DataBIFormat.setBounds(149, 99, 93, 18);
			jLabel_DataBIFormat.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel_DataBIFormat.setText("(aaaa-mm-dd)");
			jLabel_DataBIFormat.setFont(fmeFrame.letra);
			// Ano das últimas contas
			jLabel_AnoBal = new JLabel();
			jLabel_AnoBal.setBounds(18, 153, 133, 18);
			jLabel_AnoBal.setText("Ano das útimas contas");
			jLabel_AnoBal.setFont(fmeFrame.letra);
			// Valores da Autonomia Financeira
			jLabel_Valores = new JLabel();
			jLabel_Valores.setFont(fmeFrame.letra_bold);
			jLabel_Valores.setBorder(fmeFrame.bordo_simples);
			jLabel_Valores.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel_Valores.setText("Valores a considerar para a Autonomia Financeira");
			jLabel_Valores.setBounds(302, 87, 317, 27);

			jLabel_Activo = new JLabel();
			jLabel_Activo.setFont(fmeFrame.letra);
			jLabel_Activo.setBorder(fmeFrame.bordo_simples);
			jLabel_Activo.setHorizontalAlignment(SwingConstants.LEFT);
			jLabel_Activo.setText("    Total do Activo Líquido");
			jLabel_Activo.setBounds(302, 113, 202, 21);

			jLabel_CapProp = new JLabel();
			jLabel_CapProp.setFont(fmeFrame.letra);
			jLabel_CapProp.setBorder(fmeFrame.bordo_simples);
			jLabel_CapProp.setHorizontalAlignment(SwingConstants.LEFT);
			jLabel_CapProp.setText("    Total do Capital Próprio");
			jLabel_CapProp.setBounds(302, 133, 202, 21);

			jLabel_Sup = new JLabel();
			jLabel_Sup.setFont(fmeFrame.letra);
			jLabel_Sup.setBorder(fmeFrame.bordo_simples);
			jLabel_Sup.setHorizontalAlignment(SwingConstants.LEFT);
			jLabel_Sup.setText("    Suprimentos");
			jLabel_Sup.setBounds(302, 153, 202, 21);

			jPanel_AutoFin = new JPanel();
			jPanel_AutoFin.setLayout(null);
			// The y of 720 is replaced by refresh, which places this panel 10 pixels below the
			// resized size section, at 665 with the current bounds.
			jPanel_AutoFin.setBounds(15, 720, 640, 190);
			jPanel_AutoFin.setBorder(fmeFrame.bordo_gravado);
			jPanel_AutoFin.add(jLabel_AutoFin, null);
			jPanel_AutoFin.add(jLabel_BI, null);
			jPanel_AutoFin.add(getJCheckBox_BI_Sim(), null);
			jPanel_AutoFin.add(getJCheckBox_BI_Nao(), null);
			// Both BI checkboxes must already exist here, because the group reads their fields
			// directly.
			getJButtonGroup_BI();
			jPanel_AutoFin.add(jLabel_DataBI, null);
			jPanel_AutoFin.add(getJTextField_DataBI(), null);
			jPanel_AutoFin.add(jLabel_DataBIFormat, null);
			jPanel_AutoFin.add(jLabel_AnoBal, null);
			jPanel_AutoFin.add(getJTextField_AnoBal(), null);
			jPanel_AutoFin.add(jLabel_Valores, null);
			jPanel_AutoFin.add(jLabel_Activo, null);
			jPanel_AutoFin.add(getJTextField_Activo(), null);
			jPanel_AutoFin.add(jLabel_CapProp, null);
			jPanel_AutoFin.add(getJTextField_CapProp(), null);
			jPanel_AutoFin.add(jLabel_Sup, null);
			jPanel_AutoFin.add(getJTextField_Sup(), null);
		}
		return jPanel_AutoFin;
	}


	/**
	 *
	 * This method initializes jCheckBox_BI_Sim
	 *
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJCheckBox_BI_Sim() {
		// Only the Sim box has a listener, but the two boxes share a group: selecting Não
		// deselects Sim, which also fires this listener. So every switch between the two answers
		// triggers the check.
		if (jCheckBox_BI_Sim == null) {
			jCheckBox_BI_Sim = new JCheckBox();
			jCheckBox_BI_Sim.setBounds(94, 60, 54, 17);
			jCheckBox_BI_Sim.setText("Sim");
			jCheckBox_BI_Sim.setFont(fmeFrame.letra);
			jCheckBox_BI_Sim.addItemListener(new ItemListener() {
				@Override
				public void itemStateChanged(ItemEvent e) {
					try {
						// Rechecks the "bal_intercalar" value on both selection and deselection.
						// Any exception is discarded, so a failing check never interrupts the
						// checkbox change.
						CBData.AutoFin.getByName("bal_intercalar").vldOnline();
					} catch (Exception e1) {}
				}
			});
		}
		return jCheckBox_BI_Sim;
	}


	/**
	 *
	 * This method initializes jCheckBox_BI_Nao
	 *
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJCheckBox_BI_Nao() {
		if (jCheckBox_BI_Nao == null) {
			jCheckBox_BI_Nao = new JCheckBox();
			jCheckBox_BI_Nao.setBounds(152, 60, 54, 17);
			jCheckBox_BI_Nao.setText("Não");
			jCheckBox_BI_Nao.setFont(fmeFrame.letra);
		}
		return jCheckBox_BI_Nao;
	}


	/**
	 *
	 * This method initializes jButtonGroup_BI
	 *
	 * @return javax.swing.ButtonGroup
	 */
	private ButtonGroup getJButtonGroup_BI() {
		// Like the other yes/no groups, the hidden jCheckBox_BI_Clear is the third member, so the
		// answer can be shown as unset.
		if (jButtonGroup_BI == null) {
			jButtonGroup_BI = new ButtonGroup();
			jButtonGroup_BI.add(jCheckBox_BI_Sim);
			jButtonGroup_BI.add(jCheckBox_BI_Nao);
			jButtonGroup_BI.add(jCheckBox_BI_Clear);
		}
		return jButtonGroup_BI;
	}


	/**
	 *
	 * This method initializes jTextField_DataBI
	 *
	 * @return javax.swing.JTextField
	 */
	public JTextField getJTextField_DataBI() {
		// Shown only when intercalar is true, under the hint "(aaaa-mm-dd)". No formatter is
		// installed here, so it accepts any text.
		if (jTextField_DataBI == null) {
			jTextField_DataBI = new JFormattedTextField();
			jTextField_DataBI.setBounds(155, 116, 82, 18);
			jTextField_DataBI.setBorder(fmeFrame.bordo_simples);
			jTextField_DataBI.setFont(fmeFrame.letra);
		}
		return jTextField_DataBI;
	}


	/**
	 *
	 * This method initializes jTextField_AnoBal
	 *
	 * @return javax.swing.JTextField
	 */
	public JTextField getJTextField_AnoBal() {
		// A read-only field whose text is the fixed year set on the next lines; the user cannot
		// change it.
		if (jTextField_AnoBal == null) {
			jTextField_AnoBal = new JTextField();
			jTextField_AnoBal.setBounds(155, 153, 82, 18);
			jTextField_AnoBal.setBorder(fmeFrame.bordo_simples);
			jTextField_AnoBal.setFont(fmeFrame.letra);
			jTextField_AnoBal.setText("2008");
			jTextField_AnoBal.setEditable(false);
		}
		return jTextField_AnoBal;
	}


	/**
	 *
	 * This method initializes jTextField_Activo
	 *
	 * @return javax.swing.JFormattedTextField
	 */
	public JFormattedTextField getJTextField_Activo() {
		// This field and the two that follow are display-only: they can be neither edited nor
		// focused, so they only show values written into them by code, in a forced black
		// foreground.
		if (jTextField_Activo == null) {
			jTextField_Activo = new JFormattedTextField();
			jTextField_Activo.setBounds(503, 113, 116, 21);
			jTextField_Activo.setBorder(fmeFrame.bordo_simples);
			jTextField_Activo.setHorizontalAlignment(SwingConstants.RIGHT);
			jTextField_Activo.setFont(fmeFrame.letra);
			jTextField_Activo.setEditable(false);
			jTextField_Activo.setFocusable(false);
			jTextField_Activo.setForeground(Color.BLACK);
		}
		return jTextField_Activo;
	}


	/**
	 *
	 * This method initializes jTextField_CapProp
	 *
	 * @return javax.swing.JFormattedTextField
	 */
	public JFormattedTextField getJTextField_CapProp() {
		if (jTextField_CapProp == null) {
			jTextField_CapProp = new JFormattedTextField();
			jTextField_CapProp.setBounds(503, 133, 116, 21);
			jTextField_CapProp.setBorder(fmeFrame.bordo_simples);
			jTextField_CapProp.setHorizontalAlignment(SwingConstants.RIGHT);
			jTextField_CapProp.setFont(fmeFrame.letra);
			jTextField_CapProp.setEditable(false);
			jTextField_CapProp.setFocusable(false);
			jTextField_CapProp.setForeground(Color.BLACK);
		}
		return jTextField_CapProp;
	}


	/**
	 *
	 * This method initializes jTextField_Sup
	 *
	 * @return javax.swing.JFormattedTextField
	 */
	public JFormattedTextField getJTextField_Sup() {
		if (jTextField_Sup == null) {
			jTextField_Sup = new JFormattedTextField();
			jTextField_Sup.setBounds(503, 153, 116, 21);
			jTextField_Sup.setBorder(fmeFrame.bordo_simples);
			jTextField_Sup.setHorizontalAlignment(SwingConstants.RIGHT);
			jTextField_Sup.setFont(fmeFrame.letra);
			jTextField_Sup.setEditable(false);
			jTextField_Sup.setFocusable(false);
			jTextField_Sup.setForeground(Color.BLACK);
		}
		return jTextField_Sup;
	}


	/**
	 * The handler is created and started before its fields are set. print_page reads those fields
	 * only when it is called at the end, so all settings must stay between start and that call.
	 */
	@Override
	public void print_page() {
		// Printing
		String caption = fmeFrame.Paginas.getCaption();
		print_handler = new CHPrint(this);
		print_handler.start();
		// Se socios for maior, então expande a impressão
	    print_handler.dx_expand = Math.max(0, jTable_Socios.getWidth() - jScrollPane_Socios.getWidth());
	    int w = jPanel_Socios.getWidth() + print_handler.dx_expand;
		// Scales to 5 % more than the content width. For w = 830, 1.05 * 830 = 871.5, which the
		// int cast truncates to 871; for w = 640 it gives 672.
		print_handler.scaleToWidth((int)(1.05 * w));
		print_handler.margem_x  = 10;

		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = "Formulário PRODER";
		print_handler.footer_pag = _lib.get_pagina(caption);
		// The footer shows the current "nome" value of the promoter data group, so it reflects
		// whatever has been entered elsewhere in the form at print time.
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;

		// Print
		print_handler.print_page();
	}


	/**
	 * Delegates each page to print_handler, which print_page creates, so this depends on
	 * print_page having run first.
	 */
	@Override
	public int print(Graphics g, PageFormat pf, int pageIndex) {
		return print_handler.print(g, pf, pageIndex);
	}


	@Override
	public void clear_page() {
		// Clears the four data groups behind this page; no widget is reset directly here.
		CBData.Socios.clear();
		CBData.Part.clear();
		CBData.ParamProj.clear();
		CBData.AutoFin.clear();
	}


	/**
	 * Adds the checks in the page's top-to-bottom order: the declaration (first part of
	 * ParamProj), shareholders, holdings, the size section (second part of ParamProj), then
	 * financial autonomy. The section titles come from the labels on screen, so messages name the
	 * headings the user sees.
	 */
	@Override
	public CHValid_Grp validar_pg() {
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("Empresa"));
		// ParamProj is validated in two separate calls that cover different parts of the page.
		// This first call gets a fixed title instead of a label's text, because the declaration
		// block has no title label.
		grp.add_grp(CBData.ParamProj.validar_1(null, "Recomendação da Comissão Europeia"));
		grp.add_grp(CBData.Socios.validar(null, jLabel_Socios.getText()));
		grp.add_grp(CBData.Part.validar(null, jLabel_Part.getText()));
		grp.add_grp(CBData.ParamProj.validar_2(null, jLabel_Dimensao.getText()));
		grp.add_grp(CBData.AutoFin.validar(null, jLabel_AutoFin.getText()));
		return grp;
	}



}
