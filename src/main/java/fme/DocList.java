package fme;

import javax.swing.JPanel;

// Lista de documentos (Doc1, Doc2, Doc3, DocJ): as mesmas linhas com caixa de ElegList
// (letra | nº de linhas | texto HTML | marcas | âmbito | nº de linhas da nota | nota HTML)
class DocList extends ElegList {
	DocList( CBRegisto cbr, CTabela tab, JPanel jp, String prefix, int box_left, int box_width, int col_width ) {
		super(cbr, tab, jp, 0, prefix, box_left, box_width, col_width, col_width);
	}
}
