package TalnoLia.utils;

import java.awt.Toolkit;
import java.security.PrivilegedAction;

final class AddTrackerAction
  implements PrivilegedAction
{
  /**
   * RibbonMouseTracker.instance must already be set when this runs.
   */
  @Override
  public final Object run()
  {
    // mouse and mouse wheel events
    Toolkit.getDefaultToolkit().addAWTEventListener(RibbonMouseTracker.instance, 131088L);
    return null;
  }
}
