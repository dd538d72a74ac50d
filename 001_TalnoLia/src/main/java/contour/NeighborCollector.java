/*
 * This R-tree query callback handles each hit id whose slot is unused and whose level matches the
 * chain's pressure. It collects the segment end opposite the given vertex into the caller's list
 * and tags that Coordinate with the slot id so the caller can clear it. It returns true so the
 * tree visits every hit.
 */
package contour;

import gnu.trove.TIntProcedure;

import java.util.List;

final class NeighborCollector implements TIntProcedure {
    public final boolean execute(int index) {
        if (segments[index] == null || !(Math.abs(segments[index].level - ringToFind.pressure) < 1.0E-010D)) return true;

        Coordinate other;
        if (vertexAlreadyHave.equals(segments[index].end)) {
            other = segments[index].begin;
        } else {
            other = segments[index].end;
        }
        other.segmentSlot = index;
        containedPoints.add(other);
        return true;
    }

    NeighborCollector(ContourBuilder builder,
			ContourSegment segments[], Contour ringToFind,
            Coordinate vertexAlreadyHave, List containedPoints) {
        this.segments = segments;
        this.ringToFind = ringToFind;
        this.vertexAlreadyHave = vertexAlreadyHave;
        this.containedPoints = containedPoints;
    }

    private final ContourSegment segments[];
    private final Contour ringToFind;
    private final Coordinate vertexAlreadyHave;
    private final List containedPoints;
}
