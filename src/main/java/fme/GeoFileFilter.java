package fme;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter for cartography files: shapefile parts, DWG, DXF and DGN.
 */
class GeoFileFilter extends FileFilter {

  public boolean accept(File f) {
    // Directories are always accepted so the user can browse into them.
    boolean aceita = f.isDirectory();
    if (!aceita) {
      String ext = "";
      String path = f.getPath();
      // The extension is taken after the last dot in the full path. A name without a dot is
      // rejected.
      int i = path.lastIndexOf('.');
      if (i >= 0) {
        ext = path.substring(i + 1);
        ext = ext.toLowerCase();
        aceita = (ext.equalsIgnoreCase("dbf"));
        aceita |= (ext.equalsIgnoreCase("prj"));  // shape file info
        aceita |= (ext.equalsIgnoreCase("shp"));  // shape file
        aceita |= (ext.equalsIgnoreCase("shx"));  // shape file index
        aceita |= (ext.equalsIgnoreCase("sbn"));  // shape file spatial index
        aceita |= (ext.equalsIgnoreCase("sbx"));  // shape file spatial index
        aceita |= (ext.equalsIgnoreCase("dwg"));   // Autocad drawing
        aceita |= (ext.equalsIgnoreCase("dxf"));   // Autocad interchange format file
        aceita |= (ext.equalsIgnoreCase("dgn"));   // Microstation
      }
    }
    return aceita;
  }

  public String getDescription() {
    return "Cartografia (shapefile, DWG, DXF, DGN)";
  }
}
