/*
 * Mouse listener that, on a click, clears the shown flag on every annotation in the layer's list
 * and then sets it on its own annotation.
 */
package app.annotation;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Iterator;

final class AnnotationClickListener extends MouseAdapter {

	private SwingAnnotationLayer layer;

	private final SwingAnnotation annotation;

	AnnotationClickListener(SwingAnnotationLayer swingAnnotationLayer, SwingAnnotation annotation) {
		super();
		this.layer = swingAnnotationLayer;
		this.annotation = annotation;
	}

	@Override
	public final void mouseClicked(MouseEvent e) {

		// Every annotation is cleared first, so afterwards only this listener's annotation is
		// flagged shown.
		Iterator it = this.layer.annotations.iterator();
		while (it.hasNext()) {
			SwingAnnotation other = (SwingAnnotation) it.next();
			other.setShown(false);
		}

		this.annotation.setShown(true);
	}
}
