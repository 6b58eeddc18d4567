/*
 * Binds a JTextArea to the stored value v as free text, with no checking. On every focus loss,
 * vldOnline copies the text into v and passes the old value to on_change; setStringValue writes a
 * value back.
 */
package fme;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextArea;

//===============================================================================================
// Campo de texto longo
class CHCampo_TextArea extends CHCampo {
	JTextArea a;

	CHCampo_TextArea(String _tag, JTextArea _a, CBRegisto _dh) {
		tag = _tag;
		a = _a;
		dh = _dh;
		a.putClientProperty(CHCampo_InputVerifier.KEY, this);	// fmeFrame.parar_edicao lê o texto em edição
		a.setInputVerifier(CFLib.CHInputVerifier);
		a.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				vldOnline();
			}
		});
	}

	void extract() {
		v = a.getText();
	}

	void clear() {
		setStringValue("");
	}

	void setStringValue(String s) {
		v = s == null ? "" : s;
		a.setText(v);
		// Caret at the start so long text shows from its first line.
		a.setCaretPosition(0);
	}

	boolean vldOnline() {
		String old = v;
		extract();
		on_change(old);
		return true;
	}

	void set_focus() {
		show_focus(a);
	}
}
