/*
 * Edits a table of establishments where each row holds a sequence number, a designation, a CAE
 * code, and municipality, parish and district codes paired with their descriptions. The
 * constructor binds the table to the grid on the ProjInd page. Each cell edit goes through
 * on_update, which keeps codes and descriptions in step and then calls numerar. numerar renumbers
 * the rows and passes the old and new numbers to update_key for the establishment combo in QInv.
 * validar collects per-row errors, or one message if the list is empty.
 */
package fme;

class CBTabela_LocalInd extends CBTabela {
    
    @Override
    public String getPagina() {return pag; }
    
    Frame_ProjInd PAG = null;
    String pag = "ProjInd";
    
    CBTabela_LocalInd() { 
        tag = "Estabs";
        
        PAG = (Frame_ProjInd) fmeFrame.Paginas.getPage(pag);
        
        // Without the page, started stays unset and no columns or handler are built.
        if (PAG == null) return;
        
	 started = true;

        // Columns 3, 5 and 7 hold codes with no header, while columns 4, 6 and 8 hold the matching
        // descriptions that the grid shows.
        cols = new CHTabColModel[9];
        cols[ordCol=0] = new CHTabColModel("n_estab","Nº", true, false, true, null);
        cols[1] = new CHTabColModel("descricao","Designação", true, true, true, null);
        cols[2] = new CHTabColModel("cae","Cae", true, true, true, null);
        cols[3] = new CHTabColModel("concelho",null, true, false, false, null);
        cols[4] = new CHTabColModel("concelho_d","Concelho", true, true, true, null);
        cols[5]= new CHTabColModel("freguesia",null, true, false, false, null);
        cols[6]= new CHTabColModel("freguesia_d","Freguesia", 2, true, true, null);
        cols[7] = new CHTabColModel("distrito",null, true, false, false, null);
        cols[8] = new CHTabColModel("distrito_d","Distrito", true, false, true, null);
              
        
        init_dados(4);
        init_handler(PAG.getJTable_PromLocal());
        PAG.getJTable_PromLocal().tab = this;
        PAG.getJTable_PromLocal().setName("LocalInd");
        PAG.getJTable_PromLocal().addKeyListener(new TableKeyListener(this));
        
        // The widths below are fractions of this width; for example, the designation column gets
        // 0.275 of the scroll pane width minus 21.
        handler.width = PAG.getJScrollPane_PromLocal().getWidth() - 21;
                               
        handler.set_col_text(0,.05, "C");
        handler.set_col_text(1,.275,null);
        handler.set_col_comboD(2,.08,null, CTabelas.Cae,0,450);
        handler.set_col_comboS(4,.2,null, CTabelas.CConcelhos,1,150);
        handler.set_col_comboF(6,.2,null, CTabelas.Freguesias,1,150);
        handler.set_col_text(8,.2,null);
     }

     void _filter_populate_freguesias(SteppedComboBox cboFiltered,int row) {
         
        String freguesia=getColValue("freguesia",row);
        String concelho=getColValue("concelho",row);
        
        // With no municipality the parish list is emptied; otherwise it is filtered on column 2 by
        // the row's municipality code, and the current parish is passed for selection.
        if (concelho.length() == 0)
            CTabelas.FreguesiasF1.clear_combo();
        else
             CTabelas.FreguesiasF1.set_filter(2, concelho);
             
        CTabelas.FreguesiasF1._populateComboBox(cboFiltered, freguesia);           
    }
     
     @Override
    void numerar() {
        String[] velho = new String[dados.size()];
        String[] novo  = new String[dados.size()];
        int n=0;
        for (int i=0; i< dados.size(); i++) {
            velho[i] = ((String[]) dados.elementAt(i))[ordCol];
            // Non-empty rows are numbered from 1 in order and empty rows get "", so rows A, empty,
            // B become "1", "", "2"; velho and novo stay index-aligned for update_key.
            novo[i] =  isRowEmpty(i)?
                "" : Integer.toString(++n);
            ((String[]) dados.elementAt(i))[ordCol] = novo[i];
        }
        // local
        CTabelas.EstabInd.refresh();
        update_key(CBData.QInv,CBData.QInv.cboEstabs,CTabelas.EstabInd,0,"n_estab","concelho",velho,novo);
        handler.j.repaint();
    }
       
    @Override
    void on_update(String colname, int nRow, String v, String x) {
        String concelho="",distrito="",distrito_d="";
         if (colname.equals("concelho_d")) {
               concelho= CTabelas.Concelhos.lookup(1,v,0); // n = design
                // Only a changed municipality code clears the parish and recomputes the district,
                // so picking the same municipality again keeps the row as it is; an empty code
                // leaves both district fields "".
                if (! concelho.equals( getColValue("concelho",nRow)  )) {
                    setColValue("concelho",nRow,concelho);
                    setColValue("freguesia_d",nRow,"");  // freg_d ..
                    setColValue("freguesia",nRow,"");
                    if (concelho.length()> 0) {
                        // district code is the first two digits of the municipality code
                        distrito=concelho.substring(0,2);
                        distrito_d=CTabelas.Distritos.getDesign(distrito);
                    }
                    setColValue("distrito_d",nRow,distrito_d);
                    setColValue("distrito",nRow,distrito);
                }
        }
        // Parish code and name are synced whichever one was edited, using Freguesias from code to
        // name and the filtered FreguesiasF1 from name to code.
        if (colname.equals("freguesia"))
            setColValue("freguesia_d",nRow,CTabelas.Freguesias.lookup(0,v,1));
        if (colname.equals("freguesia_d")) 
            setColValue("freguesia",nRow,CTabelas.FreguesiasF1.lookup(1,v,0));
	
        // Every edit renumbers, because filling a previously empty row changes which rows get
        // numbers.
        numerar();
    }
    
    CHValid_Grp validar(CHValid_Grp err_list,String err_text) {
        if (err_list == null)
            err_list = new CHValid_Grp(this,err_text);

        if (! isEmpty()) {
            
            // The mask's nine characters line up with the nine columns, with R at descricao, cae,
            // concelho_d, freguesia_d and distrito_d.
            String mask = "-RR-R-R-R";
            TabError e[];
            for (int i=0; i< dados.size(); i++) {
                 e = isIncompletAll(i,mask);
                for (int ii=0; e != null && ii < e.length;ii++)
                    err_list.add_msg(new CHValid_Msg(e[ii]));
            }
            
            return err_list;
        }
        err_list.add_msg(new CHValid_Msg("local","Lista vazia"));
        return err_list;
    }
       
}
