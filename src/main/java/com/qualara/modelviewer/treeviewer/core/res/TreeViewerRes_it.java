/*
 * Provides the Italian text for the tree viewer's labels, statistics names, range phrases, chart
 * captions and accessibility strings. ResourceBundle.getBundle chooses this class through its _it
 * suffix for an Italian locale. ListResourceBundle then answers getString and getObject from the
 * pairs that getContents returns. Any key missing here falls back to the parent bundle in the
 * lookup chain.
 */
package com.qualara.modelviewer.treeviewer.core.res;

import java.util.ListResourceBundle;

/**
 * The only data is the static table. The superclass reads it through getContents and caches a map,
 * so the table must be complete before the first lookup.
 */
public class TreeViewerRes_it extends ListResourceBundle {

/**
 * Rows are {key, value} pairs. Since the array is a String[][], assigning any other type into it
 * raises ArrayStoreException, and a null in a row breaks building the lookup map. The source holds
 * accented characters, so it must be compiled with the encoding it was saved in. Placeholders {0}
 * and {1} take the lower and upper bound. For example, PREDICATE_RANGE_VAR1_THROUGH_VAR2 with {0}
 * = 1 and {1} = 5 gives Da "1" a "5". ERR_INVALID_SPLIT takes the node in {0}.
 */
static final Object[][] contents = new String[][]
{
	{"IDS_NODE","Nodo"},
	{"IDS_SINGLE_BLANK"," "},
	{"IDS_FONT_NAME", "Lucida Sans"},
	{"IDS_LR_MARGIN", " "},

	// Classification
	{"IDS_CLS_CATEGORY", "Categoria"},
	{"IDS_CLS_TOTAL", "Totale"},
	{"IDS_N", "n"},
	{"IDS_OPENPARENTHESIS", "("},
	{"IDS_CLOSEPARENTHESIS", ")"},
	{"IDS_PERCENT", "%"},

	// Regression
	{"IDS_REG_PREDICTED", "Previsti"},
	{"IDS_POSITIVE_INFINITY", "Inf. +"},
	{"IDS_NEGATIVE_INFINITY", "Inf. -"},
	{"IDS_NAN", "-"},
	{"IDS_BRANCH_COLLAPSED", "+"},
	{"IDS_BRANCH_EXPANDED", "-"},
	{"IDS_REG_MEAN", "Media"},
	{"IDS_REG_STDDEV", "Dev. std."},
	{"IDS_REG_EFFECT", "Effetto"},
	
	{"IDS_BR_STATS_IMPROVEMENT", "Miglioramento"},
	{"IDS_BR_STATS_PVALUE", "Valore p"},
	{"IDS_BR_STATS_ADJPVALUE", "Adatta valore p"},
	{"IDS_BR_STATS_FSTATS", "F"},
	{"IDS_BR_STATS_CHISQUARE", "Chi-quadrato"},
  	{"IDS_BR_STATS_DF", "df"},
  	{"IDS_BR_STATS_DF1", "df1"},
  	{"IDS_BR_STATS_DF2", "df2"},
  	{"IDS_BR_STATS_LEVENESF", "F di Levene"},
	
	// Branch labels
	{"MISSING_VALUE_LABEL", "<mancante>"},
	{"SYSTEM_MISSING_VALUE_LABEL", "."},
	{"BLANK_LABEL", "<vuoto>"},
	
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
	
	{"PREDICATE_RANGE_HIGHER_THAN_VAR1_UP_TO_VAR2", "Maggiore di \"{0}\" fino a \"{1}\""},
	{"PREDICATE_RANGE_VAR1_THROUGH_VAR2", "Da \"{0}\" a \"{1}\""},
	{"PREDICATE_RANGE_HIGHER_THAN_VAR1_THROUGH_VAR2", "Maggiore di \"{0}\" attraverso \"{1}\""},	
	{"PREDICATE_RANGE_VAR1_UP_TO_VAR2", "\"{0}\" fino a \"{1}\""},
	{"PREDICATE_RANGE_VAR_OR_LESS", "\"{0}\" o minore"},
	{"PREDICATE_RANGE_VAR_OR_HIGHER", "\"{0}\" o maggiore"},
	{"PREDICATE_RANGE_LESS_THAN_VAR", "Minore di \"{0}\""},
	{"PREDICATE_RANGE_HIGHER_THAN_VAR", "Maggiore di \"{0}\""},
	
	{"IDS_TARGET_VAR", "Campo obiettivo: "},
	{"IDS_TARGET_CATEGORY", "Categoria obiettivo: "},
	{"IDS_INDEXCHART", "Grafico indice"},
	{"IDS_LIFTCHART", "Grafico lift"},
	{"IDS_GAINSCHART", "Grafico dei guadagni (%)"},
	{"IDS_RESPONSECHART", "Grafico delle risposte"},
	{"IDS_PROFITSCHART", "Grafico dei profitti"},
	{"IDS_MEANCHART", "Grafico media"},
	{"IDS_ROICHART", "Grafico ROI"},
	{"IDS_PRED_IMPORTANCE_CHART", "Importanza predittore"},
	
	//Specify percent for the X axis values of charts.
	{"IDS_TICKLABELPOSTFIX", "%"},
	{"IDS_PERCENTILE", "Percentile"},
	{"IDS_RESP_PER", "Risp.: %"},
	{"IDS_GAIN_PER", "Guadagno (%)"},
	{"IDS_INDEX_PER", "Indice (%)"},
	{"IDS_LIFT", "Lift"},
	{"IDS_PROFIT", "Profitto"},
	{"IDS_MEAN", "Media"},
	{"IDS_ROI", "ROI"},

	{"IDS_PREDICTORS", "Predittori"},
	{"IDS_IMPORTANCE", "Importanza"},


	// Chart bundle
	{"IDS_CHART_ERR", "Non sono disponibili valori validi per la colonna: "},
	{"IDS_RESP_PER_COL", "Risp.: %"},
	{"IDS_GAIN_PER_COL", "Guadagno (%)"},
	{"IDS_INDEX_PER_COL", "Indice (%)"},
	{"IDS_LIFT_PER_COL", "Lift"},
	{"IDS_PROFIT_COL", "Profitto"},
	{"IDS_ROI_COL", "ROI"},
		

	{"IDS_PRINT_PREVIEW_TITLE", "Anteprima di stampa"},
	{"ACC_ROOT_NODE", "Nodo radice"},
	{"ACC_NODE", "Nodo"},
	{"ACC_HAS", "include"},
	{"ACC_CHILD_NODES", "nodi figlio"},
	{"ACC_CHILD_OF_NODE", "figlio del nodo"},
	{"ACC_TERMINAL_NODE", "nodo terminale"},
	{"ACC_PREDICTOR", "predittore"},
	{"ACC_PREDICTOR_STATS", "statistiche predittore"},
	{"ACC_RANGE", "intervallo"},
	{"ACC_NO_CATEGORY_NAMES", "nessun dato di categoria trovato"},
	{"ACC_TOOLTIP_NODE", "Nodo"},
	{"ACC_FREQUENCY_GRAPH", "Grafico di frequenza"},
	{"ACC_BINID", "ID bin"},
	{"ACC_SIZE", "dimensione"},
	{"ACC_CUSTOM_SPLIT", "suddivisione personalizzata"},
	{"ACC_NODE_COLLAPSED", "nodo compresso"},

	{"ERR_INVALID_SPLIT", "Suddivisione del nodo non valida \"{0}\". Nessun predittore specificato."}

};

/**
 * The superclass calls this to load the pairs into its lookup map.
 */
@Override
public Object[][] getContents()
{
	// Hands back the same static array on every call, without copying it.
	return contents;
}

}
