/*
 * A Substance slider UI for the month slider. It saves the slider's font before the labels are
 * painted and restores it afterwards, so font changes made while painting do not persist.
 */
package TalnoLia.LayerTask.TemporalLayers;

import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JSlider;

import org.pushingpixels.substance.internal.ui.SubstanceSliderUI;

class MonthSliderUI extends SubstanceSliderUI {
	
	MonthSliderUI(TemporalLayerPanel panel, JSlider slider) {
		super(slider);
	}

	@Override
	public void paintLabels( Graphics graphics ) {
		Font previous = slider.getFont();
		super.paintLabels(graphics);
		slider.setFont(previous);
	}

}
