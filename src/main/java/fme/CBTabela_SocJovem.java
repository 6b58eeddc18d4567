/*
 * Keeps the young-applicant partner table in step with its page: the constructor binds to the
 * SocJovem page, defines 22 columns of which only a few are shown, and installs editors. Each cell
 * edit goes through on_update, which fills the hidden gender code, refreshes the page and
 * renumbers the rows. Renumbering passes the changed partner numbers on to the Voluntaria partner
 * combo. on_change copies the schooling and experience fields of one row into QualJovem. validar
 * checks each filled row, then checks the totals across rows and that no NIF repeats.
 */
package fme;

import java.util.Calendar;
import java.util.Date;

/** Socios
  */
class CBTabela_SocJovem extends CBTabela
{
public String getPagina() {return pag;}
Frame_SocJovem PAG=null;
String pag="SocJovem";

 CBTabela_SocJovem()
 { tag="SocJovem";
   // If the page is not registered, the constructor stops here, started stays false, and analisar
   // and the other guarded methods do nothing.
   PAG=(Frame_SocJovem)fmeFrame.Paginas.getPage(pag); 
   if (PAG==null) return; 
   PAG.CBData_SocJovem=this; started=true;
   // init table headers
        cols = new CHTabColModel[22]; int ii;
        // The key is column 0 (n_socio), which numerar rewrites; the columns after email are
        // hidden and read only by validar and on_change.
        ordCol=0; int i=0;
        cols[i++]=new CHTabColModel("n_socio",null,true,false,false,null);
        cols[i++]=new CHTabColModel("nome","Nome",true,true,true,null);
        cols[i++]=new CHTabColModel("funcao","Função",true,true,true,null);
        cols[i++]=new CHTabColModel("genero",null,true,false,false,null);
        cols[i++]=new CHTabColModel("genero_d","Género",true,true,true,null);
        cols[i++]=new CHTabColModel("nasceu","Data de<br>Nascimento",true,true,true,CFLib.VLD_DATA);
        cols[i++]=new CHTabColModel("nif_soc","NIF",true,true,true,CFLib.VLD_NIF);
        cols[i++]=new CHTabColModel("perc","% Particip.",true,true,true,CFLib.VLD_PERC);
        cols[i++]=new CHTabColModel("ini_act","Início de<br>Actividade",true,true,true,CFLib.VLD_DATA);
        cols[i++]=new CHTabColModel("movel","Telefone",true,true,true,null);
        cols[i++]=new CHTabColModel("email","E-Mail",true,true,true,CFLib.VLD_EMAIL);

        cols[i++]=new CHTabColModel("escsec","Escolaridade 9º-12º ano",true,false,false,null);
        cols[i++]=new CHTabColModel("escsup",null,true,false,false,null);
        cols[i++]=new CHTabColModel("escsna",null,true,false,false,null);

        cols[i++]=new CHTabColModel("empagr",null,true,false,false,null);
        cols[i++]=new CHTabColModel("expagr","Experiência agrícola",true,false,false,null);
        cols[i++]=new CHTabColModel("expinv","Experiência na área",true,false,false,null);

        cols[i++]=new CHTabColModel("adequada",null,true,false,false,null);
        cols[i++]=new CHTabColModel("basica",null,true,false,false,null);
        cols[i++]=new CHTabColModel("especif",null,true,false,false,null);
        
        cols[i++]=new CHTabColModel("gestao",null,true,false,false,null);
        cols[i++]=new CHTabColModel("pratica",null,true,false,false,null);
        
   init_dados(6);
   init_handler(PAG.getJTable_Socios()); 
   PAG.getJTable_Socios().tab=this; 
   PAG.getJTable_Socios().addKeyListener(new TableKeyListener(this));
   // *** define column editors & and renderers ***:
   handler.width=PAG.getJScrollPane_Socios().getWidth()-21;
   // Widths are fractions of the scroll pane width less 21; column 3 (genero) is skipped, so gets
   // no editor, because it is filled from genero_d in on_update.
   ii=1; handler.set_col_text(ii++,0.375,null);
         handler.set_col_text(ii++,0.200,null);
   // The combo shows column 1 (description) of CTabelas.Genero and stores column 0 (code).
   ii=4; handler.set_col_comboS(ii++,0.090,null,CTabelas.Genero,1,0);
         handler.set_col_text(ii++,0.120,null);
         handler.set_col_text(ii++,0.120,null);
         handler.set_col_text(ii++,0.100,"R");
         handler.set_col_text(ii++,0.120,null);
         handler.set_col_text(ii++,0.120,null);
         handler.set_col_text(ii++,0.26,null);

	   PAG.enable_SocJovem();	     
 }

///*** ATENÇÃO SE THREADS E BD ***///
boolean on_del_row()
// *** adicionar mensagens especificas deste tipo de tabela ***
{ if (!super.on_del_row()) return false;
  // Deleting a row can change what the page enables, so the page is refreshed before the partner
  // data is reanalysed.
  PAG.enable_SocJovem();
  analisar(); 
  return true;
}
///*** ATENÇÃO SE THREADS E BD ***///
boolean on_ins_row()
// *** adicionar mensagens especificas deste tipo de tabela ***
{ if (!super.on_ins_row()) return false;
  PAG.enable_SocJovem();
  return true;
}
///*** ATENÇÃO SE THREADS E BD ***///
void analisar()
{ if (!started || PAG.individual) return;
  if (!CBData.DocJ.started) return;
  String declirs="";
  String diploma="";
  String certific="";
  String declcomp="";
  String declagr="";
  String declinv="";
  Date d;
  Date limite=CFType_Data.parse_date("2008-01-01");
  for (int i=0; i<dados.size(); i++)   
  { if (isRowEmpty(i)) continue;
    // 1-DeclIRS
	String[] row=(String[])dados.elementAt(i);
	d=CFType_Data.parse_date(row[getColIndex("ini_act")]);
	if (d!=null)
	{ if (d.before(limite)) declirs="1";
	}
	// 2-Diploma
	if (row[getColIndex("escsec")].length()!=0) diploma="1";
	if (row[getColIndex("escsup")].length()!=0) diploma="1";
	if (row[getColIndex("escsna")].length()!=0) diploma="1";
	// 3-Certificado
	if (row[getColIndex("empagr")].length()!=0) certific="1";
	// 4-Exper1
	if (row[getColIndex("expagr")].equals("1")) declagr="1";
	// 5-Exper2
	if (row[getColIndex("expinv")].equals("1")) declinv="1";
	// 6-Aval
	if (row[getColIndex("adequada")].length()==0) declcomp="1";
  }  
}
///*** ATENÇÃO SE THREADS E BD ***///
void numerar()
// *** Linhas não vazias numeradas de 1...n ***
// *** Especifico => adiciona substituição chave estrangeira principal ***
{ String[] velho=new String[dados.size()];
  // velho keeps each row's number before renumbering and novo its new one, index by index, so
  // update_key can map old references to new ones.
  String[] novo=new String[dados.size()];
  int num=0;
  for (int i=0; i<dados.size(); i++)
  { velho[i]=((String[])dados.elementAt(i))[ordCol];
    // Only non-empty rows are counted; for example rows holding 1, nothing and 3 become 1, empty
    // and 2, so a reference to 3 is remapped to 2.
    novo[i]=isRowEmpty(i)?"":Integer.toString(++num);
    ((String[])dados.elementAt(i))[ordCol]=novo[i];
  }
  
  // *** Especifico => adiciona substituição chave estrangeira principal ***
  CTabelas.SocJovem.refresh();
  // The SocJovem lookup is refreshed first, so the Voluntaria partner combo is rebuilt from the
  // new numbers and names when old keys are swapped for new.
  update_key(CBData.Voluntaria,CBData.Voluntaria.cboSocios,CTabelas.SocJovem,1,"n_socio","nome",velho,novo); 
}
///*** ATENÇÃO SE THREADS E BD ***///
void on_update(String colname,int nRow,String v,String x) 
{ if (colname.equals("genero_d")) 
  { String genero=CTabelas.Genero.lookup(1,v,0);
    // The chosen gender description is looked up in column 1 of Genero, and its column 0 code is
    // kept in the hidden genero column.
    setColValue("genero",nRow,genero);
   } 
  // An emptied row clears the mirrored QualJovem fields by passing -1 to on_change.
  if (isRowEmpty(nRow)) on_change(-1);
  PAG.enable_SocJovem();
  numerar();
  analisar();
  
}

void on_change(int nRow)
{ 
	// on_change needs QualJovem to exist and to have started; otherwise nothing is copied.
	if (CBData.QualJovem==null || (!CBData.QualJovem.started)) return;
	String escsec="",escsup="",escsna="",empagr="",expagr="",expinv="";
	// The mirrored values are written without marking the document as changed: the dirty flag is
	// saved here and put back at the end.
	boolean was_dirty= CBData.dirty;
	if (nRow!=-1) 
	{
		// With nRow at -1 all six values stay empty, so the QualJovem fields are cleared.
		escsec=getColValue("escsec",nRow); escsup=getColValue("escsup",nRow); escsna=getColValue("escsna",nRow);
		// 3-Certificado
		empagr=getColValue("empagr",nRow);
		// 4-Exper1
		expagr=getColValue("expagr",nRow);
		// 5-Exper2
		expinv=getColValue("expinv",nRow);
	}
		
	CBData.QualJovem.getByName("escsec").setStringValue(escsec); 
	CBData.QualJovem.getByName("escsup").setStringValue(escsup); 
	CBData.QualJovem.getByName("escsna").setStringValue(escsna); 
	CBData.QualJovem.getByName("empagr").setStringValue(empagr); 
	CBData.QualJovem.getByName("expagr").setStringValue(expagr); 
	CBData.QualJovem.getByName("expinv").setStringValue(expinv); 
	CBData.QualJovem.on_change();
	CBData.dirty=was_dirty;
}
///*** ATENÇÃO SE THREADS E BD ***///
CHValid_Grp validar(CHValid_Grp err_list,String err_text)
{ if (err_list==null) err_list=new CHValid_Grp(this,err_text);
 if (!isEmpty())
  { Calendar nasceu=Calendar.getInstance(); Calendar hoje=Calendar.getInstance();
	  String[] row=null; 
	  TabError[] e=null;
	  int idade=0;
	  double pc=0.0; double pj=0.0; double pt=0.0;
	  int ano; int ano_nasceu; int ii;
	  for (int i=0; i<dados.size(); i++)
	  { if (isRowEmpty(i)) continue;
		row=(String[])dados.elementAt(i);// incompletos
		// The mask is aligned with the column indexes (nome is 1, nasceu 5 and so on); positions
		// marked R are the ones isIncompletAll checks for this row.
		StringBuffer mask=new StringBuffer("-RR-RRRRR--R-----");
		// Experience in farming and in the field become required only when the partner has neither
		// higher schooling (escsup) nor an agricultural certificate (empagr).
		if (row[getColIndex("escsup")].length()==0 && row[getColIndex("empagr")].length()==0) 
		{ mask.setCharAt(getColIndex("expagr"),'R');
		  mask.setCharAt(getColIndex("expinv"),'R');
		}
		e=isIncompletAll(i,mask.toString());
		for (ii=0; e!=null && ii< e.length; ii++) err_list.add_msg(new CHValid_Msg(e[ii]));
		// idade entre 18 e 108 anos 
		Date data=CFType_Data.parse_date(row[getColIndex("nasceu")]);
		// A missing or unparsable birth date leaves the age at Integer.MAX_VALUE, so that
		// partner's share never counts towards the under-40 total.
		idade=Integer.MAX_VALUE;
		if (data!=null)
		{ nasceu.setTime(data);
		  ano=hoje.get(Calendar.YEAR);
		  ano_nasceu=nasceu.get(Calendar.YEAR);
		  idade=ano-ano_nasceu;
		  // The birth date is moved forward by the difference in years; if the birthday falls
		  // later this year, the partner has not reached that age yet, so one is taken off.
		  nasceu.add(Calendar.YEAR,idade); // nasceu se fosse este ano
		  if (nasceu.after(hoje)) idade--;
		  if (idade<18 || idade>108) err_list.add_msg(new CHValid_Msg(new TabError(i,getColIndex("nasceu"),this),"A idade deve ser razoável, a partir de 18 anos"));
		}
		pc=row[getColIndex("perc")].length()==0?0.0:Double.parseDouble(row[getColIndex("perc")]);
		// pj sums the shares of partners under 40 and pt sums all shares; for example shares of 60
		// (age 30) and 40 (age 45) give pj 60 and pt 100, which passes both checks below.
		if (idade<40) pj+=pc; 
		pt+=pc;
		// experiência na área implica experiência agrícola
		if (row[getColIndex("expagr")].equals("2") && row[getColIndex("expinv")].equals("1")) err_list.add_msg(new CHValid_Msg(new TabError(i,getColIndex("expagr"),this),"Experiência na área de instalação implica experiência agrícola"));
	  }
	  if (_lib.round(pt)>100) err_list.add_msg(new CHValid_Msg("perc","As participações declaradas correspondem a mais de 100% do capital social"));
	  // After rounding, partners under 40 must hold more than 50; a share of exactly 50 fails.
	  if (_lib.round(pj)<=50) err_list.add_msg(new CHValid_Msg("perc","Não existem sócios gerentes com menos de 40 anos detentores da maioria do capital social"));
	  if (!isUnique("nif_soc")) err_list.add_msg(new CHValid_Msg("nif_soc","Não devem existir NIF's repetidos"));
  }
  else err_list.add_msg(new CHValid_Msg("socios","Lista vazia"));
  return err_list;
}
}
