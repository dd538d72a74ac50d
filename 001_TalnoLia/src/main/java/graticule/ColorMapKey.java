package graticule;

/**
 * Keys of the COLORMAP section: COLORS lists the ramp colours and BREAKS their places between the
 * range minimum (0) and maximum (1), ascending, one for each colour.
 */
enum ColorMapKey {
    COLORS,
    BREAKS
}
