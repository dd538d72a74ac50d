/*
 * Substance look and feel that applies WorldWindSkin; AppStarter installs it at startup.
 */
package RalviRex;

import org.pushingpixels.substance.api.SubstanceLookAndFeel;

public final class WorldWindLookAndFeel
        extends SubstanceLookAndFeel {

    public WorldWindLookAndFeel() {
        super(new WorldWindSkin());
    }
}
