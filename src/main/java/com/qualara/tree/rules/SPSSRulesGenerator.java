package com.qualara.tree.rules;

import com.qualara.tree.treemodel.IMetadata;
import com.qualara.tree.treemodel.ITreeModel;

import java.util.List;

/**
 * <p>Title: SPSSRulesGenerator</p>
 * <p>Description: writes a rule as an SPSS syntax condition, as IF and SELECT IF take it: value
 * sets with ANY, missing values with MISSING</p>
 */
public class SPSSRulesGenerator extends ARulesGenerator {

  /**
   * This is indexed by node type less Node.EQUAL, so its order must match Node's comparison types
   * from EQUAL on.
   */
  private static final String[] OPERATORS = {"=", "~=", "<", "<=", ">", ">="};

  public SPSSRulesGenerator(ITreeModel pModel, IMetadata pMetadata) {
    super(pModel, pMetadata);
  }

  protected String name(String pName) {
    // Names are written as they stand, with no quoting.
    return pName;
  }

  protected String operator(int pType) {
    return OPERATORS[pType - com.qualara.util.expression.Node.EQUAL];
  }

  protected String in(String pVariable, List pValues, boolean pNegated) {
    return (pNegated ? "NOT ANY(" : "ANY(") + pVariable + ", " + String.join(", ", pValues) + ")";
  }

  protected String missing(String pVariable, boolean pNegated) {
    return (pNegated ? "NOT MISSING(" : "MISSING(") + pVariable + ")";
  }
}
