package fme;

import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

//===============================================================================================
// Tabela: linhas String[] com os valores guardados (forma interna), uma célula por cols[c]
@SuppressWarnings({ "rawtypes", "unchecked" })
class CBTabela extends XMLDataHandler {
	// Column definitions; each row array is indexed by position in cols, and row() pads rows that
	// are shorter than cols.
	CHTabColModel[] cols = null;
	Vector dados = new Vector();		// String[] por linha
	CHTabModel handler = null;
	GroupableTableHeaderUI ui = null;
	int ordCol = -1;					// coluna numerada por numerar()
	int keyCol = -1;					// quadros: coluna com o código da linha
	int df_nlines = 0;					// nº de linhas por omissão
	boolean started = false;
	boolean enabled = true;

	// -1 drops incoming values until a row is chosen: in quadros that happens when the key column
	// arrives, in other tables at each <Reg>.
	private int xml_row = -1;			// linha corrente na leitura do XML
	private int next_xml_row = 0;

	CBTabela() {
	}

	//-------------------------------------------------------------------------------------------
	// Hooks das subclasses

	// Depois de a célula (col_tag,row) mudar de old para v
	void on_update(String col_tag, int row, String v, String old) {
	}

	// The base version only creates the group when none is passed in, so callers always get a
	// non-null group back.
	CHValid_Grp validar(CHValid_Grp err_list, String txt) {
		if (err_list == null) err_list = new CHValid_Grp(this, txt);
		return err_list;
	}

	// XML extra dentro do <Reg> da linha
	String xmlPrintInternal(int row) {
		return "";
	}

	// Linhas não vazias numeradas de 1...n
	void numerar() {
		// Without a numbered column, or before columns exist, nothing is renumbered.
		if (ordCol < 0 || cols == null) return;
		int n = 0;
		// Empty rows get "" so the numbers stay contiguous. For example, filled, empty, filled
		// gives 1, "", 2.
		for (int i = 0; i < dados.size(); i++)
			row(i)[ordCol] = isRowEmpty(i) ? "" : Integer.toString(++n);
		refresh();
	}

	//-------------------------------------------------------------------------------------------
	// Construção

	void init_dados(int n) {
		// Finishes the pending edit first, so an open editor never writes into a row of the Vector
		// that is about to be replaced.
		stop_edit();
		df_nlines = n;
		// Existing rows are discarded and replaced by n rows of "".
		dados = new Vector();
		for (int i = 0; i < n; i++) dados.add(new_row());
		if (handler != null) handler.fireTableDataChanged();
	}

	void init_handler(JTable_Tip j) {
		init_handler(new CHTabModel(), j);
	}

	// Liga o modelo à JTable; pode ser chamado de novo depois de cols mudar (dados mantidos)
	void init_handler(CHTabModel h, JTable_Tip j) {
		// cols pode já ser outro: a edição em curso é cancelada, não gravada
		if (j != null && j.isEditing()) j.getCellEditor().cancelCellEditing();
		handler = h;
		h.tab = this;
		h.j = j;
		// Pads every row to the current cols.length, so cell indexes stay valid after cols grew.
		for (int i = 0; i < dados.size(); i++) row(i);
		int t = 0;
		// Visible columns get consecutive view indexes and hidden ones get -1. For example,
		// visible, hidden, visible gives 0, -1, 1.
		for (int c = 0; cols != null && c < cols.length; c++) cols[c].t_col = cols[c].visible ? t++ : -1;
		if (j == null) return;
		j.tab = this;
		j.setModel(h);
		j.getTableHeader().setReorderingAllowed(false);
	}

	String[] new_row() {
		String[] r = new String[cols == null ? 0 : cols.length];
		for (int c = 0; c < r.length; c++) r[c] = "";
		return r;
	}

