/*
 * Models the seven-column "Analise" table and wires it to the page's JTable, with a combo for the
 * domain and multi-line text cells for the rest. The constructor gives up if the page is missing.
 * Otherwise it builds the columns, then the data, then the handler, and then sets the column
 * editors. on_update keeps column 0 in step with the chosen domain description. validar rejects an
 * empty table and, for each non-empty row, adds the mask errors and requires at least one of four
 * diagnosis columns.
 */
package fme;

import javax.swing.JComboBox;

class CBTabela_Analise extends CBTabela {
    
    JComboBox cboEstabs = null;
    
    public String getPagina() {
        return pag;
    }
    
    Frame_Analise PAG = null;
    String pag = "Analise";
    
    CBTabela_Analise() {
        super();
        tag = "Analise";
        
        PAG = (Frame_Analise) fmeFrame.Paginas.getPage(pag);
        if (PAG==null) return;
        started=true;
        
        
        
        // Column 0 ("dominio") has no header and is not typed by the user. on_update fills it from
        // the description chosen in column 1.
        cols = new CHTabColModel[7];
        cols[0] = new CHTabColModel("dominio", null, true, false, false, null);
        cols[1] = new CHTabColModel("dominio_d", "Domínios", true, true, true, null);
        cols[2] = new CHTabColModel("p_fortes", "Pontos Fortes", true, true, true, null);
        cols[3] = new CHTabColModel("p_fracos", "Pontos Fracos", true, true, true, null);
        cols[4] = new CHTabColModel("necessar", "Necessidades", true, true, true, null);
        cols[5] = new CHTabColModel("oportun", "Oportunidades", true, true, true, null);
        cols[6] = new CHTabColModel("obectiv", "Objectivos Estratégicos", true, true, true, null);
        
        init_dados(4);
        init_handler(PAG.getJTable_Analise());
        // Gives the table a back-reference to this model and names it with the tag.
        PAG.getJTable_Analise().tab = this;
        PAG.getJTable_Analise().setName(tag);
        PAG.getJTable_Analise().addKeyListener(new TableKeyListener(this));
        
        
        handler.width = PAG.getJScrollPane_Analise().getWidth() - 21;
        // A single multi-line helper instance is shared by all five text-area columns.
        JTableMultiLineSupport mls = new JTableMultiLineSupport();
        handler.set_col_comboS(1,   0.22,  null,                          CTabelas.Analise,  1, 180);
        handler.set_col_text_area(2,   0.39,  mls);
        handler.set_col_text_area(3,   0.39,  mls);
        handler.set_col_text_area(4,   0.39,  mls);
        handler.set_col_text_area(5,   0.39,  mls);
        handler.set_col_text_area(6,   0.39,  mls);
    }
    
    void on_update(String colname, int nRow, String v, String x) {
        // A change to the description is mapped back through CTabelas.Analise to its domain code,
        // which is stored in the same row.
        if (colname.equals("dominio_d")) {
            String dominio = CTabelas.Analise.lookup(1, v ,0);
            setColValue("dominio", nRow, dominio);
        }
    }
    
    
    CHValid_Grp validar(CHValid_Grp err_list, String err_text) {
        if (err_list==null) err_list = new CHValid_Grp(this, err_text);
        
        // An empty table yields a single "quadro" message, and no row checks are run.
        if (isEmpty()) {
            err_list.add_msg(new CHValid_Msg("quadro", "Lista vazia"));
            return err_list;
        }
        
        int d1 = getColIndex("p_fortes");
        int d2 = getColIndex("p_fracos");
        int d3 = getColIndex("necessar");
        int d4 = getColIndex("oportun");
        // The mask has one character per column. The 'R' marks at positions 1 and 6 line up with
        // dominio_d and obectiv.
        String mask = "-R----R";
        
        for(int i=0; i<dados.size(); i++){
            // Blank rows are skipped, so they raise neither mask errors nor the diagnosis error.
            if(isRowEmpty(i)) continue;
            
            TabError[] e = isIncompletAll(i, mask);
            // isIncompletAll may return null when it has nothing to report, and the loop guard
            // covers that case.
            for(int ii=0; e!=null && ii<e.length; ii++){
                err_list.add_msg(new CHValid_Msg(e[ii]));
            }
            
            String[] row = (String[]) dados.elementAt(i);
            // The four diagnosis cells are joined and trimmed. If only "necessar" holds "x", the
            // result is "x" and the row passes. If all four are blank or only whitespace, one
            // error is added, anchored at the p_fortes column.
            if((row[d1]+row[d2]+row[d3]+row[d4]).trim().length()==0)
                err_list.add_msg(new CHValid_Msg(new TabError(i, d1, this), "Linha %L incompleta: Especifique um dos items Diagnóstico"));
        }
        
        return err_list;
        
    }
    
}
