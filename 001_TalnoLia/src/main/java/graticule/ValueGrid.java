package graticule;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Represents grid for some value
 */

public final class ValueGrid implements Serializable 
{
	/** The grid resolution. */
    private double resolution = 2.5;
    private final int rows;
    private final int columns;
    private final double values[][];

/**
 * Verify than latitude in range [-90,90].
 *
 * @param latitude the latitude.
 */

private static void checkLatitude (double latitude)
{
    if (latitude < -90 || latitude > 90)
    {
        String message = "Latitude " + latitude + " must be a range [" + -90.0 + "," + 90.0 +"]";
        throw new IllegalArgumentException(message);
    }
}

/**
 * Verify than longitude in range [-180,180].
 *
 * @param longitude the longitude.
 */

private static void checkLongitude (double longitude)
{
    if (longitude < -180 || longitude > 180)
    {
        String message = "Longitude " + longitude + "must be a range [" + -180.0 + "," + 180.0 +"]";
        throw new IllegalArgumentException(message);
    }
}

/** Create new ValueGrid with resolution 2.5 degre */

public ValueGrid()
{
    this(2.5f);  
}

/** 
 * Initializes new ValueGrid with specified resolution.
 *
 * @param resolution the resolution in degree.
 */
   
public ValueGrid (float resolution)
{
    this.resolution = resolution;
    // Rows include both poles and columns exclude 180°, which is the same meridian as -180°. At
    // 2.5° this gives 73 rows and 144 columns.
    this.rows = (int) (180.0 / this.resolution) + 1;
    this.columns = (int) (360.0 / this.resolution);
    this.values = new double[this.rows][this.columns];

    for (int i = 0; i < this.rows; i++)
    {
    	// Double.MIN_VALUE, the smallest positive double, marks an unset cell. Storing that value
    	// makes a cell read as unset in the min and max scans.
    	Arrays.fill(this.values[i], Double.MIN_VALUE);
    }
}

/** 
 * Get the resolution.
 *
 * @return resolution in degree
 */

public final double getResolution()
{
    return resolution;
}

/**
 * Get  the value at a specified location.
 *
 * @param latitude the latitude
 * @param longitude the longitude
 *
 * @return value at specified latitude and longitude
 */
public final double getValue (double latitude, double longitude)
{
	// At a pole every longitude is the same point, so all map to column 0.
	if (Double.compare(latitude, -90) == 0 || Double.compare(latitude, 90) == 0) longitude = -180;
	// 180° wraps to -180°, keeping the column below the array width.
	if (Double.compare(longitude, 180) == 0) longitude = -180;
	checkLatitude(latitude);
	checkLongitude(longitude);

	// Truncation picks the cell below and to the west, e.g. latitude 10.3 at 2.5° gives 100.3 /
	// 2.5 = 40.12, so row 40. Latitude 90 gives row 72, the last row.
	int row = (int)((latitude - -90 ) / this.resolution);
	int column = (int)((longitude - -180) / this.resolution);
	return this.values[row][column];
}

/**
 * Returns the minimum value.
 *
 * @return the minimum value or Double.MAX_VALUE if the column has not values.
 */

public final double getMinValue()
{
    // Returns Double.MAX_VALUE when no cell is set. Cells holding Double.MAX_VALUE are skipped as
    // well.
    double value = Double.MAX_VALUE;

    for (int i = 0; i < this.rows; i++)
    {
        for (int j = 0; j < this.columns; j++)
        {
            if (Double.compare(this.values[i][j], Double.MIN_VALUE) != 0 && Double.compare(this.values[i][j], Double.MAX_VALUE) != 0 && this.values[i][j] < value)
                value = this.values[i][j];
        }
    }

    return value;
}

/**
 * Returns the maximum value.
 *
 * @return the maximum value or Double.MIN_VALUE if the column has not values.
 */

public final double getMaxValue()
{
    // Returns Double.MIN_VALUE when no cell is set; the first set cell replaces it, whatever its
    // sign.
    double value = Double.MIN_VALUE;

    for (int i = 0; i < this.rows; i++)
    {
        for (int j = 0; j < this.columns; j++)
        {
            if (Double.compare(this.values[i][j], Double.MIN_VALUE) != 0 && Double.compare(this.values[i][j], Double.MAX_VALUE) != 0 && (this.values[i][j] > value || Double.compare(value, Double.MIN_VALUE) == 0))
                value = this.values[i][j];
        }
    }

    return value;
}

/**
 * Sets the value at a specified latitude and longitude.
 *
 * @param latitude the latitude
 * @param longitude the longitude
 * @param value value to be set to grid
 */

public final void setValue (double latitude, double longitude, double value)
{
	if (Double.compare(latitude, -90) == 0 || Double.compare(latitude, 90) == 0) longitude = -180;
	if (Double.compare(longitude, 180) == 0) longitude = -180;
	checkLatitude(latitude);
	checkLongitude(longitude);
	
	int row = (int)((latitude - -90 ) / this.resolution);
    int column = (int)((longitude - -180) / this.resolution);
        
    this.values[row][column] = value;
}

/**
 * Gets two dimensional array of values, table[row][col], where the row 0 corresponds to latitude -90 degrees, and the column 0 corresponds to longitude -180 degrees
 *
 * @return values as table[row][col]
 */

public final double[][] getValues ()
{
    // This is the grid's own array, so writes to it change the grid.
    return this.values;
}
    
}
