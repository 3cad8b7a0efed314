/*
 * Supplies the French display strings for the tree viewer as a fixed table that maps each key to
 * its text. ResourceBundle.getBundle picks this class by its _fr suffix when the requested locale
 * is French. Lookups such as getString then go through ListResourceBundle, which reads the table
 * that getContents returns. The values cover node and classification labels, split statistics,
 * operators and interval brackets, range phrases with placeholders, chart titles and accessibility
 * wording. Keys not found here are resolved through the bundle's parent chain.
 */
package com.qualara.modelviewer.treeviewer.core.res;

import java.util.ListResourceBundle;

/**
 * Holds no state besides the static table. ListResourceBundle builds its lookup map from
 * getContents once, on first use, so changing the array after that has no effect on the lookups.
 */
public class TreeViewerRes_fr extends ListResourceBundle {

/**
 * Each inner pair is {key, value}. Because the array is created as String[][], storing a
 * non-String in it throws ArrayStoreException, and a null key or value makes the lookup build
 * fail. Entries ending in a space, such as IDS_TARGET_VAR and IDS_CHART_ERR, keep text appended
 * after them apart from the label. In the range phrases, {0} and {1} are filled in by formatting.
 * For example, PREDICATE_RANGE_VAR_OR_LESS with {0} = 10 gives "10" ou moins with the quotes kept,
 * and MessageFormat turns the doubled apostrophe in jusqu'' into a single one.
 */
static final Object[][] contents = new String[][]
{
	{"IDS_NODE","Noeud"},
	{"IDS_SINGLE_BLANK"," "},
	{"IDS_FONT_NAME", "Lucida Sans"},
	{"IDS_LR_MARGIN", " "},

	// Classification
	{"IDS_CLS_CATEGORY", "Modalité"},
	{"IDS_CLS_TOTAL", "Total"},
	{"IDS_N", "n"},
	{"IDS_OPENPARENTHESIS", "("},
	{"IDS_CLOSEPARENTHESIS", ")"},
	{"IDS_PERCENT", "%"},

	// Regression
	{"IDS_REG_PREDICTED", "Prévisions"},
	{"IDS_POSITIVE_INFINITY", "+Inf"},
	{"IDS_NEGATIVE_INFINITY", "-Inf"},
	{"IDS_NAN", "-"},
	{"IDS_BRANCH_COLLAPSED", "+"},
	{"IDS_BRANCH_EXPANDED", "-"},
	{"IDS_REG_MEAN", "Moyenne"},
	{"IDS_REG_STDDEV", "Ecart type"},
	{"IDS_REG_EFFECT", "Effet"},
	
	{"IDS_BR_STATS_IMPROVEMENT", "Amélioration"},
	{"IDS_BR_STATS_PVALUE", "Valeur p"},
	{"IDS_BR_STATS_ADJPVALUE", "Valeur p aj."},
	{"IDS_BR_STATS_FSTATS", "F"},
	{"IDS_BR_STATS_CHISQUARE", "Chi-deux"},
  	{"IDS_BR_STATS_DF", "ddl"},
	{"IDS_BR_STATS_DF1", "ddl1"},
  	{"IDS_BR_STATS_DF2", "ddl2"},
 	{"IDS_BR_STATS_LEVENESF", "Test de Levene"},
	
	// Branch labels
	{"MISSING_VALUE_LABEL", "<manquantes>"},
	{"SYSTEM_MISSING_VALUE_LABEL", "."},
	{"BLANK_LABEL", "<vide>"},
	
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
	
	{"PREDICATE_RANGE_HIGHER_THAN_VAR1_UP_TO_VAR2", "Supérieur ?\"{0}\" et jusqu''?\"{1}\""},
	{"PREDICATE_RANGE_VAR1_THROUGH_VAR2", "\"{0}\" ?\"{1}\""},
	{"PREDICATE_RANGE_HIGHER_THAN_VAR1_THROUGH_VAR2", "Supérieur ?\"{0}\" jusqu''?\"{1}\""},	
	{"PREDICATE_RANGE_VAR1_UP_TO_VAR2", "\"{0}\" jusqu''?\"{1}\""},
	{"PREDICATE_RANGE_VAR_OR_LESS", "\"{0}\" ou moins"},
	{"PREDICATE_RANGE_VAR_OR_HIGHER", "\"{0}\" ou plus"},
	{"PREDICATE_RANGE_LESS_THAN_VAR", "Moins de \"{0}\""},
	{"PREDICATE_RANGE_HIGHER_THAN_VAR", "Plus de \"{0}\""},	
	
	{"IDS_TARGET_VAR", "Champ cible : "},
	{"IDS_TARGET_CATEGORY", "Modalité cible : "},
	{"IDS_INDEXCHART", "Diagramme des index"},
	{"IDS_LIFTCHART", "Diagramme de Levier"},
	{"IDS_GAINSCHART", "Diagramme des gains (%)"},
	{"IDS_RESPONSECHART", "Diagramme de réponse"},
	{"IDS_PROFITSCHART", "Diagramme des bénéfices"},
	{"IDS_MEANCHART", "Diagramme des moyennes"},
	{"IDS_ROICHART", "Diagramme du ROI"},
	{"IDS_PRED_IMPORTANCE_CHART", "Importance de la variable indépendante"},
	
	//Specify percent for the X axis values of charts.
	{"IDS_TICKLABELPOSTFIX", "%"},
	{"IDS_PERCENTILE", "Centile"},
	{"IDS_RESP_PER", "Resp : %"},
	{"IDS_GAIN_PER", "Gain (%)"}, 
	{"IDS_INDEX_PER", "Index (%)"},
	{"IDS_LIFT", "Levier"},
	{"IDS_PROFIT", "Bénéfice"},
	{"IDS_MEAN", "Moyenne"},
	{"IDS_ROI", "ROI"},

	{"IDS_PREDICTORS", "Variables indépendantes"},
	{"IDS_IMPORTANCE", "Importance"},


	// Chart bundle
	{"IDS_CHART_ERR", "Les valeurs valides ne sont pas disponibles pour la colonne : "},
	{"IDS_RESP_PER_COL", "Resp : %"},
	{"IDS_GAIN_PER_COL", "Gain (%)"},
	{"IDS_INDEX_PER_COL", "Index (%)"},
	{"IDS_LIFT_PER_COL", "Levier"},
	{"IDS_PROFIT_COL", "Bénéfice"},
	{"IDS_ROI_COL", "ROI"},
		

	{"IDS_PRINT_PREVIEW_TITLE", "Aperçu avant impression"},
	{"ACC_ROOT_NODE", "Noeud racine"},
	{"ACC_NODE", "Noeud"},
	{"ACC_HAS", "a"},
	{"ACC_CHILD_NODES", "noeuds enfant"},
	{"ACC_CHILD_OF_NODE", "enfant de noeud"},
	{"ACC_TERMINAL_NODE", "noeud terminal"},
	{"ACC_PREDICTOR", "variable indépendante"},
	{"ACC_PREDICTOR_STATS", "statistiques de variable indépendante"},
	{"ACC_RANGE", "plage"},
	{"ACC_NO_CATEGORY_NAMES", "aucune donnée de modalité détectée"},
	{"ACC_TOOLTIP_NODE", "Noeud"},
	{"ACC_FREQUENCY_GRAPH", "Graphe de fréquence"},
	{"ACC_BINID", "ID de casier"},
	{"ACC_SIZE", "taille"},
	{"ACC_CUSTOM_SPLIT", "scission personnalisée"},
	{"ACC_NODE_COLLAPSED", "le noeud est réduit"},

	{"ERR_INVALID_SPLIT", "Scission de noeud \"{0}\" incorrecte. Aucune variable indépendante indiquée."}

};

/**
 * ListResourceBundle calls this when it first needs its lookup map; callers of getString do not
 * use it directly.
 */
@Override
public Object[][] getContents()
{
	// Returns the shared static array itself rather than a copy, so every call sees the same
	// entries.
	return contents;
}

}
