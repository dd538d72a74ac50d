/*
 * A Swing view that exposes its model, title and panel, and moves to a given time.
 */
package timescroll;

import javax.swing.JPanel;

public interface TimeScrollView {
    public TimeScrollModel getModel();
    public void setScrollTime(int year, int month, int day, int hour);
    public String getTitle();
    JPanel getPanel();
}
