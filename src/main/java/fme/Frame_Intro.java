/*
 * Builds a fixed-position Swing page with a header box of three logo images and three centred
 * labels, and below it a titled, line-wrapping text area inside a scroll pane. Getter methods
 * create the panels lazily, and the constructor's call to initialize assembles them once into the
 * content pane. set_params later fills the labels from a parameter map and may set a notice label
 * depending on CBData.server, while medida, accao and aviso read those labels back. Printing,
 * clearing and validation are handed to a CHPrint handler and to the CBData_Intro record.
 */
package fme;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

public class Frame_Intro extends DefaultFrame implements Pagina_Base
{

	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;

	private JPanel jPanel_Inicio = null;

	private JLabel jLabel_Proder = null;

	private JLabel jLabel_Europa = null;

	private JLabel jLabel_Minist = null;

	private JLabel jLabel_Medida = null;

	private JLabel jLabel_Accao = null;

	private JLabel jLabel_Aviso = null;

	private JLabel jLabel_Testes = null;

	private JPanel jPanel_TextIntro = null;

	/**
	 * Used only by getPreferredSize, so the page asks for 670 by 470 although initialize sets its
	 * real size to 670 by 873; 470 still covers the text panel, which ends at y 451.
	 */
	private int my_height = 470;
	private int my_width = 670;
	private JTextArea jTextArea_Intro = null;
	/**
	 * Record behind clear_page and validar_pg; nothing here assigns it, so it must be set before
	 * either of them runs, or they throw NullPointerException.
	 */
	public CBRegisto_Intro CBData_Intro;
	
	public String medida()
	{
		// Returns whatever set_params last put in the label, which is null when the map had no
		// MEDIDA entry.
		return jLabel_Medida.getText();
	}
	
	public String accao(){
		return jLabel_Accao.getText();
	}
	
	public String aviso(){
		return jLabel_Aviso.getText();
	}

	private JLabel jLabel_Design = null;
	private JScrollPane jScrollPane_Txt;
	
	public Frame_Intro() {
		super();
		initialize();
	}

	@Override
	public void set_params(HashMap params)
	{
		// Only the notice label depends on the server: both recognised values give it the same
		// text, in red as set at construction for the first and dark grey for the second, and any
		// other value leaves it unchanged.
		if (CBData.server.equals("172.16.1.116"))
			jLabel_Testes.setText("Aviso Nº 2 / 12 / 2010");
		else if (CBData.server.equals("servidor.example"))
		{
			jLabel_Testes.setForeground(Color.DARK_GRAY);
			jLabel_Testes.setText("Aviso Nº 2 / 12 / 2010");
		}
		
			
		// A missing key gives null, which the label shows as no text; a value that is not a String
		// makes the cast throw ClassCastException.
		jLabel_Medida.setText((String) params.get("MEDIDA"));
		jLabel_Accao.setText((String) params.get("ACCAO"));
		jLabel_Aviso.setText((String) params.get("AVISO"));
		// Queues a revalidation of the page now that the label texts have changed.
		refresh();
	}

	private void refresh()
	{
		revalidate();
	}

	@Override
	public Dimension getPreferredSize()
	{
		return new Dimension(my_width, my_height);
	}

