/*
 * Builds and drives the "Permanente" table on the "Recursos" page: the constructor looks up that
 * page, defines eleven columns and a six-row grouped header, and loads one row per entry of the
 * shared Recursos data table. Each row gets its area code and description, plus edit and
 * auto-calculation rules taken from that entry. When a level column changes, the "efectivos a
 * criar" count of every row is recomputed as the sum of its five levels, and then autocalc() runs.
 */
package fme;

class CBTabela_Permanente extends CBTabela {
   public String getPagina() { return pag; }
   Frame_Recursos PAG=null;
   String pag="Recursos";
   CBTabela_Permanente () {
     tag="Permanente";
     PAG = (Frame_Recursos)fmeFrame.Paginas.getPage(pag);
     // If the page is missing, the constructor stops here, so started stays false and no columns,
     // header or rows are set up.
     if (PAG==null) return; started=true;
     cols = new CHTabColModel[] {
            new CHTabColModel("area",null,true,false,false,null),
            new CHTabColModel("area_d","Área Funcional",false,false,true,null),
            new CHTabColModel("efectiv_e","Efectivos existentes",true,true,true,CFLib.VLD_NUM),
            new CHTabColModel("n_horas_e","Nº horas existentes",true,true,true,CFLib.VLD_NUM),
            new CHTabColModel("efectiv_c","Efectivos a criar",true,false,true,CFLib.VLD_NUM),
            new CHTabColModel("n_horas_c","Nº horas a criar",true,true,true,CFLib.VLD_NUM),
            new CHTabColModel("nivel_1","Nivel 1",true,true,true,CFLib.VLD_NUM),
            new CHTabColModel("nivel_2","Nivel 2",true,true,true,CFLib.VLD_NUM),
            new CHTabColModel("nivel_3","Nivel 3",true,true,true,CFLib.VLD_NUM),
            new CHTabColModel("nivel_4","Nivel 4",true,true,true,CFLib.VLD_NUM),
            new CHTabColModel("nivel_5","Nivel 5",true,true,true,CFLib.VLD_NUM)
     };
     keyCol=0;
           
      ui = new GroupableTableHeaderUI();
      // Header arguments read as (column, row, column span, row span, text) on a six-row grid. For
      // example, "Emprego a criar" starts at column 3 and spans 7 columns (3–9), while each level
      // label sits at row 4 with height 2, ending at row 6.
      ui.setH(6,PAG.getJTable_Permanente());

      ui.add_col(0,0,1,6,"EMPREGO PERMANENTE<br><br>Área Funcional");
          ui.add_col(1,0,2,2,"Existente");
            ui.add_col(1,2,1,4,"Número<br>de<br>efectivos");
            ui.add_col(2,2,1,4,"Horas<br>de<br>trabalho");
          ui.add_col(3,0,7,2,"Emprego a criar pela operação");
            ui.add_col(3,2,1,4,"Número<br>de<br>efectivos");
            ui.add_col(4,2,1,4,"Horas<br>de<br>trabalho");
            ui.add_col(5,2,5,2,"Repartição de efectivos por níveis de formação");
                ui.add_col(5,4,1,2,"1º");
                ui.add_col(6,4,1,2,"2º");
                ui.add_col(7,4,1,2,"3º");
                ui.add_col(8,4,1,2,"4º");
                ui.add_col(9,4,1,2,"5º");

     PAG.getJTable_Permanente().getTableHeader().setUI(ui);

     // The row count comes from the Recursos data table, and df_nlines then sizes the page table
     // and the copy loop below.
     init_dados(CTabelas.Recursos.data_table.size());
     PAG.setPermanenteSize(df_nlines);

     init_handler(new CHTabQuadro(),PAG.getJTable_Permanente());
       PAG.getJTable_Permanente().tab=this;
       PAG.getJTable_Permanente().addKeyListener(new TableKeyListener(this));

     handler.width=PAG.getJScrollPane_Permanente().getWidth()-21;
     ((CHTabQuadro)handler).start_rows();
     // Width fractions add up to 0.296 + 9×0.079 = 1.007 of handler.width.
     handler.set_col_text(1, 0.296,null);
     handler.set_col_text(2, 0.079,"R");
     handler.set_col_text(3, 0.079,"R");
     handler.set_col_text(4, 0.079,"R");
     handler.set_col_text(5, 0.079,"R");
     handler.set_col_text(6, 0.079,"R");
     handler.set_col_text(7, 0.079,"R");
     handler.set_col_text(8, 0.079,"R");
     handler.set_col_text(9, 0.079,"R");
     handler.set_col_text(10, 0.079,"R");

       int i;

     for (i=0; i<df_nlines; i++) {
       String [] row = (String [])CTabelas.Recursos.data_table.elementAt(i);
       ((String [])dados.elementAt(i))[0]= row[0];
       ((String [])dados.elementAt(i))[1]= row[1];
     // Only rows flagged "S" stay editable; a row whose autocalc field is "*" gets no formula.
     if (!row[2].equals("S")) ((CHTabQuadro)handler).row_editable[i]=false;
     if (!row[3].equals("*")) ((CHTabQuadro)handler).row_autocalc[i]=row[3];
    }

   }
   /**
    * Every row is recomputed, not only nRow. For example, levels 2,3,0,0,1 give efectiv_c = 6.
    */
   void on_update (String colname, int nRow, String v,String x) {
     for (int i=0; i<dados.size(); i++) {
      if (colname.startsWith("nivel")) {
       double d=0;
       for (int j=1; j<=5; j++) d+=_lib.to_double(getColValue("nivel_"+j,i));
       setColValue("efectiv_c",i,_lib.to_string(d));
      }
     }
     autocalc();
   }
   /**
    * Performs no checks; it only creates the list with err_text when none was passed in.
    */
   CHValid_Grp validar (CHValid_Grp err_list, String err_text) {
     if (err_list==null) err_list=new CHValid_Grp(this,err_text);


     return err_list;
   }
}
