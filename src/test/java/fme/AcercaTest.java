/*
 * Checks that the first item of the third menu opens the modal about dialog and logs its title,
 * and that the dialog's labels name the measure from the configuration.
 */
package fme;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.junit.BeforeClass;
import org.junit.Test;

// A caixa "Acerca" abre pelo menu Ajuda e mostra a acção da configuração.
public class AcercaTest
{	@BeforeClass public static void inicia() { Programa.inicia(); }

	/**
	 * Collects label texts depth-first over the whole component tree, one per line.
	 */
	static String textos(Component c)
	{	String s = c instanceof JLabel ? ((JLabel)c).getText() + "\n" : "";
		if (c instanceof Container) for (Component f : ((Container)c).getComponents()) s += textos(f);
		return s;
	}

	@Test public void abre_pelo_menu_com_a_accao()
	{	JMenu ajuda = fmeMain.frame.getJMenuBar().getMenu(2);
		assertEquals("Ajuda", ajuda.getText());
		Programa.edt(() -> ((JMenuItem)ajuda.getMenuComponent(0)).doClick());
		fmeAcerca aberta = null;
		// Hidden windows stay in Window.getWindows, so the dialog is found after it closed; if
		// several exist, the last one listed is taken.
		for (Window w : Window.getWindows()) if (w instanceof fmeAcerca) aberta = (fmeAcerca)w;
		assertNotNull(aberta);
		assertEquals("Acerca do Formulário", Programa.mensagens.lastElement());
		assertTrue(aberta.isModal());
		assertFalse(aberta.isShowing());				// fechada pelo utilizador
		// The expected text is built from CBData.medida, and the next line pins that value, so
		// both the label and the configuration are checked.
		assertTrue(textos(aberta.getContentPane()).contains("PRODER (Acção " + CBData.medida + ")"));
		assertEquals("1.1.1", CBData.medida);
	}
}
