package com.qualara.modelviewer.treeviewer.core.res;

import java.util.ListResourceBundle;

/**
 * Simplified Chinese bundle of the tree viewer texts, chosen for the zh_CN locale. ResourceBundle
 * falls back to zh and then to the base bundle for keys missing here. This bundle lists no
 * separator keys (LIST_SEPARATOR, NOMINAL_VALUES_SEPARATOR, ORDEREDSET_SEPARATOR), so those
 * resolve through the parent chain. The {0} and {1} placeholders follow java.text.MessageFormat
 * quoting rules, where a lone apostrophe begins quoted text.
 */
public class TreeViewerRes_zh_CN extends ListResourceBundle {

    /** Localized key/value pairs of the tree viewer. */
    static final Object[][] contents = new String[][] {

    { "IDS_NODE", "节点" }, // Node
    { "IDS_SINGLE_BLANK", " " }, // Space
    { "IDS_FONT_NAME", "宋体" }, //$NON-NLS-1$ //$NON-NLS-2$
    { "IDS_LR_MARGIN", " " }, // LeftRight margin
    { "IDS_CLS_CATEGORY", "类别" }, // category:
    { "IDS_CLS_TOTAL", "总计" }, // Total
    { "IDS_N", "n" },
    { "IDS_OPENPARENTHESIS", "(" }, // Open Parenthesis
    { "IDS_CLOSEPARENTHESIS", ")" }, // Close Parenthesis
    { "IDS_PERCENT", "%" }, // %
    { "IDS_REG_PREDICTED", "预测" }, // Predicted
    { "IDS_POSITIVE_INFINITY", "+Inf" }, // +Infinite
    { "IDS_NEGATIVE_INFINITY", "-Inf" }, // -Infinite
    { "IDS_NAN", "-" }, // Not a Number
    { "IDS_BRANCH_COLLAPSED", "+" }, // Branch collapsed
    { "IDS_BRANCH_EXPANDED", "-" }, // Branch expanded
    { "IDS_REG_MEAN", "均值" }, // Mean
    { "IDS_REG_STDDEV", "标准差" },
    { "IDS_REG_EFFECT", "作用" }, //Effect
    { "IDS_BR_STATS_IMPROVEMENT", "改进" }, // Improvement
    { "IDS_BR_STATS_PVALUE", "P 值" }, // P-Value
    { "IDS_BR_STATS_ADJPVALUE", "调整P 值" }, // Adjusted P-Value
    { "IDS_BR_STATS_FSTATS", "F" }, // F label in statstics table
    { "IDS_BR_STATS_CHISQUARE", "卡方" }, // Chi-Square
    { "IDS_BR_STATS_DF", "df" }, // df label in stats table
    { "IDS_BR_STATS_DF1", "df1" }, // df label in stats table
    { "IDS_BR_STATS_DF2", "df2" }, // df label in stats table
    { "IDS_BR_STATS_LEVENESF", "Levene's F" }, // Levene's F

    //Predicate values
    { "MISSING_VALUE_LABEL", "<缺失>" },
    { "SYSTEM_MISSING_VALUE_LABEL", "." },
    { "BLANK_LABEL", "<空白>" },

    //Comparison operator
    { "OPER_EQUAL", "=" },
    { "OPER_LESSTHAN", "<" },
    { "OPER_NOTEQUAL", "!=" },
    { "OPER_LESSOREQUAL", "<=" },
    { "OPER_GREATERTHAN", ">" },
    { "OPER_GREATEROREQUAL", ">=" },

    //VSO
    { "LEFT_OPEN", "(" },
    { "LEFT_CLOSED", "[" },
    { "RIGHT_OPEN", ")" },
    { "RIGHT_CLOSED", "]" },
    { "PREDICATE_RANGE_HIGHER_THAN_VAR1_UP_TO_VAR2", "高于 \"{0}\" 达到 \"{1}\""},
    { "PREDICATE_RANGE_VAR1_THROUGH_VAR2", "\"{0}\" 至 \"{1}\""},
    { "PREDICATE_RANGE_HIGHER_THAN_VAR1_THROUGH_VAR2", "高于 \"{0}\" 至 \"{1}\""},
    { "PREDICATE_RANGE_VAR1_UP_TO_VAR2", "\"{0}\" 达到 \"{1}\""},
    { "PREDICATE_RANGE_VAR_OR_LESS", "\"{0}\" 或更低" },
    { "PREDICATE_RANGE_VAR_OR_HIGHER", "\"{0}\" 或更高" },
    { "PREDICATE_RANGE_LESS_THAN_VAR", "低于 \"{0}\"" },
    { "PREDICATE_RANGE_HIGHER_THAN_VAR", "高于 \"{0}\"" },

    //Charts
    { "IDS_TARGET_VAR", "目标字段: "},
    { "IDS_TARGET_CATEGORY", "目标类别: "},
    { "IDS_INDEXCHART", "指数图表" },
    { "IDS_LIFTCHART", "提升图表" },
    { "IDS_GAINSCHART", "收益(%)图表" },
    { "IDS_RESPONSECHART", "响应图表" },
    { "IDS_PROFITSCHART", "利润图表" },
    { "IDS_MEANCHART", "均值图表" },
    { "IDS_ROICHART", "投资回报率图表" },
    { "IDS_PRED_IMPORTANCE_CHART", "预测变量重要性" },
    { "IDS_TICKLABELPOSTFIX", "%" },
    { "IDS_PERCENTILE", "百分位数"}, //$NON-NLS-1$
    { "IDS_RESP_PER", "响应: %" },//$NON-NLS-1$
    { "IDS_GAIN_PER", "收益(%)"},//$NON-NLS-1$
    { "IDS_INDEX_PER", "指数(%)"},//$NON-NLS-1$
    { "IDS_LIFT", "提升"},//$NON-NLS-1$
    { "IDS_PROFIT", "利润"},//$NON-NLS-1$
    { "IDS_MEAN", "均值"},//$NON-NLS-1$
    { "IDS_ROI", "投资回报率"},//$NON-NLS-1$
    { "IDS_PREDICTORS", "预测变量"},//$NON-NLS-1$
    { "IDS_IMPORTANCE", "重要性"},//$NON-NLS-1$
    { "IDS_CHART_ERR", "该列没有可用的有效值: "},//$NON-NLS-1$
    { "IDS_RESP_PER_COL", "响应: %" },//$NON-NLS-1$
    { "IDS_GAIN_PER_COL", "收益(%)"},//$NON-NLS-1$
    { "IDS_INDEX_PER_COL", "指数(%)"},//$NON-NLS-1$
    { "IDS_LIFT_PER_COL", "提升"},
    { "IDS_PROFIT_COL", "利润"},//$NON-NLS-1$
    { "IDS_ROI_COL", "投资回报率"},
    //Print Preview
    { "IDS_PRINT_PREVIEW_TITLE" , "打印预览"},

    //ACC
    { "ACC_ROOT_NODE" , "根节点"},
    { "ACC_NODE" , "节点"},
    { "ACC_HAS" , "具有"},
    { "ACC_CHILD_NODES" , "子节点"},
    { "ACC_CHILD_OF_NODE" , "子节点"},
    { "ACC_TERMINAL_NODE" , "终端节点"},
    { "ACC_PREDICTOR" , "预测变量"},
    { "ACC_PREDICTOR_STATS" , "预测变量统计"},
    { "ACC_RANGE" , "范围"},
    { "ACC_NO_CATEGORY_NAMES" , "找不到类别数据"},
    { "ACC_TOOLTIP_NODE" , "节点"},
    { "ACC_FREQUENCY_GRAPH" , "频率图"},
    { "ACC_BINID" , "bin id"},
    { "ACC_SIZE" , "大小"},
    { "ACC_CUSTOM_SPLIT" , "定制分割"},
    { "ACC_NODE_COLLAPSED" , "节点已拼并"},
    //Others
    {"ERR_INVALID_SPLIT", "节点 \"{0}\" 的分割无效。未指定预测变量。"}
    };

    /**
     * Returns the contents.
     * 
     * @return {@inheritDoc}
     */
    @Override
    public Object[][] getContents() {
        // Hands out the shared static array directly, with no copy, so a write into it is seen by
        // every later reader. The String[][] runtime type means storing a value that is not a
        // String throws ArrayStoreException.
        return contents;
    }

}
