/*
 * Lays out and draws a two-dimensional chart on a Graphics2D: title, subtitle, axis labels, axes,
 * tick labels, tick marks and grid lines. The compute methods store sizes and positions in the
 * shared mPosition, and later steps read what earlier steps stored, so the call order matters. The
 * title comes before the subtitle, and the label and tick-label sizes come before the axes. The
 * axes come before the label positions and the tick factors. mCurrentGraphics, mDisplaySettings
 * and all four plot limits must be set before the tick and unit methods run. Each piece of text is
 * first measured at the chart's bottom-right corner. Its reference point is then shifted by the
 * gap between that measured box and the box it should occupy, which places rotated text correctly
 * too.
 */
package com.qualara.modelviewer.common.chartutil;

import com.qualara.modelviewer.common.chartutil.chartsettings.ChartDisplaySettings;
import com.qualara.modelviewer.common.util.ViewerUtil;

import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.util.Locale;

/**
 * Holds the layout state and drawing steps that chart renderers share, and keeps graphics,
 * settings and positions in fields rather than passing them between calls.
 */
public class BaseChartRenderer {

	protected Graphics2D mCurrentGraphics= null;					// The current graphics context
	protected ChartDisplaySettings mDisplaySettings= null;			// Display settings to use
    /**
     * Pixel gap kept between the chart boundary and the outermost elements; the layout subtracts
     * it on each side it reaches.
     */
    protected int mMargin= 10;
    /**
     * Pixel gap placed between stacked elements, such as title and subtitle or label and tick
     * labels.
     */
    protected int mElementSeparator= 5;
    /**
     * Length in pixels of each tick mark; the axis layout also reserves this much room beside the
     * axes.
     */
    protected int mTickLength= 5;
    protected ElementPosition mPosition= new ElementPosition();		// Size/position data for chart elements

	/**
	 * When true, the draw methods also outline each element's bounding rectangle with the current
	 * paint.
	 */
	public boolean mDebugMode= false;
	
	/**
	 * Locale passed to the number formatting in decorateTickLabel.
	 */
	private Locale mNumericLocale;
	/**
	 * The four plot limits start as null; the tick and unit methods unbox them, so reading them
	 * while still null throws NullPointerException.
	 */
	private Double mMaxXPlotValue;
	private Double mMinXPlotValue;
	private Double mMaxYPlotValue;
	private Double mMinYPlotValue;

	
    public BaseChartRenderer(Locale numericLocale) 
    {
		mNumericLocale= numericLocale;
		mMaxXPlotValue = null;
		mMinXPlotValue = null;
		mMaxYPlotValue = null;
		mMinYPlotValue = null;
	}
    
	public Double 	getMaxXPlotValue()                   { return mMaxXPlotValue; }
	public void   	setMaxXPlotValue(Double val)         { mMaxXPlotValue = val;  }
	
	public Double 	getMinXPlotValue()                   { return mMinXPlotValue; }		
	public void   	setMinXPlotValue(Double val)         { mMinXPlotValue = val;  }
	
	public Double 	getMaxYPlotValue()                   { return mMaxYPlotValue; }
	public void   	setMaxYPlotValue(Double val)         { mMaxYPlotValue = val;  }

	public Double 	getMinYPlotValue()                   { return mMinYPlotValue; }	
	public void   	setMinYPlotValue(Double val)         { mMinYPlotValue = val;  } 
	
	/**
	 * Returns the absolute difference, e.g. (3, 7) and (7, 3) both give 4, and equal values give
	 * 0.
	 */
	public static double getDifference(double v1, double v2) {
		double retval;
		if ( v1 > v2 ) {
			retval = (v1-v2);
		} else { // v2 >= v1
			retval = (v2-v1);
		}
		return retval;
	}
	
	/**
	 * Unboxes both values, so both must be non-null.
	 */
	public static double getDifference(Double v1, Double v2) {
		return getDifference(v1.doubleValue(), v2.doubleValue());
	}
	
    /**
     * Sets the title's reference point, where drawString starts the text, and the box the title
     * should occupy. The code measures the title at the boundary's bottom-right corner, picks the
     * wanted left edge from the alignment and moves the reference point by the difference.
     * Example: boundary x=0, width 400, a centered unrotated title 100 wide measures at x=400, the
     * wanted x is 150, so xOffset is 250 and the reference x becomes 150.
     */
    protected void computeTitlePosition() 
    {
    	
    	int xOffset= 0;
    	int yOffset= 0;
    	Rectangle tmpBndRect= null;

    	Rectangle chartBoundary= mDisplaySettings.getChartBoundary();
    	Point boundaryBottomRight= new Point(chartBoundary.x+chartBoundary.width,chartBoundary.y+chartBoundary.height);
    	int boundaryRefX= chartBoundary.x+chartBoundary.width;
    	int boundaryRefY= chartBoundary.y + chartBoundary.height;
    	int defaultRefX= 0;
    	int defaultRefY= chartBoundary.y + mMargin;
    	Rectangle tmpRefRect= null;
    	
    	// A hidden title keeps a zero-size box at one margin below the boundary top, so the
    	// subtitle still stacks from there.
    	if(mDisplaySettings.getCustomSettings().getTitleDisplayState() == true){
    		LabelSettings titleSettings= mDisplaySettings.getTitleSettings();
    		tmpBndRect= getBounds(titleSettings, boundaryBottomRight);
        	// Alignment 0 means left, 2 means right, and any other value centers within the full
        	// boundary width.
        	if (titleSettings.getAlignment() == 0) {
        		defaultRefX= chartBoundary.x + mMargin;
        	} else if (titleSettings.getAlignment() == 2) {
        		defaultRefX= chartBoundary.x + chartBoundary.width - tmpBndRect.width - mMargin;
        	} else {
        		defaultRefX= chartBoundary.x + (chartBoundary.width - tmpBndRect.width)/2;
        	}
    		// For unrotated text the measured box starts at the measuring point, but a rotated box
    		// can start elsewhere; the offset covers both cases.
    		xOffset= tmpBndRect.x - defaultRefX;
    		yOffset= tmpBndRect.y - defaultRefY;
    		boundaryRefX-= xOffset;
    		boundaryRefY-= yOffset;
    		tmpRefRect= new Rectangle(defaultRefX,defaultRefY,tmpBndRect.width,tmpBndRect.height);
    	}
    	else{
    		tmpRefRect= new Rectangle(defaultRefX,defaultRefY,0,0);
    	}
    	mPosition.mTitle.mRefPoint= new Point(boundaryRefX, boundaryRefY);
    	mPosition.mTitle.mBounds= tmpRefRect;
    }

