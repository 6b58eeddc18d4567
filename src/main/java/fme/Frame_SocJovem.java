/*
 * Builds the page that characterises the promoter: an individual producer's gender and birth date,
 * or a table of managing partners, followed by a qualification grid and one of two training
 * panels. set_individual and set_plano flip which panels are visible, and refresh then restacks
 * the visible ones top to bottom and recomputes the preferred height. Selecting a table row runs
 * enable_SocJovem, which retitles the qualification panel with that partner's name, reports the
 * row to CBData_SocJovem and enables or disables the nine qualification boxes. Each of those boxes
 * reports clicks to CBData.QualJovem. Printing, clearing and validation go through the shared
 * CBData models.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class Frame_SocJovem extends DefaultFrame implements Pagina_Base{
	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JPanel jPanel_Socios = null;
	private JLabel jLabel_Socios = null;
	private JScrollPane jScrollPane_Socios = null;
	private JTable_Tip jTable_Socios = null;
	private JPanel jPanel_Singular = null;
	private JLabel jLabel_Singular = null;
	private JLabel jLabel_Genero = null;
	private JCheckBox jCheckBox_Sexo_M = null;
	private JCheckBox jCheckBox_Sexo_F = null;
	/**
	 * Hidden extra member of the gender button group, never added to a panel. Selecting it
	 * deselects Masculino and Feminino, because a ButtonGroup keeps at most one member selected.
	 */
	public JCheckBox jCheckBox_Sexo_Clear = new JCheckBox();
	private ButtonGroup jButtonGroup_Sexo = null;
	private JLabel jLabel_Nasceu = null;
	private JFormattedTextField jTextField_Nasceu = null;

	private JPanel jPanel_Qualific = null;
	private JLabel jLabel_Qualific = null;
	private JLabel jLabel_FQual1 = null;
	private JLabel jLabel_FQual2 = null;
	private JLabel jLabel_FQual3 = null;
	private JLabel jLabel_FQual4 = null;
	private JLabel jLabel_MQual1 = null;
	private JLabel jLabel_MQual2 = null;
	private JLabel jLabel_MQual3 = null;
	private JLabel jLabel_DQual1 = null;
	private JLabel jLabel_DQual2 = null;
	private JLabel jLabel_DQual3 = null;
	private JLabel jLabel_DQual4 = null;
	private JLabel jLabel_DQual5 = null;
	private JLabel jLabel_DQual6 = null;
	private JLabel jLabel_DQual7 = null;
	private JLabel jLabel_DQual8 = null;
	private JLabel jLabel_DQual9 = null;
	private JLabel jLabel_FText1 = null;
	private JLabel jLabel_FText2 = null;
	private JLabel jLabel_FText3 = null;
	private JLabel jLabel_FText4 = null;
	private JLabel jLabel_MText1 = null;
	private JLabel jLabel_MText2 = null;
	private JLabel jLabel_DText1 = null;
	private JLabel jLabel_DText2 = null;
	private JLabel jLabel_DText3 = null;
	private JLabel jLabel_DText4 = null;
	private JLabel jLabel_DText5 = null;
	private JLabel jLabel_DText6 = null;
	private JLabel jLabel_DText7 = null;
	private JLabel jLabel_DText8 = null;
	private JLabel jLabel_DText9 = null;
	/**
	 * Index i holds the box on qualification row i+1 (tops 37, 67, … 277). Indices 0–1, 5–6 and
	 * 7–8 are paired in button groups. Indices 2, 3 and 4 belong to no group and toggle
	 * independently.
	 */
	private JCheckBox[] jCheckBox_Qual = new JCheckBox[9];
	private ButtonGroup jButtonGroup_Qual1 = null;
	private ButtonGroup jButtonGroup_Qual2 = null;
	private ButtonGroup jButtonGroup_Qual3 = null;
	/**
	 * Each of these three hidden boxes works like jCheckBox_Sexo_Clear for its own qualification
	 * group. Selecting it clears the visible pair.
	 */
	public JCheckBox jCheckBox_Qual_Clear1 = new JCheckBox();
	public JCheckBox jCheckBox_Qual_Clear2 = new JCheckBox();
	public JCheckBox jCheckBox_Qual_Clear3 = new JCheckBox();

	private JPanel jPanel_Adequada = null;
	private JLabel jLabel_Adequada = null;
	private JCheckBox jCheckBox_Adequada = null;
	public JCheckBox jCheckBox_Clear = new JCheckBox();

	private JPanel jPanel_Formacao = null;
	private JLabel jLabel_Formacao = null;
	private JLabel jLabel_Basica = null;
	private JLabel jLabel_Especif = null;
	private JLabel jLabel_Gestao = null;
	private JLabel jLabel_Pratica = null;
	private JLabel jLabel_Box1 = null;
	private JLabel jLabel_Box2 = null;
	private JLabel jLabel_Box3 = null;
	private JLabel jLabel_Box4 = null;
	private JLabel jLabel_BoxC = null;
	private JCheckBox jCheckBox_Basica = null;
	private JCheckBox jCheckBox_Especif = null;
	private JCheckBox jCheckBox_Gestao = null;
	private JCheckBox jCheckBox_Pratica = null;

	/**
	 * Never assigned in this class. enable_SocJovem dereferences it in partner mode, so it must be
	 * set before any table selection event arrives.
	 */
	public CBTabela_SocJovem CBData_SocJovem = null;
	/**
	 * True shows the individual-producer panel and hides the partners table. It also picks which
	 * model validar_pg checks.
	 */
	public boolean individual = false;
	/**
	 * Filled in initialize by splitting the qualification title on "|". [0] is the plain title,
	 * and [1] is the template whose "§1" is replaced by a partner name.
	 */
	private String[] qualif = null;

	/**
	 * my_width stays fixed. my_height is recomputed by refresh and returned by getPreferredSize.
	 */
	private int my_height=470, my_width=670;

	public Frame_SocJovem() {
		initialize();
		}
		
	/**
	 * Sets the mode, then re-derives the title and box enabling before relaying out. refresh reads
	 * individual to decide panel visibility.
	 */
	public void set_individual(boolean val) {
		individual = val;
		enable_SocJovem();
		refresh();
		}
		
	/**
	 * Computes b, the enabled state for all nine qualification boxes. In individual mode they stay
	 * enabled under the plain title. In partner mode they are enabled only while a valid,
	 * non-empty row is selected.
	 */
	public void enable_SocJovem() {
		boolean b = true;
		if (individual)
			jLabel_Qualific.setText(qualif[0]);
		else {
			int sr = jTable_Socios.getSelectedRow();
			// Guards against no selection (-1), a stale index past the row count, and blank rows.
			// For all three, the page falls back to the plain title and on_change(-1) with the
			// boxes disabled.
			if (sr != -1  &&  sr<jTable_Socios.getRowCount()  &&  !CBData_SocJovem.isRowEmpty(sr)) {
				// Reads the name through CBData.SocJovem, while the row change is reported to the
				// CBData_SocJovem field.
				String nome = CBData.SocJovem.getColValue("nome",sr).trim();
				// Example: with the template "Qualificação de §1" and a blank name, the title
				// becomes "Qualificação de Sócio Gerente". A non-blank trimmed name takes its
				// place.
				jLabel_Qualific.setText(qualif[1].replaceFirst("§1",nome.length()>0 ? nome : "Sócio Gerente"));
				CBData_SocJovem.on_change(sr);
				}
			else {
				jLabel_Qualific.setText(qualif[0]);
				CBData_SocJovem.on_change(-1);
				b = false;
				}
				
			}
		for (int i=0;i<9;i++)
			jCheckBox_Qual[i].setEnabled(b);
		}
		
	/**
	 * true shows only the aptitude panel and false only the mandatory-training panel. The two are
	 * never visible together.
	 */
	public void set_plano(boolean adequada) {
		jPanel_Formacao.setVisible(!adequada);
		jPanel_Adequada.setVisible(adequada);
		refresh();
		}
		
	/**
	 * Visibility is set before any location is computed, because each step reads isVisible. Every
	 * panel sits 10 px below the previous visible one, and a hidden panel adds no height.
	 */
	private void refresh() {
		jPanel_Singular.setVisible(individual);
	    jPanel_Socios.setVisible(!individual);
	    // Trace for partner mode with the training panel: Singular is hidden at y 50, so Socios
	    // goes to 50. Qualific goes to 50+220+10=280. Adequada (hidden) and Formacao both go to
	    // 610. my_height is then 610+170+10+20=810. In individual mode the same chain gives 660.
	    jPanel_Socios.setLocation(15,jPanel_Singular.getY() + (jPanel_Singular.isVisible() ? jPanel_Singular.getHeight()+10 : 0));
	    jPanel_Qualific.setLocation(15,jPanel_Socios.getY() + (jPanel_Socios.isVisible() ? jPanel_Socios.getHeight()+10 : 0));
	    jPanel_Adequada.setLocation(15,jPanel_Qualific.getY() + (jPanel_Qualific.isVisible() ? jPanel_Qualific.getHeight()+10 : 0));
	    jPanel_Formacao.setLocation(15,jPanel_Adequada.getY() + (jPanel_Adequada.isVisible() ? jPanel_Adequada.getHeight()+10 : 0));
	    my_height = jPanel_Formacao.getY() + (jPanel_Formacao.isVisible() ? jPanel_Formacao.getHeight()+10 : 0) + 20;
		// Asks the parent to lay out again so that the new getPreferredSize height takes effect.
		revalidate();
		}
		
	@Override 
	public Dimension getPreferredSize() {
	    // Reports the stacked height from refresh instead of the fixed 710 given to setSize, so an
	    // enclosing container sizes this page to the visible panels.
	    return new Dimension(my_width,my_height);
	    }
		
	/**
	 * getJContentPane must run before the split, because jLabel_Qualific is only created inside
	 * getJPanel_Qualific. The closing set_plano(false) runs the first refresh with the training
	 * panel shown.
	 */
	private void initialize() {
		this.setSize(670, 710);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		getContentPane().setLayout(null);
		setDebugGraphicsOptions(javax.swing.DebugGraphics.NONE_OPTION);
		setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE,Integer.MAX_VALUE));
		// The split pattern is escaped because "|" alone is a regex alternation, and split takes a
		// regex.
		qualif = jLabel_Qualific.getText().split("\\|");
		// titulo and jLabel_PAG are inherited. The page heading text is copied into titulo here.
		titulo = jLabel_PAG.getText();
		set_plano(false);
		}
		
	/**
	 * Builds the panels once. Their initial bounds are overwritten by refresh, except for the x of
	 * 15.
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jLabel_PAG = new JLabel();
			jLabel_PAG.setBounds(15, 10, 640, 30);
			jLabel_PAG.setText("   CARACTERIZAÇÃO DO PROMOTOR");
			jLabel_PAG.setFont(fmeFrame.letra_titulo);
			jLabel_PAG.setBorder(fmeFrame.bordo_gravado);
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(fmeFrame.bordo_vazio);
			jContentPane.add(jLabel_PAG, null);
			jContentPane.add(getJPanel_Singular(), null);
			jContentPane.add(getJPanel_Socios(), null);
			jContentPane.add(getJPanel_Qualific(), null);
			jContentPane.add(getJPanel_Adequada(), null);
			jContentPane.add(getJPanel_Formacao(), null);
			}
		return jContentPane;
		}
	/**
	 * This method initializes jPanel
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel_Socios() {
		if (jPanel_Socios == null) {
			jLabel_Socios = new JLabel();
			jLabel_Socios.setBounds(12, 10, 495, 18);
			jLabel_Socios.setText("Sócios Gerentes");
			jLabel_Socios.setFont(fmeFrame.letra_titulo);
			// jPanel_Socios is assigned before getJScrollPane_Socios runs, so the table built
			// inside receives this panel and not null.
			jPanel_Socios = new JPanel();
			jPanel_Socios.setLayout(null);
			jPanel_Socios.setBounds(15, 130, 640, 220);
			jPanel_Socios.setBorder(fmeFrame.bordo_gravado);
			jPanel_Socios.add(jLabel_Socios, null);
			jPanel_Socios.add(getJScrollPane_Socios(), null);
			}
		return jPanel_Socios;
		}
	/**
	 * This method initializes jScrollPane
	 * @return javax.swing.JScrollPane
	 */
	public JScrollPane getJScrollPane_Socios() {
		if (jScrollPane_Socios == null) {
			jScrollPane_Socios = new JScrollPane();
			jScrollPane_Socios.setBounds(14, 36, 610, 170);
			jScrollPane_Socios.setViewportView(getJTable_Socios());
			jScrollPane_Socios.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
			jScrollPane_Socios.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_Socios.setBorder(fmeFrame.bordo_gravado);
			}
		return jScrollPane_Socios;
		}
	/**
	 * This method initializes jTable
	 * @return javax.swing.JTable
	 */
	public JTable_Tip getJTable_Socios() {
		if (jTable_Socios == null) {
			jTable_Socios = new JTable_Tip(40,JTable_Tip.MINIMAL_BUTTONS,jPanel_Socios);
			jTable_Socios.setRowHeight(18);
			// Each completed selection change recomputes the qualification title and box enabling
			// for the newly selected partner.
			jTable_Socios.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
				@Override
				public void valueChanged(ListSelectionEvent e) {
				    // Skips the intermediate events fired while a selection is still being
				    // dragged, so enable_SocJovem runs once per settled selection.
				    if (!e.getValueIsAdjusting())
						enable_SocJovem();
				   	}
				});
			}
		return jTable_Socios;
		}

	/**
	 * The bordered labels form a table. The FQual bands are the four row groups in the left
	 * column, MQual the middle column, and DQual the detail cells. Neighbouring cells overlap by
	 * one pixel, for example 36+31=67 against 66, so their borders coincide. The checkboxes sit at
	 * x 585 inside the detail cells.
	 */
	private JPanel getJPanel_Qualific() {
		if (jPanel_Qualific == null) {
			jLabel_Qualific = new JLabel();
			// Two titles separated by "|". initialize splits them into qualif, and enable_SocJovem
			// then replaces this text.
			jLabel_Qualific.setText("Qualificação|Qualificação de §1");
			jLabel_Qualific.setBounds(12, 10, 614, 18);
			jLabel_Qualific.setFont(fmeFrame.letra_titulo);
			jLabel_DQual1 = new JLabel();
			jLabel_DQual1.setBounds(410, 36, 164, 31);
			jLabel_DQual1.setBorder(fmeFrame.bordo_cinzento);
			jLabel_DQual2 = new JLabel();
			jLabel_DQual2.setBounds(410, 66, 164, 31);
			jLabel_DQual2.setBorder(fmeFrame.bordo_cinzento);
			jLabel_DQual3 = new JLabel();
			jLabel_DQual3.setBounds(410, 96, 216, 31);
			jLabel_DQual3.setBorder(fmeFrame.bordo_cinzento);
			jLabel_DQual4 = new JLabel();
			jLabel_DQual4.setBounds(410, 126, 216, 31);
			jLabel_DQual4.setBorder(fmeFrame.bordo_cinzento);
			jLabel_DQual5 = new JLabel();
			jLabel_DQual5.setBounds(200, 156, 374, 31);
			jLabel_DQual5.setBorder(fmeFrame.bordo_cinzento);
			jLabel_DQual6 = new JLabel();
			jLabel_DQual6.setBounds(200, 186, 374, 31);
			jLabel_DQual6.setBorder(fmeFrame.bordo_cinzento);
			jLabel_DQual7 = new JLabel();
			jLabel_DQual7.setBounds(200, 216, 374, 31);
			jLabel_DQual7.setBorder(fmeFrame.bordo_cinzento);
			jLabel_DQual8 = new JLabel();
			jLabel_DQual8.setBounds(200, 246, 374, 31);
			jLabel_DQual8.setBorder(fmeFrame.bordo_cinzento);
			jLabel_DQual9 = new JLabel();
			jLabel_DQual9.setBounds(200, 276, 374, 31);
			jLabel_DQual9.setBorder(fmeFrame.bordo_cinzento);
			jLabel_MQual1 = new JLabel();
			jLabel_MQual1.setBounds(200, 36, 426, 61);
			jLabel_MQual1.setBorder(fmeFrame.bordo_cinzento);
			jLabel_MQual2 = new JLabel();
			jLabel_MQual2.setBounds(200, 96, 374, 61);
			jLabel_MQual2.setBorder(fmeFrame.bordo_cinzento);
			jLabel_MQual3 = new JLabel();
			jLabel_MQual3.setBounds(200, 156, 426, 31);
			jLabel_MQual3.setBorder(fmeFrame.bordo_cinzento);
			jLabel_FQual1 = new JLabel();
			jLabel_FQual1.setBounds(12, 36, 614, 121);
			jLabel_FQual1.setBorder(fmeFrame.bordo_simples);
			jLabel_FQual2 = new JLabel();
			jLabel_FQual2.setBounds(12, 156, 614, 31);
			jLabel_FQual2.setBorder(fmeFrame.bordo_simples);
			jLabel_FQual3 = new JLabel();
			jLabel_FQual3.setBounds(12, 186, 614, 61);
			jLabel_FQual3.setBorder(fmeFrame.bordo_simples);
			jLabel_FQual4 = new JLabel();
			jLabel_FQual4.setBounds(12, 246, 614, 61);
			jLabel_FQual4.setBorder(fmeFrame.bordo_simples);
			jLabel_FText1 = new JLabel();
			jLabel_FText1.setBounds(20, 44, 173, 105);
			jLabel_FText1.setText("Escolaridade");
			jLabel_FText1.setFont(fmeFrame.letra);
			jLabel_FText2 = new JLabel();
			jLabel_FText2.setBounds(20, 164, 173, 15);
			jLabel_FText2.setText("Empresário Agrícola");
			jLabel_FText2.setFont(fmeFrame.letra);
			jLabel_FText3 = new JLabel();
			jLabel_FText3.setBounds(20, 194, 173, 45);
			jLabel_FText3.setText("Experiência agrícola");
			jLabel_FText3.setFont(fmeFrame.letra);
			jLabel_FText4 = new JLabel();
			jLabel_FText4.setBounds(20, 254, 173, 45);
			jLabel_FText4.setText("<html>Experiência na área de instalação</html>");
			jLabel_FText4.setFont(fmeFrame.letra);
			jLabel_MText1 = new JLabel();
			jLabel_MText1.setBounds(208, 44, 195, 45);
			jLabel_MText1.setText("9º - 12º ano");
			jLabel_MText1.setFont(fmeFrame.letra);
			jLabel_MText2 = new JLabel();
			jLabel_MText2.setBounds(208, 104, 195, 45);
			jLabel_MText2.setText("<html>Bacharelato, Licenciatura, Mestrado, Doutoramento, Curso de especialização tecnológica, Técnico de nível 3, 4 e 5</html>");
			jLabel_MText2.setFont(fmeFrame.letra);
			jLabel_DText1 = new JLabel();
			jLabel_DText1.setBounds(418, 44, 148, 15);
			jLabel_DText1.setText("Agrícola");
			jLabel_DText1.setFont(fmeFrame.letra);
			jLabel_DText2 = new JLabel();
			jLabel_DText2.setBounds(418, 74, 148, 15);
			jLabel_DText2.setText("Não agrícola");
			jLabel_DText2.setFont(fmeFrame.letra);
			jLabel_DText3 = new JLabel();
			jLabel_DText3.setBounds(418, 104, 148, 15);
			jLabel_DText3.setText("Agrícola");
			jLabel_DText3.setFont(fmeFrame.letra);
			jLabel_DText4 = new JLabel();
			jLabel_DText4.setBounds(418, 134, 148, 15);
			jLabel_DText4.setText("Não agrícola");
			jLabel_DText4.setFont(fmeFrame.letra);
			jLabel_DText5 = new JLabel();
			jLabel_DText5.setBounds(208, 164, 358, 15);
			jLabel_DText5.setText("Curso de Empresário Agrícola homologado pelo MADRP");
			jLabel_DText5.setFont(fmeFrame.letra);
			jLabel_DText6 = new JLabel();
			jLabel_DText6.setBounds(208, 194, 358, 15);
			jLabel_DText6.setText("Maior ou igual a 3 anos");
			jLabel_DText6.setFont(fmeFrame.letra);
			jLabel_DText7 = new JLabel();
			jLabel_DText7.setBounds(208, 224, 358, 15);
			jLabel_DText7.setText("Menor que 3 anos");
			jLabel_DText7.setFont(fmeFrame.letra);
			jLabel_DText8 = new JLabel();
			jLabel_DText8.setBounds(208, 254, 358, 15);
			jLabel_DText8.setText("Maior ou igual a 3 anos");
			jLabel_DText8.setFont(fmeFrame.letra);
			jLabel_DText9 = new JLabel();
			jLabel_DText9.setBounds(208, 284, 358, 15);
			jLabel_DText9.setText("Menor que 3 anos");
			jLabel_DText9.setFont(fmeFrame.letra);
			jPanel_Qualific = new JPanel();
			jPanel_Qualific.setLayout(null);
			jPanel_Qualific.setBounds(15, 360, 640, 320);
			jPanel_Qualific.setBorder(fmeFrame.bordo_gravado);
			jPanel_Qualific.add(jLabel_Qualific, null);
			jPanel_Qualific.add(jLabel_FQual1, null);
			jPanel_Qualific.add(jLabel_FQual2, null);
			jPanel_Qualific.add(jLabel_FQual3, null);
			jPanel_Qualific.add(jLabel_FQual4, null);
			jPanel_Qualific.add(jLabel_MQual1, null);
			jPanel_Qualific.add(jLabel_MQual2, null);
			jPanel_Qualific.add(jLabel_MQual3, null);
			jPanel_Qualific.add(jLabel_DQual1, null);
			jPanel_Qualific.add(jLabel_DQual2, null);
			jPanel_Qualific.add(jLabel_DQual3, null);
			jPanel_Qualific.add(jLabel_DQual4, null);
			jPanel_Qualific.add(jLabel_DQual5, null);
			jPanel_Qualific.add(jLabel_DQual6, null);
			jPanel_Qualific.add(jLabel_DQual7, null);
			jPanel_Qualific.add(jLabel_DQual8, null);
			jPanel_Qualific.add(jLabel_DQual9, null);
			jPanel_Qualific.add(jLabel_FText1, null);
			jPanel_Qualific.add(jLabel_FText2, null);
			jPanel_Qualific.add(jLabel_FText3, null);
			jPanel_Qualific.add(jLabel_FText4, null);
			jPanel_Qualific.add(jLabel_MText1, null);
			jPanel_Qualific.add(jLabel_MText2, null);
			jPanel_Qualific.add(jLabel_DText1, null);
			jPanel_Qualific.add(jLabel_DText2, null);
			jPanel_Qualific.add(jLabel_DText3, null);
			jPanel_Qualific.add(jLabel_DText4, null);
			jPanel_Qualific.add(jLabel_DText5, null);
			jPanel_Qualific.add(jLabel_DText6, null);
			jPanel_Qualific.add(jLabel_DText7, null);
			jPanel_Qualific.add(jLabel_DText8, null);
			jPanel_Qualific.add(jLabel_DText9, null);
			jPanel_Qualific.add(getJCheckBox_Qual1(), null);
			jPanel_Qualific.add(getJCheckBox_Qual2(), null);
			// Each button group is built only after the boxes it holds have been created, because
			// it reads the jCheckBox_Qual entries at that moment.
			getJButtonGroup_Qual1();
			jPanel_Qualific.add(getJCheckBox_Qual3(), null);
			jPanel_Qualific.add(getJCheckBox_Qual4(), null);
			jPanel_Qualific.add(getJCheckBox_Qual5(), null);
			jPanel_Qualific.add(getJCheckBox_Qual6(), null);
			jPanel_Qualific.add(getJCheckBox_Qual7(), null);
			getJButtonGroup_Qual2();
			jPanel_Qualific.add(getJCheckBox_Qual8(), null);
			jPanel_Qualific.add(getJCheckBox_Qual9(), null);
			getJButtonGroup_Qual3();
			}
		return jPanel_Qualific;
		}

	/**
	 * Creates a qualification box at the given top in the right-hand column. Every box fires the
	 * same handler, which does not say which box changed.
	 */
	private JCheckBox new_JCheck_Qual(int top) {
		JCheckBox jc = new JCheckBox();
		jc.setBounds(585, top, 29, 29);
		jc.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		jc.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) { 
				// Called on every click, including the click that deselects a box in one of the
				// groups.
				CBData.QualJovem.on_change();
			    }
			});
		return jc;
		}

	public JCheckBox getJCheckBox_Qual1() {
		if (jCheckBox_Qual[0] == null)
			jCheckBox_Qual[0] = new_JCheck_Qual(37);
		return jCheckBox_Qual[0];
		}

	public JCheckBox getJCheckBox_Qual2() {
		if (jCheckBox_Qual[1] == null)
			jCheckBox_Qual[1] = new_JCheck_Qual(67);
		return jCheckBox_Qual[1];
		}

	/**
	 * Groups the two boxes on rows 1 and 2 with a hidden clear box, so at most one of the pair is
	 * selected.
	 */
	private ButtonGroup getJButtonGroup_Qual1() {
		if (jButtonGroup_Qual1 == null) {
			jButtonGroup_Qual1 = new ButtonGroup();
			jButtonGroup_Qual1.add(jCheckBox_Qual[0]);
			jButtonGroup_Qual1.add(jCheckBox_Qual[1]);
			jButtonGroup_Qual1.add(jCheckBox_Qual_Clear1);
			}
		return jButtonGroup_Qual1;
		}

	public JCheckBox getJCheckBox_Qual3() {
		if (jCheckBox_Qual[2] == null)
			jCheckBox_Qual[2] = new_JCheck_Qual(97);
		return jCheckBox_Qual[2];
		}

	public JCheckBox getJCheckBox_Qual4() {
		if (jCheckBox_Qual[3] == null)
			jCheckBox_Qual[3] = new_JCheck_Qual(127);
		return jCheckBox_Qual[3];
		}

	public JCheckBox getJCheckBox_Qual5() {
		if (jCheckBox_Qual[4] == null)
			jCheckBox_Qual[4] = new_JCheck_Qual(157);
		return jCheckBox_Qual[4];
		}

	public JCheckBox getJCheckBox_Qual6() {
		if (jCheckBox_Qual[5] == null)
			jCheckBox_Qual[5] = new_JCheck_Qual(187);
		return jCheckBox_Qual[5];
		}

	public JCheckBox getJCheckBox_Qual7() {
		if (jCheckBox_Qual[6] == null)
			jCheckBox_Qual[6] = new_JCheck_Qual(217);
		return jCheckBox_Qual[6];
		}

	/**
	 * Groups rows 6 and 7 (jCheckBox_Qual[5] and [6]) with their hidden clear box.
	 */
	private ButtonGroup getJButtonGroup_Qual2() {
		if (jButtonGroup_Qual2 == null) {
			jButtonGroup_Qual2 = new ButtonGroup();
			jButtonGroup_Qual2.add(jCheckBox_Qual[5]);
			jButtonGroup_Qual2.add(jCheckBox_Qual[6]);
			jButtonGroup_Qual2.add(jCheckBox_Qual_Clear2);
			}
		return jButtonGroup_Qual2;
		}

	public JCheckBox getJCheckBox_Qual8() {
		if (jCheckBox_Qual[7] == null)
			jCheckBox_Qual[7] = new_JCheck_Qual(247);
		return jCheckBox_Qual[7];
		}

	public JCheckBox getJCheckBox_Qual9() {
		if (jCheckBox_Qual[8] == null)
			jCheckBox_Qual[8] = new_JCheck_Qual(277);
		return jCheckBox_Qual[8];
		}

	/**
	 * Groups rows 8 and 9 (jCheckBox_Qual[7] and [8]) with their hidden clear box.
	 */
	private ButtonGroup getJButtonGroup_Qual3() {
		if (jButtonGroup_Qual3 == null) {
			jButtonGroup_Qual3 = new ButtonGroup();
			jButtonGroup_Qual3.add(jCheckBox_Qual[7]);
			jButtonGroup_Qual3.add(jCheckBox_Qual[8]);
			jButtonGroup_Qual3.add(jCheckBox_Qual_Clear3);
			}
		return jButtonGroup_Qual3;
		}

	private JPanel getJPanel_Singular() {
		if (jPanel_Singular == null) {
			jLabel_Singular = new JLabel();
			jLabel_Singular.setBounds(12, 10, 614, 18);
			jLabel_Singular.setText("Produtor Individual");
			jLabel_Singular.setFont(fmeFrame.letra_titulo);
			jLabel_Genero = new JLabel();
			jLabel_Genero.setBounds(20, 36, 50, 18);
			jLabel_Genero.setText("Género:");
			jLabel_Genero.setFont(fmeFrame.letra);
			jLabel_Nasceu = new JLabel();
			jLabel_Nasceu.setBounds(330, 36, 180, 18);
			jLabel_Nasceu.setText("<html>Data de Nascimento (aaaa-mm-dd)</html>");
			jLabel_Nasceu.setFont(fmeFrame.letra);
			jPanel_Singular = new JPanel();
			jPanel_Singular.setLayout(null);
			jPanel_Singular.setBounds(15, 50, 640, 70);
			jPanel_Singular.setBorder(fmeFrame.bordo_gravado);
			jPanel_Singular.add(jLabel_Singular, null);
			jPanel_Singular.add(jLabel_Genero, null);
			jPanel_Singular.add(getJCheckBox_Sexo_M(), null);
			jPanel_Singular.add(getJCheckBox_Sexo_F(), null);
			// Called after both gender boxes exist, so the group gets the real components.
			getJButtonGroup_Sexo();
			jPanel_Singular.add(jLabel_Nasceu, null);
			jPanel_Singular.add(getJTextField_Nasceu(), null);
			}
		return jPanel_Singular;
		}

	public JCheckBox getJCheckBox_Sexo_M() {
		if (jCheckBox_Sexo_M == null) {
			jCheckBox_Sexo_M = new JCheckBox();
			jCheckBox_Sexo_M.setBounds(70, 36, 75, 18);
			jCheckBox_Sexo_M.setText("Masculino");
			jCheckBox_Sexo_M.setFont(fmeFrame.letra);
			}
		return jCheckBox_Sexo_M;
		}

	public JCheckBox getJCheckBox_Sexo_F() {
		if (jCheckBox_Sexo_F == null) {
			jCheckBox_Sexo_F = new JCheckBox();
			jCheckBox_Sexo_F.setBounds(146, 36, 75, 18);
			jCheckBox_Sexo_F.setText("Feminino");
			jCheckBox_Sexo_F.setFont(fmeFrame.letra);
			}
		return jCheckBox_Sexo_F;
		}

	/**
	 * Masculino and Feminino are mutually exclusive. The hidden clear box lets both be deselected
	 * by selecting it.
	 */
	private ButtonGroup getJButtonGroup_Sexo() {
		if (jButtonGroup_Sexo == null) {
			jButtonGroup_Sexo = new ButtonGroup();
			jButtonGroup_Sexo.add(jCheckBox_Sexo_M);
			jButtonGroup_Sexo.add(jCheckBox_Sexo_F);
			jButtonGroup_Sexo.add(jCheckBox_Sexo_Clear);
			}
		return jButtonGroup_Sexo;
		}

	/**
	 * No formatter is installed here. The expected date pattern appears only in the neighbouring
	 * label text.
	 */
	public JFormattedTextField getJTextField_Nasceu() {
		if (jTextField_Nasceu == null) {
			jTextField_Nasceu = new JFormattedTextField();
			jTextField_Nasceu.setBounds(510, 36, 66, 18);
			jTextField_Nasceu.setBorder(fmeFrame.bordo_simples);
			jTextField_Nasceu.setFont(fmeFrame.letra);
			}
		return jTextField_Nasceu;
		}

	private JPanel getJPanel_Adequada() {
		if (jPanel_Adequada == null) {
			jLabel_Adequada = new JLabel();
			jLabel_Adequada.setText("Aptidão e competência adequada");
			jLabel_Adequada.setBounds(12, 10, 220, 18);
			jLabel_Adequada.setFont(fmeFrame.letra_titulo);
			jPanel_Adequada = new JPanel();
			jPanel_Adequada.setLayout(null);
			jPanel_Adequada.setBounds(15, 690, 640, 40);
			jPanel_Adequada.setBorder(fmeFrame.bordo_gravado);
			jPanel_Adequada.add(jLabel_Adequada);
			jPanel_Adequada.add(getJCheckBox_Adequada(), null);
			}
		return jPanel_Adequada;
		}

	/**
	 * Created disabled, so the user cannot toggle it on this page. Its state can only change
	 * through code.
	 */
	public JCheckBox getJCheckBox_Adequada() {
		if (jCheckBox_Adequada == null) {
			jCheckBox_Adequada = new JCheckBox();
			jCheckBox_Adequada.setBounds(232, 10, 47, 18);
			jCheckBox_Adequada.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			jCheckBox_Adequada.setEnabled(false);
			}
		return jCheckBox_Adequada;
		}

	/**
	 * A four-row table with a 49 px column on the right (jLabel_BoxC) that holds one disabled
	 * checkbox per row.
	 */
	private JPanel getJPanel_Formacao() {
		if (jPanel_Formacao == null) {
			jLabel_Formacao = new JLabel();
			jLabel_Formacao.setText("Formação obrigatória de acordo com o Anexo 1 da Portaria n.º 357-A/2008");
			jLabel_Formacao.setBounds(12, 10, 616, 18);
			jLabel_Formacao.setFont(fmeFrame.letra_titulo);
			jLabel_Box1 = new JLabel();
			jLabel_Box1.setBounds(12, 36, 377, 31);
			jLabel_Box1.setBorder(fmeFrame.bordo_simples);
			jLabel_Box2 = new JLabel();
			jLabel_Box2.setBounds(12, 66, 377, 31);
			jLabel_Box2.setBorder(fmeFrame.bordo_simples);
			jLabel_Box3 = new JLabel();
			jLabel_Box3.setBounds(12, 96, 377, 31);
			jLabel_Box3.setBorder(fmeFrame.bordo_simples);
			jLabel_Box4 = new JLabel();
			jLabel_Box4.setBounds(12, 126, 377, 31);
			jLabel_Box4.setBorder(fmeFrame.bordo_simples);
			jLabel_BoxC = new JLabel();
			jLabel_BoxC.setBounds(340, 36, 49, 121);
			jLabel_BoxC.setBorder(fmeFrame.bordo_simples);
			jLabel_Basica = new JLabel();
			jLabel_Basica.setText("Formação Básica de Agricultura");
			jLabel_Basica.setBounds(20, 44, 313, 15);
			jLabel_Basica.setFont(fmeFrame.letra);
			jLabel_Especif = new JLabel();
			jLabel_Especif.setText("Formação Específica para a Orientação Produtiva da Instalação");
			jLabel_Especif.setBounds(20, 74, 313, 15);
			jLabel_Especif.setFont(fmeFrame.letra);
			jLabel_Gestao = new JLabel();
			jLabel_Gestao.setText("Formação de Gestão da Empresa Agrícola");
			jLabel_Gestao.setBounds(20, 104, 313, 15);
			jLabel_Gestao.setFont(fmeFrame.letra);
			jLabel_Pratica = new JLabel();
			jLabel_Pratica.setText("Componente Prática");
			jLabel_Pratica.setBounds(20, 134, 313, 15);
			jLabel_Pratica.setFont(fmeFrame.letra);
			jPanel_Formacao = new JPanel();
			jPanel_Formacao.setLayout(null);
			jPanel_Formacao.setBounds(15, 740, 640, 170);
			jPanel_Formacao.setBorder(fmeFrame.bordo_gravado);
			jPanel_Formacao.add(jLabel_Formacao);
			jPanel_Formacao.add(jLabel_Box1);
			jPanel_Formacao.add(jLabel_Box2);
			jPanel_Formacao.add(jLabel_Box3);
			jPanel_Formacao.add(jLabel_Box4);
			jPanel_Formacao.add(jLabel_BoxC);
			jPanel_Formacao.add(jLabel_Basica);
			jPanel_Formacao.add(jLabel_Especif);
			jPanel_Formacao.add(jLabel_Gestao);
			jPanel_Formacao.add(jLabel_Pratica);
			jPanel_Formacao.add(getJCheckBox_Basica(), null);
			jPanel_Formacao.add(getJCheckBox_Especif(), null);
			jPanel_Formacao.add(getJCheckBox_Gestao(), null);
			jPanel_Formacao.add(getJCheckBox_Pratica(), null);
			}
		return jPanel_Formacao;
		}

	/**
	 * Training boxes are created disabled, like the aptitude box, and have no listener attached.
	 */
	private JCheckBox new_JCheck_Form(int top) {
		JCheckBox jc = new JCheckBox();
		jc.setBounds(341, top, 47, 29);
		jc.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		jc.setEnabled(false);
		return jc;
		}

	public JCheckBox getJCheckBox_Basica() {
		if (jCheckBox_Basica == null)
			jCheckBox_Basica = new_JCheck_Form(37);
		return jCheckBox_Basica;
		}

	public JCheckBox getJCheckBox_Especif() {
		if (jCheckBox_Especif == null)
			jCheckBox_Especif = new_JCheck_Form(67);
		return jCheckBox_Especif;
		}

	public JCheckBox getJCheckBox_Gestao() {
		if (jCheckBox_Gestao == null)
			jCheckBox_Gestao = new_JCheck_Form(97);
		return jCheckBox_Gestao;
		}

	public JCheckBox getJCheckBox_Pratica() {
		if (jCheckBox_Pratica == null)
			jCheckBox_Pratica = new_JCheck_Form(127);
		return jCheckBox_Pratica;
		}

	/** Pagina_Base **/
	@Override
	public void print_page() {
		// The caption is read before printing starts and is used for both the header title and the
		// footer page text.
		String caption = fmeFrame.Paginas.getCaption();
		// A fresh print handler is created on each print. start() is called before the layout
		// fields are set, and print_page last, after all of them.
		print_handler = new CHPrint(this);
		print_handler.start();
		// Width by which the table is wider than its scroll pane, floored at 0. Example: a table
		// 800 px wide in the 610 px pane gives 190, so w=640+190=830, and the page is scaled to
		// (int)(1.05*830)=871.
		print_handler.dx_expand = Math.max(0,jTable_Socios.getWidth() - jScrollPane_Socios.getWidth());
		int w = jPanel_Socios.getWidth() + print_handler.dx_expand;
		print_handler.scaleToWidth((int) (1.05*w));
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
		// Depends on the print_handler created by print_page, so print_page has to run before the
		// printing system calls this.
		return print_handler.print(g, pf, pageIndex);
		}

	@Override
	public void clear_page() {
		// Only the two data models are cleared. The widgets here are not reset directly.
		CBData.SocJovem.clear();
		CBData.QualJovem.clear();
		}

	@Override
	public CHValid_Grp validar_pg() {
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("SocJovem"));
		if (individual) {
			grp.add_grp(CBData.QualJovem.validar_1(null,jLabel_Singular.getText()));
			grp.add_grp(CBData.QualJovem.validar_2(null,jLabel_Qualific.getText()));
			}
		else
			grp.add_grp(CBData.SocJovem.validar(null,jLabel_Socios.getText()));
		return grp;
		}

}
