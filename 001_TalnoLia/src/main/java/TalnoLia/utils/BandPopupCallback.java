/*
 * Supplies the collapsed band button with its popup. Each request wraps the stored popup band in a
 * new LayerPopupPanel whose size is fixed, as BandLayoutManager computed it when the band was
 * iconified, and is not recomputed later.
 */
package TalnoLia.utils;

import java.awt.Dimension;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.popup.JPopupPanel;
import org.pushingpixels.flamingo.api.common.popup.PopupPanelCallback;
import org.pushingpixels.flamingo.api.ribbon.AbstractRibbonBand;

final class BandPopupCallback implements PopupPanelCallback {
    private final AbstractRibbonBand band;
    private final Dimension popupSize;

    BandPopupCallback(BandLayoutManager layoutManager, AbstractRibbonBand band, Dimension sz) {
        this.band = band;
        this.popupSize = sz;
    }

    public final JPopupPanel getPopupPanel(JCommandButton commandButton) {
        return new LayerPopupPanel(this.band, this.popupSize);
    }
}
