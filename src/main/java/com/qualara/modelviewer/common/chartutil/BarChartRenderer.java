package com.qualara.modelviewer.common.chartutil;

import com.qualara.modelviewer.common.chartutil.chartsettings.ChartDisplaySettings;
import com.qualara.modelviewer.common.util.ViewerUtil;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.util.Locale;

/*
   Specific class  to render Bar Chart
*/
public class  BarChartRenderer extends BaseChartRenderer {

   BarInfo [] mBars;
   double mBarWidth; // Width required for our bar
   private double mMaxAllowedTickLabelWidthForHorizontalBars;
   /*
        Constructor
   */
 	public BarChartRenderer(Locale locale){
 		super(locale);
 	}
   /*
        redraw is entry point for our renderer
   */
	public void redraw(Graphics2D currentGraphics, ChartDisplaySettings displaySettings, BarInfo[] bars){
		// Sanity check
		if(currentGraphics == null || displaySettings == null || bars == null){
			return;
		}
		// Set class member variables that we will use
		mCurrentGraphics = currentGraphics;
		mDisplaySettings = displaySettings;
		mBars = bars;
		// Compute positions of chart components
		computePosition();
		// Redraw the chart
		redraw();
	}
   /*
        Compute our axes position
   */
	protected void computeAxesPosition(){
		super.computeAxesPosition();
		if(mDisplaySettings.isBarVertical()){
			// The unplottable length is a thirtieth of the axis, replacing the font-height value
			// set in computeMainAxisTickLabelSize; the gap between bars is half of it. For
			// example, an X length of 600 gives 20 and a separator of 10.
			mPosition.mXUnplottableLength = (int)mPosition.getXLen()/30;
			mElementSeparator           = mPosition.mXUnplottableLength /2 ;
		} else {
			mPosition.mYUnplottableLength = (int)mPosition.getYLen()/30;
			mElementSeparator           = mPosition.mYUnplottableLength /2 ;
		}
	}
   /*
        Compute positions of chart components
   */
	private void computePosition(){
		// Compute our positions
		computeTitlePosition();
		computeSubtitlePosition();
		computeXLabelSize();
		computeYLabelSize();
		computeMaxMinPlotValues();
		computeMainAxisTickLabelSize();
        // Only the value axis gets numeric tick labels; the category axis was sized just above
        // from the bar labels.
        if(mDisplaySettings.isBarVertical()){
			computeYTickLabelSize();
        } else {
			computeXTickLabelSize();
		}
		// The order matters: axes need the label sizes, bar width needs the axes and separator,
		// and tick factors need the plot range set in computeMaxMinPlotValues.
		computeAxesPosition();
		computeBarWidth();
		computeXLabelPosition();
		computeYLabelPosition();
        if(mDisplaySettings.isBarVertical()){
			computeYTickFactor();
		} else {
			computeXTickFactor();
		}
	}
	private void computeBarWidth(){ 	
        int barCount = 0;		
		if(mDisplaySettings.isBarVertical()){
        // Usable length leaves the unplottable margin at both ends. Each bar gets an equal share
        // after subtracting the gaps; for example 600 usable, 5 bars and separator 10 give (600 -
        // 40) / 5 = 112.
        double axisLength   = mPosition.getXLen() - 2 * mPosition.mXUnplottableLength;
		barCount = mBars.length;
		// An empty bar array divides by zero here; as double arithmetic this yields infinity or
		// NaN rather than an exception.
		mBarWidth = (axisLength - (barCount - 1) * mElementSeparator)/barCount;
		// Bars are capped at a fifth of the axis, so a chart with few bars does not stretch them
		// across the whole width; with 600 usable and 2 bars, width becomes 120 instead of about
		// 295.
		if(mBarWidth > (axisLength/5 ))
            mBarWidth = axisLength/5;
	    // A vertical chart's category label may be no wider than one bar; the bounds computed
	    // earlier are narrowed here, so this must run after computeMainAxisTickLabelSize.
	    if(mPosition.mXTickLabel.mBounds.width > (int)mBarWidth)
            mPosition.mXTickLabel.mBounds.width = (int)mBarWidth;
		} else {
        double axisLength   = mPosition.getYLen() - 2 * mPosition.mYUnplottableLength;
		barCount = mBars.length;
		mBarWidth = (axisLength - (barCount - 1) * mElementSeparator)/barCount;
		if(mBarWidth > (axisLength/5 ))
            mBarWidth = axisLength/5;
		}
	}
	/*
	 * A bar's length in pixels: the value's distance from the lower plot limit over the plot
	 * range, as the ticks are placed; an empty range ends the bar at the middle, where its tick is.
	 */
	private static int getBarLength(double value, double minPlot, double maxPlot, double plotLength){
		return (int) (maxPlot == minPlot ? plotLength/2 : (value - minPlot) * plotLength/ (maxPlot - minPlot));
	}