	// Linha i, acrescentada até cols.length se cols cresceu
	String[] row(int i) {
		// The padded copy keeps the old values, fills new cells with "", and replaces the row in
		// dados, so later calls return the same array.
		String[] r = (String[])dados.elementAt(i);
		if (cols != null && r.length < cols.length) {
			String[] n = new_row();
			System.arraycopy(r, 0, n, 0, r.length);
			dados.setElementAt(r = n, i);
		}
		return r;
	}

	void refresh() {
		if (handler != null) handler.refresh();
	}

	// Termina a edição em curso (ou cancela-a, se o valor for recusado)
	void stop_edit() {
		if (handler == null || handler.j == null || !handler.j.isEditing()) return;
		// stopCellEditing returns false when the editor refuses the text; the edit is then
		// cancelled so the table never stays in edit mode.
		if (!handler.j.getCellEditor().stopCellEditing() && handler.j.isEditing())
			handler.j.getCellEditor().cancelCellEditing();
	}

	//-------------------------------------------------------------------------------------------
	// Acesso às células

	int getColIndex(String col_tag) {
		for (int c = 0; cols != null && c < cols.length; c++)
			if (cols[c].col_tag.equals(col_tag)) return c;
		return -1;
	}

	String getColValue(String col, int r) {
		int c = getColIndex(col);
		// An unknown column or a row out of range yields "" instead of an exception.
		if (c < 0 || r < 0 || r >= dados.size()) return "";
		return row(r)[c];
	}

	// Sem on_update
	void setColValue(String col, int r, String v) {
		int c = getColIndex(col);
		// Ignored until the table is started. It never marks the data dirty and never calls
		// on_update.
		if (!started || c < 0 || r < 0 || r >= dados.size()) return;
		row(r)[c] = v == null ? "" : v;
		if (handler != null) handler.fireTableRowsUpdated(r, r);
	}

	// Como uma edição do utilizador: guarda, chama on_update e marca alterado
	void updateValue(String col, int r, String v) {
		int c = getColIndex(col);
		if (c < 0 || r < 0 || r >= dados.size()) return;
		String old = row(r)[c];
		if (v == null) v = "";
		// An unchanged value leaves the dirty flag alone and does not call on_update.
		if (v.equals(old)) return;
		row(r)[c] = v;
		CBData.setDirty();
		on_update(col, r, v, old);
		refresh();
	}

	boolean isRowEmpty(int r) {
		if (cols == null || r < 0 || r >= dados.size()) return true;
		String[] row = row(r);
		for (int c = 0; c < cols.length; c++) {
			// The numbered column and the key column are ignored, and so are read-only columns in
			// quadros, so a quadro row holding only its code and designation counts as empty.
			if (c == ordCol || c == keyCol || (keyCol >= 0 && !cols[c].editable)) continue;
			if (row[c] != null && row[c].trim().length() > 0) return false;
		}
		return true;
	}

	boolean isEmpty() {
		for (int i = 0; i < dados.size(); i++)
			if (!isRowEmpty(i)) return false;
		return true;
	}

	boolean isColEmpty(int c) {
		for (int i = 0; i < dados.size(); i++)
			if (row(i)[c].trim().length() > 0) return false;
		return true;
	}

	boolean exists(String col, String v) {
		int c = getColIndex(col);
		for (int i = 0; c >= 0 && i < dados.size(); i++)
			if (row(i)[c].equals(v)) return true;
		return false;
	}

	// Falso se dois valores não vazios da coluna são iguais
	boolean isUnique(String col) {
		int c = getColIndex(col);
		Vector vistos = new Vector();
		for (int i = 0; c >= 0 && i < dados.size(); i++) {
			String v = row(i)[c];
			// Blank values are skipped, so several empty rows never count as duplicates.
			if (v.length() == 0) continue;
			if (vistos.contains(v)) return false;
			vistos.add(v);
		}
		return true;
	}

	double getSum(String col) {
		return getSum(col, null, null);
	}

