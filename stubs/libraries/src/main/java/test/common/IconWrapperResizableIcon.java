package test.common;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Icon;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Stand-in for Flamingo's test helper IconWrapperResizableIcon (not in the served jar): a
 * resizable icon that paints a plain Swing icon scaled to the requested size.
 */
public class IconWrapperResizableIcon implements ResizableIcon {
	private final Icon icon;
	private Dimension size;

	public IconWrapperResizableIcon(Icon icon) {
		this.icon = icon;
		this.size = new Dimension(icon.getIconWidth(), icon.getIconHeight());
	}

	public void setDimension(Dimension newDimension) {
		this.size = newDimension;
	}

	public int getIconWidth() {
		return this.size.width;
	}

	public int getIconHeight() {
		return this.size.height;
	}

	public void paintIcon(Component c, Graphics g, int x, int y) {
		if (icon.getIconWidth() <= 0 || icon.getIconHeight() <= 0)
			return;
		Graphics2D g2 = (Graphics2D) g.create();
		g2.translate(x, y);
		g2.scale((double) size.width / icon.getIconWidth(), (double) size.height / icon.getIconHeight());
		icon.paintIcon(c, g2, 0, 0);
		g2.dispose();
	}
}
