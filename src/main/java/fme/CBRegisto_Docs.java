/*
 * Shows a document list built from a given table on a Frame_Docs page. When the page asks for
 * them, it also adds commitment checkboxes for sending and for keeping documents. validar requires
 * each checkbox the page enables.
 */
package fme;

class CBRegisto_Docs extends CBRegisto
{
	@Override
	public String getPagina() {
		return pag;
	}
	
	DocList mostra = null;
	Frame_Docs PAG = null;
	String pag = null;

	CBRegisto_Docs(String pag, String tag, CTabela tab)
	{
		this.pag = pag;
		this.tag = tag;

		PAG = (Frame_Docs)fmeFrame.Paginas.getPage(pag);
		if (PAG == null) return;
		PAG.CBData_Docs = this;
		started = true;
		mostra = new DocList(this, tab, PAG.getJPanel_Docs(), "doc", Frame_Docs.box_left, Frame_Docs.box_width, Frame_Docs.col_width);
		// refresh needs mostra, so it runs only after the list is built. It lays the list out
		// below the column label and resizes the page to the list height and note count.
		refresh();
		
		String []chk = {"1"};
		
		if (PAG.enviar)
		{
			CHCampo_Opt enviar = new CHCampo_Opt("enviar", chk, this);
			enviar.addComponent(PAG.getJCheckBox_Enviar());
			enviar.dummy = PAG.jCheckBox_Enviar_Clear;
			Campos.add(enviar);
		}
		
		if (PAG.manter)
		{
			CHCampo_Opt manter = new CHCampo_Opt("manter", chk, this);
			manter.addComponent(PAG.getJCheckBox_Manter());
			manter.dummy = PAG.jCheckBox_Manter_Clear;
			Campos.add(manter);
		}
	}
	
	void refresh()
	{
		mostra.refresh(PAG.jLabel_ColunaFrame.getY());
		PAG.jLabel_Notas.setText("<html>" + mostra.notas + "</html>");
		PAG.setComponentSize(mostra.height, mostra.n_notas);
	}

	CHValid_Grp validar(CHValid_Grp err_list, String err_text)
	{
		if (err_list == null) err_list = new CHValid_Grp(this, err_text);
		
		// The PAG flag is tested first, so getByName is never asked for a field that was not
		// added.
		if (PAG.enviar && getByName("enviar").isEmpty())
			err_list.add_msg(new CHValid_Msg("enviar", "Compromisso de apresentação dos documentos - %o"));
		if (PAG.manter && getByName("manter").isEmpty())
			err_list.add_msg(new CHValid_Msg("manter", "Compromisso de organização do dossier - %o"));

		return err_list;
	}
}
