/*
 * Ordered renderable that overlays one SwingAnnotation on the scene. render sets up a pixel-space
 * orthographic projection matching the viewport, disables depth testing, enables blending and
 * delegates drawing to the annotation. The finally block restores all GL state afterwards.
 * AnnotationRenderer creates one instance per annotation on every frame.
 */
package app.annotation;

import gov.nasa.worldwind.Locatable;
import gov.nasa.worldwind.exception.WWRuntimeException;
import gov.nasa.worldwind.geom.Position;
import gov.nasa.worldwind.render.DrawContext;
import gov.nasa.worldwind.render.OrderedRenderable;
import gov.nasa.worldwind.util.Logging;

import java.awt.Point;
import java.util.logging.Level;

import javax.media.opengl.GL;
import javax.media.opengl.GL2;

final class AnnotationRenderable implements Locatable, OrderedRenderable {

	private SwingAnnotation annotation;
	
	Point point;
	private double distance;
	private AnnotationRenderer renderer;

	AnnotationRenderable(AnnotationRenderer renderer, SwingAnnotation annotation, Point point, double distance) {
		this.renderer = renderer;
		this.annotation = annotation;
		this.point = point;
		this.distance = 1.0d;
	}

	public final double getDistanceFromEye() {
		return this.distance;
	}

	public final Position getPosition() {

		return this.annotation.getPosition();
	}

	public final void pick(DrawContext dc, Point pickPoint) {
	}

	public final void render(DrawContext dc) {
		GL2 gl = dc.getGL().getGL2();
		// Saving these attribute groups lets the finally block undo the depth test, blend, texture
		// and current colour changes made here and by the annotation's marker drawing.
		gl.glPushAttrib(GL2.GL_TEXTURE_BIT | GL2.GL_ENABLE_BIT | GL2.GL_TRANSFORM_BIT | GL2.GL_VIEWPORT_BIT
				| GL.GL_COLOR_BUFFER_BIT | GL2.GL_CURRENT_BIT | GL.GL_DEPTH_BUFFER_BIT);
		gl.glDisable(GL.GL_DEPTH_TEST);

		java.awt.Rectangle viewport = dc.getView().getViewport();

		// Setup to overlay on the WorldWindow
		gl.glMatrixMode(GL2.GL_PROJECTION);
		gl.glPushMatrix();
		gl.glLoadIdentity();
		// Maps GL coordinates one-to-one onto viewport pixels with the origin at the bottom-left,
		// which is the space in which the annotation draws its projected screen point.
		gl.glOrtho(0d, viewport.width, 0d, viewport.height, -1d, 1d);
		gl.glMatrixMode(GL2.GL_MODELVIEW);
		gl.glPushMatrix();
		gl.glLoadIdentity();

		gl.glMatrixMode(GL.GL_TEXTURE);
		// The texture matrix is pushed without a reset so that it can be popped in finally, which
		// keeps the three push/pop pairs balanced.
		gl.glPushMatrix();

		gl.glEnable(GL.GL_TEXTURE_2D);
		gl.glEnable(GL.GL_BLEND);
		gl.glBlendFunc(GL.GL_ONE, GL.GL_ONE_MINUS_SRC_ALPHA);

		try {
			// A null point aborts drawing, but the return still passes through finally, so the
			// matrices and attributes are restored.
			if (point == null) {
				String message = Logging.getMessage("nullValue.PointIsNull");
				Logging.logger().severe(message);
				return;
			}
			annotation.render( dc );
		} catch (WWRuntimeException e) {
			Logging.logger().log(Level.SEVERE, "generic.ExceptionWhileRenderingWindow", e);
		} catch (Exception e) {
			Logging.logger().log(java.util.logging.Level.SEVERE, "generic.ExceptionWhileRenderingWindow", e);
		} finally {
			// Return the GL matrix modes to their state before this method
			// was called.
			gl.glMatrixMode(GL2.GL_PROJECTION);
			gl.glPopMatrix();
			gl.glMatrixMode(GL2.GL_MODELVIEW);
			gl.glPopMatrix();
			gl.glMatrixMode(GL.GL_TEXTURE);
			gl.glPopMatrix();
			gl.glPopAttrib();
		}
	}

	public final SwingAnnotation getAnnotation()
	{
		return this.annotation;
	}
}
