/*
 * Ribbon band that always uses LayersBandUI as its UI delegate, because updateUI installs it
 * whenever Swing asks for a fresh UI.
 */
package TalnoLia.utils;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;
import org.pushingpixels.flamingo.api.ribbon.JRibbonBand;

public final class LayersBand extends JRibbonBand
{
  public LayersBand(String title, ResizableIcon icon)
  {
    super(title, icon);
  }

  @Override
  public final void updateUI()
  {
    setUI(new LayersBandUI());
  }
}
