/*
 * Renders printouts into in-memory images rather than a printer: the page shown, once print_page
 * has prepared its print handler, and the receipt built by CEnvio's inner Recibo class. folha
 * paints one sheet onto a white, Letter-size image and reports the Printable result, tinta counts
 * non-white pixels in a band of rows, and iguais compares two images pixel by pixel. The tests
 * check that the page spans more than one and fewer than twenty sheets, that a graphics with a
 * flipped y axis still matches the screen, and that the receipt fits on one sheet.
 */
package fme;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.lang.reflect.Constructor;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

// Impressão da página mostrada (print_page -> CHPrint) e do recibo do envio, desenhadas numa imagem.
public class ImpressaoTest
{	@BeforeClass public static void inicia() { Programa.inicia(); }

	@After public void limpa()
	{	Programa.limpa();
	}

	static PageFormat pf = new PageFormat();		// folha por omissão (Letter, margens de 1 polegada)

	static BufferedImage folha(Printable p, int i, int[] r) throws Exception
	{	BufferedImage img = new BufferedImage((int)pf.getWidth(), (int)pf.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, img.getWidth(), img.getHeight());
		// An image's graphics has no clip by default, so getClipBounds would return null; the
		// explicit clip gives print a bounded area.
		g.setClip(0, 0, img.getWidth(), img.getHeight());
		r[0] = p.print(g, pf, i);
		g.dispose();
		return img;
	}
	static int tinta(BufferedImage img, int y1, int y2)	// pontos não brancos entre y1 e y2
	{	int n = 0;
		for (int y = y1; y < y2; y++)
			for (int x = 0; x < img.getWidth(); x++) if ((img.getRGB(x, y) & 0xFFFFFF) != 0xFFFFFF) n++;
		return n;
	}
	static boolean iguais(BufferedImage a, BufferedImage b)
	{	for (int y = 0; y < a.getHeight(); y++)
			for (int x = 0; x < a.getWidth(); x++) if (a.getRGB(x, y) != b.getRGB(x, y)) return false;
		return true;
	}

	@Test public void imprime_a_pagina_em_varias_folhas() throws Exception
	{	Programa.edt(() -> {
			try {
				CBData.Grupo.on_add_row();
				Pagina_Base p = (Pagina_Base)fmeFrame.Paginas.getPage("Promotor");
				p.print_page();					// o diálogo de impressão é fechado sem imprimir
				int[] r = {0};
				BufferedImage sem = folha(p, 0, r);
				assertEquals(Printable.PAGE_EXISTS, r[0]);
				// y0 starts 50 points below the imageable top and y1 ends 24 above its bottom;
				// with the default 792-point height and 72-point margins, that is rows 122 to 696.
				int y0 = (int)pf.getImageableY() + 50, y1 = (int)(pf.getImageableY() + pf.getImageableHeight()) - 24;
				assertTrue(tinta(sem, y0, y1) > 2000);		// o conteúdo da página, abaixo do título
				CBData.Promotor.getByName("nome").setStringValue("ANA MARIA SILVA");
				// print_page runs again so the handler picks up the new name.
				p.print_page();
				assertFalse(iguais(sem, folha(p, 0, r)));	// o nome escrito aparece na folha
				int n = 1;
				// Sheets are printed from index 1 until NO_SUCH_PAGE; n ends as the sheet count,
				// capped at 20 so that a printable which never ends fails the check.
				while (n < 20) { folha(p, n, r); if (r[0] == Printable.NO_SUCH_PAGE) break; n++; }
				assertTrue("folhas: " + n, n > 1 && n < 20);
				assertTrue(tinta(folha(p, n - 1, r), y0, y1) > 0);
			}
			catch (Exception e) { throw new RuntimeException(e); }
		});
	}

	@Test public void folha_de_eixo_invertido_mostra_o_texto_como_o_ecra() throws Exception
	{	Programa.edt(() -> {		// impressora PostScript: a página vai por imagem, sem cortar o fim das linhas
			CBData.Grupo.on_add_row();
			Frame_Promotor p = (Frame_Promotor)fmeFrame.Paginas.getPage("Promotor");
			p.print_page();
			// Scale 1 and no extra width line up printed pixels one to one with the screen image.
			p.print_handler.scale = 1;
			p.print_handler.dx_expand = 0;
			int x0 = (int)pf.getImageableX() + p.print_handler.margem_x, y0 = (int)pf.getImageableY() + p.print_handler.margem_y;
			BufferedImage img = new BufferedImage((int)pf.getWidth(), (int)pf.getHeight(), BufferedImage.TYPE_INT_RGB);
			Graphics2D g = img.createGraphics();
			// Translating and then scaling by (1, -1) flips the y axis, so sheet row y0+y lands at
			// image row height-1-y0-y, which is how the comparison reads it.
			g.translate(0, img.getHeight());
			g.scale(1, -1);
			assertEquals(Printable.PAGE_EXISTS, p.print(g, pf, 0));
			java.awt.Container c = p.getContentPane();
			BufferedImage ecra = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
			c.printAll(ecra.createGraphics());
			int dif = 0;
			for (int y = 0; y < 140; y++)		// o quadro do topo, com as linhas longas da declaração
				for (int x = 0; x < (int)pf.getImageableWidth() - p.print_handler.margem_x; x++)
					if (img.getRGB(x0 + x, img.getHeight() - 1 - y0 - y) != ecra.getRGB(x, y)) dif++;
			// Up to 99 differing pixels are allowed.
			assertTrue("pontos diferentes: " + dif, dif < 100);
		});
	}

	@Test public void imprime_o_recibo_do_envio() throws Exception
	{	Programa.edt(() -> {
			try {
				CBData.Grupo.on_add_row();
				CBData.Promotor.getByName("nome").setStringValue("ANA MARIA SILVA");
				CBData.Promotor.getByName("nif").setStringValue("100000002");
				fmeMain.frame.voltar_lista();
				// The print button is checked with a T code set and a member in the list.
				CBData.T = "T300000000-12345678";
				CEnvio d = new CEnvio(fmeMain.frame, "Envio da Candidatura", true);
				assertTrue(d.jButton_Print.isEnabled());
				// Recibo is an inner class whose constructor takes the enclosing CEnvio; it is
				// reached by reflection and made accessible.
				Constructor<?> k = Class.forName("fme.CEnvio$Recibo").getDeclaredConstructor(CEnvio.class);
				k.setAccessible(true);
				Printable recibo = (Printable)k.newInstance(d);
				int[] r = {0};
				BufferedImage img = folha(recibo, 0, r);
				assertEquals(Printable.PAGE_EXISTS, r[0]);
				assertTrue(tinta(img, 0, img.getHeight()) > 2000);
				folha(recibo, 1, r);
				assertEquals(Printable.NO_SUCH_PAGE, r[0]);
			}
			catch (Exception e) { throw new RuntimeException(e); }
		});
	}
}
