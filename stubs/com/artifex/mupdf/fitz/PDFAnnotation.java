/*
 * Reads and edits one annotation dictionary of a pdfbox page through the method set of MuPDF's
 * annotation class. All geometry passes through the page's toPdf and toFitz conversions, so
 * callers work in page space while /Rect, /L, /InkList and /QuadPoints stay in PDF space. Setters
 * only change the dictionary, and the drawn appearance changes only when update() runs. update()
 * first refits /Rect from the points of ink, line and text-markup kinds, then picks a drawing path
 * by subtype. For an image stamp, setImageXd must come before update(), because the chosen image
 * is held only in this object and is lost with it.
 */
package com.artifex.mupdf.fitz;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.tom_roush.pdfbox.cos.COSArray;
import com.tom_roush.pdfbox.cos.COSBase;
import com.tom_roush.pdfbox.cos.COSDictionary;
import com.tom_roush.pdfbox.cos.COSFloat;
import com.tom_roush.pdfbox.cos.COSInteger;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.pdmodel.PDAppearanceContentStream;
import com.tom_roush.pdfbox.pdmodel.PDResources;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.graphics.blend.BlendMode;
import com.tom_roush.pdfbox.pdmodel.graphics.image.LosslessFactory;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;
import com.tom_roush.pdfbox.pdmodel.graphics.state.PDExtendedGraphicsState;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAppearanceDictionary;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAppearanceStream;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for MuPDF's PDFAnnotation over one annotation dictionary of a pdfbox page. Geometry is read and written in
 * page space (see PDFPage). update() rebuilds the appearance stream: pdfbox-android's appearance handlers draw the
 * underline, strike-out, squiggly, ink, shape, line and note kinds; highlights are filled quads here; free text and
 * text stamps are drawn by Android's text engine into an image (so any script shows), and image stamps draw the image
 * added with PDFDocument.addImage.
 */
public class PDFAnnotation {
    /** PDF subtypes indexed by MuPDF's annotation type codes. */
    static final String[] TYPES = {"Text", "Link", "FreeText", "Line", "Square", "Circle", "Polygon", "PolyLine", "Highlight",
            "Underline", "Squiggly", "StrikeOut", "Redact", "Stamp", "Caret", "Ink", "Popup", "FileAttachment", "Sound", "Movie",
            "RichMedia", "Widget", "Screen", "PrinterMark", "TrapNet", "Watermark", "3D", "Projection"};
    /** PDF line ending names indexed by MuPDF's line ending codes. */
    private static final String[] LINE_ENDINGS = {"None", "Square", "Circle", "Diamond", "OpenArrow", "ClosedArrow", "Butt",
            "ROpenArrow", "RClosedArrow", "Slash"};
    private static final COSName IC = COSName.getPDFName("IC"), L = COSName.getPDFName("L"), LE = COSName.getPDFName("LE"),
            INK_LIST = COSName.getPDFName("InkList"), QUAD_POINTS = COSName.getPDFName("QuadPoints"), D = COSName.getPDFName("D"),
            LANG = COSName.getPDFName("Lang"), STAMP_INFO = COSName.getPDFName("StampInfo");
    private static final Pattern DA_FONT = Pattern.compile("/(\\S+)\\s+([-\\d.]+)\\s+Tf");
    private static final Pattern DA_COLOR = Pattern.compile("((?:[-\\d.]+\\s+)+)(g|rg|k)\\b");

    final PDFPage page;
    final PDAnnotation annot;
    final COSDictionary dict;
    private PDImageXObject stampImage;

    PDFAnnotation(PDFPage page, PDAnnotation annot) {
        this.page = page;
        this.annot = annot;
        this.dict = annot.getCOSObject();
    }

    public int getType() {
        String subtype = dict.getNameAsString(COSName.SUBTYPE);
        for (int i = 0; i < TYPES.length; i++) if (TYPES[i].equals(subtype)) return i;
        return -1;
    }

    /** Index of the page the annotation is on. */
    public int getPage() {
        return page.index();
    }

    public int getPageRotateXdm() {
        return page.getRotateXdm();
    }

    public Rect getRect() {
        COSArray r = dict.getCOSArray(COSName.RECT);
        return r == null || r.size() < 4 ? new Rect() : page.fitzBounds(r.toFloatArray());
    }

    public Rect getBounds() {
        return getRect();
    }

