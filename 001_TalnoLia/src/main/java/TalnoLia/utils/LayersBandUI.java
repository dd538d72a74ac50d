/*
 * installUI and uninstallUI come in pairs. Each install acquires RibbonMouseTracker and each
 * uninstall releases it, so the calls must balance. Install copies the band into both local fields
 * and the superclass field, then builds the rollover timeline. It then installs defaults,
 * components and listeners, in that order, before setting the layout. Uninstall clears the layout
 * first, then removes listeners, defaults and the added buttons.
 */
package TalnoLia.utils;

import javax.swing.JComponent;

import org.pushingpixels.flamingo.api.common.AbstractCommandButton;
import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.ribbon.AbstractRibbonBand;
import org.pushingpixels.flamingo.internal.ui.ribbon.AbstractBandControlPanel;
import org.pushingpixels.flamingo.internal.ui.ribbon.BasicRibbonBandUI;
import org.pushingpixels.flamingo.internal.utils.FlamingoUtilities;
import org.pushingpixels.trident.Timeline;
import org.pushingpixels.trident.swing.SwingRepaintCallback;

/**
 * Band UI that LayersBand installs: Flamingo's basic band painting, laid out by BandLayoutManager,
 * hovered through RibbonMouseTracker and kept in step by this package's listeners. The fields are
 * the band and its buttons as this package's classes reach them.
 */
public final class LayersBandUI extends BasicRibbonBandUI {
	AbstractRibbonBand band;
	AbstractRibbonBand<AbstractBandControlPanel> ribbonBand;
	JCommandButton collapsedButton;
	AbstractCommandButton expandButton;

	@Override
	public final void installUI(final JComponent c) {
		// The same component is kept as both the raw and the typed band. The superclass field is
		// set too, so the inherited install steps see this band.
		this.band = this.ribbonBand = (AbstractRibbonBand<AbstractBandControlPanel>) c;
		super.ribbonBand = this.ribbonBand;
		// The timeline moves rolloverAmount on this object from 0 to 1 over 250 ms and repaints c
		// on each step.
		this.rolloverTimeline = new Timeline(this);
		this.rolloverTimeline.addPropertyToInterpolate("rolloverAmount", 0.0f, 1.0f);
		this.rolloverTimeline.addCallback(new SwingRepaintCallback(c));
		this.rolloverTimeline.setDuration(250);
		installDefaults();
		installComponents();
		installListeners();
		// The layout is set only after installComponents has created the band's buttons.
		c.setLayout(new BandLayoutManager(this));
		RibbonMouseTracker.acquire();
	}

	@Override
	public final void uninstallUI(final JComponent c) {
		c.setLayout(null);
		uninstallListeners();
		uninstallDefaults();
		// collapsedButton is removed without a null check, so uninstall relies on
		// installComponents having set it.
		this.band.remove(this.collapsedButton);
		if (this.expandButton != null) {
			this.band.remove(this.expandButton);
		}
		RibbonMouseTracker.release();
	}

	@Override
	protected final void installComponents() {
		super.installComponents();
		// These are copied after super.installComponents creates the buttons. The package
		// listeners and uninstallUI use these copies.
		this.collapsedButton = super.collapsedButton;
		this.expandButton = super.expandButton;
	}

	@Override
	protected final void installListeners() {
		// This override does not call super, so only these listeners and the expand button's two
		// are added.
		this.mouseListener = new LayersBandMouseAdapter(this);
		this.band.addMouseListener(this.mouseListener);
		configureExpandButton();
		this.propertyChangeListener = new LayersBandPropertyListener(this);
		this.band.addPropertyChangeListener(this.propertyChangeListener);
	}

	@Override
	protected final JCommandButton createExpandButton() {
		return super.createExpandButton();
	}

	@Override
	protected final void configureExpandButton() {
		if (this.expandButton != null) {
			// The expand button gets the band's own expand action plus this package's listener.
			// unconfigureExpandButton removes both, in reverse order.
			this.expandButton.addActionListener(this.band.getExpandActionListener());
			this.expandButtonActionListener = new LayersBandActionListener(this);
			this.expandButton.addActionListener(this.expandButtonActionListener);
		}
	}

	@Override
	protected final void unconfigureExpandButton() {
		if (this.expandButton != null) {
			this.expandButton.removeActionListener(this.expandButtonActionListener);
			this.expandButtonActionListener = null;
			this.expandButton.removeActionListener(this.band.getExpandActionListener());
		}
	}

	@Override
	protected final void syncExpandButtonIcon() {
		this.expandButton.setIcon(FlamingoUtilities.getRibbonBandExpandIcon(this.band));
	}
}
