/*
 * Mutable, serializable holder of two untyped values; the no-argument constructor leaves both
 * null.
 */
package contour;

import java.io.Serializable;

public class Pair implements Serializable {
    public Object first;
    public Object second;

    public Pair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public Pair() {
    }
}
