/*
 * Acts as a filtered view of a base CTabela, sharing its titles and column indices and swapping
 * its data_table for a subset of the base rows. Each set_* method rebuilds data_table from base as
 * a new Vector holding the base's own row arrays, so a new filter replaces the previous one rather
 * than narrowing it. The static helpers decide sector and qualification validity from the sector's
 * type in column nTipo of SectAgro and, for type "A", from the rows of an animal table.
 */
package fme;

import java.util.Vector;

@SuppressWarnings({ "serial", "rawtypes", "unchecked" })
class CTabelaF1 extends CTabela {
	CTabela base;

	// The name is the base name with "F1" appended, e.g. "Sect" becomes "SectF1".
	CTabelaF1(CTabela _base) { this(_base, _base.name+"F1"); }
	CTabelaF1( CTabela _base, String _name ) {
		base = _base;
		name = _name;
		titles = base.titles;
		// The view starts as the base's very Vector, so it shows every base row until a filter is
		// set.
		data_table = base.data_table;
		cCol = base.cCol;
		dCol = base.dCol;
	}
	// Points back at the base's own Vector, not a copy.
	public void clear_filter() { data_table = base.data_table; }
	public void clear_combo() { data_table = new Vector(); }
	public boolean set_filter( int nfCol, String key ) {
		data_table = new Vector();
		for( int i = 0; i < base.data_table.size(); i++ ) {
			String[] item = (String[])base.data_table.elementAt(i);
			if(item[nfCol].equals(key))
				data_table.addElement( item );
		}
		return( true );
	}
	// Keeps a row whose nfCol value equals any key; the break stops a row being added twice when
	// key holds duplicates, and an empty key array gives an empty view.
	public boolean set_filter( int nfCol, String[] key ) {
		data_table = new Vector();
		for( int i = 0; i < base.data_table.size(); i++ ) {
			String[] item = (String[])base.data_table.elementAt(i);
			for (int j = 0; j < key.length; j++) {
				if(item[nfCol].equals(key[j])) {
					data_table.addElement( item );
					break;
				}
			}
		}
		return( true );
	}
	// Rows of rel are pairs of key and code: with key "A" and a rel row {"A","12"}, every base row
	// whose cCol value is "12" is kept.
	public boolean set_filter( CTabela rel, String key ) {
		data_table = new Vector();
		for( int i = 0; i < base.data_table.size(); i++ ) {
			String[] item = (String[])base.data_table.elementAt(i);
			for( int j = 0; j < rel.data_table.size(); j++ ) {
				String[] link = (String[])rel.data_table.elementAt(j);
				if(link[0].equals(key) && link[1].equals(item[cCol])) {
					data_table.addElement( item );
					break;
				}				
			}
		}
		return( true );
	}
	// Inclusive string comparison, not numeric: with first "1" and last "2", the value "10" is
	// kept.
	public boolean set_range( String first, String last ) {
		data_table = new Vector();
		for( int i = 0; i < base.data_table.size(); i++ ) {
			String[] item = (String[])base.data_table.elementAt(i);
			if( item[cCol].compareTo(first)>=0 && item[cCol].compareTo(last)<=0 )
						data_table.addElement( item );
		}
		return( true );
	}

	// Coluna de SectAgro com o tipo de sector (V, T, A)
	private static int nTipo = 2;

	// Empty local or sector is invalid; type "V" yields veg and "T" yields tur; type "A" needs an
	// ani row with the same n_estab and sector; any other type, or "A" with null ani, yields
	// false.
	static boolean isValidSector( String local, String sector, CBTabela ani, boolean veg, boolean tur ) {
		if( local.length()==0 || sector.length()==0 ) return( false );
		String tipo = CTabelas.SectAgro.lookup(0, sector, nTipo);
		if(tipo.equals("V")) return veg;
		if(tipo.equals("T")) return tur;
		if(tipo.equals("A") && ani!=null) {
			int n = ani.getColIndex("n_estab");
			int s = ani.getColIndex("sector");
			for (int j = 0; j<ani.dados.size(); j++) {
				String[] row = (String[])ani.dados.elementAt(j);
				if (row[n].equals(local) && row[s].equals(sector))
					return true;
			}
			return false;
		}
		return false;
	}

