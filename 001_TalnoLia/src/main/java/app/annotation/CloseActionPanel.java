/*
 * Control panel that fires its action listeners only for actions whose source is a JButton.
 */
package app.annotation;

import java.awt.event.ActionEvent;

import javax.swing.JButton;

public final class CloseActionPanel extends AnnotationControl {
		
	@Override
	public final void actionPerformed(ActionEvent e) {

		if (e.getSource() instanceof JButton)
			this.fireAction();
	}
}
