/*
 * Manages the table of candidatures (one row per promoter) on the Grupo page, and keeps two
 * vectors, fmeMain.totais and fmeMain.arquivo, matched to the table rows by index. Each row's data
 * lives in temp files named by its entrada value: an XML file ending in fmeMain.sufix and an
 * optional folder. Most row operations first call the CBTabela base method, then repeat the change
 * in both vectors and on disk, and set dirty. Import and export move a row's files through a
 * temporary directory and a zip archive, under the fixed name fmeMain.unica. validar checks the
 * rows and compares yearly totals across all rows.
 */
package fme;

import java.awt.Cursor;
import java.io.File;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

class CBTabela_Grupo extends CBTabela {
	public String getPagina() {
		return pag;
	}

	/**
	 * Static and shared by every instance; set from the page registry in the constructor and used
	 * by the handlers for the busy cursor and to refresh the page's controls.
	 */
	static Frame_Grupo	PAG		= null;

	/**
	 * Key used to find the page in fmeFrame.Paginas and returned by getPagina.
	 */
	String				pag		= "Grupo";

	/**
	 * Set true by each operation that changes the row list or a row's files; cleared only by init.
	 */
	boolean				dirty	= false;

	CBTabela_Grupo() {
		tag = "Lista";

		// If the page is not registered, the constructor returns before started is set, and no
		// columns or handler are built.
		PAG = (Frame_Grupo) fmeFrame.Paginas.getPage(pag);
		if (PAG == null)
			return;

		started = true;
		// Columns with a null label (nif, componente, entrada) hold data only; promotor,
		// componente_d and valido are shown, sized below at 0.6, 0.3 and 0.1 of the width.
		cols = new CHTabColModel[6];
		cols[0] = new CHTabColModel("nif", null, true, true, false, null);
		cols[1] = new CHTabColModel("promotor", "Promotor", true, false, true,
			null);
		cols[2] = new CHTabColModel("componente", null, true, true, false,
			null);
		cols[3] = new CHTabColModel("componente_d", "Componentes", false,
			false, true, null);
		cols[4] = new CHTabColModel("entrada", null, true, true, false, null);
		cols[5] = new CHTabColModel("valido", "Válido", true, false, true, null);

		// Resets the shared vectors and the row data before the table handler is attached.
		init();

		init_handler(PAG.getJTable_Grupo());
		PAG.getJTable_Grupo().tab = this;
		PAG.getJTable_Grupo().addKeyListener(new TableKeyListener(this));
		// 21 pixels are taken off the scroll pane width before the column fractions are applied.
		handler.width = PAG.getJScrollPane_Grupo().getWidth() - 21;
		handler.set_col_text(1, 0.6, null);
		handler.set_col_text(3, 0.3, null);
		handler.set_col_check(5, 0.1);
	}

	/**
	 * Starts with no row open (entrada null, n_grupo -1), a new empty totals vector and reset
	 * table data.
	 */
	public void init() {
		fmeMain.frame.enable_Grupo(true);
		fmeMain.totais = new Vector<>();
		fmeMain.entrada = null;
		fmeMain.n_grupo = -1;
		dirty = false;
		init_dados(0);
	}

