package TalnoLia.utils;

import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.pushingpixels.flamingo.api.common.RichTooltip;

/**
 * Keeps LayersBandUI's painting and buttons in step with band property changes. Each branch
 * matches one property name.
 */
final class LayersBandPropertyListener
  implements PropertyChangeListener
{
  private LayersBandUI ui;

  LayersBandPropertyListener(LayersBandUI paramLayersBandUI)
  {
    this.ui = paramLayersBandUI;
  }

  @Override
  public final void propertyChange(PropertyChangeEvent paramPropertyChangeEvent)
  {
    if ("title".equals(paramPropertyChangeEvent.getPropertyName())) {
      this.ui.band.repaint();
    }
    // The expand button may not exist. Key tip and tooltip changes are dropped while it is null.
    if (("expandButtonKeyTip".equals(paramPropertyChangeEvent.getPropertyName())) && (this.ui.expandButton != null)) {
      this.ui.expandButton.setActionKeyTip((String)paramPropertyChangeEvent.getNewValue());
    }

    if (("expandButtonRichTooltip".equals(paramPropertyChangeEvent.getPropertyName())) && (this.ui.expandButton != null)) {
      this.ui.expandButton.setActionRichTooltip((RichTooltip)paramPropertyChangeEvent.getNewValue());
    }

    if (("collapsedStateKeyTip".equals(paramPropertyChangeEvent.getPropertyName())) && (this.ui.collapsedButton != null)) {
      this.ui.collapsedButton.setPopupKeyTip((String)paramPropertyChangeEvent.getNewValue());
    }

    // Set to null removes the button. Null to set creates and adds it. Set to set swaps listeners
    // on the existing button. Null to null does nothing.
    if ("expandActionListener".equals(paramPropertyChangeEvent.getPropertyName())) {
      ActionListener oldListener = (ActionListener)paramPropertyChangeEvent.getOldValue();
      ActionListener newListener = (ActionListener)paramPropertyChangeEvent.getNewValue();
      if ((oldListener != null) && (newListener == null)) {
        // Unhook and remove before clearing the reference, then revalidate so the band lays out
        // without it.
        this.ui.unconfigureExpandButton();
        this.ui.band.remove(this.ui.expandButton);
        this.ui.expandButton = null;
        this.ui.band.revalidate();
      }
      if ((oldListener == null) && (newListener != null)) {
        this.ui.expandButton = this.ui.createExpandButton();
        // Configured before it is added, then revalidated so the band lays out with the new
        // button.
        this.ui.configureExpandButton();
        this.ui.band.add(this.ui.expandButton);
        this.ui.band.revalidate();
      }
      if ((oldListener != null) && (newListener != null)) {
        this.ui.expandButton.removeActionListener(oldListener);
        this.ui.expandButton.addActionListener(newListener);
      }
    }

    if (("componentOrientation".equals(paramPropertyChangeEvent.getPropertyName())) && (this.ui.expandButton != null))
      this.ui.syncExpandButtonIcon();
  }
}
