/*
 * Opens a document through MuPDFCore and shows its pages in a scrolling, zoomable view, with
 * overlays for read-aloud, text selection and annotation editing. A Configurator collects the
 * settings, and load opens the core and builds a PdfFile on a single background thread, then posts
 * the result back to the main thread. layoutDocument fits the pages to the view and jumps to the
 * default page. After that, moveTo clamps every scroll or zoom step, updates the current page and
 * scroll handle, and keeps the free-text box on its page point; onDraw draws cached zoom-1 bitmaps
 * and requests any that are missing. Above zoom 1, loadPages renders full-resolution patches of
 * the visible area. Three generation counters (load, page render, patch) make results of
 * superseded background work be dropped or recycled. Annotation state lives in public fields
 * shared with the drag and annotation helpers; reloadPage re-renders a changed page, and
 * afterReload then finishes the edit and selects what was built.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.util.Size;
import android.util.SizeF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.Magnifier;
import android.widget.RelativeLayout;

import com.artifex.mupdf.fitz.Cookie;
import com.artifex.mupdf.fitz.Point;
import com.artifex.mupdf.fitz.Quad;
import com.artifex.mupdf.fitz.Rect;
import com.artifex.mupdf.fitz.StructuredText;
import com.caldalia.reader.entity.edit.PDFAnnotationCopy;
import com.caldalia.reader.utils.EditPdfUtils;
import com.github.barteksc.pdfviewer.annotation.TextAttEditText;
import com.github.barteksc.pdfviewer.data.PagePointF;
import com.github.barteksc.pdfviewer.data.StampSelectData;
import com.github.barteksc.pdfviewer.helper.PdfViewDraw;
import com.github.barteksc.pdfviewer.helper.PdfViewOperationState;
import com.github.barteksc.pdfviewer.listener.AutoReadBottom;
import com.github.barteksc.pdfviewer.listener.DesignateTextListener;
import com.github.barteksc.pdfviewer.listener.ManualRolling;
import com.github.barteksc.pdfviewer.listener.MoveAnnotationListener;
import com.github.barteksc.pdfviewer.listener.NoteOperationListener;
import com.github.barteksc.pdfviewer.listener.OnBarChangeListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageClickAnnotationListener;
import com.github.barteksc.pdfviewer.listener.OnPageClickLinkListener;
import com.github.barteksc.pdfviewer.listener.OnPageClickListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnScaleListener;
import com.github.barteksc.pdfviewer.listener.OnShowListener;
import com.github.barteksc.pdfviewer.listener.OnSizeChangeListener;
import com.github.barteksc.pdfviewer.listener.PageClickArea;
import com.github.barteksc.pdfviewer.listener.PenOperationListener;
import com.github.barteksc.pdfviewer.listener.SelectAnnotationListener;
import com.github.barteksc.pdfviewer.listener.ShapeOperationListener;
import com.github.barteksc.pdfviewer.listener.StampOperationListener;
import com.github.barteksc.pdfviewer.listener.TextAttOperationListener;
import com.github.barteksc.pdfviewer.mupdf.MuPDFCore;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.github.barteksc.pdfviewer.util.ShapeCalcUtils;
import com.github.barteksc.pdfviewer.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows a document's pages, rendered by its MuPDFCore, in a scrolling column (or, with swipe
 * horizontal and page snap, one page per screen), with zoom, a scroll handle, night mode,
 * auto-scroll and read-aloud highlighting, and holds the state of the annotation editing that
 * PDFViewAnnotation and the DragPinchManager work on.
 * <p>
 * Offsets follow the document's top-left corner: currentXOffset and currentYOffset are zero at
 * the start and negative once scrolled. Each page is drawn from a bitmap of its size at zoom 1
 * (a few are cached); above zoom 1 the visible part of each page is also rendered at full
 * resolution once the view comes to rest. Page points are in the page's units as the core crops
 * it; annotations use the core's uncropped units, shifted by getCropToPage.
 */
public class PDFView extends RelativeLayout {

    /** Gives the preview image of a page for the scroll handle. */
    public interface PreViewCallback {
        /**
         * Reached through PDFView.getPreImage, which returns null instead when no callback is set.
         */
        Bitmap getPreImage(int page, int width, int height);
    }

    /**
     * At most this many zoom-1 page bitmaps stay cached; pageRendered evicts the least recently
     * used ones beyond it, but never the page it has just stored.
     */
    private static final int CACHE_PAGES = 6;
    /**
     * Longest side, in pixels, of a zoom-1 page bitmap; requestPage scales larger pages down and
     * onDraw stretches the bitmap back over the page rect. Example: a 1080 by 3000 page gives
     * shrink 2048/3000, so it renders at 737 by 2048.
     */
    private static final int MAX_BITMAP_SIDE = 2048;

    /**
     * The zoom that resetZoom and resetZoomWithAnimation return to; isZooming compares the current
     * zoom against it exactly.
     */
    private float minZoom = 1f;
    /**
     * midZoom and maxZoom are only read here, through getMidZoom and getMaxZoom.
     */
    private float midZoom = 1.75f;
    private float maxZoom = 3f;

    /**
     * Set by loadComplete; each render task captures the instance current at request time and
     * skips rendering once that instance reports isDestroy.
     */
    protected MuPDFCore core;
    /**
     * Null before a load completes and after recycle; most geometry, drawing and paging methods
     * return early or give a neutral value while it is null.
     */
    public PdfFile pdfFile;
    protected AnimationManager animationManager;
    protected DragPinchManager dragPinchManager;
    public PdfViewDraw viewDraw;

    /**
     * Offsets in view pixels of the document's top-left corner; moveTo passes them through
     * clampOffsets, and recycle resets them to 0.
     */
    public float currentXOffset = 0;
    public float currentYOffset = 0;
    /**
     * Multiplies the zoom-1 page sizes; zoomTo sets it without moving, so callers must follow with
     * moveTo, as zoomCenteredTo does.
     */
    public float zoom = 1f;
    /**
     * setCurrentPage notifies only when this changes; layoutDocument sets it to -1 so the first
     * jump always notifies.
     */
    private int currentPage = 0;
    /**
     * The page the first layout opens; jumpTo called before layout stores its page here instead of
     * moving.
     */
    private int defaultPage = 0;
    /**
     * Becomes true in the first layoutDocument; until then paging, drawing and patch rendering do
     * nothing, and recycle sets it back to false.
     */
    private boolean laidOut = false;
    /**
     * Incremented by each load and each recycle; a posted load result whose captured value no
     * longer matches is dropped.
     */
    private int loadGeneration = 0;

    /* configuration */
    public boolean swipeVertical = true;
    private boolean enableSwipe = true;
    private boolean doubletapEnabled = true;
    /**
     * Makes jumpTo centre the page through getSnapOffset and lets performPageSnapIfNeeded snap at
     * zoom about 1.
     */
    private boolean pageSnap = false;
    private boolean pageFling = false;
    private boolean autoSpacing = false;
    private boolean fitEachPage = false;
    private int spacingPx = 0;
    private FitPolicy pageFitPolicy = FitPolicy.WIDTH;
    private boolean nightMode = false;
    private ScrollHandle scrollHandle;
    /**
     * True only after scrollHandle.setupLayout ran, so destroyLayout, setScroll and setPageNum are
     * called only on a handle that is laid out.
     */
    private boolean scrollHandleSetup = false;

    /* listeners from the configurator */
    protected OnLoadCompleteListener onLoadCompleteListener;
    protected OnPageChangeListener onPageChangeListener;
    protected OnPageErrorListener onPageErrorListener;
    protected OnPageClickListener onPageClickListener;
    protected OnPageClickLinkListener onPageClickLinkListener;
    protected OnPageClickAnnotationListener onPageClickAnnotationListener;

    /* listeners the screens set directly */
    public OnBarChangeListener barChangeListener;
    public OnShowListener onShowListener;
    public PreViewCallback preViewCallback;
    public OnScaleListener onScaleListener;
    public OnSizeChangeListener onSizeChangeListener;
    public AutoReadBottom autoReadBottom;
    public PageClickArea pageClickArea;
    public DesignateTextListener designateTextListener;
    public ManualRolling manualRolling;
    public SelectAnnotationListener selectAnnotationListener;
    public TextAttOperationListener textAttOperationListener;
    public NoteOperationListener noteOperationListener;
    public StampOperationListener stampOperationListener;
    public ShapeOperationListener shapeOperationListener;
    public PenOperationListener penOperationListener;
    public MoveAnnotationListener moveAnnotationListener;