    /**
     * Places the subtitle directly below the title box, so computeTitlePosition must run first.
     * Apart from that it follows the same measure-then-shift steps as the title.
     */
    protected void computeSubtitlePosition() 
    {

    	int xOffset= 0;
    	int yOffset= 0;
    	Rectangle tmpBndRect= null;

    	Rectangle chartBoundary= mDisplaySettings.getChartBoundary();
    	Point boundaryBottomRight= new Point(chartBoundary.x+chartBoundary.width,chartBoundary.y+chartBoundary.height);
    	int boundaryRefX= chartBoundary.x+chartBoundary.width;
    	int boundaryRefY= chartBoundary.y + chartBoundary.height;
    	int defaultRefX= 0;
    	// Uses the title box as stored, even the zero-size box of a hidden title.
    	int defaultRefY= mPosition.mTitle.mBounds.y+mPosition.mTitle.mBounds.height+mElementSeparator;
    	Rectangle tmpRefRect= null;
    	
  	
    	if(mDisplaySettings.getCustomSettings().getSubtitleDisplayState() == true){
    		LabelSettings subtitleSettings = mDisplaySettings.getSubtitleSettings();
    		tmpBndRect= getBounds(subtitleSettings, boundaryBottomRight);
    		int availableWidth= (int)chartBoundary.getWidth();
    		// A subtitle wider than the chart is shortened and written back into the settings, so
    		// the shortened label stays for later draws. It is then measured again, because the
    		// alignment below needs the new width.
    		if (tmpBndRect.width > availableWidth) {
    			// Need to resize if the subtitle was too long to fit in the chart area
    			Point tmpRefPt= new Point(boundaryRefX, boundaryRefY);
    			subtitleSettings.setLabel(resizeStringToWidth(subtitleSettings, tmpRefPt, availableWidth, true));
    			tmpBndRect= getBounds(subtitleSettings, tmpRefPt);
    		}
        	if (subtitleSettings.getAlignment() == 0) {
        		defaultRefX= chartBoundary.x + mMargin;
        	} else if (subtitleSettings.getAlignment() == 2) {
        		defaultRefX= chartBoundary.x + chartBoundary.width - tmpBndRect.width - mMargin;
        	} else {
        		defaultRefX= chartBoundary.x + (chartBoundary.width - tmpBndRect.width)/2;
        	}
    		xOffset= tmpBndRect.x - defaultRefX;
    		yOffset= tmpBndRect.y - defaultRefY;
    		boundaryRefX-= xOffset;
    		boundaryRefY-= yOffset;
    		tmpRefRect= new Rectangle(defaultRefX,defaultRefY,tmpBndRect.width,tmpBndRect.height);
    	}
    	else{
    		tmpRefRect= new Rectangle(defaultRefX,defaultRefY,0,0);
    	}
    	mPosition.mSubtitle.mRefPoint= new Point(boundaryRefX, boundaryRefY);
    	mPosition.mSubtitle.mBounds= tmpRefRect;
    }
    
    /**
     * Only measures the X-axis label at the boundary's bottom-right corner; computeXLabelPosition
     * later moves the box and point using the offset from this spot.
     */
    protected void computeXLabelSize() 
    {

    	Rectangle tmpBndRect= null;

    	Rectangle chartBoundary= mDisplaySettings.getChartBoundary();
    	Point anOriginPt= new Point(chartBoundary.x+chartBoundary.width,chartBoundary.y+chartBoundary.height);
    	int boundaryRefX= chartBoundary.x+chartBoundary.width;
    	int boundaryRefY= chartBoundary.y + chartBoundary.height;
    	Rectangle tmpRefRect= null;
  	
    	if(mDisplaySettings.getCustomSettings().getXLabelDisplayState() == true){
    		LabelSettings xLabelSettings= mDisplaySettings.getXLabelSettings();
    		tmpBndRect= getBounds(xLabelSettings, anOriginPt);
    		tmpRefRect= new Rectangle(tmpBndRect.x,tmpBndRect.y,tmpBndRect.width,tmpBndRect.height);
    	}
    	else{
    		// A hidden label keeps a zero-size box, so the axis layout reserves only margins and
    		// separators for it.
    		tmpRefRect= new Rectangle(boundaryRefX,boundaryRefY,0,0);
    	}
    	mPosition.mXLabel.mRefPoint= new Point(boundaryRefX, boundaryRefY);	// Remember where the label is told to be displayed
    	mPosition.mXLabel.mBounds= tmpRefRect;	// Bounding rectangle for the complete label (possibly rotated)
    }

    /**
     * Same measurement as computeXLabelSize, for the Y-axis label.
     */
    protected void computeYLabelSize() 
    {

    	Rectangle tmpBndRect= null;

    	Rectangle chartBoundary= mDisplaySettings.getChartBoundary();
    	Point anOriginPt= new Point(chartBoundary.x+chartBoundary.width,chartBoundary.y+chartBoundary.height);
    	int boundaryRefX= chartBoundary.x+chartBoundary.width;
    	int boundaryRefY= chartBoundary.y + chartBoundary.height;
    	Rectangle tmpRefRect= null;
  	
    	if(mDisplaySettings.getCustomSettings().getYLabelDisplayState() == true){
    		LabelSettings yLabelSettings= mDisplaySettings.getYLabelSettings();
    		tmpBndRect= getBounds(yLabelSettings, anOriginPt);
    		tmpRefRect= new Rectangle(tmpBndRect.x,tmpBndRect.y,tmpBndRect.width,tmpBndRect.height);	
    	}
    	else{
    		tmpRefRect= new Rectangle(boundaryRefX,boundaryRefY,0,0);
    	}
    	mPosition.mYLabel.mRefPoint= new Point(boundaryRefX, boundaryRefY);
    	mPosition.mYLabel.mBounds= tmpRefRect;
    }

