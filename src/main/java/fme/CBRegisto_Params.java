/*
 * Binds the Params page fields and reloads the program configuration when the transformation
 * checkbox changes. on_update sends checkbox changes to mount_config. When the company count
 * changes outside XML loading, and fmeMain.entrada is null, it refills the group table with
 * default lines. validar checks the two text areas.
 */
package fme;

class CBRegisto_Params extends CBRegisto
{
	public String getPagina() { return pag; }
	
	Frame_Params	PAG = null;
	String			pag = "Params";
	
	CBRegisto_Params()
	{
		tag = "Params";
		PAG = (Frame_Params) fmeFrame.Paginas.getPage(pag);
		if (PAG == null) return;
		started = true;
		
		String chk[] = { "1" };

		CHCampo_Opt	ind = new CHCampo_Opt("chk_transformacao", chk, this);
		ind .addComponent( PAG.getJCheckBox_TipoApoio() );
		ind .dummy = PAG.jCheckBox_Clear;
		Campos.add( ind );

		Campos.add( new CHCampo_Text("numero_empresas", PAG.getJTextField_NumEmp(), CFLib.VLD_INT, this) );
		Campos.add( new CHCampo_TextArea("txt_objectinv", PAG.getJTextArea_ObjectInv(), this) );
		Campos.add( new CHCampo_TextArea("txt_fundament", PAG.getJTextArea_Fundament(), this) );
	}
	
	void on_update(String tag)
	{
		if (tag.equals("chk_transformacao")) mount_config();
		if (tag.equals("numero_empresas") && !CBData.reading_xml && fmeMain.entrada == null) JTable_Tip.addDefaultLinesToGroupTable();
	}
	
	void mount_config()
	{
		String cfg = null;
		// Example: with CBData.pir equal to 1 and the box ticked, cfg is fmp-agroind.xml; when the
		// box is unticked, cfg stays null and is still passed as the last array entry.
		String pre = CBData.pir.equals("1") ? "fmp" : "fme";
		boolean selected = PAG.getJCheckBox_TipoApoio().isSelected();
		if (selected) cfg = pre + "-agroind.xml";

		// The group configuration is included only when the Grupo record has started.
		if (CBData.Grupo.started)
			fmeMain.frame.reconfig( new String[] { CBData.cfg_param, CBData.cfg_grupo, cfg } );
		else	fmeMain.frame.reconfig( new String[] { CBData.cfg_param, cfg } );
		
		// During XML loading the page selection is left alone.
		if (!CBData.reading_xml) fmeMain.frame.select_page("Params");
	}
	
	CHValid_Grp validar(CHValid_Grp err_list, String txt)
	{
		if (err_list == null) err_list = new CHValid_Grp(this, txt);
		if (getByName("txt_objectinv").isEmpty()) {
			err_list.add_msg( new CHValid_Msg("txt_objectinv", "Objecto do Investimento necessário para avaliação da candidatura.") );
		} else if (getByName("txt_objectinv").v.length() > 1000) {
			err_list.add_msg( new CHValid_Msg("txt_objectinv", "Texto demasiado extenso. Por favor, abrevie até " + CFLib.VLD_NUM.FMT.format(1000L) + " caracteres.") );
		}
		if (getByName("txt_fundament").isEmpty()) {
			err_list.add_msg( new CHValid_Msg("txt_fundament", "Descrição dos fundamentos necessário para avaliação da candidatura.") );
		}
		return err_list;
	}
}
