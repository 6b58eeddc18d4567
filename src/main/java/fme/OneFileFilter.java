/*
 * Lets a file chooser show folders and any file whose extension equals CBData.isolada, ignoring
 * case.
 */
package fme;

import java.io.File;

import javax.swing.filechooser.FileFilter;

class OneFileFilter extends FileFilter {

  public boolean accept(File f) {
    return f.isDirectory() || f.getName().toLowerCase().endsWith("." + CBData.isolada.toLowerCase());
  }

  public String getDescription() {
    return "Candidatura isolada (*." + CBData.isolada + ")";
  }
}
