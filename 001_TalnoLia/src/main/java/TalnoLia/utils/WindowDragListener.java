/*
 * Moves a DraggableWindow with the mouse, keeping the point where it was grabbed under the
 * pointer.
 */
package TalnoLia.utils;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class WindowDragListener extends MouseAdapter
{
  private DraggableWindow window;
  private final DraggableWindow outerWindow;

  WindowDragListener(DraggableWindow window, DraggableWindow outerWindow)
  {
    this.window = window;
    this.outerWindow = outerWindow;
  }

  @Override
  public final void mouseMoved(MouseEvent e)
  {
    // Mouse-move events stop during a drag, so this point stays fixed as the grab offset.
    this.window.mousePoint = e.getPoint();
    this.window.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
  }

  @Override
  public final void mouseDragged(MouseEvent e)
  {
    int grabX = this.window.mousePoint.x;
    int grabY = this.window.mousePoint.y;

    // The new location is the screen point minus the grab offset: grabbed at (10, 5) and dragged
    // to screen point (300, 200), the window moves to (290, 195).
    Point screenPoint = e.getLocationOnScreen();
    this.window.setLocation(new Point(screenPoint.x - grabX, screenPoint.y - grabY));
  }
}
