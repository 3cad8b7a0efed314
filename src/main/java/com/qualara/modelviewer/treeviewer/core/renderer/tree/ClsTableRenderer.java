/*
 * Lays out and paints a classification table inside a tree node. The table has a header row
 * (category, percentage and count labels), a rule, one row per target category or only the
 * dominant one, a second rule, and a total row. Each category row has a colour swatch, a label, a
 * percentage split at its decimal separator and a count. getSize calls calculateCategoryWidth,
 * which writes row height, margin, swatch and column widths into the ClsTableInfo; redraw reads
 * those fields back to place every column. When label wrapping is on, getSize also stores each
 * category's wrapped lines in the TreeCustomSettings, and redraw reads them to draw and highlight
 * multi-line rows.
 */
package com.qualara.modelviewer.treeviewer.core.renderer.tree;

import com.qualara.modelviewer.common.util.ViewerUtil;
import com.qualara.modelviewer.treeviewer.core.common.LabelFormatter;
import com.qualara.modelviewer.treeviewer.core.common.TVUtil;
import com.qualara.modelviewer.treeviewer.core.exceptions.TreeRendererException;
import com.qualara.modelviewer.treeviewer.core.external.INodeDisplayItems;
import com.qualara.modelviewer.treeviewer.core.external.INodeDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.external.ITreeDisplaySettings;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeCustomSettings;
import com.qualara.modelviewer.treeviewer.core.renderer.treesettings.TreeDisplaySettings;
import com.qualara.tree.treemodel.IClsInfo;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.ITreeNode;
import com.qualara.tree.util.StringWrapperHelper;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Point;
import java.awt.font.FontRenderContext;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class ClsTableRenderer extends ATableRenderer {

	/**
	 * Header and total texts are read once from the inherited resource bundle in the constructor
	 * and reused for both measuring and drawing.
	 */
	private String mCategoryLabel;

	private String mCategoryCountLabel;

	private String mTotalLabel;

	private String mPercentageLabel;

	/**
	 * Margin width is the pixel width of mMargin times this factor, truncated; a margin string 8
	 * px wide gives a 12 px margin.
	 */
	private final double MARGIN_WIDTH_FACTOR = 1.5;

	ClsTableRenderer(ITreeModel model, TreeDisplaySettings displaySettings) {
		super(model, displaySettings);
		mCategoryLabel = TVUtil.getString(mResourceBundle,
				"IDS_CLS_CATEGORY");
		mCategoryCountLabel = TVUtil.getString(mResourceBundle, "IDS_N");
		mTotalLabel = TVUtil.getString(mResourceBundle,
				"IDS_CLS_TOTAL");
		mPercentageLabel = TVUtil.getString(mResourceBundle,
				"IDS_PERCENT");
	}

	/**
	 * Returns the category column width and, as side effects, sets row height, margin, swatch
	 * width, the two percentage part widths and, when counts are shown, the N width on the given
	 * ClsTableInfo.
	 */
	public int calculateCategoryWidth(ITreeModel model,
			ITreeDisplaySettings displaySettings, ITreeNode node,
			ATableInfo tableInfo, FontMetrics fontMetrics,
			FontRenderContext context) {
		// The null check only catches a null tableInfo; a tableInfo of another subtype fails
		// earlier, with a ClassCastException from the cast.
		ClsTableInfo clsInfo = (ClsTableInfo) tableInfo;
		if (clsInfo == null)
			throw new TreeRendererException(
					"calculateCategoryWidth()", null);
		int catWidth = 0;

		// The non-wrapping width is folded from an empty string through the category header, the
		// total label and the widest label among all target values, in every display mode.
		String maxString = new String();

		// Find wider of "Category Label".
		maxString = TVUtil.findBiggerString(maxString, mCategoryLabel,
				fontMetrics);

		// Find wider of "Total Label".
		maxString = TVUtil
				.findBiggerString(maxString, mTotalLabel, fontMetrics);

		// Find wider in the category names list.
		maxString = TVUtil.findBiggerString(maxString,
				findBiggestCatLbl(model.getMetadata().getTarget()
						.getValidValueNames(), fontMetrics),
				fontMetrics);

		// A null result from the fold aborts the layout.
		if (maxString == null)
			throw new TreeRendererException(
					"calculateCategoryWidth()", null);

		// The integer part of the percentage column is sized at least for the three digits of 100.
		String maxStringPercentageBeforeDecimal = String.valueOf(100);

		// Find wider in the percenatge node size.
		{
			Double percNodeSize = node.getPercentageNodeSize();
			// An infinite node percentage widens the column to its formatted infinite text; a NaN
			// one widens it to fit the NaN, infinite and negative infinite labels, since redraw
			// may then show any of these for the categories.
			if ((percNodeSize != null) && percNodeSize.isInfinite()) {
				maxStringPercentageBeforeDecimal = TVUtil.findBiggerString(
						formatInfinite(percNodeSize),
						maxStringPercentageBeforeDecimal, fontMetrics);
			} else if ((percNodeSize != null) && percNodeSize.isNaN()) {
				String temp = TVUtil.findBiggerString(mNaNLabel,
						maxStringPercentageBeforeDecimal, fontMetrics);
				temp = TVUtil.findBiggerString(mInfiniteLabel, temp,
						fontMetrics);
				maxStringPercentageBeforeDecimal = TVUtil.findBiggerString(
						mNegativeInfiniteLabel, temp, fontMetrics);
			}
		}
		{
			String maxStringPercentageFromDecimal;
			// The fraction part is the decimal separator followed by one zero per digit of
			// percentage precision, e.g. precision 2 gives ".00". DecimalFormat() takes that
			// separator from the default locale.
			DecimalFormat df = new DecimalFormat();
			DecimalFormatSymbols dfs = df.getDecimalFormatSymbols();
			char decimalSep = dfs.getDecimalSeparator();
			maxStringPercentageFromDecimal = String
					.valueOf(decimalSep);
			int precision = displaySettings.getPrecisionPercent();
			for (int i = 0; i < precision; i++) {
				maxStringPercentageFromDecimal += "0";
			}

			// Find wider of the percentage label and the percentage value.
			maxStringPercentageBeforeDecimal = TVUtil.findBiggerString(
					TVUtil.findBiggerString(new String(),
							mPercentageLabel, fontMetrics),
					maxStringPercentageBeforeDecimal, fontMetrics);

			// Find wider of "N".
			String maxStringNodeLabelN = new String();
			// The count column must fit both the N header and the node size, which redraw prints
			// as the total count.
			maxStringNodeLabelN = TVUtil.findBiggerString(
					new String(), mCategoryCountLabel, fontMetrics);

			// Find wider in the node size.
			String maxStringnodeSize = new String();
			{
				// The node size is formatted with the same precision and numeric locale that
				// redraw uses for the total count.
				Double nodeSize = node.getNodeSize();
				if (nodeSize != null) {
					if (nodeSize.isInfinite()) {
						maxStringnodeSize = formatInfinite(nodeSize);
					} else { 
                            maxStringnodeSize = 
                            		ViewerUtil
									.getFormattedString(
											nodeSize,
											displaySettings
					.getPrecisionCount(),
											displaySettings
													.getNumericLocale());

					} 
				} 
			} 
			maxStringNodeLabelN = TVUtil.findBiggerString(
					maxStringNodeLabelN, maxStringnodeSize, fontMetrics);

			// Row height is the full font height; the swatch is half of it, e.g. a 16 px font
			// gives an 8 px swatch.
			clsInfo.mRowHeight = fontMetrics.getHeight();
			clsInfo.mMarginWidth = (int) (fontMetrics
					.stringWidth(mMargin) * MARGIN_WIDTH_FACTOR);
			clsInfo.mSwatchWidth = clsInfo.mRowHeight / 2;
			// With wrapping, width is chosen from the header width (the wider of category and
			// total labels), the widest category label and the configured maximum. With a header
			// of 60 and a maximum of 100: a widest label of 40 gives 60, 80 gives 80, and 140
			// gives 100. If the maximum is below the header width, the header width wins.
			if (displaySettings.getCustomSettings()
					.getCategoryLabelWrapping()) {
				// The actual category width is the wider in:
				// 1) The citegory label/total label.
				// 2) Max string not beyond the max.

				int wrapLabelWidth = fontMetrics
						.stringWidth(mCategoryLabel);
				if (wrapLabelWidth < fontMetrics.stringWidth(mTotalLabel)) {
					wrapLabelWidth = fontMetrics.stringWidth(mTotalLabel);
				} 

				String[] validValues = null;
				// In dominant-only mode only the dominant category's label is measured. The node
				// may report a null dominant category here.
				if (displaySettings.getCustomSettings()
						.getNodeDisplayItems()
						.getCategoryDisplayState() == INodeDisplayItems.TV_CAT_DOMINANTONLY) {
					// Only Dominant Category is displayed.
					validValues = new String[] { node.getDominantCategory() };
				} else {
					validValues = model.getMetadata().getTarget()
							.getValidValueNames();
				} 

				int wrapCategoryLabelWidth = 0;
				for (int i = 0; i < validValues.length; i++) {
					String label = LabelFormatter.getValueLabel(
							displaySettings, model.getMetadata()
									.getTarget(), validValues[i]);
					// Categories without a label are skipped here, unlike findBiggestCatLbl, which
					// falls back to the raw value name.
					if (label != null) {
						int labelWidth = fontMetrics
								.stringWidth(label);
						if (labelWidth > wrapCategoryLabelWidth) {
							wrapCategoryLabelWidth = labelWidth;
						} 
					} 
				} 

				if (displaySettings.getCustomSettings()
						.getCategoryLabelWrappingMaxWidth() < wrapLabelWidth) {
					catWidth = wrapLabelWidth;
				} else if (wrapCategoryLabelWidth < wrapLabelWidth) {
					catWidth = wrapLabelWidth;
				} else if (wrapCategoryLabelWidth >= wrapLabelWidth
						&& wrapCategoryLabelWidth <= displaySettings
								.getCustomSettings()
								.getCategoryLabelWrappingMaxWidth()) {
					catWidth = wrapCategoryLabelWidth;
				} else if (wrapCategoryLabelWidth > displaySettings
						.getCustomSettings()
						.getCategoryLabelWrappingMaxWidth()) {
					catWidth = displaySettings
							.getCustomSettings()
							.getCategoryLabelWrappingMaxWidth();
				} 
			} else {
				// Without wrapping, the column is as wide as the widest of the headers and all
				// category labels, so labels are never cut.
				catWidth = fontMetrics.stringWidth(maxString);
			} 

			clsInfo.mPercentageBeforeDecimalWidth = fontMetrics
					.stringWidth(maxStringPercentageBeforeDecimal);

			clsInfo.mPercentageFromDecimalWidth = fontMetrics
					.stringWidth(maxStringPercentageFromDecimal);

			// When counts are hidden, mNWidth is left unchanged.
			if (displaySettings.getCustomSettings()
					.getNodeDisplayItems().getRecordCountDisplayState()) {
				clsInfo.mNWidth = fontMetrics
						.stringWidth(maxStringNodeLabelN);
			} 
		}
		return catWidth;
	} 

	/**
	 * Measures the node table and, on the way, fills the ClsTableInfo that redraw later reads. It
	 * also stores wrapped category lines in the custom settings.
	 */
	@Override
	public Dimension getSize(ITreeNode node, ATableInfo tableInfo,
			FontMetrics fontMetrics, FontRenderContext context) {
		if ((node != null) && (tableInfo != null) && (fontMetrics != null)) {

			Dimension size = new Dimension();
			ClsTableInfo clsInfo = (ClsTableInfo) tableInfo;
			if (clsInfo == null)
				throw new TreeRendererException(
						"getSize()", null);

			// Calculate category width here only.
			clsInfo.mCategoryWidth = calculateCategoryWidth(mTreeModel,
					mTreeDisplaySettings, node, tableInfo, fontMetrics,
					context);

			// The stroke width is included twice in the height, matching the two rules redraw
			// draws below the header and below the category rows.
			int nodeStrokeWidth = mTreeDisplaySettings
					.getAdjustedStrokeWidth();

			// Find width here.
			size.width = getLeftMargin() + 
					clsInfo.mMarginWidth + // Left Edge.
					clsInfo.mSwatchWidth + // swatch width.
					clsInfo.mMarginWidth + // margin width.
					clsInfo.mCategoryWidth + // Max category width.
					clsInfo.mMarginWidth + // margin width.
					clsInfo.mPercentageBeforeDecimalWidth + // Percentage.
					// Before Decimal.
					clsInfo.mPercentageFromDecimalWidth + // Percelntage
					// After Decimal.
					clsInfo.mMarginWidth + // margin width.
					clsInfo.mNWidth + // count.
					clsInfo.mMarginWidth + // right boundary.
					getRightMargin();

			// Find height here.
			int categoryRows = 0;

			// Categories are taken in the configured sort order, the same order redraw uses, so
			// stored wrapped lines and drawn rows line up.
			String[] validValues = mTreeModel.getMetadata().getTarget()
					.getValidValueNames(
							mTreeDisplaySettings.getCustomSettings()
									.getSortOrderTargetCategories());

			// In dominant-only mode with wrapping, every category is wrapped and stored, and the
			// reserved height is that of the tallest label, whichever category turns out to be
			// dominant.
			if (mTreeDisplaySettings.getCustomSettings()
					.getNodeDisplayItems().getCategoryDisplayState() == INodeDisplayItems.TV_CAT_DOMINANTONLY) {
				// Only Dominant Category is displayed.
				if (!mTreeDisplaySettings.getCustomSettings()
						.getCategoryLabelWrapping()) {
					categoryRows = 1;
				} else {
					for (int i = 0; i < validValues.length; i++) {
						String[] catLabels = StringWrapperHelper
								.textToWrappedLines(
										LabelFormatter.getValueLabel(
												mTreeDisplaySettings,
												mTreeModel.getMetadata()
														.getTarget(),
												validValues[i]),
										mTreeDisplaySettings.getFont(),
										clsInfo.mCategoryWidth,
										mTreeDisplaySettings.getLocale(),
										context);
						// Add it to custom settings.
						((TreeCustomSettings) mTreeDisplaySettings
								.getCustomSettings())
								.addCategoryLabel(validValues[i],
										catLabels);
						// A null wrap result counts as one row.
						int tempRows = 1;
						if (catLabels != null) {
							tempRows = catLabels.length;
						} 
						if (tempRows > categoryRows) {
							categoryRows = tempRows;
						} 
					} 
				} 
			} else {
				// Display all categories & corresponding count & percent.
				if (!mTreeDisplaySettings.getCustomSettings()
						.getCategoryLabelWrapping()) {
					// Without wrapping, each category takes exactly one row.
					categoryRows = validValues.length;
				} else {
					for (int i = 0; i < validValues.length; i++) {
						String[] catLabels = StringWrapperHelper
								.textToWrappedLines(
										LabelFormatter.getValueLabel(
												mTreeDisplaySettings,
												mTreeModel.getMetadata()
														.getTarget(),
												validValues[i]),
										mTreeDisplaySettings.getFont(),
										clsInfo.mCategoryWidth,
										mTreeDisplaySettings.getLocale(),
										context);
						// Add it to custom settings.
						((TreeCustomSettings) mTreeDisplaySettings
								.getCustomSettings())
								.addCategoryLabel(validValues[i],
										catLabels);
						// With wrapping, each category adds as many rows as it has wrapped lines,
						// and one row when none were returned.
						if (catLabels != null) {
							categoryRows += catLabels.length;
						} else {
							categoryRows++;
						} 
					} 
				} 
			}
			// For example, with row 16, three unwrapped categories, max descent 4, stroke 1 and
			// zero margins, the height is 16*4 + 16 + 12 + 2 = 94.
			size.height = getTopMargin() + 
					// Render Cat Count & Percenatge Label & Category.
					clsInfo.mRowHeight * (1 + categoryRows)
					// Render one row of total.
					+ clsInfo.mRowHeight + getBottomMargin()
					// Three lines.
					+ (3 * fontMetrics.getMaxDescent())
					// Two node's stroke widths.
					+ (nodeStrokeWidth * 2);
			return size;
		} 
		// Any null node, table info or font metrics ends here with an exception.
		throw new TreeRendererException("getSize()", null);
	} 

	/**
	 * Paints the table with its top-left at orig, using only widths already stored in tableInfo by
	 * getSize. The paint in effect on entry is restored at the end.
	 */
	@Override
	public void redraw(ITreeNode node, ATableInfo tableInfo, Point orig,
			Graphics2D g2d) {
		// A node without classification info cannot be drawn and is rejected up front.
		if ((node == null) || (tableInfo == null) || (orig == null)
				|| (g2d == null) || (node.getClsInfo() == null)) {
			throw new TreeRendererException("redraw()", null);
		} 
		IClsInfo clsInfo = node.getClsInfo();

		ClsTableInfo clsTableInfo = (ClsTableInfo) tableInfo;
		if (clsTableInfo == null)
			throw new TreeRendererException("redraw()", null);

		// Calculate components corner.

		int startX = orig.x + getLeftMargin();
		int startY = orig.y;

		// The column edges follow the same left-to-right sum as getSize. With the widths from the
		// getSize example and startX 0, they are: swatch at 12, labels at 32, integer percentages
		// at 124, fractions at 148, counts at 178, and the right end at 208.
		int boundLeftX = startX + clsTableInfo.mMarginWidth;

		int swatchLeftX = boundLeftX + clsTableInfo.mSwatchWidth
				+ clsTableInfo.mMarginWidth;

		int percentageBeforeLeftX = swatchLeftX + clsTableInfo.mCategoryWidth
				+ clsTableInfo.mMarginWidth;

		int percentageFromLeftX = percentageBeforeLeftX
				+ clsTableInfo.mPercentageBeforeDecimalWidth;

		int countLeftX = clsTableInfo.mMarginWidth + percentageFromLeftX
				+ clsTableInfo.mPercentageFromDecimalWidth;

		FontMetrics fontMetrics = g2d.getFontMetrics();
		// Kept so the caller's paint can be restored after highlights and swatches change it.
		Paint origPaint = g2d.getPaint();

		// Render the text in the node's text colour, falling back to the
		// interior node or tree colour.
		INodeDisplaySettings nodeDisplaySettings = mTreeDisplaySettings
				.getNodeDisplaySettings(node.getId());
		if ((nodeDisplaySettings != null)
				&& (nodeDisplaySettings.getNodeTextColor() != null)) {
			g2d.setColor(nodeDisplaySettings.getNodeTextColor());
		} else {
			Color interiorColor = mTreeDisplaySettings
					.getInteriorNodeTextColor();
			if (interiorColor == null) {
				interiorColor = mTreeDisplaySettings.getTreeColor();
			} 
			g2d.setColor(interiorColor);
		} 

		// Render the Label & other name.
		int drawX = swatchLeftX;
		// The header baseline sits one maximum ascent below the top margin.
		int drawY = startY + getTopMargin() + fontMetrics.getMaxAscent();
		g2d.drawString(mCategoryLabel, drawX, drawY);

		// In dominant-only mode the single-element array may hold null, which the row loop treats
		// as an empty row.
		String[] validValues = null;
		if (mTreeDisplaySettings.getCustomSettings().getNodeDisplayItems()
				.getCategoryDisplayState() == INodeDisplayItems.TV_CAT_DOMINANTONLY) {
			// Only Dominant Category is displayed.
			validValues = new String[] { node.getDominantCategory() };
		} else {
			validValues = mTreeModel.getMetadata().getTarget()
					.getValidValueNames(
							mTreeDisplaySettings.getCustomSettings()
									.getSortOrderTargetCategories());
		} 

		// The node-level percentage drives the header alignment and the total row.
		Double percent = node.getPercentageNodeSize();
		// Shift to the left applied to the percentage values.
		int extraLeft = 0;
		// Render percenatge Label & other name.
		{
			// Centres the percentage header over its values. If the widest value is narrower than
			// the header, the values move left by extraLeft. Otherwise the header moves right by
			// half of the spare column width. For example, a 40 px header, a 30 px value and an 8
			// px first character give extraLeft = 5 + 8 = 13.
			String percentageString = null;
			int extraRight = 0;
			int percentageLabelWidth = fontMetrics
					.stringWidth(mPercentageLabel);
			if (percent != null) {
				if (percent.isInfinite() || percent.isNaN()) {
					if (percent.isInfinite()) {
						percentageString = formatInfinite(percent);
					} 
					if (percent.isNaN()) {
						percentageString = mNaNLabel;
					} 

					// For an infinite or NaN total, the widest of that text and all category
					// percentages decides the alignment, since those rows are drawn too.
					for (int i = 0; i < validValues.length; i++) {
						Double catPercent = clsInfo
								.getCategoryPercent(validValues[i]);
						if (catPercent != null) {
							String temp = null;
							if (catPercent.isInfinite()) {
								temp = formatInfinite(catPercent);
							} else if (catPercent.isNaN()) {
								temp = mNaNLabel;
							} else {
							    temp = ViewerUtil
										.getFormattedString(
												catPercent,
												mTreeDisplaySettings
		.getPrecisionPercent(),
												mTreeDisplaySettings
														.getNumericLocale());
							} 
							percentageString = TVUtil.findBiggerString(
									temp, percentageString,
									fontMetrics);
						} 
					} 
				} else {
				    percentageString = 
				    		ViewerUtil
							.getFormattedString(
									percent,
									mTreeDisplaySettings
	.getPrecisionPercent(),
									mTreeDisplaySettings
											.getNumericLocale());
				} 

				if (fontMetrics.stringWidth(percentageString) < percentageLabelWidth) {
					extraLeft = (percentageLabelWidth - fontMetrics
							.stringWidth(percentageString))
							/ 2
							+ fontMetrics
									.charWidth(mPercentageLabel
											.charAt(0));
				} else {
					extraRight += (clsTableInfo.mPercentageBeforeDecimalWidth
							+ clsTableInfo.mPercentageFromDecimalWidth - percentageLabelWidth) / 2;
				} 
			} else {
				// Without a node percentage, only the header is centred and the values are not
				// shifted.
				extraRight += (clsTableInfo.mPercentageBeforeDecimalWidth
						+ clsTableInfo.mPercentageFromDecimalWidth - percentageLabelWidth) / 2;
			} 
			drawX = percentageBeforeLeftX + extraRight;
			g2d.drawString(mPercentageLabel, drawX, drawY);
		}

		// Node size can be inf or normal.
		Double nodeSize = node.getNodeSize();
		// Shift to the left applied to the count values.
		int countExtraLeft = 0;
		// Render the count of category.
		{
			// Same centring rule for the count header. Equal widths shift nothing. Both shifts
			// include the width of the header's first character.
			int extraRight = 0;
			String countString = null;
			int countLabelWidth = fontMetrics
					.stringWidth(mCategoryCountLabel);
			if (nodeSize != null) {
				if (nodeSize.isInfinite()) {
					countString = formatInfinite(nodeSize);
				} else { 
				    countString =  
				    		ViewerUtil.getFormattedString(
											nodeSize,
						mTreeDisplaySettings
							.getPrecisionCount(),
						mTreeDisplaySettings
									.getNumericLocale());
				} 
				if (fontMetrics.stringWidth(countString) < countLabelWidth) {
					countExtraLeft = (countLabelWidth - fontMetrics
							.stringWidth(countString))
							/ 2
							+ fontMetrics
									.charWidth(mCategoryCountLabel
											.charAt(0));
				} else if (fontMetrics.stringWidth(countString) > countLabelWidth) {
					extraRight += (clsTableInfo.mNWidth - countLabelWidth)
							/ 2
							+ fontMetrics
									.charWidth(mCategoryCountLabel
											.charAt(0));
				} 
			} else {
				extraRight += (clsTableInfo.mNWidth - countLabelWidth)
						/ 2
						+ fontMetrics
								.charWidth(mCategoryCountLabel
										.charAt(0));
			} 

			// Shift the label by extraRight pixels to right.
			drawX = countLeftX + extraRight;
			// countExtraLeft is still computed when counts are hidden, but no count is then drawn.
			if (mTreeDisplaySettings.getCustomSettings()
					.getNodeDisplayItems().getRecordCountDisplayState()) {
				g2d.drawString(mCategoryCountLabel, drawX, drawY);
			} 
		}

		// Render the first line.
		// Line.
		int nodeStrokeWidth = mTreeDisplaySettings
				.getAdjustedStrokeWidth();
		// Moves from the header baseline past the descent and one stroke width to where the first
		// rule is drawn.
		drawY += fontMetrics.getMaxDescent() + nodeStrokeWidth;

		// Both rules span from the swatch's left edge to the right end of the count column.
		g2d.drawLine(boundLeftX, drawY, countLeftX + clsTableInfo.mNWidth,
				drawY);

		String dominantCategory = node.getDominantCategory();

		boolean isOnlyDominant = false;
		if (mTreeDisplaySettings.getCustomSettings().getNodeDisplayItems()
				.getCategoryDisplayState() == INodeDisplayItems.TV_CAT_DOMINANTONLY) {
			// Only Dominant Category is displayed.
			isOnlyDominant = true;
		} 

		// The text paint is captured after the colour was set, so each row can return to it after
		// its highlight or swatch.
		Paint textPaint = g2d.getPaint();
		if (validValues != null) {
			for (int i = 0; i < validValues.length; i++) {
				// In dominant-only mode a missing dominant category leaves one blank row and ends
				// the loop, and any other category is skipped.
				if (isOnlyDominant) {
					// No dominant category: leave one empty row.
					if (dominantCategory == null) {
						drawY += clsTableInfo.mRowHeight;
						break;
					} 
					// Find out if the category value is dominant.
					if (!dominantCategory.equals(validValues[i])) {
						continue;
					} 
				} 
				// Each drawn category first moves the baseline down one row; wrapped extra lines
				// add more rows further down.
				drawY += clsTableInfo.mRowHeight;
				// Fill extra space with highlighter.

				String catValue = validValues[i];
				// The highlight band is only drawn in all-categories mode, behind the dominant
				// category's row.
				if ((dominantCategory != null)
						&& (dominantCategory.equals(validValues[i]))
						&& (!isOnlyDominant)) {
					// Hight light painting will be applied.
					Paint highlightPaint = mTreeDisplaySettings
							.getDominantCategoryHighlightPaint();
					// The highlight paint is cast to Color, so any other Paint type would fail
					// here.
					g2d.setColor((Color) highlightPaint);

					int x = boundLeftX;
					// The band starts a quarter row below the previous baseline, e.g. drawY - 12
					// for a 16 px row, and is one row tall per wrapped line.
					int y = drawY - clsTableInfo.mRowHeight
							+ clsTableInfo.mRowHeight / 4;
					int width = countLeftX + clsTableInfo.mNWidth
							- boundLeftX;
					int height = 0;
					if (!mTreeDisplaySettings.getCustomSettings()
							.getCategoryLabelWrapping()) {
						height = clsTableInfo.mRowHeight;
					} else {
						String[] wrappedLabel = ((TreeCustomSettings) mTreeDisplaySettings
								.getCustomSettings())
								.getCategoryLabel(catValue);
						// The highlight covers one row per wrapped line; a label without wrapped
						// lines takes one row, as getSize counts it.
						if (wrappedLabel == null) {
							wrappedLabel = new String[1];
						}
						for (int j = 0; j < wrappedLabel.length; j++) {
							height += clsTableInfo.mRowHeight;
						} 
					} 
					g2d.fillRect(x, y, width, height);
					g2d.setPaint(textPaint);
				} 

				// Render the swatch.
				int halfRowHeight = clsTableInfo.mRowHeight / 2;
				// The swatch top sits half a row plus an eighth of a row above the baseline, e.g.
				// drawY - 10 for a 16 px row. Its width and height are both half a row, so it is
				// square.
				int swatchY = drawY - halfRowHeight - halfRowHeight / 4;
				Paint catPaint = mTreeDisplaySettings
						.getCatPaint(validValues[i]);
				// Without a category paint, the swatch is filled in the current text colour.
				if (catPaint != null) {
					g2d.setPaint(catPaint);
				} 
				g2d.fillRect(boundLeftX, swatchY, clsTableInfo.mRowHeight / 2,
						clsTableInfo.mSwatchWidth);
				g2d.setPaint(textPaint);

				// Render % & N right aligned.
				{
					// Render the %.
					Double percentage = clsInfo
							.getCategoryPercent(validValues[i]);
					if (percentage != null) {
						String perc = null;
						if (percentage.isInfinite()) {
							perc = formatInfinite(percentage);
						} else if (percentage.isNaN()) {
							perc = mNaNLabel;
						} else { 
						    perc = ViewerUtil.getFormattedString(
							percentage,
							mTreeDisplaySettings
								.getPrecisionPercent(),
							mTreeDisplaySettings
								.getNumericLocale());
						} 
						// Splits the formatted value at the numeric locale's separator. The
						// integer part is right-aligned to the end of its column and the fraction
						// is left-aligned at the next column, so separators line up. For example,
						// a 14 px "45" in a 24 px column starts 10 px in, minus extraLeft.
						String beforeDecimal = TVUtil.getBeforeDecimal(
							perc, mTreeDisplaySettings
									.getNumericLocale());
						// Right adjusted.
						drawX = percentageBeforeLeftX
								+ clsTableInfo.mPercentageBeforeDecimalWidth
								- fontMetrics
										.stringWidth(beforeDecimal)
								- extraLeft;

						g2d.drawString(beforeDecimal, drawX, drawY);

						String afterDecimal = TVUtil.getFromDecimal(perc,
								mTreeDisplaySettings
										.getNumericLocale());
						drawX = percentageFromLeftX - extraLeft;
						// Left adjusted.
						g2d.drawString(afterDecimal, drawX, drawY);
					} 
				}

				// Render the count.
				if (mTreeDisplaySettings.getCustomSettings()
						.getNodeDisplayItems()
						.getRecordCountDisplayState()) {
					// Category counts are right-aligned to the end of the N column, moved left by
					// the same shift as the count header.
					Double count = clsInfo
							.getCategoryCount(validValues[i]);
					if (count != null) {
						String countString = null;
						if (count.isInfinite()) {
							countString = formatInfinite(count);
						} else { 
						    countString = ViewerUtil
							.getFormattedString(
									count,
									mTreeDisplaySettings
		.getPrecisionCount(),
									mTreeDisplaySettings
											.getNumericLocale());
						} 
						drawX = countLeftX + clsTableInfo.mNWidth
								- fontMetrics.stringWidth(countString)
								- countExtraLeft;
						g2d.drawString(countString, drawX, drawY);
					} 
				} 

				// Render the category name.
				if (!mTreeDisplaySettings.getCustomSettings()
						.getCategoryLabelWrapping()) {
					drawX = swatchLeftX;
					String valueName = LabelFormatter.getValueLabel(
							mTreeDisplaySettings, mTreeModel
									.getMetadata().getTarget(),
							catValue);
					// A null label falls back to the raw value name, as in findBiggestCatLbl.
					if (valueName == null) {
						valueName = catValue;
					}
					g2d.drawString(valueName, drawX, drawY);
				} else {
					String[] wrappedCatLabel = ((TreeCustomSettings) mTreeDisplaySettings
							.getCustomSettings())
							.getCategoryLabel(catValue);
					// A category without wrapped lines takes one row, as getSize counts it.
					if (wrappedCatLabel == null) {
						wrappedCatLabel = new String[] { LabelFormatter.getValueLabel(
								mTreeDisplaySettings, mTreeModel.getMetadata()
										.getTarget(), catValue) };
					}
					// The baseline moves between wrapped lines but not after the last, since the
					// next category's row step adds that row.
					for (int j = 0; j < wrappedCatLabel.length; j++) {
						drawX = swatchLeftX;
						g2d.drawString(wrappedCatLabel[j], drawX, drawY);
						if (j < (wrappedCatLabel.length - 1)) {
							drawY += clsTableInfo.mRowHeight;
						} 
					} 
				} 
			} 
		} 

		// Render the second line.

		// Line.
		drawY += fontMetrics.getMaxDescent() + nodeStrokeWidth;

		// The second rule is placed like the first, one descent and one stroke width below the
		// last category line.
		g2d.drawLine(boundLeftX, drawY, countLeftX + clsTableInfo.mNWidth,
				drawY);

		// Render the corresponding % & N right aligned.
		drawY += clsTableInfo.mRowHeight;

		// Render the total label.
		drawX = swatchLeftX;
		// The total label shares the category label column.
		g2d.drawString(mTotalLabel, drawX, drawY);

		// The total percentage is only drawn in all-categories mode. It is aligned exactly like
		// the category percentages.
		if ((isOnlyDominant == false) && (percent != null)) {
			String percentage = null;
			if (percent.isInfinite()) {
				percentage = formatInfinite(percent);
			} else if (percent.isNaN()) {
				percentage = mNaNLabel;
			} else {
			    percentage = ViewerUtil.getFormattedString(
							percent, mTreeDisplaySettings
								.getPrecisionPercent(),
							mTreeDisplaySettings
									.getNumericLocale());
			} 

			String beforeDecimal = TVUtil.getBeforeDecimal(percentage,
					mTreeDisplaySettings.getNumericLocale());
			// Right adjusted.
			drawX = percentageBeforeLeftX
					+ clsTableInfo.mPercentageBeforeDecimalWidth
					- fontMetrics.stringWidth(beforeDecimal) - extraLeft;

			g2d.drawString(beforeDecimal, drawX, drawY);

			String afterDecimal = TVUtil.getFromDecimal(percentage,
					mTreeDisplaySettings.getNumericLocale());
			drawX = percentageFromLeftX - extraLeft;
			// Left adjusted.
			g2d.drawString(afterDecimal, drawX, drawY);
		} 
		// Render the count.
		if (mTreeDisplaySettings.getCustomSettings().getNodeDisplayItems()
				.getRecordCountDisplayState()
				&& (nodeSize != null)) {
			// The total count is the node size, drawn when counts are shown and the size is known,
			// with the same right alignment as the category counts.
			String countString = null;
			if (nodeSize.isInfinite()) {
				countString = formatInfinite(nodeSize);
			} else { 
			    countString = ViewerUtil.getFormattedString(
							nodeSize, mTreeDisplaySettings
						.getPrecisionCount(),
						mTreeDisplaySettings
									.getNumericLocale());
			} 
			drawX = countLeftX + clsTableInfo.mNWidth
					- fontMetrics.stringWidth(countString) - countExtraLeft;
			g2d.drawString(countString, drawX, drawY);
		} 
		// Set the orginal paint colour.
		g2d.setPaint(origPaint);
	} 

	/**
	 * Returns true only when the node size is infinite or exactly zero. A NaN node size returns
	 * false, since NaN is neither infinite nor equal to zero, and percentages are not checked.
	 */
	@Override
	public boolean isAnyInfiniteOrNaNValue(ITreeNode node) {
		if (node == null) {
			throw new TreeRendererException(
					"isAnyInfiniteOrNaNValue", null);
		} 
		Double nodeSize = node.getNodeSize();

		if ((nodeSize != null)
				&& (nodeSize.isInfinite() || (nodeSize.doubleValue() == 0))) {
			return true;
		} 
		return false;
	} 

	/**
	 * Folds the category labels to the widest one. The first value's label is taken as is, even if
	 * null, and later values fall back to their raw names when they have no label. An empty array
	 * throws on the first element.
	 */
	private String findBiggestCatLbl(String[] validValues,
			FontMetrics fontMetrics) {
		if ((validValues != null) && (fontMetrics != null)) {

			String maxCatLabel = LabelFormatter.getValueLabel(
					mTreeDisplaySettings, mTreeModel.getMetadata()
							.getTarget(), validValues[0]);
			String temp;
			for (int i = 1; i < validValues.length; i++) {
				temp = LabelFormatter.getValueLabel(mTreeDisplaySettings,
						mTreeModel.getMetadata().getTarget(),
						validValues[i]);
				if (temp != null) {
					maxCatLabel = TVUtil.findBiggerString(maxCatLabel,
							temp, fontMetrics);
				} else {
					maxCatLabel = TVUtil.findBiggerString(maxCatLabel,
							validValues[i], fontMetrics);
				} 
			} 
			return maxCatLabel;
		} 
		// A null array or null font metrics yields null instead of a label.
		return null;
	} 
}
