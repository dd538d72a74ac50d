/*
 * Mutable progress record for one buildContours run: closure flag, counters.
 */
package contour;

public final class ChainState {

    public ChainState(ContourBuilder cb) {
    }

    public boolean closed = false;
    public int index = 0;
    public int closeCount = 0;
}
