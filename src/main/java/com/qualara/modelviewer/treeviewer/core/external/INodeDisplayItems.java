package com.qualara.modelviewer.treeviewer.core.external;

/**
 * <p>Title: INodeDisplayItems</p>
 * <p>Description: Node Display Items</p>
 */
public interface INodeDisplayItems {

  /**
   * Places more focus on the node id.
   * Will show node id beside node number and might have
   * to abbreviate label<br>
   * <b>Is the default display state</b>
   */
  public static final byte TV_NODEID_SHOW = 1;

  /**
   * Places more focus on the node number.<br>
   * Does not display node id and label is more likely to
   * be fully displayed.
   */
  public static final byte TV_NODEID_HIDE = 2;

  /**
   * Only displays the node id in place of the <code>node number</code>.
   */
  public static final byte TV_NODEID_ONLY = 3;

  /**
   * Shows all target categories for each node in the tree.<br>
   * <b>Is the default display state</b>
   */
  public static final byte TV_CAT_SHOWALL = 1;

  /**
   * Shows dominant targeted category for each node in the tree.
   */
  public static final byte TV_CAT_DOMINANTONLY = 2;

  /**
   * Sets how the node number/id displays.
   * @param pValue one of the following values
   *  <ul>
   *  <li>{@link #TV_NODEID_SHOW}- Shows node id beside node number
   *    and might have to abbreviate label (the node label)
   *    <b>Is the default display state</b></li>
   *  <li>{@link #TV_NODEID_HIDE}- Places more focus on the node number and will
   *    not display node id. Label is more likely to be fully displayed.</li>
   *  <li>{@link #TV_NODEID_ONLY}- Displays only the node id in place of the <code>node number</code>.</li>
   *  </ul><br>
   * @see #getNodeIdDisplayState
   */
  public abstract void setNodeIdDisplayState(byte pValue);

  /**
   * Gets the state of the node number/node id display.
   * @return the state of the node number/node id display.
   * @see #setNodeIdDisplayState
   */
  public abstract byte getNodeIdDisplayState();

  /**
   * Sets the display of the category targeted on by the node's associated yTarget (target variable).
   * @param pValue one of the following values
   *  <ul>
   *  <li>{@link #TV_CAT_SHOWALL}- Shows all target categories for each node in the tree.
   *    <b>Is the default display state</b></li>
   *  <li>{@link #TV_CAT_DOMINANTONLY}- Shows dominant target category for each node.</li>
   *  </ul><br>
   * @see #getCategoryDisplayState
   */
  public abstract void setCategoryDisplayState(byte pValue);

  /**
   * Gets the state of the display of the category targeted on by the node's associated yTarget (target variable).
   * @see #setCategoryDisplayState
   * @return The state of the display of the category targeted on by the node's associated yTarget (target variable).
   * Can be one of the following values:
   *  <ul>
   *  <li>{@link #TV_CAT_SHOWALL}- Shows all target categories for each node in the tree.
   *    <b>Is the default display state</b></li>
   *  <li>{@link #TV_CAT_DOMINANTONLY}- Shows dominant target category for each node.</li>
   *  </ul><br>
   */
  public abstract byte getCategoryDisplayState();

  /**
   * Displays the record count for every node in the tree or not.
   * @param pState <code>true</code> to display node record count,
   * <code>false</code> to not display them.
   * @see #getRecordCountDisplayState
   */
  public abstract void showRecordCount(boolean pState);

  /**
   * Returns the state of the node record count display.
   * @return The state of the node record count display.
   * @see #showRecordCount
   */
  public abstract boolean getRecordCountDisplayState();


}
