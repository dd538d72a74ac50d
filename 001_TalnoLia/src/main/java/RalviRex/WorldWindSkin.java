/*
 * Defines the Substance skin used by the application. The default bundle is made of steel blue,
 * metallic and light gray schemes, with a highlight scheme taken from the kitchen-sink resource.
 * Title panes are steel blue, general and header areas use a light gray watermark scheme, and
 * classic shaper and painters are used throughout.
 */
package RalviRex;

import org.pushingpixels.substance.api.DecorationAreaType;
import org.pushingpixels.substance.api.SubstanceColorSchemeBundle;
import org.pushingpixels.substance.api.SubstanceSkin;
import org.pushingpixels.substance.api.colorscheme.LightGrayColorScheme;
import org.pushingpixels.substance.api.colorscheme.MetallicColorScheme;
import org.pushingpixels.substance.api.colorscheme.SteelBlueColorScheme;
import org.pushingpixels.substance.api.painter.border.ClassicBorderPainter;
import org.pushingpixels.substance.api.painter.decoration.ClassicDecorationPainter;
import org.pushingpixels.substance.api.painter.fill.MatteFillPainter;
import org.pushingpixels.substance.api.painter.highlight.ClassicHighlightPainter;
import org.pushingpixels.substance.api.shaper.ClassicButtonShaper;
import org.pushingpixels.substance.api.skin.ModerateSkin;

final class WorldWindSkin
        extends ModerateSkin {
    public WorldWindSkin() {
        SteelBlueColorScheme schemeBlue = new SteelBlueColorScheme();
        MetallicColorScheme schemeGray = new MetallicColorScheme();
        LightGrayColorScheme schemeLightGray = new LightGrayColorScheme();
        // A Substance bundle takes the active, enabled and disabled schemes in that order.
        SubstanceColorSchemeBundle defaultBundle = new SubstanceColorSchemeBundle(schemeBlue, schemeGray, schemeLightGray);
        // Named schemes are loaded from a classpath resource shipped with Substance and looked up
        // by their display names below.
        SubstanceSkin.ColorSchemes colorSchemeSchemes = SubstanceSkin.getColorSchemes("org/pushingpixels/substance/api/skin/kitchen-sink.colorschemes");
        defaultBundle.registerHighlightColorScheme(colorSchemeSchemes.get("Moderate Highlight"));
        // Registering under DecorationAreaType.NONE makes this bundle the default for areas that
        // have no registration of their own.
        this.registerDecorationAreaSchemeBundle(defaultBundle, DecorationAreaType.NONE);
        this.registerAsDecorationArea(schemeBlue, DecorationAreaType.PRIMARY_TITLE_PANE, DecorationAreaType.SECONDARY_TITLE_PANE);
        this.registerAsDecorationArea(colorSchemeSchemes.get("LightGray General Watermark"), DecorationAreaType.GENERAL, DecorationAreaType.HEADER);
        // The superclass constructor has already run, so these inherited fields override any
        // shaper or painters it set.
        this.buttonShaper = new ClassicButtonShaper();
        this.fillPainter = new MatteFillPainter();
        this.decorationPainter = new ClassicDecorationPainter();
        this.borderPainter = new ClassicBorderPainter();
        this.highlightPainter = new ClassicHighlightPainter();
    }
}
