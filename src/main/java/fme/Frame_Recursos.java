/*
 * Builds a page of three stacked, bordered panels with absolute positioning: a
 * permanent-employment table, a seasonal-employment table, and an optional free-text panel.
 * set_params decides whether the text panel is visible, and setPermanenteSize resizes the first
 * panel. Both then call refresh, which moves the later panels below the earlier ones and
 * recomputes the height that getPreferredSize reports. Printing, clearing and validation hand off
 * to CHPrint and to the CBData.Recursos, CBData.Permanente and CBData.Sazonal objects.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;

public class Frame_Recursos extends DefaultFrame implements Pagina_Base
{
    private static final long serialVersionUID = 1L;

    private JPanel jContentPane = null;

    private JPanel jPanel_Permanente = null;
    private JLabel jLabel_Permanente = null;
    private JScrollPane jScrollPane_Permanente = null;
    private JTable_Tip jTable_Permanente = null;

    private JPanel jPanel_Sazonal = null;
    private JLabel jLabel_Sazonal = null;
    private JScrollPane jScrollPane_Sazonal = null;
    private JTable_Tip jTable_Sazonal = null;

    private JPanel jPanel_FundSit = null;
    private JLabel jLabel_FundSit = null;
    private JScrollPane jScrollPane_FundSit = null;
    private JTextArea jTextArea_FundSit = null;

    /**
     * Whether the free-text panel is shown. It also controls whether validar_pg checks
     * CBData.Recursos. It starts true and is only changed by set_params.
     */
    private boolean texto = true;

    /**
     * Preferred height reported to the container. refresh overwrites it, so the starting 470 only
     * holds until the first refresh call.
     */
    private int my_height=470;
    private int my_width=670;

    /**
     *Constructor da classe.
     */

    public Frame_Recursos() {
        super();
        initialize();
    }
    public void set_params(HashMap params)
    {
       super.set_params(params);
       // The text panel is shown only when the TEXTO parameter is exactly "S". A missing key, or
       // any other value, hides it.
       texto = (params.get("TEXTO")!=null) && ((String)params.get("TEXTO")).equals("S");
       jPanel_FundSit.setVisible(texto);
       refresh();
    }
    /**
     * Restacks the panels with a 10-pixel gap, then sets my_height to the bottom of the last
     * visible panel plus 20. With the default sizes, Sazonal goes to 50+297+10=357 and FundSit to
     * 357+297+10=664. The height is then 664+210+10+20=904, or 664+20=684 when the text panel is
     * hidden.
     */
    private void refresh()
    {
       jPanel_Sazonal.setLocation(15,jPanel_Permanente.getY()+jPanel_Permanente.getHeight()+10);
       jPanel_FundSit.setLocation(15,jPanel_Sazonal.getY()+jPanel_Sazonal.getHeight()+10);
       my_height = jPanel_FundSit.getY()+(jPanel_FundSit.isVisible() ? jPanel_FundSit.getHeight()+10:0)+20;
       // revalidate lets the parent pick up the new preferred size. Moving the panels alone would
       // not change the space the container gives this page.
       revalidate();
    }

    /**
     * Reports my_height rather than the actual size. A parent that honours preferred sizes
     * therefore follows refresh and not the fixed setSize call in initialize.
     */
    public Dimension getPreferredSize(){
        return new Dimension(my_width,my_height);
    }

    private void initialize() {
        this.setSize(670, 904);
        this.setContentPane(getJContentPane());
        this.setResizable(false);
        this.setBorder(null);
        getContentPane().setLayout(null);
        this.setDebugGraphicsOptions(0);
        this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
        // titulo is copied from the page label, which must already exist. That is why this line
        // runs after getJContentPane has built jLabel_PAG.
        titulo = jLabel_PAG.getText();

    }

   /**
    * Grows or shrinks the permanent panel by 18 pixels per row, matching the table's row height.
    * For 5 rows, the scroll pane becomes 155 high and the panel 207. After refresh, Sazonal then
    * starts at 50+207+10=267. The 10-row case gives back the default 245 and 297.
    */
   public void setPermanenteSize(int linhas)
   {
      jScrollPane_Permanente.setSize(610,65+18*linhas);
      jPanel_Permanente.setSize(640,117+18*linhas);
      refresh();
   }
    private JPanel getJContentPane()
    {
        if (jContentPane == null)
        {
            jLabel_PAG = new JLabel();
            jLabel_PAG.setBounds(15, 10, 640, 30);
		   jLabel_PAG.setText("   CARACTERIZAÇÃO DA OPERAÇÃO");
		    jLabel_PAG.setFont(fmeFrame.letra_titulo);
		    jLabel_PAG.setBorder(fmeFrame.bordo_gravado);
            jContentPane = new JPanel();
            jContentPane.setLayout(null);
            jContentPane.setBorder(fmeFrame.bordo_vazio);
            jContentPane.add(jLabel_PAG, null);
            // The panel getters are called in order, which builds each panel together with its
            // label, scroll pane and child control.
            jContentPane.add(getJPanel_Permanente(), null);
            jContentPane.add(getJPanel_Sazonal(), null);
            jContentPane.add(getJPanel_FundSit(), null);
        }
        return jContentPane;
    }

    private JPanel getJPanel_Permanente()
    {
        if (jPanel_Permanente == null)
        {
            jLabel_Permanente = new JLabel();
            jLabel_Permanente.setBounds(12, 10, 360, 18);
            jLabel_Permanente.setText("Emprego Permanente nos Locais Objecto de Investimento");
            jLabel_Permanente.setFont(fmeFrame.letra_titulo);
            jPanel_Permanente = new JPanel();
            jPanel_Permanente.setLayout(null);
            // The starting bounds are the values refresh would compute, so the first layout
            // matches before any refresh call.
            jPanel_Permanente.setBounds(15, 50, 640, 297);
            jPanel_Permanente.setBorder(fmeFrame.bordo_gravado);
            jPanel_Permanente.add(jLabel_Permanente, null);
            jPanel_Permanente.add(getJScrollPane_Permanente(), null);
        }
        return jPanel_Permanente;
    }

    public JScrollPane getJScrollPane_Permanente()
    {
        if (jScrollPane_Permanente == null)
        {
            jScrollPane_Permanente = new JScrollPane();
            jScrollPane_Permanente.setBounds(14, 36, 610, 245);
            jScrollPane_Permanente.setViewportView(getJTable_Permanente());
            jScrollPane_Permanente.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            jScrollPane_Permanente.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		     jScrollPane_Permanente.setBorder(fmeFrame.bordo_gravado);
        }
        return jScrollPane_Permanente;
    }

    public JTable_Tip getJTable_Permanente()
	{
        if (jTable_Permanente == null){
            jTable_Permanente = new JTable_Tip(60);
            jTable_Permanente.setRowHeight(18);
        }
        return jTable_Permanente;
    }

    private JPanel getJPanel_Sazonal() {
        if (jPanel_Sazonal == null)
        {
            jLabel_Sazonal = new JLabel();
            jLabel_Sazonal.setBounds(12, 10, 360, 18);
            jLabel_Sazonal.setText("Emprego Sazonal nos Locais Objecto de Investimento");
            jLabel_Sazonal.setFont(fmeFrame.letra_titulo);
            jPanel_Sazonal = new JPanel();
            jPanel_Sazonal.setLayout(null);
            jPanel_Sazonal.setBounds(15, 357, 640, 297);
            jPanel_Sazonal.setBorder(fmeFrame.bordo_gravado);
            jPanel_Sazonal.add(jLabel_Sazonal, null);
            // jPanel_Sazonal is already assigned above this line. That matters because
            // getJTable_Sazonal, reached through getJScrollPane_Sazonal, passes jPanel_Sazonal to
            // the JTable_Tip constructor. Creating the table before the panel would pass null.
            jPanel_Sazonal.add(getJScrollPane_Sazonal(), null);
        }
        return jPanel_Sazonal;
    }

    public JScrollPane getJScrollPane_Sazonal()
    {
        if (jScrollPane_Sazonal == null)
        {
            jScrollPane_Sazonal = new JScrollPane();
            jScrollPane_Sazonal.setBounds(14, 36, 610, 245);
            jScrollPane_Sazonal.setViewportView(getJTable_Sazonal());
            jScrollPane_Sazonal.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            jScrollPane_Sazonal.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		      jScrollPane_Sazonal.setBorder(fmeFrame.bordo_gravado);
        }
        return jScrollPane_Sazonal;
    }

    public JTable_Tip getJTable_Sazonal() {
	    if (jTable_Sazonal == null) {
	      jTable_Sazonal = new JTable_Tip(60,JTable_Tip.STANDARD_BUTTONS,jPanel_Sazonal);
          jTable_Sazonal.setRowHeight(18);
		}
	    return jTable_Sazonal;
    }

    private JPanel getJPanel_FundSit() {
        if (jPanel_FundSit == null)
        {
            jLabel_FundSit = new JLabel();
            jLabel_FundSit.setBounds(12, 10, 609, 18);
            jLabel_FundSit.setText("Fundamentação da situação actual e pós-operação");
            jLabel_FundSit.setFont(fmeFrame.letra_titulo);
            jPanel_FundSit = new JPanel();
            jPanel_FundSit.setLayout(null);

            // Sits at 664 only for the default layout. refresh moves it whenever the tables above
            // change height.
            jPanel_FundSit.setBounds(15, 664, 640, 210);
            jPanel_FundSit.setBorder(fmeFrame.bordo_gravado);
		    // The panel is named in code, unlike the other panels, so it can be found by the name
		    // fundsit_texto.
		    jPanel_FundSit.setName("fundsit_texto");
            jPanel_FundSit.add(jLabel_FundSit, null);
            jPanel_FundSit.add(getJScrollPane_FundSit(), null);
        }
        return jPanel_FundSit;
    }

    public JScrollPane getJScrollPane_FundSit(){
        if (jScrollPane_FundSit == null){
            jScrollPane_FundSit = new JScrollPane();
            jScrollPane_FundSit.setBounds(15, 36, 606, 155);
			   jScrollPane_FundSit.setPreferredSize(new java.awt.Dimension(250,250));
            jScrollPane_FundSit.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
            jScrollPane_FundSit.setBorder(fmeFrame.bordo_simples);
            jScrollPane_FundSit.setViewportView(getJTextArea_FundSit());
        }
        return jScrollPane_FundSit;
    }

    public JTextArea getJTextArea_FundSit(){
        if (jTextArea_FundSit == null){
            jTextArea_FundSit = new JTextArea();
		    jTextArea_FundSit.setFont(fmeFrame.letra);
            jTextArea_FundSit.setLineWrap(true);
            jTextArea_FundSit.setWrapStyleWord(true);
            jTextArea_FundSit.setMargin(new Insets(5,5,5,5));
        }
        return jTextArea_FundSit;
    }

