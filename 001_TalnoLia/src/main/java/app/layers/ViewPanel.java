package app.layers;

import gov.nasa.worldwind.awt.WorldWindowGLJPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * Instances of this class represent a view that can be included in a grid layout together with others instances of ViewPanel
 */
public final class ViewPanel extends JPanel
{
	/**
	 * This is the same panel as context.getView(), so it belongs to one context only.
	 */
	public WorldWindowGLJPanel glPanel;			// components to display
	public WorldContext context;
	public boolean selected = false;		// whether this is the selected view
	
	public ViewPanel(WorldContext context, int width, int height)
	{
		this.context = context;
		glPanel = context.getView();
		// The start size is always 600 by 600. The BorderLayout then stretches the panel to fill
		// this view.
		glPanel.setSize(new Dimension(600, 600));
		
		this.setLayout(new BorderLayout(5, 5));
				
		this.add(glPanel, BorderLayout.CENTER);
	}
}
