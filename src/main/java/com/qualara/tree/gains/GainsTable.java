package com.qualara.tree.gains;

import com.qualara.tree.treemodel.IClsInfo;
import com.qualara.tree.treemodel.IRegInfo;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.ITreeNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>Title: GainsTable</p>
 * <p>Description: the gains of the terminal nodes of a tree model. Columns: 0 the row's node(s),
 * 1 node N, 2 node percent of all records, 3 percentile, 4 percentile N, 5 gain N (records of the
 * target category), 6 gain percent (of all records of that category), 7 response percent (gain N
 * of the row's N), 8 mean (regression), 9 index percent (response of the category's overall
 * share). Classification rows are ordered by index, regression rows by mean, highest first.</p>
 */
public class GainsTable {

  private static final int NUM_COLUMNS = 10;

  /** The rows: each the nodes it spans and its values by column. */
  private final List<ITreeNode[]> mNodes = new ArrayList<ITreeNode[]>();
  private final List<Double[]> mValues = new ArrayList<Double[]>();
  private final boolean[] mColumns = new boolean[NUM_COLUMNS];

  /** The overall records and records of the target category of the table being built. */
  private double mTotal;
  private double mTotalGain;

  /**
   * Builds the table from the model's terminal nodes, replacing what the table held.
   * @param pSettings the type, target category and percentile step
   * @param pModel the model whose counts fill the table
   * @return the status; on error the table has no rows
   */
  public GainsStatus create(GainsSettings pSettings, ITreeModel pModel) {
    return create(pSettings, pModel, null);
  }

  /**
   * Builds the table as {@link #create(GainsSettings, ITreeModel)} does; where the settings' sort
   * key is not their data sample, the rows follow the node order of the reference table (built on
   * the sort key's sample of the same tree) and take their counts from the model.
   * @param pReference the table of the sort key's sample, or null
   */
  public GainsStatus create(GainsSettings pSettings, ITreeModel pModel, GainsTable pReference) {
    // Clearing everything first means an early error return leaves no rows and no columns.
    mNodes.clear();
    mValues.clear();
    Arrays.fill(mColumns, false);
    boolean classification = pModel.getStatistics().isClassification();
    String category = pSettings.getTargetCategory();
    if (classification) {
      String[] values = pModel.getMetadata().getTarget().getValidValueNames();
      // A null category is always rejected. When the target lists no valid values, any other
      // category passes unchecked.
      if (category == null || (values != null && !Arrays.asList(values).contains(category))) {
        return new GainsStatus("The target has no category " + category + ".");
      }
    }

    List<ITreeNode> nodes = new ArrayList<ITreeNode>();
    for (ITreeNode node : pModel.getNodes()) {
      // Only terminal nodes make rows, so each record is counted once.
      if (node.getNumChildren() == 0) {
        nodes.add(node);
      }
    }
    int count = nodes.size();
    double[] size = new double[count];
    double[] gain = new double[count];
    Double[] mean = new Double[count];
    mTotal = 0;
    mTotalGain = 0;
    for (int i = 0; i < count; i++) {
      ITreeNode node = nodes.get(i);
      Double value = node.getNodeSize();
      if (value == null) {
        return new GainsStatus("Node " + node.getId() + " has no record count.");
      }
      size[i] = value.doubleValue();
      mTotal += size[i];
      if (classification) {
        IClsInfo info = node.getClsInfo();
        value = info == null ? null : info.getCategoryCount(category);
        if (value == null) {
          return new GainsStatus("Node " + node.getId() + " has no category counts.");
        }
        gain[i] = value.doubleValue();
        mTotalGain += gain[i];
      }
      else {
        IRegInfo info = node.getRegInfo();
        mean[i] = info == null ? null : info.getMean();
        if (mean[i] == null) {
          return new GainsStatus("Node " + node.getId() + " has no mean.");
        }
      }
    }
    // This check keeps addRow's division by mTotal defined.
    if (mTotal <= 0) {
      return new GainsStatus("The terminal nodes hold no records.");
    }
    // This keeps gain percent and index defined. Regression has no gains and skips it.
    if (classification && mTotalGain <= 0) {
      return new GainsStatus("The terminal nodes hold no records of category " + category + ".");
    }

    // Rank of each node id in the reference table, the first row it appears in.
    Map<Integer, Integer> rank = new HashMap<Integer, Integer>();
    // Without a reference, or when both samples are the same, the map stays empty and ordering
    // falls to the key alone.
    if (pReference != null && pSettings.getSortKey() != pSettings.getDataSample()) {
      for (int row = 0; row < pReference.getNumRows(); row++) {
        for (int k = 0; k < pReference.getNumNodes(row); k++) {
          Integer id = Integer.valueOf(pReference.getNode(row, k).getId());
          if (!rank.containsKey(id)) {
            // The rank is the order of first appearance. A node spread over several percentile
            // rows keeps its first rank.
            rank.put(id, Integer.valueOf(rank.size()));
          }
        }
      }
    }
    Integer[] order = new Integer[count];
    double[] key = new double[count];
    for (int i = 0; i < count; i++) {
      order[i] = Integer.valueOf(i);
      // Response orders as the index does; an empty node goes last.
      key[i] = classification ? (size[i] > 0 ? gain[i] / size[i] : -1) : mean[i].doubleValue();
    }
    Arrays.sort(order, new Comparator<Integer>() {
      public int compare(Integer a, Integer b) {
        Integer rankA = rank.get(Integer.valueOf(nodes.get(a.intValue()).getId()));
        Integer rankB = rank.get(Integer.valueOf(nodes.get(b.intValue()).getId()));
        // Nodes missing from the reference sort after all ranked ones, and among themselves by
        // key.
        int byRank = Integer.compare(rankA == null ? Integer.MAX_VALUE : rankA.intValue(),
                                     rankB == null ? Integer.MAX_VALUE : rankB.intValue());
        // b is compared before a, so the highest key comes first. Arrays.sort on objects is
        // stable, so ties keep the model's node order.
        return byRank != 0 ? byRank : Double.compare(key[b.intValue()], key[a.intValue()]);
      }
    });

    // The columns must be set before any row is added: addRow reads column 5 to decide whether to
    // fill gain values.
    mColumns[0] = true;
    if (pSettings.getType() == GainsType.PERCENTILE) {
      // Percentile rows still compute N and node percent; getValue hides them because columns 1
      // and 2 stay off.
      mColumns[3] = mColumns[4] = true;
    }
    else {
      mColumns[1] = mColumns[2] = true;
    }
    if (classification) {
      mColumns[5] = mColumns[6] = mColumns[7] = mColumns[9] = true;
    }
    else {
      mColumns[8] = true;
    }

    if (pSettings.getType() == GainsType.PERCENTILE) {
      int step = pSettings.getPercentileIncrement().getPercent();
      // The tolerance drops slivers left by floating-point rounding. With 1000 records it is
      // 0.000001.
      double tolerance = mTotal * 1e-9;
      // If the step does not divide 100, the last row ends short of 100: a step of 30 gives rows
      // 30, 60 and 90.
      for (int percent = step; percent <= 100; percent += step) {
        // With 200 records and a step of 10, the 20 percent row spans records 20 to 40.
        double from = mTotal * (percent - step) / 100.0;
        double to = mTotal * percent / 100.0;
        List<ITreeNode> spanned = new ArrayList<ITreeNode>();
        double rowSize = 0;
        double rowGain = 0;
        double rowSum = 0;
        double start = 0;
        for (int j = 0; j < count; j++) {
          int i = order[j].intValue();
          // The node's share of the step's records; its gains and mean are taken pro rata.
          double share = Math.min(to, start + size[i]) - Math.max(from, start);
          start += size[i];
          if (share > tolerance) {
            spanned.add(nodes.get(i));
            rowSize += share;
            // share > tolerance > 0 implies size[i] > 0, so this division is defined.
            rowGain += gain[i] * share / size[i];
            // Means are weighted by records, so the row mean is a record-weighted average.
            rowSum += classification ? 0 : mean[i].doubleValue() * share;
          }
        }
        Double[] values = addRow(spanned.toArray(new ITreeNode[spanned.size()]), rowSize, rowGain,
            rowSize > 0 && !classification ? Double.valueOf(rowSum / rowSize) : null);
        values[3] = Double.valueOf(percent);
        // Percentile N is the row's record count.
        values[4] = values[1];
      }
    }
    else {
      boolean cumulative = pSettings.getType() == GainsType.CUMULATIVE;
      double sumSize = 0;
      double sumGain = 0;
      double sum = 0;
      for (int j = 0; j < count; j++) {
        int i = order[j].intValue();
        ITreeNode[] rowNodes = new ITreeNode[] {nodes.get(i)};
        if (!cumulative) {
          // In classification mean[i] is null, so the row gets no mean.
          addRow(rowNodes, size[i], gain[i], mean[i]);
          continue;
        }
        sumSize += size[i];
        sumGain += gain[i];
        sum += classification ? 0 : mean[i].doubleValue() * size[i];
        // A cumulative row totals every node so far but names only its own node.
        addRow(rowNodes, sumSize, sumGain,
            sumSize > 0 && !classification ? Double.valueOf(sum / sumSize) : null);
      }
    }
    return GainsStatus.OK;
  }

