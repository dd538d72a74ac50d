/*
 * Sets the layers dialog to full opacity when the pointer enters the component this listener is
 * attached to, and back to 0.75 when the pointer leaves. Each event looks up
 * com.sun.awt.AWTUtilities and its setWindowOpacity method by reflection. If the class or method
 * is missing, or the call fails, the stack trace is printed and the opacity stays as it was.
 * Clicks, presses and releases are ignored.
 */
package app.layers;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Makes the dialog opaque while the mouse is over it and partly transparent otherwise
 */
final class OpacityMouseListener implements MouseListener
{
	private LayersDialog dialog;

	OpacityMouseListener(LayersDialog dialog)
	{
		this.dialog = dialog;
	}

	public final void mouseClicked(MouseEvent e)
	{
	}

	@SuppressWarnings("unchecked")
	public final void mouseEntered(MouseEvent event)
	{
		try
		{
			Class awtUtilitiesClass;
			Method mSetWindowOpacity;

			awtUtilitiesClass = Class.forName("com.sun.awt.AWTUtilities");
			mSetWindowOpacity = awtUtilitiesClass.getMethod("setWindowOpacity", Window.class, float.class);
			mSetWindowOpacity.invoke(null, dialog, 1.0f);
		}
		catch (NoSuchMethodException e) { e.printStackTrace(); }
		catch (SecurityException e) { e.printStackTrace(); }
		catch (ClassNotFoundException e) { e.printStackTrace(); }
		catch (IllegalAccessException e) { e.printStackTrace(); }
		catch (IllegalArgumentException e) { e.printStackTrace(); }
		catch (InvocationTargetException e) { e.printStackTrace(); }
	}

	@SuppressWarnings("unchecked")
	public final void mouseExited(MouseEvent event)
	{
		try
		{
			Class awtUtilitiesClass;
			Method mSetWindowOpacity;

			awtUtilitiesClass = Class.forName("com.sun.awt.AWTUtilities");
			mSetWindowOpacity = awtUtilitiesClass.getMethod("setWindowOpacity", Window.class, float.class);
			// This 0.75 matches the opacity LayersDialog sets at construction, so leaving a row
			// returns the dialog to its starting look.
			mSetWindowOpacity.invoke(null, dialog, 0.75f);
		}
		catch (NoSuchMethodException e) { e.printStackTrace(); }
		catch (SecurityException e) { e.printStackTrace(); }
		catch (ClassNotFoundException e) { e.printStackTrace(); }
		catch (IllegalAccessException e) { e.printStackTrace(); }
		catch (IllegalArgumentException e) { e.printStackTrace(); }
		catch (InvocationTargetException e) { e.printStackTrace(); }
	}

	@Override
	public final void mousePressed(MouseEvent e)
	{}

	@Override
	public final void mouseReleased(MouseEvent e)
	{}
}
