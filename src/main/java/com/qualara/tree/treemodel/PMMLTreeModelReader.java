/*
 * Builds a TreeModel from one TreeModel element of a PMML file, parsed whole into a DOM. read
 * picks that element by its zero-based position among all TreeModel elements in document order. It
 * then reads the DataDictionary into Variables and the MiningSchema's target, and walks the Node
 * elements depth first, creating each TreeNode before its children so the node list comes out in
 * preorder. The model, metadata and classification flag are instance state that readNode and
 * readSplitRule rely on, so they are set before the walk; contents and statistics go to the model
 * only after it. Each failure is reported as a TreeModelException naming the file.
 */
package com.qualara.tree.treemodel;

import com.qualara.tree.treemodel.exceptions.TreeModelException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * <p>Title: PMMLTreeModelReader</p>
 * <p>Description: reads one TreeModel of a PMML file with the JDK's XML parser: the data
 * dictionary, the mining schema's target, the nodes with their predicates, counts and the PMML
 * Extensions that carry what PMML has no element for</p>
 */
class PMMLTreeModelReader {

  private final String mFileName;
  private final Locale mLocale;
  /**
   * Field name to Variable in DataDictionary order; a later DataField with the same name replaces
   * the earlier one's Variable but keeps its position.
   */
  private final Map mVariables = new LinkedHashMap();
  /**
   * Nodes in the order readNode creates them, which is preorder, so index 0 is the root that
   * setContents takes.
   */
  private final List mNodes = new ArrayList();
  /**
   * Integer id to node; readNode also uses it to reject an id that occurs twice.
   */
  private final Map mNodesById = new HashMap();
  /**
   * Target categories: the target's valid values first, then any other ScoreDistribution value in
   * the order nodes first name it; the set drops repeats.
   */
  private final Set mCategories = new LinkedHashSet();
  /**
   * Both are set in read before readNode runs: each TreeNode is built with mModel, and
   * readSplitRule looks predictors up in mMetadata.
   */
  private IMetadata mMetadata;
  private TreeModel mModel;
  private boolean mClassification;

  private PMMLTreeModelReader(String pFileName, Locale pLocale) {
    mFileName = pFileName;
    mLocale = pLocale;
  }

  /** See {@link ATreeModelFactory#createTreeModel(String, int, String, Locale)}. */
  static ITreeModel read(String pFileName, int pModelIndex, String pEncoding, Locale pLocale) {
    return new PMMLTreeModelReader(pFileName, pLocale).read(pModelIndex, pEncoding);
  }

  private ITreeModel read(int pModelIndex, String pEncoding) {
    Element pmml = parse(pEncoding);
    if (!"PMML".equals(name(pmml))) {
      throw fault("the document is not PMML", null);
    }
    List treeModels = new ArrayList();
    // The search covers the whole document, so a TreeModel nested inside other elements counts
    // too; e.g. index 1 of a file with two TreeModels is the second.
    descendants(pmml, "TreeModel", treeModels);
    if (pModelIndex < 0 || pModelIndex >= treeModels.size()) {
      throw fault(treeModels.isEmpty() ? "it has no TreeModel" : "it has no TreeModel number " + pModelIndex + " (it has " + treeModels.size() + ")", null);
    }
    Element treeModel = (Element) treeModels.get(pModelIndex);
    // A missing DataDictionary gives no variables, and readTarget then fails because the target is
    // not among them.
    readDataDictionary(child(pmml, "DataDictionary"));

    String function = treeModel.getAttribute("functionName");
    if (!function.equals("classification") && !function.equals("regression")) {
      throw fault("the TreeModel's functionName '" + function + "' is neither classification nor regression", null);
    }
    mClassification = function.equals("classification");
    IVariable target = (IVariable) mVariables.get(readTarget(treeModel));
    mMetadata = new Metadata(mVariables, target);
    // The target's valid values go in first so the category order follows the data dictionary;
    // values only a ScoreDistribution names are appended later during readNode.
    if (mClassification && target.getValidValueNames() != null) {
      mCategories.addAll(Arrays.asList(target.getValidValueNames()));
    }

    String modelName = attribute(treeModel, "modelName");
    if (modelName == null) {
      // Falls back to the file name without its last extension, e.g. /data/iris.tree.pmml gives
      // iris.tree.
      modelName = new File(mFileName).getName().replaceFirst("\\.[^.]*$", "");
    }
    String strategy = attribute(treeModel, "missingValueStrategy");
    mModel = new TreeModel(modelName, strategy == null ? "none" : strategy);
    Element root = child(treeModel, "Node");
    if (root == null) {
      throw fault("the TreeModel has no Node", null);
    }
    // Must come after the TreeModel and metadata exist, since nodes are built with mModel and
    // split rules look up predictors.
    readNode(root, null);
    // Called after the walk so mNodes and mCategories are complete.
    mModel.setContents(mMetadata, (String[]) mCategories.toArray(new String[0]), mNodes, mNodesById);

    // Risk and seRisk come from the TreeModel's Extensions without an extender and stay null when
    // absent; the bin ids are the names of the root Node's bin Extensions, in their order, and
    // each node's histogram is later looked up by these ids.
    Map extensions = extensions(treeModel, null);
    Map bins = extensions(root, "bin");
    mModel.setStatistics(new TreeStatistics(mModel, mClassification, number(extensions, "risk", "TreeModel"),
        number(extensions, "seRisk", "TreeModel"), bins.isEmpty() ? null : (String[]) bins.keySet().toArray(new String[0])));
    return mModel;
  }

