package com.qualara.modelviewer.treeviewer.core.renderer.tree;

import com.qualara.modelviewer.treeviewer.core.common.LabelFormatter;
import com.qualara.modelviewer.treeviewer.core.common.TVUtil;
import com.qualara.modelviewer.treeviewer.core.exceptions.TreeRendererException;
import com.qualara.modelviewer.treeviewer.core.external.INodeDisplayItems;
import com.qualara.modelviewer.treeviewer.core.external.IRenderer;
import com.qualara.modelviewer.treeviewer.core.external.ITreeDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeDisplaySettings;
import com.qualara.tree.treemodel.IMetadata;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.ITreeNode;
import com.qualara.tree.util.StringWrapperHelper;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Point;
import java.awt.font.FontRenderContext;
import java.util.HashMap;
import java.util.ResourceBundle;

public class LegendTableRenderer extends ANodeElementRenderer implements IRenderer {

    int mRowHeight;

    int mMarginWidth;

    int mSwatchWidth;

    int mCategoryWidth;

    String mMargin;

    Dimension mSize;

    // Define a BasicStroke for drawing the legend border.
    private BasicStroke mBorderStroke = null;

    // Multiplication factor applied to the width of the margin string
    private final double MARGIN_WIDTH_FACTOR = 1.5;

    boolean mLegendWrappingFromTreeRenderer = false;
    // Define a hashmap for holding the wrapped lines
    private HashMap mCategoryLabelsWrapped = new HashMap();
    
    public static String mCategoryLabel = null;
    
    public static String mCategoryCountLabel = null;
    
    public static String mTotalLabel = null;
       
    public static String mPercentageLabel = null;
       
    protected String mInfiniteLabel;
    protected String mNegativeInfiniteLabel;
    protected String mNaNLabel;
    

    public LegendTableRenderer(ITreeModel treeModel, TreeDisplaySettings treeDisplaySettings) {
          
        super(treeModel, treeDisplaySettings);
        
    	// Vertical margins are half a unit height and horizontal margins are one unit width. Both
    	// constructors set the same values.
    	super.setTopMargin(treeDisplaySettings.getUnitHeight() / 2);
    	super.setBottomMargin(treeDisplaySettings.getUnitHeight() / 2);
    	super.setLeftMargin(treeDisplaySettings.getUnitWidth());
    	super.setRightMargin(treeDisplaySettings.getUnitWidth());
    	
        float dashes[] = new float[1];
        dashes[0] = 5;

        // This is a dashed 1-pixel stroke with dashes 5 long, used only for the optional legend
        // border.
        mBorderStroke = new BasicStroke(1, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER, 10, dashes, 0);

        mMargin = new String(" ");
        ResourceBundle b = mTreeDisplaySettings.getBundle();
        // These labels are static, so each constructor run of this form overwrites them for every
        // instance.
        mCategoryLabel       = TVUtil.getString(b, "IDS_CLS_CATEGORY");
        mCategoryCountLabel  = TVUtil.getString(b, "IDS_N");
    	mTotalLabel          = TVUtil.getString(b, "IDS_CLS_TOTAL");
    	mPercentageLabel     = TVUtil.getString(b, "IDS_PERCENT");
        mInfiniteLabel	     = TVUtil.getString(b, "IDS_POSITIVE_INFINITY");
        mNegativeInfiniteLabel = TVUtil.getString(b, "IDS_NEGATIVE_INFINITY"); 	
        mMargin = TVUtil.getString(b, "IDS_LR_MARGIN"); 
        mNaNLabel = TVUtil.getString(b, "IDS_NAN");
       
        this.mLegendWrappingFromTreeRenderer = false;
    }

    /**
     * This form takes an already wrapped label map from the tree renderer and stores it without
     * copying, so any later rewrapping writes into the caller's map. The static labels are not
     * loaded here.
     */
    public LegendTableRenderer(ITreeModel treeModel, TreeDisplaySettings treeDisplaySettings, HashMap categoryLabels) {
        super(treeModel, treeDisplaySettings);
        
        super.setTopMargin(treeDisplaySettings.getUnitHeight() / 2);
    	super.setBottomMargin(treeDisplaySettings.getUnitHeight() / 2);
    	super.setLeftMargin(treeDisplaySettings.getUnitWidth());
    	super.setRightMargin(treeDisplaySettings.getUnitWidth());
    	
        // Define a Stroke for drawing borders
        float dashes[] = new float[1];
        dashes[0] = 5;

        mBorderStroke = new BasicStroke(1, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER, 10, dashes, 0);

        mMargin = new String(" ");

        mCategoryLabelsWrapped = categoryLabels;
        this.mLegendWrappingFromTreeRenderer = true;
    }