    /**
     * Places both axes from the label and tick-label boxes, so all four of those boxes and the
     * subtitle box must already be set. The X axis runs from the left inset to the right margin.
     * The Y axis shares the X axis's left end, and its line runs from the X axis height up to just
     * below the subtitle.
     */
    protected void computeAxesPosition() 
    {
    	// The chart boundary
    	Rectangle chartBoundary= mDisplaySettings.getChartBoundary();
    	
    	// The X axis has...
    	double xMin= chartBoundary.x + mMargin + mPosition.mYLabel.mBounds.width + mElementSeparator + mPosition.mYTickLabel.mBounds.width + mElementSeparator + mTickLength;	// left hand side
    	// Example: y=0, height 300, margin 10, X label height 15, tick label height 15, separator
    	// 5 and tick 5 give 300-10-15-5-15-5-5 = 245.
    	double yPos= chartBoundary.y + chartBoundary.height - mMargin - mPosition.mXLabel.mBounds.height - mElementSeparator - mPosition.mXTickLabel.mBounds.height
    					- mElementSeparator - mTickLength;																								// top
    	double xMax= chartBoundary.x + chartBoundary.width - mMargin;																				// right hand side
    	mPosition.mXAxis= new ChartLine2D(xMin, yPos, xMax, yPos);

    	// The Y axis has...
    	double xPos= xMin;																		// X anchor from the X axis
    	double yMin= yPos;																		// lower limit from the X axis
    	// The second Y-axis point is the top end in screen terms, since the subtitle lies above
    	// the X axis.
    	double yMax= mPosition.mSubtitle.mBounds.y + mPosition.mSubtitle.mBounds.height + mElementSeparator;		// max extent to fit under title & subtitle
    	mPosition.mYAxis= new ChartLine2D(xPos, yMin, xPos, yMax);
    }
		
    /**
     * Moves the X-axis label to the chart's bottom margin and aligns it along the plot length from
     * the left end of the X axis. This needs computeAxesPosition and computeXLabelSize first. The
     * box is overwritten with the new spot, so a repeated call finds a zero offset and leaves the
     * point unchanged.
     */
    protected void computeXLabelPosition() 
    {

    	double xOffset= 0;
    	int yOffset= 0;
    	
    	Rectangle chartBoundary= mDisplaySettings.getChartBoundary();	   	
    	double xAxisPos= mPosition.mXAxis.getSmallX();
    	double xPlotLen= mPosition.getXLen();
    	LabelSettings xLabelSettings= mDisplaySettings.getXLabelSettings();
       	double labelX= 0.0;
    	double labelY= 0;
    	int refX= 0;
    	int refY= 0;
    	
    	labelX= 0.0;
    	// Puts the label's top so its bottom edge sits one margin above the boundary bottom.
    	labelY= chartBoundary.y + chartBoundary.height - mMargin - mPosition.mXLabel.mBounds.height;      
    	// Same alignment codes as the title: 0 left, 2 right, others centered, but measured along
    	// the X plot length instead of the whole boundary.
    	if (xLabelSettings.getAlignment() == 0) {
    		labelX= xAxisPos;
    	} else if (xLabelSettings.getAlignment() == 2) {
    		labelX= xAxisPos + xPlotLen - mPosition.mXLabel.mBounds.width;
    	} else {
    		labelX= xAxisPos + (xPlotLen - mPosition.mXLabel.mBounds.width)/2.0;
    	}
    	    	
    	// Moving the reference point by the same amount as the box keeps rotated text inside its
    	// box.
    	xOffset= mPosition.mXLabel.mBounds.x - labelX;
    	yOffset= mPosition.mXLabel.mBounds.y - (int)labelY;
    	
    	refX= mPosition.mXLabel.mRefPoint.x;
    	refY= mPosition.mXLabel.mRefPoint.y;
    	
    	// Set the label reference point...
    	mPosition.mXLabel.mRefPoint= new Point((int)(refX-xOffset), (refY-yOffset));

    	// Set the bounding rectangle
    	mPosition.mXLabel.mBounds.x= (int)labelX;
    	mPosition.mXLabel.mBounds.y= (int)labelY;
    }

    /**
     * Moves the Y-axis label to the left margin and aligns it vertically along the Y plot length.
     * It works like computeXLabelPosition, but with alignment codes 3 and 4 in place of 0 and 2.
     */
    protected void computeYLabelPosition() 
    {

    	int xOffset= 0;
    	double yOffset= 0;
    	
    	Rectangle chartBoundary= mDisplaySettings.getChartBoundary();	   	
    	double yAxisPos= mPosition.mYAxis.getSmallY();
    	double yPlotLen= mPosition.getYLen();
    	LabelSettings yLabelSettings= mDisplaySettings.getYLabelSettings();
       	double labelX= 0;
    	double labelY= 0;
    	int refX= 0;
    	int refY= 0;
    	
    	labelX= chartBoundary.x + mMargin;
    	labelY= 0.0;
    	// 3 puts the box top at getSmallY of the Y axis, 4 ends it one plot length further down,
    	// and other codes center it, truncating to a whole pixel.
    	if (yLabelSettings.getAlignment() == 3) {
    		labelY= yAxisPos;
    	} else if (yLabelSettings.getAlignment() == 4) {
    		labelY= yAxisPos + yPlotLen - mPosition.mYLabel.mBounds.height;
    	} else {
    		labelY= (int)(yAxisPos + (yPlotLen - mPosition.mYLabel.mBounds.height)/2.0);
    	}
    	    	
    	// As in computeXLabelPosition, the shift from the measured box is applied to the reference
    	// point.
    	xOffset= mPosition.mYLabel.mBounds.x - (int)labelX;
    	yOffset= mPosition.mYLabel.mBounds.y - labelY;
    	
    	refX= mPosition.mYLabel.mRefPoint.x;
    	refY= mPosition.mYLabel.mRefPoint.y;
    	
    	// Set the label reference point...
    	mPosition.mYLabel.mRefPoint= new Point(refX - xOffset, (int)(refY - yOffset));

    	// Set the bounding rectangle
    	mPosition.mYLabel.mBounds.x= (int)labelX;
    	mPosition.mYLabel.mBounds.y= (int)labelY;
    }
	
