/*
 * Builds one form page, the operation's characterisation, as a fixed-size Swing frame with
 * absolute positioning: a title banner over six bordered panels covering description, activity
 * sectors and the CAE table, investment, execution dates, locations and environmental
 * certification. The constructor builds the widget tree at once through lazily guarded getters,
 * and the public getters let other code fill or read the fields and tables. The page's data lives
 * in CBData.ProjInd, CBData.ProjCae and CBData.LocalInd, which clear_page empties and validar_pg
 * checks. Printing takes two steps: print_page configures a CHPrint handler, then print passes
 * each page request to it.
 */
package fme;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.print.PageFormat;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class Frame_ProjInd extends DefaultFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JPanel jPanel_Projecto = null;
	private JLabel jLabel_Projecto = null;
	private JLabel jLabel_Designacao = null;
	private JTextField jTextField_Designacao = null;
	
	private JLabel jLabel_Tipologia = null;
	/**
	 * These are typed as SteppedComboBox here, but their getters return them as JComboBox, so
	 * outside code sees only the JComboBox API.
	 */
	private SteppedComboBox jComboBox_Tipologia;
	private JLabel jLabel_Natureza = null;
	private SteppedComboBox jComboBox_Natureza;
	private JPanel jPanel_Calendar = null;
	private JLabel jLabel_Calendar = null;
	private JPanel jPanel_Exec = null;
	private JLabel jLabel_Exec = null;
	private JLabel jLabel_Inicio = null;
	private JFormattedTextField jTextField_Inicio = null;
	private JLabel jLabel_InicioFmt = null;
	private JLabel jLabel_Fim = null;
	private JFormattedTextField jTextField_Fim = null;
	private JLabel jLabel_FimFmt = null;
	/**
	 * These two fields are filled only by code: their getters make them non-editable and
	 * non-focusable, so the user cannot type or tab into them.
	 */
	private JFormattedTextField jTextField_InvTotal = null;
	private JFormattedTextField jTextField_InvEleg = null;
	private JFormattedTextField jTextField_AnoCruzeiro = null;
	private JFormattedTextField jTextField_AnoFimProj = null;
	private JLabel jLabel_InvTotal = null;
	private JLabel jLabel_InvEleg = null;
	private JLabel jLabel_AnoCruzeiro = null;
	private JLabel jLabel_AnoFimProj = null;
	private JPanel jPanel_CAE = null;
	private JLabel jLabel_CAE = null;
	private JLabel jLabel_Sectores=null;
	private JLabel jLabel_Sector=null;
	private SteppedComboBox jComboBox_Sector=null;
	private JScrollPane jScrollPane_CAE = null;
	/**
	 * This table is created with JTable_Tip's no-argument constructor, unlike jTable_PromLocal,
	 * which receives extra constructor arguments including its enclosing panel.
	 */
	private JTable_Tip jTable_CAE = null;
	private JLabel jLabel_notaCAE = null;
	private JPanel jPanel_PromLocal = null;
	private JLabel jLabel_PromLocal = null;
	private JScrollPane jScrollPane_PromLocal = null;
	private JTable_Tip jTable_PromLocal = null;
	private JPanel jPanel_CertAmb = null;
	private JLabel jLabel_CertAmb = null;
	private JLabel jLabel_TemIso14 = null;
	private JCheckBox jCheckBox_TemIso14_Sim = null;
	private JCheckBox jCheckBox_TemIso14_Nao = null;
	/**
	 * This box is never added to any panel, so it is invisible, but it belongs to
	 * jButtonGroup_TemIso14. A ButtonGroup keeps at most one member selected, so selecting this
	 * box deselects both Sim and Não and gives a state with no visible answer. It is public and
	 * created at field initialisation, so it already exists when the group is built.
	 */
	public JCheckBox jCheckBox_TemIso14_Clear = new JCheckBox();
	private ButtonGroup jButtonGroup_TemIso14 = null;

	/**
	 * This is the default constructor
	 */
	public Frame_ProjInd() {
		super();
        // initialize runs here, so when the constructor returns, every panel placed on the page
        // and its widgets exist, and later getter calls return those same instances.
        initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
        this.setSize(670, 780);
        // This must come before the titulo assignment below, because getJContentPane is what
        // creates jLabel_PAG, and the title is taken from that label's text.
        this.setContentPane(getJContentPane());
        this.setResizable(false);
		this.setBorder(null);
        // With no layout manager, every child keeps the pixel rectangle given to setBounds, so
        // moving or resizing a widget means editing its coordinates. The 670x780 size set above
        // keeps the lowest panel, which ends at y=730, inside the frame.
        this.getContentPane().setLayout(null);
        this.setDebugGraphicsOptions(javax.swing.DebugGraphics.NONE_OPTION);
        this.setMaximumSize(new Dimension(java.lang.Integer.MAX_VALUE, java.lang.Integer.MAX_VALUE));
        // The frame title reuses the banner text, so changing the banner text changes the title as
        // well.
        this.titulo=jLabel_PAG.getText();
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// Every getter in this class uses the same lazy pattern: the first call builds and stores
		// the component, and later calls return the stored one, so no widget is created or added
		// twice.
		if (jContentPane == null) {
            jLabel_PAG = new JLabel();
            jLabel_PAG.setBounds(15, 10, 640, 30);
            jLabel_PAG.setText("   CARACTERIZAÇÃO DA OPERAÇÃO");
            jLabel_PAG.setFont(fmeFrame.letra_titulo);
            jLabel_PAG.setBorder(fmeFrame.bordo_gravado);
            // The panels are stacked top to bottom with 10-pixel gaps: Projecto at y=50 (to 150),
            // CAE at 160 (to 372), Calendar and Exec side by side at 382 (to 486), PromLocal at
            // 496 (to 646) and CertAmb at 656 (to 730). The add order below does not follow that
            // visual order, because position comes only from each panel's bounds.
            jContentPane = new JPanel();
            jContentPane.setLayout(null);
			jContentPane.setBorder(fmeFrame.bordo_vazio);
			jContentPane.add(jLabel_PAG, null);
			jContentPane.add(getJPanel_Projecto(), null);
			jContentPane.add(getJPanel_Calendar(), null);
			jContentPane.add(getJPanel_Exec(), null);
			jContentPane.add(getJPanel_CAE(), null);
			jContentPane.add(getJPanel_PromLocal(), null);
			jContentPane.add(getJPanel_CertAmb(), null);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jPanel_Projecto	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel_Projecto() {
		if (jPanel_Projecto == null) {
			jLabel_Projecto = new JLabel();
			jLabel_Projecto.setText("Descrição da Operação");
			jLabel_Projecto.setBounds(12, 10, 301, 18);
			jLabel_Projecto.setFont(fmeFrame.letra_titulo);
			jLabel_Designacao = new JLabel();
			jLabel_Designacao.setBounds(15, 38, 60, 18);
			jLabel_Designacao.setText("Designação");
			jLabel_Designacao.setFont(fmeFrame.letra);
			jLabel_Tipologia = new JLabel();
			jLabel_Tipologia.setBounds(15, 66, 60, 18);
			jLabel_Tipologia.setText("Tipologia");
			jLabel_Tipologia.setFont(fmeFrame.letra);
			jLabel_Natureza = new JLabel();
			jLabel_Natureza.setBounds(338, 66, 60, 18);
			jLabel_Natureza.setText("Natureza");
			jLabel_Natureza.setFont(fmeFrame.letra);
			jPanel_Projecto = new JPanel();
			jPanel_Projecto.setLayout(null);
			// Inside this panel, Designação spans the full row at y=38, while Tipologia (combo at
			// x=78) and Natureza (combo at x=402) share the next row, with each combo 222 pixels
			// wide.
			jPanel_Projecto.setBounds(15, 50, 640, 100);
			jPanel_Projecto.setBorder(fmeFrame.bordo_gravado);
			jPanel_Projecto.add(jLabel_Projecto);
			jPanel_Projecto.add(jLabel_Designacao);
			jPanel_Projecto.add(getJTextField_Designacao());
			jPanel_Projecto.add(jLabel_Tipologia);
			jPanel_Projecto.add(getJComboBox_Tipologia());
			jPanel_Projecto.add(jLabel_Natureza);
			jPanel_Projecto.add(getJComboBox_Natureza());
		}
		return jPanel_Projecto;
	}

	/**
	 * This method initializes jTextField_Designacao	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJTextField_Designacao() {
		if (jTextField_Designacao == null) {
			jTextField_Designacao = new JTextField();
			jTextField_Designacao.setBounds(78, 38, 546, 18);
			jTextField_Designacao.setBorder(fmeFrame.bordo_simples);
			jTextField_Designacao.setFont(fmeFrame.letra);
		}
		return jTextField_Designacao;
	}

	/**
	 * This method initializes jPanel_Calendar	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel_Calendar() {
		if (jPanel_Calendar == null) {
			jLabel_Calendar = new JLabel();
			jLabel_Calendar.setText("Investimento");
			jLabel_Calendar.setBounds(12, 10, 301, 18);
			jLabel_Calendar.setFont(fmeFrame.letra_titulo);
			jLabel_InvTotal = new JLabel();
			jLabel_InvTotal.setBounds(15, 38, 109, 18);
			jLabel_InvTotal.setText("Investimento Total");
			jLabel_InvTotal.setFont(fmeFrame.letra);
			jLabel_InvEleg = new JLabel();
			jLabel_InvEleg.setBounds(15, 65, 109, 18);
			jLabel_InvEleg.setText("Investimento Elegivel");
			jLabel_InvEleg.setFont(fmeFrame.letra);

			jPanel_Calendar = new JPanel();
			jPanel_Calendar.setLayout(null);
			// This panel is the left half of the row it shares with jPanel_Exec: it starts at x=15
			// with width 300 and ends at 315, and jPanel_Exec starts at 320.
			jPanel_Calendar.setBounds(15, 382, 300, 104);
			jPanel_Calendar.setBorder(fmeFrame.bordo_gravado);
			jPanel_Calendar.add(jLabel_Calendar);
			jPanel_Calendar.add(jLabel_InvTotal);
			jPanel_Calendar.add(jLabel_InvEleg);
			jPanel_Calendar.add(getJTextField_InvTotal());
			jPanel_Calendar.add(getJTextField_InvEleg());
		}
		return jPanel_Calendar;
	}

	/**
	 * This method initializes jPanel_Exec	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel_Exec() {
		if (jPanel_Exec == null) {
			jLabel_Exec = new JLabel();
			jLabel_Exec.setText("Execução da operação");
			jLabel_Exec.setBounds(12, 10, 301, 18);
			jLabel_Exec.setFont(fmeFrame.letra_titulo);
			
			jLabel_Inicio = new JLabel();
			jLabel_Inicio.setBounds(16, 38, 150, 18);
			jLabel_Inicio.setText("Data de Início da Operação");
			jLabel_Inicio.setFont(fmeFrame.letra);
			// No formatter is installed on the date fields in this class, so this label is the
			// only on-screen cue for the expected pattern.
			jLabel_InicioFmt = new JLabel();
			jLabel_InicioFmt.setBounds(256, 38, 70, 18);
			jLabel_InicioFmt.setText("(aaaa-mm-dd)");
			jLabel_InicioFmt.setFont(fmeFrame.letra);
			jLabel_Fim = new JLabel();
			jLabel_Fim.setBounds(16, 65, 150, 18);
			jLabel_Fim.setText("Data de Termo da Operação");
			jLabel_Fim.setFont(fmeFrame.letra);
			jLabel_FimFmt = new JLabel();
			jLabel_FimFmt.setBounds(256, 65, 70, 18);
			jLabel_FimFmt.setText("(aaaa-mm-dd)");
			jLabel_FimFmt.setFont(fmeFrame.letra);

			jPanel_Exec = new JPanel();
			jPanel_Exec.setLayout(null);
			// This panel is the right half of the shared row: x=320 plus width 340 ends at 660,
			// just inside the 670-pixel-wide frame.
			jPanel_Exec.setBounds(320, 382, 340, 104);
			jPanel_Exec.setBorder(fmeFrame.bordo_gravado);
			jPanel_Exec.add(jLabel_Exec);
			jPanel_Exec.add(jLabel_Inicio);
			jPanel_Exec.add(getJTextField_Inicio());
			jPanel_Exec.add(jLabel_InicioFmt);
			jPanel_Exec.add(jLabel_Fim);
			jPanel_Exec.add(getJTextField_Fim());
			jPanel_Exec.add(jLabel_FimFmt);
		}
		
		return jPanel_Exec;
	}

	/**
	 * This method initializes jTextField_Inicio	
	 * 	
	 * @return javax.swing.JFormattedTextField	
	 */
	public JFormattedTextField getJTextField_Inicio() {
		if (jTextField_Inicio == null) {
			jTextField_Inicio = new JFormattedTextField();
			jTextField_Inicio.setBounds(165, 38, 81, 18);
			jTextField_Inicio.setBorder(fmeFrame.bordo_simples);
			jTextField_Inicio.setFont(fmeFrame.letra);
		}
		return jTextField_Inicio;
	}

	/**
	 * This method initializes jTextField_InvTotal	
	 * 	
	 * @return javax.swing.JFormattedTextField	
	 */
	public JFormattedTextField getJTextField_InvTotal() {
		if (jTextField_InvTotal == null) {
			jTextField_InvTotal = new JFormattedTextField();
			jTextField_InvTotal.setBounds(126, 38, 81, 18);
			jTextField_InvTotal.setBorder(fmeFrame.bordo_simples);
			jTextField_InvTotal.setHorizontalAlignment(javax.swing.JTextField.CENTER);
			jTextField_InvTotal.setFont(fmeFrame.letra);
			// Together with setFocusable(false), this keeps the user from typing or tabbing into
			// the field, so its value can only be set by code.
			jTextField_InvTotal.setEditable(false);
			jTextField_InvTotal.setFocusable(false);
			// The text colour is fixed at black here rather than left to the look and feel.
			jTextField_InvTotal.setForeground(Color.BLACK);
		}
		return jTextField_InvTotal;
	}

	/**
	 * This method initializes jTextField_InvEleg	
	 * 	
	 * @return javax.swing.JFormattedTextField	
	 */
	public JFormattedTextField getJTextField_InvEleg() {
		if (jTextField_InvEleg == null) {
			jTextField_InvEleg = new JFormattedTextField();
			jTextField_InvEleg.setBounds(126, 65, 81, 18);
			jTextField_InvEleg.setBorder(fmeFrame.bordo_simples);
			jTextField_InvEleg.setHorizontalAlignment(javax.swing.JTextField.CENTER);
			jTextField_InvEleg.setFont(fmeFrame.letra);
			// This field uses the same read-only setup as jTextField_InvTotal, one row lower at
			// y=65.
			jTextField_InvEleg.setEditable(false);
			jTextField_InvEleg.setFocusable(false);
			jTextField_InvEleg.setForeground(Color.BLACK);
		}
		return jTextField_InvEleg;
	}

	/**
	 * This method initializes jTextField_AnoCruzeiro	
	 * 	
	 * @return javax.swing.JFormattedTextField	
	 */
	public JFormattedTextField getJTextField_AnoCruzeiro() {
		if (jTextField_AnoCruzeiro == null) {
			jTextField_AnoCruzeiro = new JFormattedTextField();
			jTextField_AnoCruzeiro.setBounds(126, 90, 81, 18);
			jTextField_AnoCruzeiro.setBorder(fmeFrame.bordo_simples);
			jTextField_AnoCruzeiro.setFont(fmeFrame.letra);
		}
		return jTextField_AnoCruzeiro;
	}

	/**
	 * This method initializes jTextField_AnoFimProj	
	 * 	
	 * @return javax.swing.JFormattedTextField	
	 */
	public JFormattedTextField getJTextField_AnoFimProj() {
		if (jTextField_AnoFimProj == null) {
			jTextField_AnoFimProj = new JFormattedTextField();
			jTextField_AnoFimProj.setBounds(470, 90, 81, 18);
			jTextField_AnoFimProj.setBorder(fmeFrame.bordo_simples);
			jTextField_AnoFimProj.setFont(fmeFrame.letra);
		}
		return jTextField_AnoFimProj;
	}

	/**
	 * This method initializes jTextField_Fim	
	 * 	
	 * @return javax.swing.JFormattedTextField	
	 */
	public JFormattedTextField getJTextField_Fim() {
		if (jTextField_Fim == null) {
			jTextField_Fim = new JFormattedTextField();
			jTextField_Fim.setBounds(165, 65, 81, 18);
			jTextField_Fim.setBorder(fmeFrame.bordo_simples);
			jTextField_Fim.setFont(fmeFrame.letra);
		}
		return jTextField_Fim;
	}

	/**
	 * This method initializes jPanel_CAE	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel_CAE() {
		if (jPanel_CAE == null) {
			
			// This panel holds two titled sections: a Fileira selector at y=38, and under the
			// second heading at y=66, the activities table at y=92 (101 high, so it ends at 193)
			// with the percentage note just beneath it at y=194, inside the panel's 212-pixel
			// height.
			jLabel_Sectores = new JLabel();
			jLabel_Sectores.setBounds(12, 10, 387, 18);
			jLabel_Sectores.setText("Fileiras de Actividade");
			jLabel_Sectores.setFont(fmeFrame.letra_titulo);
			jLabel_Sector = new JLabel();
			jLabel_Sector.setBounds(15, 38, 60, 18);
			jLabel_Sector.setText("Fileira:");
			jLabel_Sector.setFont(fmeFrame.letra);
			jLabel_CAE = new JLabel();
			jLabel_CAE.setBounds(12, 66, 384, 18);
			jLabel_CAE.setText("Actividades Económicas da Operação");
			jLabel_CAE.setFont(fmeFrame.letra_titulo);
			
			jLabel_notaCAE = new JLabel();
			jLabel_notaCAE.setBounds(15, 194, 610, 16);
			jLabel_notaCAE.setText("A % é relativa ao volume de negócios projectado no pedido de apoio");
			// The note and the table share x=15 and a width of 610, so right alignment places the
			// note under the table's right edge.
			jLabel_notaCAE.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			jLabel_notaCAE.setFont(fmeFrame.letra_pequena);
			jPanel_CAE = new JPanel();
			jPanel_CAE.setLayout(null);
			jPanel_CAE.setBounds(15, 160, 640, 212);
			jPanel_CAE.setBorder(fmeFrame.bordo_gravado);
			jPanel_CAE.add(jLabel_CAE, null);
			jPanel_CAE.add(jLabel_notaCAE, null);
			jPanel_CAE.add(getJScrollPane_CAE(), null);
			jPanel_CAE.add(jLabel_Sectores, null);
			jPanel_CAE.add(jLabel_Sector, null);
			jPanel_CAE.add(getJComboBox_Sector());
		}
		return jPanel_CAE;
	}

	/**
	 * This method initializes jScrollPane_CAE	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	public JScrollPane getJScrollPane_CAE() {
		if (jScrollPane_CAE == null) {
			jScrollPane_CAE = new JScrollPane();
			jScrollPane_CAE.setBounds(15, 92, 610, 101);
			jScrollPane_CAE.setViewportView(getJTable_CAE());
			// With both scrollbars disabled, only the part of the table that fits in the 610x101
			// viewport is shown. By contrast, jScrollPane_PromLocal always shows a vertical bar.
			jScrollPane_CAE.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			jScrollPane_CAE.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_NEVER);
			jScrollPane_CAE.setBorder(fmeFrame.bordo_gravado);
		}
		return jScrollPane_CAE;
	}

	/**
	 * This method initializes jTable_CAE	
	 * 	
	 * @return JTable_Tip	
	 */
	public JTable_Tip getJTable_CAE() {
		if (jTable_CAE == null) {
			jTable_CAE = new JTable_Tip();
			// A row height of 18 matches the 18-pixel height used for the form's fields and
			// labels.
			jTable_CAE.setRowHeight(18);
		}
		return jTable_CAE;
	}

	/**
	 * This method initializes jPanel_CertAmb	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel_CertAmb() {
		if (jPanel_CertAmb == null) {
			jLabel_CertAmb = new JLabel();
			jLabel_CertAmb.setBounds(12, 10, 304, 18);
			jLabel_CertAmb.setText("Certificação Ambiental");
			jLabel_CertAmb.setFont(fmeFrame.letra_titulo);
			jLabel_TemIso14 = new JLabel();
			jLabel_TemIso14.setBounds(15, 38, 460, 18);
			jLabel_TemIso14.setText("A empresa é detentora da certificação ambiental segundo a norma NP EN ISO 14001:2004 ?");
			jLabel_TemIso14.setFont(fmeFrame.letra);
			jPanel_CertAmb = new JPanel();
			jPanel_CertAmb.setLayout(null);
			jPanel_CertAmb.setBounds(15, 656, 640, 74);
			jPanel_CertAmb.setBorder(fmeFrame.bordo_gravado);
			jPanel_CertAmb.add(jLabel_CertAmb, null);
			jPanel_CertAmb.add(jLabel_TemIso14, null);
			jPanel_CertAmb.add(getJCheckBox_TemIso14_Sim(), null);
			jPanel_CertAmb.add(getJCheckBox_TemIso14_Nao(), null);
			// This call comes only after both checkbox getters above, because
			// getJButtonGroup_TemIso14 reads the Sim and Não fields directly rather than through
			// their getters, so they must already exist.
			getJButtonGroup_TemIso14();
		}
		return jPanel_CertAmb;
	}

	/**
	 * This method initializes jCheckBox_TemIso14_Sim	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJCheckBox_TemIso14_Sim() {
		if (jCheckBox_TemIso14_Sim == null) {
			jCheckBox_TemIso14_Sim = new JCheckBox();
			jCheckBox_TemIso14_Sim.setBounds(475, 38, 60, 18);
			jCheckBox_TemIso14_Sim.setFont(fmeFrame.letra);
			jCheckBox_TemIso14_Sim.setText("Sim");
		}
		return jCheckBox_TemIso14_Sim;
	}

	/**
	 * This method initializes jCheckBox_TemIso14_Nao	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJCheckBox_TemIso14_Nao() {
		if (jCheckBox_TemIso14_Nao == null) {
			jCheckBox_TemIso14_Nao = new JCheckBox();
			jCheckBox_TemIso14_Nao.setBounds(535, 38, 60, 18);
			jCheckBox_TemIso14_Nao.setFont(fmeFrame.letra);
			jCheckBox_TemIso14_Nao.setText("Não");
		}
		return jCheckBox_TemIso14_Nao;
	}

	/**
	 * This method initializes jButtonGroup_TemIso14	
	 * 	
	 * @return javax.swing.ButtonGroup	
	 */
	private ButtonGroup getJButtonGroup_TemIso14() {
		if (jButtonGroup_TemIso14 == null) {
			jButtonGroup_TemIso14 = new ButtonGroup();
			// Sim, Não and the hidden Clear box form one mutually exclusive group, so at most one
			// of the three is selected at a time.
			jButtonGroup_TemIso14.add(jCheckBox_TemIso14_Sim);
			jButtonGroup_TemIso14.add(jCheckBox_TemIso14_Nao);
			jButtonGroup_TemIso14.add(jCheckBox_TemIso14_Clear);
		}
		return jButtonGroup_TemIso14;
	}


	/**
	 * This method initializes jComboBox_Tipologia	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	public JComboBox getJComboBox_Tipologia() {
		if (jComboBox_Tipologia == null) {
			jComboBox_Tipologia = new SteppedComboBox();
			jComboBox_Tipologia.setBorder(fmeFrame.bordo_simples);
			jComboBox_Tipologia.setBounds(78, 65, 222, 18);
			jComboBox_Tipologia.setFont(fmeFrame.letra);
			jComboBox_Tipologia.setBackground(Color.WHITE);
		}
		return jComboBox_Tipologia;
	}

	/**
	 * This method initializes jComboBox_Natureza	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	public JComboBox getJComboBox_Natureza() {
		if (jComboBox_Natureza == null) {
			jComboBox_Natureza = new SteppedComboBox();
			jComboBox_Natureza.setBorder(fmeFrame.bordo_simples);
			jComboBox_Natureza.setBounds(402, 65, 222, 18);
			jComboBox_Natureza.setFont(fmeFrame.letra);
			jComboBox_Natureza.setBackground(Color.WHITE);
		}
		return jComboBox_Natureza;
	}

	/**
	 * This method initializes jComboBox_Sector	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	public JComboBox getJComboBox_Sector() {
		if (jComboBox_Sector == null) {
			jComboBox_Sector = new SteppedComboBox();
			jComboBox_Sector.setBorder(fmeFrame.bordo_simples);
			jComboBox_Sector.setBounds(78, 38, 222, 18);
			jComboBox_Sector.setFont(fmeFrame.letra);
			jComboBox_Sector.setBackground(Color.WHITE);
		}
		return jComboBox_Sector;
	}

	/**
	 * This method initializes jPanel_PromLocal	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel_PromLocal() {
		if (jPanel_PromLocal == null) {
			jLabel_PromLocal = new JLabel();
			jLabel_PromLocal.setBounds(12, 10, 336, 18);
			jLabel_PromLocal.setText("Localização das Operações");
			jLabel_PromLocal.setFont(fmeFrame.letra_titulo);
			// The panel is assigned before getJScrollPane_PromLocal runs below, because that call
			// creates jTable_PromLocal and passes it this field. If the table were built first,
			// the field would still be null when it was passed.
			jPanel_PromLocal = new JPanel();
			jPanel_PromLocal.setLayout(null);
			jPanel_PromLocal.setBounds(15, 496, 640, 150);
			jPanel_PromLocal.setBorder(fmeFrame.bordo_gravado);
			
			jPanel_PromLocal.add(jLabel_PromLocal, null);
			jPanel_PromLocal.add(getJScrollPane_PromLocal(), null);
		}
		return jPanel_PromLocal;
	}

	/**
	 * This method initializes jScrollPane_PromLocal	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	public JScrollPane getJScrollPane_PromLocal() {
		if (jScrollPane_PromLocal == null) {
			jScrollPane_PromLocal = new JScrollPane();
			jScrollPane_PromLocal.setBounds(15, 36, 610, 101);
			jScrollPane_PromLocal.setViewportView(getJTable_PromLocal());
			jScrollPane_PromLocal.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			// The vertical bar is always shown, so the table's visible width stays the same
			// whether or not its rows overflow the 101-pixel height.
			jScrollPane_PromLocal.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_PromLocal.setBorder(fmeFrame.bordo_gravado);
		}
		return jScrollPane_PromLocal;
	}

	/**
	 * This method initializes jTable_PromLocal	
	 * 	
	 * @return JTable_Tip	
	 */
	public JTable_Tip getJTable_PromLocal() {
		if (jTable_PromLocal == null) {
			// The third argument is the enclosing panel, which getJPanel_PromLocal has already
			// assigned by the time this runs during construction.
			jTable_PromLocal = new JTable_Tip(25,JTable_Tip.MINIMAL_BUTTONS,jPanel_PromLocal);
			jTable_PromLocal.setRowHeight(18);
		}
		return jTable_PromLocal;
	}

	/**
	 * The caption of the current page, taken from fmeFrame.Paginas, supplies both the header title
	 * and the footer page text through _lib. Each call creates a new CHPrint and stores it in
	 * print_handler, which print relies on, so print_page must run before print is invoked.
	 */
	public void print_page(){
		String caption=fmeFrame.Paginas.getCaption();
		print_handler = new CHPrint(this);
		print_handler.start();
		// This is the extra width the location table has beyond its scroll pane, and it is never
		// negative. A 700-pixel table in the 610-pixel pane gives 90; a table no wider than the
		// pane gives 0.
		int dx_expand = Math.max(0, jTable_PromLocal.getWidth()-jScrollPane_PromLocal.getWidth());
		print_handler.dx_expand = dx_expand;
		int w = jPanel_PromLocal.getWidth() + dx_expand;
		// The page is scaled to the panel width plus that overflow, with a 5% margin. With
		// dx_expand 90, w = 640 + 90 = 730 and the target is (int)(1.05 * 730) = 766; with 0 it is
		// (int)(1.05 * 640) = 672.
		print_handler.scaleToWidth((int) (1.05 * w));

		print_handler.margem_x = 10;
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida= "Formulário PRODER";
		print_handler.footer_pag= _lib.get_pagina(caption);
		// The footer carries the promoter's name, read from the "nome" entry of CBData.Promotor at
		// the moment of printing.
		print_handler.footer_promotor= CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}

	/**
	 * Each page request goes to the handler that print_page configured, and the return code comes
	 * entirely from CHPrint.
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex) {
		return print_handler.print(g, pf, pageIndex);
	}

	/**
	 * This empties the three data objects that this page's validation checks read; no widget is
	 * reset directly in this method.
	 */
	public void clear_page() {
		CBData.ProjInd.clear();
		CBData.ProjCae.clear();
		CBData.LocalInd.clear();
		
	}

	/**
	 * Validation results are collected under this page's caption, in the order the checks run:
	 * description, CAE activities, investment, locations, then certification, which matches the
	 * panels' order on screen. Each section is labelled with its panel's heading text, so renaming
	 * a heading also renames that section in the results. ProjInd is checked in three parts,
	 * interleaved with the other objects, to keep that order.
	 */
	public CHValid_Grp validar_pg(){
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("ProjInd"));
	
		grp.add_grp(CBData.ProjInd.validar_1(null, jLabel_Projecto.getText()));
		grp.add_grp(CBData.ProjCae.validar(null, jLabel_CAE.getText()));
		grp.add_grp(CBData.ProjInd.validar_2(null, jLabel_Calendar.getText()));
		grp.add_grp(CBData.LocalInd.validar(null, jLabel_PromLocal.getText()));
		grp.add_grp(CBData.ProjInd.validar_3(null, jLabel_CertAmb.getText()));

		return grp;
	}

} //  @jve:decl-index=0:visual-constraint="10,10"
