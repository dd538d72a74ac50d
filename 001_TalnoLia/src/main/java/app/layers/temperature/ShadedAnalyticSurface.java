package app.layers.temperature;

import gov.nasa.worldwind.examples.analytics.AnalyticSurface;
import gov.nasa.worldwind.render.DrawContext;

import javax.media.opengl.GL;

public final class ShadedAnalyticSurface extends AnalyticSurface {
    
	@Override
	public final void preRender(DrawContext dc) {
        super.preRender(dc);
        dc.getGL().glShadeModel(GL.GL_FLAT);
    }
}
