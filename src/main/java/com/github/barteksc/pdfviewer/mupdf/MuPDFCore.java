/*
 * Wraps one MuPDF PDFDocument and keeps a single loaded page and its display list cached, so
 * rendering, links, text, search and annotation calls all pass through gotoPage. gotoPage loads
 * the requested page, or reuses the cached one, and works out the visible size and offset for the
 * current crop mode. Rendering scales that box to the requested pixel size, records xscale/yscale,
 * and draws into a bitmap, optionally over a fill color. Annotation edits create, update or delete
 * PDFAnnotation objects on the cached page and return PDFAnnotationCopy snapshots; revocation
 * replays an edit record. Many methods are synchronized because they share the cached page,
 * display list and crop fields, and onDestroy releases them and sets doc to null.
 */
package com.github.barteksc.pdfviewer.mupdf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.SizeF;

import com.artifex.mupdf.fitz.ColorSpace;
import com.artifex.mupdf.fitz.Cookie;
import com.artifex.mupdf.fitz.DisplayList;
import com.artifex.mupdf.fitz.Image;
import com.artifex.mupdf.fitz.Link;
import com.artifex.mupdf.fitz.Matrix;
import com.artifex.mupdf.fitz.Outline;
import com.artifex.mupdf.fitz.PDFAnnotation;
import com.artifex.mupdf.fitz.PDFDocument;
import com.artifex.mupdf.fitz.PDFPage;
import com.artifex.mupdf.fitz.Pixmap;
import com.artifex.mupdf.fitz.Quad;
import com.artifex.mupdf.fitz.Rect;
import com.artifex.mupdf.fitz.RectI;
import com.artifex.mupdf.fitz.StructuredText;
import com.artifex.mupdf.fitz.XDRect;
import com.artifex.mupdf.fitz.android.AndroidDrawDevice;
import com.blankj.utilcode.util.FileUtils;
import com.github.barteksc.pdfviewer.data.PagePointF;
import com.github.barteksc.pdfviewer.tts.ParticipleText;
import com.tencent.bugly.crashreport.CrashReport;
import com.caldalia.reader.entity.edit.EditRecordData;
import com.caldalia.reader.entity.edit.PDFAnnotationCopy;
import com.caldalia.reader.entity.mupdf.Item;
import com.caldalia.reader.utils.EditPdfUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Per-instance rendering state lives in the fields below and is read and written by many methods,
 * so a call that changes one field (crop mode, draw model, the cached page) affects every later
 * call on the same instance.
 */
public class MuPDFCore implements Serializable {
    private static final long serialVersionUID = -3146739755638979518L;

    /**
     * Upper bound that checkMax applies to each dimension separately.
     */
    private static final float MAX_CHECK = 10800;

    /**
     * Stays -1 only until a constructor reads the real count; resetCountPages, layout and the
     * gotoPage recovery path refresh it.
     */
    private int pageCount = -1;
    /**
     * Index of the page held in page; -1 means nothing is cached, so the first gotoPage after
     * construction or relayout always loads a page.
     */
    private int currentPage;
    private PDFDocument doc;
    private PDFPage page;
    private DisplayList displayList;
    /**
     * Last width, height and em size passed to doc.layout; layout() compares new values against
     * these and skips the relayout when all three match.
     */
    private int layoutW = 312;
    private int layoutH = 504;
    private int layoutEM = 10;
    private String filePath;

    /**
     * 1为黑夜模式
     */
    private int drawPageModel = 0;

    /**
     * 是否绘制注释
     */
    public boolean drawAnnotation = true;

    /**
     * As an Android ARGB int, -1 is 0xFFFFFFFF, opaque white, which is the background used until
     * setFillMapColor changes it.
     */
    private int fillMapColor = -1;

    /**
     * gotoPage reads this: 0 shows the full page, 1 crops to the content box measured from the
     * display list, 2 crops to cropRect, and 3 uses cropRect or symmetryRect depending on page
     * parity.
     */
    private int cropMode = 0;

    /**
     * Written by each render as requested pixel size divided by the zoomed page box; getPagePoint
     * and pixelBitmap multiply page units by these and zoom to get pixels.
     */
    public float xscale = 1.0f;
    public float yscale = 1.0f;
    private int resolution;
    /**
     * The constructors assign resolution / 72 with integer division, so 160 / 72 gives 2 and zoom
     * becomes 2.0, not 2.22.
     */
    public float zoom = 1.0f;
    /**
     * Crop boxes in page units, read by gotoPage in modes 2 and 3; in mode 3 symmetryRect supplies
     * only the origin for the other parity, while width and height always come from cropRect.
     */
    public Rect cropRect = new Rect();
    public Rect symmetryRect = new Rect();
    /**
     * 奇偶页
     */
    public boolean isEven = true;

    /**
     * Output of the last gotoPage: visible size in page units, and pageX/pageY as the negated crop
     * origin (zero when uncropped).
     */
    private float pageWidth, pageHeight, pageX, pageY;
    /**
     * Padding in page units that calcPoint adds around the measured content box on each side where
     * the page leaves room.
     */
    private float cropEdge = 10;

    /**
     * 裁剪计算中
     */
    public boolean calculating = false;

    /**
     * 裁剪边距宽高
     */
    public Map<Integer, XDRect> cropPageXDRects = new HashMap<>();

    /**
     * Filled by hasOutline and by layout; getOutline flattens whatever is here.
     */
    private Outline[] outline;

    /**
     * When true and the same page is requested again, gotoPage keeps the loaded page and only
     * drops the display list.
     */
    public boolean canReuse = true;

    /**
     * Holds the copy produced by the last updateAnnotation or by revocation type 5; revocation
     * types 1, 2 and 4 clear it.
     */
    public PDFAnnotationCopy annotationPdf;

    /**
     * filePath is kept so that gotoPage can reopen the document after a page-range error and
     * getDoc can reopen it after onDestroy.
     */
    public MuPDFCore(String filename) {
        filePath = filename;
        doc = (PDFDocument)PDFDocument.openDocument(filename);
        doc.layout(layoutW, layoutH, layoutEM);
        pageCount = doc.countPages();
        resolution = 160;
        zoom = resolution / 72;
        currentPage = -1;
    }

    /**
     * filePath stays null here, so the reopen step in gotoPage's error path is skipped for
     * documents opened from memory.
     */
    public MuPDFCore(byte buffer[], String magic) {
        doc = (PDFDocument)PDFDocument.openDocument(buffer, magic);
        doc.layout(layoutW, layoutH, layoutEM);
        pageCount = doc.countPages();
        resolution = 160;
        zoom = resolution / 72;
        currentPage = -1;
    }

    /**
     * Returns an empty string once the document has been destroyed.
     */
    public String getTitle() {
        if (doc == null) {
            return "";
        }
        return doc.getMetaData("info:Title");
    }

    /**
     * Forces mode 1 to measure each page's content again on its next visit.
     */
    public synchronized void clearCropXDRect() {
        cropPageXDRects.clear();
    }

