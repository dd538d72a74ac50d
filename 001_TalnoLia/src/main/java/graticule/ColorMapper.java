package graticule;

import java.awt.Color;

import app.config.IniConfig;

/**
 * Maps a value within [min, max] to a colour of the ramp set in the COLORMAP section, and to a
 * marker size. Values outside the range take the end colour and size.
 */
public final class ColorMapper {

    private static final double MIN_SIZE = 4;
    private static final double MAX_SIZE = 10;
    private final Color[] colors;
    private final double[] breaks;

    //<editor-fold defaultstate="collapsed" desc="public ColorMapper(IniConfig config)">
    public ColorMapper(IniConfig config) {
        colors = config.getColors(ColorMapSection.COLORMAP, ColorMapKey.COLORS);
        breaks = config.getDoubles(ColorMapSection.COLORMAP, ColorMapKey.BREAKS);
    }
    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="private static double position(double min, double max, double value)">
    private static double position(double min, double max, double value) {
        double t = max > min ? (value - min) / (max - min) : 0;
        return Math.max(0, Math.min(1, t));
    }
    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="public Color colorAt(double min, double max, double value)">
    public Color colorAt(double min, double max, double value) {
        double t = position(min, max, value);
        int k = 1;
        while (k < breaks.length - 1 && breaks[k] < t) {
            k++;
        }
        double f = Math.max(0, Math.min(1, (t - breaks[k - 1]) / (breaks[k] - breaks[k - 1])));
        Color a = colors[k - 1];
        Color b = colors[k];
        return new Color((int) Math.round(a.getRed() + f * (b.getRed() - a.getRed())),
                (int) Math.round(a.getGreen() + f * (b.getGreen() - a.getGreen())),
                (int) Math.round(a.getBlue() + f * (b.getBlue() - a.getBlue())));
    }
    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="public double sizeAt(double min, double max, double value)">
    public double sizeAt(double min, double max, double value) {
        return MIN_SIZE + (MAX_SIZE - MIN_SIZE) * position(min, max, value);
    }
    //</editor-fold>
}
