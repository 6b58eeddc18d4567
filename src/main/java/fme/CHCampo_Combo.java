/*
 * Field backed by a combo filled from a CTabela. Every selection change runs vldOnline, which
 * reads the chosen item's code into v and passes the old value to on_change.
 */
package fme;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

//===============================================================================================
// Campo de escolha numa tabela de referência (o combo mostra as designações, v = código)
class CHCampo_Combo extends CHCampo {
	CTabela t;
	JComboBox cb;

	CHCampo_Combo(String _tag, CTabela _t, JComboBox _cb, CBRegisto _dh) {
		tag = _tag;
		t = _t;
		cb = _cb;
		dh = _dh;
		t._populateComboBox(cb);
		cb.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				vldOnline();
			}
		});
	}

	void extract() {
		int i = cb.getSelectedIndex();
		// Index 0 and no selection (-1) both give an empty value.
		v = i <= 0 ? "" : t.getCodeFromIndex(i);
	}

	void clear() {
		setStringValue("");
	}

	void setStringValue(String s) {
		// A negative index from getIndexFromCode is raised to 0, which extract then reads as
		// empty.
		int i = Math.max(0, t.getIndexFromCode(s));
		if (i < cb.getItemCount()) cb.setSelectedIndex(i);
		extract();
	}

	boolean vldOnline() {
		String old = v;
		extract();
		on_change(old);
		return true;
	}

	void set_focus() {
		show_focus(cb);
	}
}
