package com.github.barteksc.pdfviewer;

import android.graphics.PointF;
import android.util.Size;
import android.util.SizeF;

import com.github.barteksc.pdfviewer.mupdf.MuPDFCore;
import com.github.barteksc.pdfviewer.util.FitPolicy;

import java.util.ArrayList;
import java.util.List;

/**
 * The layout of a loaded document: each page's size in page units (as cropped by the core), its
 * size in view pixels at zoom 1 under the fit policy, and the pages laid end to end along the
 * scroll axis with spacing between them. Offsets and lengths scale linearly with zoom.
 */
public class PdfFile {

    /** Page sizes in page units, as the core reports them for its crop mode. */
    public final List<Size> originalPageSizes = new ArrayList<>();
    /** Per page, the core's crop offset: the negated origin of the shown part of the page. */
    private final List<PointF> cropPoints = new ArrayList<>();
    private final int[] rotations;
    private final List<SizeF> pageSizes = new ArrayList<>();
    private final List<Float> pageOffsets = new ArrayList<>();
    private final List<Float> pageSlots = new ArrayList<>();
    private float documentLength;
    private SizeF maxPageSize = new SizeF(0, 0);

    private final boolean vertical;
    private final int spacingPx;
    private final boolean autoSpacing;
    private final FitPolicy fitPolicy;
    private final boolean fitEachPage;

    /** Reads every page's size from the core, which in crop mode 1 means measuring its content. */
    PdfFile(MuPDFCore core, FitPolicy fitPolicy, boolean vertical, int spacingPx, boolean autoSpacing, boolean fitEachPage) {
        this.fitPolicy = fitPolicy;
        this.vertical = vertical;
        this.spacingPx = spacingPx;
        this.autoSpacing = autoSpacing;
        this.fitEachPage = fitEachPage;
        int count = core.countPages();
        rotations = new int[count];
        for (int i = 0; i < count; i++) {
            synchronized (core) {
                PointF size = core.getPageSize(i);
                originalPageSizes.add(new Size(Math.max(1, Math.round(size.x)), Math.max(1, Math.round(size.y))));
                cropPoints.add(core.getPagePoint());
                rotations[i] = core.getPageRotate();
            }
        }
    }

    /** Lays the pages out for a view of the given size. */
    void recalculate(int viewWidth, int viewHeight) {
        pageSizes.clear();
        pageOffsets.clear();
        pageSlots.clear();
        float maxW = 0, maxH = 0;
        for (Size s : originalPageSizes) {
            maxW = Math.max(maxW, s.getWidth());
            maxH = Math.max(maxH, s.getHeight());
        }
        float maxScale = fitScale(maxW, maxH, viewWidth, viewHeight);
        float mw = 0, mh = 0;
        for (Size s : originalPageSizes) {
            float scale = fitEachPage ? fitScale(s.getWidth(), s.getHeight(), viewWidth, viewHeight) : maxScale;
            SizeF size = new SizeF(s.getWidth() * scale, s.getHeight() * scale);
            pageSizes.add(size);
            mw = Math.max(mw, size.getWidth());
            mh = Math.max(mh, size.getHeight());
        }
        maxPageSize = new SizeF(mw, mh);
        float viewLength = vertical ? viewHeight : viewWidth;
        float offset = 0;
        for (int i = 0; i < pageSizes.size(); i++) {
            float length = vertical ? pageSizes.get(i).getHeight() : pageSizes.get(i).getWidth();
            float slot;
            if (autoSpacing) {
                // Each page gets a slot as long as the view, centred in it.
                slot = Math.max(length, viewLength);
                pageOffsets.add(offset + (slot - length) / 2);
            } else {
                slot = length + (i < pageSizes.size() - 1 ? spacingPx : 0);
                pageOffsets.add(offset);
            }
            pageSlots.add(slot);
            offset += slot;
        }
        documentLength = offset;
    }

    private float fitScale(float w, float h, int viewWidth, int viewHeight) {
        switch (fitPolicy) {
            case HEIGHT:
                return viewHeight / h;
            case BOTH:
                return Math.min(viewWidth / w, viewHeight / h);
            default:
                return viewWidth / w;
        }
    }

    public int getPagesCount() {
        return originalPageSizes.size();
    }

    /** Page size in view pixels at zoom 1. */
    public SizeF getPageSize(int page) {
        if (page < 0 || page >= pageSizes.size()) {
            return new SizeF(0, 0);
        }
        return pageSizes.get(page);
    }

    public SizeF getScaledPageSize(int page, float zoom) {
        SizeF size = getPageSize(page);
        return new SizeF(size.getWidth() * zoom, size.getHeight() * zoom);
    }

    public SizeF getMaxPageSize() {
        return maxPageSize;
    }

    /** The whole document's length along the scroll axis at zoom. */
    public float getDocLen(float zoom) {
        return documentLength * zoom;
    }

    /** Where the page starts along the scroll axis at zoom. */
    public float getPageOffset(int page, float zoom) {
        if (page < 0 || page >= pageOffsets.size()) {
            return 0;
        }
        return pageOffsets.get(page) * zoom;
    }

    /** Where the page starts across the scroll axis at zoom: narrower pages are centred. */
    public float getSecondaryPageOffset(int page, float zoom) {
        SizeF size = getPageSize(page);
        if (vertical) {
            return (maxPageSize.getWidth() - size.getWidth()) / 2 * zoom;
        }
        return (maxPageSize.getHeight() - size.getHeight()) / 2 * zoom;
    }

    /** The page whose slot holds the given distance along the document at zoom. */
    public int getPageAtOffset(float offset, float zoom) {
        float start = 0;
        for (int i = 0; i < pageSlots.size(); i++) {
            start += pageSlots.get(i) * zoom;
            if (offset < start) {
                return i;
            }
        }
        return Math.max(0, pageSlots.size() - 1);
    }

    public int getPageRotate(int page) {
        return page >= 0 && page < rotations.length ? rotations[page] : 0;
    }

    /** The core's crop offset of a page (see MuPDFCore.getPagePoint). */
    public PointF getCropPoint(int page) {
        if (page < 0 || page >= cropPoints.size()) {
            return new PointF();
        }
        return new PointF(cropPoints.get(page).x, cropPoints.get(page).y);
    }
}
