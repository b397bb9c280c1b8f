/*
 * Draws one page's overlays per drawPage call: drawPage stores the page's screen origin, unit and
 * crop point in fields, and every helper then maps page points through vx, vy and toView, so
 * nothing may be drawn for a page before drawPage has set them. One Paint, Path and RectF are
 * shared by all helpers, which is why most helpers reset the paint first and why a toView result
 * that must outlive another toView call is copied into a new RectF. Apart from drawing,
 * drawSelection writes the selected annotation's screen area back to the view and, for line
 * shapes, hands the end points to the drag manager.
 */
package com.github.barteksc.pdfviewer.helper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.artifex.mupdf.fitz.Point;
import com.artifex.mupdf.fitz.Quad;
import com.artifex.mupdf.fitz.Rect;
import com.caldalia.reader.entity.edit.PDFAnnotationCopy;
import com.caldalia.reader.entity.mupdf.Item;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.data.PagePointF;
import com.github.barteksc.pdfviewer.util.ShapeCalcUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Draws what the PDF view shows over a page's bitmap: the bookmark mark, search hits, the text
 * being read aloud, and the annotation editing in progress (text selection, pen strokes, the
 * eraser, shapes, a moved stamp or note and the selection frame with its handles).
 * <p>
 * Page points are mapped with the page's on-screen origin and unit (pixels per page unit at the
 * current zoom). Points from annotations are in the core's uncropped page space and are shifted
 * by the page's crop point first.
 */
public class PdfViewDraw {

    /** The document's bookmarks (Item.isBook); a page that has one gets a mark in its corner. */
    public static CopyOnWriteArrayList<Item> mBookOutline = new CopyOnWriteArrayList<>();

    /** The note icon: outline colour, then fill colour (the note's colour while it is moved). */
    public int[] noteDrawColors = {Color.parseColor("#8A6D00"), Color.parseColor("#FFD54F")};

    /**
     * Used by both the dashed selection frame and the handle outlines, so the two always match.
     */
    private static final int FRAME_COLOR = Color.parseColor("#2572AC");

    private final PDFView pdfView;
    /**
     * Reused on every draw: helpers that set a style start with reset(), while strokeFrame and
     * strokeStyle build on whatever the caller left in it.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Returned by toView; its contents are overwritten by the next toView call.
     */
    private final RectF rectF = new RectF();

    /* the page being drawn */
    private float left, top, unit;
    private PointF crop;

    public PdfViewDraw(PDFView pdfView) {
        this.pdfView = pdfView;
    }

    /**
     * Maps a page x to screen pixels; uncropped points first get the crop point added. Example:
     * left 100, unit 2, crop.x -10, x 50 gives 100 + 40 * 2 = 180 when uncropped and 200 when not.
     */
    private float vx(float x, boolean uncropped) {
        return left + (x + (uncropped ? crop.x : 0)) * unit;
    }

    private float vy(float y, boolean uncropped) {
        return top + (y + (uncropped ? crop.y : 0)) * unit;
    }

    /**
     * Takes min and max of each pair, so a rect whose x0 is greater than x1 (for example one
     * dragged leftwards) still yields a positive width and height.
     */
    private RectF toView(Rect r, boolean uncropped) {
        rectF.set(vx(Math.min(r.x0, r.x1), uncropped), vy(Math.min(r.y0, r.y1), uncropped),
                vx(Math.max(r.x0, r.x1), uncropped), vy(Math.max(r.y0, r.y1), uncropped));
        return rectF;
    }

    /**
     * Draws the overlays of one page whose top-left corner is at (left, top) on screen, unit
     * pixels to a page unit.
     */
    public void drawPage(Canvas canvas, int page, float left, float top, float unit) {
        // These four fields must be set before any helper runs, because vx and vy read them.
        this.left = left;
        this.top = top;
        this.unit = unit;
        this.crop = pdfView.getCropToPage(page);
        drawBookmark(canvas, page);
        drawSearch(canvas, page);
        // The read-aloud and designate highlights each show only on their own page and only while
        // their flag is on and their rect exists.
        if (pdfView.isDrawTxtMask && pdfView.declaimPage == page && pdfView.declaimRect != null) {
            fill(canvas, toView(pdfView.declaimRect, true), Color.parseColor("#4DFFC107"));
        }
        if (pdfView.isDrawDesignate && pdfView.designatePage == page && pdfView.designateRect != null) {
            fill(canvas, toView(pdfView.designateRect, true), Color.parseColor("#332572AC"));
        }
        // Editing overlays belong to a single page, so other pages skip them.
        if (pdfView.selectEditPage == page) {
            drawEdit(canvas, page);
        }
    }

