package contour;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class ValueGrid extends ArrayList
{
    /**
     * GridLookup reads pressure[i * longitude count + j], so pressure needs latitude count times
     * longitude count entries. A null array throws NullPointerException in Arrays.asList.
     */
    public ValueGrid(Float latitudes[], Float longitudes[], Float pressure[])
    {
        xs = new ArrayList();
        ys = new ArrayList();
        zs = new ArrayList();
        xs.addAll(Arrays.asList(latitudes));
        ys.addAll(Arrays.asList(longitudes));
        zs.addAll(Arrays.asList(pressure));
        index = new GridLookup((Float[])zs.toArray(new Float[0]), this);
    }

    final long xCount()
    {
        return xs.size();
    }

    final long yCount()
    {
        return ys.size();
    }

    final List getXs()
    {
        return xs;
    }

    final List getYs()
    {
        return ys;
    }

    final GridLookup getIndex()
    {
        return index;
    }

    private List xs;
    private List ys;
    private List zs;
    private GridLookup index;
}
