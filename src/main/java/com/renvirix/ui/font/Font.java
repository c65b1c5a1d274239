/*
 * Maps a font family and a Typeface style to the asset path of the matching file. For example,
 * LATO with Typeface.BOLD yields "font/Lato-Bold.ttf".
 */
package com.renvirix.ui.font;

import android.graphics.Typeface;

public enum Font {

    LATO("Lato-Bold.ttf", "Lato-Regular.ttf");

    private static final String PATH_FORMAT = "font/%1$s";

    private final String boldName;
    private final String regularName;

    Font(String boldName, String regularName) {
        this.boldName = boldName;
        this.regularName = regularName;
    }

    /**
     * Only Typeface.BOLD and Typeface.NORMAL are handled. Any other style, such as ITALIC, returns
     * null, and so does a style whose file name is null.
     */
    public String getName(int style) {
        return style == Typeface.BOLD ? getBoldName() :
                style == Typeface.NORMAL ? getRegularName() : null;
    }

    private String getBoldName() {
        return boldName == null ? null : getFullPath(boldName);
    }

    private String getRegularName() {
        return regularName == null ? null : getFullPath(regularName);
    }

    private String getFullPath(String name) {
        return String.format(PATH_FORMAT, name);
    }
}