	private void initialize() {
		// Components are placed by absolute bounds because both this content pane and the one
		// built by getJContentPane use a null layout.
		this.setSize(670, 873);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));

	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(fmeFrame.bordo_vazio);
			jContentPane.add(getJPanel_Inicio(), null);

			jContentPane.add(getJPanel_TextIntro(), null);
		}
		return jContentPane;
	}

	private JPanel getJPanel_Inicio()
	{
		// Built once; later calls return the same panel. Bounds are relative to this 640 by 220
		// panel at 15,10: logos sit left and right, the three text labels stack at y 22, 46 and 90
		// in the middle column, and the notice label sits lower in the middle at y 162.
		if (jPanel_Inicio == null)
		{
			jLabel_Testes = new JLabel();
			jLabel_Testes.setBounds(162, 162, 340, 32);
			jLabel_Testes.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel_Testes.setVerticalAlignment(SwingConstants.CENTER);
			jLabel_Testes.setFont(fmeFrame.letra_grande);
			jLabel_Testes.setForeground(Color.RED);

			jLabel_Proder = new JLabel();
			jLabel_Proder.setBounds(12, 12, 155, 101);
			jLabel_Proder.setIcon(new ImageIcon(fmeFrame.class.getResource("logo_PRODER.png")));
			jLabel_Proder.setHorizontalAlignment(SwingConstants.CENTER);

			jLabel_Europa = new JLabel();
			jLabel_Europa.setBounds(12, 168, 145, 40);
			jLabel_Europa.setIcon(new ImageIcon(fmeFrame.class.getResource("logo_UE.JPG")));
			jLabel_Europa.setHorizontalAlignment(SwingConstants.CENTER);

			jLabel_Minist = new JLabel();
			jLabel_Minist.setBounds(511, 168, 117, 40);
			jLabel_Minist.setIcon(new ImageIcon(fmeFrame.class.getResource("logo_MADRP.gif")));
			jLabel_Minist.setHorizontalAlignment(SwingConstants.CENTER);

			jLabel_Medida = new JLabel();
			jLabel_Medida.setBounds(184, 22, 444, 32);
			jLabel_Medida.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel_Medida.setVerticalAlignment(SwingConstants.CENTER);
			jLabel_Medida.setFont(fmeFrame.letra_grande);

			jLabel_Accao = new JLabel();
			jLabel_Accao.setBounds(184, 46, 444, 32);
			jLabel_Accao.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel_Accao.setVerticalAlignment(SwingConstants.CENTER);
			jLabel_Accao.setFont(fmeFrame.letra_grande);

			jLabel_Aviso = new JLabel();
			jLabel_Aviso.setBounds(184, 90, 444, 32);
			jLabel_Aviso.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel_Aviso.setVerticalAlignment(SwingConstants.CENTER);
			jLabel_Aviso.setFont(fmeFrame.letra_grande);

			jPanel_Inicio = new JPanel();
			jPanel_Inicio.setBounds(15, 10, 640, 220);
			jPanel_Inicio.setLayout(null);
			jPanel_Inicio.setBorder(fmeFrame.bordo_gravado);

			jPanel_Inicio.add(jLabel_Europa, null);
			jPanel_Inicio.add(jLabel_Proder, null);
			jPanel_Inicio.add(jLabel_Medida, null);
			jPanel_Inicio.add(jLabel_Accao, null);
			jPanel_Inicio.add(jLabel_Aviso, null);
			jPanel_Inicio.add(jLabel_Minist, null);
			jPanel_Inicio.add(jLabel_Testes, null);
		}
		return jPanel_Inicio;
	}

	private JPanel getJPanel_TextIntro() {
		if (jPanel_TextIntro == null) {
			jLabel_Design = new JLabel();
			jLabel_Design.setBounds(12,10, 616, 18);
			jLabel_Design.setText("Apresentação");
			jLabel_Design.setFont(fmeFrame.letra_titulo);
			jPanel_TextIntro = new JPanel();
			jPanel_TextIntro.setLayout(null);
			// Starts at y 240, 10 pixels below the header panel, which spans y 10 to 230; inside
			// it the title takes y 10 to 28 and the scroll pane y 36 to 208.
			jPanel_TextIntro.setBounds(15, 240, 640, 211);
			jPanel_TextIntro.setBorder(fmeFrame.bordo_gravado);
			jPanel_TextIntro.add(getjScrollPane_Txt(), null);
			jPanel_TextIntro.add(jLabel_Design, null);
		}
		return jPanel_TextIntro;
	}
	

	public void print_page()
	{
		// The current page's caption feeds both the printed header and the page footer through
		// _lib.
		String caption = fmeFrame.Paginas.getCaption();
		print_handler = new CHPrint(this);
		print_handler.start();
		// Width to fit is the text panel's width plus whatever dx_expand holds after start; with
		// dx_expand 0 that is 640, scaled to (int)(1.05*640) = 672, a 5 percent widening.
		int w= jPanel_TextIntro.getWidth()+print_handler.dx_expand;
		print_handler.scaleToWidth((int)(1.05*w));
		print_handler.margem_x = 10;
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida="Formulário PRODER";
		print_handler.footer_pag=_lib.get_pagina(caption);
		
		// No promoter name is printed in this page's footer.
		print_handler.footer_promotor=null;
		print_handler.print_page();
		
	}

	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		// print_page must have run first, since it is what assigns print_handler.
		return print_handler.print(g, pf, pageIndex);
	}

	@Override
	public void clear_page()
	{
		CBData_Intro.clear();
	}

	@Override
	public CHValid_Grp validar_pg()
	{
		// The group is titled with the caption for the record's pag, and its only content is the
		// record's own validation, labelled with the section title "Apresentação".
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(CBData_Intro.pag));
		grp.add_grp(CBData_Intro.validar(null, jLabel_Design.getText()));
		return grp;
	}

	public JScrollPane getjScrollPane_Txt() {
		if (jScrollPane_Txt == null) {
			jScrollPane_Txt = new JScrollPane();
			jScrollPane_Txt.setBounds(15, 36, 610, 172);
			jScrollPane_Txt.setPreferredSize(new Dimension(250, 172));
			jScrollPane_Txt.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_Txt.setBorder(fmeFrame.bordo_simples);
			jScrollPane_Txt.setViewportView(getJTextArea_Intro());
		}
		return jScrollPane_Txt;
	}

	public JTextArea getJTextArea_Intro() {
		// Line wrapping keeps text inside the 610-pixel scroll pane so only vertical scrolling is
		// needed; once placed in the viewport, the viewport sizes and positions the area itself.
		if (jTextArea_Intro == null) {
			jTextArea_Intro = new JTextArea();
			jTextArea_Intro.setBounds(new Rectangle(12, 30, 615, 171));
			jTextArea_Intro.setLineWrap(true);
		}
		return jTextArea_Intro;
	}

}
