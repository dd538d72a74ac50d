/*
 * Tracks, across the whole application, which ribbon band the mouse is over, and routes wheel
 * events to the ribbon under the pointer. acquire and release keep a use count on one shared
 * instance. The first acquire creates the instance and registers it with the toolkit through
 * AddTrackerAction, and the release that brings the count to zero unregisters it and drops it. The
 * listener is removed only after every acquire has been matched by a release.
 */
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

final class RibbonMouseTracker
  implements AWTEventListener
{
  static RibbonMouseTracker instance;
  /**
   * Number of acquire calls not yet matched by a release.
   */
  private int users = 0;
  /**
   * Band last told to track mouse crossings, or null when the last entered component had no band.
   */
  private AbstractRibbonBand currentBand;

  private RibbonMouseTracker()
  {
  }

  public static void acquire()
  {
    if (instance == null) {
      instance = new RibbonMouseTracker();
      AccessController.doPrivileged(new AddTrackerAction());
    }
    instance.users++;
  }

  /**
   * Returns false when no tracker exists, for example after more releases than acquires.
   */
  public static boolean release() {
    if (instance != null) {
      instance.users--;
      if (instance.users == 0) {
        Toolkit.getDefaultToolkit().removeAWTEventListener(instance);
        instance = null;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void eventDispatched(AWTEvent event)
  {
    MouseEvent mouseEvent;
    if ((mouseEvent = (MouseEvent)event).getID() == MouseEvent.MOUSE_ENTERED)
    {
      Component component;
      Object source;
      if (((source = event.getSource()) instanceof Component)) {
        component = (Component)source;
      }
      else {
        return;
      }
      AbstractRibbonBand band;
      if ((component instanceof AbstractRibbonBand)) {
        band = (AbstractRibbonBand)component;
      } else {
        band = (AbstractRibbonBand)SwingUtilities.getAncestorOfClass(AbstractRibbonBand.class, component);
      }
      // Entering a component in a different band makes the old band stop tracking crossings and
      // the new band start; moving within the same band changes nothing.
      if (this.currentBand != band) {
        if (this.currentBand != null) {
          this.currentBand.getUI().trackMouseCrossing(false);
        }
        this.currentBand = band;
        if (band != null) {
          band.getUI().trackMouseCrossing(true);
        }

      }

    }

    if (mouseEvent.getID() == MouseEvent.MOUSE_WHEEL)
    {
      // Wheel events are ignored while any popup panel is showing.
      if (PopupPanelManager.defaultManager().getShownPath().size() > 0)
        return;
      Component component;
      Object source;
      if (((source = event.getSource()) instanceof Component)) {
        component = (Component)source;
      }
      else {
        return;
      }
      MouseWheelEvent wheelEvent;
      // The wheel event is resolved to the deepest component at its point, and the ribbon
      // containing that component, if there is one, handles it.
      component = SwingUtilities.getDeepestComponentAt(component, (wheelEvent = (MouseWheelEvent)mouseEvent).getX(), wheelEvent.getY());

      JRibbon ribbon;
      if ((ribbon = (JRibbon)SwingUtilities.getAncestorOfClass(JRibbon.class, component)) != null)
        ribbon.getUI().handleMouseWheelEvent(wheelEvent);
    }
  }
}
