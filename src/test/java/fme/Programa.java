package fme;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.LinkedList;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

//=======================================================================================================================
// Apoio dos testes: arranca o programa uma só vez, como fmeMain.main, e responde aos diálogos modais que ele abre
// (JOptionPane: a opção indicada, por defeito a primeira; JFileChooser: o ficheiro indicado, senão cancela; outros
// diálogos: fecha). Os textos dos diálogos ficam em "mensagens".
class Programa
{	static boolean			iniciado	= false;
	static Vector<String>	mensagens	= new Vector<>();
	static LinkedList<Object> respostas	= new LinkedList<>();	// Integer (opção), File ou File[] (ficheiros)
	//===================================================================================================================
	static synchronized void inicia()
	//===================================================================================================================
	{	if (iniciado) return;
		// Every test class calls inicia, but the program starts only once per JVM.
		iniciado = true;
		// Polls every 100 ms and answers on the EDT. A modal dialog keeps pumping events, so a
		// call to edt that is blocked on a dialog still gets its answer.
		Thread vigia = new Thread(() -> {
			while (true) {
				try { Thread.sleep(100); SwingUtilities.invokeAndWait(Programa::responde); }
				catch (Exception e) {}
			}
		});
		// Daemon, so this endless loop does not keep the JVM alive.
		vigia.setDaemon(true);
		vigia.start();
		// The watcher starts first, so dialogs opened during startup are answered.
		fmeMain.main(new String[0]);
	}
	//===================================================================================================================
	static void responde()
	//===================================================================================================================
	{	for (Window w : Window.getWindows()) {
			// Only showing modal JDialogs are handled.
			if (!(w instanceof JDialog) || !w.isShowing() || !((JDialog)w).isModal()) continue;
			JOptionPane op = procura(w, JOptionPane.class);
			JFileChooser fc = procura(w, JFileChooser.class);
			// Every handled dialog takes one queued answer, even one that is just closed. The
			// queue must match the order in which dialogs open.
			Object r = respostas.isEmpty() ? null : respostas.removeFirst();
			if (op != null) {
				mensagens.add(String.valueOf(op.getMessage()));
				// With no answer, or one that is not an Integer, option 0 is chosen.
				int i = r instanceof Integer ? (Integer)r : 0;
				// With custom options the value must be the option object itself. Otherwise it is
				// the index as an Integer, which matches YES_OPTION 0, NO_OPTION 1 and
				// CANCEL_OPTION 2.
				op.setValue(op.getOptions() != null ? op.getOptions()[i] : (Object)i);
			}
			else if (fc != null) {
				if (r instanceof File[]) fc.setSelectedFiles((File[])r);
				else if (r instanceof File) fc.setSelectedFile((File)r);
				// No answer cancels; File or File[] selects and approves.
				if (r == null) fc.cancelSelection(); else fc.approveSelection();
			}
			else {
				mensagens.add(((JDialog)w).getTitle());
				w.dispose();
			}
		}
	}
	//===================================================================================================================
	@SuppressWarnings("unchecked")
	static <T> T procura(Component c, Class<T> k)
	//===================================================================================================================
	{	if (k.isInstance(c)) return (T)c;
		// Depth-first over c and its children; returns the first match, or null.
		if (c instanceof Container)
			for (Component f : ((Container)c).getComponents()) {
				T t = procura(f, k);
				if (t != null) return t;
			}
		return null;
	}
	//===================================================================================================================
	static Vector<String> textos(CHValid_Grp g)		// textos das mensagens de validação da árvore
	//===================================================================================================================
	{	Vector<String> r = new Vector<>();
		// This group's messages come first, then each subgroup's, recursively.
		for (Object m : g.msgs) r.add(((CHValid_Msg)m).getText());
		for (Object f : g.grps) r.addAll(textos((CHValid_Grp)f));
		return r;
	}
	//===================================================================================================================
	static void limpa()		// volta à lista, sem trabalho por guardar, e começa uma candidatura nova
	//===================================================================================================================
	{	edt(() -> { fmeMain.frame.voltar_lista(); CBData.dirty = false; CBData.Grupo.dirty = false; fmeMain.frame.nova(); });
	}
	//===================================================================================================================
	static void edt(Runnable r)		// corre no EDT e espera que os diálogos que abriu sejam respondidos
	//===================================================================================================================
	{	try { SwingUtilities.invokeAndWait(r); }
		catch (Exception e) { throw new RuntimeException(e.getCause()); }
	}
	//===================================================================================================================
	//	Como o utilizador (no EDT, salvo escreve numa tabela, que lá vai)
	//===================================================================================================================
	static void escreve(CBRegisto r, String campo, String texto)		// escreve no campo e sai dele
	{	JTextField f = ((CHCampo_Text)r.getByName(campo)).f;
		// verify stands in for leaving the field, and the value must be accepted.
		f.setText(texto);
		assertTrue(f.getInputVerifier().verify(f));
	}
	static void escolhe(CBRegisto r, String campo, int i)				// carrega na opção i do campo
	{	((JCheckBox)((CHCampo_Opt)r.getByName(campo)).jcomps.elementAt(i)).doClick();
	}
	/**
	 * Does not switch to the EDT, so the caller must already be on it.
	 */
	static void celula(CBTabela t, String col, int r, Object v)		// edita a célula na tabela
	{	t.handler.setValueAt(v, r, t.cols[t.getColIndex(col)].t_col);
	}
	static void escreve(CBTabela t, int r, String col, String v)
	{	edt(() -> celula(t, col, r, v));
	}
	/**
	 * Compares the key column as text; returns -1 when no row has the code.
	 */
	static int linha(CBTabela t, String cod)							// linha do quadro com o código cod
	{	for (int i = 0; i < t.dados.size(); i++) if (t.row(i)[t.keyCol].equals(cod)) return i;
		return -1;
	}
	static String val(CBTabela t, String cod, String col)
	{	return t.getColValue(col, linha(t, cod));
	}
	static void novo_membro()											// abre uma candidatura nova na lista
	{	edt(() -> { fmeMain.frame.select_page("Grupo"); CBData.Grupo.on_add_row(); });
		// A member has been opened only if entrada is set.
		assertNotNull(fmeMain.entrada);
	}
}
