// Substituto (stand-in) do servidor de recepção de candidaturas do PRODER, para ensaios locais.
//
//	java stubs/ReceptionServer.java [porta] [pasta]		(por defeito 8080 e ./recebidas)
//
//	HTTPS: na primeira vez o keytool cria na pasta a chave (recepcao.p12) e o certificado (localhost, 127.0.0.1), que fica
//	também em confianca.jks, o trustStore com que o programa confia neste servidor (-Djavax.net.ssl.trustStore=...).
//	POST /recepcao, corpo = zip da candidatura (deve conter candidatura_isolada.xml ou lista_de_candidaturas.xml,
//	XML bem formado com raiz <fme>); cabeçalho opcional X-T-Subst = referência anterior a substituir.
//	200 text/plain: referência provisória T + 9 dígitos (segundos desde a época - 1000000000) + "-" + 8 dígitos
//	(CRC32 do corpo recebido mod 10^8). 400/404/405 text/plain: texto da recusa.
//	Cada candidatura aceite fica na pasta como <referência>.zip e numa linha de recepcao.log.

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

public class ReceptionServer
{
	static final String REF = "T\\d{9}-\\d{8}";
	static final String SENHA = "recepcao";
	static File pasta;

	public static void main(String[] args) throws Exception
	{	int porta = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		pasta = new File(args.length > 1 ? args[1] : "recebidas");
		pasta.mkdirs();
		SSLContext tls = contexto();
		HttpsServer s = HttpsServer.create(new InetSocketAddress(porta), 0);
		s.setHttpsConfigurator(new HttpsConfigurator(tls));
		s.createContext("/recepcao", ReceptionServer::recepcao);
		s.start();
		System.out.println("Recepção de candidaturas em https://localhost:" + porta + "/recepcao, pasta " + pasta.getAbsolutePath());
	}

	static SSLContext contexto() throws Exception
	{	File chave = new File(pasta, "recepcao.p12"), cer = new File(pasta, "recepcao.cer");
		if (!chave.exists()) {
			keytool("-genkeypair", "-alias", "recepcao", "-keyalg", "RSA", "-validity", "3650", "-dname", "CN=localhost",
				"-ext", "SAN=dns:localhost,ip:127.0.0.1", "-keystore", chave.getPath(), "-storepass", SENHA);
			keytool("-exportcert", "-alias", "recepcao", "-keystore", chave.getPath(), "-storepass", SENHA, "-file", cer.getPath());
			keytool("-importcert", "-noprompt", "-alias", "recepcao", "-file", cer.getPath(),
				"-keystore", new File(pasta, "confianca.jks").getPath(), "-storetype", "JKS", "-storepass", SENHA);
		}
		KeyManagerFactory k = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		k.init(KeyStore.getInstance(chave, SENHA.toCharArray()), SENHA.toCharArray());
		SSLContext c = SSLContext.getInstance("TLS");
		c.init(k.getKeyManagers(), null, null);
		return c;
	}

	static void keytool(String... a) throws Exception
	{	List<String> l = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/keytool"));
		l.addAll(List.of(a));
		if (new ProcessBuilder(l).inheritIO().start().waitFor() != 0) throw new Exception("keytool " + a[0] + " falhou.");
	}

	static synchronized void recepcao(HttpExchange x)
	{	try {
			if (!x.getRequestURI().getPath().equals("/recepcao")) responde(x, 404, "Endereço desconhecido.");
			else if (!x.getRequestMethod().equals("POST")) responde(x, 405, "Use POST para enviar a candidatura.");
			else {
				byte[] corpo;
				try (InputStream in = x.getRequestBody()) { corpo = in.readAllBytes(); }
				String subst = x.getRequestHeaders().getFirst("X-T-Subst");
				subst = subst == null ? "" : subst.trim().toUpperCase();
				String recusa = verifica(corpo);
				if (recusa == null && subst.length() > 0
						&& (!subst.matches(REF) || !new File(pasta, subst + ".zip").exists()))
					recusa = "A referência provisória " + subst + " não corresponde a nenhuma candidatura recebida.";
				if (recusa != null) {
					log(x, "RECUSADA", subst, recusa);
					responde(x, 400, "Candidatura recusada: " + recusa);
				}
				else {
					CRC32 crc = new CRC32();
					crc.update(corpo);
					String t = String.format("T%09d-%08d",
						System.currentTimeMillis() / 1000 - 1000000000L, crc.getValue() % 100000000L);
					Files.write(new File(pasta, t + ".zip").toPath(), corpo);
					log(x, t, subst, corpo.length + " bytes");
					responde(x, 200, t);
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			try { responde(x, 500, "Erro interno: " + e); } catch (Exception e2) {}
		}
		finally { x.close(); }
	}

	// devolve null quando o zip traz uma candidatura aceitável, senão o motivo da recusa
	static String verifica(byte[] corpo)
	{	boolean achou = false;
		int n_entradas = 0;
		try (ZipInputStream z = new ZipInputStream(new ByteArrayInputStream(corpo))) {
			ZipEntry e;
			while ((e = z.getNextEntry()) != null) {
				n_entradas++;
				String n = e.getName();
				if (!n.equals("candidatura_isolada.xml") && !n.equals("lista_de_candidaturas.xml")) continue;
				achou = true;
				String[] raiz = {null};
				try {
					SAXParserFactory.newInstance().newSAXParser().parse(new ByteArrayInputStream(z.readAllBytes()),
						new DefaultHandler() {
							public void startElement(String u, String l, String q, Attributes a) throws SAXException
							{	if (raiz[0] == null) raiz[0] = q;
							}
						});
				}
				catch (Exception ex) { return "o ficheiro " + n + " não é um XML válido (" + ex.getMessage() + ")."; }
				if (!"fme".equals(raiz[0])) return "o ficheiro " + n + " não é um formulário PRODER (raiz <" + raiz[0] + ">).";
			}
		}
		catch (Exception ex) { return "o conteúdo recebido não é um arquivo zip (" + ex.getMessage() + ")."; }
		if (n_entradas == 0) return "o conteúdo recebido não é um arquivo zip ou está vazio.";
		return achou ? null : "o arquivo não contém candidatura_isolada.xml nem lista_de_candidaturas.xml.";
	}

	static void responde(HttpExchange x, int codigo, String texto) throws Exception
	{	byte[] b = texto.getBytes(StandardCharsets.UTF_8);
		x.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
		x.sendResponseHeaders(codigo, b.length);
		try (OutputStream out = x.getResponseBody()) { out.write(b); }
	}

	static void log(HttpExchange x, String resultado, String subst, String nota) throws Exception
	{	String l = new Date() + "\t" + x.getRemoteAddress() + "\t" + resultado + "\t" + subst + "\t" + nota + "\n";
		System.out.print(l);
		Files.writeString(new File(pasta, "recepcao.log").toPath(), l, StandardCharsets.UTF_8,
			StandardOpenOption.CREATE, StandardOpenOption.APPEND);
	}
}
