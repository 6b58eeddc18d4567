/*
 * A single-selection JTable whose optional row buttons (DEL, INS, ADD, UP, COPY) are placed on a
 * given panel and act on the CBTabela held in tab. The constructor turns a bit mask into buttons
 * and records each kind's position in std_idx. A click maps its position back to the kind and
 * calls the matching on_*_row method of tab. enable_buttons reruns whenever the selection settles
 * and enables buttons according to which rows of tab are empty. Cells and header columns get
 * tooltips, cell backgrounds depend on state, selection changes wait while another cell is being
 * edited, and a static helper appends group rows up to a count read from a field.
 */
package fme;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.DefaultListSelectionModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

//=======================================================================================================================
class JTable_Tip extends JTable
{	//===================================================================================================================
	static final long	serialVersionUID	= 0;
	//-------------------------------------------------------------------------------------------------------------------
	static final int	STANDARD_BUTTONS	= 0x1F;
	static final int	MINIMAL_BUTTONS		= 0x07;
	static final int	NO_BUTTONS			= 0;
	//-------------------------------------------------------------------------------------------------------------------
	static final int	DEL				= 0;
	static final int	DEL_BUTTON		= (1 << DEL);
	static final int	INS				= DEL + 1;
	static final int	INS_BUTTON		= (1 << INS);
	static final int	ADD				= INS + 1;
	static final int	ADD_BUTTON		= (1 << ADD);
	static final int	UP				= ADD + 1;
	static final int	UP_BUTTON		= (1 << UP);
	static final int	COPY			= UP + 1;
	static final int	COPY_BUTTON		= (1 << COPY);
	//-------------------------------------------------------------------------------------------------------------------
    static final ImageIcon[] BUTTON_IMG =
    	{fmeFrame.apagarLinha, fmeFrame.inserirLinha, fmeFrame.novaLinha, fmeFrame.subirLinha, fmeFrame.copiarLinha};

