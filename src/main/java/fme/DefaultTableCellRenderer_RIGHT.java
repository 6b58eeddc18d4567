/*
 * Table cell renderer that aligns cell text to the right, as for numbers.
 */
package fme;

import javax.swing.table.DefaultTableCellRenderer;

// Células alinhadas à direita (números)
@SuppressWarnings("serial")
class DefaultTableCellRenderer_RIGHT extends DefaultTableCellRenderer {
	DefaultTableCellRenderer_RIGHT() {
		setHorizontalAlignment(RIGHT);
	}
}