    /* rendering */
    private final LinkedHashMap<Integer, Bitmap> pageBitmaps = new LinkedHashMap<>(8, 0.75f, true);
    /**
     * Pages queued for a zoom-1 render; requestPage skips them unless forced, so a page drawn on
     * many frames is rendered once. clearBitmaps empties it.
     */
    private final Set<Integer> pendingPages = new HashSet<>();
    /**
     * Pages that reloadPage re-renders; when pageRendered stores their bitmap it removes them and
     * runs afterReload.
     */
    private final Set<Integer> reloadingPages = new HashSet<>();
    /**
     * At most one patch per page; a newer patch for the page replaces and recycles the older one.
     */
    private final Map<Integer, Patch> patches = new HashMap<>();
    /**
     * Bumped by clearBitmaps; pageRendered recycles any bitmap whose request carried an older
     * value instead of caching it.
     */
    private int renderGeneration = 0;
    /**
     * Bumped by every loadPages pass and by clearPatches; a patch task checks it before and after
     * rendering, so only the newest pass stores patches.
     */
    private int patchGeneration = 0;
    /**
     * Created on first use; one thread runs loads and renders in submit order, so a document opens
     * only after renders queued before it.
     */
    private ExecutorService renderer;
    /**
     * Draws page bitmaps and patches; load sets its antialias and filtering, and setNightMode sets
     * its color filter.
     */
    private final Paint pagePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * Fills a visible page whose bitmap is not ready yet: white by day, black in night mode.
     */
    private final Paint blankPaint = new Paint();
    /**
     * Reused by onDraw for each page's screen rect, so drawing allocates no rect per page.
     */
    private final RectF pageRect = new RectF();

    /** A part of a page rendered at a zoom above 1: area is in the page's pixels at that zoom. */
    private static class Patch {
        /**
         * onDraw draws the patch only while this equals the current zoom exactly, so an old patch
         * disappears during a pinch.
         */
        float zoom;
        /**
         * Offset from the page's top-left corner on screen, in pixels at the patch's zoom.
         */
        android.graphics.Rect area;
        Bitmap bitmap;
    }

    /* reading */
    public boolean isShowSlider = true;
    /** While the scroll handle drags, false keeps the document still until the handle is let go. */
    public boolean isRedraw = true;
    /** The page under the scroll handle. */
    public int redrawPage = 0;
    public int cropMode = 0;
    public int readModel = 0;
    public boolean isPortrait = true;
    public boolean lock_zoom = false;
    public boolean isReading = false;
    /** Auto-scroll speed, in dp per frame. */
    public float autoReadDefault = 1.875f;
    /**
     * True while autoReadTask reschedules itself; isReading decides whether each run actually
     * scrolls.
     */
    private boolean autoReadRunning = false;
    public boolean isDeclaimModel = false;
    /** Whether the view follows the text being read aloud. */
    public boolean isScDcLc = true;
    public boolean isDrawTxtMask = false;
    /**
     * -1 means nothing is being read; scrollDeclaimNow ignores values outside the page range.
     */
    public int declaimPage = -1;
    public Rect declaimRect;
    public boolean isShowDesignate = false;
    public boolean isDrawDesignate = false;
    /**
     * Set by designateAt to the tapped page; designateRect then holds the block box in uncropped
     * units.
     */
    public int designatePage = -1;
    /**
     * Counts only blocks that hasText accepts, so image and blank blocks do not shift the
     * numbering.
     */
    public int designateParagraph = 0;
    public Rect designateRect;
    public ArrayMap<Integer, ArrayList<Quad>> searchQuad;
    public boolean isSearchPdf = false;
    public int searchPageMark = -1;
    public int searchIndexMark = -1;

