/*
 * After the normal pre-render step, switches OpenGL to flat shading, so each polygon is drawn in
 * one color instead of interpolated vertex colors.
 */
package app.layers.temperature;

import gov.nasa.worldwindx.examples.analytics.AnalyticSurface;
import gov.nasa.worldwind.render.DrawContext;

import javax.media.opengl.GL2;

public final class ShadedAnalyticSurface extends AnalyticSurface {
    
	@Override
	public final void preRender(DrawContext dc) {
        super.preRender(dc);
        dc.getGL().getGL2().glShadeModel(GL2.GL_FLAT);
    }
}