    static final String[] BUTTON_TIP =
    	{"Apagar Linha", "Inserir Linha", "Nova Linha", "Trocar Linhas", "Copiar Linha"};
    //-------------------------------------------------------------------------------------------------------------------
	int[]			std_idx		= {Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE};
	/**
	 * std_idx maps each kind to its position in this vector, with Integer.MIN_VALUE meaning that
	 * kind has no button; the vector holds only the buttons actually created, in bit order.
	 */
	Vector			buttons		= new Vector<JButton>();
	/**
	 * Source for the emptiness checks and row actions; this class never sets it, so it must be
	 * assigned before a row is selected with buttons present, a button is clicked or a header tip
	 * is shown.
	 */
	CBTabela		tab = null;
	//===================================================================================================================
	public JTable_Tip()
	//===================================================================================================================
	{	this(25);
	}
	//===================================================================================================================
	public JTable_Tip(int altura)
	//===================================================================================================================
	{	this(altura, NO_BUTTONS, null);
	}
	//===================================================================================================================
	public JTable_Tip(int altura, int std_buttons, JPanel jp)
	//===================================================================================================================
	{
		// altura sets the header height, 25 through the shorter constructors; the width is a large
		// fixed value.
		getTableHeader().setPreferredSize(new Dimension(5000, altura));
	    getTableHeader().setFont(fmeFrame.letra);
	    setFont(fmeFrame.letra);
		setAutoResizeMode(AUTO_RESIZE_OFF);
		// Single selection makes getSelectedRow the one row the buttons act on.
		setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
		//---------------------------------------------------------------------------------------------------------------
		if (std_buttons != NO_BUTTONS && jp != null)
		{	int j = 0;
			// j counts only created buttons, so positions are packed: with 0x07, DEL gets 0, INS 1
			// and ADD 2, while UP and COPY keep Integer.MIN_VALUE.
			for (int i = 0; i < 5; i++)
				if ((std_buttons & ((int)Math.pow(2, i))) != 0)
				{	buttons.addElement(add_button(j, jp, BUTTON_IMG[i], BUTTON_TIP[i]));
					std_idx[i] = j++;
				}
			// Button states are recomputed only once a selection change settles, skipping the
			// intermediate events of a drag.
			getSelectionModel().addListSelectionListener
				(new ListSelectionListener()
				 {	public void valueChanged(ListSelectionEvent e)
					{	if (!e.getValueIsAdjusting()) enable_buttons();
					}
				});
			// Sets the initial states; with no row selected sr is -1, so tab is not read and every
			// created button except ADD is disabled.
			enable_buttons();
		}
	}
	//===================================================================================================================
	public void enable_buttons()
	//===================================================================================================================
	{	int  sr = getSelectedRow();
		// A selection index past the last row counts as no selection.
		if (sr >= getRowCount()) sr = -1;
		// pd means the row above the selection is filled; td means the selected row is filled.
		boolean pd = (sr >= 1) && !tab.isRowEmpty(sr - 1);
		boolean td = (sr >= 0) && !tab.isRowEmpty(sr);
		boolean sd = false;
		boolean nd = false;
		boolean md = false;
		// sd becomes true if a filled row exists at or after sr in tab.dados, and nd if an empty
		// row follows that first filled row; md is true when tab.dados holds more rows than
		// tab.df_nlines. Example: rows filled, empty, filled, empty with sr = 1 give pd, sd and nd
		// true and td false.
		if (sr >= 0) {
			if (tab.dados.size() > tab.df_nlines) md = true;
			for (int j = sr; j < tab.dados.size(); j++)
				if (!tab.isRowEmpty(j))
				{	for (int k = j + 1; k < tab.dados.size(); k++)
						if (tab.isRowEmpty(k)) {nd = true; break;}
					sd = true;
					break;
				}
		}
		int i;
		// COPY needs a filled selected row, UP needs sr >= 1 and the selected or previous row
		// filled, INS needs a filled selected row or both sd and nd, DEL needs sd or md; ADD is
		// never changed here. In the example above COPY is off and UP, INS and DEL are on.
		if ((i = std_idx[COPY]) != Integer.MIN_VALUE)
			((JButton)buttons.elementAt(i)).setEnabled(sr >= 0 && td);
		if ((i = std_idx[UP]  ) != Integer.MIN_VALUE)
			((JButton)buttons.elementAt(i)).setEnabled(sr >= 1 && (td || pd));
		if ((i = std_idx[INS] ) != Integer.MIN_VALUE)
			((JButton)buttons.elementAt(i)).setEnabled(sr >= 0 && (td || sd && nd));
		if ((i = std_idx[DEL] ) != Integer.MIN_VALUE)
			((JButton)buttons.elementAt(i)).setEnabled(sr >= 0 && (sd || md));
	}
	//===================================================================================================================
	public JButton add_button(int index, JPanel jp, ImageIcon img, String tip)
	//===================================================================================================================
	{
		JButton b = new JButton(img);
		b.setBorder(fmeFrame.bordo_gravado);
		// Buttons run right to left 40 pixels apart, index 0 at x 597 and index 1 at 557; these
		// bounds only take effect if the panel has a null layout.
		b.setBounds(597 - 40 * index, 11, 30, 22);
		b.setToolTipText(tip);
		jp.add(b, null);
		b.addActionListener
			(new ActionListener()
			  {	public void actionPerformed(ActionEvent e)
			    {	int i = 0;
			      	// The clicked button's position in the vector is matched against std_idx to
			      	// recover its kind, which picks the action on tab.
			      	int j = buttons.indexOf(e.getSource());
			      	while (i < 5)
			      		if (j != std_idx[i]) i++;
			      		else
			      		{	switch (i)
					      	{	case DEL: tab.on_del_row ();
					      			  	  break;
					      		case INS: tab.on_ins_row ();
					      				  break;
					      		case ADD: tab.on_add_row ();
					      				  break;
					      		case UP:  tab.on_up_row  ();
					      				  break;
					      		case COPY:tab.on_copy_row();
					      				  break;
					      	}
			      			// Leaves the while loop; i is not advanced on a match, so without this
			      			// the loop would never end.
			      			break;
			      		}
					}
			  }
			);
		return b;
	}
	//===================================================================================================================
	protected JTableHeader createDefaultTableHeader()
	//===================================================================================================================
	{	return new JTableHeader(columnModel) {
			private static final long serialVersionUID = 1L;
			//-----------------------------------------------------------------------------------------------------------
			public String getToolTipText(MouseEvent me) {
				// Converts the mouse x to a view column, then to its model index, and returns the
				// col_tip of the first tab.cols entry whose t_col equals it; outside any column,
				// or with no match, it returns null and no tip shows.
				int i = columnModel.getColumnIndexAtX(me.getPoint().x);
				if (i != -1) {
				    i = columnModel.getColumn(i).getModelIndex();
				    for (int j = 0; j < tab.cols.length; j++)
				    	if (tab.cols[j].t_col == i)
				    		return tab.cols[j].col_tip;
				}
				return null;
			}
		};
	}
	//===================================================================================================================
	public Component prepareRenderer(TableCellRenderer renderer, int rowIndex, int vColIndex)
	//===================================================================================================================
	{	Color cinza  = new Color(212, 208, 200, 128);
		Color branco = new Color(255, 255, 255);
	    Component c = super.prepareRenderer(renderer, rowIndex, vColIndex);
	    if (c instanceof JComponent)
	    {	JComponent jc = (JComponent)c;
	    	try {
	    		String s;
	    		// The tip is the cell value as text (null becomes the empty string), passed
	    		// through fmeFrame.clean and trimmed; a blank result sets null so no tip appears.
	    		// A RuntimeException here is printed and rendering carries on.
	    		jc.setToolTipText
			    	((s = fmeFrame.clean(java.util.Objects.toString(getValueAt(rowIndex, vColIndex), "")).trim()).length() == 0 ? null : s
			    	);
	    	} catch (RuntimeException e) {e.printStackTrace();}
	      	// Background precedence: the cell being edited is white; next, rows whose row_autocalc
	      	// entry in a CHTabQuadro model is "--" take the main frame's background even when
	      	// selected; then selected cells, then editable cells in white, and all others in
	      	// translucent grey. Every branch sets a colour because the renderer component is
	      	// usually reused for all cells.
	      	if (rowIndex == getEditingRow() && vColIndex == getEditingColumn())
	      		jc.setBackground(branco);
	      	else
	      	{	String s;
		      	if (dataModel instanceof CHTabQuadro &&
		      		((s = ((CHTabQuadro)dataModel).row_autocalc[rowIndex]) != null) &&
		      		 s.equals("--")
		      	   )
		      		jc.setBackground(fmeMain.frame.getBackground());
		      	else if (isCellSelected(rowIndex, vColIndex))
		      		jc.setBackground(fmeFrame.rosa_cinza);
		      	else if (isCellEditable(rowIndex, vColIndex))
		      		jc.setBackground(branco);
		      	else
		      		jc.setBackground(cinza);
	      	}
	      	jc.setForeground(Color.BLACK);
	    }
	    return c;
	}
	//===================================================================================================================
	public void changeSelection(int rowIndex, int columnIndex, boolean toggle, boolean extend)
	//===================================================================================================================
	{	//-----------------------------------------------------------------------------------------------------------
	    // While a cell is being edited, a change to any other cell is ignored and the edit stays
	    // in place; otherwise the normal selection change runs.
	    if (!isEditing() || (
	    		rowIndex == getEditingRow() &&
	    		columnIndex == getEditingColumn()
	    ))
	    {
	    		// After selecting, editing starts on the cell at once and its editor gets focus,
	    		// so a single click begins typing; a JScrollPane editor is left as it is.
	    		super.changeSelection(rowIndex, columnIndex, toggle, extend);
	    }
	    else return;
	    //-----------------------------------------------------------------------------------------------------------
	    if (getEditorComponent() instanceof JScrollPane) return;
	    //-----------------------------------------------------------------------------------------------------------
	    if (editCellAt(rowIndex, columnIndex)) getEditorComponent().requestFocusInWindow();
	    //-----------------------------------------------------------------------------------------------------------
	    if (isCellEditable(rowIndex, columnIndex)) return;
	    //-----------------------------------------------------------------------------------------------------------
	    editCellAt(rowIndex, columnIndex);
	}
    //===================================================================================================================
    public static void addDefaultLinesToGroupTable() {
		// A missing or blank field leaves the table unchanged; non-numeric text makes parseInt
		// throw NumberFormatException.
		JTextField numEmp = CBData.Params.PAG.getJTextField_NumEmp();
		if(numEmp == null || numEmp.getText().isEmpty())
			return;
		
		int num_lines = Integer.parseInt(numEmp.getText()); // number of lines according to the number of companies
		int rowsGroupTable = Frame_Grupo.getJTableGrupo().getRowCount(); // number of lines of the group table		
		
		// Rows are only ever added; a table that already has enough rows is left alone.
		if(rowsGroupTable >= num_lines)
			return;
		
		// The number of missing rows is fixed before the loop, while n is read again on each pass:
		// with 5 wanted and 2 present it runs 3 times, with n = 2, 3 and 4.
		for(int i = 0; i < num_lines - rowsGroupTable; i ++) {
			fmeFrame.guarda_cand(false);		// a linha anterior fica com o seu ficheiro
			int n = Frame_Grupo.getJTableGrupo().getRowCount();
			// Each new row gets a fresh entrada and becomes the current group (n_grupo, entrada),
			// with its own CBGrupo_Total and Candidat; the frame is reconfigured, and the wait
			// cursor shows only around that step.
			CBData.Grupo.add_row();
			CBData.Grupo.setColValue("entrada", n, fmeMain.nova_entrada());
			CBTabela_Grupo.PAG.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			fmeMain.n_grupo = n;
			fmeMain.totais.addElement(new CBGrupo_Total());
			fmeMain.entrada = CBData.Grupo.getColValue("entrada", n);
			fmeMain.frame.reconfig(new String[] {CBData.cfg_param, CBData.cfg_grupo});
			fmeMain.arquivo.addElement(new Candidat(fmeMain.entrada, null));
			CBTabela_Grupo.PAG.setCursor(Cursor.getDefaultCursor());
			fmeMain.frame.enable_Grupo(false);
			fmeMain.frame.select_page(1);
			CBTabela_Grupo.PAG.enable_Grupo();
			// The data is marked as changed once for each added row.
			CBData.dirty = true;
		}
    }
  //===================================================================================================================
}
//=======================================================================================================================
