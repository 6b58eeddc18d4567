/*
 * Sends the application from the send dialog and shows the dialog's state. estado() sets the
 * labels and buttons from CBData.T. internet() reads the proxy and replacement fields, saves the
 * data to the temporary folder, zips it and posts it. It then either stores the returned reference
 * in CBData and calls estado() again, or restores the previous T_subst and shows the error.
 */
package fme;

import java.awt.Cursor;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JOptionPane;

//=======================================================================================================================
//	Envio da candidatura pela Internet: POST https://<CBData.server>/recepcao com o zip da pasta temporária
//	(Content-Type application/zip; cabeçalho X-T-Subst com a referência a substituir, se for o caso).
//	Resposta 200 com a referência provisória T#########-######## ; outra resposta = texto da recusa.
//=======================================================================================================================
class CHEnvio
{
	/**
	 * The same pattern decides whether the application already counts as sent in estado() and
	 * whether a 200 reply is accepted in internet().
	 */
	static final String REF = "T\\d{9}-\\d{8}";

	/**
	 * Must be set before internet() runs, because internet() reads its fields without a null
	 * check.
	 */
	static CEnvio dialog = null;

	//===================================================================================================================
	static void estado(CEnvio d)
		//	estado inicial do diálogo conforme a candidatura já tenha (ou não) uma referência provisória
	//===================================================================================================================
	{	boolean enviada = CBData.T != null && CBData.T.matches(REF);
		d.jLabel_T.setText(enviada ? CBData.T : "");
		d.jLabel_Enviada.setVisible(enviada);
		d.jLabel_T.setVisible(enviada);
		d.jButton_Print.setEnabled(enviada);
		// Pre-fills the replacement field so that a new send can quote the reference it replaces.
		if (enviada) d.jTextField_T_Subst.setText(CBData.T);	// a substituir num novo envio
	}
	//===================================================================================================================
	static void internet()
	//===================================================================================================================
	{	CEnvio d = dialog;
		Proxy proxy = Proxy.NO_PROXY;
		if (d.jCheckBox_Proxy.isSelected()) {
			try {
				// A non-numeric or out-of-range port throws here, so the method returns before
				// T_subst or any file is touched.
				proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(d.jTextField_Proxy.getText().trim(),
					Integer.parseInt(d.jTextField_Porta.getText().trim())));
			}
			catch (Exception e) {
				JOptionPane.showMessageDialog(d, "O endereço ou a porta do servidor proxy não estão correctos.");
				return;
			}
		}
		// Kept so a failed send leaves CBData.T_subst as it was before this attempt.
		String subst_antes = CBData.T_subst;
		CBData.T_subst = d.jCheckBox_Confirmar.isSelected() ? d.jTextField_T_Subst.getText().trim().toUpperCase() : "";

		d.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		File zip = null;
		String resposta = null, erro = null;
		try {
			//------------------------------------------------------------------- guarda a candidatura e junta tudo num zip
			if (CBData.Grupo.started) {
				// In group mode the open application is saved first, so the zip holds its latest
				// edits.
				if (fmeMain.entrada != null && fmeMain.n_grupo >= 0) fmeFrame.guarda_cand(true);
				CBData.xml_parser.saveToTemp(fmeMain.lista, true);
			}
			else CBData.xml_parser.saveToTemp(fmeMain.unica, false);
			// The temporary zip is removed in the finally block whether the send succeeds or
			// fails.
			zip = File.createTempFile("fme_envio", ".zip");
			XMLParser.zip(fmeMain.TempFolder, zip);
			byte[] dados = Files.readAllBytes(zip.toPath());
			//------------------------------------------------------------------------------------------------------ envio
			HttpURLConnection c = (HttpURLConnection)
				URI.create("https://" + CBData.server + "/recepcao").toURL().openConnection(proxy);
			c.setConnectTimeout(20000);
			c.setReadTimeout(120000);
			c.setDoOutput(true);
			c.setRequestMethod("POST");
			c.setRequestProperty("Content-Type", "application/zip");
			if (CBData.T_subst.length() > 0) c.setRequestProperty("X-T-Subst", CBData.T_subst);
			// The body length is known in advance, so it streams with a Content-Length instead of
			// chunked encoding.
			c.setFixedLengthStreamingMode(dados.length);
			OutputStream out = c.getOutputStream();
			try { out.write(dados); }
			finally { out.close(); }
			int codigo = c.getResponseCode();
			InputStream in = codigo < 400 ? c.getInputStream() : c.getErrorStream();
			resposta = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
			if (in != null) in.close();
			// Both conditions are needed. For example, a 200 whose body does not match REF is
			// still reported as a refusal, with the body as its text.
			if (codigo != HttpURLConnection.HTTP_OK || !resposta.matches(REF))
				erro = "O servidor não aceitou a candidatura"
					+ (resposta.length() > 0 ? ":\n" + resposta : " (resposta " + codigo + ").");
		}
		catch (Exception e) {
			e.printStackTrace();
			// Covers network, timeout and file errors alike; the message names the server and the
			// exception.
			erro = "Não foi possível enviar a candidatura para " + CBData.server + ":\n" + e;
		}
		finally {
			if (zip != null) zip.delete();
			d.setCursor(Cursor.getDefaultCursor());
		}
		if (erro != null) {
			CBData.T_subst = subst_antes;
			JOptionPane.showMessageDialog(d, erro, "Envio da Candidatura", JOptionPane.WARNING_MESSAGE);
			return;
		}
		//-------------------------------------------------------------------------------------------------- recebida
		CBData.T = resposta;
		// Marking the data exported and dirty makes the new reference part of the next save;
		// estado() then shows it and enables printing.
		CBData.exportado = "1";
		CBData.dirty = true;
		estado(d);
		JOptionPane.showMessageDialog(d, "A candidatura foi recebida com a referência provisória " + resposta + ".");
	}
	//===================================================================================================================
}
//=======================================================================================================================
