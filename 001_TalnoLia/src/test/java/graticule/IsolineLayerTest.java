/*
 * Exercises IsolineLayer together with the IsolineSettings singleton in three ways. It checks that
 * a new grid is drawn as surface paths. It checks that levels come from an explicit list in mode
 * 0, or from min to max by step inside the data's range in mode 1. It checks that the Swing popups
 * edit the levels and the range and store them back. Before each test the singleton is reset and
 * set to min 96000, max 104000, step 400 and mode 1.
 */
package graticule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

import TalnoLia.LayerTask.IsolineSettings;
import contour.ContourFactory;
import contour.ContourFactoryTest;
import timescroll.TimedLayer;

public class IsolineLayerTest {

	private IsolineSettings settings;

	@Before
	public void freshSettings() throws Exception {
		// A reset stops levels or mode changed by one test from reaching the next.
		TimedLayer.reset(IsolineSettings.class);
		settings = IsolineSettings.getInstance();
		settings.setMin(96000);
		settings.setMax(104000);
		settings.setStep(400);
		settings.setMode(1);
	}

	@Test
	public void newGridIsDrawnAsSurfacePaths() throws Exception {
		IsolineLayer layer = new IsolineLayer();
		ValueGrid grid = ContourFactoryTest.cone(20, 30);
		layer.update(grid, null);
		// The paths appear after update returns, so the test polls for up to 200 × 50 ms = 10 s.
		for (int i = 0; i < 200 && layer.getNumRenderables() == 0; i++)
			Thread.sleep(50);
		// The expected count comes from the same factory and the layer's own levels, so there is
		// one renderable per contour.
		int expected = ContourFactory.buildContours(grid, layer.computeLevels()).size();
		assertTrue(expected > 5);
		assertEquals(expected, layer.getNumRenderables());
		assertTrue(layer.getRenderables().iterator().next() instanceof SurfacePath);
	}

	@Test
	public void levelsFromTheListOrFromMinToMaxWithinTheData() {
		IsolineLayer layer = new IsolineLayer();
		// Falls 10 a degree northwards from 100000 at the south pole, the first cell scanned.
		ValueGrid grid = new ValueGrid();
		for (double lat = -90; lat <= 90; lat += 2.5)
			for (double lon = -180; lon < 180; lon += 2.5)
				grid.setValue(lat, lon, 100000 - 10 * (lat + 90));
		layer.gridData = grid;
		layer.range = layer.computeRange();
		// The range spans the data: 98200 at the north pole, 100000 - 10 * 180, up to 100000 at
		// the south pole.
		assertEquals(98200, layer.range.min, 0);
		assertEquals(100000, layer.range.max, 0);
		// Mode 1 steps 400 at a time from 96000 and keeps the levels inside 98200 to 100000, which
		// gives 98400 up to 100000.
		assertEquals(Arrays.asList(98400f, 98800f, 99200f, 99600f, 100000f), layer.computeLevels());
		settings.setMax(99000);
		// Lowering max to 99000 leaves 98400 and 98800.
		assertEquals(Arrays.asList(98400f, 98800f), layer.computeLevels());
		settings.setLevels(Arrays.asList(97000f, 99000f));
		settings.setMode(0);
		// Mode 0 returns the list as set, even 97000, which lies below the data.
		assertEquals(Arrays.asList(97000f, 99000f), layer.computeLevels());
	}

	@Test
	public void popupPanelsStoreLevelsAndRange() throws Exception {
		// Loads a config with a resource path and a colour map before the panels are built. The
		// result is not kept.
		ColorMapperTest.colorConfig();
		IsolineLayer layer = new IsolineLayer();
		layer.gridData = ContourFactoryTest.cone(20, 30);
		layer.range = layer.computeRange();
		settings.setLevels(new ArrayList(Arrays.asList(100000f, 101000f)));

		JPanel levels = new JPanel();
		layer.showLevelsPanel(levels);
		JTextField levelField = (JTextField) find(levels, JTextField.class).get(0);
		List buttons = find(levels, JButton.class);
		for (String level : new String[] { "99500", "100500" }) {
			// Button 0 adds the typed level. The list then reads 99500, 100000, 100500, 101000, so
			// index 2 below is 100500, which button 1 removes. Button 2 then stores the list.
			levelField.setText(level);
			((AbstractButton) buttons.get(0)).doClick();
		}
		((JList) find(levels, JList.class).get(0)).setSelectedIndex(2);
		((AbstractButton) buttons.get(1)).doClick();
		((AbstractButton) buttons.get(2)).doClick();
		// Storing the list switches the settings to mode 0.
		assertEquals(0, settings.getMode());
		assertEquals(Arrays.asList(99500f, 100000f, 101000f), settings.getLevels());

		JPanel range = new JPanel();
		layer.showRangePanel(range);
		// Text fields in layout order are max, min and step. Checkbox 1 turns on the automatic
		// min, which makes the min field read-only and fills it with the data minimum.
		List fields = find(range, JTextField.class);
		((AbstractButton) find(range, JCheckBox.class).get(1)).doClick();
		JTextField minField = (JTextField) fields.get(1);
		assertFalse(minField.isEditable());
		assertEquals(String.valueOf(layer.range.min), minField.getText());
		((JTextField) fields.get(0)).setText("99000");
		((JTextField) fields.get(2)).setText("500");
		((AbstractButton) find(range, JButton.class).get(0)).doClick();
		// Applying the range panel switches to mode 1 with an automatic min equal to the data
		// minimum, a typed max of 99000 and a step of 500.
		assertEquals(1, settings.getMode());
		assertTrue(settings.isAutoMin() && !settings.isAutoMax());
		assertEquals(layer.range.min, settings.getMin(), 0);
		assertEquals(99000, settings.getMax(), 0);
		assertEquals(500, settings.getStep(), 0);
	}

	/** The components of exactly the given class under c, in layout order. */
	private static List find(Container c, Class<?> type) {
		List found = new ArrayList();
		for (Component child : c.getComponents()) {
			if (child.getClass() == type)
				found.add(child);
			if (child instanceof Container)
				found.addAll(find((Container) child, type));
		}
		return found;
	}
}