	// Soma da coluna nas linhas com keyCol == keyVal (todas se keyCol == null), arredondada
	double getSum(String col, String keyCol, String keyVal) {
		int c = getColIndex(col);
		// If keyCol is given but not found, the result is 0 rather than the sum of all rows.
		int k = keyCol == null ? -1 : getColIndex(keyCol);
		if (c < 0 || (keyCol != null && k < 0)) return 0;
		double s = 0;
		for (int i = 0; i < dados.size(); i++)
			if (k < 0 || row(i)[k].equals(keyVal)) s += _lib.to_double(row(i)[c]);
		return _lib.round(s);
	}

	// Índices das colunas prefix+"p", prefix+1..var, prefix+"c"
	int[] getVarIndex(int var, String prefix) {
		// For example, var = 3 gives [p, 1, 2, 3, c], length 5; a column that does not exist is
		// -1.
		int[] idx = new int[var + 2];
		idx[0] = getColIndex(prefix + "p");
		for (int k = 1; k <= var; k++) idx[k] = getColIndex(prefix + k);
		idx[var + 1] = getColIndex(prefix + "c");
		return idx;
	}

	// Erros da linha segundo a máscara: 'R' obrigatório, 'N' deve estar vazio, '-' livre.
	// null se a linha está vazia
	TabError[] isIncompletAll(int r, String mask) {
		// null means the row is empty. An empty array means the row is filled and has no errors.
		if (isRowEmpty(r)) return null;
		String[] row = row(r);
		Vector v = new Vector();
		// Mask position c checks cols[c]; columns past the end of the mask are not checked.
		for (int c = 0; c < mask.length() && c < cols.length; c++) {
			boolean vazio = row[c].trim().length() == 0;
			if (mask.charAt(c) == 'R' && vazio) v.add(new TabError(r, c, this));
			else if (mask.charAt(c) == 'N' && !vazio) {
				TabError e = new TabError(r, c, this);
				e.text = "Linha %L: %T - Não deve ser preenchido";
				v.add(e);
			}
		}
		return (TabError[])v.toArray(new TabError[v.size()]);
	}

	//-------------------------------------------------------------------------------------------
	// Linhas (primitivas, sem hooks)

	void add_row() {
		dados.add(new_row());
		if (handler != null) handler.fireTableRowsInserted(dados.size() - 1, dados.size() - 1);
	}

	void ins_row_at(int n) {
		// n == dados.size() appends at the end.
		if (n < 0 || n > dados.size()) return;
		dados.insertElementAt(new_row(), n);
		if (handler != null) handler.fireTableRowsInserted(n, n);
	}

	// Apaga a linha n mantendo pelo menos df_nlines linhas
	void del_row_at(int n) {
		if (n < 0 || n >= dados.size()) return;
		// The table is refilled with empty rows until it has df_nlines again.
		dados.removeElementAt(n);
		if (handler != null) handler.fireTableRowsDeleted(n, n);
		while (dados.size() < df_nlines) add_row();
	}

	void clearRow(int r) {
		if (r < 0 || r >= dados.size()) return;
		String[] row = row(r);
		for (int c = 0; c < row.length; c++) row[c] = "";
		if (handler != null) handler.fireTableRowsUpdated(r, r);
	}

	// Quadros: mantém os códigos e as designações; restantes tabelas: df_nlines linhas vazias
	public void clear() {
		stop_edit();
		if (keyCol < 0) {
			init_dados(df_nlines);
			return;
		}
		for (int i = 0; i < dados.size(); i++) {
			String[] row = row(i);
			for (int c = 0; cols != null && c < cols.length; c++) {
				CHTabColModel cm = cols[c];
				// Quadros keep the key column and the read-only columns that are neither read from
				// XML nor validated. Everything else is cleared, and autocalc then rebuilds the
				// computed values.
				if (c == keyCol || (!cm.editable && (cm.xml_enabled & 1) == 0 && cm.vld == null)) continue;
				row[c] = "";
			}
		}
		// Recomputes before renumbering, so the formula rows hold values again.
		autocalc();
		numerar();
		if (handler != null) handler.fireTableDataChanged();
	}

	//-------------------------------------------------------------------------------------------
	// Botões das linhas (JTable_Tip): trabalham sobre a linha seleccionada

