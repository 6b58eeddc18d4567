/*
 * Prints an internal frame's content pane through java.awt.print. start prepares the shared
 * PrinterJob and a portrait PageFormat and resets all settings; the caller then sets scale,
 * margins, header and footers, and print_page gives the frame, which must implement Printable, to
 * the job. print has the Printable signature: for each sheet index it lays the frame out, cuts the
 * content height into sheets and draws header, footer and the slice. alarga widens overflowing
 * scroll panes just for the painting, and repoe puts them back.
 */
package fme;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.util.Vector;

import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JViewport;

//=======================================================================================================================
//	Impressão de uma página: o conteúdo é escalado à largura da folha e repartido por tantas folhas quantas
//	a altura pedir; cada folha leva o título no topo e o rodapé (medida, promotor, página).
//=======================================================================================================================
class CHPrint
{
	/**
	 * Shared by every instance: the job is created once and reused, while each start replaces pf.
	 */
	static PrinterJob	job		= null;
	static PageFormat	pf		= null;

	JInternalFrame	page;
	int				dx_expand		= 0;	// largura a acrescentar às tabelas mais largas que o seu scroll
	double			scale			= 1;
	int				margem_x		= 0;	// deslocamento do conteúdo (pontos)
	int				margem_y		= 0;	// ... abaixo do título
	String			header			= null;
	String			footer_medida	= null;
	String			footer_pag		= null;
	String			footer_promotor	= null;

	static final int RODAPE = 24;			// altura reservada ao rodapé (pontos)