	// An empty key accepts only an empty val; otherwise the exact key and val pair must appear in
	// rel.
	static boolean isValidLink( String key, String val, CTabela rel ) {
		if (key.length() == 0) {
			if (val.length() == 0) return true;
			return false;
		}
		for (int i=0; i<rel.data_table.size(); i++) {
			String[] link = (String[])rel.data_table.elementAt(i);
			if (link[0].equals(key) && link[1].equals(val))
				return true;
		}
		return false;
	}

	// False for "V", "T", empty input, or an "A" sector with any matching ani row whose qual is
	// empty; true in every other case, including an unknown type or null ani.
	static boolean wantQual( String local, String sector, CBTabela ani ) {
		if( local.length()==0 || sector.length()==0 ) return( false );
		String tipo = CTabelas.SectAgro.lookup(0, sector, nTipo);
		if(tipo.equals("V")) return false;
		if(tipo.equals("T")) return false;
		if(tipo.equals("A") && ani!=null) {
			int n = ani.getColIndex("n_estab");
			int s = ani.getColIndex("sector");
			int q = ani.getColIndex("qual");
			for (int i = 0; i<ani.dados.size(); i++) {
				String[] row = (String[])ani.dados.elementAt(i);
				if (row[n].equals(local) && row[s].equals(sector) && row[q].length()==0)
					return false;
			}
			return true;
		}
		return true;
	}

	static boolean isValidRow( String local, String sector, String qual, CBTabela ani, boolean veg, boolean tur ) {
		if( local.length()==0 || sector.length()==0 ) return( false );
		String tipo = CTabelas.SectAgro.lookup(0, sector, nTipo);
		if(tipo.equals("V")) return veg;
		if(tipo.equals("T")) return tur;
		// Same as isValidSector, except the matching ani row must also carry this qual.
		if(tipo.equals("A") && ani!=null) {
			int n = ani.getColIndex("n_estab");
			int s = ani.getColIndex("sector");
			int q = ani.getColIndex("qual");
			for (int i = 0; i<ani.dados.size(); i++) {
				String[] row = (String[])ani.dados.elementAt(i);
				if (row[n].equals(local) && row[s].equals(sector) && row[q].equals(qual))
					return true;
			}
			return false;
		}
		return false;
	}

	public boolean set_sector( String local, CBTabela ani, boolean veg, boolean tur ) {
		data_table = new Vector();
		for( int i = 0; i < base.data_table.size(); i++ ) {
			String[] item = (String[])base.data_table.elementAt(i);
			if( isValidSector( local, item[cCol], ani, veg, tur ) )
				data_table.addElement( item );
		}
		return( true );
	}

	// Rows come from ani, not base: each distinct non-empty qual, in first-seen order, becomes a
	// one-column row; ani must be non-null.
	public boolean set_qual( String local, String sector, CBTabela ani ) {
		data_table = new Vector();
		int n = ani.getColIndex("n_estab");
		int s = ani.getColIndex("sector");
		int q = ani.getColIndex("qual");
		for (int i = 0; i<ani.dados.size(); i++) {
			String[] row = (String[])ani.dados.elementAt(i);
			if( row[q].length()>0 && row[n].equals(local) && row[s].equals(sector) ) {
				int j;
				for (j=0; j<data_table.size(); j++) {
					String[] item = (String[])data_table.elementAt(j);
					if(item[0].equals(row[q])) break;
				}
				// j reaches the size only when the scan found no equal entry.
				if (j==data_table.size())
					data_table.addElement( new String[] {row[q]} );
			}
		}
		return( true );
	}
}