    /* annotation editing */
    public PdfViewOperationState operationState = new PdfViewOperationState();
    /** 0 reading, 2 annotating. */
    public int editState = 0;
    /**
     * The annotation tool: 0 none, 1 box select, 2 highlight, 3 strike-out, 4 underline, 5 wavy
     * line, 6 and 7 pencil, 8 marker, 9 and 10 eraser, 11 free text, 12 note, 13 stamp, 14 shape.
     */
    public int editPageModel = 0;
    /** The page of the editing shown; -1 for none. */
    public int selectEditPage = -1;
    public int selectEditPageCount = -1;
    /** The page and copy of the annotation last created or changed. */
    public int cPage = -1;
    /**
     * afterReload selects this through selectBuilt when a build flag was set and cPage equals the
     * page just reloaded.
     */
    public PDFAnnotationCopy cAnnotation;
    /** The action of the current edit touch: 0 down, 2 move, 1 up, -1 none. */
    public int clickActionType = -1;
    public int showStyleCount = 0;
    public boolean isOutSideClick = false;
    public int sublineType = 0;
    /**
     * Above 0, a new non-drag text box takes focus, moves the cursor to the end and opens the
     * keyboard once it is shown.
     */
    public int onKeyboardState = 0;
    /**
     * Checked and reset to 0 by onSizeChanged: 1 moves to keySizeX and keySizeY, 2 keeps the
     * offsets; either way the pages keep their layout.
     */
    public int keySizeChangeState = 0;
    public float keySizeX, keySizeY;
    public String externalImagePath;
    public float ratio = 1f;
    public int pageRotate = 0;
    /**
     * Filled by getCropPoint with the crop offset of a page.
     */
    public PointF cropPoint = new PointF();
    public Rect selectEditRect = new Rect();
    /**
     * Snapshot of selectEditRect taken by copyToSelectEditRect2 when a shape drag starts.
     */
    public Rect selectEditRect2 = new Rect();
    /** The selection on screen, in view pixels. */
    public Rect selectDisplayArea = new Rect();
    public RectF annotationWHRectF = new RectF();
    public Quad[] selectEditTexts;
    /**
     * Iterators of a CopyOnWriteArrayList walk a snapshot, so the path can be read while points
     * are still being added.
     */
    public List<PagePointF> fingerPaths = new CopyOnWriteArrayList<>();
    /**
     * Two points; copyToSelectEditRect2 clones them into editShapePoint2 so later changes here
     * leave the snapshot alone.
     */
    public Point[] editShapePoint = {new Point(0, 0), new Point(0, 0)};
    public Point[] editShapePoint2 = {new Point(0, 0), new Point(0, 0)};
    public PDFAnnotationCopy copyPDFAnnotation;
    public PagePointF copyPagePointF;
    public boolean isCopyPDFAnnotation = false;
    public boolean isMovePDFAnnotation = false;
    public PDFAnnotationCopy needUpdateAnnotation;
    public StampSelectData stampSelectData;
    /** Side of a note's icon, in page units. */
    public float noteRealitySize = 20f;
    public String textContents;
    public String editSelectTextContents = "";
    public String editSelectTextColorHex = "#FF0000";
    /**
     * setTextColor keeps this in step with editSelectTextColorHex by parsing the hex string.
     */
    public int editSelectTextColor = Color.RED;
    public float editSelectTextAlpha = 1f;
    public float editSelectTextAlphaHex = 1f;
    public float editSelectTextBorder = 2f;
    /**
     * setTextSize writes both this and editSelectTextBorder; addTextAttView reads this one as the
     * text size in page points, at least 1.
     */
    public float editSelectTextBorderHex = 2f;
    public String editSelectTextFontHex;
    public int editSelectShapeType = 1;
    public int editSelectShapeModel = 1;
    public String editBorderShapeColor = "#FFFF0000";
    public String editBorderShapeColorHex = "#FF0000";
    public String editFillShapeColor;
    public String editFillShapeColorHex;
    public float editSelectShapeBorderHex = 2f;
    public float editSelectShapeAlphaHex = 1f;
    /* the free-text box */
    public PagePointF textAttPointF = new PagePointF(-1, 0, 0);
    public TextAttEditText textAttView;
    public LinearLayout textAttViewGroup;
    public LinearLayout textAttViewGroupCopy;
    /** 0 none, 1 being added, 3 shown, -2 let go before it was shown. */
    public int addTextViewState = 0;
    /**
     * Must be true for removeTextAttView to act; both remove methods set it back to false.
     */
    public boolean prepareRemoveTextAtt = false;
    /**
     * When afterReload finds this false, it clears the selection and selectEditPage and sets it
     * back to true.
     */
    public boolean restoreSelectEditPage = true;
    public boolean isClickAddText = false;
    public boolean textClickSelected = false;
    /**
     * Above 0 it fixes the box width in pixels; otherwise the box wraps its text, capped at the
     * page's right edge.
     */
    public float initialTextAttViewWidth = -1;
    public float initialTextAttViewWidthOff = 0;
    /**
     * Width of one "W" in the box's paint, measured when the box is built.
     */
    public float textViewWidth = -1;
    /**
     * The box's view position, written by each placeTextAtt.
     */
    public float textXInitial, textYInitial;
    /** The text box's top in the document, in view pixels from the document's start. */
    public float textYOff;
    /**
     * Set by setEditSelectTextFont; while null, boxes keep the EditText's default typeface.
     */
    private Typeface textTypeface;
    /**
     * The loupe over a finger that selects text or moves a note, used when set. The view makes
     * none: a Magnifier copies the window's surface pixels, which the host this app runs in
     * (Robolectric) does not provide, and its failed copy ends in a crash there.
     */
    public Magnifier magnifier;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        // A ViewGroup skips onDraw unless this flag is cleared, and the pages are drawn there.
        setWillNotDraw(false);
        animationManager = new AnimationManager(this);
        viewDraw = new PdfViewDraw(this);
        blankPaint.setColor(Color.WHITE);
    }


    /* ---------------------------------------------------------------- loading */

    /** Starts configuring a load; the document itself comes from core (or, without one, the file at uri). */
    public Configurator fromUri(Uri uri) {
        // Nothing loads until Configurator.load is called.
        return new Configurator(uri);
    }

    private void load(final Configurator c) {
        // Clears the previous document's bitmaps and bumps loadGeneration without closing its
        // core, which stays with whoever opened it.
        recycle(false);
        swipeVertical = !c.swipeHorizontal;
        enableSwipe = c.enableSwipe;
        doubletapEnabled = c.enableDoubletap;
        defaultPage = c.defaultPage;
        onLoadCompleteListener = c.onLoad;
        onPageChangeListener = c.onPageChange;
        onPageErrorListener = c.onPageError;
        onPageClickListener = c.onPageClick;
        onPageClickLinkListener = c.onPageClickLink;
        onPageClickAnnotationListener = c.onPageClickAnnotation;
        scrollHandle = c.scrollHandle;
        pagePaint.setAntiAlias(c.antialiasing);
        pagePaint.setFilterBitmap(c.antialiasing);
        // The spacing is given in dp and kept in pixels.
        spacingPx = Util.dp2px(getContext(), c.spacing);
        pageFitPolicy = c.pageFitPolicy;
        fitEachPage = c.fitEachPage;
        autoSpacing = c.autoSpacing;
        pageSnap = c.pageSnap;
        pageFling = c.pageFling;
        setNightMode(c.nightMode);
        // Taken after recycle's increment, so the post of any earlier load sees a different value
        // and is discarded.
        final int generation = ++loadGeneration;
        final MuPDFCore given = c.core;
        final Uri uri = c.uri;
        final String password = c.password;
        // The core opens and the layout is computed off the main thread.
        getRenderer().execute(() -> {
            MuPDFCore loaded = given;
            PdfFile file = null;
            Throwable error = null;
            // calcSizeStart and calcSizeEnd run on the render thread, not the main thread,
            // bracketing the open and layout work.
            if (onShowListener != null) {
                onShowListener.calcSizeStart();
            }
            try {
                // A given core wins; the uri's path is opened only when no core was set.
                if (loaded == null && uri != null && uri.getPath() != null) {
                    loaded = new MuPDFCore(uri.getPath());
                }
                if (loaded == null) {
                    throw new IllegalStateException("no document to show");
                }
                // The password is tried only when the core says it needs one.
                if (password != null && loaded.needsPassword()) {
                    loaded.authenticatePassword(password);
                }
                file = new PdfFile(loaded, pageFitPolicy, swipeVertical, spacingPx, autoSpacing, fitEachPage);
            } catch (Throwable t) {
                error = t;
            }
            if (onShowListener != null) {
                onShowListener.calcSizeEnd();
            }
            final MuPDFCore done = loaded;
            final PdfFile doneFile = file;
            final Throwable doneError = error;
            // Back on the main thread; state is applied only here.
            post(() -> {
                // A core this task opened itself is destroyed when the load is stale or failed; a
                // core passed in by the caller is never destroyed here.
                if (generation != loadGeneration || doneError != null) {
                    if (done != null && done != given) {
                        done.onDestroy();
                    }
                }
                if (generation != loadGeneration) {
                    return;
                }
                // A load error is reported with page -1.
                if (doneError != null) {
                    if (onPageErrorListener != null) {
                        onPageErrorListener.onPageError(-1, doneError);
                    }
                    return;
                }
                loadComplete(done, doneFile);
            });
        });
    }

    private void loadComplete(MuPDFCore loaded, PdfFile file) {
        core = loaded;
        pdfFile = file;
        if (scrollHandle != null) {
            scrollHandle.setupLayout(this);
            scrollHandleSetup = true;
        }
        // If the view is not measured yet, onSizeChanged lays the document out once it is.
        if (getWidth() > 0 && getHeight() > 0) {
            layoutDocument();
        }
        if (onLoadCompleteListener != null) {
            // Called even when layout has to wait for a size, so listeners can rely on the page
            // count but not yet on positions.
            onLoadCompleteListener.loadComplete(file.getPagesCount());
        }
    }

    /** Lays the pages out for the view's size; the first time it opens the default page. */
    private void layoutDocument() {
        // Keeps the scroll progress across a relayout. Example: progress 0.5, new document length
        // 10000 and view height 2000 give an offset of -4000.
        float progress = laidOut ? getPositionOffset() : 0;
        pdfFile.recalculate(getWidth(), getHeight());
        clearBitmaps();
        if (!laidOut) {
            laidOut = true;
            // -1 so that opening at any page, the first too, reports it as the current page.
            currentPage = -1;
            jumpTo(defaultPage, false);
        } else {
            // The document length is taken at the current zoom after recalculate, so the same
            // fraction of the document stays at the top.
            float offset = -progress * Math.max(0, pdfFile.getDocLen(zoom) - axisLength());
            moveTo(swipeVertical ? currentXOffset : offset, swipeVertical ? offset : currentYOffset);
            loadPages();
        }
    }

    /**
     * Drops the document and everything shown of it; the listeners and the editing state stay.
     * closeCore also closes the core.
     */
    public void recycle(boolean closeCore) {
        // A load in flight is dropped when it posts back.
        loadGeneration++;
        animationManager.stopAll();
        clearBitmaps();
        if (scrollHandle != null && scrollHandleSetup) {
            scrollHandle.destroyLayout();
        }
        scrollHandleSetup = false;
        // The core is destroyed only on request; pdfFile is dropped either way, so drawing and
        // paging stop.
        if (closeCore && core != null) {
            core.onDestroy();
        }
        pdfFile = null;
        laidOut = false;
        currentXOffset = 0;
        currentYOffset = 0;
        zoom = 1f;
        currentPage = 0;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Size changes before loading are ignored; loadComplete lays out instead.
        if (isInEditMode() || pdfFile == null || w == 0 || h == 0) {
            return;
        }
        if (keySizeChangeState != 0 && laidOut) {
            // The soft keyboard resized the view: the pages keep their size and the screen
            // moves to where the text box is seen (1), or just stays in bounds (2).
            boolean opened = keySizeChangeState == 1;
            // Reset first so that the next size change relays out normally.
            keySizeChangeState = 0;
            moveTo(opened ? keySizeX : currentXOffset, opened ? keySizeY : currentYOffset);
            loadPages();
            return;
        }
        // Pages are refitted to the new size, keeping the scroll progress.
        layoutDocument();
        if (onSizeChangeListener != null) {
            onSizeChangeListener.onSizeChange();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops animations and removes the auto-scroll callback so nothing keeps scrolling a
        // detached view.
        animationManager.stopAll();
        stopAutoRead();
        super.onDetachedFromWindow();
    }

    /* ---------------------------------------------------------------- geometry */

    private float axisLength() {
        // The view's length along the scroll direction: its height when scrolling vertically, else
        // its width.
        return swipeVertical ? getHeight() : getWidth();
    }

    private float axisOffset() {
        return swipeVertical ? currentYOffset : currentXOffset;
    }

    /** On-screen left edge of a page. */
    public float getPageX(int page) {
        // Along the scroll axis the page position comes from getPageOffset, across it from
        // getSecondaryPageOffset, both at the current zoom.
        return currentXOffset + (swipeVertical ? pdfFile.getSecondaryPageOffset(page, zoom) : pdfFile.getPageOffset(page, zoom));
    }

    /** On-screen top edge of a page. */
    public float getPageY(int page) {
        return currentYOffset + (swipeVertical ? pdfFile.getPageOffset(page, zoom) : pdfFile.getSecondaryPageOffset(page, zoom));
    }

    /** View pixels per page unit of a page at zoom 1. */
    public float getPageUnitScale(int page) {
        if (pdfFile == null || page < 0 || page >= pdfFile.getPagesCount()) {
            return 1f;
        }
        // Ratio of the zoom-1 width to the page's own width. Example: a page 612 units wide shown
        // 1080 pixels wide gives 1.765 pixels per unit.
        return pdfFile.getPageSize(page).getWidth() / pdfFile.originalPageSizes.get(page).getWidth();
    }

    /** The page whose slot is under a view point. */
    public int getPageAtPosition(float x, float y) {
        // Only the scroll-axis coordinate is used; the other one does not affect the result.
        return pdfFile.getPageAtOffset(swipeVertical ? y - currentYOffset : x - currentXOffset, zoom);
    }

    /** A page's size in view pixels at zoom 1. */
    public SizeF getPageSize(int page) {
        return pdfFile == null ? new SizeF(0, 0) : pdfFile.getPageSize(page);
    }

    /** The core's crop offset of a page: uncropped units = shown units - this. */
    public PointF getCropToPage(int page) {
        return pdfFile == null ? new PointF() : pdfFile.getCropPoint(page);
    }

    public void getCropPoint(int page) {
        // Stores the result in cropPoint instead of returning it.
        cropPoint = getCropToPage(page);
    }

    /** The offsets nearest to (x, y) that keep the document on screen (centred when smaller). */
    public PointF clampOffsets(float x, float y) {
        if (pdfFile == null) {
            return new PointF(x, y);
        }
        SizeF max = pdfFile.getMaxPageSize();
        // Across the scroll axis the content is as wide as the largest page at the current zoom,
        // so every page must fit in that band.
        float contentW = swipeVertical ? max.getWidth() * zoom : pdfFile.getDocLen(zoom);
        float contentH = swipeVertical ? pdfFile.getDocLen(zoom) : max.getHeight() * zoom;
        return new PointF(clamp(x, getWidth(), contentW), clamp(y, getHeight(), contentH));
    }

    private static float clamp(float offset, float view, float content) {
        // Content shorter than the view is centred. Example: view 1080, content 900: offset 90
        // whatever was asked.
        if (content < view) {
            return (view - content) / 2;
        }
        // Otherwise the offset stays between 0 and view - content. Example: view 1080, content
        // 2160: 100 becomes 0 and -1500 becomes -1080.
        return Math.max(view - content, Math.min(0, offset));
    }

    public float getCurrentXOffset() {
        return currentXOffset;
    }

    public float getCurrentYOffset() {
        return currentYOffset;
    }

    /** The scroll progress, 0 at the start and 1 at the end. */
    public float getPositionOffset() {
        if (pdfFile == null) {
            return 0;
        }
        float room = pdfFile.getDocLen(zoom) - axisLength();
        // Example: document 10000, view 2000, offset -4000 gives 4000 / 8000 = 0.5; a document
        // that fits gives 0.
        return room <= 0 ? 0 : Math.max(0, Math.min(1, -axisOffset() / room));
    }

    /**
     * Scrolls to a progress from 0 to 1 and records the page there in redrawPage. While isRedraw
     * is false (the scroll handle previewing pages) the document is not moved.
     */
    public void setPositionOffset(float progress, boolean moveHandle) {
        if (pdfFile == null) {
            return;
        }
        // The inverse of getPositionOffset; redrawPage is the page at the middle of the screen for
        // that offset, computed even when the document is not moved.
        float offset = -Math.max(0, pdfFile.getDocLen(zoom) - axisLength()) * progress;
        redrawPage = pdfFile.getPageAtOffset(-offset + axisLength() / 2, zoom);
        if (isRedraw) {
            if (swipeVertical) {
                moveTo(currentXOffset, offset);
            } else {
                moveTo(offset, currentYOffset);
            }
            loadPages();
        }
        if (moveHandle && scrollHandle != null) {
            scrollHandle.setScroll(progress);
        }
    }

    public boolean documentFitsView() {
        // True with no document, so callers skip handle and scroll work.
        return pdfFile == null || pdfFile.getDocLen(zoom) <= axisLength();
    }

    /* ---------------------------------------------------------------- moving and zooming */

    public void moveTo(float offsetX, float offsetY) {
        // The offsets are always clamped here, so callers may pass any value; zoom patches are not
        // rendered here, and callers call loadPages when the move ends.
        PointF c = clampOffsets(offsetX, offsetY);
        currentXOffset = c.x;
        currentYOffset = c.y;
        loadPageByOffset();
        // When the whole document fits there is nothing to scroll, so the handle is left alone.
        if (scrollHandle != null && scrollHandleSetup && !documentFitsView()) {
            scrollHandle.setScroll(getPositionOffset());
        }
        // While a text operation is active the box is not repositioned from its page point.
        if (!operationState.isTextOperation) {
            placeTextAtt();
        }
        invalidate();
    }

    public void moveRelativeTo(float dx, float dy) {
        moveTo(currentXOffset + dx, currentYOffset + dy);
    }

    /** Makes the page in the middle of the screen (the first or last at the ends) current. */
    public void loadPageByOffset() {
        if (pdfFile == null || !laidOut) {
            return;
        }
        float room = pdfFile.getDocLen(zoom) - axisLength();
        int page;
        // Within 1 pixel of either end the first or last page becomes current, so a short last
        // page can become current even if it never reaches the middle.
        if (-axisOffset() <= 1) {
            page = 0;
        } else if (room > 0 && -axisOffset() >= room - 1) {
            page = pdfFile.getPagesCount() - 1;
        } else {
            page = pdfFile.getPageAtOffset(-axisOffset() + axisLength() / 2, zoom);
        }
        setCurrentPage(page);
    }

    private void setCurrentPage(int page) {
        // Repeated calls for the same page send no notifications; the scroll handle is given a
        // 1-based number.
        if (page == currentPage) {
            return;
        }
        currentPage = page;
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageChanged(page, getPageCount());
        }
        if (scrollHandle != null && scrollHandleSetup) {
            scrollHandle.setPageNum(page + 1);
        }
    }

    public void jumpTo(int page) {
        jumpTo(page, false);
    }

    /** Shows a page: at the top of the screen, or centred in the paged mode. */
    public void jumpTo(int page, boolean withAnimation) {
        if (pdfFile == null || !laidOut) {
            // Before layout, the request becomes the page layoutDocument opens.
            defaultPage = page;
            return;
        }
        // Out-of-range pages are clamped to the first or last page.
        page = Math.max(0, Math.min(pdfFile.getPagesCount() - 1, page));
        float target = pageSnap ? getSnapOffset(page) : -pdfFile.getPageOffset(page, zoom);
        if (withAnimation) {
            if (swipeVertical) {
                animationManager.startYAnimation(currentYOffset, target);
            } else {
                animationManager.startXAnimation(currentXOffset, target);
            }
        } else {
            animationManager.stopAll();
            if (swipeVertical) {
                moveTo(currentXOffset, target);
            } else {
                moveTo(target, currentYOffset);
            }
            loadPages();
        }
        // Set after moveTo, whose loadPageByOffset may pick the page at the middle of the screen,
        // so the requested page stays current; with animation it is set before the scroll
        // finishes.
        setCurrentPage(page);
    }

    /** The axis offset that centres a page on the screen. */
    public float getSnapOffset(int page) {
        SizeF size = pdfFile.getScaledPageSize(page, zoom);
        float length = swipeVertical ? size.getHeight() : size.getWidth();
        // Centres the page, then clamps. Example: page offset 3000, page height 1500, view 2000:
        // -(3000 + 750 - 1000) = -2750.
        float offset = -(pdfFile.getPageOffset(page, zoom) + length / 2 - axisLength() / 2);
        PointF c = swipeVertical ? clampOffsets(currentXOffset, offset) : clampOffsets(offset, currentYOffset);
        return swipeVertical ? c.y : c.x;
    }

    /** Moves the page in the middle of the screen to the centre. */
    public void performPageSnap() {
        if (pdfFile == null || !laidOut) {
            return;
        }
        int page = pdfFile.getPageAtOffset(-axisOffset() + axisLength() / 2, zoom);
        float target = getSnapOffset(page);
        // A page already within 1 pixel of its snap position is left alone.
        if (Math.abs(target - axisOffset()) < 1) {
            return;
        }
        if (swipeVertical) {
            animationManager.startYAnimation(currentYOffset, target);
        } else {
            animationManager.startXAnimation(currentXOffset, target);
        }
    }

    public void performPageSnapIfNeeded() {
        // Snapping applies only near zoom 1 and not while a fling is still moving.
        if (pageSnap && zoom <= 1.01f && !animationManager.isFlinging()) {
            performPageSnap();
        }
    }

    public void stopFling() {
        animationManager.stopFling();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (!isInEditMode()) {
            // Advances any running fling on each frame that computes scrolling.
            animationManager.computeFling();
        }
    }

    public void zoomTo(float zoom) {
        // Neither moves nor clamps the offsets nor re-renders.
        this.zoom = zoom;
    }

    /** Zooms keeping the document point under pivot (view pixels) in place. */
    public void zoomCenteredTo(float zoom, PointF pivot) {
        float dr = zoom / this.zoom;
        zoomTo(zoom);
        // Scales the offsets about the pivot. Example: zoom 1 to 2, pivot x 540, offset 0: 0 * 2 +
        // 540 * (1 - 2) = -540, so the point at 540 stays under the finger.
        moveTo(currentXOffset * dr + pivot.x * (1 - dr), currentYOffset * dr + pivot.y * (1 - dr));
    }

    /** An animated zoomCenteredTo. */
    public void zoomCenteredTo2(float zoom, PointF pivot) {
        animationManager.startZoomAnimation(pivot.x, pivot.y, this.zoom, zoom);
    }

    public void zoomWithAnimation(float centerX, float centerY, float scale) {
        animationManager.startZoomAnimation(centerX, centerY, zoom, scale);
    }

    public void resetZoomWithAnimation() {
        // Returns to minZoom about the view's centre.
        zoomWithAnimation(getWidth() / 2f, getHeight() / 2f, minZoom);
    }

    public void resetZoom() {
        zoomCenteredTo(minZoom, new PointF(getWidth() / 2f, getHeight() / 2f));
        loadPages();
    }

    public boolean isZooming() {
        // Exact comparison, so any zoom other than minZoom counts as zoomed.
        return zoom != minZoom;
    }

    public float getZoom() {
        return zoom;
    }

    public float getMidZoom() {
        return midZoom;
    }

    public float getMaxZoom() {
        return maxZoom;
    }

    /* ---------------------------------------------------------------- drawing */

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        if (nightMode) {
            // The matrix negates each color channel and adds 255, inverting the page colors while
            // leaving alpha unchanged.
            pagePaint.setColorFilter(new ColorMatrixColorFilter(new float[]{
                    -1, 0, 0, 0, 255,
                    0, -1, 0, 0, 255,
                    0, 0, -1, 0, 255,
                    0, 0, 0, 1, 0}));
            blankPaint.setColor(Color.BLACK);
        } else {
            pagePaint.setColorFilter(null);
            blankPaint.setColor(Color.WHITE);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn before the first layout.
        if (isInEditMode() || pdfFile == null || !laidOut) {
            return;
        }
        // The first and last pages are picked by the scroll-axis position of the top-left and
        // bottom-right corners.
        int first = getPageAtPosition(0, 0);
        int last = getPageAtPosition(getWidth(), getHeight());
        // With the core's draw-page model 2, pages without a bitmap get no fill.
        boolean transparent = core != null && core.getDrawPageModel() == 2;
        for (int page = first; page <= last; page++) {
            float left = getPageX(page);
            float top = getPageY(page);
            SizeF size = pdfFile.getScaledPageSize(page, zoom);
            pageRect.set(left, top, left + size.getWidth(), top + size.getHeight());
            // Pages in the scroll range but off screen across the axis are skipped.
            if (!pageRect.intersects(0, 0, getWidth(), getHeight())) {
                continue;
            }
            Bitmap bitmap = pageBitmaps.get(page);
            if (bitmap != null && !bitmap.isRecycled()) {
                // The zoom-1 bitmap is stretched to the zoomed page rect, so it looks soft above
                // zoom 1 until the patch arrives.
                canvas.drawBitmap(bitmap, null, pageRect, pagePaint);
            } else {
                // A missing bitmap is requested, and the page shows blank until pageRendered
                // invalidates.
                requestPage(page, false);
                if (!transparent) {
                    canvas.drawRect(pageRect, blankPaint);
                }
            }
            Patch patch = patches.get(page);
            if (patch != null && patch.zoom == zoom && !patch.bitmap.isRecycled()) {
                canvas.drawBitmap(patch.bitmap, left + patch.area.left, top + patch.area.top, pagePaint);
            }
            // Overlays (selection, search, read-aloud marks and the like, drawn by PdfViewDraw) go
            // over the page at pixels per page unit for the current zoom.
            viewDraw.drawPage(canvas, page, left, top, getPageUnitScale(page) * zoom);
        }
        if (textAttViewGroup != null && textAttPointF != null && textAttPointF.page >= 0) {
            int page = textAttPointF.page;
            SizeF size = pdfFile.getScaledPageSize(page, zoom);
            // The text box's page rect and the box itself are recomputed in view pixels each
            // frame; the box's size is scaled by zoom because the group is scaled about its
            // top-left pivot.
            dragPinchManager.selectActualArea = new Rect(getPageX(page), getPageY(page),
                    getPageX(page) + size.getWidth(), getPageY(page) + size.getHeight());
            float x = textAttViewGroup.getX();
            float y = textAttViewGroup.getY();
            selectDisplayArea = new Rect(x, y, x + textAttViewGroup.getWidth() * zoom, y + textAttViewGroup.getHeight() * zoom);
        }
        // Runs after drawing so selectDisplayArea holds this frame's values.
        callShowStyle();
    }

    /** Once per selection, after it is drawn, the screen is told where to show its menu. */
    private void callShowStyle() {
        // The menu waits for a pending selection with a page and a non-empty list, and stays
        // hidden while an annotation or note is being operated.
        if (!operationState.haveSelectAnnotation || !operationState.callSelectAnnotation || selectEditPage < 0
                || operationState.isOperationAnnotation() || operationState.isNoteOperation
                || selectAnnotationListener == null || dragPinchManager == null
                || dragPinchManager.pdfAnnotationList == null || dragPinchManager.pdfAnnotationList.isEmpty()) {
            return;
        }
        // Cleared before posting so the menu is requested once per selection.
        operationState.callSelectAnnotation = false;
        final int page = selectEditPage;
        // The list and area are copied so later changes to the manager's list or selectDisplayArea
        // do not alter what the listener receives.
        final List<PDFAnnotationCopy> list = new ArrayList<>(dragPinchManager.pdfAnnotationList);
        final Rect area = new Rect(selectDisplayArea);
        post(() -> {
            // Checked again when the post runs, since the selection may have been dropped in
            // between.
            if (selectAnnotationListener != null && operationState.haveSelectAnnotation) {
                selectAnnotationListener.showStyle(page, list, area);
            }
        });
    }

    private ExecutorService getRenderer() {
        if (renderer == null) {
            // A daemon thread does not keep the process alive by itself.
            renderer = Executors.newSingleThreadExecutor(r -> {
                Thread thread = new Thread(r, "PDFView-render");
                thread.setDaemon(true);
                return thread;
            });
        }
        return renderer;
    }

    private Bitmap render(int page, int fullW, int fullH, int x, int y, int w, int h) {
        // At least 1 by 1, since a bitmap cannot be created with a zero side; the core renders the
        // w by h region at (x, y) of the page scaled to fullW by fullH.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, w), Math.max(1, h), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.TRANSPARENT);
        return core.drawPage(bitmap, page, fullW, fullH, x, y, w, h, new Cookie());
    }

    /** Renders a page's bitmap at zoom 1 (force: again, for a changed page) unless it is cached. */
    private void requestPage(final int page, boolean force) {
        // Unless forced, a cached or queued page is not requested again.
        if (core == null || pdfFile == null || (!force && (pageBitmaps.containsKey(page) || pendingPages.contains(page)))) {
            return;
        }
        pendingPages.add(page);
        SizeF size = pdfFile.getPageSize(page);
        // Example: a 1500 by 2500 page gives shrink 2048/2500 = 0.82 and renders at 1229 by 2048;
        // pages within 2048 keep shrink 1.
        float shrink = Math.min(1f, MAX_BITMAP_SIDE / Math.max(size.getWidth(), size.getHeight()));
        final int w = Math.max(1, Math.round(size.getWidth() * shrink));
        final int h = Math.max(1, Math.round(size.getHeight() * shrink));
        // The generation and core are captured now, so a clear or reload before the render
        // finishes is detected afterwards.
        final int generation = renderGeneration;
        final MuPDFCore renderCore = core;
        getRenderer().execute(() -> {
            Bitmap bitmap = null;
            Throwable error = null;
            try {
                // A destroyed core yields no bitmap and no error, so nothing is cached or
                // reported.
                if (!renderCore.isDestroy()) {
                    bitmap = render(page, w, h, 0, 0, w, h);
                }
            } catch (Throwable t) {
                error = t;
            }
            final Bitmap done = bitmap;
            final Throwable doneError = error;
            // Caching, eviction and callbacks happen on the main thread.
            post(() -> pageRendered(page, generation, done, doneError));
        });
    }

    private void pageRendered(int page, int generation, Bitmap bitmap, Throwable error) {
        // Removed first so that a stale result still frees the page for a new request.
        pendingPages.remove(page);
        // A result from before a clearBitmaps is recycled, not cached.
        if (generation != renderGeneration) {
            if (bitmap != null) {
                bitmap.recycle();
            }
            return;
        }
        // On an error no bitmap is stored and the page keeps its old bitmap or stays blank.
        if (error != null && onPageErrorListener != null) {
            onPageErrorListener.onPageError(page, error);
        }
        if (bitmap != null) {
            // A forced re-render replaces the cached bitmap, and the old one is recycled.
            Bitmap old = pageBitmaps.put(page, bitmap);
            if (old != null && old != bitmap) {
                old.recycle();
            }
            // pageBitmaps is in access order, since its constructor's last argument is true, so
            // iteration starts at the least recently stored or drawn page. Entries are removed
            // until six remain, skipping the page just stored; example: seven entries lose the
            // oldest one.
            Iterator<Map.Entry<Integer, Bitmap>> it = pageBitmaps.entrySet().iterator();
            while (pageBitmaps.size() > CACHE_PAGES && it.hasNext()) {
                Map.Entry<Integer, Bitmap> eldest = it.next();
                if (eldest.getKey() != page) {
                    eldest.getValue().recycle();
                    it.remove();
                }
            }
        }
        // A reloaded page finishes its edit only once its new bitmap is in the cache.
        if (reloadingPages.remove(page)) {
            afterReload(page);
        }
        // With an error nothing changed, so no redraw is requested.
        if (error == null) {
            invalidate();
        }
    }

    /** Renders the visible part of each visible page at the current zoom, when it is above 1. */
    public void loadPages() {
        if (pdfFile == null || !laidOut || core == null) {
            return;
        }
        // A new pass makes queued patch tasks of earlier passes skip their work.
        final int generation = ++patchGeneration;
        int first = getPageAtPosition(0, 0);
        int last = getPageAtPosition(getWidth(), getHeight());
        // The zoom-1 bitmaps of the visible pages are requested first, so something is shown while
        // patches render.
        for (int page = first; page <= last; page++) {
            requestPage(page, false);
        }
        // At zoom 1.05 or below the stretched zoom-1 bitmap is used and existing patches are
        // dropped.
        if (zoom <= 1.05f) {
            clearPatches();
            return;
        }
        final float patchZoom = zoom;
        for (int page = first; page <= last; page++) {
            final int p = page;
            SizeF base = pdfFile.getPageSize(page);
            // The full page size at this zoom is based on the unshrunk zoom-1 size, so patches can
            // be sharper than the cached bitmap.
            final int fullW = Math.round(base.getWidth() * zoom);
            final int fullH = Math.round(base.getHeight() * zoom);
            float left = getPageX(page);
            float top = getPageY(page);
            // The page's visible area in page pixels. Example: page left -300, top 100, view 1080
            // by 2000, full size 2160 by 3000: area (300, 0)-(1380, 1900).
            final android.graphics.Rect area = new android.graphics.Rect(
                    (int) Math.max(0, -left), (int) Math.max(0, -top),
                    (int) Math.min(fullW, getWidth() - left), (int) Math.min(fullH, getHeight() - top));
            if (area.width() <= 0 || area.height() <= 0) {
                continue;
            }
            final MuPDFCore renderCore = core;
            getRenderer().execute(() -> {
                // Skips rendering when a newer pass has begun or the core was destroyed.
                if (generation != patchGeneration || renderCore.isDestroy()) {
                    return;
                }
                final Bitmap bitmap;
                try {
                    bitmap = render(p, fullW, fullH, area.left, area.top, area.width(), area.height());
                } catch (Throwable t) {
                    return;
                }
                post(() -> {
                    // A patch finished after a newer pass began is recycled.
                    if (generation != patchGeneration) {
                        bitmap.recycle();
                        return;
                    }
                    Patch patch = new Patch();
                    patch.zoom = patchZoom;
                    patch.area = area;
                    patch.bitmap = bitmap;
                    Patch old = patches.put(p, patch);
                    if (old != null) {
                        old.bitmap.recycle();
                    }
                    invalidate();
                });
            });
        }
    }

    /** Renders a page again after its annotations changed; safe from any thread. */
    public void reloadPage(final int page) {
        // Posts itself to the main thread when called elsewhere, since the caches are only touched
        // there.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(() -> reloadPage(page));
            return;
        }
        if (pdfFile == null || page < 0 || page >= pdfFile.getPagesCount()) {
            return;
        }
        // The page's patch shows the old content, so it is dropped before the re-render.
        Patch patch = patches.remove(page);
        if (patch != null) {
            patch.bitmap.recycle();
        }
        reloadingPages.add(page);
        // Forced, so the cached bitmap stays on screen until the new one replaces it; loadPages
        // then renders a fresh patch when zoomed.
        requestPage(page, true);
        loadPages();
    }

    private void clearBitmaps() {
        // Bumping the generation makes renders still in flight be recycled on arrival.
        renderGeneration++;
        for (Bitmap bitmap : pageBitmaps.values()) {
            bitmap.recycle();
        }
        pageBitmaps.clear();
        // Pending marks go too, so pages can be requested again.
        pendingPages.clear();
        clearPatches();
    }

    private void clearPatches() {
        // Also invalidates patch tasks still queued or running.
        patchGeneration++;
        for (Patch patch : patches.values()) {
            patch.bitmap.recycle();
        }
        patches.clear();
    }

    /**
     * A reloaded page is on screen: what was drawn over it while it rendered can go, a text box
     * being rebuilt is shown, and a just built or moved annotation is selected.
     */
    private void afterReload(int page) {
        // Read before onBitmapRenderedFinish, so it reflects the flags as they were before that
        // call.
        boolean noteMoved = operationState.isNoteOperation2 && !operationState.isNoteOperation;
        operationState.onBitmapRenderedFinish();
        // The committed copy of a text box is removed only now that the page shows the annotation.
        if (prepareRemoveTextAtt && textAttViewGroupCopy != null) {
            removeTextAttViewCopy();
        }
        // A text box that was waiting for this render is shown now.
        if (operationState.isBuildTextAttRefresh) {
            operationState.isBuildTextAttRefresh = false;
            addTextAttView();
        }
        // All four build flags are cleared whatever happens next.
        boolean built = operationState.isBuildShapeAnnotation || operationState.isBuildStampAnnotation
                || operationState.isBuildPenAnnotation || operationState.isBuildTextAnnotation || noteMoved;
        operationState.isBuildShapeAnnotation = false;
        operationState.isBuildStampAnnotation = false;
        operationState.isBuildPenAnnotation = false;
        operationState.isBuildTextAnnotation = false;
        // Three outcomes: a requested deselect, selecting what was just built or moved on this
        // page, or dropping selectEditPage when nothing on it is selected, edited or being drawn.
        if (!restoreSelectEditPage) {
            restoreSelectEditPage = true;
            operationState.resetSelectAnnotation();
            selectEditPage = -1;
        } else if (built && cAnnotation != null && cPage == page && dragPinchManager != null) {
            selectBuilt(page);
        } else if (selectEditPage == page && !operationState.haveSelectAnnotation && textAttViewGroup == null
                && (dragPinchManager == null || !dragPinchManager.isDrawing())
                && !operationState.isOperationAnnotation()) {
            selectEditPage = -1;
        }
    }

    /**
     * Selects the annotation just created or moved (cAnnotation). It is read back from the page,
     * so the selection holds the page's own copy (with a stamp's image) that later edits match.
     */
    private void selectBuilt(int page) {
        PDFAnnotationCopy copy = cAnnotation;
        if (copy.rect != null) {
            // Looks for annotations in the built one's rect and takes the last one of the same
            // type; when none matches, cAnnotation itself is selected.
            List<PDFAnnotationCopy> found = dragPinchManager.checkAnnotationArea(page, copy.rect);
            for (int i = found.size() - 1; i >= 0; i--) {
                if (found.get(i).type == copy.type) {
                    copy = found.get(i);
                    break;
                }
            }
        }
        // The selection becomes this one annotation on this page.
        dragPinchManager.clickAnnotationPage = page;
        dragPinchManager.pdfAnnotationList = new ArrayList<>();
        dragPinchManager.pdfAnnotationList.add(copy);
        dragPinchManager.buildSelectAnnotation(copy, true);
    }

    /* ---------------------------------------------------------------- the bars, handle and preview */

    public void showBar() {
        if (barChangeListener != null) {
            barChangeListener.showBar();
        }
    }

    public void hideBarDelayed() {
        if (barChangeListener != null) {
            barChangeListener.hideBarDelayed();
        }
    }

    public Bitmap getPreImage(int page, int width, int height) {
        return preViewCallback == null ? null : preViewCallback.getPreImage(page, width, height);
    }

    public ScrollHandle getScrollHandle() {
        return scrollHandle;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageCount() {
        // 0 before a load completes and after recycle.
        return pdfFile == null ? 0 : pdfFile.getPagesCount();
    }

    public MuPDFCore getCore() {
        return core;
    }

    public DragPinchManager getDragPinchManager() {
        return dragPinchManager;
    }

    public boolean isSwipeVertical() {
        return swipeVertical;
    }

    public boolean isSwipeEnabled() {
        return enableSwipe;
    }

    public boolean isDoubletapEnabled() {
        return doubletapEnabled;
    }

    public boolean isPageFlingEnabled() {
        return pageFling;
    }

    /* ---------------------------------------------------------------- auto-scroll and read aloud */

    private final Runnable autoReadTask = new Runnable() {
        @Override
        public void run() {
            if (!autoReadRunning) {
                return;
            }
            // Scrolls only while isReading; otherwise the task polls until stopAutoRead.
            if (isReading && pdfFile != null && laidOut) {
                float before = axisOffset();
                // The speed is in dp per frame. Example: 1.875 dp at density 3 is 5.625 pixels
                // every 16 ms.
                float step = autoReadDefault * getResources().getDisplayMetrics().density;
                if (swipeVertical) {
                    moveRelativeTo(0, -step);
                } else {
                    moveRelativeTo(-step, 0);
                }
                // An unchanged offset means moveTo clamped at the end: reading stops, the resting
                // view gets its patches, and the listener is told.
                if (axisOffset() == before) {
                    isReading = false;
                    loadPages();
                    if (autoReadBottom != null) {
                        autoReadBottom.arriveBottom();
                    }
                }
            }
            // About 60 runs per second while reading, 200 ms polls while paused.
            postDelayed(this, isReading ? 16 : 200);
        }
    };

    /** Starts following isReading: while it is true the document scrolls by itself. */
    public void startAutoRead() {
        // A second start would schedule a second task, doubling the speed.
        if (autoReadRunning) {
            return;
        }
        autoReadRunning = true;
        post(autoReadTask);
    }

    public void stopAutoRead() {
        autoReadRunning = false;
        // Clearing the flag also stops a run already posted.
        removeCallbacks(autoReadTask);
    }

    /** The text being read aloud: its page and line box (uncropped page units, may be null). */
    public void scrollToDeclaim(int page, Rect rect) {
        declaimPage = page;
        declaimRect = rect;
        // When following is off, only the mark is updated and the view stays.
        if (isScDcLc) {
            scrollDeclaimNow();
        }
        invalidate();
    }

    /** Brings the text being read aloud into the upper part of the screen if it is not well in view. */
    public void scrollDeclaimNow() {
        if (pdfFile == null || !laidOut || declaimPage < 0 || declaimPage >= pdfFile.getPagesCount()) {
            return;
        }
        // Without a line box, or when scrolling horizontally, the view only jumps to the page if
        // it is not current.
        if (declaimRect == null || !swipeVertical) {
            if (declaimPage != currentPage) {
                jumpTo(declaimPage, false);
            }
            return;
        }
        // The line box is in uncropped units, so the crop offset is added back before scaling to
        // view pixels.
        float unit = getPageUnitScale(declaimPage) * zoom;
        PointF crop = getCropToPage(declaimPage);
        float top = getPageY(declaimPage) + (declaimRect.y0 + crop.y) * unit;
        float bottom = getPageY(declaimPage) + (declaimRect.y1 + crop.y) * unit;
        // A line outside the middle 70% of the screen is moved to a third of its height. Example:
        // height 2000, top 1800: move by 1133, leaving the top at 667.
        if (top < getHeight() * 0.15f || bottom > getHeight() * 0.85f) {
            moveTo(currentXOffset, currentYOffset - (top - getHeight() / 3f));
            loadPages();
        }
    }

    public void stopDeclaim() {
        isDeclaimModel = false;
        isDrawTxtMask = false;
        declaimPage = -1;
        declaimRect = null;
        invalidate();
    }

    /**
     * In read-aloud mode a tap picks the paragraph (text block) under it, numbered as the
     * read-aloud service numbers them; the screen is shown its box to offer reading from there.
     */
    public boolean designateAt(PagePointF point) {
        if (core == null || point == null) {
            return false;
        }
        StructuredText text = core.toStructuredText(point.page);
        if (text == null) {
            return false;
        }
        try {
            PointF crop = getCropToPage(point.page);
            // The tap is moved into uncropped units to match the block boxes.
            float ux = point.x - crop.x;
            float uy = point.y - crop.y;
            StructuredText.TextBlock[] blocks = text.getBlocks();
            int index = 0;
            for (int b = 0; blocks != null && b < blocks.length; b++) {
                StructuredText.TextBlock block = blocks[b];
                if (!hasText(block)) {
                    continue;
                }
                if (block.bbox != null && block.bbox.contains(ux, uy)) {
                    designatePage = point.page;
                    designateParagraph = index;
                    designateRect = new Rect(block.bbox);
                    isShowDesignate = true;
                    isDrawDesignate = true;
                    invalidate();
                    if (designateTextListener != null) {
                        float unit = getPageUnitScale(point.page) * zoom;
                        float left = getPageX(point.page);
                        float top = getPageY(point.page);
                        // The popup gets the block's box in view pixels at the current zoom and
                        // position.
                        designateTextListener.showDesignateTextPopu(new Rect(
                                left + (block.bbox.x0 + crop.x) * unit, top + (block.bbox.y0 + crop.y) * unit,
                                left + (block.bbox.x1 + crop.x) * unit, top + (block.bbox.y1 + crop.y) * unit));
                    }
                    return true;
                }
                index++;
            }
            return false;
        } finally {
            // Each structured text obtained here is destroyed, whether or not a block was found.
            text.destroy();
        }
    }

    private static boolean hasText(StructuredText.TextBlock block) {
        // Image blocks, and blocks with no lines, count as having no text.
        if (block == null || block.isImage || block.lines == null) {
            return false;
        }
        for (StructuredText.TextLine line : block.lines) {
            if (line.chars == null) {
                continue;
            }
            for (StructuredText.TextChar c : line.chars) {
                // Only a positive, non-whitespace code point counts as text.
                if (c != null && c.c > 0 && !Character.isWhitespace(c.c)) {
                    return true;
                }
            }
        }
        return false;
    }

    /* ---------------------------------------------------------------- annotation editing */

    public float myCalc(float dp) {
        // dp to pixels with the display density, unrounded.
        return dp * getResources().getDisplayMetrics().density;
    }

    public float myCalc2(float dp) {
        // dp to pixels through Util.dp2px, the same conversion load uses for the page spacing.
        return Util.dp2px(getContext(), dp);
    }

    public int parseColor(String color) {
        return ShapeCalcUtils.parseColor(color);
    }

    /** Commits the free-text box as an annotation; PDFViewAnnotation does the work. */
    public boolean checkCreateAnnotation(int recordType) {
        return false;
    }

    public void copyToSelectEditRect2() {
        // Copies the rect and clones each point, keeping null entries, so later edits of the live
        // shape leave the snapshot alone.
        selectEditRect2 = new Rect(selectEditRect);
        editShapePoint2 = new Point[editShapePoint.length];
        for (int i = 0; i < editShapePoint.length; i++) {
            editShapePoint2[i] = editShapePoint[i] == null ? null : editShapePoint[i].clone();
        }
    }

    public void setNeedUpdateAnnotation(int page, PDFAnnotationCopy copy) {
        if (moveAnnotationListener != null) {
            moveAnnotationListener.setNeedUpdateAnnotation(page, copy);
        }
    }

    public void recordTextAnnotation() {
        if (textAttOperationListener != null) {
            textAttOperationListener.recordTextAtt();
        }
    }

    public void addNoteListener() {
        if (noteOperationListener != null) {
            noteOperationListener.addNote();
        }
    }

    public void addStampListener() {
        if (stampOperationListener != null) {
            stampOperationListener.addStamp();
        }
    }

    private void hideStyle() {
        if (selectAnnotationListener != null) {
            selectAnnotationListener.hideStyle();
        }
    }

    /** A drag on the selected text annotation begins: the screen turns it into a text box. */
    public void changeTextAttDrag() {
        // The style menu is hidden first so it does not stay up over a dragged annotation.
        hideStyle();
        if (textAttOperationListener != null) {
            textAttOperationListener.textToView();
        }
    }

    public void changeStampDrag() {
        // The flag is set before the listener runs, so the screen sees the drag as started.
        operationState.isStampOperation2 = true;
        hideStyle();
        if (stampOperationListener != null) {
            stampOperationListener.startDrag();
        }
    }

    public void changePenDrag() {
        operationState.isPenOperation2 = true;
        hideStyle();
        if (penOperationListener != null) {
            penOperationListener.startDrag();
        }
    }

    public void changeShapeDrag() {
        operationState.isShapeOperation2 = true;
        hideStyle();
        if (shapeOperationListener != null) {
            shapeOperationListener.startDrag();
        }
        // The snapshot is taken after the listener ran.
        copyToSelectEditRect2();
    }

    /**
     * Shows the free-text box at textAttPointF with editSelectTextContents in the current text
     * style. Its width is initialTextAttViewWidth when set (a box being moved or resized, drawn
     * with its drag frame), else it grows with the text up to the page's right edge. It lays out
     * at zoom 1 and is scaled by the zoom.
     */
    protected void addTextAttView() {
        if (pdfFile == null || textAttPointF == null || textAttPointF.page < 0) {
            return;
        }
        // Only one text box is shown; a previous one is removed first.
        if (textAttViewGroup != null) {
            removeView(textAttViewGroup);
        }
        int page = textAttPointF.page;
        float scale = getPageUnitScale(page);
        // Build status 4 or 5 makes a drag box: padded, with a drag frame, and neither focusable
        // nor clickable.
        boolean drag = operationState.buildTextAttStatus == 4 || operationState.buildTextAttStatus == 5;
        addTextViewState = 1;
        final LinearLayout group = new LinearLayout(getContext());
        final TextAttEditText edit = new TextAttEditText(getContext());
        edit.isDragLine = drag;
        edit.zoom = zoom;
        edit.setBackground(null);
        int pad = drag ? Math.round(myCalc2(3)) : 0;
        edit.setPadding(pad, 0, pad, 0);
        edit.setIncludeFontPadding(false);
        edit.setGravity(Gravity.TOP | Gravity.START);
        // Page points times pixels per unit at zoom 1; example: 12 points at 1.765 is 21.2 pixels.
        // The group's scale then applies the zoom.
        edit.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(1f, editSelectTextBorderHex) * scale);
        edit.setTextColor(editSelectTextColor);
        if (textTypeface != null) {
            edit.setTypeface(textTypeface);
        }
        edit.setText(editSelectTextContents);
        if (drag) {
            edit.setFocusable(false);
            edit.setClickable(false);
            edit.setLongClickable(false);
        }
        Size size = pdfFile.originalPageSizes.get(page);
        int width = LinearLayout.LayoutParams.WRAP_CONTENT;
        if (initialTextAttViewWidth > 0) {
            width = Math.round(initialTextAttViewWidth);
        } else {
            // Example: page 612 units wide, box at x 500, scale 1.765: (612 - 500) * 1.765 = 198
            // pixels, but never below 40 dp.
            edit.setMaxWidth(Math.round(Math.max(myCalc2(40), (size.getWidth() - textAttPointF.x) * scale)));
        }
        edit.setMinWidth(Math.round(myCalc2(20)));
        group.addView(edit, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
        // A top-left pivot keeps the box's corner on setX and setY when it is scaled by the zoom.
        group.setPivotX(0);
        group.setPivotY(0);
        addView(group, new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textAttView = edit;
        textAttViewGroup = group;
        textViewWidth = edit.getPaint().measureText("W");
        // Both side paddings, which the width of a drag box includes.
        initialTextAttViewWidthOff = pad * 2;
        placeTextAtt();
        // Runs after the box is added; if another box has replaced it meanwhile, this one does
        // nothing.
        post(() -> {
            if (textAttView != edit) {
                return;
            }
            boolean letGo = addTextViewState == -2;
            addTextViewState = 3;
            if (letGo) {
                // The finger lifted before the box was up: it goes back as it was.
                checkCreateAnnotation(-1);
                return;
            }
            // Only a box typed into takes focus and the keyboard, and only when onKeyboardState is
            // above 0.
            if (!edit.isDragLine && onKeyboardState > 0) {
                edit.requestFocus();
                edit.setSelection(edit.length());
                Util.showSoftInput(edit);
            }
            isClickAddText = false;
            invalidate();
        });
        invalidate();
    }

    /** Keeps the text box on its page point as the document moves or zooms. */
    private void placeTextAtt() {
        if (textAttViewGroup == null || textAttPointF == null || pdfFile == null || !laidOut
                || textAttPointF.page < 0 || textAttPointF.page >= pdfFile.getPagesCount()) {
            return;
        }
        int page = textAttPointF.page;
        float unit = getPageUnitScale(page) * zoom;
        // Page units become view pixels at the current zoom, offset by the page's position on
        // screen.
        float x = getPageX(page) + textAttPointF.x * unit;
        float y = getPageY(page) + textAttPointF.y * unit;
        textAttViewGroup.setScaleX(zoom);
        textAttViewGroup.setScaleY(zoom);
        textAttViewGroup.setX(x);
        textAttViewGroup.setY(y);
        if (textAttView != null) {
            textAttView.zoom = zoom;
        }
        textXInitial = x;
        textYInitial = y;
        // The box's position without the scroll, so it can be placed again after the document
        // moves.
        textYOff = y - currentYOffset;
    }

    /** Removes the text box, once prepareRemoveTextAtt allows it. */
    public void removeTextAttView() {
        if (!prepareRemoveTextAtt) {
            return;
        }
        // The flag is used once.
        prepareRemoveTextAtt = false;
        if (textAttViewGroup != null) {
            hideSoftInput();
            removeView(textAttViewGroup);
        }
        textAttViewGroup = null;
        textAttView = null;
        addTextViewState = 0;
        invalidate();
    }

    /** Removes a committed text box, which stays up until its page shows the new annotation. */
    public void removeTextAttViewCopy() {
        prepareRemoveTextAtt = false;
        if (textAttViewGroupCopy != null) {
            removeView(textAttViewGroupCopy);
            textAttViewGroupCopy = null;
        }
    }

    public String getTextContents() {
        return textAttView == null ? "" : textAttView.getText().toString();
    }

    public void setEditSelectTextFont(String font, String fontName, int fontNumber) {
        editSelectTextFontHex = font;
        // With a null font name the typeface is cleared for new boxes, but a shown box keeps its
        // current one.
        textTypeface = fontName == null ? null : EditPdfUtils.getTypeface(getContext(), fontName);
        if (textAttView != null && textTypeface != null) {
            textAttView.setTypeface(textTypeface);
        }
    }

    public void setTypeface(String font, String fontName, int fontNumber) {
        // Same as setEditSelectTextFont.
        setEditSelectTextFont(font, fontName, fontNumber);
    }

    /** The text size in page points, for new text and the box being edited. */
    public void setTextSize(float size) {
        editSelectTextBorder = size;
        editSelectTextBorderHex = size;
        if (textAttView != null && textAttPointF != null) {
            // The same page-point to pixel conversion as addTextAttView, so the shown box follows
            // the new size.
            textAttView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(1f, size) * getPageUnitScale(textAttPointF.page));
        }
    }

    public void setTextColor(String color) {
        editSelectTextColorHex = color;
        // The hex string and the parsed color are stored together.
        editSelectTextColor = parseColor(color);
        if (textAttView != null) {
            textAttView.setTextColor(editSelectTextColor);
        }
    }

    public void showSoftInput() {
        // Falls back to the view itself when no text box exists.
        Util.showSoftInput(textAttView != null ? textAttView : this);
    }

    public void hideSoftInput() {
        // Hides the keyboard for this window and takes focus off the text box.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
        if (textAttView != null) {
            textAttView.clearFocus();
        }
    }

    /* ---------------------------------------------------------------- the builder */

    public class Configurator {
        private final Uri uri;
        private MuPDFCore core;
        private boolean enableSwipe = true;
        private boolean enableDoubletap = true;
        private int defaultPage = 0;
        private OnLoadCompleteListener onLoad;
        private OnPageChangeListener onPageChange;
        private OnPageErrorListener onPageError;
        private OnPageClickListener onPageClick;
        private OnPageClickLinkListener onPageClickLink;
        private OnPageClickAnnotationListener onPageClickAnnotation;
        private String password;
        private ScrollHandle scrollHandle;
        private boolean antialiasing = true;
        private int spacing = 0;
        private FitPolicy pageFitPolicy = FitPolicy.WIDTH;
        private boolean fitEachPage = false;
        private boolean swipeHorizontal = false;
        private boolean autoSpacing = false;
        private boolean pageSnap = false;
        private boolean pageFling = false;
        private boolean nightMode = false;

        /**
         * Built only through fromUri; load reads these fields on the main thread when
         * Configurator.load is called.
         */
        private Configurator(Uri uri) {
            this.uri = uri;
        }

        /**
         * A core passed here is used instead of opening the uri, and a failed load leaves it open.
         */
        public Configurator core(MuPDFCore core) {
            this.core = core;
            return this;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            this.enableDoubletap = enableDoubletap;
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoad) {
            this.onLoad = onLoad;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChange) {
            this.onPageChange = onPageChange;
            return this;
        }

        public Configurator onPageError(OnPageErrorListener onPageError) {
            this.onPageError = onPageError;
            return this;
        }

        public Configurator onPageClick(OnPageClickListener onPageClick) {
            this.onPageClick = onPageClick;
            return this;
        }

        public Configurator onPageClickLink(OnPageClickLinkListener onPageClickLink) {
            this.onPageClickLink = onPageClickLink;
            return this;
        }

        public Configurator onPageClickAnnotation(OnPageClickAnnotationListener onPageClickAnnotation) {
            this.onPageClickAnnotation = onPageClickAnnotation;
            return this;
        }

        /**
         * Kept for the builder's shape: the core draws a page's annotations itself
         * (MuPDFCore.drawAnnotation), so the view has nothing to switch.
         */
        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        /** A password the core is opened with, if it still needs one. */
        public Configurator password(String password) {
            this.password = password;
            return this;
        }

        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            this.scrollHandle = scrollHandle;
            return this;
        }

        public Configurator enableAntialiasing(boolean antialiasing) {
            this.antialiasing = antialiasing;
            return this;
        }

        /** Space between pages, in dp. */
        public Configurator spacing(int spacing) {
            // load converts this to pixels with Util.dp2px.
            this.spacing = spacing;
            return this;
        }

        public Configurator pageFitPolicy(FitPolicy pageFitPolicy) {
            this.pageFitPolicy = pageFitPolicy;
            return this;
        }

        /** Each page fits the view on its own, rather than all at the scale of the largest. */
        public Configurator fitEachPage(boolean fitEachPage) {
            this.fitEachPage = fitEachPage;
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        /** Each page gets a screen's length, as in the paged mode. */
        public Configurator autoSpacing(boolean autoSpacing) {
            this.autoSpacing = autoSpacing;
            return this;
        }

        public Configurator pageSnap(boolean pageSnap) {
            this.pageSnap = pageSnap;
            return this;
        }

        /** A fling turns one page. */
        public Configurator pageFling(boolean pageFling) {
            this.pageFling = pageFling;
            return this;
        }

        public Configurator nightMode(boolean nightMode) {
            this.nightMode = nightMode;
            return this;
        }

        /**
         * Returns at once; the document arrives later through onLoad, or onPageError with page -1
         * on failure.
         */
        public void load() {
            PDFView.this.load(this);
        }
    }
}
