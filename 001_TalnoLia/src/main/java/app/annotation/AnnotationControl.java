/*
 * Swing panel base class that keeps registered action listeners and, when fireAction is called,
 * invokes onAction on each in registration order; subclasses decide in actionPerformed when to
 * fire.
 */
package app.annotation;

import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;

public abstract class AnnotationControl extends JPanel implements ActionListener {

	private List listeners = new ArrayList();
	
	public final synchronized void addListener(AnnotationActionListener listener) {
		this.listeners.add(listener);
	}
	
	
	public final synchronized void fireAction() {
		Iterator it = this.listeners.iterator();
		while (it.hasNext()) {
			AnnotationActionListener listener = 
				(AnnotationActionListener) it.next();
			listener.onAction();
		}
	}
}
