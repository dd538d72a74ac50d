package TalnoLia.utils;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class WindowDragListener extends MouseAdapter
{
  private DraggableWindow window;
  private final DraggableWindow outerWindow;

  WindowDragListener(DraggableWindow paramDraggableWindow1, DraggableWindow paramDraggableWindow2)
  {
    this.window = paramDraggableWindow1;
    this.outerWindow = paramDraggableWindow2;
  }

  @Override
  public final void mouseMoved(MouseEvent paramMouseEvent)
  {
    // Remembers the pointer's offset inside the window. mouseDragged subtracts it so the grabbed
    // point stays under the pointer.
    this.window.mousePoint = paramMouseEvent.getPoint();
    // hand cursor
    this.window.setCursor(Cursor.getPredefinedCursor(12));
  }

  @Override
  public final void mouseDragged(MouseEvent paramMouseEvent)
  {
    // Example: grabbed at (10, 5) with the pointer at (300, 200) on screen, the window's corner
    // goes to (290, 195).
    int i = this.window.mousePoint.x;
    int j = this.window.mousePoint.y;

    Point localPoint = paramMouseEvent.getLocationOnScreen();
    this.window.setLocation(new Point(localPoint.x - i, localPoint.y - j));
    DraggableWindow localDraggableWindow = this.window;
  }
}
