/*
 * Shared settings for temporal layers: the mode name that LayerTaskPanel reads, enabled and locked
 * flags, a pressure level type limited to 0 or 1, preset steps with lower and upper bounds and a
 * step size, and the ColorMapper behind colorAt. The ColorMapper needs an IniConfig. It is made by
 * getInstance or setContext, whichever runs when both an instance and a context exist.
 */
package TalnoLia.LayerTask;

import app.config.IniConfig;
import graticule.ColorMapper;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

public final class TemporalSettings {
	
	
	private static IniConfig context;
	private static TemporalSettings instance;
	
	public static TemporalSettings getInstance()
	{
		if ( instance == null )
		{
			instance = new TemporalSettings();
			
			// If getInstance runs before any context is set, colorRamp stays null until setContext
			// is called.
			if ( context != null && instance.colorRamp == null )
				instance.colorRamp = new ColorMapper( context );
		}
		return instance;
	}
	
	public static void setContext( IniConfig ctx ) {
		context = ctx;
		// Only fills an empty ramp; a later context does not replace an existing one.
		if ( instance != null && instance.colorRamp == null )
			instance.colorRamp = new ColorMapper( context );
	}
	
	
	private ColorMapper colorRamp;
	
	private List timeSteps;
	
	private float lowerBound;
	private float upperBound;
	private float step;
	
	private int pressureLevelType = 1;
	
	public final boolean getEnabled() {
		return enabled;
	}

	public final void setEnabled( boolean enabled ) {
		this.enabled = enabled;
	}

	private boolean enabled = false;
	
	private boolean locked = false;
	
	public final boolean getLocked() {
		return locked;
	}

	public final void setLocked(boolean locked) {
		this.locked = locked;
	}

	/**
	 * Package-private. It is compared with task names, and "temporal" selects TemporalLayerTask.
	 */
	String mode = "temporal";

	
	public final Color colorAt( float hPa, float min, float max )
	{
		// colorRamp is null until a context has been set, so calling this earlier throws
		// NullPointerException.
		return colorRamp.colorAt( hPa, min, max );
	}
	
	public final int getPressureLevelType()
	{
		return pressureLevelType;
	}
	
	public final void setPressureLevelType( int type ) 
	{
		// Any value other than 0 or 1 throws and leaves the current type unchanged.
		if ( type == 0 || type == 1 )
			this.pressureLevelType = type;
		else 
			throw new IllegalArgumentException( "Pressure level type is not valid" );
	}
	
	public TemporalSettings()
	{
		super();
		timeSteps = new ArrayList();
		
		// Seventeen preset values in ascending order, stored as boxed floats.
		timeSteps.add( 1000f );
		timeSteps.add( 2000f );
		timeSteps.add( 3000f );
		timeSteps.add( 5000f );
		timeSteps.add( 7000f );
		timeSteps.add( 10000f );
		timeSteps.add( 15000f );
		timeSteps.add( 20000f );
		timeSteps.add( 25000f );
		timeSteps.add( 30000f );
		timeSteps.add( 40000f );
		timeSteps.add( 50000f );
		timeSteps.add( 60000f );
		timeSteps.add( 70000f );
		timeSteps.add( 85000f );
		timeSteps.add( 92500f );
		timeSteps.add( 100000f );
		
		lowerBound = 50000f;
		upperBound = 130000f;
		step = 1000f;
		
	}
	

	public final List getTimeSteps() {
		return timeSteps;
	}

	public final void setTimeSteps( List timeSteps ) {
		// Keeps the caller's list itself, so the caller's later changes show through getTimeSteps.
		this.timeSteps = timeSteps;
	}

	public final float getLowerBound() {
		return lowerBound;
	}

	public final void setLowerBound( float lowerBound ) {
		this.lowerBound = lowerBound;
	}

	public final float getUpperBound() {
		return upperBound;
	}

	public final void setUpperBound( float upperBound ) {
		this.upperBound = upperBound;
	}

	public final float getStep() {
		return step;
	}

	public final void setStep( float step ) {
		this.step = step;
	}

}
