package com.qualara.tree.treemodel;

/**
 * <p>Title: IMetadata</p>
 * <p>Description: the variables of a tree model</p>
 */
public interface IMetadata {

  /** @return the target variable */
  public IVariable getTarget();

  /**
   * @param pName a field name
   * @return the variable of that name, or null
   */
  public IVariable getVariable(String pName);
}
