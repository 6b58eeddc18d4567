/*
 * Exercises CBTabela row buttons, numbering, sums and calculated rows on one member application.
 * That application is opened once for the class by CBData.Grupo.on_add_row and closed by
 * Programa.limpa. botao selects a row and clicks one of the standard buttons of the table's
 * JTable_Tip on the EDT. col renders the non-empty rows as "index=value" for compact assertions.
 * The tests share the open application, so a table keeps rows written by another test unless it is
 * cleared, as the swap/copy test does with ParcelAgr.
 */
package fme;

import static org.junit.Assert.*;

import javax.swing.JButton;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

// Botões das linhas (nova, inserir, apagar, trocar, copiar), numeração, totais e linhas calculadas.
public class TabelasTest
{	@BeforeClass public static void abre_membro()
	{	Programa.inicia();
		Programa.edt(() -> CBData.Grupo.on_add_row());
	}

	@AfterClass public static void volta_a_lista()
	{	Programa.limpa();
	}

	// selecciona a linha e carrega no botão op (JTable_Tip.DEL, INS, ADD, UP, COPY)
	static void botao(CBTabela t, int r, int op)
	{	Programa.edt(() -> {
			JTable_Tip j = t.handler.j;
			j.setRowSelectionInterval(r, r);
			// std_idx maps the op constant to the button's position in buttons; asserting
			// isEnabled first makes a disabled button fail the test instead of the click being
			// ignored.
			JButton b = (JButton)j.buttons.elementAt(j.std_idx[op]);
			assertTrue(b.isEnabled());
			b.doClick();
		});
	}

	static String col(CBTabela t, String c)
	{	StringBuilder s = new StringBuilder();
		// Empty rows are skipped, so indices can have gaps: after inserting at row 1, the
		// descriptions read "0=A 2=B 3=C".
		for (int i = 0; i < t.dados.size(); i++) if (!t.isRowEmpty(i)) s.append(i).append('=').append(t.getColValue(c, i)).append(' ');
		return s.toString().trim();
	}

	@Test public void locais_numerados_e_os_predios_seguem_o_seu_local()
	{	CBTabela l = CBData.LocalAgr, p = CBData.ParcelAgr;
		Programa.escreve(l, 0, "descricao", "A");
		Programa.escreve(l, 1, "descricao", "B");
		Programa.escreve(l, 2, "descricao", "C");
		assertEquals("0=1 1=2 2=3", col(l, "n_estab"));
		// The plot is tied to location 2 (B), so the later renumbering of B must be carried into
		// this plot row.
		Programa.escreve(p, 0, "n_estab", "2");
		Programa.escreve(p, 0, "n_parcela", "P");
		botao(l, 1, JTable_Tip.INS);
		assertEquals("0=A 2=B 3=C", col(l, "descricao"));
		assertEquals("0=1 2=2 3=3", col(l, "n_estab"));
		// Deleting A shifts the numbers down: B becomes 1, C becomes 2, and the plot's n_estab
		// goes from 2 to 1.
		botao(l, 0, JTable_Tip.DEL);
		assertEquals("1=B 2=C", col(l, "descricao"));
		assertEquals("1=1 2=2", col(l, "n_estab"));
		assertEquals("1", p.getColValue("n_estab", 0));		// B passou a local 1
		// With row 1 selected, ADD is expected to leave 11 rows with the new last row, index 10,
		// selected.
		botao(l, 1, JTable_Tip.ADD);
		assertEquals(11, l.dados.size());
		assertEquals(10, l.handler.j.getSelectedRow());
	}

	@Test public void trocar_e_copiar_linhas_e_area_por_local()
	{	CBTabela_Parcelas p = CBData.ParcelAgr;
		// Clearing first keeps the plot written by the other test out of the sums below.
		Programa.edt(() -> p.clear());
		Programa.escreve(p, 0, "n_estab", "1"); Programa.escreve(p, 0, "n_parcela", "X"); Programa.escreve(p, 0, "area", "1,25");
		Programa.escreve(p, 1, "n_estab", "2"); Programa.escreve(p, 1, "n_parcela", "Y"); Programa.escreve(p, 1, "area", "2");
		botao(p, 1, JTable_Tip.UP);
		assertEquals("0=Y 1=X", col(p, "n_parcela"));
		botao(p, 1, JTable_Tip.COPY);
		assertEquals("0=Y 1=X 2=X", col(p, "n_parcela"));
		Programa.escreve(p, 2, "area", "0,5");
		// Input with a decimal comma ("1,25") is stored with a point, and editing the copy leaves
		// the original X at 1.25.
		assertEquals("0=2 1=1.25 2=0.5", col(p, "area"));		// a cópia é uma linha própria
		// Worked sums: location 1 has X 1.25 plus its copy 0.5, giving 1.75; all rows give 2 +
		// 1.25 + 0.5 = 3.75; filtering getSum by n_estab "1" must agree with getArea("1").
		assertEquals(1.75, p.getArea("1"), 0.001);
		assertEquals(3.75, p.getSum("area"), 0.001);
		assertEquals(1.75, p.getSum("area", "n_estab", "1"), 0.001);
	}

	@Test public void linhas_calculadas_do_quadro_seguem_as_parcelas()
	{	CBTabela t = CBData.RentAgr;
		// Rows are found by their code in the key column, so the test does not depend on row
		// positions.
		int r13 = Programa.linha(t, "13"), r61 = Programa.linha(t, "61"), r19 = Programa.linha(t, "19"), r90 = Programa.linha(t, "90");
		assertFalse(t.handler.isCellEditable(r19, t.cols[t.getColIndex("ano_p")].t_col));
		// Row 19 follows row 13 (100 gives 100), and row 90 is 13 minus 61: 100 − 30 = 70, then
		// 100 − 130 = −30, so a negative result is kept.
		Programa.escreve(t, r13, "ano_p", "100");
		Programa.escreve(t, r61, "ano_p", "30");
		assertEquals("100", t.getColValue("ano_p", r19));
		assertEquals("70", t.getColValue("ano_p", r90));
		Programa.escreve(t, r61, "ano_p", "130");
		assertEquals("-30", t.getColValue("ano_p", r90));
	}
}
