package com.qualara.tree.treemodel;

/**
 * <p>Title: IClsInfo</p>
 * <p>Description: the target category counts of a classification node</p>
 */
public interface IClsInfo {

  /** @return the node's records of that category (0 for a category it has none of) */
  public Double getCategoryCount(String pCategory);

  /** @return the category's count as a percentage (0 to 100) of the node's records */
  public Double getCategoryPercent(String pCategory);
}
