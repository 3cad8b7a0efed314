package com.qualara.tree.treemodel;

import java.util.Map;

/**
 * <p>Title: Metadata</p>
 * <p>Description: the data fields of a PMML file and the target of its tree model</p>
 */
class Metadata implements IMetadata {

  /**
   * The map is kept as given, not copied. A name it lacks gives null from getVariable.
   */
  private final Map mVariables;
  private final IVariable mTarget;

  /** @param pVariables field name to Variable */
  Metadata(Map pVariables, IVariable pTarget) {
    mVariables = pVariables;
    mTarget = pTarget;
  }

  public IVariable getTarget() {
    return mTarget;
  }

  public IVariable getVariable(String pName) {
    return (IVariable) mVariables.get(pName);
  }
}