	CHPrint(JInternalFrame page)
	{	this.page = page;
	}
	//===================================================================================================================
	void start()
	//===================================================================================================================
	{	if (job == null) job = PrinterJob.getPrinterJob();
		// Every start takes a fresh default page, so orientation from a previous print does not
		// carry over; setOrientation and scaleToWidth use pf, so start must run first.
		pf = job.defaultPage();
		pf.setOrientation(PageFormat.PORTRAIT);
		dx_expand = margem_x = margem_y = 0;
		scale = 1;
		header = footer_medida = footer_pag = footer_promotor = null;
	}
	//===================================================================================================================
	void setOrientation(int o)	{ pf.setOrientation(o); }
	/**
	 * Fits w units of content to the imageable width, e.g. 902 wide on a 451-point width gives
	 * 0.5; w <= 0 keeps 1.
	 */
	void scaleToWidth(int w)	{ scale = w > 0 ? pf.getImageableWidth() / w : 1; }
	//===================================================================================================================
	void print_page()
	//===================================================================================================================
	{	try {
			job.setPrintable((Printable)page, pf);
			job.setJobName(header == null ? "fme" : header);
			// Headless runs print straight away; otherwise the job prints only if the user
			// confirms the dialog.
			if (GraphicsEnvironment.isHeadless() || job.printDialog()) job.print();
		}
		catch (Exception e) {
			e.printStackTrace();
			if (!GraphicsEnvironment.isHeadless())
				JOptionPane.showMessageDialog(fmeMain.frame, "Erro '" + e.getMessage() + "' ao imprimir a página.");
		}
	}
	//===================================================================================================================
	int print(Graphics g, PageFormat pf, int i)
	//===================================================================================================================
	{	Container c = page.getContentPane();
		// A frame never shown has zero size, so it takes its preferred size before the layout.
		if (page.getWidth() <= 0 || page.getHeight() <= 0 || c.getWidth() <= 0)	// página fora do ecrã
			page.setSize(page.getPreferredSize());
		arruma(page);

		int w = c.getWidth() + dx_expand, h = c.getHeight();
		Component[] cs = c.getComponents();
		// Visible children may reach below the content pane, so the printed height goes to the
		// lowest child bottom.
		for (int k=0; k<cs.length; k++)
			if (cs[k].isVisible()) h = Math.max(h, cs[k].getY() + cs[k].getHeight());

		double x0 = pf.getImageableX(), y0 = pf.getImageableY();
		double lw = pf.getImageableWidth(), lh = pf.getImageableHeight();
		// Content height per sheet, unscaled: e.g. lh 770, margem_y 30, scale 0.5 gives (770 - 30
		// - 24) / 0.5 = 1432.
		double fatia = Math.max(1, (lh - margem_y - RODAPE) / scale);	// altura de conteúdo por folha
		Vector cortes = new Vector();			// início de cada folha: antes do bloco que ficaria cortado
		double y = 0, lim, corte;
		cortes.addElement(Double.valueOf(0));
		// A sheet ends at y + fatia unless a visible component starts after y and crosses that
		// limit; then it ends at the top of the highest such component. Example: y 0, fatia 1000,
		// a block at 900 with height 200 makes the next sheet start at 900. Since getY() > y is
		// required, each cut is past y and the loop always advances; a block taller than a sheet
		// is still split.
		while (y + fatia < h) {
			corte = lim = y + fatia;
			for (int k=0; k<cs.length; k++)
				if (cs[k].isVisible() && cs[k].getY() > y && cs[k].getY() < lim && cs[k].getY() + cs[k].getHeight() > lim)
					corte = Math.min(corte, cs[k].getY());
			cortes.addElement(Double.valueOf(y = corte));
		}
		int n = cortes.size();
		// The cuts are recomputed on each call, and an index past the last one ends the job.
		if (i >= n) return Printable.NO_SUCH_PAGE;
		double y1 = ((Double)cortes.elementAt(i)).doubleValue();
		double y2 = i+1 < n ? ((Double)cortes.elementAt(i+1)).doubleValue() : h;

		Graphics2D g2 = (Graphics2D)g.create();
		g2.setColor(Color.black);
		if (header != null) {
			g2.setFont(new Font("SansSerif", Font.BOLD, 11));
			g2.drawString(header, (float)(x0 + margem_x), (float)(y0 + 16));
			g2.drawLine((int)(x0 + margem_x), (int)(y0 + 22), (int)(x0 + lw), (int)(y0 + 22));
		}
		g2.setFont(new Font("SansSerif", Font.PLAIN, 8));
		int yf = (int)(y0 + lh - 6);
		g2.drawLine((int)(x0 + margem_x), yf - 12, (int)(x0 + lw), yf - 12);
		if (footer_medida != null) g2.drawString(footer_medida, (float)(x0 + margem_x), yf);
		if (footer_promotor != null) {
			int fw = g2.getFontMetrics().stringWidth(footer_promotor);
			g2.drawString(footer_promotor, (float)(x0 + (lw - fw) / 2), yf);
		}
		// Count shown only for several sheets, e.g. "Página 3 (2/4)".
		String p = "Página " + (footer_pag == null ? "" : footer_pag) + (n > 1 ? " (" + (i+1) + "/" + n + ")" : "");
		g2.drawString(p, (float)(x0 + lw - g2.getFontMetrics().stringWidth(p)), yf);

		// Move to the content origin below the title, scale, then shift up by y1 so this sheet's
		// slice starts at the top; the clip keeps the next sheet's content out.
		g2.translate(x0 + margem_x, y0 + margem_y);
		g2.scale(scale, scale);
		g2.translate(0, -y1);
		g2.clip(new Rectangle(0, (int)y1, w, (int)Math.ceil(y2 - y1)));

		Vector antes = alarga(c);
		try {
			if (g2.getTransform().getScaleX() > 0 && g2.getTransform().getScaleY() > 0) c.printAll(g2);
			else {		// folha de eixo invertido (impressora PostScript): as bordas do Swing falham, vai por imagem
				int hh = (int)Math.ceil(y2 - y1);		// à escala do ecrã: o texto ocupa a largura com que foi arrumado
				// The image is at screen scale, and drawImage through g2 applies the scale.
				java.awt.image.BufferedImage im = new java.awt.image.BufferedImage(w, hh, java.awt.image.BufferedImage.TYPE_INT_RGB);
				Graphics2D gi = im.createGraphics();
				gi.setColor(Color.white);
				gi.fillRect(0, 0, im.getWidth(), im.getHeight());
				gi.translate(0, -y1);
				c.printAll(gi);
				gi.dispose();
				// Drawn at y1 because g2 is already shifted up by y1.
				g2.drawImage(im, 0, (int)y1, w, hh, null);
			}
		}
		finally { repoe(antes); g2.dispose(); }
		return Printable.PAGE_EXISTS;
	}
	//===================================================================================================================
	static void arruma(Container c)		// layout de toda a árvore (também fora do ecrã)
	//===================================================================================================================
	{	c.doLayout();
		// The parent's doLayout runs first, so each child is laid out with its new size.
		Component[] cs = c.getComponents();
		for (int k=0; k<cs.length; k++)
			if (cs[k] instanceof Container) arruma((Container)cs[k]);
	}
	//===================================================================================================================
	Vector alarga(Container c)
		//	alarga por dx_expand os scroll panes cuja vista é mais larga (e os contentores até c), devolve o estado anterior
	//===================================================================================================================
	{	Vector antes = new Vector();
		// With no expansion nothing is recorded, and repoe then skips its relayout.
		if (dx_expand <= 0) return antes;
		Vector scrolls = new Vector();
		procura_scrolls(c, scrolls);
		for (int k=0; k<scrolls.size(); k++) {
			JScrollPane sp = (JScrollPane)scrolls.elementAt(k);
			JViewport v = sp.getViewport();
			// Each entry is {viewport, Point} or {component, Dimension}; repoe tells them apart by
			// type. The view is scrolled to the left so the widened pane shows from column 0.
			antes.addElement(new Object[] {v, v.getViewPosition()});
			v.setViewPosition(new Point(0, v.getViewPosition().y));
			// Walks from the scroll pane up to c, widening each ancestor only once even when
			// several panes share it.
			for (Component x = sp; x != null; x = x.getParent()) {
				boolean feito = false;
				for (int j=0; j<antes.size(); j++)
					if (((Object[])antes.elementAt(j))[0] == x) feito = true;
				if (!feito) {
					antes.addElement(new Object[] {x, x.getSize()});
					x.setSize(x.getWidth() + dx_expand, x.getHeight());
				}
				if (x == c) break;
			}
		}
		// Relayout so the widened panes and their contents take the new width.
		arruma(c);
		return antes;
	}
	static void procura_scrolls(Container c, Vector l)
	{	Component[] cs = c.getComponents();
		for (int k=0; k<cs.length; k++) {
			if (cs[k] instanceof JScrollPane) {
				JScrollPane sp = (JScrollPane)cs[k];
				Component v = sp.getViewport().getView();
				// Only panes whose view is wider than its viewport are listed, and the search does
				// not descend into a scroll pane.
				if (v != null && v.getWidth() > sp.getViewport().getWidth()) l.addElement(sp);
			}
			else if (cs[k] instanceof Container) procura_scrolls((Container)cs[k], l);
		}
	}
	void repoe(Vector antes)
	{	for (int j=antes.size()-1; j>=0; j--) {
			Object[] o = (Object[])antes.elementAt(j);
			if (o[1] instanceof Point) ((JViewport)o[0]).setViewPosition((Point)o[1]);
			else ((Component)o[0]).setSize((java.awt.Dimension)o[1]);
		}
		if (antes.size() > 0) arruma(page.getContentPane());
	}
	//===================================================================================================================
}
//=======================================================================================================================
