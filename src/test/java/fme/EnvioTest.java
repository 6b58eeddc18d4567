/*
 * Starts the reception server from stubs/ReceptionServer.java as a separate Java process on a free
 * local port. It trusts the server's certificate through the JVM trust store and points
 * CBData.server at it in each test. Tests press the send dialog's button on the event thread and
 * read the outcome from CBData.T, CBData.T_subst, the dialog's controls and Programa.mensagens.
 * The previous server setting is kept before the tests and restored after them.
 */
package fme;

import static org.junit.Assert.*;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

// Envio da candidatura ao servidor de recepção (o substituto stubs/ReceptionServer.java, noutro processo).
public class EnvioTest
{	static Process	servidor;
	/**
	 * endereco is the server's host:port; antes keeps the value CBData.server had before the
	 * tests.
	 */
	static String	endereco, antes;
	static CEnvio	d;

	/**
	 * Binding port 0 lets the system pick a free port, which is released when the socket closes so
	 * the server can take it.
	 */
	static int porta_livre() throws Exception	{ try (ServerSocket s = new ServerSocket(0)) { return s.getLocalPort(); } }

	@BeforeClass public static void inicia() throws Exception
	{	Programa.inicia();
		int porta = porta_livre();
		File pasta = Files.createTempDirectory("recepcao").toFile();
		// Giving java a source file runs it without a separate compile step; the server's output
		// and errors go to servidor.txt.
		servidor = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/ReceptionServer.java",
			"" + porta, pasta.getPath()).redirectErrorStream(true).redirectOutput(new File(pasta, "servidor.txt")).start();
		// Waits up to 300 × 100 ms = 30 s for the server to accept a connection; the loop ends
		// after the last try either way.
		for (int i = 0; i < 300; i++) {
			try (Socket s = new Socket("127.0.0.1", porta)) { break; }
			catch (Exception e) { Thread.sleep(100); }
		}
		endereco = "127.0.0.1:" + porta;
		// The default SSL context reads this property when it is first built, so it must be set
		// before any connection is made.
		System.setProperty("javax.net.ssl.trustStore", new File(pasta, "confianca.jks").getPath());	// o certificado do substituto
		antes = CBData.server;
	}
	@AfterClass public static void para()
	{	servidor.destroy();
		CBData.server = antes;
	}
	@After public void limpa()
	{	Programa.limpa();
	}

	static void grupo_com_membro()		// lista com um membro, como o utilizador a deixa antes de enviar
	{	CBData.Grupo.on_add_row();
		CBData.Promotor.getByName("nome").setStringValue("Ana");
		fmeMain.frame.voltar_lista();
		CBData.server = endereco;			// cada reconfiguração relê a definição server da configuração
		d = new CEnvio(fmeMain.frame, "Envio da Candidatura", true);
		CHEnvio.dialog = d;
	}

	@Test public void envia_recebe_a_referencia_e_substitui_a_candidatura()
	{	Programa.edt(() -> {
			grupo_com_membro();
			Programa.mensagens.clear();
			d.jButton_Enviar_actionPerformed(null);
			String t = CBData.T;
			// A reference is "T", nine digits, a dash and eight digits, for example
			// T123456789-12345678.
			assertTrue(t, t.matches("T\\d{9}-\\d{8}"));
			assertEquals(t, d.jLabel_T.getText());
			assertTrue(d.jLabel_T.isVisible() && d.jButton_Print.isEnabled());
			assertTrue(Programa.mensagens.lastElement().contains(t));
			d.jCheckBox_Confirmar.setSelected(true);			// o campo já traz a referência recebida
			// Sending again with confirmation replaces the earlier application: the first
			// reference goes to T_subst and a new one is issued.
			d.jButton_Enviar_actionPerformed(null);
			assertEquals(t, CBData.T_subst);
			assertTrue(CBData.T.matches("T\\d{9}-\\d{8}"));
			assertEquals(CBData.T, d.jLabel_T.getText());
		});
	}

	@Test public void envios_recusados_nao_dao_referencia()
	{	Programa.edt(() -> {
			grupo_com_membro();
			d.jCheckBox_Confirmar.setSelected(true);
			d.jTextField_T_Subst.setText("T12345-1");			// mal formada: nem chega a ser enviada
			Programa.mensagens.clear();
			d.jButton_Enviar_actionPerformed(null);
			assertEquals("A referência provisória indicada não parece correcta.", Programa.mensagens.lastElement());
			d.jTextField_T_Subst.setText("T000000001-00000000");	// bem formada mas desconhecida: o servidor recusa
			d.jButton_Enviar_actionPerformed(null);
			assertTrue(Programa.mensagens.lastElement(), Programa.mensagens.lastElement().contains("não corresponde"));
			// Neither refusal leaves a reference behind.
			assertEquals("", CBData.T);
			assertEquals("", CBData.T_subst);
			d.jCheckBox_Confirmar.setSelected(false);
			// A port that has just been freed has nothing listening on it, so the connection
			// fails.
			try { CBData.server = "127.0.0.1:" + porta_livre(); } catch (Exception e) { throw new RuntimeException(e); }
			d.jButton_Enviar_actionPerformed(null);			// servidor parado
			assertTrue(Programa.mensagens.lastElement().startsWith("Não foi possível enviar a candidatura"));
			assertEquals("", CBData.T);
			assertFalse(d.jLabel_T.isVisible());
		});
	}

	@Test public void a_janela_nao_envia_uma_candidatura_com_erros()
	{	Programa.edt(() -> {
			grupo_com_membro();
			Programa.mensagens.clear();
			fmeMain.frame.enviar();								// membro por validar, um só promotor
			assertEquals("A candidatura tem erros. Corrija-os antes de a enviar.", Programa.mensagens.lastElement());
			// The send dialog's title is never logged, so the dialog does not open when validation
			// finds errors.
			assertFalse(Programa.mensagens.contains("Envio da Candidatura"));
			assertEquals("", CBData.T);
		});
	}
}
