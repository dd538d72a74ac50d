/*
 * Reads a flat array as a grid: valueAt(i, j) returns height[i * yCount + j], so with yCount 4,
 * (2, 3) maps to 11.
 */
package contour;

public final class GridLookup
{
    public GridLookup(Float height[], ValueGrid grid)
    {
        this.height = height;
        this.grid = grid;
    }

    final ValueGrid getGrid()
    {
        return grid;
    }

    public final float valueAt(long i, long j)
    {
        return height[(int)(i * grid.yCount() + j)].floatValue();
    }

    private Float height[];
    private ValueGrid grid;
}
