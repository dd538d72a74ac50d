/*
 * Builds the main frame's centre panel as a grid of ViewPanels, each with a new WorldContext.
 * Every globe panel gets rollover highlighting, click-to-select and double-click time listeners.
 * The first view starts selected. getSelectedView and getSelectedContext return the selected view,
 * falling back to the first. updateBorders draws a blue frame around the selected view when there
 * is more than one. ViewSelectionListener changes the selected flags and then calls updateBorders.
 */
package app.layers;

import gov.nasa.worldwind.awt.WorldWindowGLJPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * Each component of this view (refer to ViewPanel) is associated to a corresponding context (refer to WorldContext)
 * each component contains only one gl panel, for now
 */
public final class ViewGrid
{
	ViewPanel[] views;
	private JPanel panel = null;
	private static WorldContext[] contexts;

	/**
	 * Builds one context when the class loads, which applies its logging and proxy setup before
	 * any grid exists; the object itself is not kept.
	 */
	static
	{
		new WorldContext();
	}

	public ViewGrid(RalviRex.MainFrame parent, int number, boolean pack)
	{
		views = new ViewPanel[number];
		contexts = new WorldContext[number];
		JPanel result = new JPanel();

		// Counts other than 1, 2 and 4 keep JPanel's default FlowLayout.
		switch (number)
		{
		case 1:	result.setLayout(new GridLayout(1, 1));  break;
		case 2:	result.setLayout(new GridLayout(1, 2));  break;
		case 4: result.setLayout(new GridLayout(2, 2));  break;
		}

		for (int i = 0; i < number; i++)
		{
			contexts[i] = new WorldContext();
			views[i] = new ViewPanel(contexts[i], 600, 600);
			result.add(views[i]);
			views[i].glPanel.addSelectListener(new RolloverHighlighter());
			views[i].glPanel.addMouseListener(new ViewSelectionListener(this));
			views[i].glPanel.addSelectListener(new DoubleClickTimeListener(this));
		}
		
		views[0].selected = true;
		panel = result;

		parent.add(result, BorderLayout.CENTER);

		for (int i = 0; i < number; i++)
		{
			views[i].glPanel.redraw();
		}
		
		// The frame is packed when it is minimised or the caller asks for it, so the grid gets its
		// preferred size.
		if (parent.getState() == Frame.ICONIFIED || pack)
		{
			parent.pack();
		}

		parent.repaint();
		parent.validate();
		parent.setVisible(true);
		updateBorders();
	}

	public final WorldWindowGLJPanel getSelectedView()
	{
		for (int i = 0; i < views.length; i++)
		{
			if (views[i].selected)
				return views[i].glPanel;
		}
		return views[0].glPanel;
	}

	public final WorldContext getSelectedContext()
	{
		for (int i = 0; i < views.length; i++)
		{
			if (views[i].selected)
				return views[i].context;
		}
		return views[0].context;
	}

	public final ViewPanel[] getViews()
	{
		return views;
	}
	
	public final JPanel getPanel()
	{
		return panel;
	}

	public final void updateBorders()
	{
		if (views.length == 1)
		{
			return;
		}


		for (int i = 0; i < views.length; i++)
		{
			if (views[i].selected)
			{
				views[i].glPanel.setBorder(BorderFactory.createMatteBorder(10, 10, 10, 10, Color.BLUE));
			}
			else
			{
				views[i].glPanel.setBorder(BorderFactory.createEmptyBorder());
			}
		}
	}
}
