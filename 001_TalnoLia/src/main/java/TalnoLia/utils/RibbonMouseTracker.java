package TalnoLia.utils;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.security.AccessController;

import javax.swing.SwingUtilities;

import org.pushingpixels.flamingo.api.common.popup.PopupPanelManager;
import org.pushingpixels.flamingo.api.ribbon.AbstractRibbonBand;
import org.pushingpixels.flamingo.api.ribbon.JRibbon;

/**
 * One shared AWT-wide listener, counted by users. Each acquire needs a matching release, and the
 * listener is removed when the count reaches zero.
 */
final class RibbonMouseTracker
  implements AWTEventListener
{
  static RibbonMouseTracker instance;
  private int users = 0;
  private AbstractRibbonBand currentBand;

  private RibbonMouseTracker()
  {
  }

  public static void acquire()
  {
    if (instance == null) {
      instance = new RibbonMouseTracker();
      // Registered only on creation, so later acquires just raise the count.
      AccessController.doPrivileged(new AddTrackerAction());
    }
    RibbonMouseTracker tracker = instance; tracker.users = (tracker.users + 1);
  }

  /**
   * Returns false when no tracker exists. Releases after the count reaches zero change nothing,
   * because the instance is already gone.
   */
  public static boolean release() {
    if (instance != null) {
      RibbonMouseTracker tracker = instance; tracker.users = (tracker.users - 1);
      if (instance.users == 0) {
        Toolkit.getDefaultToolkit().removeAWTEventListener(instance);
        instance = null;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void eventDispatched(AWTEvent paramAWTEvent)
  {
    MouseEvent localMouseEvent;
    // MOUSE_ENTERED
    if ((localMouseEvent = (MouseEvent)paramAWTEvent).getID() == 504)
    {
      Component localComponent;
      Object source;
      if (((source = paramAWTEvent.getSource()) instanceof Component)) {
        localComponent = (Component)source;
      }
      else {
        return;
      }
      AbstractRibbonBand localAbstractRibbonBand;
      if ((localComponent instanceof AbstractRibbonBand)) {
        localAbstractRibbonBand = (AbstractRibbonBand)localComponent;
      } else {
        // Null when the pointer enters a component outside any band.
        localAbstractRibbonBand = (AbstractRibbonBand)SwingUtilities.getAncestorOfClass(AbstractRibbonBand.class, localComponent);
      }
      RibbonMouseTracker tracker = this;
      // Only a change of band switches tracking: the old band stops and the new one starts. Moving
      // between children of the same band does nothing.
      if (this.currentBand != localAbstractRibbonBand) {
        if (tracker.currentBand != null) {
          tracker.currentBand.getUI().trackMouseCrossing(false);
        }
        tracker.currentBand = localAbstractRibbonBand;
        if (localAbstractRibbonBand != null) {
          localAbstractRibbonBand.getUI().trackMouseCrossing(true);
        }

      }

    }

    // MOUSE_WHEEL
    if (localMouseEvent.getID() == 507)
    {
      // Ignored while any popup is shown, so the ribbon does not handle wheel input aimed at an
      // open popup.
      if (PopupPanelManager.defaultManager().getShownPath().size() > 0)
        return;
      Component localComponent;
      Object source;
      if (((source = paramAWTEvent.getSource()) instanceof Component)) {
        localComponent = (Component)source;
      }
      else {
        return;
      }
      MouseWheelEvent localMouseWheelEvent;
      // Event coordinates are relative to the source, so the deepest component under the pointer
      // decides which ribbon, if any, gets the wheel event.
      localComponent = SwingUtilities.getDeepestComponentAt(localComponent, (localMouseWheelEvent = (MouseWheelEvent)localMouseEvent).getX(), localMouseWheelEvent.getY());

      JRibbon localJRibbon;
      if ((localJRibbon = (JRibbon)SwingUtilities.getAncestorOfClass(JRibbon.class, localComponent)) != null)
        localJRibbon.getUI().handleMouseWheelEvent((MouseWheelEvent)localMouseEvent);
    }
  }
}
