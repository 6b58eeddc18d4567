/*
 * Each test opens a fresh member with Programa.novo_membro, types values through Programa helpers
 * and checks what the pages compute: total rows with codes such as 99 or 91, derived codes, year
 * headers, and the message lists returned by validar methods, turned into text by Programa.textos.
 * Some tests check that one table filters another's combos; for example, Animais sectors decide
 * the VendasAgr and AniComp choices for the same estab number. The JOVEM test switches the
 * configuration and restores ACCAO in finally, so later tests see the usual pages.
 */
package fme;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

// As páginas VariosAgro, QInv, QIJovem, Animais, ProdAgr e Balanco: o que as suas tabelas e registos calculam a partir do que
// se escreve, os filtros que dão a outras tabelas e as mensagens da validação.
public class PaginasNovasTest
{	@BeforeClass public static void inicia() { Programa.inicia(); }

	@After public void limpa() { Programa.limpa(); }

	static void escreve(CBTabela t, int r, String col, String v) { Programa.escreve(t, r, col, v); }
	/**
	 * The row is found by its code through Programa.linha.
	 */
	static void escreve(CBTabela t, String cod, String col, String v) { escreve(t, Programa.linha(t, cod), col, v); }
	static String val(CBTabela t, String cod, String col) { return Programa.val(t, cod, col); }

	/**
	 * Builds the editor for (r, col) with an empty value and lists all of its items; in the cases
	 * checked here, the first item is empty.
	 */
	static List<String> opcoes(CBTabela t, int r, String col)		// o combo que o editor da célula mostra
	{	List<String> l = new ArrayList<>();
		Programa.edt(() -> {
			int c = t.cols[t.getColIndex(col)].t_col;
			JComboBox<?> cb = (JComboBox<?>)t.handler.j.getColumnModel().getColumn(c).getCellEditor()
				.getTableCellEditorComponent(t.handler.j, "", false, r, c);
			for (int i = 0; i < cb.getItemCount(); i++) l.add(String.valueOf(cb.getItemAt(i)));
		});
		return l;
	}

	@Test public void variosagro_mensagens_do_agricultor_e_destino_das_vendas_a_100()
	{	Programa.novo_membro();
		CBRegisto_Agricultor a = CBData.Agricultor;
		String o = " - Preenchimento obrigatório.";
		// carac_jur 02 is the case the validar calls below are checked against.
		Programa.edt(() -> CBData.Promotor.getByName("carac_jur").setStringValue("02"));	// agricultor, pessoa singular
		assertEquals(Arrays.asList("Género do Agricultor" + o, "Data de Nascimento" + o,
			"Rendimentos obtidos na exploração" + o, "Depois do Investimento" + o), Programa.textos(a.validar_1(null, "")));
		// The current year is used, so a birth date ten years back gives an age of 10, below 18.
		int ano = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
		Programa.edt(() -> {
			Programa.escolhe(a, "sexo", 1);
			Programa.escolhe(a, "rendimento", 0);
			Programa.escreve(a, "data_nasc", (ano - 10) + "-06-01");
			Programa.escreve(a, "tempo_depois", "400");
		});
		assertEquals(Arrays.asList("A idade deve ser razoável, a partir de 18 anos",
			"Depois do Investimento - Obviamente exagerado"), Programa.textos(a.validar_1(null, "")));
		assertEquals(Arrays.asList("Responsável pela Exploração diferente" + o), Programa.textos(a.validar_2(null, "")));
		// tem_resp is chosen with VariosAgro shown, so the name field becomes visible, as
		// isShowing checks.
		Programa.edt(() -> { fmeMain.frame.select_page("VariosAgro"); Programa.escolhe(a, "tem_resp", 0); });
		assertEquals(Arrays.asList("Nome do Responsável pela Exploração" + o, "Função do Responsável pela Exploração" + o),
			Programa.textos(a.validar_2(null, "")));
		assertTrue(a.PAG.getJTextField_RespNome().isShowing());
		assertEquals(Arrays.asList("Qualificação" + o, "Contabilidade" + o), Programa.textos(a.validar_3(null, "")));
		Programa.edt(() -> {		// três campos na mesma escolha: marcar outra limpa a anterior
			Programa.escolhe(a, "curso_sup", 0);
			Programa.escolhe(a, "empr_agro", 0);
			Programa.escolhe(a, "contab", 1);
		});
		// Choosing empr_agro cleared curso_sup, and its index 0 is stored as "1".
		assertEquals("", a.getByName("curso_sup").v);
		assertEquals("1", a.getByName("empr_agro").v);
		assertEquals(0, a.validar_3(null, "").count());
		CBTabela c = CBData.ComAgro;
		escreve(c, "01", "perc", "60");
		escreve(c, "05", "perc", "30");
		// 60 + 30 gives 90 on total row 99, short of 100; adding 10 on row 07 reaches 100 and the
		// message goes away.
		assertEquals("90", val(c, "99", "perc"));
		assertEquals(Arrays.asList("O total das Vendas ou Entregas deve ser 100%"), Programa.textos(c.validar(null, "")));
		escreve(c, "07", "perc", "10");
		assertEquals(0, c.validar(null, "").count());
	}