  private Element parse(String pEncoding) {
    try (InputStream in = new FileInputStream(mFileName)) {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      // Turns off loading an external DTD that a DOCTYPE names, so the parser does not fetch it.
      factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      DocumentBuilder builder = factory.newDocumentBuilder();
      // DefaultHandler ignores warnings and recoverable errors and throws on fatal ones, which
      // arrive below as a SAXException.
      builder.setErrorHandler(new DefaultHandler());
      // Without an encoding the parser detects it from the bytes and the XML declaration; with
      // one, that charset decodes the stream and an unknown name fails as an IOException.
      InputSource source = pEncoding == null ? new InputSource(in) : new InputSource(new InputStreamReader(in, pEncoding));
      return builder.parse(source).getDocumentElement();
    } catch (IOException | SAXException | ParserConfigurationException e) {
      throw fault("it cannot be read as XML: " + e.getMessage(), e);
    }
  }

  private void readDataDictionary(Element pDictionary) {
    List fields = children(pDictionary, "DataField");
    for (int i = 0; i < fields.size(); i++) {
      Element field = (Element) fields.get(i);
      String dataType = field.getAttribute("dataType");
      // Only these three dataType values count as numeric; with no optype, categorical follows
      // from not being numeric, e.g. a string field without optype is categorical and a double one
      // continuous.
      boolean numeric = dataType.equals("integer") || dataType.equals("float") || dataType.equals("double");
      String optype = field.getAttribute("optype");
      boolean categorical = optype.equals("categorical") || optype.equals("ordinal") || (optype.isEmpty() && !numeric);
      List values = new ArrayList();
      Map labels = new HashMap();
      List valueElements = children(field, "Value");
      for (int j = 0; j < valueElements.size(); j++) {
        Element value = (Element) valueElements.get(j);
        String property = attribute(value, "property");
        // Only valid values are kept: a Value without property counts as valid, while invalid and
        // missing ones are skipped together with their labels.
        if (property == null || property.equals("valid")) {
          values.add(value.getAttribute("value"));
          if (attribute(value, "displayValue") != null) {
            labels.put(value.getAttribute("value"), value.getAttribute("displayValue"));
          }
        }
      }
      String name = field.getAttribute("name");
      // A field with no valid Values gets null rather than an empty array.
      mVariables.put(name, new Variable(name, attribute(field, "displayName"), numeric, categorical,
          values.isEmpty() ? null : (String[]) values.toArray(new String[0]), labels, mLocale));
    }
  }

  /** @return the name of the mining schema's target field, which the data dictionary holds */
  private String readTarget(Element pTreeModel) {
    // The first field whose usageType is target or predicted wins; without a MiningSchema, child
    // gives null and children an empty list, so this ends in the fault below.
    List fields = children(child(pTreeModel, "MiningSchema"), "MiningField");
    for (int i = 0; i < fields.size(); i++) {
      Element field = (Element) fields.get(i);
      String usage = field.getAttribute("usageType");
      if (usage.equals("target") || usage.equals("predicted")) {
        String name = field.getAttribute("name");
        if (!mVariables.containsKey(name)) {
          throw fault("the target field '" + name + "' is not in the DataDictionary", null);
        }
        return name;
      }
    }
    throw fault("the MiningSchema names no target field", null);
  }