	/**
	 * Imports a zipped candidature as a new last row. n is read before super.on_add_row appends,
	 * so it is the new row's index. Returns true only when the row was added and loaded.
	 */
	boolean on_import_row() {
		boolean done = false;
		File temp = null;

		int n = handler.j.getRowCount();

		PAG.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		JFileChooser fc = new JFileChooser();

		try {
			fc.setCurrentDirectory(new File(new File(".").getCanonicalPath()));
			fc.setDialogTitle("Escolha a candidatura que pretende importar");
			fc.addChoosableFileFilter(new OneFileFilter());

			int returnVal = fc.showOpenDialog(fmeMain.frame);

			if (returnVal == JFileChooser.APPROVE_OPTION) {
				File source = fc.getSelectedFile();

				if (!source.exists())
					JOptionPane.showMessageDialog(fmeMain.frame,
						"A candidatura " + source.getName() + " não existe.");
				else {
					// createTempFile reserves a unique name; the file is deleted and made again as
					// a directory, so the archive can be unpacked into it.
					temp = File.createTempFile("fmt", "");

					if (!temp.delete())
						throw new IOException();

					if (!temp.mkdir())
						throw new IOException();

					XMLParser.unzip(source, temp);

					String tempSlash = temp.getCanonicalPath() + File.separator;
					File xml = null;
					// The archive must hold the XML under the name fmeMain.unica + fmeMain.sufix;
					// otherwise the format is rejected and no row is added.
					if ((xml = new File(tempSlash + fmeMain.unica
						+ fmeMain.sufix)).exists()) {
						Vector arquivo = new Vector();
						XMLParser.check_in(arquivo, temp,
							new String[] {fmeMain.unica});

						Candidat cand = Candidat.find(arquivo,
							fmeMain.unica);

						// The row is added first so that a new entrada value exists. The unpacked
						// XML and optional folder are then renamed to that value, which is how
						// each row's files are found.
						if (super.on_add_row()) {
							setColValue("entrada", n, fmeMain.nova_entrada());

							CBData.before_open();
							CBData.clearCand();

							fmeMain.n_grupo = n;
							// Null placeholder that keeps totais the same length as the table.
							fmeMain.totais.addElement(null);
							fmeMain.entrada = getColValue("entrada", n);

							xml.renameTo(fmeMain.tempFile(fmeMain.entrada
								+ fmeMain.sufix));

							File folder = null;
							if ((folder = new File(tempSlash
								+ fmeMain.unica)).exists()) {
								folder.renameTo(fmeMain
									.tempFile(fmeMain.entrada));
							}
							cand.entrada = fmeMain.entrada;

							fmeMain.arquivo.addElement(cand);

							// The candidature is loaded into the editing pages, then the view
							// returns to the list.
							fmeMain.frame.reconfig(new String[] {
								CBData.cfg_param, CBData.cfg_grupo});
							CBData.xml_parser.loadFromTemp(fmeMain.entrada);
							CBData.after_open();
							fmeMain.frame.voltar_lista();
							dirty = true;

							done = true;
						}
					} else
						JOptionPane
							.showMessageDialog(fmeMain.frame, "Formato desconhecido.");
				}
			}
		} catch (Exception e) {
			// Any failure is reported and swallowed, so done stays false; the temp directory is
			// still removed below.
			e.printStackTrace();
			JOptionPane
				.showMessageDialog(null,
					"Erro '" + e.getMessage() + "' ao importar candidatura.");
		}
		// Runs on every path once the temp directory exists, whether or not the import worked.
		if (temp != null)
			try {
				FileUtil.delete(temp);
			} catch (Exception e) {}

		PAG.setCursor(Cursor.getDefaultCursor());
		PAG.enable_Grupo();

		return done;
	}

