/*
 * Swing slider with a second adjusting flag, separate from the model's valueIsAdjusting, which the
 * panel raises around its own updates, and a step of 1.
 */
package TalnoLia.LayerTask.TemporalLayers;

import javax.swing.JSlider;

@SuppressWarnings("serial")
public final class TemporalSlider extends JSlider
{
    private boolean valueAdjusting = false;
    private int unit = 1;

    public final boolean getAdjusting()
    {
        return this.valueAdjusting;
    }

    public final void setAdjusting(boolean val)
    {
        this.valueAdjusting = val;
    }

    public final int getUnit()
    {
        return this.unit;
    }
}
