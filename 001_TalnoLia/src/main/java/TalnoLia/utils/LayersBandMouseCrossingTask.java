/*
 * Runnable that turns off mouse-crossing tracking on the UI of the listener that created it.
 */
package TalnoLia.utils;

final class LayersBandMouseCrossingTask
  implements Runnable
{
  private LayersBandActionListener owner;

  LayersBandMouseCrossingTask(LayersBandActionListener owner)
  {
    this.owner = owner;
  }

  @Override
  public final void run()
  {
    this.owner.ui.trackMouseCrossing(false);
  }
}
