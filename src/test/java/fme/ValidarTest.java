/*
 * Drives full-application validation and single-page validation, each test on a new member
 * application. arruma hides any dialog still showing and clears both dirty flags before nova().
 * lista finds the JList in the showing dialog whose title starts with "Validação", and linha finds
 * a message by its exact text. Expectations therefore depend on the exact wording and on messages
 * being grouped under "N - page" headings. The tests check that ordering, that clicking a message
 * focuses its field, that ProjAgr date rules point to their fields, and that text typed in a
 * focused field counts.
 */
package fme;

import static org.junit.Assert.*;

import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

// Validar a candidatura inteira; as mensagens vêm por página e levam ao campo.
public class ValidarTest
{	@BeforeClass public static void inicia() { Programa.inicia(); }

	@After public void arruma()
	{	Programa.edt(() -> {
			// Every showing dialog is hidden, because lista returns the first validation dialog it
			// finds and one left over from an earlier test could be picked instead.
			for (Window w : Window.getWindows()) if (w instanceof JDialog && w.isShowing()) w.setVisible(false);
			CBData.dirty = false; CBData.Grupo.dirty = false; fmeMain.frame.nova();
		});
	}

	static JList lista()		// a lista da janela de validação
	{	for (Window w : Window.getWindows())
			if (w instanceof JDialog && w.isShowing() && ((JDialog)w).getTitle().startsWith("Validação"))
				return Programa.procura(w, JList.class);
		// Null when no validation dialog is showing, which the first test expects after
		// voltar_lista.
		return null;
	}
	static int linha(JList l, String texto)
	{	for (int i = 0; i < l.getModel().getSize(); i++)
			if (l.getModel().getElementAt(i).toString().equals(texto)) return i;
		return -1;
	}

	@Test public void membro_vazio_lista_por_pagina_e_leva_ao_campo() throws Exception
	{	Programa.edt(() -> {
			CBData.Grupo.on_add_row();
			fmeMain.frame.select_page("Intro");
			fmeMain.frame.validar();
		});
		// The one-element array lets the EDT lambda hand the list back to the test thread.
		JList[] l = new JList[1];
		Programa.edt(() -> l[0] = lista());
		assertNotNull(l[0]);
		int pag = linha(l[0], "3 - Identificação do Promotor"), nif = linha(l[0], "Nº de Identificação Fiscal - Preenchimento obrigatório.");
		int pag6 = linha(l[0], "6 - Caracterização do Investimento Agrícola");
		// The order page 3 heading < NIF message < page 6 heading shows the NIF message sits under
		// its own page.
		assertTrue(pag >= 0 && nif > pag && pag6 > nif);
		Programa.edt(() -> {
			// A synthetic single click 5 px from the left edge, at mid-height of the NIF cell,
			// stands in for the user's mouse.
			Rectangle c = l[0].getCellBounds(nif, nif);
			l[0].dispatchEvent(new MouseEvent(l[0], MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
				c.x + 5, c.y + c.height / 2, 1, false));
		});
		// Focus changes arrive later through the event queue, so the test waits before checking
		// the permanent focus owner.
		Thread.sleep(300);
		Programa.edt(() -> {
			assertEquals("Promotor", fmeFrame.Paginas.page(fmeFrame.Paginas.atual).tag);
			JTextField f = ((CHCampo_Text)CBData.Promotor.getByName("nif")).f;
			assertSame(f, KeyboardFocusManager.getCurrentKeyboardFocusManager().getPermanentFocusOwner());
			fmeMain.frame.voltar_lista();		// as mensagens eram da candidatura fechada
			assertNull(lista());
		});
	}

	/**
	 * escreve and escolhe go through each field's input verifier or option button, while celula
	 * sets table cells directly; every caller runs this inside Programa.edt. The resulting dates
	 * are start = inicio, end 2010-06-30, cruise year 2012 and conclusion 2015.
	 */
	static void projecto(String inicio)		// página ProjAgr preenchida, com um local de 12,5 ha
	{	Programa.escreve(CBData.ProjAgr, "designacao", "Lagar novo");
		Programa.escolhe(CBData.ProjAgr, "fil_est", 0);
		Programa.escolhe(CBData.ProjAgr, "associado_OP", 1);
		Programa.escreve(CBData.ProjAgr, "data_inicio", inicio);
		Programa.escreve(CBData.ProjAgr, "data_fim", "2010-06-30");
		Programa.escreve(CBData.ProjAgr, "ano_cruz", "2012");
		Programa.escreve(CBData.ProjAgr, "ano_conc", "2015");
		Programa.escolhe(CBData.ProjAgr, "corte_oliveiras", 1);
		Programa.escolhe(CBData.ProjAgr, "corte_sobr_azinh", 1);
		Programa.celula(CBData.LocalAgr, "descricao", 0, "Olival");
		Programa.celula(CBData.LocalAgr, "concelho_d", 0, "Anadia");
		Programa.celula(CBData.LocalAgr, "freguesia_d", 0, "Arcos");
		Programa.celula(CBData.LocalAgr, "area", 0, "12,5");
	}
	static String mensagens(CHValid_Grp g)
	{	return String.join("\n", Programa.textos(g));
	}

