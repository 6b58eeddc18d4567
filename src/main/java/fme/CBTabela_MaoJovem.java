/*
 * Builds the same eleven-column, one-row staff table and first-row check for the fixed ExpJovem
 * page, under tag MaoDeObra. Unlike the page-parameterised variant, it does not store itself in a
 * page data field. Outside the J scope, the num_c header shows the year anoC instead of a fixed
 * label.
 */
package fme;

class CBTabela_MaoJovem extends CBTabela
{
  public String getPagina() {
    return pag;
  }

  Frame_ExpJovem PAG=null;
  String pag="ExpJovem";
  int var=-1;

  CBTabela_MaoJovem()
  { tag="MaoDeObra";
    PAG=(Frame_ExpJovem)fmeFrame.Paginas.getPage(pag);
    if(PAG==null) return;
    started=true;

    PAG.getJTable_MaoDeObra().tab=this;
    PAG.getJTable_MaoDeObra().addKeyListener(new TableKeyListener(this));
    int anoB=CFLib.VLD_ANO_CAND.ano_inicial;
    int anoC=anoB+10-1;
    on_update_limites(anoB,anoC);

    init_dados(1);
  }

  void on_update_limites(int anoB,int anoC)
  { if(!started) return;
    var=(anoC-anoB);

    boolean ja=CBData.no_ambito("J");

    cols=new CHTabColModel[11];
    cols[0]=new CHTabColModel("num_p",ja?"Situação<br>Inicial":"Pré<br>Operação",true,true,true,CFLib.VLD_NUM);
    int c=1,n=1,ano=anoB;
    // Years anoB up to anoC-1 become num_1, num_2 and so on. The counter n carries on into num_c's
    // header and the hidden tail names.
    while(ano<anoC)
    { cols[c++]=new CHTabColModel("num_"+n
                                 ,ja?n+"ºAno":Integer.toString(ano)
                                 ,true,true,true,CFLib.VLD_NUM);
      ano++;n++;
    }
    cols[c++]=new CHTabColModel("num_c",ja?n+"ºAno":Integer.toString(anoC),true,true,true,CFLib.VLD_NUM);
    ano++;
    while(ano<anoB+10)
    { cols[c++]=new CHTabColModel("num_"+n,null,false,true,false,null);
      ano++;n++;
    }

    init_handler(PAG.getJTable_MaoDeObra());
    handler.width=PAG.getJScrollPane_MaoDeObra().getWidth()-1;

    handler.set_col_text(0,0.1111,"R");
    // Only columns 0 to anoC-anoB+1 get a right-aligned text editor. With the default span that is
    // columns 0 through 10.
    c=1;ano=anoB;
    while(ano<=anoC)
    { handler.set_col_text(c++,0.1111,"R");
      ano++;
    }
  }

  void on_update(String colname,int nRow,String v,String x) { }

  // --------------------------------------------------------------------
  // verifica os dados para efeitos de validação
  // retorna a lista de erros encontrados
  // --------------------------------------------------------------------
  CHValid_Grp validar(CHValid_Grp err_list,String err_text)
  { String row[];
    int j;
    if(err_list==null) err_list=new CHValid_Grp(this,err_text);

    if(!isEmpty())
    { int[] mi=getVarIndex(var,"num_");

      row=(String[])dados.elementAt(0);
      // The loop runs j from 1 to var+1 on row 0 only. Each empty cell at mi[j] adds one TabError
      // pointing at that cell.
      for(j=1;j<1+var+1;j++)
      { if(row[mi[j]].length()==0)
          err_list.add_msg(new CHValid_Msg(new TabError(0,mi[j],this)));
      }
      return err_list;
    }
    else // aviso
    { err_list.add_msg(new CHValid_Msg("lista","Lista vazia"));
      return err_list;
    }
  }
}
