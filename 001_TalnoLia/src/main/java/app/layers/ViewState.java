/*
 * Carries no state; the constructor ignores the LayerManager passed to it.
 */
package app.layers;

final class ViewState
{

	ViewState(LayerManager parent)
	{
		super();
	}
}
