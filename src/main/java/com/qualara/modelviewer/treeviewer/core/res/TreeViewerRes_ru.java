/*
 * Supplies the Russian text for the tree viewer as fixed key/value pairs: node and statistic
 * labels, missing-value markers, comparison operators, interval brackets, range phrases, list
 * separators, chart titles and axis labels, print preview title, accessibility phrases and one
 * error message. Data flows one way, from the static table through getContents into the
 * ResourceBundle lookup machinery, so nothing here is computed at run time. Range and error
 * entries carry numbered placeholders such as {0} and {1}, which the code that formats them must
 * fill, with {0} as the lower or only bound and {1} as the upper bound. Several symbol entries,
 * such as the parentheses, percent sign, infinity markers and operators, hold the same text as in
 * the Chinese table, so only the word entries differ between locales.
 */
package com.qualara.modelviewer.treeviewer.core.res;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class by its _ru suffix when the requested locale's language
 * is Russian. Every key must stay spelled exactly as callers ask for it, since a lookup of an
 * absent key in this bundle alone throws MissingResourceException. The table is built as
 * String[][], so placing a non-String value in it fails with ArrayStoreException.
 */
public class TreeViewerRes_ru extends ListResourceBundle {

    /** Localized key/value pairs of the tree viewer. */
    static final Object[][] contents = new String[][] {

    { "IDS_NODE", "Узел" }, // Node
    { "IDS_SINGLE_BLANK", " " }, // Space
    { "IDS_FONT_NAME", "Lucida Sans" }, //$NON-NLS-1$ //$NON-NLS-2$
    { "IDS_LR_MARGIN", " " }, // LeftRight margin
    { "IDS_CLS_CATEGORY", "Категория" }, // category:
    { "IDS_CLS_TOTAL", "Всего" }, // Total
    { "IDS_N", "n" },
    { "IDS_OPENPARENTHESIS", "(" },
    { "IDS_CLOSEPARENTHESIS", ")" },
    { "IDS_PERCENT", "%" },
    { "IDS_REG_PREDICTED", "Предсказанная" },
    { "IDS_POSITIVE_INFINITY", "+Inf" }, // +Infinite
    { "IDS_NEGATIVE_INFINITY", "-Inf" }, // -Infinite
    { "IDS_NAN", "-" }, // Not a Number
    { "IDS_BRANCH_COLLAPSED", "+" },
    { "IDS_BRANCH_EXPANDED", "-" },
    { "IDS_REG_MEAN", "Среднее" },
    { "IDS_REG_STDDEV", "Стд. Откл." },
    { "IDS_REG_EFFECT", "Эффект" },
    { "IDS_BR_STATS_IMPROVEMENT", "Улучшение" },
    { "IDS_BR_STATS_PVALUE", "P-значение" },
    { "IDS_BR_STATS_ADJPVALUE", "Скорр. P-значение" },
    { "IDS_BR_STATS_FSTATS", "F" },
    { "IDS_BR_STATS_CHISQUARE", "Хи-квадрат" },
    { "IDS_BR_STATS_DF", "ст.св." },
    { "IDS_BR_STATS_DF1", "ст.св.1" },
    { "IDS_BR_STATS_DF2", "ст.св.2" },
    { "IDS_BR_STATS_LEVENESF", "F Ливиня" },

    //Predicate values
    { "MISSING_VALUE_LABEL", "<пропущено>" },
    { "SYSTEM_MISSING_VALUE_LABEL", "." },
    { "BLANK_LABEL", "<пусто>" },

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
    { "PREDICATE_RANGE_HIGHER_THAN_VAR1_UP_TO_VAR2", "Более \"{0}\" и до \"{1}\""},
    { "PREDICATE_RANGE_VAR1_THROUGH_VAR2", "От \"{0}\" до \"{1}\""},
    { "PREDICATE_RANGE_HIGHER_THAN_VAR1_THROUGH_VAR2", "Более \"{0}\" и до \"{1}\""},
    { "PREDICATE_RANGE_VAR1_UP_TO_VAR2", "От \"{0}\" до \"{1}\""},
    { "PREDICATE_RANGE_VAR_OR_LESS", "\"{0}\" и менее" },
    { "PREDICATE_RANGE_VAR_OR_HIGHER", "\"{0}\" и более" },
    { "PREDICATE_RANGE_LESS_THAN_VAR", "Менее \"{0}\"" },
    { "PREDICATE_RANGE_HIGHER_THAN_VAR", "Более \"{0}\"" },

    //separators
    {"LIST_SEPARATOR", ","},
    { "NOMINAL_VALUES_SEPARATOR", ";"},
    { "ORDEREDSET_SEPARATOR", ","},

    //Charts
    { "IDS_TARGET_VAR", "Целевая переменная: "},
    { "IDS_TARGET_CATEGORY", "Целевая категория: "},
    { "IDS_INDEXCHART", "Индексная диаграмма" },
    { "IDS_LIFTCHART", "Диаграмма роста" },
    { "IDS_GAINSCHART", "Диаграмма выигрыша (%)" },
    { "IDS_RESPONSECHART", "Диаграмма отклика" },
    { "IDS_PROFITSCHART", "Диаграмма прибыли" },
    { "IDS_MEANCHART", "Диаграмма средних" },
    { "IDS_ROICHART", "Диаграмма ROI" },
    { "IDS_PRED_IMPORTANCE_CHART", "Важность предиктора" },
    { "IDS_TICKLABELPOSTFIX", "%" },
    { "IDS_PERCENTILE", "Процентиль"}, //$NON-NLS-1$
    { "IDS_RESP_PER", "Ответы: %" },//$NON-NLS-1$
    { "IDS_GAIN_PER", "Выигрыш (%)"},//$NON-NLS-1$
    { "IDS_INDEX_PER", "Индекс (%)"},//$NON-NLS-1$
    { "IDS_LIFT", "Рост"},//$NON-NLS-1$
    { "IDS_PROFIT", "Прибыль"},//$NON-NLS-1$
    { "IDS_MEAN", "Среднее"},//$NON-NLS-1$
    { "IDS_ROI", "ROI"},//$NON-NLS-1$
    { "IDS_PREDICTORS", "Предикторы"},//$NON-NLS-1$
    { "IDS_IMPORTANCE", "Важность"},//$NON-NLS-1$
    { "IDS_CHART_ERR", "Валидные значения недоступны для столбца : "},//$NON-NLS-1$
    { "IDS_RESP_PER_COL", "Ответы: %" },//$NON-NLS-1$
    { "IDS_GAIN_PER_COL", "Выигрыш (%)"},//$NON-NLS-1$
    { "IDS_INDEX_PER_COL", "Индекс (%)"},//$NON-NLS-1$
    { "IDS_LIFT_PER_COL", "Рост"},
    { "IDS_PROFIT_COL", "Прибыль"},//$NON-NLS-1$
    { "IDS_ROI_COL", "ROI"},

    //Print Preview
    { "IDS_PRINT_PREVIEW_TITLE" , "Предварительный просмотр"},

    //ACC
    { "ACC_ROOT_NODE" , "Корневой узел"},
    { "ACC_NODE" , "Узел"},
    { "ACC_HAS" , "имеет"},
    { "ACC_CHILD_NODES" , "узлы-сыновья"},
    { "ACC_CHILD_OF_NODE" , "узел-сын узла"},
    { "ACC_TERMINAL_NODE" , "терминальный узел"},
    { "ACC_PREDICTOR" , "предиктор"},
    { "ACC_PREDICTOR_STATS" , "статистики предиктора"},
    { "ACC_RANGE" , "диапазон"},
    { "ACC_NO_CATEGORY_NAMES" , "не обнаружено категориальных данных"},
    { "ACC_TOOLTIP_NODE" , "Узел"},
    { "ACC_FREQUENCY_GRAPH" , "Диаграмма частот"},
    { "ACC_BINID" , "номер интервала"},
    { "ACC_SIZE" , "размер"},
    { "ACC_CUSTOM_SPLIT" , "задаваемое разбиение"},
    { "ACC_NODE_COLLAPSED" , "узел свернут"},

    //Others
    {"ERR_INVALID_SPLIT", "Недопустимое разбиение узла \"{0}\". Предиктор не задан."}
    };

    /**
     * Returns the contents.
     * 
     * @return {@inheritDoc}
     */
    @Override
    public Object[][] getContents() {
        // Hands back the shared static array itself, not a copy. ListResourceBundle calls this
        // once, on its first lookup, and copies each row into a map, with index 0 as the key and
        // index 1 as the value. A null key or value in any row makes that load throw
        // NullPointerException.
        return contents;
    }
}