  /**
   * Adds a row of the given records, records of the target category and mean, with the
   * percentages, response and index that follow from them.
   * @return the row's values, by column
   */
  private Double[] addRow(ITreeNode[] pNodes, double pSize, double pGain, Double pMean) {
    Double[] values = new Double[NUM_COLUMNS];
    values[1] = Double.valueOf(pSize);
    values[2] = Double.valueOf(pSize / mTotal * 100);
    if (mColumns[5]) {
      values[5] = Double.valueOf(pGain);
      values[6] = Double.valueOf(pGain / mTotalGain * 100);
      // An empty row leaves response and index null.
      if (pSize > 0) {
        double response = pGain / pSize * 100;
        values[7] = Double.valueOf(response);
        // The index is response over the overall rate. With 50 of 200 records in the category (25
        // percent) and a row response of 50, the index is 200.
        values[9] = Double.valueOf(response / (mTotalGain / mTotal));
      }
    }
    values[8] = pMean;
    mNodes.add(pNodes);
    mValues.add(values);
    return values;
  }

  /** @return the number of rows */
  public int getNumRows() {
    return mNodes.size();
  }

  /** @return the number of nodes the row spans: 1 but for percentile rows */
  public int getNumNodes(int pRow) {
    return mNodes.get(pRow).length;
  }

  /**
   * @param pRow the row
   * @param pIndex which of the row's nodes, from 0
   * @return the node
   */
  public ITreeNode getNode(int pRow, int pIndex) {
    return mNodes.get(pRow)[pIndex];
  }

  /**
   * @param pRow the row
   * @param pColumn the column (see the class description)
   * @return the value, or null for column 0, a column the table lacks, or a value the row's
   * records do not define (response and index of an empty row)
   */
  public Double getValue(int pRow, int pColumn) {
    // Column 0 and columns that are off give null even when a value was computed. A column outside
    // 0 to 9 throws.
    return mColumns[pColumn] && pColumn > 0 ? mValues.get(pRow)[pColumn] : null;
  }

  /** @return true if the table has the column */
  public boolean hasColumn(int pColumn) {
    return mColumns[pColumn];
  }
}
