package com.qualara.modelviewer.common.chartutil;

import com.qualara.modelviewer.common.chartutil.chartsettings.ChartDisplaySettings;

import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.util.Locale;

/**
 * Draws one or more polylines scaled into the plot area, with the axis ranges derived from the
 * data unless preset limits already cover it.
 */
public class  LineChartRenderer extends BaseChartRenderer {
   // Data lines that are displayed by this class
   LineInfo [] mLines;
   /**************************************************************************************
   Function  : Constructor
   Input     : Locale information
   Output    : N/A
   **************************************************************************************/ 
	public LineChartRenderer(Locale locale){
		super(locale);
		mLines = null;
	}
   /**************************************************************************************
   Function  : redraws the chart with the given graphics, settings and lines
   Input     : graphics, display settings, lines to plot
   Output    : N/A
   **************************************************************************************/ 
	public void redraw(Graphics2D currentGraphics, ChartDisplaySettings displaySettings, 
			           LineInfo[] lines){
		// Sanity check
		if(currentGraphics == null || displaySettings == null || lines == null){
			return;
		}
		// Set class member variables that we will use
		mCurrentGraphics = currentGraphics;
		mDisplaySettings = displaySettings;
		mLines = lines;
		// Compute positions of chart components
		computePosition();
		// Redraw the chart
		redraw();
	}
   /**************************************************************************************
   Function    : computePosition
   Remarks     : Computes all the postioning as per chart settings for lines
   Input       : N/A
   Output     : N/A
   **************************************************************************************/ 
	private void computePosition(){
		// Compute our positions
		computeTitlePosition();
		computeSubtitlePosition();
		computeXLabelSize();
		computeYLabelSize();
		// The plot limits must be set before the tick labels are sized and before the tick factors
		// are computed.
		computeMaxMinPlotValues();
		computeXTickLabelSize();
		computeYTickLabelSize();
		computeAxesPosition();
		computeXLabelPosition();
		computeYLabelPosition();
		computeXTickFactor();
		computeYTickFactor();
	}
   /**************************************************************************************
   Function    : draws the chart components and the lines
   Input       : N/A
   Output     : N/A
   **************************************************************************************/
	private void redraw() {
		//Save currentSettings
		Paint currentPaint = mCurrentGraphics.getPaint();
		AffineTransform currentTransform   = mCurrentGraphics.getTransform();
		Stroke currentStroke = mCurrentGraphics.getStroke();
		
		// Scale Graphics
        double scaleFactor = mDisplaySettings.getZoomFactor() * 0.01;
		mCurrentGraphics.scale(scaleFactor, scaleFactor);
		
		drawBoundary();
		drawTitle();
		drawSubtitle();
		drawAxes();
		drawAxesLabels();
		drawXTickLabels();
		drawYTickLabels();
		plotValues();
		//Restore currentSettings
		mCurrentGraphics.setPaint(currentPaint);
		mCurrentGraphics.setTransform(currentTransform);
		mCurrentGraphics.setStroke(currentStroke);
	}
   /**************************************************************************************
   Function    : plotValues
   Input     : N/A
   Output    : N/A
   **************************************************************************************/ 
	private void plotValues(){
		double x         = 0.0D;
		double y         = 0.0D;
		double tmpXVal   = 0.0D;
		double tmpYVal   = 0.0D;
		double scaledX   = 0.0D;
		double scaledY   = 0.0D;
		
		
		// Find any scaleFactor for y values 
		double xPlotLength = mPosition.getXPlotLen();
		double yPlotLength = mPosition.getYPlotLen();
		// A zero range would divide by zero; those points are placed at the middle of the plot
		// instead.
		double xRange = getMaxXPlotValue() - getMinXPlotValue();
		double yRange = getMaxYPlotValue() - getMinYPlotValue();
		
		int line   = 0;
		int lineCount ;
		lineCount  = mLines.length ;
    
		for(line = 0; line < lineCount ; line++){
			// Get settings for the line
			mCurrentGraphics.setStroke(mLines[line].getSettings().getBasicStroke());
			mCurrentGraphics.setPaint(mLines[line].getSettings().getPaint());
			
			// Compute x and y values for line
			Point2D.Double[] coordinates = mLines[line].getValues();
			
			// Starting x and y values are smallX and smallY values of axes
			x = mPosition.mXAxis.getSmallX() ;
			y = mPosition.mXAxis.getSmallY() ;
			Point2D.Double lineInitPoint = new Point2D.Double(x,y);
			
			for(int point =0; point < coordinates.length; point++){
				// Get displacement from baseX
				tmpXVal = coordinates[point].x - getMinXPlotValue();
				
				// Get displacement from baseY
				tmpYVal = coordinates[point].y - getMinYPlotValue();
				if(xRange == 0){
					scaledX = xPlotLength/2;
				} else {
				scaledX = tmpXVal * xPlotLength/xRange;
				}
				if(yRange == 0){
					scaledY = yPlotLength/2;
				} else {
					scaledY = tmpYVal * yPlotLength/yRange;
				}
				x = scaledX + mPosition.mXAxis.getSmallX();
				// y = bigY - displacement 
				y = mPosition.mYAxis.getBigY() - scaledY;
				
				// Starting from the point itself means the first segment has zero length, so no
				// line is drawn from the axis origin.
				if(point == 0){
					lineInitPoint.x = x;
					lineInitPoint.y = y;
				}
				
				// Draw a line from the previous point to x,y
				mCurrentGraphics.drawLine((int)lineInitPoint.x, (int)lineInitPoint.y, (int)x, (int)y);
				if(mDebugMode){
					String debugString = new String("(" + String.valueOf(coordinates[point].x) + 
												", " + String.valueOf(coordinates[point].y) + ")");
					mCurrentGraphics.drawString(debugString,(int)x,(int)y);
		        }
				
				      
				// Reset init point
				lineInitPoint.x = x;
                lineInitPoint.y = y;
			}
		}
	}
   /**************************************************************************************
   Function    : computeMaxMinPlotValues
   Remarks     : This function is useful for graphs where plotting range on x and y axes is not fixed.
   Input     : N/A
   Output    : N/A
   **************************************************************************************/ 
	private void computeMaxMinPlotValues(){
		double xVal = 0.0;
		double yVal = 0.0;
		double maxXVal = 0.0;
		double minXVal = 0.0;
		
		double maxYVal = 0.0;
		double minYVal = 0.0;
		boolean seeded = false;
		
		// For each line
		for(int line=0; line < mLines.length ; line++){
			Point2D.Double[] values = mLines[line].getValues();
			// The first point of the first line that has points seeds the extremes; with no points
			// at all they stay 0.
			if(!seeded && values.length > 0){
				seeded = true;
				maxXVal= values[0].getX();
				minXVal = values[0].getX();
				maxYVal= values[0].getY();
				minYVal = values[0].getY();				
			}
			// Compute max and min values for these lines
			for(int pointCount =0; pointCount< values.length ; pointCount++){
				xVal = values[pointCount].getX();
				if( maxXVal < xVal){
					maxXVal = xVal;
				}
				if( minXVal > xVal){
					minXVal = xVal;
				}
				
				yVal = values[pointCount].getY();
				if( maxYVal < yVal){
					maxYVal = yVal;
				}
				if( minYVal > yVal){
					minYVal = yVal;
				}				
			}
		}
		// Check with limit
		Double minXPlotValue = null;
		Double maxXPlotValue = null;
		Double minYPlotValue = null;
		Double maxYPlotValue = null;
		minXPlotValue = getMinXPlotValue();
		maxXPlotValue = getMaxXPlotValue();
		minYPlotValue = getMinYPlotValue();
		maxYPlotValue = getMaxYPlotValue();
        // Each range is padded by a twelfth on both sides; X values 0 to 24 give limits -2 and 26.
        double pseudoNumberOfValues = 12;
		double dimensionStep = (maxXVal - minXVal)/pseudoNumberOfValues;
		if(minXPlotValue == null || minXPlotValue.doubleValue() > minXVal)
			setMinXPlotValue(new Double(minXVal - dimensionStep));
		if(maxXPlotValue == null || maxXPlotValue.doubleValue() < maxXVal)
			setMaxXPlotValue(new Double(maxXVal + dimensionStep));
		dimensionStep = (maxYVal - minYVal)/pseudoNumberOfValues;
		if(minYPlotValue == null || minYPlotValue.doubleValue() > minYVal)
		    setMinYPlotValue(new Double(minYVal - dimensionStep));
		if(maxYPlotValue == null || maxYPlotValue.doubleValue() < maxYVal)
			setMaxYPlotValue(new Double(maxYVal + dimensionStep));
		
		// A flat Y range, for example all values 4, is widened by half the value's size on each
		// side, giving 2 to 6 (and -6 to -2 for -4); a value of 0 still leaves an empty range.
		if(getDifference(getMaxYPlotValue().doubleValue(), getMinYPlotValue().doubleValue()) < Math.pow(10, -12) ){
			double maxY = getMaxYPlotValue().doubleValue();
			setMinYPlotValue(new Double(maxY - 0.5 * Math.abs(maxY)));
			setMaxYPlotValue(new Double(maxY + 0.5 * Math.abs(maxY)));
		}
	}
}