	int selected() {
		if (handler == null || handler.j == null) return -1;
		int n = handler.j.getSelectedRow();
		// -1 when nothing is selected or the selection lies beyond dados.
		return n < dados.size() ? n : -1;
	}

	// Fim de cada operação: numera, redesenha, marca alterado e selecciona a linha n
	void after_row_op(int n) {
		numerar();
		refresh();
		CBData.setDirty();
		if (handler == null || handler.j == null) return;
		// A row is selected only if n exists in the view; n = -1 leaves no selection.
		if (n >= 0 && n < handler.j.getRowCount()) handler.j.setRowSelectionInterval(n, n);
		handler.j.enable_buttons();
	}

	boolean on_add_row() {
		stop_edit();
		add_row();
		after_row_op(dados.size() - 1);
		return true;
	}

	boolean on_ins_row() {
		int n = selected();
		if (n < 0) return false;
		stop_edit();
		ins_row_at(n);
		after_row_op(n);
		return true;
	}

	boolean on_del_row() {
		return on_del_row(false);
	}

	// confirmar: pergunta antes de apagar uma linha preenchida
	boolean on_del_row(boolean confirmar) {
		int n = selected();
		if (n < 0) return false;
		if (confirmar && !isRowEmpty(n)) {
			Object[] sim_nao = {"   Sim   ", "   Não   "};
			if (JOptionPane.showOptionDialog(fmeMain.frame, "Deseja apagar a linha " + (n + 1) + "?", "Apagar Linha",
					JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, sim_nao, sim_nao[1]) != JOptionPane.YES_OPTION)
				return false;
		}
		stop_edit();
		// limpar e numerar antes de apagar: as tabelas dependentes perdem a chave da linha
		// e ficam com os números novos antes de apagarem a linha correspondente (del_row_at)
		clearRow(n);
		numerar();
		del_row_at(n);
		// After deleting the last row the selection moves to the new last row; if the table is
		// left empty, it is -1 and nothing is selected.
		after_row_op(Math.min(n, dados.size() - 1));
		return true;
	}

	// Troca a linha seleccionada com a anterior
	boolean on_up_row() {
		int n = selected();
		// The first row cannot move up; n < 1 also covers "nothing selected".
		if (n < 1) return false;
		stop_edit();
		Object o = dados.elementAt(n - 1);
		dados.setElementAt(dados.elementAt(n), n - 1);
		dados.setElementAt(o, n);
		after_row_op(n - 1);
		return true;
	}

	// Cópia da linha seleccionada em n+1
	boolean on_copy_row() {
		int n = selected();
		if (n < 0) return false;
		stop_edit();
		// The clone is a separate array, so editing the copy leaves the original row unchanged.
		dados.insertElementAt(row(n).clone(), n + 1);
		if (handler != null) handler.fireTableRowsInserted(n + 1, n + 1);
		after_row_op(n + 1);
		return true;
	}

	//-------------------------------------------------------------------------------------------
	// Chaves estrangeiras: a linha velho[i] da tabela mestre passou a novo[i] ("" = apagada)
	void update_key(CBTabela dep, JComboBox cbo, CTabela ctab, int showCol, String keyCol, String extraCol,
			String[] velho, String[] novo) {
		// A dependent table that has not started gets nothing, not even a combo refill.
		if (dep == null || !dep.started) return;
		if (cbo != null) ctab.fill(cbo, showCol, 0);
		// While XML is being read, only the combo is refilled; keys read from the file are kept as
		// they are.
		if (CBData.reading_xml) return;
		int k = dep.getColIndex(keyCol);
		for (int r = 0; k >= 0 && r < dep.dados.size(); r++) {
			String v = dep.row(r)[k];
			if (v.length() == 0) continue;
			for (int i = 0; i < velho.length; i++) {
				if (!v.equals(velho[i])) continue;
				if (!v.equals(novo[i])) {
					dep.updateValue(keyCol, r, novo[i]);
					// A deleted master row (novo "") also clears extraCol, without calling
					// on_update.
					if (novo[i].length() == 0 && extraCol != null) dep.setColValue(extraCol, r, "");
				}
				// Only the first matching old key is applied to each cell.
				break;
			}
		}
	}