    public Dimension calculateLegendSize(FontMetrics fontMetrics, FontRenderContext frc) {
        // if the fontMetrics parameter is null, access to the stringWidth method is not possible
        if (fontMetrics == null)
            throw new TreeRendererException("getSize()", null);

        // Instantiate a Dimension to hold the size of the legend
        mSize = new Dimension();
        
        // Save local NodeDisplayItems
        INodeDisplayItems nodeDisplayItems = mTreeDisplaySettings.getCustomSettings()
                .getNodeDisplayItems();
 
		// Non-classification trees, and node id display state 3, yield an empty legend of 0 by 0,
		// and redraw skips drawing in state 3 as well.
		if (!mTreeModel.getStatistics().isClassification()
				|| (nodeDisplayItems.getNodeIdDisplayState() == INodeDisplayItems.TV_NODEID_ONLY))
			return mSize;

        // Set any passed GUI variables and Calculate dependent settings
        mMarginWidth = (int) (fontMetrics.stringWidth(mMargin) * MARGIN_WIDTH_FACTOR);

        // The swatch width is half the row height that is set further down.
        mSwatchWidth = fontMetrics.getHeight() / 2;
        String[] targetCats = mTreeModel.getMetadata().getTarget().getValidValueNames(mTreeDisplaySettings.getCustomSettings().getSortOrderTargetCategories());
        if (mTreeDisplaySettings.getCustomSettings().getCategoryLabelWrapping()) {
            // View type 2 always rewraps the labels
            if ((!this.mLegendWrappingFromTreeRenderer) || ((mTreeDisplaySettings.getViewType() == ITreeDisplaySettings.TV_GRAPH))) {
                // Lines of categories no longer in the target are dropped.
                mCategoryLabelsWrapped.clear();
                for (int i = 0; i < targetCats.length; i++) {
                    String name = LabelFormatter.getValueLabel(mTreeDisplaySettings, mTreeModel.getMetadata().getTarget(), targetCats[i]);
                    Font legendFont = mTreeDisplaySettings.getLegendFont();

                    String wrappedLines[] = StringWrapperHelper.textToWrappedLines(name, legendFont
                            , mTreeDisplaySettings.getCustomSettings().getCategoryLabelWrappingMaxWidth(),
                              mTreeDisplaySettings.getLocale(), frc);
                    // Entries are keyed by the raw category value rather than by the displayed
                    // label, and redraw looks them up with the same key.
                    mCategoryLabelsWrapped.put(targetCats[i], wrappedLines);
                }
            }
            // The width is the widest single wrapped line across every entry in the map, with 0
            // for an empty map.
            mCategoryWidth = calculateCategoryWidth(mTreeModel, mTreeDisplaySettings, mTreeModel.getRoot(), fontMetrics, frc);
            // For example, margins of 10 each, a margin width of 6, a swatch of 7 and a category
            // width of 80 give 10+6+7+6+80+6+10 = 125.
            mSize.width = getLeftMargin() + mMarginWidth + mSwatchWidth + mMarginWidth + mCategoryWidth
                            + mMarginWidth + getRightMargin();
        } else {
            // findBiggestCatLbl reads catNames[0] without a length check, so a target with no
            // valid values fails there.
            String catLongestWord = findBiggestCatLbl(mTreeModel.getMetadata().getTarget().getValidValueNames(mTreeDisplaySettings.getCustomSettings().getSortOrderTargetCategories()),
                                               fontMetrics);
            // Comparing against an empty string keeps the result non-null whenever
            // findBiggestCatLbl found any label. A null at this point means the category names
            // were null.
            catLongestWord = TVUtil.findBiggerString(new String(), catLongestWord, fontMetrics);
            if (catLongestWord == null)
                throw new TreeRendererException("getSize()", null);

            mCategoryWidth = fontMetrics.stringWidth(catLongestWord);
            mSize.width = getLeftMargin() + mMarginWidth + mSwatchWidth + mMarginWidth + mCategoryWidth
                            + mMarginWidth + getRightMargin();
        }
    
        // Row height is set only after the width has been computed.
        mRowHeight = fontMetrics.getHeight();
        
        if (mTreeDisplaySettings.getCustomSettings().getCategoryLabelWrapping()) {
            // The height counts every wrapped line stored in mCategoryLabelsWrapped.
            int noCategoryLines = calculateCategoryNumberLines();
            mSize.height = getTopMargin() + mRowHeight * noCategoryLines + getBottomMargin();
        }
        else {
            mSize.height = getTopMargin() + mRowHeight * targetCats.length + getBottomMargin();
        }
        
        return mSize;
    }