	/**
	 * Zips the selected row's files. Returns false when no row is selected, or when the user
	 * cancels or declines to overwrite.
	 */
	boolean on_export_row() {
		boolean done = false;
		File temp = null;

		int n = handler.j.getSelectedRow();

		if (n < 0)
			return false;

		PAG.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		JFileChooser fc = new JFileChooser();

		try {
			fc.setCurrentDirectory(new File(new File(".").getCanonicalPath()));
			fc.setDialogTitle("Dê um nome à candidatura que pretende exportar");
			fc.addChoosableFileFilter(new OneFileFilter());

			int returnVal = fc.showSaveDialog(fmeMain.frame);

			if (returnVal == JFileChooser.APPROVE_OPTION) {
				File target = fc.getSelectedFile();
				String path = target.getAbsolutePath();
				String ext = "." + CBData.isolada;
				// Adds '.' + CBData.isolada when the typed name lacks it.
				if (!path.endsWith(ext)) {
					target = new File(path + ext);
				}
				// The dialog returns the chosen button's index, so Sim gives 0, equal to
				// OK_OPTION. Não gives 1 and closing gives CLOSED_OPTION, and both skip the
				// export.
				int opt = JOptionPane.OK_OPTION;
				if (target.exists()) {
					Object[] yes_no = {"   Sim   ", "   Não   "};
					opt = JOptionPane.showOptionDialog(fmeMain.frame,
						"Já existe um ficheiro com esse nome.\nDeseja sobrepôr?",
						"Exportar", JOptionPane.YES_NO_OPTION,
						JOptionPane.QUESTION_MESSAGE, null, yes_no, yes_no[1]);
				}
				if (opt == JOptionPane.OK_OPTION) {
					temp = File.createTempFile("fmt", "");

					if (!temp.delete())
						throw new IOException();

					if (!temp.mkdir())
						throw new IOException();

					fmeMain.n_grupo = n;
					fmeMain.entrada = getColValue("entrada", n);

					// Files are copied, not moved, and stored under fmeMain.unica, the name
					// on_import_row looks for.
					String tempSlash = temp.getCanonicalPath() + File.separator;
					File xml = fmeMain.tempFile(fmeMain.entrada + fmeMain.sufix);
					FileUtil.copy(xml, new File(tempSlash + fmeMain.unica + fmeMain.sufix));
					File folder = null;
					if ((folder = fmeMain.tempFile(fmeMain.entrada)).exists()) {
						FileUtil.copy(folder, new File(tempSlash + fmeMain.unica));
					}

					XMLParser.zip(temp, target);

					// After export no row is marked as open.
					fmeMain.entrada = null;
					fmeMain.n_grupo = -1;

					done = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			JOptionPane
				.showMessageDialog(null,
					"Erro '" + e.getMessage() + "' ao exportar candidatura.");
		}
		if (temp != null)
			try {
				FileUtil.delete(temp);
			} catch (Exception e) {}

		PAG.setCursor(Cursor.getDefaultCursor());
		PAG.enable_Grupo();

		return done;
	}

	/**
	 * Opens the selected row for editing. entrada and n_grupo mark the row, its XML is loaded from
	 * the temp files, and the group controls are disabled while page 2 is shown.
	 */
	boolean on_edit_row() {
		int n = handler.j.getSelectedRow();

		if (n < 0)
			return false;

		PAG.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		CBData.before_open();
		CBData.clearCand();

		fmeMain.n_grupo = n;
		fmeMain.entrada = getColValue("entrada", n);

		fmeMain.frame.reconfig(new String[] {CBData.cfg_param, CBData.cfg_grupo});
		CBData.xml_parser.loadFromTemp(fmeMain.entrada);
		CBData.after_open();

		PAG.setCursor(Cursor.getDefaultCursor());
		fmeMain.frame.select_page(2);
		fmeMain.frame.enable_Grupo(false);
		PAG.enable_Grupo();

		return true;
	}

	/**
	 * n is read before super.on_copy_row. Row n + 1 is treated as the copy: it gets a new entrada
	 * and an empty valido, so it must be validated again.
	 */
	boolean on_copy_row() {
		int n = handler.j.getSelectedRow();
		if (!super.on_copy_row())
			return false;

		PAG.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		// The same CBGrupo_Total object is inserted, so rows n and n + 1 refer to one totals
		// object.
		fmeMain.totais.insertElementAt(fmeMain.totais.elementAt(n), n + 1);
		String entrada = fmeMain.nova_entrada();
		setColValue("entrada", n + 1, entrada);
		setColValue("valido", n + 1, "");
		// Copy errors are reported, but the Candidat for the new row is still inserted below.
		try {
			File xml = fmeMain.tempFile(getColValue("entrada", n) + fmeMain.sufix);
			FileUtil.copy(xml, fmeMain.tempFile(getColValue("entrada", n + 1) + fmeMain.sufix));
			File folder;
			if ((folder = fmeMain.tempFile(getColValue("entrada", n))).exists())
				FileUtil.copy(folder, fmeMain.tempFile(getColValue("entrada", n + 1)));
		} catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, "Erro '" + e.getMessage() + "' ao copiar candidatura.");
		}

		Candidat cand = Candidat.find(fmeMain.arquivo, getColValue("entrada", n));
		// The pasta vector is cloned so the copy's list is a separate vector; clone is shallow, so
		// its elements are shared.
		Vector pasta = (cand.pasta == null) ? null : (Vector) cand.pasta.clone();
		fmeMain.arquivo.insertElementAt(new Candidat(entrada, pasta), n + 1);

		PAG.setCursor(Cursor.getDefaultCursor());
		PAG.enable_Grupo();
		dirty = true;

		return true;
	}

