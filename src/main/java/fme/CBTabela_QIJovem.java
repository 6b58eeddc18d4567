/*
 * Drives the editable investment table on the QIJovem page. The constructor builds thirteen column
 * models, binds itself to the page's JTable and sets each visible column's width and editor. Row
 * delete, insert, move-up and copy run the base operation first and only continue when it
 * succeeds, refreshing the page's enabled state or recomputing totals through
 * CBData.calc_dados_pro_jovem. Edits to description columns fill the matching hidden code columns,
 * and validar gathers missing-field and cartography errors.
 */
package fme;

import javax.swing.JComboBox;

class CBTabela_QIJovem extends CBTabela
{
	public String getPagina() { return pag; }
	JComboBox cboEstabs = null;
	Frame_QIJovem PAG = null;
	String pag = "QIJovem";

	CBTabela_QIJovem() {
		tag = "QIJovem";
		PAG = (Frame_QIJovem) fmeFrame.Paginas.getPage(pag);
		// Without the page the constructor stops here, leaving started false and no columns built.
		if (PAG == null) return;
		started = true;
		cols = new CHTabColModel[13];
			  ordCol = 0;
			  cols[0] = new CHTabColModel("n_ordem", "Nº no<br>Dossier", true, false, true, null);
		int c = 1; cols[c] = new CHTabColModel("design", "Designação", true, true, true, null);
		c++;       cols[c] = new CHTabColModel("rubinv", null, true, false, false, null);
		c++;       cols[c] = new CHTabColModel("rubinv_d", "Operação<br>a Realizar", true, true, true, null);
		c++;       cols[c] = new CHTabColModel("montante", "Investimento<br>Total", true, true, true, CFLib.VLD_VALOR_0);
		c++;       cols[c] = new CHTabColModel("residual", "Valor<br>Residual", true, true, true, CFLib.VLD_VALOR_0);
		c++;       cols[c] = new CHTabColModel("n_estab", "Nº do<br>Local", true, true, true, null);
		c++;       cols[c] = new CHTabColModel("geo", "GEO", true, false, true, null);
		c++;       cols[c] = new CHTabColModel("geo_dir", "Cartografia [GEO]", true, true, false, null);
		c++;       cols[c] = new CHTabColModel("unidade", null, true, true, false, null);
		c++;       cols[c] = new CHTabColModel("unidade_d", "Unidade", true, true, true, null);
		c++;       cols[c] = new CHTabColModel("quantidade", "Quant.", true, true, true, CFLib.VLD_VALOR);
		c++;       cols[c] = new CHTabColModel("calendario", "Realização<br>(aaaa-mm)", true, true, true, CFLib.VLD_ANO_MES);
		init_dados(16);
		init_handler(PAG.getJTable_QIJovem());
		PAG.getJTable_QIJovem().tab = this;
		PAG.getJTable_QIJovem().setName(tag);
		PAG.getJTable_QIJovem().addKeyListener(new TableKeyListener(this));
		handler.width = PAG.getJScrollPane_QIJovem().getWidth()-21;
					   handler.set_col_text(0, 0.065, "C");
					   handler.set_col_text(1, 0.280, null);
					   handler.set_col_comboS(3, 0.272, null, CTabelas.DespJovem,  1, 680);
					   handler.set_col_text(4, 0.155, "R");
					   handler.set_col_text(5, 0.155, "R");
		cboEstabs    = handler.set_col_comboD(6, 0.075, "C", CTabelas.EstJovem, 0, 200);
					   handler.set_col_check(7, 0.070);
					   handler.set_col_comboS(10, 0.140, null, CTabelas.UniExp,  1, 120);
					   handler.set_col_text(11, 0.120, "R");
					   handler.set_col_text(12, 0.100, "C");
	}

