package com.qualara.modelviewer.treeviewer.core.images;

import java.net.URL;

import javax.swing.ImageIcon;

public class Images {
	
	/**
	 * Loaded once at class initialization from a resource beside this class; if the resource is
	 * missing, getResource returns null and the ImageIcon constructor fails.
	 */
	public static final ImageIcon CUSTOM_SPLIT_IMAGE = new ImageIcon(Images.class.getResource("customsplit.gif"));
	

	/**
	 * Get image icon from a resource next to this class.
	 * @param name String Name of image file.
	 * @return ImageIcon, or null if the name is null or the resource is missing.
	 */
	public static ImageIcon getImageIcon(String name) {
        if (name != null) {
            URL url = Images.class.getResource(name);

            if (url != null) {
                return new ImageIcon(url);
            }
        }

        return null;
    }
}
