package com.qualara.modelviewer.treeviewer.core.external;

/**
 * <p>Title: ITreeCustomSettings</p>
 * <p>Description: Tree Custom Settings</p>
 */
public interface ITreeCustomSettings {
  /**
   * Returns the <code>INodeDisplayItems</code> used to
   * specify whether to display/omit certain node display values;
   * multiple labels & node number display display/omit boolean flags.
   * @return The <code>INodeDisplayItems</code> used to specify whether to
   * display/omit certain node display values.
   * @see INodeDisplayItems
   * @see ITreeDisplaySettings
   */
  INodeDisplayItems getNodeDisplayItems();

  /**
   * Shows or hide the upper label (first row set of labels)
   * @param pState <code>true</code>, shows the upper label.<br>
   * <code>false</code>, hides the upper label.
   *@see #getUpperLabelDisplayState
   */
  public void showUpperLabel(boolean pState);
  
  /**
   * Gets the width percentage for upper label wrapping 
   * @return the width percentage for upper label wrapping 
   */
  public float getUpperLabelWrappingFactor();
  /**
   * Sets the width percentage for upper label wrapping 
   * @param perc the width percentage (float [0,1]) for upper label wrapping 
   */
  public void setUpperLabelWrappingFactor(float perc);
  
  /**
   * whether upper label wrapping is set 
   * @return boolean
   */
  public boolean getUpperLabelWrapping();

  /**
   * Sets whether upper label wrapping is set or not.
   * Wrapping applies only if upper label has top alignment, hasn't value labels specified and 
   * there is enough space to display 3 lines, wrapping enabled otherwise.
   *@param pState <code>true</code> enable wrapping, <code>false</code> disable wrapping
   */
  public void setUpperLabelWrapping(boolean pState);  
  
  /**
   * Show or hide the lower label (last row set of labels)
   * @param pState <code>true</code> displays the lower label.
   * <br><code>false</code> hides the lower label.
   * @see #getLowerLabelDisplayState
   */
  public void showLowerLabel(boolean pState);

  /**
   * Determines whether to display branching statistics (for predicted node)
   * @param pState <code>true</code> displays the branching statistics.
   * @see #getShowPredictorStatistics
   */
  public void showBranchStatisticsLabel(boolean pState);

  /**
   * Gets whether to display branching statistics (for predicted node)
   */
  public boolean getShowPredictorStatistics();
  
  /**
   * Gets the width percentage for lower label wrapping 
   * @return the width percentage for lower label wrapping 
   */
  public float getLowerLabelWrappingFactor();
  /**
   * Sets the width percentage for lower label wrapping 
   * @param perc the width percentage (float [0,1]) for lower label wrapping 
   */
  public void setLowerLabelWrappingFactor(float perc);
  
  /**
   * Determines whether to set category label wrapping, if disabled or is vertical the labels are truncated.
   * @return boolean, false if disabled
   */
  public boolean getCategoryLabelWrapping();
  /**
   * Sets whether to set category label wrapping
   */
  public void setCategoryLabelWrapping(boolean labelWrappingSwitch);
  
  /**
   * Sets the number of characters to display for each label line
   */
  public void setCategoryLabelWrappingMaxWidth(int value);
  
  /**
   * Gets the number of characters to display for each label line
   * @return the number of characters to display for each label line
   */
  public int getCategoryLabelWrappingMaxWidth();
  
  /**
   * Determines whether to set lower label wrapping, if disabled the
   *   labels are truncated.
   * @return boolean, false if disabled
   */
  public boolean getLowerLabelWrapping();
  /**
   * Sets whether to set lower label wrapping
   */
  public void setLowerLabelWrapping(boolean labelWrappingSwitch);

  /**
   * Show or hide the (expand/collapse) box displayed on all <code>NodeCell</code>'s
   * with children. ie. Leaf <code>NodeCell</code>'s do not display a collapse/expand box.
   * @param pState <code>true</code>, will show the (expand/collapse)
   * box, and a <code>false</code> will hide it
   * @see #getExpandCollapseBoxDisplayState
   */
  public void showExpandCollapseBox(boolean pState);

  /**
   * Show or hide the split indicator box displayed on all interior <code>NodeCell</code>'s
   * Leaf <code>NodeCell</code>'s do not display a split indicator box.
   * @param pState <code>true</code>, will show the split indicator
   * box, and a <code>false</code> will hide it
   * @see #getSplitIndicatorBoxDisplayState
   */
  public void showSplitIndicatorBox(boolean pState);

  /**
   * Show or hide the node's mean.  Will only display if precision for the
   * mean is > 0.
   * @param pState <code>true</code>, will show the node's mean,
   * and a <code>false</code> will hide them.
   * @see #getMeanDisplayState
   */
  public void showMean(boolean pState);

  /**
   * Show or hide the node's standard deviation.  Will only display if precision for the
   * standard deviation is > 0.
   * @param pState <code>true</code>, will show the node's standard deviation,
   * and a <code>false</code> will hide them.
   * @see #getStdDevDisplayState
   */
  public void showStdDev(boolean pState);

