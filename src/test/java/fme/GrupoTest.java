/*
 * Drives the group page's member list, where each CBData.Grupo row is one member candidacy with
 * its own entrada key, temp XML file and entry in fmeMain.totais, kept in step with
 * fmeMain.arquivo. Tests add, insert, delete, copy, move, edit, export and import rows, and check
 * that editing a row shows its Promotor page and that voltar_lista writes the member back and
 * returns to the list. Programa.respostas supplies dialog answers (button indexes or files) in the
 * order the dialogs appear, and Programa.limpa after each test resets the list.
 */
package fme;

import static org.junit.Assert.*;

import java.io.File;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

// A lista de candidaturas de um agrupamento (página Grupo).
public class GrupoTest
{	@BeforeClass public static void inicia() { Programa.inicia(); }

	@After public void limpa()
	{	Programa.limpa();
	}

	/**
	 * Tag of the page currently shown.
	 */
	static String pagina()		{ return fmeFrame.Paginas.page(fmeFrame.Paginas.atual).tag; }
	static String promotor(int i)	{ return CBData.Grupo.getColValue("promotor", i); }
	static void escolhe(int i)	{ Frame_Grupo.getJTableGrupo().setRowSelectionInterval(i, i); }
	/**
	 * Marking the data dirty lets voltar_lista store the member, after which the row's promotor
	 * column shows the name, as promotor(i) reads it.
	 */
	static void membro(String nome, String nif)	// preenche a candidatura aberta e volta à lista
	{	CBData.Promotor.getByName("nome").setStringValue(nome);
		CBData.Promotor.getByName("nif").setStringValue(nif);
		CBData.dirty = true;
		fmeMain.frame.voltar_lista();
	}

	@Test public void numero_de_empresas_cria_as_linhas_do_grupo()
	{	Programa.edt(() -> {
			JTextField n = CBData.Params.PAG.getJTextField_NumEmp();
			n.setText("3");
			// Running the verifier stands in for leaving the field; with 3 the group gets exactly
			// three rows and three totals entries.
			n.getInputVerifier().verify(n);				// sair do campo
			assertEquals(3, CBData.Grupo.dados.size());
			assertEquals(3, fmeMain.totais.size());
			fmeMain.frame.voltar_lista();
			// The result only has to be non-null, even though all three members are empty.
			assertNotNull(CBData.Grupo.validar(null, "Grupo"));	// sem totais nulos
			for (int i = 0; i < 3; i++)						// cada linha tem a sua candidatura (vazia)
				assertTrue(fmeMain.tempFile(CBData.Grupo.getColValue("entrada", i) + ".xml").exists());
		});
	}

	@Test public void acrescentar_inserir_apagar_copiar_trocar_membros()
	{	Programa.edt(() -> {
			// on_add_row opens the new member at once, and the Grupo page leaves the page list
			// while it is open.
			assertTrue(CBData.Grupo.on_add_row());
			assertEquals("Promotor", pagina());			// abre as páginas da candidatura do membro
			assertEquals(-1, fmeFrame.Paginas.indexOf("Grupo"));
			membro("Ana", "100000002");
			assertEquals("Grupo", pagina());
			JTable_Tip j = Frame_Grupo.getJTableGrupo();		// os botões seguem a linha seleccionada, já com dados
			// The copy button follows the selection and is enabled once the selected row holds
			// data.
			assertTrue(((JButton)j.buttons.elementAt(j.std_idx[JTable_Tip.COPY])).isEnabled());
			CBData.Grupo.on_add_row();
			membro("Bruno", "100000010");
			escolhe(1);
			// Inserting at the selected row 1 puts the new member there, so Carla ends at index 1
			// and Bruno moves to 2.
			assertTrue(CBData.Grupo.on_ins_row());
			assertTrue(fmeFrame.Paginas.indexOf(pagina()) >= 0 && !pagina().equals("Grupo"));
			membro("Carla", "100000029");
			assertEquals("Carla", promotor(1));
			assertEquals("Bruno", promotor(2));
			escolhe(1);
			// Answer 0 is the first button of the delete confirmation; the list, the totals and
			// arquivo each drop to 2 entries together.
			Programa.respostas.add(0);						// "Deseja apagar a linha 2?" Sim
			assertTrue(CBData.Grupo.on_del_row());
			assertEquals(2, CBData.Grupo.dados.size());
			assertEquals(2, fmeMain.totais.size());
			assertEquals(2, fmeMain.arquivo.size());
			escolhe(0);
			// Copying row 0 places the copy at index 1 and pushes Bruno to 2; the copy gets a new
			// entrada and its own totals entry.
			assertTrue(CBData.Grupo.on_copy_row());			// cópia da Ana em 1, com dados e totais próprios
			assertEquals("Ana", promotor(1));
			assertNotEquals(CBData.Grupo.getColValue("entrada", 0), CBData.Grupo.getColValue("entrada", 1));
			assertNotNull(fmeMain.totais.elementAt(1));
			escolhe(2);
			// Moving row 2 up swaps it with row 1, and arquivo is reordered too, so its entry 1
			// has the same entrada as Grupo row 1.
			assertTrue(CBData.Grupo.on_up_row());			// troca Bruno com a cópia
			assertEquals("Bruno", promotor(1));
			assertEquals(CBData.Grupo.getColValue("entrada", 1), ((Candidat)fmeMain.arquivo.elementAt(1)).entrada);
			assertNotNull(CBData.Grupo.validar(null, "Grupo"));	// os totais de todos os membros contam
			escolhe(2);
			// Row 2 now holds Ana's copy, so editing it loads Ana's data.
			assertTrue(CBData.Grupo.on_edit_row());
			assertEquals("Ana", CBData.Promotor.getByName("nome").v);
		});
	}

