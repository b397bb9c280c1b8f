/*
 * Serializable record for one outline entry with a title, link URI, target page and nesting level,
 * plus an indent string and an isBook flag.
 */
package com.caldalia.reader.entity.mupdf;

import java.io.Serializable;

public class Item implements Serializable {

    /**
     * The fixed serial version keeps Items serialized earlier readable after compatible field
     * changes.
     */
    private static final long serialVersionUID = 1076127466114360621L;
    public String indent, uri, title;
    public int page, level;
    public boolean isBook;

    public Item() {
    }

    /**
     * Leaves indent null and isBook false.
     */
    public Item(String title, String uri, int page, int level) {
        this.title = title;
        this.uri = uri;
        this.page = page;
        this.level = level;
    }

    public Item(String indent, String uri, String title, int page, int level, boolean isBook) {
        this.indent = indent;
        this.uri = uri;
        this.title = title;
        this.page = page;
        this.level = level;
        this.isBook = isBook;
    }

    @Override
    public String toString() {
        // Leaves indent and uri out of the text.
        return "Item{" +
                "title='" + title + '\'' +
                ", page=" + page +
                ", level=" + level +
                ", isBook=" + isBook +
                '}';
    }
}
