/*
 * Serializable description of one stamp choice in one of four forms picked by constructor: each
 * sets a numeric type and an annotType string, then fills only the fields that form uses, leaving
 * the rest at their defaults. Plain getters and setters expose every field, and the Bitmap in
 * customImg is kept out of serialization.
 */
package com.github.barteksc.pdfviewer.data;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.Serializable;

public class StampSelectData implements Serializable {
    private static final long serialVersionUID = -3146733755638979518L;
    public String annotType;
    public int type;
    public String content;
    public String dateTime;
    public int img;
    public String imgPath;
    public String bgColor;
    public boolean select;
    public float contentSize;
    /**
     * Transient, so after Java deserialization this is null until setCustomImg supplies a bitmap
     * again.
     */
    protected transient Bitmap customImg;

    public StampSelectData() {

    }

    /**
     * Text stamp form: type 3 with annotType "XDCustom"; img stays 0 and imgPath null.
     */
    public StampSelectData(String content, String dateTime, String bgColor, float size) {
        this.type = 3;
        this.annotType = "XDCustom";
        this.content = content;
        this.dateTime = dateTime;
        this.bgColor = bgColor;
        this.contentSize = size;
    }

    /**
     * Type 1 with a caller-supplied annotType; dateTime stays null and contentSize 0.
     */
    public StampSelectData(String annotType, String content, String bgColor) {
        this.type = 1;
        this.annotType = annotType;
        this.content = content;
        this.bgColor = bgColor;
    }

    /**
     * Type 2, annotType "XDEmbed", holding only the int img.
     */
    public StampSelectData(int img) {
        this.type = 2;
        this.annotType = "XDEmbed";
        this.img = img;
    }

    /**
     * Type 4 shares annotType "XDCustom" with the type 3 form, so type is what tells the two
     * apart.
     */
    public StampSelectData(String imgPath) {
        this.type = 4;
        this.annotType = "XDCustom";
        this.imgPath = imgPath;
    }

    public float getContentSize() {
        return contentSize;
    }

    public void setContentSize(float contentSize) {
        this.contentSize = contentSize;
    }

    public Bitmap getCustomImg() {
        return customImg;
    }

    public void setCustomImg(Bitmap customImg) {
        this.customImg = customImg;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    /**
     * Color.parseColor reads bgColor, e.g. "#FF0000" gives 0xFFFF0000 with full alpha added; an
     * unparseable string throws IllegalArgumentException.
     */
    public int getBgColorForInt() {
        return Color.parseColor(bgColor);
    }

    public String getAnnotType() {
        return annotType;
    }

    public void setAnnotType(String annotType) {
        this.annotType = annotType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

}
