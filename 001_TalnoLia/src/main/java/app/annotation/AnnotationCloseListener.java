/*
 * Callback receiving the EventObject that SwingAnnotation sends when it is dismissed.
 */
package app.annotation;

import java.util.EventObject;

public interface AnnotationCloseListener   {
	
	public void onClosed(EventObject e);
}
