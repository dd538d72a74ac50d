package timescroll;

import gov.nasa.worldwind.layers.RenderableLayer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import app.config.IniConfig;

/**
 * Test fixture: a plain layer driven by a time model that records each setScrollTime call.
 */
public class TimedLayer extends RenderableLayer implements TimeScrollView {
	public final List<int[]> times = new ArrayList<int[]>();
	private final TimeScrollModel model;

	public TimedLayer(String name, TimeScrollModel model) {
		setName(name);
		this.model = model;
	}

	public static TimeScrollModel newModel() {
		return new TimeScrollModel(new IniConfig(), 2002, 0, 1, 0, 2004, 0, 1, 0, 6);
	}

	public TimeScrollModel getModel() {
		return model;
	}

	public void setScrollTime(int year, int month, int day, int hour) {
		times.add(new int[] { year, month, day, hour });
	}

	public String getTitle() {
		return getName();
	}

	public JPanel getPanel() {
		return null;
	}

	/** Drops the singletons of the given classes, so each test starts from new ones. */
	public static void reset(Class<?>... classes) throws Exception {
		for (Class<?> c : classes) {
			Field f = c.getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		}
	}
}
