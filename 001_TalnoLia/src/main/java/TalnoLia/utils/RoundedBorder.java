/*
 * Draws a one-colour rounded rectangle outline around a component, is not opaque, and reports the
 * insets given at construction.
 */
package TalnoLia.utils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;

import javax.swing.border.Border;

public final class RoundedBorder
implements Border {
	private Color color;
	private Insets insets;

	public RoundedBorder(final Color color, final Insets insets) {
		this.color = color;
		this.insets = insets;
	}

	@Override
	public final Insets getBorderInsets(final Component c) {
		return this.insets;
	}

	@Override
	public final boolean isBorderOpaque() {
		return false;
	}

	@Override
	public final void paintBorder(final Component c, final Graphics g, final int x, final int y,
			final int width, final int height) {

		// Drawing happens on a copy of the Graphics, so the colour change does not reach the
		// caller, and the copy is disposed afterwards.
		final Graphics2D graphics2d = (Graphics2D) g.create();
		graphics2d.setColor(this.color);
		// Width and height are reduced by 1 so the outline's right and bottom edges fall inside
		// the component; the corner arcs are 3 px.
		graphics2d.drawRoundRect(x, y, width - 1, height - 1, 3, 3);
		graphics2d.dispose();
	}

}
