package com.infomatiq.jsi;

/**
 * Stand-in for the JSI library's Rectangle (not served by a registry): an axis-aligned box,
 * edges included, with only the members the contour builder calls.
 */
public class Rectangle {
	public float minX, minY, maxX, maxY;

	public Rectangle() {
	}

	public Rectangle(float x1, float y1, float x2, float y2) {
		set(x1, y1, x2, y2);
	}

	/** The corners may come in any order. */
	public void set(float x1, float y1, float x2, float y2) {
		minX = Math.min(x1, x2);
		maxX = Math.max(x1, x2);
		minY = Math.min(y1, y2);
		maxY = Math.max(y1, y2);
	}

	public boolean intersects(Rectangle r) {
		return minX <= r.maxX && r.minX <= maxX && minY <= r.maxY && r.minY <= maxY;
	}
}
