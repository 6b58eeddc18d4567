/*
 * Adds one member to the list once for the whole class, then writes into pages through
 * Programa.escreve so that the derived tables recompute. Rows of those tables are found by their
 * code, such as "11", "90" or "91", and read with Programa.val. The three tests share this member
 * and its data; state is cleared only after the last test, by Programa.limpa.
 */
package fme;

import static org.junit.Assert.*;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

// Páginas que calculam a partir do que foi escrito (RentAgr1 -> RentAgr2, QInvAgr -> FinancAgr, áreas).
public class CalculosTest
{	@BeforeClass public static void abre_membro()
	{	Programa.inicia();
		// The member is added on the Swing event thread.
		Programa.edt(() -> CBData.Grupo.on_add_row());
	}

	@AfterClass public static void volta_a_lista()
	{	Programa.limpa();
	}

	@Test public void vendas_e_custos_da_rentagr1_dao_o_resultado_da_rentagr2()
	{	Programa.escreve(CBData.VendasAgr, 0, "val_p", "1000");
		Programa.escreve(CBData.VendasAgr, 1, "val_p", "250,5");
		Programa.escreve(CBData.VendasAgr, 0, "val_c", "3000");
		Programa.escreve(CBData.CustosAgr, 0, "val_p", "400");
		CBTabela r = CBData.RentAgr;
		// Row 11 sums the first column's two sales: 1000 + 250,5 = 1250.5. Row 90 is sales minus
		// costs: 1250.5 - 400 = 850.5.
		assertEquals("1250.5", Programa.val(r, "11", "ano_p"));
		assertEquals("3000", Programa.val(r, "11", "ano_c"));
		assertEquals("1250.5", Programa.val(r, "19", "ano_p"));
		assertEquals("400", Programa.val(r, "69", "ano_p"));
		assertEquals("850.5", Programa.val(r, "90", "ano_p"));
		assertEquals("3000", Programa.val(r, "90", "ano_c"));
		Programa.escreve(CBData.VendasAgr, 1, "val_p", "");		// apagar refaz as somas
		// Clearing the 250,5 leaves 1000 - 400 = 600.
		assertEquals("600", Programa.val(r, "90", "ano_p"));
	}

	@Test public void investimento_com_iva_do_qinvagr_vai_para_a_linha_91_do_financiamento_por_ano()
	{	CBTabela_Financ f = CBData.FinancAgr;
		CBTabela q = CBData.QInvAgr;
		int a0 = f.ano_inicio;
		Programa.escreve(q, 0, "design", "Trator");
		Programa.escreve(q, 0, "sem_iva", "1000");
		assertEquals("", q.getColValue("montante", 0));		// sem taxa de IVA não há montante
		Programa.escreve(q, 0, "taxa_iva", "23%");
		// 1000 at 23% gives 1000 × 1.23 = 1230.
		assertEquals("1230", q.getColValue("montante", 0));
		Programa.escreve(q, 0, "calendario", a0 + "-03");
		Programa.escreve(q, 1, "design", "Armazém");
		Programa.escreve(q, 1, "taxa_iva", "0%");
		Programa.escreve(q, 1, "sem_iva", "500");
		Programa.escreve(q, 1, "calendario", (a0 + 1) + "-06");
		// With a single year column, the 1230 and the 500 dated the following year both land in
		// val_0: 1730.
		assertEquals("1730", Programa.val(f, "91", "val_0"));		// um só ano no financiamento
		Programa.edt(() -> {		// investimento em dois anos (ProjAgr): o financiamento passa a ter duas colunas
			CHCampo_Text fim = (CHCampo_Text)CBData.ProjAgr.getByName("data_fim");
			fim.f.setText((a0 + 1) + "-12-31");
			assertTrue(fim.vldOnline());
		});
		// Ending the project a year later stretches the financing to ano_inicio + 1, so each
		// investment moves to its own year column.
		assertEquals(a0 + 1, f.ano_fim);
		assertEquals("1230", Programa.val(f, "91", "val_0"));		// o investimento por ano segue logo as datas
		assertEquals("500", Programa.val(f, "91", "val_1"));
		assertEquals("1730", Programa.val(f, "91", "total"));
		assertEquals("1730", CBData.ProjAgr.getByName("investimento").v);
		Programa.escreve(f, Programa.linha(f, "11"), "val_0", "1230");		// capital social
		Programa.escreve(f, Programa.linha(f, "21"), "val_1", "500");		// empréstimos
		assertEquals("1730", Programa.val(f, "90", "total"));
		assertEquals("1230", Programa.val(f, "10", "total"));
		// Capital of 1230 out of a 1730 total is 71.1%.
		assertEquals("71.1", Programa.val(f, "11", "perc"));
		assertEquals(0, f.validar(null, "").count());
		Programa.escreve(f, Programa.linha(f, "21"), "val_1", "");
		// Without the loan, 1230 of financing faces 1730 of investment, and validation reports
		// exactly one message.
		assertEquals(1, f.validar(null, "").count());
	}

	@Test public void linha_de_total_soma_as_colunas_de_numeros_e_mantem_a_legenda()
	{	CBTabela t = CBData.ComAgro;
		Programa.escreve(t, Programa.linha(t, "01"), "perc", "60");
		Programa.escreve(t, Programa.linha(t, "06"), "perc", "40");
		// 60 + 40 = 100 in the total row, while its text column keeps "Total".
		assertEquals("100", Programa.val(t, "99", "perc"));
		assertEquals("Total", Programa.val(t, "99", "design"));
	}
}
