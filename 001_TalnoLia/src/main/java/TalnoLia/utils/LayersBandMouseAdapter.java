/*
 * Mouse adapter that accepts a LayersBandUI but handles no mouse events.
 */
package TalnoLia.utils;

import java.awt.event.MouseAdapter;

final class LayersBandMouseAdapter extends MouseAdapter
{
  LayersBandMouseAdapter(LayersBandUI ui)
  {
  }
}
