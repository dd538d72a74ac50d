/*
 * Swing panel that stacks a six-value statistics grid above a chart built by ChartPanelFactory
 * from the given series. The chart is titled with the calendar's date and hour. The figures come
 * from the FiveNumberSummary passed in, not from chartSeries, so the panel shows whatever the
 * caller computed.
 */
package app.statistics;

import GarraNia.ChartPanelFactory;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.Calendar;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public final class BoxPlotPanel extends JPanel {

	private JPanel boxPlot;
	private JPanel statsPanel;

	public BoxPlotPanel(String name, double[] chartSeries, Calendar c,
			FiveNumberSummary stats) {
		
		super();
		statsPanel = new JPanel();
		
		// Short month names use Locale.US and the hour is not zero-padded: February 1, 2003 at
		// hour 9 gives "Feb,1 2003 9:00".
		String title = c.getDisplayName(Calendar.MONTH, Calendar.SHORT,
				Locale.US)
				+ ","
				+ c.get(Calendar.DAY_OF_MONTH)
				+ " "
				+ c.get(Calendar.YEAR)
				+ " " + c.get(Calendar.HOUR_OF_DAY) + ":00";

		boxPlot = new ChartPanelFactory(name, new String[] {title}, chartSeries).getChartPanel();

		// Because the row count is nonzero, GridLayout ignores the column count and lays the six
		// labels out in three rows of two.
		statsPanel.setLayout(new GridLayout(3, 3));

		// Values are shown with two decimals, using the default locale's number format.
		statsPanel.add(new JLabel("Min.=" + String.format("%.2f", stats.getMin())));
		statsPanel.add(new JLabel("Low.Qt.=" + String.format("%.2f", stats.getLowerQuartile())));
		statsPanel.add(new JLabel("Med.=" + String.format("%.2f", stats.getMedian())));
		statsPanel.add(new JLabel("Up.Qt.=" + String.format("%.2f", stats.getUpperQuartile())));
		statsPanel.add(new JLabel("Max.=" +  String.format("%.2f", stats.getMax())));
		statsPanel.add(new JLabel("Mean=" + String.format("%.2f", stats.getMean())));
		statsPanel.setSize(new Dimension(220, 50));

		Border border = BorderFactory.createEtchedBorder();
		TitledBorder title1 = BorderFactory.createTitledBorder(border,
				"Statistics");
		statsPanel.setBorder(title1);

		TitledBorder title2 = BorderFactory.createTitledBorder(border, "BoxPlot");
		boxPlot.setBorder(title2);

		this.setLayout(new BorderLayout());
		this.setPreferredSize(new Dimension(220, 250));

		this.add(statsPanel, BorderLayout.NORTH);
		this.add(boxPlot, BorderLayout.CENTER);
	}
	

}
