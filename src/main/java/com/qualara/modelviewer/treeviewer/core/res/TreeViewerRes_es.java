/*
 * Supplies the Spanish display strings for the tree viewer through a ListResourceBundle whose only
 * data is one static table of key/text pairs. getContents exposes that table, and ResourceBundle
 * turns it into a key map on the first lookup. After that, getString answers from the map or falls
 * back to the bundle's parent chain. The key set matches the German table, with the same operator
 * and bracket symbols and translated text.
 */
package com.qualara.modelviewer.treeviewer.core.res;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle loads this class reflectively under the base name plus _es. The class
 * name, package and public no-argument constructor must not change, or Spanish lookups will not
 * reach this table.
 */
public class TreeViewerRes_es extends ListResourceBundle
{
	/**
	 * Accented letters are written as Unicode escapes, which Java translates before parsing, so
	 * the values hold the accented characters while the source stays ASCII. A null key or value in
	 * any row makes ListResourceBundle throw NullPointerException when it builds its map. A key
	 * listed twice would keep only the later value, since the rows are put into the map in order.
	 */
	static final Object[][] contents = new String[][]
		{{"IDS_NODE","Nodo"},
		{"IDS_SINGLE_BLANK"," "},
		{"IDS_FONT_NAME","Lucida Sans"},
		{"IDS_LR_MARGIN"," "},
		{"IDS_CLS_CATEGORY","Categor\u00eda"},
		{"IDS_CLS_TOTAL","Total"},
		{"IDS_N","n"},
		{"IDS_OPENPARENTHESIS","("},
		{"IDS_CLOSEPARENTHESIS",")"},
		{"IDS_PERCENT","%"},
		{"IDS_REG_PREDICTED","Pronosticado"},
		{"IDS_POSITIVE_INFINITY","+Inf"},
		{"IDS_NEGATIVE_INFINITY","-Inf"},
                {"IDS_NAN","-"},
		{"IDS_BRANCH_COLLAPSED","+"},
		{"IDS_BRANCH_EXPANDED","-"},
		{"IDS_REG_MEAN","Media"},
		{"IDS_REG_STDDEV","Desv. t\u00edpica"},
		{"IDS_REG_EFFECT","Efecto"},		
		{"IDS_BR_STATS_IMPROVEMENT","Mejora"},
		{"IDS_BR_STATS_PVALUE","Valor P"},
		{"IDS_BR_STATS_ADJPVALUE","Valor P corregido"},
		{"IDS_BR_STATS_FSTATS","F"},
		{"IDS_BR_STATS_CHISQUARE","Chi-cuadrado"},
		{"IDS_BR_STATS_DF","gl"},
		{"IDS_BR_STATS_DF1","gl1"},
		{"IDS_BR_STATS_DF2","gl2"},
		{"IDS_BR_STATS_LEVENESF","F de Levene"},
		
		{"MISSING_VALUE_LABEL","<perdido>"},
		{"SYSTEM_MISSING_VALUE_LABEL","."},
		{"BLANK_LABEL","<vac\u00edo>"},
		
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
		
		{"PREDICATE_RANGE_HIGHER_THAN_VAR1_UP_TO_VAR2","Mayor que \"{0}\" hasta \"{1}\""},
		{"PREDICATE_RANGE_VAR1_THROUGH_VAR2","De \"{0}\" a \"{1}\""},
		{"PREDICATE_RANGE_HIGHER_THAN_VAR1_THROUGH_VAR2","Mayor que \"{0}\" a \"{1}\""},
		{"PREDICATE_RANGE_VAR1_UP_TO_VAR2","\"{0}\" hasta \"{1}\""},
		{"PREDICATE_RANGE_VAR_OR_LESS","\"{0}\" o menos"},
		{"PREDICATE_RANGE_VAR_OR_HIGHER","\"{0}\" o superior"},
		{"PREDICATE_RANGE_LESS_THAN_VAR","Menos que \"{0}\""},
		{"PREDICATE_RANGE_HIGHER_THAN_VAR","M\u00e1s que \"{0}\""},
				
		{"IDS_TARGET_VAR","Variable objetivo: "},
		{"IDS_TARGET_CATEGORY","Categor\u00eda objetivo: "},
		{"IDS_INDEXCHART","Gr\u00e1fico de \u00edndice"},
		{"IDS_LIFTCHART","Gr\u00e1fico de elevaci\u00f3n (\u00edndice)"},
		{"IDS_GAINSCHART","Gr\u00e1fico de ganancias (%)"},
		{"IDS_RESPONSECHART","Gr\u00e1fico de respuestas"},
		{"IDS_PROFITSCHART","Gr\u00e1fico de beneficios"},
		{"IDS_MEANCHART","Gr\u00e1fico de medias"},
		{"IDS_ROICHART","Gr\u00e1fico de rentabilidad de la inversi\u00f3n"},
		{"IDS_PRED_IMPORTANCE_CHART","Importancia del predictor"},
		{"IDS_TICKLABELPOSTFIX","%"},
		{"IDS_PERCENTILE","Percentil"},
		{"IDS_RESP_PER","Resp.: %"},
		{"IDS_GAIN_PER","Ganancia (%)"},
		{"IDS_INDEX_PER","\u00cdndice (%)"},
		{"IDS_LIFT","Elevaci\u00f3n"},
		{"IDS_PROFIT","Beneficio"},
		{"IDS_MEAN","Media"},
		{"IDS_ROI","Rentabilidad de la inversi\u00f3n (ROI)"},
		{"IDS_PREDICTORS","Predictores"},
		{"IDS_IMPORTANCE","Importancia"},
		{"IDS_CHART_ERR","No hay valores v\u00e1lidos disponibles para la columna: "},
		{"IDS_RESP_PER_COL","Resp.: %"},
		{"IDS_GAIN_PER_COL","Ganancia (%)"},
		{"IDS_INDEX_PER_COL","\u00cdndice (%)"},
		{"IDS_LIFT_PER_COL","Elevaci\u00f3n"},
		{"IDS_PROFIT_COL","Beneficio"},
		{"IDS_ROI_COL","Rentabilidad de la inversi\u00f3n (ROI)"},
		{"IDS_PRINT_PREVIEW_TITLE","Presentaci\u00f3n preliminar"},
		
		{"ACC_ROOT_NODE","Nodo Ra\u00edz"},
		{"ACC_NODE","nodo"},
		{"ACC_HAS","tiene"},
		{"ACC_CHILD_NODES","nodos filiales"},
		{"ACC_CHILD_OF_NODE","filial de nodo"},
		{"ACC_TERMINAL_NODE","nodo terminal"},
		{"ACC_PREDICTOR","predictor"},
		{"ACC_PREDICTOR_STATS","estad\u00edsticos del predictor"},
		{"ACC_RANGE","rango"},
		{"ACC_NO_CATEGORY_NAMES","no se han encontrado datos de categor\u00eda"},
		{"ACC_TOOLTIP_NODE","Nodo"}, 
		{"ACC_FREQUENCY_GRAPH","Gr\u00e1fico de frecuencias"}, 
		{"ACC_BINID","id. de intervalo"}, 
		{"ACC_SIZE","tama\u00f1o"},
		{"ACC_CUSTOM_SPLIT","divisi\u00f3n personalizada"},
		{"ACC_NODE_COLLAPSED","nodo contra\u00eddo"},
		
		{"ERR_INVALID_SPLIT","Divisi\u00f3n del nodo \"{0}\" no v\u00e1lida. No se ha especificado ning\u00fan predictor."},
		};
	
	/**
	 * Hands back the static table without copying it. Each instance builds its lookup map from the
	 * table the first time a key is requested, so later changes to the array are not seen by that
	 * instance.
	 */
	public Object[][] getContents()
	{
	    return contents;
	}
}
