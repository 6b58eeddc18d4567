/*
 * Checks the combos filled from the CTabelas code tables. Choosing a district limits the Promotor
 * concelho combo, and choosing a concelho sets its district and NUTS III; in LocalAgr the
 * freguesia editor lists only the row's concelho, and in VendasAgr the activity editor lists only
 * the activities linked to the row's sector. One member is opened for the whole class and the list
 * is restored at the end.
 */
package fme;

import static org.junit.Assert.*;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

// Combos e colunas codificadas tiradas das tabelas de CTabelas, filtradas
// distrito -> concelho -> freguesia e sector -> actividade.
public class ListasTest
{	@BeforeClass public static void abre_membro()
	{	Programa.inicia();
		Programa.edt(() -> CBData.Grupo.on_add_row());
	}

	@AfterClass public static void volta_a_lista()
	{	Programa.limpa();
	}

	// itens que o editor da coluna mostra ao editar a célula (row, col)
	static JComboBox editor(CBTabela t, String col, int row)
	{	JComboBox[] r = new JComboBox[1];
		Programa.edt(() -> {
			JTable j = t.handler.j;
			int tc = t.cols[t.getColIndex(col)].t_col;
			TableCellEditor ed = j.getColumnModel().getColumn(tc).getCellEditor();
			r[0] = (JComboBox)ed.getTableCellEditorComponent(j, t.handler.getValueAt(row, tc), false, row, tc);
			ed.cancelCellEditing();
		});
		return r[0];
	}

	static int conta(CTabela t, int col, String v)
	{	int n = 0;
		// Counts the table rows whose column col equals v.
		for (Object o : t.data_table) if (((String[])o)[col].equals(v)) n++;
		return n;
	}

	@Test public void distrito_filtra_os_concelhos_e_concelho_da_o_distrito_e_as_nuts()
	{	CHCampo_Combo d = (CHCampo_Combo)CBData.Promotor.getByName("distrito");
		CHCampo_Combo c = (CHCampo_Combo)CBData.Promotor.getByName("concelho");
		// Beja is stored as its code, 02.
		Programa.edt(() -> d.cb.setSelectedItem("Beja"));
		assertEquals("02", d.v);
		// The combo holds one extra item plus each concelho whose column 2 is the district code.
		assertEquals(1 + conta(CTabelas.Concelhos, 2, "02"), c.cb.getItemCount());
		Programa.edt(() -> c.cb.setSelectedItem("Moura"));
		assertEquals("0210", c.v);
		assertEquals("02", CBData.Promotor.getByName("distrito").v);
		// nuts_iii takes column 3 of the concelho row whose code is 0210.
		assertEquals(CTabelas.Concelhos.lookup(0, "0210", 3), CBData.Promotor.getByName("nuts_iii").v);
		// Index 0 means no district, and then every concelho is listed.
		Programa.edt(() -> d.cb.setSelectedIndex(0));		// sem distrito: todos os concelhos
		assertEquals(1 + CTabelas.Concelhos.data_table.size(), c.cb.getItemCount());
	}

	@Test public void freguesias_da_localizacao_sao_as_do_seu_concelho()
	{	CBTabela t = CBData.LocalAgr;
		Programa.edt(() -> t.handler.setValueAt("Moura", 1, t.cols[t.getColIndex("concelho_d")].t_col));
		assertEquals("0210", t.getColValue("concelho", 1));
		JComboBox cb = editor(t, "freguesia_d", 1);
		assertEquals(1 + conta(CTabelas.Freguesias, 2, "0210"), cb.getItemCount());
		String f = (String)cb.getItemAt(1);
		Programa.edt(() -> t.handler.setValueAt(f, 1, t.cols[t.getColIndex("freguesia_d")].t_col));
		// lookup(1, f, 0) maps the name in column 1 to the code in column 0; freguesia codes begin
		// with their concelho's code.
		assertEquals(CTabelas.Freguesias.lookup(1, f, 0), t.getColValue("freguesia", 1));
		assertTrue(t.getColValue("freguesia", 1).startsWith("0210"));
		// Row 5 has no concelho, so only the extra item remains.
		assertEquals(0, editor(t, "freguesia_d", 5).getItemCount() - 1);	// linha sem concelho: nenhuma
	}

	@Test public void sector_filtra_as_actividades_das_vendas()
	{	CBTabela t = CBData.VendasAgr;
		// The sector name Cereais is stored as code 101.
		Programa.edt(() -> t.handler.setValueAt("Cereais", 0, t.cols[t.getColIndex("sector_d")].t_col));
		assertEquals("101", t.getColValue("sector", 0));
		JComboBox cb = editor(t, "activ_d", 0);
		assertEquals(1 + conta(CTabelas.VendeLink, 0, "101"), cb.getItemCount());
		// Each listed activity, mapped back to its code, has to be linked to sector 101 in
		// VendeLink.
		for (int i = 1; i < cb.getItemCount(); i++)
			assertTrue(CTabelaF1.isValidLink("101", CTabelas.ActivAgro.lookup(1, (String)cb.getItemAt(i), 0), CTabelas.VendeLink));
	}
}
