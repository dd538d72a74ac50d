/*
 * On each frame, queues one AnnotationRenderable per annotation into the draw context's ordered
 * renderables, passing the annotation's current screen position; drawing happens later, when those
 * ordered renderables are rendered.
 */
package app.annotation;

import gov.nasa.worldwind.WorldWindow;
import gov.nasa.worldwind.render.DrawContext;
import gov.nasa.worldwind.util.Logging;

import java.awt.Point;
import java.util.Iterator;

public final class AnnotationRenderer {

	public AnnotationRenderer(WorldWindow worldWindow) {
	}

	public final void render(DrawContext dc, Iterable annotations) {

		if (dc == null) {
			String message = Logging.getMessage("nullValue.DrawContextIsNull");
			Logging.logger().severe(message);
			throw new IllegalArgumentException(message);
		}

		// Returns without queuing anything when the draw context has no visible sector; this
		// happens before the null check on annotations.
		if (dc.getVisibleSector() == null)
			return;

		if (annotations == null) {

			String message = "SwingAnnotation iterator is null";
			Logging.logger().severe(message);
			throw new IllegalArgumentException(message);
		}

		Iterator iter = annotations.iterator();
		if (!iter.hasNext())
			return;

		while (iter.hasNext()) {
			SwingAnnotation annotation = (SwingAnnotation) iter.next();

			Point p = annotation.getScreenPosition();
			dc.addOrderedRenderable(new AnnotationRenderable(this,
					annotation, p, 1.0));
		}
	}
}