	//-------------------------------------------------------------------------------------------
	// Cálculos automáticos
	//  a) quadros: linha com fórmula de códigos ("+11+12-51") nas colunas numéricas sem disable_row_calc
	//  b) colunas com cols[c].autocalc (lista de colunas a somar na própria linha)
	void autocalc() {
		if (cols == null) return;
		for (int c = 0; c < cols.length; c++) {
			if (cols[c].autocalc == null) continue;
			// Splits on anything that is not a digit, giving indexes into cols. For example, "3+5"
			// gives [3, 5]; a leading separator yields "", which is skipped.
			String[] l = cols[c].autocalc.trim().split("[^0-9]+");
			for (int i = 0; i < dados.size(); i++) {
				double s = 0;
				for (int k = 0; k < l.length; k++)
					if (l[k].length() > 0) s += _lib.to_double(row(i)[Integer.parseInt(l[k])]);
				row(i)[c] = _lib.to_string(_lib.round(s));
			}
		}
		if (handler instanceof CHTabQuadro && ((CHTabQuadro)handler).row_autocalc != null) {
			String[] f = ((CHTabQuadro)handler).row_autocalc;
			// Without a key column, codes are looked up in column 0.
			int key = keyCol < 0 ? 0 : keyCol;
			// fórmulas que usam outras linhas calculadas: repete até estabilizar
			for (int passo = 0; passo <= f.length; passo++) {
				boolean mudou = false;
				for (int i = 0; i < f.length && i < dados.size(); i++) {
					if (f[i] == null || f[i].equals("--") || f[i].equals("*")) continue;
					// The lookahead keeps each sign with its code. For example, "+11+12-51" gives
					// "+11", "+12", "-51".
					String[] t = f[i].replace(" ", "").split("(?=[+-])");
					for (int c = 0; c < cols.length; c++) {
						// Only numeric columns are computed; the key column, the numbered column
						// and columns marked disable_row_calc are skipped.
						if (cols[c].disable_row_calc || c == key || c == ordCol || !(cols[c].vld instanceof CFTypeNumber)) continue;
						double s = 0;
						for (int k = 0; k < t.length; k++) {
							if (t[k].length() == 0) continue;
							double sinal = t[k].charAt(0) == '-' ? -1 : 1;
							String cod = t[k].charAt(0) == '-' || t[k].charAt(0) == '+' ? t[k].substring(1) : t[k];
							for (int r = 0; r < dados.size(); r++)
								if (row(r)[key].equals(cod)) {
									s += sinal * _lib.to_double(row(r)[c]);
									break;
								}
						}
						String v = _lib.to_string(_lib.round(s));
						if (!v.equals(row(i)[c])) {
							row(i)[c] = v;
							mudou = true;
						}
					}
				}
				if (!mudou) break;
			}
		}
		refresh();
	}

	//-------------------------------------------------------------------------------------------
	// Quantidades x valores unitários por ano (p, 1..var, c), nas linhas com fcol == f (f null: todas)
	private double[] quantVal(String fcol, String f, int var) {
		double[] s = new double[var + 2];
		int[] q = getVarIndex(var, "quant_");
		int[] v = getVarIndex(var, "val_");
		int fc = getColIndex(fcol);
		for (int i = 0; i < dados.size(); i++) {
			String[] row = row(i);
			// If the filter column is missing, the filter is ignored and every row counts.
			if (f != null && fc >= 0 && !row[fc].equals(f)) continue;
			for (int j = 0; j < var + 2; j++)
				if (q[j] >= 0 && v[j] >= 0) s[j] += _lib.to_double(row[q[j]]) * _lib.to_double(row[v[j]]);
		}
		for (int j = 0; j < s.length; j++) s[j] = _lib.round(s[j]);
		return s;
	}

