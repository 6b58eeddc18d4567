package fme;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

//===============================================================================================
// Valida o campo (CHCampo) ligado ao componente quando este perde o foco
class CHCampo_InputVerifier extends InputVerifier {
	static final String KEY = "CHCampo";

	public boolean verify(JComponent c) {
		Object o = c.getClientProperty(KEY);
		if (o instanceof CHCampo) return ((CHCampo)o).vldOnline();
		return true;
	}
}
