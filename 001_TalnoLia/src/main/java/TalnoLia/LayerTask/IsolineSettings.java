/*
 * Keeps one shared, mutable set of isoline options. The graticule listeners write it, and the
 * isoline layer reads it when it refreshes. Mode 1 uses min, max, step and the auto flags; mode 0
 * uses the explicit levels. getInstance creates the object on its first call.
 */
package TalnoLia.LayerTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide isoline settings reached through getInstance, in the units of the pressure grid
 * (Pa). Mode 0 draws the levels list; mode 1 draws min to max by step.
 */
public final class IsolineSettings {
	
	private static IsolineSettings instance;
	
	public static IsolineSettings getInstance()
	{
		if ( instance == null )
			instance = new IsolineSettings();
		return instance;
	}
	
	/**
	 * The defaults span 96000 to 104000 Pa, or 960 to 1040 hPa, in steps of 400 Pa (4 hPa).
	 */
	private float min = 96000f;
	private float max = 104000f;
	private float step = 400f;
	private boolean autoMin = false;
	private boolean autoMax = false;
	/**
	 * This is a raw list. ApplyLevelsListener fills it with the Float entries of its list model,
	 * which AddLevelListener keeps in ascending order.
	 */
	private List levels = new ArrayList();
	private int mode = 1;
	
	public IsolineSettings()
	{
		super();
		// The default explicit levels are 1000, 1010 and 1020 hPa, autoboxed to Float.
		levels.add( 100000f );
		levels.add( 101000f );
		levels.add( 102000f );
	}

	public final float getMin() {
		return min;
	}

	public final void setMin( float min ) {
		this.min = min;
	}

	public final float getMax() {
		return max;
	}

	public final void setMax( float max ) {
		this.max = max;
	}

	public final float getStep() {
		return step;
	}

	public final void setStep( float step ) {
		this.step = step;
	}

	public final boolean isAutoMin() {
		return autoMin;
	}

	public final void setAutoMin( boolean autoMin ) {
		this.autoMin = autoMin;
	}

	public final boolean isAutoMax() {
		return autoMax;
	}

	public final void setAutoMax( boolean autoMax ) {
		this.autoMax = autoMax;
	}

	public final List getLevels() {
		return levels;
	}

	/**
	 * The reference is stored as given, so later changes to the caller's list show up here.
	 */
	public final void setLevels( List levels ) {
		this.levels = levels;
	}

	public final int getMode() {
		return mode;
	}

	public final void setMode( int mode ) {
		this.mode = mode;
	}
}
