/*
 * Holds a detached, mutable copy of one annotation's properties, using MuPDF Rect, Quad and Point
 * types for geometry alongside colors, text, font, stamp and transform values. The getters and
 * setters read and write the fields directly, and the fields are public as well. clone() starts
 * from Object.clone() and then replaces rect, the point and quad arrays, the numeric arrays and
 * both dates with fresh copies through the cloneQuadPoints, cloneInkList and cloneLine helpers. A
 * copy, such as the ones EditRecordData stores, therefore does not share those arrays or dates
 * with its source.
 */
package com.caldalia.reader.entity.edit;

import android.graphics.Bitmap;

import com.artifex.mupdf.fitz.Point;
import com.artifex.mupdf.fitz.Quad;
import com.artifex.mupdf.fitz.Rect;

import java.util.Arrays;
import java.util.Date;

public class PDFAnnotationCopy implements Cloneable {
    public int type;
    public String author; // 标记的作者
    public Date creationDate; // 创建时间
    public Date modificationDate; // 修改时间
    public float[] color; // 颜色
    public float opacity; // 透明度
    public Quad[] quadPoints; // 多区域
    public String contents; // 内容
    public Rect rect; // 位置
    public Bitmap image; //图片
    public float border; // 边框宽度
    public Point[][] inkList; // 笔迹
    public Point[] line;
    public int[] dash; // 虚线参数
    public int[] lineEnding; //line 线端样式
    public int page; //添加的页数

    public String font; //font 的名字
    public float fontSize;
    public float[] fontColor; //font color
    public int language;

    public String icon; // stamp icon
    public String stampImage; // stamp image
    public String stampInfo; // stamp image //记录image名称 等一些信息
    /**
     * Unlike the other numeric fields, which start at 0, both scales start at 1.
     */
    public float xScale = 1; //水平缩放
    public float yScale = 1; //垂直缩放
    public int rotate; // 旋转
    public int typeCopy;// 复制 type

    public int model;

    /**
     * These three ints are copied by value in clone() and are left out of toString().
     */
    public int loadType;
    public int loadChild;
    public int loadGroup;

    public float[] fillColor; //表面填充色

    @Override
    public String toString() {
        return "PDFAnnotationCopy{" +
                "type=" + type +
                ", author='" + author + '\'' +
                ", creationDate=" + creationDate +
                ", modificationDate=" + modificationDate +
                ", color=" + Arrays.toString(color) +
                ", opacity=" + opacity +
                ", quadPoints=" + Arrays.toString(quadPoints) +
                ", contents='" + contents + '\'' +
                ", rect=" + rect +
                ", border=" + border +
                ", inkList=" + Arrays.toString(inkList) +
                ", page=" + page +
                ", font='" + font + '\'' +
                ", fontSize=" + fontSize +
                ", fontColor=" + Arrays.toString(fontColor) +
                ", language=" + language +
                ", icon='" + icon + '\'' +
                ", stampImage='" + stampImage + '\'' +
                ", stampInfo='" + stampInfo + '\'' +
                ", xScale=" + xScale +
                ", yScale=" + yScale +
                ", rotate=" + rotate +
                ", image=" + image +
                ", typeCopy=" + typeCopy +
                ", model=" + model +
                ", fillColor=" + Arrays.toString(fillColor) +
                ", lineEnding=" + Arrays.toString(lineEnding) +
                ", dash=" + Arrays.toString(dash) +
                ", line=" + Arrays.toString(line) +
                '}';
    }

    /**
     * Getters and setters here pass the stored reference itself, so writing into a returned array
     * changes this object; use clone() or the clone helpers for an independent copy.
     */
    public Point[] getLine() {
        return line;
    }

    public void setLine(Point[] line) {
        this.line = line;
    }

    public int[] getDash() {
        return dash;
    }

    public void setDash(int[] dash) {
        this.dash = dash;
    }

    public int[] getLineEnding() {
        return lineEnding;
    }

    public void setLineEnding(int[] lineEnding) {
        this.lineEnding = lineEnding;
    }

    public float getxScale() {
        return xScale;
    }

    public void setxScale(float xScale) {
        this.xScale = xScale;
    }

    public float getyScale() {
        return yScale;
    }

    public void setyScale(float yScale) {
        this.yScale = yScale;
    }

    public int getRotate() {
        return rotate;
    }

    public void setRotate(int rotate) {
        this.rotate = rotate;
    }

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public int getTypeCopy() {
        return typeCopy;
    }

    public void setTypeCopy(int typeCopy) {
        this.typeCopy = typeCopy;
    }

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public float[] getFillColor() {
        return fillColor;
    }

    public void setFillColor(float[] fillColor) {
        this.fillColor = fillColor;
    }