	// Filtro pela coluna "fileira" (CMPC)
	double[] getQuantValInd(String f, int var) {
		return quantVal("fileira", f, var);
	}

	// Filtro pela coluna "cons" (consórcio)
	double[] getQuantValInd2(String f, int var) {
		return quantVal("cons", f, var);
	}

	// Soma dos valores por ano das linhas de um tipo de sector (V, A, T; null: todas)
	double[] getValAgr(String tipo, int var) {
		int s = getColIndex("sector");
		double[] r = new double[var + 2];
		for (int i = 0; i < dados.size(); i++)
			if (tipo == null || (s >= 0 && CTabelas.SectAgro.lookup(0, row(i)[s], 2).equals(tipo))) somar(r, i, var);
		return r;
	}

	// Soma dos valores por ano dos produtos consumidos na componente 2 (coluna "auto")
	double[] getValAuto(int var) {
		int a = getColIndex("auto");
		double[] r = new double[var + 2];
		for (int i = 0; a >= 0 && i < dados.size(); i++)
			if (row(i)[a].equals("1")) somar(r, i, var);
		return r;
	}

	private void somar(double[] r, int i, int var) {
		int[] v = getVarIndex(var, "val_");
		for (int j = 0; j < var + 2; j++)
			if (v[j] >= 0) r[j] = _lib.round(r[j] + _lib.to_double(row(i)[v[j]]));
	}

	//-------------------------------------------------------------------------------------------
	// Validações comuns

	// Quadros de quantidades e valores: designação e unidade obrigatórias,
	// quantidade e valor de cada ano preenchidos ambos ou nenhum
	void chkQuantValInd(CHValid_Grp err, boolean flag, int var) {
		int d = getColIndex("design"), u = getColIndex("unidade_d");
		int[] q = getVarIndex(var, "quant_");
		int[] v = getVarIndex(var, "val_");
		for (int i = 0; i < dados.size(); i++) {
			if (isRowEmpty(i)) continue;
			String[] row = row(i);
			if (d >= 0 && row[d].length() == 0) err.add_msg(new CHValid_Msg(new TabError(i, d, this)));
			if (u >= 0 && row[u].length() == 0) err.add_msg(new CHValid_Msg(new TabError(i, u, this)));
			for (int j = 0; j < var + 2; j++) {
				if (q[j] < 0 || v[j] < 0) continue;
				// Each year's quantity and value must be filled both or neither; both empty is no
				// error.
				boolean qv = row[q[j]].length() == 0, vv = row[v[j]].length() == 0;
				if (qv && !vv) err.add_msg(new CHValid_Msg(new TabError(i, q[j], this)));
				if (vv && !qv) err.add_msg(new CHValid_Msg(new TabError(i, v[j], this)));
			}
		}
	}

	// Quadros de valores agrícolas (vendas, subsídios, custos)
	//  certificacao: obrigatória quando o efectivo animal a tem; identificacao: local, sector, actividade
	void chkValorAgr(CHValid_Grp err, boolean certificacao, boolean identificacao, int var, CBTabela ani, boolean veg, boolean tur) {
		int n = getColIndex("n_estab"), s = getColIndex("sector"), q = getColIndex("qual");
		int sd = getColIndex("sector_d"), ad = getColIndex("activ_d");
		int[] v = getVarIndex(var, "val_");
		for (int i = 0; i < dados.size(); i++) {
			if (isRowEmpty(i)) continue;
			String[] row = row(i);
			if (identificacao) {
				if (row[n].length() == 0) err.add_msg(new CHValid_Msg(new TabError(i, n, this)));
				if (row[sd].length() == 0) err.add_msg(new CHValid_Msg(new TabError(i, sd, this)));
				if (row[ad].length() == 0) err.add_msg(new CHValid_Msg(new TabError(i, ad, this)));
				if (certificacao && row[q].length() == 0 && CTabelaF1.wantQual(row[n], row[s], ani))
					err.add_msg(new CHValid_Msg(new TabError(i, q, this)));
				if (row[n].length() > 0 && row[s].length() > 0 && !CTabelaF1.isValidRow(row[n], row[s], row[q], ani, veg, tur))
					err.add_msg(new CHValid_Msg(new TabError(i, n, this),
							"Linha %L: Não existe uma linha correspondente em Efectivos Animais"));
			}
			boolean vazio = true;
			for (int j = 0; j < var + 2; j++)
				if (v[j] >= 0 && row[v[j]].length() > 0) vazio = false;
			// A row with no value in any year gets one error, placed on the first year column.
			if (vazio && v[0] >= 0) err.add_msg(new CHValid_Msg(new TabError(i, v[0], "Valores")));
		}
	}

