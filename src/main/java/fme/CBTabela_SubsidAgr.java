/*
 * Holds the subsidies table for the farm profitability pages: one row per place, sector and
 * activity, with a value for each year. The constructor binds to the page named by pag, works out
 * a ten-year span and builds the columns through on_update_limites before init_dados, and
 * on_update_limites can be called again to rebuild them for a new span. Sector and activity combos
 * are filtered by the row's place and sector. Each edit refreshes row 12 of the linked RentAgr
 * table. validar hands all checks to chkValorAgr.
 */
package fme;

import javax.swing.JComboBox;

/** Subsidios/Ajudas Anos Anteriores do Agricultor
  */
class CBTabela_SubsidAgr extends CBTabela
{
public String getPagina() {return pag;}
CBTabela_RentAgr tab=null; 
JComboBox cboEstabs=null;
Frame_RentAgr1 PAG=null;
boolean tur=false;
CBTabela ani=null;
CTabela loc=null;
String pag=null; 
int var=-1;
CBTabela_SubsidAgr(String pag,String tag,CTabela loc,CBTabela ani,CBTabela_RentAgr tab,boolean tur)
 { this.pag=pag;
   this.tag=tag; this.loc=loc; this.ani=ani; this.tab=tab; this.tur=tur;
   PAG=(Frame_RentAgr1)fmeFrame.Paginas.getPage(pag); 
   if (PAG==null) return; PAG.CBData_SubsidAgr=this; started=true;
   PAG.getJTable_SubsidAgr().tab=this; PAG.getJTable_SubsidAgr().setName(tag);PAG.getJTable_SubsidAgr().addKeyListener(new TableKeyListener(this));
   int anoB=CFLib.VLD_ANO_CAND.ano_inicial;
   // anoC is anoB+9, so the first build shows nine year columns plus the target-year column.
   int anoC=anoB+10-1;
   on_update_limites(anoB,anoC);
   // init_dados runs after the columns exist, because it needs them.
   init_dados(10);
}

void on_update_limites(int anoB,int anoC)
 { if (!started) return;
	// var is the number of year columns before the target year; validar and on_update pass it to
	// chkValorAgr and getValAgr.
	var=anoC-anoB;
	// In scope J, headers are relative (Situação Inicial, 1ºAno ...); otherwise they show calendar
	// years.
	boolean ja=CBData.no_ambito("J"); 
   // *** definir colunas ***
    cols = new CHTabColModel[18]; 
    ordCol=0; int i=0;
    cols[i++]=new CHTabColModel("n_ordem",null,true,true,false,null);
	cols[i++]=new CHTabColModel("n_estab","Nº do<br>Local",true,PAG.livre,true,null);
	cols[i++]=new CHTabColModel("sector",null,true,false,false,null);
	cols[i++]=new CHTabColModel("sector_d","Sector",true,PAG.livre,true,null);
	cols[i++]=new CHTabColModel("activ",null,true,false,false,null);
	cols[i++]=new CHTabColModel("activ_d","Actividade",true,PAG.livre,true,null);
    cols[i++]=new CHTabColModel("qual","Certificação",true,PAG.livre,true,CFLib.VLD_QUAL);
    cols[i++]=new CHTabColModel("val_p",ja?"Situação<br>Inicial":"Pré<br>Operação",true,true,true,CFLib.VLD_VALOR_0);
    int ano; int yearNum=1; // *** track of the year number since the beginning of operation ****
	// Years from anoB up to anoC-1 become val_1, val_2 ...; for example, with anoC at anoB+4 this
	// makes val_1 to val_4.
	for (ano=anoB; ano<anoC; ano++) { cols[i++]=new CHTabColModel("val_"+yearNum,ja?yearNum+"ºAno":Integer.toString(ano),true,true,true,CFLib.VLD_VALOR_0); yearNum++; }
	// yearNum is not advanced here, so in that example val_c is labelled 5ºAno and the hidden
	// columns that follow start at val_5.
	cols[i++]=new CHTabColModel("val_c",ja?yearNum+"ºAno":"Ano<br>Cruzeiro",true,true,true,CFLib.VLD_VALOR_0); ano++; 
	// The remaining years up to anoB+9 become hidden columns, so the count is always 8 plus 10
	// columns, filling the 18-slot array.
	for (; ano<anoB+10; ano++) { cols[i++]=new CHTabColModel("val_"+yearNum,null,false,true,false,null); yearNum++; }
		
	init_handler(PAG.getJTable_SubsidAgr()); 
    
	// ** define editores  ***
    handler.width=PAG.getJScrollPane_SubsidAgr().getWidth()-21; 
	int ii;
	cboEstabs=handler.set_col_comboD(1,0.075,"C",loc,0,200);
	      handler.set_col_comboF(3,0.210,null,CTabelas.SectAgro,1,230);
	      handler.set_col_comboF(5,0.255,null,CTabelas.ActivAgro,1,270);
	      handler.set_col_text(6,0.105,null);
	      handler.set_col_text(7,0.120,"R");
	// One editor goes on each year column and val_c: anoC-anoB+1 columns starting at index 8.
	ii=8; for (ano=anoB; ano<=anoC; ano++) handler.set_col_text(ii++,0.120,"R"); 
        
   // The place combo is kept only on free-entry pages.
   if (!PAG.livre) {cboEstabs=null;}
 }
 
