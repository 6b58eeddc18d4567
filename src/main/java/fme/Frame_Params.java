/*
 * A fixed-size Swing form page, laid out with absolute positions, shows a header with logos and
 * three text labels, then either a panel for the selected type or a choice panel, plus optional
 * PIR panels with a promoter label and two free-text areas. set_params fills the labels from a
 * parameter map and from global CBData state, and decides which panels are visible. It then calls
 * refresh, which stacks the lower panels one below the other and recomputes the preferred height.
 * The getters build each component lazily, and initialize triggers all of them through
 * getJContentPane. Printing creates a CHPrint handler in print_page, which print then reuses, and
 * validation runs only while the PIR panels are shown.
 */
package fme;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

public class Frame_Params extends DefaultFrame implements Pagina_Base {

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
	private JPanel jPanel_Selected = null;
	private JLabel jLabel_Selected = null;
	private JPanel jPanel_Select = null;
	private JLabel jLabel_Select = null;
	
	private JPanel jPanel_SelectPIR = null;
	private JLabel  jLabel_SelectPIR = null;
	private JLabel jLabel_Promotor = null;
	private JLabel jLabel_Nome = null;
	private JPanel jPanel_ObjectInv = null;
	private JLabel jLabel_ObjectInv = null;
	private JScrollPane jScrollPane_ObjectInv = null;
	private JTextArea jTextArea_ObjectInv = null;
	private JPanel jPanel_Fundament = null;
	private JLabel jLabel_Fundament = null;
	private JScrollPane jScrollPane_Fundament = null;
	private JTextArea jTextArea_Fundament = null;
	private JTextField jTextField_NumEmp = null;
	
	public JCheckBox jCheckBox_Clear = new JCheckBox();

	/**
	 * Set on each set_params call and read later by validar_pg, so validation follows the
	 * visibility chosen on the last call.
	 */
	private boolean mostra_pir = false;
	/**
	 * Preferred height before the first refresh, which replaces it with the bottom of the stacked
	 * panels plus 20.
	 */
	private int my_height = 470;
	private int my_width = 670;
	private JCheckBox jCheckBox_TipoApoio = null;
	private JLabel jLabel_NumEmpresas = null;

	public String medida() {
		return jLabel_Medida.getText();
	}
	
	public String accao() {
		return jLabel_Accao.getText();
	}
	
	public String aviso() {
		return jLabel_Aviso.getText();
	}

	public String tipo() {
		// The regex turns each run of whitespace, including line breaks, into one space, so "A \n
		// B" becomes "A B".
		return fmeFrame.clean(jLabel_Selected.getText()).replaceAll("\\s+"," ");
	}
	
	public Frame_Params() {
		super();
		initialize();
	}
	@Override
	public void set_params(HashMap params) {
		// True only when CBData.pir is exactly "1" and no cfg_grupo is set. Calling equals on
		// CBData.pir means that field must not be null here.
		mostra_pir = CBData.pir.equals("1")  && CBData.cfg_grupo==null;
		// The label gets a version banner that depends on the server value, or stays empty on
		// other servers.
		jLabel_Testes.setText((CBData.server.equals("sgo")) ? "VERSÃO GPP 2.00 de 2010-11-30" : 
							  (CBData.server.startsWith("10")) ? "VERSÃO DRAP 2.00 de 2010-11-30" : "");

		jLabel_Medida.setText((String) params.get("MEDIDA"));
		jLabel_Accao.setText((String) params.get("ACCAO"));
		jLabel_Aviso.setText((String) params.get("AVISO"));

		// Both panels are hidden first so that exactly one of them can be re-shown by the branch
		// below.
		jPanel_Selected.setVisible(false);
		jPanel_Select.setVisible(false);

		
		// With no "SELECT" key, "SELECTED" must be present, or the cast value is null and the
		// replaceAll call fails.
		if (params.get("SELECT")==null) {
			// The pattern matches a literal backslash followed by n, not a newline, so the text
			// "A\nB" becomes "A<br>B" for the HTML label.
			jLabel_Selected.setText(fmeFrame.centered(((String)params.get("SELECTED")).replaceAll("\\\\n", "<br>")));
			jPanel_Selected.setVisible(!mostra_pir);
		} else {
			// Only the first comma-separated value is used. For "120,5", the label is moved to
			// y=120 and stays visible.
			String [] top = ((String)params.get("SELECT")).split(",");
			set_top(top[0],jLabel_Select);
			jPanel_Select.setVisible(!mostra_pir);
		}
		// In the SELECT branch, jLabel_Selected was not updated, so the PIR label copies whatever
		// text it already held.
		jLabel_SelectPIR.setText(jLabel_Selected.getText());
		jPanel_SelectPIR.setVisible(mostra_pir);
		jPanel_ObjectInv.setVisible(mostra_pir);
		jPanel_Fundament.setVisible(mostra_pir);
		
		// Must come after all visibility changes, because the stacking and the height depend on
		// them.
		refresh();

	}
	