    /**
     * Picks how many units apart the X ticks are. It needs mXUnit and the X tick-label box, both
     * set by computeXTickLabelSize. The tick count limit is how many label widths plus separators
     * fit in the plot length after half a label.
     */
    protected void computeXTickFactor() 
    {	
    	
    	double result;
    	double xPlotUnit= mPosition.mXUnit;

    	
    	// Example: plot length 300, label width 40 and separator 10 give floor((300-20)/50)+1 = 6
    	// ticks at most. With a range of 250 and a unit of 10, getTickFactor returns 5.
    	double plotFactor= getTickFactor(	xPlotUnit,
    			getDifference(getMaxXPlotValue(), getMinXPlotValue()),
    			(int)(Math.floor((mPosition.getXPlotLen()-(mPosition.mXTickLabel.mBounds.width/2))/(mPosition.mXTickLabel.mBounds.width+mPosition.mXTickSeparator)) + 1));

    	
    	// We have to round out the error of the double precision	
    	TickLabelSettings aSetting= mDisplaySettings.getXTickLabelSettings();
    	// Smallest step the label precision can show, e.g. precision 2 gives 0.01.
    	double minLabelStep= Math.pow(10.0, -aSetting.getPrecision());
    	   	
    	// Example: precision 1, unit 0.01 and factor 2 give a step of 0.02, below 0.1, so the
    	// factor becomes 0.1/0.01 = 10. The result can be a non-integer factor.
    	if(plotFactor * xPlotUnit < minLabelStep){
    		result= minLabelStep/xPlotUnit;
    	}
    	else{
    		result= plotFactor;
    	}
    	
    	// Save the factor
    	mPosition.mXTickFactor= result;
   }
	
    /**
     * Y counterpart of computeXTickFactor. It uses label heights and mYTickSeparator (one font
     * line height) to limit the tick count.
     */
    protected void computeYTickFactor() 
    {

    	double result;
    	double yPlotUnit= mPosition.mYUnit;
    	    	 
    	double plotFactor= getTickFactor(	
				yPlotUnit,
				getDifference(getMaxYPlotValue(), getMinYPlotValue()),
				(int)(Math.floor((mPosition.getYPlotLen()-(mPosition.mYTickLabel.mBounds.height/2))/(mPosition.mYTickLabel.mBounds.height+mPosition.mYTickSeparator)) + 1));

    	
    	// We have to round out the error of the double precision for a correct number of intervals
    	TickLabelSettings aSetting= mDisplaySettings.getYTickLabelSettings();
    	double minLabelStep= Math.pow(10.0, -aSetting.getPrecision());
    	   	
    	if(plotFactor * yPlotUnit < minLabelStep){
    		result= minLabelStep/yPlotUnit;
    	}
    	else{
    		result= plotFactor;
    	}
    	
    	// Save the factor
    	mPosition.mYTickFactor= result;
    }
    
    /**
     * Sets mXUnit or mYUnit to a power of ten a hundredth of the range's magnitude, and both tick
     * spacing and positions are multiples of it. A zero range keeps the default of 1.0.
     */
    protected void computeUnit(boolean isXDirection) 
    {

    	double result= 1.0;	// our default

    	double value;
    	if (isXDirection) {
    		value= getDifference(getMaxXPlotValue(), getMinXPlotValue());
    	} else {
    		value= getDifference(getMaxYPlotValue(), getMinYPlotValue());
    	}
    	
    	// get the number of digits before decimal point 
    	if (value != 0.0) {
    		// Example: a range of 250 has 3 digits, so the unit is 10^3/100 = 10.
    		int firstDigitPosition= getNumDigitsBeforeDecimal(value);
    		if (firstDigitPosition < 1) {
    			int index= 0;
    			// Finds how many times the value is multiplied by ten before it exceeds 1. For
    			// example, 0.05 becomes 0.5 and then 5, stopping at index 1.
    			while (index < Integer.MAX_VALUE) {
    				value*= 10;
    				if (value > 1) {
    					break;
    				}
    				index++;
    			}
    			// For 0.05 this gives 1/(100*10) = 0.001; for 0.5 (index 0) it gives 0.01.
    			result= 1 / (100 * Math.pow(10,index));  			
    		} else {
    			// A range of exactly 1.0 counts as one digit, so the unit is 0.1.
    			result= Math.pow(10,firstDigitPosition) / 100;
    		}
    	}

    	if (isXDirection) {
    		mPosition.mXUnit= result;	
    	} else {
    		mPosition.mYUnit= result;
    	}
    }
    

    /**
     * Measures the space X tick labels need, from the wider of the formatted minimum and maximum
     * labels (including rotation). The result is stored as the shared box that computeXTickFactor,
     * computeAxesPosition and the debug outlines use.
     */
    protected void computeXTickLabelSize() 
    {

    	int maxWidth= 0;
    	Rectangle tmpBndRect= null;
    	
    	Rectangle chartBoundary= mDisplaySettings.getChartBoundary();
    	Point anOriginPt= new Point(chartBoundary.x+chartBoundary.width,chartBoundary.y+chartBoundary.height);
    	int boundaryRefX= chartBoundary.x+chartBoundary.width;
    	int boundaryRefY= chartBoundary.y + chartBoundary.height;
   
		TickLabelSettings aSetting= mDisplaySettings.getXTickLabelSettings();
    	FontMetrics metrics= mCurrentGraphics.getFontMetrics(aSetting.getFont());
		
		// Run here so mXUnit is ready for computeXTickFactor, which uses the values this method
		// stores.
		computeUnit(true);  //mPosition.mXUnit

		String minStr= decorateTickLabel(getMinXPlotValue(), true);
		String maxStr= decorateTickLabel(getMaxXPlotValue(), true);
		// Only the two end labels are measured; ViewerUtil.findBiggerString chooses between them
		// using the tick font's metrics.
		String biggerStr = ViewerUtil.findBiggerString(minStr, maxStr, metrics);
	   	maxWidth= metrics.stringWidth(biggerStr);
    	
    	tmpBndRect= getBounds(aSetting, maxWidth, anOriginPt);	

    	mPosition.mXTickLabel.mRefPoint= new Point(boundaryRefX, boundaryRefY);
    	mPosition.mXTickLabel.mBounds= tmpBndRect;
    	// Gap between X tick labels is a quarter of the label box width, e.g. 40 pixels gives 10.
    	mPosition.mXTickSeparator= (int)(0.25*mPosition.mXTickLabel.mBounds.width);

    	// The unplottable length is the width of the bounding rectangle
    	mPosition.mXUnplottableLength = mPosition.mXTickLabel.mBounds.width;

    }
	  
