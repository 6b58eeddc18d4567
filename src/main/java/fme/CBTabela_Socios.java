/*
 * Holds the promoter's list of partners for the Empresa page: each partner's type, country, NIF,
 * name, CAE, share and size figures. on_update keeps each code column in step with its description
 * column in both directions, then renumbers the rows. validar checks each row against a mask from
 * getMask, which depends on the partner type and country. It then checks that the shares add up to
 * 100 and that no NIF repeats.
 */
package fme;

/** Socios
  */
class CBTabela_Socios extends CBTabela
{
public String getPagina() {return pag;}
Frame_Empresa PAG=null;
String pag="Empresa";

 CBTabela_Socios()
 { tag="Socios";
   PAG=(Frame_Empresa)fmeFrame.Paginas.getPage(pag); 
   // With no Empresa page, construction stops here and started stays false.
   if (PAG==null) return; started=true;
   // init table headers
        cols = new CHTabColModel[12]; int ii;
        ordCol=0; int i=0;
        cols[i++]=new CHTabColModel("n_ordem",null,true,false,false,null);
        cols[i++]=new CHTabColModel("tipo_soc",null,true,false,false,null);
        cols[i++]=new CHTabColModel("tipo_soc_d","Tipo",true,true,true,null);
        cols[i++]=new CHTabColModel("pais",null,true,true,false,null);
        cols[i++]=new CHTabColModel("pais_d","País",true,true,true,null);
        cols[i++]=new CHTabColModel("nif_soc","NIF/NIPC",true,true,true,CFLib.VLD_NIF);
        cols[i++]=new CHTabColModel("design","Designação",true,true,true,null);
        cols[i++]=new CHTabColModel("cae","Cae",true,true,true,null);
        cols[i++]=new CHTabColModel("perc","% Particip.",true,true,true,CFLib.VLD_PERC);
        cols[i++]=new CHTabColModel("vol_neg","Vol. Neg.",true,true,true,CFLib.VLD_VALOR);
        cols[i++]=new CHTabColModel("activo","Activo",true,true,true,CFLib.VLD_VALOR);
        cols[i++]=new CHTabColModel("num_pt","Nº<br>UTAs",true,true,true,CFLib.VLD_NUM);
      
   init_dados(4);
   init_handler(PAG.getJTable_Socios()); 
   PAG.getJTable_Socios().tab=this; 
   PAG.getJTable_Socios().addKeyListener(new TableKeyListener(this));
   // *** define column editors & and renderers ***:
   handler.width=PAG.getJScrollPane_Socios().getWidth()-20;
    // Columns 1 and 3 (the type and country codes) get no editor; combos at 2 and 4 show column 1
    // of their table and store column 0, and on_update copies the code into the hidden column.
    ii=2; handler.set_col_comboS(ii++,0.165,null,CTabelas.TipoPart,1,340);
    ii=4; handler.set_col_comboS(ii++,0.120,null,CTabelas.Pais,1,170);
          handler.set_col_text(ii++,0.120,null);
          handler.set_col_text(ii++,0.420,null);
          handler.set_col_comboD(ii++,0.070,null,CTabelas.Cae,0,450);
          handler.set_col_text(ii++,0.110,"R");
          handler.set_col_text(ii++,0.135,"R");
          handler.set_col_text(ii++,0.135,"R");
          handler.set_col_text(ii++,0.065,"R");
 }

///*** ATENÇÃO SE THREADS E BD ***///
boolean on_del_row()
// *** adicionar mensagens especificas deste tipo de tabela ***
{ if (!super.on_del_row()) return false;
  analisar(); 
  return true;
}
void analisar()
{
}

///*** ATENÇÃO SE THREADS E BD ***///
void on_update(String colname,int nRow,String v,String x) 
{ if (colname.equals("tipo_soc_d")) 
  { String tipo_soc=CTabelas.TipoPart.lookup(1,v,0);
    // A new description sets the code through lookup(1,v,0), and a new code sets the description
    // through lookup(0,v,1), so both columns of a pair stay in step whichever one changes.
    setColValue("tipo_soc",nRow,tipo_soc);
   } 
  if (colname.equals("tipo_soc")) 
   { String tipo_soc_d=CTabelas.TipoPart.lookup(0,v,1);
    setColValue("tipo_soc_d",nRow,tipo_soc_d);
   }

   if (colname.equals("pais_d")) 
  { String pais=CTabelas.Pais.lookup(1,v,0);
    setColValue("pais",nRow,pais);
   } 
  if (colname.equals("pais")) 
   { String pais_d=CTabelas.Pais.lookup(0,v,1);
    setColValue("pais_d",nRow,pais_d);
   }

  
  numerar();
  analisar();
  
}


///*** ATENÇÃO SE THREADS E BD ***///
CHValid_Grp validar(CHValid_Grp err_list,String err_text)
{ if (err_list==null) err_list=new CHValid_Grp(this,err_text);
 if (!isEmpty())
  { 
	  TabError[] e=null;
	  int ii;
	  for (int i=0; i<dados.size(); i++)
	  { e=isIncompletAll(i,getMask(i));
		for (ii=0; e!=null && ii< e.length; ii++) err_list.add_msg(new CHValid_Msg(e[ii]));
	  }
	  
	  // The sum of perc must equal 100 exactly; for example 60 plus 30 gives 90 and adds the
	  // error.
	  if (getSum("perc")!=100) err_list.add_msg(new CHValid_Msg("perc","As participações no capital do promotor devem perfazer 100%"));
	  if (!isUnique("nif_soc")) err_list.add_msg(new CHValid_Msg("nif_soc","Não podem existir NIF's repetidos"));
  }
  else err_list.add_msg(new CHValid_Msg("socios","Lista vazia"));
  return err_list;
}

/** returns mask for line
  */
String getMask(int nRow)
{ StringBuffer mask=new StringBuffer("--R-RRRRRRRR");
	String tipo=((String[])dados.elementAt(nRow))[getColIndex("tipo_soc")];
    String pais=((String[])dados.elementAt(nRow))[getColIndex("pais")];
	// Type 01 puts N on cae, vol_neg, activo and num_pt; type 08 also puts N on nif_soc. The other
	// positions stay as in the default.
	if (tipo.equals("01"))
	{ mask=new StringBuffer("--R-RRRNRNNN");
	}
	if (tipo.equals("08")) 
	{ mask=new StringBuffer("--R-RNRNRNNN");
	}
	
	// Outside Portugal the NIF position becomes '-', whatever the type.
	if (!pais.equals("PT")) 
		{
	  	  mask.setCharAt(getColIndex("nif_soc"),'-');
		}
	  
	return mask.toString();
}
}
