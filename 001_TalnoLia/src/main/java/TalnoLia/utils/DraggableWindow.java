/*
 * A popup window with a light grey background that the user can move by dragging it with the
 * mouse.
 */
package TalnoLia.utils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Window;

public final class DraggableWindow extends PopupWindow
{
  /**
   * Last mouse-move point in window coordinates; WindowDragListener sets it and uses it as the
   * grab offset while dragging.
   */
  protected Point mousePoint;
  protected boolean dragging;

  public DraggableWindow(Window owner, Component content, Point location)
  {
    super(owner, content, location);
    Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
    this.dragging = false;

    WindowDragListener dragListener = new WindowDragListener(this, this);

    addMouseMotionListener(dragListener);
    setBackground(new Color(240, 240, 240));
  }
}
