/*
 * Measures the width of "aa bb" in 12-point Dialog and wraps a longer text at that width. It
 * expects words packed per line up to the width, and a word wider than the limit placed alone on
 * its own line rather than split.
 */
package com.qualara.tree.util;

import static org.junit.Assert.assertArrayEquals;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.util.Locale;

import org.junit.Test;

/** Wrapping label texts at word boundaries into lines of a given width. */
public class StringWrapperHelperTest {

    @Test
    public void wrapsAtWordsAndLetsAWiderWordStandAlone() {
        Font font = new Font("Dialog", Font.PLAIN, 12);
        FontRenderContext frc = new FontRenderContext(null, false, false);
        int width = (int) Math.ceil(font.getStringBounds("aa bb", frc).getWidth());
        String[] lines = StringWrapperHelper.textToWrappedLines("aa bb cc extraordinary dd", font, width, Locale.ENGLISH, frc);
        assertArrayEquals(new String[] {"aa bb", "cc", "extraordinary", "dd"}, lines);
    }
}
