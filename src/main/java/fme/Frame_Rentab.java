/*
 * Builds a fixed-size, non-resizable page of stacked sections (two year fields, three editable
 * tables and a word-wrapped text box), all placed with absolute coordinates. The constructor calls
 * initialize, which installs the content pane; that pane pulls in each section through lazy
 * getters, and each getter creates its component once and returns the same instance afterwards.
 * Printing scales the page to the products table's width. Clearing and validation act on CBData
 * entries rather than on the widgets, and validation groups its results under the page caption.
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
import javax.swing.JTextField;

/**
 * The title label jLabel_PAG and the fields titulo and print_handler are not declared here; they
 * come from DefaultFrame, and the methods below assign them.
 */
public class Frame_Rentab extends DefaultFrame implements Pagina_Base{

  // PAINEL FUNDO DA PAGINA
  private static final long serialVersionUID = 1L;
  private javax.swing.JPanel jContentPane = null;

  // ANOS DE CRUZEIRO E FIM DE UTILIZAÇÃO
  private javax.swing.JPanel jPanel_Anos = null;
  private javax.swing.JLabel jLabel_AnoCruz = null;
  private javax.swing.JTextField jTextField_AnoCruz = null;
  private javax.swing.JLabel jLabel_FimUtil = null;
  private javax.swing.JTextField jTextField_FimUtil = null;

  // VENDAS DE PRODUTOS
  public javax.swing.JPanel jPanel_VendasProd = null;
  public javax.swing.JLabel jLabel_VendasProd = null;
  public javax.swing.JScrollPane jScrollPane_VendasProd = null;
  public JTable_Tip jTable_VendasProd = null;

  // PRESTACAO DE SERVIÇOS
  public javax.swing.JPanel jPanel_PrestServ = null;
  public javax.swing.JLabel jLabel_PrestServ = null;
  public javax.swing.JScrollPane jScrollPane_PrestServ = null;
  public JTable_Tip jTable_PrestServ = null;

  // MATERIAS PRIMAS & CIA
  public javax.swing.JPanel jPanel_CMPC = null;
  public javax.swing.JLabel jLabel_CMPC = null;
  public javax.swing.JScrollPane jScrollPane_CMPC = null;
  public JTable_Tip jTable_CMPC = null;

  // FUNDAMENTAÇÃO DE VALORES PREVISIONAIS
  private JPanel jPanel_FundVal = null;
  private JLabel jLabel_FundVal = null;
  private JScrollPane jScrollPane_FundVal = null;
  private JTextArea jTextArea_FundVal = null;

  // INICIALIZAR FRAME
  public Frame_Rentab(){
    super();
    initialize();
  }
  /**
   * The 670 by 1550 size leaves room for the lowest section, which ends at y 1520 (1135 + 385).
   */
  private void initialize() {
    this.setSize(670, 1550);
    this.setContentPane(getJContentPane());
    this.setResizable(false);
    this.setBorder(null);
    this.getContentPane().setLayout(null);
    this.setDebugGraphicsOptions(0);
    this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
    // Must stay after setContentPane(getJContentPane()), because that getter is what creates
    // jLabel_PAG; read any earlier, the label would still be null.
    titulo = this.jLabel_PAG.getText();
  }

  // PAINEL DE FUNDO: CONTENT_PAINEL
  public JPanel getJContentPane() {
    if (jContentPane == null) {
      jLabel_PAG = new JLabel();
      jLabel_PAG.setBounds(15, 10, 640, 30);
      jLabel_PAG.setText("   RENTABILIDADE DA OPERAÇÃO");
      jLabel_PAG.setFont(fmeFrame.letra_titulo);
      jLabel_PAG.setBorder(fmeFrame.bordo_gravado);
      jContentPane = new javax.swing.JPanel();
      jContentPane.setLayout(null);
      jContentPane.setBorder(fmeFrame.bordo_vazio);
      jContentPane.add(jLabel_PAG, null);
      // Sections stack top to bottom with 10 px gaps: years at y 50 (height 40), products at 100,
      // services at 445, materials at 790, each 335 tall, and the text box at 1135, 385 tall.
      jContentPane.add(getJPanel_Anos(), null);
      jContentPane.add(getJPanel_VendasProd(), null);
      jContentPane.add(getJPanel_PrestServ(), null);
      jContentPane.add(getJPanel_CMPC(), null);
      jContentPane.add(getJPanel_FundVal(), null);
    }
    return jContentPane;
  }

