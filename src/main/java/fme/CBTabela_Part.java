/*
 * Keeps a four-row list of participations for the Empresa page: country, tax number, name, share,
 * turnover, assets and work units. Picking a country description fills its code and the reverse,
 * and every edit renumbers the rows. validar reports missing required cells row by row.
 */
package fme;

class CBTabela_Part extends CBTabela
{ public String getPagina() { return pag; }

  Frame_Empresa PAG=null;

  String pag="Empresa";

  CBTabela_Part()
  { tag="Part";
    PAG=(Frame_Empresa)fmeFrame.Paginas.getPage(pag);
    if(PAG==null) return;
    started=true;

    cols=new CHTabColModel[9];
    // Column 0 holds the row number that numerar maintains, through ordCol.
    cols[0]=new CHTabColModel("n_ordem",null,true,false,false,null);
    ordCol=0;
    cols[1]=new CHTabColModel("pais",null,true,true,false,null);
    cols[2]=new CHTabColModel("pais_d","País",true,true,true,null);
    cols[3]=new CHTabColModel("nif_part","NIF",true,true,true,CFLib.VLD_NIF);
    cols[4]=new CHTabColModel("design","Designação",true,true,true,null);
    cols[5]=new CHTabColModel("perc","% Particip.",true,true,true,CFLib.VLD_PERC);
    cols[6]=new CHTabColModel("vol_neg","Vol. Neg.",true,true,true,CFLib.VLD_VALOR);
    cols[7]=new CHTabColModel("activo","Activo",true,true,true,CFLib.VLD_VALOR);
    cols[8]=new CHTabColModel("num_pt","Nº<br>UTAs",true,true,true,CFLib.VLD_NUM);
    init_dados(4);

    init_handler(PAG.getJTable_Part());
    PAG.getJTable_Part().tab=this;
    PAG.getJTable_Part().addKeyListener(new TableKeyListener(this));

    handler.width=PAG.getJScrollPane_Part().getWidth()-2;
    // The country combo shows column 1 of Pais. on_update maps it back to the code in column 0.
    handler.set_col_comboS(2,0.150,"L",CTabelas.Pais,1,170);
    handler.set_col_text(3,0.130,"L");
    handler.set_col_text(4,0.420,"L");
    handler.set_col_text(5,0.135,"R");
    handler.set_col_text(6,0.135,"R");
    handler.set_col_text(7,0.135,"R");
    handler.set_col_text(8,0.065,"R");
  }

  boolean on_del_row()
  { if(!super.on_del_row()) return false;
    analisar();
    return true;
  }

  void analisar()
  {
  }

  void on_update(String colname,int row,String v,String x)
  { // descoberto
    if(colname.equals("pais_d"))
    { String pais=CTabelas.Pais.lookup(1,v,0);
      setColValue("pais",row,pais);
    }

    // cod descoberto
    if(colname.equals("pais"))
    { String pais_d=CTabelas.Pais.lookup(0,v,1);
      setColValue("pais_d",row,pais_d);
    }

    numerar();
    // analisar has an empty body, so after renumbering this call and the one after a deletion
    // change nothing.
    analisar();
  }

  // --------------------------------------------------------------------
  // verifica os dados para efeitos de validação
  // retorna a lista de erros encontrados
  // --------------------------------------------------------------------
  CHValid_Grp validar(CHValid_Grp err_list,String err_text)
  { if(err_list==null) err_list=new CHValid_Grp(this,err_text);

    // The nine-character mask marks every column from pais onward as required, leaving out only
    // n_ordem. Unlike the other tables, there is no isEmpty check, so an empty list adds no
    // warning at all.
    String mask="--RRRRRRR";
    TabError[] e;
    for(int i=0;i<dados.size();i++)
    {
      // verifica se está completo
      e=isIncompletAll(i,mask);
      for(int ii=0; e!=null && ii<e.length; ii++)
      { err_list.add_msg(new CHValid_Msg(e[ii]));
      }
    }
    return err_list;
  }
}
