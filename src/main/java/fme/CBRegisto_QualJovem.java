/*
 * Binds the sexo, birth-date and qualification checkboxes of the SocJovem page to named fields,
 * derives from the qualification choices which training flags apply, and validates the personal
 * and qualification entries. The constructor builds the field list once. on_update then runs
 * on_change, which recomputes the five derived flags, writes them back to their checkboxes, passes
 * PAG.set_plano whether adequada is set, and copies the inputs and results into the selected row
 * of CBData.SocJovem before re-running that table's analysis. validar_1 and validar_2 add their
 * messages to an error group shared between calls.
 */
package fme;

import java.util.Calendar;

class CBRegisto_QualJovem extends CBRegisto {
 
     public String getPagina() {
        return pag;
    }
    
    Frame_SocJovem PAG = null;
    String pag = "SocJovem";
    
    
    CBRegisto_QualJovem() {
        super();
        tag = "QualJovem";
        
        // If the page is not registered, the constructor stops here: started stays false and no
        // fields are added, so analisar does nothing.
        PAG = (Frame_SocJovem) fmeFrame.Paginas.getPage(pag);
        if (PAG==null) return;
        started=true;
        
        // Each array has as many values as the checkbox group it serves: opt1 for the single-box
        // fields, opt2 for the two-box fields, and chk2 gives the two sexo boxes "1" and "0".
        String[] opt1={"1"};
        String[] opt2={"1","2"};
        String[] chk2 = {"1","0"};
        CHCampo_Opt sexo = new CHCampo_Opt("sexo", chk2, this);
        sexo.addComponent(PAG.getJCheckBox_Sexo_M());
        sexo.addComponent(PAG.getJCheckBox_Sexo_F());
        sexo.dummy=PAG.jCheckBox_Sexo_Clear;
        Campos.add(sexo);
        
        Campos.add(new CHCampo_Text("data_nasc", PAG.getJTextField_Nasceu(), CFLib.VLD_DATA, this));
        
        CHCampo_Opt escsec = new CHCampo_Opt("escsec", opt2, this);
        escsec.addComponent(PAG.getJCheckBox_Qual1());
        escsec.addComponent(PAG.getJCheckBox_Qual2());
        escsec.dummy=PAG.jCheckBox_Qual_Clear1;
        Campos.add(escsec);
        
        CHCampo_Opt escsup = new CHCampo_Opt("escsup", opt1, this);
        escsup.addComponent(PAG.getJCheckBox_Qual3());
        Campos.add(escsup);
        
        CHCampo_Opt escsna = new CHCampo_Opt("escsna", opt1, this);
        escsna.addComponent(PAG.getJCheckBox_Qual4());
        Campos.add(escsna);
        
        CHCampo_Opt empagr = new CHCampo_Opt("empagr", opt1, this);
        empagr.addComponent(PAG.getJCheckBox_Qual5());
        Campos.add(empagr);
        
        CHCampo_Opt expagr = new CHCampo_Opt("expagr", opt2, this);
        expagr.addComponent(PAG.getJCheckBox_Qual6());
        expagr.addComponent(PAG.getJCheckBox_Qual7());
        expagr.dummy=PAG.jCheckBox_Qual_Clear2;
        Campos.add(expagr);
        
        CHCampo_Opt expinv = new CHCampo_Opt("expinv", opt2, this);
        expinv.addComponent(PAG.getJCheckBox_Qual8());
        expinv.addComponent(PAG.getJCheckBox_Qual9());
        expinv.dummy=PAG.jCheckBox_Qual_Clear3;
        Campos.add(expinv);
        
        // The five fields from here on are overwritten by on_change on every update, and all of
        // them share the page's jCheckBox_Clear as their dummy.
        CHCampo_Opt adq = new CHCampo_Opt("adequada", opt1, this);
        adq.addComponent(PAG.getJCheckBox_Adequada());
        adq.dummy=PAG.jCheckBox_Clear;
        Campos.add(adq);
        
        CHCampo_Opt bas = new CHCampo_Opt("basica", opt1, this);
        bas.addComponent(PAG.getJCheckBox_Basica());
        bas.dummy=PAG.jCheckBox_Clear;
        Campos.add(bas);
        
        CHCampo_Opt esp = new CHCampo_Opt("especif", opt1, this);
        esp.addComponent(PAG.getJCheckBox_Especif());
        esp.dummy=PAG.jCheckBox_Clear;
        Campos.add(esp);
        
        CHCampo_Opt ges = new CHCampo_Opt("gestao", opt1, this);
        ges.addComponent(PAG.getJCheckBox_Gestao());
        ges.dummy=PAG.jCheckBox_Clear;
        Campos.add(ges);
        
        CHCampo_Opt pra = new CHCampo_Opt("pratica", opt1, this);
        pra.addComponent(PAG.getJCheckBox_Pratica());
        pra.dummy=PAG.jCheckBox_Clear;
        Campos.add(pra);
        
    }    
    
