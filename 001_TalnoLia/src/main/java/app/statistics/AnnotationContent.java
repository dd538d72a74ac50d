package app.statistics;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JPanel;

import app.annotation.AnnotationControl;

public final class AnnotationContent extends AnnotationControl {
    /**
     * Adds the BoxPlotPanel and a close button to this AnnotationControl.
     * @param pstPanel              the BoxPlotPanel
     * @see BoxPlotPanel
     */
    public AnnotationContent(BoxPlotPanel pstPanel) {
        this.setLayout(new BorderLayout());

        // Add the BoxPlotPanel
        this.add(pstPanel, BorderLayout.CENTER);

        // Add a close button.
        JPanel buttonContainer = new JPanel();
        JButton close = new JButton("Close Statistics Annotation");
        // The close button reaches this control only through CloseButtonListener, which calls
        // fireAction().
        close.addActionListener(new CloseButtonListener(this));
        buttonContainer.add(close);
        this.add(buttonContainer, BorderLayout.SOUTH);
    }

    /**
     * Actions sent to this control itself do nothing; closing goes through fireAction().
     */
    @Override
    public final void actionPerformed(ActionEvent e) {
    }
}
