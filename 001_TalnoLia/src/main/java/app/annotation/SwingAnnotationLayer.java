package app.annotation;

import gov.nasa.worldwind.WorldWindow;
import gov.nasa.worldwind.geom.Position;
import gov.nasa.worldwind.layers.AbstractLayer;
import gov.nasa.worldwind.render.DrawContext;
import gov.nasa.worldwind.util.Logging;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.EventObject;
import java.util.List;

/**
 * Swing annotations layer, renders SwingAnnotation objects
 */
public class SwingAnnotationLayer extends AbstractLayer implements
		AnnotationCloseListener {

	/**
	 * Package-visible so AnnotationClickListener can reset the shown flag of every annotation.
	 */
	final List annotations = new ArrayList();

	private AnnotationRenderer renderer;

	private WorldWindow worldWindow = null;

	/**
	 * The temporary annotation of the last frame, whose panel is still in the AWT parent.
	 */
	private SwingAnnotation temporary = null;

	/**
	 * Constructor.
	 * 
	 * @param wwd
	 *            WorldWindow associated with this layer.
	 */
	public SwingAnnotationLayer(WorldWindow wwd) {
		this.worldWindow = wwd;
		this.renderer = new AnnotationRenderer(wwd);
	}

	/**
	 * Adds an annotation to this layer.
	 * 
	 * @param annotation
	 *            Annotation to add.
	 */
	public final void addAnnotation(SwingAnnotation annotation) {
		// Throws on null. It also throws when the world window has no parent, but by then the
		// annotation is already in the list. The annotation's control must be set before this
		// call.
		if (annotation == null) {
			String message = "SwingAnnotation is null";
			Logging.logger().severe(message);
			throw new IllegalArgumentException(message);
		}

		annotations.add(annotation);

		// add listener
		annotation.addListener(this);

		annotation.setWorldWindow(this.worldWindow);

		Container parent = ((Component) worldWindow).getParent();

		if (parent != null) {

			// a click on the control marks its annotation as the shown one
			annotation.getControl().addMouseListener(
					new AnnotationClickListener(this, annotation));
		} else {
			String message = "Component has no parent reference.";
			Logging.logger().severe(message);
			throw new IllegalArgumentException(message);
		}
	}

	/**
	 * Removes an annotation from this layer.
	 * 
	 * @param annotation
	 *            Annotation to remove.
	 */
	private void removeAnnotation(SwingAnnotation annotation) {
		if (annotation == null) {

			String message = "SwingAnnotation is null";
			Logging.logger().severe(message);
			throw new IllegalArgumentException(message);
		}

		// Only drops the list entry; the panel stays in the AWT parent. A missing parent still
		// throws after the entry is removed.
		annotations.remove(annotation);
		Container parent = ((Component) worldWindow).getParent();
		if (parent == null) {
			String message = "WorldWindowGLCanvas has no parent reference.";
			Logging.logger().severe(message);
			throw new IllegalArgumentException(message);
		}
	}

	/**
	 * Returns this layer's annotations.
	 * 
	 * @return This layer's annotations.
	 */
	public final Collection getAnnotations() {
		return this.annotations;
	}

	/**
	 * Called to render this layer.
	 * 
	 * @param dc
	 *            Current draw context.
	 */
	protected void doRender(DrawContext dc) {

		Position viewPosition = this.worldWindow.getView()
				.getCurrentEyePosition();

		// Sort annotations relative to the eye position
		Comparator comparator = new DistanceComparator(viewPosition);
		// Sorts the shared list in place every frame, so its order changes between frames.
		Collections.sort(annotations, comparator);

		// temporary annotation at the eye position, added for this frame; the last frame's panel
		// leaves the AWT parent first
		if (temporary != null)
			((Component) worldWindow).getParent().remove(temporary);
		SwingAnnotation newAnnotation = new SwingAnnotation(viewPosition);
		temporary = newAnnotation;
		newAnnotation.setSize(250, 200);
		newAnnotation.setControl(new CloseActionPanel());
		newAnnotation.setBackground(new Color(255, 255, 255, 140));
		// Adding needs the world window to have a parent, otherwise this throws during rendering.
		this.addAnnotation(newAnnotation);

		// Only queues ordered renderables. The panels are drawn later in the frame, so they still
		// hold the temporary annotation after it leaves the list.
		renderer.render(dc, annotations);

		// remove the temporary annotation again
		this.removeAnnotation(newAnnotation);
	}

	// Listener receives close event from SwingAnnotation objects
	@Override
	public final void onClosed(EventObject close) {
		// remove annotation from list
		SwingAnnotation source = (SwingAnnotation) close.getSource();
		// Called from dismiss, which has already taken the panel out of the AWT parent.
		this.removeAnnotation(source);
	}

	/**
	 * Returns the current Layer Name.
	 * 
	 * @return Name of this Layer.
	 */
	@Override
	public String getName() {
		return "Swing Annotations Layer";
	}
}