    void analisar() {
        // Does nothing unless construction found the page, the page is in individual mode and
        // CBData.DocJ has started.
        if (!started) return;
        
        if (!PAG.individual || !CBData.DocJ.started) return;
        
        String diploma = "";
        String certific = "";
        
        String declcomp = "";

        String declagr = "";
        String declinv = "";
        
        if (getByName("escsec").v.length()!=0) diploma = "1";
        if (getByName("escsup").v.length()!=0) diploma = "1";
        if (getByName("escsna").v.length()!=0) diploma = "1";
        if (getByName("empagr").v.length()!=0) certific = "1";
        
        if (getByName("expagr").v.equals("1")) declagr = "1";
        if (getByName("expinv").v.equals("1")) declinv = "1";
        
        if (getByName("adequada").v.length()==0) declcomp = "1";
    }
        
    void on_update(String tag) {
        // The flags are recomputed and stored before analisar reads the fields.
        on_change();
        analisar();
    }
    
    /**
     * Derives adequada, especif, gestao, pratica and basica from the six qualification fields and
     * stores them. It then mirrors the inputs and the results into the selected Socios row.
     */
    void on_change() {
        
    	String escsec = getByName("escsec").getStringValue();
    	String escsup = getByName("escsup").getStringValue();
    	String escsna = getByName("escsna").getStringValue();
    	
        String empagr = getByName("empagr").getStringValue();
        String expagr = getByName("expagr").getStringValue();
        String expinv = getByName("expinv").getStringValue();
        
        String adequada = "";
        String basica   = "";
        String especif  = "";
        String gestao   = "";
        String pratica  = "";
        
        // An empty concatenation means none of the six fields has a value, so every derived flag
        // stays empty.
        String qualifbas = escsec + escsup + escsna + empagr + expagr + expinv;
        if(qualifbas.length()!=0){
	        // A value of "1" in escsup or empagr sets only adequada; otherwise the missing
	        // qualifications decide the flags. Example: escsec, expagr and expinv all "1" reaches
	        // the else branch and sets gestao. It skips pratica and especif because both
	        // experience values are "1", so only gestao is set.
	        if((!escsup.equals("1")) && (!empagr.equals("1"))){
	            if(!escsec.equals("1")){
	                especif = "1";
	                gestao = "1";
	                if(!expagr.equals("1")){
	                    pratica = "1";
	                    basica = "1";
	                }else if(!expinv.equals("1"))
	                    pratica = "1";
	            } else{
	                gestao = "1";
	                if((!expagr.equals("1")) || (!expinv.equals("1")))
	                {
	                    pratica = "1";
	                    especif = "1";
	                }
	            }
	            
	            // This combination overrides the branches above and keeps only gestao.
	            if(escsna.equals("1") && expagr.equals("1") && expinv.equals("1"))
	            {
		            basica="";
		            pratica="";
		            especif="";
		            gestao="1";
	            }
	        }else{
	            adequada = "1";
	        }
        }

        getByName("adequada").setStringValue(adequada);
        getByName("especif").setStringValue(especif);
        getByName("pratica").setStringValue(pratica);
        getByName("basica").setStringValue(basica);
        getByName("gestao").setStringValue(gestao);
        PAG.set_plano(adequada.equals("1"));
        
        // The table copy is skipped until CBData.SocJovem exists and has started. It is also
        // skipped when no row is selected (getSelectedRow gives -1) or the index is past the row
        // count.
        if(CBData.SocJovem==null || !CBData.SocJovem.started)
            return;
        
        int nRow = PAG.getJTable_Socios().getSelectedRow();
        if(nRow<0 || nRow>=PAG.getJTable_Socios().getRowCount())
            return;
        
        CBData.SocJovem.setColValue("escsec", nRow, escsec);
        CBData.SocJovem.setColValue("escsup", nRow, escsup);
        CBData.SocJovem.setColValue("escsna", nRow, escsna);
        CBData.SocJovem.setColValue("empagr", nRow, empagr);
        CBData.SocJovem.setColValue("expagr", nRow, expagr);
        CBData.SocJovem.setColValue("expinv", nRow, expinv);
        
        CBData.SocJovem.setColValue("adequada", nRow, adequada);
        CBData.SocJovem.setColValue("especif", nRow, especif);
        CBData.SocJovem.setColValue("pratica", nRow, pratica);
        CBData.SocJovem.setColValue("basica", nRow, basica);
        CBData.SocJovem.setColValue("gestao", nRow, gestao);
        // Re-runs the table's analysis so it sees the values just written.
        CBData.SocJovem.analisar();
    }
    
