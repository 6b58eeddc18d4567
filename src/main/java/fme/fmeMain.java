/*
 * Application startup and shared static state. The constructor fixes three configuration file
 * names, builds the frame, creates the table and data objects, clears the data, optionally reloads
 * the base configuration, fits and centres the window, and then makes a fresh temporary folder.
 * The static helpers resolve relative paths against that folder and delete or copy files; they
 * print exceptions instead of throwing them. nova_entrada names new entries for arquivo.
 * create_TempFolder resets arquivo. Because TempFolder stays null until create_TempFolder
 * succeeds, the path helpers depend on the constructor having run.
 */
package fme;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Vector;

import javax.swing.filechooser.FileSystemView;

//=======================================================================================================================
public class fmeMain
{
	static String[]	Config	= null;
	static fmeFrame frame	= null;
	static Vector	totais	= null;
	/**
	 * Replaced by a new vector on every create_TempFolder call, whether or not the folder was
	 * created.
	 */
	static Vector	arquivo	= null;	// Vector<Candidat>
	
	/**
	 * Name of the current entry: unica while no group has started, null once one has.
	 */
	static String	entrada	= null;
	static int		n_grupo	= -1;

	static final boolean JOVEM	= true;
	static final String xmlenc	= "ISO-8859-1";
	static final String xmltag	=  "<?xml version='1.0' encoding='"+xmlenc+"'?>\n";
	static final String prefix	= "candidatura_";
	static final String sufix	= ".xml";
	static final String lista	= "lista_de_candidaturas";
	/**
	 * Evaluates to "candidatura_isolada"; the length of its part after prefix (7 characters) sets
	 * how many digits nova_entrada generates.
	 */
	static final String unica	= prefix + "isolada";

	static File			TempFolder = null;
	static File			LastFile   = null;
	/**
	 * Starts at the platform's home directory as given by FileSystemView.
	 */
	static File			GeoDir     =
		FileSystemView.getFileSystemView().getHomeDirectory();

	static String		agrupamento = null;
	static String		componente  = null;
	//===================================================================================================================
    public static void main(String[] args)
    //===================================================================================================================
    {	new fmeMain();
    }
	//===================================================================================================================
    public fmeMain()
    //===================================================================================================================
    {	//--------------------------------------------------------------------- começa-se sempre por esta configuração
    	// Config[0] and Config[1] are passed again below when CBData.reconfig is set.
    	Config = new String[] {"cfp-param1.xml", "cfp-fileira.xml", "fme-individ2.xml"};
    	//------------------------------------------------------------------------------------------------ cria interface
    	frame = new fmeFrame(Config);
		//---------------------------------------------------------------------------------------- cria tabelas e dados
    	new CTabelas();
    	// Constructed before agrupamento and componente are copied, so those values come from
    	// CBData after its constructor runs.
    	new CBData();

		agrupamento = CBData.agrupamento;
		componente  = CBData.componente;
    	//------------------------------------------------------------------------------------- força a limpeza inicial
    	CBData.clear();

    	// Only the first two configuration names are reloaded; the third stays as mounted by the
    	// frame.
    	if (CBData.reconfig)				// lê configurações de base
	    	frame.reconfig(new String[] {Config[0], Config[1]});
    	frame.select_page(0);
    	frame.validate();
    	//------------------------------------------------------------------------------------------------ Centralização
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize  = frame.getSize();
        // The size is clamped to the screen so the centring offsets computed below are never
        // negative.
        if (frameSize.height > screenSize.height) frameSize.height = screenSize.height;
        if (frameSize.width  > screenSize.width ) frameSize.width  = screenSize.width ;
        frame.setSize(frameSize);
        frame.setLocation
        (	(screenSize.width  - frameSize.width ) / 2,
         	(screenSize.height - frameSize.height) / 2
        );
        frame.setVisible(true);
        //-------------------------------------------------------------------------------------------- Cria pasta temp...
        create_TempFolder();
    }
	//===================================================================================================================
	public static void configure(String cfgfilename)
	//===================================================================================================================
	{	frame.mount_new_config(cfgfilename);
	}
	//===================================================================================================================
	public static String nova_entrada()	// produz um nome de nova entrada para o vector arquivo
	//===================================================================================================================
	{	if (!CBData.Grupo.started)  return unica;

		// nd = 19 - 12 = 7, so z = 10,000,000 and generated names carry seven digits.
		int    nd = unica.length() - prefix.length();
		long   z  = (long)Math.pow(10, nd);
		long   t  = new Date().getTime();
		String v;

		// The clock value is stepped by a fixed constant modulo z until it has exactly nd digits
		// (t >= z/10 = 1,000,000) and the name is not already an "entrada" in the group. For
		// example, a step landing on 123 is rejected and stepped again, while 4,820,531 gives
		// "candidatura_4820531".
		do v = prefix + (t = (t + 987654321L) % z);
		while (t < z / 10 || CBData.Grupo.exists("entrada", v));

		return v;
	}
	//===================================================================================================================
	public static void delete(File file)
		//	destrói ficheiros ou directórios e sua árvore
	//===================================================================================================================
	{	try {
			// A path that does not exist is a silent no-op.
			if (file.exists())
				FileUtil.delete(file);
		}
		catch (Exception e) {e.printStackTrace();}
	}
	//===================================================================================================================
	public static void copy(File from, File to)
	//===================================================================================================================
	{	try {
			// Nothing is copied when the source is missing; failures only print a stack trace.
			if (from.exists()) FileUtil.copy(from, to);
		}
		catch (Exception e) {e.printStackTrace();}
	}
	//===================================================================================================================
	public static File tempFile(String path)
	//===================================================================================================================
	{	return new File(TempFolder.getAbsolutePath() + File.separator + path);
	}
	//===================================================================================================================
	public static void delete(String path)
	//===================================================================================================================
	{	delete(tempFile(path));
	}
	//===================================================================================================================
	public static void copy(String source, String target)
	//===================================================================================================================
	{	copy(tempFile(source), tempFile(target));
	}
	//===================================================================================================================
	public static void delete_TempFolder()
	//===================================================================================================================
	{	if (TempFolder != null) delete(TempFolder);
		// Cleared even if the delete failed, so later calls will not retry the old folder.
		TempFolder = null;
	}
	//===================================================================================================================
	public static void create_TempFolder()
	//===================================================================================================================
	{	try {
			delete_TempFolder();
			// createTempFile reserves a unique name as a file; deleting it and making a directory
			// with the same name turns it into the temp folder.
			File tf = File.createTempFile("fme", "");
			// A failed delete or mkdir jumps to the catch, leaving TempFolder null because
			// delete_TempFolder already cleared it.
			if (!tf.delete()) throw new IOException();
			if (!tf.mkdir() ) throw new IOException();
			TempFolder = tf;
		}
		catch (Exception e)	{e.printStackTrace();}
		finally {
			// Inside finally, so arquivo is reset even if the folder could not be created.
			arquivo = new Vector<Candidat>();
			// When no group has started, arquivo is seeded with a single Candidat named unica, and
			// entrada is set to the same name.
			if (CBData.Grupo.started) entrada = null;
			else {
				arquivo.addElement
					(new Candidat(entrada = unica, null));
			}
		}
	}
	//===================================================================================================================
}
//=======================================================================================================================
