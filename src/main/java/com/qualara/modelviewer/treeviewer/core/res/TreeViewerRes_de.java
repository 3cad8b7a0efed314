/*
 * Supplies the German display strings for the tree viewer through Java's ResourceBundle mechanism.
 * The contents table pairs each string key with its text. getContents hands that table to
 * ListResourceBundle, which builds its own key map from it on the first lookup and answers later
 * lookups from that map. The keys cover node and statistics captions, missing-value labels,
 * comparison operators, interval brackets, range phrases, chart titles, accessibility phrases and
 * one error message.
 */
package com.qualara.modelviewer.treeviewer.core.res;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by name, the shared base name plus the _de suffix, and
 * creates it through the implicit public no-argument constructor. Both the name and that
 * constructor must therefore stay as they are.
 */
public class TreeViewerRes_de extends ListResourceBundle
{
	/**
	 * Each row is a {key, value} pair, and keys are matched case-sensitively. The range phrases
	 * use the placeholders {0} and {1}. If these are formatted with MessageFormat, the double
	 * quotes print as they are, but a single apostrophe would open a quoted section and print any
	 * placeholder after it literally, so a translation would need to double it.
	 */
	static final Object[][] contents = new String[][]
		{{"IDS_NODE","Knoten"},
		{"IDS_SINGLE_BLANK"," "},
		{"IDS_FONT_NAME","Lucida Sans"},
		{"IDS_LR_MARGIN"," "},
		{"IDS_CLS_CATEGORY","Kategorie"},
		{"IDS_CLS_TOTAL","Gesamt"},
		{"IDS_N","n"},
		{"IDS_OPENPARENTHESIS","("},
		{"IDS_CLOSEPARENTHESIS",")"},
		{"IDS_PERCENT","%"},
		{"IDS_REG_PREDICTED","Vorhergesagt"},
		{"IDS_POSITIVE_INFINITY","+ Unendl."},
		{"IDS_NEGATIVE_INFINITY","- Unendl."},
                {"IDS_NAN","-"},
		{"IDS_BRANCH_COLLAPSED","+"},
		{"IDS_BRANCH_EXPANDED","-"},
		{"IDS_REG_MEAN","Mittelwert"},
		{"IDS_REG_STDDEV","Std.-Abw."},
		{"IDS_REG_EFFECT","Effekt"},		
		{"IDS_BR_STATS_IMPROVEMENT","Verbesserung"},
		{"IDS_BR_STATS_PVALUE","P-Wert"},
		{"IDS_BR_STATS_ADJPVALUE","Korrigierter P-Wert"},
		{"IDS_BR_STATS_FSTATS","F"},
		{"IDS_BR_STATS_CHISQUARE","Chi-Quadrat"},
		{"IDS_BR_STATS_DF","Freiheitsgrade"},
		{"IDS_BR_STATS_DF1","Freiheitsgrad 1"},
		{"IDS_BR_STATS_DF2","Freiheitsgrad 2"},
		{"IDS_BR_STATS_LEVENESF","Levene F"},
		
		{"MISSING_VALUE_LABEL","<fehlend>"},
		{"SYSTEM_MISSING_VALUE_LABEL","."},
		{"BLANK_LABEL","<leer>"},
		
		{"OPER_EQUAL","="},
		{"OPER_LESSTHAN","<"},
		{"OPER_NOTEQUAL","!="},
		{"OPER_LESSOREQUAL","<="},
		{"OPER_GREATERTHAN",">"},
		{"OPER_GREATEROREQUAL",">="},
		
		{"LEFT_OPEN","("},
		{"LEFT_CLOSED","["},
		{"RIGHT_OPEN",")"},
		{"RIGHT_CLOSED","]"},
		
		{"PREDICATE_RANGE_HIGHER_THAN_VAR1_UP_TO_VAR2","H\u00f6her als \"{0}\" bis zu \"{1}\""},
		{"PREDICATE_RANGE_VAR1_THROUGH_VAR2","\"{0}\" bis \"{1}\""},
		{"PREDICATE_RANGE_HIGHER_THAN_VAR1_THROUGH_VAR2","H\u00f6her als \"{0}\" bis \"{1}\""},
		{"PREDICATE_RANGE_VAR1_UP_TO_VAR2","\"{0}\" bis zu \"{1}\""},
		{"PREDICATE_RANGE_VAR_OR_LESS","\"{0}\" oder niedriger"},
		{"PREDICATE_RANGE_VAR_OR_HIGHER","\"{0}\" oder h\u00f6her"},
		{"PREDICATE_RANGE_LESS_THAN_VAR","Niedriger als \"{0}\""},
		{"PREDICATE_RANGE_HIGHER_THAN_VAR","H\u00f6her als \"{0}\""},
				
		{"IDS_TARGET_VAR","Zielvariable: "},
		{"IDS_TARGET_CATEGORY","Zielkategorie: "},
		{"IDS_INDEXCHART","Indexdiagramm"},
		{"IDS_LIFTCHART","Lift Chart (Index)"},
		{"IDS_GAINSCHART","Gewinndiagramm (%)"},
		{"IDS_RESPONSECHART","Trefferdiagramm"},
		{"IDS_PROFITSCHART","Profitdiagramm"},
		{"IDS_MEANCHART","Mittelwertdiagramm"},
		{"IDS_ROICHART","ROI-Diagramm"},
		{"IDS_PRED_IMPORTANCE_CHART","Prediktor-Wichtigkeit"},
		{"IDS_TICKLABELPOSTFIX","%"},
		{"IDS_PERCENTILE","Perzentil"},
		{"IDS_RESP_PER","Treffer: %"},
		{"IDS_GAIN_PER","Gewinn (%)"},
		{"IDS_INDEX_PER","Index (%)"},
		{"IDS_LIFT","Lift"},
		{"IDS_PROFIT","Profit"},
		{"IDS_MEAN","Mittelwert"},
		{"IDS_ROI","ROI"},
		{"IDS_PREDICTORS","Prediktoren"},
		{"IDS_IMPORTANCE","Wichtigkeit"},
		{"IDS_CHART_ERR","Keine g\u00fcltigen Werte verf\u00fcgbar f\u00fcr Spalte: "},
		{"IDS_RESP_PER_COL","Treffer: %"},
		{"IDS_GAIN_PER_COL","Gewinn (%)"},
		{"IDS_INDEX_PER_COL","Index (%)"},
		{"IDS_LIFT_PER_COL","Lift"},
		{"IDS_PROFIT_COL","Profit"},
		{"IDS_ROI_COL","ROI"},
		{"IDS_PRINT_PREVIEW_TITLE","Druckvorschau"},
		
		{"ACC_ROOT_NODE","Stammknoten"},
		{"ACC_NODE","Knoten"},
		{"ACC_HAS","hat"},
		{"ACC_CHILD_NODES","Unterknoten"},
		{"ACC_CHILD_OF_NODE","Unterknoten von Knoten"},
		{"ACC_TERMINAL_NODE","Endknoten"},
		{"ACC_PREDICTOR","Prediktor"},
		{"ACC_PREDICTOR_STATS","Prediktorstatistik"},
		{"ACC_RANGE","Bereich"},
		{"ACC_NO_CATEGORY_NAMES","Keine kategorialen Daten gefunden"},
		{"ACC_TOOLTIP_NODE","Knoten"}, 
		{"ACC_FREQUENCY_GRAPH","H\u00e4ufigkeitsdiagramm"}, 
		{"ACC_BINID","Bin-ID"}, 
		{"ACC_SIZE","Gr\u00f6\u00dfe"},
		{"ACC_CUSTOM_SPLIT","Benutzerdefinierte Aufteilung"},
		{"ACC_NODE_COLLAPSED","Knoten ist reduziert"},
		
		{"ERR_INVALID_SPLIT","Ung\u00fcltige Aufteilung des Knotens \"{0}\". Kein Prediktor angegeben."},
		};
	
	/**
	 * Returns the static array itself, not a copy, so writing into the result would change the
	 * table for any instance of this class that builds its map afterwards.
	 */
	public Object[][] getContents()
	{
	    return contents;
	}
}