    private void fill(Canvas canvas, RectF r, int color) {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawRect(r, paint);
    }

    /**
     * The page's right edge is found by passing the page width, divided by getPageUnitScale,
     * through vx, then insetting by w. The ribbon is w wide and 2w tall with a notch at 1.5w. It
     * returns after the first matching bookmark, so several bookmarks on one page give one mark.
     */
    private void drawBookmark(Canvas canvas, int page) {
        for (Item item : mBookOutline) {
            if (item.isBook && item.page == page) {
                float w = pdfView.myCalc2(12);
                // Example: if that edge maps to x 500 and w is 24, right is 476 and the ribbon
                // spans x 452 to 476 and y top to top + 48.
                float right = vx(pdfView.getPageSize(page).getWidth() / pdfView.getPageUnitScale(page), false) - w;
                path.reset();
                path.moveTo(right - w, top);
                path.lineTo(right, top);
                path.lineTo(right, top + w * 2);
                path.lineTo(right - w / 2, top + w * 1.5f);
                path.lineTo(right - w, top + w * 2);
                path.close();
                paint.reset();
                paint.setAntiAlias(true);
                paint.setColor(Color.parseColor("#F5455C"));
                canvas.drawPath(path, paint);
                return;
            }
        }
    }

    /**
     * Hits come from searchQuad by page index. The hit whose page and index equal searchPageMark
     * and searchIndexMark gets its own colour, so the current result stands out.
     */
    private void drawSearch(Canvas canvas, int page) {
        if (!pdfView.isSearchPdf || pdfView.searchQuad == null) {
            return;
        }
        List<Quad> quads = pdfView.searchQuad.get(page);
        if (quads == null) {
            return;
        }
        for (int i = 0; i < quads.size(); i++) {
            boolean current = page == pdfView.searchPageMark && i == pdfView.searchIndexMark;
            fill(canvas, toView(quads.get(i).toRect(), true),
                    Color.parseColor(current ? "#66FF7A00" : "#55FFD400"));
        }
    }

    /**
     * Overlays are drawn in this order, so later ones lie on top; the selection frame is drawn
     * last. moving means clickActionType is 2 while nothing is selected.
     */
    private void drawEdit(Canvas canvas, int page) {
        int model = pdfView.editPageModel;
        boolean select = pdfView.operationState.haveSelectAnnotation;
        boolean moving = pdfView.clickActionType == 2 && !select;
        // Text markup previews (models 2 to 5) show only while no annotation is selected.
        if (model >= 2 && model <= 5 && pdfView.selectEditTexts != null && !select) {
            drawTextMarkup(canvas, model, pdfView.selectEditTexts);
        }
        // Pen strokes show in models 6 to 8 without a selection, or during either pen operation
        // even with one.
        if ((model >= 6 && model <= 8 && !select) || pdfView.operationState.isPenOperation
                || pdfView.operationState.isPenOperation2) {
            drawPaths(canvas, pdfView.fingerPaths);
        }
        // Models 9 and 10 outline a square of side 2 * editSelectTextBorder page units around
        // textAttPointF, only on that point's page.
        if ((model == 9 || model == 10) && moving && pdfView.textAttPointF != null
                && pdfView.textAttPointF.page == page) {
            paint.reset();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(pdfView.myCalc2(1));
            paint.setColor(Color.GRAY);
            float r = pdfView.editSelectTextBorder * unit;
            float x = vx(pdfView.textAttPointF.x, true);
            float y = vy(pdfView.textAttPointF.y, true);
            canvas.drawRect(x - r, y - r, x + r, y + r, paint);
        }
        // Model 1 and model 14 use cropped coordinates (false), unlike the uncropped previews
        // below.
        if (model == 1 && moving) {
            frame(canvas, toView(pdfView.selectEditRect, false));
        }
        if (model == 14 && moving) {
            drawShape(canvas, pdfView.editSelectShapeType, pdfView.selectEditRect, null, false);
        }
        // During a shape operation the live shape uses editShapePoint for line ends and uncropped
        // coordinates.
        if (pdfView.operationState.isShapeOperation || pdfView.operationState.isShapeOperation2) {
            drawShape(canvas, pdfView.editSelectShapeType, pdfView.selectEditRect, pdfView.editShapePoint, true);
        }
        // The drag manager can be absent, so the moved stamp is drawn only when both it and a
        // moved annotation exist.
        PDFAnnotationCopy moved = pdfView.getDragPinchManager() == null ? null : pdfView.getDragPinchManager().moveNoteAnnotation;
        if ((pdfView.operationState.isStampOperation || pdfView.operationState.isStampOperation2) && moved != null) {
            drawStamp(canvas, moved);
        }
        if ((pdfView.operationState.isNoteOperation || pdfView.operationState.isNoteOperation2)
                && pdfView.textAttPointF != null) {
            drawNote(canvas);
        }
        if (select) {
            drawSelection(canvas, page);
        }
    }

