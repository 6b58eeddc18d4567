/*
 * Builds a fixed-position Swing page with a header of logos and three caption labels, a table
 * panel with edit, export and import buttons, and two wrapped text panels that are shown only when
 * CBData.pir equals "1". After construction, set_params fills the captions from a parameter map
 * and sets the text panels' visibility. It then calls refresh, which restacks the lower panels and
 * recomputes the preferred height. The table sits in a static field so getJTableGrupo can reach it
 * without an instance. Its selection listener enables edit and export only while a real row is
 * selected, and printing, clearing and validation pass work to CHPrint, CBData.Grupo and
 * CBData.GParams.
 */
package fme;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class Frame_Grupo extends DefaultFrame implements Pagina_Base {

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
    private JPanel jPanel_Grupo = null;
    private JLabel jLabel_Titulo = null;
    private JScrollPane jScrollPane_Grupo = null;
    /**
     * Static and created lazily by getJTable_Grupo the first time it is null; until then
     * getJTableGrupo returns null.
     */
    private static JTable_Tip jTable_Grupo = null;
    private JButton jButton_GrupoExport = null;
    private JButton jButton_GrupoImport = null;
    private JButton jButton_GrupoEdit = null;
    private JPanel jPanel_ObjectInv = null;
    private JLabel jLabel_ObjectInv = null;
    private JScrollPane jScrollPane_ObjectInv = null;
    private JTextArea jTextArea_ObjectInv = null;
    private JPanel jPanel_Fundament = null;
    private JLabel jLabel_Fundament = null;
    private JScrollPane jScrollPane_Fundament = null;
    private JTextArea jTextArea_Fundament = null;
    /**
     * Set on each set_params call. It decides both whether the two text panels are visible and
     * whether validar_pg also validates CBData.GParams.
     */
    private boolean mostra_pir = false;
    /**
     * Reported by getPreferredSize; the content pane has no layout manager to compute a size. The
     * width stays 670, and the height is replaced by refresh.
     */
    private int my_height = 470, my_width = 670;

    /**
     * Each of these getters returns whatever set_params last put in the label; before set_params
     * runs, the labels hold no text.
     */
    public String medida () {
	return jLabel_Medida.getText();
    }
	
    public String accao () {
	return jLabel_Accao.getText();
    }
	
    public String aviso () {
	return jLabel_Aviso.getText();
    }
	
    public String lista () {
	return jLabel_Titulo.getText();
    }
	
    /**
     * This is the default constructor
     */
    public Frame_Grupo() {
        super();
        // set_params must still be called after construction to fill the captions and stack the
        // panels.
        initialize();
    }

    /**
     * Values are cast to String, so a non-String value throws ClassCastException, and a missing
     * key leaves the label with null text.
     */
    public void set_params(HashMap params) {
        // CBData.pir must be non-null because equals is called on it.
        mostra_pir = CBData.pir.equals("1");
	jLabel_Testes.setText (CBData.server.equals ("sgo") ? "VERSÃO GPP 2.00 de 2010-11-30" :
			       (CBData.server.startsWith ("10") ? "VERSÃO DRAP 2.00 de 2010-11-30" : ""));
	jLabel_Medida.setText ((String) params.get("MEDIDA"));
	jLabel_Accao.setText ((String) params.get("ACCAO"));
	jLabel_Aviso.setText ((String) params.get("AVISO"));
	jLabel_Titulo.setText ((String) params.get("GRUPO"));

	// Both text panels follow the same flag, so they always appear or disappear together.
	jPanel_ObjectInv.setVisible(mostra_pir);
	jPanel_Fundament.setVisible(mostra_pir);

	refresh();
    }

    private void refresh () {
	// The order matters because each panel is placed from the bounds of the one above it:
	// ObjectInv must move below Grupo before Fundament can be placed below ObjectInv.
	jPanel_ObjectInv.setLocation (15, next_top (jPanel_Grupo));
	jPanel_Fundament.setLocation (15, next_top (jPanel_ObjectInv));
	// The 20-pixel bottom margin is added below the last panel. revalidate then makes the
	// enclosing container ask getPreferredSize again.
	my_height = next_top (jPanel_Fundament) + 20;

	revalidate();
    }

    public void enable_Grupo () {
	// getSelectedRow returns -1 when nothing is selected. A stale index at or past the row count
	// is also treated as no selection; for example, with 3 rows, index 3 becomes -1 and both
	// buttons are disabled.
	int sr = jTable_Grupo.getSelectedRow();
	if (sr >= jTable_Grupo.getRowCount())
	    sr = -1;

	jButton_GrupoExport.setEnabled(sr >= 0);
	// The import button is never touched here, so it stays enabled with or without a selection.
	jButton_GrupoEdit.setEnabled(sr >= 0);
    }


    public Dimension getPreferredSize()
    {
	return new Dimension(my_width, my_height);
    }

    /**
     * This method initializes this
     *
     * @return void
     */
    private void initialize() {
        // The initial height of 873 covers the bottom of the Fundament panel (607 + 236 = 843)
        // plus a margin. refresh replaces this height later through my_height.
        this.setSize(670, 873);
        this.setContentPane(getJContentPane());
        this.setResizable(false);
	this.setBorder(null);
	getContentPane().setLayout (null);
	setDebugGraphicsOptions (0);
	setMaximumSize (new Dimension (Integer.MAX_VALUE, Integer.MAX_VALUE));

	// By now getJContentPane has built the table and its buttons. No row is selected yet, so edit
	// and export start disabled.
	enable_Grupo();
    }

    /**
     * This method initializes jContentPane
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJContentPane() {
        if (jContentPane == null) {
            jContentPane = new JPanel();
            // With a null layout, every child is placed only by its own setBounds call.
            jContentPane.setLayout(null);
            jContentPane.setBorder (fmeFrame.bordo_vazio);
            // Panels are added in the top-to-bottom order of their initial bounds.
            jContentPane.add(getJPanel_Inicio(), null);
            jContentPane.add(getJPanel_Grupo(), null);
            jContentPane.add(getJPanel_ObjectInv(), null);
            jContentPane.add(getJPanel_Fundament(), null);
        }
        return jContentPane;
    }

    /**
     * This method initializes jPanel_Inicio	
     * 	
     * @return javax.swing.JPanel	
     */
    private JPanel getJPanel_Inicio() {
        if (jPanel_Inicio == null) {
	    // Positioned between the two lower logos, at y 172, inside the header.
	    jLabel_Testes = new JLabel ();
	    jLabel_Testes.setBounds (162, 172, 340, 32);
	    jLabel_Testes.setHorizontalAlignment (SwingConstants.CENTER);
	    jLabel_Testes.setVerticalAlignment (SwingConstants.CENTER);
	    jLabel_Testes.setFont (fmeFrame.letra_grande);
	    jLabel_Testes.setForeground (Color.RED);

            jLabel_Proder = new JLabel();
            jLabel_Proder.setBounds (12, 12, 155, 101);
            jLabel_Proder.setIcon(new ImageIcon(fmeFrame.class.getResource("logo_PRODER.png")));
	    jLabel_Proder.setHorizontalAlignment (SwingConstants.CENTER);

            jLabel_Europa = new JLabel();
            jLabel_Europa.setBounds (12, 168, 145, 40);
            jLabel_Europa.setIcon(new ImageIcon(fmeFrame.class.getResource("logo_UE.JPG")));
	    jLabel_Europa.setHorizontalAlignment (SwingConstants.CENTER);

            jLabel_Minist = new JLabel();
            jLabel_Minist.setBounds (511, 168, 117, 40);
            jLabel_Minist.setIcon(new ImageIcon(fmeFrame.class.getResource("logo_MADRP.gif")));
	    jLabel_Minist.setHorizontalAlignment (SwingConstants.CENTER);

            jLabel_Medida = new JLabel();
            jLabel_Medida.setBounds (184, 22, 444, 32);
	    jLabel_Medida.setHorizontalAlignment (SwingConstants.CENTER);
	    jLabel_Medida.setVerticalAlignment (SwingConstants.CENTER);
            jLabel_Medida.setFont (fmeFrame.letra_grande);

            jLabel_Accao = new JLabel();
            jLabel_Accao.setBounds (184, 66, 444, 32);
	    jLabel_Accao.setHorizontalAlignment (SwingConstants.CENTER);
	    jLabel_Accao.setVerticalAlignment (SwingConstants.CENTER);
            jLabel_Accao.setFont (fmeFrame.letra_grande);

            jLabel_Aviso = new JLabel();
            jLabel_Aviso.setBounds (184, 110, 444, 32);
	    jLabel_Aviso.setHorizontalAlignment (SwingConstants.CENTER);
	    jLabel_Aviso.setVerticalAlignment (SwingConstants.CENTER);
            jLabel_Aviso.setFont (fmeFrame.letra_grande);

            jPanel_Inicio = new JPanel();
            // The header ends at 10 + 220 = 230, leaving a 10-pixel gap above the group panel at
            // 240.
            jPanel_Inicio.setBounds (15, 10, 640, 220);
            jPanel_Inicio.setLayout(null);
            jPanel_Inicio.setBorder (fmeFrame.bordo_gravado);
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

    /**
     * This method initializes jPanel_Grupo	
     * 	
     * @return javax.swing.JPanel	
     */
    private JPanel getJPanel_Grupo() {
        if (jPanel_Grupo == null) {
            jLabel_Titulo = new JLabel();
            // Empty until set_params copies the GRUPO parameter into it. validar_pg later passes
            // this text to the group validation.
            jLabel_Titulo.setBounds(12, 10, 202, 18);
	    jLabel_Titulo.setFont (fmeFrame.letra_titulo);
            // The panel must be assigned before getJScrollPane_Grupo runs, because getJTable_Grupo
            // hands jPanel_Grupo to the table constructor and to add_button; reversing the order
            // would pass null.
            jPanel_Grupo = new JPanel();
            jPanel_Grupo.setLayout(null);
            // The panel ends at 240 + 211 = 451. The ObjectInv panel starts 10 pixels lower, at
            // 461, until refresh moves it.
            jPanel_Grupo.setBounds(15, 240, 640, 211);
            jPanel_Grupo.setBorder (fmeFrame.bordo_gravado);
            jPanel_Grupo.add(jLabel_Titulo, null);
            jPanel_Grupo.add(getJScrollPane_Grupo(), null);
        }
        return jPanel_Grupo;
    }

    /**
     * This method initializes jScrollPane_Grupo	
     * 	
     * @return javax.swing.JScrollPane	
     */
    public JScrollPane getJScrollPane_Grupo() {
        if (jScrollPane_Grupo == null) {
            jScrollPane_Grupo = new JScrollPane();
            jScrollPane_Grupo.setBounds(14, 36, 610, 156);
            jScrollPane_Grupo.setViewportView(getJTable_Grupo());
	    jScrollPane_Grupo.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
	    jScrollPane_Grupo.setBorder (fmeFrame.bordo_gravado);
        }
        return jScrollPane_Grupo;
    }

    /**
     * This method initializes jTable_Grupo	
     * 	
     * @return fme.JTable_Tip	
     */
    public JTable_Tip getJTable_Grupo() {
        if (jTable_Grupo == null) {
            // The table is created only while jPanel_Grupo is set, which getJPanel_Grupo
            // guarantees.
            jTable_Grupo = new JTable_Tip (25, JTable_Tip.STANDARD_BUTTONS, jPanel_Grupo);
	    jTable_Grupo.setRowHeight (18);
	    jTable_Grupo.addMouseListener (new MouseAdapter()
					   {
					       public void mouseClicked(MouseEvent e)
					       {
						   // A double-click anywhere on the table does the same as the edit
						   // button.
						   if(e.getClickCount() == 2)
						   {
						       CBData.Grupo.on_edit_row();
						   }
					       }
					   });
	    jTable_Grupo.getSelectionModel().addListSelectionListener (new ListSelectionListener()
								       {
									   public void valueChanged(ListSelectionEvent e)
									   {
									       // Events fired while a selection is still changing (for
									       // example, during a drag) are skipped, so the buttons
									       // update once per completed change.
									       if (!e.getValueIsAdjusting())
										   enable_Grupo();
									   }
								       });

	    // The three buttons are created by the table's add_button on the group panel. Only edit
	    // and export are tied to the selection through enable_Grupo.
	    jButton_GrupoEdit = jTable_Grupo.add_button(7, jPanel_Grupo, fmeFrame.editarLinha, "Alterar Candidatura");
	    jButton_GrupoEdit.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { CBData.Grupo.on_edit_row(); } });

	    jButton_GrupoExport = jTable_Grupo.add_button(8, jPanel_Grupo, fmeFrame.exportarLinha, "Exportar Candidatura");
	    jButton_GrupoExport.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { CBData.Grupo.on_export_row(); } });

	    jButton_GrupoImport = jTable_Grupo.add_button(9, jPanel_Grupo, fmeFrame.importarLinha, "Importar Candidatura");
	    jButton_GrupoImport.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { CBData.Grupo.on_import_row(); } });
        }
        return jTable_Grupo;
    }

    /**
     * This method initializes jPanel_ObjectInv	
     * 	
     * @return javax.swing.JPanel
     */
    private JPanel getJPanel_ObjectInv() {
    	if (jPanel_ObjectInv == null) {
    		jLabel_ObjectInv = new JLabel();
    		jLabel_ObjectInv.setBounds(12, 10, 609, 18);
    		jLabel_ObjectInv.setText("Objecto do Investimento");
    		jLabel_ObjectInv.setFont (fmeFrame.letra_titulo);
    		jPanel_ObjectInv = new JPanel();
    		jPanel_ObjectInv.setLayout(null);
    		// The panel ends at 461 + 136 = 597, and the Fundament panel starts 10 pixels below,
    		// at 607.
    		jPanel_ObjectInv.setBounds(15, 461, 640, 136);
    		jPanel_ObjectInv.setBorder (fmeFrame.bordo_gravado);
    		jPanel_ObjectInv.setName ("objectinv_texto");
    		jPanel_ObjectInv.add(jLabel_ObjectInv, null);
    		jPanel_ObjectInv.add(getJScrollPane_ObjectInv(), null);
    	}
    	return jPanel_ObjectInv;
    }

    /**
     * This method initializes jScrollPane_ObjectInv	
     * 	
     * @return javax.swing.JScrollPane	
     */
    public JScrollPane getJScrollPane_ObjectInv() {
    	if (jScrollPane_ObjectInv == null) {
    		jScrollPane_ObjectInv = new JScrollPane();
    		jScrollPane_ObjectInv.setBounds(15, 36, 606, 84);
    		// The parent panel has a null layout, so this preferred size does not change the
    		// on-screen size; setBounds above sets it.
    		jScrollPane_ObjectInv.setPreferredSize(new java.awt.Dimension(250,250));
    		jScrollPane_ObjectInv.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
    		jScrollPane_ObjectInv.setBorder (fmeFrame.bordo_simples);
    		jScrollPane_ObjectInv.setViewportView(getJTextArea_ObjectInv());
    	}
    	return jScrollPane_ObjectInv;
    }

    /**
     * This method initializes jTextArea_ObjectInv	
     * 	
     * @return javax.swing.JTextArea
     */
    public JTextArea getJTextArea_ObjectInv() {
    	if (jTextArea_ObjectInv == null) {
    		jTextArea_ObjectInv = new JTextArea();
    		jTextArea_ObjectInv.setFont (fmeFrame.letra);
    		// Wrapping at word boundaries means text never needs horizontal scrolling; only the
    		// vertical bar appears, and only as needed.
    		jTextArea_ObjectInv.setLineWrap(true);
    		jTextArea_ObjectInv.setWrapStyleWord(true);
    		jTextArea_ObjectInv.setMargin(new java.awt.Insets(5,5,5,5));
    	}
    	return jTextArea_ObjectInv;
    }

    /**
     * This method initializes jPanel_Fundament	
     * 	
     * @return javax.swing.JPanel
     */
    private JPanel getJPanel_Fundament() {
    	if (jPanel_Fundament == null) {
    		jLabel_Fundament = new JLabel();
    		// The label is 34 pixels tall to fit the two HTML lines. Its scroll pane starts at 52,
    		// below 10 + 34 = 44.
    		jLabel_Fundament.setBounds(12, 10, 609, 34);
    		jLabel_Fundament.setText("<html>Descrição dos fundamentos justificativos para ser considerado PIR,<br>&nbsp;em conformidade com o disposto no nº 1 do artº 10 da Portaria nº 289-A/2008, de 11 de Abril</html>");
    		jLabel_Fundament.setFont (fmeFrame.letra_titulo);
    		jPanel_Fundament = new JPanel();
    		jPanel_Fundament.setLayout(null);
    		jPanel_Fundament.setBounds(15, 607, 640, 236);
    		jPanel_Fundament.setBorder (fmeFrame.bordo_gravado);
    		jPanel_Fundament.setName ("fundament_texto");
    		jPanel_Fundament.add(jLabel_Fundament, null);
    		jPanel_Fundament.add(getJScrollPane_Fundament(), null);
    	}
    	return jPanel_Fundament;
    }

    /**
     * This method initializes jScrollPane_Fundament	
     * 	
     * @return javax.swing.JScrollPane	
     */
    public JScrollPane getJScrollPane_Fundament() {
    	if (jScrollPane_Fundament == null) {
    		jScrollPane_Fundament = new JScrollPane();
    		jScrollPane_Fundament.setBounds(15, 52, 606, 168);
    		jScrollPane_Fundament.setPreferredSize(new java.awt.Dimension(250,250));
    		jScrollPane_Fundament.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
    		jScrollPane_Fundament.setBorder (fmeFrame.bordo_simples);
    		jScrollPane_Fundament.setViewportView(getJTextArea_Fundament());
    	}
    	return jScrollPane_Fundament;
    }

    /**
     * This method initializes jTextArea_Fundament	
     * 	
     * @return javax.swing.JTextArea
     */
    public JTextArea getJTextArea_Fundament() {
    	if (jTextArea_Fundament == null) {
    		jTextArea_Fundament = new JTextArea();
    		jTextArea_Fundament.setFont (fmeFrame.letra);
    		jTextArea_Fundament.setLineWrap(true);
    		jTextArea_Fundament.setWrapStyleWord(true);
    		jTextArea_Fundament.setMargin(new java.awt.Insets(5,5,5,5));
    	}
    	return jTextArea_Fundament;
    }

	public void print_page() {
		String caption = fmeFrame.Paginas.getCaption();

		// print_handler is an inherited field. print reads it later, so print_page must run before
		// print is called.
		print_handler = new CHPrint (this);
		print_handler.start();

		// This is the extra width by which the table is wider than its scroll pane, or zero if it
		// fits. For example, a table 700 wide in a 610 pane gives 90, so w = 640 + 90 = 730, which
		// is scaled to (int) 766.5 = 766.
		print_handler.dx_expand = Math.max(0, jTable_Grupo.getWidth()-jScrollPane_Grupo.getWidth());
		int w = jPanel_Grupo.getWidth() + print_handler.dx_expand;
		print_handler.scaleToWidth((int) (w * 1.05));
		print_handler.margem_x = 10;
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = "Formulário PRODER";
		print_handler.footer_pag = _lib.get_pagina(caption);
		// The footer's promoter entry is set to null on this page.
		print_handler.footer_promotor = null;
		print_handler.print_page();
	}
	
	public int print (Graphics g, PageFormat pf, int pageIndex) {
		// This fails with a NullPointerException if print_page has not yet created print_handler.
		return print_handler.print (g, pf, pageIndex);
	}
	
	public void clear_page () {
		// Both data sets are cleared, and then Grupo.init runs after its clear so the group starts
		// from its initial state. The labels and text areas are not touched here.
		CBData.GParams.clear();
		CBData.Grupo.clear();
		CBData.Grupo.init();
	}
	
	public CHValid_Grp validar_pg () {
		CHValid_Grp grp = new CHValid_Grp (fmeFrame.Paginas.getCaption("Grupo"));
		// The group data is always validated against the current title label's text.
		grp.add_grp (CBData.Grupo.validar (null, jLabel_Titulo.getText()));
		// GParams is validated only when the text panels are shown, so hidden fields never add
		// validation results.
		if (mostra_pir)
			grp.add_grp (CBData.GParams.validar (null, jLabel_Aviso.getText()));
		return grp;
	}
	
	public static JTable_Tip getJTableGrupo() {
		// Returns the shared static table; this is null if no instance has built it yet.
		return jTable_Grupo;
	}
}