    /**
     * Checks sexo and the birth date, and creates the error group on the first call so that
     * callers can chain several validations into one list.
     */
    CHValid_Grp validar_1(CHValid_Grp err_list, String err_text) {

    	if (err_list==null)
    		err_list = new CHValid_Grp(this,err_text);
    	
		if (getByName("sexo").isEmpty()) 
			err_list.add_msg(new CHValid_Msg("sexo", "Género - %o"));
		
		if (getByName("data_nasc").isEmpty()) 
			err_list.add_msg(new CHValid_Msg("data_nasc", "Data de Nascimento - %o"));
		else{
			Calendar hoje = Calendar.getInstance();
			Calendar nasceu = Calendar.getInstance();
			nasceu.setTime(CFType_Data.parse_date(getByName("data_nasc").v));
			// Age is the difference in years, reduced by one when this year's birthday is still
			// ahead. Example: someone born in June, with today in March thirty years later, gives
			// 30; adding 30 years lands after today, so idade becomes 29.
			int idade = hoje.get(Calendar.YEAR) - nasceu.get(Calendar.YEAR);
			nasceu.add(Calendar.YEAR, idade);
			if (nasceu.after(hoje)) idade--;
			
			// Only ages 18 to 39 pass. Below 18 or above 108 gets the plausibility message, and 40
			// to 108 gets the upper-limit message.
			if(idade<18 || idade>108)
				err_list.add_msg(new CHValid_Msg("data_nasc", "A idade deve ser razoável, a partir de 18 anos"));
			else if(idade>=40)
				err_list.add_msg(new CHValid_Msg("data_nasc", "A idade deve ser inferior a 40 anos"));
		}

		return err_list;
    }
    
    CHValid_Grp validar_2(CHValid_Grp err_list, String err_text) {

    	if (err_list==null)
    		err_list = new CHValid_Grp(this,err_text);
    	
		if (getByName("escsec").isEmpty()) 
			err_list.add_msg(new CHValid_Msg("escsec", "Escolaridade 9º-12º ano - %o"));
		
		// The two experience answers are required only when neither escsup nor empagr has a value.
		if ((!getByName("escsup").isEmpty() || (!getByName("empagr").isEmpty())));
		else{
			if (getByName("expagr").isEmpty()) 
				err_list.add_msg(new CHValid_Msg("expagr", "Experiência agrícola - %o"));
			if (getByName("expinv").isEmpty()) 
				err_list.add_msg(new CHValid_Msg("expinv", "Experiência na área - %o"));
		}
		
		// An expagr of "2" together with an expinv of "1" is rejected as inconsistent.
		if ((!getByName("expagr").isEmpty()) && (!getByName("expinv").isEmpty()) && getByName("expagr").v.equals("2") && getByName("expinv").v.equals("1"))
			err_list.add_msg(new CHValid_Msg("expagr", "Experiência na área de instalação implica experiência agrícola"));
		
		return err_list;
    }
}
