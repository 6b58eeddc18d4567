/*
 * Saves a group with one member to a .fme file and reads it back: the file is a zip in which every
 * entry is an ISO-8859-1 XML document, one for the member list and others for members. The first
 * test fills fields and cells through Programa helpers, saves with guardar(true), clears with nova
 * and reopens with abrir, then edits the member to check typed and derived values. The last test
 * checks that a plain text file and a zip whose entry leads outside its folder are both refused
 * with "Formato desconhecido.".
 */
package fme;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;


import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

// Guardar a candidatura (zip de XML ISO-8859-1) e abri-la com todos os valores e linhas.
public class GuardarAbrirTest
{	@BeforeClass public static void inicia() { Programa.inicia(); }

	/**
	 * vldOnline is the check the text area runs when it is left; calling it here stores the text
	 * in v.
	 */
	static void texto(CBRegisto r, String campo, String texto)
	{	CHCampo_TextArea c = (CHCampo_TextArea)r.getByName(campo);
		c.a.setText(texto);
		c.vldOnline();
	}
	/**
	 * A new temp folder per file guarantees the path is not used yet; deleteOnExit removes the
	 * folder only if it is empty at exit.
	 */
	static File ficheiro(String nome) throws Exception
	{	File d = Files.createTempDirectory("guardar").toFile();
		d.deleteOnExit();
		return new File(d, nome);
	}

	@After public void arruma()
	{	Programa.limpa();
	}

	@Test public void membro_guardado_volta_com_valores_e_linhas() throws Exception
	{	File f = ficheiro("grupo.fme");
		Programa.edt(() -> {
			texto(CBData.GParams, "txt_objectinv", "Objecto do grupo");
			CBData.Grupo.on_add_row();
			texto(CBData.Params, "txt_objectinv", "Objecto do membro");
			Programa.escreve(CBData.Promotor, "nome", "Quinta das Oliveiras, Lda");
			Programa.escreve(CBData.ProjAgr, "designacao", "Lagar novo");
			Programa.celula(CBData.LocalAgr, "descricao", 0, "Olival de Baixo");
			Programa.celula(CBData.LocalAgr, "concelho_d", 0, "Anadia");
			// "12,5" is stored as 12.5, as the check after reopening shows.
			Programa.celula(CBData.LocalAgr, "area", 0, "12,5");
			Programa.celula(CBData.LocalAgr, "descricao", 1, "Olival de Cima");
			Programa.celula(CBData.LocalAgr, "area", 1, "3");
			Programa.celula(CBData.PromCae, "cae", 0, "01111");
			Programa.celula(CBData.PromCae, "perc", 0, "60");
			Programa.celula(CBData.PromCae, "cae", 1, "01120");
			Programa.celula(CBData.PromCae, "perc", 1, "40");
			// "1.000" uses the dot as a thousands separator and is stored as 1000.
			Programa.celula(CBData.VendasAgr, "val_p", 0, "1.000");
			Programa.celula(CBData.VendasAgr, "val_p", 1, "250");
			Programa.celula(CBData.MaoAgr, "num_p", 0, "7");
			Programa.celula(CBData.MaoGest, "num_p", 0, "9");
			Programa.respostas.add(f);
			assertTrue(fmeMain.frame.guardar(true));
		});
		assertTrue(f.exists());
		// After nova the fields are empty, so the later checks cannot pass on leftover values.
		Programa.edt(() -> fmeMain.frame.nova());
		assertEquals("", CBData.ProjAgr.getByName("designacao").v);
		assertEquals(0, CBData.Grupo.dados.size());

		Programa.edt(() -> {
			fmeMain.frame.abrir(f);
			assertEquals(1, CBData.Grupo.dados.size());
			assertEquals("Quinta das Oliveiras, Lda", CBData.Grupo.getColValue("promotor", 0));
			assertEquals("Objecto do grupo", CBData.GParams.getByName("txt_objectinv").v);
			// A row has to be selected before on_edit_row can load that member.
			CBData.Grupo.handler.j.setRowSelectionInterval(0, 0);
			assertTrue(CBData.Grupo.on_edit_row());
		});
		assertEquals("Quinta das Oliveiras, Lda", CBData.Promotor.getByName("nome").v);
		assertEquals("Lagar novo", CBData.ProjAgr.getByName("designacao").v);
		assertEquals("Olival de Baixo", CBData.LocalAgr.getColValue("descricao", 0));
		// Only the name Anadia was typed; the code 0103 is filled in from the concelhos table and
		// survives the save.
		assertEquals("0103", CBData.LocalAgr.getColValue("concelho", 0));
		assertEquals("12.5", CBData.LocalAgr.getColValue("area", 0));
		// n_estab of row 1 was never typed, yet it reads 2 after reopening.
		assertEquals("2", CBData.LocalAgr.getColValue("n_estab", 1));
		assertEquals("01120", CBData.PromCae.getColValue("cae", 1));
		// The description comes from the CAE code 01120 and is not typed.
		assertEquals("Cultura de arroz", CBData.PromCae.getColValue("cae_d", 1));
		assertEquals("40", CBData.PromCae.getColValue("perc", 1));
		assertEquals("1000", CBData.VendasAgr.getColValue("val_p", 0));
		assertEquals("250", CBData.VendasAgr.getColValue("val_p", 1));
		// etiquetas partilhadas (Params do grupo e do membro, MaoDeObra em RentAgr1 e RentGest1): cada tabela recebe a sua
		assertEquals("Objecto do membro", CBData.Params.getByName("txt_objectinv").v);
		assertEquals("7", CBData.MaoAgr.getColValue("num_p", 0));
		assertEquals("9", CBData.MaoGest.getColValue("num_p", 0));
		// Opening a file leaves nothing marked as unsaved.
		assertFalse(CBData.dirty);
	}

