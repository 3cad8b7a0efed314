package com.qualara.tree.treemodel;

/**
 * <p>Title: TreeStatistics</p>
 * <p>Description: the statistics of a whole tree model. The risk is computed over the terminal
 * nodes: for classification the share of misclassified records, for regression the pooled
 * within-node variance; the file's risk Extension stands only where that can't be computed</p>
 */
class TreeStatistics implements ITreeStatistics {

  private final boolean mClassification;
  private final Double mRisk;
  private final Double mSEofRisk;
  private final String[] mBinIds;

  /**
   * @param pFileRisk the TreeModel's risk Extension, or null
   * @param pFileSEofRisk the TreeModel's seRisk Extension, or null
   * @param pBinIds the root's bin ids in order, or null
   */
  TreeStatistics(ITreeModel pModel, boolean pClassification, Double pFileRisk, Double pFileSEofRisk, String[] pBinIds) {
    mClassification = pClassification;
    mBinIds = pBinIds;
    double records = 0;
    double loss = 0;
    boolean computable = true;
    ITreeNode[] nodes = pModel.getNodes();
    for (int i = 0; i < nodes.length; i++) {
      ITreeNode node = nodes[i];
      // Only terminal nodes count towards the risk.
      if (node.getNumChildren() > 0) {
        continue;
      }
      double size = node.getNodeSize().doubleValue();
      records += size;
      if (pClassification) {
        // The records not of the node's dominant category are misclassified. A node of 457 records
        // with 406 of its dominant category adds 51.
        loss += size - node.getClsInfo().getCategoryCount(node.getDominantCategory()).doubleValue();
      } else if (node.getRegInfo().getStdDev() == null) {
        computable = false;
      } else {
        double sd = node.getRegInfo().getStdDev().doubleValue();
        // Size times variance, so the sum over records divided by the records is the pooled
        // variance.
        loss += size * sd * sd;
      }
    }
    // With no terminal records this is 0 / 0, which is NaN.
    double risk = loss / records;
    if (pClassification) {
      mRisk = Double.valueOf(risk);
      // The standard error of a proportion, sqrt(p(1 - p) / n). A risk of 0.258 over 1000 records
      // gives about 0.0138.
      mSEofRisk = Double.valueOf(Math.sqrt(risk * (1 - risk) / records));
    } else {
      // One terminal node without a standard deviation makes the whole sum unusable, so the file's
      // value is used, which may be null.
      mRisk = computable ? Double.valueOf(risk) : pFileRisk;
      // For regression the standard error always comes from the file.
      mSEofRisk = pFileSEofRisk;
    }
  }

  public boolean isClassification() {
    return mClassification;
  }

  public Double getRisk() {
    return mRisk;
  }

  public Double getSEofRisk() {
    return mSEofRisk;
  }

  public String[] getBinIds() {
    // A copy, so callers cannot reorder the held ids.
    return mBinIds == null ? null : (String[]) mBinIds.clone();
  }
}