    /**
     * Y counterpart of computeXTickLabelSize. The difference is that its separator and unplottable
     * length are one font line height, since Y labels stack vertically.
     */
    protected void computeYTickLabelSize() 
    {

    	int maxWidth= 0;
    	Rectangle tmpBndRect= null;
   	
    	Rectangle chartBoundary= mDisplaySettings.getChartBoundary();
    	Point anOriginPt= new Point(chartBoundary.x+chartBoundary.width,chartBoundary.y+chartBoundary.height);
    	int boundaryRefX= chartBoundary.x+chartBoundary.width;
    	int boundaryRefY= chartBoundary.y + chartBoundary.height;
   	 	
    	TickLabelSettings aSetting= mDisplaySettings.getYTickLabelSettings();
    	FontMetrics metrics= mCurrentGraphics.getFontMetrics(aSetting.getFont());

		computeUnit(false);   	//mPosition.mYUnit

		String minStr= decorateTickLabel(getMinYPlotValue(), false);
		String maxStr= decorateTickLabel(getMaxYPlotValue(), false);
		String biggerStr= ViewerUtil.findBiggerString(minStr, maxStr, metrics);	
	   	maxWidth= metrics.stringWidth(biggerStr);
    	
    	tmpBndRect= getBounds(aSetting, maxWidth, anOriginPt);	
    	
    	mPosition.mYTickLabel.mRefPoint= new Point(boundaryRefX, boundaryRefY);
    	mPosition.mYTickLabel.mBounds= tmpBndRect;
    	mPosition.mYTickSeparator= metrics.getHeight();

    	// The unplottable length is a single line height
    	mPosition.mYUnplottableLength = metrics.getHeight();
    }

    /**
     * Outlines the boundary and then fills the inside with the background paint. The fill starts
     * one pixel in and is one pixel smaller, so the outline stays visible. The background paint
     * stays set on the graphics afterwards.
     */
    protected void drawBoundary() 
    {
    	if(mDisplaySettings.getCustomSettings().getBoundaryDisplayState()){
    		Rectangle bnd= mDisplaySettings.getChartBoundary();
    		mCurrentGraphics.drawRect(bnd.x, bnd.y, bnd.width, bnd.height);
    		mCurrentGraphics.setPaint(mDisplaySettings.getChartBkndPaint());
    		mCurrentGraphics.fillRect(bnd.x+1, bnd.y+1, bnd.width-1, bnd.height-1);
    	}
    }

    /**
     * Draws the title whenever its label is non-empty, without checking the title display state,
     * at the point set by computeTitlePosition.
     */
    protected void drawTitle() 
    {
 		drawString(mDisplaySettings.getTitleSettings(), mPosition.mTitle.mRefPoint);
		if (mDebugMode) {
			mCurrentGraphics.drawRect(mPosition.mTitle.mBounds.x, mPosition.mTitle.mBounds.y,
										mPosition.mTitle.mBounds.width, mPosition.mTitle.mBounds.height);
		}

    }

    /**
     * Draws the subtitle the same way as drawTitle, using the reference point set by
     * computeSubtitlePosition.
     */
    protected void drawSubtitle() 
    {
 		drawString(mDisplaySettings.getSubtitleSettings(), mPosition.mSubtitle.mRefPoint);
 		if (mDebugMode) {
 			mCurrentGraphics.drawRect(mPosition.mSubtitle.mBounds.x, mPosition.mSubtitle.mBounds.y,
						mPosition.mSubtitle.mBounds.width, mPosition.mSubtitle.mBounds.height);
 		}
    }

    /**
     * Each axis sets its own stroke and paint, and the Y-axis stroke stays set for later drawing
     * that only changes the paint, such as tick marks.
     */
    protected void drawAxes() 
    {
    	// X Axis...
    	DrawSettings xAxisSettings= mDisplaySettings.getXAxisSettings();	
    	mCurrentGraphics.setStroke(xAxisSettings.getBasicStroke());	
    	mCurrentGraphics.setPaint(xAxisSettings.getPaint());
    	mCurrentGraphics.drawLine((int)mPosition.mXAxis.getX1(), (int)mPosition.mXAxis.getY1(), (int)mPosition.mXAxis.getX2(),(int)mPosition.mXAxis.getY2());
    	// Y Axis...
    	DrawSettings yAxisSettings= mDisplaySettings.getYAxisSettings();	
    	mCurrentGraphics.setStroke(yAxisSettings.getBasicStroke());	
    	mCurrentGraphics.setPaint(yAxisSettings.getPaint());
    	mCurrentGraphics.drawLine((int)mPosition.mYAxis.getX1(), (int)mPosition.mYAxis.getY1(), (int)mPosition.mYAxis.getX2(),(int)mPosition.mYAxis.getY2());
    }

    /**
     * Each label is drawn only when its display state is on, at the reference points finished by
     * computeXLabelPosition and computeYLabelPosition.
     */
    protected void drawAxesLabels() 
    {
    	if(mDisplaySettings.getCustomSettings().getXLabelDisplayState()){
    		drawString(mDisplaySettings.getXLabelSettings(), mPosition.mXLabel.mRefPoint);
    		if (mDebugMode) {
    			mCurrentGraphics.drawRect(mPosition.mXLabel.mBounds.x, mPosition.mXLabel.mBounds.y,
							mPosition.mXLabel.mBounds.width, mPosition.mXLabel.mBounds.height);
    		}
    	}
    	if(mDisplaySettings.getCustomSettings().getYLabelDisplayState()){
    		drawString(mDisplaySettings.getYLabelSettings(), mPosition.mYLabel.mRefPoint);
    		if (mDebugMode) {
    			mCurrentGraphics.drawRect(mPosition.mYLabel.mBounds.x, mPosition.mYLabel.mBounds.y,
							mPosition.mYLabel.mBounds.width, mPosition.mYLabel.mBounds.height);
    		}
    	}
    }
	

    /**
     * Draw the label of the given settings at the reference point
     * 
     * @param settings
     * @param refPoint
     */
    protected void drawString(LabelSettings settings, Point refPoint) 
    {	
    	drawString(settings, settings.getLabel(), refPoint);
    }
    
