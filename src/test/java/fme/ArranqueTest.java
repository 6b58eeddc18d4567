package fme;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

// O arranque abre a janela com as páginas da configuração inicial e mostra a página 0.
public class ArranqueTest
{	@BeforeClass public static void inicia() { Programa.inicia(); }

	@Test public void abre_na_pagina_0_com_as_paginas_da_lista()
	{	assertTrue(fmeMain.frame.isShowing());
		// The first three pages follow the initial configuration: Intro, Params, Grupo.
		assertEquals("Intro", fmeFrame.Paginas.page(0).tag);
		assertEquals("Params", fmeFrame.Paginas.page(1).tag);
		assertEquals("Grupo", fmeFrame.Paginas.page(2).tag);
		assertEquals(0, fmeFrame.Paginas.atual);
		assertTrue(CBData.Grupo.started);
		assertNotNull(fmeMain.TempFolder);
		// The caption is checked only at its end, which holds the page title.
		assertTrue(fmeFrame.Paginas.getCaption().endsWith("Apresentação"));
	}
}
