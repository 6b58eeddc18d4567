/*
 * Binds a Swing text field to the stored string value v, with an optional CFType that checks and
 * formats it. A key listener filters typed characters, extract reads the text silently, and
 * vldOnline checks it on focus loss and rewrites the field in canonical form. setStringValue turns
 * a stored value back into display text. The field registers itself under
 * CHCampo_InputVerifier.KEY before the shared verifier is installed.
 */
package fme;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JFormattedTextField;
import javax.swing.JTextField;

//===============================================================================================
// Campo de texto, formatado pelo seu CFType (vld == null: texto livre)
class CHCampo_Text extends CHCampo {
	JTextField f;
	CFType vld;

	CHCampo_Text(String _tag, JTextField _f, CFType _vld) {
		this(_tag, _f, _vld, null);
	}

	CHCampo_Text(String _tag, JTextField _f, CFType _vld, CBRegisto _dh) {
		tag = _tag;
		f = _f;
		vld = _vld;
		dh = _dh;
		// PERSIST keeps the typed text when focus leaves, so vldOnline judges what the user typed
		// instead of a value the formatter committed or reverted.
		if (f instanceof JFormattedTextField)
			((JFormattedTextField)f).setFocusLostBehavior(JFormattedTextField.PERSIST);
		f.putClientProperty(CHCampo_InputVerifier.KEY, this);
		f.setInputVerifier(CFLib.CHInputVerifier);
		if (vld != null) f.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				char c = e.getKeyChar();
				// Control characters and Delete pass unfiltered, so editing keys keep working.
				if (c < ' ' || c == KeyEvent.VK_DELETE) return;
				// acceptedKey returns 0 to reject the key, which is then consumed, or a character
				// to type in its place.
				char r = vld.acceptedKey(c);
				if (r == 0) e.consume();
				else if (r != c) e.setKeyChar(r);
			}
		});
	}

	// Texto do campo -> valor guardado, sem mensagens
	void extract() {
		String t = f.getText();
		// Blank or CFType-null text stores ""; so does text the CFType rejects, since the false
		// flag asks for no messages.
		if (vld == null) v = t;
		else if (t.trim().length() == 0 || vld.isnull(t.trim())) v = "";
		else v = vld.setText(t.trim(), false) ? vld.getString() : "";
	}

	void clear() {
		setStringValue("");
	}

	void setStringValue(String s) {
		v = s == null ? "" : s;
		String t = v;
		// If the CFType cannot read the stored value, the raw string is shown unchanged.
		if (vld != null && v.length() > 0 && vld.setString(v)) t = vld.getText();
		f.setText(t);
	}

	// Validação interactiva (perda de foco): false mantém o foco no campo
	boolean vldOnline() {
		String old = v;
		if (vld == null) v = f.getText();
		else {
			String t = f.getText().trim();
			if (t.length() == 0 || vld.isnull(t)) v = "";
			else if (vld.setText(t, true)) v = vld.getString();
			else return false;
			t = v.length() == 0 ? "" : vld.getText();
			// The field is rewritten only when the formatted text differs, so an unchanged field
			// is not touched.
			if (!t.equals(f.getText())) f.setText(t);
		}
		on_change(old);
		return true;
	}

	void set_focus() {
		show_focus(f);
	}

	double valueAsDouble() {
		return _lib.to_double(v);
	}
}