	void on_set_geo() { CBData.on_set_geo(this); PAG.enable_QIJovem(); }
	public void clear() { CBData.clear_geo(this); super.clear(); PAG.enable_QIJovem(); }
	boolean on_del_row()
		{
			// The cartography path is read before the base delete, while n still points at the row
			// being removed; with no selection or an out-of-range index it stays empty.
			int n = handler.j.getSelectedRow();
			int m = handler.j.getRowCount();
			String geo_dir = (n<m && n!=-1 ? getColValue("geo_dir", n) : "");
			if (!super.on_del_row()) return false;
			CBData.delete_geo(geo_dir);
			PAG.enable_QIJovem();
			CBData.calc_dados_pro_jovem();
			return true;
		}
	boolean on_ins_row()
		{
			if (!super.on_ins_row()) return false;
			PAG.enable_QIJovem();
			return true;
		}
	boolean on_up_row()
		{
			if (!super.on_up_row()) return false;
			PAG.enable_QIJovem();
			return true;
		}
	boolean on_copy_row()
		{
			// The selection is captured before copying so the new row at n+1 can have its geo_dir
			// cleared and not carry over the source row's cartography entry.
			int n = handler.j.getSelectedRow();
			if (!super.on_copy_row()) return false;
			updateValue("geo_dir", n+1, "");
			CBData.calc_dados_pro_jovem();
			return true;
		}
	void on_update(String colname, int nRow, String v, String x)
		{
			// Each lookup finds the shown description in column 1 of its table and returns the
			// code in column 0.
			if (colname.equals("rubinv_d")) {
				String rubinv = CTabelas.DespJovem.lookup(1, v, 0);
				setColValue("rubinv", nRow, rubinv);
			}
			if (colname.equals("unidade_d")) {
				String unidade = CTabelas.UniExp.lookup(1, v, 0);
				setColValue("unidade", nRow, unidade);
			}
			if (colname.equals("geo_dir")) {
				// The geo flag is "1" whenever a cartography path is set and empty otherwise.
				setColValue("geo", nRow, (v.length()==0 ? "" : "1"));
			}
			// Renumbering and total recalculation run after every edit, whichever column changed.
			numerar();
			CBData.calc_dados_pro_jovem();
		}
	CHValid_Grp validar(CHValid_Grp err_list, String err_text)
		{
			if (err_list == null) err_list = new CHValid_Grp(this, err_text);
			if (!isEmpty()) {
				int r = getColIndex("rubinv");
                int n = getColIndex("n_estab");
                int u = getColIndex("unidade" );
                int d = getColIndex("unidade_d");
                int q = getColIndex("quantidade");
				int g = getColIndex("geo_dir");
				// The R positions line up with design, rubinv_d, montante, n_estab, unidade_d,
				// quantidade and calendario.
				String mask = "-R-RR-R---RRR";
				for (int i=0 ; i<dados.size() ; i++) {
					if (isRowEmpty(i)) continue;
					TabError[] e; e = isIncompletAll(i, mask);
					for (int ii=0 ; e!=null && ii<e.length ; ii++)
						err_list.add_msg(new CHValid_Msg(e[ii]));
					String[] row = (String[]) dados.elementAt(i);
					// With no cartography and a rubinv code whose DespAgr column 3 is "D", the row
					// must name a local, use unit "041" and give a quantity equal to that local's
					// area. Short-circuiting means parseDouble only runs on a non-empty quantity.
					// For example, quantity 2.5 against an area of 3 adds the error on the
					// unidade_d column.
					if (row[g].length() == 0 && CTabelas.DespAgr.lookup(0, row[r], 3).equals("D") &&
                          (row[n].length()==0 || row[q].length()==0 || !row[u].equals("041") || Double.parseDouble(row[q]) != CBData.LocJovem.getArea(row[n])))
                       err_list.add_msg(new CHValid_Msg(new TabError(i, d, this), "Linha %L incompleta: Cartografia [GEO] - Preenchimento necessário se a área, em hectares, é diferente da indicada na Localização [Nº do Local]"));
				}	
			}
			return err_list;
		}
}
