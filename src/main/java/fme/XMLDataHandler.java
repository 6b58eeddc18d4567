package fme;

//===============================================================================================
// Secção do ficheiro XML (registo, tabela ou totais). Caminhos: "/fme/Pagina/Tag/..."
abstract class XMLDataHandler {
	String tag;

	// Conteúdo da secção (sem o elemento <tag> que a envolve)
	public String xmlPrint() {
		return "";
	}

	// Abre um elemento não terminal (path inclui o elemento)
	public void xmlBegin(String path) {
	}

	// Elemento terminal: path do pai, nome do elemento e texto
	public void xmlValue(String path, String tag, String v) {
	}

	// Fecha um elemento não terminal (path termina no elemento)
	public void xmlEnd(String path) {
	}

	// Handler que trata a sub-árvore que abre em path (null = este)
	public XMLDataHandler getHandler(String path) {
		return null;
	}

	// Página (fmeFrame.Paginas) onde a secção é mostrada
	public String getPagina() {
		return null;
	}
}
