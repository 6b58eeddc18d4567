/*
 * Checks that text typed into a Promotor field or a LocalAgr cell is either refused with a
 * message, leaving the stored value as it was, or stored in plain form (decimal point, no
 * grouping) while the widget shows the formatted form. The class setup opens one member through
 * on_add_row on the event thread, and the teardown returns to the list with Programa.limpa, so the
 * three tests share that member's data.
 */
package fme;

import static org.junit.Assert.*;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

// O que se escreve num campo ou numa célula passa pelo seu CFType: recusado com mensagem,
// ou guardado na forma simples e mostrado formatado.
public class FormatosTest
{	@BeforeClass public static void abre_membro()
	{	Programa.inicia();
		Programa.edt(() -> CBData.Grupo.on_add_row());
	}

	@AfterClass public static void volta_a_lista()
	{	Programa.limpa();
	}

	// escreve no campo e sai dele como o utilizador (InputVerifier -> vldOnline)
	static boolean escreve(CHCampo_Text c, String t)
	{	boolean[] r = new boolean[1];
		// Both steps run on the event thread; the one-element array carries the verifier's answer
		// out of the lambda, because a captured local cannot be assigned there.
		Programa.edt(() -> { c.f.setText(t); r[0] = c.f.getInputVerifier().verify(c.f); });
		return r[0];
	}

	@Test public void campos_do_promotor_guardam_simples_e_mostram_formatado()
	{	CHCampo_Text nif = (CHCampo_Text)CBData.Promotor.getByName("nif");
		CHCampo_Text cap = (CHCampo_Text)CBData.Promotor.getByName("cap_social");
		assertTrue(escreve(nif, "123456789"));
		assertEquals("123456789", nif.v);
		// "1234,5" uses a decimal comma: v holds 1234.5 and the field shows it with a thousands
		// dot and two decimals, 1.234,50.
		assertTrue(escreve(cap, "1234,5"));
		assertEquals("1234.5", cap.v);
		assertEquals("1.234,50", cap.f.getText());
		assertEquals("1234.5", CBData.Promotor.getByName("cap_social").getStringValue());
	}

	@Test public void nif_errado_recusado_com_mensagem_e_nada_guardado()
	{	CHCampo_Text nif = (CHCampo_Text)CBData.Promotor.getByName("consultor_nif");
		Programa.mensagens.clear();
		// This differs from the accepted 123456789 only in its last digit, and it is refused
		// before anything reaches v.
		assertFalse(escreve(nif, "123456788"));
		assertEquals("", nif.v);
		assertFalse(Programa.mensagens.isEmpty());
		assertTrue(escreve(nif, ""));		// apagar o texto é aceite
		assertEquals("", nif.v);
	}

	@Test public void celula_guarda_simples_mostra_formatado_e_recusa_texto_errado()
	{	CBTabela t = CBData.LocalAgr;
		int a = t.cols[t.getColIndex("area")].t_col;
		Programa.mensagens.clear();
		Programa.edt(() -> t.handler.setValueAt("1234,5", 0, a));
		assertEquals("1234.5", t.getColValue("area", 0));
		assertEquals("1.234,50", t.handler.getValueAt(0, a));
		// "12.34" is refused: the cell keeps its earlier 1234.5 and a message is queued.
		Programa.edt(() -> t.handler.setValueAt("12.34", 0, a));
		assertEquals("1234.5", t.getColValue("area", 0));
		assertFalse(Programa.mensagens.isEmpty());
		// An empty cell is accepted and stored as an empty string.
		Programa.edt(() -> t.handler.setValueAt("", 0, a));
		assertEquals("", t.getColValue("area", 0));
	}
}
