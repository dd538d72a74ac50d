package app.annotation;

import gov.nasa.worldwind.geom.LatLon;
import gov.nasa.worldwind.geom.Position;

import java.util.Comparator;

/**
 * Distance from current view position based comparator
 */
public final class DistanceComparator implements Comparator {

	private Position viewPosition;

	/**
	 * Constructor.
	 * 
	 * @param viewPosition
	 *            viewer's position distances are related to.
	 */
	public DistanceComparator(Position viewPosition) {
		this.viewPosition = viewPosition;
	}

	/**
	 * Compares two SwingAnnotation objects.
	 * Annotations at Position.ZERO and shown annotations sort last; two
	 * hidden annotations sort by descending distance from the view position.
	 * 
	 * @param output
	 *            first SwingAnnotation.
	 * @param input
	 *            second SwingAnnotation.
	 * @return comparison result
	 */
	@Override
	public final int compare(Object output, Object input) {

		SwingAnnotation outputAnnotation = (SwingAnnotation) output;
		SwingAnnotation inputAnnotation = (SwingAnnotation) input;

		int result = 0;

		// This is an identity check against the Position.ZERO constant, so an equal position
		// created elsewhere is not treated as zero. Two such annotations compare as equal.
		if (outputAnnotation.getPosition() == Position.ZERO) {
			result = inputAnnotation.getPosition() == Position.ZERO ? 0 : 1;
		} else if (inputAnnotation.getPosition() == Position.ZERO) {
			result = -1;
		} else {
			// Two shown annotations compare as equal and keep their order, because
			// Collections.sort is stable.
			if (!(outputAnnotation.isShown() && inputAnnotation.isShown())) {

				if (outputAnnotation.isShown() == false
						&& inputAnnotation.isShown() == false) {
					// compare distance between annotation position and
					// viewPosition, using the WGS84 equatorial and polar radii
					double distanceFromOutputToViewPos = LatLon
							.ellipsoidalDistance(viewPosition, outputAnnotation
									.getPosition(), 6.378137E06, 6.3567523142E06);
					double distanceFromInputToViewPos = LatLon
							.ellipsoidalDistance(viewPosition, inputAnnotation
									.getPosition(), 6.378137E06, 6.3567523142E06);

					double eyeDistance = distanceFromOutputToViewPos
							- distanceFromInputToViewPos;

					// Farther annotations sort first. Example: 5000 m against 3000 m gives a
					// difference of 2000 and a result of -1, so the 5000 m one comes earlier.
					if (eyeDistance < 0) {
						result = 1;
					} else if (eyeDistance > 0) {
						result = -1;
					} else {
						result = 0;
					}

				} else {
					// A shown annotation sorts after a hidden one.
					if (outputAnnotation.isShown()) {
						result = 1;
					} else {
						result = -1;
					}
				}
			}
		}

		return result;
	}
}
