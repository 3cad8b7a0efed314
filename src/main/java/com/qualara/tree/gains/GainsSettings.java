package com.qualara.tree.gains;

/**
 * <p>Title: GainsSettings</p>
 * <p>Description: what a gains table shows: its type, the target category that counts as a gain,
 * the data sample of the model, the sample whose order the rows follow and the percentile
 * step</p>
 */
public class GainsSettings {

  /**
   * These are the defaults used when a setter is never called.
   */
  private GainsType mType = GainsType.NODE_BY_NODE;
  private String[] mCategoriesOrder;
  private String mTargetCategory;
  private DataSample mDataSample = DataSample.TRAINING;
  private DataSample mSortKey = DataSample.TRAINING;
  private PercentileIncrement mPercentileIncrement = PercentileIncrement.TEN;

  /** @param pType the kind of rows; NODE_BY_NODE by default */
  public void setType(GainsType pType) {
    mType = pType;
  }

  GainsType getType() {
    return mType;
  }

  /**
   * @param pCategories the target's categories in order; the first is the target category while
   * none is set
   */
  public void setCategoriesOrder(String[] pCategories) {
    // The array is kept as given, so later changes to it by the caller show up in
    // getTargetCategory.
    mCategoriesOrder = pCategories;
  }

  /** @param pCategory the target value whose records are the gains (classification only) */
  public void setTargetCategory(String pCategory) {
    mTargetCategory = pCategory;
  }

  /** @return the target category, else the first of the categories order, else null */
  String getTargetCategory() {
    // An explicit target category wins. A null or empty order gives null, which create rejects for
    // classification.
    if (mTargetCategory == null && mCategoriesOrder != null && mCategoriesOrder.length > 0) {
      return mCategoriesOrder[0];
    }
    return mTargetCategory;
  }

  /** @param pSample the sample whose counts the model holds; TRAINING by default */
  public void setDataSample(DataSample pSample) {
    mDataSample = pSample;
  }

  DataSample getDataSample() {
    return mDataSample;
  }

  /**
   * @param pSample the sample whose gains order the rows; where it is not the data sample, the
   * order comes from the reference table built on that sample. TRAINING by default
   */
  public void setSortKey(DataSample pSample) {
    // This has an effect only when create is also given a reference table.
    mSortKey = pSample;
  }

  DataSample getSortKey() {
    return mSortKey;
  }

  /** @param pIncrement the step between percentile rows; TEN by default */
  public void setPercentileIncrement(PercentileIncrement pIncrement) {
    mPercentileIncrement = pIncrement;
  }

  PercentileIncrement getPercentileIncrement() {
    return mPercentileIncrement;
  }
}
