/*
 * Keeps a LayersBandUI in step with property changes on its band, choosing the work by property
 * name. A title change repaints the band, key tips and the rich tooltip go to the expand or
 * collapsed button when that button exists, and an orientation change resyncs the expand button
 * icon. The expand button follows the expand action listener: it is created, configured and added
 * when a listener appears, and it is unconfigured, removed and cleared when the listener goes
 * away.
 */
package TalnoLia.utils;

import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.pushingpixels.flamingo.api.common.RichTooltip;

final class LayersBandPropertyListener
  implements PropertyChangeListener
{
  private LayersBandUI ui;

  LayersBandPropertyListener(LayersBandUI ui)
  {
    this.ui = ui;
  }

  @Override
  public final void propertyChange(PropertyChangeEvent e)
  {
    if ("title".equals(e.getPropertyName())) {
      this.ui.band.repaint();
    }
    if (("expandButtonKeyTip".equals(e.getPropertyName())) && (this.ui.expandButton != null)) {
      this.ui.expandButton.setActionKeyTip((String)e.getNewValue());
    }

    if (("expandButtonRichTooltip".equals(e.getPropertyName())) && (this.ui.expandButton != null)) {
      this.ui.expandButton.setActionRichTooltip((RichTooltip)e.getNewValue());
    }

    if (("collapsedStateKeyTip".equals(e.getPropertyName())) && (this.ui.collapsedButton != null)) {
      this.ui.collapsedButton.setPopupKeyTip((String)e.getNewValue());
    }

    // There are three cases, listener removed, added or replaced; when both the old and new values
    // are null, nothing happens.
    if ("expandActionListener".equals(e.getPropertyName())) {
      ActionListener oldListener = (ActionListener)e.getOldValue();
      ActionListener newListener = (ActionListener)e.getNewValue();
      if ((oldListener != null) && (newListener == null)) {
        this.ui.unconfigureExpandButton();
        this.ui.band.remove(this.ui.expandButton);
        this.ui.expandButton = null;
        this.ui.band.revalidate();
      }
      if ((oldListener == null) && (newListener != null)) {
        this.ui.expandButton = this.ui.createExpandButton();
        this.ui.configureExpandButton();
        this.ui.band.add(this.ui.expandButton);
        this.ui.band.revalidate();
      }
      if ((oldListener != null) && (newListener != null)) {
        this.ui.expandButton.removeActionListener(oldListener);
        this.ui.expandButton.addActionListener(newListener);
      }
    }

    if (("componentOrientation".equals(e.getPropertyName())) && (this.ui.expandButton != null))
      this.ui.syncExpandButtonIcon();
  }
}
