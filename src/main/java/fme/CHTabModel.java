package fme;

import java.awt.event.KeyEvent;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

//===============================================================================================
// Modelo (TableModel) de uma CBTabela: mostra só as colunas visíveis (cols[c].t_col),
// converte o valor guardado em texto (vld) e configura as colunas da JTable
@SuppressWarnings({ "serial", "rawtypes", "unchecked" })
class CHTabModel extends AbstractTableModel {
	CBTabela tab = null;
	JTable_Tip j = null;
	int width = 0;			// largura total em pixels (as colunas usam fracções)

	// Coluna de cols mostrada na coluna t da vista (-1 se não há)
	int col(int t) {
		// Maps a view column to its index in cols by a linear search over t_col.
		if (tab == null || tab.cols == null) return -1;
		for (int c = 0; c < tab.cols.length; c++)
			if (tab.cols[c].t_col == t) return c;
		return -1;
	}

	String cell(int r, int c) {
		if (c < 0 || r < 0 || r >= getRowCount()) return "";
		String[] row = (String[])tab.dados.elementAt(r);
		// Short rows and null cells read as "", because rows are not padded here.
		return c < row.length && row[c] != null ? row[c] : "";
	}

	public int getRowCount() {
		return tab == null || tab.dados == null ? 0 : tab.dados.size();
	}

	public int getColumnCount() {
		int n = 0;
		if (tab != null && tab.cols != null)
			for (int c = 0; c < tab.cols.length; c++)
				if (tab.cols[c].t_col >= 0) n++;
		return n;
	}

	public String getColumnName(int t) {
		int c = col(t);
		return c < 0 || tab.cols[c].col_name == null ? "" : tab.cols[c].col_name;
	}

	public Class getColumnClass(int t) {
		int c = col(t);
		return c >= 0 && tab.cols[c].is_check ? Boolean.class : String.class;
	}

	// Valor mostrado: texto formatado pelo vld, Boolean nas colunas check
	public Object getValueAt(int r, int t) {
		int c = col(t);
		String v = cell(r, c);
		if (c < 0) return v;
		CHTabColModel cm = tab.cols[c];
		// Any non-empty stored value shows as ticked.
		if (cm.is_check) return Boolean.valueOf(v.length() > 0);
		if (cm.vld == null || v.length() == 0) return v;
		// If vld cannot parse the stored value, the raw text is shown.
		return cm.vld.setString(v) ? cm.vld.getText() : v;
	}

	public boolean isCellEditable(int r, int t) {
		int c = col(t);
		return c >= 0 && tab.cols[c].editable;
	}

	// Edição: valida o texto, guarda a forma interna e chama on_update (recusado = mantém o valor)
	public void setValueAt(Object o, int r, int t) {
		int c = col(t);
		if (c < 0 || r < 0 || r >= getRowCount()) return;
		CHTabColModel cm = tab.cols[c];
		String old = cell(r, c);
		String v;
		// A ticked box stores "1", an unticked one "".
		if (o instanceof Boolean) v = ((Boolean)o).booleanValue() ? "1" : "";
		else {
			String s = o == null ? "" : o.toString();
			// Blank text or a vld null marker stores "". Text that vld rejects returns here, so
			// the old value stays.
			if (cm.vld == null) v = s;
			else if ((s = s.trim()).length() == 0 || cm.vld.isnull(s)) v = "";
			else if (cm.vld.setText(s, true)) v = cm.vld.getString();
			else return;
		}
		// No change means no dirty flag, no on_update and no redraw.
		if (v.equals(old)) return;
		((String[])tab.dados.elementAt(r))[c] = v;
		CBData.setDirty();
		tab.on_update(cm.col_tag, r, v, old);
		refresh();
		if (j != null) j.enable_buttons();
	}

	// Redesenha todas as linhas sem perder a selecção
	void refresh() {
		// Updating rows instead of firing a data change keeps the current selection.
		if (getRowCount() > 0) fireTableRowsUpdated(0, getRowCount() - 1);
	}

	//-------------------------------------------------------------------------------------------
	// Configuração das colunas (col = índice em cols). Só largura e alinhamento
	TableColumn set_col(int col, double frac, String align) {
		if (j == null || tab.cols == null || col < 0 || col >= tab.cols.length) return null;
		int t = tab.cols[col].t_col;
		// A hidden column (t_col -1), or one the view does not have yet, gives null, and the
		// callers skip the editor setup.
		if (t < 0 || t >= j.getColumnModel().getColumnCount()) return null;
		TableColumn tc = j.getColumnModel().getColumn(t);
		// For example, frac 0.25 with width 800 gives 200 px.
		int w = (int)(frac * width);
		tc.setPreferredWidth(w);
		tc.setWidth(w);
		if ("R".equals(align)) tc.setCellRenderer(CFLib.TCRenderer_Right);
		else if ("C".equals(align)) tc.setCellRenderer(CFLib.TCRenderer_Center);
		return tc;
	}