	@Test public void qinv_da_o_investimento_e_o_elegivel_do_projind_e_a_linha_91_do_financind()
	{	Programa.novo_membro();
		// The support type is ticked with Params shown, so QInv's sums reach ProjInd and
		// FinancInd.
		Programa.edt(() -> { fmeMain.frame.select_page("Params"); CBData.Params.PAG.getJCheckBox_TipoApoio().doClick(); });
		CBTabela q = CBData.QInv;
		escreve(q, 0, "descricao", "Linha de enchimento");
		escreve(q, 0, "montante", "1000");
		escreve(q, 0, "elegivel", "800");
		escreve(q, 1, "montante", "500");
		escreve(q, 1, "elegivel", "600");
		assertEquals("1500", CBData.ProjInd.getByName("investimento").v);
		assertEquals("1400", CBData.ProjInd.getByName("elegivel").v);
		assertEquals("1500", val(CBData.FinancInd, "91", "val_0"));
		assertEquals("1500", val(CBData.FinancInd, "91", "total"));
		assertTrue(Programa.textos(q.validar(null, "")).contains("Linha 2: o Elegível não pode ser superior ao Investimento"));
	}

	@Test public void qijovem_reparte_o_investimento_pelos_anos_do_finajovem()
	{	Programa.edt(() -> fmeMain.configure(fmeFrame.JOVEM));
		try {
			Programa.novo_membro();
			CBTabela_Financ f = CBData.FinaJovem;
			CBTabela q = CBData.QIJovem;
			escreve(q, 0, "design", "Furo");
			escreve(q, 0, "montante", "2000");
			// A date in the year after ano_inicio puts 2000 into the second-year column val_1; row
			// 1 has no date and its 700 goes to val_0, for a total of 2700.
			escreve(q, 0, "calendario", (f.ano_inicio + 1) + "-05");
			escreve(q, 1, "montante", "700");
			assertEquals("1ºAno", fmeFrame.clean(f.cols[f.getColIndex("val_0")].col_name));
			assertEquals("700", val(f, "91", "val_0"));
			assertEquals("2000", val(f, "91", "val_1"));
			assertEquals("2700", val(f, "91", "total"));
		}
		finally {
			Programa.limpa();
			Programa.edt(() -> fmeMain.configure(fmeFrame.ACCAO));
		}
	}

	@Test public void animais_de_um_local_abrem_o_seu_sector_nas_vendas_e_nas_compras()
	{	Programa.novo_membro();
		CBTabela a = CBData.Animais;
		escreve(a, 0, "n_estab", "1");
		escreve(a, 0, "grupo_d", "Bovinos");
		// Group Bovinos limits the sector choices to its three breeds plus the empty item.
		assertEquals(Arrays.asList("", "Bovinos de leite", "Bovinos de carne", "Bovinos de raças autóctones"),
			opcoes(a, 0, "sector_d"));
		escreve(a, 0, "sector_d", "Bovinos de leite");
		assertEquals("201", a.getColValue("sector", 0));
		// The sector counts as valid for estab 1, where the animal row is, and not for estab 2.
		assertTrue(CTabelaF1.isValidSector("1", "201", a, true, false));
		assertFalse(CTabelaF1.isValidSector("2", "201", a, true, false));
		CBTabela v = CBData.VendasAgr;
		escreve(v, 0, "n_estab", "1");
		escreve(v, 1, "n_estab", "2");
		List<String> s1 = opcoes(v, 0, "sector_d"), s2 = opcoes(v, 1, "sector_d");
		// A sales row for estab 1 offers the declared Bovinos de leite alongside sectors such as
		// Cereais, but not the undeclared Bovinos de carne; estab 2 has no animals.
		assertTrue(s1.contains("Bovinos de leite") && s1.contains("Cereais") && !s1.contains("Bovinos de carne"));
		assertTrue(s2.contains("Cereais") && !s2.contains("Bovinos de leite"));
		escreve(CBData.AniComp, 0, "n_estab", "1");
		// AniComp offers only the sectors of the animals declared for that estab.
		assertEquals(Arrays.asList("", "Bovinos de leite"), opcoes(CBData.AniComp, 0, "sector_d"));
		// Changing the group empties the sector, and AniComp then offers only the empty item.
		escreve(a, 0, "grupo_d", "Ovinos");		// outro grupo apaga a raça
		assertEquals("", a.getColValue("sector", 0));
		assertEquals(Arrays.asList(""), opcoes(CBData.AniComp, 0, "sector_d"));
	}

