/*
 * Registers the shared RibbonMouseTracker with the default toolkit for mouse and wheel events;
 * RibbonMouseTracker.acquire runs it under doPrivileged.
 */
package TalnoLia.utils;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.security.PrivilegedAction;

final class AddTrackerAction
  implements PrivilegedAction
{
  @Override
  public final Object run()
  {
    Toolkit.getDefaultToolkit().addAWTEventListener(RibbonMouseTracker.instance, AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_WHEEL_EVENT_MASK);
    return null;
  }
}
