/*
 * Checks the GEO button of the locations table. The chosen files are copied into a subfolder, one
 * per row, under the application's temporary folder, and the row gets geo = "1" and the subfolder
 * name in geo_dir. A confirmed removal clears both fields and deletes the subfolder. Saving to a
 * file and opening it again must bring back the remaining files. Answers to prompts are queued in
 * Programa.respostas before each action.
 */
package fme;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

// Cartografia dos locais (ProjAgr): copiada para a pasta da candidatura, apagada, guardada e aberta com ela.
public class CartografiaTest
{	@BeforeClass public static void inicia() { Programa.inicia(); }

	/**
	 * Each test resets the form, so the member and rows added here do not carry over into other
	 * tests.
	 */
	@After public void arruma()
	{	Programa.limpa();
	}

	static File cria(File d, String nome) throws Exception
	{	File f = new File(d, nome);
		// The content depends on the name, so a reopened copy can be told apart from the others.
		Files.writeString(f.toPath(), "dados de " + nome);
		return f;
	}
	static void geo(int linha, Object resposta)		// botão GEO da linha seleccionada
	{	CBData.LocalAgr.handler.j.setRowSelectionInterval(linha, linha);
		// Queued before the call, the answer goes to the next prompt: an array of files to copy,
		// or 0 to confirm removal.
		Programa.respostas.add(resposta);
		CBData.LocalAgr.on_set_geo();
	}

	@Test public void cartografia_de_dois_locais_apagada_guardada_e_aberta() throws Exception
	{	File d = Files.createTempDirectory("geo").toFile();
		File shp = cria(d, "olival.shp"), dbf = cria(d, "olival.dbf"), dwg = cria(d, "vinha.dwg");
		File zip = new File(d, "geo.fme");
		Programa.edt(() -> {
			CBData.Grupo.on_add_row();
			fmeMain.frame.select_page("ProjAgr");
			CBData.LocalAgr.handler.setValueAt("Olival", 0, 1);
			CBData.LocalAgr.handler.setValueAt("Vinha", 1, 1);
			geo(0, new File[] {shp, dbf});
			geo(1, new File[] {dwg});
		});
		// The copied files live under the temporary folder of the entry being edited.
		File pasta = fmeMain.tempFile(fmeMain.entrada);
		assertEquals("1", CBData.LocalAgr.getColValue("geo", 0));
		assertEquals("1", CBData.LocalAgr.getColValue("geo", 1));
		String g0 = CBData.LocalAgr.getColValue("geo_dir", 0), g1 = CBData.LocalAgr.getColValue("geo_dir", 1);
		// Two rows must not share a folder, or deleting one row's files would remove the other's.
		assertNotEquals(g0, g1);
		assertTrue(new File(pasta, g0 + "/olival.shp").isFile());
		assertTrue(new File(pasta, g0 + "/olival.dbf").isFile());
		assertTrue(new File(pasta, g1 + "/vinha.dwg").isFile());

		// Once a row has files, the button asks whether to remove them; answer 0 confirms.
		Programa.edt(() -> geo(0, 0));			// apagar: "Sim"
		assertEquals("", CBData.LocalAgr.getColValue("geo", 0));
		assertFalse(new File(pasta, g0).exists());

		Programa.edt(() -> {
			Programa.respostas.add(zip);
			// guardar(true) asks where to save, and the queued zip file is the answer.
			assertTrue(fmeMain.frame.guardar(true));
			// nova empties the application, so the values read after abrir can only come from the
			// saved file.
			fmeMain.frame.nova();
			fmeMain.frame.abrir(zip);
			CBData.Grupo.handler.j.setRowSelectionInterval(0, 0);
			// Reopening the first member loads its location rows back into CBData.LocalAgr.
			assertTrue(CBData.Grupo.on_edit_row());
		});
		assertEquals("", CBData.LocalAgr.getColValue("geo", 0));
		assertEquals("1", CBData.LocalAgr.getColValue("geo", 1));
		assertEquals(g1, CBData.LocalAgr.getColValue("geo_dir", 1));
		File f = new File(fmeMain.tempFile(fmeMain.entrada), g1 + "/vinha.dwg");
		assertEquals("dados de vinha.dwg", Files.readString(f.toPath()));
		// Reopening does not recreate the removed row's folder.
		assertFalse(new File(fmeMain.tempFile(fmeMain.entrada), g0).exists());
	}

	@Test public void so_sao_oferecidos_ficheiros_de_cartografia() throws Exception
	{	File d = Files.createTempDirectory("geo").toFile();
		GeoFileFilter ff = new GeoFileFilter();
		// Directories are accepted so the user can browse into them.
		assertTrue(ff.accept(d));
		assertTrue(ff.accept(new File(d, "MAPA.SHP")));
		assertTrue(ff.accept(new File(d, "planta.dxf")));
		assertFalse(ff.accept(new File(d, "notas.txt")));
		// Files are matched by extension, ignoring case; a file named "shp" with no dot is
		// refused.
		assertFalse(ff.accept(new File(d, "shp")));
	}
}