	@Test public void alterar_membro_abre_as_suas_paginas_e_volta_a_lista()
	{	Programa.edt(() -> {
			CBData.Grupo.on_add_row();
			membro("Ana", "100000002");
			CBData.Grupo.on_add_row();
			// Ticking the support type on this member makes its componente column 3 and makes
			// mount_config rebuild the pages, adding ProjInd.
			CBData.Params.PAG.getJCheckBox_TipoApoio().doClick();	// componente 2: mount_config refaz as páginas
			membro("Bruno", "100000010");
			assertEquals("3", CBData.Grupo.getColValue("componente", 1));
			// Each pass edits a row while another member is still open, and the loaded name must
			// switch with the row.
			for (int i = 0; i < 2; i++) {
				escolhe(i);
				assertTrue(CBData.Grupo.on_edit_row());
				assertEquals("Promotor", pagina());
				assertEquals(i == 0 ? "Ana" : "Bruno", CBData.Promotor.getByName("nome").v);
			}
			assertTrue(fmeFrame.Paginas.indexOf("ProjInd") >= 0);
			CBData.Promotor.getByName("nome").setStringValue("Bruna");
			CBData.dirty = true;
			fmeMain.frame.voltar_lista();
			// After voltar_lista no member is open (entrada is null), and the renamed member
			// reaches both the list and its stored data.
			assertNull(fmeMain.entrada);
			assertEquals("Bruna", promotor(1));
			escolhe(1);
			CBData.Grupo.on_edit_row();
			assertEquals("Bruna", CBData.Promotor.getByName("nome").v);
		});
	}

	@Test public void exportar_e_importar_membro() throws Exception
	{	File f = File.createTempFile("membro", ".fme");
		f.delete();
		Programa.edt(() -> {
			CBData.Grupo.on_add_row();
			membro("Ana", "100000002");
			escolhe(0);
			// The queued file answers the export's file dialog.
			Programa.respostas.add(f);
			assertTrue(CBData.Grupo.on_export_row());
			assertTrue(f.length() > 0);
			Programa.respostas.add(f);
			// The import appends the member at index 1 without opening it, so the Promotor fields
			// stay empty until that row is edited.
			assertTrue(CBData.Grupo.on_import_row());
			assertEquals("Ana", promotor(1));
			assertNull(fmeMain.entrada);						// nenhuma candidatura aberta: a lista à vista
			assertEquals("Grupo", pagina());
			assertEquals("", CBData.Promotor.getByName("nome").v);
			escolhe(1);
			CBData.Grupo.on_edit_row();
			assertEquals("Ana", CBData.Promotor.getByName("nome").v);
			fmeMain.frame.voltar_lista();
			// A path that does not exist makes the import return false.
			Programa.respostas.add(new File(f.getPath() + ".nao"));	// ficheiro que não existe
			assertFalse(CBData.Grupo.on_import_row());
		});
		f.delete();
	}