   /*
        Compute min and max values for Y axis
        Note : We paint bar only for Y value, X values can be ignored
   */
	private void computeMaxMinPlotValues(){
		double tmpBarValue = 0.0;
		// Both seeds are overwritten by the first bar, so they matter only when there are no bars;
		// then the range is 0 to 0, which draws a single tick.
		double maxBarValue = 0.0;
		double minBarValue = 0.0;
		
		// Compute max and min values for these bars
		for(int barIndex = 0 ; barIndex < mBars.length; barIndex++){
			tmpBarValue = mBars[barIndex].getValue();
			if(barIndex == 0){
				maxBarValue = tmpBarValue;
				minBarValue = tmpBarValue;
			}
			if( maxBarValue < tmpBarValue){
				maxBarValue = tmpBarValue;
			}
			if( minBarValue > tmpBarValue){
				minBarValue = tmpBarValue;
			}
		}
		
		Double minYPlotValue = null;
		Double maxYPlotValue = null;
		Double minXPlotValue = null;
		Double maxXPlotValue = null;
		// The range is padded by a twelfth on each side; values 0 to 120 give a step of 10 and
		// limits -10 and 130. Equal values give a step of 0 and no padding.
		int pseudoNumberOfValues = 12;
		if(mDisplaySettings.isBarVertical()){
			// Restrictions on Y axis 
			minYPlotValue = getMinYPlotValue();
			maxYPlotValue = getMaxYPlotValue();
			double dimensionStep = (maxBarValue - minBarValue)/pseudoNumberOfValues;
			// A preset limit is kept only if it already covers the data; otherwise it is replaced
			// by the padded extreme.
			if(minYPlotValue == null || minYPlotValue.doubleValue() > minBarValue)
				setMinYPlotValue(new Double(minBarValue - dimensionStep));
			if(maxYPlotValue == null || maxYPlotValue.doubleValue() < maxBarValue)
				setMaxYPlotValue(new Double(maxBarValue + dimensionStep));
		} else {
			// Restrictions on X axis 
			minXPlotValue = getMinXPlotValue();
			maxXPlotValue = getMaxXPlotValue();
			double dimensionStep = (maxBarValue - minBarValue)/pseudoNumberOfValues;
			if(minXPlotValue == null || minXPlotValue.doubleValue() > minBarValue)
				setMinXPlotValue(new Double(minBarValue - dimensionStep));
			if(maxXPlotValue == null || maxXPlotValue.doubleValue() < maxBarValue)
				setMaxXPlotValue(new Double(maxBarValue + dimensionStep));
		}
		
	}
   /*
        Compute size required for labels of main axis
   */
	private void computeMainAxisTickLabelSize(){
		TickLabelSettings tickLabelSettings = null;
		// Get left-top corner and right-bottom corner of chart
		Rectangle chartBounds = mDisplaySettings.getChartBoundary();
		int rightBottomCornerX = chartBounds.x + chartBounds.width;
		int rightBottomCornerY = chartBounds.y + chartBounds.height;
        // Horizontal-bar category labels may take at most a third of the chart width, both when
        // sizing and when drawing.
        mMaxAllowedTickLabelWidthForHorizontalBars = chartBounds.width/3;
		// Compute maximum required width and height for main axis tick label
		if(mDisplaySettings.isBarVertical())
			tickLabelSettings = mDisplaySettings.getXTickLabelSettings();
		else		
			tickLabelSettings = mDisplaySettings.getYTickLabelSettings();
		FontMetrics fontMetrics = mCurrentGraphics.getFontMetrics(tickLabelSettings.getFont());		
		// Get the width of biggest predictor value
		int tickLabelWidth = getBigPredictorLabelWidth(fontMetrics);
		if(mDisplaySettings.isBarVertical()){
			// Width is limited to bar width in computeBarWidth
			mPosition.mXTickLabel.mBounds = getBounds(tickLabelSettings, 
				                          tickLabelWidth, 
								               new Point(rightBottomCornerX, rightBottomCornerY));
			// Width will be set at time of drawing tick label 
			mPosition.mXTickLabel.mRefPoint= new Point(rightBottomCornerX, rightBottomCornerY);
			mPosition.mXTickSeparator = fontMetrics.getHeight();
			mPosition.mXUnplottableLength = fontMetrics.getHeight();
		} else {
			// Width will be set at time of drawing tick label or maximum allowed value
			if(tickLabelWidth > mMaxAllowedTickLabelWidthForHorizontalBars) 
				tickLabelWidth = (int)mMaxAllowedTickLabelWidthForHorizontalBars;
			mPosition.mYTickLabel.mBounds = getBounds(tickLabelSettings, 
				                            tickLabelWidth, 
								                 new Point(rightBottomCornerX, rightBottomCornerY));
			mPosition.mYTickLabel.mRefPoint= new Point(rightBottomCornerX, rightBottomCornerY);
			mPosition.mYTickSeparator = fontMetrics.getHeight();
			mPosition.mYUnplottableLength = fontMetrics.getHeight();
		}
	}
   /*
        Get the biggest predictor label
   */
	private int getBigPredictorLabelWidth(FontMetrics fontMetrics){
		String label = "";
		String biggestLabel = "";
		for(int i=0; i<mBars.length;i++){
			// Labels are measured after decorateTickLabel so the width matches the text that is
			// drawn.
			label = decorateTickLabel(mBars[i].getLabel(),mDisplaySettings.isBarVertical()) ;
			biggestLabel = ViewerUtil.findBiggerString(biggestLabel, label,fontMetrics);
		}
		return  fontMetrics.stringWidth(biggestLabel);
	}
   /*
        Actual redraw function where we draw bars, tick labels, axes , titles
   */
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
		if(mDisplaySettings.isBarVertical()){
            drawYTickLabels();
		    drawMainAxisTickLabels();
		    drawVerticalBars();
		} else {
			drawXTickLabels();
		    drawMainAxisTickLabels();
		    drawHorizontalBars();
		}
		
