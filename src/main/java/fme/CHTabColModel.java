package fme;

class CHTabColModel {
	// Definições de cada uma das colunas da Folha
	String col_tag;			// Descriptor do campo como vem do download
	String col_name;		// Nome escrito nos títulos de cada coluna
	int xml_enabled;
	boolean editable;
	boolean visible;
	String col_tip;			// tip da coluna (opcional, use default=null)
	CFType vld;

	int t_col;
	String autocalc; 		// Lista numérica das colunas que devem ser somadas
	boolean disable_row_calc;
	boolean is_check;
	
	CHTabColModel( String _tag, String _name, boolean _xml, boolean _editable, boolean _visible, CFType _v ) {
		this( _tag, _name, _xml?3:0, _editable, _visible, _v, null );
	}
	CHTabColModel( String _tag, String _name, int _xml, boolean _editable, boolean _visible, CFType _v ) {
		this( _tag, _name, _xml, _editable, _visible, _v, null );
	}
	CHTabColModel( String _tag, String _name, int _xml, boolean _editable, boolean _visible, CFType _v, String _tip ) {
		col_tag = _tag;
		col_name = fmeFrame.centered(_name);
		col_tip = _tip;			// tip da coluna (opcional, use default=null)
		xml_enabled = _xml;
		editable = _editable;
		visible = _visible;
		vld = _v;

		autocalc = null;
		disable_row_calc = false;
	}
}
