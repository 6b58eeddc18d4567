/*
 * Builds a fixed-position Swing page for the operation's eligibility declaration: a bordered panel
 * holding a heading, a title box, a "Cumpro" header over three Sim/Não/N/A header cells, three
 * empty column labels below them and a notes label at the bottom. The components are created once,
 * lazily, from the constructor, and each position is derived from the declaration box's bounds, so
 * moving that box moves the rest. get_projecto_top and set_projecto_size expose and change that
 * geometry after construction, growing the columns, moving the notes and raising the preferred
 * height. Printing, clearing and validation are handed to CHPrint and the shared CBData.ElegProj
 * object.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class Frame_ElegProj extends DefaultFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	
	private JPanel jPanel_Projecto = null;
	private JLabel jLabel_Projecto = null;
	private JLabel jLabel_PjDeclara = null;
	private JLabel jLabel_PjTitulo = null;
	private JLabel jLabel_PjCumpre = null;
	private JLabel jLabel_PjSim = null;
	private JLabel jLabel_PjNao = null;
	private JLabel jLabel_PjNA = null;
	private JLabel jLabel_PjColSim = null;
	private JLabel jLabel_PjColNao = null;
	private JLabel jLabel_PjColNA = null;
	
	public JLabel jLabel_Notas = null;

	/**
	 * Horizontal geometry of the declaration box. Three cells of one_width overlap by one pixel so
	 * their borders share a line: 43*3-2 = 127 = all_width, and the last cell ends at 14+610 =
	 * 624, the box's right edge.
	 */
	public final static int box_left = 14;
	public final static int box_width = 610;
	public final static int one_width=43;
	public final static int all_width = 127;
	
	
	/**
	 * Starts at the initial frame height and is replaced by set_projecto_size; getPreferredSize
	 * reports it so the enclosing layout can resize the page.
	 */
	private int my_height=470;
	private int my_width=670;

	/**
	 * This is the default constructor
	 */
	public Frame_ElegProj()
	{
		super();
		initialize();
	}

	@Override
	public void set_params(HashMap params)
	{
		// The CBData.ElegProj refresh runs only once that object exists and is marked started, so
		// calling this before the data is set up does nothing beyond the superclass step.
		super.set_params(params);
		if(CBData.ElegProj != null && CBData.ElegProj.started)
			CBData.ElegProj.refresh();
	}
	
	/**
	 * Returns 38+51-1 = 88, the bottom of the declaration box less one pixel, which is also the y
	 * at which the three column labels start, so anything placed from this value lines up with the
	 * columns.
	 */
	public int get_projecto_top()
	{
		return( jLabel_PjDeclara.getY() + jLabel_PjDeclara.getHeight()-1
				);
	}
	
	/**
	 * Requires getJPanel_Projecto to have run, since every label used here is created there.
	 * Example: col_height 200 and notes 2 put the notes at 88+200+6 = 294 with height 26, the
	 * panel becomes 640 by 294+26+8 = 328, and the preferred height becomes 50+328+30 = 408.
	 */
	public void set_projecto_size(int col_height,int notes)
	{
		jLabel_PjColSim.setSize(one_width,col_height);
		jLabel_PjColNao.setSize(one_width,col_height);
		jLabel_PjColNA.setSize(one_width,col_height);
		
		jLabel_Notas.setLocation(box_left,
				jLabel_PjColNA.getY()+jLabel_PjColNA.getHeight()+6);
		jLabel_Notas.setSize(box_width,13*notes);
		
		
		jPanel_Projecto.setSize(box_width+30, jLabel_Notas.getY()+jLabel_Notas.getHeight()+8);
		
		
		
		my_height=jPanel_Projecto.getY()+jPanel_Projecto.getHeight()+30;
		// Without revalidate the container would keep the old preferred height and the grown panel
		// would be clipped.
		revalidate();
	}
	
	public void set_individual(boolean val)
	{
		// true selects the singular heading, false the plural one.
		jLabel_PjTitulo.setText((val)?"O promotor declara:":"Os promotores declaram:");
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
		// getJContentPane must run before titulo is read, because it creates the inherited
		// jLabel_PAG whose text titulo copies.
		this.setSize(670, 470);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
	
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
			jLabel_PAG.setText("   CARACTERIZAÇÃO DA OPERAÇÃO");
			jLabel_PAG.setFont(fmeFrame.letra_titulo);
			jLabel_PAG.setBorder(fmeFrame.bordo_gravado);
			
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(fmeFrame.bordo_vazio);
			jContentPane.add(jLabel_PAG, null);
			jContentPane.add(getJPanel_Projecto(), null);
		}
		return jContentPane;
	}

	
	public JPanel getJPanel_Projecto()
	{
		if (jPanel_Projecto == null)
		{
			jLabel_Projecto = new JLabel();
			jLabel_Projecto.setBounds(12, 10, 612+4, 18);
			jLabel_Projecto.setText("Condições de Elegibilidade da Operação");
			jLabel_Projecto.setFont(fmeFrame.letra_titulo);
			
			jLabel_PjDeclara = new JLabel();
			jLabel_PjDeclara.setBounds(box_left, 38, box_width, 51);
			jLabel_PjDeclara.setBorder(fmeFrame.bordo_simples);

			jLabel_PjTitulo = new JLabel();
			// Inset 8 pixels inside the declaration box and stopping 16 pixels short of the
			// all_width header block on the right: (22, 46, 467, 35).
			jLabel_PjTitulo.setBounds(jLabel_PjDeclara.getX()+8,jLabel_PjDeclara.getY()+8,
					jLabel_PjDeclara.getWidth()-all_width-16,jLabel_PjDeclara.getHeight()-16+0);
			jLabel_PjTitulo.setText("O promotor declara:");
			jLabel_PjTitulo.setFont(fmeFrame.letra_bold);
			
			
			jLabel_PjCumpre = new JLabel();
			// Sits at the box's right end, x = 14+610-127 = 497, spanning all three answer
			// columns.
			jLabel_PjCumpre.setBounds(jLabel_PjDeclara.getX()+jLabel_PjDeclara.getWidth()-all_width,jLabel_PjDeclara.getY(),
					all_width,33);
			jLabel_PjCumpre.setText(fmeFrame.centered("Cumpro ou estou em<br>condições de cumprir"));
			jLabel_PjCumpre.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel_PjCumpre.setBorder(fmeFrame.bordo_simples);
			jLabel_PjCumpre.setFont(fmeFrame.letra_bold);
			
			

			jLabel_PjSim = new JLabel();
			// Placed one pixel up into the Cumpre header so the borders overlap, and sized to fill
			// the rest of the box: y = 38+33-1 = 70, height 51-33+1 = 19.
			jLabel_PjSim.setBounds(jLabel_PjDeclara.getX()+jLabel_PjDeclara.getWidth()-all_width,
					jLabel_PjDeclara.getY()+jLabel_PjCumpre.getHeight()-1,one_width,
					jLabel_PjDeclara.getHeight()-jLabel_PjCumpre.getHeight()+1);
			jLabel_PjSim.setText("Sim");
			jLabel_PjSim.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel_PjSim.setBorder(fmeFrame.bordo_simples);
			jLabel_PjSim.setFont(fmeFrame.letra_bold);
			
			

			jLabel_PjNao = new JLabel();
			// Each following cell starts one pixel left of the previous cell's right edge, giving
			// x = 539 here and 581 for N/A.
			jLabel_PjNao.setBounds(jLabel_PjSim.getX()+jLabel_PjSim.getWidth()-1,jLabel_PjSim.getY(),
					one_width,jLabel_PjSim.getHeight());
			jLabel_PjNao.setText("Não");
			jLabel_PjNao.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel_PjNao.setBorder(fmeFrame.bordo_simples);
			jLabel_PjNao.setFont(fmeFrame.letra_bold);
			
			

			jLabel_PjNA = new JLabel();
			jLabel_PjNA.setBounds(jLabel_PjNao.getX()+jLabel_PjNao.getWidth()-1,jLabel_PjNao.getY(),
					one_width,jLabel_PjNao.getHeight());
			jLabel_PjNA.setText("N/A");
			jLabel_PjNA.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel_PjNA.setBorder(fmeFrame.bordo_simples);
			jLabel_PjNA.setFont(fmeFrame.letra_bold);

			jLabel_PjColSim = new JLabel();
			// The column labels start one pixel above the header cells' bottom, y = 70+19-1 = 88,
			// matching get_projecto_top; their initial height of 33 is replaced by
			// set_projecto_size.
			jLabel_PjColSim.setBounds(jLabel_PjSim.getX(),jLabel_PjSim.getY()+jLabel_PjSim.getHeight()-1,
					jLabel_PjSim.getWidth(),33);
			jLabel_PjColSim.setBorder(fmeFrame.bordo_simples);
			
			
			jLabel_PjColNao = new JLabel();
			jLabel_PjColNao.setBounds(jLabel_PjNao.getX(),jLabel_PjNao.getY()+jLabel_PjNao.getHeight()-1,
					jLabel_PjNao.getWidth(),33);
			jLabel_PjColNao.setBorder(fmeFrame.bordo_simples);
			
			
			jLabel_PjColNA = new JLabel();
			jLabel_PjColNA.setBounds(jLabel_PjNA.getX(),jLabel_PjNA.getY()+jLabel_PjNA.getHeight()-1,
					jLabel_PjNA.getWidth(),33);
			jLabel_PjColNA.setBorder(fmeFrame.bordo_simples);
			
			jLabel_Notas = new JLabel();
			// Placed 6 pixels under the columns, y = 88+33+6 = 127, one line (13 pixels) tall
			// until set_projecto_size makes it 13 per note.
			jLabel_Notas.setBounds(box_left, jLabel_PjColNA.getY()+jLabel_PjColNA.getHeight()+6,
					box_width,13);
			jLabel_Notas.setFont(fmeFrame.letra_pequena);
			
			jPanel_Projecto = new JPanel();
			jPanel_Projecto.setLayout(null);
			// The 120 height is only the starting size; set_projecto_size recomputes it from the
			// notes label's bottom.
			jPanel_Projecto.setBounds(15, 50, 640, 120);
			jPanel_Projecto.setBorder(fmeFrame.bordo_gravado);
			jPanel_Projecto.add(jLabel_Projecto, null);
			
			jPanel_Projecto.add(jLabel_PjDeclara, null);
			jPanel_Projecto.add(jLabel_PjTitulo, null);
			jPanel_Projecto.add(jLabel_PjCumpre, null);
			jPanel_Projecto.add(jLabel_PjSim, null);
			jPanel_Projecto.add(jLabel_PjNao, null);
			jPanel_Projecto.add(jLabel_PjNA, null);
			jPanel_Projecto.add(jLabel_PjColSim, null);
			jPanel_Projecto.add(jLabel_PjColNao, null);
			jPanel_Projecto.add(jLabel_PjColNA, null);
			jPanel_Projecto.add(jLabel_Notas, null);
		}
		return jPanel_Projecto;
	}

	public void print_page()
	{
		String caption = fmeFrame.Paginas.getCaption();
		
		// A new CHPrint is made on each call, and print relies on the one made here, so print_page
		// has to run before print is called.
		print_handler = new CHPrint(this);
		print_handler.start();
		print_handler.dx_expand = 0;
		
		int w = jPanel_Projecto.getWidth()+print_handler.dx_expand;
		// With dx_expand 0 the width is 640, so the page is scaled to fit (int)(1.05*640) = 672
		// units, leaving some room on each side.
		print_handler.scaleToWidth((int)(1.05*w));
		
		print_handler.margem_x = 10;
		print_handler.margem_y = 50;
		
		
		print_handler.header = _lib.get_titulo(caption);
		
		print_handler.footer_medida =  "Formulário PRODER";
		print_handler.footer_pag    = _lib.get_pagina(caption);
		// Footer text is read from the promoter data's "nome" field at the time of printing.
		print_handler.footer_promotor =CBData.Promotor.getByName("nome").v;
		
		print_handler.print_page();
	}
	public int print(Graphics g, PageFormat pf, int pageIndex) {
		return(print_handler.print(g,pf,pageIndex));
	}

	public void clear_page()
	{
		CBData.ElegProj.clear();
	}

	public CHValid_Grp validar_pg()
	{
		// The group is captioned with the "ElegProj" page caption, and the rows are checked by
		// CBData.ElegProj with the section heading text passed along with them.
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("ElegProj"));
		grp.add_grp(CBData.ElegProj.validar(null, jLabel_Projecto.getText()));
		return grp;
	}
}