	@Test public void pagina_completa_passa_a_sua_validacao()
	{	Programa.edt(() -> {
			CBData.Grupo.on_add_row();
			projecto("2009-03-01");
			// a área do local difere da dos prédios (nenhum): falta a cartografia
			CHValid_Grp g = ((Pagina_Base)fmeFrame.Paginas.getPage("ProjAgr")).validar_pg();
			assertEquals(mensagens(g), 1, g.count());
			assertTrue(mensagens(g).contains("Linha 1 incompleta: Cartografia [GEO]"));
			// um prédio do local com a mesma área: a página passa
			Programa.celula(CBData.ParcelAgr, "n_estab", 0, "1");
			Programa.celula(CBData.ParcelAgr, "n_parcela", 0, "123456");
			Programa.celula(CBData.ParcelAgr, "area", 0, "12,5");
			g = ((Pagina_Base)fmeFrame.Paginas.getPage("ProjAgr")).validar_pg();
			assertEquals(mensagens(g), 0, g.count());
		});
	}

	@Test public void datas_fora_de_ordem_levam_ao_campo_da_data() throws Exception
	{	Programa.edt(() -> {
			CBData.Grupo.on_add_row();
			// Start 2006-05-01, end 2006-01-31 and cruise year 2007 are chosen so that each breaks
			// one of the ordering rules asserted below.
			projecto("2006-05-01");
			Programa.escreve(CBData.ProjAgr, "ano_cruz", "2007");
			Programa.escreve(CBData.ProjAgr, "data_fim", "2006-01-31");
			CHValid_Grp g = CBData.ProjAgr.validar_2(null, "Investimento");
			String m = mensagens(g);
			assertTrue(m, m.contains("Início do Investimento não pode ser anterior a 2007"));
			assertTrue(m, m.contains("Conclusão do Investimento não pode ser anterior ao Início"));
			assertTrue(m, m.contains("Ano Cruzeiro não pode ser anterior a 2008"));
			// Each message's tag must name a ProjAgr field, because the list uses the tag to reach
			// the field; the start-date message must point to data_inicio.
			for (int i = 0; i < g.msgs.size(); i++) {		// cada mensagem aponta um campo da página
				CHValid_Msg x = (CHValid_Msg)g.msgs.elementAt(i);
				assertNotNull(x.getText(), CBData.ProjAgr.getByName(x.tag));
				if (x.getText().startsWith("Início")) assertEquals("data_inicio", x.tag);
			}
		});
	}

	@Test public void ano_de_candidatura_apagado_e_pedido_na_lista()
	{	Programa.edt(() -> {
			CBData.Grupo.on_add_row();
			// The year is emptied through the field's verifier, so full validation must report it
			// as required.
			Programa.escreve(CBData.DadosGerais, "ano_cand", "");
			fmeMain.frame.validar();
			assertTrue(linha(lista(), "Ano de Candidatura - Preenchimento obrigatório.") >= 0);
		});
	}

	@Test public void texto_escrito_no_campo_com_foco_conta_ao_validar() throws Exception
	{	JTextField f = ((CHCampo_Text)CBData.ProjAgr.getByName("designacao")).f;
		Programa.edt(() -> {
			CBData.Grupo.on_add_row();
			fmeMain.frame.select_page("ProjAgr");
			f.requestFocusInWindow();
		});
		// Waits for the asynchronous focus request before asserting that the field owns focus.
		Thread.sleep(300);
		Programa.edt(() -> {
			assertTrue(f.isFocusOwner());
			// The text is set without leaving the field, so the verifier never ran; validar must
			// still take the focused field's text, or Designação would be listed as missing.
			f.setText("Lagar novo");			// escrito e, sem sair do campo, F5
			fmeMain.frame.validar();
			assertEquals(-1, linha(lista(), "Designação - Preenchimento obrigatório."));
		});
	}
}
