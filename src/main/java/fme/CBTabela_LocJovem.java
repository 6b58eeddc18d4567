/*
 * Backs the location grid on the ExpJovem page, where each row is one numbered local. A row holds
 * concelho and freguesia both as a code and as a display name, plus a description, a GEO path with
 * its flag, and an area in hectares. The constructor binds this model to the page's PromLocal
 * table and sets up the editors. Every edit passes through on_update, which keeps each code
 * matched to its name and then calls numerar. numerar renumbers the rows and hands the old and new
 * numbers to each dependent table keyed by n_estab.
 */
package fme;

class CBTabela_LocJovem  extends CBTabela {
    
    @Override
    public String getPagina() {return pag; }
    
    Frame_ExpJovem PAG = null;
    String pag = "ExpJovem";
    
    /**
     * Returns early when the ExpJovem page is not registered, leaving started unset and cols
     * unbuilt, so nothing else in the class should run in that case.
     */
    CBTabela_LocJovem() { 
        tag = "Estabs";
       
        PAG = (Frame_ExpJovem) fmeFrame.Paginas.getPage(pag);
        
        if (PAG == null) return;
        
	 started = true;

        cols = new CHTabColModel[9];
        // Column 0 is also ordCol, the column that numerar rewrites. Users never type these
        // numbers.
        cols[ordCol=0] = new CHTabColModel("n_estab","Nº do<br>Local", true, false, true, null);
        // Holds the concelho code behind concelho_d. It has no header text, and on_update fills
        // it.
        cols[1] = new CHTabColModel("concelho",null, true, false, false, null);
        cols[2] = new CHTabColModel("concelho_d","Concelho", true, true, true, null);
        cols[3] = new CHTabColModel("freguesia",null, true, false, false, null);
        cols[4] = new CHTabColModel("freguesia_d","Freguesia", 2, true, true, null);
        cols[5] = new CHTabColModel("descricao","Designação", true, true, true, null);
        cols[6] = new CHTabColModel("geo","GEO", true, false, true, null);
        cols[7] = new CHTabColModel("geo_dir","Cartografia [GEO]", true, true, false, null);
        cols[8] = new CHTabColModel("area","Área<br>(ha)", true, true, true, CFLib.VLD_VALOR);
        
        init_dados(10);
        init_handler(PAG.getJTable_PromLocal());
        PAG.getJTable_PromLocal().tab = this;
        PAG.getJTable_PromLocal().setName("LocJovem");
        PAG.getJTable_PromLocal().addKeyListener(new TableKeyListener(this));
        
        handler.width = PAG.getJScrollPane_PromLocal().getWidth() - 21;
                               
        handler.set_col_text(0,.07, "C");
        handler.set_col_comboS(2,.234,null, CTabelas.CConcelhos,1,150);
        handler.set_col_comboF(4,.234,null, CTabelas.Freguesias,1,150);
        handler.set_col_text(5,.27,null);
        handler.set_col_check(6,.07);  // GEO
        handler.set_col_text(8,.125, "R");
 
   }

     void _filter_populate_freguesias(SteppedComboBox cboFiltered,int row) {
         
        // Reads the row's stored codes, not the display names, because the freguesia list is
        // filtered by concelho code.
        String freguesia=getColValue("freguesia",row);
        String concelho=getColValue("concelho",row);
        
        // A row with no concelho gets an emptied shared FreguesiasF1 list. Otherwise the list is
        // filtered on its field 2 by the concelho code.
        if (concelho.length() == 0)
            CTabelas.FreguesiasF1.clear_combo();
        else
             CTabelas.FreguesiasF1.set_filter(2, concelho);
             
        // Fills the combo from the filtered FreguesiasF1 and passes along the row's current
        // freguesia code.
        CTabelas.FreguesiasF1._populateComboBox(cboFiltered, freguesia);           
    }
    
    void on_set_geo() {
        CBData.on_set_geo(this);
        // The page is told after every structural or GEO change to the table, so it can refresh
        // its PromLocal controls.
        PAG.enable_PromLocal();
    }
    