	@Test public void zip_com_xml_iso_8859_1() throws Exception
	{	File f = ficheiro("isolada.fme");
		Programa.edt(() -> {
			CBData.Grupo.on_add_row();
			Programa.escreve(CBData.Promotor, "nome", "Adega São João");
			Programa.respostas.add(f);
			assertTrue(fmeMain.frame.guardar(true));
		});
		boolean lista = false, membro = false;
		try (ZipInputStream z = new ZipInputStream(new FileInputStream(f))) {
			for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
				ByteArrayOutputStream b = new ByteArrayOutputStream();
				z.transferTo(b);
				// Each entry is decoded as ISO-8859-1, so "São João" matches only if the bytes
				// were written in that charset.
				String s = new String(b.toByteArray(), StandardCharsets.ISO_8859_1);
				assertTrue(e.getName(), s.startsWith("<?xml version='1.0' encoding='ISO-8859-1'?>"));
				// The list entry has a fixed name; any other entry that holds the name counts as
				// the member.
				if (e.getName().equals("lista_de_candidaturas.xml")) lista = true;
				else if (s.contains("<nome>Adega São João</nome>")) membro = true;
			}
		}
		assertTrue(lista);
		assertTrue(membro);
	}

	@Test public void ficheiro_de_texto_recusado() throws Exception
	{	File f = ficheiro("texto.fme");
		Files.writeString(f.toPath(), "isto não é uma candidatura\n");
		Programa.mensagens.clear();
		Programa.edt(() -> fmeMain.frame.abrir(f));
		assertTrue(Programa.mensagens.toString(), Programa.mensagens.contains("Formato desconhecido."));
		// After the refusal the list pages stay in place, with Grupo at index 2.
		assertEquals("Grupo", fmeFrame.Paginas.page(2).tag);
		// um zip cuja entrada sai da pasta em que é aberto: recusado, sem escrever fora dela
		File fora = new File(System.getProperty("java.io.tmpdir"), "fora_" + System.nanoTime() + ".txt");
		try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(f))) {
			z.putNextEntry(new ZipEntry("../" + fora.getName()));
			z.write("fora".getBytes());
		}
		Programa.mensagens.clear();
		Programa.edt(() -> fmeMain.frame.abrir(f));
		assertFalse(fora.exists());
		assertTrue(Programa.mensagens.toString(), Programa.mensagens.contains("Formato desconhecido."));
	}
}
