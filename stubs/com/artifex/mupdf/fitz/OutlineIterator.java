package com.artifex.mupdf.fitz;

import com.tom_roush.pdfbox.cos.COSBase;
import com.tom_roush.pdfbox.cos.COSDictionary;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.pdmodel.PDDocumentCatalog;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineNode;

/**
 * Stand-in for MuPDF's OutlineIterator: a cursor over the bookmark tree that can edit it. The cursor is on an item or
 * on the empty place after the last child of a node. Moves return 0 when they land on an item, 1 when they land on an
 * empty place and -1 when they cannot move. moveObject/move (from the tree's modified MuPDF) move an item elsewhere.
 */
public class OutlineIterator {
    public static class OutlineItem {
        public String title;
        public String uri;
        public boolean is_open;

        OutlineItem(String title, String uri, boolean isOpen) {
            this.title = title;
            this.uri = uri;
            this.is_open = isOpen;
        }
    }

    private final PDFDocument doc;
    private COSDictionary parent;
    private COSDictionary current;

    OutlineIterator(PDFDocument doc) {
        this.doc = doc;
        synchronized (doc) {
            PDDocumentOutline root = doc.pd.getDocumentCatalog().getDocumentOutline();
            parent = root == null ? null : root.getCOSObject();
            // pdfbox tells the root from items by its type when it fixes open counts.
            if (parent != null) parent.setItem(COSName.TYPE, COSName.OUTLINES);
            current = parent == null ? null : dict(parent, COSName.FIRST);
        }
    }

    private static COSDictionary dict(COSDictionary d, COSName key) {
        COSBase b = d == null ? null : d.getDictionaryObject(key);
        return b instanceof COSDictionary ? (COSDictionary) b : null;
    }

    private PDOutlineNode node(COSDictionary d) {
        return dict(d, COSName.PARENT) == null ? new PDDocumentOutline(d) : new PDOutlineItem(d);
    }

    public OutlineItem item() {
        if (current == null) return null;
        return new OutlineItem(current.getString(COSName.TITLE), doc.uriOf(current), current.getInt(COSName.COUNT, 0) > 0);
    }

    public int next() {
        if (current == null) return -1;
        current = dict(current, COSName.NEXT);
        return current == null ? 1 : 0;
    }

    public int prev() {
        COSDictionary p = current == null ? dict(parent, COSName.LAST) : dict(current, COSName.PREV);
        if (p == null) return -1;
        current = p;
        return 0;
    }

    public int up() {
        COSDictionary grand = dict(parent, COSName.PARENT);
        if (parent == null || grand == null) return -1;
        current = parent;
        parent = grand;
        return 0;
    }

    public int down() {
        if (current == null) return -1;
        parent = current;
        current = dict(current, COSName.FIRST);
        return current == null ? 1 : 0;
    }

    /** Inserts a new item before the cursor (at the end on an empty place); the cursor stays where it was. */
    public int insert(String title, String uri, boolean isOpen) {
        synchronized (doc) {
            if (parent == null) {
                PDDocumentCatalog catalog = doc.pd.getDocumentCatalog();
                PDDocumentOutline root = new PDDocumentOutline();
                catalog.setDocumentOutline(root);
                parent = root.getCOSObject();
            }
            PDOutlineItem item = new PDOutlineItem();
            item.setTitle(title);
            doc.setTarget(item.getCOSObject(), uri);
            if (current != null) new PDOutlineItem(current).insertSiblingBefore(item);
            else node(parent).addLast(item);
            return current == null ? 1 : 0;
        }
    }

    public void update(OutlineItem item) {
        if (current == null || item == null) return;
        synchronized (doc) {
            current.setString(COSName.TITLE, item.title);
            // A target this stand-in cannot express as a uri is kept unless the uri was changed.
            if (!java.util.Objects.equals(item.uri, doc.uriOf(current))) doc.setTarget(current, item.uri);
        }
    }

    /** Removes the item under the cursor, which moves on to the next sibling. */
    public int delete() {
        if (current == null) return -1;
        synchronized (doc) {
            COSDictionary next = dict(current, COSName.NEXT);
            unlink(current);
            current = next;
        }
        return current == null ? 1 : 0;
    }

    /** The item under the cursor, for move(). */
    public PDFObject moveObject() {
        return current == null ? null : new PDFObject(current);
    }

    /**
     * Moves the item obj next to the cursor's item: dir 1 before it, -1 after it, 0 as its last child. 1 on success,
     * -1 when there is no item here or obj is this item or one of its ancestors.
     */
    public int move(PDFObject obj, int dir) {
        if (current == null || obj == null) return -1;
        synchronized (doc) {
            for (COSDictionary d = current; d != null; d = dict(d, COSName.PARENT)) if (d == obj.dict) return -1;
            unlink(obj.dict);
            PDOutlineItem moved = new PDOutlineItem(obj.dict), target = new PDOutlineItem(current);
            if (dir > 0) target.insertSiblingBefore(moved);
            else if (dir < 0) target.insertSiblingAfter(moved);
            else target.addLast(moved);
            return 1;
        }
    }

    /** Takes an item out of the tree, fixing its siblings, its parent's ends and the open counts above it. */
    private static void unlink(COSDictionary item) {
        COSDictionary up = dict(item, COSName.PARENT), prev = dict(item, COSName.PREV), next = dict(item, COSName.NEXT);
        if (prev != null) setOrRemove(prev, COSName.NEXT, next);
        else if (up != null) setOrRemove(up, COSName.FIRST, next);
        if (next != null) setOrRemove(next, COSName.PREV, prev);
        else if (up != null) setOrRemove(up, COSName.LAST, prev);
        int count = item.getInt(COSName.COUNT, 0), delta = -(1 + Math.max(count, 0));
        for (COSDictionary p = up; p != null; p = dict(p, COSName.PARENT)) {
            boolean open = dict(p, COSName.PARENT) == null || p.getInt(COSName.COUNT, 0) > 0;
            int c = p.getInt(COSName.COUNT, 0);
            if (!open) {
                p.setInt(COSName.COUNT, c - delta);
                break;
            }
            if (c + delta == 0) p.removeItem(COSName.COUNT);
            else p.setInt(COSName.COUNT, c + delta);
        }
        item.removeItem(COSName.PARENT);
        item.removeItem(COSName.PREV);
        item.removeItem(COSName.NEXT);
    }

    private static void setOrRemove(COSDictionary d, COSName key, COSDictionary value) {
        if (value == null) d.removeItem(key);
        else d.setItem(key, value);
    }

    /** Nothing native to free. */
    public void destroy() {
    }
}