 // *** filter popup and update when local changes ***
 void _filter_populate_sectores(SteppedComboBox cboFiltered,int row)
 { String local=getColValue("n_estab",row); String sector=getColValue("sector",row);
   // With no place chosen the sector combo is left empty; otherwise it lists only the sectors
   // valid for that place, by tourism or non-tourism (tur).
   if (local.length()==0) CTabelas.SectAgroF1.clear_combo();
   else CTabelas.SectAgroF1.set_sector(local,ani,!tur,tur);
   CTabelas.SectAgroF1._populateComboBox(cboFiltered,sector);
 }

 // *** filter popup and update when sector changes ***
 void _filter_populate_actividades(SteppedComboBox cboFiltered,int row)
 { String sector=getColValue("sector",row); String activ=getColValue("activ",row);
   // Activities are filtered by the sector through the VendeLink table; with no sector the list is
   // empty.
   if (sector.length()==0) CTabelas.ActivAgroF1.clear_combo();
   else  CTabelas.ActivAgroF1.set_filter(CTabelas.VendeLink,sector);
   CTabelas.ActivAgroF1._populateComboBox(cboFiltered,activ);
 }
 

void on_update(String colname,int nRow,String v,String x) 
{ 
  // A new place that does not allow the row's current sector clears the sector description.
  if (colname.equals("n_estab") && !CTabelaF1.isValidSector(v,getColValue("sector",nRow),ani,!tur,tur)) updateValue("sector_d",nRow,"");
  if (colname.equals("sector_d")) 
  { String sector=CTabelas.SectAgro.lookup(1,v,0);
    if (!sector.equals(getColValue("sector",nRow)))
	{ setColValue("sector",nRow,sector);
	  // A sector change also clears the activity when VendeLink does not link it to the new
	  // sector.
	  if (!CTabelaF1.isValidLink(sector,getColValue("activ",nRow),CTabelas.VendeLink)) updateValue("activ_d",nRow,"");
	}
   } 
  if (colname.equals("activ_d")) 
  { String activ=CTabelas.ActivAgro.lookup(1,v,0);
    if (!activ.equals(getColValue("activ",nRow)))
	{ setColValue("activ",nRow,activ);
	}
   }
 
  // Every edit recomputes the subsidy total sent to row 12 of the profitability table.
  tab.on_update_rentab("12",getValAgr(null,var));
  if (PAG.livre) numerar();
}

CHValid_Grp validar(CHValid_Grp err_list,String err_text)
{ if (err_list==null) err_list=new CHValid_Grp(this,err_text);
  chkValorAgr(err_list,false,PAG.livre,var,ani,!tur,tur);
  return err_list;
}
}
