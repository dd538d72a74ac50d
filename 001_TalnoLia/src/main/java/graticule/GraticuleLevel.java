package graticule;

import java.awt.Color;

/**
 * Class that describes grid level
 * 
 *
 */

final class GraticuleLevel 
{
	/**
	 * Boxed values; a null spacing makes GraticuleTile fail when it unboxes it.
	 */
	private Integer level;
	/**
	 * Spacing in degrees; tiles divide sector sizes in degrees by it.
	 */
	private Double spacing;
	private Color lineColor;
	private Color labelColor;
	private String label;
	private String format;

	/**
     * GraticuleLevel constructor
     *
     * @param layer the layer this level belongs to
     * @param level level id
     * @param spacing spacing of the grid lines
     * @param lineColor color of the grid lines
     * @param labelColor color of the grid lables
     * @param label label of the grid
     * @param labelFormat format of the label
     * 
     */
	public GraticuleLevel(
    	    DefaultLayer layer, 
    	    Integer level, 
    	    Double spacing, 
    	    Color lineColor, 
    	    Color labelColor, 
    	    String label, 
    	    String labelFormat)
    {
		this.level = level;
		this.spacing = spacing;
		this.lineColor = lineColor;
		this.labelColor = labelColor;
		this.label = label;
		this.format = labelFormat;
    }
	
	/**
	 * Get the key of the level
	 * 
	 * @return level key
	 */
	
	public final String getKey()
    {
        // For example level 2 gives "Graticule.LatLonLevel2".
        return "Graticule.LatLonLevel" + this.level;
    }
	
	/**
	 * Get label color
	 * 
	 * @return label color
	 */

    public final Color getLabelColor()
    {
	    return this.labelColor;
    }

	/**
	 * Get grid label
	 * 
	 * @return label
	 */
    public final String getLabel()
    {
	    return this.label;
    }
    
    /**
	 * Get line color
	 * 
	 * @return line color
	 */

    public final Color getLineColor()
    {
    	return this.lineColor;
    }
    
    /**
	 * Get line spacing
	 * 
	 * @return line spacing
	 */
    public final Double getSpacing()
    {
    	return this.spacing;
    }

    /**
	 * Get label format
	 * 
	 * @return label format
	 */
    
    public final String getFormat()
    {
    	return this.format;
    }
}
