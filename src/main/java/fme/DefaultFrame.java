package fme;

import java.util.HashMap;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

class DefaultFrame extends JInternalFrame {
	private static final long serialVersionUID = 1L;
	protected CHPrint print_handler = null;		// Configuração de impressão
	protected JLabel jLabel_PAG = null;			// Texto no canto sup. esq da página
	protected String titulo = null;		// Texto configurável (por defeito está por baixo)
	private String text = null;					// Texto quando vai para menu

	public String get_text() { return text; }
	public void set_params(HashMap params) {
		jLabel_PAG.setText( text = ( params.get("TITULO")==null ? titulo : (String)params.get("TITULO") ) );
	}
	
	public static int next_top( JPanel jp ) { return jp.getY()+( jp.isVisible() ? jp.getHeight()+10 : 0 ); }
}