  // PAINEL DE ANOS DE CRUZEIRO E DE FIM DE UTILIZAÇÃO
  private JPanel getJPanel_Anos() {
    // One row of two label and field pairs in a 640 by 40 panel, with the fields at x 180 and x
    // 520 on the same 18 px line as the labels.
    if (jPanel_Anos == null){
      jLabel_AnoCruz = new JLabel();
      jLabel_AnoCruz.setBounds(12, 10, 488, 18);
      jLabel_AnoCruz.setText("Ano Cruzeiro da Operação");
      jLabel_AnoCruz.setFont(fmeFrame.letra_titulo);

      jLabel_FimUtil = new JLabel();
      jLabel_FimUtil.setBounds(300, 10, 488, 18);
      jLabel_FimUtil.setText("Ano do Fim da vida útil da operação");
      jLabel_FimUtil.setFont(fmeFrame.letra_titulo);

      jPanel_Anos = new javax.swing.JPanel();
      jPanel_Anos.setLayout(null);
      jPanel_Anos.setBounds(15, 50, 640, 40);
      jPanel_Anos.setBorder(fmeFrame.bordo_gravado);
      jPanel_Anos.add(jLabel_AnoCruz, null);
      jPanel_Anos.add(getJTextField_AnoCruz(), null);
      jPanel_Anos.add(jLabel_FimUtil, null);
      jPanel_Anos.add(getJTextField_FimUtil(), null);
    }
    return jPanel_Anos;
  }

  public JTextField getJTextField_AnoCruz() {
    if (jTextField_AnoCruz == null){
      jTextField_AnoCruz = new JTextField();
      jTextField_AnoCruz.setBounds(180, 10, 80, 18);
      jTextField_AnoCruz.setBorder(fmeFrame.bordo_simples);
      jTextField_AnoCruz.setFont(fmeFrame.letra);
    }
    return jTextField_AnoCruz;
  }

  public JTextField getJTextField_FimUtil() {
    if (jTextField_FimUtil == null){
      jTextField_FimUtil = new JTextField();
      jTextField_FimUtil.setBounds(520, 10, 80, 18);
      jTextField_FimUtil.setBorder(fmeFrame.bordo_simples);
      jTextField_FimUtil.setFont(fmeFrame.letra);
    }
    return jTextField_FimUtil;
  }

  // PAINEL DE VENDAS DE PRODUTOS
  public JPanel getJPanel_VendasProd(){
    // The panel field is assigned before the scroll pane is built, and that order matters because
    // the table getter reads this field.
    if (jPanel_VendasProd == null){
      jLabel_VendasProd = new JLabel();
      jLabel_VendasProd.setText("Venda de Produtos - Evolução Prevista");
      jLabel_VendasProd.setBounds(12, 10, 500, 18);
      jLabel_VendasProd.setFont(fmeFrame.letra_titulo);

      jPanel_VendasProd = new javax.swing.JPanel();
      jPanel_VendasProd.setLayout(null);
      jPanel_VendasProd.setBounds(15, 100, 640, 335);
      jPanel_VendasProd.setBorder(fmeFrame.bordo_gravado);
      jPanel_VendasProd.add(jLabel_VendasProd, null);
      // This call leads to getJTable_VendasProd, which passes jPanel_VendasProd to JTable_Tip; the
      // panel is non-null at that point only because it was assigned just above.
      jPanel_VendasProd.add(getJScrollPane_VendasProd(), null);
    }
    return jPanel_VendasProd;
  }

  public JScrollPane getJScrollPane_VendasProd(){
    if (jScrollPane_VendasProd == null){
      jScrollPane_VendasProd = new JScrollPane();
      // The 610 by 285 viewport sits at x 14, y 36 inside the 640 by 335 panel. Both bars are
      // always shown, so the viewing area keeps one size whether or not the table overflows.
      jScrollPane_VendasProd.setBounds(14, 36, 610, 285);
      jScrollPane_VendasProd.setViewportView(getJTable_VendasProd());
      jScrollPane_VendasProd.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
      jScrollPane_VendasProd.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    }
    return jScrollPane_VendasProd;
  }

  public JTable_Tip getJTable_VendasProd() {
    if (jTable_VendasProd == null) {
      // If this getter were called before getJPanel_VendasProd, it would hand JTable_Tip a null
      // panel, so build it through the panel getter.
      jTable_VendasProd = new JTable_Tip(51, JTable_Tip.MINIMAL_BUTTONS, jPanel_VendasProd);
      jTable_VendasProd.setRowHeight(18); // Ajusta altura das linhas
    }
    return jTable_VendasProd;
  }
  