    public void setRect(Rect r) {
        float[] a = page.toPdf(r.x0, r.y0), b = page.toPdf(r.x1, r.y1);
        setFloats(COSName.RECT, new float[]{Math.min(a[0], b[0]), Math.min(a[1], b[1]), Math.max(a[0], b[0]), Math.max(a[1], b[1])});
    }

    public float[] getColor() {
        return floats(COSName.C);
    }

    public void setColor(float[] color) {
        setFloats(COSName.C, color);
    }

    public float[] getInteriorColor() {
        return floats(IC);
    }

    public void setInteriorColor(float[] color) {
        setFloats(IC, color);
    }

    public float getOpacity() {
        return dict.getFloat(COSName.CA, 1f);
    }

    public void setOpacity(float opacity) {
        dict.setFloat(COSName.CA, opacity);
    }

    /** Border width: /BS /W, else the third entry of /Border, else 1. */
    public float getBorder() {
        COSDictionary bs = dict.getCOSDictionary(COSName.BS);
        if (bs != null && bs.getDictionaryObject(COSName.W) != null) return bs.getFloat(COSName.W, 1);
        COSArray border = dict.getCOSArray(COSName.BORDER);
        return border != null && border.size() >= 3 ? border.toFloatArray()[2] : 1;
    }

    public void setBorder(float width) {
        borderStyle().setFloat(COSName.W, width);
        dict.removeItem(COSName.BORDER);
    }

    /** The dash pattern of a dashed border, or null for a solid one. */
    public int[] getDash() {
        COSDictionary bs = dict.getCOSDictionary(COSName.BS);
        COSArray d = bs == null || !"D".equals(bs.getNameAsString(COSName.S)) ? null : bs.getCOSArray(D);
        if (d == null) return new int[0];
        float[] f = d.toFloatArray();
        int[] dash = new int[f.length];
        for (int i = 0; i < f.length; i++) dash[i] = Math.round(f[i]);
        return dash;
    }

    /** A null or empty pattern makes the border solid. */
    public void setDash(int[] dash) {
        COSDictionary bs = borderStyle();
        if (dash == null || dash.length == 0) {
            bs.setName(COSName.S, "S");
            bs.removeItem(D);
        } else {
            bs.setName(COSName.S, "D");
            COSArray a = new COSArray();
            for (int v : dash) a.add(COSInteger.get(v));
            bs.setItem(D, a);
        }
    }

    private COSDictionary borderStyle() {
        COSDictionary bs = dict.getCOSDictionary(COSName.BS);
        if (bs == null) {
            bs = new COSDictionary();
            bs.setItem(COSName.TYPE, COSName.getPDFName("Border"));
            dict.setItem(COSName.BS, bs);
        }
        return bs;
    }

    public int[] getLineEndingStyles() {
        int[] styles = new int[2];
        COSArray le = dict.getCOSArray(LE);
        for (int i = 0; le != null && i < 2 && i < le.size(); i++) {
            String name = le.getName(i);
            for (int j = 0; j < LINE_ENDINGS.length; j++) if (LINE_ENDINGS[j].equals(name)) styles[i] = j;
        }
        return styles;
    }

    public void setLineEndingStyles(int[] styles) {
        COSArray le = new COSArray();
        for (int i = 0; i < 2; i++) {
            int s = styles != null && i < styles.length ? styles[i] : 0;
            le.add(COSName.getPDFName(LINE_ENDINGS[s >= 0 && s < LINE_ENDINGS.length ? s : 0]));
        }
        dict.setItem(LE, le);
    }

    public Point[] getLine() {
        COSArray l = dict.getCOSArray(L);
        if (l == null || l.size() < 4) return null;
        Point[] p = toPoints(l.toFloatArray());
        return new Point[]{p[0], p[1]};
    }

    public void setLine(Point a, Point b) {
        setFloats(L, toPdf(new Point[]{a, b}));
    }

    public Point[][] getInkList() {
        COSArray ink = dict.getCOSArray(INK_LIST);
        if (ink == null) return new Point[0][];
        Point[][] strokes = new Point[ink.size()][];
        for (int i = 0; i < ink.size(); i++) {
            COSBase s = ink.getObject(i);
            strokes[i] = s instanceof COSArray ? toPoints(((COSArray) s).toFloatArray()) : new Point[0];
        }
        return strokes;
    }

