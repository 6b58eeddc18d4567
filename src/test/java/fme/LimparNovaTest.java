/*
 * Covers two actions: limpar_pagina, which after a yes/no answer clears only the page shown, and
 * nova, which asks whether to save unsaved work before resetting to an empty member list. preenche
 * opens a member, fills the Promotor, ProjAgr and LocalAgr data and leaves ProjAgr shown; dialog
 * answers come from Programa.respostas, and dialog texts are collected in Programa.mensagens.
 */
package fme;

import static org.junit.Assert.*;


import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

// Limpar a página mostrada; Nova pergunta se guarda o trabalho por guardar e limpa.
public class LimparNovaTest
{	@BeforeClass public static void inicia() { Programa.inicia(); }

	@After public void arruma()
	{	Programa.limpa();
	}

	static void preenche()
	{	CBData.Grupo.on_add_row();
		Programa.escreve(CBData.Promotor, "nome", "Quinta do Vale");
		Programa.escreve(CBData.ProjAgr, "designacao", "Lagar novo");
		Programa.celula(CBData.LocalAgr, "descricao", 0, "Olival");
		// With ProjAgr shown, limpar_pagina targets it; LocalAgr is emptied along with it below.
		fmeMain.frame.select_page("ProjAgr");
	}

	@Test public void limpar_pagina_so_limpa_a_pagina_mostrada_se_confirmado()
	{	Programa.edt(() -> {
			preenche();
			// dirty is reset so that the test can see whether clearing sets it.
			CBData.dirty = false;
			Programa.respostas.add(1);				// "Não": fica tudo
			fmeMain.frame.limpar_pagina();
			assertEquals("Lagar novo", CBData.ProjAgr.getByName("designacao").v);
			assertFalse(CBData.dirty);
			Programa.respostas.add(0);				// "Sim"
			fmeMain.frame.limpar_pagina();
			assertEquals("", CBData.ProjAgr.getByName("designacao").v);
			assertEquals("", ((CHCampo_Text)CBData.ProjAgr.getByName("designacao")).f.getText());
			assertTrue(CBData.LocalAgr.isEmpty());
			assertEquals("Quinta do Vale", CBData.Promotor.getByName("nome").v);		// outra página
			assertTrue(CBData.dirty);
			DefaultFrame p = (DefaultFrame)fmeFrame.Paginas.getPage("ProjAgr");
			// The title is the page text followed by the promotor name in brackets, which is still
			// set.
			assertEquals(p.get_text() + "   [ Quinta do Vale ]", p.jLabel_PAG.getText());
			fmeMain.frame.select_page("Promotor");
			Programa.respostas.add(0);
			fmeMain.frame.limpar_pagina();
			// Clearing Promotor empties the name, so the ProjAgr title loses its bracketed part.
			assertEquals(p.get_text(), p.jLabel_PAG.getText());		// o título segue o nome, agora vazio
		});
	}

	@Test public void nova_pergunta_se_guarda_e_limpa_ou_desiste()
	{	Programa.mensagens.clear();
		Programa.edt(() -> {
			preenche();
			// Answer 2 is the third button.
			Programa.respostas.add(2);				// "Cancelar": nada muda
			fmeMain.frame.nova();
			assertEquals("Lagar novo", CBData.ProjAgr.getByName("designacao").v);
			Programa.respostas.add(1);				// "Não" guardar
			fmeMain.frame.nova();
		});
		// Each of the two nova calls showed one dialog, and the first is the unsaved-changes
		// question.
		assertEquals(2, Programa.mensagens.size());
		assertTrue(Programa.mensagens.get(0).startsWith("Existem alterações que não foram guardadas."));
		assertEquals("", CBData.ProjAgr.getByName("designacao").v);
		assertEquals("", CBData.Promotor.getByName("nome").v);
		assertTrue(CBData.LocalAgr.isEmpty());
		assertEquals(0, CBData.Grupo.dados.size());
		assertNull(fmeMain.entrada);
		// After nova the list is back: Grupo sits at index 2 and the current page index is 0.
		assertEquals("Grupo", fmeFrame.Paginas.page(2).tag);
		assertEquals(0, fmeFrame.Paginas.atual);
		assertFalse(CBData.dirty);
	}
}