    /**
     * Draws one line of text with its top at refPoint. Adding the ascent turns that top into the
     * baseline Graphics2D.drawString expects.
     */
    protected void drawString(TextSettings settings, String text, Point refPoint) 
    {

    	// No text, nothing to draw
    	if ((text == null) || (text.equals(""))) {
    		return;
    	}
    	// Color and font stay set on the graphics after the call.
    	mCurrentGraphics.setPaint(settings.getColor());
    	mCurrentGraphics.setFont(settings.getFont());		
    	FontMetrics aMetrics= mCurrentGraphics.getFontMetrics(settings.getFont());
    	double rotationAngle= settings.getRotationAngle();
    	// Java's % keeps the sign, so 450 becomes 90, -90 stays -90, and 360 counts as unrotated.
    	rotationAngle= rotationAngle % 360.0;
    	if(rotationAngle == 0.0){
    		mCurrentGraphics.drawString(text, refPoint.x, refPoint.y + aMetrics.getAscent());
    	}
    	else{
    		// Saves the transform, composite and antialiasing hint, and all three are restored
    		// after the rotated draw.
    		AffineTransform saveTr= mCurrentGraphics.getTransform();
    		Composite saveComposite= mCurrentGraphics.getComposite();
    		RenderingHints.Key textAntiAliasKey= RenderingHints.KEY_ANTIALIASING;
    		Object textAntialiasing = mCurrentGraphics.getRenderingHint(textAntiAliasKey);
    		// Rotates about refPoint, the same pivot getBounds uses, so the drawn text matches the
    		// measured box.
    		AffineTransform tr2= AffineTransform.getRotateInstance(Math.toRadians(rotationAngle), refPoint.x, refPoint.y);
    		mCurrentGraphics.transform(tr2);
    		mCurrentGraphics.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.999f));
    		mCurrentGraphics.setRenderingHint(textAntiAliasKey, RenderingHints.VALUE_ANTIALIAS_ON);
    		mCurrentGraphics.drawString(text, refPoint.x, refPoint.y + aMetrics.getAscent());
    		mCurrentGraphics.setTransform(saveTr);
    		mCurrentGraphics.setComposite(saveComposite);
    		mCurrentGraphics.setRenderingHint(textAntiAliasKey, textAntialiasing);
    	}
    	
    }


    
    /**
     * Draws X tick labels, tick marks and grid lines from the left end of the X axis, one tick per
     * loop pass. Tick values step by mXTickFactor*mXUnit from the minimum. The pass after the tick
     * that lands past the axis's right end (getBigX) stops the loop. This needs the axes, tick
     * factor and unit computed first.
     */
    protected void drawXTickLabels() 
    {

    	TickLabelSettings aSetting= mDisplaySettings.getXTickLabelSettings();
    	mCurrentGraphics.setFont(aSetting.getFont());		
    	FontMetrics metrics= mCurrentGraphics.getFontMetrics(aSetting.getFont());
		
    	double endPoint= mPosition.mXAxis.getSmallX();
    	double endMax= mPosition.mXAxis.getBigX();
    	double xPos= endPoint;
    	double yPos= mPosition.mXAxis.getSmallY()+mTickLength;  	// this is the location just below the axis where tickmarks etc. are drawn
    	String label= null;

    	double minVal= getMinXPlotValue();
    	double maxVal= getMaxXPlotValue(); 
    	// index counts ticks from 1; tick index n shows the value min + (n-1)*factor*unit.
    	int index= 1;
    	Rectangle tmpBnd;
    	int refX= 0;
    	int refY= 0;
    	int xOffset= 0;
    	int yOffset= 0;
    	while(true){
    		double tickValue= minVal;
    		double steps= index-1;
    		tickValue+= (mPosition.mXTickFactor * steps * mPosition.mXUnit);
    		// With a zero range, a single tick is placed at the middle of the plot length.
    		if(minVal == maxVal){
    			xPos= mPosition.mXAxis.getSmallX()+(mPosition.getXPlotLen()/2.0);
    		}

			refX= mPosition.mXTickLabel.mRefPoint.x;
			refY= mPosition.mXTickLabel.mRefPoint.y;
			label= decorateTickLabel(tickValue, true);
			// Each label is measured separately, since its width depends on its own text.
			tmpBnd= getBounds(aSetting, metrics.stringWidth(label), new Point(refX, refY));
		
			// Where to start drawing the label
			int x= (int)xPos-(tmpBnd.width/2);	// center label around X position
			int y= (int)yPos;
			// By default the label is centered on the tick; 0 starts it at the tick and 2 ends it
			// there.
			if (aSetting.getAlignment() == 0) {
				x= (int)xPos;
			} else if (aSetting.getAlignment() == 2) {
				x= (int)xPos-tmpBnd.width;
			}
    		
    		// Shifts the shared reference point by the gap between this label's measured box and
    		// its wanted spot, as in the title layout.
    		xOffset= tmpBnd.x - x;
    		yOffset= tmpBnd.y - y;
    		
    		drawString(aSetting, label, new Point( (refX - xOffset),(refY - yOffset)));
    		if (mDebugMode) {
				mCurrentGraphics.drawRect(x, y, mPosition.mXTickLabel.mBounds.width, mPosition.mXTickLabel.mBounds.height);
    		}
    		
    		DrawSettings xAxisSettings= mDisplaySettings.getXAxisSettings();	
    		mCurrentGraphics.setPaint(xAxisSettings.getPaint());
    		// The tick mark extends mTickLength below the axis.
    		mCurrentGraphics.drawLine((int)xPos,(int)mPosition.mXAxis.getSmallY(),(int)xPos, (int)(mPosition.mXAxis.getSmallY() + mTickLength));
    		
    		if(mDisplaySettings.getCustomSettings().getGridLinesDisplayState()){
    			// The first tick sits at the left end, where the Y axis already stands, so grid
    			// lines start with the second tick.
    			if( index > 1 ){
    				// Get Grid lines color
    				mCurrentGraphics.setPaint(mDisplaySettings.getGridLineSettings().getPaint());
    				mCurrentGraphics.setStroke(mDisplaySettings.getGridLineSettings().getBasicStroke());
    				mCurrentGraphics.drawLine((int)xPos, (int)mPosition.mYAxis.getSmallY(), (int)xPos, (int)mPosition.mYAxis.getBigY());
    			}
    		}
    		
    		// Update next x-axis tick x-position
    		double xRelPlot= index * mPosition.mXTickFactor * mPosition.mXUnit;
    		// Example: min 0, max 100, plot length 400, factor 2 and unit 10 give a step of 20
    		// units, so tick index 1 lands 400*20/100 = 80 pixels right of the start.
    		xPos= endPoint + (mPosition.getXPlotLen() * xRelPlot)/(maxVal-minVal);
    		if (xPos > endMax) {
    			break;
    		}
    		// With equal limits the division above gives no finite position, so this test is what
    		// ends the loop after the single tick.
    		if(minVal == maxVal){
    			break;
    		}
    	
    		index++;
    	}
    }

    
    /**
     * Draws Y tick labels, tick marks and grid lines, starting at getBigY of the Y axis and moving
     * up as values grow. The loop ends when the next position passes getSmallY. It follows the X
     * version's steps but places labels differently.
     */
    protected void drawYTickLabels() 
    {

    	TickLabelSettings aSetting= mDisplaySettings.getYTickLabelSettings();
    	mCurrentGraphics.setFont(aSetting.getFont());		
    	   	
    	double endPoint= mPosition.mYAxis.getBigY();
    	double endMin= mPosition.mYAxis.getSmallY();
    	// All labels share one left edge: the widest label's width plus the tick length to the
    	// left of the axis.
    	double xPos= (int)(mPosition.mYAxis.getSmallX()-mTickLength-mPosition.mYTickLabel.mBounds.width);
    	double yPos= endPoint;
    	String label= null;

    	double minVal= getMinYPlotValue();
    	double maxVal= getMaxYPlotValue(); 
    	int index= 1;
    	Rectangle tmpBnd;
    	int refX= 0;
    	int refY= 0;
       	int xOffset= 0;
    	int yOffset= 0;
    	while(true){
    		double tickValue= minVal;
    		double steps= index-1;
    		tickValue+= (mPosition.mYTickFactor * steps * mPosition.mYUnit);
    			
    		if(minVal == maxVal){
    			yPos= mPosition.mYAxis.getBigY()-(mPosition.getYPlotLen()/2.0);
    		}
    		refX= mPosition.mYTickLabel.mRefPoint.x;
    		refY= mPosition.mYTickLabel.mRefPoint.y;
    		// Uses the shared box of the widest label, so the alignment setting is not consulted
    		// and each label is vertically centered on its tick.
    		tmpBnd=mPosition.mYTickLabel.mBounds;
    		int x= (int)xPos;
    		int y= (int)yPos-(mPosition.mYTickLabel.mBounds.height/2);
    		label= decorateTickLabel(tickValue, false);
    		xOffset= tmpBnd.x - x;
    		yOffset= tmpBnd.y - y;
    		drawString(aSetting, label, new Point( (refX - xOffset),(refY - yOffset)));
    		if (mDebugMode) {
    			mCurrentGraphics.drawRect(x, y, mPosition.mYTickLabel.mBounds.width, mPosition.mYTickLabel.mBounds.height);
    		}

    		DrawSettings yAxisSettings= mDisplaySettings.getYAxisSettings();	
    		mCurrentGraphics.setPaint(yAxisSettings.getPaint());
    		// The tick mark extends mTickLength to the left of the axis.
    		mCurrentGraphics.drawLine((int)mPosition.mYAxis.getSmallX(),(int)yPos,(int)(mPosition.mYAxis.getSmallX() - mTickLength), (int)yPos);
    		
    		if(mDisplaySettings.getCustomSettings().getGridLinesDisplayState()){
    			if( index > 1 ){
    				// Get Grid lines color
    				mCurrentGraphics.setPaint(mDisplaySettings.getGridLineSettings().getPaint());
    				mCurrentGraphics.setStroke(mDisplaySettings.getGridLineSettings().getBasicStroke());
    				// Grid lines run across to the right end of the X axis.
    				mCurrentGraphics.drawLine((int)mPosition.mYAxis.getSmallX(), (int)yPos, (int)mPosition.mXAxis.getBigX(), (int)yPos);
    			}
    		}

    		// Update next y-axis tick y-position
    		double yRelPlot= index * mPosition.mYTickFactor * mPosition.mYUnit;
    		// Subtracting moves up the screen as values grow; for example, a range of 0 to 50 over
    		// 200 pixels with a step of 10 puts the next tick 40 pixels higher.
    		yPos= endPoint - (mPosition.getYPlotLen() * yRelPlot)/(maxVal-minVal);
    		if (yPos < endMin) {
    			break;
    		}
    		// As on the X axis, this ends the loop after the single centered tick when the limits
    		// are equal.
    		if(minVal == maxVal){
    			break;
    		}
    	
    		index++; 
    	}
    }

    
    /**
     * Measures the settings' own label. A null label gives a zero-width box that still has the
     * line height.
     */
    protected Rectangle getBounds(LabelSettings settings, Point refPoint) 
    {

    	FontMetrics aMetrics= mCurrentGraphics.getFontMetrics(settings.getFont());
    	int length= 0;
    	if (settings.getLabel() != null) {
    		length= aMetrics.stringWidth(settings.getLabel());
    	}
    	return getBounds(settings, length, refPoint);

    }   
   
    
    /**
     * Returns the box a single line of the given width occupies when drawn at refPoint with the
     * settings' rotation. Unrotated text gives width by line height at refPoint. Rotated text
     * gives the whole-pixel box around the rectangle rotated about refPoint. Example: 100 by 15 at
     * (0,0) rotated 90 degrees gives roughly x=-15, y=0, 15 wide and 100 tall.
     */
    protected Rectangle getBounds(TextSettings settings, int width, Point refPoint) 
    {

    	Rectangle result= null;

    	FontMetrics aMetrics= mCurrentGraphics.getFontMetrics(settings.getFont());
    	int rectHeight= aMetrics.getHeight();	// a single line
    	int rectWidth= width;

    	// Reduced modulo 360 the same way drawString does, so measuring and drawing agree on the
    	// angle.
    	double rotationAngle= settings.getRotationAngle() % 360.0;

    	if(rotationAngle == 0.0){
    		result= new Rectangle(refPoint.x, refPoint.y, rectWidth, rectHeight);
    	}else{
        	double rotationAngleInRadian=Math.toRadians(rotationAngle);
        	Shape rect= new Rectangle(refPoint.x, refPoint.y, rectWidth, rectHeight);
        	AffineTransform saveTr= mCurrentGraphics.getTransform();
        	// The graphics transform is changed here but restored before returning, so callers see
        	// no change.
        	AffineTransform tr1= AffineTransform.getRotateInstance(rotationAngleInRadian, refPoint.x, refPoint.y);
        	mCurrentGraphics.transform(tr1);
        	// Find the bounds
        	Shape aRotatedTextBlock = tr1.createTransformedShape(rect);
        	result = aRotatedTextBlock.getBounds();
        	mCurrentGraphics.setTransform(saveTr);
    	}
    	return result;
    }  
 
    
    /**
     * Counts how many divisions by ten bring the value below 1. For example, 250 gives 3, 9.5
     * gives 1, and 0.7 or any negative value gives 0.
     */
    protected int getNumDigitsBeforeDecimal(double input) {
    	int max= Integer.MAX_VALUE;
    	int index= 0;
    	double value= input;
    	while (index < max) {
    		if (value < 1) {
    			break;
    		}
    		value/= 10;
    		index++;
    	}
    	return index;
    }
    
    /**
     * Decorate a plotted value for use as a tick label
     * 
     * @param value 	Value to be used as a tick label
     * @param isX 		'true' if the value to be decorated is on the X axis, else 'false'
     * @return	The tick label, with prefix and postfix decorations (if specified) and numbers rounded as necessary
     */
    protected String decorateTickLabel(double value, boolean isX) {
    	String result;

    	TickLabelSettings aSetting= null;
    	if (isX == true) {
 			aSetting= mDisplaySettings.getXTickLabelSettings();
    	} else {
 			aSetting= mDisplaySettings.getYTickLabelSettings();
    	}

    	// Rounds to the precision set for that axis and formats with mNumericLocale before the
    	// prefix and postfix are added.
    	result= ViewerUtil.getFormattedString(value, aSetting.getPrecision(), mNumericLocale);

    	// Decorate the label, as needed
    	if(aSetting.getPrefix() != null){
    		result= aSetting.getPrefix() + result;
    	}
    	if(aSetting.getPostfix() != null){ 
    		result= result + aSetting.getPostfix();
    	}
    	return result;
    }

    /**
     * Decorate a tick label string for use as a tick label
     * 
     * @param label 	String to be used as a tick label
     * @param isX 		'true' if the value to be decorated is on the X axis, else 'false'
     * @return	The tick label, with prefix and postfix decorations (if specified); no change if there are no decorations
     */
    protected String decorateTickLabel(String label, boolean isX) {
    	String result = label;
    	TickLabelSettings aSetting = null;
    	if (isX) {
 			aSetting = mDisplaySettings.getXTickLabelSettings();
    	} else {
 			aSetting = mDisplaySettings.getYTickLabelSettings();
    	}
    	// Decorate the label, as needed
    	if (aSetting.getPrefix() != null) {
    		result = aSetting.getPrefix() + result;
    	}
    	if (aSetting.getPostfix() != null) { 
    		result = result + aSetting.getPostfix();
    	}
    	return result;
    }
        
    /**
     * Find the smallest tick factor for which the number of ticks does not exceed the given maximum
     */
    protected int getTickFactor(double unit, double length, int maxNumber) {
    
		int multiplier= 0; //starting multiplier, which should change in a loop
		
		double tickCount= Double.MAX_VALUE;	// Initialize for the first time through the loop

		// Factors go 1, 2, 5, 10, 20, 40 and so on. For example, length 250, unit 10 and at most 6
		// ticks give 25, then 12.5, then 5 ticks, so 5 is returned. A zero length stops at 1.
		while (tickCount > maxNumber) {
			multiplier= getNextFactor(multiplier);		
			tickCount= length/(multiplier*unit);
		}
		return multiplier;
    }
    
    /**
     * Return the next larger factor
     */
    protected int getNextFactor(int currFactor) {

		int result= 1;	// Default
		
		// 0 gives 1, 1 gives 2, 2 gives 5 and 5 gives 10. Any other value doubles, so after 10
		// come 20, 40 and 80, and 3 would give 6.
		switch (currFactor) {
		case 0:
			result= 1;
			break;
		case 1:
			result= 2;
			break;
		case 2:
			result= 5;
			break;
		case 5:
			result= 10;
			break;
		default:
			result= 2 * currFactor;
		}
		return result;
    }

    /**
     * Reduce the size of a string until it's within a given length limit
     */
    protected String resizeStringToWidth(LabelSettings settings, Point refPoint, int maxWidth, boolean useEllipsis) {

    	// Trims the label stored in the settings; the caller writes the result back if it should
    	// stay.
    	return resizeStringToWidth(settings, settings.getLabel(), refPoint, maxWidth, useEllipsis);
    	
    }
    
    /**
     * Reduce the size of a string until it's within a given length limit; a trimmed string ends with an ellipsis (...)
     *
     * @param settings		The settings for the string
     * @param label			The string to trim
     * @param refPoint		The reference point
     * @param maxWidth		The maximum allowed width (in pixels)
     * @param useEllipsis	Not used
     * @return  The current label (if it fits), or a trimmed version of it (if it wouldn't fit in the maximum width)
     */
    protected String resizeStringToWidth(TextSettings settings, String label,  Point refPoint, int maxWidth, boolean useEllipsis) {

    	// A width of zero or less gives an empty string without measuring.
    	if (maxWidth <= 0) {
    		return new String("");
    	}
		FontMetrics aMetrics= mCurrentGraphics.getFontMetrics(settings.getFont());
    	int originalLabelWidth= 0;
    	if (label != null) {
    		originalLabelWidth= aMetrics.stringWidth(label);
    	}
    	// Measured with the settings' rotation, so a rotated label is compared by the width of its
    	// rotated box.
    	Rectangle tmpBnd= getBounds(settings, originalLabelWidth, refPoint);
    	String trimmed= new String(label);
    	int currWidth= tmpBnd.width;
    	// Drops one character at a time and measures the shortened text with "..." appended, until
    	// it fits or one character is left. A label that fits at the start is returned unchanged.
    	while ((trimmed.length() > 1) && (currWidth > maxWidth)) {
    		trimmed= trimmed.substring(0, trimmed.length()-1);
    		label= trimmed + new String("...");
    		tmpBnd= getBounds(settings, aMetrics.stringWidth(label), refPoint);
    		currWidth= tmpBnd.width;
    	}
    	// When even one character plus "..." is too wide, the single character is returned without
    	// the ellipsis, even though it may still exceed maxWidth.
    	if ( (trimmed.length() == 1) && (currWidth > maxWidth)) {
    		label= trimmed;
    	}
    	return label;
    }

}
