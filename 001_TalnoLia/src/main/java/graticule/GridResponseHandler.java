/*
 * Turns a binary query response into the pressure layer's grid. It derives the resolution from the
 * count of 16-bit samples and converts each sample with the script the response carries. It then
 * copies the results into a new ValueGrid with rows flipped and longitude halves swapped. Finally
 * it creates the layer's markers, caches the grid under the query string and passes it to the
 * isoline layer. GriddedPressureLayer.loadGrid makes one handler per query and starts the
 * stopwatch that is stopped here.
 */
package graticule;

import aldeDor.transfering.ResponseWrapper;

import chronos.client.ChronosListener;

import java.nio.ShortBuffer;
import java.util.List;

import org.apache.commons.jexl2.Expression;
import org.apache.commons.jexl2.JexlContext;
import org.apache.commons.jexl2.MapContext;
import org.apache.mina.core.buffer.IoBuffer;

public final class GridResponseHandler implements ChronosListener {

    private List markers;
    private GriddedPressureLayer layer;

    //<editor-fold defaultstate="collapsed" desc="GridResponseHandler(GriddedPressureLayer layer, List markers)">
    public GridResponseHandler(GriddedPressureLayer layer, List markers) {


        this.layer = layer;

        this.markers = markers;

    }
    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="public void onResponse(ResponseWrapper response, String queryString)">
    @Override
    public void onResponse(ResponseWrapper response, String queryString) {
        int length = response.getBuf().length / 2;
        // Grid resolution r solves length = (180 / r + 1) * (360 / r).
        double res = (180 + Math.sqrt(180L * 180 + 4L * 90 * 180 * length)) / length;
        // Example: 10512 samples give sqrt(32400 + 64800 * 10512) = 26100 and res = 26280 / 10512
        // = 2.5, so lats = 73 and lons = 144, and 73 * 144 is 10512 again.
        float resolution = (float) res;
        System.out.println(resolution);
        int lats = (int) (180 / resolution) + 1;
        int lons = (int) (360 / resolution);

        ShortBuffer buffer = IoBuffer.wrap(response.getBuf()).asShortBuffer();
        double[] data = new double[buffer.remaining()];
        // The script runs once per sample with the sample bound as "value", and its result must be
        // a Double for the cast below.
        Expression e = this.layer.expressionEngine.createExpression(response.getScript());
        JexlContext jc = new MapContext();

        {
            int i = 0;


            while (buffer.hasRemaining()) {
                short value = buffer.get();
                jc.set("value", value);
                data[i++] = (Double) e.evaluate(jc);
            }
        }

        this.layer.gridData = new ValueGrid(resolution);

        try {
            for (int lat = 0; lat < lats; lat++) {
                double latitude = lat * resolution - 90.0;
                for (int lon = 0; lon < lons; lon++) {
                    double longitude = lon * resolution;
                    int normal_long = 0;

                    // With lons 144, column 0 (longitude -180) reads source column 72, and column
                    // 72 (longitude 0) reads source column 0.
                    if (lon < lons / 2) {
                        normal_long = lon + lons / 2;
                    }
                    else {
                        normal_long = lon - lons / 2;
                    }


                    // Source rows run from north to south, so lat index 0 (-90) reads the last
                    // row.
                    double gridValue = data[(lats - lat - 1) * lons + normal_long];

                    this.layer.gridData.setValue(latitude, longitude - 180, gridValue);

                }
            }
            layer.profiler.stop();

            layer.LOG.debug("Get in in" + layer.profiler.getElapsedMillis() + " ms");
        }
        catch (Exception e1) {
            System.out.println("Exception" + e1.getMessage());
        }
        layer.createMarkers(markers);

        layer.LOG.debug("Query finished : {" + queryString + "}");
        layer.cache.put(queryString, layer.gridData);
        // A null sector makes the isoline layer keep its previous sector.
        layer.isolineLayer.update(layer.gridData, null);
    }
    //</editor-fold>
}
