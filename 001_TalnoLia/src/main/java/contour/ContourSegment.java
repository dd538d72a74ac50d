/*
 * Holds one contour piece: two end coordinates, its level and an index.
 */
package contour;

public final class ContourSegment {

	public Coordinate begin;

	public Coordinate end;

	public Float level;

	@Override
	public String toString() {
		return "ContourSegment [Begin=" + begin + ", End=" + end + "]";
	}

	public int index;

}