    public int calculateCategoryWidth(ITreeModel treeModel, ITreeDisplaySettings ds, ITreeNode subtree,
            FontMetrics fontMetrics, FontRenderContext frc) {
        int maxSize = 0;
        // Each map value must be a String array, otherwise the cast throws.
        Object[] catarray = mCategoryLabelsWrapped.values().toArray();
        for (int i = 0; i < catarray.length; i++) {
            String[] wrappedLines = (String[])catarray[i];
            for (int j = 0; j < wrappedLines.length; j++) {
                int size = fontMetrics.stringWidth(wrappedLines[j]);
                if (size > maxSize) {
                    maxSize = size;
                }
            }
        }
        return maxSize;
    }

    public int calculateCategoryNumberLines() {
        int noLines = 0;
        Object[] catarray = mCategoryLabelsWrapped.values().toArray();
        for (int i = 0; i < catarray.length; i++) {
            String[] wrappedLines = (String[])catarray[i];
            for (int j = 0; j < wrappedLines.length; j++) {
                noLines++;
            }
        }
        return noLines;
    }

    // Get dimension
    public Dimension getLegendSize() {
        return mSize;
    }

    public void redraw(Graphics g) {
        // if the graphics parameter is null, access to the line and text drawing methods is not
        // possible
        if (g == null)
            throw new TreeRendererException("redraw()", null);

        // If the graphics parm is valid, cast it to a Graphics2D
        Graphics2D g2 = (Graphics2D) g;

        // Use the existing redraw style method to draw the legend
        redraw(new Point(0, 0), g2);
    }