     @Override
    public void clear() {
         // clear_geo receives this table before super.clear runs, so it still sees the rows and
         // their GEO paths.
         CBData.clear_geo(this);
         super.clear();
	 PAG.enable_PromLocal();
    }
    @Override
    boolean on_del_row() {

        // The GEO path is read before the superclass deletes the row. After deletion, index n may
        // point at another row or past the end. A -1 or out-of-range index yields an empty path.
        int n = handler.j.getSelectedRow(); // deleted row
        int m = handler.j.getRowCount();
        String geo_dir = (n < m && n != -1)? 
                getColValue("geo_dir",n) : "";
       
        if (! super.on_del_row())
            return false;
	 
        // Runs only when the superclass accepted the deletion, so a refused delete leaves the GEO
        // data in place.
        CBData.delete_geo( geo_dir );
        PAG.enable_PromLocal();
              
        return true;
    }
    
     @Override
    boolean on_ins_row() {
        
        if (! super.on_ins_row())
            return false;
        PAG.enable_PromLocal();   
         return true;
     }
     
     @Override
    void numerar() {
        // velho keeps the numbers as they were and novo gets the new ones, index for index, so
        // update_key can map each old n_estab to its new value.
        String[] velho = new String[dados.size()];
        String[] novo  = new String[dados.size()];
        int n=0;
        for (int i=0; i< dados.size(); i++) {
            velho[i] = ((String[]) dados.elementAt(i))[ordCol];
            // Empty rows get a blank number and do not advance the counter. For rows filled,
            // empty, filled, the numbers become "1", "", "2".
            novo[i] =  isRowEmpty(i)?
                "" : Integer.toString(++n);
            ((String[]) dados.elementAt(i))[ordCol] = novo[i];
        }
        // local
        CTabelas.EstJovem.refresh();
	// Each call passes the dependent table, its cboEstabs combo, the EstJovem list just refreshed
	// and both number arrays. A table left out here would keep old local numbers.
	update_key(CBData.PredJovem,CBData.PredJovem.cboEstabs,CTabelas.EstJovem,0,"n_estab",null,velho,novo);
        update_key(CBData.ConstrMF,CBData.ConstrMF.cboEstabs,CTabelas.EstJovem,0,"n_estab",null,velho,novo);
        update_key(CBData.CultPerm,CBData.CultPerm.cboEstabs,CTabelas.EstJovem,0,"n_estab",null,velho,novo);
        update_key(CBData.EfectRep,CBData.EfectRep.cboEstabs,CTabelas.EstJovem,0,"n_estab",null,velho,novo);
        update_key(CBData.AniJovem,CBData.AniJovem.cboEstabs,CTabelas.EstJovem,0,"n_estab",null,velho,novo);
        update_key(CBData.AniJComp,CBData.AniJComp.cboEstabs,CTabelas.EstJovem,0,"n_estab",null,velho,novo);
        update_key(CBData.QIJovem,CBData.QIJovem.cboEstabs,CTabelas.EstJovem,0,"n_estab",null,velho,novo);
        update_key(CBData.ProdJAgr,CBData.ProdJAgr.cboEstabs,CTabelas.EstJovem,0,"n_estab",null,velho,novo);
        update_key(CBData.ProdJTur,CBData.ProdJTur.cboEstabs,CTabelas.EstJovem,0,"n_estab",null,velho,novo);
        update_key(CBData.VendasJAgr,CBData.VendasJAgr.cboEstabs,CTabelas.EstJovem,0,"n_estab",null,velho,novo);
        update_key(CBData.SubsidJAgr,CBData.SubsidJAgr.cboEstabs,CTabelas.EstJovem,0,"n_estab",null,velho,novo);
        update_key(CBData.CustosJAgr,CBData.CustosJAgr.cboEstabs,CTabelas.EstJovem,0,"n_estab",null,velho,novo);
        update_key(CBData.VendasJTur,CBData.VendasJTur.cboEstabs,CTabelas.EstJovem,0,"n_estab",null,velho,novo);
        update_key(CBData.CustosJTur,CBData.CustosJTur.cboEstabs,CTabelas.EstJovem,0,"n_estab",null,velho,novo);
        
        handler.j.repaint();
    }
       
