/*
 * Checks that the Params checkbox adds and removes the component 2 pages, but only while an
 * application is open. The choice must also survive reopening a saved application, and the PIR
 * page set must be used when CBData.pir is "1". limpa runs after each test and resets pir to "0"
 * before Programa.limpa, so the next test builds plain pages from a new application.
 */
package fme;

import static org.junit.Assert.*;

import javax.swing.JCheckBox;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

// A opção da página Parâmetros (chk_transformacao -> CBRegisto_Params.mount_config) junta as páginas da
// componente 2 (fme-agroind.xml, ou fmp-agroind.xml em PIR) e tira-as de novo.
public class TipoCandidaturaTest
{	@BeforeClass public static void inicia() { Programa.inicia(); }

	@After public void limpa()
	{	CBData.pir = "0";
		Programa.limpa();
	}

	static JCheckBox caixa() { return CBData.Params.PAG.getJCheckBox_TipoApoio(); }

	@Test public void marcar_junta_a_componente_2_e_desmarcar_tira()
	{	Programa.novo_membro();
		int n = fmeFrame.Paginas.size();
		// Selecting Params and clicking run in one EDT call. The click must add 14 pages while
		// Params stays the current page.
		Programa.edt(() -> { fmeMain.frame.select_page("Params"); caixa().doClick(); });
		assertEquals(n + 14, fmeFrame.Paginas.size());
		assertEquals("23 - Caracterização do Projecto (Componente 2)", fmeFrame.Paginas.getCaption("ProjInd"));
		assertTrue(fmeFrame.Paginas.indexOf("Doc3") >= 0 && fmeFrame.Paginas.indexOf("ProjAgr") >= 0);
		assertEquals("Params", fmeFrame.Paginas.page(fmeFrame.Paginas.atual).tag);
		// The checked state is kept as "1" in the Params field chk_transformacao, which is what
		// reopening relies on.
		assertEquals("1", CBData.Params.getByName("chk_transformacao").v);
		Programa.edt(() -> caixa().doClick());
		assertEquals(n, fmeFrame.Paginas.size());
		assertEquals(-1, fmeFrame.Paginas.indexOf("ProjInd"));
		assertEquals("Params", fmeFrame.Paginas.page(fmeFrame.Paginas.atual).tag);
	}

	@Test public void so_com_candidatura_aberta_e_volta_ao_abrir_e_pir()
	{	assertFalse(caixa().isEnabled());				// lista do agrupamento: a opção não se mexe
		Programa.novo_membro();
		Programa.edt(() -> caixa().doClick());
		// Going back to the list drops the component 2 pages. Reopening row 0 with on_edit_row
		// must rebuild them from the saved choice.
		Programa.edt(() -> fmeMain.frame.voltar_lista());
		assertEquals(-1, fmeFrame.Paginas.indexOf("ProjInd"));
		Programa.edt(() -> { Frame_Grupo.getJTableGrupo().setRowSelectionInterval(0, 0); CBData.Grupo.on_edit_row(); });
		assertTrue(caixa().isSelected());				// a candidatura guardada reabre com a componente 2
		assertTrue(fmeFrame.Paginas.indexOf("ProjInd") >= 0);
		Programa.edt(() -> caixa().doClick());
		// The first click above unchecks the box. pir is then set between the clicks, so the
		// re-check rebuilds the pages from the PIR set, whose ProjInd caption ends in "- PIR".
		CBData.pir = "1";								// PIR: fmp-agroind.xml
		Programa.edt(() -> caixa().doClick());
		assertTrue(fmeFrame.Paginas.getCaption("ProjInd").endsWith("- PIR"));
	}
}
