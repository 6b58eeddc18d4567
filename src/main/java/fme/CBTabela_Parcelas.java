/*
 * Holds up to sixteen land-parcel rows on an exploration page, each tied to a location number
 * chosen from the loc table. The row also carries a form of exploitation whose code follows its
 * description. getArea totals the hectares of a location's numbered parcels. validar checks
 * required cells and the parcel-number format. It also demands a parcel number when the matching
 * geo row has no georeferenced file.
 */
package fme;

import java.util.Vector;

import javax.swing.JComboBox;

class CBTabela_Parcelas extends CBTabela
{
  public String getPagina() {
    return pag;
  }

  Frame_Exploracao PAG=null;
  JComboBox cboEstabs=null;

  CBTabela geo=null;
  CTabela loc=null;

  String pag=null;

  /**
   * loc feeds the location combo in column 0. geo is only read by validar, through its n_estab and
   * geo_dir columns.
   */
  CBTabela_Parcelas(String pag,String tag,CTabela loc,CBTabela geo)
  { this.pag=pag;
    this.tag=tag;
    this.geo=geo;
    this.loc=loc;
    PAG=(Frame_Exploracao)fmeFrame.Paginas.getPage(pag);
    if(PAG==null) return;
    PAG.CBData_Parcelas=this;
    started=true;

    cols=new CHTabColModel[7];
    cols[0]=new CHTabColModel("n_estab","Nº do<br>Local",true,true,true,null);
    cols[1]=new CHTabColModel("n_parcela","Nº Parcelário",true,true,true,null);
    cols[2]=new CHTabColModel("localidade","Localidade",true,true,true,null);
    cols[3]=new CHTabColModel("artigos","Números de Artigo",true,true,true,null);
    cols[4]=new CHTabColModel("explora",null,true,false,false,null);
    cols[5]=new CHTabColModel("explora_d","Forma de<br>Exploração",true,true,true,null);
    cols[6]=new CHTabColModel("area","Área (ha)<br>Incluída",true,true,true,CFLib.VLD_VALOR);
    init_dados(16);

    init_handler(PAG.getJTable_Parcelas());
    PAG.getJTable_Parcelas().tab=this;
    PAG.getJTable_Parcelas().setName(tag);
    PAG.getJTable_Parcelas().addKeyListener(new TableKeyListener(this));

    handler.width=PAG.getJScrollPane_Parcelas().getWidth()-21;
    // The location combo is built from column 0 of loc and kept in cboEstabs.
    cboEstabs=handler.set_col_comboD(0,0.075,"C",loc,0,200);
    handler.set_col_text(1,0.208,null);
    handler.set_col_text(2,0.165,null);
    handler.set_col_text(3,0.300,null);
    handler.set_col_comboF(5,0.127,null,CTabelas.Exploracao,1,0);
    handler.set_col_text(6,0.130,"R");
  }

  /**
   * analisar runs only when the base class actually deleted the row.
   */
  boolean on_del_row()
  { if(!super.on_del_row()) return false;
    analisar();
    return true;
  }

  void analisar()
  { int e=getColIndex("explora");
    // Each non-empty explora code is counted in a ten-slot array, so codes must parse as integers
    // 0 to 9. Otherwise parseInt or the array index throws.
    int[] xp=new int[10];
    for(int i=0;i<dados.size();i++)
    { String[] row=(String[])dados.elementAt(i);
      if(row[e].length()>0)
        xp[Integer.parseInt(row[e])]++;
    }
    if(loc.equals(CTabelas.EstabAgr) && CBData.Doc1.started) return;
    if(loc.equals(CTabelas.EstJovem) && CBData.DocJ.started) return;
  }

