package statgraphics.util;

import org.jfree.chart.JFreeChart;

/**
 * Stand-in for the statgraphics library's Plot2DFactory (no registry serves it): only the chart
 * field that its subclasses set.
 */
public abstract class Plot2DFactory {
	protected JFreeChart plot;
}
