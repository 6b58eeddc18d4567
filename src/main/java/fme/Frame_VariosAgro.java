/*
 * Lays out a fixed-size Swing form page whose five bordered panels sit one under another at
 * absolute positions: farmer data, a separate person responsible, professional qualification,
 * organised accounting and a sales-destination table. Lazy getters create each control once,
 * getJContentPane assembles them, and initialize then splits the first panel's caption and calls
 * refresh. refresh restacks the panels and recomputes the height that getPreferredSize reports; it
 * runs when the "Sim" box toggles the responsible's detail block, when setComAgroSize resizes the
 * table and when set_individual switches the caption. Printing goes through CHPrint, while
 * clearing and validation go to the CBData.Agricultor and CBData.ComAgro records.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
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

public class Frame_VariosAgro extends DefaultFrame implements Pagina_Base {
	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;

	private JPanel jPanel_Agricultor = null;
	private JLabel jLabel_Agricultor = null;
	private JLabel jLabel_Genero = null;
	private JCheckBox jCheckBox_Sexo_M = null;
	private JCheckBox jCheckBox_Sexo_F = null;
	/**
	 * Joins the Sexo button group but is never added to a panel, so selecting it leaves both
	 * visible choices unselected; the other public *_Clear boxes below play the same role for
	 * their own groups.
	 */
	public JCheckBox jCheckBox_Sexo_Clear = new JCheckBox();
	private ButtonGroup jButtonGroup_Sexo = null;
	private JLabel jLabel_Nasceu = null;
	private JFormattedTextField jTextField_Nasceu = null;
	private JLabel jLabel_Rend = null;
	private JCheckBox jCheckBox_Rend_Mais = null;
	private JCheckBox jCheckBox_Rend_Menos = null;
	public JCheckBox jCheckBox_Rend_Clear = new JCheckBox();
	private ButtonGroup jButtonGroup_Rend = null;
	private JLabel jLabel_Tempo = null;
	private JLabel jLabel_TempAntes = null;
	private JTextField jTextField_TempAntes = null;
	private JLabel jLabel_TempDepois = null;
	private JTextField jTextField_TempDepois = null;

	private JPanel jPanel_Responsavel = null;
	private JLabel jLabel_Responsavel = null;
	private JPanel jPanel_DifereSN = null;
	private JLabel jLabel_DifereSN = null;
	private JCheckBox jCheckBox_Difere_Sim = null;
	private JCheckBox jCheckBox_Difere_Nao = null;
	public JCheckBox jCheckBox_Difere_Clear = new JCheckBox();
	private ButtonGroup jButtonGroup_Difere = null;
	private JPanel jPanel_Difere = null;
	private JLabel jLabel_RespNome = null;
	private JTextField jTextField_RespNome = null;
	private JLabel jLabel_RespFunc = null;
	private JTextField jTextField_RespFunc = null;
	private JLabel jLabel_RespMovel = null;
	private JTextField jTextField_RespMovel = null;
	private JLabel jLabel_RespEMail = null;
	private JTextField jTextField_RespEMail = null;

	private JPanel jPanel_Qualific = null;
	private JLabel jLabel_Qualific = null;
	private JCheckBox jCheckBox_Qual1 = null;
	private JCheckBox jCheckBox_Qual2 = null;
	private JCheckBox jCheckBox_Qual3 = null;
	public JCheckBox jCheckBox_Qual_Clear = new JCheckBox();
	private ButtonGroup jButtonGroup_Qual = null;

	private JPanel jPanel_Contab = null;
	private JLabel jLabel_Contab = null;
	private JCheckBox jCheckBox_Contab_Sim = null;
	private JCheckBox jCheckBox_Contab_Nao = null;
	public JCheckBox jCheckBox_Contab_Clear = new JCheckBox();
	private ButtonGroup jButtonGroup_Contab = null;

	private JPanel jPanel_ComAgro = null;
	private JLabel jLabel_ComAgro = null;
	private JScrollPane jScrollPane_ComAgro = null;
	private JTable_Tip jTable_ComAgro = null;

	/**
	 * Chooses the caption refresh puts on the first panel: true picks agricultor[0], false picks
	 * agricultor[1].
	 */
	public boolean individual = false;
	/**
	 * Filled once by initialize from the label text split at '|', giving two captions; refresh
	 * indexes it, so refresh cannot run before initialize has set it.
	 */
	private String[] agricultor = null;

	/**
	 * Size reported by getPreferredSize; my_height starts at 470 but refresh replaces it with the
	 * bottom of the stacked panels.
	 */
	private int my_height=470, my_width=670;

	public Frame_VariosAgro() {
		initialize();
		}

	/**
	 * refresh applies the new value at once to the caption and the layout.
	 */
	public void set_individual(boolean val) {
		individual = val;
		refresh();
		}

	/**
	 * Must run after initialize, since it reads agricultor and the panels built by
	 * getJContentPane.
	 */
	private void refresh() {
		jLabel_Agricultor.setText(agricultor[individual ? 0 : 1]);
		// The detail block for a different responsible is shown only while "Sim" is selected;
		// choosing "Não" or the hidden clear box hides it.
		jPanel_Difere.setVisible(jCheckBox_Difere_Sim.isSelected());
		// The panel ends 6 pixels below the detail block when it is shown, or 6 below where the
		// block starts when it is hidden: with its y of 66 and height of 56 that gives 128 or 72.
		jPanel_Responsavel.setSize(640, jPanel_Difere.getY() + (jPanel_Difere.isVisible() ? jPanel_Difere.getHeight()+6 : 6));
		// Each panel is placed at next_top of the one above it, so these calls must keep this
		// top-to-bottom order; each one reads the location just set for the previous panel.
		jPanel_Responsavel.setLocation(15, next_top(jPanel_Agricultor));
		jPanel_Qualific.setLocation(15, next_top(jPanel_Responsavel));
		jPanel_Contab.setLocation(15, next_top(jPanel_Qualific));
		jPanel_ComAgro.setLocation(15, next_top(jPanel_Contab));
		// Page height follows the last panel plus a 20-pixel margin, so the preferred size grows
		// or shrinks with the Responsável block and the table.
		my_height = next_top(jPanel_ComAgro) + 20;
		// Revalidates so a container that uses the preferred size lays this page out again.
		revalidate();
		}

	/**
	 * Sizes the sales area to show exactly linhas rows, since both scroll bars are turned off: 46
	 * pixels above the rows, 18 per row (the table's row height) and 3 extra. For linhas = 5 the
	 * scroll pane is 46+90+3 = 139 high, and the panel adds its 36-pixel top offset and a 14-pixel
	 * bottom margin for 189; refresh then restacks the page.
	 */
	public void setComAgroSize(int linhas) {
		jScrollPane_ComAgro.setSize(610, 46+18*linhas+3);
		jPanel_ComAgro.setSize(640, 36+46+18*linhas+3+14);
		refresh();
		}

	@Override
	public Dimension getPreferredSize() {
	    return new Dimension(my_width,my_height);
	    }

	/**
	 * Builds the content pane first, because the next steps read jLabel_Agricultor and jLabel_PAG,
	 * which exist only after getJContentPane has run.
	 */
	private void initialize() {
		// Initial size only; afterwards getPreferredSize reports my_width and my_height.
		this.setSize(670, 760);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		// Absolute positioning: every component here is placed with setBounds or setLocation.
		getContentPane().setLayout(null);
		setDebugGraphicsOptions(javax.swing.DebugGraphics.NONE_OPTION);
		setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE,Integer.MAX_VALUE));
		// The label still holds its raw two-part text at this point; after the split, refresh
		// replaces it with one of the two parts.
		agricultor = jLabel_Agricultor.getText().split("\\|");
		titulo = jLabel_PAG.getText();
		// First layout pass, which hides the detail block (no answer is selected yet) and stacks
		// the panels.
		refresh();
		}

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
			// Panels are added with their initial bounds, and refresh later moves every panel
			// except the first.
			jContentPane.add(getJPanel_Agricultor(), null);
			jContentPane.add(getJPanel_Responsavel(), null);
			jContentPane.add(getJPanel_Qualific(), null);
			jContentPane.add(getJPanel_Contab(), null);
			jContentPane.add(getJPanel_ComAgro(), null);
			}
		return jContentPane;
		}

	/**
	 * Shared factories: every label, check box and text field made here is 18 pixels high and uses
	 * fmeFrame.letra.
	 */
	private JLabel new_JLabel(String text, int x, int y, int w) {
		JLabel jl = new JLabel();
		jl.setBounds(x, y, w, 18);
		jl.setText(text);
		jl.setFont(fmeFrame.letra);
		return jl;
		}

	private JCheckBox new_JCheck(String text, int x, int y, int w) {
		JCheckBox jc = new JCheckBox();
		jc.setBounds(x, y, w, 18);
		jc.setText(text);
		jc.setFont(fmeFrame.letra);
		return jc;
		}

	/**
	 * Takes a field that is already built, so a subclass instance passes through;
	 * getJTextField_Nasceu relies on getting the same object back so it can cast it to
	 * JFormattedTextField.
	 */
	private JTextField new_JText(JTextField jt, int x, int y, int w) {
		jt.setBounds(x, y, w, 18);
		jt.setBorder(fmeFrame.bordo_simples);
		jt.setFont(fmeFrame.letra);
		return jt;
		}

	/**
	 * The boxes in one group become mutually exclusive; each call here also passes the matching
	 * hidden clear box.
	 */
	private ButtonGroup new_Group(JCheckBox[] jc) {
		ButtonGroup bg = new ButtonGroup();
		for (int i=0; i<jc.length; i++)
			bg.add(jc[i]);
		return bg;
		}

	// Agricultor / Responsável
	private JPanel getJPanel_Agricultor() {
		if (jPanel_Agricultor == null) {
			jLabel_Agricultor = new JLabel();
			jLabel_Agricultor.setBounds(12, 10, 614, 18);
			// Two captions separated by '|' that initialize splits; the first is shown when
			// individual is true.
			jLabel_Agricultor.setText("Agricultor|Responsável pela Exploração (Sócio Gerente)");
			jLabel_Agricultor.setFont(fmeFrame.letra_titulo);
			jLabel_Genero = new_JLabel("Género:", 20, 36, 50);
			jLabel_Nasceu = new_JLabel("<html>Data de Nascimento (aaaa-mm-dd)</html>", 330, 36, 180);
			jLabel_Rend = new_JLabel("Rendimento proveniente da exploração agrícola:", 20, 62, 300);
			jLabel_Tempo = new_JLabel("Tempo de trabalho na exploração (dias/ano):", 20, 88, 300);
			jLabel_TempAntes = new_JLabel("Antes", 330, 88, 40);
			jLabel_TempDepois = new_JLabel("Depois", 440, 88, 45);
			jPanel_Agricultor = new JPanel();
			jPanel_Agricultor.setLayout(null);
			jPanel_Agricultor.setBounds(15, 50, 640, 116);
			jPanel_Agricultor.setBorder(fmeFrame.bordo_gravado);
			jPanel_Agricultor.add(jLabel_Agricultor, null);
			jPanel_Agricultor.add(jLabel_Genero, null);
			jPanel_Agricultor.add(getJCheckBox_Sexo_M(), null);
			jPanel_Agricultor.add(getJCheckBox_Sexo_F(), null);
			// The group is made after both visible boxes exist, because it reads the fields the
			// getters have just filled.
			jButtonGroup_Sexo = new_Group(new JCheckBox[] {jCheckBox_Sexo_M, jCheckBox_Sexo_F, jCheckBox_Sexo_Clear});
			jPanel_Agricultor.add(jLabel_Nasceu, null);
			jPanel_Agricultor.add(getJTextField_Nasceu(), null);
			jPanel_Agricultor.add(jLabel_Rend, null);
			jPanel_Agricultor.add(getJCheckBox_Rend_Mais(), null);
			jPanel_Agricultor.add(getJCheckBox_Rend_Menos(), null);
			jButtonGroup_Rend = new_Group(new JCheckBox[] {jCheckBox_Rend_Mais, jCheckBox_Rend_Menos, jCheckBox_Rend_Clear});
			jPanel_Agricultor.add(jLabel_Tempo, null);
			jPanel_Agricultor.add(jLabel_TempAntes, null);
			jPanel_Agricultor.add(getJTextField_TempAntes(), null);
			jPanel_Agricultor.add(jLabel_TempDepois, null);
			jPanel_Agricultor.add(getJTextField_TempDepois(), null);
			}
		return jPanel_Agricultor;
		}

	public JCheckBox getJCheckBox_Sexo_M() {
		if (jCheckBox_Sexo_M == null)
			jCheckBox_Sexo_M = new_JCheck("Masculino", 70, 36, 75);
		return jCheckBox_Sexo_M;
		}

	public JCheckBox getJCheckBox_Sexo_F() {
		if (jCheckBox_Sexo_F == null)
			jCheckBox_Sexo_F = new_JCheck("Feminino", 146, 36, 75);
		return jCheckBox_Sexo_F;
		}

	public JFormattedTextField getJTextField_Nasceu() {
		if (jTextField_Nasceu == null)
			jTextField_Nasceu = (JFormattedTextField)new_JText(new JFormattedTextField(), 510, 36, 66);
		return jTextField_Nasceu;
		}

	public JCheckBox getJCheckBox_Rend_Mais() {
		if (jCheckBox_Rend_Mais == null)
			jCheckBox_Rend_Mais = new_JCheck("50% ou mais", 330, 62, 110);
		return jCheckBox_Rend_Mais;
		}

	public JCheckBox getJCheckBox_Rend_Menos() {
		if (jCheckBox_Rend_Menos == null)
			jCheckBox_Rend_Menos = new_JCheck("Menos de 50%", 440, 62, 110);
		return jCheckBox_Rend_Menos;
		}

	public JTextField getJTextField_TempAntes() {
		if (jTextField_TempAntes == null)
			jTextField_TempAntes = new_JText(new JTextField(), 372, 88, 50);
		return jTextField_TempAntes;
		}

	public JTextField getJTextField_TempDepois() {
		if (jTextField_TempDepois == null)
			jTextField_TempDepois = new_JText(new JTextField(), 487, 88, 50);
		return jTextField_TempDepois;
		}

	// Responsável pela exploração
	private JPanel getJPanel_Responsavel() {
		// The "different responsible" question sits in its own sub-panel at the top; the name,
		// role, mobile and e-mail fields sit in jPanel_Difere below it, whose visibility refresh
		// ties to the "Sim" box.
		if (jPanel_Responsavel == null) {
			jLabel_Responsavel = new JLabel();
			jLabel_Responsavel.setText("Responsável pela Exploração");
			jLabel_Responsavel.setBounds(12, 10, 619, 18);
			jLabel_Responsavel.setFont(fmeFrame.letra_titulo);
			jLabel_DifereSN = new_JLabel("O responsável pela exploração é diferente do indicado acima?", 4, 4, 492);
			jPanel_DifereSN = new JPanel();
			jPanel_DifereSN.setLayout(null);
			jPanel_DifereSN.setBounds(8, 32, 624, 30);
			jPanel_DifereSN.add(jLabel_DifereSN, null);
			jPanel_DifereSN.add(getJCheckBox_Difere_Sim(), null);
			jPanel_DifereSN.add(getJCheckBox_Difere_Nao(), null);
			jButtonGroup_Difere = new_Group(new JCheckBox[] {jCheckBox_Difere_Sim, jCheckBox_Difere_Nao, jCheckBox_Difere_Clear});
			jLabel_RespNome = new_JLabel("Nome", 9, 4, 56);
			jLabel_RespFunc = new_JLabel("Função", 9, 30, 56);
			jLabel_RespMovel = new_JLabel("Telemóvel", 352, 4, 56);
			jLabel_RespEMail = new_JLabel("E-mail", 352, 30, 56);
			jPanel_Difere = new JPanel();
			jPanel_Difere.setLayout(null);
			jPanel_Difere.setBounds(8, 66, 624, 56);
			jPanel_Difere.add(jLabel_RespNome);
			jPanel_Difere.add(getJTextField_RespNome());
			jPanel_Difere.add(jLabel_RespFunc);
			jPanel_Difere.add(getJTextField_RespFunc());
			jPanel_Difere.add(jLabel_RespMovel);
			jPanel_Difere.add(getJTextField_RespMovel());
			jPanel_Difere.add(jLabel_RespEMail);
			jPanel_Difere.add(getJTextField_RespEMail());
			jPanel_Responsavel = new JPanel();
			jPanel_Responsavel.setLayout(null);
			// A height of 128 fits the panel with the detail block shown; refresh recalculates it
			// on its first pass.
			jPanel_Responsavel.setBounds(15, 176, 640, 128);
			jPanel_Responsavel.setBorder(fmeFrame.bordo_gravado);
			jPanel_Responsavel.add(jLabel_Responsavel, null);
			jPanel_Responsavel.add(jPanel_DifereSN, null);
			jPanel_Responsavel.add(jPanel_Difere, null);
			}
		return jPanel_Responsavel;
		}

	public JCheckBox getJCheckBox_Difere_Sim() {
		if (jCheckBox_Difere_Sim == null) {
			jCheckBox_Difere_Sim = new_JCheck("Sim", 502, 4, 60);
			// Fires on both selection and deselection, so choosing "Não" (which deselects "Sim"
			// through the group) also triggers refresh and hides the block.
			jCheckBox_Difere_Sim.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					refresh();
					}
				});
			}
		return jCheckBox_Difere_Sim;
		}

	public JCheckBox getJCheckBox_Difere_Nao() {
		if (jCheckBox_Difere_Nao == null)
			jCheckBox_Difere_Nao = new_JCheck("Não", 562, 4, 60);
		return jCheckBox_Difere_Nao;
		}

	public JTextField getJTextField_RespNome() {
		if (jTextField_RespNome == null)
			jTextField_RespNome = new_JText(new JTextField(), 69, 4, 256);
		return jTextField_RespNome;
		}

	public JTextField getJTextField_RespFunc() {
		if (jTextField_RespFunc == null)
			jTextField_RespFunc = new_JText(new JTextField(), 69, 30, 256);
		return jTextField_RespFunc;
		}

	public JTextField getJTextField_RespMovel() {
		if (jTextField_RespMovel == null)
			jTextField_RespMovel = new_JText(new JTextField(), 412, 4, 200);
		return jTextField_RespMovel;
		}

	public JTextField getJTextField_RespEMail() {
		if (jTextField_RespEMail == null)
			jTextField_RespEMail = new_JText(new JTextField(), 412, 30, 200);
		return jTextField_RespEMail;
		}

	// Qualificação profissional (uma só escolha)
	private JPanel getJPanel_Qualific() {
		if (jPanel_Qualific == null) {
			jLabel_Qualific = new JLabel();
			jLabel_Qualific.setText("Qualificação Profissional");
			jLabel_Qualific.setBounds(12, 10, 614, 18);
			jLabel_Qualific.setFont(fmeFrame.letra_titulo);
			jPanel_Qualific = new JPanel();
			jPanel_Qualific.setLayout(null);
			jPanel_Qualific.setBounds(15, 314, 640, 106);
			jPanel_Qualific.setBorder(fmeFrame.bordo_gravado);
			jPanel_Qualific.add(jLabel_Qualific, null);
			jPanel_Qualific.add(getJCheckBox_Qual1(), null);
			jPanel_Qualific.add(getJCheckBox_Qual2(), null);
			jPanel_Qualific.add(getJCheckBox_Qual3(), null);
			// Four members, the three qualifications plus the hidden clear box, so at most one
			// qualification can be ticked.
			jButtonGroup_Qual = new_Group(new JCheckBox[] {jCheckBox_Qual1, jCheckBox_Qual2, jCheckBox_Qual3, jCheckBox_Qual_Clear});
			}
		return jPanel_Qualific;
		}

	public JCheckBox getJCheckBox_Qual1() {
		if (jCheckBox_Qual1 == null)
			jCheckBox_Qual1 = new_JCheck("Curso superior, médio ou técnico-profissional na área agrícola", 20, 36, 600);
		return jCheckBox_Qual1;
		}

	public JCheckBox getJCheckBox_Qual2() {
		if (jCheckBox_Qual2 == null)
			jCheckBox_Qual2 = new_JCheck("Curso de Empresário Agrícola ou formação profissional agrícola", 20, 58, 600);
		return jCheckBox_Qual2;
		}

	public JCheckBox getJCheckBox_Qual3() {
		if (jCheckBox_Qual3 == null)
			jCheckBox_Qual3 = new_JCheck("Sem qualificação profissional agrícola", 20, 80, 600);
		return jCheckBox_Qual3;
		}

	// Contabilidade
	private JPanel getJPanel_Contab() {
		if (jPanel_Contab == null) {
			jLabel_Contab = new JLabel();
			jLabel_Contab.setText("A exploração dispõe de contabilidade organizada?");
			jLabel_Contab.setBounds(12, 10, 480, 18);
			jLabel_Contab.setFont(fmeFrame.letra_titulo);
			jPanel_Contab = new JPanel();
			jPanel_Contab.setLayout(null);
			// Single-row panel: the Sim and Não boxes share the caption's row at y 10.
			jPanel_Contab.setBounds(15, 430, 640, 38);
			jPanel_Contab.setBorder(fmeFrame.bordo_gravado);
			jPanel_Contab.add(jLabel_Contab, null);
			jPanel_Contab.add(getJCheckBox_Contab_Sim(), null);
			jPanel_Contab.add(getJCheckBox_Contab_Nao(), null);
			jButtonGroup_Contab = new_Group(new JCheckBox[] {jCheckBox_Contab_Sim, jCheckBox_Contab_Nao, jCheckBox_Contab_Clear});
			}
		return jPanel_Contab;
		}

	public JCheckBox getJCheckBox_Contab_Sim() {
		if (jCheckBox_Contab_Sim == null)
			jCheckBox_Contab_Sim = new_JCheck("Sim", 510, 10, 60);
		return jCheckBox_Contab_Sim;
		}

	public JCheckBox getJCheckBox_Contab_Nao() {
		if (jCheckBox_Contab_Nao == null)
			jCheckBox_Contab_Nao = new_JCheck("Não", 570, 10, 60);
		return jCheckBox_Contab_Nao;
		}

	// Destino das vendas
	private JPanel getJPanel_ComAgro() {
		if (jPanel_ComAgro == null) {
			jLabel_ComAgro = new JLabel();
			jLabel_ComAgro.setBounds(12, 10, 495, 18);
			jLabel_ComAgro.setText("Destino das Vendas da Exploração");
			jLabel_ComAgro.setFont(fmeFrame.letra_titulo);
			jPanel_ComAgro = new JPanel();
			jPanel_ComAgro.setLayout(null);
			// The initial height of 220 equals 36 + 170 + 14, the same offsets that setComAgroSize
			// uses around the scroll pane.
			jPanel_ComAgro.setBounds(15, 478, 640, 220);
			jPanel_ComAgro.setBorder(fmeFrame.bordo_gravado);
			jPanel_ComAgro.add(jLabel_ComAgro, null);
			jPanel_ComAgro.add(getJScrollPane_ComAgro(), null);
			}
		return jPanel_ComAgro;
		}

	public JScrollPane getJScrollPane_ComAgro() {
		if (jScrollPane_ComAgro == null) {
			jScrollPane_ComAgro = new JScrollPane();
			jScrollPane_ComAgro.setBounds(14, 36, 610, 170);
			jScrollPane_ComAgro.setViewportView(getJTable_ComAgro());
			// With both scroll bars off, rows beyond the pane's height are cut off, so the pane's
			// height has to come from setComAgroSize.
			jScrollPane_ComAgro.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			jScrollPane_ComAgro.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
			jScrollPane_ComAgro.setBorder(fmeFrame.bordo_gravado);
			}
		return jScrollPane_ComAgro;
		}

	public JTable_Tip getJTable_ComAgro() {
		if (jTable_ComAgro == null) {
			jTable_ComAgro = new JTable_Tip(46);
			// 18-pixel rows, the per-row figure that setComAgroSize assumes.
			jTable_ComAgro.setRowHeight(18);
			}
		return jTable_ComAgro;
		}

	/** Pagina_Base **/
	@Override
	public void print_page() {
		String caption = fmeFrame.Paginas.getCaption();
		// A new CHPrint for each print; it is started before its settings are filled in and
		// printed last.
		print_handler = new CHPrint(this);
		print_handler.start();
		// Extra width when the table is wider than its scroll pane, never negative: a 650-pixel
		// table in the 610-pixel pane gives 40.
		print_handler.dx_expand = Math.max(0,jTable_ComAgro.getWidth() - jScrollPane_ComAgro.getWidth());
		int w = jPanel_ComAgro.getWidth() + print_handler.dx_expand;
		// Scales to the panel width plus that extra, with 5% room: with dx_expand 40, w = 680 and
		// the page is scaled to 714.
		print_handler.scaleToWidth((int) (1.05*w));
		print_handler.margem_x = 10;
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = "Formulário PRODER";
		print_handler.footer_pag = _lib.get_pagina(caption);
		// The footer shows the "nome" value of CBData.Promotor.
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
		}

	@Override
	public int print(Graphics g, PageFormat pf, int pageIndex) {
		// Uses the handler built by the latest print_page, so print_page must run first.
		return print_handler.print(g, pf, pageIndex);
		}

	@Override
	public void clear_page() {
		CBData.Agricultor.clear();
		CBData.ComAgro.clear();
		}

	@Override
	public CHValid_Grp validar_pg() {
		// Collects the page's errors under its caption; each check gets the current heading text,
		// so the farmer check gets whichever caption refresh chose.
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("VariosAgro"));
		grp.add_grp(CBData.Agricultor.validar_1(null,jLabel_Agricultor.getText()));
		grp.add_grp(CBData.Agricultor.validar_2(null,jLabel_Responsavel.getText()));
		grp.add_grp(CBData.Agricultor.validar_3(null,jLabel_Qualific.getText()));
		grp.add_grp(CBData.ComAgro.validar(null,jLabel_ComAgro.getText()));
		return grp;
		}

}
