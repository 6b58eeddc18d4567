/*
 * Recursive copy and delete of files and directory trees. copy mirrors the source tree, creating
 * target directories as it goes and overwriting existing files. delete removes the children before
 * their directory and throws IOException when an existing path cannot be removed.
 */
package fme;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

//=======================================================================================================================
class FileUtil
{
	//===================================================================================================================
	static void copy(File from, File to) throws Exception
		//	copia um ficheiro ou toda a árvore de um directório
	//===================================================================================================================
	{	if (from.isDirectory()) {
			to.mkdirs();
			File[] fs = from.listFiles();
			// listFiles gives null for an unreadable directory, which is then copied empty.
			for (int i=0; fs != null && i<fs.length; i++)
				copy(fs[i], new File(to, fs[i].getName()));
		}
		else {
			// Parent directories are created so a file can be copied into a new path.
			if (to.getParentFile() != null) to.getParentFile().mkdirs();
			Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}
	//===================================================================================================================
	static void delete(File f) throws Exception
		//	apaga um ficheiro ou toda a árvore de um directório
	//===================================================================================================================
	{	File[] fs = f.listFiles();
		// For a plain file listFiles is null and the loop is skipped.
		for (int i=0; fs != null && i<fs.length; i++) delete(fs[i]);
		// A path that no longer exists is not an error.
		if (f.exists() && !f.delete()) throw new IOException("Não foi possível apagar " + f.getPath());
	}
	//===================================================================================================================
}
//=======================================================================================================================