  /**
   * Builds the node, registers it, reads its target statistics and then its children recursively,
   * so the recursion is as deep as the tree.
   */
  private TreeNode readNode(Element pNode, TreeNode pParent) {
    String idText = pNode.getAttribute("id");
    int id;
    try {
      // Surrounding white space is allowed; a missing id reads as an empty string and fails here.
      id = Integer.parseInt(idText.trim());
    } catch (NumberFormatException e) {
      throw fault("a Node's id '" + idText + "' is not a whole number", e);
    }
    String where = "node " + id;
    if (mNodesById.containsKey(Integer.valueOf(id))) {
      throw fault(where + " occurs twice", null);
    }
    Element predicateElement = null;
    List elements = children(pNode, null);
    // The first child element that is a predicate is the node's condition; any later ones are not
    // read.
    for (int i = 0; i < elements.size() && predicateElement == null; i++) {
      if (isPredicate((Element) elements.get(i))) {
        predicateElement = (Element) elements.get(i);
      }
    }
    if (predicateElement == null) {
      throw fault(where + " has no predicate", null);
    }
    // recordCount is required and becomes the node size; the node is added to mNodes before its
    // children are read, which gives preorder.
    TreeNode node = new TreeNode(mModel, id, pParent, number(pNode, "recordCount", where), readPredicate(predicateElement, where));
    mNodes.add(node);
    mNodesById.put(Integer.valueOf(id), node);

    if (mClassification) {
      // Category to count in document order; a value repeated within one node keeps the later
      // count.
      Map counts = new LinkedHashMap();
      List distribution = children(pNode, "ScoreDistribution");
      for (int i = 0; i < distribution.size(); i++) {
        Element score = (Element) distribution.get(i);
        counts.put(score.getAttribute("value"), Double.valueOf(number(score, "recordCount", where)));
        mCategories.add(score.getAttribute("value"));
      }
      node.mClsInfo = new ClsInfo(node, counts);
    } else {
      // The mean comes from an Extension named mean without an extender, else from the Node's
      // score attribute, which is then required; stdDev may be null; bins are the node's own bin
      // Extensions parsed as numbers.
      Map plain = extensions(pNode, null);
      Double mean = number(plain, "mean", where);
      if (mean == null) {
        mean = Double.valueOf(number(pNode, "score", where));
      }
      node.mRegInfo = new RegInfo(node, mean, number(plain, "stdDev", where), numbers(extensions(pNode, "bin"), where));
    }

    List childElements = children(pNode, "Node");
    for (int i = 0; i < childElements.size(); i++) {
      node.mChildren.add(readNode((Element) childElements.get(i), node));
    }
    // The split rule is read only for inner nodes and only after their children, because its
    // predictor comes from the children's predicates.
    if (!node.mChildren.isEmpty()) {
      node.mSplitRule = readSplitRule(pNode, node, where);
    }
    return node;
  }

  private SplitRule readSplitRule(Element pElement, TreeNode pNode, String pWhere) {
    // Every split Extension is kept as a statistic except custom, which is removed first because
    // its value is not a number and numbers would reject it.
    Map statistics = extensions(pElement, "split");
    boolean custom = "true".equals(statistics.remove("custom"));
    String field = null;
    // Children are tried in order; e.g. a first child with a True predicate and a second with age
    // <= 30 give age.
    for (int i = 0; i < pNode.getNumChildren() && field == null; i++) {
      field = firstField(pNode.getChild(i).getPredicate());
    }
    IVariable predictor = field == null ? null : mMetadata.getVariable(field);
    // No field, or a field absent from the dictionary, gives a null predictor and the continuous
    // type.
    int type = predictor != null && predictor.isCategorical() ? ISplitRule.CATEGORICAL : ISplitRule.CONTINUOUS;
    ITreeNode defaultChild = null;
    String defaultId = attribute(pElement, "defaultChild");
    for (int i = 0; i < pNode.getNumChildren(); i++) {
      // defaultChild is compared with child ids as trimmed text, so " 3 " finds child 3 but 03
      // does not; a value naming no child leaves null.
      if (defaultId != null && defaultId.trim().equals(String.valueOf(pNode.getChild(i).getId()))) {
        defaultChild = pNode.getChild(i);
      }
    }
    // custom overrides the type derived from the predictor.
    return new SplitRule(custom ? ISplitRule.CUSTOM : type, predictor, defaultChild, numbers(statistics, pWhere));
  }

