/*
 * Wraps a GridLookup's grid axes for contour lookups. The static method converts a
 * graticule.ValueGrid into a ValueGrid whose first and last rows are each flattened to one value,
 * then has a ContourBuilder trace the requested levels on its index.
 */
package contour;

import java.util.ArrayList;
import java.util.List;

/**
 * Factory to build contours
 *
 */
public class ContourFactory {

    final long getFirstIndex() {
        return firstIndex;
    }

    final long getEndIndex() {
        // One past the y count taken from the model grid.
        return lastIndex + 1;
    }

    final Float[] getLatitudes() {
        return (Float[]) latitudes.toArray(new Float[0]);
    }

    final Float[] getLongitudes() {
        return (Float[]) longitudes.toArray(new Float[0]);
    }

    /**
     * The longitude index is wrapped by the y count before the model is asked for the value.
     */
    final float interpolate(long lat, long lon) {
        return model.valueAt(lat, lon % lastIndex);
    }

    public final GridLookup getModel() {
        return this.model;
    }

    private GridLookup model;

    public ContourFactory(GridLookup model) {
        this.latitudes = new ArrayList();
        this.longitudes = new ArrayList();
        this.model = model;
        this.firstIndex = this.model.getGrid().xCount();
        this.lastIndex = this.model.getGrid().yCount();
        this.latitudes.addAll(this.model.getGrid().getXs());
        this.longitudes.addAll(this.model.getGrid().getYs());
        // Appends 360 after the grid's y values, closing the longitude axis.
        this.longitudes.add(360.0f);
    }

    private long firstIndex; //x
    private long lastIndex; //y
    private List latitudes; //x
    private List longitudes; //y

    public ContourFactory() {
    }

    /**
     * Builds contours
     */
    public static List buildContours(graticule.ValueGrid grid, List contourLevelValues) {
        // The spacing spreads 180 degrees over the rows: 5 rows give 45, so latitudes run 0, 45,
        // …, 180, and longitudes use the same step. A grid with no rows fails on gridValues[0].
        float gs = 180.0f/( grid.getValues().length -1);
        double[][] gridValues = grid.getValues();
        Float[] latitudes = new Float[gridValues.length];
        Float[] longitudes = new Float[gridValues[0].length];
        Float[] values = new Float[latitudes.length*longitudes.length];
        for(int i=0; i< latitudes.length; i++){
            latitudes[i]=gs*i;
            for(int j=0; j< longitudes.length; j++){
                longitudes[j]=gs*j;
                // Values are stored row by row: cell (i, j) goes to index longitudes.length*i + j.
                values[longitudes.length*i+j]=(float)gridValues[i][j];
            }
        }
        // Every value in the first row is replaced by gridValues[0][0], giving that pole a single
        // value. The loop below does the same for the last row with its own first value.
        for(int k=0; k<longitudes.length; k++){
            values[k]=(float)gridValues[0][0];
        }
        for(int k=(latitudes.length-1)*longitudes.length; k<longitudes.length*latitudes.length; k++){
            values[k]=(float)gridValues[latitudes.length-1][0];
        }
        ContourBuilder builder = new ContourBuilder(contourLevelValues);
        return builder.buildContours(new ValueGrid(latitudes, longitudes, values).getIndex());
    }
}
