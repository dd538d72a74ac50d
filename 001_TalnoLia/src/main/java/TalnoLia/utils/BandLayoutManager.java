/*
 * Lays out a ribbon band for LayersBandUI and switches it between its full and iconified forms.
 * Preferred and minimum sizes come from the control panel, or from the collapsed button when the
 * panel is absent or hidden, plus the band title height and the insets. Under the icon resize
 * policy, layoutContainer moves the control panel into a cloned popup band that the collapsed
 * button opens. The next layout under another policy takes the panel back and hides the button.
 * The optional expand button sits in the title strip at the trailing edge.
 */
package TalnoLia.utils;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.List;

import org.pushingpixels.flamingo.api.common.popup.PopupPanelCallback;
import org.pushingpixels.flamingo.api.ribbon.AbstractRibbonBand;
import org.pushingpixels.flamingo.api.ribbon.resize.IconRibbonBandResizePolicy;
import org.pushingpixels.flamingo.api.ribbon.resize.RibbonBandResizePolicy;
import org.pushingpixels.flamingo.internal.ui.ribbon.AbstractBandControlPanel;

final class BandLayoutManager
implements LayoutManager {
	/**
	 * Supplies the band, the collapsed and expand buttons and the title height; its fields are
	 * read directly on every call.
	 */
	private LayersBandUI bandUi;

	@Override
	public final void addLayoutComponent(final String n, final Component c) {
	}

	@Override
	public final void removeLayoutComponent(final Component component) {
	}

	@Override
	public final Dimension preferredLayoutSize(final Container panel) {
		final Insets insets = panel.getInsets();
		int dw = 0;
		int dh = 0;

		final AbstractBandControlPanel pnl =
				this.bandUi.ribbonBand.getControlPanel();
		final boolean collapsed = pnl == null || !pnl.isVisible();

		dw = (collapsed ? this.bandUi.collapsedButton.getPreferredSize().width : pnl.getPreferredSize().width);
		// Height is the title strip plus the content; e.g. a title of 20, a panel of 80 and insets
		// of 1 at top and bottom give 102.
		dh = this.bandUi.getBandTitleHeight()
				+ (collapsed ? this.bandUi.collapsedButton.getPreferredSize().height : pnl.getPreferredSize().height);
		// Both size methods add 2 extra pixels of width; e.g. a 300 px panel with 2 px side insets
		// gives 306.
		dw += 2 + insets.left + insets.right;
		dh += insets.top + insets.bottom;
		return new Dimension(dw, dh);

	}

	@Override
	public final Dimension minimumLayoutSize(final Container panel) {

		final Insets insets = panel.getInsets();
		int dw = 0;
		int dh = 0;

		final AbstractBandControlPanel cp =
				this.bandUi.ribbonBand.getControlPanel();
		final boolean collapsed = cp == null || !cp.isVisible();

		// Mirrors preferredLayoutSize with minimum sizes, so both methods agree on which component
		// is counted.
		dw = (collapsed ? this.bandUi.collapsedButton.getMinimumSize().width : cp.getMinimumSize().width);
		dh = (collapsed ? this.bandUi.collapsedButton.getMinimumSize().height + this.bandUi.getBandTitleHeight()
				: cp.getMinimumSize().height + this.bandUi.getBandTitleHeight());

		dw += 2 + insets.left + insets.right;
		dh += insets.top + insets.bottom;
		return new Dimension(dw, dh);

	}

	@Override
	public final void layoutContainer(final Container panel) {

		// A hidden band is not laid out, so the control panel does not move between the band and
		// the popup while the band is hidden.
		if (!panel.isVisible()) {
			return;
		}

		final Insets insets = panel.getInsets();
		// The inner height is later passed to the first resize policy to get the popup width.
		final int remainingHeight = panel.getHeight() - insets.top - insets.bottom;

		// The cast requires the container to be the ribbon band itself.
		final RibbonBandResizePolicy currentPolicy =
				((AbstractRibbonBand) panel).getCurrentResizePolicy();

		// in the iconified state the control panel is moved into a popup band
		if (currentPolicy instanceof IconRibbonBandResizePolicy) {
			this.bandUi.collapsedButton.setVisible(true);
			final int buttonW =
					this.bandUi.collapsedButton.getPreferredSize().width;
			// The button spans the full inner height and is centred horizontally; e.g. a 100 px
			// wide band with a 40 px button puts it at x = 30.
			this.bandUi.collapsedButton.setBounds(
					(panel.getWidth() - buttonW) / 2,
					insets.top,
					buttonW,
					panel.getHeight() - insets.top - insets.bottom);

			// The popup is built once per collapse, and the callback stays set until the band
			// expands again, so repeated layouts reuse it.
			if (this.bandUi.collapsedButton.getPopupCallback() == null) {
				final AbstractRibbonBand popupBand =
						this.bandUi.ribbonBand.cloneBand();
				// The control panel is handed to the popup band before the host's reference is
				// cleared below.
				popupBand.setControlPanel(this.bandUi.ribbonBand.getControlPanel());
				final List<RibbonBandResizePolicy> popupPolicies =
						this.bandUi.ribbonBand.getResizePolicies();
				popupBand.setResizePolicies(popupPolicies);
				// The popup band uses the first policy in the list, so its content is shown in
				// that policy's layout rather than iconified.
				final RibbonBandResizePolicy preferredSizePolicy = popupPolicies.get(0);
				popupBand.setCurrentResizePolicy(preferredSizePolicy);

				final int separatorWidth = popupBand.getControlPanel().getUI().getLayoutGap();
				// Width is the side insets, one layout gap and the policy's width at the inner
				// height; e.g. insets 2+2, gap 4 and policy width 200 give 208. Height is the
				// vertical insets plus the larger of the band height and the panel height plus
				// title; e.g. band 100 against 70+20 gives 100+4 = 104.
				final Dimension cpPreferredSize =
						new Dimension(
								insets.left + insets.right + separatorWidth
										+ preferredSizePolicy.getPreferredWidth(remainingHeight, separatorWidth),
								insets.top
										+ insets.bottom
										+ Math.max(panel.getHeight(),
												this.bandUi.ribbonBand.getControlPanel().getPreferredSize().height + this.bandUi
														.getBandTitleHeight()));

				// BandPopupCallback builds a new LayerPopupPanel from popupBand and this size
				// whenever the button asks for its popup.
				final PopupPanelCallback callback =
						new BandPopupCallback(this, popupBand,
								cpPreferredSize);
				this.bandUi.collapsedButton.setPopupCallback(callback);

				// remove the control panel from host band
				this.bandUi.ribbonBand.setControlPanel(null);
				this.bandUi.ribbonBand.setPopupRibbonBand(popupBand);
			}

			if (this.bandUi.expandButton != null) {
				// the optional title button should not
				// be displayed
				this.bandUi.expandButton.setBounds(0, 0, 0, 0);
			}
			// Returning here skips the control panel layout, because in this state the host band
			// holds no control panel.
			return;
		}

		// A visible collapsed button means the previous layout was iconified, so the panel may
		// still be in the popup band.
		if (this.bandUi.collapsedButton.isVisible()) {
			LayerPopupPanel popupPanel = null;
			if (this.bandUi.collapsedButton.getPopupCallback() != null) {
				// The callback wraps the stored popup band in a new LayerPopupPanel, and the
				// content detached from it is cast back to a band to recover the control panel.
				popupPanel = (LayerPopupPanel) this.bandUi.collapsedButton.getPopupCallback()
						.getPopupPanel(this.bandUi.collapsedButton);
			}
			if (popupPanel != null) {
				// re-attach the control panel to this band
				final AbstractRibbonBand popupBand =
						(AbstractRibbonBand) popupPanel.detachContent();
				this.bandUi.ribbonBand.setControlPanel(popupBand.getControlPanel());
				// Clearing the popup band and the callback lets the next iconified layout build a
				// fresh popup.
				this.bandUi.ribbonBand.setPopupRibbonBand(null);
				this.bandUi.collapsedButton.setPopupCallback(null);
			}
		}
		this.bandUi.collapsedButton.setVisible(false);

		final AbstractBandControlPanel pnl =
				this.bandUi.ribbonBand.getControlPanel();
		// The panel fills the inner area, and doLayout arranges its children immediately rather
		// than waiting for a later validation pass.
		pnl.setVisible(true);
		pnl.setBounds(insets.left, insets.top, panel.getWidth() - insets.left
				- insets.right, panel.getHeight() - insets.top - insets.bottom);
		pnl.doLayout();

		if (this.bandUi.expandButton != null) {
			// lay out the optional title button
			final int buttonWidth = this.bandUi.expandButton.getPreferredSize().width;
			int buttonHeight = this.bandUi.expandButton.getPreferredSize().height;

			// The button may be at most the title height minus 4; e.g. a title of 24 and a button
			// of 30 give 20.
			final int thTitleHeight = this.bandUi.getBandTitleHeight() - 4;
			if (buttonHeight > thTitleHeight) {
				buttonHeight = thTitleHeight;
			}

			// Centres the button vertically in the title strip along the band's bottom edge; e.g.
			// height 100, title 24 and button 20 give bottom 98 and top 78.
			final int bottom = panel.getHeight() - (this.bandUi.getBandTitleHeight() - buttonHeight) / 2;
			// The button goes to the trailing edge: the right side for left-to-right orientation,
			// the left side otherwise.
			if (this.bandUi.ribbonBand.getComponentOrientation()
					.isLeftToRight()) {
				this.bandUi.expandButton.setBounds(panel.getWidth() - insets.right - buttonWidth,
						bottom - buttonHeight, buttonWidth, buttonHeight);
			} else {
				this.bandUi.expandButton.setBounds(insets.left, bottom - buttonHeight, buttonWidth, buttonHeight);
			}
		}

	}

	BandLayoutManager(LayersBandUI bandUi) {
		this.bandUi = bandUi;
	}
}
