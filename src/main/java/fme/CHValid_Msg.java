package fme;

//===============================================================================================
// Mensagem de validação: campo (tag) ou célula (TabError), tipo 'E' erro ou 'W' aviso
class CHValid_Msg {
	String tag = "";
	char type = 'E';
	String text;
	TabError e = null;
	XMLDataHandler handler = null;		// posto por CHValid_Grp.add_msg

	CHValid_Msg(String _tag, String _text) {
		this(_tag, 'E', _text);
	}

	CHValid_Msg(String _tag, char _type, String _text) {
		tag = _tag;
		type = _type;
		text = _text;
	}

	CHValid_Msg(TabError _e) {
		this(_e, _e.text);
	}

	CHValid_Msg(TabError _e, String _text) {
		e = _e;
		text = _text;
	}

	private CBTabela tabela(XMLDataHandler h) {
		if (e != null && e.tab != null) return e.tab;
		return h instanceof CBTabela ? (CBTabela)h : null;
	}

	// Texto final: %o obrigatório, %L nº da linha, %T título da coluna
	String getText() {
		String s = text == null ? "" : text.replace("%o", "Preenchimento obrigatório.");
		if (e != null) {
			String t = e.title;
			CBTabela tab = tabela(handler);
			if (t == null && tab != null && tab.cols != null && e.col >= 0 && e.col < tab.cols.length)
				t = fmeFrame.clean(tab.cols[e.col].col_name);
			s = s.replace("%L", Integer.toString(e.row + 1)).replace("%T", t == null ? "" : t);
		}
		return s;
	}

	// Vai para a página do handler e põe o foco no campo ou na célula
	void select(XMLDataHandler h) {
		if (h == null) h = handler;
		if (h == null) return;
		CBTabela tab = tabela(h);
		String pag = (tab != null ? tab : h).getPagina();
		if (pag != null) fmeMain.frame.select_page(pag);
		if (tab != null) {
			if (tab.handler == null || tab.handler.j == null) return;
			JTable_Tip j = tab.handler.j;
			if (e != null && e.row >= 0 && e.row < j.getRowCount()) {
				int c = (tab.cols != null && e.col >= 0 && e.col < tab.cols.length) ? tab.cols[e.col].t_col : 0;
				j.changeSelection(e.row, Math.max(0, c), false, false);
			}
			CHCampo.show_focus(j);
		} else if (h instanceof CBRegisto) {
			CHCampo f = ((CBRegisto)h).getByName(tag);
			if (f != null) f.set_focus();
		}
	}
}
