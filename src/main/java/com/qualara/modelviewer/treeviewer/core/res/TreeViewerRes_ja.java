/*
 * Holds the Japanese strings for the tree viewer in a ListResourceBundle. The lookup chain selects
 * this class through the _ja suffix for a Japanese locale. getContents hands the key/value table
 * to the superclass, which serves getString from it and defers keys it lacks to the parent bundle.
 */
package com.qualara.modelviewer.treeviewer.core.res;

import java.util.ListResourceBundle;

/**
 * Carries no fields apart from the static table. The superclass turns that table into a cached map
 * on its first lookup.
 */
public class TreeViewerRes_ja extends ListResourceBundle {

/**
 * Every row is {key, value}. The array's runtime type is String[][], so only strings can be stored
 * in it, and no key or value may be null. The values contain Japanese characters, so javac must
 * read the file with the encoding it was saved in, or the text will be garbled. Range phrases take
 * {0} and {1} through formatting. For example, PREDICATE_RANGE_VAR_OR_HIGHER with {0} = 5 gives
 * "5" 以上. Trailing spaces on IDS_TARGET_VAR and IDS_CHART_ERR separate them from appended text.
 */
static final Object[][] contents = new String[][]
{
	{"IDS_NODE","ノード"},
	{"IDS_SINGLE_BLANK"," "},
	{"IDS_FONT_NAME", "Lucida Sans"},
	{"IDS_LR_MARGIN", " "},

	// Classification
	{"IDS_CLS_CATEGORY", "カテゴリ"},
	{"IDS_CLS_TOTAL", "合計"},
	{"IDS_N", "n"},
	{"IDS_OPENPARENTHESIS", "("},
	{"IDS_CLOSEPARENTHESIS", ")"},
	{"IDS_PERCENT", "%"},

	// Regression
	{"IDS_REG_PREDICTED", "予測値"},
	{"IDS_POSITIVE_INFINITY", "+Inf"},
	{"IDS_NEGATIVE_INFINITY", "-Inf"},
	{"IDS_NAN", "-"},
	{"IDS_BRANCH_COLLAPSED", "+"},
	{"IDS_BRANCH_EXPANDED", "-"},
	{"IDS_REG_MEAN", "平均値"},
	{"IDS_REG_STDDEV", "標準偏差"},
	{"IDS_REG_EFFECT", "効果"},
	
	{"IDS_BR_STATS_IMPROVEMENT", "向上"},
	{"IDS_BR_STATS_PVALUE", "P 値"},
	{"IDS_BR_STATS_ADJPVALUE", "調整 P 値"},
	{"IDS_BR_STATS_FSTATS", "F"},
	{"IDS_BR_STATS_CHISQUARE", "カイ 2 乗"},
  	{"IDS_BR_STATS_DF", "自由度"},
  	{"IDS_BR_STATS_DF1", "df1"},
  	{"IDS_BR_STATS_DF2", "df2"},
  	{"IDS_BR_STATS_LEVENESF", "Levene の F"},
	
	// Branch labels
	{"MISSING_VALUE_LABEL", "<欠損値>"},
	{"SYSTEM_MISSING_VALUE_LABEL", "."},
	{"BLANK_LABEL", "<空白>"},
	
	{"OPER_EQUAL", "="},
	{"OPER_LESSTHAN", "<"},
	{"OPER_NOTEQUAL", "!="},
	{"OPER_LESSOREQUAL", "<="},
	{"OPER_GREATERTHAN", ">"},
	{"OPER_GREATEROREQUAL", ">="},
	
	{"LEFT_OPEN", "("},
	{"LEFT_CLOSED", "["},
	{"RIGHT_OPEN", ")"},
	{"RIGHT_CLOSED", "]"},
	
	/**
		Range labels below have the following args:
		{0} = lower var 
		{1} = greater var 
	*/
	
	{"PREDICATE_RANGE_HIGHER_THAN_VAR1_UP_TO_VAR2", "\"{0}\" から \"{1}\" まで"},
	{"PREDICATE_RANGE_VAR1_THROUGH_VAR2", "\"{0}\" から \"{1}\" まで"},
	{"PREDICATE_RANGE_HIGHER_THAN_VAR1_THROUGH_VAR2", "\"{0}\" から \"{1}\" まで"},
	{"PREDICATE_RANGE_VAR1_UP_TO_VAR2", "\"{0}\" から \"{1}\" まで"},
	{"PREDICATE_RANGE_VAR_OR_LESS", "\"{0}\" 以下"},
	{"PREDICATE_RANGE_VAR_OR_HIGHER", "\"{0}\" 以上"},
	{"PREDICATE_RANGE_LESS_THAN_VAR", "\"{0}\" より小さい"},
	{"PREDICATE_RANGE_HIGHER_THAN_VAR", "\"{0}\" より大きい"},		
	
	{"IDS_TARGET_VAR", "対象フィールド: "},
	{"IDS_TARGET_CATEGORY", "対象カテゴリ: "},
	{"IDS_INDEXCHART", "インデックス図表"},
	{"IDS_LIFTCHART", "リフト図表"},
	{"IDS_GAINSCHART", "ゲイン (%) 図表"},
	{"IDS_RESPONSECHART", "回答図表"},
	{"IDS_PROFITSCHART", "利益図表"},
	{"IDS_MEANCHART", "平均値図表"},
	{"IDS_ROICHART", "ROI 図表"},
	{"IDS_PRED_IMPORTANCE_CHART", "予測値の重要度"},
	
	//Specify percent for the X axis values of charts.
	{"IDS_TICKLABELPOSTFIX", "%"},
	{"IDS_PERCENTILE", "パーセンタイル"},
	{"IDS_RESP_PER", "レスポンス: %"},
	{"IDS_GAIN_PER", "ゲイン (%)"},
	{"IDS_INDEX_PER", "インデックス (%)"},
	{"IDS_LIFT", "リフト"},
	{"IDS_PROFIT", "利益"},
	{"IDS_MEAN", "平均値"},
	{"IDS_ROI", "ROI"},

	{"IDS_PREDICTORS", "予測値"},
	{"IDS_IMPORTANCE", "重要度"},


	// Chart bundle
	{"IDS_CHART_ERR", "この列には有効な値がありません: "},
	{"IDS_RESP_PER_COL", "レスポンス: %"},
	{"IDS_GAIN_PER_COL", "ゲイン (%)"},
	{"IDS_INDEX_PER_COL", "インデックス (%)"},
	{"IDS_LIFT_PER_COL", "リフト"},
	{"IDS_PROFIT_COL", "利益"},
	{"IDS_ROI_COL", "ROI"},
		

	{"IDS_PRINT_PREVIEW_TITLE", "印刷プレビュー"},
	{"ACC_ROOT_NODE", "ルート ノード"},
	{"ACC_NODE", "ノード"},
	{"ACC_HAS", "には"},
	{"ACC_CHILD_NODES", "子ノード"},
	{"ACC_CHILD_OF_NODE", "ノードの子ノード"},
	{"ACC_TERMINAL_NODE", "ターミナル ノード"},
	{"ACC_PREDICTOR", "予測値"},
	{"ACC_PREDICTOR_STATS", "予測値の統計量"},
	{"ACC_RANGE", "範囲"},
	{"ACC_NO_CATEGORY_NAMES", "カテゴリ データが見つかりませんでした"},
	{"ACC_TOOLTIP_NODE", "ノード"},
	{"ACC_FREQUENCY_GRAPH", "度数分布グラフ"},
	{"ACC_BINID", "bin id"},
	{"ACC_SIZE", "サイズ"},
	{"ACC_CUSTOM_SPLIT", "ユーザー指定による分割"},
	{"ACC_NODE_COLLAPSED", "ノードが閉じられています"},

	{"ERR_INVALID_SPLIT", "ノード \"{0}\" の分割が不正です。 予測値が指定されていません。"}

};

/**
 * The superclass calls this to read the table when it builds its map.
 */
@Override
public Object[][] getContents()
{
	// Gives back the shared static array directly; no copy is made.
	return contents;
}

}
