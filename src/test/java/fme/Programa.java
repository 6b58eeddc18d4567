package fme;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.LinkedList;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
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
		iniciado = true;
		Thread vigia = new Thread(() -> {
			while (true) {
				try { Thread.sleep(100); SwingUtilities.invokeAndWait(Programa::responde); }
				catch (Exception e) {}
			}
		});
		vigia.setDaemon(true);
		vigia.start();
		fmeMain.main(new String[0]);
	}
	//===================================================================================================================
	static void responde()
	//===================================================================================================================
	{	for (Window w : Window.getWindows()) {
			if (!(w instanceof JDialog) || !w.isShowing() || !((JDialog)w).isModal()) continue;
			JOptionPane op = procura(w, JOptionPane.class);
			JFileChooser fc = procura(w, JFileChooser.class);
			Object r = respostas.isEmpty() ? null : respostas.removeFirst();
			if (op != null) {
				mensagens.add(String.valueOf(op.getMessage()));
				int i = r instanceof Integer ? (Integer)r : 0;
				op.setValue(op.getOptions() != null ? op.getOptions()[i] : (Object)i);
			}
			else if (fc != null) {
				if (r instanceof File[]) fc.setSelectedFiles((File[])r);
				else if (r instanceof File) fc.setSelectedFile((File)r);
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
		if (c instanceof Container)
			for (Component f : ((Container)c).getComponents()) {
				T t = procura(f, k);
				if (t != null) return t;
			}
		return null;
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
}
