/*
 * Builds a layer list of two plain layers with a TimedLayer between them and passes it to
 * DefaultLayerTask. LayersDialog must then show a row for each plain layer only, and a row's
 * checkbox must enable and disable its layer. The add and remove buttons must move the row between
 * the default and favourites panels.
 */
package app.layers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import gov.nasa.worldwind.layers.LayerList;
import gov.nasa.worldwind.layers.RenderableLayer;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;

import org.junit.Test;

import TalnoLia.LayerTask.layer.DefaultLayerTask;
import app.config.IniConfig;
import timescroll.TimedLayer;

public class LayersDialogTest {

	@Test
	public void rowPerPlainLayerTogglesItAndMovesToFavouritesAndBack() throws Exception {
		IniConfig.load("settings.ini");
		TimedLayer.reset(DefaultLayerTask.class);
		LayerList layers = new LayerList();
		List<RenderableLayer> plain = new ArrayList<RenderableLayer>();
		for (String name : new String[] { "Stars", "Borders" }) {
			RenderableLayer layer = new RenderableLayer();
			layer.setName(name);
			plain.add(layer);
			layers.add(layer);
		}
		// Inserted at index 1, so the timed layer sits between the plain ones, yet the dialog
		// lists just two rows, in list order.
		layers.add(1, new TimedLayer("Timed", TimedLayer.newModel()));
		DefaultLayerTask.getInstance().updateLayers(layers);

		LayersDialog dialog = LayersDialog.getInstance();
		assertEquals(plain.size(), dialog.defaultLayersPanel.getComponentCount());
		// Row 1 is Borders, the second plain layer, because the timed layer gets no row.
		LayerRow row = (LayerRow) dialog.defaultLayersPanel.getComponent(1);
		// The checkbox is the row's first component, labelled with the layer name and ticked while
		// the layer is enabled.
		JCheckBox box = (JCheckBox) row.getComponent(0);
		assertEquals("Borders", box.getText());
		assertTrue(box.isSelected());
		box.doClick();
		assertFalse(plain.get(1).isEnabled());
		assertTrue(plain.get(0).isEnabled());
		box.doClick();
		assertTrue(plain.get(1).isEnabled());

		row.addButton.doClick();
		assertSame(dialog.favouritesPanel, row.getParent());
		// Moving the row empties it out of the default panel, leaving only Stars there.
		assertEquals(1, dialog.defaultLayersPanel.getComponentCount());
		assertTrue(row.removeButton.isEnabled() && row.removeButton.isVisible());
		row.removeButton.doClick();
		assertSame(dialog.defaultLayersPanel, row.getParent());
		assertEquals(0, dialog.favouritesPanel.getComponentCount());
	}
}