	// Texto editável, teclas filtradas pelo vld da coluna
	void set_col_text(int col, double frac, String align) {
		TableColumn tc = set_col(col, frac, align);
		if (tc == null) return;
		JTextField f = new CampoTexto(tab.cols[col].vld);
		if ("R".equals(align)) f.setHorizontalAlignment(JTextField.RIGHT);
		else if ("C".equals(align)) f.setHorizontalAlignment(JTextField.CENTER);
		DefaultCellEditor ed = new DefaultCellEditor(f);
		ed.setClickCountToStart(1);
		tc.setCellEditor(ed);
	}

	void set_col_check(int col, double frac) {
		// Set before set_col, even for a hidden column, so getValueAt returns a Boolean.
		tab.cols[col].is_check = true;
		TableColumn tc = set_col(col, frac, null);
		if (tc == null) return;
		tc.setCellRenderer(j.getDefaultRenderer(Boolean.class));
		tc.setCellEditor(j.getDefaultEditor(Boolean.class));
	}

	void set_col_text_area(int col, double frac, JTableMultiLineSupport mls) {
		TableColumn tc = set_col(col, frac, null);
		if (tc == null) return;
		tc.setCellRenderer(mls);
		tc.setCellEditor(mls);
	}

	// Combo fixo: "" + coluna showCol da tabela; a célula guarda o texto escolhido
	JComboBox set_col_comboS(int col, double frac, String align, CTabela t, int showCol, int popupW) {
		SteppedComboBox cb = combo(t, showCol, popupW);
		set_col_combo(col, frac, align, cb, new DefaultCellEditor(cb));
		return cb;
	}

	// Combo de tabela dinâmica (repovoado por CBTabela.update_key)
	JComboBox set_col_comboD(int col, double frac, String align, CTabela t, int showCol, int popupW) {
		// Same setup as a fixed combo; its items are refilled by update_key.
		return set_col_comboS(col, frac, align, t, showCol, popupW);
	}

	// Combo filtrado: FilteredCellEditor repovoa-o em cada edição
	JComboBox set_col_comboF(int col, double frac, String align, CTabela t, int showCol, int popupW) {
		SteppedComboBox cb = combo(t, showCol, popupW);
		set_col_combo(col, frac, align, cb, new FilteredCellEditor(cb, t));
		return cb;
	}

	// Combo de lista fixa
	JComboBox set_col_comboL(int col, double frac, String align, String[] items, int showCol, int popupW) {
		SteppedComboBox cb = new SteppedComboBox();
		cb.setPopupWidth(popupW);
		for (int i = 0; i < items.length; i++) cb.addItem(items[i]);
		set_col_combo(col, frac, align, cb, new DefaultCellEditor(cb));
		return cb;
	}

	SteppedComboBox combo(CTabela t, int showCol, int popupW) {
		SteppedComboBox cb = new SteppedComboBox();
		cb.setPopupWidth(popupW);
		t.fill(cb, showCol, 0);
		return cb;
	}

	void set_col_combo(int col, double frac, String align, JComboBox cb, DefaultCellEditor ed) {
		// The combo uses the table's font, so it matches the cells.
		cb.setFont(j != null ? j.getFont() : cb.getFont());
		TableColumn tc = set_col(col, frac, align);
		if (tc == null) return;
		ed.setClickCountToStart(1);
		tc.setCellEditor(ed);
	}

	//-------------------------------------------------------------------------------------------
	// Campo de edição: cada tecla passa por vld.acceptedKey (0 = rejeitada), também a primeira
	// tecla que a JTable reencaminha ao iniciar a edição
	static class CampoTexto extends JTextField {
		CFType vld;

		CampoTexto(CFType _vld) {
			vld = _vld;
			setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 2));
		}

		/**
		 * Only printable KEY_TYPED characters are filtered; control keys and Delete pass
		 * unchanged.
		 */
		protected boolean processKeyBinding(KeyStroke ks, KeyEvent e, int condition, boolean pressed) {
			if (vld != null && e != null && e.getID() == KeyEvent.KEY_TYPED) {
				char c = e.getKeyChar();
				if (c >= ' ' && c != KeyEvent.VK_DELETE && c != KeyEvent.CHAR_UNDEFINED) {
					char r = vld.acceptedKey(c);
					// A rejected key is consumed and reported as handled, so nothing is inserted.
					if (r == 0) {
						e.consume();
						return true;
					}
					// The event and the keystroke are both replaced, so the binding inserts the
					// substituted character.
					if (r != c) {
						e.setKeyChar(r);
						ks = KeyStroke.getKeyStroke(r);
					}
				}
			}
			return super.processKeyBinding(ks, e, condition, pressed);
		}
	}
}
