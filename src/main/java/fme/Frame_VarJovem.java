/*
 * Builds a tall fixed-size page of four stacked sections, each a bordered panel with a heading and
 * a scroll pane that wraps a JTable_Tip, laid out with absolute bounds. Lazy getters create every
 * component once and chain downward, from content pane to section panel to scroll pane to table.
 * print_page sizes a new CHPrint handler from the first section's table and panel, and print
 * delegates to that handler. clear_page and validar_pg act on the four matching CBData
 * collections, ConstrMF, CultPerm, MaqEquip and EfectRep, in the same order the sections appear.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.print.PageFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class Frame_VarJovem extends DefaultFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	/**
	 * The sixteen component fields are public and start null; each stays null until its getter
	 * runs for the first time.
	 */
	public JPanel jPanel_ConstrMF = null;
	public JLabel jLabel_ConstrMF = null;
	public JScrollPane jScrollPane_ConstrMF = null;
	public JTable_Tip jTable_ConstrMF = null;
	public JPanel jPanel_CultPerm = null;
	public JLabel jLabel_CultPerm = null;
	public JScrollPane jScrollPane_CultPerm = null;
	public JTable_Tip jTable_CultPerm = null;
	public JPanel jPanel_MaqEquip = null;
	public JLabel jLabel_MaqEquip = null;
	public JScrollPane jScrollPane_MaqEquip = null;
	public JTable_Tip jTable_MaqEquip = null;
	public JPanel jPanel_EfectRep = null;
	public JLabel jLabel_EfectRep = null;
	public JScrollPane jScrollPane_EfectRep = null;
	public JTable_Tip jTable_EfectRep = null;
	
	public Frame_VarJovem()
	{
		super(); initialize();
	}

	private void initialize()
	{
        // The height of 1206 holds four 274-high sections spaced 284 apart from y 50: the last
        // spans 902 to 1176, leaving 30 pixels below it.
        this.setSize(670, 1206);
        this.setContentPane(getJContentPane());
        this.setResizable(false);
        this.setBorder(null);
        getContentPane().setLayout(null);
        this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE,Integer.MAX_VALUE));
		// titulo copies jLabel_PAG, whose text "   PLANO EMPRESARIAL" is set in getJContentPane,
		// so this line must follow that call.
		titulo = this.jLabel_PAG.getText();
	}

	public JPanel getJContentPane()
	{
		if(jContentPane == null)
		{
			jLabel_PAG = new JLabel();
			jLabel_PAG.setBounds(15, 10, 640, 30);
			jLabel_PAG.setText("   PLANO EMPRESARIAL");
			jLabel_PAG.setFont(fmeFrame.letra_titulo );
			jLabel_PAG.setBorder(fmeFrame.bordo_gravado);
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(fmeFrame.bordo_vazio);
			jContentPane.add(jLabel_PAG, null);
			// Adding order does not affect position, because every child has absolute bounds under
			// the null layout; each getter builds its whole section subtree on its first call.
			jContentPane.add(getJPanel_ConstrMF(), null);
			jContentPane.add(getJPanel_CultPerm(), null);
			jContentPane.add(getJPanel_MaqEquip(), null);
			jContentPane.add(getJPanel_EfectRep(), null);
		}
		return jContentPane;
	}
	
	public JPanel getJPanel_ConstrMF()
	{
		if (jPanel_ConstrMF == null)
		{
			jLabel_ConstrMF = new JLabel();
			jLabel_ConstrMF.setText("Construções e Melhoramentos Fundiários");
			jLabel_ConstrMF.setBounds(12, 10, 500, 18);
			jLabel_ConstrMF.setFont(fmeFrame.letra_titulo);
			jPanel_ConstrMF = new JPanel();
			jPanel_ConstrMF.setLayout(null);
			jPanel_ConstrMF.setBounds(15, 50, 640, 274);
			jPanel_ConstrMF.setBorder(fmeFrame.bordo_gravado);
			jPanel_ConstrMF.add(jLabel_ConstrMF, null);
			jPanel_ConstrMF.add(getJScrollPane_ConstrMF(), null);
		}
		return jPanel_ConstrMF;
	}
	
	public JScrollPane getJScrollPane_ConstrMF()
	{
		if (jScrollPane_ConstrMF == null)
		{
			jScrollPane_ConstrMF = new JScrollPane();
			// The 610-by-224 scroll pane sits 36 pixels down, below the 18-high heading at y 10,
			// and ends at 260 inside the 274-high panel.
			jScrollPane_ConstrMF.setBounds(14, 36, 610, 224);
			jScrollPane_ConstrMF.setViewportView(getJTable_ConstrMF());
			// With no horizontal bar and an always-visible vertical bar, the visible width does
			// not change as rows are added; print_page later measures how far the table exceeds
			// this pane's width.
			jScrollPane_ConstrMF.setHorizontalScrollBarPolicy(
					JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			jScrollPane_ConstrMF.setVerticalScrollBarPolicy(
					JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		}
		return jScrollPane_ConstrMF;
	}
	
	public JTable_Tip getJTable_ConstrMF()
	{
		if (jTable_ConstrMF == null)
		{
			// The table receives its enclosing panel, which is non-null here only because
			// getJPanel_ConstrMF assigns jPanel_ConstrMF before building the scroll pane; calling
			// this getter first would pass null.
			jTable_ConstrMF = new JTable_Tip(40, JTable_Tip.MINIMAL_BUTTONS, jPanel_ConstrMF);
			jTable_ConstrMF.setRowHeight(18);
		}
		return jTable_ConstrMF;
	}
	
	public JPanel getJPanel_CultPerm()
	{
		if (jPanel_CultPerm == null)
		{
			jLabel_CultPerm = new JLabel();
			jLabel_CultPerm.setText("Culturas Permanentes (plantações, prados plurianuais, povoamentos florestais)");
			jLabel_CultPerm.setBounds(12, 10, 500, 18);
			jLabel_CultPerm.setFont(fmeFrame.letra_titulo);
			jPanel_CultPerm = new JPanel();
			jPanel_CultPerm.setLayout(null);
			jPanel_CultPerm.setBounds(15, 334, 640, 274);
			jPanel_CultPerm.setBorder(fmeFrame.bordo_gravado);
			jPanel_CultPerm.add(jLabel_CultPerm, null);
			jPanel_CultPerm.add(getJScrollPane_CultPerm(), null);
		}
		return jPanel_CultPerm;
	}
	
	public JScrollPane getJScrollPane_CultPerm()
	{
		if (jScrollPane_CultPerm == null)
		{
			jScrollPane_CultPerm = new JScrollPane();
			jScrollPane_CultPerm.setBounds(14, 36, 610, 224);
			jScrollPane_CultPerm.setViewportView(getJTable_CultPerm());
			jScrollPane_CultPerm.setHorizontalScrollBarPolicy(
					JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			jScrollPane_CultPerm.setVerticalScrollBarPolicy(
					JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		}
		return jScrollPane_CultPerm;
	}
	
	public JTable_Tip getJTable_CultPerm()
	{
		if (jTable_CultPerm == null)
		{
			// This follows the same construction as the first section: 40 and MINIMAL_BUTTONS are
			// passed unchanged, with the CultPerm panel, already assigned by its getter, as the
			// third argument.
			jTable_CultPerm = new JTable_Tip(40, JTable_Tip.MINIMAL_BUTTONS, jPanel_CultPerm);
			jTable_CultPerm.setRowHeight(18);
		}
		return jTable_CultPerm;
	}
	
	public JPanel getJPanel_MaqEquip()
	{
		if (jPanel_MaqEquip == null)
		{
			jLabel_MaqEquip = new JLabel();
			jLabel_MaqEquip.setText("Máquinas e Equipamentos da Exploração");
			jLabel_MaqEquip.setBounds(12, 10, 500, 18);
			jLabel_MaqEquip.setFont(fmeFrame.letra_titulo);
			jPanel_MaqEquip = new JPanel();
			jPanel_MaqEquip.setLayout(null);
			// The third section spans y 618 to 892. Its label, panel, scroll pane and table mirror
			// the first section except for the heading text and y position.
			jPanel_MaqEquip.setBounds(15, 618, 640, 274);
			jPanel_MaqEquip.setBorder(fmeFrame.bordo_gravado);
			jPanel_MaqEquip.add(jLabel_MaqEquip, null);
			jPanel_MaqEquip.add(getJScrollPane_MaqEquip(), null);
		}
		return jPanel_MaqEquip;
	}
	
	public JScrollPane getJScrollPane_MaqEquip()
	{
		if (jScrollPane_MaqEquip == null)
		{
			jScrollPane_MaqEquip = new JScrollPane();
			jScrollPane_MaqEquip.setBounds(14, 36, 610, 224);
			jScrollPane_MaqEquip.setViewportView(getJTable_MaqEquip());
			jScrollPane_MaqEquip.setHorizontalScrollBarPolicy(
					JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			jScrollPane_MaqEquip.setVerticalScrollBarPolicy(
					JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		}
		return jScrollPane_MaqEquip;
	}
	
	public JTable_Tip getJTable_MaqEquip()
	{
		if (jTable_MaqEquip == null)
		{
			jTable_MaqEquip = new JTable_Tip(40, JTable_Tip.MINIMAL_BUTTONS, jPanel_MaqEquip);
			jTable_MaqEquip.setRowHeight(18);
		}
		return jTable_MaqEquip;
	}

	public JPanel getJPanel_EfectRep()
	{
		if (jPanel_EfectRep == null)
		{
			jLabel_EfectRep = new JLabel();
			jLabel_EfectRep.setText("Efectivo Reprodutor");
			jLabel_EfectRep.setBounds(12, 10, 500, 18);
			jLabel_EfectRep.setFont(fmeFrame.letra_titulo);
			jPanel_EfectRep = new JPanel();
			jPanel_EfectRep.setLayout(null);
			// The fourth and last section runs from y 902 to 1176, ending 30 pixels above the
			// bottom of the frame.
			jPanel_EfectRep.setBounds(15, 902, 640, 274);
			jPanel_EfectRep.setBorder(fmeFrame.bordo_gravado);
			jPanel_EfectRep.add(jLabel_EfectRep, null);
			jPanel_EfectRep.add(getJScrollPane_EfectRep(), null);
		}
		return jPanel_EfectRep;
	}
	
	public JScrollPane getJScrollPane_EfectRep()
	{
		if (jScrollPane_EfectRep == null)
		{
			jScrollPane_EfectRep = new JScrollPane();
			jScrollPane_EfectRep.setBounds(14, 36, 610, 224);
			jScrollPane_EfectRep.setViewportView(getJTable_EfectRep());
			jScrollPane_EfectRep.setHorizontalScrollBarPolicy(
					JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			jScrollPane_EfectRep.setVerticalScrollBarPolicy(
					JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		}
		return jScrollPane_EfectRep;
	}
	
	public JTable_Tip getJTable_EfectRep()
	{
		if (jTable_EfectRep == null)
		{
			jTable_EfectRep = new JTable_Tip(40, JTable_Tip.MINIMAL_BUTTONS, jPanel_EfectRep);
			jTable_EfectRep.setRowHeight(18);
		}
		return jTable_EfectRep;
	}
	
	public void print_page()  
	{
		String caption = fmeFrame.Paginas.getCaption();
		print_handler = new CHPrint(this);
		print_handler.start();
		
		// -------------------------------------
		// Dimenções especiais do JPanel:
		//-------------------------------------
		// 1.º - Expandir a tabela (dx)
		// 2.º - Acertar a largura (ajustáveis pelo dimensionamento da página)
		print_handler.dx_expand = Math.max(0, jTable_ConstrMF.getWidth() - jScrollPane_ConstrMF.getWidth());
		int w = jPanel_ConstrMF.getWidth() + print_handler.dx_expand;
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
		// Relies on the print_handler that print_page built; each call to print_page replaces it
		// with a new one.
		return print_handler.print(g, pf, pageIndex);
	}
	
	public void clear_page() 
	{
		// Clears the data behind the four sections in the shared CBData holder; the tables
		// themselves are not touched here.
		CBData.ConstrMF.clear();
		CBData.CultPerm.clear();
		CBData.MaqEquip.clear();
		CBData.EfectRep.clear();
	}
	public CHValid_Grp validar_pg() 
	{
		// The caption is looked up by the fixed key "VarJovem" rather than by a page field of a
		// record.
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("VarJovem"));
		// Each section's data is validated with its heading text and added to the group in display
		// order, from top to bottom.
		grp.add_grp(CBData.ConstrMF.validar(null, jLabel_ConstrMF.getText()));
		grp.add_grp(CBData.CultPerm.validar(null, jLabel_CultPerm.getText()));
		grp.add_grp(CBData.MaqEquip.validar(null, jLabel_MaqEquip.getText()));
		grp.add_grp(CBData.EfectRep.validar(null, jLabel_EfectRep.getText()));
		return grp;
	}
}  //  @jve:decl-index=0:visual-constraint="10,10"
