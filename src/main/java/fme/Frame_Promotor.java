/*
 * Builds the fixed-position Swing form for the promoter page: candidacy year, data-use
 * authorisation, promoter identification with an optional dates and capital block, an
 * economic-activity table, the operation manager and the consulting entity. Each widget is created
 * once by its getter, and the public getters give other code access to the fields, while the combo
 * boxes ask the matching CBData.Promotor field to validate itself when they fire. set_params and
 * set_individual set visibility flags and then call refresh, which stacks the visible panels from
 * top to bottom and recomputes the preferred height. Printing, clearing and validation are handed
 * to CHPrint and the CBData objects.
 */
package fme;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class Frame_Promotor extends DefaultFrame implements Pagina_Base {
    @SuppressWarnings("hiding")
	private static final long serialVersionUID = 1L;
    @SuppressWarnings("unused")
    private JPanel jContentPane = null;
    private JPanel jPanel_AnoCand = null;
    private JLabel jLabel_AnoCand = null;
    private JTextField jTextField_AnoCand = null;
    private JPanel jPanel_Aut = null;
    private JLabel jLabel_Aut = null;
    private JLabel jLabel_Obs = null;
    private JCheckBox jCheckBox_Aut = null;
    private JPanel jPanel_Promotor = null;
    private JLabel jLabel_Promotor = null;
    private JPanel jPanel_Pessoa = null;
    private JLabel jLabel_Pessoa = null;
    private JLabel jLabel_Colectiva = null;
    private JLabel jLabel_Singular = null;
    private JCheckBox jCheckBox_Colectiva = null;
    private JCheckBox jCheckBox_Singular = null;
    /**
     * Hidden extra member of the Pessoa button group that is never added to a panel. Selecting it
     * in code deselects both the Colectiva and Singular boxes, because a ButtonGroup allows only
     * one selected member.
     */
    public JCheckBox jCheckBox_Pessoa_Clear = new JCheckBox();
    private ButtonGroup jButtonGroup_Pessoa = null;
    private JLabel jLabel_NIF = null;
    private JTextField jTextField_NIF = null;
    private JLabel jLabel_Nome = null;
    private JTextField jTextField_Nome = null;
    private JLabel jLabel_Morada = null;
    private JTextField jTextField_Morada = null;
    private JLabel jLabel_Localidade = null;
    private JTextField jTextField_Localidade = null;
    private JLabel jLabel_CodPostal = null;
    private JTextField jTextField_CodPostal = null;
    private JTextField jTextField_LocPostal = null;
    private JLabel jLabel_Distrito = null;
    private SteppedComboBox jComboBox_Distrito = null;
    private JLabel jLabel_Concelho = null;
    private SteppedComboBox jComboBox_Concelho = null;
    private JLabel jLabel_NutsII = null;
    private JTextField jTextField_NutsII = null;
    private JTextField jTextField_NutsIID = null;
    private JLabel jLabel_NutsIII = null;
    private JTextField jTextField_NutsIII = null;
    private JTextField jTextField_NutsIIID = null;
    private JLabel jLabel_Telefone = null;
    private JTextField jTextField_Telefone = null;
    private JLabel jLabel_Telefax = null;
    private JTextField jTextField_Telefax = null;
    private JLabel jLabel_EMail = null;
    private JTextField jTextField_EMail = null;
    private JLabel jLabel_URL = null;
    private JTextField jTextField_URL = null;
    private JLabel jLabel_CaracJur = null;
    private SteppedComboBox jComboBox_CaracJur = null;
    private JPanel jPanel_DAT = null;
    private JLabel jLabel_DtInicioAct = null;
    private JFormattedTextField jTextField_DtInicioAct = null;
    private JLabel jLabel_DtInicioCont = null;
    private JFormattedTextField jTextField_DtInicioCont = null;
    private JPanel jPanel_CAP = null;
    private JLabel jLabel_DtConst = null;
    private JFormattedTextField jTextField_DtConst = null;
    private JLabel jLabel_CapSocial = null;
    private JFormattedTextField jTextField_CapSocial = null;
    private JLabel jLabel_€ = null;
    private JLabel jLabel_Nacional = null;
    private JFormattedTextField jTextField_Nacional = null;
    private JLabel jLabel_N = null;
    private JLabel jLabel_Estrang = null;
    private JFormattedTextField jTextField_Estrang = null;
    private JLabel jLabel_E = null;
    private JPanel jPanel_Responsavel = null;
    private JLabel jLabel_Responsavel = null;
    private JPanel jPanel_DifereSN = null;
    private JLabel jLabel_DifereSN = null;
    private JCheckBox jCheckBox_Difere_Sim = null;
    private JCheckBox jCheckBox_Difere_Nao = null;
    /**
     * Hidden member of the Difere group with the same role: selecting it deselects Sim and Não.
     * Deselecting Sim this way fires Sim's item listener, which runs refresh.
     */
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
    private JPanel jPanel_Consultora = null;
    private JLabel jLabel_Consultora = null;
    private JLabel jLabel_ConsultSN = null;
    private JCheckBox jCheckBox_Consult_Sim = null;
    private JCheckBox jCheckBox_Consult_Nao = null;
    /**
     * Hidden member of the Consult group. Selecting it deselects Sim and Não, which hides the
     * consultant detail panel through Sim's listener and refresh.
     */
    public JCheckBox jCheckBox_Consult_Clear = new JCheckBox();
    private ButtonGroup jButtonGroup_Consult = null;
    private JPanel jPanel_Consult = null;
    private JLabel jLabel_ConsNIF = null;
    private JTextField jTextField_ConsNIF = null;
    private JLabel jLabel_ConsNome = null;
    private JTextField jTextField_ConsNome = null;
    private JLabel jLabel_ConsMorada = null;
    private JTextField jTextField_ConsMorada = null;
    private JLabel jLabel_ConsCodPostal = null;
    private JTextField jTextField_ConsCodPostal = null;
    private JTextField jTextField_ConsLocPostal = null;
    private JLabel jLabel_ConsContacto = null;
    private JTextField jTextField_ConsContacto = null;
    private JLabel jLabel_ConsTelefone = null;
    private JTextField jTextField_ConsTelefone = null;
    private JLabel jLabel_ConsEmail = null;
    private JTextField jTextField_ConsEmail = null;
    private JPanel jPanel_CAE = null;
    private JLabel jLabel_CAE = null;
    private JScrollPane jScrollPane_CAE = null;
    private JTable_Tip jTable_CAE = null;
    private JLabel jLabel_notaCAE = null;
    private JPanel jPanel_IVA = null;
    private JLabel jLabel_IVA = null;
    private JLabel jLabel_Passivo = null;
    private JLabel jLabel_Isento = null;
    private JLabel jLabel_PassivoBox = null;
    private JLabel jLabel_IsentoBox = null;
    private JCheckBox jCheckBox_Normal = null;
    private JCheckBox jCheckBox_Real = null;
    private JCheckBox jCheckBox_ProRata = null;
    private JCheckBox jCheckBox_Isento_9 = null;
    private JCheckBox jCheckBox_Isento_2 = null;
    private JCheckBox jCheckBox_Isento_53 = null;
    public JCheckBox jCheckBox_Iva_Clear = new JCheckBox();
    private ButtonGroup jButtonGroup_Iva = null;
    private JFormattedTextField jTextField_ProTaxa = null;
    /**
     * Set through set_individual. When true, refresh hides the capital block and shows the Sim/Não
     * question about the operation manager. The manager fields then appear only if Sim is
     * selected.
     */
    public boolean individual = false;
    /**
     * This flag and the next three default to true. set_params sets each one to false only when
     * its MOSTRA_ parameter is present and is not exactly "S".
     */
    public boolean mostra_dat = true;
    public boolean mostra_cap = true;
    /**
     * Besides controlling the CAE panel's visibility, this flag decides in validar_pg whether the
     * CAE data is validated.
     */
    public boolean mostra_cae = true;
    public boolean mostra_iva = true;
    private String taxa_sim = null;
    private String taxa_nao = null;
    /**
     * initialize saves the design-time texts of the section titles and questions here. set_params
     * falls back to them when the RESP or CONS parameter is missing.
     */
    private String titresp = null;
    private String txtresp = null;
    private String titcons = null;
    private String txtcons = null;
    private JLabel jLabel_NIFAP = null;
    private JTextField jTextField_NIFAP = null;
    /**
     * Height reported by getPreferredSize. It stays 470 until the first refresh replaces it with
     * the computed bottom of the stacked panels.
     */
    private int my_height = 470;
    /**
     * Fixed preferred width: 640-pixel panels placed at x 15, plus margin.
     */
    private int my_width = 670;

    /**
     * Builds all widgets but does not call refresh. The panels keep the bounds set in their
     * getters until set_params or set_individual runs.
     */
    public Frame_Promotor() {
        super();

        initialize();
    }

    /**
     * Applies page parameters, then relayouts. RESP and CONS are expected as "title|question"
     * strings. For example, "A|B" puts A in the section title label and B in the yes/no question
     * label.
     */
    public void set_params(HashMap params) {
        super.set_params(params);
        // The legal-form combo is filtered only once CBData.Promotor exists and reports started.
        // Before that, the combo keeps whatever entries it already has.
        if (CBData.Promotor != null && CBData.Promotor.started) {
            CBData.Promotor._filter_populate_carac_jur(jComboBox_CaracJur);
        }
        // Index 0 of the split is the title. A value without a '|' still yields a title, but the
        // matching index-1 lookup two lines below then throws ArrayIndexOutOfBoundsException, so
        // both keys need the separator.
        jLabel_Responsavel.setText(params.get("RESP") == null ? titresp : ((String) params.get("RESP")).split("\\|")[0]);
        jLabel_Consultora.setText(params.get("CONS") == null ? titcons : ((String) params.get("CONS")).split("\\|")[0]);
        // The split runs again for each label. The question text is the part after the first '|',
        // and any text after a second '|' is ignored.
        jLabel_ConsultSN.setText(params.get("CONS") == null ? txtcons : ((String) params.get("CONS")).split("\\|")[1]);
        jLabel_DifereSN.setText(params.get("RESP") == null ? txtresp : ((String) params.get("RESP")).split("\\|")[1]);
        // The comparison is exact and case-sensitive. A missing key or "S" gives true, while "s",
        // "N" or an empty string gives false.
        mostra_dat = (params.get("MOSTRA_DAT") == null || ((String) params.get("MOSTRA_DAT")).equals("S"));
        mostra_cap = (params.get("MOSTRA_CAP") == null || ((String) params.get("MOSTRA_CAP")).equals("S"));
        mostra_cae = (params.get("MOSTRA_CAE") == null || ((String) params.get("MOSTRA_CAE")).equals("S"));
        mostra_iva = (params.get("MOSTRA_IVA") == null || ((String) params.get("MOSTRA_IVA")).equals("S"));
        // refresh never changes the CAE panel's visibility, so it is set here. refresh only reads
        // it to decide where the manager section goes.
        jPanel_CAE.setVisible(mostra_cae);
        // Must come after the flags above are set, since refresh reads mostra_cap and mostra_dat
        // to hide panels and recompute the stacking.
        refresh();
    }

    /**
     * Switching between individual and collective mode changes which sub-panels are visible, so
     * the layout is recomputed at once.
     */
    public void set_individual(boolean val) {
        individual = val;
        refresh();
    }

    /**
     * Recomputes visibility, then positions and sizes, from top to bottom. Each step reads the Y
     * or height set by the step before it, so the order of these lines matters. Trace with
     * individual false, all flags true and consultant Sim unchecked: DAT at 285, Promotor height
     * 347, CAE at 507, manager at 677 with height 98, consultant at 785 with height 72, so
     * my_height is 887.
     */
    private void refresh() {
        // The capital block shows only for non-individual promoters whose page allows it.
        jPanel_CAP.setVisible(mostra_cap && !individual);
        // DAT stays visible when only the capital block is enabled. This follows the formula above
        // and does not depend on individual.
        jPanel_DAT.setVisible(mostra_dat || mostra_cap);
        jPanel_DifereSN.setVisible(individual);
        // For collective promoters the manager fields always show. For individual promoters they
        // show only when Sim is selected.
        jPanel_Difere.setVisible(!individual || jCheckBox_Difere_Sim.isSelected());
        // The consultant detail panel shows only while Sim is selected. With Não or the hidden
        // clear box selected, it is hidden.
        jPanel_Consult.setVisible(jCheckBox_Consult_Sim.isSelected());
        // jPanel_CAP is never moved, so its Y stays 260. DAT therefore sits at 285 below a visible
        // capital block, or at 260 in its place.
        jPanel_DAT.setLocation(10, jPanel_CAP.getY() + (jPanel_CAP.isVisible() ? 25 : 0));
        // Promotor height is the bottom of DAT plus a 12-pixel margin. With DAT at 285 and height
        // 50 this gives 347. With DAT hidden it gives 285 + 0 + 12 = 297, or 272 if CAP is hidden
        // too.
        jPanel_Promotor.setSize(640, jPanel_DAT.getY() + (jPanel_DAT.isVisible() ? jPanel_DAT.getHeight() : 0) + 12);
        // CAE goes 10 pixels below the Promotor panel: 150 + 347 + 10 = 507 in the default case.
        jPanel_CAE.setLocation(15, jPanel_Promotor.getY() + (jPanel_Promotor.isVisible() ? jPanel_Promotor.getHeight() + 10 : 0));
        // The manager section follows CAE, or takes CAE's Y when CAE is hidden: 507 + 160 + 10 =
        // 677 with CAE shown.
        jPanel_Responsavel.setLocation(15, jPanel_CAE.getY() + (jPanel_CAE.isVisible() ? jPanel_CAE.getHeight() + 10 : 0));
        // Inside the manager panel, the fields sit below the question row when it is shown (32 +
        // 30 + 4 = 66), or at 36 when it is hidden.
        jPanel_Difere.setLocation(8, jPanel_DifereSN.getY() + (jPanel_DifereSN.isVisible() ? jPanel_DifereSN.getHeight() + 4 : 4));
        // Manager height wraps the fields: 66 + 56 + 6 = 128 with the question shown, 36 + 56 + 6
        // = 98 without it. With the fields hidden it is the field Y plus 6, for example 72.
        jPanel_Responsavel.setSize(640, jPanel_Difere.getY() + (jPanel_Difere.isVisible() ? jPanel_Difere.getHeight() + 6 : 6));
        // Must run after the manager panel's size is set on the line above, since its height
        // decides where the consultant section starts.
        jPanel_Consultora.setLocation(15, jPanel_Responsavel.getY() + (jPanel_Responsavel.isVisible() ? jPanel_Responsavel.getHeight() + 10 : 0));
        // jPanel_Consult stays at Y 66, so the consultant section is 66 + 160 + 6 = 232 high with
        // details shown, and 72 without them.
        jPanel_Consultora.setSize(640, jPanel_Consult.getY() + (jPanel_Consult.isVisible() ? jPanel_Consult.getHeight() + 6 : 6));
        // The bottom of the consultant section plus 10, plus a further 20 pixels of margin,
        // becomes the preferred height. Default case: 785 + 72 + 10 + 20 = 887.
        my_height = jPanel_Consultora.getY() + (jPanel_Consultora.isVisible() ? jPanel_Consultora.getHeight() + 10 : 0 ) + 20;
        // Asks Swing to redo layout so that an enclosing container picks up the new
        // getPreferredSize value.
        revalidate();
    }

    /**
     * Reports the height computed by refresh instead of the 1205 size set in initialize.
     * Containers that honour preferred size therefore shrink to the visible sections.
     */
    public Dimension getPreferredSize() {
        return new Dimension(my_width, my_height);
    }

    /**
     * This method initializes this
     *
     * @return void
     */
    private void initialize() {
        // Initial size with room for every section. refresh and getPreferredSize later report a
        // smaller height.
        this.setSize(new Dimension(670, 1205));
        // getJContentPane builds every panel and label. It must run before the getText calls
        // below, which read labels created inside it.
        this.setContentPane(getJContentPane());
        this.setResizable(false);
        this.setBorder(null);
        // Null layout: every child is placed by the absolute bounds set in the getters and in
        // refresh.
        this.getContentPane().setLayout(null);
        this.setDebugGraphicsOptions(javax.swing.DebugGraphics.NONE_OPTION);
        this.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
        // Keeps the page title text in the inherited titulo field.
        titulo = jLabel_PAG.getText();
        // These four saved texts are the defaults that set_params restores when a RESP or CONS
        // parameter is absent. Without them, a page without those keys would keep the texts from a
        // previous call.
        titresp = jLabel_Responsavel.getText();
        titcons = jLabel_Consultora.getText();
        txtcons = jLabel_ConsultSN.getText();
        txtresp = jLabel_DifereSN.getText();
    }

    /**
     * This method initializes jContentPane
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJContentPane() {
        // Built only on the first call. Later calls return the same panel, so initialize adds it
        // only once.
        if (jContentPane == null) {
            jLabel_PAG = new JLabel();
            // The page title spans the form width, from x 15 to 645, above the two boxes that
            // start at y 50.
            jLabel_PAG.setBounds(new Rectangle(15, 10, 630, 30));
            jLabel_PAG.setText("   CARACTERIZAÇÃO DO PROMOTOR");
            jLabel_PAG.setFont(fmeFrame.letra_titulo);
            jLabel_PAG.setBorder(fmeFrame.bordo_gravado);
            jContentPane = new JPanel();
            jContentPane.setLayout(null);
            jContentPane.setBorder(fmeFrame.bordo_vazio);
            // Children are added in this order, but with a null layout their positions come only
            // from their bounds, so the order changes only stacking and focus, not placement.
            jContentPane.add(getJPanel_AnoCand(), null);
            jContentPane.add(getJPanel_Aut(), null);
            jContentPane.add(jLabel_PAG, null);
            jContentPane.add(getJPanel_Promotor(), null);
            jContentPane.add(getJPanel_Responsavel(), null);
            jContentPane.add(getJPanel_Consultora(), null);
            jContentPane.add(getJPanel_CAE(), null);
        }
        return jContentPane;
    }

    /**
     * This method initializes jPanel_AnoCand
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJPanel_AnoCand() {
        if (jPanel_AnoCand == null) {
            jLabel_AnoCand = new JLabel();
            jLabel_AnoCand.setText(fmeFrame.centered("Ano de<br>Candidatura"));
            jLabel_AnoCand.setBounds(new Rectangle(11, 10, 69, 32));
            jLabel_AnoCand.setHorizontalAlignment(SwingConstants.CENTER);
            jLabel_AnoCand.setHorizontalTextPosition(SwingConstants.CENTER);
            jLabel_AnoCand.setBorder(fmeFrame.bordo_vazio);
            jLabel_AnoCand.setFont(fmeFrame.letra);
            jPanel_AnoCand = new JPanel();
            jPanel_AnoCand.setLayout(null);
            // The year box and the authorisation box (x 115, width 540) share the row from y 50 to
            // 140. The Promotor panel starts just below, at 150.
            jPanel_AnoCand.setBounds(new Rectangle(15, 50, 90, 90));
            jPanel_AnoCand.setBorder(fmeFrame.bordo_gravado);
            jPanel_AnoCand.add(jLabel_AnoCand, null);
            jPanel_AnoCand.add(getjTextField_AnoCand(), null);
        }
        return jPanel_AnoCand;
    }

    /**
     * This method initializes jTextField_AnoCand
     *
     * @return javax.swing.JTextField
     */
    public JTextField getjTextField_AnoCand() {
        // Public so that other code can read or fill the candidacy year. Like every getter here,
        // it creates the field on first use and returns the same instance afterwards.
        if (jTextField_AnoCand == null) {
            jTextField_AnoCand = new JTextField();
            jTextField_AnoCand.setBounds(new Rectangle(28, 56, 35, 18));
            jTextField_AnoCand.setFont(fmeFrame.letra);
            jTextField_AnoCand.setBorder(fmeFrame.bordo_simples);
        }
        return jTextField_AnoCand;
    }

    /**
     * This method initializes jPanel_Aut
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJPanel_Aut() {
        if (jPanel_Aut == null) {
            jLabel_Aut = new JLabel();
            jLabel_Aut.setText("<html>Declaro que autorizo a transmissão dos dados pessoais constantes desta candidatura "
                   + "para efeitos de outorga do  contrato de financiamento respectivo.</html>");
            jLabel_Aut.setBounds(new Rectangle(11, 7, 428, 31));
            jLabel_Aut.setBorder(fmeFrame.bordo_vazio);
            jLabel_Aut.setFont(fmeFrame.letra);
            jLabel_Obs = new JLabel();
            jLabel_Obs.setText("<html>Os dados pessoais recolhidos destinam-se exclusivamente à identificação e "
                        + "análise do presente pedido de apoio para efeitos de eventual concessão de financiamento. "
                        + "O promotor tem, nos termos legais, o direito de informação, acesso e oposição ao tratamento dos dados  "
                        + "recolhidos.</html>");
            jLabel_Obs.setBounds(new Rectangle(11, 42, 513, 41));
            jLabel_Obs.setBorder(fmeFrame.bordo_vazio);
            jLabel_Obs.setFont(fmeFrame.letra_pequena);
            jPanel_Aut = new JPanel();
            jPanel_Aut.setLayout(null);
            // Holds the authorisation sentence, the data-use notice in a smaller font, and the
            // Autorizo checkbox on the right.
            jPanel_Aut.setBounds(new Rectangle(115, 50, 540, 90));
            jPanel_Aut.setBorder(fmeFrame.bordo_gravado);
            jPanel_Aut.add(jLabel_Aut, null);
            jPanel_Aut.add(jLabel_Obs, null);
            jPanel_Aut.add(getJCheckBox_Aut(), null);
        }
        return jPanel_Aut;
    }

    /**
     * This method initializes jCheckBox_Aut
     *
     * @return javax.swing.JCheckBox
     */
    public JCheckBox getJCheckBox_Aut() {
        // A plain checkbox in no button group, so it toggles on its own.
        if (jCheckBox_Aut == null) {
            jCheckBox_Aut = new JCheckBox();
            jCheckBox_Aut.setBounds(new Rectangle(449, 7, 71, 31));
            jCheckBox_Aut.setText("Autorizo");
            jCheckBox_Aut.setFont(fmeFrame.letra);
        }
        return jCheckBox_Aut;
    }

    /**
     * This method initializes jPanel_Promotor
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJPanel_Promotor() {
        if (jPanel_Promotor == null) {
            jLabel_Promotor = new JLabel();
            jLabel_Promotor.setText("Identificação do Promotor");
            jLabel_Promotor.setBounds(new Rectangle(12, 10, 173, 18));
            jLabel_Promotor.setFont(fmeFrame.letra_titulo);
            jLabel_NIF = new JLabel();
            jLabel_NIF.setBounds(new Rectangle(17, 40, 163, 18));
            jLabel_NIF.setText("Nº de Identificação Fiscal");
            jLabel_NIF.setFont(fmeFrame.letra);
            jLabel_NIFAP = new javax.swing.JLabel();
            jLabel_NIFAP.setBounds(new java.awt.Rectangle(277,40,42,19));
            jLabel_NIFAP.setHorizontalAlignment(SwingConstants.RIGHT);
            jLabel_NIFAP.setHorizontalTextPosition(SwingConstants.RIGHT);
            jLabel_NIFAP.setText("NIFAP");
            jLabel_NIFAP.setFont(fmeFrame.letra);

            jLabel_Nome = new JLabel();
            jLabel_Nome.setBounds(new Rectangle(17, 65, 163, 18));
            jLabel_Nome.setText("Nome ou Designação Social");
            jLabel_Nome.setFont(fmeFrame.letra);
            jLabel_Morada = new JLabel();
            jLabel_Morada.setBounds(new Rectangle(17, 90, 166, 18));
            jLabel_Morada.setText("Morada (Sede Social)");
            jLabel_Morada.setFont(fmeFrame.letra);
            jLabel_Localidade = new JLabel();
            jLabel_Localidade.setBounds(new Rectangle(17, 115, 83, 18));
            jLabel_Localidade.setText("Localidade");
            jLabel_Localidade.setFont(fmeFrame.letra);
            jLabel_CodPostal = new JLabel();
            jLabel_CodPostal.setBounds(new Rectangle(326, 115, 83, 18));
            jLabel_CodPostal.setText("Código Postal");
            jLabel_CodPostal.setHorizontalAlignment(SwingConstants.RIGHT);
            jLabel_CodPostal.setFont(fmeFrame.letra);
            jLabel_Distrito = new JLabel();
            jLabel_Distrito.setBounds(new Rectangle(326, 140, 83, 18));
            jLabel_Distrito.setHorizontalAlignment(SwingConstants.RIGHT);
            jLabel_Distrito.setText("Distrito");
            jLabel_Distrito.setFont(fmeFrame.letra);
            jLabel_Concelho = new JLabel();
            jLabel_Concelho.setBounds(new Rectangle(17, 140, 84, 18));
            jLabel_Concelho.setText("Concelho");
            jLabel_Concelho.setFont(fmeFrame.letra);
            jLabel_NutsII = new JLabel();
            jLabel_NutsII.setBounds(new Rectangle(17, 165, 84, 18));
            jLabel_NutsII.setText("NUTS II");
            jLabel_NutsII.setFont(fmeFrame.letra);
            jLabel_NutsIII = new JLabel();
            jLabel_NutsIII.setBounds(new Rectangle(326, 165, 83, 18));
            jLabel_NutsIII.setHorizontalAlignment(SwingConstants.RIGHT);
            jLabel_NutsIII.setText("NUTS III");
            jLabel_NutsIII.setFont(fmeFrame.letra);
            jLabel_Telefone = new JLabel();
            jLabel_Telefone.setBounds(new Rectangle(17, 190, 85, 18));
            jLabel_Telefone.setText("Telefone(s)");
            jLabel_Telefone.setFont(fmeFrame.letra);
            jLabel_Telefax = new JLabel();
            jLabel_Telefax.setBounds(new Rectangle(17, 215, 84, 18));
            jLabel_Telefax.setText("Telefax");
            jLabel_Telefax.setFont(fmeFrame.letra);
            jLabel_EMail = new JLabel();
            jLabel_EMail.setBounds(new Rectangle(348, 190, 61, 18));
            jLabel_EMail.setText("E-mail");
            jLabel_EMail.setHorizontalAlignment(SwingConstants.RIGHT);
            jLabel_EMail.setFont(fmeFrame.letra);
            jLabel_URL = new JLabel();
            jLabel_URL.setBounds(new Rectangle(356, 215, 53, 18));
            jLabel_URL.setText("URL");
            jLabel_URL.setFont(fmeFrame.letra);
            jLabel_URL.setHorizontalAlignment(SwingConstants.RIGHT);
            jLabel_CaracJur = new JLabel();
            jLabel_CaracJur.setBounds(new Rectangle(17, 240, 116, 18));
            jLabel_CaracJur.setText("Caracterização Jurídica");
            jLabel_CaracJur.setFont(fmeFrame.letra);
            jPanel_Promotor = new JPanel();
            jPanel_Promotor.setLayout(null);
            // Height 345 is only the starting value. refresh resizes this panel to the bottom of
            // the dates block plus 12.
            jPanel_Promotor.setBounds(new Rectangle(15, 150, 640, 345));
            jPanel_Promotor.setBorder(fmeFrame.bordo_gravado);
            jPanel_Promotor.add(jLabel_Promotor, null);
            // The Colectiva/Singular box sits at the top right of the identification panel.
            jPanel_Promotor.add(getJPanel_Pessoa(), null);
            jPanel_Promotor.add(jLabel_NIF, null);
            jPanel_Promotor.add(getJTextField_NIF(), null);
            jPanel_Promotor.add(jLabel_NIFAP, null);
            jPanel_Promotor.add(getJTextField_NIFAP(), null);
            jPanel_Promotor.add(jLabel_Nome, null);
            jPanel_Promotor.add(getJTextField_Nome(), null);
            jPanel_Promotor.add(jLabel_Morada, null);
            jPanel_Promotor.add(getJTextField_Morada(), null);
            jPanel_Promotor.add(jLabel_Localidade, null);
            jPanel_Promotor.add(getJTextField_Localidade(), null);
            jPanel_Promotor.add(jLabel_CodPostal, null);
            jPanel_Promotor.add(getJTextField_CodPostal(), null);
            jPanel_Promotor.add(getJTextField_LocPostal(), null);
            jPanel_Promotor.add(jLabel_Distrito, null);
            jPanel_Promotor.add(getJComboBox_Distrito(), null);
            jPanel_Promotor.add(jLabel_Concelho, null);
            jPanel_Promotor.add(getJComboBox_Concelho(), null);
            jPanel_Promotor.add(jLabel_NutsII, null);
            getJTextField_NutsII();
            jPanel_Promotor.add(getJTextField_NutsIID(), null);
            jPanel_Promotor.add(jLabel_NutsIII, null);
            getJTextField_NutsIII();
            jPanel_Promotor.add(getJTextField_NutsIIID(), null);
            jPanel_Promotor.add(jLabel_Telefone, null);
            jPanel_Promotor.add(getJTextField_Telefone(), null);
            jPanel_Promotor.add(jLabel_Telefax, null);
            jPanel_Promotor.add(getJTextField_Telefax(), null);
            jPanel_Promotor.add(jLabel_EMail, null);
            jPanel_Promotor.add(getJTextField_EMail(), null);
            jPanel_Promotor.add(jLabel_URL, null);
            jPanel_Promotor.add(getJTextField_URL(), null);
            jPanel_Promotor.add(jLabel_CaracJur, null);
            jPanel_Promotor.add(getJComboBox_CaracJur(), null);
            // DAT and CAP are nested in this panel at overlapping Y ranges (285 and 260). refresh
            // moves DAT down by 25 when CAP is visible so the two do not overlap.
            jPanel_Promotor.add(getJPanel_DAT(), null);
            jPanel_Promotor.add(getJPanel_CAP(), null);
        }
        return jPanel_Promotor;
    }

    /**
     * This method initializes jPanel_Pessoa
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJPanel_Pessoa() {
        if (jPanel_Pessoa == null) {
            jLabel_Pessoa = new JLabel();
            jLabel_Pessoa.setBounds(new Rectangle(14, 7, 68, 16));
            jLabel_Pessoa.setText("Pessoa");
            jLabel_Pessoa.setFont(fmeFrame.letra);
            jLabel_Colectiva = new JLabel();
            jLabel_Colectiva.setBounds(new Rectangle(109, 6, 70, 17));
            jLabel_Colectiva.setText("Colectiva");
            jLabel_Colectiva.setFont(fmeFrame.letra);
            jLabel_Singular = new JLabel();
            jLabel_Singular.setBounds(new Rectangle(109, 26, 70, 17));
            jLabel_Singular.setText("Singular");
            jLabel_Singular.setFont(fmeFrame.letra);
            jPanel_Pessoa = new JPanel();
            jPanel_Pessoa.setLayout(null);
            // Coordinates are relative to jPanel_Promotor: x 441 to 623, y 9 to 58.
            jPanel_Pessoa.setBounds(new Rectangle(441, 9, 182, 49));
            jPanel_Pessoa.setBorder(fmeFrame.bordo_cinzento);
            jPanel_Pessoa.add(jLabel_Pessoa, null);
            jPanel_Pessoa.add(jLabel_Colectiva, null);
            jPanel_Pessoa.add(jLabel_Singular, null);
            jPanel_Pessoa.add(getJCheckBox_Colectiva(), null);
            jPanel_Pessoa.add(getJCheckBox_Singular(), null);
            // The group is built after both checkboxes exist, because getJButtonGroup_Pessoa adds
            // the fields directly instead of calling their getters.
            getJButtonGroup_Pessoa();
        }
        return jPanel_Pessoa;
    }

    /**
     * This method initializes jCheckBox_Colectiva
     *
     * @return javax.swing.JCheckBox
     */
    public JCheckBox getJCheckBox_Colectiva() {
        if (jCheckBox_Colectiva == null) {
            jCheckBox_Colectiva = new JCheckBox();
            jCheckBox_Colectiva.setBounds(new Rectangle(88, 4, 21, 21));
            jCheckBox_Colectiva.setFont(fmeFrame.letra);
            // Disabled, so the user cannot toggle it. Its state can only be set from code, for
            // example through this public getter.
            jCheckBox_Colectiva.setEnabled(false);
        }
        return jCheckBox_Colectiva;
    }

    /**
     * This method initializes jCheckBox_Singular
     *
     * @return javax.swing.JCheckBox
     */
    public JCheckBox getJCheckBox_Singular() {
        if (jCheckBox_Singular == null) {
            jCheckBox_Singular = new JCheckBox();
            jCheckBox_Singular.setBounds(new Rectangle(88, 24, 21, 21));
            jCheckBox_Singular.setFont(fmeFrame.letra);
            jCheckBox_Singular.setEnabled(false);
        }
        return jCheckBox_Singular;
    }

    /**
     * Makes Colectiva, Singular and the hidden clear box mutually exclusive. Selecting the clear
     * box is how the two visible choices are both left unchecked.
     */
    private ButtonGroup getJButtonGroup_Pessoa() {
        if (jButtonGroup_Pessoa == null) {
            jButtonGroup_Pessoa = new ButtonGroup();
            jButtonGroup_Pessoa.add(jCheckBox_Colectiva);
            jButtonGroup_Pessoa.add(jCheckBox_Singular);
            jButtonGroup_Pessoa.add(jCheckBox_Pessoa_Clear);
        }
        return jButtonGroup_Pessoa;
    }

    /**
     * This method initializes jTextField_NIF
     *
     * @return javax.swing.JTextField
     */
    public JTextField getJTextField_NIF() {
        // Width 95 ends at x 276, just left of the NIFAP label at 277.
        if (jTextField_NIF == null) {
            jTextField_NIF = new JTextField();
            jTextField_NIF.setBounds(new Rectangle(181, 40, 95, 18));
            jTextField_NIF.setBorder(fmeFrame.bordo_simples);
            jTextField_NIF.setFont(fmeFrame.letra);
        }
        return jTextField_NIF;
    }

    /**
     * This method initializes jTextField_Nome
     *
     * @return javax.swing.JTextField
     */
    public JTextField getJTextField_Nome() {
        if (jTextField_Nome == null) {
            jTextField_Nome = new JTextField();
            jTextField_Nome.setBounds(new Rectangle(181, 65, 442, 18));
            jTextField_Nome.setBorder(fmeFrame.bordo_simples);
            jTextField_Nome.setFont(fmeFrame.letra);
        }
        return jTextField_Nome;
    }

    /**
     * This method initializes jTextField_Morada
     *
     * @return javax.swing.JTextField
     */
    public JTextField getJTextField_Morada() {
        if (jTextField_Morada == null) {
            jTextField_Morada = new JTextField();
            jTextField_Morada.setBounds(new Rectangle(181, 90, 442, 18));
            jTextField_Morada.setBorder(fmeFrame.bordo_simples);
            jTextField_Morada.setFont(fmeFrame.letra);
        }
        return jTextField_Morada;
    }

    /**
     * This method initializes jTextField_Localidade
     *
     * @return javax.swing.JTextField
     */
    public JTextField getJTextField_Localidade() {
        if (jTextField_Localidade == null) {
            jTextField_Localidade = new JTextField();
            jTextField_Localidade.setBounds(new Rectangle(100, 115, 210, 18));
            jTextField_Localidade.setBorder(fmeFrame.bordo_simples);
            jTextField_Localidade.setFont(fmeFrame.letra);
        }
        return jTextField_Localidade;
    }

    /**
     * This method initializes jTextField_CodPostal
     *
     * @return javax.swing.JTextField
     */
    public JTextField getJTextField_CodPostal() {
        if (jTextField_CodPostal == null) {
            jTextField_CodPostal = new JTextField();
            jTextField_CodPostal.setBounds(new Rectangle(414, 115, 60, 18));
            jTextField_CodPostal.setBorder(fmeFrame.bordo_simples);
            jTextField_CodPostal.setFont(fmeFrame.letra);
        }
        return jTextField_CodPostal;
    }

    /**
     * This method initializes jTextField_LocPostal
     *
     * @return javax.swing.JTextField
     */
    public JTextField getJTextField_LocPostal() {
        if (jTextField_LocPostal == null) {
            jTextField_LocPostal = new JTextField();
            jTextField_LocPostal.setBounds(new Rectangle(479, 115, 145, 18));
            jTextField_LocPostal.setBorder(fmeFrame.bordo_simples);
            jTextField_LocPostal.setFont(fmeFrame.letra);
        }
        return jTextField_LocPostal;
    }

    /**
     * This method initializes jComboBox_Distrito
     *
     * @return javax.swing.JComboBox
     */
    public JComboBox getJComboBox_Distrito() {
        if (jComboBox_Distrito == null) {
            jComboBox_Distrito = new SteppedComboBox();
            jComboBox_Distrito.setBounds(new Rectangle(414, 140, 210, 18));
            jComboBox_Distrito.setBorder(fmeFrame.bordo_simples);
            jComboBox_Distrito.setFont(fmeFrame.letra);
            jComboBox_Distrito.setBackground(Color.WHITE);
            // Each selection change asks the Promotor field named "distrito" to run its online
            // validation.
            jComboBox_Distrito.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                	try {
                        // Any exception from the lookup or the validation is caught here and goes
                        // no further. This includes the case where CBData.Promotor has not been
                        // assigned yet.
                        CBData.Promotor.getByName("distrito").vldOnline();
                	} catch (Exception e1) {}
                }
            });
        }
        return jComboBox_Distrito;
    }

    /**
     * This method initializes jComboBox_Concelho
     *
     * @return javax.swing.JComboBox
     */
    public JComboBox getJComboBox_Concelho() {
        if (jComboBox_Concelho == null) {
            jComboBox_Concelho = new SteppedComboBox();
            jComboBox_Concelho.setBorder(fmeFrame.bordo_simples);
            jComboBox_Concelho.setBounds(new Rectangle(100, 140, 210, 18));
            jComboBox_Concelho.setFont(fmeFrame.letra);
            jComboBox_Concelho.setBackground(Color.WHITE);
            jComboBox_Concelho.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                	try {
                        // Same pattern as the district combo, but it validates the field named
                        // "concelho".
                        CBData.Promotor.getByName("concelho").vldOnline();
                	} catch (Exception e1) {}
                }});
        }
        return jComboBox_Concelho;
    }

    /**
     * This method initializes jTextField_NutsII
     *
     * @return javax.swing.JTextField
     */
    public JTextField getJTextField_NutsII() {
        if (jTextField_NutsII == null) {
            jTextField_NutsII = new JTextField();
            jTextField_NutsII.setBorder(fmeFrame.bordo_simples);
            jTextField_NutsII.setBounds(new Rectangle(100, 234, 210, 18));
            jTextField_NutsII.setFont(fmeFrame.letra);
            jTextField_NutsII.setEditable(false);
            jTextField_NutsII.setFocusable(false);
            jTextField_NutsII.setForeground(Color.BLACK);
        }
        return jTextField_NutsII;
    }

    /**
     * This method initializes jTextField_NutsIID
     *
     * @return javax.swing.JTextField
     */
    public JTextField getJTextField_NutsIID() {
        if (jTextField_NutsIID == null) {
            jTextField_NutsIID = new JTextField();
            jTextField_NutsIID.setBorder(fmeFrame.bordo_simples);
            jTextField_NutsIID.setBounds(new Rectangle(100, 165, 210, 18));
            jTextField_NutsIID.setFont(fmeFrame.letra);
            // Display-only: not editable and not focusable, so tabbing skips it. The black
            // foreground keeps the text readable although the field cannot be edited.
            jTextField_NutsIID.setEditable(false);
            jTextField_NutsIID.setFocusable(false);
            jTextField_NutsIID.setForeground(Color.BLACK);
        }
        return jTextField_NutsIID;
    }

    /**
     * This method initializes jTextField_NutsIII
     *
     * @return javax.swing.JTextField
     */
    public JTextField getJTextField_NutsIII() {
        if (jTextField_NutsIII == null) {
            jTextField_NutsIII = new JTextField();
            jTextField_NutsIII.setBorder(fmeFrame.bordo_simples);
            jTextField_NutsIII.setBounds(new Rectangle(414, 234, 210, 18));
            jTextField_NutsIII.setFont(fmeFrame.letra);
            jTextField_NutsIII.setEditable(false);
            jTextField_NutsIII.setFocusable(false);
            jTextField_NutsIII.setForeground(Color.BLACK);
        }
        return jTextField_NutsIII;
    }

    /**
     * This method initializes jTextField_NutsIIID
     *
     * @return javax.swing.JTextField
     */
    public JTextField getJTextField_NutsIIID() {
        if (jTextField_NutsIIID == null) {
            jTextField_NutsIIID = new JTextField();
            jTextField_NutsIIID.setBorder(fmeFrame.bordo_simples);
            jTextField_NutsIIID.setBounds(new Rectangle(414, 165, 210, 18));
            jTextField_NutsIIID.setFont(fmeFrame.letra);
            jTextField_NutsIIID.setEditable(false);
            jTextField_NutsIIID.setFocusable(false);
            jTextField_NutsIIID.setForeground(Color.BLACK);
        }
        return jTextField_NutsIIID;
    }

    /**
     * This method initializes jTextField_Telefone
     *
     * @return javax.swing.JTextField
     */
    public JTextField getJTextField_Telefone() {
        if (jTextField_Telefone == null) {
            jTextField_Telefone = new JTextField();
            jTextField_Telefone.setBounds(new Rectangle(133, 190, 210, 18));
            jTextField_Telefone.setBorder(fmeFrame.bordo_simples);
            jTextField_Telefone.setFont(fmeFrame.letra);
        }
        return jTextField_Telefone;
    }

    /**
     * This method initializes jTextField_Telefax
     *
     * @return javax.swing.JTextField
     */
    public JTextField getJTextField_Telefax() {
        if (jTextField_Telefax == null) {
            jTextField_Telefax = new JTextField();
            jTextField_Telefax.setBounds(new Rectangle(133, 215, 210, 18));
            jTextField_Telefax.setBorder(fmeFrame.bordo_simples);
            jTextField_Telefax.setFont(fmeFrame.letra);
        }
        return jTextField_Telefax;
    }

    /**
     * This method initializes jTextField_EMail
     *
     * @return javax.swing.JTextField
     */
    public JTextField getJTextField_EMail() {
        if (jTextField_EMail == null) {
            jTextField_EMail = new JTextField();
            jTextField_EMail.setBounds(new Rectangle(414, 190, 210, 18));
            jTextField_EMail.setBorder(fmeFrame.bordo_simples);
            jTextField_EMail.setFont(fmeFrame.letra);
        }
        return jTextField_EMail;
    }

    /**
     * This method initializes jTextField_URL
     *
     * @return javax.swing.JTextField
     */
    public JTextField getJTextField_URL() {
        if (jTextField_URL == null) {
            jTextField_URL = new JTextField();
            jTextField_URL.setBounds(new Rectangle(414, 215, 210, 18));
            jTextField_URL.setBorder(fmeFrame.bordo_simples);
            jTextField_URL.setFont(fmeFrame.letra);
        }
        return jTextField_URL;
    }

    /**
     * This method initializes jComboBox_CaracJur
     *
     * @return SteppedComboBox
     */
    public SteppedComboBox getJComboBox_CaracJur() {
        // Entries are not set here. set_params asks CBData.Promotor to filter them once it has
        // started.
        if (jComboBox_CaracJur == null) {
            jComboBox_CaracJur = new SteppedComboBox();
            jComboBox_CaracJur.setBorder(fmeFrame.bordo_simples);
            jComboBox_CaracJur.setBounds(new Rectangle(133, 240, 489, 18));
            jComboBox_CaracJur.setFont(fmeFrame.letra);
            jComboBox_CaracJur.setBackground(Color.WHITE);
            jComboBox_CaracJur.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                	try {
                        // Validates the field named "carac_jur" whenever the legal-form selection
                        // changes. Errors are dropped the same way as in the other combo
                        // listeners.
                        CBData.Promotor.getByName("carac_jur").vldOnline();
                	} catch (Exception e1) {}
                }});
        }
        return jComboBox_CaracJur;
    }

    /**
     * This method initializes jPanel_DAT
     *
     * @return javax.swing.JPanel
     */
    public JPanel getJPanel_DAT() {
        if (jPanel_DAT == null) {
            jLabel_DtInicioAct = new JLabel();
            jLabel_DtInicioAct.setBounds(new Rectangle(7, 5, 164, 18));
            jLabel_DtInicioAct.setText("Data de Início de Actividade");
            jLabel_DtInicioAct.setFont(fmeFrame.letra);
            jLabel_DtInicioCont = new JLabel();
            jLabel_DtInicioCont.setBounds(new Rectangle(7, 30, 205, 18));
            jLabel_DtInicioCont.setText("Data de Início da Contabilidade");
            jLabel_DtInicioCont.setFont(fmeFrame.letra);
            jPanel_DAT = new JPanel();
            jPanel_DAT.setLayout(null);
            // The Y of 285 is overwritten by refresh (to 285 or 260). The box has no border, so it
            // blends into the identification panel.
            jPanel_DAT.setBounds(new Rectangle(10, 285, 310, 50));
            jPanel_DAT.add(jLabel_DtInicioAct, null);
            jPanel_DAT.add(getJTextField_DtInicioAct(), null);
            jPanel_DAT.add(jLabel_DtInicioCont, null);
            jPanel_DAT.add(getJTextField_DtInicioCont(), null);
        }
        return jPanel_DAT;
    }

    /**
     * This method initializes jTextField_DtInicioAct
     *
     * @return javax.swing.JFormattedTextField
     */
    public JFormattedTextField getJTextField_DtInicioAct() {
        if (jTextField_DtInicioAct == null) {
            jTextField_DtInicioAct = new JFormattedTextField();
            jTextField_DtInicioAct.setBounds(new Rectangle(220, 5, 80, 18));
            jTextField_DtInicioAct.setBorder(fmeFrame.bordo_simples);
            jTextField_DtInicioAct.setFont(fmeFrame.letra);
        }
        return jTextField_DtInicioAct;
    }

    /**
     * This method initializes jTextField_DtInicioCont
     *
     * @return javax.swing.JFormattedTextField
     */
    public JFormattedTextField getJTextField_DtInicioCont() {
        if (jTextField_DtInicioCont == null) {
            jTextField_DtInicioCont = new JFormattedTextField();
            jTextField_DtInicioCont.setBounds(new Rectangle(220, 30, 80, 18));
            jTextField_DtInicioCont.setBorder(fmeFrame.bordo_simples);
            jTextField_DtInicioCont.setFont(fmeFrame.letra);
        }
        return jTextField_DtInicioCont;
    }

    /**
     * This method initializes jPanel_CAP
     *
     * @return javax.swing.JPanel
     */
    public JPanel getJPanel_CAP() {
        if (jPanel_CAP == null) {
            jLabel_DtConst = new JLabel();
            jLabel_DtConst.setBounds(new Rectangle(7, 5, 126, 18));
            jLabel_DtConst.setText("Data de Constituição");
            jLabel_DtConst.setFont(fmeFrame.letra);
            jLabel_CapSocial = new JLabel();
            jLabel_CapSocial.setBounds(new Rectangle(395, 5, 82, 18));
            jLabel_CapSocial.setText("Capital Social");
            jLabel_CapSocial.setFont(fmeFrame.letra);
            jLabel_€ = new JLabel();
            jLabel_€.setBounds(new Rectangle(596, 5, 16, 18));
            jLabel_€.setText("€");
            jLabel_€.setFont(fmeFrame.letra);
            jLabel_Nacional = new JLabel();
            jLabel_Nacional.setBounds(new Rectangle(442, 30, 86, 18));
            jLabel_Nacional.setText("Nacional");
            jLabel_Nacional.setFont(fmeFrame.letra);
            jLabel_N = new JLabel();
            jLabel_N.setBounds(new Rectangle(596, 30, 17, 18));
            jLabel_N.setText("%");
            jLabel_N.setFont(fmeFrame.letra);
            jLabel_Estrang = new JLabel();
            jLabel_Estrang.setBounds(new Rectangle(442, 55, 88, 18));
            jLabel_Estrang.setText("Estrangeiro");
            jLabel_Estrang.setFont(fmeFrame.letra);
            jLabel_E = new JLabel();
            jLabel_E.setBounds(new Rectangle(596, 55, 17, 18));
            jLabel_E.setText("%");
            jLabel_E.setFont(fmeFrame.letra);
            jPanel_CAP = new JPanel();
            jPanel_CAP.setLayout(null);
            // Never moved by refresh. Its 75-pixel height ends at 335, which is why DAT is pushed
            // 25 pixels down when both are shown.
            jPanel_CAP.setBounds(new Rectangle(10, 260, 620, 75));
            jPanel_CAP.add(jLabel_DtConst, null);
            jPanel_CAP.add(getJTextField_DtConst(), null);
            jPanel_CAP.add(jLabel_CapSocial, null);
            jPanel_CAP.add(getJTextField_CapSocial(), null);
            jPanel_CAP.add(jLabel_€, null);
            jPanel_CAP.add(jLabel_Nacional, null);
            jPanel_CAP.add(getJTextField_Nacional(), null);
            jPanel_CAP.add(jLabel_N, null);
            jPanel_CAP.add(jLabel_Estrang, null);
            jPanel_CAP.add(getJTextField_Estrang(), null);
            jPanel_CAP.add(jLabel_E, null);
        }
        return jPanel_CAP;
    }

    /**
     * This method initializes jTextField_DtConst
     *
     * @return javax.swing.JFormattedTextField
     */
    public JFormattedTextField getJTextField_DtConst() {
        if (jTextField_DtConst == null) {
            jTextField_DtConst = new JFormattedTextField();
            jTextField_DtConst.setBounds(new Rectangle(220, 5, 80, 18));
            jTextField_DtConst.setBorder(fmeFrame.bordo_simples);
            jTextField_DtConst.setFont(fmeFrame.letra);
        }
        return jTextField_DtConst;
    }

    /**
     * This method initializes jTextField_CapSocial
     *
     * @return javax.swing.JFormattedTextField
     */
    public JFormattedTextField getJTextField_CapSocial() {
        if (jTextField_CapSocial == null) {
            jTextField_CapSocial = new JFormattedTextField();
            // Capital and the two percentage fields are right-aligned, with their unit labels
            // placed just to the right at x 596.
            jTextField_CapSocial.setBounds(new Rectangle(476, 5, 116, 18));
            jTextField_CapSocial.setBorder(fmeFrame.bordo_simples);
            jTextField_CapSocial.setFont(fmeFrame.letra);
            jTextField_CapSocial.setHorizontalAlignment(SwingConstants.RIGHT);
        }
        return jTextField_CapSocial;
    }

    /**
     * This method initializes jTextField_Nacional
     *
     * @return javax.swing.JFormattedTextField
     */
    public JFormattedTextField getJTextField_Nacional() {
        if (jTextField_Nacional == null) {
            jTextField_Nacional = new JFormattedTextField();
            jTextField_Nacional.setBounds(new Rectangle(528, 30, 64, 18));
            jTextField_Nacional.setBorder(fmeFrame.bordo_simples);
            jTextField_Nacional.setFont(fmeFrame.letra);
            jTextField_Nacional.setHorizontalAlignment(SwingConstants.RIGHT);
        }
        return jTextField_Nacional;
    }

    /**
     * This method initializes jTextField_Estrang
     *
     * @return javax.swing.JFormattedTextField
     */
    public JFormattedTextField getJTextField_Estrang() {
        if (jTextField_Estrang == null) {
            jTextField_Estrang = new JFormattedTextField();
            jTextField_Estrang.setBounds(new Rectangle(528, 55, 64, 18));
            jTextField_Estrang.setBorder(fmeFrame.bordo_simples);
            jTextField_Estrang.setFont(fmeFrame.letra);
            jTextField_Estrang.setHorizontalAlignment(SwingConstants.RIGHT);
        }
        return jTextField_Estrang;
    }

    /**
     * This method initializes jPanel_Responsavel
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJPanel_Responsavel() {
        if (jPanel_Responsavel == null) {
            jLabel_Responsavel = new JLabel();
            jLabel_Responsavel.setText("Responsável pela Operação");
            jLabel_Responsavel.setBounds(new Rectangle(12, 10, 619, 18));
            jLabel_Responsavel.setFont(fmeFrame.letra_titulo);
            jPanel_Responsavel = new JPanel();
            jPanel_Responsavel.setLayout(null);
            // The Y of 674 and height 128 are starting values. refresh sets both from what is
            // visible above and inside the panel.
            jPanel_Responsavel.setBounds(new Rectangle(14, 674, 640, 128));
            jPanel_Responsavel.setBorder(fmeFrame.bordo_gravado);
            jPanel_Responsavel.add(jLabel_Responsavel, null);
            jPanel_Responsavel.add(getJPanel_DifereSN(), null);
            jPanel_Responsavel.add(getJPanel_Difere(), null);
        }
        return jPanel_Responsavel;
    }

    /**
     * This method initializes jPanel_DifereSN
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJPanel_DifereSN() {
        if (jPanel_DifereSN == null) {
            jLabel_DifereSN = new JLabel();
            jLabel_DifereSN.setBounds(new Rectangle(4,4,492,18));
            jLabel_DifereSN.setText("Os dados do responsável pela operação são diferentes dos indicados na identificação do promotor?");
            jLabel_DifereSN.setFont(fmeFrame.letra);
            jPanel_DifereSN = new JPanel();
            jPanel_DifereSN.setLayout(null);
            // The question row sits at Y 32 inside the manager panel and is shown only for
            // individual promoters.
            jPanel_DifereSN.setBounds(new Rectangle(8, 32, 624, 30));
            jPanel_DifereSN.add(jLabel_DifereSN, null);
            jPanel_DifereSN.add(getJCheckBox_Difere_Sim(), null);
            jPanel_DifereSN.add(getJCheckBox_Difere_Nao(), null);
            // The group is created after both checkboxes are built so that the fields it adds are
            // not null.
            getJButtonGroup_Difere();
        }
        return jPanel_DifereSN;
    }

    /**
     * This method initializes jCheckBox_Difere_Sim
     *
     * @return javax.swing.JCheckBox
     */
    public JCheckBox getJCheckBox_Difere_Sim() {
        if (jCheckBox_Difere_Sim == null) {
            jCheckBox_Difere_Sim = new JCheckBox();
            jCheckBox_Difere_Sim.setBounds(new Rectangle(502, 4, 60, 18));
            jCheckBox_Difere_Sim.setText("Sim");
            jCheckBox_Difere_Sim.setFont(fmeFrame.letra);
            // Fires on both selection and deselection. Choosing Não deselects Sim through the
            // group, which also triggers this refresh, so Não needs no listener of its own.
            jCheckBox_Difere_Sim.addItemListener(new ItemListener() {

                public void itemStateChanged(ItemEvent e) {
                    refresh();
                }

            });
        }
        return jCheckBox_Difere_Sim;
    }

    /**
     * This method initializes jCheckBox_Difere_Nao
     *
     * @return javax.swing.JCheckBox
     */
    public JCheckBox getJCheckBox_Difere_Nao() {
        if (jCheckBox_Difere_Nao == null) {
            // No listener: any change to Não also changes Sim, whose listener handles the
            // relayout.
            jCheckBox_Difere_Nao = new JCheckBox();
            jCheckBox_Difere_Nao.setBounds(new Rectangle(562, 4, 60, 18));
            jCheckBox_Difere_Nao.setText("Não");
            jCheckBox_Difere_Nao.setFont(fmeFrame.letra);
        }
        return jCheckBox_Difere_Nao;
    }

    /**
     * Makes Sim, Não and the hidden clear box mutually exclusive.
     */
    private ButtonGroup getJButtonGroup_Difere() {
        if (jButtonGroup_Difere == null) {
            jButtonGroup_Difere = new ButtonGroup();
            jButtonGroup_Difere.add(jCheckBox_Difere_Sim);
            jButtonGroup_Difere.add(jCheckBox_Difere_Nao);
            jButtonGroup_Difere.add(jCheckBox_Difere_Clear);
        }
        return jButtonGroup_Difere;
    }

    /**
     * This method initializes jPanel_Difere
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJPanel_Difere() {
        if (jPanel_Difere == null) {
            jLabel_RespNome = new JLabel();
            jLabel_RespNome.setBounds(new Rectangle(9, 4, 56, 18));
            jLabel_RespNome.setText("Nome");
            jLabel_RespNome.setFont(fmeFrame.letra);
            jLabel_RespFunc = new JLabel();
            jLabel_RespFunc.setBounds(new Rectangle(9, 30, 56, 18));
            jLabel_RespFunc.setText("Função");
            jLabel_RespFunc.setFont(fmeFrame.letra);
            jLabel_RespMovel = new JLabel();
            jLabel_RespMovel.setBounds(new Rectangle(352, 4, 56, 18));
            jLabel_RespMovel.setText("Telemóvel");
            jLabel_RespMovel.setFont(fmeFrame.letra);
            jLabel_RespEMail = new JLabel();
            jLabel_RespEMail.setBounds(new Rectangle(352, 30, 56, 18));
            jLabel_RespEMail.setText("E-mail");
            jLabel_RespEMail.setFont(fmeFrame.letra);
            jPanel_Difere = new JPanel();
            jPanel_Difere.setLayout(null);
            // Manager fields: name and role on the left, mobile and e-mail on the right. refresh
            // moves this panel to Y 66 or 36.
            jPanel_Difere.setBounds(new Rectangle(8, 66, 624, 56));
            jPanel_Difere.add(jLabel_RespNome);
            jPanel_Difere.add(getJTextField_RespNome());
            jPanel_Difere.add(jLabel_RespFunc);
            jPanel_Difere.add(getJTextField_RespFunc());
            jPanel_Difere.add(jLabel_RespMovel);
            jPanel_Difere.add(getJTextField_RespMovel());
            jPanel_Difere.add(jLabel_RespEMail);
            jPanel_Difere.add(getJTextField_RespEMail());
        }
        return jPanel_Difere;
    }

    /**
     * This method initializes jTextField_RespNome
     *
     * @return javax.swing.JTextField
     */
    public JTextField getJTextField_RespNome() {
        if (jTextField_RespNome == null) {
            jTextField_RespNome = new JTextField();
            jTextField_RespNome.setBounds(new Rectangle(69, 4, 256, 18));
            jTextField_RespNome.setBorder(fmeFrame.bordo_simples);
            jTextField_RespNome.setFont(fmeFrame.letra);
        }
        return jTextField_RespNome;
    }

    /**
     * This method initializes jTextField_RespFunc
     *
     * @return javax.swing.JTextField
     */
    public JTextField getJTextField_RespFunc() {
        if (jTextField_RespFunc == null) {
            jTextField_RespFunc = new JTextField();
            jTextField_RespFunc.setBounds(new Rectangle(69, 30, 256, 18));
            jTextField_RespFunc.setBorder(fmeFrame.bordo_simples);
            jTextField_RespFunc.setFont(fmeFrame.letra);
        }
        return jTextField_RespFunc;
    }

    /**
     * This method initializes jTextField_RespMovel
     *
     * @return javax.swing.JTextField
     */
    public JTextField getJTextField_RespMovel() {
        if (jTextField_RespMovel == null) {
            jTextField_RespMovel = new JTextField();
            jTextField_RespMovel.setBounds(new Rectangle(412, 4, 200, 18));
            jTextField_RespMovel.setBorder(fmeFrame.bordo_simples);
            jTextField_RespMovel.setFont(fmeFrame.letra);
        }
        return jTextField_RespMovel;
    }

    /**
     * This method initializes jTextField_RespEMail
     *
     * @return javax.swing.JTextField
     */
    public JTextField getJTextField_RespEMail() {
        if (jTextField_RespEMail == null) {
            jTextField_RespEMail = new JTextField();
            jTextField_RespEMail.setBounds(new Rectangle(412, 30, 200, 18));
            jTextField_RespEMail.setBorder(fmeFrame.bordo_simples);
            jTextField_RespEMail.setFont(fmeFrame.letra);
        }
        return jTextField_RespEMail;
    }

    /**
     * This method initializes jPanel_Consultora
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJPanel_Consultora() {
        if (jPanel_Consultora == null) {
            jLabel_Consultora = new JLabel();
            jLabel_Consultora.setBounds(new Rectangle(12, 10, 612, 18));
            jLabel_Consultora.setText("Entidade consultora responsável pela elaboração do pedido de apoio");
            jLabel_Consultora.setFont(fmeFrame.letra_titulo);
            jLabel_ConsultSN = new JLabel();
            jLabel_ConsultSN.setBounds(new Rectangle(12, 36, 310, 18));
            jLabel_ConsultSN.setText("O pedido de apoio foi elaborado por uma entidade consultora?");
            jLabel_ConsultSN.setFont(fmeFrame.letra);
            jPanel_Consultora = new JPanel();
            jPanel_Consultora.setLayout(null);
            // Starting bounds only. refresh sets Y below the manager section and sets the height
            // to 232 or 72.
            jPanel_Consultora.setBounds(new Rectangle(14, 810, 640, 232));
            jPanel_Consultora.setBorder(fmeFrame.bordo_gravado);
            jPanel_Consultora.add(jLabel_Consultora, null);
            jPanel_Consultora.add(jLabel_ConsultSN, null);
            jPanel_Consultora.add(getJCheckBox_Consult_Sim(), null);
            jPanel_Consultora.add(getJCheckBox_Consult_Nao(), null);
            // The group is built between adding the checkboxes and adding the detail panel, once
            // both checkboxes exist.
            getJButtonGroup_Consult();
            jPanel_Consultora.add(getJPanel_Consult(), null);
        }
        return jPanel_Consultora;
    }

    /**
     * This method initializes jPanel_Consult
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJPanel_Consult() {
        if (jPanel_Consult == null) {
            jLabel_ConsEmail = new JLabel();
            jLabel_ConsEmail.setBounds(new Rectangle(322, 134, 76, 18));
            jLabel_ConsEmail.setHorizontalAlignment(SwingConstants.RIGHT);
            jLabel_ConsEmail.setText("E-mail");
            jLabel_ConsEmail.setFont(fmeFrame.letra);
            jLabel_ConsTelefone = new JLabel();
            jLabel_ConsTelefone.setBounds(new Rectangle(9, 134, 85, 18));
            jLabel_ConsTelefone.setText("Telefone(s)");
            jLabel_ConsTelefone.setFont(fmeFrame.letra);
            jLabel_ConsContacto = new JLabel();
            jLabel_ConsContacto.setBounds(new Rectangle(9, 108, 85, 18));
            jLabel_ConsContacto.setText("Contacto");
            jLabel_ConsContacto.setFont(fmeFrame.letra);
            jLabel_ConsCodPostal = new JLabel();
            jLabel_ConsCodPostal.setBounds(new Rectangle(9, 82, 83, 18));
            jLabel_ConsCodPostal.setText("Código Postal");
            jLabel_ConsCodPostal.setFont(fmeFrame.letra);
            jLabel_ConsMorada = new JLabel();
            jLabel_ConsMorada.setBounds(new Rectangle(9, 56, 163, 18));
            jLabel_ConsMorada.setText("Morada (Sede Social)");
            jLabel_ConsMorada.setFont(fmeFrame.letra);
            jLabel_ConsNome = new JLabel();
            jLabel_ConsNome.setBounds(new Rectangle(9, 30, 163, 18));
            jLabel_ConsNome.setText("Nome ou Designação Social");
            jLabel_ConsNome.setFont(fmeFrame.letra);
            jLabel_ConsNIF = new JLabel();
            jLabel_ConsNIF.setBounds(new Rectangle(9, 4, 163, 18));
            jLabel_ConsNIF.setText("Nº de Identificação Fiscal");
            jLabel_ConsNIF.setFont(fmeFrame.letra);
            jPanel_Consult = new JPanel();
            jPanel_Consult.setLayout(null);
            // 160 pixels of consultant details, shown only while Sim is selected. Its Y of 66
            // stays fixed, and refresh sizes the parent panel around it.
            jPanel_Consult.setBounds(new Rectangle(8, 66, 624, 160));
            jPanel_Consult.add(jLabel_ConsNIF, null);
            jPanel_Consult.add(getJTextField_ConsNIF(), null);
            jPanel_Consult.add(jLabel_ConsNome, null);
            jPanel_Consult.add(getJTextField_ConsNome(), null);
            jPanel_Consult.add(jLabel_ConsMorada, null);
            jPanel_Consult.add(getJTextField_ConsMorada(), null);
            jPanel_Consult.add(jLabel_ConsCodPostal, null);
            jPanel_Consult.add(getJTextField_ConsCodPostal(), null);
            jPanel_Consult.add(getJTextField_ConsLocPostal(), null);
            jPanel_Consult.add(jLabel_ConsContacto, null);
            jPanel_Consult.add(getJTextField_ConsContacto(), null);
            jPanel_Consult.add(jLabel_ConsTelefone, null);
            jPanel_Consult.add(getJTextField_ConsTelefone(), null);
            jPanel_Consult.add(jLabel_ConsEmail, null);
            jPanel_Consult.add(getJTextField_ConsEmail(), null);

        }
        return jPanel_Consult;
    }

    /**
     * This method initializes jCheckBox_Consult_Sim
     *
     * @return javax.swing.JCheckBox
     */
    public JCheckBox getJCheckBox_Consult_Sim() {
        if (jCheckBox_Consult_Sim == null) {
            jCheckBox_Consult_Sim = new JCheckBox();
            jCheckBox_Consult_Sim.setBounds(new Rectangle(340, 36, 60, 18));
            jCheckBox_Consult_Sim.setText("Sim");
            jCheckBox_Consult_Sim.setFont(fmeFrame.letra);
            // Shows or hides the consultant details on every change of Sim, including a
            // deselection caused by choosing Não or the hidden clear box.
            jCheckBox_Consult_Sim.addItemListener(new ItemListener() {

                public void itemStateChanged(ItemEvent e) {
                    refresh();
                }
            });
        }
        return jCheckBox_Consult_Sim;
    }

    /**
     * This method initializes jCheckBox_Consult_Nao
     *
     * @return javax.swing.JCheckBox
     */
    public JCheckBox getJCheckBox_Consult_Nao() {
        if (jCheckBox_Consult_Nao == null) {
            jCheckBox_Consult_Nao = new JCheckBox();
            jCheckBox_Consult_Nao.setBounds(new Rectangle(400, 36, 60, 18));
            jCheckBox_Consult_Nao.setText("Não");
            jCheckBox_Consult_Nao.setFont(fmeFrame.letra);
        }
        return jCheckBox_Consult_Nao;
    }

    /**
     * Same three-member exclusive group as for the manager question.
     */
    private ButtonGroup getJButtonGroup_Consult() {
        if (jButtonGroup_Consult == null) {
            jButtonGroup_Consult = new ButtonGroup();
            jButtonGroup_Consult.add(jCheckBox_Consult_Sim);
            jButtonGroup_Consult.add(jCheckBox_Consult_Nao);
            jButtonGroup_Consult.add(jCheckBox_Consult_Clear);
        }
        return jButtonGroup_Consult;
    }

    /**
     * This method initializes jTextField_ConsNIF
     *
     * @return javax.swing.JTextField
     */
    public JTextField getJTextField_ConsNIF() {
        if (jTextField_ConsNIF == null) {
            jTextField_ConsNIF = new JTextField();
            jTextField_ConsNIF.setBounds(new Rectangle(172, 4, 95, 18));
            jTextField_ConsNIF.setBorder(fmeFrame.bordo_simples);
            jTextField_ConsNIF.setFont(fmeFrame.letra);
        }
        return jTextField_ConsNIF;
    }

    /**
     * This method initializes jTextField_ConsNome
     *
     * @return javax.swing.JTextField
     */
    public JTextField getJTextField_ConsNome() {
        if (jTextField_ConsNome == null) {
            jTextField_ConsNome = new JTextField();
            jTextField_ConsNome.setBounds(new Rectangle(172, 30, 442, 18));
            jTextField_ConsNome.setBorder(fmeFrame.bordo_simples);
            jTextField_ConsNome.setFont(fmeFrame.letra);
        }
        return jTextField_ConsNome;
    }

    /**
     * This method initializes jTextField_ConsMorada
     *
     * @return javax.swing.JTextField
     */
    public JTextField getJTextField_ConsMorada() {
        if (jTextField_ConsMorada == null) {
            jTextField_ConsMorada = new JTextField();
            jTextField_ConsMorada.setBounds(new Rectangle(172, 56, 442, 18));
            jTextField_ConsMorada.setBorder(fmeFrame.bordo_simples);
            jTextField_ConsMorada.setFont(fmeFrame.letra);
        }
        return jTextField_ConsMorada;
    }

    /**
     * This method initializes jTextField_ConsCodPostal
     *
     * @return javax.swing.JTextField
     */
    public JTextField getJTextField_ConsCodPostal() {
        if (jTextField_ConsCodPostal == null) {
            jTextField_ConsCodPostal = new JTextField();
            jTextField_ConsCodPostal.setBounds(new Rectangle(106, 82, 60, 18));
            jTextField_ConsCodPostal.setBorder(fmeFrame.bordo_simples);
            jTextField_ConsCodPostal.setFont(fmeFrame.letra);
        }
        return jTextField_ConsCodPostal;
    }

    /**
     * This method initializes jTextField_ConsLocPostal
     *
     * @return javax.swing.JTextField
     */
    public JTextField getJTextField_ConsLocPostal() {
        if (jTextField_ConsLocPostal == null) {
            jTextField_ConsLocPostal = new JTextField();
            jTextField_ConsLocPostal.setBounds(new Rectangle(172, 82, 146, 18));
            jTextField_ConsLocPostal.setBorder(fmeFrame.bordo_simples);
            jTextField_ConsLocPostal.setFont(fmeFrame.letra);
        }
        return jTextField_ConsLocPostal;
    }

    /**
     * This method initializes jTextField_ConsContacto
     *
     * @return javax.swing.JTextField
     */
    public JTextField getJTextField_ConsContacto() {
        if (jTextField_ConsContacto == null) {
            jTextField_ConsContacto = new JTextField();
            jTextField_ConsContacto.setBounds(new Rectangle(106, 108, 507, 18));
            jTextField_ConsContacto.setBorder(fmeFrame.bordo_simples);
            jTextField_ConsContacto.setFont(fmeFrame.letra);
        }
        return jTextField_ConsContacto;
    }

    /**
     * This method initializes jTextField_ConsTelefone
     *
     * @return javax.swing.JTextField
     */
    public JTextField getJTextField_ConsTelefone() {
        if (jTextField_ConsTelefone == null) {
            jTextField_ConsTelefone = new JTextField();
            jTextField_ConsTelefone.setBounds(new Rectangle(106, 134, 210, 18));
            jTextField_ConsTelefone.setBorder(fmeFrame.bordo_simples);
            jTextField_ConsTelefone.setFont(fmeFrame.letra);
        }
        return jTextField_ConsTelefone;
    }

    /**
     * This method initializes jTextField_ConsEmail
     *
     * @return javax.swing.JTextField
     */
    public JTextField getJTextField_ConsEmail() {
        if (jTextField_ConsEmail == null) {
            jTextField_ConsEmail = new JTextField();
            jTextField_ConsEmail.setBounds(new Rectangle(402, 134, 211, 18));
            jTextField_ConsEmail.setBorder(fmeFrame.bordo_simples);
            jTextField_ConsEmail.setFont(fmeFrame.letra);
        }
        return jTextField_ConsEmail;
    }

    /**
     * This method initializes jPanel_CAE
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJPanel_CAE() {
        if (jPanel_CAE == null) {
            jLabel_CAE = new JLabel();
            jLabel_CAE.setBounds(new Rectangle(12, 10, 612, 18));
            jLabel_CAE.setText("Actividades Económicas do Promotor");
            jLabel_CAE.setFont(fmeFrame.letra_titulo);
            jLabel_notaCAE = new JLabel();
            jLabel_notaCAE.setBounds(new Rectangle(232, 140, 391, 16));
            jLabel_notaCAE.setText("A % é relativa ao volume de negócios do ano anterior ao do pedido de apoio");
            jLabel_notaCAE.setHorizontalAlignment(SwingConstants.RIGHT);
            jLabel_notaCAE.setFont(fmeFrame.letra_pequena);
            jPanel_CAE = new JPanel();
            jPanel_CAE.setLayout(null);
            // The Y of 505 is replaced by refresh, which places this panel 10 pixels below the
            // identification panel.
            jPanel_CAE.setBounds(new Rectangle(15, 505, 640, 160));
            jPanel_CAE.setBorder(fmeFrame.bordo_gravado);
            jPanel_CAE.add(jLabel_CAE, null);
            jPanel_CAE.add(getJScrollPane_CAE(), null);
            jPanel_CAE.add(jLabel_notaCAE, null);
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
            jScrollPane_CAE.setBounds(new Rectangle(14, 36, 610, 101));
            jScrollPane_CAE.setViewportView(getJTable_CAE());
            // Both scroll bars are disabled, so rows or columns that do not fit the 610x101
            // viewport cannot be scrolled to. print_page widens the print area by any extra table
            // width.
            jScrollPane_CAE.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
            jScrollPane_CAE.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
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
            // Rows are 18 pixels high. No model or columns are set here.
            jTable_CAE.setRowHeight(18);
        }
        return jTable_CAE;
    }

    /**
     * This method initializes jPanel_IVA
     *
     * @return javax.swing.JPanel
     */
    @SuppressWarnings("unused")
    private JPanel getJPanel_IVA() {
        if (jPanel_IVA == null) {
            jLabel_IVA = new JLabel();
            jLabel_IVA.setBounds(new Rectangle(12, 10, 615, 18));
            jLabel_IVA.setText("Enquadramento do Regime do IVA");
            jLabel_IVA.setFont(fmeFrame.letra_titulo);
            jLabel_PassivoBox = new JLabel();
            jLabel_PassivoBox.setBounds(new Rectangle(12, 32, 300, 75));
            jLabel_PassivoBox.setBorder(fmeFrame.bordo_cinzento);
            jLabel_Passivo = new JLabel();
            jLabel_Passivo.setBounds(new Rectangle(22, 38, 120, 18));
            jLabel_Passivo.setText("Sujeito Passivo de IVA:");
            jLabel_Passivo.setFont(fmeFrame.letra);
            jLabel_Isento = new JLabel();
            jLabel_Isento.setBounds(new Rectangle(336, 38, 120, 18));
            jLabel_Isento.setText("Sujeito Isento de IVA:");
            jLabel_Isento.setFont(fmeFrame.letra);
            jLabel_IsentoBox = new JLabel();
            jLabel_IsentoBox.setBounds(new Rectangle(326, 32, 300, 75));
            jLabel_IsentoBox.setBorder(fmeFrame.bordo_cinzento);
            jPanel_IVA = new JPanel();
            jPanel_IVA.setLayout(null);
            jPanel_IVA.setBounds(new Rectangle(15, 675, 640, 120));
            jPanel_IVA.setBorder(fmeFrame.bordo_gravado);
            jPanel_IVA.add(jLabel_IVA, null);
            jPanel_IVA.add(jLabel_PassivoBox, null);
            jPanel_IVA.add(jLabel_IsentoBox, null);
            jPanel_IVA.add(jLabel_Passivo, null);
            jPanel_IVA.add(jLabel_Isento, null);
            jPanel_IVA.add(getJCheckBox_Normal(), null);
            jPanel_IVA.add(getJCheckBox_Real(), null);
            jPanel_IVA.add(getJCheckBox_ProRata(), null);
            jPanel_IVA.add(getJCheckBox_Isento_9(), null);
            jPanel_IVA.add(getJCheckBox_Isento_2(), null);
            jPanel_IVA.add(getJCheckBox_Isento_53(), null);
            getJButtonGroup_Iva();
            jPanel_IVA.add(getJTextField_ProTaxa() , null);
        }

        return jPanel_IVA;
    }

    /**
     * This method initializes jCheckBox_Normal
     *
     * @return javax.swing.JCheckBox
     */
    public JCheckBox getJCheckBox_Normal() {
        if (jCheckBox_Normal == null) {
            jCheckBox_Normal = new JCheckBox();
            jCheckBox_Normal.setBounds(new Rectangle(150,38, 120, 18));
            jCheckBox_Normal.setText("Regime Normal");
            jCheckBox_Normal.setFont(fmeFrame.letra);
        }
        return jCheckBox_Normal;
    }

    /**
     * This method initializes jCheckBox_Real
     *
     * @return javax.swing.JCheckBox
     */
    public JCheckBox getJCheckBox_Real() {
        if (jCheckBox_Real == null) {
            jCheckBox_Real = new JCheckBox();
            jCheckBox_Real.setBounds(new Rectangle(150, 60, 120, 18));
            jCheckBox_Real.setText("Afectação Real");
            jCheckBox_Real.setFont(fmeFrame.letra);
        }
        return jCheckBox_Real;
    }

    /**
     * This method initializes jCheckBox_ProRata
     *
     * @return javax.swing.JCheckBox
     */
    public JCheckBox getJCheckBox_ProRata() {
        if (jCheckBox_ProRata == null) {
            jCheckBox_ProRata = new JCheckBox();
            jCheckBox_ProRata.setBounds(new Rectangle(150, 82, 94, 18));
            jCheckBox_ProRata.setText("Pro-rata, taxa");
            jCheckBox_ProRata.setFont(fmeFrame.letra);
            jCheckBox_ProRata.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    refresh();
                }
            });
        }
        return jCheckBox_ProRata;
    }

    /**
     * This method initializes jCheckBox_Isento_9
     *
     * @return javax.swing.JCheckBox
     */
    public JCheckBox getJCheckBox_Isento_9() {
        if (jCheckBox_Isento_9 == null) {
            jCheckBox_Isento_9 = new JCheckBox();
            jCheckBox_Isento_9.setBounds(new Rectangle(464, 38, 120, 18));
            jCheckBox_Isento_9.setText("Artº.9º");
            jCheckBox_Isento_9.setFont(fmeFrame.letra);
        }
        return jCheckBox_Isento_9;
    }

    /**
     * This method initializes jCheckBox_Isento_2
     *
     * @return javax.swing.JCheckBox
     */
    public JCheckBox getJCheckBox_Isento_2() {
        if (jCheckBox_Isento_2 == null) {
            jCheckBox_Isento_2 = new JCheckBox();
            jCheckBox_Isento_2.setBounds(new Rectangle(464, 60, 120, 18));
            jCheckBox_Isento_2.setText("Artº.2º");
            jCheckBox_Isento_2.setFont(fmeFrame.letra);
        }
        return jCheckBox_Isento_2;
    }

    /**
     * This method initializes jCheckBox_Isento_53
     *
     * @return javax.swing.JCheckBox
     */
    public JCheckBox getJCheckBox_Isento_53() {
        if (jCheckBox_Isento_53 == null) {
            jCheckBox_Isento_53 = new JCheckBox();
            jCheckBox_Isento_53.setBounds(new Rectangle(464, 82, 120, 18));
            jCheckBox_Isento_53.setText("Artº.53º");
            jCheckBox_Isento_53.setFont(fmeFrame.letra);
        }
        return jCheckBox_Isento_53;
    }

    private ButtonGroup getJButtonGroup_Iva() {
        if (jButtonGroup_Iva == null) {
            jButtonGroup_Iva = new ButtonGroup();
            jButtonGroup_Iva.add(jCheckBox_Normal);
            jButtonGroup_Iva.add(jCheckBox_Real);
            jButtonGroup_Iva.add(jCheckBox_ProRata);
            jButtonGroup_Iva.add(jCheckBox_Isento_9);
            jButtonGroup_Iva.add(jCheckBox_Isento_2);
            jButtonGroup_Iva.add(jCheckBox_Isento_53);
            jButtonGroup_Iva.add(jCheckBox_Iva_Clear);

        }
        return jButtonGroup_Iva;
    }

    /**
     * This method initializes jTextField_ProTaxa
     *
     * @return javax.swing.JFormattedTextField
     */
    public JFormattedTextField getJTextField_ProTaxa() {
        if (jTextField_ProTaxa == null) {
            jTextField_ProTaxa = new JFormattedTextField();
            jTextField_ProTaxa.setBounds(new Rectangle(244, 82, 56, 18));
            jTextField_ProTaxa.setBorder(fmeFrame.bordo_simples);
            jTextField_ProTaxa.setHorizontalAlignment(SwingConstants.CENTER);
            jTextField_ProTaxa.setFont(fmeFrame.letra);
        }
        return jTextField_ProTaxa;
    }

    /**
     * This method initializes jTextField_NIFAP
     *
     * @return javax.swing.JTextField
     */
    public JTextField getJTextField_NIFAP(){
        if (jTextField_NIFAP == null) {
            jTextField_NIFAP = new JTextField();
            // Placed right of the NIFAP label on the NIF row. Unlike the other fields, it uses a
            // black line border instead of fmeFrame.bordo_simples.
            jTextField_NIFAP.setBounds(new java.awt.Rectangle(320,39,90,18));
            jTextField_NIFAP.setBorder(BorderFactory.createLineBorder(Color.black));
            jTextField_NIFAP.setFont(fmeFrame.letra);

        }
        return jTextField_NIFAP;
    }

    /**
     * This method prints the page.
     */
    public void print_page() {
        // The current page caption supplies both the printed header and the page label in the
        // footer.
        String caption = fmeFrame.Paginas.getCaption();
        print_handler = new CHPrint(this);
        print_handler.start();
        // Extra width by which the CAE table exceeds its scroll pane, or 0 if it fits. For
        // example, a 700-pixel table in the 610-pixel pane gives 90.
        print_handler.dx_expand = Math.max(0, jTable_CAE.getWidth() - jScrollPane_CAE.getWidth());
        int w = jPanel_CAE.getWidth() + print_handler.dx_expand;
        // Scales the page so that the CAE panel plus that extra width, plus 5%, fits the page
        // width. With 90 extra: 640 + 90 = 730, and 1.05 x 730 = 766.5, truncated to 766.
        print_handler.scaleToWidth( (int) (1.05 * w));
        print_handler.margem_x = 10;
        print_handler.margem_y = 50;
        print_handler.header = _lib.get_titulo(caption);
        print_handler.footer_medida = "Formulário PRODER";
        print_handler.footer_pag    = _lib.get_pagina(caption);
        // The promoter name from the "nome" field of CBData.Promotor goes in the footer.
        print_handler.footer_promotor  = CBData.Promotor.getByName("nome").v;
        print_handler.print_page();
    }

    /**
     * Relies on print_handler as set up by print_page. Called before that, it would be working on
     * whatever print_handler holds.
     */
    public int print(Graphics g, PageFormat pf, int pageIndex) {
        return print_handler.print(g, pf, pageIndex);
    }

    /**
     * This method clears the page contents
     *
     * @return void
     */
    public void clear_page() {
    	// Empties the general data, the promoter data and the CAE rows. General data is then
    	// re-initialised after its clear, so the order of these calls matters.
    	CBData.DadosGerais.clear();
    	CBData.Promotor.clear();
    	CBData.PromCae.clear();
    	CBData.DadosGerais.init();
    	// Runs the update handling for the "nome" field after the clear, so anything that depends
    	// on the name is refreshed with the empty value.
    	CBData.Promotor.on_update("nome");
    }

    /**
     * This method validates the page contents
     *
     * @return CHValid_Grp
     */
    public CHValid_Grp validar_pg() {
        // Collects the results under the "Promotor" page caption. Sub-groups are added in the
        // order the sections appear on screen.
        CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("Promotor"));
        grp.add_grp(CBData.DadosGerais.validar(null, "Dados Gerais"));
        grp.add_grp(CBData.Promotor.validar_1(null, jLabel_Promotor.getText()));
        // CAE rows are validated only when the CAE section is shown.
        if (mostra_cae) {
        	grp.add_grp(CBData.PromCae.validar(null, jLabel_CAE.getText()));
        }
        // The second half of the promoter checks is reported under its own heading after the CAE
        // results.
        grp.add_grp(CBData.Promotor.validar_2(null, "Informações Complementares"));
        return grp;
    }
}