    /**
     * Alpha is clamped to 0.1 to 1 before scaling: 0.05 becomes 0.1, giving 26 of 255. Model 2
     * fills, 3 strikes through the middle, 4 underlines and any other model draws a zigzag.
     */
    private void drawTextMarkup(Canvas canvas, int model, Quad[] quads) {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(pdfView.editSelectTextColor);
        paint.setAlpha(Math.round(255 * Math.max(0.1f, Math.min(1f, pdfView.editSelectTextAlpha))));
        for (Quad quad : quads) {
            RectF r = toView(quad.toRect(), true);
            float h = r.height();
            if (model == 2) {
                paint.setStyle(Paint.Style.FILL);
                canvas.drawRect(r, paint);
                continue;
            }
            paint.setStyle(Paint.Style.STROKE);
            // Stroke width follows line height with a floor of 1 pixel: a 28 px quad gives width
            // 2, and model 4 draws its underline 2 px above the bottom.
            paint.setStrokeWidth(Math.max(1f, h / 14));
            if (model == 3) {
                canvas.drawLine(r.left, r.centerY(), r.right, r.centerY(), paint);
            } else if (model == 4) {
                canvas.drawLine(r.left, r.bottom - h / 14, r.right, r.bottom - h / 14, paint);
            } else {
                // Example: height 30 gives step 5, so the zigzag alternates between bottom - 10
                // and bottom - 5 every 5 px; the last point is the last step not past the right
                // edge, so it can stop short of it.
                float step = Math.max(2f, h / 6);
                path.reset();
                path.moveTo(r.left, r.bottom - step);
                boolean up = true;
                for (float x = r.left + step; x <= r.right; x += step) {
                    path.lineTo(x, up ? r.bottom - step * 2 : r.bottom - step);
                    up = !up;
                }
                canvas.drawPath(path, paint);
            }
        }
    }

    /** Pen strokes, split where a point of page -1 marks a stroke's end. */
    private void drawPaths(Canvas canvas, List<PagePointF> points) {
        // All strokes share one path and one paint, so they are drawn with a single call. Example:
        // points A, B, separator, C, D give two lines, A to B and C to D.
        if (points == null || points.isEmpty()) {
            return;
        }
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(pdfView.editSelectTextColor);
        // A lower alpha floor of 0.05 applies here, unlike text markup's 0.1; the width is
        // editSelectTextBorder page units, at least 1 pixel.
        paint.setAlpha(Math.round(255 * Math.max(0.05f, Math.min(1f, pdfView.editSelectTextAlpha))));
        paint.setStrokeWidth(Math.max(1f, pdfView.editSelectTextBorder * unit));
        path.reset();
        boolean started = false;
        for (PagePointF p : points) {
            if (p.page == -1) {
                started = false;
                continue;
            }
            if (!started) {
                path.moveTo(vx(p.x, true), vy(p.y, true));
                started = true;
            } else {
                path.lineTo(vx(p.x, true), vy(p.y, true));
            }
        }
        canvas.drawPath(path, paint);
    }