  /** @return the first field a predicate names, depth first, or null */
  private static String firstField(Predicate pPredicate) {
    if (pPredicate.getField() != null) {
      return pPredicate.getField();
    }
    String field = null;
    // A predicate without a field (True, False or compound) searches its sub-predicates in order;
    // True and False have none and so give null.
    for (int i = 0; i < pPredicate.getPredicates().size() && field == null; i++) {
      field = firstField((Predicate) pPredicate.getPredicates().get(i));
    }
    return field;
  }

  private Predicate readPredicate(Element pElement, String pWhere) {
    // Callers pass only elements isPredicate accepts, so anything not True, False, simple or set
    // here is a CompoundPredicate.
    String kind = name(pElement);
    if (kind.equals(Predicate.TRUE) || kind.equals(Predicate.FALSE)) {
      return new Predicate(kind, null, null, null, null, null);
    }
    if (kind.equals(Predicate.SIMPLE)) {
      // The value may be absent, as for isMissing and isNotMissing.
      return new Predicate(kind, required(pElement, "field", pWhere), required(pElement, "operator", pWhere),
          attribute(pElement, "value"), null, null);
    }
    if (kind.equals(Predicate.SET)) {
      Element array = child(pElement, "Array");
      if (array == null) {
        throw fault(pWhere + ": a SimpleSetPredicate has no Array", null);
      }
      return new Predicate(kind, required(pElement, "field", pWhere), required(pElement, "booleanOperator", pWhere),
          null, arrayValues(array.getTextContent()), null);
    }
    // Sub-predicates are read recursively in order; child elements of other kinds, such as
    // Extension, are skipped.
    List predicates = new ArrayList();
    List elements = children(pElement, null);
    for (int i = 0; i < elements.size(); i++) {
      if (isPredicate((Element) elements.get(i))) {
        predicates.add(readPredicate((Element) elements.get(i), pWhere));
      }
    }
    return new Predicate(kind, null, required(pElement, "booleanOperator", pWhere), null, null, predicates);
  }

  private static boolean isPredicate(Element pElement) {
    String kind = name(pElement);
    return kind.equals(Predicate.TRUE) || kind.equals(Predicate.FALSE) || kind.equals(Predicate.SIMPLE)
        || kind.equals(Predicate.SET) || kind.equals(Predicate.COMPOUND);
  }

  /** @return the values of a PMML Array: separated by white space, "quoted" where they hold any */
  static List arrayValues(String pText) {
    // Tokens split on white space; a token opening with a double quote runs to the next unescaped
    // quote. E.g. the text "New York" Boston "say \"hi\"" gives New York, Boston and say "hi".
    List values = new ArrayList();
    int i = 0;
    while (i < pText.length()) {
      if (Character.isWhitespace(pText.charAt(i))) {
        i++;
        continue;
      }
      StringBuilder value = new StringBuilder();
      if (pText.charAt(i) == '"') {
        for (i++; i < pText.length() && pText.charAt(i) != '"'; i++) {
          // Only a backslash before a quote is dropped; any other backslash is kept as written.
          if (pText.charAt(i) == '\\' && i + 1 < pText.length() && pText.charAt(i + 1) == '"') {
            i++;
          }
          value.append(pText.charAt(i));
        }
        // Steps past the closing quote; an unclosed quote takes the rest of the text, and "" gives
        // an empty value.
        i++;
      } else {
        // An unquoted token runs to the next white space, with any quotes inside it kept.
        for (; i < pText.length() && !Character.isWhitespace(pText.charAt(i)); i++) {
          value.append(pText.charAt(i));
        }
      }
      values.add(value.toString());
    }
    return values;
  }