  // PAINEL DE PRESTAÇÃO DE SERVIÇOS
  public JPanel getJPanel_PrestServ(){
    if (jPanel_PrestServ == null){
      jLabel_PrestServ = new JLabel();
      jLabel_PrestServ.setText("Prestação de Serviços - Evolução Prevista");
      jLabel_PrestServ.setBounds(12, 10, 500, 18);
      jLabel_PrestServ.setFont(fmeFrame.letra_titulo);

      jPanel_PrestServ = new javax.swing.JPanel();
      jPanel_PrestServ.setLayout(null);
      jPanel_PrestServ.setBounds(15, 445, 640, 335);
      jPanel_PrestServ.setBorder(fmeFrame.bordo_gravado);
      jPanel_PrestServ.add(jLabel_PrestServ, null);
      jPanel_PrestServ.add(getJScrollPane_PrestServ(), null);
    }
    return jPanel_PrestServ;
  }

  public JScrollPane getJScrollPane_PrestServ(){
    if (jScrollPane_PrestServ == null){
      jScrollPane_PrestServ = new JScrollPane();
      jScrollPane_PrestServ.setBounds(14, 36, 610, 285);
      jScrollPane_PrestServ.setViewportView(getJTable_PrestServ());
      jScrollPane_PrestServ.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
      jScrollPane_PrestServ.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    }
    return jScrollPane_PrestServ;
  }

  public JTable_Tip getJTable_PrestServ() {
    if (jTable_PrestServ == null) {
      // Built the same way as the products table, with the services panel passed in after it has
      // been assigned.
      jTable_PrestServ = new JTable_Tip(51, JTable_Tip.MINIMAL_BUTTONS, jPanel_PrestServ);
      jTable_PrestServ.setRowHeight(18); // Ajusta altura das linhas
    }
    return jTable_PrestServ;
  }

  // PAINEL DE MATERIAS PRIMAS & CIA
  public JPanel getJPanel_CMPC(){
    if (jPanel_CMPC == null){
      jLabel_CMPC = new JLabel();
      jLabel_CMPC.setText("Custo de Matérias Primas e Subsidiárias Consumidas - Evolução Prevista");
      jLabel_CMPC.setBounds(12, 10, 500, 18);
      jLabel_CMPC.setFont(fmeFrame.letra_titulo);

      jPanel_CMPC = new javax.swing.JPanel();
      jPanel_CMPC.setLayout(null);
      jPanel_CMPC.setBounds(15, 790, 640, 335);
      jPanel_CMPC.setBorder(fmeFrame.bordo_gravado);
      jPanel_CMPC.add(jLabel_CMPC, null);
      jPanel_CMPC.add(getJScrollPane_CMPC(), null);
    }
    return jPanel_CMPC;
  }

  public JScrollPane getJScrollPane_CMPC(){
    if (jScrollPane_CMPC == null){
      jScrollPane_CMPC = new JScrollPane();
      jScrollPane_CMPC.setBounds(14, 36, 610, 285);
      jScrollPane_CMPC.setViewportView(getJTable_CMPC());
      jScrollPane_CMPC.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
      jScrollPane_CMPC.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    }
    return jScrollPane_CMPC;
  }

  public JTable_Tip getJTable_CMPC() {
    if (jTable_CMPC == null) {
      // Built the same way as the products table, with the materials panel passed in after it has
      // been assigned.
      jTable_CMPC = new JTable_Tip(51, JTable_Tip.MINIMAL_BUTTONS, jPanel_CMPC);
      jTable_CMPC.setRowHeight(18); // Ajusta altura das linhas
    }
    return jTable_CMPC;
  }

  // PAINEL DE FUNDAMENTAÇÃO DE VALORES - CAIXA DE TEXTO
  private JPanel getJPanel_FundVal() {
    // Unlike the table sections, this panel is given a component name, and its taller 385 px
    // height holds a 335 px scroll area.
    if (jPanel_FundVal == null) {
      jLabel_FundVal = new JLabel();
      jLabel_FundVal.setBounds(12, 10, 619, 18);
      jLabel_FundVal.setText("Breve fundamentação dos valores previsionais e respectiva evolução");
      jLabel_FundVal.setFont(fmeFrame.letra_titulo);
      
      jPanel_FundVal = new javax.swing.JPanel();
      jPanel_FundVal.setLayout(null);
      jPanel_FundVal.setBounds(15, 1135, 640, 385);
      jPanel_FundVal.setBorder(fmeFrame.bordo_gravado);
      jPanel_FundVal.setName("fund_val_texto");
      jPanel_FundVal.add(jLabel_FundVal, null);
      jPanel_FundVal.add(getJScrollPane_FundVal(), null);
    }
    return jPanel_FundVal;
  }

