package contour;

import java.io.Serializable;

/**
 * Holds two untyped values. Java serialization works only if both are serializable or null.
 */
public class Pair implements Serializable {
    public Object first;
    public Object second;

    public Pair(Object obj, Object obj1) {
        first = obj;
        second = obj1;
    }

    public Pair() {
    }
}
