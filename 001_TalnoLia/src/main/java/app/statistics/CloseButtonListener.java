package app.statistics;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listens for ActionCommands generated from the AnnotationControl's close 
 * button.
 * @see AnnotationControl
 */
final class CloseButtonListener implements ActionListener {
    /** The panel that has the functionality to close itself along with any annotations it's attached to. */
    private AnnotationContent panel;

    /**
     * Constructs a close button listener for an AnnotationContent, initializing its panel reference.
     * 
     * @param panel the panel that has the functionality to close itself along with any annotations it is attached to.
     */
    CloseButtonListener(AnnotationContent panel) {
        this.panel = panel;
    }

    /**
     * Tells the panel to fire the action command.
     * @param e             the sent event
     */
    @Override
    public final void actionPerformed(ActionEvent e) {
        // Delegates to the panel given at construction, so each listener serves exactly one
        // AnnotationContent.
        this.panel.fireAction();
    } 
} // end CloseButtonListener
