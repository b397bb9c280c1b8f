package com.artifex.mupdf.fitz;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.artifex.mupdf.fitz.android.AndroidDrawDevice;
import com.tom_roush.pdfbox.contentstream.PDFGraphicsStreamEngine;
import com.tom_roush.pdfbox.cos.COSArray;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.font.PDFont;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImage;
import com.tom_roush.pdfbox.rendering.PDFRenderer;
import com.tom_roush.pdfbox.rendering.PageDrawer;
import com.tom_roush.pdfbox.rendering.PageDrawerParameters;
import com.tom_roush.pdfbox.util.Vector;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MuPDF's DisplayList: what a page (with or without its annotations) or a single annotation draws.
 * Nothing is recorded; run() has pdfbox-android's PDFRenderer draw the page onto an Android Canvas. The background is
 * left transparent, as MuPDF leaves it.
 */
public class DisplayList {
    private final PDFPage page;
    private final boolean annotations;
    private final PDFAnnotation only;

    DisplayList(PDFPage page, boolean annotations, PDFAnnotation only) {
        this.page = page;
        this.annotations = annotations;
        this.only = only;
    }

    /** Draws with page space mapped through ctm, the device's origin landing on the bitmap's top-left pixel. */
    public void run(AndroidDrawDevice dev, Matrix ctm, Cookie cookie) {
        Canvas canvas = new Canvas(dev.bitmap);
        canvas.translate(-dev.originX, -dev.originY);
        canvas.concat(ctm.toAndroid());
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.TRANSPARENT);
        synchronized (page.doc) {
            try {
                if (only == null) {
                    int index = page.index();
                    if (index < 0) return;
                    Renderer renderer = page.doc.renderer();
                    renderer.setAnnotationsFilter(a -> annotations && !"Popup".equals(a.getSubtype()));
                    renderer.renderPageToGraphics(index, paint, canvas, 1, 1);
                } else {
                    // A scratch document with one empty page of the same geometry that holds only this annotation.
                    PDDocument scratch = new PDDocument();
                    try {
                        PDPage p = new PDPage(page.page.getMediaBox());
                        p.setCropBox(page.page.getCropBox());
                        p.setRotation(page.page.getRotation());
                        COSArray annots = new COSArray();
                        annots.add(only.dict);
                        p.getCOSObject().setItem(COSName.ANNOTS, annots);
                        scratch.addPage(p);
                        new Renderer(scratch).renderPageToGraphics(0, paint, canvas, 1, 1);
                    } finally {
                        scratch.close();
                    }
                }
            } catch (IOException e) {
                throw new RuntimeException(e.getMessage(), e);
            }
        }
    }

    /** Renders the area of the page (or annotation) under ctm into a new ARGB pixmap; white behind it unless alpha. */
    public Pixmap toPixmap(Matrix ctm, ColorSpace colorSpace, boolean alpha) {
        RectI box = new RectI((only == null ? page.getBounds() : only.getRect()).transform(ctm));
        Bitmap bm = Bitmap.createBitmap(Math.max(1, box.x1 - box.x0), Math.max(1, box.y1 - box.y0), Bitmap.Config.ARGB_8888);
        if (!alpha) bm.eraseColor(Color.WHITE);
        run(new AndroidDrawDevice(bm, box.x0, box.y0), ctm, null);
        return new Pixmap(bm, alpha ? 4 : 3, true);
    }

    /** The box in page space of everything drawn (paths, images, glyphs, and annotations when included); the whole page if nothing is. */
    public XDRect nodeRect() {
        Scan scan = new Scan(page);
        synchronized (page.doc) {
            try {
                scan.processPage(page.page);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (annotations) for (PDFAnnotation a : page.getAnnotations()) scan.add(a.getRect());
        }
        if (scan.box.x0 > scan.box.x1) {
            Rect b = page.getBounds();
            return new XDRect(b.x0, b.y0, b.x1 - b.x0, b.y1 - b.y0);
        }
        return new XDRect(scan.box.x0, scan.box.y0, scan.box.x1 - scan.box.x0, scan.box.y1 - scan.box.y0);
    }

    /** Nothing native to free. */
    public void destroy() {
    }

    /** pdfbox-android's renderer with a page drawer that resets its shared Paint where pdfbox-android does not. */
    static final class Renderer extends PDFRenderer {
        Renderer(PDDocument document) {
            super(document);
        }

        @Override
        protected PageDrawer createPageDrawer(PageDrawerParameters parameters) throws IOException {
            return new Drawer(parameters);
        }
    }

    /**
     * pdfbox-android keeps one Paint for the whole page: a dash pattern, once set, stays on for every later stroke, fill
     * and glyph, and images take the alpha of the last colour (none at all after the transparent background). Both are
     * reset here before each operation.
     */
    private static final class Drawer extends PageDrawer {
        private Paint paint;

        Drawer(PageDrawerParameters parameters) throws IOException {
            super(parameters);
        }

        @Override
        public void drawPage(Paint paint, Canvas canvas, PDRectangle pageSize) throws IOException {
            this.paint = paint;
            paint.setColor(Color.BLACK);
            super.drawPage(paint, canvas, pageSize);
        }

        @Override
        public void strokePath() throws IOException {
            paint.setPathEffect(null);
            super.strokePath();
        }

        @Override
        public void fillPath(Path.FillType windingRule) throws IOException {
            paint.setPathEffect(null);
            super.fillPath(windingRule);
        }

        @Override
        public void fillAndStrokePath(Path.FillType windingRule) throws IOException {
            paint.setPathEffect(null);
            super.fillAndStrokePath(windingRule);
        }

        @Override
        protected void showFontGlyph(com.tom_roush.pdfbox.util.Matrix matrix, PDFont font, int code, Vector displacement) throws IOException {
            paint.setPathEffect(null);
            super.showFontGlyph(matrix, font, code, displacement);
        }

        @Override
        public void drawImage(PDImage image) throws IOException {
            paint.setPathEffect(null);
            paint.setAlpha(Math.round(255 * (float) getGraphicsState().getNonStrokeAlphaConstant()));
            super.drawImage(image);
        }
    }

    /** Walks a page's content and collects the page-space box of what is painted, and the images drawn. */
    static final class Scan extends PDFGraphicsStreamEngine {
        private final PDFPage fp;
        final Rect box = new Rect(Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE);
        final List<PDImage> images = new ArrayList<>();
        final List<Rect> imageBoxes = new ArrayList<>();
        private final List<Float> path = new ArrayList<>();
        private final PointF current = new PointF();

        Scan(PDFPage page) {
            super(page.page);
            fp = page;
        }

        void add(Rect r) {
            box.x0 = Math.min(box.x0, r.x0);
            box.y0 = Math.min(box.y0, r.y0);
            box.x1 = Math.max(box.x1, r.x1);
            box.y1 = Math.max(box.y1, r.y1);
        }

        private Rect transformed(com.tom_roush.pdfbox.util.Matrix m, float u0, float v0, float u1, float v1) {
            float[] xy = new float[8];
            float[][] uv = {{u0, v0}, {u1, v0}, {u0, v1}, {u1, v1}};
            for (int i = 0; i < 4; i++) {
                xy[2 * i] = m.getScaleX() * uv[i][0] + m.getShearX() * uv[i][1] + m.getTranslateX();
                xy[2 * i + 1] = m.getShearY() * uv[i][0] + m.getScaleY() * uv[i][1] + m.getTranslateY();
            }
            return fp.fitzBounds(xy);
        }

        private void point(float x, float y) {
            path.add(x);
            path.add(y);
            current.set(x, y);
        }

        private void paint() {
            float[] xy = new float[path.size()];
            for (int i = 0; i < xy.length; i++) xy[i] = path.get(i);
            if (xy.length >= 2) add(fp.fitzBounds(xy));
            path.clear();
        }

        @Override
        public void appendRectangle(PointF p0, PointF p1, PointF p2, PointF p3) {
            point(p0.x, p0.y);
            point(p1.x, p1.y);
            point(p2.x, p2.y);
            point(p3.x, p3.y);
            current.set(p0.x, p0.y);
        }

        @Override
        public void drawImage(PDImage image) {
            Rect r = transformed(getGraphicsState().getCurrentTransformationMatrix(), 0, 0, 1, 1);
            add(r);
            images.add(image);
            imageBoxes.add(r);
        }

        @Override
        protected void showGlyph(com.tom_roush.pdfbox.util.Matrix trm, PDFont font, int code, Vector displacement) {
            add(transformed(trm, 0, -0.2f, displacement.getX(), 0.8f));
        }

        @Override
        public void clip(Path.FillType windingRule) {
        }

        @Override
        public void moveTo(float x, float y) {
            point(x, y);
        }

        @Override
        public void lineTo(float x, float y) {
            point(x, y);
        }

        @Override
        public void curveTo(float x1, float y1, float x2, float y2, float x3, float y3) {
            point(x1, y1);
            point(x2, y2);
            point(x3, y3);
        }

        @Override
        public PointF getCurrentPoint() {
            return new PointF(current.x, current.y);
        }

        @Override
        public void closePath() {
        }

        @Override
        public void endPath() {
            path.clear();
        }

        @Override
        public void strokePath() {
            paint();
        }

        @Override
        public void fillPath(Path.FillType windingRule) {
            paint();
        }

        @Override
        public void fillAndStrokePath(Path.FillType windingRule) {
            paint();
        }

        @Override
        public void shadingFill(COSName shadingName) {
        }
    }
}
