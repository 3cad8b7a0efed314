package com.qualara.tree.treemodel;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>Title: ACumulativeNodeFactory</p>
 * <p>Description: merges nodes of a tree model into one node</p>
 */
public abstract class ACumulativeNodeFactory {

  /**
   * @param pIds the ids of the nodes to merge
   * @param pModel their model
   * @return one node whose size, category counts and statistics are the sums over the given
   * nodes (percentages and means are recomputed from the sums); its id is -1 and it has no parent
   * and no children. Null if no ids are given or the model has no node of one of them.
   */
  public static ITreeNode createCumulativeNode(int[] pIds, ITreeModel pModel) {
    // With no ids there is nothing to merge.
    if (pIds == null || pIds.length == 0) {
      return null;
    }
    ITreeNode[] nodes = new ITreeNode[pIds.length];
    double size = 0;
    for (int i = 0; i < pIds.length; i++) {
      nodes[i] = pModel.getTreeNode(pIds[i]);
      if (nodes[i] == null) {
        return null;
      }
      size += nodes[i].getNodeSize().doubleValue();
    }
    // The cast requires the model to be a TreeModel, since the merged node is built from the
    // package's own classes.
    TreeModel model = (TreeModel) pModel;
    // The merged node belongs to no path, so its predicate is simply true.
    TreeNode merged = new TreeNode(model, -1, null, size, new Predicate(Predicate.TRUE, null, null, null, null, null));
    if (model.getStatistics().isClassification()) {
      Map counts = new HashMap();
      // This counts over all of the model's categories. getCategoryCount gives 0 where a node has
      // none of one.
      for (int c = 0; c < model.getCategories().length; c++) {
        double count = 0;
        for (int i = 0; i < nodes.length; i++) {
          count += nodes[i].getClsInfo().getCategoryCount(model.getCategories()[c]).doubleValue();
        }
        counts.put(model.getCategories()[c], Double.valueOf(count));
      }
      merged.mClsInfo = new ClsInfo(merged, counts);
      return merged;
    }
    double sum = 0;
    for (int i = 0; i < nodes.length; i++) {
      sum += nodes[i].getNodeSize().doubleValue() * nodes[i].getRegInfo().getMean().doubleValue();
    }
    // If every node is empty, size is 0 and the mean is NaN.
    double mean = sum / size;
    // The pooled variance: the variance within the nodes plus that between their means.
    boolean withStdDev = true;
    double squares = 0;
    Map bins = new HashMap();
    String[] binIds = model.getStatistics().getBinIds();
    for (int i = 0; i < nodes.length; i++) {
      IRegInfo info = nodes[i].getRegInfo();
      double offset = info.getMean().doubleValue() - mean;
      // Once one node lacks a deviation, the merged node has none. Sizes 10 and 30 with means 2
      // and 6 and deviations 1 and 1 give mean 5, squares 160 and deviation 2.
      withStdDev = withStdDev && info.getStdDev() != null;
      squares += withStdDev ? nodes[i].getNodeSize().doubleValue() * (Math.pow(info.getStdDev().doubleValue(), 2) + offset * offset) : 0;
      for (int b = 0; binIds != null && b < binIds.length; b++) {
        // Bins are summed only where a node has them. A bin that no node has stays out of the map.
        if (info.getBinSize(binIds[b]) != null) {
          Double before = (Double) bins.get(binIds[b]);
          bins.put(binIds[b], Double.valueOf(info.getBinSize(binIds[b]).doubleValue() + (before == null ? 0 : before.doubleValue())));
        }
      }
    }
    Double stdDev = withStdDev ? Double.valueOf(Math.sqrt(squares / size)) : null;
    merged.mRegInfo = new RegInfo(merged, Double.valueOf(mean), stdDev, bins);
    return merged;
  }
}