  public JScrollPane getJScrollPane_FundVal() {
    if (jScrollPane_FundVal == null) {
      jScrollPane_FundVal = new JScrollPane();
      jScrollPane_FundVal.setBounds(14, 36, 610, 335);
      // Under the null layout the bounds above decide size and place, so this preferred size does
      // not change how the pane appears.
      jScrollPane_FundVal.setPreferredSize(new Dimension(250, 250));
      // Only the vertical bar is set because the text area wraps at word boundaries, so lines do
      // not run past the viewport width.
      jScrollPane_FundVal.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
      jScrollPane_FundVal.setBorder(fmeFrame.bordo_simples);
      jScrollPane_FundVal.setViewportView(getJTextArea_FundVal());
    }
    return jScrollPane_FundVal;
  }

  public JTextArea getJTextArea_FundVal() {
    if (jTextArea_FundVal == null) {
      jTextArea_FundVal = new JTextArea();
      jTextArea_FundVal.setFont(fmeFrame.letra);
      jTextArea_FundVal.setLineWrap(true); // Ativa quebra automática de linha
      jTextArea_FundVal.setWrapStyleWord(true); // Quebra apenas por palavras
      jTextArea_FundVal.setMargin(new Insets(5, 5, 5, 5)); // Margens internas
    }
    return jTextArea_FundVal;
  }

  
  // IMPRESSAO ------------------------------------------------------------------------------------------------------

  @Override
  public void print_page(){
    String caption = fmeFrame.Paginas.getCaption();

    // A new handler is made on every print request and stored in the inherited field, which print
    // later delegates to.
    print_handler = new CHPrint(this);
    print_handler.start();
    // This is how far the products table extends past its 610 px viewport, floored at 0. For
    // example, an 800 px table gives 190 and a narrower table gives 0. The services and materials
    // tables are not measured.
    print_handler.dx_expand = Math.max(0, jTable_VendasProd.getWidth() - jScrollPane_VendasProd.getWidth());
    int w = jPanel_VendasProd.getWidth() + print_handler.dx_expand;
    // Targets 5% more than the panel width plus the overflow. With dx_expand 190, w is 640 + 190 =
    // 830 and 1.05 × 830 = 871.5 truncates to 871; with no overflow the target is 672.
    print_handler.scaleToWidth((int)(1.05*w));
    print_handler.margem_x = 10;
    print_handler.margem_y = 50;
    
    print_handler.header = _lib.get_titulo(caption);
    print_handler.footer_medida = "Formulário PRODER";
    print_handler.footer_pag = _lib.get_pagina(caption);
    // The footer takes the v member of the Promotor entry named "nome".
    print_handler.footer_promotor = CBData.Promotor.getByName("nome").v; 
    
    print_handler.print_page();
  }

  @Override
  public int print(Graphics g, PageFormat pf, int pageIndex){
    // Called by the printing system for each page; it relies on the handler set by the latest
    // print_page, so print_page must run first.
    return print_handler.print(g, pf, pageIndex);
  }

  @Override
  public void clear_page(){
    // Acts only on CBData; no widget on the page is reset directly here.
    CBData.VendasProd.clear();
    CBData.PrestServ.clear();
    CBData.CMPC.clear();
    CBData.Rentab.clear();
    // Only the products and services entries have one_at_least set back to false; the flag on CMPC
    // is left as it is.
    CBData.VendasProd.one_at_least = false;
    CBData.PrestServ.one_at_least = false;
  }

  @Override
  public CHValid_Grp validar_pg(){
    // Results are grouped under the caption of the page keyed "Rentab". Rentab is checked twice,
    // first through validar2 with a fixed title and last through validar with the text box label.
    CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("Rentab"));
    grp.add_grp(CBData.Rentab.validar2(null, "Rentabilidade da Operação"));
    // Each table is checked with its on-screen label text as the second argument, so rewording a
    // label also changes what validar receives.
    grp.add_grp(CBData.VendasProd.validar(null,jLabel_VendasProd.getText())); // Validar tabela vendas de produtos
    grp.add_grp(CBData.PrestServ.validar(null,jLabel_PrestServ.getText())); // Validar tabela de serviços
    grp.add_grp(CBData.CMPC.validar(null,jLabel_CMPC.getText())); // Validar tabela de materias primas & cia.
    grp.add_grp(CBData.Rentab.validar(null, jLabel_FundVal.getText())); // Validar texto de fundamentação

    return grp;
  }

}
