/*
 * A fixed-layout Swing page that shows a table of forecast cost variations above a free-text
 * justification area, with hooks to print, clear and validate the page. Each component getter
 * builds its component on the first call and caches it. getJContentPane, reached from the
 * constructor through initialize, builds the whole tree, so later calls to the public getters
 * return the existing instances. setComponentSize fits the panels to a table row count and changes
 * the height that getPreferredSize reports. print_page sets up the CHPrint handler that print then
 * uses, and clear_page and validar_pg work on CBData.VariaCust and CBData.Variacoes.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.print.PageFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class Frame_VariaCust extends DefaultFrame implements Pagina_Base {
  private static final long serialVersionUID = 1L;
  private JPanel jContentPane = null;
  // -- Variacoes previsionais de Custos --
  private JPanel jPanel_VariaCust = null;
  private JLabel jLabel_VariaCust = null;
  private JScrollPane jScrollPane_VariaCust = null;
  private JTable_Tip jTable_VariaCust = null;
  // -- Fundamentacao itens de Custos --
  private JPanel jPanel_Fundam = null;
  private JLabel jLabel_Fundam = null;
  private JScrollPane jScrollPane_Fundam = null;
  private JTextArea jTextArea_Fundam = null;
  //
  private int my_height = 470;
  private int my_width = 670;

  @Override
  public Dimension getPreferredSize() {
    return new Dimension(my_width, my_height);
  }

  public Frame_VariaCust() {
    super();
    initialize();
  }

  private void initialize() {
    this.setSize(670, 760);
    this.setContentPane(getJContentPane());
    this.setResizable(false);
    this.setBorder(null);
    // With a null layout every child keeps the exact bounds it was given, so all positions on this
    // page are absolute pixels.
    this.getContentPane().setLayout(null);
    this.setDebugGraphicsOptions(0);
    this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
    // Must follow setContentPane(getJContentPane()), because jLabel_PAG is only created inside
    // getJContentPane.
    titulo = jLabel_PAG.getText();
  }

  /**
   * Each table row adds 18 pixels, the row height set in getJTable_VariaCust. For linhas = 5 the
   * scroll pane is 142 high, the cost panel is 194 high at y = 50, and the justification panel
   * starts at 254. The final y is 564, so my_height becomes 594. The constructor must already have
   * built the components, or the setBounds calls fail.
   */
  public void setComponentSize(int linhas) {
    int y;
    // -- Calcula altura do painel - variacoes previsionais de CUSTOS --
    y = 52 + 18 * linhas;
    jScrollPane_VariaCust.setBounds(14, 36, 610, y);
    y += 52;
    jPanel_VariaCust.setBounds(15, 50, 640, y);
    // -- Altura do painel de fundamentacao --
    y += 60;
    jPanel_Fundam.setBounds(15, y, 640, 310);
    y += 310;
    // -- calcula altura da pagina --
    this.my_height = y + 30;
  }

  private JPanel getJContentPane() {
    if (jContentPane == null) {
      jLabel_PAG = new JLabel();
      jLabel_PAG.setBounds(15, 10, 640, 30);
      jLabel_PAG.setText("   RENTABILIDADE DA OPERAÇÃO");
      jLabel_PAG.setFont(fmeFrame.letra_titulo);
      jLabel_PAG.setBorder(fmeFrame.bordo_gravado);
      jContentPane = new JPanel();
      jContentPane.setLayout(null);
      jContentPane.setBorder(fmeFrame.bordo_vazio);
      jContentPane.add(jLabel_PAG, null);
      jContentPane.add(getJPanel_VariaCust(), null);
      jContentPane.add(getJPanel_Fundam(), null);
    }
    return jContentPane;
  }

  /**
   * This method initializes jPanel_VariaCust
   *
   * @return javax.swing.JPanel
   */
  private JPanel getJPanel_VariaCust() {
    if (jPanel_VariaCust == null) {
      jLabel_VariaCust = new JLabel();
      jLabel_VariaCust.setBounds(12, 10, 444, 18);
      jLabel_VariaCust.setText("Fundamentação das Variações Previsionais da Operação (2ª parte)");
      jLabel_VariaCust.setFont(fmeFrame.letra_titulo);
      jPanel_VariaCust = new JPanel();
      jPanel_VariaCust.setLayout(null);
      jPanel_VariaCust.setBounds(15, 50, 640, 331);
      jPanel_VariaCust.setBorder(fmeFrame.bordo_gravado);
      jPanel_VariaCust.add(jLabel_VariaCust, null);
      jPanel_VariaCust.add(getJScrollPane_VariaCust(), null);
    }
    return jPanel_VariaCust;
  }

  /**
   * This method initializes jScrollPane_VariaCust
   *
   * @return javax.swing.JScrollPane
   */
  public JScrollPane getJScrollPane_VariaCust() {
    if (jScrollPane_VariaCust == null) {
      jScrollPane_VariaCust = new JScrollPane();
      jScrollPane_VariaCust.setBounds(14, 36, 610, 196);
      jScrollPane_VariaCust.setViewportView(getJTable_VariaCust());
      jScrollPane_VariaCust.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
      // No vertical scrollbar is shown, so every row must fit inside the height that
      // setComponentSize gives the scroll pane. A table wider than 610 pixels scrolls sideways
      // instead.
      jScrollPane_VariaCust.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
      jScrollPane_VariaCust.setBorder(fmeFrame.bordo_gravado);
    }
    return jScrollPane_VariaCust;
  }

  /**
   * This method initializes jTable_VariaCust
   *
   * @return fme.JTable_Tip
   */
  public JTable_Tip getJTable_VariaCust() {
    if (jTable_VariaCust == null) {
      jTable_VariaCust = new JTable_Tip(30);
      // Must stay equal to the 18 pixels per row used by setComponentSize, or rows get cut off or
      // leave empty space.
      jTable_VariaCust.setRowHeight(18);
    }
    return jTable_VariaCust;
  }

  /**
   * This method initializes jPanel_Fundam
   *
   * @return javax.swing.JPanel
   */
  private JPanel getJPanel_Fundam() {
    if (jPanel_Fundam == null) {
      jLabel_Fundam = new JLabel();
      jLabel_Fundam.setBounds(12, 10, 609, 18);
      jLabel_Fundam.setText("Fundamentação dos valores previsionais e respectiva evolução");
      jLabel_Fundam.setFont(fmeFrame.letra_titulo);
      jPanel_Fundam = new JPanel();
      jPanel_Fundam.setLayout(null);
      jPanel_Fundam.setBounds(15, 387, 640, 310);
      jPanel_Fundam.setBorder(fmeFrame.bordo_gravado);
      jPanel_Fundam.setName("fundam_texto");
      jPanel_Fundam.add(jLabel_Fundam, null);
      jPanel_Fundam.add(getJScrollPane_Fundam(), null);
    }
    return jPanel_Fundam;
  }

  /**
   * This method initializes jScrollPane_Fundam
   *
   * @return javax.swing.JScrollPane
   */
  public JScrollPane getJScrollPane_Fundam() {
    if (jScrollPane_Fundam == null) {
      jScrollPane_Fundam = new JScrollPane();
      jScrollPane_Fundam.setBounds(15, 36, 606, 255);
      jScrollPane_Fundam.setPreferredSize(new Dimension(250, 250));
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
      jTextArea_Fundam.setLineWrap(true);        // quebra de linha automatica
      jTextArea_Fundam.setWrapStyleWord(true);   // quebra de linha espacos
      jTextArea_Fundam.setMargin(new Insets(5, 5, 5, 5));
    }
    return jTextArea_Fundam;
  }

  public void print_page() {
    String caption = fmeFrame.Paginas.getCaption();
    print_handler = new CHPrint(this);
    print_handler.start();
    // This is how far the table is wider than its viewport, and 0 when it fits. It is added to the
    // panel width so the printout scales to the whole table. For a table 800 wide: dx_expand =
    // 190, w = 830, and the page is scaled to (int) 871.5 = 871.
    print_handler.dx_expand = Math.max(0, jTable_VariaCust.getWidth() - jScrollPane_VariaCust.getWidth());
    int w = jPanel_VariaCust.getWidth() + print_handler.dx_expand;
    print_handler.scaleToWidth((int) (1.05 * w));
    print_handler.margem_x = 10;
    print_handler.margem_y = 50;
    print_handler.header = _lib.get_titulo(caption);
    print_handler.footer_medida = "Formulário PRODER";
    print_handler.footer_pag = _lib.get_pagina(caption);
    // The footer takes the value of the promoter record's "nome" field.
    print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
    print_handler.print_page();
  }

  public int print(Graphics g, PageFormat pf, int pageIndex) {
    // Uses the handler assigned by print_page, so print_page has to run first.
    return print_handler.print(g, pf, pageIndex);
  }

  public void clear_page() {
    // Clears the cost-variation table data, and the next call clears the cost justification texts
    // held in Variacoes.
    CBData.VariaCust.clear();
    CBData.Variacoes.clear_2(); // Custos textos
  }

  public CHValid_Grp validar_pg() {
    // The group is titled with the page caption looked up by the "VariaCust" key, and it collects
    // the table and text checks below.
    CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("VariaCust"));
    grp.add_grp(CBData.VariaCust.validar(null, "Variações Previsionais de Custos"));
    // The on-screen heading text is passed as the section name, so validation messages refer to
    // the same title the user sees.
    grp.add_grp(CBData.Variacoes.validar_txt_custos(null, this.jLabel_Fundam.getText()));
    return grp;
  }
}  //  @jve:decl-index=0:visual-constraint="10,10"