	private void set_top(String top, JComponent comp) {
		// Throws NumberFormatException if the value is not an integer. A value of 0 or less hides
		// the component and only moves it vertically.
		int y = Integer.parseInt(top);
		comp.setLocation(comp.getX(),y);
		comp.setVisible(y > 0);
	
	}

	/**
	 * Each panel is placed from the one before it, so the order of these calls matters. Moving a
	 * line would position a panel against a stale location.
	 */
	private void refresh() {
		jPanel_Select.setLocation(15,next_top(jPanel_Selected));
		jPanel_SelectPIR.setLocation(15,next_top(jPanel_Select));
		jPanel_ObjectInv.setLocation(15,next_top(jPanel_SelectPIR));
		jPanel_Fundament.setLocation(15,next_top(jPanel_ObjectInv));
		// The new height feeds getPreferredSize, and revalidate asks the enclosing container to
		// lay out again with it.
		my_height = next_top(jPanel_Fundament)+20;
		revalidate();
	}

	@Override
	public Dimension getPreferredSize() {
		// The width never changes, while the height is whatever refresh last computed.
		return new Dimension(my_width,my_height);
	}

	private void initialize() {
		// The initial height covers every panel at its initial bounds. After that, the preferred
		// size governs what a container asks for.
		this.setSize(670, 1168);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		// A null layout means that every child relies on its own setBounds or setLocation. Nothing
		// is sized automatically.
		this.getContentPane().setLayout(null);
		setDebugGraphicsOptions(0);
		setMaximumSize(new Dimension(Integer.MAX_VALUE,Integer.MAX_VALUE));
	}
	
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(fmeFrame.bordo_vazio);
			jContentPane.add(getJPanel_Inicio(), null);
			jContentPane.add(getJPanel_Selected(), null);
			jContentPane.add(getJPanel_Select(), null);
			jContentPane.add(getJPanel_SelectPIR(), null);
			jContentPane.add(getJPanel_ObjectInv(), null);
			jContentPane.add(getJPanel_Fundament(), null);
		}
		return jContentPane;
	}

	private JPanel getJPanel_Inicio() {
		if (jPanel_Inicio == null) {
			jLabel_Testes = new JLabel();
			// Sits in the gap between the two bottom logos, and is empty unless set_params writes
			// the version banner.
			jLabel_Testes.setBounds(162, 172, 340, 32);
			jLabel_Testes.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel_Testes.setVerticalAlignment(SwingConstants.CENTER);
			jLabel_Testes.setFont(fmeFrame.letra_grande);
			jLabel_Testes.setForeground(Color.RED);
			jLabel_Proder = new JLabel();
			jLabel_Proder.setBounds(12, 12, 155, 101);
			// Images are loaded relative to the fmeFrame class.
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
			jLabel_Accao.setBounds(184, 66, 444, 32);
			jLabel_Accao.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel_Accao.setVerticalAlignment(SwingConstants.CENTER);
			jLabel_Accao.setFont(fmeFrame.letra_grande);
			jLabel_Aviso = new JLabel();
			jLabel_Aviso.setBounds(184, 110, 444, 32);
			jLabel_Aviso.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel_Aviso.setVerticalAlignment(SwingConstants.CENTER);
			jLabel_Aviso.setFont(fmeFrame.letra_grande);
			jPanel_Inicio = new JPanel();
			// Fixed at the top. Unlike the panels added after it, refresh never moves it.
			jPanel_Inicio.setBounds(15, 10, 640, 220);
			jPanel_Inicio.setLayout(null);
			jPanel_Inicio.setBorder(fmeFrame.bordo_gravado);
			jPanel_Inicio.add(jLabel_Proder, null);
			jPanel_Inicio.add(jLabel_Europa, null);
			jPanel_Inicio.add(jLabel_Minist, null);
			jPanel_Inicio.add(jLabel_Medida, null);
			jPanel_Inicio.add(jLabel_Accao, null);
			jPanel_Inicio.add(jLabel_Aviso, null);
			jPanel_Inicio.add(jLabel_Testes, null);
		}
		return jPanel_Inicio;
	}

	private JPanel getJPanel_Selected() {
		if (jPanel_Selected == null) {
			jLabel_Selected = new JLabel();
			jLabel_Selected.setBounds(16, 20, 600, 162);
			jLabel_Selected.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel_Selected.setVerticalAlignment(SwingConstants.CENTER);
			jLabel_Selected.setFont(fmeFrame.letra_enorme);
			jPanel_Selected = new JPanel();
			jPanel_Selected.setLayout(null);
			// These y values for the lower panels are only starting points, because refresh
			// overwrites the y of every panel below this one.
			jPanel_Selected.setBounds(15, 240, 640, 200);
			jPanel_Selected.setBorder(fmeFrame.bordo_gravado);
			jPanel_Selected.add(jLabel_Selected, null);
		}
		return jPanel_Selected;
	}
	private JPanel getJPanel_Select() {
		if (jPanel_Select == null) {
			jLabel_NumEmpresas = new JLabel();
			jLabel_NumEmpresas.setBounds(new Rectangle(247, 135, 139, 20));
			jLabel_NumEmpresas.setText("Número de Empresas:");
			jLabel_Select = new JLabel();
			jLabel_Select.setText("Escolha o número de promotores que fazem parte da presente candidatura");
			jLabel_Select.setBounds(26, 22, 582, 18);
			jLabel_Select.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel_Select.setFont(fmeFrame.letra_titulo);
			jPanel_Select = new JPanel();
			jPanel_Select.setLayout(null);
			jPanel_Select.setBounds(15, 450, 640, 200);
			jPanel_Select.setBorder(fmeFrame.bordo_gravado);
			jPanel_Select.add(jLabel_Select, null);
			jPanel_Select.add(getJCheckBox_TipoApoio(), null);
			jPanel_Select.add(getJTextField_NumEmp(), null);
			jPanel_Select.add(jLabel_NumEmpresas, null);
		}
		return jPanel_Select;
	}
	public JCheckBox getJCheckBox_TipoApoio() {
		if (jCheckBox_TipoApoio == null) {
			jCheckBox_TipoApoio = new JCheckBox();
			// Disabled and preselected, so the user can see the option but cannot change it.
			jCheckBox_TipoApoio.setEnabled(false);
			jCheckBox_TipoApoio.setSelected(true);
			jCheckBox_TipoApoio.setSize(new Dimension(404, 16));
			jCheckBox_TipoApoio.setLocation(new Point(60, 87));
			jCheckBox_TipoApoio.setText("Transformação e Comercialização de Produtos Agrícolas");
		}
		return jCheckBox_TipoApoio;
	}
	private JPanel getJPanel_SelectPIR() {
		if (jPanel_SelectPIR == null) {
			jLabel_SelectPIR = new JLabel();
			jLabel_SelectPIR.setBounds(12, 10, 200, 63);
			jLabel_SelectPIR.setFont(fmeFrame.letra_titulo);
			jLabel_SelectPIR.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel_SelectPIR.setVerticalAlignment(SwingConstants.CENTER);
			jLabel_SelectPIR.setBorder(fmeFrame.bordo_discreto);
			jPanel_SelectPIR = new JPanel();
			jPanel_SelectPIR.setLayout(null);
			jPanel_SelectPIR.setBounds(15, 660, 640, 86);
			jPanel_SelectPIR.setBorder(fmeFrame.bordo_gravado);
			jPanel_SelectPIR.add(jLabel_SelectPIR, null);
			jPanel_SelectPIR.add(getJLabel_Promotor(), null);
			jPanel_SelectPIR.add(getJLabel_Nome(), null);
		}
		return jPanel_SelectPIR;
	}

	public JLabel getJLabel_Promotor() {
		if (jLabel_Promotor == null) {
			jLabel_Promotor = new JLabel();
			jLabel_Promotor.setBounds(250, 10, 80, 18);
			jLabel_Promotor.setFont(fmeFrame.letra_titulo);
			jLabel_Promotor.setText("Promotor:");
			// Hidden at creation. The public getter lets other code show it and fill jLabel_Nome.
			jLabel_Promotor.setVisible(false);
		}
		return jLabel_Promotor;
	}
	public JLabel getJLabel_Nome() {
		if (jLabel_Nome == null) {
			jLabel_Nome = new JLabel();
			jLabel_Nome.setBounds(265, 34, 365, 18);
			jLabel_Nome.setFont(fmeFrame.letra_titulo);
		}
		return jLabel_Nome;
	}
	private JPanel getJPanel_ObjectInv() {
		if (jPanel_ObjectInv == null) {
			jLabel_ObjectInv = new JLabel();
			jLabel_ObjectInv.setBounds(12, 10, 609, 18);
			jLabel_ObjectInv.setText("Objecto do Investimento");
			jLabel_ObjectInv.setFont(fmeFrame.letra_titulo);
			jPanel_ObjectInv = new JPanel();
			jPanel_ObjectInv.setLayout(null);
			jPanel_ObjectInv.setBounds(15, 756, 640, 136);
			jPanel_ObjectInv.setBorder(fmeFrame.bordo_gravado);
			jPanel_ObjectInv.setName("objectinv_texto");
			jPanel_ObjectInv.add(jLabel_ObjectInv, null);
			jPanel_ObjectInv.add(getJScrollPane_ObjectInv(), null);
		}
		return jPanel_ObjectInv;
	}
	public JScrollPane getJScrollPane_ObjectInv() {
		if (jScrollPane_ObjectInv == null) {
			jScrollPane_ObjectInv = new JScrollPane();
			jScrollPane_ObjectInv.setBounds(15, 36, 606, 84);
			// Under the parent's null layout this preferred size is not used for placement, and
			// the bounds above decide the real size.
			jScrollPane_ObjectInv.setPreferredSize(new Dimension(250, 250));
			jScrollPane_ObjectInv.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_ObjectInv.setBorder(fmeFrame.bordo_simples);
			jScrollPane_ObjectInv.setViewportView(getJTextArea_ObjectInv());
		}
		return jScrollPane_ObjectInv;
	}


	public JTextArea getJTextArea_ObjectInv() {
		if (jTextArea_ObjectInv == null) {
			jTextArea_ObjectInv = new JTextArea();
			jTextArea_ObjectInv.setFont(fmeFrame.letra);
			// Wrapping at word boundaries means only vertical scrolling is ever needed, which
			// matches the as-needed vertical policy.
			jTextArea_ObjectInv.setLineWrap(true);
			jTextArea_ObjectInv.setWrapStyleWord(true);
			jTextArea_ObjectInv.setMargin(new Insets(5, 5, 5, 5));
		}
		return jTextArea_ObjectInv;
	}



	private JPanel getJPanel_Fundament() {
		if (jPanel_Fundament == null) {
			jLabel_Fundament = new JLabel();
			jLabel_Fundament.setBounds(12, 10, 609, 34);
			// The HTML break splits the label into two lines, which is why it is 34 pixels tall
			// while the other titles are 18.
			jLabel_Fundament.setText("<html>Descrição dos fundamentos justificativos para ser considerado PIR,<br>&nbsp;em conformidade com o disposto no nº 1 do artº 10 da Portaria nº 289-A/2008, de 11 de Abril</html>");
			jLabel_Fundament.setFont(fmeFrame.letra_titulo);
			jPanel_Fundament = new JPanel();
			jPanel_Fundament.setLayout(null);
			jPanel_Fundament.setBounds(15, 902, 640, 236);
			jPanel_Fundament.setBorder(fmeFrame.bordo_gravado);
			jPanel_Fundament.setName("fundament_texto");
			jPanel_Fundament.add(jLabel_Fundament, null);
			jPanel_Fundament.add(getJScrollPane_Fundament(), null);
		}
		return jPanel_Fundament;
	}


	public JScrollPane getJScrollPane_Fundament() {
		if (jScrollPane_Fundament == null) {
			jScrollPane_Fundament = new JScrollPane();
			jScrollPane_Fundament.setBounds(15, 52, 606, 168);
			jScrollPane_Fundament.setPreferredSize(new Dimension(250, 250));
			jScrollPane_Fundament.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_Fundament.setBorder(fmeFrame.bordo_simples);
			jScrollPane_Fundament.setViewportView(getJTextArea_Fundament());
		}
		return jScrollPane_Fundament;
	}


	public JTextArea getJTextArea_Fundament() {
		if (jTextArea_Fundament == null) {
			jTextArea_Fundament = new JTextArea();
			jTextArea_Fundament.setFont(fmeFrame.letra);
			jTextArea_Fundament.setLineWrap(true);
			jTextArea_Fundament.setWrapStyleWord(true);
			jTextArea_Fundament.setMargin(new Insets(5, 5, 5, 5));
		}
		return jTextArea_Fundament;
	}

	// Impressão da página
	@Override
	public void print_page() {
		// Read before printing starts, and used for both the header title and the page footer.
		String caption = fmeFrame.Paginas.getCaption();

		// A new handler is created on each call and kept in print_handler, which print() later
		// delegates to.
		print_handler = new CHPrint(this);
		print_handler.start();
		print_handler.dx_expand = 0;
		int w = jPanel_Inicio.getWidth() + print_handler.dx_expand;
		// Scales to 5% wider than the header panel, giving 1.05 × 640 = 672 with dx_expand at 0,
		// which leaves a small margin around the content.
		print_handler.scaleToWidth((int) (1.05*w));
		print_handler.margem_x = 10;
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = "Formulário PRODER";
		print_handler.footer_pag = _lib.get_pagina(caption);
		// A null value means no promoter is shown in the footer of this page.
		print_handler.footer_promotor = null;

		print_handler.print_page();
	}

	// Impressão da página
	@Override
	public int print(Graphics g, PageFormat pf, int pageIndex) {
		// Depends on print_handler having been set by print_page, because this method does not
		// create a handler.
		return print_handler.print(g, pf, pageIndex);
	} 

	@Override
	public void clear_page() {
		// Clears the shared Params data, then calls extract, in that order.
		CBData.Params.clear();
		CBData.Params.extract();
	}

	@Override
	public CHValid_Grp validar_pg() {
	       // With PIR hidden, the group is returned without any checks added.
	       CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("Params"));
	       if (mostra_pir) 
	    	   grp.add_grp(CBData.Params.validar(null, jLabel_Aviso.getText()));
	       return grp;
	}

	public JTextField getJTextField_NumEmp() {
		if (jTextField_NumEmp == null) {
			jTextField_NumEmp = new JTextField();
			jTextField_NumEmp.setBounds(new Rectangle(398, 136, 144, 19));
			// Right-to-left orientation puts the leading edge on the right, so the typed number is
			// right-aligned.
			jTextField_NumEmp.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		}
		return jTextField_NumEmp;
	}
}
