/*
 * Builds a fixed-size, absolutely positioned form page with five bordered panels: the operation's
 * description, investment figures and dates, two yes/no sector questions, a table of activity
 * locations with a cartography button, and two yes/no questions about removing trees. The
 * constructor runs initialize, which builds every component through lazy getters reached from
 * getJContentPane and then records the first texts of the location title and page title.
 * clear_page empties CBData.ProjAgr and CBData.LocalAgr, and validar_pg checks them section by
 * section. print_page creates the CHPrint handler that print then delegates to, so print_page must
 * run before print.
 */
package fme;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

//----------------------------------------------------------
public class Frame_ProjAgr extends DefaultFrame implements Pagina_Base 
{
  private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;
	
	private JPanel jPanel_Projecto = null;
	private JLabel jLabel_Projecto = null;

	private JLabel  jLabel_Designacao = null;
	private JTextField jTextField_Designacao = null;
	
	private JLabel  jLabel_Natureza = null;
	private SteppedComboBox jComboBox_Natureza;
	
	private JPanel jPanel_Calendar = null;
	private JLabel jLabel_Calendar = null;
	private JLabel jLabel_Inicio = null;
	private JFormattedTextField jTextField_Inicio = null;
	private JLabel jLabel_InicioFmt = null;
	private JLabel jLabel_Fim = null;
	private JFormattedTextField jTextField_Fim = null;
	private JLabel jLabel_FimFmt = null;
	private JFormattedTextField jTextField_InvTotal = null;
	private JFormattedTextField jTextField_InvEleg = null;
	private JFormattedTextField jTextField_AnoCruzeiro = null;
	private JFormattedTextField jTextField_AnoFimProj = null;
	private JLabel jLabel_InvTotal = null;
	private JLabel jLabel_InvEleg = null;
	private JLabel jLabel_AnoCruzeiro = null;
	private JLabel jLabel_AnoFimProj = null;

	private JPanel jPanel_Sectores = null;
	private JLabel jLabel_Sectores = null;
	private JLabel jLabel_Fileira = null;
	private JCheckBox jCheckBox_Fileira_Sim = null;
	private JCheckBox jCheckBox_Fileira_Nao = null;
	/**
	 * Hidden third member of the Fileira button group, never added to a panel. A ButtonGroup keeps
	 * at most one member selected, so selecting this box leaves both visible Sim and Não boxes
	 * unchecked. It is created eagerly because getJButtonGroup_Fileira adds it without a getter.
	 */
	public  JCheckBox jCheckBox_Fileira_Clear = new JCheckBox();
	private ButtonGroup jButtonGroup_Fileira = null;
	private JLabel jLabel_HortFrut = null;  
	private JLabel jLabel_AssocOP = null;
	private JCheckBox jCheckBox_AssocOP_Nao = null;
	private JCheckBox jCheckBox_AssocOP_Sim = null;
	/**
	 * Hidden third member of the AssocOP group, used the same way as jCheckBox_Fileira_Clear to
	 * show neither answer selected.
	 */
	public  JCheckBox jCheckBox_AssocOP_Clear = new JCheckBox();
	private ButtonGroup jButtonGroup_AssocOP = null;
	
	private JPanel jPanel_PromLocal = null;
	private JLabel jLabel_PromLocal = null;
	private JScrollPane jScrollPane_PromLocal = null;
	private JTable_Tip jTable_PromLocal = null;
	private JButton jButton_PromLocalGEO = null;

	private JPanel jPanel_Corte = null;
	private JLabel jLabel_Corte = null;
	private JLabel jLabel_CortOli = null;
	private JCheckBox jCheckBox_CortOli_Sim = null;
	private JCheckBox jCheckBox_CortOli_Nao = null;
	/**
	 * Hidden third member of the CortOli group; selecting it leaves the visible Sim/Não pair
	 * unchecked.
	 */
	public  JCheckBox jCheckBox_CortOli_Clear = new JCheckBox();
	private ButtonGroup jButtonGroup_CortOli = null;
	private JLabel jLabel_CortSob = null;
	private JCheckBox jCheckBox_CortSob_Sim = null;
	private JCheckBox jCheckBox_CortSob_Nao = null;
	/**
	 * Hidden third member of the CortSob group; selecting it leaves the visible Sim/Não pair
	 * unchecked.
	 */
	public  JCheckBox jCheckBox_CortSob_Clear = new JCheckBox();
	private ButtonGroup jButtonGroup_CortSob = null;
	
