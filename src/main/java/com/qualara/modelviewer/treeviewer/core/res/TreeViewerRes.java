package com.qualara.modelviewer.treeviewer.core.res;

import java.util.ListResourceBundle;

/**
 * <p>Title: TreeViewerRes</p>
 * <p>Description: the base bundle of the tree viewer texts, in English. ResourceBundle ends every
 * locale's parent chain here, so a key that a locale bundle lacks (the separators in most of them)
 * comes from this class. It holds the English texts of TreeViewerRes_en, which has every key that
 * the locale bundles or the code look up.</p>
 */
public class TreeViewerRes extends ListResourceBundle
{
	public Object[][] getContents()
	{
	    // Returns the very array of TreeViewerRes_en, so both bundles share one table of texts.
	    return TreeViewerRes_en.contents;
	}
}
