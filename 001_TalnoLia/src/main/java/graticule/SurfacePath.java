package graticule;

import gov.nasa.worldwind.render.Path;

public final class SurfacePath extends Path {
    //<editor-fold defaultstate="collapsed" desc="public void setLineWidth(float lineWidth)">
    public final void setLineWidth(float lineWidth) {
    }
    //</editor-fold>    
    //<editor-fold defaultstate="collapsed" desc="public SurfacePath(Iterable positions)">
    public SurfacePath(Iterable positions) {
        super(positions);
    }
    //</editor-fold>    
    //<editor-fold defaultstate="collapsed" desc="protected boolean isSurfacePath()">
    protected final boolean isSurfacePath() {
        return true;
    }
    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="protected void determineActiveAttributes()">
    @Override
    protected final void determineActiveAttributes() {
        super.determineActiveAttributes();
    }
    //</editor-fold>
}