    public void setInkList(Point[][] strokes) {
        COSArray ink = new COSArray();
        for (Point[] stroke : strokes) {
            COSArray s = new COSArray();
            s.setFloatArray(toPdf(stroke));
            ink.add(s);
        }
        dict.setItem(INK_LIST, ink);
    }

    public void clearInkList() {
        dict.removeItem(INK_LIST);
    }

    public Quad[] getQuadPoints() {
        COSArray q = dict.getCOSArray(QUAD_POINTS);
        Point[] p = q == null ? new Point[0] : toPoints(q.toFloatArray());
        Quad[] quads = new Quad[p.length / 4];
        for (int i = 0; i < quads.length; i++) {
            quads[i] = new Quad(p[4 * i].x, p[4 * i].y, p[4 * i + 1].x, p[4 * i + 1].y, p[4 * i + 2].x, p[4 * i + 2].y, p[4 * i + 3].x, p[4 * i + 3].y);
        }
        return quads;
    }

    public void setQuadPoints(Quad[] quads) {
        Point[] p = new Point[quads == null ? 0 : quads.length * 4];
        for (int i = 0; i < p.length / 4; i++) {
            Quad q = quads[i];
            p[4 * i] = new Point(q.ul_x, q.ul_y);
            p[4 * i + 1] = new Point(q.ur_x, q.ur_y);
            p[4 * i + 2] = new Point(q.ll_x, q.ll_y);
            p[4 * i + 3] = new Point(q.lr_x, q.lr_y);
        }
        setFloats(QUAD_POINTS, toPdf(p));
    }

    public String getContents() {
        return dict.getString(COSName.CONTENTS, "");
    }

    public void setContents(String contents) {
        setText(COSName.CONTENTS, contents);
    }

    public String getAuthor() {
        return dict.getString(COSName.T, "");
    }

    public void setAuthor(String author) {
        setText(COSName.T, author);
    }

    public Date getCreationDate() {
        Calendar c = dict.getDate(COSName.CREATION_DATE);
        return c == null ? null : c.getTime();
    }

    public void setCreationDate(Date date) {
        setDate(COSName.CREATION_DATE, date);
    }

    public Date getModificationDate() {
        Calendar c = dict.getDate(COSName.M);
        return c == null ? null : c.getTime();
    }

    public void setModificationDate(Date date) {
        setDate(COSName.M, date);
    }

    /**
     * The /Lang tag as MuPDF's language code: up to three lower-case letters packed in base 27, with the Chinese
     * scripts as "zhs" (Hans) and "zht" (Hant). 0 when unset.
     */
    public int getLanguage() {
        String tag = dict.getString(LANG);
        if (tag == null || tag.isEmpty()) return 0;
        if (tag.matches("zh-(Hant|HK|MO|TW).*")) tag = "zht";
        else if (tag.matches("zh(-(Hans|CN|SG).*)?")) tag = "zhs";
        int code = 0, mul = 1;
        for (int i = 0; i < 3 && i < tag.length(); i++, mul *= 27) {
            char c = Character.toLowerCase(tag.charAt(i));
            if (c < 'a' || c > 'z') break;
            code += (c - 'a' + 1) * mul;
        }
        return code;
    }

    public void setLanguage(int code) {
        StringBuilder tag = new StringBuilder();
        for (int v = code; v > 0 && tag.length() < 3; v /= 27) if (v % 27 != 0) tag.append((char) ('a' + v % 27 - 1));
        String s = tag.toString();
        setText(LANG, s.equals("zhs") ? "zh-Hans" : s.equals("zht") ? "zh-Hant" : s.isEmpty() ? null : s);
    }

    /** The icon name (/Name), or the PDF default for the type. */
    public String getIcon() {
        String name = dict.getNameAsString(COSName.NAME);
        if (name != null) return name;
        switch (getType()) {
            case 0:
                return "Note";
            case 13:
                return "Draft";
            case 17:
                return "PushPin";
            case 18:
                return "Speaker";
            default:
                return "";
        }
    }

    public void setIcon(String name) {
        if (name == null || name.isEmpty()) dict.removeItem(COSName.NAME);
        else dict.setName(COSName.NAME, name);
    }