	// Coluna "cons" (consórcio): só preenchida no âmbito "L".
	// true = não fazer o teste da relação com o consórcio (fora do âmbito ou erros encontrados)
	boolean chkCons(CHValid_Grp err) {
		int c = getColIndex("cons");
		if (c < 0) return true;
		// Inside scope "L" it returns false, so the consortium relation test still runs.
		if (CBData.no_ambito("L")) return false;
		for (int i = 0; i < dados.size(); i++)
			if (!isRowEmpty(i) && row(i)[c].length() > 0)
				err.add_msg(new CHValid_Msg(new TabError(i, c, this),
						"Linha %L: %T - Só aplicável a operações de cooperação empresarial"));
		return true;
	}

	//-------------------------------------------------------------------------------------------
	// XML: <Reg><col>valor</col>...</Reg> por linha não vazia, colunas com (xml_enabled & 2)

	@Override
	public String xmlPrint() {
		StringBuilder s = new StringBuilder();
		for (int i = 0; cols != null && i < dados.size(); i++) {
			// Empty rows are not written. Read back in sequence, a list table returns with its
			// filled rows consecutive.
			if (isRowEmpty(i)) continue;
			String[] row = row(i);
			s.append("<Reg>\n");
			for (int c = 0; c < cols.length; c++)
				if ((cols[c].xml_enabled & 2) != 0) s.append(_lib.xml_encode(cols[c].col_tag, row[c]));
			s.append(xmlPrintInternal(i));
			s.append("</Reg>\n");
		}
		return s.toString();
	}

	@Override
	public void xmlBegin(String path) {
		// The start of the table resets the row sequence.
		if (path.endsWith("/" + tag)) next_xml_row = 0;
		else if (path.endsWith("/" + tag + "/Reg")) {
			// In list tables each <Reg> takes the next row, and rows are added until that index
			// exists.
			xml_row = keyCol >= 0 ? -1 : next_xml_row++;	// quadro: linha dada pelo código
			while (xml_row >= 0 && dados.size() <= xml_row) add_row();
		}
	}

	// Lê as colunas com (xml_enabled & 1) e chama on_update (excepto na coluna numerada)
	@Override
	public void xmlValue(String path, String leaf, String v) {
		if (!path.endsWith("/" + tag + "/Reg") || cols == null) return;
		int c = getColIndex(leaf);
		if (c < 0) return;
		// The code selects the quadro row with the same code and is not stored. With no match, the
		// values that follow are dropped, so the code has to come before the other columns.
		if (c == keyCol) {
			xml_row = -1;
			for (int i = 0; i < dados.size(); i++)
				if (row(i)[keyCol].equals(v)) xml_row = i;
			return;
		}
		if (xml_row < 0 || xml_row >= dados.size() || (cols[c].xml_enabled & 1) == 0) return;
		String old = row(xml_row)[c];
		row(xml_row)[c] = v == null ? "" : v;
		// Lets subclasses react to loaded values the same way they react to edits.
		if (c != ordCol) on_update(leaf, xml_row, row(xml_row)[c], old);
	}

	// (xml_row e next_xml_row são postos em xmlBegin)
	@Override
	public void xmlEnd(String path) {
		// One full refresh when the whole table has been read.
		if (path.endsWith("/" + tag) && handler != null) handler.fireTableDataChanged();
	}
}
