package com.github.barteksc.pdfviewer;

import android.graphics.PointF;
import android.util.Size;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.artifex.mupdf.fitz.Link;
import com.artifex.mupdf.fitz.PDFAnnotation;
import com.artifex.mupdf.fitz.Rect;
import com.artifex.mupdf.fitz.StructuredText;
import com.caldalia.reader.entity.edit.PDFAnnotationCopy;
import com.github.barteksc.pdfviewer.data.MyMotionEvent;
import com.github.barteksc.pdfviewer.data.PagePointF;
import com.github.barteksc.pdfviewer.helper.PDFViewAnnotation;
import com.github.barteksc.pdfviewer.util.Constants;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Turns the view's touches into scrolling, flinging, pinch and double-tap zoom and taps, and in
 * annotation mode (editState 2) into the edit gestures: dragging the selected annotation (the
 * note, text, stamp, pen and shape hooks) and drawing with the current tool (onMyTouch). The
 * hooks and the edit state are filled in by DragPinchManagerAnnotation.
 */
public class DragPinchManager implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener,
        ScaleGestureDetector.OnScaleGestureListener, View.OnTouchListener {

    /** Which third of the view a tap fell in, across the view's width. */
    public enum ClickArea {
        LEFT, CENTER, RIGHT
    }

    /** The page a gesture works on and its scale: view pixels per page unit at zoom 1. */
    public static class PageScale {
        public int page = -1;
        public float scale = 1f;
    }

    private static final int ROUTE_NONE = 0, ROUTE_NOTE = 1, ROUTE_TEXT = 2, ROUTE_STAMP = 3, ROUTE_PEN = 4,
            ROUTE_SHAPE = 5, ROUTE_DRAW = 6;

    protected PDFViewAnnotation pdfView;
    protected AnimationManager animationManager;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleGestureDetector;
    private int route = ROUTE_NONE;

    /* navigation */
    protected boolean scrolling = false;
    private boolean scaling = false;
    protected boolean isDoubleTap = false;
    /** Set when a second finger ends a drawing gesture; the rest of the gesture only navigates. */
    protected boolean pauseEdit = false;
    protected boolean singleFinger = true;
    /** The last pinch focus, where a zoom below 1 springs back from. */
    protected float foucusX, foucusY;

    /* edit gestures: the touched page, its bounds and the gesture's points */
    public PageScale pageScaleF = new PageScale();
    /** The page's size in page units (shrunk by the hooks to the allowed area) and the lower bound. */
    public PointF maxWH = new PointF();
    public PointF minWH = new PointF();
    public int clickAnnotationPage = -1;
    /** The annotation being moved, as it was when selected. */
    public PDFAnnotationCopy moveNoteAnnotation;
    public List<PDFAnnotationCopy> pdfAnnotationList = new ArrayList<>();
    protected int selectTextState = 0;
    protected float lastMoveX, lastMoveY;
    protected PointF lastEvent = new PointF();
    protected Rect leftRect = new Rect();
    protected Rect rightRect = new Rect();
    /** The on-screen area a text box may be moved within. */
    protected Rect selectActualArea = new Rect();
    protected float x0, y0, x1, y1, cx, cy;
    /** A note is kept this many page units inside its page. */
    protected float noteMinDistance = 10f;
    /** Side of a shape placed with a single tap, in page units. */
    protected float defaultWH = 60f;
    protected float shapeMinWH;
    protected float theOffset;
    protected StructuredText structuredText;
    protected List<PDFAnnotation> penAnnotations = new ArrayList<>();
    protected List<PDFAnnotationCopy> penAnnotationCopys = new CopyOnWriteArrayList<>();
    protected volatile boolean haveErasure = false;
    protected PagePointF startPPF, endPPF;
    protected PagePointF lastPPF = new PagePointF(-1, 0, 0);
    protected PagePointF originalPPF = new PagePointF(-1, 0, 0);
    protected boolean isLastEnabled = true;
    protected boolean isEnabled = true;
    protected boolean isShowMagnifier = false;
    protected int clickOperationNum = 0;
    protected List<PagePointF> fingerPathsCopy = new ArrayList<>();
    protected MyMotionEvent myEvent = new MyMotionEvent();

    public DragPinchManager(PDFViewAnnotation pdfView, AnimationManager animationManager) {
        this.pdfView = pdfView;
        this.animationManager = animationManager;
        gestureDetector = new GestureDetector(pdfView.getContext(), this);
        scaleGestureDetector = new ScaleGestureDetector(pdfView.getContext(), this);
        pdfView.setOnTouchListener(this);
    }

    /** The on-screen ends of the selected line shape, which the line's drag hooks test. */
    public void setLineEnds(Rect start, Rect end) {
        leftRect = start;
        rightRect = end;
    }

    /** True while a drawing gesture of the current tool is under way. */
    public boolean isDrawing() {
        return route == ROUTE_DRAW;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (pdfView.pdfFile == null || pdfView.pdfFile.getPageSize(0).getWidth() <= 0) {
            return false;
        }
        int action = event.getActionMasked();
        myEvent.set(event);
        if (action == MotionEvent.ACTION_DOWN) {
            route = pdfView.editState == 2 ? pickRoute(event) : ROUTE_NONE;
        }
        if (route == ROUTE_DRAW && (action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_CANCEL)) {
            // A second finger turns a drawing gesture into a pinch or scroll.
            cancelDrawing();
            route = ROUTE_NONE;
        } else if (route != ROUTE_NONE) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // A cancelled move still ends as a lift, so the moved annotation is put back.
                MotionEvent up = MotionEvent.obtain(event);
                up.setAction(MotionEvent.ACTION_UP);
                endRoute(up);
                up.recycle();
                route = ROUTE_NONE;
            } else if (action == MotionEvent.ACTION_MOVE) {
                // the DOWN went to the route's hook already, in pickRoute
                runRoute(event);
            }
            return true;
        }
        scaleGestureDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        inTouch(v, event);
        return true;
    }

    /**
     * On ACTION_DOWN in annotation mode: a touch on the selected annotation moves it; otherwise
     * a drawing tool draws. A route whose hook refuses the DOWN falls back to the next choice.
     */
    private int pickRoute(MotionEvent event) {
        if (event.getPointerCount() > 1) {
            return ROUTE_NONE;
        }
        if (pdfView.operationState.haveSelectAnnotation && pdfView.selectEditPage != -1) {
            int selected = ROUTE_NONE;
            if (pdfView.operationState.isSelectStampAnnotation) {
                selected = stampTouch(event) ? ROUTE_STAMP : ROUTE_NONE;
            } else if (pdfView.operationState.isSelectPenAnnotation) {
                selected = penTouch(event) ? ROUTE_PEN : ROUTE_NONE;
            } else if (pdfView.operationState.isSelectShapeAnnotation) {
                selected = shapeTouch(event) ? ROUTE_SHAPE : ROUTE_NONE;
            } else if (pdfView.operationState.isSelectTextAnnotation) {
                selected = textAttTouch(event) ? ROUTE_TEXT : ROUTE_NONE;
            } else if (pdfView.operationState.isSelectNoteAnnotation && moveNoteAnnotation != null
                    && pdfView.selectDisplayArea.contains(event.getX(), event.getY())
                    && pdfView.buildNoteAnnotationParams(moveNoteAnnotation, clickAnnotationPage)) {
                pdfView.operationState.isNoteOperation2 = true;
                selected = noteTouch(event) ? ROUTE_NOTE : ROUTE_NONE;
            }
            if (selected != ROUTE_NONE) {
                return selected;
            }
        }
        int model = pdfView.editPageModel;
        if ((model >= 1 && model <= 10) || model == 14) {
            pauseEdit = false;
            singleFinger = true;
            onMyTouch();
            return ROUTE_DRAW;
        }
        return ROUTE_NONE;
    }

    private void runRoute(MotionEvent event) {
        switch (route) {
            case ROUTE_NOTE:
                noteTouch(event);
                break;
            case ROUTE_TEXT:
                textAttTouch(event);
                break;
            case ROUTE_STAMP:
                stampTouch(event);
                break;
            case ROUTE_PEN:
                penTouch(event);
                break;
            case ROUTE_SHAPE:
                shapeTouch(event);
                // The saved rect and line follow the dragged ones.
                pdfView.copyToSelectEditRect2();
                break;
            case ROUTE_DRAW:
                onMyTouch();
                break;
        }
    }

    private void endRoute(MotionEvent event) {
        if (route == ROUTE_DRAW) {
            boolean tap = clickOperationNum == 0;
            onMyTouch();
            if (tap && pdfView.editPageModel == 14 && event.getActionMasked() == MotionEvent.ACTION_UP) {
                createSingleShape();
            }
        } else {
            runRoute(event);
        }
        pdfView.invalidate();
    }

    /** A second finger ends a drawing gesture: what it drew so far is dropped. */
    private void cancelDrawing() {
        pauseEdit = true;
        singleFinger = false;
        startPPF = null;
        pdfView.fingerPaths = new CopyOnWriteArrayList<>();
        pdfView.selectEditTexts = null;
        pdfView.selectEditPage = -1;
        pdfView.clickActionType = -1;
        if (structuredText != null) {
            structuredText.destroy();
            structuredText = null;
        }
        pdfView.invalidate();
    }

    /**
     * Maps a view point to its page: the page under the point, in the page's (cropped) units.
     * Type -2 starts a gesture: the page's bounds go to maxWH and minWH and its scale to
     * pageScaleF and the view's ratio. Type -3 maps a later point of the same gesture and leaves
     * them alone. Returns null without a document.
     */
    protected PagePointF clickPagePointF(int type, float x, float y) {
        PdfFile pdfFile = pdfView.pdfFile;
        if (pdfFile == null) {
            return null;
        }
        int page = pdfView.getPageAtPosition(x, y);
        float scale = pdfView.getPageUnitScale(page);
        float zoom = pdfView.getZoom();
        float px = (x - pdfView.getPageX(page)) / (scale * zoom);
        float py = (y - pdfView.getPageY(page)) / (scale * zoom);
        if (type == -2) {
            Size size = pdfFile.originalPageSizes.get(page);
            maxWH.set(size.getWidth(), size.getHeight());
            minWH.set(0, 0);
            pageScaleF.page = page;
            pageScaleF.scale = scale;
            pdfView.ratio = scale;
        }
        return new PagePointF(page, px, py);
    }

    /** Selects an annotation of clickAnnotationPage: it becomes the one moved by the hooks. */
    protected void buildSelectAnnotation(PDFAnnotationCopy copy, boolean isInvalidate) {
        moveNoteAnnotation = copy;
        pdfView.buildSelectAnnotation(clickAnnotationPage, copy, isInvalidate);
    }

    /** The annotations of a page that meet rect (page units, uncropped). */
    public List<PDFAnnotationCopy> checkAnnotationArea(int page, Rect rect) {
        return new ArrayList<>();
    }

    /** Opens a text box at the point, whatever tool is active. */
    public void textAnnotationLong(PagePointF pagePointF) {
        clickAnnotationPage = pagePointF.page;
        pdfView.textAnnotationClick(pagePointF);
    }

    /* hooks of the edit gestures; each returns whether it took the touch */

    protected boolean noteTouch(MotionEvent event) {
        return false;
    }

    protected boolean textAttTouch(MotionEvent event) {
        return false;
    }

    protected boolean stampTouch(MotionEvent event) {
        return false;
    }

    protected boolean penTouch(MotionEvent event) {
        return false;
    }

    protected boolean shapeTouch(MotionEvent event) {
        return false;
    }

    /** A drawing tool's touch, read from myEvent. */
    protected void onMyTouch() {
    }

    /** A tap with the shape tool: places a shape of the default size at startPPF. */
    protected void createSingleShape() {
    }

    /** Every touch that goes to navigation passes here after the detectors. */
    protected void inTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            pdfView.showBar();
            animationManager.stopAll();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            if (scrolling) {
                scrolling = false;
                onScrollEnd(event);
            }
            pdfView.hideBarDelayed();
            if (!isDoubleTap) {
                animationManager.dampSpringBack();
            }
            isDoubleTap = false;
        }
    }

    protected void onScrollEnd(MotionEvent event) {
        pdfView.loadPages();
        if (!animationManager.isFlinging()) {
            pdfView.performPageSnapIfNeeded();
        }
    }

    /* GestureDetector */

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (pdfView.pdfFile == null) {
            return false;
        }
        if (pdfView.editState == 2) {
            editTap(e);
            return true;
        }
        PagePointF point = clickPagePointF(-3, e.getX(), e.getY());
        if (pdfView.isDeclaimModel && pdfView.designateAt(point)) {
            return true;
        }
        if (checkLink(point) || checkAnnotation(point)) {
            return true;
        }
        if (pdfView.onPageClickListener != null) {
            pdfView.onPageClickListener.onPageClick(point.page);
        }
        if (pdfView.pageClickArea != null) {
            float third = pdfView.getWidth() / 3f;
            ClickArea area = e.getX() < third ? ClickArea.LEFT : e.getX() > third * 2 ? ClickArea.RIGHT : ClickArea.CENTER;
            pdfView.pageClickArea.clickArea(area);
        }
        return true;
    }

    /** A tap in annotation mode: the text, note, stamp and shape tools place there; else it selects. */
    private void editTap(MotionEvent e) {
        PagePointF point = clickPagePointF(-2, e.getX(), e.getY());
        clickAnnotationPage = point.page;
        switch (pdfView.editPageModel) {
            case 11:
                if (pdfView.textAttView != null) {
                    pdfView.textAnnotationClickSelect();
                } else {
                    pdfView.textAnnotationClick(point);
                }
                break;
            case 12:
                pdfView.noteAnnotationClick(point);
                break;
            case 13:
                pdfView.stampAnnotationClick(point);
                break;
            default:
                selectAt(point);
                break;
        }
        pdfView.invalidate();
    }

    /** Selects the topmost annotation under the point, or clears the selection. */
    private boolean selectAt(PagePointF point) {
        PointF crop = pdfView.getCropToPage(point.page);
        float ux = point.x - crop.x;
        float uy = point.y - crop.y;
        List<PDFAnnotationCopy> list = checkAnnotationArea(point.page, new Rect(ux - 1, uy - 1, ux + 1, uy + 1));
        if (list.isEmpty()) {
            pdfView.operationState.resetSelectAnnotation();
            pdfView.selectEditPage = -1;
            if (pdfView.selectAnnotationListener != null) {
                pdfView.selectAnnotationListener.hideStyle();
            }
            return false;
        }
        PDFAnnotationCopy copy = list.get(list.size() - 1);
        pdfAnnotationList = new ArrayList<>();
        pdfAnnotationList.add(copy);
        buildSelectAnnotation(copy, true);
        return true;
    }

    private boolean checkLink(PagePointF point) {
        PointF crop = pdfView.getCropToPage(point.page);
        Link[] links = pdfView.getCore().getPageLinks(point.page);
        for (Link link : links) {
            if (link.bounds != null && link.bounds.contains(point.x - crop.x, point.y - crop.y)) {
                if (pdfView.onPageClickLinkListener != null) {
                    pdfView.onPageClickLinkListener.onPageClickLink(point.page, link);
                } else if (link.uri == null || !link.uri.contains(":") || link.uri.startsWith("#")) {
                    pdfView.jumpTo(pdfView.getCore().resolveLink(link), true);
                }
                return true;
            }
        }
        return false;
    }

    private boolean checkAnnotation(PagePointF point) {
        if (pdfView.onPageClickAnnotationListener == null) {
            return false;
        }
        PointF crop = pdfView.getCropToPage(point.page);
        PDFAnnotation annotation = pdfView.getCore().lock_checkAnnotationTapped(
                new PagePointF(point.page, point.x - crop.x, point.y - crop.y));
        if (annotation == null) {
            return false;
        }
        pdfView.onPageClickAnnotationListener.onPageClickAnnotation(point.page, annotation);
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (!pdfView.isDoubletapEnabled() || pdfView.lock_zoom) {
            return false;
        }
        isDoubleTap = true;
        if (pdfView.getZoom() < pdfView.getMidZoom()) {
            pdfView.zoomWithAnimation(e.getX(), e.getY(), pdfView.getMidZoom());
        } else if (pdfView.getZoom() < pdfView.getMaxZoom()) {
            pdfView.zoomWithAnimation(e.getX(), e.getY(), pdfView.getMaxZoom());
        } else {
            pdfView.resetZoomWithAnimation();
        }
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (!pdfView.isSwipeEnabled() || scaling) {
            return false;
        }
        scrolling = true;
        pdfView.moveRelativeTo(-distanceX, -distanceY);
        if (pdfView.manualRolling != null) {
            pdfView.manualRolling.scroll();
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if (pdfView.editState == 2 && pdfView.editPageModel == 12 && pdfView.pdfFile != null) {
            // The note tool's tip: a long press on a note drags it; the rest of the gesture moves it.
            PagePointF point = clickPagePointF(-2, e.getX(), e.getY());
            clickAnnotationPage = point.page;
            if (selectAt(point) && pdfView.operationState.isSelectNoteAnnotation
                    && pdfView.buildNoteAnnotationParams(moveNoteAnnotation, clickAnnotationPage)) {
                pdfView.operationState.isNoteOperation2 = true;
                route = noteTouch(e) ? ROUTE_NOTE : ROUTE_NONE;
            }
            return;
        }
        if (pdfView.editState != 2 || pdfView.editPageModel != 0 || pdfView.pdfFile == null) {
            return;
        }
        PagePointF point = clickPagePointF(-2, e.getX(), e.getY());
        clickAnnotationPage = point.page;
        if (!selectAt(point) && pdfView.selectAnnotationListener != null) {
            pdfView.selectAnnotationListener.showCopy(new PointF(e.getX(), e.getY()), point, null);
        }
        pdfView.invalidate();
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (!pdfView.isSwipeEnabled() || scaling) {
            return false;
        }
        if (pdfView.isPageFlingEnabled() && pdfView.getZoom() <= 1.01f) {
            float velocity = pdfView.isSwipeVertical() ? velocityY : velocityX;
            int page = pdfView.getCurrentPage() + (velocity < 0 ? 1 : -1);
            page = Math.max(0, Math.min(pdfView.getPageCount() - 1, page));
            animationManager.startPageFlingAnimation(pdfView.getSnapOffset(page));
            return true;
        }
        PointF min = pdfView.clampOffsets(-Float.MAX_VALUE, -Float.MAX_VALUE);
        PointF max = pdfView.clampOffsets(Float.MAX_VALUE, Float.MAX_VALUE);
        animationManager.startFlingAnimation((int) pdfView.getCurrentXOffset(), (int) pdfView.getCurrentYOffset(),
                (int) velocityX, (int) velocityY, (int) min.x, (int) max.x, (int) min.y, (int) max.y);
        return true;
    }

    /* ScaleGestureDetector */

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (pdfView.lock_zoom) {
            return false;
        }
        float wanted = pdfView.getZoom() * detector.getScaleFactor();
        wanted = Math.max(Constants.Pinch.MINIMUM_ZOOM, Math.min(Constants.Pinch.MAXIMUM_ZOOM, wanted));
        foucusX = detector.getFocusX();
        foucusY = detector.getFocusY();
        pdfView.zoomCenteredTo(wanted, new PointF(foucusX, foucusY));
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        scaling = !pdfView.lock_zoom;
        return scaling;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        scaling = false;
        pdfView.loadPages();
        if (pdfView.onScaleListener != null) {
            pdfView.onScaleListener.onScale();
        }
    }
}
