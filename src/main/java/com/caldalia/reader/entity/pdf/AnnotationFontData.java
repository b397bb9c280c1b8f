/*
 * Pairs a font name with an alias string. The fields are public and can also be reached through
 * getters and setters.
 */
package com.caldalia.reader.entity.pdf;

public class AnnotationFontData {

    public AnnotationFontData(String fontName, String fontAlias) {
        this.fontName = fontName;
        this.fontAlias = fontAlias;
    }

    /**
     * These are public despite the accessors, so either path can change them.
     */
    public String fontName;
    public String fontAlias;

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public String getFontAlias() {
        return fontAlias;
    }

    public void setFontAlias(String fontAlias) {
        this.fontAlias = fontAlias;
    }
}
