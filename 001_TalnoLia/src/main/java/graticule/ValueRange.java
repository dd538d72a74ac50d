package graticule;

/**
 * Smallest and largest value of an isoline layer's grid; empty until the layer scans its grid.
 */
final class ValueRange {

    float min = Float.MAX_VALUE;
    float max = -Float.MAX_VALUE;

    ValueRange(IsolineLayer layer) {
    }
}