	/**
	 * Repeats the table's move of row n up one place by swapping elements n - 1 and n in totais
	 * and arquivo.
	 */
	boolean on_up_row() {
		int n = handler.j.getSelectedRow();
		if (!super.on_up_row())
			return false;

		PAG.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		CBGrupo_Total row_1 = (CBGrupo_Total) fmeMain.totais.elementAt(n - 1);
		CBGrupo_Total row_2 = (CBGrupo_Total) fmeMain.totais.elementAt(n);
		fmeMain.totais.setElementAt(row_2, n - 1);
		fmeMain.totais.setElementAt(row_1, n);
		Candidat cand_1 = (Candidat) fmeMain.arquivo.elementAt(n - 1);
		Candidat cand_2 = (Candidat) fmeMain.arquivo.elementAt(n);
		fmeMain.arquivo.setElementAt(cand_2, n - 1);
		fmeMain.arquivo.setElementAt(cand_1, n);

		PAG.setCursor(Cursor.getDefaultCursor());
		PAG.enable_Grupo();
		dirty = true;

		return true;
	}

	/**
	 * Appends a row with a new entrada, a null totals placeholder and a Candidat with no pasta,
	 * then opens page 2 to edit it.
	 */
	boolean on_add_row() {
		int n = handler.j.getRowCount();

		if (!super.on_add_row())
			return false;

		setColValue("entrada", n, fmeMain.nova_entrada());

		PAG.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		CBData.clearCand();

		fmeMain.n_grupo = n;
		fmeMain.totais.addElement(null);
		fmeMain.entrada = getColValue("entrada", n);
		fmeMain.frame.reconfig(new String[] {CBData.cfg_param, CBData.cfg_grupo});
		fmeMain.arquivo.addElement(new Candidat(fmeMain.entrada, null));

		PAG.setCursor(Cursor.getDefaultCursor());
		fmeMain.frame.enable_Grupo(false);
		fmeMain.frame.select_page(2);
		PAG.enable_Grupo();

		// The row count goes into the Params page's NumEmp field, so that field follows the number
		// of promoters.
		int lines = Frame_Grupo.getJTableGrupo().getRowCount();

		CBData.Params.PAG.getJTextField_NumEmp().setText(String.valueOf(lines));

		dirty = true;

		return true;
	}

	/**
	 * Like on_add_row, but inserts at the selected index n, which shifts later entries of totais
	 * and arquivo, and shows page 1.
	 */
	boolean on_ins_row() {
		int n = handler.j.getSelectedRow();

		if (!super.on_ins_row())
			return false;

		setColValue("entrada", n, fmeMain.nova_entrada());

		PAG.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		CBData.clearCand();

		fmeMain.n_grupo = n;
		fmeMain.totais.insertElementAt(null, n);
		fmeMain.entrada = getColValue("entrada", n);
		fmeMain.frame.reconfig(new String[] {CBData.cfg_param, CBData.cfg_grupo});
		fmeMain.arquivo.insertElementAt(new Candidat(fmeMain.entrada, null), n);

		PAG.setCursor(Cursor.getDefaultCursor());
		fmeMain.frame.enable_Grupo(false);
		fmeMain.frame.select_page(1);
		PAG.enable_Grupo();

		int lines = Frame_Grupo.getJTableGrupo().getRowCount();

		CBData.Params.PAG.getJTextField_NumEmp().setText(String.valueOf(lines));

		dirty = true;

		return true;
	}