    /** Font, size and text colour from /DA, or null when there is none. */
    public DefaultAppearance getDefaultAppearance() {
        String da = dict.getString(COSName.DA);
        if (da == null) return null;
        Matcher f = DA_FONT.matcher(da);
        boolean found = f.find();
        String font = found ? f.group(1) : "Helv";
        float size = found ? parse(f.group(2)) : 12;
        float[] color = new float[0];
        Matcher c = DA_COLOR.matcher(da);
        while (c.find()) {
            String[] parts = c.group(1).trim().split("\\s+");
            int n = c.group(2).equals("g") ? 1 : c.group(2).equals("rg") ? 3 : 4;
            if (parts.length < n) continue;
            color = new float[n];
            for (int i = 0; i < n; i++) color[i] = parse(parts[parts.length - n + i]);
        }
        return new DefaultAppearance(font, size, color);
    }

    public void setDefaultAppearance(String font, float size, float[] color) {
        StringBuilder da = new StringBuilder("/").append(font == null || font.isEmpty() ? "Helv" : font).append(' ').append(size).append(" Tf");
        int n = color == null ? 0 : color.length;
        for (int i = 0; i < n; i++) da.append(' ').append(color[i]);
        da.append(n == 1 ? " g" : n == 3 ? " rg" : n == 4 ? " k" : " 0 g");
        dict.setString(COSName.DA, da.toString());
    }

    /** The second line of a text stamp (for instance its date), or null. */
    public String getStampInfoXd() {
        return dict.getString(STAMP_INFO);
    }

    public void setStampInfoXd(String info) {
        setText(STAMP_INFO, info);
    }

    /** Makes this stamp show the image that PDFDocument.addImage returned ref for. */
    public void setImageXd(int ref) {
        stampImage = page.doc.image(ref);
    }