    // Draw
    public void redraw(Point location, Graphics2D g2) {
    	INodeDisplayItems nodeDisplayItems = mTreeDisplaySettings.getCustomSettings().getNodeDisplayItems();
        if (nodeDisplayItems.getNodeIdDisplayState() == INodeDisplayItems.TV_NODEID_ONLY)
            return;
        
        if ((location == null) || (g2 == null))
            throw new TreeRendererException("redraw()", null);
        
        // Save graphic object's properties
        Font saveFont = g2.getFont();

        // Set font correspondent to the size of the diagram
         g2.setFont(mTreeDisplaySettings.getLegendFont());
        FontMetrics fontMetrics = g2.getFontMetrics();

        // Recalculate the legend size
        calculateLegendSize(g2.getFontMetrics(), g2.getFontRenderContext());

        // Get the metadata from the tree source
        IMetadata metadata = mTreeModel.getMetadata();

        // Determine first rectangle x location
        int swatchRight = location.x + getLeftMargin() + mMarginWidth;

        // Determine second rectangle x location
        int labelLeft = swatchRight + mMarginWidth + mSwatchWidth;

        // Determine starting baseline location
        int baseLine = location.y + getTopMargin() + fontMetrics.getMaxAscent();

        // Set the color of text
        TreeDisplaySettings treeSettings = mTreeDisplaySettings;
        Color color = treeSettings.getInteriorNodeTextColor();
        if (color == null)
            color = mTreeDisplaySettings.getTreeColor();
        g2.setColor(color);

        // Save the paint for restoring it later
        Paint savePaint = g2.getPaint();
        
        String[] targetCats = metadata.getTarget().getValidValueNames(mTreeDisplaySettings.getCustomSettings().getSortOrderTargetCategories());
        if (mTreeDisplaySettings.getCustomSettings().getCategoryLabelWrapping()) {
            // Draw the legend labels with wrapping and align it with the color box appropriately
            if (targetCats != null) {
                for (int i = 0; i < targetCats.length; i++) {

                    // For a given category value, get the wrapped lines and draw these words
                    String wrappedLines[] = (String[])mCategoryLabelsWrapped.get(targetCats[i]);

                    int halfRowHeight = mRowHeight / 2;
                    // The swatch top sits about 5/8 of a row above the baseline. With mRowHeight
                    // 16 that is baseline - 8 - 2 = baseline - 10.
                    int fillRectTopY = baseLine - halfRowHeight - halfRowHeight / 4;

                    // Draw color-filled rectangle
                    // Get the correct color to paint for each legend category
                    Paint paint = mTreeDisplaySettings.getCatPaint(targetCats[i]);
                    // The paint could be null, if it is, use the base color
                    if (paint != null) {
                        g2.setPaint(paint);
                    }
                    // The swatch is half a row wide and mSwatchWidth tall. It is drawn once per
                    // category, beside the first wrapped line only.
                    g2.fillRect(swatchRight, fillRectTopY, mRowHeight / 2, mSwatchWidth);
                    // The saved paint is restored after each swatch, so a category with null paint
                    // does not inherit the previous category's paint.
                    g2.setPaint(savePaint);

                    // Draw category labels

                    for (int j = 0; j < wrappedLines.length; j++) {
                        g2.drawString(wrappedLines[j], labelLeft, baseLine);
                        // Each wrapped line moves down one full row, which matches the line count
                        // used for the height.
                        baseLine += mRowHeight;
                    }

                }
            }

        } else {

            // Draw the legend labels without wrapping and align it with the color box
            // appropriately
            if (targetCats != null) {
                for (int i = 0; i < targetCats.length; i++) {

                    // Since we need to vertically center the Color box within each row, we need
                    // half the row height
                    int halfRowHeight = mRowHeight / 2;
                    int fillRectTopY = baseLine - halfRowHeight - halfRowHeight / 4;

                    // Draw color-filled rectangle
                    // Get the correct color to paint for each legend category
                    Paint paint = mTreeDisplaySettings.getCatPaint(targetCats[i]);
                    // The paint could be null, if it is, use the base color
                    if (paint != null) {
                        g2.setPaint(paint);
                    }
                    g2.fillRect(swatchRight, fillRectTopY, mRowHeight / 2, mSwatchWidth);
                    g2.setPaint(savePaint);

                    // Draw category label without wrapping
                     g2.drawString(LabelFormatter.getValueLabel(mTreeDisplaySettings, mTreeModel.getMetadata().getTarget(), targetCats[i]), labelLeft, baseLine);
                    baseLine += mRowHeight;
                }
            }
        }
       

        // Restore the graphics object's properties
        g2.setFont(saveFont);

        // Draw bounding rect
        if (mTreeDisplaySettings.getDrawLegendBorder()) {
            // This cast assumes the current stroke is a BasicStroke, otherwise it throws
            // ClassCastException.
            BasicStroke strokeSave = (BasicStroke) g2.getStroke();
            g2.setStroke(mBorderStroke);
            color = treeSettings.getNodeBorderColor();
            if (color == null)
                color = treeSettings.getTreeColor();
            g2.setColor(color);
            // The border uses the size computed at the start of this draw, offset by location.
            g2.drawRect(location.x, location.y, mSize.width, mSize.height);
            g2.setStroke(strokeSave);
        }
    }

    // Determine the category label that is the largest string
    private String findBiggestCatLbl(String[] catNames, FontMetrics fontMetrics) {
        // If there are no category values or font metrics, then fail
        if ((catNames == null) || (fontMetrics == null))
		    return null;
        
        String biggestCat = LabelFormatter.getValueLabel(mTreeDisplaySettings, mTreeModel.getMetadata().getTarget(), catNames[0]);
        for (int i = 1; i < catNames.length; i++) {
            String catLabel = LabelFormatter.getValueLabel(mTreeDisplaySettings, mTreeModel.getMetadata().getTarget(), catNames[i]);
            if (catLabel != null) {
                biggestCat = TVUtil.findBiggerString(biggestCat, catLabel, fontMetrics);
            } else {
                // When the formatted label is null, the raw category name is measured instead. The
                // first entry has no such fallback.
                biggestCat = TVUtil.findBiggerString(biggestCat, catNames[i], fontMetrics);
            }
        }
        return biggestCat;
    }
    
    /**
     * @return Returns the TreeModel.
     */
    public ITreeModel getTreeModel() {
        return mTreeModel;
    }

    /**
     * @param treeModel The TreeModel to set.
     */
    public void setTreeModel(ITreeModel treeModel) {
        // A null model is rejected so later metadata lookups cannot fail.
        if (treeModel == null)
            throw new TreeRendererException("setTreeModel()", null);
        this.mTreeModel = treeModel;
    }
    
    public String formatInfinite(Double value){
        // Any value other than negative infinity, including NaN and finite numbers, returns the
        // positive infinity label. A null value throws.
        if ( value.doubleValue() == Double.NEGATIVE_INFINITY){
            return mNegativeInfiniteLabel;
        }     
        else{
            return mInfiniteLabel;
        }
        
    }

}