	/**
	 * Title text of the location panel as first built, saved by initialize so set_params can fall
	 * back to it when no DESIGN parameter is given.
	 */
	private String design = null;
	
  //----------------------------------------------------------
	public Frame_ProjAgr() 
	 {
    super();
    initialize();
	 }

	/**
	 * Forwards the parameters to DefaultFrame, then retitles the location panel. When the map has
	 * no "DESIGN" entry the saved design text is restored, so a title set by an earlier call does
	 * not carry over to a later one.
	 */
	public void set_params(HashMap params)
	 {
		super.set_params(params);
		jLabel_PromLocal.setText(params.get("DESIGN")==null ? design : (String)params.get("DESIGN"));
	 }
	 
	/**
	 * Sets the cartography button from the current table selection. It is enabled only for a
	 * selected row inside the table's row count. Its tooltip and icon switch to delete when that
	 * row's "geo" column in CBData.LocalAgr is "1", otherwise to insert. Example: row 2 selected
	 * of 5 with geo "1" gives an enabled delete button; no selection (-1) gives a disabled insert
	 * button.
	 */
	public void enable_PromLocal()
	 {
     int sr = jTable_PromLocal.getSelectedRow();
     // A selection index at or past the row count is treated as no selection, so getColValue is
     // never asked for a row the table does not show.
     if (sr >= jTable_PromLocal.getRowCount())
       sr = -1;

		 jButton_PromLocalGEO.setEnabled(sr >= 0);
		 if (sr >= 0 && CBData.LocalAgr.getColValue("geo", sr).equals("1"))
		  {
			jButton_PromLocalGEO.setToolTipText("Apagar Cartografia");
			jButton_PromLocalGEO.setIcon(fmeFrame.apagarGeo);
		  }
		 else
		  {
			jButton_PromLocalGEO.setToolTipText("Inserir Cartografia");
			jButton_PromLocalGEO.setIcon(fmeFrame.inserirGeo);
		  }
	 }

