package com.qualara.tree.rules;

import com.qualara.tree.treemodel.IMetadata;
import com.qualara.tree.treemodel.ITreeModel;

import java.util.List;

/**
 * <p>Title: SQLRulesGenerator</p>
 * <p>Description: writes a rule as an SQL condition, as a WHERE clause takes it: names in double
 * quotes, strings in single quotes, missing values as NULL</p>
 */
public class SQLRulesGenerator extends ARulesGenerator {

  /**
   * This is indexed by node type less Node.EQUAL, so its order must match Node's comparison types
   * from EQUAL on.
   */
  private static final String[] OPERATORS = {"=", "<>", "<", "<=", ">", ">="};

  public SQLRulesGenerator(ITreeModel pModel, IMetadata pMetadata) {
    super(pModel, pMetadata);
  }

  protected String name(String pName) {
    // Double quotes inside the name are doubled, so a"b becomes "a""b".
    return "\"" + pName.replace("\"", "\"\"") + "\"";
  }

  protected String operator(int pType) {
    return OPERATORS[pType - com.qualara.util.expression.Node.EQUAL];
  }

  protected String in(String pVariable, List pValues, boolean pNegated) {
    return pVariable + (pNegated ? " NOT IN (" : " IN (") + String.join(", ", pValues) + ")";
  }

  protected String missing(String pVariable, boolean pNegated) {
    return pVariable + (pNegated ? " IS NOT NULL" : " IS NULL");
  }
}