  /**
   * @param pExtender the extender of the Extensions to read, or null for those without one
   * @return name to value of the element's own Extension children of that extender, in order
   */
  private static Map extensions(Element pElement, String pExtender) {
    // Only direct Extension children count, and a name occurring twice keeps its first position
    // but the later value; a missing value attribute gives an empty string.
    Map values = new LinkedHashMap();
    List extensions = children(pElement, "Extension");
    for (int i = 0; i < extensions.size(); i++) {
      Element extension = (Element) extensions.get(i);
      String extender = attribute(extension, "extender");
      if (pExtender == null ? extender == null : pExtender.equals(extender)) {
        values.put(extension.getAttribute("name"), extension.getAttribute("value").trim());
      }
    }
    return values;
  }

  /** @return the map with its values as Doubles */
  private Map numbers(Map pTexts, String pWhere) {
    // Any text that is not a number fails with the Extension's name, so each value in the result
    // is a Double, in the input's order.
    Map values = new LinkedHashMap();
    for (Object name : pTexts.keySet()) {
      values.put(name, Double.valueOf(number((String) pTexts.get(name), "Extension " + name, pWhere)));
    }
    return values;
  }

  /** @return the Extension of that name as a number, or null if there is none */
  private Double number(Map pExtensions, String pName, String pWhere) {
    String text = (String) pExtensions.get(pName);
    // An absent name gives null, which is how optional statistics such as stdDev and risk stay
    // unset.
    return text == null ? null : Double.valueOf(number(text, "Extension " + pName, pWhere));
  }

  private double number(Element pElement, String pAttribute, String pWhere) {
    // The attribute is required; the message names element and attribute, e.g. Node recordCount.
    return number(required(pElement, pAttribute, pWhere), name(pElement) + " " + pAttribute, pWhere);
  }

  private double number(String pText, String pWhat, String pWhere) {
    try {
      // Double.parseDouble also accepts forms such as 1e3, NaN and Infinity; the text is trimmed
      // first.
      return Double.parseDouble(pText.trim());
    } catch (NumberFormatException e) {
      throw fault(pWhere + ": the " + pWhat + " '" + pText + "' is not a number", e);
    }
  }

  private String required(Element pElement, String pAttribute, String pWhere) {
    String value = attribute(pElement, pAttribute);
    if (value == null) {
      throw fault(pWhere + ": " + name(pElement) + " has no " + pAttribute, null);
    }
    return value;
  }

  /**
   * Returned rather than thrown so callers write throw fault(...), which the compiler sees as
   * ending that path.
   */
  private TreeModelException fault(String pFault, Throwable pCause) {
    return new TreeModelException(mFileName + ": not a readable PMML tree model: " + pFault, pCause);
  }

  /** @return the attribute's value, or null if the element has none */
  private static String attribute(Element pElement, String pAttribute) {
    // getAttribute gives an empty string for a missing attribute, so hasAttribute is what tells
    // absent from empty.
    return pElement.hasAttribute(pAttribute) ? pElement.getAttribute(pAttribute) : null;
  }

  /** @return the element's name without a namespace prefix */
  private static String name(Node pNode) {
    String name = pNode.getNodeName();
    // Without a colon indexOf gives -1 and the whole name is kept; pmml:Node gives Node.
    return name.substring(name.indexOf(':') + 1);
  }

  /** @return the first child element of that name, or null (also for a null element) */
  private static Element child(Element pElement, String pName) {
    List children = children(pElement, pName);
    return children.isEmpty() ? null : (Element) children.get(0);
  }

  /** @return the child elements of that name (all for null), in order; none for a null element */
  private static List children(Element pElement, String pName) {
    List children = new ArrayList();
    for (Node n = pElement == null ? null : pElement.getFirstChild(); n != null; n = n.getNextSibling()) {
      // Text, comment and other non-element children are skipped.
      if (n.getNodeType() == Node.ELEMENT_NODE && (pName == null || pName.equals(name(n)))) {
        children.add(n);
      }
    }
    return children;
  }

  /**
   * Depth-first in document order: a match is added before its own descendants, which are searched
   * as well.
   */
  private static void descendants(Element pElement, String pName, List pFound) {
    List children = children(pElement, null);
    for (int i = 0; i < children.size(); i++) {
      Element child = (Element) children.get(i);
      if (pName.equals(name(child))) {
        pFound.add(child);
      }
      descendants(child, pName, pFound);
    }
  }
}
