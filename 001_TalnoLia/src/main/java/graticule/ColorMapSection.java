package graticule;

/**
 * COLORMAP is the configuration section holding the ColorMapKey keys.
 */
enum ColorMapSection {
    COLORMAP(0);

    ColorMapSection(int id) {}
}
