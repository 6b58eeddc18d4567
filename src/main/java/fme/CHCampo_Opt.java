/*
 * Field made of check boxes where box i stands for opts[i], and the value is the option of the
 * first selected box. Boxes are added with addComponent, whose listener runs vldOnline on each
 * change. setStringValue selects the boxes matching a value, clears the rest, and falls back on
 * the dummy box to clear a ButtonGroup.
 */
package fme;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.DefaultButtonModel;
import javax.swing.JCheckBox;

//===============================================================================================
// Campo de opções: a caixa i vale opts[i]; nenhuma seleccionada = ""
@SuppressWarnings({ "rawtypes", "unchecked" })
class CHCampo_Opt extends CHCampo {
	String[] opts;
	Vector jcomps = new Vector();
	JCheckBox dummy = null;		// caixa invisível do ButtonGroup, para limpar a escolha

	CHCampo_Opt(String _tag, String[] _opts, CBRegisto _dh) {
		tag = _tag;
		opts = _opts;
		dh = _dh;
	}

	CHCampo_Opt(String _tag, CBRegisto _dh) {
		this(_tag, new String[0], _dh);
	}

	void setOptions(String... _opts) {
		opts = _opts;
	}

	void addComponent(JCheckBox c) {
		jcomps.add(c);
		c.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				// num ButtonGroup a caixa anterior é desligada antes de a nova ser ligada: esperar pela nova
				if (e.getStateChange() == ItemEvent.DESELECTED && is_own(group_selection(e.getItem()))) return;
				vldOnline();
			}
		});
	}

	private static ButtonModel group_selection(Object o) {
		ButtonModel m = ((JCheckBox)o).getModel();
		// Only a DefaultButtonModel exposes its group. Other models, or boxes outside any group,
		// give null, so no event is skipped for them.
		ButtonGroup g = m instanceof DefaultButtonModel ? ((DefaultButtonModel)m).getGroup() : null;
		return g == null ? null : g.getSelection();
	}

	private boolean is_own(ButtonModel m) {
		for (int i = 0; m != null && i < jcomps.size(); i++)
			if (((JCheckBox)jcomps.elementAt(i)).getModel() == m) return true;
		return false;
	}

	private JCheckBox comp(int i) {
		return (JCheckBox)jcomps.elementAt(i);
	}

	void extract() {
		v = "";
		// Boxes beyond opts, and options beyond the boxes, are ignored.
		for (int i = 0; i < jcomps.size() && i < opts.length; i++) {
			if (comp(i).isSelected()) {
				v = opts[i];
				return;
			}
		}
	}

	void clear() {
		setStringValue("");
	}

	void setStringValue(String s) {
		boolean found = false;
		for (int i = 0; i < jcomps.size(); i++) {
			if (i < opts.length && opts[i].equals(s)) {
				comp(i).setSelected(true);
				found = true;
			}
		}
		for (int i = 0; i < jcomps.size(); i++) {
			if (!(i < opts.length && opts[i].equals(s))) comp(i).setSelected(false);
		}
		// In a ButtonGroup, setSelected(false) leaves the group's selected box on. When no box
		// matches and one is still on, selecting the invisible dummy moves the group's selection
		// away from it.
		if (!found && dummy != null) {
			for (int i = 0; i < jcomps.size(); i++) {
				if (comp(i).isSelected()) {
					dummy.setSelected(true);
					break;
				}
			}
		}
		extract();
	}

	boolean vldOnline() {
		String old = v;
		extract();
		on_change(old);
		return true;
	}

	void set_focus() {
		if (jcomps.size() > 0) show_focus(comp(0));
	}
}
