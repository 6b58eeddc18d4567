/*
 * Combo box whose drop-down list can be wider than the box. setPopupWidth stores the width, and
 * each time the popup is about to show, the listener gives the list's scroll pane that preferred
 * and maximum width.
 */
package fme;

import java.awt.Dimension;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.basic.BasicComboPopup;

//===============================================================================================
// Combo cuja lista pode ser mais larga do que a caixa (células das tabelas)
@SuppressWarnings({ "serial", "rawtypes" })
class SteppedComboBox extends JComboBox {
	int popupWidth = 0;		// 0 = largura da caixa

	SteppedComboBox() {
		addPopupMenuListener(new PopupMenuListener() {
			public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
				Object o = getAccessibleContext().getAccessibleChild(0);
				// Nothing changes when the width is not larger than the box, as with the default
				// 0, or when the popup is not a BasicComboPopup.
				if (popupWidth <= getWidth() || !(o instanceof BasicComboPopup)) return;
				JList list = ((BasicComboPopup)o).getList();
				JScrollPane sp = (JScrollPane)SwingUtilities.getAncestorOfClass(JScrollPane.class, list);
				if (sp == null) return;
				Dimension d = sp.getPreferredSize();
				d.width = popupWidth;
				// Only the width is replaced; the preferred height is kept.
				sp.setPreferredSize(d);
				sp.setMaximumSize(d);
			}

			public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
			}

			public void popupMenuCanceled(PopupMenuEvent e) {
			}
		});
	}

	void setPopupWidth(int w) {
		popupWidth = w;
	}
}
