package fme;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

//===============================================================================================
// Teclas na tabela (fora da edição): Delete/Backspace apaga a célula, Insert insere linha,
// Ctrl+Delete apaga a linha, seta para baixo na última linha acrescenta uma linha
// (as operações de linha só quando a tabela tem o botão respectivo)
class TableKeyListener extends KeyAdapter {
	CBTabela tab;

	TableKeyListener(CBTabela _tab) {
		tab = _tab;
	}

	boolean botao(int b) {
		return tab.handler.j.std_idx[b] != Integer.MIN_VALUE;
	}

	public void keyPressed(KeyEvent e) {
		if (tab.handler == null || tab.handler.j == null || tab.handler.j.isEditing()) return;
		JTable_Tip j = tab.handler.j;
		int r = j.getSelectedRow(), t = j.getSelectedColumn();
		int k = e.getKeyCode();
		if (k == KeyEvent.VK_DELETE && e.isControlDown()) {
			if (botao(JTable_Tip.DEL)) tab.on_del_row();
		} else if (k == KeyEvent.VK_DELETE || k == KeyEvent.VK_BACK_SPACE) {
			int c = tab.handler.col(t);
			if (r >= 0 && c >= 0 && tab.handler.isCellEditable(r, t)) tab.updateValue(tab.cols[c].col_tag, r, "");
		} else if (k == KeyEvent.VK_INSERT) {
			if (botao(JTable_Tip.INS)) tab.on_ins_row();
		} else if (k == KeyEvent.VK_DOWN) {
			if (r == j.getRowCount() - 1 && botao(JTable_Tip.ADD)) tab.on_add_row();
			return;
		} else return;
		j.enable_buttons();
		e.consume();
	}
}
