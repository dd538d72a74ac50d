package com.infomatiq.jsi.rtree;

import gnu.trove.TIntProcedure;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import com.infomatiq.jsi.Rectangle;

/**
 * Stand-in for the JSI library's RTree (not served by a registry), with only the members the
 * contour builder calls. It keeps the entries in insertion order and answers a query by scanning
 * them, which gives the same hits as a tree.
 */
public class RTree {
	private final List<Rectangle> rectangles = new ArrayList<Rectangle>();
	private final List<Integer> ids = new ArrayList<Integer>();

	/** The stand-in has no settings to read. */
	public void init(Properties props) {
	}

	public void add(Rectangle r, int id) {
		rectangles.add(new Rectangle(r.minX, r.minY, r.maxX, r.maxY));
		ids.add(id);
	}

	/** Hands the id of every entry that meets r to v, until v returns false. */
	public void intersects(Rectangle r, TIntProcedure v) {
		for (int i = 0; i < rectangles.size(); i++) {
			if (rectangles.get(i).intersects(r) && !v.execute(ids.get(i))) {
				return;
			}
		}
	}
}
