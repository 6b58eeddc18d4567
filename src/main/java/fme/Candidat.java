package fme;

import java.util.Vector;

//=======================================================================================================================
class Candidat		// uma candidatura do arquivo (fmeMain.arquivo): ficheiro <entrada>.xml e pasta <entrada>/
{
	String	entrada;	// nome base na pasta temporária (candidatura_NNNNNNN ou candidatura_isolada)
	Vector	pasta;		// sub-pastas de cartografia em <entrada>/, null = nenhuma

	Candidat(String entrada, Vector pasta)
	{	this.entrada = entrada;
		this.pasta   = pasta;
	}
	//===================================================================================================================
	static Candidat find(Vector arquivo, String entrada)
	//===================================================================================================================
	{	for (int i=0; i<arquivo.size(); i++) {
			Candidat c = (Candidat)arquivo.elementAt(i);
			if (c != null && c.entrada.equals(entrada)) return c;
		}
		return null;
	}
}
//=======================================================================================================================