  //----------------------------------------------------------
	private void initialize() 
	 {
	  // Fixed 670x814 page; the lowest panel ends at y=784, inside this height.
	  this.setSize(670, 814);
	  this.setContentPane(getJContentPane());
	  this.setResizable(false);
	  this.setBorder(null);
	  
	  this.getContentPane().setLayout(null);
	  this.setDebugGraphicsOptions(0);
	  this.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));

	  // These reads need getJContentPane to have run first, because that is where jLabel_PromLocal
	  // and jLabel_PAG are created.
	  design = jLabel_PromLocal.getText();
	  titulo = jLabel_PAG.getText();
	  // Called with no row selected yet, so the cartography button starts disabled with the insert
	  // icon and tooltip.
	  enable_PromLocal();
     }

  //----------------------------------------------------------
  // MAIN CONTENT PANE
  //----------------------------------------------------------
	private JPanel getJContentPane() 
	{
		// Built once; later calls return the same pane. Panels are stacked by fixed bounds, not by
		// add order: Projecto at y=50, Sectores at 160, Calendar at 242, PromLocal at 376 and
		// Corte at 684. Calendar is added before Sectores but still appears below it.
		if (jContentPane == null) 
		{
      // Page title label, whose text initialize copies into titulo.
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
			jContentPane.add(getJPanel_Calendar(), null);
			jContentPane.add(getJPanel_Sectores(), null);
	    jContentPane.add(getJPanel_PromLocal(), null);
	    jContentPane.add(getJPanel_Corte(), null);
		}
		return jContentPane;
	}

  //----------------------------------------------------------
	private JPanel getJPanel_Projecto() 
	{
		// Builds the description panel once: a title, the designation field spanning most of the
		// 640-wide panel, and the nature combo box below it.
		if (jPanel_Projecto == null) 
		{
		  jLabel_Projecto = new JLabel();
		  jLabel_Projecto.setText("Descrição da Operação");
		  jLabel_Projecto.setBounds(12, 10, 301, 18);
      jLabel_Projecto.setFont(fmeFrame.letra_titulo);
		  
	    jLabel_Designacao = new JLabel();
		  jLabel_Designacao.setBounds(14, 38, 60, 18);
		  jLabel_Designacao.setText("Designação");
		  jLabel_Designacao.setFont(fmeFrame.letra);
	
	    jLabel_Natureza = new JLabel();
		  jLabel_Natureza.setBounds(14, 66, 60, 18);
		  jLabel_Natureza.setText("Natureza");
		  jLabel_Natureza.setFont(fmeFrame.letra);
		  
		  jPanel_Projecto = new JPanel();
		  jPanel_Projecto.setLayout(null);
		  jPanel_Projecto.setBounds(15, 50, 640, 100);
		  jPanel_Projecto.setBorder(fmeFrame.bordo_gravado);
		  jPanel_Projecto.add(jLabel_Projecto);
		  jPanel_Projecto.add(jLabel_Designacao);
		  jPanel_Projecto.add(getJTextField_Designacao());
		  jPanel_Projecto.add(jLabel_Natureza);
		  jPanel_Projecto.add(getJComboBox_Natureza());
		}
		return jPanel_Projecto;
	}

	/**
	 * Created on first call and reused, so every caller gets the same field that sits in the
	 * description panel.
	 */
	public JTextField getJTextField_Designacao()
	 {
	  if (jTextField_Designacao == null)
	   {
    	jTextField_Designacao = new JTextField();
		  jTextField_Designacao.setBounds(78, 38, 546, 18);
		  jTextField_Designacao.setBorder(fmeFrame.bordo_simples);
		  jTextField_Designacao.setFont(fmeFrame.letra);
	   }
	  return(jTextField_Designacao);
	 }
	
  //----------------------------------------------------------
	private JPanel getJPanel_Calendar() 
	{
		// Builds the investment panel once, in two columns of three rows (y=38, 65, 90). Labels at
		// x=15 pair with fields at x=126, and labels at x=316 pair with fields at x=470. The two
		// date fields have a format hint at x=556.
		if (jPanel_Calendar == null) 
		{
		  jLabel_Calendar = new JLabel();
		  jLabel_Calendar.setText("Investimento");
		  jLabel_Calendar.setBounds(12, 10, 301, 18);
      jLabel_Calendar.setFont(fmeFrame.letra_titulo);
			  
		  jLabel_InvTotal = new JLabel();
		  jLabel_InvTotal.setBounds(15, 38, 109, 18);
		  jLabel_InvTotal.setText("Investimento Total");
		  jLabel_InvTotal.setFont(fmeFrame.letra);
			  
		  jLabel_InvEleg = new JLabel();
		  jLabel_InvEleg.setBounds(15, 65, 109, 18);
		  jLabel_InvEleg.setText("Investimento Elegivel");
		  jLabel_InvEleg.setFont(fmeFrame.letra);
			  
		  jLabel_AnoCruzeiro = new JLabel();
		  jLabel_AnoCruzeiro.setBounds(15, 90, 109, 18);
		  jLabel_AnoCruzeiro.setText("Ano Cruzeiro");
		  jLabel_AnoCruzeiro.setFont(fmeFrame.letra);

		  jLabel_Inicio = new JLabel();
		  jLabel_Inicio.setBounds(316, 38, 150, 18);
		  jLabel_Inicio.setText("Data de Início do Investimento");
		  jLabel_Inicio.setFont(fmeFrame.letra);
			  
		  jLabel_InicioFmt = new JLabel();
		  jLabel_InicioFmt.setBounds(556, 38, 70, 18);
		  jLabel_InicioFmt.setText("(aaaa-mm-dd)");
		  jLabel_InicioFmt.setFont(fmeFrame.letra);
			  
		  jLabel_Fim = new JLabel();
		  jLabel_Fim.setBounds(316, 65, 150, 18);
		  jLabel_Fim.setText("Data de Fim do Investimento");
		  jLabel_Fim.setFont(fmeFrame.letra);
			  
		  jLabel_FimFmt = new JLabel();
		  jLabel_FimFmt.setBounds(556, 65, 70, 18);
		  jLabel_FimFmt.setText("(aaaa-mm-dd)");
		  jLabel_FimFmt.setFont(fmeFrame.letra);
			  
		  jLabel_AnoFimProj = new JLabel();
		  jLabel_AnoFimProj.setBounds(316, 90, 150, 18);
		  jLabel_AnoFimProj.setText("Ano de Termo da Operação");
		  jLabel_AnoFimProj.setFont(fmeFrame.letra);
		  
		  jPanel_Calendar = new JPanel();
		  jPanel_Calendar.setLayout(null);
		  jPanel_Calendar.setBounds(15, 242, 640, 124);
		  jPanel_Calendar.setBorder(fmeFrame.bordo_gravado);
		  jPanel_Calendar.add(jLabel_Calendar);
		  jPanel_Calendar.add(jLabel_Inicio);
		  jPanel_Calendar.add(getJTextField_Inicio());
		  jPanel_Calendar.add(jLabel_InicioFmt);
		  jPanel_Calendar.add(jLabel_Fim);
		  jPanel_Calendar.add(getJTextField_Fim());
		  jPanel_Calendar.add(jLabel_FimFmt);
		  jPanel_Calendar.add(jLabel_AnoFimProj);
		  jPanel_Calendar.add(jLabel_AnoCruzeiro);
		  jPanel_Calendar.add(jLabel_InvTotal);
		  jPanel_Calendar.add(jLabel_InvEleg);
		  jPanel_Calendar.add(getJTextField_AnoFimProj());
		  jPanel_Calendar.add(getJTextField_AnoCruzeiro());
		  jPanel_Calendar.add(getJTextField_InvTotal());
		  jPanel_Calendar.add(getJTextField_InvEleg());
		}
		return jPanel_Calendar;
    }

	/**
	 * Start-date field; its (aaaa-mm-dd) hint label sits just to its right.
	 */
	public JFormattedTextField getJTextField_Inicio()
	 {
	  if (jTextField_Inicio == null)
	   {
    	jTextField_Inicio = new JFormattedTextField();
		  jTextField_Inicio.setBounds(470, 38, 81, 18);
		  jTextField_Inicio.setBorder(fmeFrame.bordo_simples);
		  jTextField_Inicio.setFont(fmeFrame.letra);
	   }
	  return(jTextField_Inicio);
	 }

	/**
	 * Display-only total: not editable, not focusable and centered. The foreground is fixed to
	 * black so the shown value keeps a normal text color.
	 */
	public JFormattedTextField getJTextField_InvTotal()
	 {
	  if (jTextField_InvTotal == null)
	   {
    	jTextField_InvTotal = new JFormattedTextField();
		  jTextField_InvTotal.setBounds(126, 38, 81, 18);
		  jTextField_InvTotal.setBorder(fmeFrame.bordo_simples);
		  jTextField_InvTotal.setHorizontalAlignment(SwingConstants.CENTER);
		  jTextField_InvTotal.setFont(fmeFrame.letra);
		  jTextField_InvTotal.setEditable(false);
		  jTextField_InvTotal.setFocusable(false);
		  jTextField_InvTotal.setForeground(Color.BLACK);
	   }
	  return(jTextField_InvTotal);
	 }
	 
 	/**
 	 * Display-only eligible amount, set up like the total field directly above it.
 	 */
 	public JFormattedTextField getJTextField_InvEleg()
	 {
	  if (jTextField_InvEleg == null)
	   {
    	jTextField_InvEleg = new JFormattedTextField();
		  jTextField_InvEleg.setBounds(126, 65, 81, 18);
		  jTextField_InvEleg.setBorder(fmeFrame.bordo_simples);
		  jTextField_InvEleg.setHorizontalAlignment(SwingConstants.CENTER);
		  jTextField_InvEleg.setFont(fmeFrame.letra);
		  jTextField_InvEleg.setEditable(false);
		  jTextField_InvEleg.setFocusable(false);
		  jTextField_InvEleg.setForeground(Color.BLACK);
	   }
	  return(jTextField_InvEleg);
	 }
	
  /**
   * Editable year field in the left column, third row.
   */
  public JFormattedTextField getJTextField_AnoCruzeiro()
  {
   if (jTextField_AnoCruzeiro == null)
    {
     jTextField_AnoCruzeiro = new JFormattedTextField();
     jTextField_AnoCruzeiro.setBounds(126, 90, 81, 18);
     jTextField_AnoCruzeiro.setBorder(fmeFrame.bordo_simples);
     jTextField_AnoCruzeiro.setFont(fmeFrame.letra);
    }
   return(jTextField_AnoCruzeiro);
  }

  /**
   * Editable year field in the right column, third row.
   */
  public JFormattedTextField getJTextField_AnoFimProj()
  {
   if (jTextField_AnoFimProj == null)
    {
     jTextField_AnoFimProj = new JFormattedTextField();
     jTextField_AnoFimProj.setBounds(470, 90, 81, 18);
     jTextField_AnoFimProj.setBorder(fmeFrame.bordo_simples);
     jTextField_AnoFimProj.setFont(fmeFrame.letra);
    }
   return(jTextField_AnoFimProj);
  }

  /**
   * End-date field, below the start date, with its own format hint label.
   */
  public JFormattedTextField getJTextField_Fim()
	 {
	  if (jTextField_Fim == null)
	   {
    	jTextField_Fim = new JFormattedTextField();
		  jTextField_Fim.setBounds(470, 65, 81, 18);
		  jTextField_Fim.setBorder(fmeFrame.bordo_simples);
		  jTextField_Fim.setFont(fmeFrame.letra);
	   }
	  return(jTextField_Fim);
	 }

	 //----------------------------------------------------------
	private JPanel getJPanel_Sectores() 
	{
		// Builds the sectors panel once with two yes/no pairs. Each group getter is called after
		// both of its boxes are created, because the group adds the fields directly.
		// ButtonGroup.add ignores null, and the group is built only once, so calling it earlier
		// would leave the group permanently without those boxes.
		if (jPanel_Sectores == null) 
		{
		  jLabel_Sectores = new JLabel();
		  jLabel_Sectores.setBounds(12, 10, 218, 18);
		  jLabel_Sectores.setText("Fileiras de Actividade");
      jLabel_Sectores.setFont(fmeFrame.letra_titulo);
			  
		  jLabel_HortFrut = new JLabel();
		  jLabel_HortFrut.setBounds(288, 10, 322, 18);
		  jLabel_HortFrut.setText("Exploração no âmbito do sector Hortícola / Frutícola");
      jLabel_HortFrut.setFont(fmeFrame.letra_titulo);
  		
	    jLabel_Fileira = new JLabel();
		  jLabel_Fileira.setBounds(14, 38, 106, 18);
		  jLabel_Fileira.setText("Fileira Estratégica ?");
		  jLabel_Fileira.setFont(fmeFrame.letra);

	    jLabel_AssocOP = new JLabel();
		  jLabel_AssocOP.setBounds(290, 38, 240, 18);
		  jLabel_AssocOP.setText("Associado de uma Organização de Produtores ?");
		  jLabel_AssocOP.setFont(fmeFrame.letra);

		  jPanel_Sectores = new JPanel();
		  jPanel_Sectores.setLayout(null);
		  jPanel_Sectores.setBounds(15, 160, 640, 72);
			jPanel_Sectores.setBorder(fmeFrame.bordo_gravado);
			jPanel_Sectores.add(jLabel_Sectores, null);
			jPanel_Sectores.add(jLabel_Fileira, null);
			jPanel_Sectores.add(getJCheckBox_Fileira_Sim(), null);
			jPanel_Sectores.add(getJCheckBox_Fileira_Nao(), null);
			getJButtonGroup_Fileira();
			jPanel_Sectores.add(jLabel_HortFrut, null);
			jPanel_Sectores.add(jLabel_AssocOP, null);
			// Não is added before Sim here, but their bounds still place Sim at x=530 to the left
			// of Não at x=580.
			jPanel_Sectores.add(getJCheckBox_AssocOP_Nao(), null);
			jPanel_Sectores.add(getJCheckBox_AssocOP_Sim(), null);
			getJButtonGroup_AssocOP();
		}
		return jPanel_Sectores;
	}

	public JCheckBox getJCheckBox_AssocOP_Nao() 
	{
		if (jCheckBox_AssocOP_Nao == null) 
		{
		  jCheckBox_AssocOP_Nao = new JCheckBox();
			jCheckBox_AssocOP_Nao.setBounds(580, 38, 50, 18);
			jCheckBox_AssocOP_Nao.setText("Não");
		  jCheckBox_AssocOP_Nao.setFont(fmeFrame.letra);
		}
		return jCheckBox_AssocOP_Nao;
	}

	public JCheckBox getJCheckBox_AssocOP_Sim() 
	{
		if (jCheckBox_AssocOP_Sim == null) 
		{
		  jCheckBox_AssocOP_Sim = new JCheckBox();
			jCheckBox_AssocOP_Sim.setBounds(530, 38, 50, 18);
			jCheckBox_AssocOP_Sim.setText("Sim");
		  jCheckBox_AssocOP_Sim.setFont(fmeFrame.letra);
		}
		return jCheckBox_AssocOP_Sim;
	}

	/**
	 * Links Sim, Não and the hidden Clear box so that at most one is selected. It needs
	 * getJCheckBox_AssocOP_Sim and _Nao to have run first, since it reads the fields, not the
	 * getters.
	 */
	private ButtonGroup getJButtonGroup_AssocOP() 
	{
	  if (jButtonGroup_AssocOP == null)
	   {
	    jButtonGroup_AssocOP = new ButtonGroup();
		  jButtonGroup_AssocOP.add(jCheckBox_AssocOP_Sim);
		  jButtonGroup_AssocOP.add(jCheckBox_AssocOP_Nao);
		  jButtonGroup_AssocOP.add(jCheckBox_AssocOP_Clear);
		}
		return jButtonGroup_AssocOP;
	}
	
	
	//----------------------------------------------------------
	public void print_page()
	 {
		String caption = fmeFrame.Paginas.getCaption();
		print_handler  = new CHPrint(this);

		print_handler.start();
		print_handler.dx_expand = Math.max(0, jTable_PromLocal.getWidth() - jScrollPane_PromLocal.getWidth());
		
		int w = jPanel_PromLocal.getWidth()+print_handler.dx_expand;
		print_handler.scaleToWidth((int)(1.05*w));
    print_handler.margem_x = 10;
    print_handler.margem_y = 50;
		// Header and footer page number are both derived from the same caption of the current
		// page.
		print_handler.header   = _lib.get_titulo(caption);
		print_handler.footer_medida = "Formulário PRODER";
		print_handler.footer_pag    = _lib.get_pagina(caption);
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
	
		print_handler.print_page();
	 }

	 /**
	  * Printing callback that hands each page index to the handler created by the last print_page
	  * call.
	  */
	 public int print(Graphics g, PageFormat pf, int pageIndex)
	  {
		return(print_handler.print(g, pf, pageIndex));
	  }

   //----------------------------------------------------------
   public void clear_page()
   {
    CBData.ProjAgr.clear();
    CBData.LocalAgr.clear();
   }
   
  //----------------------------------------------------------
	public CHValid_Grp validar_pg()
	{
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("ProjAgr"));
		// validar 1
		grp.add_grp(CBData.ProjAgr.validar_1(null, jLabel_Projecto.getText()));
		// validar 2
		grp.add_grp(CBData.ProjAgr.validar_2(null, jLabel_Calendar.getText()));
		// validar PromLocal
		grp.add_grp(CBData.LocalAgr.validar(null, jLabel_PromLocal.getText()));
		// validar 3
		grp.add_grp(CBData.ProjAgr.validar_3(null, jLabel_Corte.getText()));

		return(grp);
	}

	/**
	 * The combo box is only created and styled here; its items are not set in this method.
	 */
	public JComboBox getJComboBox_Natureza()
	 {
		if (jComboBox_Natureza == null) 
		 {
				jComboBox_Natureza = new SteppedComboBox();
				jComboBox_Natureza.setBorder(fmeFrame.bordo_simples);
				jComboBox_Natureza.setBounds(78, 65, 222, 18);
				jComboBox_Natureza.setFont(fmeFrame.letra);
				jComboBox_Natureza.setBackground(Color.WHITE);
		 }
		return jComboBox_Natureza;
	 }

	/**
	 * Sim box of the Fileira question, placed at x=120 just after its label.
	 */
	public JCheckBox getJCheckBox_Fileira_Sim() 
	{
		if (jCheckBox_Fileira_Sim == null) 
		 {
     	jCheckBox_Fileira_Sim = new JCheckBox();
		  jCheckBox_Fileira_Sim.setBounds(120, 38, 50, 18);
  		jCheckBox_Fileira_Sim.setText("Sim");
  	 	 jCheckBox_Fileira_Sim.setFont(fmeFrame.letra);
		 }
		return jCheckBox_Fileira_Sim;
	}

	/**
	 * Não box of the Fileira question, at x=170 to the right of Sim.
	 */
	public JCheckBox getJCheckBox_Fileira_Nao() 
	{
		if (jCheckBox_Fileira_Nao == null) 
		 {
     	jCheckBox_Fileira_Nao = new JCheckBox();
		  jCheckBox_Fileira_Nao.setBounds(170, 38, 50, 18);
			jCheckBox_Fileira_Nao.setText("Não");
		  jCheckBox_Fileira_Nao.setFont(fmeFrame.letra);
		 }
		return jCheckBox_Fileira_Nao;
	}

	/**
	 * Groups the Fileira Sim, Não and hidden Clear boxes. It must run after both visible boxes
	 * exist, which getJPanel_Sectores ensures by calling it after their getters.
	 */
	private ButtonGroup getJButtonGroup_Fileira() 
	{
		// Class ButtonGroup garante que apenas um dos botões é seleccionável 
		if (jButtonGroup_Fileira == null)
		 {
  		jButtonGroup_Fileira = new ButtonGroup();
	  	jButtonGroup_Fileira.add(jCheckBox_Fileira_Sim);
		  jButtonGroup_Fileira.add(jCheckBox_Fileira_Nao);
		  jButtonGroup_Fileira.add(jCheckBox_Fileira_Clear);
	   }
		return jButtonGroup_Fileira;
	}
	
 	//----------------------------------------------------------
	private JPanel getJPanel_PromLocal() 
	{
		// Builds the location panel once. jPanel_PromLocal is assigned before
		// getJScrollPane_PromLocal runs, so the table constructor and add_button receive this
		// panel, not null.
		if (jPanel_PromLocal == null) 
		 {
		  jLabel_PromLocal = new JLabel();
		  jLabel_PromLocal.setBounds(12, 10, 450, 18);
		  jLabel_PromLocal.setText("Localização das Actividades Beneficiadas pelos Investimentos");
      jLabel_PromLocal.setFont(fmeFrame.letra_titulo);
			  
		  jPanel_PromLocal = new JPanel();
		  jPanel_PromLocal.setLayout(null);
		  jPanel_PromLocal.setBounds(15, 376, 640, 298);
		  jPanel_PromLocal.setBorder(fmeFrame.bordo_gravado);
		  jPanel_PromLocal.add(jLabel_PromLocal, null);
		  jPanel_PromLocal.add(getJScrollPane_PromLocal(), null);
		}
		return jPanel_PromLocal;
	}

	public JScrollPane getJScrollPane_PromLocal()
	 {
		if (jScrollPane_PromLocal == null)
		 {
		  jScrollPane_PromLocal = new JScrollPane();
      // The 610x248 pane at (14,36) fills the 640x298 panel below its title.
      jScrollPane_PromLocal.setBounds(14, 36, 610, 248);
		  jScrollPane_PromLocal.setViewportView(getJTable_PromLocal());
		  // Both scroll bars are always shown, so the viewport keeps the same size whether or not
		  // rows or columns overflow.
		  jScrollPane_PromLocal.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		  jScrollPane_PromLocal.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
      jScrollPane_PromLocal.setBorder(fmeFrame.bordo_gravado);
		 }
		return(jScrollPane_PromLocal);
   }
	
	/**
	 * Creates the location table once, wires its selection to enable_PromLocal, and adds the
	 * cartography button through the table itself.
	 */
	public JTable_Tip getJTable_PromLocal()
	 {
		if (jTable_PromLocal == null)
		 {
		  jTable_PromLocal = new JTable_Tip(46,JTable_Tip.MINIMAL_BUTTONS, jPanel_PromLocal);
		  jTable_PromLocal.setRowHeight(18);
		  jTable_PromLocal.getSelectionModel().addListSelectionListener(new ListSelectionListener()
			{
			  public void valueChanged(ListSelectionEvent e)
			   {
					// Skips intermediate events while a selection is still being dragged, so the
					// button is refreshed once per finished change.
					if (!e.getValueIsAdjusting()) enable_PromLocal();
				 }
			});
		 
      // The button comes from the table's add_button rather than a getter of its own, so
      // jButton_PromLocalGEO exists only once this table getter has run. initialize relies on that
      // when it calls enable_PromLocal.
      jButton_PromLocalGEO = jTable_PromLocal.add_button(3, jPanel_PromLocal, null, null);
			jButton_PromLocalGEO.addActionListener(
			new ActionListener()
			 {
			  public void actionPerformed(ActionEvent e)
			   {	
			  	// Handling of the selected location's cartography is left to
			  	// CBData.LocalAgr.on_set_geo.
			  	CBData.LocalAgr.on_set_geo();
			   }
			});
		 }
		return(jTable_PromLocal);
  }

	//----------------------------------------------------------
	private JPanel getJPanel_Corte() 
	{
		// Builds the tree-removal panel once with two yes/no rows at y=38 and y=66. Sim boxes sit
		// at x=210 and Não boxes at x=270. Each group getter follows its two box getters for the
		// same reason as in the sectors panel.
		if (jPanel_Corte == null) 
		{
		  jLabel_Corte = new JLabel();
			jLabel_Corte.setBounds(12, 10, 610, 18);
			jLabel_Corte.setText("A implementação da operação origina");
      jLabel_Corte.setFont(fmeFrame.letra_titulo);
			  
		  jLabel_CortOli = new JLabel();
		  jLabel_CortOli.setBounds(24, 38, 166, 18);
		  jLabel_CortOli.setText("Arranque de Oliveiras");
		  jLabel_CortOli.setFont(fmeFrame.letra);
			  
		  jLabel_CortSob = new JLabel();
		  jLabel_CortSob.setBounds(24, 66, 166, 18);
		  jLabel_CortSob.setText("Corte de Sobreiros, Azinheiras");
		  jLabel_CortSob.setFont(fmeFrame.letra);
		  
		  jPanel_Corte = new JPanel();
		  jPanel_Corte.setLayout(null);
		  jPanel_Corte.setBounds(15, 684, 640, 100);
			jPanel_Corte.setBorder(fmeFrame.bordo_gravado);
			jPanel_Corte.add(jLabel_Corte, null);
			jPanel_Corte.add(jLabel_CortOli, null);
			jPanel_Corte.add(jLabel_CortSob, null);
			jPanel_Corte.add(getJCheckBox_CortOli_Sim(), null);
			jPanel_Corte.add(getJCheckBox_CortOli_Nao(), null);
			getJButtonGroup_CortOli();
			jPanel_Corte.add(getJCheckBox_CortSob_Sim(), null);
			jPanel_Corte.add(getJCheckBox_CortSob_Nao(), null);
			getJButtonGroup_CortSob();
		}
		return jPanel_Corte;
	}

	/**
	 * Sim box of the olive-tree question, first row.
	 */
	public JCheckBox getJCheckBox_CortOli_Sim() 
	{
		if (jCheckBox_CortOli_Sim == null) 
		{
		  jCheckBox_CortOli_Sim = new JCheckBox();
			jCheckBox_CortOli_Sim.setBounds(210, 38, 60, 18);
			jCheckBox_CortOli_Sim.setText("Sim");
			jCheckBox_CortOli_Sim.setFont(fmeFrame.letra);
		}
		return jCheckBox_CortOli_Sim;
	}

	/**
	 * Não box of the olive-tree question, first row.
	 */
	public JCheckBox getJCheckBox_CortOli_Nao() 
	{
		if (jCheckBox_CortOli_Nao == null) 
		{
		  jCheckBox_CortOli_Nao = new JCheckBox();
			jCheckBox_CortOli_Nao.setBounds(270, 38, 60, 18);
			jCheckBox_CortOli_Nao.setText("Não");
			jCheckBox_CortOli_Nao.setFont(fmeFrame.letra);
		}
		return jCheckBox_CortOli_Nao;
	}

	/**
	 * Groups the olive-tree Sim, Não and hidden Clear boxes; the visible boxes must already exist.
	 */
	private ButtonGroup getJButtonGroup_CortOli() 
	{
		// Class ButtonGroup garante que apenas um dos botões é seleccionável 
		if (jButtonGroup_CortOli == null) 
		{
			jButtonGroup_CortOli = new ButtonGroup();
			jButtonGroup_CortOli.add(jCheckBox_CortOli_Sim);
			jButtonGroup_CortOli.add(jCheckBox_CortOli_Nao);
			jButtonGroup_CortOli.add(jCheckBox_CortOli_Clear);
		}
		return jButtonGroup_CortOli;
	}

	/**
	 * Sim box of the cork and holm oak question, second row.
	 */
	public JCheckBox getJCheckBox_CortSob_Sim() 
	{
		if (jCheckBox_CortSob_Sim == null) 
		{
		  jCheckBox_CortSob_Sim = new JCheckBox();
			jCheckBox_CortSob_Sim.setBounds(210, 66, 60, 18);
			jCheckBox_CortSob_Sim.setText("Sim");
			jCheckBox_CortSob_Sim.setFont(fmeFrame.letra);
		}
		return jCheckBox_CortSob_Sim;
	}

	/**
	 * Não box of the cork and holm oak question, second row.
	 */
	public JCheckBox getJCheckBox_CortSob_Nao() 
	{
		if (jCheckBox_CortSob_Nao == null) 
		{
		  jCheckBox_CortSob_Nao = new JCheckBox();
			jCheckBox_CortSob_Nao.setBounds(270, 66, 60, 18);
			jCheckBox_CortSob_Nao.setText("Não");
			jCheckBox_CortSob_Nao.setFont(fmeFrame.letra);
		}
		return jCheckBox_CortSob_Nao;
	}

	/**
	 * Groups the second-row Sim, Não and hidden Clear boxes; the visible boxes must already exist.
	 */
	private ButtonGroup getJButtonGroup_CortSob() 
	{
		// Class ButtonGroup garante que apenas um dos botões é seleccionável 
		if (jButtonGroup_CortSob == null) 
		{
			jButtonGroup_CortSob = new ButtonGroup();
			jButtonGroup_CortSob.add(jCheckBox_CortSob_Sim);
			jButtonGroup_CortSob.add(jCheckBox_CortSob_Nao);
			jButtonGroup_CortSob.add(jCheckBox_CortSob_Clear);
		}
		return jButtonGroup_CortSob;
	}
}
