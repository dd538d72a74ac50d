package app.statistics;

import gov.nasa.worldwind.geom.Sector;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Calendar;

/**
 * Listens for and responds to changes in the currently selected sector.
 * @see StatisticsController#showStatistics
 * @see SectorSelector
 */
final class SectorSelectListener implements PropertyChangeListener {

    private StatisticsController controller;
    private final String label;
    private final Calendar date;

    /**
     * Constructs a SectorSelectListener, initializing its controller
     * reference.
     * @param controller    the StatisticsController
     */
    SectorSelectListener(StatisticsController controller, String label, Calendar date) {
        this.controller = controller;
        this.label = label;
        this.date = date;
    }

    /**
     * Records the newly selected sector and shows its statistics, if a
     * sector was selected.
     * @param evt           the sent event
     */
    @Override
    public final void propertyChange(PropertyChangeEvent evt) {
        // The new value is taken to be a Sector or null; null is ignored, and the previous sector
        // is kept.
        Sector sector = (Sector) evt.getNewValue();
        if (sector != null) {
            // Must be assigned before showStatistics(), which reads it.
            this.controller.sector = sector;
            this.controller.showStatistics(this.label, this.date);
        }
    }
}