  /**
   * Show or hide the node's effect size.  Will only display if precision for the
   * effect size is > 0.
   * @param pState <code>true</code>, will show the node's effect,
   * and a <code>false</code> will hide them.
   * @see #getEffectDisplayState
   */
  public void showEffect(boolean pState);

  /**
   * Returns the display state of the upper label.
   * @return The display state of the upper label.
   * @see #showUpperLabel
   */
  public boolean getUpperLabelDisplayState();

  /**
   * Returns the display state of the lower label (the label below node label).
   * @return <code>true</code> displays the lower label,
   * <code>false</code>  does not display the lower label.
   * @see #showLowerLabel
   */
  public boolean getLowerLabelDisplayState();

  /**
   * Returns the display state of the expand/collapse box
   * displayed on all <code>NodeCell</code>'s that contain children.
   * Leaf <code>NodeCell</code>'s do not display a collapse/expand box.
   * @return <code>true</code>, <code>NodeCell</code>'s
   * will show the (expand/collapse) box, <code>false</code>,
   * will hide these boxes.
   * @see #showExpandCollapseBox
   */
  public boolean getExpandCollapseBoxDisplayState();

  /**
   * Returns the display state of the split indicator boxes
   * displayed on all interior <code>NodeCell</code>'s
   * Leaf <code>NodeCell</code>'s do not display a split indicator box.
   * @return <code>true</code>, <code>NodeCell</code>'s
   * will show the split indicator box, <code>false</code>,
   * will hide these boxes.
   * @see #showSplitIndicatorBox
   */
  public boolean getSplitIndicatorBoxDisplayState();

  /**
   * Returns the display state of the mean of the nodes.
   * @return <code>true</code>, will show the nodes' means,
   * <code>false</code>, will hide the nodes' means.
   * @see #showMean
   */
  public boolean getMeanDisplayState();

  /**
   * Returns the display state of the standard deviation of the nodes.
   * @return <code>true</code>, will show the nodes' standard deviations,
   * <code>false</code>, will hide the nodes' standard deviations.
   * @see #showStdDev
   */
  public boolean getStdDevDisplayState();

  /**
   * Returns the display state of the effect size of the nodes.
   * @return <code>true</code>, will show the nodes' effect sizes,
   * <code>false</code>, will hide the nodes' effect size.
   * @see #showEffect
   */
  public boolean getEffectDisplayState();

  /**
   * Displays a color legend table identifying the
   * row styles of the tree.
   * @param pState if <code>true</code>, displays a legend
   * identifying the row styles of the tree,
   * else the tree's legend will be hidden.
   */
  public void showLegendTable(boolean pState);

  /**
   * Returns the display state of the tree's legend.
   * @return <code>true</code> if the tree's legend is set to show;
   * <code>false</code> if the tree's legend will be hidden.
   */
  public boolean getLegendTableDisplayState();

  /**
   * Set the display names for the input/target variables in the tree to the variable's label. If the variable has
   * no label will default to the variable's name.
   * @see #getVariableDisplayLabels
   */
  public void setVariableDisplayLabels(boolean pState);

  /**
   * Returns the state of the tree's variable display names.
   * @return <code>true</code> if the tree displays the variable's label;
   * <code>false</code> the tree displays the variable's name.
   * @see #setVariableDisplayLabels
   */
  public boolean getVariableDisplayLabels();

  /**
   * Set the display names for the values of the categorical variables (input/target)
   * in the tree to the values labels. If a specific value has no label will default to the values' data value.
   * @param pState 
   * @see #getValueDisplayLabels
   */
  public void setValueDisplayLabels(boolean pState);

  /**
   * Returns the state of the tree's variable's value display names.
   * @return <code>true</code> if the tree displays the variable's value's label;
   * <code>false</code> the tree displays the variable's value's data value.
   * @see #setValueDisplayLabels
   */
  public boolean getValueDisplayLabels();

  /**
   * Set the display for RANGE type predictor display to ONE_TO_DOMINANT or FIRST.THROUGH.LAST 
   * @see #getFriendlierRangeDisplay()
   */
  public void showFriendlierRangeDisplay(boolean pState);

  /**
   * Returns the state of the tree's FriendlierRangeDisplay flag.
   * @return <code>true</code> if the tree displays ONE_TO_DOMINANT;
   * <code>false</code> the tree displays FIRST.THROUGH.LAST.
   * @see #showFriendlierRangeDisplay
   */
  public boolean getFriendlierRangeDisplay();

  /**
   * obtains the sort order of the target categories list
   * @return short - short signed integer (2-byte) with sort-order specified value
   * @see #setSortOrderTargetCategories
   */
  public short getSortOrderTargetCategories();

  /**
   * Sets the sort order of the target categories list, with respect to
   * the labels (label|value) that are to be displayed.
   * @param pSortOrderID - short with the acceptable sortOrderId values
   * @see #getSortOrderTargetCategories
   */
  public void setSortOrderTargetCategories(short pSortOrderID);
  


}