	/**
	 * anoInd is -1 when there are no individual purchases; otherwise it starts in the same year as
	 * anoAgr.
	 */
	static CBGrupo_Total total(int ano, double[] gestao, double[] paga, double[] compras)
	{	CBGrupo_Total t = new CBGrupo_Total();
		t.anoAgr = ano; t.anoInd = compras == null ? -1 : ano;
		t.gestao = gestao; t.paga_serv = paga; t.compras_ind = compras;
		return t;
	}
	static String msgs()
	{	return String.join("\n", Programa.textos(CBData.Grupo.validar(null, "Grupo")));
	}
	/**
	 * Ten yearly values, each equal to v.
	 */
	static double[] dez(double v)	{ double[] r = new double[10]; java.util.Arrays.fill(r, v); return r; }

	@Test public void validar_o_grupo_com_os_totais_dos_membros()
	{	Programa.edt(() -> {
			CBData.Grupo.on_add_row();
			membro("Ana", "100000002");
			String m = msgs();
			// A single member triggers messages asking for two or more promoters, for individually
			// validated members and for a component 2 member.
			assertTrue(m, m.contains("dois ou mais promotores"));
			assertTrue(m, m.contains("validadas individualmente"));
			assertTrue(m, m.contains("componente 2"));
			CBData.Grupo.on_add_row();
			// Bruno gets the same NIF as Ana, 100000002, which gives the repeated message.
			membro("Bruno", "100000002");
			assertTrue(msgs().contains("repetidos"));
			CBData.Grupo.on_add_row();
			membro("Carla", "100000029");
			// gestão 2011-2020 (100, e o último valor segue para 2021); pagamentos: Bruno 2012-2021, Carla só 2011
			double[] so_1 = new double[10]; so_1[0] = 100;
			fmeMain.totais.setElementAt(total(2011, dez(100), null, dez(5)), 0);
			fmeMain.totais.setElementAt(total(2012, null, dez(100), null), 1);
			fmeMain.totais.setElementAt(total(2011, null, so_1, null), 2);
			m = msgs();
			assertFalse(m, m.contains("entidade gestora"));
			assertFalse(m, m.contains("componente 2"));
			// Carla's 100 still matches 2011, but Bruno now pays 60 a year against a management
			// value of 100, so 2012 is reported.
			fmeMain.totais.setElementAt(total(2012, null, dez(60), null), 1);
			m = msgs();
			assertTrue(m, m.contains("entidade gestora [60.0] são diferentes das prestações de serviços à mesma [100.0] para o ano 2012"));
		});
	}

	@Test public void guardar_e_abrir_o_ficheiro_do_grupo() throws Exception
	{	File f = File.createTempFile("grupo", ".fme");
		f.delete();
		Programa.edt(() -> {
			CBData.Grupo.on_add_row();
			membro("Ana", "100000002");
			CBData.Grupo.on_add_row();
			membro("Bruno", "100000010");
			fmeMain.totais.setElementAt(total(2011, dez(100), null, dez(5)), 0);
			// CBData.T is set before saving and has to come back when the group file is opened.
			CBData.T = "T123456789-12345678";
			Programa.respostas.add(f);
			// guardar(true) asks for a file, and the queued f answers it.
			assertTrue(fmeMain.frame.guardar(true));
			// nova empties the list, so every value checked after abrir has to come from the file.
			fmeMain.frame.nova();
			assertEquals(0, CBData.Grupo.dados.size());
			fmeMain.frame.abrir(f);
			assertEquals("Grupo", pagina());
			assertEquals("Bruno", promotor(1));
			assertEquals("T123456789-12345678", CBData.T);
			assertEquals(2011, ((CBGrupo_Total)fmeMain.totais.elementAt(0)).anoAgr);
			// compras_ind[9] is the last of member 0's ten purchase values, 5.
			assertEquals(5, ((CBGrupo_Total)fmeMain.totais.elementAt(0)).compras_ind[9], 0);
			escolhe(1);
			CBData.Grupo.on_edit_row();
			assertEquals("Bruno", CBData.Promotor.getByName("nome").v);
		});
		f.delete();
	}
}
