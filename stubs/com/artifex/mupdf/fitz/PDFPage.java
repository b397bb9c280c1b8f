package com.artifex.mupdf.fitz;

import com.tom_roush.pdfbox.cos.COSArray;
import com.tom_roush.pdfbox.cos.COSBase;
import com.tom_roush.pdfbox.cos.COSDictionary;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MuPDF's PDFPage over a pdfbox PDPage. Page space is MuPDF's: the crop box, turned by the page's
 * /Rotate, with the origin at its top-left and y growing downwards; toFitz/toPdf convert to and from PDF user space.
 */
public class PDFPage {
    final PDFDocument doc;
    final PDPage page;
    private final float cx, cy, cw, ch;
    private final int rotate;

    PDFPage(PDFDocument doc, PDPage page) {
        this.doc = doc;
        this.page = page;
        PDRectangle crop = page.getCropBox();
        cx = crop.getLowerLeftX();
        cy = crop.getLowerLeftY();
        cw = crop.getWidth();
        ch = crop.getHeight();
        rotate = ((page.getRotation() % 360) + 360) % 360 / 90 * 90;
    }

    /** This page's index in the document, or -1 once it has been removed or the document closed. */
    int index() {
        return doc.pd == null ? -1 : doc.pd.getPages().indexOf(page);
    }

    float[] toFitz(float x, float y) {
        float X = x - cx, Y = ch - (y - cy);
        switch (rotate) {
            case 90:
                return new float[]{ch - Y, X};
            case 180:
                return new float[]{cw - X, ch - Y};
            case 270:
                return new float[]{Y, cw - X};
            default:
                return new float[]{X, Y};
        }
    }

    /** toFitz for a point given relative to the crop box's lower-left corner (as pdfbox's text positions are). */
    float[] cropToFitz(float x, float y) {
        return toFitz(x + cx, y + cy);
    }

    float[] toPdf(float fx, float fy) {
        float X, Y;
        switch (rotate) {
            case 90:
                X = fy;
                Y = ch - fx;
                break;
            case 180:
                X = cw - fx;
                Y = ch - fy;
                break;
            case 270:
                X = cw - fy;
                Y = fx;
                break;
            default:
                X = fx;
                Y = fy;
        }
        return new float[]{X + cx, cy + ch - Y};
    }

    /** The bounding box in page space of PDF points given as x,y pairs. */
    Rect fitzBounds(float[] xy) {
        Rect r = new Rect(Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE);
        for (int i = 0; i + 1 < xy.length; i += 2) {
            float[] p = toFitz(xy[i], xy[i + 1]);
            r.x0 = Math.min(r.x0, p[0]);
            r.y0 = Math.min(r.y0, p[1]);
            r.x1 = Math.max(r.x1, p[0]);
            r.y1 = Math.max(r.y1, p[1]);
        }
        return r;
    }

    public Rect getBounds() {
        return rotate % 180 == 0 ? new Rect(0, 0, cw, ch) : new Rect(0, 0, ch, cw);
    }

    public int getRotateXdm() {
        return rotate;
    }

    /** Page content with its annotations. */
    public DisplayList toDisplayList() {
        return toDisplayList(true);
    }

    /** Page content, with the annotations when drawAnnotations is true. */
    public DisplayList toDisplayList(boolean drawAnnotations) {
        return new DisplayList(this, drawAnnotations, null);
    }

    public StructuredText toStructuredText() {
        return StructuredText.extract(this, false);
    }

    /** Options as MuPDF's: "preserve-images" adds the page's images as image blocks. */
    public StructuredText toStructuredText(String options) {
        return StructuredText.extract(this, options != null && options.contains("preserve-images"));
    }

    /** Each hit of needle (case-insensitive) as the quads of the lines it covers. */
    public Quad[][] search(String needle) {
        return toStructuredText().search(needle);
    }

    public Link[] getLinks() {
        List<Link> links = new ArrayList<>();
        synchronized (doc) {
            COSArray annots = annots(false);
            for (int i = 0; annots != null && i < annots.size(); i++) {
                COSBase b = annots.getObject(i);
                if (b instanceof COSDictionary && "Link".equals(((COSDictionary) b).getNameAsString(COSName.SUBTYPE))) {
                    COSArray r = ((COSDictionary) b).getCOSArray(COSName.RECT);
                    if (r != null && r.size() == 4) links.add(new Link(fitzBounds(r.toFloatArray()), doc.uriOf((COSDictionary) b)));
                }
            }
        }
        return links.toArray(new Link[0]);
    }

    /** The markup annotations of the page (links, form widgets and popups are left out, as MuPDF does). */
    public PDFAnnotation[] getAnnotations() {
        List<PDFAnnotation> list = new ArrayList<>();
        synchronized (doc) {
            COSArray annots = annots(false);
            for (int i = 0; annots != null && i < annots.size(); i++) {
                COSBase b = annots.getObject(i);
                if (!(b instanceof COSDictionary)) continue;
                String subtype = ((COSDictionary) b).getNameAsString(COSName.SUBTYPE);
                if ("Link".equals(subtype) || "Widget".equals(subtype) || "Popup".equals(subtype)) continue;
                try {
                    list.add(new PDFAnnotation(this, PDAnnotation.createAnnotation(b)));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return list.toArray(new PDFAnnotation[0]);
    }

    /** A new annotation of a MuPDF type code (PDFAnnotation.TYPES), printable and attached to this page. */
    public PDFAnnotation createAnnotation(int type) {
        if (type < 0 || type >= PDFAnnotation.TYPES.length) throw new IllegalArgumentException("unknown annotation type " + type);
        synchronized (doc) {
            COSDictionary d = new COSDictionary();
            d.setItem(COSName.TYPE, COSName.ANNOT);
            d.setName(COSName.SUBTYPE, PDFAnnotation.TYPES[type]);
            try {
                PDAnnotation a = PDAnnotation.createAnnotation(d);
                a.setPrinted(true);
                a.setPage(page);
                annots(true).add(d);
                return new PDFAnnotation(this, a);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Removes the annotation and its popup from the page. */
    public void deleteAnnotation(PDFAnnotation annot) {
        synchronized (doc) {
            COSArray annots = annots(false);
            if (annots == null || annot == null) return;
            COSDictionary d = annot.dict;
            COSBase popup = d.getDictionaryObject(COSName.getPDFName("Popup"));
            for (int i = annots.size() - 1; i >= 0; i--) {
                COSBase b = annots.getObject(i);
                if (b == d || (popup != null && b == popup)) annots.remove(i);
            }
        }
    }

    COSArray annots(boolean create) {
        COSDictionary pageDict = page.getCOSObject();
        COSBase b = pageDict.getDictionaryObject(COSName.ANNOTS);
        if (b instanceof COSArray) return (COSArray) b;
        if (!create) return null;
        COSArray a = new COSArray();
        pageDict.setItem(COSName.ANNOTS, a);
        return a;
    }

    /** Nothing native to free; the page stays usable. */
    public void destroy() {
    }
}
