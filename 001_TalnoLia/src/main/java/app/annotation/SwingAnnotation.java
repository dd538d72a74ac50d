/*
 * Overlays a Swing panel on the World Wind canvas at a geographic position and draws a small
 * triangular marker at that point. Each render call re-adds the panel to the canvas's AWT parent
 * and projects the position. The panel is shown and moved only while the point lies in the view
 * frustum. setWorldWindow must be called before render or dismiss, since both dereference the
 * window's parent. A control action dismisses the panel and notifies close listeners.
 */
package app.annotation;

import gov.nasa.worldwind.WorldWindow;
import gov.nasa.worldwind.geom.Position;
import gov.nasa.worldwind.geom.Vec4;
import gov.nasa.worldwind.render.DrawContext;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.Iterator;
import java.util.List;

import javax.media.opengl.GL;
import javax.media.opengl.GL2;
import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;

/**
 * Swing panel shown as an annotation at a geographic position.
 */
public final class SwingAnnotation extends JPanel implements AnnotationActionListener {

	private static final Dimension DEFAULT_SIZE = new Dimension(250, 100);

	private AnnotationControl control = null;
	private WorldWindow worldWindow = null;
	private Point screenPosition = new Point(0, 0);
	private boolean shown;
	private Position position = Position.fromDegrees(0, 0, 0);
	private Color borderColor = Color.LIGHT_GRAY;
	private JScrollPane scrollPane = null;
	private List listeners = new ArrayList();

	public final synchronized void addListener(AnnotationCloseListener listener) {

		this.listeners.add(listener);
	}

	public SwingAnnotation(Position position) {
		// New annotations start flagged shown but invisible; render decides whether they become
		// visible.
		shown = true;
		this.position = position;

		setVisible(false);
		setLayout(new BorderLayout());
		setSize(DEFAULT_SIZE);

		Border raised = BorderFactory.createLineBorder(borderColor, 2);
		setBorder(raised);
	}

	public final void setWorldWindow(WorldWindow worldWindow) {
		this.worldWindow = worldWindow;
	}

	public final AnnotationControl getControl() {
		return this.control;
	}

	public final void setControl(AnnotationControl control) {
		if (control == null)
			return;

		// add action listener
		control.addListener(this);

		this.control = control;
		this.scrollPane = new JScrollPane(control);
		this.add(this.scrollPane, BorderLayout.CENTER);
	}

	public final Position getPosition() {
		return position;
	}

	public final Point getScreenPosition() {
		return screenPosition;
	}

	public final void render(DrawContext context) {
		// put annotation on top of AWT layer
		Container parent = ((Component) worldWindow).getParent();
		// Index 0 puts the panel first in z-order so it paints above the canvas; re-adding an
		// existing child moves it instead of duplicating it.
		parent.add(this, 0);

		Vec4 screenPoint = context.getGlobe().computePointFromPosition(
				this.position);

		// The frustum test runs on the model-space point, before that point is projected to screen
		// coordinates.
		if (context.getView().getFrustumInModelCoordinates()
				.contains(screenPoint)) {

			setVisible(true);

			screenPoint = context.getView().project(screenPoint);

			// GL y grows upward and Swing y grows downward, so y is flipped using the canvas
			// height, and the panel height is subtracted to place the panel's bottom edge 20
			// pixels above the point. Example: canvas height 600, panel height 100 and projected y
			// 300 give 600-100-300-20 = 180.
			screenPosition.x = (int) screenPoint.x - 20;
			screenPosition.y = ((Component) worldWindow).getSize().height
					- this.getSize().height - (int) screenPoint.y - 20;

			setLocation(screenPosition);

			GL2 gl = context.getGL().getGL2();

			// draw marker
			float[] colorRGB = borderColor.getRGBComponents(null);
			gl.glColor3f(colorRGB[0], colorRGB[1], colorRGB[2]);

			gl.glLineWidth(2.0f);
			// The triangle spans from the projected point to 20 pixels up and right, in the pixel
			// space set up by AnnotationRenderable.
			gl.glBegin(GL.GL_TRIANGLES);

			gl.glVertex2d(screenPoint.x, screenPoint.y);
			gl.glVertex2d(screenPoint.x + 20, screenPoint.y + 20);
			gl.glVertex2d(screenPoint.x, screenPoint.y + 20);

			gl.glEnd();
		} else {
			setVisible(false);
		}
	}

	// actions, closes annotation
	@Override
	public final void onAction() {
		this.dismiss();
	}

	// fires close
	private synchronized void dismiss() {
		// remove annotation from AWT clip
		Container parent = ((Component) worldWindow).getParent();
		parent.remove(this);

		EventObject close = new EventObject(this);
		Iterator it = this.listeners.iterator();
		while (it.hasNext()) {
			AnnotationCloseListener listener = (AnnotationCloseListener) it
					.next();
			listener.onClosed(close);
		}
	}

	public final boolean isShown() {
		return shown;
	}

	public final void setShown(boolean shown) {
		this.shown = shown;
	}
}
