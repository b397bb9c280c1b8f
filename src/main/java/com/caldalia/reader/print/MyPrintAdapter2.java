/*
 * Sends an already opened MuPDF document to the Android print framework as a PDF, drawing each
 * page as a bitmap onto pages of a fixed A4 point size. The callbacks alternate between two passes
 * tracked by isPreview. While it is true, onLayout builds a new PrintedPdfDocument on a
 * TinyTaskExecutor task and reports the page count, and onWrite draws every page into that
 * document, writes it out and sets isPreview to false. In the next pass, onLayout answers at once
 * with the stored count, and onWrite writes the same document again, then closes it, clears it and
 * sets isPreview back to true. The document, page size and page count live in fields shared by
 * these callbacks, so onWrite fails until a preview layout has created the document.
 */
package com.caldalia.reader.print;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.pdf.PrintedPdfDocument;

import com.cynovel.task.TinyTaskExecutor;
import com.blankj.utilcode.util.FileUtils;
import com.github.barteksc.pdfviewer.mupdf.MuPDFCore;
import com.caldalia.reader.manager.convert.ConvertManager;

import java.io.FileOutputStream;
import java.io.IOException;

public class MyPrintAdapter2 extends PrintDocumentAdapter {
    private Context context;
    private String pdfPath;
    private MuPDFCore core;
    /**
     * Page count from the last preview layout; it drives range building and the render loop in
     * onWrite, and the non-preview layout reports it unchanged.
     */
    private int totalpages = 1;
    /**
     * Page height and width in points (1/72 inch), set in onLayout2 and used for every page
     * started in onWrite and for the scale in drawPage.
     */
    private int pageHeight;
    private int pageWidth;
    /**
     * Shared output document: created in onLayout2, then closed and set to null after the final
     * write or when a render is cancelled.
     */
    private PdfDocument mPdfDocument;
    private boolean isPreview = true;

    public MyPrintAdapter2(Context context, String pdfPath, MuPDFCore core){
        this.context = context;
        this.pdfPath = pdfPath;
        this.core = core;
    }

    @Override
    public void onStart(){
        super.onStart();
    }

    @Override
    public void onFinish(){
        super.onFinish();
    }

