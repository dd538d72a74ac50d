/*
 * Callback with no arguments that an AnnotationControl invokes when its action fires.
 */
package app.annotation;

public interface AnnotationActionListener {
	
	public void onAction();
}
