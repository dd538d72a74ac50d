package contour;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The model is transient, so it is not serialized and is null after deserialization.
 */
public final class Contour implements Serializable {

	/**
	 * Unboxes pressure and throws NullPointerException if it was never set.
	 */
	public float getPressure() {
		return pressure;
	}

	@Override
	public String toString() {
		return "Contour [Pressure=" + pressure + ", Vertices=" + vertices + "]";
	}

	/**
	 * list of values found in or on contour
	 */
	public List vertices = new ArrayList();
        /**
         * current contour level
         */
	public Float pressure;

        /**
         * Model on which contour is constructed
         */
	public transient GridLookup model;
	
}
