/*
 * Defines the machines and equipment table on the VarJovem page and validates its rows. The
 * constructor finds that page, defines three editable columns and binds itself to the page's
 * JTable; validar then gathers each row's incompleteness errors.
 */
package fme;

class CBTabela_MaqEquip extends CBTabela
{ public String getPagina() { return pag; }
  Frame_VarJovem PAG=null;
  String pag="VarJovem";

  CBTabela_MaqEquip()
  { tag="MaqEquip";
    PAG=(Frame_VarJovem)fmeFrame.Paginas.getPage(pag);
    // If the page is not registered, construction stops here, so started stays unset and no
    // columns or handler are created.
    if(PAG==null) return;
    started=true;

    cols=new CHTabColModel[3];
    cols[0]=new CHTabColModel("design","Designação e<br>Características",true,true,true,null);
    cols[1]=new CHTabColModel("ano_compra","Ano de<br>Aquisição",true,true,true,CFLib.VLD_ANO);
    cols[2]=new CHTabColModel("val_subst","Valor de<br>Substituição",true,true,true,CFLib.VLD_VALOR);
    init_dados(10);

    init_handler(PAG.getJTable_MaqEquip());
    PAG.getJTable_MaqEquip().tab=this;
    PAG.getJTable_MaqEquip().setName(tag);
    PAG.getJTable_MaqEquip().addKeyListener(new TableKeyListener(this));

    handler.width=PAG.getJScrollPane_MaqEquip().getWidth()-21;
    handler.set_col_text(0,0.765,null);
    handler.set_col_text(1,0.100,"C");
    handler.set_col_text(2,0.140,"R");
  }

  void on_update(String colname,int nRow,String v,String x) { }

  // --------------------------------------------------------------------
  // verifica os dados das máquinas para efeitos de validação
  // retorna a lista de erros encontrados
  // --------------------------------------------------------------------
  CHValid_Grp validar(CHValid_Grp err_list,String err_text)
  { if(err_list==null) err_list=new CHValid_Grp(this,err_text);

    String mask="RRR";
    TabError[] e;
    for(int i=0;i<dados.size();i++)
    {
      // verifica se está completo
      e=isIncompletAll(i,mask);
      // A null result adds nothing for that row.
      for(int ii=0; e!=null && ii<e.length; ii++)
      { err_list.add_msg(new CHValid_Msg(e[ii]));
      }
    }
    return err_list;
  }
}