    /**
     * A destroyed document or a failing count both leave pageCount at 0.
     */
    public synchronized void resetCountPages() {
        try {
            if (doc != null) {
                pageCount = doc.countPages();
            } else {
                pageCount = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            pageCount = 0;
        }
    }

    /**
     * Returns the cached value without touching the native document, so it can be called without
     * the lock.
     */
    public int countPages() {
        return pageCount;
    }

    public synchronized boolean isReflowable() {
        if (doc == null) {
            return false;
        }
        return doc.isReflowable();
    }

    /**
     * Relayout happens only when a parameter changed. The location of the requested page is
     * bookmarked first, because page numbers change after layout, and the bookmark is resolved
     * afterwards so the returned index points at the same content. The parameter shadows the
     * field: the field is reset to -1 so the cached page is reloaded, while the parameter receives
     * the new index.
     */
    public synchronized int layout(int currentPage, int w, int h, int em) {
        if (doc == null) {
            return currentPage;
        }
        if (w != layoutW || h != layoutH || em != layoutEM) {
            layoutW = w;
            layoutH = h;
            layoutEM = em;
            long mark = doc.makeBookmark(doc.locationFromPageNumber(currentPage));
            doc.layout(layoutW, layoutH, layoutEM);
            this.currentPage = -1;
            pageCount = doc.countPages();
            // Cleared before loading so a failing loadOutline leaves null rather than an outline
            // from the old layout.
            outline = null;
            try {
                outline = doc.loadOutline();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            currentPage = doc.pageNumberFromLocation(doc.findBookmark(mark));
        }
        return currentPage;
    }

    /**
     * Callers read this.page and the page size and offset fields after a true result. Returns
     * false when the document is destroyed, the page fails to load, or anything throws.
     */
    public synchronized boolean gotoPage(int page) {
        if (doc == null) {
            return false;
        }

        try {
            // Clamps the index into the document; with 10 pages, 12 becomes 9 and -3 becomes 0.
            if (page > pageCount - 1)
                page = pageCount - 1;
            else if (page < 0)
                page = 0;
            // Reusing the page still destroys the display list, so the next render rebuilds it
            // with the current drawAnnotation setting.
            if (canReuse && this.currentPage == page && this.page != null) {
                if (displayList != null)
                    displayList.destroy();
                displayList = null;
            } else {

                // The old page and display list are released before the new page is loaded, so
                // only one page is held at a time.
                this.currentPage = page;
                if (this.page != null) {
                    this.page.destroy();
                }
                this.page = null;
                if (displayList != null)
                    displayList.destroy();
                displayList = null;
                if (doc == null) {
                    return false;
                }
                this.page = (PDFPage) doc.loadPage(page);
            }
            if (this.page == null) {
                return false;
            }
            // Starts from the full page bounds with no offset; the crop modes below narrow them.
            Rect b = this.page.getBounds();
            pageWidth = (b.x1 - b.x0);
            pageHeight = (b.y1 - b.y0);
            pageX = 0;
            pageY = 0;
            if (cropMode != 0) {
                if (cropMode == 1) {
                    // The display list built to measure content stays in displayList, and the
                    // following render reuses it instead of building another.
                    XDRect nodeRect = cropPageXDRects.get(page);
                    if (nodeRect == null || calculating) {
                        displayList = this.page.toDisplayList();
                        nodeRect = displayList.nodeRect();
                        cropPageXDRects.put(page, nodeRect);
                    }
                    if (nodeRect != null) {
                        // calcPoint turns the content box into a padded crop box; the negated left
                        // and top become offsets that shift content up and left.
                        RectF rectF = calcPoint(b, nodeRect);
                        pageX = -rectF.left;
                        pageY = -rectF.top;
                        pageWidth = rectF.right - rectF.left;
                        pageHeight = rectF.bottom - rectF.top;
                    }
                } else if (cropMode == 2) {
                    // If the crop origin sits within 1 unit of the page's far edge, the method
                    // returns early with the full page bounds and zero offset.
                    if (pageWidth - cropRect.x0 < 1) {
                        return true;
                    }
                    if (pageHeight - cropRect.y0 < 1) {
                        return true;
                    }
                    // pageX is the negated origin, so an x0 of 30 gives -30; a zero origin keeps
                    // 0.
                    if (cropRect.x0 == 0) {
                        pageX = 0;
                    } else {
                        pageX = -cropRect.x0;
                    }
                    if (cropRect.y0 == 0) {
                        pageY = 0;
                    } else {
                        pageY = -cropRect.y0;
                    }
                    // Example: page 600 wide, cropRect x0 50 and x1 500 gives pageX -50 and w 450;
                    // 450 + 50 = 500 < 600, so pageWidth is 450. With x1 620, w is 570 and 620 >=
                    // 600, so pageWidth becomes 600 - 50 = 550, the span from the crop origin to
                    // the page edge.
                    float w = cropRect.x1 - cropRect.x0;
                    float h = cropRect.y1 - cropRect.y0;
                    if (w - pageX < pageWidth) {
                        pageWidth = w;
                    } else {
                        pageWidth += pageX;
                    }
                    if (h - pageY < pageHeight) {
                        pageHeight = h;
                    } else {
                        pageHeight += pageY;
                    }
                } else if (cropMode == 3) {
                    // Same early return as mode 2 but with a 10-unit threshold.
                    if (pageWidth - cropRect.x0 < 10) {
                        return true;
                    }
                    if (pageHeight - cropRect.y0 < 10) {
                        return true;
                    }
                    // With isEven true, even page indices use cropRect's origin and odd ones use
                    // symmetryRect's; isEven false swaps them.
                    boolean flag = currentPage%2 == 0;
                    if (!isEven) {
                        flag = !flag;
                    }
                    if (flag) {
                        if (cropRect.x0 == 0) {
                            pageX = 0;
                        } else {
                            pageX = -cropRect.x0;
                        }
                        if (cropRect.y0 == 0) {
                            pageY = 0;
                        } else {
                            pageY = -cropRect.y0;
                        }
                    } else {
                        if (symmetryRect.x0 == 0) {
                            pageX = 0;
                        } else {
                            pageX = -symmetryRect.x0;
                        }
                        if (symmetryRect.y0 == 0) {
                            pageY = 0;
                        } else {
                            pageY = -symmetryRect.y0;
                        }
                    }
                    // Width and height come from cropRect for both parities; only the origin
                    // differs between the two rectangles.
                    float w = cropRect.x1 - cropRect.x0;
                    float h = cropRect.y1 - cropRect.y0;
                    if (w - pageX < pageWidth) {
                        pageWidth = w;
                    } else {
                        pageWidth += pageX;
                    }
                    if (h - pageY < pageHeight) {
                        pageHeight = h;
                    } else {
                        pageHeight += pageY;
                    }
                }
            }
            return true;
        } catch (Exception e) {
            // The error is sent to crash reporting. When the message mentions an out-of-range page
            // and the document came from a file, it is reopened and laid out again so pageCount
            // matches the file; the call still returns false.
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            try {
                if (filePath != null && e.getMessage().contains("page number out of range")) {
                    if (doc != null) {
                        doc.destroy();
                    }
                    doc = (PDFDocument)PDFDocument.openDocument(filePath);
                    doc.layout(layoutW, layoutH, layoutEM);
                    pageCount = doc.countPages();
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            return false;
        }
    }

    /**
     * Returns the cropped size in page units; if the page cannot be loaded, the values from the
     * previous successful call are returned.
     */
    public synchronized PointF getPageSize(int page) {
        gotoPage(page);
        return new PointF(pageWidth, pageHeight);
    }

    /**
     * Crop mode is switched off only for this load and restored in finally, so the size is the
     * full page bounds. pageX/pageY stay at 0 until the next gotoPage recomputes them.
     */
    public synchronized PointF getRealPageSize(int page) {
        int cropMode = this.cropMode;
        try {
            this.cropMode = 0;
            gotoPage(page);
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            this.cropMode = cropMode;
        }
        return new PointF(pageWidth, pageHeight);
    }

    /**
     * Pads the content box nodeRect (x, y, w, h) by cropEdge and clamps it to the page bounds b,
     * returning the crop box in page units. Example: b.x1 600, x 40, w 500: W = min(500, 560) =
     * 500; sl becomes -40 + 10 = -30 and W 510; 510 + 30 + 10 = 550 <= 600, so W is 520, giving
     * left 30 and right 550, which is the content span 40..540 padded by 10 on each side.
     */
    private RectF calcPoint(Rect b, XDRect nodeRect) {
        float l = 0;
        float t = 0;
        float w = 0;
        float h = 0;
        float sl = 0;
        float st = 0;
        // Content that starts before the page edge loses its overhang from the width and is
        // measured from 0.
        if (nodeRect.x < 0) {
            w = nodeRect.w + nodeRect.x;
            l = b.x1;
            sl = 0;
        } else {
            w = nodeRect.w;
            l = b.x1 - nodeRect.x;
            sl = nodeRect.x;
        }
        if (nodeRect.y < 0) {
            h = nodeRect.h + nodeRect.y;
            t = b.y1;
            st = 0;
        } else {
            h = nodeRect.h;
            t = b.y1 - nodeRect.y;
            st = nodeRect.y;
        }
        float W = Math.min(w, l);
        float H = Math.min(h, t);

        sl = (sl == 0 ? 0 : -sl);
        st = (st == 0 ? 0 : -st);
        // When content starts within cropEdge of the edge, for example x = 5, the left side is not
        // padded: sl becomes 0 and W is not enlarged.
        if (sl + cropEdge > 0) {
            sl = 0;
        } else {
            sl = sl + cropEdge;
            W += cropEdge;
        }
        if (st + cropEdge > 0) {
            st = 0;
        } else {
            st = st + cropEdge;
            H += cropEdge;
        }

        // If the padded box would pass the page's right edge, W is cut so that the right edge is
        // exactly b.x1.
        if (W - sl + cropEdge > b.x1) {
            W = b.x1 + sl;
        } else {
            W = W + cropEdge;
        }

        if (H - st + cropEdge > b.y1) {
            H = b.y1 + st;
        } else {
            H = H + cropEdge;
        }
        return new RectF(-sl, -st, W - sl, H - st);
    }

    /**
     * Loads a separate page object, independent of the cached one, measures its content box, and
     * releases both native objects before the calculation because only the bounds and nodeRect are
     * needed. The result is in pixels using xscale, yscale and zoom from the last render; for
     * example, left 30 with xscale 0.5 and zoom 2 gives 30.
     */
    public synchronized android.graphics.Rect getPagePoint(int page) {
        if (doc == null) return new android.graphics.Rect();
        PDFPage pageT = (PDFPage) doc.loadPage(page);
        DisplayList displayList = pageT.toDisplayList();
        XDRect nodeRect = displayList.nodeRect();
        Rect b = pageT.getBounds();
        displayList.destroy();
        pageT.destroy();
        RectF rectF = calcPoint(b, nodeRect);
        return new android.graphics.Rect((int) (rectF.left * xscale * zoom), (int) (rectF.top * yscale * zoom),
                (int) (rectF.right * xscale * zoom), (int) (rectF.bottom * yscale * zoom));
    }

    /**
     * Offsets from the last gotoPage, in unscaled page units.
     */
    public PointF getPagePoint() {
        return new PointF(pageX, pageY);
    }

    /**
     * 当前页的旋转角度
     */
    public int getPageRotate() {
        // Reads only the cached page and never loads one; returns 0 when none is loaded or the
        // call throws.
        try {
            if (page != null) {
                return page.getRotateXdm();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Releases the display list and page before the document they belong to. Afterwards isDestroy
     * is true, most calls return early, and getDoc reopens from filePath.
     */
    public synchronized void onDestroy() {
        try {
            if (displayList != null) {
                displayList.destroy();
            }
            displayList = null;
            if (page != null) {
                page.destroy();
            }
            page = null;
            if (doc != null) {
                doc.destroy();
            }
            doc = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized boolean isDestroy() {
        return doc == null;
    }

    /**
     * Paints color onto a new opaque RGB_565 bitmap and draws the source over it, so transparent
     * areas take the color. The source is recycled and must not be used again; if creation fails,
     * the original is returned unchanged.
     */
    public synchronized Bitmap fillBitmap(Bitmap bitmap, int color) {
        if (bitmap != null) {
            try {
                Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(),
                        bitmap.getHeight(),
                        Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(newBitmap);
                canvas.drawColor(color);
                canvas.drawBitmap(bitmap, 0, 0, null);
                bitmap.recycle();
                bitmap = newBitmap;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Composites bitmap over color into the caller's newBitmap and recycles bitmap. drawPage
     * passes its own target first and the temporary render second, so the temporary is the one
     * recycled.
     */
    public synchronized Bitmap fillBitmap2(Bitmap newBitmap, Bitmap bitmap, int color) {
        if (bitmap != null && newBitmap != null) {
            try {
                Canvas canvas = new Canvas(newBitmap);
                canvas.drawColor(color);
                canvas.drawBitmap(bitmap, 0, 0, null);
                bitmap.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return newBitmap;
    }

    /**
     * Forces day mode, annotations and no cropping for this one render and restores all three in
     * finally. Because the method holds the lock, other synchronized calls never see the temporary
     * values.
     */
    public synchronized Bitmap drawThumb(Bitmap bitmap, int page, int pageW, int pageH, int patchX, int patchY, int patchW, int patchH, Cookie cookie) {
        int temp = drawPageModel;
        boolean tempAnnotation = drawAnnotation;
        int cropModeTemp = cropMode;
        try {
            drawPageModel = 0;
            drawAnnotation = true;
            cropMode = 0;
            return drawPage(bitmap, page, pageW, pageH, patchX, patchY, patchW, patchH, cookie);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            drawPageModel = temp;
            drawAnnotation = tempAnnotation;
            cropMode = cropModeTemp;
        }
        return bitmap;
    }


    /**
     * Always returns the caller's bitmap object. In model 0 the page is rendered into a
     * transparent ARGB_4444 bitmap of the same size and then composited over fillMapColor into the
     * caller's bitmap; otherwise it is rendered straight into the caller's bitmap. If the page
     * cannot be loaded, the bitmap is returned untouched.
     */
    public synchronized Bitmap drawPage(Bitmap bitmap, int page, int pageW, int pageH, int patchX, int patchY, int patchW, int patchH, Cookie cookie) {
        if (!gotoPage(page) || this.page == null) {
            return bitmap;
        }
        if (drawPageModel == 0) {
            Bitmap newBitmap_ = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_4444);
            renderBitmap(newBitmap_, page, pageW, pageH, patchX, patchY, patchW, patchH, cookie);
            fillBitmap2(bitmap, newBitmap_, fillMapColor);
        } else {
            renderBitmap(bitmap, page, pageW, pageH, patchX, patchY, patchW, patchH, cookie);
        }
        return bitmap;
    }

    /**
     * Renders the whole page into a MuPDF pixmap, copies it into a new bitmap, recycles the one
     * passed in, then crops in pixels when a crop mode is active. Any exception or
     * OutOfMemoryError returns whatever bitmap the variable holds at that point.
     */
    private Bitmap pixelBitmap(Bitmap bitmap, int page, int pageW, int pageH, int patchX, int patchY, int patchW, int patchH, Cookie cookie) {
        try {

            RectI pBbox = null;
            if (displayList == null) {
                // Built lazily; gotoPage normally clears it, except in crop mode 1 where it was
                // just built for measuring.
                displayList = this.page.toDisplayList(drawAnnotation);
            }
            Matrix ctm = new Matrix(zoom, zoom);
            if (cropMode == 0) {
                pBbox = new RectI(this.page.getBounds().transform(ctm));
            } else {
                pBbox = new RectI(new Rect(0, 0, pageWidth, pageHeight).transform(ctm));
            }
            //横向、纵向的缩放尺寸
            xscale = pageW / ((float) pBbox.x1 - pBbox.x0);
            yscale = pageH / ((float) pBbox.y1 - pBbox.y0);
            ctm.scale(xscale, yscale);
            Pixmap mPixMap = displayList.toPixmap(ctm, ColorSpace.DeviceBGR, true);
            Bitmap bm = Bitmap.createBitmap(mPixMap.getPixels(), 0, mPixMap.getWidth(), mPixMap.getWidth(), mPixMap.getHeight(), Bitmap.Config.ARGB_4444);
            if (bitmap != null) {
                bitmap.recycle();
            }
            bitmap = bm;
            if (cropMode != 0) {
                try {
                    // Converts the crop offset and size to pixels; for example, pageX -30, xscale
                    // 0.75 and zoom 2 give px 45.
                    int px = (int) Math.abs(pageX * xscale * zoom);
                    int py = (int) Math.abs(pageY * yscale * zoom);
                    int width = (int) (pageWidth * xscale * zoom);
                    int height = (int) (pageHeight * yscale * zoom);
                    // Clamps the crop so that origin plus size never passes the bitmap edge, which
                    // createBitmap would reject.
                    if (width + px > bitmap.getWidth()) {
                        width = bitmap.getWidth() - px;
                    }
                    if (height + py > bitmap.getHeight()) {
                        height = bitmap.getHeight() - py;
                    }

                    // A new bitmap is made only when the crop differs from the full image; the
                    // uncropped one is recycled after copying.
                    if (px != 0 || py != 0 || width != bitmap.getWidth() || height != bitmap.getHeight()) {
                        Bitmap temp = bitmap;
                        bitmap = Bitmap.createBitmap(bitmap, px, py, width, height);
                        temp.recycle();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mPixMap.destroy();
            if (drawPageModel == 1) {
                bitmap = fillBitmap(bitmap, fillMapColor);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * The zoom matrix gives the page (or crop box) size in pixels, and xscale/yscale then stretch
     * it to pageW x pageH. Example: a 600-unit page at zoom 2 is 1200 px, so pageW 900 gives
     * xscale 0.75, or 1.5 px per unit overall. With cropping, the matrix is also translated by the
     * negative crop origin so that it lands at the page's pixel origin.
     */
    private Bitmap renderBitmap(Bitmap bitmap, int page, int pageW, int pageH, int patchX, int patchY, int patchW, int patchH, Cookie cookie) {
        try {

            AndroidDrawDevice dev;
            RectI pBbox = null;
            if (displayList == null) {
                displayList = this.page.toDisplayList(drawAnnotation);
            }
            /* Call mupdf to render display list to screen */
            Matrix ctm = new Matrix(zoom, zoom);
            if (cropMode == 0) {
                pBbox = new RectI(this.page.getBounds().transform(ctm));
            } else {
                pBbox = new RectI(new Rect(0, 0, pageWidth, pageHeight).transform(ctm));
            }
            //横向、纵向的缩放尺寸
            xscale = pageW / ((float) pBbox.x1 - pBbox.x0);
            yscale = pageH / ((float) pBbox.y1 - pBbox.y0);
            ctm.scale(xscale, yscale);
            if (cropMode != 0) {
                ctm.translate(pageX, pageY);
            }
            // patchX/patchY give the position of this bitmap inside the full pageW x pageH
            // rendering, so a tile draws only its own area.
            dev = new AndroidDrawDevice(bitmap, patchX, patchY);
            try {
                // The cookie is passed through to the run; finally closes and releases the device
                // even when rendering throws.
                displayList.run(dev, ctm, cookie);
            } finally {
                dev.close();
                dev.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return bitmap;
    }

    /**
     * Draws into the caller's bitmap through drawPage; the returned reference is not needed
     * because drawPage always writes into that same object.
     */
    public synchronized void updatePage(Bitmap bitmap, int page, int pageW, int pageH,
                                        int patchX, int patchY, int patchW, int patchH, Cookie cookie) {
        drawPage(bitmap, page, pageW, pageH, patchX, patchY, patchW, patchH, cookie);
    }

    /**
     * Returns an empty array, never null, when the page cannot be loaded.
     */
    public synchronized Link[] getPageLinks(int page) {
        Link[] arr = new Link[0];
        if (gotoPage(page)) {
            if (this.page != null) {
                arr = this.page.getLinks();
            }
        }
        return arr;
    }

    /**
     * Reads the cached page only, without loading anything.
     */
    public synchronized Link[] getLinks() {
        Link[] arr = new Link[0];
        if (this.page != null) {
            arr = this.page.getLinks();
        }
        return arr;
    }

    /**
     * pageT is the cached page, so it is not destroyed here; only the structured text is released
     * after ParticipleText has processed it.
     */
    public synchronized ParticipleText lock_getTexts(int page, int pdf_encode) {
        PDFPage pageT = getPage(page);
        if (pageT == null) {
            return null;
        }
        StructuredText text = pageT.toStructuredText();
        if (text == null) {
            return null;
        }
        ParticipleText participleText = new ParticipleText(page);
        participleText.dealText(text, pdf_encode);
        text.destroy();
        return participleText;
    }


    public synchronized Bitmap lock_renderPDFAnnotation(PDFAnnotation annotation, Rect rect, float xScale, float yScale, float zoom) {
        return EditPdfUtils.renderPDFAnnotationImage(annotation, rect, xScale, yScale, zoom);
    }

    public PDFAnnotationCopy lock_getCopy(PDFAnnotation annotation) {
        return lock_getCopy(annotation, false, false, false);
    }

    public synchronized PDFAnnotationCopy lock_getCopy(PDFAnnotation annotation, boolean needImage, boolean needCache, boolean forceImage) {
        return EditPdfUtils.getCopyPDFAnnotation(this, annotation, needImage, needCache, forceImage);
    }

    /**
     * Adds a copy of every annotation whose rect intersects rect and returns the last one that
     * matched. Copies with a stamp image get a new cache path named from the current millisecond
     * plus a 1-based position, so for example at time T the third annotation gets T+3.png and
     * copies from one pass do not collide.
     */
    public synchronized PDFAnnotation lock_checkAnnotationArea(List<PDFAnnotationCopy> list, int page, Rect rect) {
        PDFAnnotation[] pdfAnnotations = getAnnotations(page);
        if (pdfAnnotations == null || pdfAnnotations.length <= 0) {
            return null;
        }
        PDFAnnotation pdfAnnotation = null;
        int index = 0;
        for (PDFAnnotation annotation : pdfAnnotations) {
            index++;
            if (EditPdfUtils.is_rect_intersect(rect, annotation.getRect())) {
                PDFAnnotationCopy copy = lock_getCopy(annotation);
                if (!TextUtils.isEmpty(copy.getStampImage())) {
                    copy.setStampImage(EditPdfUtils.imgPath + "/" + EditPdfUtils.imgCachePath + "/" + (System.currentTimeMillis() + index) + ".png");
                }
                list.add(copy);
                pdfAnnotation = annotation;
            }
        }

        return pdfAnnotation;
    }

    /**
     * Scans from the end of the page's annotation array, so where bounds overlap the annotation
     * that comes later in the array wins.
     */
    public synchronized PDFAnnotation lock_checkAnnotationTapped(PagePointF tap) {
        PDFAnnotation[] pdfAnnotations = getAnnotations(tap.page);
        if (pdfAnnotations != null && pdfAnnotations.length > 0) {
            for (int i = pdfAnnotations.length - 1; i >= 0; i--) {
                PDFAnnotation annotation = pdfAnnotations[i];
                if (annotation.getBounds().contains(tap.x, tap.y)) {
                    return annotation;
                }
            }
        }
        return null;
    }

    /**
     * When the index matches the cached page, gotoPage is skipped, so the display list and crop
     * fields stay as they are. Returns an empty array when loading fails.
     */
    public synchronized PDFAnnotation[] getAnnotations(int page) {
        PDFAnnotation[] arr = new PDFAnnotation[0];
        if (page == currentPage && this.page != null) {
            arr = this.page.getAnnotations();
        } else if (gotoPage(page)) {
            if (this.page != null) {
                arr = this.page.getAnnotations();
            }
        }
        return arr;
    }

    /**
     * Keeps only annotations whose mapped type code is 6; the lock is taken inside getAnnotations,
     * not here.
     */
    public List<PDFAnnotation> getAnnotationPen(int page) {
        List<PDFAnnotation> pdfAnnotationList = new CopyOnWriteArrayList<PDFAnnotation>();
        PDFAnnotation[] pdfAnnotations = getAnnotations(page);
        if (pdfAnnotations != null && pdfAnnotations.length > 0) {
            for (PDFAnnotation pdfAnnotation : pdfAnnotations) {
                if (EditPdfUtils.getAnnotationType(pdfAnnotation.getType()) == 6) {
                    pdfAnnotationList.add(pdfAnnotation);
                }
            }
        }
        return pdfAnnotationList;
    }

    /**
     * Returns the first annotation that annotationEqual matches. It leaves that page cached, and
     * the update and delete paths rely on this.page afterwards.
     */
    public PDFAnnotation findAnnotation(PDFAnnotationCopy annotationCopy, int page) {
        PDFAnnotation[] annotationArray = getAnnotations(page);
        if (annotationArray != null && annotationArray.length > 0) {
            for (PDFAnnotation pdfAnnotation : annotationArray) {
                if (EditPdfUtils.annotationEqual(pdfAnnotation, annotationCopy)) {
                    return pdfAnnotation;
                }
            }

        }
        return null;
    }

    /**
     * Replays an edit record by type. Type 1 deletes the first listed copy. Type 2 recreates every
     * listed copy and returns false if any failed, but still tries the rest. Type 3 finds the
     * annotation matching list[0] and applies pdfAnnotationCopy to it. Type 4 replaces all type-6
     * annotations on the page with the listed ones. Type 5 deletes pdfAnnotationCopy and recreates
     * list[0]. Any other type returns false.
     */
    public synchronized boolean revocation(EditRecordData recordData) {
        if (recordData.type == 1) {
            annotationPdf = null;
            return deleteAnnotation(recordData.page, recordData.list.get(0));
        } else if (recordData.type == 2) {
            boolean result = true;
            for (PDFAnnotationCopy annotationCopy : recordData.list) {
                PDFAnnotationCopy copy = createAnnotation(recordData.page, annotationCopy);
                if (result && copy == null) {
                    result = false;
                }
            }
            annotationPdf = null;
            return result;
        } else if (recordData.type == 3) {
            return updateAnnotation(recordData.page, recordData.list.get(0), recordData.pdfAnnotationCopy);
        } else if (recordData.type == 4) {
            List<PDFAnnotation> pdfAnnotationList = getAnnotationPen(recordData.page);
            if (!pdfAnnotationList.isEmpty()) {
                // getAnnotationPen went through getAnnotations, which left the record's page
                // cached, so this.page is the page that holds these annotations.
                PDFPage pdfPage = this.page;
                if (pdfPage == null) {
                    return false;
                }
                for (PDFAnnotation annotation : pdfAnnotationList) {
                    pdfPage.deleteAnnotation(annotation);
                }
            }
            if (!recordData.list.isEmpty()) {
                for (PDFAnnotationCopy pdfAnnotationCopy : recordData.list) {
                    createAnnotation(recordData.page, pdfAnnotationCopy);
                }
            }
            annotationPdf = null;
            return true;
        } else if (recordData.type == 5) {
            // If the delete finds nothing, the creation step is not attempted.
            if (!deleteAnnotation(recordData.page, recordData.pdfAnnotationCopy))
                return false;
            PDFAnnotationCopy copy = createAnnotation(recordData.page, recordData.list.get(0));
            annotationPdf = copy;
            return copy != null;
        } else {
            return false;
        }
    }


    /**
     * Cached page only; returns an empty array when nothing is loaded.
     */
    public synchronized PDFAnnotation[] getAnnotations() {
        if (this.page != null) {
            return this.page.getAnnotations();
        }
        return new PDFAnnotation[0];
    }

    /**
     * Returns 0 when the document is destroyed, the same value as the first page.
     */
    public synchronized int resolveLink(Link link) {
        if (doc == null) return 0;
        return doc.pageNumberFromLocation(doc.resolveLink(link));
    }

    /**
     * The preserve-images option keeps image blocks in the extracted text. The returned object is
     * not destroyed here; lock_getTexts shows the destroy step after use.
     */
    public synchronized StructuredText toStructuredTextImg(int page) {

        if (gotoPage(page)) {
            try {
                return this.page.toStructuredText("preserve-images");
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    public synchronized StructuredText toStructuredText(int page) {
        if (gotoPage(page)) {
            try {
                return this.page.toStructuredText();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Returns the cached page, which stays owned by this core and is destroyed by the next
     * gotoPage to another page or by onDestroy. Destroying it elsewhere would leave this.page
     * pointing at a released page.
     */
    public synchronized PDFPage getPage(int page) {
        if (gotoPage(page)) {
            return this.page;
        } else {
            return null;
        }
    }

    /**
     * Returns one Quad array per hit, or an empty array when the page cannot be loaded.
     */
    public synchronized Quad[][] searchPage(int page, String text) {
        Quad[][] arr = new Quad[0][0];
        if (gotoPage(page)) {
            if (this.page != null) {
                arr = this.page.search(text);
            }
        }
        return arr;
    }

    /**
     * Reloads the outline on each call; if loading throws, including on a destroyed document, the
     * previous value is kept and checked.
     */
    public synchronized boolean hasOutline() {
        try {
            outline = doc.loadOutline();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return outline != null;
    }

    /**
     * null until hasOutline or layout has loaded an outline.
     */
    public Outline[] getOriginalOutlines() {
        return outline;
    }

    /**
     * Returns 0 on failure, which matches the first page.
     */
    public int getPageNum(Outline outlineObj) {
        try {
            return doc.pageNumberFromLocation(doc.resolveLink(outlineObj));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Depth-first: each node is added before its children, and level grows by one per depth. Nodes
     * without a title are skipped, but their children are still visited. Once a top-level node
     * titled My Bookmarks is met, the flag stays true for its descendants and for the later
     * siblings in the same loop, because the local variable is never reset.
     */
    private void flattenOutlineNodes(ArrayList<Item> result, Outline[] list, String indent, int level, boolean inMyBookmarks) {
        if (doc == null) {
            return;
        }
        for (Outline node : list) {
            if (node.title != null) {
                int page = doc.pageNumberFromLocation(doc.resolveLink(node));
                if (level == 0 && "My Bookmarks".equals(node.title)) {
                    inMyBookmarks = true;
                }
                result.add(new Item(indent, node.uri, node.title, page, level, inMyBookmarks));
            }
            if (node.down != null) {
                flattenOutlineNodes(result, node.down, indent, level + 1, inMyBookmarks);
            }
        }
    }

    /**
     * Flattens the outline last loaded by hasOutline or layout.
     */
    public synchronized ArrayList<Item> getOutline() {
        ArrayList<Item> result = new ArrayList<Item>();
        flattenOutlineNodes(result, outline, "", 0, false);
        return result;
    }

    public synchronized boolean needsPassword() {
        if (doc == null) {
            return false;
        }
        return doc.needsPassword();
    }

    /**
     * pageCount was read when the document was opened, so it is refreshed once authentication
     * succeeds.
     */
    public synchronized boolean authenticatePassword(String password) {
        if (doc == null) {
            return false;
        }
        if (doc.authenticatePassword(password)) {
            resetCountPages();
            return true;
        }
        return false;
    }

    /**
     * Any nonzero result counts as success and refreshes pageCount.
     */
    public synchronized int authenticatePasswordType(String password) {
        if (doc == null) {
            return 0;
        }
        int result = doc.authenticatePasswordType(password);
        if (result != 0)
            resetCountPages();
        return result;
    }

    /**
     * Reopens from filePath when the document has been destroyed, without taking the lock and
     * without applying the layout size.
     */
    public PDFDocument getDoc() {
        if (doc == null) {
            doc = (PDFDocument)PDFDocument.openDocument(filePath);
        }
        return doc;
    }

    public int getDrawPageModel() {
        return drawPageModel;
    }

    public void setDrawPageModel(int drawPageModel) {
        this.drawPageModel = drawPageModel;
    }

    public int getFillMapColor() {
        return fillMapColor;
    }

    public void setFillMapColor(int fillMapColor) {
        this.fillMapColor = fillMapColor;
    }

    public boolean isUnencryptedPDF() {
        if (doc == null) {
            return false;
        }
        return doc.isUnencryptedPDF();
    }

    public int getCropMode() {
        return cropMode;
    }

    /**
     * The new mode takes effect on the next gotoPage.
     */
    public void setCropMode(int cropMode) {
        this.cropMode = cropMode;
    }

    public synchronized PDFAnnotationCopy createAnnotation(int page, PDFAnnotationCopy annotationCopy) {
        return createAnnotation(page, annotationCopy, false);
    }

    /**
     * Resolves the page through getPDFPage and dispatches on the mapped type code: 2–5 text markup
     * with quad points, 6–10 ink, 11 free text, 12 note, 13 stamp, 14 shape. Other codes return
     * null.
     */
    public synchronized PDFAnnotationCopy createAnnotation(int page, PDFAnnotationCopy annotationCopy, boolean deleteText) {
        PDFPage pdfPage;
        pdfPage = getPDFPage(page);
        if (pdfPage == null) {
            return null;
        }
        int type = EditPdfUtils.getAnnotationType(annotationCopy.getType());
        if (type >= 2 && type <= 5) {
            return createCharactersAnnotation(pdfPage, annotationCopy);
        } else if (type >= 6 && type <= 10) {
            return createPenAnnotation(pdfPage, annotationCopy);
        } else if (type == 11) {
            return createTextAnnotation(pdfPage, annotationCopy);
        } else if (type == 12) {
            return createNoteAnnotation(pdfPage, annotationCopy);
        } else if (type == 13) {
            return createStampAnnotation(pdfPage, annotationCopy, deleteText);
        } else if (type == 14) {
            return createShapeAnnotation(pdfPage, annotationCopy);
        } else {
            return null;
        }
    }

    /**
     * typeCopy 1 and 2 set a rect and an optional fill; 3 and 4 set line endpoints, and 4 also
     * sets line-ending styles. update regenerates the appearance before the copy is taken, so the
     * copy reflects the final state.
     */
    private PDFAnnotationCopy createShapeAnnotation(PDFPage pdfPage, PDFAnnotationCopy annotationCopy) {
        PDFAnnotation pdfAnnotation = pdfPage.createAnnotation(annotationCopy.getType());
        pdfAnnotation.setAuthor(annotationCopy.getAuthor());
        pdfAnnotation.setCreationDate(annotationCopy.getCreationDate());
        pdfAnnotation.setModificationDate(annotationCopy.getModificationDate());
        if (annotationCopy.getTypeCopy() == 1) {
            if (annotationCopy.getFillColor() != null)
                pdfAnnotation.setInteriorColor(annotationCopy.getFillColor());
            pdfAnnotation.setRect(annotationCopy.getRect());
        } else if (annotationCopy.getTypeCopy() == 2) {
            if (annotationCopy.getFillColor() != null)
                pdfAnnotation.setInteriorColor(annotationCopy.getFillColor());
            pdfAnnotation.setRect(annotationCopy.getRect());
        } else if (annotationCopy.getTypeCopy() == 3) {
            pdfAnnotation.setLine(annotationCopy.getLine()[0], annotationCopy.getLine()[1]);
        } else if (annotationCopy.getTypeCopy() == 4) {
            pdfAnnotation.setLine(annotationCopy.getLine()[0], annotationCopy.getLine()[1]);
            pdfAnnotation.setLineEndingStyles(annotationCopy.getLineEnding());
        }
        pdfAnnotation.setOpacity(annotationCopy.getOpacity());
        pdfAnnotation.setBorder(annotationCopy.getBorder());
        pdfAnnotation.setColor(annotationCopy.getColor());
        pdfAnnotation.setDash(annotationCopy.getDash());
        pdfAnnotation.update();
        return lock_getCopy(pdfAnnotation);
    }

    /**
     * A stamp without an image gets color, text and optional stamp info. An image stamp needs its
     * file to exist, otherwise the method returns null; the image is added to the document and the
     * returned reference is attached, then the Java image object is released. With deleteText, the
     * copy is taken with the image forced.
     */
    private PDFAnnotationCopy createStampAnnotation(PDFPage pdfPage, PDFAnnotationCopy annotationCopy, boolean deleteText) {
        PDFAnnotation pdfAnnotation = pdfPage.createAnnotation(annotationCopy.getType());
        pdfAnnotation.setAuthor(annotationCopy.getAuthor());
        pdfAnnotation.setCreationDate(annotationCopy.getCreationDate());
        pdfAnnotation.setModificationDate(annotationCopy.getModificationDate());
        pdfAnnotation.setRect(annotationCopy.getRect());
        pdfAnnotation.setIcon(annotationCopy.getIcon());
        if (TextUtils.isEmpty(annotationCopy.getStampImage())) {
            pdfAnnotation.setColor(annotationCopy.getColor());
            pdfAnnotation.setContents(annotationCopy.getContents());
            if (!TextUtils.isEmpty(annotationCopy.getStampInfo())) {
                pdfAnnotation.setStampInfoXd(annotationCopy.getStampInfo());
            }
        } else {
            if (!FileUtils.isFileExists(annotationCopy.getStampImage())) {
                return null;
            }
            Image image = new Image(annotationCopy.getStampImage());
            int ref = doc.addImage(image);
            image.destroy();
            pdfAnnotation.setImageXd(ref);
        }

        pdfAnnotation.update();
        if (deleteText) {
            return lock_getCopy(pdfAnnotation, true, false, true);
        }
        return lock_getCopy(pdfAnnotation);
    }

    /**
     * Copies author, dates, color, rect, icon and contents onto a new annotation and regenerates
     * its appearance.
     */
    private PDFAnnotationCopy createNoteAnnotation(PDFPage pdfPage, PDFAnnotationCopy annotationCopy) {
        PDFAnnotation pdfAnnotation = pdfPage.createAnnotation(annotationCopy.getType());
        pdfAnnotation.setAuthor(annotationCopy.getAuthor());
        pdfAnnotation.setCreationDate(annotationCopy.getCreationDate());
        pdfAnnotation.setModificationDate(annotationCopy.getModificationDate());
        pdfAnnotation.setColor(annotationCopy.getColor());
        pdfAnnotation.setRect(annotationCopy.getRect());
        pdfAnnotation.setIcon(annotationCopy.getIcon());
        pdfAnnotation.setContents(annotationCopy.getContents());
        pdfAnnotation.update();
        return lock_getCopy(pdfAnnotation);
    }

    /**
     * The default appearance takes font, size and font color from the copy and is applied before
     * update draws the text.
     */
    private PDFAnnotationCopy createTextAnnotation(PDFPage pdfPage, PDFAnnotationCopy annotationCopy) {
        PDFAnnotation pdfAnnotation = pdfPage.createAnnotation(annotationCopy.getType());
        pdfAnnotation.setAuthor(annotationCopy.getAuthor());
        pdfAnnotation.setCreationDate(annotationCopy.getCreationDate());
        pdfAnnotation.setModificationDate(annotationCopy.getModificationDate());
        pdfAnnotation.setContents(annotationCopy.getContents());
        pdfAnnotation.setLanguage(annotationCopy.getLanguage());
        pdfAnnotation.setRect(annotationCopy.getRect());
        pdfAnnotation.setDefaultAppearance(annotationCopy.getFont(), annotationCopy.getFontSize(), annotationCopy.getFontColor());
        pdfAnnotation.update();
        return lock_getCopy(pdfAnnotation);
    }

    /**
     * The ink list is set only when the copy has one.
     */
    private PDFAnnotationCopy createPenAnnotation(PDFPage pdfPage, PDFAnnotationCopy annotationCopy) {
        PDFAnnotation pdfAnnotation = pdfPage.createAnnotation(annotationCopy.getType());
        pdfAnnotation.setAuthor(annotationCopy.getAuthor());
        pdfAnnotation.setCreationDate(annotationCopy.getCreationDate());
        pdfAnnotation.setModificationDate(annotationCopy.getModificationDate());
        pdfAnnotation.setColor(annotationCopy.getColor());
        pdfAnnotation.setOpacity(annotationCopy.getOpacity());
        pdfAnnotation.setBorder(annotationCopy.getBorder());
        if (annotationCopy.getInkList() != null) {
            pdfAnnotation.setInkList(annotationCopy.getInkList());
        }
        pdfAnnotation.update();
        return lock_getCopy(pdfAnnotation);
    }

    /**
     * The quad points define the text area that the markup covers.
     */
    private PDFAnnotationCopy createCharactersAnnotation(PDFPage pdfPage, PDFAnnotationCopy annotationCopy) {
        PDFAnnotation pdfAnnotation = pdfPage.createAnnotation(annotationCopy.getType());
        pdfAnnotation.setAuthor(annotationCopy.getAuthor());
        pdfAnnotation.setCreationDate(annotationCopy.getCreationDate());
        pdfAnnotation.setModificationDate(annotationCopy.getModificationDate());
        pdfAnnotation.setColor(annotationCopy.getColor());
        pdfAnnotation.setOpacity(annotationCopy.getOpacity());
        pdfAnnotation.setQuadPoints(annotationCopy.getQuadPoints());
        pdfAnnotation.update();
        return lock_getCopy(pdfAnnotation);
    }

    /**
     * The updated copy is kept in annotationPdf; a null result returns false and also clears it.
     */
    public synchronized boolean updateAnnotation(int page, PDFAnnotationCopy oldAnnotation, PDFAnnotationCopy newAnnotation) {
        annotationPdf = updateAnnotationCopy(page, oldAnnotation, newAnnotation);
        return annotationPdf != null;
    }

    /**
     * findAnnotation loads the page first; the this.page check stops the update if the page has
     * gone away. Stamps (code 13) have no update branch and return null.
     */
    public synchronized PDFAnnotationCopy updateAnnotationCopy(int page, PDFAnnotationCopy oldAnnotation, PDFAnnotationCopy newAnnotation) {
        PDFAnnotation pdfAnnotation = findAnnotation(oldAnnotation, page);
        if (pdfAnnotation == null) {
            return null;
        }
        if (this.page == null) {
            return null;
        }
        int type = EditPdfUtils.getAnnotationType(pdfAnnotation.getType());
        if (type >= 2 && type <= 5) {
            return updateCharactersAnnotation(pdfAnnotation, newAnnotation);
        } else if (type >= 6 && type <= 10) {
            return updatePenAnnotation(pdfAnnotation, newAnnotation);
        } else if (type == 11) {
            return updateTextAnnotation(pdfAnnotation, newAnnotation);
        } else if (type == 12) {
            return updateNoteAnnotation(pdfAnnotation, newAnnotation);
        } else if (type == 14) {
            return updateShapeAnnotation(pdfAnnotation, newAnnotation);
        } else {
            return null;
        }
    }

    /**
     * Interior color is set every time, while line, line endings and dash are applied only when
     * the copy has them.
     */
    private PDFAnnotationCopy updateShapeAnnotation(PDFAnnotation annotation, PDFAnnotationCopy annotationCopy) {
        annotation.setModificationDate(annotationCopy.getModificationDate());
        annotation.setRect(annotationCopy.getRect());
        annotation.setColor(annotationCopy.getColor());
        annotation.setBorder(annotationCopy.getBorder());
        annotation.setOpacity(annotationCopy.getOpacity());
        if (annotationCopy.getLine() != null)
            annotation.setLine(annotationCopy.getLine()[0], annotationCopy.getLine()[1]);
        annotation.setInteriorColor(annotationCopy.getFillColor());
        if (annotationCopy.getLineEnding() != null)
            annotation.setLineEndingStyles(annotationCopy.getLineEnding());
        if (annotationCopy.getDash() != null)
            annotation.setDash(annotationCopy.getDash());
        annotation.update();
        return lock_getCopy(annotation);
    }

    private PDFAnnotationCopy updateNoteAnnotation(PDFAnnotation annotation, PDFAnnotationCopy annotationCopy) {
        annotation.setModificationDate(annotationCopy.getModificationDate());
        annotation.setContents(annotationCopy.getContents());
        annotation.setRect(annotationCopy.getRect());
        annotation.setColor(annotationCopy.getColor());
        annotation.update();
        return lock_getCopy(annotation);
    }

    private PDFAnnotationCopy updateTextAnnotation(PDFAnnotation annotation, PDFAnnotationCopy annotationCopy) {
        annotation.setModificationDate(annotationCopy.getModificationDate());
        annotation.setContents(annotationCopy.getContents());
        annotation.setLanguage(annotationCopy.getLanguage());
        annotation.setRect(annotationCopy.getRect());
        annotation.setDefaultAppearance(annotationCopy.getFont(), annotationCopy.getFontSize(), annotationCopy.getFontColor());
        annotation.update();
        return lock_getCopy(annotation);
    }

    /**
     * The old strokes are cleared before the new ones are set, so the result has only the copy's
     * strokes.
     */
    private PDFAnnotationCopy updatePenAnnotation(PDFAnnotation annotation, PDFAnnotationCopy annotationCopy) {
        annotation.setColor(annotationCopy.getColor());
        annotation.setOpacity(annotationCopy.getOpacity());
        annotation.setModificationDate(annotationCopy.getModificationDate());
        annotation.setBorder(annotationCopy.getBorder());
        annotation.clearInkList();
        annotation.setInkList(annotationCopy.getInkList());
        annotation.update();
        return lock_getCopy(annotation);
    }

    /**
     * Only color, opacity and date change; quad points stay as they were.
     */
    private PDFAnnotationCopy updateCharactersAnnotation(PDFAnnotation annotation, PDFAnnotationCopy annotationCopy) {
        annotation.setColor(annotationCopy.getColor());
        annotation.setOpacity(annotationCopy.getOpacity());
        annotation.setModificationDate(annotationCopy.getModificationDate());
        annotation.update();
        return lock_getCopy(annotation);
    }

    /**
     * Uses the cached page without calling gotoPage when the index matches, so the crop fields are
     * not recomputed.
     */
    private PDFPage getPDFPage(int page) {
        PDFPage pdfPage;
        pdfPage = this.page;
        if (page != currentPage) {
            pdfPage = getPage(page);
        }
        return pdfPage;
    }

    public synchronized boolean deleteAnnotation(int page, PDFAnnotationCopy annotationCopy) {
        return deleteAnnotation(page, annotationCopy, false);
    }

    /**
     * With deleteText, the annotation's image is captured through getAnnotationImage before it is
     * removed.
     */
    public synchronized boolean deleteAnnotation(int page, PDFAnnotationCopy annotationCopy, boolean deleteText) {
        PDFAnnotation pdfAnnotation = findAnnotation(annotationCopy, page);
        if (pdfAnnotation == null) {
            return false;
        }
        PDFPage pdfPage = this.page;
        if (pdfPage == null) {
            return false;
        }
        if (deleteText) {
            EditPdfUtils.getAnnotationImage(this, pdfAnnotation, annotationCopy, true, true);
        }
        pdfPage.deleteAnnotation(pdfAnnotation);
        pdfAnnotation.update();
        return true;
    }

    /**
     * Every copy is compared against every annotation loaded before any deletion, so each matching
     * annotation is removed. An empty list returns true; a page without annotations returns false.
     * When annotating, type-13 stamps with an image have it captured before removal.
     */
    public synchronized boolean deleteAnnotation(int page, List<PDFAnnotationCopy> list, boolean annotating) {
        if (list == null || list.isEmpty()) {
            return true;
        }
        PDFAnnotation[] pdfAnnotations = getAnnotations(page);
        PDFPage pdfPage = this.page;
        if (pdfPage == null || pdfAnnotations == null || pdfAnnotations.length == 0) {
            return false;
        }
        for (PDFAnnotationCopy annotationCopy : list) {
            for (PDFAnnotation pdfAnnotation : pdfAnnotations) {
                if (EditPdfUtils.annotationEqual(pdfAnnotation, annotationCopy)) {
                    if (annotating) {
                        if (EditPdfUtils.getAnnotationType(annotationCopy.getType()) == 13 && !TextUtils.isEmpty(annotationCopy.getStampImage())) {
                            EditPdfUtils.getAnnotationImage(this, pdfAnnotation, annotationCopy, true, true);
                        }
                    }
                    pdfPage.deleteAnnotation(pdfAnnotation);
                    pdfAnnotation.update();
                }
            }
        }
        return true;
    }

    /**
     * Returns the cached page without loading one; may be null.
     */
    public PDFPage getPDFPage() {
        return page;
    }

    /**
     * Saves with unused objects removed and streams compressed. A failure is reported to crash
     * reporting and returns false.
     */
    public synchronized boolean savePdf(String path) {
        if (doc == null) {
            return false;
        }
        boolean result = true;
        try {
            doc.save(path, "garbage=yes,compress=yes");
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return result;
    }

    /**
     * Each side is capped at MAX_CHECK on its own and the other side keeps its value, so 20000 x
     * 5000 becomes 10800 x 5000 and the aspect ratio changes.
     */
    public static SizeF checkMax(float width, float height) {
        float max = MuPDFCore.MAX_CHECK;
        if (width > max) {
            height /= 1.0f;
            width = max;
        }
        if (height > max) {
            width /= 1.0f;
            height = max;
        }
        try {
            return new SizeF(width, height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new SizeF(width, height);
    }
}
