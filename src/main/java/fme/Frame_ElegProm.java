/*
 * Builds a fixed-position Swing page for the promoter's eligibility declaration: a bordered panel
 * with a heading, a title box, a "Cumpro" header over three Sim/Não/N/A header cells, three empty
 * column labels and a notes label. The constructor creates every component once through lazy
 * getters, placing each one relative to the declaration box. get_promotor_top and
 * set_promotor_size let the columns be lengthened after construction, which moves the notes, grows
 * the panel and changes the preferred height reported to the layout. Printing, clearing and
 * validation delegate to CHPrint and the shared CBData.ElegProm object.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class Frame_ElegProm extends DefaultFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	
	private JPanel jPanel_Promotor = null;
	private JLabel jLabel_Promotor = null;
	private JLabel jLabel_PmDeclara = null;
	private JLabel jLabel_PmTitulo = null;
	private JLabel jLabel_PmCumpre = null;
	private JLabel jLabel_PmSim = null;
	private JLabel jLabel_PmNao = null;
	private JLabel jLabel_PmNA = null;
	private JLabel jLabel_PmColSim = null;
	private JLabel jLabel_PmColNao = null;
	private JLabel jLabel_PmColNA = null;
	public JLabel jLabel_Notas = null;
	

	/**
	 * Shared horizontal geometry: one_width cells overlapping by one pixel make up all_width
	 * (43*3-2 = 127), and the block ends at box_left+box_width = 624, the declaration box's right
	 * edge.
	 */
	public final static int box_left = 14;
	public final static int box_width = 610;
	public final static int one_width=43;
	public final static int all_width = 127;
	/**
	 * Preferred height, 470 until set_promotor_size recomputes it from the panel's bottom edge.
	 */
	private int my_height=470;
	private int my_width=670;

	
	/**
	 * This is the default constructor
	 */
	public Frame_ElegProm()
	{
		super();
		initialize();
	}

	@Override
	public void set_params(HashMap params)
	{
		super.set_params(params);
		
		// Refresh only when the data object exists and is started; before that only the superclass
		// handling runs.
		if(CBData.ElegProm != null && CBData.ElegProm.started)
			CBData.ElegProm.refresh();
		
	}
	
	/**
	 * Yields 38+51-1 = 88: the declaration box's bottom minus one pixel, the same y where the
	 * three column labels begin.
	 */
	public int get_promotor_top()
	{
		return( jLabel_PmDeclara.getY() + jLabel_PmDeclara.getHeight()-1
				);
	}
	
	/**
	 * Only valid after getJPanel_Promotor has created the labels. With col_height 150 and notes 3:
	 * notes at 88+150+6 = 244, 39 tall; panel 640 by 244+39+8 = 291; preferred height 50+291+30 =
	 * 371.
	 */
	public void set_promotor_size(int col_height,int notes)
	{
		jLabel_PmColSim.setSize(one_width,col_height);
		jLabel_PmColNao.setSize(one_width,col_height);
		jLabel_PmColNA.setSize(one_width,col_height);
		
		
		jLabel_Notas.setLocation(box_left,
				jLabel_PmColNA.getY()+jLabel_PmColNA.getHeight()+6);
		jLabel_Notas.setSize(box_width,13*notes);
		
		
		// box_width+30 = 640 keeps the panel at its original width; only the height follows the
		// content.
		jPanel_Promotor.setSize(box_width+30, jLabel_Notas.getY()+jLabel_Notas.getHeight()+8);
		
		
		
		my_height=jPanel_Promotor.getY()+jPanel_Promotor.getHeight()+30;
		// Makes the parent layout re-read getPreferredSize so the new height takes effect.
		revalidate();
		
	}
	
	public void set_individual(boolean val)
	{
		jLabel_PmTitulo.setText((val)?"O promotor declara:":"Os promotores declaram:");
	}
	
	@Override
	public Dimension getPreferredSize()
	{
		return(new Dimension(my_width, my_height));
	}
	
	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize()
	{
		this.setSize(670, 470);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
		
		// titulo copies the heading text, so it has to follow getJContentPane, which creates
		// jLabel_PAG.
		titulo = jLabel_PAG.getText();
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane()
	{
		if (jContentPane == null)
		{
			jLabel_PAG = new JLabel();
			jLabel_PAG.setBounds(15, 10, 640, 30);
			jLabel_PAG.setText("   CARACTERIZAÇÃO DO PROMOTOR");
			jLabel_PAG.setFont(fmeFrame.letra_titulo);
			jLabel_PAG.setBorder(fmeFrame.bordo_gravado);
			
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(fmeFrame.bordo_vazio);
			jContentPane.add(jLabel_PAG, null);
			jContentPane.add(getJPanel_Promotor(), null);
		}
		return jContentPane;
	}
	/**
	 * This method initializes jPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	public JPanel getJPanel_Promotor()
	{
		if (jPanel_Promotor == null)
		{
			jLabel_Promotor = new JLabel();
			jLabel_Promotor.setBounds(12, 10, 612+4, 18);
			jLabel_Promotor.setText("Condições de Elegibilidade do Promotor");
			jLabel_Promotor.setFont(fmeFrame.letra_titulo);
			
			jLabel_PmDeclara = new JLabel();
			jLabel_PmDeclara.setBounds(box_left, 38, box_width, 51);
			jLabel_PmDeclara.setBorder(fmeFrame.bordo_simples);

			jLabel_PmTitulo = new JLabel();
			// 8-pixel inset inside the declaration box, leaving the all_width header block plus 16
			// pixels free on the right: (22, 46, 467, 35).
			jLabel_PmTitulo.setBounds(jLabel_PmDeclara.getX()+8,jLabel_PmDeclara.getY()+8,
					jLabel_PmDeclara.getWidth()-all_width-16,jLabel_PmDeclara.getHeight()-16+0);
			jLabel_PmTitulo.setFont(fmeFrame.letra_bold);
			// Called only after jLabel_PmTitulo has been assigned above, since set_individual
			// writes to that label; the singular wording is the default.
			set_individual(true);
			
			
			jLabel_PmCumpre = new JLabel();
			// Right-aligned in the box at x = 497, 33 pixels tall, spanning the three answer cells
			// below.
			jLabel_PmCumpre.setBounds(jLabel_PmDeclara.getX()+jLabel_PmDeclara.getWidth()-all_width,jLabel_PmDeclara.getY(),
					all_width,33);
			jLabel_PmCumpre.setText(fmeFrame.centered("Cumpro ou estou em<br>condições de cumprir"));
			jLabel_PmCumpre.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel_PmCumpre.setBorder(fmeFrame.bordo_simples);
			jLabel_PmCumpre.setFont(fmeFrame.letra_bold);
			
			

			jLabel_PmSim = new JLabel();
			// Starts one pixel inside the header's bottom edge so the borders merge: y = 70,
			// height 51-33+1 = 19, filling the box to its bottom at 89.
			jLabel_PmSim.setBounds(jLabel_PmDeclara.getX()+jLabel_PmDeclara.getWidth()-all_width,
					jLabel_PmDeclara.getY()+jLabel_PmCumpre.getHeight()-1,one_width,
					jLabel_PmDeclara.getHeight()-jLabel_PmCumpre.getHeight()+1);
			jLabel_PmSim.setText("Sim");
			jLabel_PmSim.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel_PmSim.setBorder(fmeFrame.bordo_simples);
			jLabel_PmSim.setFont(fmeFrame.letra_bold);
			
			
			jLabel_PmNao = new JLabel();
			// Shifted one pixel left onto the previous cell's border: x = 497+43-1 = 539, and 581
			// for N/A.
			jLabel_PmNao.setBounds(jLabel_PmSim.getX()+jLabel_PmSim.getWidth()-1,jLabel_PmSim.getY(),
					one_width,jLabel_PmSim.getHeight());
			jLabel_PmNao.setText("Não");
			jLabel_PmNao.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel_PmNao.setBorder(fmeFrame.bordo_simples);
			jLabel_PmNao.setFont(fmeFrame.letra_bold);

			jLabel_PmNA = new JLabel();
			jLabel_PmNA.setBounds(jLabel_PmNao.getX()+jLabel_PmNao.getWidth()-1,jLabel_PmNao.getY(),
					one_width,jLabel_PmNao.getHeight());
			jLabel_PmNA.setText("N/A");
			jLabel_PmNA.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel_PmNA.setBorder(fmeFrame.bordo_simples);
			jLabel_PmNA.setFont(fmeFrame.letra_bold);
			
			

			jLabel_PmColSim = new JLabel();
			// Columns begin at y = 70+19-1 = 88, the value get_promotor_top returns; the 33-pixel
			// height is only a placeholder until set_promotor_size.
			jLabel_PmColSim.setBounds(jLabel_PmSim.getX(),jLabel_PmSim.getY()+jLabel_PmSim.getHeight()-1,
					jLabel_PmSim.getWidth(),33);
			jLabel_PmColSim.setBorder(fmeFrame.bordo_simples);
			
			
			jLabel_PmColNao = new JLabel();
			jLabel_PmColNao.setBounds(jLabel_PmNao.getX(),jLabel_PmNao.getY()+jLabel_PmNao.getHeight()-1,
					jLabel_PmNao.getWidth(),33);
			jLabel_PmColNao.setBorder(fmeFrame.bordo_simples);
			
			
			jLabel_PmColNA = new JLabel();
			jLabel_PmColNA.setBounds(jLabel_PmNA.getX(),jLabel_PmNA.getY()+jLabel_PmNA.getHeight()-1,
					jLabel_PmNA.getWidth(),33);
			jLabel_PmColNA.setBorder(fmeFrame.bordo_simples);
			

			jLabel_Notas = new JLabel();
			// Six pixels under the column labels, one 13-pixel line tall until resized per note
			// count.
			jLabel_Notas.setBounds(box_left, jLabel_PmColNA.getY()+jLabel_PmColNA.getHeight()+6,
					box_width,13);
			jLabel_Notas.setFont(fmeFrame.letra_pequena);
			
			jPanel_Promotor = new JPanel();
			jPanel_Promotor.setLayout(null);
			jPanel_Promotor.setBounds(15, 50, 640, 120);
			jPanel_Promotor.setBorder(fmeFrame.bordo_gravado);
			
			jPanel_Promotor.add(jLabel_Promotor, null);
			jPanel_Promotor.add(jLabel_PmDeclara, null);
			jPanel_Promotor.add(jLabel_PmTitulo, null);
			jPanel_Promotor.add(jLabel_PmCumpre, null);
			jPanel_Promotor.add(jLabel_PmSim, null);
			jPanel_Promotor.add(jLabel_PmNao, null);
			jPanel_Promotor.add(jLabel_PmNA, null);
			jPanel_Promotor.add(jLabel_PmColSim, null);
			jPanel_Promotor.add(jLabel_PmColNao, null);
			jPanel_Promotor.add(jLabel_PmColNA, null);
			jPanel_Promotor.add(jLabel_Notas, null);
		}
		return jPanel_Promotor;
	}

	public void print_page()
	{
		String caption = fmeFrame.Paginas.getCaption();
		
		// Each print creates a fresh CHPrint; print below uses whichever handler the latest
		// print_page set up.
		print_handler = new CHPrint(this);
		print_handler.start();
		print_handler.dx_expand = 0;
		
		int w = jPanel_Promotor.getWidth()+print_handler.dx_expand;
		// Scales to 5% over the panel width, (int)(1.05*640) = 672.
		print_handler.scaleToWidth((int)(1.05*w));
		
		print_handler.margem_x = 10;
		print_handler.margem_y = 50;
		
		
		print_handler.header = _lib.get_titulo(caption);
		
		print_handler.footer_medida =  "Formulário PRODER";
		print_handler.footer_pag    = _lib.get_pagina(caption);
		// The footer carries the current value of the promoter's "nome" field.
		print_handler.footer_promotor =CBData.Promotor.getByName("nome").v;
		
		print_handler.print_page();
	}
	public int print(Graphics g, PageFormat pf, int pageIndex) {
		return(print_handler.print(g,pf,pageIndex));
	}

	public void clear_page()
	{
		CBData.ElegProm.clear();
	}

	public CHValid_Grp validar_pg()
	{
		// Captioned with the "ElegProm" page caption; CBData.ElegProm produces the actual checks,
		// given the section heading text.
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("ElegProm"));
		grp.add_grp(CBData.ElegProm.validar(null, jLabel_Promotor.getText()));
		return grp;
	}

}
