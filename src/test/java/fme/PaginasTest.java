/*
 * Walks every page of each configuration the test can reach, checks that it is shown with a
 * numbered title, and collects the page frame class names. mostra_todas selects each page index on
 * the EDT through Programa.edt, then asserts from the test thread that the page is current, is
 * showing, and has a caption matching the frame caption. The single test covers the configurations
 * in turn: the group list, a member application, component 2 switched on from Params, then JOVEM
 * with its member. Programa.limpa runs between them, and the union of class names must reach 39.
 */
package fme;

import static org.junit.Assert.*;

import java.util.TreeSet;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

// Cada página de cada configuração a que o utilizador chega é mostrada com o seu título;
// ao todo são mostradas as 39 classes Frame_*.
public class PaginasTest
{	@BeforeClass public static void inicia() { Programa.inicia(); }

	/**
	 * Puts the shared program back in ACCAO, with both dirty flags cleared before nova(), so the
	 * next test class does not inherit JOVEM or unsaved state.
	 */
	@AfterClass public static void limpa()
	{	Programa.edt(() -> { fmeMain.configure(fmeFrame.ACCAO); CBData.dirty = false; CBData.Grupo.dirty = false; fmeMain.frame.nova(); });
	}

	static TreeSet<String> mostra_todas(String... esperadas)
	{	TreeSet<String> classes = new TreeSet<>();
		// Expected tags are checked before any page is visited, so a missing page fails with its
		// own tag as the message.
		for (String tag : esperadas) assertTrue(tag, fmeFrame.Paginas.indexOf(tag) >= 0);
		for (int i = 0; i < fmeFrame.Paginas.size(); i++) {
			final int k = i;
			// invokeAndWait finishes the switch before the assertions below run; k exists because
			// the lambda needs an effectively final index.
			Programa.edt(() -> fmeMain.frame.select_page(k));
			fmePagina p = fmeFrame.Paginas.page(i);
			assertEquals(i, fmeFrame.Paginas.atual);
			assertTrue(p.tag, p.frame.isShowing());
			// For example "23 - Caracterização do Projecto (Componente 2)" matches: digits, " - ",
			// then text.
			assertTrue(p.titulo, p.titulo.matches("\\d+ - .+"));
			assertEquals(p.titulo, fmeFrame.Paginas.getCaption());
			if (((DefaultFrame)p.frame).jLabel_PAG != null) {		// Intro, Params e Grupo têm cabeçalho próprio
				DefaultFrame d = (DefaultFrame)p.frame;
				assertTrue(p.tag, d.jLabel_PAG.isShowing() && d.jLabel_PAG.getText().trim().length() > 0);
			}
			// The TreeSet keeps each class once, so a frame seen in several configurations counts
			// once toward 39.
			classes.add(p.frame.getClass().getSimpleName());
		}
		return classes;
	}

	@Test public void todas_as_paginas_de_todas_as_configuracoes()
	{	TreeSet<String> classes = new TreeSet<>();
		classes.addAll(mostra_todas("Intro", "Params", "Grupo"));					// lista do agrupamento
		Programa.novo_membro();																// candidatura de um membro
		classes.addAll(mostra_todas("Promotor", "Texto1", "Doc1"));
		Programa.edt(() -> fmeMain.frame.select_page("Params"));
		Programa.edt(() -> CBData.Params.PAG.getJCheckBox_TipoApoio().doClick());	// componente 2
		classes.addAll(mostra_todas("ProjAgr", "ProjInd", "Doc3"));
		Programa.limpa();
		Programa.edt(() -> fmeMain.configure(fmeFrame.JOVEM));						// jovem agricultor
		classes.addAll(mostra_todas("Grupo"));
		Programa.novo_membro();
		classes.addAll(mostra_todas("ExpJovem", "Analise", "DocJ"));
		assertEquals("1.1.3", CBData.medida);
		Programa.limpa();
		Programa.edt(() -> fmeMain.configure(fmeFrame.ACCAO));
		// After returning to ACCAO with a new list, the page set is back to 3.
		assertEquals(3, fmeFrame.Paginas.size());
		assertEquals(classes.toString(), 39, classes.size());
	}
}
