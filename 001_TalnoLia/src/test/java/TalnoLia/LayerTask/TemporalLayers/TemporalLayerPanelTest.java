/*
 * Drives TemporalLayerPanel, the year, month and slot controls for a group of two TimedLayers
 * sharing one TimeScrollModel, and checks both directions. Model changes move the sliders and the
 * year combo, and changes made through the spinners, combo or calendar reach both layers of the
 * group. The tests read the last entry of each layer's times as the time the panel last applied.
 */
package TalnoLia.LayerTask.TemporalLayers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import javax.swing.JSpinner;

import org.junit.Before;
import org.junit.Test;

import app.config.IniConfig;
import timescroll.TimeScrollModel;
import timescroll.TimedLayer;

public class TemporalLayerPanelTest {
	private TimeScrollModel model;
	private TimedLayer first, second;
	private TemporalLayerPanel panel;

	@Before
	public void build() throws Exception {
		IniConfig.load("settings.ini");
		model = TimedLayer.newModel();
		first = new TimedLayer("first", model);
		second = new TimedLayer("second", model);
		LayerGroup group = new LayerGroup(first);
		group.addLayer(second);
		// The 6 is the hours per slot, which gives 24 / 6 = 4 slots a day on the third slider.
		panel = new TemporalLayerPanel(model.getStart().getTime(), model.getEnd().getTime(), model.getCurrent(), 6, group);
		// the row builds the year combo first, and every change selects the year in it
		panel.getYearCombo();
	}

	private void assertBothAt(int year, int month, int day, int hour) {
		int[] expected = { year, month, day, hour };
		assertArrayEquals(expected, first.times.get(first.times.size() - 1));
		assertArrayEquals(expected, second.times.get(second.times.size() - 1));
	}

	@Test
	public void slidersSpanTheModelAndShowItsTimeAsSlots() {
		assertEquals(model.getStart().get(Calendar.YEAR), panel.sliders[0].getMinimum());
		assertEquals(model.getEnd().get(Calendar.YEAR), panel.sliders[0].getMaximum());
		assertEquals(panel.sliders[0].getMaximum() - panel.sliders[0].getMinimum() + 1, panel.getYearCombo().getItemCount());
		// Months run 1 to 12 on the slider while Calendar months start at 0, hence the +1 below.
		assertEquals(12, panel.sliders[1].getMaximum());
		// the first month shown has 31 days of 24 / 6 slots each
		assertEquals(31 * 4, panel.sliders[2].getMaximum());

		model.setCurrentFields(2003, Calendar.FEBRUARY, 3, 14);
		assertEquals(2003, panel.sliders[0].getValue());
		assertEquals(Calendar.FEBRUARY + 1, panel.sliders[1].getValue());
		// two whole days of 4 slots, then 14:00 lies in slot 14 / 6 = 2 of day 3, counted from 1
		assertEquals(2 * 4 + 14 / 6 + 1, panel.sliders[2].getValue());
		assertEquals(2003, panel.getYearCombo().getSelectedItem());
	}

	@Test
	public void spinnersComboAndCalendarMoveEveryLayerOfTheGroup() {
		JSpinner[] spinners = panel.getSpinners();
		// slot 11 is the third slot of day 3: 12:00
		spinners[2].setValue(11);
		assertBothAt(2003, Calendar.JANUARY, 3, 12);
		// Changing the month keeps day 3 and 12:00 from the slot set before.
		spinners[1].setValue(Calendar.MARCH + 1);
		assertBothAt(2003, Calendar.MARCH, 3, 12);
		panel.getYearCombo().setSelectedItem(2004);
		assertBothAt(2004, Calendar.MARCH, 3, 12);
		// Only the day field is asserted here, and the two layers must still hold the same time.
		panel.getCalendarChooser().getDayChooser().setDay(20);
		int[] last = first.times.get(first.times.size() - 1);
		assertEquals(20, last[2]);
		assertArrayEquals(last, second.times.get(second.times.size() - 1));
	}

	@Test
	public void unchangedTimeIsNotSentAgain() {
		panel.getSpinners()[2].setValue(11);
		int sent = first.times.size();
		// Calling commitChange again after the spinner already sent 12:00 of day 3 must leave the
		// count of sent times as it was.
		panel.commitChange();
		assertEquals(sent, first.times.size());
	}
}