	/**
	 * entrada is read before super.on_del_row removes the row, because index n then holds a
	 * different row; with no valid selection it stays empty.
	 */
	boolean on_del_row() {
		int n = handler.j.getSelectedRow();
		int m = handler.j.getRowCount();
		String entrada = "";

		if (n < m && n != -1)
			entrada = getColValue("entrada", n);

		if (!super.on_del_row(true))
			return false;

		PAG.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		// Removes the row's XML file and folder from the temp area, then its entries in both
		// vectors.
		fmeMain.delete(entrada + fmeMain.sufix);
		fmeMain.delete(entrada);
		fmeMain.totais.removeElementAt(n);
		fmeMain.arquivo.removeElementAt(n);

		PAG.setCursor(Cursor.getDefaultCursor());
		PAG.enable_Grupo();

		int lines = Frame_Grupo.getJTableGrupo().getRowCount();

		CBData.Params.PAG.getJTextField_NumEmp().setText(String.valueOf(lines));

		dirty = true;

		return true;
	}

	/**
	 * Keeps componente and componente_d matched. An edit to either is looked up in
	 * CTabelas.Componentes, with the code in column 0 and the description in column 1, and the
	 * other cell is set to the match. An empty lookup result also clears the edited cell.
	 */
	void on_update(String colname, int row, String v, String x) {
		if (colname.equals("componente_d")) {
			String componente = CTabelas.Componentes.lookup(1, v, 0);

			if (componente.length() == 0)
				setColValue(colname, row, "");

			setColValue("componente", row, componente);
		}
		if (colname.equals("componente")) {
			String componente_d = CTabelas.Componentes.lookup(0, v, 1);

			if (componente_d.length() == 0)
				setColValue(colname, row, "");

			setColValue("componente_d", row, componente_d);
		}
	}

	/**
	 * Wraps the row's totals XML in a Totais element; the element at row must be a CBGrupo_Total.
	 */
	String xmlPrintInternal(int row) {
		String xml = "";

		xml += "<Totais>\n";

		xml += ((CBGrupo_Total) fmeMain.totais.elementAt(row)).xmlPrint();

		xml += "</Totais>\n";

		return xml;
	}

	/**
	 * Used while loading. Each /Lista/Reg record appends a new CBGrupo_Total, and the next /Totais
	 * element fills that last one, so totals follow row order. Other paths get no handler.
	 */
	public XMLDataHandler getHandler(String path) {
		if (path.endsWith("/Lista/Reg")) {
			fmeMain.totais.addElement(new CBGrupo_Total());
		}

		if (path.endsWith("/Totais")) {
			return (CBGrupo_Total) fmeMain.totais.lastElement();
		}

		return null;
	}