//Impressão
	 public void print_page()
	 {
    	String caption = fmeFrame.Paginas.getCaption();
	    // A new CHPrint is created on each print and kept in print_handler. print below depends on
	    // it, so print_page must run before any print call.
	    print_handler = new CHPrint(this);
	    print_handler.start();
	    // dx_expand is how far the table is wider than its scroll pane, and zero if it fits. For
	    // example, a 700-wide table in a 610-wide pane gives 90. The panel width then becomes 730,
	    // and the page is scaled to int(1.05*730)=766.
	    print_handler.dx_expand = Math.max(0,jTable_Permanente.getWidth()-jScrollPane_Permanente.getWidth());
	    int w = jPanel_Permanente.getWidth()+print_handler.dx_expand;
	    print_handler.scaleToWidth((int)(1.05*w));
	    print_handler.margem_x=10;
	    print_handler.margem_y=50;
	    print_handler.header=_lib.get_titulo(caption);
	    print_handler.footer_medida="Formulário PRODER";
	    print_handler.footer_pag=_lib.get_pagina(caption);
	    // The footer uses the "nome" field of CBData.Promotor.
	    print_handler.footer_promotor=CBData.Promotor.getByName("nome").v;
	    print_handler.print_page();

	 }

	 public int print(Graphics g,PageFormat pf,int pageIndex)
	 {
	     return print_handler.print(g,pf,pageIndex);
	 }
    /**
     * Clears the three CBData sections behind this page. The Swing components are not touched
     * directly here.
     */
    public void clear_page()
    {
            CBData.Recursos.clear();
            CBData.Permanente.clear();
            CBData.Sazonal.clear();
    }

    public CHValid_Grp validar_pg()
    {
        CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("Recursos"));
        // The text section is only validated when its panel is shown, so a hidden panel adds no
        // messages to the group.
        if (texto)
          grp.add_grp(CBData.Recursos.validar(null,jLabel_FundSit.getText()));
        grp.add_grp(CBData.Permanente.validar(null,jLabel_Permanente.getText()));
        grp.add_grp(CBData.Sazonal.validar(null,jLabel_Sazonal.getText()));
        return grp;
    }
}
