/*
 * Computes the minimum, quartiles, median, maximum and mean of a series once at construction and
 * caches them for the getters. An empty series gives NaN for all six.
 */
package app.statistics;

import org.apache.commons.math.stat.descriptive.DescriptiveStatistics;

public final class FiveNumberSummary {
	
	private double min, lowerQuartile, median, upperQuartile, max, mean;
	
	public FiveNumberSummary(double[] series) {
		DescriptiveStatistics stats = new DescriptiveStatistics();
		for (int i = 0; i < series.length; i++)
		    stats.addValue(series[i]);

		min = stats.getMin();
		// Commons Math interpolates percentiles, so the series 1, 2, 3, 4 gives 1.25, 2.5 and 3.75
		// for the 25th, 50th and 75th.
		lowerQuartile = stats.getPercentile(25D);
		median = stats.getPercentile(50D);
		upperQuartile = stats.getPercentile(75D);
		max = stats.getMax();
		mean = stats.getMean();
	}

	public final double getMin() {
		return min;
	}

	public final double getLowerQuartile() {
		return lowerQuartile;
	}

	public final double getMedian() {
		return median;
	}

	public final double getUpperQuartile() {
		return upperQuartile;
	}

	public final double getMax() {
		return max;
	}

	public final double getMean() {
		return mean;
	}

}