    public String getStampImage() {
        return stampImage;
    }

    public void setStampImage(String stampImage) {
        this.stampImage = stampImage;
    }

    public String getStampInfo() {
        return stampInfo;
    }

    public void setStampInfo(String stampInfo) {
        this.stampInfo = stampInfo;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public float[] getFontColor() {
        return fontColor;
    }

    public void setFontColor(float[] fontColor) {
        this.fontColor = fontColor;
    }

    public String getFont() {
        return font;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public float getFontSize() {
        return fontSize;
    }

    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    public int getLanguage() {
        return language;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public Date getModificationDate() {
        return modificationDate;
    }

    public void setModificationDate(Date modificationDate) {
        this.modificationDate = modificationDate;
    }

    public float[] getColor() {
        return color;
    }

    public void setColor(float[] color) {
        this.color = color;
    }

    public float getOpacity() {
        return opacity;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    public Quad[] getQuadPoints() {
        return quadPoints;
    }

    public void setQuadPoints(Quad[] quadPoints) {
        this.quadPoints = quadPoints;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    /**
     * Never returns null: with no rect set it builds a new empty Rect on each call and does not
     * store it, so changes made to that returned Rect are lost.
     */
    public Rect getRect() {
        return rect == null ? new Rect() : rect;
    }

    public void setRect(Rect rect) {
        this.rect = rect;
    }

    public float getBorder() {
        return border;
    }

    public void setBorder(float border) {
        this.border = border;
    }

    public Point[][] getInkList() {
        return inkList;
    }

    public void setInkList(Point[][] inkList) {
        this.inkList = inkList;
    }

    /**
     * Returns null when quadPoints is null; otherwise it returns a new array of the same length
     * holding each element's clone(), so two quads give a new two-slot array. A null element would
     * throw NullPointerException.
     */
    public Quad[] cloneQuadPoints() {
        if (quadPoints == null) {
            return null;
        }
        Quad[] clone = new Quad[quadPoints.length];
        for (int i = 0; i < quadPoints.length; i++) {
            clone[i] = quadPoints[i].clone();
        }
        return clone;
    }

    /**
     * Copies row by row so the jagged shape survives: strokes of 3 and 5 points give rows of
     * length 3 and 5, with each Point passed through clone(). A null row or point throws
     * NullPointerException.
     */
    public Point[][] cloneInkList() {
        if (inkList == null) {
            return null;
        }
        Point[][] clone = new Point[inkList.length][];
        for (int i = 0; i < inkList.length; i++) {
            clone[i] = new Point[inkList[i].length];
            for (int j = 0; j < inkList[i].length; j++) {
                clone[i][j] = inkList[i][j].clone();
            }
        }
        return clone;
    }

    /**
     * Follows the same pattern as cloneQuadPoints for the single Point array: null stays null,
     * otherwise each Point goes through clone().
     */
    public Point[] cloneLine() {
        if (line == null) {
            return null;
        }
        Point[] clone = new Point[line.length];
        for (int i = 0; i < line.length; i++) {
            clone[i] = line[i].clone();
        }
        return clone;
    }

    @Override
    public PDFAnnotationCopy clone() {
        try {
            // Object.clone() first copies every field, including array and object references. The
            // steps below then swap those references for copies wherever the source field is
            // non-null.
            PDFAnnotationCopy clone = (PDFAnnotationCopy) super.clone();
            if (rect != null) {
                clone.rect = rect.clone();
            }
            // A null source field needs no step, since Object.clone() already copied the null.
            if (quadPoints != null) {
                clone.quadPoints = cloneQuadPoints();
            }
            if (inkList != null) {
                clone.inkList = cloneInkList();
            }
            // Calling clone() on a float[] or int[] yields a new array with the same values, so
            // editing a color on the copy leaves the source unchanged.
            if (color != null) {
                clone.color = color.clone();
            }
            if (fontColor != null) {
                clone.fontColor = fontColor.clone();
            }
            if (fillColor != null) {
                clone.fillColor = fillColor.clone();
            }
            if (lineEnding != null) {
                clone.lineEnding = lineEnding.clone();
            }
            if (dash != null) {
                clone.dash = dash.clone();
            }
            if (line != null) {
                clone.line = cloneLine();
            }
            // Date is mutable, so each non-null date is cloned rather than shared.
            if (creationDate != null) {
                clone.creationDate = (Date) creationDate.clone();
            }
            if (modificationDate != null) {
                clone.modificationDate = (Date) modificationDate.clone();
            }
            return clone;
        } catch (CloneNotSupportedException ex) {
            throw new AssertionError(); // should not happen, since we are Cloneable
        }
    }
}