  void _filter_populate_exploracao(SteppedComboBox cboFiltered,int row)
  { CTabelas.ExploracaoF1.data_table=new Vector();
    for(int i=0;i<CTabelas.ExploracaoF1.base.data_table.size();i++)
    { String[] item=(String[])CTabelas.ExploracaoF1.base.data_table.elementAt(i);
      if(CBData.no_ambito(item[2]))
        CTabelas.ExploracaoF1.data_table.addElement(item);
    }
    CTabelas.ExploracaoF1._populateComboBox( cboFiltered,getColValue("explora",row) );
  }

  // limpa as formas de exploração que não estão no âmbito
  void on_refresh()
  { int x=getColIndex("explora");
    for(int i=0;i<dados.size();i++)
    { String[] row=(String[])dados.elementAt(i);
      // A row whose code maps, through column 2 of Exploracao, to an out-of-scope entry has its
      // description cleared.
      if(row[x].length()>0 && !CBData.no_ambito(CTabelas.Exploracao.lookup(0,row[x],2)))
        updateValue("explora_d",i,"");
    }
  }

  void on_update(String colname,int nRow,String v,String x)
  { // descoberto
    if(colname.equals("explora_d"))
    { String explora=CTabelas.Exploracao.lookup(1,v,0);
      setColValue("explora",nRow,explora);
    }
    analisar();
  }

  double getArea(String n_estab)
  { int p=getColIndex("n_parcela");
    int n=getColIndex("n_estab");
    int a=getColIndex("area");
    String[] row;
    double area=0.0;
    for(int i=0;i<dados.size();i++)
    { // acumular
      row=(String[])dados.elementAt(i);
      // A row counts only if its location matches and both area and parcel number are filled. For
      // example, areas 2.5 and 1.25 with parcel numbers plus 3.0 without one give 3.75, then
      // rounded by _lib.round.
      if( row[n].equals(n_estab) && row[a].length()>0 && row[p].length()>0)
        area+=Double.parseDouble(row[a]);
    }
    return _lib.round(area);
  }

  // --------------------------------------------------------------------
  // verifica os dados para efeitos de validação
  // retorna a lista de erros encontrados
  // --------------------------------------------------------------------
  CHValid_Grp validar(CHValid_Grp err_list,String err_text)
  { if(err_list==null) err_list=new CHValid_Grp(this,err_text);

    if(!isEmpty())
    { String mask="R--R-RR";
      TabError[] e;
      int p=getColIndex("n_parcela");
      int q=getColIndex("n_estab");
      for(int i=0;i<dados.size();i++)
      {
        // verifica se está completo
        e=isIncompletAll(i,mask);
        for(int ii=0; e!=null && ii<e.length; ii++)
        { err_list.add_msg(new CHValid_Msg(e[ii]));
        }

        // verifica o nº de parcelário
        String[] row=(String[])dados.elementAt(i);
        if(row[p].length()>0)
          if(!row[p].matches("\\d{13}") && !row[p].matches("\\d{13}-\\d{3}") )
            err_list.add_msg(new CHValid_Msg(new TabError(i,p,this),
             "Linha %L: %T - Deve ter 13 dígitos ou 13 dígitos - (traço) 3 dígitos"));

        // Only the first geo row with the same location number is consulted. If its geo_dir is
        // empty, the parcel number is required. If no geo row matches, no error is added.
        if( (row[p].length()==0) && (row[q].length()!=0) ) // sem parcelário localizado
        { int n=geo.getColIndex("n_estab");
          int g=geo.getColIndex("geo_dir");
          for(int j=0;j<geo.dados.size();j++) // procura a localização
          { String[] one=(String[])geo.dados.elementAt(j);
            if(one[n].equals(row[q]))
            { if(one[g].length()==0)
                err_list.add_msg(new CHValid_Msg(new TabError(i,p,this),
                 "Linha %L: %T - Necessário se o Localização não tem ficheiro georeferenciado"));
              break;
            }
          }
        }
      }
      return err_list;
    }
    else // aviso
    { err_list.add_msg(new CHValid_Msg("local","Lista vazia"));
      return err_list;
    }
  }
}
