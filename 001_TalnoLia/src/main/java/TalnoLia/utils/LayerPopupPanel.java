/*
 * Popup panel that shows a single component filling its centre at a fixed size.
 */
package TalnoLia.utils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import org.pushingpixels.flamingo.api.common.popup.JPopupPanel;

public final class LayerPopupPanel extends JPopupPanel
{
  private Component content;

  public LayerPopupPanel(Component content, Dimension size)
  {
    this.content = content;
    setLayout(new BorderLayout());
    add(content, BorderLayout.CENTER);
    setPreferredSize(size);
    setSize(size);
  }

  /**
   * Takes the component out of this panel and returns it, so it can be placed in another
   * container.
   */
  public final Component detachContent()
  {
    remove(this.content);
    return this.content;
  }
}
