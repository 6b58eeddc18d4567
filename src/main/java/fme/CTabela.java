package fme;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

import javax.swing.JComboBox;
import java.awt.event.ActionListener;

//===============================================================================================
// Tabela de referência (códigos e designações), lida de tabelas/<nome>.txt
@SuppressWarnings({ "rawtypes", "unchecked" })
class CTabela {
	String name = "";
	String[] titles = null;
	Vector data_table = new Vector();	// linhas String[]
	int cCol = 0;						// coluna do código
	int dCol = 1;						// coluna da designação

	CTabela() {
	}

	// Carrega a tabela: uma linha por registo, campos separados por '|', '#' = comentário
	CTabela(String _name) {
		name = _name;
		InputStream is = CTabela.class.getResourceAsStream("tabelas/" + name + ".txt");
		if (is == null) return;
		try (BufferedReader br = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8))) {
			String s;
			while ((s = br.readLine()) != null) {
				if (s.startsWith("\uFEFF")) s = s.substring(1);
				if (s.trim().length() == 0 || s.startsWith("#")) continue;
				data_table.add(s.split("\\|", -1));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void refresh() {
	}

	String lookup(int kcol, String key, int rcol) {
		for (int i = 0; i < data_table.size(); i++) {
			String[] row = (String[])data_table.elementAt(i);
			if (kcol < row.length && row[kcol].equals(key))
				return rcol < row.length ? row[rcol] : "";
		}
		return "";
	}

	String getDesign(String code) {
		return lookup(cCol, code, dCol);
	}

	// Índices de combo: 0 = linha em branco, i+1 = linha i da tabela
	int getIndexFromCode(String code) {
		if (code == null || code.length() == 0) return -1;
		for (int i = 0; i < data_table.size(); i++) {
			if (((String[])data_table.elementAt(i))[cCol].equals(code)) return i + 1;
		}
		return -1;
	}

	String getCodeFromIndex(int idx) {
		if (idx < 1 || idx > data_table.size()) return "";
		return ((String[])data_table.elementAt(idx - 1))[cCol];
	}

	String getDesignFromIndex(int idx) {
		if (idx < 1 || idx > data_table.size()) return "";
		return item((String[])data_table.elementAt(idx - 1), dCol);
	}

	// Coluna col da linha (a primeira, se a linha não a tem)
	private static String item(String[] row, int col) {
		return col < row.length ? row[col] : row[0];
	}

	// Preenche o combo e selecciona a linha em branco, avisando os listeners no fim
	void _populateComboBox(JComboBox cb) {
		fill(cb, dCol, 0);
		cb.setSelectedIndex(0);
	}

	// Preenche o combo e selecciona o código, sem avisar os listeners (editores das tabelas)
	void _populateComboBox(JComboBox cb, String code) {
		fill(cb, dCol, Math.max(0, getIndexFromCode(code)));
	}

	// Combo com "" + coluna col de cada linha, seleccionada a linha sel, sem disparar os ActionListeners
	void fill(JComboBox cb, int col, int sel) {
		ActionListener[] al = cb.getActionListeners();
		for (int i = 0; i < al.length; i++) cb.removeActionListener(al[i]);
		cb.removeAllItems();
		cb.addItem("");
		for (int i = 0; i < data_table.size(); i++)
			cb.addItem(item((String[])data_table.elementAt(i), col));
		if (sel < cb.getItemCount()) cb.setSelectedIndex(sel);
		for (int i = 0; i < al.length; i++) cb.addActionListener(al[i]);
	}
}