		//Restore currentSettings
		mCurrentGraphics.setPaint(currentPaint);
		mCurrentGraphics.setTransform(currentTransform);
		mCurrentGraphics.setStroke(currentStroke);
	}
   /*
        Functions to plot bars
   */
	private void drawVerticalBars(){
		double x         = 0.0D;
		double y         = 0.0D;
        
		// Plot length along Y axis
		double yPlotLength = mPosition.getYPlotLen();
		
		// Number of bars
		int barCount  = mBars.length;
    
		// Starting x value is beginning of X axis + margin
		x = (int)mPosition.mXAxis.getSmallX()+ mMargin;
		double maxYPlot = getMaxYPlotValue();
		double minYPlot = getMinYPlotValue();
		for(int bar = 0; bar < barCount ; bar++){			
            BarInfo currentBar = mBars[bar];
			double dataValue = currentBar.getValue();
			int barX = (int)x;
			
			int width = (int)mBarWidth;
    	    int height = getBarLength(dataValue, minYPlot, maxYPlot, yPlotLength);
			
			y = (int)mPosition.mXAxis.getY1() - height;
			// Draw bar outline with axis paint
			DrawSettings axisSettings = mDisplaySettings.getXAxisSettings();
			mCurrentGraphics.setPaint (axisSettings.getPaint()); 
            mCurrentGraphics.setStroke(currentBar.getSettings().getBasicStroke());
			// The outline takes the axis paint, then the fill is drawn one pixel inside so the
			// outline stays visible.
			mCurrentGraphics.drawRect(barX, (int)y, width, height);
			if(mDebugMode){
				String debugString = new String("y=" + String.valueOf(dataValue));
				mCurrentGraphics.drawString(debugString, barX + width/2, (int)y);
			}
			// Paint the rectangle
			mCurrentGraphics.setPaint (currentBar.getSettings().getPaint()); 
			mCurrentGraphics.fillRect(barX+1, (int) y+1, width-1, height-1);
          
			// The next bar starts one truncated width plus the separator further on;
			// drawMainAxisTickLabels steps the same way, which keeps labels centred under the
			// bars.
			x = barX + width + mElementSeparator;
			
		}
	}
	private void drawHorizontalBars(){
		double x         = 0.0D ;
		double y         = 0.0D ;
		
		// Plot length along X axis
		double xPlotLength = mPosition.getXPlotLen();
		
		// Number of bars
		int barCount  = mBars.length ;
    
		// Starting y value is beginning of Y axis + margin
		y = (int)mPosition.mYAxis.getSmallY() + mMargin;
	    double maxXPlot = getMaxXPlotValue();	
	    double minXPlot = getMinXPlotValue();
		for(int bar = 0; bar < barCount ; bar++){			
            BarInfo currentBar = mBars[bar];
			double dataValue = currentBar.getValue();
			x = (int)mPosition.mYAxis.getX1();
				
     	    // Drawn from the Y axis line.
     	    int width = getBarLength(dataValue, minXPlot, maxXPlot, xPlotLength);
			int height =(int) mBarWidth;
			
			// Draw bar outline with axis paint
			DrawSettings axisSettings = mDisplaySettings.getYAxisSettings();
			mCurrentGraphics.setPaint (axisSettings.getPaint()); 
            mCurrentGraphics.setStroke(currentBar.getSettings().getBasicStroke());
			if(mDebugMode){
                String debugString = new String(String.valueOf((int)x+width) + ", Value:" + String.valueOf(dataValue));
				mCurrentGraphics.drawString(debugString, (int)x + width, (int)y+height/2);
			}
			mCurrentGraphics.drawRect((int)x, (int)y, width, height);
			// Paint the rectangle
			mCurrentGraphics.setPaint (currentBar.getSettings().getPaint()); 
			mCurrentGraphics.fillRect((int) x+1, (int) y+1, width-1, height-1);
          
			y = (int)y  + height + mElementSeparator;
		}
	}
   /*
        Function to plot tick labels of main axis.
   */
	private void drawMainAxisTickLabels(){
		TickLabelSettings tickLabelSettings = null;
		int tickCount  = mBars.length;
		double yInit       = 0.0D;
		double xInit       = 0.0D;

		if(mDisplaySettings.isBarVertical()){
			tickLabelSettings = mDisplaySettings.getXTickLabelSettings();
			yInit = mPosition.mXAxis.getSmallY() + mTickLength; // positive 
			xInit = (int)mPosition.mXAxis.getSmallX() + mMargin  + mBarWidth/2;
		} else {
			tickLabelSettings = mDisplaySettings.getYTickLabelSettings();
			xInit = (int)(mPosition.mYAxis.getSmallX() - mTickLength - mPosition.mYTickLabel.mBounds.width); // positive 
			yInit = (int)mPosition.mYAxis.getSmallY() + mMargin  + mBarWidth/2;
		}
		

		mCurrentGraphics.setFont(tickLabelSettings.getFont());
		FontMetrics fontMetrics = mCurrentGraphics.getFontMetrics(tickLabelSettings.getFont());
		
		for(int tick =0; tick < tickCount; tick++){
           	
            BarInfo currentBar = mBars[tick];
			// The reference point is always the Y tick label's, even for vertical bars.
			int tickLabelXStart = mPosition.mYTickLabel.mRefPoint.x;
			int tickLabelYStart = mPosition.mYTickLabel.mRefPoint.y;
			String tickString = decorateTickLabel(currentBar.getLabel(),mDisplaySettings.isBarVertical());
            int updatedTickLabelXStart = 0;
            int updatedTickLabelYStart = 0;
            String fittedLabel=null;
            Rectangle tickLabelBounds;
			if(mDisplaySettings.isBarVertical())
			{
			  // Vertical labels are hyphenated or wrapped to fit one bar width; horizontal labels
			  // fit the maximum allowed width.
			  fittedLabel = resizeStringToWidth(tickLabelSettings, tickString, new Point(tickLabelXStart,tickLabelYStart), (int)mBarWidth, true);
              tickLabelBounds =getBounds(tickLabelSettings, fontMetrics.stringWidth(fittedLabel),new Point(tickLabelXStart,tickLabelYStart));
			  // Position of sting in side rectangle depends upon alignment (0 = left, 2 = right)
			  if(tickLabelSettings.getAlignment()== 0){
                   // Alignment 0 puts the label at the bar's left edge, 2 at its right edge, and
                   // anything else centres it on the bar.
                   updatedTickLabelXStart = (int)xInit-(int)mBarWidth/2 ;
			  }else if (tickLabelSettings.getAlignment()== 2){
			       updatedTickLabelXStart = (int)xInit +(int)mBarWidth/2 -  tickLabelBounds.width;
			  }else{
				   updatedTickLabelXStart = (int)xInit - tickLabelBounds.width/2 ;
			  }

              updatedTickLabelYStart = (int)yInit;
			} else{
			   fittedLabel = resizeStringToWidth(tickLabelSettings, tickString, 
													 new Point(tickLabelXStart,tickLabelYStart), 
													 (int)mMaxAllowedTickLabelWidthForHorizontalBars,  false);
               tickLabelBounds =getBounds(tickLabelSettings, fontMetrics.stringWidth(fittedLabel),new Point(tickLabelXStart,tickLabelYStart));

              // By default the label ends at the right edge of the label column, next to the axis;
              // alignment 0 starts it at the column's left edge.
              updatedTickLabelXStart = (int)xInit + mPosition.mYTickLabel.mBounds.width -tickLabelBounds.width;
			  // Left aligned
			  if(tickLabelSettings.getAlignment() == 0){
				  updatedTickLabelXStart = (int)xInit;
			  }

              updatedTickLabelYStart = (int)yInit - tickLabelBounds.height/2;
			}
			// The offset of the drawn bounds from the wanted position is applied to the reference
			// point, because drawString positions text by reference point and not by box corner.
			int xDiff = tickLabelBounds.x - updatedTickLabelXStart;
			int yDiff = tickLabelBounds.y - updatedTickLabelYStart;
			
			// tempRefPoint =  tickLabelRefPoint - Displacement
		    Point tempRefPoint = new Point(tickLabelXStart-xDiff, tickLabelYStart-yDiff);
			drawString(tickLabelSettings, fittedLabel,tempRefPoint);
			if(mDebugMode){
				if(mDisplaySettings.isBarVertical()){
				mCurrentGraphics.drawRect(updatedTickLabelXStart, 
					                      updatedTickLabelYStart, 
										  mPosition.mXTickLabel.mBounds.width , 
										  mPosition.mXTickLabel.mBounds.height );
				} else {
					mCurrentGraphics.drawRect(updatedTickLabelXStart, 
					                      updatedTickLabelYStart, 
										  mPosition.mYTickLabel.mBounds.width , 
										  mPosition.mYTickLabel.mBounds.height );

				}
			}
			DrawSettings axisSettings = null;
			if(mDisplaySettings.isBarVertical()){
				axisSettings = mDisplaySettings.getXAxisSettings();
			} else {
				axisSettings = mDisplaySettings.getYAxisSettings();
			}
			mCurrentGraphics.setPaint (axisSettings.getPaint());
			if(mDebugMode){
				mCurrentGraphics.setPaint(Color.green);
				if(mDisplaySettings.isBarVertical()){
					mCurrentGraphics.drawLine((int)xInit, 
						                      (int)mPosition.mXAxis.getSmallY(), 
											  (int)xInit, 
											  (int)mPosition.mYAxis.getSmallY());
				} else {
					mCurrentGraphics.drawLine((int)mPosition.mYAxis.getSmallX(), 
						                      (int)yInit, 
											  (int)mPosition.mXAxis.getBigX(), 
											  (int)yInit);
				}
			}
			if(mDisplaySettings.isBarVertical()){
				mCurrentGraphics.drawLine((int)xInit, 
					                      (int)mPosition.mXAxis.getSmallY(), 
										  (int)xInit, 
										  (int)(mPosition.mXAxis.getSmallY()+mTickLength));
				// Step by the truncated bar width plus the separator, as the bar drawing does, so
				// ticks stay on bar centres.
				xInit = xInit + (int)mBarWidth + mElementSeparator;
			} else {
				mCurrentGraphics.drawLine((int)mPosition.mYAxis.getSmallX(), 
										  (int)yInit, 
										  (int)(mPosition.mYAxis.getSmallX() - mTickLength), 
										  (int)yInit);
				yInit = yInit + (int)mBarWidth + mElementSeparator;
			}
		}
	}
}
