/*
 * Exercises TemporalLayerTask, which shows TimedLayers grouped by the TimeScrollModel they share
 * as rows of a LayerTaskPanel. Setup makes three models, puts two layers on model A and one each
 * on B and C, adds a plain RenderableLayer and hands the list to the panel. The tests read the
 * task's private rows and buttons through reflection. They check that only group A starts shown,
 * that plus and minus add and remove rows, that a row toggles its layers and switches groups, and
 * that TimeModelSync copies one group's time to the others.
 */
package TalnoLia.LayerTask.TemporalLayers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import gov.nasa.worldwind.layers.LayerList;
import gov.nasa.worldwind.layers.RenderableLayer;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import TalnoLia.LayerTask.LayerTaskPanel;
import TalnoLia.LayerTask.layer.DefaultLayerTask;
import app.config.IniConfig;
import timescroll.TimeScrollModel;
import timescroll.TimedLayer;

public class TemporalLayerTaskTest {
	private TimeScrollModel modelA, modelB, modelC;
	private TimedLayer a1, a2;
	private TemporalLayerTask task;
	private LayerTaskPanel panel;

	@Before
	public void launch() throws Exception {
		IniConfig.load("settings.ini");
		TimedLayer.reset(TemporalLayerTask.class, DefaultLayerTask.class);
		modelA = TimedLayer.newModel();
		modelB = TimedLayer.newModel();
		modelC = TimedLayer.newModel();
		a1 = new TimedLayer("A", modelA);
		a2 = new TimedLayer("A2", modelA);
		LayerList layers = new LayerList();
		// The plain layer forms no group: the counts below add up to three, one for each model.
		layers.add(new RenderableLayer());
		layers.add(a1);
		layers.add(new TimedLayer("B", modelB));
		// a2 comes after B in the list yet joins a1 in group A, so grouping follows the model, not
		// the list order.
		layers.add(a2);
		layers.add(new TimedLayer("C", modelC));
		panel = new LayerTaskPanel();
		panel.updateLayers(layers);
		task = TemporalLayerTask.getInstance();
	}

	/**
	 * getDeclaredField looks only at the owner's own class, so the field must be declared there,
	 * not inherited.
	 */
	private Object field(Object owner, String name) throws Exception {
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	private List<String> visibleGroups() throws Exception {
		List<String> names = new ArrayList<String>();
		for (Object row : (List<?>) field(task, "rows"))
			names.add(((TemporalLayerRow) row).getGroupName());
		return names;
	}

	/**
	 * Depth-first search for the first button with the given text, going into nested containers,
	 * and null if there is none.
	 */
	private static AbstractButton find(Container c, String text) {
		for (Component child : c.getComponents()) {
			if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText()))
				return (AbstractButton) child;
			if (child instanceof Container && find((Container) child, text) != null)
				return find((Container) child, text);
		}
		return null;
	}

	@Test
	public void groupsShareAModelAndPlusMinusAddAndRemoveRows() throws Exception {
		// Only group A starts as a row, and B and C wait among the inactive groups for the plus
		// button.
		assertEquals(1, visibleGroups().size());
		assertEquals("A", visibleGroups().get(0));
		assertEquals(2, task.getInactiveGroups().size());
		JButton plus = (JButton) field(task, "addButton");
		JButton minus = (JButton) field(task, "removeButton");
		// the buttons the task made sit in the panel's strip above the rows
		assertTrue(SwingUtilities.isDescendingFrom(plus, panel.getRootPanel()));
		assertTrue(SwingUtilities.isDescendingFrom(minus, panel.getRootPanel()));
		assertTrue(plus.isEnabled());
		// Minus starts disabled while a single row is shown, and plus turns off once no inactive
		// group is left.
		assertFalse(minus.isEnabled());
		plus.doClick();
		plus.doClick();
		assertEquals("[A, B, C]", visibleGroups().toString());
		assertFalse(plus.isEnabled());
		assertTrue(minus.isEnabled());
		// Each click of minus drops the last row added, C first and then B.
		minus.doClick();
		assertEquals("[A, B]", visibleGroups().toString());
		minus.doClick();
		assertEquals("[A]", visibleGroups().toString());
		assertFalse(minus.isEnabled());
	}

	@Test
	public void rowTogglesItsLayersAndItsComboSwitchesTheGroup() throws Exception {
		TemporalLayerRow row = (TemporalLayerRow) ((List<?>) field(task, "rows")).get(0);
		assertTrue(find(row, "A2").isSelected());
		find(row, "A2").doClick();
		assertFalse(a2.isEnabled());
		assertTrue(a1.isEnabled());

		// Index 1 of the inactive groups is C, and choosing it in the row's combo swaps the row to
		// C instead of adding one, making C visible.
		LayerGroup groupC = (LayerGroup) task.getInactiveGroups().get(1);
		row.comboBox.setSelectedItem(groupC);
		assertEquals("[C]", visibleGroups().toString());
		assertTrue(groupC.getVisible());
	}

	@Test
	public void timeModelSyncCopiesTheGroupTimeToTheOthers() throws Exception {
		TemporalLayerRow row = (TemporalLayerRow) ((List<?>) field(task, "rows")).get(0);
		// After syncing, B and C hold A's time, and the combo is disabled so the group cannot be
		// switched while synced.
		modelA.setCurrentFields(2003, Calendar.JULY, 9, 18);
		find(row, "TimeModelSync").doClick();
		assertEquals(modelA.getCurrent().getTime(), modelB.getCurrent().getTime());
		assertEquals(modelA.getCurrent().getTime(), modelC.getCurrent().getTime());
		assertFalse(row.comboBox.isEnabled());
		// the shown group's layers follow their model
		assertEquals(9, a1.times.get(a1.times.size() - 1)[2]);
		// a time set with the row's own controls is the one copied: slot 2 is day 1 at 06:00
		find(row, "TimeModelSync").doClick();
		// The click before this one turns sync off, the spinner then sets slot 2, and the next
		// click copies that new time.
		row.timeControl.getSpinners()[2].setValue(2);
		find(row, "TimeModelSync").doClick();
		assertEquals(6, modelB.getCurrent().get(Calendar.HOUR_OF_DAY));
	}
}
