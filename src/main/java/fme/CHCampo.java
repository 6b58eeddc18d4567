/*
 * Abstract base for form fields that hold their text in v and name themselves to an owning
 * CBRegisto by tag. Subclasses supply extraction, clearing and validation. on_change marks the
 * data dirty and notifies the owner. show_focus scrolls a component into view before focusing it.
 */
package fme;

import java.awt.Container;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JViewport;

//===============================================================================================
// Class Abstracta CHCampo
abstract class CHCampo {
    public String tag = "";
	String v = "";
    CBRegisto dh = null;
    boolean xml_enabled = true;
    
	abstract void extract();

	abstract void clear();

	abstract void setStringValue(String s);

	abstract boolean vldOnline();

	abstract void set_focus();

	double valueAsDouble() {
		return 0;
	}
    
    /**
     * extract runs first, so the returned v reflects the subclass's current input.
     */
    String getStringValue() {
    	extract();
    	return v;
    }
	
	void cancel_editing() {
	}

	boolean isEmpty() { 
		if (v == null) return true; 

		if (v.trim().length() == 0) return true; 

		return false;
	}

	/**
	 * old must be non-null, because equals is called on it. Nothing happens when the value is
	 * unchanged.
	 */
	void on_change(String old) {
		if (!old.equals(v)) {
		    CBData.setDirty();
		    if (dh != null) dh.on_update(tag);
		}
	}
	
	// scrolls the enclosing scroll pane so the component is visible, then focuses it
	static void show_focus(JComponent jcomp) {
		Rectangle rect;

		rect = jcomp.getBounds();
		Container sp = jcomp.getParent();
		int nsp = 0;
		int want_scroll_panes = 1;
		if (sp instanceof JViewport) rect = sp.getBounds();
		// A component nested in two scroll panes climbs to the outer one. rect collects each
		// ancestor's offset on the way up.
		if (sp.getParent() instanceof JScrollPane) want_scroll_panes = 2;
		while (nsp < want_scroll_panes) {
			rect.x += sp.getX();
			rect.y += sp.getY();
			sp = sp.getParent();
			if (sp instanceof JScrollPane) nsp++;
		}
		JViewport viewport = ((JScrollPane)sp).getViewport();
		// A 64-pixel margin is added on every side. Bounds (100,200) 10x20 become (36,136)
		// 138x148.
		viewport.scrollRectToVisible(new Rectangle(rect.x - 64, rect.y - 64, rect.width + 128, rect.height + 128));
		jcomp.requestFocus();
	}
	
}