     @Override
    void on_update(String colname, int nRow, String v, String x) {
        if (colname.equals("concelho_d")) {
                // Looks up the chosen name in column 1 of Concelhos and takes the code from column
                // 0.
                String concelho= CTabelas.Concelhos.lookup(1,v,0); // n = design
                if (! concelho.equals( getColValue("concelho",nRow)  )) {
                    setColValue("concelho",nRow,concelho);
                    // Blanks the freguesia name when the concelho code really changed, so a parish
                    // from the old concelho does not stay on the row.
                    updateValue("freguesia_d",nRow,"");  // freg_d ..
                }
        }
        // A code written into freguesia is turned into its name through the full Freguesias table,
        // column 0 to column 1.
        if (colname.equals("freguesia"))
            setColValue("freguesia_d",nRow,CTabelas.Freguesias.lookup(0,v,1));

        // A name chosen in the filtered combo is turned back into its code through FreguesiasF1.
        if (colname.equals("freguesia_d")) 
            setColValue("freguesia",nRow,CTabelas.FreguesiasF1.lookup(1,v,0));
            
        // The GEO flag follows the path: "1" when a path is set, blank when it is cleared.
        if (colname.equals("geo_dir"))
            setColValue( "geo",nRow, (v.length() == 0 ? "" : "1") );
           
        // Renumbers after every edit, because an edit can turn an empty row into a filled one or
        // the reverse.
        numerar();
    }
    
   /**
    * Scans rows in order and takes the first whose n_estab matches. For a local "2" with area
    * "3.5", it returns 3.5.
    */
   double getArea(String n_estab) { // area of the given local, 0 if not found or empty
           int n=getColIndex("n_estab"),a=getColIndex("area");
           
            for (int i=0; i< dados.size(); i++) {
                String[] row = (String[]) dados.elementAt(i);
                if (row[n].equals(n_estab)) 
                    return (row[a].length() > 0? Double.parseDouble(row[a]):0);
            }
            return 0;
    }

    /**
     * Builds a new error group when none is passed, so callers can either collect into their own
     * group or get a fresh one.
     */
    CHValid_Grp validar(CHValid_Grp err_list,String err_text) {
        if (err_list == null)
            err_list = new CHValid_Grp(this,err_text);

        if (! isEmpty()) {
            int n = getColIndex("n_estab"), a = getColIndex("area"), g=getColIndex("geo");
            TabError e[];

            for (int i=0; i< dados.size(); i++) {
                // Empty rows are skipped, so trailing blank rows produce no messages.
                if (isRowEmpty(i))
                    continue;

                String[] row = (String[]) dados.elementAt(i);

                // The mask has one character for each of the nine columns, with R at 2, 4, 5 and
                // 8: concelho_d, freguesia_d, descricao and area.
                e = isIncompletAll(i,"--R-RR--R");
                for (int ii=0; e != null && ii < e.length;ii++)
                    err_list.add_msg(new CHValid_Msg(e[ii]));
                // The area check runs only when GEO is blank and both number and area are filled.
                if (row[g].length() == 0 &&  row[n].length()>0 && row[a].length()>0) {
                    // Compares exactly with the total PredJovem reports for the same local. For
                    // example, area 5 against 4.8 adds the message on the GEO cell.
                    if (Double.parseDouble(row[a]) != CBData.PredJovem.getArea(row[n]))
                        err_list.add_msg(new CHValid_Msg(new TabError(i,g,this),
                                "Linha %L incompleta: Cartografia [GEO] - Preenchimento necessário se a área dos parcelários no quadro Prédios Rústicos é diferente da área na Localização"));
                }
            }
            return err_list;
        }
        // A table with no filled row yields a single "Lista vazia" message instead of per-row
        // checks.
        err_list.add_msg(new CHValid_Msg("local","Lista vazia"));
        return err_list;
    }
       
}
