/*
 * One object acts as both renderer and editor for multi-line text cells. render paints values, and
 * edit, inside a scroll pane without a horizontal bar, edits them and supplies getCellEditorValue.
 * Each render call resizes the row to fit the tallest wrapped text among the row's columns that
 * use this same instance.
 */
package fme;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

//===============================================================================================
// Texto em várias linhas numa célula: JTextArea com quebra de linha; a linha da tabela cresce
// até caber o texto mais comprido das colunas que usam este renderer
@SuppressWarnings("serial")
class JTableMultiLineSupport extends AbstractCellEditor implements TableCellRenderer, TableCellEditor {
	/**
	 * Separate areas, so painting other cells does not overwrite the text being edited.
	 */
	JTextArea render = area();
	JTextArea edit = area();
	JScrollPane scroll = new JScrollPane(edit, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
			JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

	JTableMultiLineSupport() {
		scroll.setBorder(null);
	}

	static JTextArea area() {
		JTextArea a = new JTextArea();
		a.setLineWrap(true);
		a.setWrapStyleWord(true);
		return a;
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		render.setFont(table.getFont());
		// ajustar reuses render to measure each column, so the cell's own text is set after it.
		ajustar(table, row);
		render.setText(value == null ? "" : value.toString());
		return render;
	}

	// Altura da linha = maior altura de texto nas colunas deste renderer
	void ajustar(JTable table, int row) {
		// Minimum row height of 16 even for short or empty text.
		int h = 16;
		for (int c = 0; c < table.getColumnCount(); c++) {
			TableColumn tc = table.getColumnModel().getColumn(c);
			if (tc.getCellRenderer() != this) continue;
			Object v = table.getValueAt(row, c);
			render.setText(v == null ? "" : v.toString());
			// Fixing the width to the column makes the preferred height that of the wrapped text.
			render.setSize(Math.max(1, tc.getWidth()), Short.MAX_VALUE);
			h = Math.max(h, render.getPreferredSize().height);
		}
		// Set only on change, because a new row height repaints the table, which calls the
		// renderer again.
		if (table.getRowHeight(row) != h) table.setRowHeight(row, h);
	}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		edit.setFont(table.getFont());
		edit.setText(value == null ? "" : value.toString());
		// Caret at the end so typing continues the existing text.
		edit.setCaretPosition(edit.getText().length());
		// Focus is requested later, after the table has installed the editor component.
		javax.swing.SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				edit.requestFocusInWindow();
			}
		});
		return scroll;
	}

	public Object getCellEditorValue() {
		return edit.getText();
	}
}