	@Test public void anialim_soma_o_total()
	{	Programa.novo_membro();
		CBTabela t = CBData.AniAlim;
		escreve(t, "01", "val_p", "100");
		escreve(t, "04", "val_p", "50");
		// 100 + 50 lands on total row 99.
		assertEquals("150", val(t, "99", "val_p"));
	}

	@Test public void prodagr_filtra_sector_e_actividade_e_pede_a_linha_completa()
	{	Programa.novo_membro();
		CBTabela p = CBData.ProdAgr;
		escreve(p, 0, "n_estab", "1");
		List<String> s = opcoes(p, 0, "sector_d");
		// ProdAgr's sector list leaves out livestock and rural tourism.
		assertTrue(s.contains("Cereais") && !s.contains("Bovinos de leite") && !s.contains("Turismo no espaço rural"));
		escreve(p, 0, "sector_d", "Cereais");
		List<String> act = opcoes(p, 0, "activ_d");
		// The activity list has one item per ActivAgroF1 row plus the empty one.
		assertEquals(CTabelas.ActivAgroF1.data_table.size() + 1, act.size());
		escreve(p, 0, "activ_d", act.get(1));
		// unidade is column 2 of the ActivAgro row for the chosen activity code.
		assertEquals(CTabelas.ActivAgro.lookup(0, p.getColValue("activ", 0), 2), p.getColValue("unidade", 0));
		// The line has no area or head count, so it is reported as incomplete.
		assertTrue(Programa.textos(p.validar(null, "")).contains("Linha 1 incompleta: Área(ha) ou Cabeças Ano Cruzeiro"));
	}

	@Test public void balanco_activo_igual_ao_passivo_e_resultado_igual_ao_da_demores()
	{	Programa.novo_membro();
		CBTabela b = CBData.Balanco;
		// ano_cand is set one year below the first valid year, and both DemoRes and the balance
		// move their first year column three years further back, to a0 - 4.
		int a0 = CFLib.VLD_ANO_CAND.ano_inicial;		// outro ano de candidatura: os anos do balanço seguem os da DemoRes
		Programa.edt(() -> Programa.escreve(CBData.DadosGerais, "ano_cand", Integer.toString(a0 - 1)));
		String ano = fmeFrame.clean(b.cols[2].col_name);
		assertEquals(Integer.toString(a0 - 4), fmeFrame.clean(CBData.DemoRes.cols[2].col_name));
		assertEquals(Integer.toString(a0 - 4), ano);
		escreve(b, "01", "val_p3", "1000");
		escreve(b, "13", "val_p3", "900");
		// Row 07 (total assets) takes the 1000 from row 01.
		assertEquals("1000", val(b, "07", "val_p3"));
		// Assets of 1000 against 900 on row 13 fail; adding 100 on row 17 brings the other side to
		// 1000.
		assertEquals(Arrays.asList("Balanço do ano " + ano + " - O Total do Activo tem de ser igual ao Total do Capital Próprio e do Passivo"),
			Programa.textos(b.validar(null, "")));
		escreve(b, "17", "val_p3", "100");
		assertEquals(0, b.validar(null, "").count());
		String m = "Demonstração de Resultados do ano " + ano + " - O Resultado Líquido do Exercício tem de ser igual ao do Balanço";
		// Until DemoRes row 01 gets 100, its result differs from the 100 entered on balance row
		// 17.
		assertTrue(Programa.textos(CBData.DemoRes.validar(null, "")).contains(m));
		escreve(CBData.DemoRes, "01", "val_p3", "100");
		assertFalse(Programa.textos(CBData.DemoRes.validar(null, "")).contains(m));
	}
}
