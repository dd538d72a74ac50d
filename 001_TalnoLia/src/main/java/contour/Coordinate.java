/*
 * Stores a point as a pair, with latitude shifted by 90 and longitude shifted by 180. Readers
 * convert both back to signed degrees. Comparisons treat a stored longitude of 360 as 0, so both
 * name one meridian.
 */
package contour;

import java.io.Serializable;

public final class Coordinate extends Pair implements Serializable {

    public float getLatitude() {
        // A stored 0 gives -90 and a stored 180 gives 90. Any result outside that range throws.
        float lat = (Float) first - 90;
        if (!((lat >= -90) && (lat <= 90))) {
            throw new IllegalArgumentException("Latitude is out of [-90, 90] interval!");
        }
        return lat;

    }

    public float getLongitude() {
        // The value is shifted by 180 and wrapped once. Stored 90 gives 270, then -90. Stored 200
        // gives 380, then 20. Stored 0 gives 180, returned as -180.
        float lon = (Float) second + 180;
        if (lon > 360.0f) {
            lon = lon - 360;
        }
        if (lon == 180.0f) {
            return -180.0f;
        } else if ((lon >= 0) && (lon < 180)) {
            return lon;
        } else if ((lon > 180) && (lon <= 360)) {
            return (lon - 360);
        } else {
            throw new IllegalArgumentException("Longitude is out of [0, 360] interval!");
        }
    }

    /**
     * Marked transient, so it is not kept when the coordinate is serialized.
     */
    public transient int segmentSlot;

    Coordinate(float latitude, float longitude, GridLookup model) {
        super(latitude, longitude);
    }

    public boolean isNear(Coordinate coord) {

        if (coord == null) {
            return false;
        }
        if (!(coord instanceof Coordinate)) {
            return false;
        }

        // Two points are near when both stored values differ by less than 3.5. For example, stored
        // longitudes 360 and 2 compare as 0 and 2, which counts as near.
        Coordinate c = coord;
        // A longitude of 360 is read as 0 on both sides, so both describe the same meridian;
        // neither coordinate is changed.
        if (Math.abs((Float) first - (Float) c.first) < 3.5f
                && Math.abs(meridian(this) - meridian(c)) < 3.5f) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean equals(Object object) {

        if (object == null) {
            return false;
        }
        if (!(object instanceof Coordinate)) {
            return false;
        }

        Coordinate c = (Coordinate) object;
        // Same test as isNear but with a 1e-10 tolerance, so the float values must match almost
        // exactly.
        if (Math.abs((Float) first - (Float) c.first) < 1e-10
                && Math.abs(meridian(this) - meridian(c)) < 1e-10) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The second value with 360 read as 0.
     */
    private static float meridian(Coordinate c) {
        return (Float) c.second == 360.0f ? 0.0f : (Float) c.second;
    }

    public String toString() {
        return "Coordinate [Latitude=" + getLatitude() + ", Longitude="
                + getLongitude() + "]";
    }
}
