package fme;

//===============================================================================================
// Erro numa célula de uma tabela (linha e coluna de cols)
class TabError {
	int row;
	int col;
	CBTabela tab = null;
	String title = null;						// substitui o título da coluna em %T
	String text = "Linha %L incompleta: %T";	// texto por omissão da mensagem

	TabError(int _row, int _col, CBTabela _tab) {
		row = _row;
		col = _col;
		tab = _tab;
	}

	TabError(int _row, int _col, String _title) {
		row = _row;
		col = _col;
		title = _title;
	}
}
