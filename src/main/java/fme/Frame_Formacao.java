/*
 * Builds a fixed-size page listing training actions: a title label and a bordered panel holding a
 * labelled table inside a scroll pane, all positioned with absolute bounds. Each getter creates
 * its component on first call and returns the same one afterwards. Printing sets up a new CHPrint
 * handler in print_page, which print then forwards to. Clearing and validation act on the shared
 * CBData.Formacao data rather than on the widgets.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.print.PageFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class Frame_Formacao extends DefaultFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JPanel jPanel_Formacao = null;
	private JLabel jLabel_Formacao = null;

	private JScrollPane jScrollPane_Formacao = null;
	private JTable_Tip jTable_Formacao = null;

	/**
	 * This is the default constructor
	 */
	public Frame_Formacao()
	{super();
	 initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize()
	{
		setSize(670, 470);
		this.setContentPane(getJContentPane());
	    setResizable( false );
		setBorder(null);
		// With no layout manager, every child is placed only by the setBounds calls below.
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
		this.titulo = jLabel_PAG.getText();
	}

	/**
	 * This method initializes jContentPane
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane()
	{if(jContentPane == null)
	{jLabel_PAG = new JLabel();
     jLabel_PAG.setBounds(15, 10, 640, 30);
     jLabel_PAG.setText("   CARACTERIZAÇÃO DA OPERAÇÃO");
     jLabel_PAG.setFont(fmeFrame.letra_titulo);
     jLabel_PAG.setBorder(fmeFrame.bordo_gravado);
	 jContentPane = new JPanel();
	 jContentPane.setLayout(null);
     jContentPane.setBorder(fmeFrame.bordo_vazio);
     jContentPane.add(jLabel_PAG, null);
     jContentPane.add(getJPanel_Formacao(), null);}
	 return jContentPane;
	}

	/**
	 * This method initializes jPanel_Formacao
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel_Formacao()
	{if(jPanel_Formacao == null)
	 {jLabel_Formacao = new JLabel();
	  jLabel_Formacao.setText("Acções de Formação");
	  jLabel_Formacao.setBounds(12, 10, 301, 18);
	  jLabel_Formacao.setFont(fmeFrame.letra_titulo);
	  jPanel_Formacao = new JPanel();
	  jPanel_Formacao.setLayout(null);
	  jPanel_Formacao.setBounds(15, 50, 640, 400);
	  jPanel_Formacao.setBorder(fmeFrame.bordo_gravado);
      jPanel_Formacao.add(jLabel_Formacao);
      jPanel_Formacao.add(getJScrollPane_Formacao(), null);}
     return jPanel_Formacao;
	}

	/**
	 * This method initializes jScrollPane_Formacao
	 *
	 * @return javax.swing.JScrollPane.
	 */
	public JScrollPane getJScrollPane_Formacao()
	{if(jScrollPane_Formacao == null)
	 {jScrollPane_Formacao = new JScrollPane();
	  jScrollPane_Formacao.setBounds(14, 36, 610, 349);
	  jScrollPane_Formacao.setViewportView(getJTable_Formacao());
	  jScrollPane_Formacao.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
	  jScrollPane_Formacao.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
	  jScrollPane_Formacao.setBorder(fmeFrame.bordo_gravado);}
	 return jScrollPane_Formacao;
	}

	/**
	 * This method initializes jTable_Formacao
	 *
	 * @return JTable_Tip
	 */
	public JTable_Tip getJTable_Formacao()
	{if(jTable_Formacao == null)
	 {jTable_Formacao = new JTable_Tip(40, JTable_Tip.STANDARD_BUTTONS, this.jPanel_Formacao);
	  jTable_Formacao.setRowHeight(18);}
     return jTable_Formacao;
	}
	
	public void print_page()
	{String caption = fmeFrame.Paginas.getCaption();
	 print_handler = new CHPrint(this);
	 print_handler.start();
	 // Extra width the table needs beyond the scroll pane, never negative; e.g. table 800 and pane
	 // 610 give 190, while a 500-wide table gives 0.
	 print_handler.dx_expand = Math.max(0,jTable_Formacao.getWidth()-jScrollPane_Formacao.getWidth());
	 int w = jPanel_Formacao.getWidth() + print_handler.dx_expand;
	 // Continuing the example, w is 640+190 = 830 and the page is scaled to 871, leaving a 5%
	 // margin.
	 print_handler.scaleToWidth((int)(1.05*w));
	 print_handler.margem_x = 10;
	 print_handler.margem_y = 50;
	 print_handler.header = _lib.get_titulo(caption);
	 print_handler.footer_medida = "Formulário PRODER";
	 print_handler.footer_pag = _lib.get_pagina(caption);
	 print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
	 print_handler.print_page();}
	
	/**
	 * Relies on the handler created by print_page, so print_page must run first.
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex)
	{return print_handler.print(g, pf, pageIndex);}
	
    public void    clear_page()
	{CBData.Formacao.clear();
	}
    public CHValid_Grp validar_pg()
	{CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("Formacao"));
	 // Validation errors for the data are grouped under this page's caption, with the section
	 // label text passed in.
	 grp.add_grp(CBData.Formacao.validar(null, this.jLabel_Formacao.getText()));
	 return grp;
	}
}
