package statgraphics.eda;

import org.jfree.chart.JFreeChart;

/**
 * Stand-in for the statgraphics library's BoxPlot (no registry serves it): only the member the
 * program calls, the chart a subclass builds.
 */
public abstract class BoxPlot {
	public abstract JFreeChart getPlot();
}
