package com.qualara.tree.rules;

import com.qualara.util.expression.Node;

/**
 * <p>Title: IConcreteRulesGenerator</p>
 * <p>Description: writes a rule held as an expression tree in the syntax of one language</p>
 */
public interface IConcreteRulesGenerator {

  /**
   * @param pRule the rule, as {@link TreeModelRulesBuilder} builds it
   * @param pOptions surrogates, labels and the numeric locale
   * @return the rule as a condition of the language
   */
  public String generateRules(Node pRule, RulesExportOptions pOptions);
}