    /** A shape in the current shape style: types 1 and 2 fill rect, 3 and 4 run between the points. */
    private void drawShape(Canvas canvas, int type, Rect rect, Point[] line, boolean uncropped) {
        // Types 1 and 2 are a rectangle and an oval; the fill is skipped when the fill colour's
        // alpha is 0, and the border is always drawn over it.
        float width = Math.max(1f, pdfView.editSelectShapeBorderHex * unit);
        paint.reset();
        paint.setAntiAlias(true);
        if (type <= 2) {
            RectF r = new RectF(toView(rect, uncropped));
            int fillColor = ShapeCalcUtils.parseColor(pdfView.editFillShapeColor);
            if (Color.alpha(fillColor) > 0) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(fillColor);
                if (type == 1) {
                    canvas.drawRect(r, paint);
                } else {
                    canvas.drawOval(r, paint);
                }
            }
            strokeStyle(width);
            if (type == 1) {
                canvas.drawRect(r, paint);
            } else {
                canvas.drawOval(r, paint);
            }
            return;
        }
        float sx, sy, ex, ey;
        // Without exactly two line points the rect's x0,y0 to x1,y1 is used as is, not normalised,
        // so the line keeps the direction it was drawn in.
        if (line != null && line.length == 2) {
            sx = vx(line[0].x, uncropped);
            sy = vy(line[0].y, uncropped);
            ex = vx(line[1].x, uncropped);
            ey = vy(line[1].y, uncropped);
        } else {
            sx = vx(rect.x0, uncropped);
            sy = vy(rect.y0, uncropped);
            ex = vx(rect.x1, uncropped);
            ey = vy(rect.y1, uncropped);
        }
        strokeStyle(width);
        path.reset();
        path.moveTo(sx, sy);
        path.lineTo(ex, ey);
        // Type 4 adds an arrow head: two barb offsets from calcArrows (signs 1 and -1) joined
        // through the end point as a separate subpath.
        if (type == 4) {
            float[] ks = ShapeCalcUtils.calcSlope(ey - sy, ex - sx);
            PointF b1 = ShapeCalcUtils.calcArrows(ks, width, 1.5f, 1);
            PointF b2 = ShapeCalcUtils.calcArrows(ks, width, 1.5f, -1);
            path.moveTo(ex + b1.x, ey + b1.y);
            path.lineTo(ex, ey);
            path.lineTo(ex + b2.x, ey + b2.y);
        }
        canvas.drawPath(path, paint);
    }

    /**
     * Does not reset the paint; drawShape resets it first. Because it runs after the fill, the
     * dash effect only applies to the border.
     */
    private void strokeStyle(float width) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        paint.setStrokeJoin(Paint.Join.MITER);
        paint.setColor(ShapeCalcUtils.parseColor(pdfView.editBorderShapeColor));
        paint.setPathEffect(ShapeCalcUtils.getDashPathEffect(pdfView.editSelectShapeModel, width));
    }

    /**
     * The stamp bitmap is scaled into the uncropped selectEditRect; when it is missing or
     * recycled, its text is drawn in a framed box instead. Example: a 40 px tall rect gives text
     * size 18 with its baseline 6 px below the centre.
     */
    private void drawStamp(Canvas canvas, PDFAnnotationCopy stamp) {
        RectF r = new RectF(toView(pdfView.selectEditRect, true));
        Bitmap image = stamp.image;
        paint.reset();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        if (image != null && !image.isRecycled()) {
            canvas.drawBitmap(image, null, r, paint);
        } else if (stamp.contents != null) {
            paint.setColor(Color.RED);
            paint.setTextSize(Math.max(8f, r.height() * 0.45f));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(stamp.contents, r.centerX(), r.centerY() + paint.getTextSize() / 3, paint);
            strokeFrame(canvas, r, Color.RED);
        }
    }

    private void drawNote(Canvas canvas) {
        float half = pdfView.noteRealitySize / 2f * unit;
        float x = vx(pdfView.textAttPointF.x, false);
        float y = vy(pdfView.textAttPointF.y, false);
        RectF r = new RectF(x - half, y - half, x + half, y + half);
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(noteDrawColors[1]);
        canvas.drawRoundRect(r, half / 4, half / 4, paint);
        strokeFrame(canvas, r, noteDrawColors[0]);
        for (int i = 1; i <= 3; i++) {
            float ly = r.top + r.height() * i / 4;
            // These lines use the paint as strokeFrame left it, so they take the outline colour.
            canvas.drawLine(r.left + half / 2, ly, r.right - half / 2, ly, paint);
        }
    }

    /**
     * Keeps the caller's paint settings apart from style, width and colour, so it must follow a
     * reset.
     */
    private void strokeFrame(Canvas canvas, RectF r, int color) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(pdfView.myCalc2(1));
        paint.setColor(color);
        canvas.drawRect(r, paint);
    }

    private void frame(Canvas canvas, RectF r) {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(pdfView.myCalc2(1));
        paint.setColor(FRAME_COLOR);
        paint.setPathEffect(ShapeCalcUtils.getDashPathEffect(2, pdfView.myCalc2(2)));
        canvas.drawRect(r, paint);
    }

    /**
     * The frame of the selected annotation, with handles for what can be dragged. Its on-screen
     * area becomes the view's selectDisplayArea, which the drag hooks test touches against.
     */
    private void drawSelection(Canvas canvas, int page) {
        boolean shapeLine = pdfView.operationState.isSelectShapeAnnotation && pdfView.editSelectShapeType > 2
                && pdfView.editShapePoint != null && pdfView.editShapePoint.length == 2;
        RectF r = new RectF(toView(pdfView.selectEditRect, true));
        if (pdfView.textAttViewGroup != null) {
            return;
        }
        pdfView.selectDisplayArea = new Rect(r.left, r.top, r.right, r.bottom);
        if (pdfView.operationState.isSelectNoteAnnotation) {
            return;
        }
        // Half the side of a handle square.
        float h = pdfView.myCalc2(4);
        // Line shapes get one handle at each end and no frame; the ends go to the drag manager as
        // zero-size rects.
        if (shapeLine) {
            float sx = vx(pdfView.editShapePoint[0].x, true), sy = vy(pdfView.editShapePoint[0].y, true);
            float ex = vx(pdfView.editShapePoint[1].x, true), ey = vy(pdfView.editShapePoint[1].y, true);
            if (pdfView.getDragPinchManager() != null) {
                pdfView.getDragPinchManager().setLineEnds(new Rect(sx, sy, sx, sy), new Rect(ex, ey, ex, ey));
            }
            handle(canvas, sx, sy, h);
            handle(canvas, ex, ey, h);
            return;
        }
        frame(canvas, r);
        // Pen and shape selections get all eight handles, stamps the four edge midpoints, and text
        // annotations only the left and right midpoints.
        boolean corners = pdfView.operationState.isSelectPenAnnotation || pdfView.operationState.isSelectShapeAnnotation;
        boolean edges = corners || pdfView.operationState.isSelectStampAnnotation;
        if (corners) {
            handle(canvas, r.left, r.top, h);
            handle(canvas, r.right, r.top, h);
            handle(canvas, r.right, r.bottom, h);
            handle(canvas, r.left, r.bottom, h);
        }
        if (edges) {
            handle(canvas, r.centerX(), r.top, h);
            handle(canvas, r.centerX(), r.bottom, h);
        }
        if (edges || pdfView.operationState.isSelectTextAnnotation) {
            handle(canvas, r.left, r.centerY(), h);
            handle(canvas, r.right, r.centerY(), h);
        }
    }

    /**
     * Resetting the paint clears the dash effect left by frame, so handles are solid: a white
     * square with a frame-coloured outline.
     */
    private void handle(Canvas canvas, float x, float y, float half) {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawRect(x - half, y - half, x + half, y + half, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(pdfView.myCalc2(1));
        paint.setColor(FRAME_COLOR);
        canvas.drawRect(x - half, y - half, x + half, y + half, paint);
    }
}
