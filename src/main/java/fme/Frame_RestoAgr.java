/*
 * Builds a fixed 670 by 750 page with two stacked sections, an editable table and a word-wrapped
 * text box, placed by absolute coordinates and created by lazy getters that each make their
 * component once. The constructor's initialize installs the content pane, which pulls in both
 * sections. Printing scales to the table's overflow width, clearing empties the RestoAgr and
 * InfResto entries of CBData, and validation checks those same two entries under the page caption.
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

public class Frame_RestoAgr extends DefaultFrame implements Pagina_Base{

  // PAINEL FUNDO DA PAGINA
  private static final long serialVersionUID = 1L;
  private JPanel jContentPane = null;

  // RESTANTE SISTEMA PRODUTIVO
  private JPanel jPanel_RestoAgr = null;
  private JLabel jLabel_RestoAgr = null;
  private JScrollPane jScrollPane_RestoAgr = null;
  private JTable_Tip jTable_RestoAgr = null;

  // INFORMAÇÕES COMPLEMENTARES
  private JPanel jPanel_InfComp = null;
  private JLabel jLabel_InfComp = null;
  private JScrollPane jScrollPane_InfComp = null;
  private JTextArea jTextArea_InfComp = null;

  // INICIALIZAR FRAME
  public Frame_RestoAgr() {
    super();
    initialize();
  }
  /**
   * The 750 px height leaves room for the text section, which ends at y 721 (411 + 310).
   */
  private void initialize() {
    this.setSize(670, 750);
    this.setContentPane(getJContentPane());
    this.setResizable(false);
    this.setBorder(null);
    this.getContentPane().setLayout(null);
    this.setDebugGraphicsOptions(0);
    this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
    // Must follow setContentPane(getJContentPane()), because that getter is what creates
    // jLabel_PAG.
    titulo = jLabel_PAG.getText();
  }

  // PAINEL DE FUNDO: CONTENT_PAINEL
  private JPanel getJContentPane() {
    // Runs only on the first call: it creates the title label, then adds the table section at y 50
    // (ending at 397) and the text section at y 411.
    if (jContentPane == null) {
      jLabel_PAG = new JLabel();
      jLabel_PAG.setBounds(15, 10, 640, 30);
      jLabel_PAG.setText("   DADOS ADICIONAIS PARA INDICADORES");
      jLabel_PAG.setFont(fmeFrame.letra_titulo);
      jLabel_PAG.setBorder(fmeFrame.bordo_gravado);

      jContentPane = new javax.swing.JPanel();
      jContentPane.setLayout(null);
      jContentPane.setBorder(fmeFrame.bordo_vazio);
      jContentPane.add(jLabel_PAG, null);
      jContentPane.add(getJPanel_RestoAgr(), null);
      jContentPane.add(getJPanel_InfComp(), null);
    }
    return jContentPane;
  }

  // PAINEL DE DADOS DO RESTO AGRICOLA
  private JPanel getJPanel_RestoAgr() {
    if (jPanel_RestoAgr == null){
      jLabel_RestoAgr = new JLabel();
      jLabel_RestoAgr.setText("Restante Sistema Produtivo (sem Investimento)");
      jLabel_RestoAgr.setBounds(12, 10, 420, 18);
      jLabel_RestoAgr.setFont(fmeFrame.letra_titulo);

      jPanel_RestoAgr = new javax.swing.JPanel();
      jPanel_RestoAgr.setLayout(null);
      jPanel_RestoAgr.setBounds(15, 50, 640, 347);
      jPanel_RestoAgr.setBorder(fmeFrame.bordo_gravado);
      jPanel_RestoAgr.add(jLabel_RestoAgr, null);
      jPanel_RestoAgr.add(getJScrollPane_RestoAgr(), null);
    }
    return jPanel_RestoAgr;
  }

  public JScrollPane getJScrollPane_RestoAgr(){
    if (jScrollPane_RestoAgr == null){
      jScrollPane_RestoAgr = new JScrollPane();
      jScrollPane_RestoAgr.setBounds(14, 36, 610, 297);
      jScrollPane_RestoAgr.setViewportView(getJTable_RestoAgr());
      // Only the vertical bar can appear; any table width beyond the 610 px viewport is taken into
      // account at print time through dx_expand.
      jScrollPane_RestoAgr.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      jScrollPane_RestoAgr.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
      jScrollPane_RestoAgr.setBorder(fmeFrame.bordo_gravado);
    }
    return jScrollPane_RestoAgr;
  }

  public JTable_Tip getJTable_RestoAgr() {
    if (jTable_RestoAgr == null) {
      // Reached from getJPanel_RestoAgr after the panel field is assigned, so JTable_Tip receives
      // a non-null panel; a direct call made first would pass null instead.
      jTable_RestoAgr = new JTable_Tip(40, JTable_Tip.STANDARD_BUTTONS, jPanel_RestoAgr);
      jTable_RestoAgr.setRowHeight(18); // Ajusta altura das linhas
    }
    return jTable_RestoAgr;
  }

  // PAINEL DE INFORMAÇÕES COMPLEMENTARES - CAIXA DE TEXTO
  private JPanel getJPanel_InfComp() {
    if (jPanel_InfComp == null) {
      jLabel_InfComp = new JLabel();
      jLabel_InfComp.setBounds(12, 10, 609, 18);
      jLabel_InfComp.setText("Informações Complementares");
      jLabel_InfComp.setFont(fmeFrame.letra_titulo);

      jPanel_InfComp = new JPanel();
      jPanel_InfComp.setLayout(null);
      jPanel_InfComp.setBounds(15, 411, 640, 310);
      jPanel_InfComp.setName("inf_comp_texto");
      jPanel_InfComp.setBorder(fmeFrame.bordo_gravado);
      jPanel_InfComp.add(jLabel_InfComp, null);
      jPanel_InfComp.add(getJScrollPane_InfComp(), null);
    }
    return jPanel_InfComp;
  }

  private JScrollPane getJScrollPane_InfComp() {
    if (jScrollPane_InfComp == null) {
      jScrollPane_InfComp = new JScrollPane();
      // This pane is placed at x 15 with width 606, inside the 310 px panel below the label; the
      // text area wraps at word boundaries, so only a vertical bar is configured.
      jScrollPane_InfComp.setBounds(15, 36, 606, 255);
      jScrollPane_InfComp.setBorder(fmeFrame.bordo_simples);
      jScrollPane_InfComp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
      jScrollPane_InfComp.setViewportView(getJTextArea_InfComp());
      // Under the null layout the bounds above decide the pane's size, so this preferred size does
      // not change its placement.
      jScrollPane_InfComp.setPreferredSize(new Dimension(250, 250));
    }
    return jScrollPane_InfComp;
  }

  public JTextArea getJTextArea_InfComp() {
    if (jTextArea_InfComp == null) {
      jTextArea_InfComp = new JTextArea();
      jTextArea_InfComp.setFont(fmeFrame.letra);
      jTextArea_InfComp.setLineWrap(true); // Ativa quebra automática de linha
      jTextArea_InfComp.setWrapStyleWord(true); // Quebra apenas por palavras
      jTextArea_InfComp.setMargin(new Insets(5, 5, 5, 5)); // Margens internas
    }
    return jTextArea_InfComp;
  }

  // IMPRESSAO ------------------------------------------------------------------------------------------------------

  @Override
  public void print_page(){
    String caption = fmeFrame.Paginas.getCaption();

    print_handler = new CHPrint(this);
    print_handler.start();
    // The table's overflow past its viewport, floored at 0. For example, a 700 px table gives 90,
    // so w is 640 + 90 = 730 and the scale target is 766 (1.05 × 730 = 766.5, truncated).
    print_handler.dx_expand = Math.max(0, jTable_RestoAgr.getWidth() - jScrollPane_RestoAgr.getWidth());
    int w = jPanel_RestoAgr.getWidth() + print_handler.dx_expand;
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
    // Delegates to the handler created by the latest print_page, so print_page must have run
    // before the printing system calls this.
    return print_handler.print(g, pf, pageIndex);
  }

  @Override
  public void clear_page(){
    // Clears the CBData entries behind the table and the complementary text; no widget is reset
    // directly here.
    CBData.RestoAgr.clear();
    CBData.InfResto.clear();
  }

  @Override
  public CHValid_Grp validar_pg(){
    // The table data is checked first and then the text, grouped under the caption of the page
    // keyed "RestoAgr", with each section's label text passed as the second argument.
    CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("RestoAgr"));
    grp.add_grp(CBData.RestoAgr.validar(null,jLabel_RestoAgr.getText()));
    grp.add_grp(CBData.InfResto.validar(null,jLabel_InfComp.getText()));
    return grp;
  }
}