    /** Rebuilds the appearance stream (and the rect of geometry-based kinds); false once the annotation is deleted. */
    public boolean update() {
        synchronized (page.doc) {
            COSArray annots = page.annots(false);
            if (annots == null || annots.indexOfObject(dict) < 0) return false;
            try {
                fitRectToGeometry();
                String subtype = dict.getNameAsString(COSName.SUBTYPE);
                if ("Stamp".equals(subtype)) {
                    if (stampImage != null) setAppearance(stampImage);
                    else if (!getContents().isEmpty()) setAppearance(drawTextStamp());
                } else if ("FreeText".equals(subtype)) {
                    setAppearance(drawFreeText());
                } else if ("Highlight".equals(subtype)) {
                    drawHighlight();
                } else {
                    annot.constructAppearances(page.doc.pd);
                }
                return true;
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public DisplayList toDisplayList() {
        return new DisplayList(page, true, this);
    }

    /** Nothing native to free. */
    public void destroy() {
    }

    /** Ink, line and text-markup annotations take their rect from their points (widened by the border for strokes). */
    private void fitRectToGeometry() {
        COSArray src = dict.getCOSArray(QUAD_POINTS);
        float pad = 0;
        COSArray all = new COSArray();
        if (getType() == 15 && dict.getCOSArray(INK_LIST) != null) {
            for (COSBase s : dict.getCOSArray(INK_LIST).toList()) if (s instanceof COSArray) all.addAll((COSArray) s);
            src = all;
            pad = getBorder();
        } else if (getType() == 3 && dict.getCOSArray(L) != null) {
            src = dict.getCOSArray(L);
            pad = getBorder();
        } else if (getType() < 8 || getType() > 11) {
            return;
        }
        if (src == null || src.size() < 2) return;
        float[] xy = src.toFloatArray();
        float x0 = Float.MAX_VALUE, y0 = Float.MAX_VALUE, x1 = -Float.MAX_VALUE, y1 = -Float.MAX_VALUE;
        for (int i = 0; i + 1 < xy.length; i += 2) {
            x0 = Math.min(x0, xy[i]);
            x1 = Math.max(x1, xy[i]);
            y0 = Math.min(y0, xy[i + 1]);
            y1 = Math.max(y1, xy[i + 1]);
        }
        setFloats(COSName.RECT, new float[]{x0 - pad, y0 - pad, x1 + pad, y1 + pad});
    }

    /**
     * Starts a new normal appearance over bbox (PDF space) with the annotation's opacity; upright turns the form with the
     * page rotation so that what it draws shows upright on the displayed page. The caller closes the stream.
     */
    private PDAppearanceContentStream newAppearance(PDRectangle bbox, boolean upright, boolean multiply) throws IOException {
        PDAppearanceStream ap = new PDAppearanceStream(page.doc.pd);
        ap.setBBox(bbox);
        ap.setResources(new PDResources());
        double t = Math.toRadians(page.getRotateXdm());
        if (upright && page.getRotateXdm() != 0) {
            ap.getCOSObject().setItem(COSName.MATRIX, new com.tom_roush.pdfbox.util.Matrix((float) Math.cos(t), (float) Math.sin(t),
                    (float) -Math.sin(t), (float) Math.cos(t), 0, 0).toCOSArray());
        }
        PDAppearanceDictionary apd = new PDAppearanceDictionary();
        apd.setNormalAppearance(ap);
        annot.setAppearance(apd);
        PDAppearanceContentStream cs = new PDAppearanceContentStream(ap);
        PDExtendedGraphicsState gs = new PDExtendedGraphicsState();
        gs.setNonStrokingAlphaConstant(getOpacity());
        gs.setStrokingAlphaConstant(getOpacity());
        if (multiply) gs.setBlendMode(BlendMode.MULTIPLY);
        cs.setGraphicsStateParameters(gs);
        return cs;
    }

    /** Draws image over the whole rect, upright on the displayed page. */
    private void setAppearance(PDImageXObject image) throws IOException {
        Rect r = getRect();
        float w = Math.max(1, r.x1 - r.x0), h = Math.max(1, r.y1 - r.y0);
        PDAppearanceContentStream cs = newAppearance(new PDRectangle(w, h), true, false);
        try {
            cs.drawImage(image, 0, 0, w, h);
        } finally {
            cs.close();
        }
    }

    /** Fills the quads with the colour, multiplied onto the page (pdfbox's own highlight uses a group it cannot render). */
    private void drawHighlight() throws IOException {
        COSArray quads = dict.getCOSArray(QUAD_POINTS), rect = dict.getCOSArray(COSName.RECT);
        if (quads == null || rect == null || rect.size() < 4) return;
        float[] q = quads.toFloatArray(), r = rect.toFloatArray();
        float[] color = getColor();
        PDAppearanceContentStream cs = newAppearance(new PDRectangle(r[0], r[1], r[2] - r[0], r[3] - r[1]), false, true);
        try {
            cs.setNonStrokingColor(color.length == 1 || color.length == 3 || color.length == 4 ? color : new float[]{1, 1, 0});
            for (int i = 0; i + 7 < q.length; i += 8) {
                cs.moveTo(q[i], q[i + 1]);
                cs.lineTo(q[i + 2], q[i + 3]);
                cs.lineTo(q[i + 6], q[i + 7]);
                cs.lineTo(q[i + 4], q[i + 5]);
                cs.closePath();
            }
            cs.fill();
        } finally {
            cs.close();
        }
    }

    private void setAppearance(Bitmap bitmap) throws IOException {
        try {
            setAppearance(LosslessFactory.createFromImage(page.doc.pd, bitmap));
        } finally {
            bitmap.recycle();
        }
    }

    /** Pixels per point of the images that hold drawn text. */
    private float textScale(Rect r) {
        return Math.min(4f, 2048f / Math.max(1, Math.max(r.x1 - r.x0, r.y1 - r.y0)));
    }

    private Bitmap drawFreeText() {
        Rect r = getRect();
        float s = textScale(r);
        DefaultAppearance da = getDefaultAppearance();
        if (da == null) da = new DefaultAppearance("Helv", 12, new float[]{0});
        Bitmap bm = Bitmap.createBitmap(Math.max(1, Math.round((r.x1 - r.x0) * s)), Math.max(1, Math.round((r.y1 - r.y0) * s)), Bitmap.Config.ARGB_8888);
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(da.getSize() * s);
        paint.setColor(toArgb(da.getColor(), Color.BLACK));
        paint.setTypeface(typeface(da.getFont()));
        String text = getContents();
        int pad = Math.round(s);
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, Math.max(1, bm.getWidth() - 2 * pad))
                .setAlignment(Layout.Alignment.ALIGN_NORMAL).build();
        Canvas canvas = new Canvas(bm);
        canvas.translate(pad, pad);
        layout.draw(canvas);
        return bm;
    }

    /** A framed stamp in its colour: the contents at size 20, and the stamp info at size 16 below when set. */
    private Bitmap drawTextStamp() {
        Rect r = getRect();
        float s = textScale(r);
        Bitmap bm = Bitmap.createBitmap(Math.max(1, Math.round((r.x1 - r.x0) * s)), Math.max(1, Math.round((r.y1 - r.y0) * s)), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        int color = toArgb(getColor(), Color.RED);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        RectF frame = new RectF(1.5f * s, 1.5f * s, bm.getWidth() - 1.5f * s, bm.getHeight() - 1.5f * s);
        paint.setColor((color & 0x00FFFFFF) | 0x20000000);
        canvas.drawRoundRect(frame, 4 * s, 4 * s, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * s);
        paint.setColor(color);
        canvas.drawRoundRect(frame, 4 * s, 4 * s, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextAlign(Paint.Align.CENTER);
        String info = getStampInfoXd();
        boolean twoLines = info != null && !info.isEmpty();
        float cx = bm.getWidth() / 2f, h = bm.getHeight();
        drawFitted(canvas, paint, getContents(), 20 * s, cx, twoLines ? h * 0.52f : h / 2 + 7 * s, bm.getWidth() - 8 * s);
        if (twoLines) drawFitted(canvas, paint, info, 16 * s, cx, h * 0.85f, bm.getWidth() - 8 * s);
        return bm;
    }

    private static void drawFitted(Canvas canvas, Paint paint, String text, float size, float x, float baseline, float maxWidth) {
        paint.setTextSize(size);
        float w = paint.measureText(text);
        if (w > maxWidth && w > 0) paint.setTextSize(size * maxWidth / w);
        canvas.drawText(text, x, baseline, paint);
    }

    /** Android faces for the PDF base-14 names used in /DA (Helv*, Cour*, Ti*), with B bold and O/I italic. */
    private static Typeface typeface(String font) {
        String f = font == null ? "Helv" : font;
        Typeface family = f.startsWith("Cour") ? Typeface.MONOSPACE : f.startsWith("Ti") ? Typeface.SERIF : Typeface.SANS_SERIF;
        String suffix = f.length() > 4 ? f.substring(4) : f.startsWith("Ti") ? f.substring(2) : "";
        boolean bold = suffix.contains("B"), italic = suffix.contains("O") || suffix.contains("I");
        return Typeface.create(family, bold && italic ? Typeface.BOLD_ITALIC : bold ? Typeface.BOLD : italic ? Typeface.ITALIC : Typeface.NORMAL);
    }

    private static int toArgb(float[] c, int fallback) {
        if (c == null || c.length == 0) return fallback;
        if (c.length == 1) return Color.rgb(Math.round(c[0] * 255), Math.round(c[0] * 255), Math.round(c[0] * 255));
        if (c.length == 4) {
            float k = 1 - c[3];
            return Color.rgb(Math.round((1 - c[0]) * k * 255), Math.round((1 - c[1]) * k * 255), Math.round((1 - c[2]) * k * 255));
        }
        return Color.rgb(Math.round(c[0] * 255), Math.round(c[1] * 255), Math.round(c[2] * 255));
    }

    // ---- helpers ----

    private float[] floats(COSName key) {
        COSArray a = dict.getCOSArray(key);
        return a == null ? new float[0] : a.toFloatArray();
    }

    private void setFloats(COSName key, float[] values) {
        if (values == null || values.length == 0) {
            dict.removeItem(key);
            return;
        }
        COSArray a = new COSArray();
        for (float v : values) a.add(new COSFloat(v));
        dict.setItem(key, a);
    }

    private void setText(COSName key, String value) {
        if (value == null) dict.removeItem(key);
        else dict.setString(key, value);
    }

    private void setDate(COSName key, Date date) {
        if (date == null) {
            dict.removeItem(key);
            return;
        }
        Calendar c = Calendar.getInstance(Locale.ROOT);
        c.setTime(date);
        dict.setDate(key, c);
    }

    private Point[] toPoints(float[] xy) {
        Point[] p = new Point[xy.length / 2];
        for (int i = 0; i < p.length; i++) {
            float[] f = page.toFitz(xy[2 * i], xy[2 * i + 1]);
            p[i] = new Point(f[0], f[1]);
        }
        return p;
    }

    private float[] toPdf(Point[] points) {
        float[] xy = new float[points.length * 2];
        for (int i = 0; i < points.length; i++) {
            float[] f = page.toPdf(points[i].x, points[i].y);
            xy[2 * i] = f[0];
            xy[2 * i + 1] = f[1];
        }
        return xy;
    }

    private static float parse(String s) {
        try {
            return Float.parseFloat(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