    private void onLayout2(PrintAttributes oldAttributes,
                           PrintAttributes newAttributes, CancellationSignal cancellationSignal,
                           LayoutResultCallback callback, Bundle metadata){
        // Any document from an earlier layout is closed before being replaced; a failure while
        // closing is only logged, so the new layout still goes ahead.
        if (mPdfDocument != null) {
            try {
                mPdfDocument.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mPdfDocument = new PrintedPdfDocument(context, newAttributes);
        newAttributes.getMediaSize();
        // Mils are thousandths of an inch, so multiplying by 72 and dividing by 1000 gives points
        // with integer truncation, e.g. 8000 mils gives 576 points.
        pageHeight = PrintAttributes.MediaSize.ISO_A4.getHeightMils()*72/1000 ;
        newAttributes.getMediaSize();
        pageWidth = PrintAttributes.MediaSize.ISO_A4.getWidthMils()*72/1000;
        if (cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
            return;
        }
        int pagecount = core.countPages();
        totalpages = pagecount;
        // A zero count fails the layout; totalpages already holds that zero, which onWrite also
        // rejects.
        if (pagecount>0) {
            String fileName = FileUtils.getFileName(pdfPath);
            PrintDocumentInfo info = new PrintDocumentInfo.Builder(
                    fileName).setContentType(
                    PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).setPageCount(
                    totalpages).build();
            callback.onLayoutFinished(info, true);
        } else {
            callback.onLayoutFailed("Page count is zero.");
        }
    }

    @Override
    public void onLayout(final PrintAttributes oldAttributes,
                         final PrintAttributes newAttributes, final CancellationSignal cancellationSignal,
                         final LayoutResultCallback callback, final Bundle metadata) {

        // In the final pass the pages are already rendered, so the stored count is reported
        // straight away on the calling thread.
        if(!isPreview){
            String fileName = FileUtils.getFileName(pdfPath);
            PrintDocumentInfo info = new PrintDocumentInfo.Builder(
                    fileName).setContentType(
                    PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).setPageCount(
                    totalpages).build();
            callback.onLayoutFinished(info, true);
            return;
        }

        // The layout work runs on a TinyTaskExecutor task, and onLayout2 answers through callback
        // from that task; an OutOfMemoryError there is only logged.
        TinyTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    onLayout2(oldAttributes,newAttributes,cancellationSignal,callback,metadata);
                } catch (OutOfMemoryError e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onWrite(final PageRange[] pageRanges,
                        final ParcelFileDescriptor destination,
                        final CancellationSignal cancellationSignal,
                        final WriteResultCallback callback) {

        //总页数
        int total = totalpages;

        //print error
        if (mPdfDocument == null) {
            callback.onWriteFailed("print error!");
            return;
        }

        //print error
        if (total == 0) {
            callback.onWriteFailed("print error!");
            return;
        }

        //按每 30 页一段计算分段数量
        int rangeCounts;
        // Pages are split into 30-page ranges: 65 pages give rangeNumber 2 and surplus 5, so 3
        // ranges whose last holds 5 pages; 60 pages give 2 full ranges because surplus is 0 and
        // lastRangeNumber stays 30.
        int rangeNumber = total / 30;
        int surplus = total % 30;
        int lastRangeNumber = 30;
        if(surplus>0){
            rangeCounts = rangeNumber+1;
        } else {
            rangeCounts = rangeNumber;
        }
        if(surplus!=0){
            lastRangeNumber = surplus;
        }

        //计算页码范围的数量
        PageRange[] pageRanges2 = new PageRange[rangeCounts];

        // Ranges are zero-based and inclusive, so 65 pages give 0-29, 30-59 and 60-64, covering
        // each page from 0 to total-1 once; the same array goes to onWriteFinished.
        for(int i=0;i<rangeCounts;i++){
            if(i == rangeCounts-1){
                pageRanges2[i] = new PageRange(i * 30, i * 30 + lastRangeNumber - 1);
            } else {
                pageRanges2[i] = new PageRange(i * 30, i * 30 + 30 - 1);
            }
        }

        // Final pass: the document rendered earlier is sent to the destination, then closed and
        // cleared whatever the outcome. isPreview returns to true whatever the outcome.
        if (!isPreview) {
            TinyTaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        mPdfDocument.writeTo(new FileOutputStream(destination.getFileDescriptor()));
                    } catch (IOException e) {
                        e.printStackTrace();
                        callback.onWriteFailed("print error!");
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onWriteFailed("print error!");
                        return;
                    } finally {
                        if (mPdfDocument != null) {
                            try {
                                mPdfDocument.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mPdfDocument = null;
                        }
                        isPreview = true;
                    }
                    // This is reached only when writeTo returned normally, since both catch blocks
                    // return after reporting failure; by then the finally block has closed the
                    // document.
                    callback.onWriteFinished(pageRanges2);

                    isPreview = true;
                }
            });
            return;
        }

        TinyTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Each index in a range gets its own PageInfo at the fixed point size,
                    // numbered by that index.
                    for (int i = 0; i < totalpages; i++) {
                        if (pageInRange(pageRanges2, i)) {
                            PdfDocument.PageInfo newPage = new PdfDocument.PageInfo.Builder(pageWidth,
                                    pageHeight, i).create();
                            PdfDocument.Page page = mPdfDocument.startPage(newPage);
                            // The page is started before this check, so on cancellation the open
                            // document is closed and cleared; a later onWrite then fails with
                            // "print error!" until onLayout creates a new one.
                            if (cancellationSignal.isCanceled()) {
                                callback.onWriteCancelled();
                                mPdfDocument.close();
                                mPdfDocument = null;
                                return;
                            }
                            drawPage(page,i);
                            mPdfDocument.finishPage(page);
                        }
                    }
                    // The document is written only after every page is finished, and isPreview
                    // becomes false only on this success path, so the next layout and write take
                    // the final pass.
                    mPdfDocument.writeTo(new FileOutputStream(
                            destination.getFileDescriptor()));
                    isPreview = false;
                } catch (IOException e) {
                    callback.onWriteFailed(e.toString());
                    return;
                } catch (Exception e) {
                    callback.onWriteFailed(e.toString());
                    return;
                }
                // An exception thrown by onWriteFinished is logged so it does not escape the
                // worker task.
                try {
                    callback.onWriteFinished(pageRanges2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Returns true for the first range whose inclusive start and end enclose page, e.g. page 30
     * matches 30-59; an empty array gives false.
     */
    private boolean pageInRange(PageRange[] pageRanges, int page) {
        for (int i = 0; i < pageRanges.length; i++) {
            if ((page >= pageRanges[i].getStart())
                    && (page <= pageRanges[i].getEnd()))
                return true;
        }
        return false;
    }

    private void drawPage(PdfDocument.Page page, int pagenumber) {
        Canvas canvas = page.getCanvas();

        Paint paint = new Paint();

        PointF vSize = core.getPageSize(pagenumber);
        // A page with zero width or height is left blank, but onWrite still finishes it, so page
        // numbering is kept.
        if (vSize.x == 0 || vSize.y == 0) {
            return;
        }
        // 以两倍尺寸渲染页面，再按打印页宽缩放
        Bitmap bm = ConvertManager.getThumb(pagenumber,core,(int)((vSize.x)*2),(int)((vSize.y)*2));
        int dstPageWidth = pageWidth;
        int width = bm.getWidth()  ;
        // One factor scales both axes, so the image fills the page width from the top-left corner
        // and keeps its aspect ratio; e.g. a 595-point page and a 1190-pixel-wide bitmap give 0.5.
        float scal = (float)(dstPageWidth) / width;
        Matrix mHValue = new Matrix();
        mHValue.postScale(scal, scal);
        canvas.drawBitmap(bm, mHValue, paint);
    }
}
