package fme;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;
import javax.swing.plaf.basic.BasicTableHeaderUI;

//===============================================================================================
// Cabeçalho dividido em 'units' linhas de igual altura; cada add_col pinta uma célula que ocupa
// as colunas visíveis col..col+ncols-1 e as linhas row..row+nrows-1
@SuppressWarnings({ "rawtypes", "unchecked" })
class GroupableTableHeaderUI extends BasicTableHeaderUI {
	int units = 1;
	Vector cells = new Vector();	// int[]{col,row,ncols,nrows} de cada célula
	Vector texts = new Vector();	// texto (html) de cada célula

	// t é a tabela do cabeçalho, que o próprio cabeçalho dá (getTable)
	void setH(int _units, JTable t) {
		units = Math.max(1, _units);
	}

	void add_col(int col, int row, int ncols, int nrows, String html) {
		cells.add(new int[] {col, row, ncols, nrows});
		texts.add(html);
	}

	public void paint(Graphics g, JComponent c) {
		JTableHeader h = (JTableHeader)c;
		JTable t = h.getTable();
		if (cells.isEmpty() || t == null) {
			super.paint(g, c);
			return;
		}
		TableColumnModel cm = h.getColumnModel();
		int n = cm.getColumnCount();
		int alt = h.getHeight();
		Rectangle clip = g.getClipBounds();
		for (int i = 0; i < cells.size(); i++) {
			int[] k = (int[])cells.elementAt(i);
			if (k[0] >= n) continue;
			int x = 0, w = 0;
			for (int j = 0; j < k[0]; j++) x += cm.getColumn(j).getWidth();
			for (int j = k[0]; j < k[0] + k[2] && j < n; j++) w += cm.getColumn(j).getWidth();
			int y = k[1] * alt / units;
			int hh = (k[1] + k[3]) * alt / units - y;
			if (w <= 0 || (clip != null && !clip.intersects(x, y, w, hh))) continue;
			Component r = h.getDefaultRenderer().getTableCellRendererComponent(t,
					"<html><center>" + texts.elementAt(i) + "</center></html>", false, false, -1, k[0]);
			if (r instanceof JLabel) {
				((JLabel)r).setHorizontalAlignment(JLabel.CENTER);
				((JLabel)r).setVerticalAlignment(JLabel.CENTER);
			}
			rendererPane.paintComponent(g, r, h, x, y, w, hh, true);
		}
		rendererPane.removeAll();
	}
}
