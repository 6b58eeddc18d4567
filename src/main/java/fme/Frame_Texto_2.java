/*
 * Builds a fixed-size Swing page with a bordered title label, a text panel holding two heading
 * labels and a word-wrapping text area in a scroll pane, all placed by absolute bounds. The
 * constructor builds the components once through a chain of lazy getters: content pane, text
 * panel, scroll pane, text area. set_params fills the two headings from a map, and print_page sets
 * up a CHPrint handler that print then delegates to. clear_page and validar_pg work on the
 * CBData_Texto_2 record, which is never assigned here, so it must be set before they are called.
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

public class Frame_Texto_2 extends DefaultFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JPanel jPanel_Txt = null;
	private JLabel jLabel_Design = null;
	private JLabel jLabel_Subdesign = null;
	private JScrollPane jScrollPane_Txt = null;
	private JTextArea jTextArea_Txt = null;
	public CBRegisto_Texto_2 CBData_Texto_2;
	
	public Frame_Texto_2()
	{
		super(); initialize();
	}

	public void set_params(HashMap dados)
	{
		super.set_params(dados);
		// A missing key gives an empty label; a value that is not a String would throw
		// ClassCastException on the cast.
		jLabel_Design.setText((dados.get("DESIGN")==null)?"":(String)dados.get("DESIGN"));
		jLabel_Subdesign.setText((dados.get("SUBDESIGN")==null)?"":(String)dados.get("SUBDESIGN"));
	}
	
	private void initialize()
	{
        this.setSize(670, 780);
        this.setContentPane(getJContentPane());
        this.setResizable(false);
        this.setBorder(null);
        // The layout is null, so every child is placed only by its setBounds call.
        getContentPane().setLayout(null);
        this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE,Integer.MAX_VALUE));
		// Captures the title label's text at construction time, before any set_params call.
		titulo = this.jLabel_PAG.getText();
	}

	private JPanel getJContentPane()
	{
		if(jContentPane == null)
		{
			jLabel_PAG = new JLabel();
			jLabel_PAG.setBounds(15, 10, 640, 30);
			jLabel_PAG.setFont(fmeFrame.letra_titulo );
			jLabel_PAG.setBorder(fmeFrame.bordo_gravado);
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(fmeFrame.bordo_vazio);
			jContentPane.add(jLabel_PAG, null);
			jContentPane.add(getJPanel_Txt(), null);
		}
		return jContentPane;
	}
	
	private JPanel getJPanel_Txt()
	{
		if (jPanel_Txt == null)
		{
			jLabel_Design = new JLabel();
			jLabel_Design.setBounds(12, 10, 613, 18);
			jLabel_Design.setFont(fmeFrame.letra_titulo);
			jLabel_Subdesign = new JLabel();
			jLabel_Subdesign.setBounds(24, 33, 600, 18);
			jLabel_Subdesign.setFont(fmeFrame.letra);
			jPanel_Txt = new JPanel();
			jPanel_Txt.setLayout(null);
			// The panel spans y 50 to 740, inside the 780 pixel frame height.
			jPanel_Txt.setBounds(15, 50, 640, 690);
			jPanel_Txt.setBorder(fmeFrame.bordo_gravado);
			jPanel_Txt.setName("txt_texto");
			jPanel_Txt.add(jLabel_Design, null);
			jPanel_Txt.add(jLabel_Subdesign, null);
			jPanel_Txt.add(getJScrollPane_Txt(), null);
		}
		return jPanel_Txt;
	}
	
	public JScrollPane getJScrollPane_Txt()
	{
		if (jScrollPane_Txt == null)
		{
			jScrollPane_Txt = new JScrollPane();
			// Starts at y 56, just under the subtitle label, which ends at 33 + 18 = 51.
			jScrollPane_Txt.setBounds(15, 56, 610, 620);
			jScrollPane_Txt.setPreferredSize(new java.awt.Dimension(250,250));
			jScrollPane_Txt.setVerticalScrollBarPolicy(
					JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
            jScrollPane_Txt.setBorder(fmeFrame.bordo_simples);			
			jScrollPane_Txt.setViewportView(getJTextArea_Txt());
			
		}
		return jScrollPane_Txt;
	}
	
	public JTextArea getJTextArea_Txt()
	{
		if (jTextArea_Txt == null)
		{
			jTextArea_Txt = new JTextArea();
            jTextArea_Txt.setFont(fmeFrame.letra);
			// Wrapping at word boundaries means lines never scroll sideways; only the vertical bar
			// appears as needed.
			jTextArea_Txt.setLineWrap(true);
			jTextArea_Txt.setWrapStyleWord(true);
            jTextArea_Txt.setMargin(new Insets(5,5,5,5));    
		}
		return jTextArea_Txt;
	}
	
	public void print_page()
	{
		String caption = fmeFrame.Paginas.getCaption();
		// A new handler on each call means settings from an earlier print never carry over.
		print_handler = new CHPrint(this);
		print_handler.start();
		
		// -------------------------------------
		// Dimenções especiais do JPanel:
		//-------------------------------------
		// 1.º - Expandir a tabela (dx)
		// 2.º - Acertar a largura (ajustáveis pelo dimensionamento da página)
		print_handler.dx_expand = 0;
		int w = jPanel_Txt.getWidth() + print_handler.dx_expand;
		// With dx_expand at 0 the panel's 640 pixels are scaled to 1.05 × 640 = 672, leaving a
		// small side margin.
		print_handler.scaleToWidth((int)(1.05*w));
     	// -------------------------------------
		print_handler.margem_x = 10;
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = "Formulário PRODER";
		print_handler.footer_pag = _lib.get_pagina(caption);
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}

	public int print(Graphics g, PageFormat pf, int pageIndex) 
	{
		// Uses the handler from the most recent print_page call; before the first call it is null.
		return print_handler.print(g, pf, pageIndex);
	}
	
	public void clear_page()  
	{
		CBData_Texto_2.clear();
	}

	public CHValid_Grp validar_pg()  
	{
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(CBData_Texto_2.pag));
		// The subtitle text shown on the page is passed to the record's validation.
		grp.add_grp(CBData_Texto_2.validar(null, jLabel_Subdesign.getText()));
		return grp;
	}
}  //  @jve:decl-index=0:visual-constraint="10,10"