	/**
	 * Adds group errors to err_list, creating the list when it is null.
	 */
	CHValid_Grp validar(CHValid_Grp err_list, String err_text) {
		if (err_list == null)
			err_list = new CHValid_Grp(this, err_text);

		if (isEmpty())
			err_list.add_msg(new CHValid_Msg("grupo", "Lista vazia"));

		for (int i = 0; i < dados.size(); i++) {
			String[] row = (String[]) dados.elementAt(i);
			// Any row whose valido is not "1" produces one message; the loop stops at the first
			// such row.
			if (!row[getColIndex("valido")].equals("1")) {
				err_list.add_msg(new CHValid_Msg("grupo", "Todas as candidaturas devem ser validadas individualmente."));
				break;
			}
		}
		if (!isUnique("nif"))
			err_list.add_msg(new CHValid_Msg("grupo",
				"Existem números de identificação fiscal repetidos."));

		// min and max cover every anoInd and anoAgr across all rows; -1 means no year and is
		// skipped.
		int min = Integer.MAX_VALUE, max = Integer.MIN_VALUE;

		for (int i = 0; i < fmeMain.totais.size(); i++) {
			CBGrupo_Total t = (CBGrupo_Total) fmeMain.totais.elementAt(i);
			if (t.anoInd != -1 && t.anoInd < min)
				min = t.anoInd;
			if (t.anoInd != -1 && t.anoInd > max)
				max = t.anoInd;
			if (t.anoAgr != -1 && t.anoAgr < min)
				min = t.anoAgr;
			if (t.anoAgr != -1 && t.anoAgr > max)
				max = t.anoAgr;
		}

		// Arrays have one slot per year from min, plus 10 slots past max; for example min 5 and
		// max 7 give m = 12. With totais empty, max - min wraps around to 1, so m is 11 and
		// nothing is summed.
		int i, j, k, m = max - min + 10;

		double[] vc = new double[m];
		double[] vv = new double[m];
		double[] vp = new double[m];
		double[] vg = new double[m];

		// fileira is set when some row has compras_ind; conjunto is set when some row has gestao,
		// and it turns on the comparison below.
		boolean fileira = false, conjunto = false;

		// each yearly series is summed per year; its last value is carried
		// forward to the remaining years
		for (i = 0; i < fmeMain.totais.size(); i++) {
			CBGrupo_Total t = (CBGrupo_Total) fmeMain.totais.elementAt(i);

			// Example: min 3, anoInd 4, compras_ind {5, 7}. Then vc[1] gets 5, vc[2] gets 7, and
			// vc[3] through vc[m - 1] each get 7. After the first loop j equals the array length,
			// so j - 1 is the last index.
			if (t.compras_ind != null) {
				fileira = true;
				for (j = 0; j < t.compras_ind.length; j++) {
					vc[t.anoInd - min + j] += t.compras_ind[j];
				}
				for (k = t.anoInd - min + j; k < m; k++) {
					vc[k] += t.compras_ind[j-1];
				}
			}
			// vendas_exp, paga_serv and gestao are placed from anoAgr, not anoInd.
			if (t.vendas_exp != null) {
				for (j = 0; j < t.vendas_exp.length; j++) {
					vv[t.anoAgr - min + j] += t.vendas_exp[j];
				}
				for (k = t.anoAgr - min + j; k < m; k++) {
					vv[k] += t.vendas_exp[j-1];
				}
			}
			if (t.paga_serv != null) {
				for (j = 0; j < t.paga_serv.length; j++) {
					vp[t.anoAgr - min + j] += t.paga_serv[j];
				}
				for (k = t.anoAgr - min + j; k < m; k++) {
					vp[k] += t.paga_serv[j-1];
				}
			}
			if (t.gestao != null) {
				conjunto = true;
				for (j = 0; j < t.gestao.length; j++) {
					vg[t.anoAgr - min + j] += t.gestao[j];
				}
				for (k = t.anoAgr - min + j; k < m; k++) {
					vg[k] += t.gestao[j-1];
				}
			}
		}

		// For each year, the paga_serv and gestao totals must agree within 1% of their mean.
		// Example: 100 and 98 differ by 2, which exceeds 198 / 200 = 0.99, so an error is added;
		// 100 and 99.5 differ by 0.5, under 0.9975. Only the first failing year is reported.
		if (conjunto) {
			for (j = 0; j < max - min + 10; j++) {
				if (Math.abs(vp[j] - vg[j]) > Math.abs(vp[j] + vg[j]) / 2.
					/ 100.) {
					err_list
						.add_msg(new CHValid_Msg(
							"grupo",
							"Os pagamentos de serviços à entidade gestora ["
								+ vp[j]
								+ "] são diferentes das prestações de serviços à mesma ["
								+ vg[j] + "] para o ano " + (min + j) + "."));

					break;
				}
			}
		}

        // At least two rows are required.
        if (CBData.Grupo.dados.size() < 2)
            err_list.add_msg(new CHValid_Msg("grupo", "O pedido de apoio deve ser apresentado por dois ou mais promotores"));

		// For agrupamento 11F, at least one row must have compras_ind.
		if (CBData.agrupamento.equals("11F")) {
			if (!fileira) {
				err_list
					.add_msg(new CHValid_Msg("grupo",
						"Um dos promotores deve apresentar investimentos na componente 2"));
			}
		}

		return err_list;
	}

}
