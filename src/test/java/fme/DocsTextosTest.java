/*
 * Each test starts with a new member. Afterwards it hides any open validation dialog, goes back to
 * the list and resets the dirty flags before nova, so nothing reaches the next test. Texts are
 * entered the way a user would, with setText followed by vldOnline on the "txt" field, and a
 * page's messages come from validar_pg. The first test saves to the temporary folder, clears the
 * application and loads it again, so that each value must survive the round trip.
 */
package fme;

import static org.junit.Assert.*;

import java.awt.Window;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JTextArea;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

// Listas de documentos (Frame_Docs, CBRegisto_Docs, DocList) e páginas de texto (Intro, Texto1, Texto2):
// preencher, validar, guardar e abrir.
public class DocsTextosTest
{	@BeforeClass public static void inicia() { Programa.inicia(); }

	@Before public void membro() { Programa.novo_membro(); }

	/**
	 * Validation dialogs opened by validar would otherwise stay on screen during later tests.
	 */
	@After public void limpa()
	{	Programa.edt(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && ((JDialog)w).getTitle().startsWith("Validação")) w.setVisible(false);
			// The dirty flags are reset before nova so the next test starts from an unmodified
			// application.
			fmeMain.frame.voltar_lista(); CBData.dirty = false; CBData.Grupo.dirty = false; fmeMain.frame.nova();
		});
	}

	static void escreve(JTextArea a, CBRegisto r, String t)		// como o utilizador: escreve e sai do campo
	{	a.setText(t);
		// vldOnline does what leaving the field does, so the field value takes the typed text.
		r.getByName("txt").vldOnline();
	}

	/**
	 * Programa.textos turns validar_pg's messages into plain strings.
	 */
	static Vector<String> mensagens(String pagina)
	{	return Programa.textos(((Pagina_Base)fmeFrame.Paginas.getPage(pagina)).validar_pg());
	}

	@Test public void preenche_valida_guarda_e_abre()
	{	Programa.edt(() -> {
			escreve(CBData.Intro.PAG.getJTextArea_Intro(), CBData.Intro, "Apresentação do agrupamento");
			// The newline, the ampersand and the angle brackets must come back unchanged after
			// saving and loading.
			escreve(CBData.Texto1.PAG.getJTextArea_Txt(), CBData.Texto1, "Descrição\ndo projecto & <objectivos>");
			escreve(CBData.Texto2.PAG.getJTextArea_Txt(), CBData.Texto2, "Integração na fileira");
			fmeMain.frame.select_page("Doc1");
			CBData.Doc1.PAG.getJCheckBox_Enviar().doClick();
			CBData.Doc1.PAG.getJCheckBox_Manter().doClick();
			// Picks the first option for doc_a; after reloading, it reads back as "1".
			Programa.escolhe(CBData.Doc1, "doc_a", 0);
		});
		// The page name is the assertion message, so a failure names the page that still has
		// messages.
		for (String p : new String[] {"Intro", "Texto1", "Texto2", "Doc1"}) assertEquals(p, 0, mensagens(p).size());
		// Entering text must mark the application as changed.
		assertTrue(CBData.dirty);

		Programa.edt(() -> {
			CBData.xml_parser.saveToTemp(fmeMain.entrada, false);
			// clearCand empties the form, so the values checked after loading can only come from
			// the saved data.
			CBData.clearCand();
		});
		assertEquals("", CBData.Texto1.getByName("txt").v);
		assertFalse(CBData.Doc1.PAG.getJCheckBox_Enviar().isSelected());
		// before_open and after_open wrap loadFromTemp, as when an application is opened.
		Programa.edt(() -> { CBData.before_open(); CBData.xml_parser.loadFromTemp(fmeMain.entrada); CBData.after_open(); });

		assertEquals("Apresentação do agrupamento", CBData.Intro.PAG.getJTextArea_Intro().getText());
		assertEquals("Descrição\ndo projecto & <objectivos>", CBData.Texto1.PAG.getJTextArea_Txt().getText());
		assertEquals("Integração na fileira", CBData.Texto2.getByName("txt").v);
		assertTrue(CBData.Doc1.PAG.getJCheckBox_Enviar().isSelected());
		assertTrue(CBData.Doc1.PAG.getJCheckBox_Manter().isSelected());
		assertEquals("1", CBData.Doc1.getByName("doc_a").v);
		// doc_b was never chosen, so it stays empty.
		assertEquals("", CBData.Doc1.getByName("doc_b").v);
	}

	@Test public void mensagens_de_textos_e_compromissos_em_falta_ou_longos()
	{	for (String p : new String[] {"Intro", "Texto1", "Texto2"})
			assertEquals(p, "[Texto Descritivo - Necessário para a análise da candidatura]", mensagens(p).toString());
		Vector<String> d = mensagens("Doc1");
		assertEquals(2, d.size());
		assertTrue(d.get(0), d.get(0).startsWith("Compromisso de apresentação dos documentos - Preenchimento obrigatório"));
		assertTrue(d.get(1), d.get(1).startsWith("Compromisso de organização do dossier"));
		assertEquals(1, Programa.textos(CBData.Doc2.PAG.validar_pg()).size());		// Doc2: só o compromisso de apresentação (MANTER = N)

		// The loop stops as soon as the text passes 10000 characters, leaving it just over the
		// limit.
		StringBuilder longo = new StringBuilder();
		while (longo.length() <= 10000) longo.append("texto ");
		Programa.edt(() -> escreve(CBData.Texto2.PAG.getJTextArea_Txt(), CBData.Texto2, longo.toString()));
		assertEquals("[Texto demasiado extenso. Por favor, abrevie até 10000 caracteres.]", mensagens("Texto2").toString());
	}

	@Test public void validar_le_o_texto_ainda_em_edicao()
	{	JTextArea a = CBData.Texto1.PAG.getJTextArea_Txt();
		Programa.edt(() -> { fmeMain.frame.select_page("Texto1"); a.requestFocusInWindow(); });
		// Focus arrives asynchronously; the loop sleeps on the event thread for up to 50 × 40 ms =
		// 2 s until the area owns it.
		for (int i = 0; i < 50 && !a.isFocusOwner(); i++) Programa.edt(() -> { try { Thread.sleep(40); } catch (Exception e) {} });
		assertTrue(a.isFocusOwner());
		Programa.edt(() -> {
			a.setText("Texto escrito");			// o foco fica no campo: Validar do menu não o tira
			// validar must read the area's current text, not the value stored when focus last left
			// it.
			fmeMain.frame.validar();
		});
		int n = 0;									// Intro e Texto2 continuam vazios; Texto1 não
		for (Window w : Window.getWindows())
			if (w instanceof JDialog && w.isShowing() && ((JDialog)w).getTitle().startsWith("Validação")) {
				javax.swing.ListModel m = Programa.procura(w, javax.swing.JList.class).getModel();
				for (int i = 0; i < m.getSize(); i++)
					if (m.getElementAt(i).toString().startsWith("Texto Descritivo - Necessário")) n++;
			}
		// Of the three text pages only Texto1 has text, so two "Texto Descritivo" messages remain
		// across the open validation dialogs.
		assertEquals(2, n);
	}
}
