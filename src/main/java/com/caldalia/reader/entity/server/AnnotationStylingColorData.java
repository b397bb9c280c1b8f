package com.caldalia.reader.entity.server;

import java.util.Locale;

/**
 * The style of one annotation tool, kept as JSON in MMKV: six preset swatches c1 to c6
 * ("#RRGGBB"), the chosen swatch select (1 to 6; -1 means no colour, as for a shape without
 * fill), opacity alpha (0 to 1), size (line width or font size in pt), model (pen, dash or line
 * kind, by tool), font alias, type (the editing model it belongs to) and its title. A rectangle
 * or circle keeps its fill style in colorDatas[0].
 */
public class AnnotationStylingColorData {
    public int type;
    public String title;
    public String c1;
    public String c2;
    public String c3;
    public String c4;
    public String c5;
    public String c6;
    public int select = 1;
    public float alpha = 1.0f;
    public float size = 1.0f;
    public int model = 1;
    public String font;
    public AnnotationStylingColorData[] colorDatas;

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public String getFont() {
        return font;
    }

    /**
     * The chosen swatch as "#RRGGBB", or null when select names no swatch.
     */
    public String selectColor() {
        switch (select) {
            case 1:
                return c1;
            case 2:
                return c2;
            case 3:
                return c3;
            case 4:
                return c4;
            case 5:
                return c5;
            case 6:
                return c6;
            default:
                return null;
        }
    }

    /**
     * The chosen swatch with alpha as "#AARRGGBB", or null when select names no swatch.
     */
    public String selectColor2() {
        String color = selectColor();
        if (color == null || color.length() != 7) {
            return color;
        }
        float a = Math.max(0f, Math.min(1f, alpha));
        return String.format("#%02X", Math.round(a * 255)) + color.substring(1);
    }

    /**
     * Puts a colour into the chosen swatch; does nothing when select names no swatch.
     */
    public void setSelectColor(String color) {
        switch (select) {
            case 1:
                c1 = color;
                break;
            case 2:
                c2 = color;
                break;
            case 3:
                c3 = color;
                break;
            case 4:
                c4 = color;
                break;
            case 5:
                c5 = color;
                break;
            case 6:
                c6 = color;
                break;
        }
    }

    /**
     * The size with one decimal, for line widths.
     */
    public String showSize1() {
        return String.format(Locale.getDefault(), "%.1f", size);
    }

    /**
     * The size in whole points, for font sizes and erasers.
     */
    public String showSize2() {
        return String.valueOf(Math.round(size));
    }
}
