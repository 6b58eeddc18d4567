/*
 * Table cell renderer that centres the text of each cell it paints.
 */
package fme;

import javax.swing.table.DefaultTableCellRenderer;

// Células centradas
@SuppressWarnings("serial")
class DefaultTableCellRenderer_CENTER extends DefaultTableCellRenderer {
	DefaultTableCellRenderer_CENTER() {
		setHorizontalAlignment(CENTER);
	}
}
