/*
 * Builds a JFreeChart box plot once, at construction. Each category's values are boxed into a list
 * and added to a box-and-whisker dataset under the single series label. BoxPlotFactory then turns
 * the dataset into the chart that getPlot returns.
 */
package app.statistics;

import java.util.ArrayList;
import java.util.List;

import org.jfree.chart.JFreeChart;
import org.jfree.data.statistics.DefaultBoxAndWhiskerCategoryDataset;

import statgraphics.eda.BoxPlot;

/**
 * A box plot of one series: data[i] holds the values of categories[i].
 */
public final class BoxPlotChart extends BoxPlot {

	private final JFreeChart chart;

	public BoxPlotChart(String[] categories, String yLabel, String title, String seriesLabel, double[][] data) {
		DefaultBoxAndWhiskerCategoryDataset dataset = new DefaultBoxAndWhiskerCategoryDataset();
		// data needs at least categories.length rows, and extra rows are ignored.
		for (int i = 0; i < categories.length; i++) {
			List<Double> values = new ArrayList<Double>();
			for (double value : data[i])
				values.add(value);
			dataset.add(values, seriesLabel, categories[i]);
		}
		chart = new BoxPlotFactory().createBoxPlot(title, null, yLabel, dataset);
	}

	@Override
	public final JFreeChart getPlot() {
		return chart;
	}
}
