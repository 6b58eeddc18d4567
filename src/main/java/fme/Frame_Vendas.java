/*
 * Builds a fixed 670 by 470 page whose only content below the title bar is a sales-destination
 * table in a scroll pane, and links that page to printing, clearing and validation of the Vendas
 * data store. Components are created lazily and only once through getJContentPane, which
 * initialize calls before reading the title text. The table area keeps fixed bounds and scrolls
 * vertically instead of being resized to its rows.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.print.PageFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class Frame_Vendas extends DefaultFrame implements Pagina_Base {

  private static final long serialVersionUID = 1L;
  private JPanel jContentPane = null;
  // -- Destino Vendas --
  private JPanel jPanel_Vendas = null;
  private JLabel jLabel_Vendas = null;
  private JScrollPane jScrollPane_Vendas = null;
  private JTable_Tip jTable_Vendas = null;

  public Frame_Vendas() {
    super();
    initialize();
  }

  private void initialize() {
    this.setSize(670, 470);
    this.setContentPane(getJContentPane());
    this.setResizable(false);
    this.setBorder(null);
    this.getContentPane().setLayout(null);
    this.setDebugGraphicsOptions(0);
    this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
    // Reads the title only after getJContentPane has created jLabel_PAG; swapping these steps
    // would read a label not yet created here.
    titulo = jLabel_PAG.getText();
  }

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
      jContentPane.add(getJPanel_Vendas(), null);
    }
    return jContentPane;
  }

  /**
   * This method initializes jPanel_Vendas
   *
   * @return javax.swing.JPanel
   */
  private JPanel getJPanel_Vendas() {
    if (jPanel_Vendas == null) {
      jLabel_Vendas = new JLabel();
      jLabel_Vendas.setBounds(12, 10, 420, 18);
      jLabel_Vendas.setText("Destino das Vendas - Histórico e Previsional da Empresa");
      jLabel_Vendas.setFont(fmeFrame.letra_titulo);
      jPanel_Vendas = new JPanel();
      jPanel_Vendas.setLayout(null);
      jPanel_Vendas.setBounds(15, 50, 640, 385);
      jPanel_Vendas.setBorder(fmeFrame.bordo_gravado);
      jPanel_Vendas.add(jLabel_Vendas, null);
      jPanel_Vendas.add(getJScrollPane_Vendas(), null);
    }
    return jPanel_Vendas;
  }

  /**
   * This method initializes jScrollPane_Vendas
   *
   * @return javax.swing.JScrollPane
   */
  public JScrollPane getJScrollPane_Vendas() {
    if (jScrollPane_Vendas == null) {
      jScrollPane_Vendas = new JScrollPane();
      jScrollPane_Vendas.setBounds(14, 36, 610, 333);
      jScrollPane_Vendas.setViewportView(getJTable_Vendas());
      // Horizontal scrolling is off and vertical is always on, so rows beyond the 333-pixel view
      // are reached by scrolling.
      jScrollPane_Vendas.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      jScrollPane_Vendas.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
      jScrollPane_Vendas.setBorder(fmeFrame.bordo_gravado);
    }
    return jScrollPane_Vendas;
  }

  /**
   * This method initializes jTable_Vendas
   *
   * @return fme.JTable_Tip
   */
  public JTable_Tip getJTable_Vendas() {
    if (jTable_Vendas == null) {
      // jPanel_Vendas is passed in; this works because getJPanel_Vendas assigns that field before
      // calling getJScrollPane_Vendas, which reaches here. Running this getter before
      // getJPanel_Vendas had run would pass null.
      jTable_Vendas = new JTable_Tip(40, JTable_Tip.STANDARD_BUTTONS, jPanel_Vendas);
      jTable_Vendas.setRowHeight(18);
    }
    return jTable_Vendas;
  }

  public void print_page() {
    String caption = fmeFrame.Paginas.getCaption();
    print_handler = new CHPrint(this);
    print_handler.start();
    // The table's overflow beyond its viewport, never negative, widens the print area; a table 610
    // wide gives dx_expand 0 and a target width of 1.05 × 640 = 672.
    print_handler.dx_expand = Math.max(0, jTable_Vendas.getWidth() - jScrollPane_Vendas.getWidth());
    int w = jPanel_Vendas.getWidth() + print_handler.dx_expand;
    print_handler.scaleToWidth((int) (1.05 * w));
    print_handler.margem_x = 10;
    print_handler.margem_y = 50;
    print_handler.header = _lib.get_titulo(caption);
    print_handler.footer_medida = "Formulário PRODER";
    print_handler.footer_pag = _lib.get_pagina(caption);
    print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
    print_handler.print_page();
  }

  public int print(Graphics g, PageFormat pf, int pageIndex) {
    // Relies on the handler built by print_page.
    return print_handler.print(g, pf, pageIndex);
  }

  public void clear_page() {
    CBData.Vendas.clear();
  }

  public CHValid_Grp validar_pg() {
    CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("Vendas"));
    // Validates the table store under the heading "Destino das Vendas"; the group title comes from
    // the caption looked up under the key "Vendas".
    grp.add_grp(CBData.Vendas.validar(null, "Destino das Vendas"));
    return grp;
  }
}  //  @jve:decl-index=0:visual-constraint="10,10"
