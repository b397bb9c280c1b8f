/*
 * Adds annotation editing to the PDF view: it creates, deletes and updates annotations through
 * `core` and logs each user-level change in the shared `Constants.recordList` so `revocation` can
 * undo the newest one. Tap handlers store the anchor point (`textAttPointF`) and `selectEditPage`.
 * `createAnnotation` then takes a paste copy, a previously deleted copy, or a fresh copy from
 * `getCreateCopy`, which builds it from the current editing fields. The `build*Params` methods
 * load an existing annotation into those fields and delete it with recordType -1. That deletion
 * leaves no undo record and keeps the copy in `needUpdateAnnotation`, so the recreated annotation
 * can reuse its author and dates. `setCopyScale` writes static scale factors that the core calls
 * for a page depend on.
 */
package com.github.barteksc.pdfviewer.helper;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Size;
import android.util.SizeF;

import com.artifex.mupdf.fitz.Point;
import com.artifex.mupdf.fitz.Rect;
import com.blankj.utilcode.util.FileUtils;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.data.PagePointF;
import com.github.barteksc.pdfviewer.util.Constants;
import com.github.barteksc.pdfviewer.util.ShapeCalcUtils;
import com.caldalia.reader.entity.edit.EditRecordData;
import com.caldalia.reader.entity.edit.PDFAnnotationCopy;
import com.caldalia.reader.logger.MLog;
import com.caldalia.reader.utils.EditPdfUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PDFViewAnnotation extends PDFView {
    public PDFViewAnnotation(Context context, AttributeSet set) {
        super(context, set);
        if (isInEditMode()) {
            return;
        }
        // In the layout editor preview the constructor stops after `super`, so no annotation
        // gesture manager is installed there.
        dragPinchManager = new DragPinchManagerAnnotation(this, animationManager);
    }



    ///////////////////////////////annotation///////////////////////////////////////////
    public boolean createAnnotation(int page, int recordType) {
        // Same as the three-argument form with `isStamp` false.
        return createAnnotation(page, recordType, false);
    }

    public boolean createAnnotation(int page, int recordType, boolean isStamp) {
        PDFAnnotationCopy createCopy = null;
        // Only the page currently selected for editing accepts a new annotation; any other page
        // returns false with no state changed.
        if (selectEditPage != page) {
            return false;
        }
        if (core == null) {
            return false;
        }
        // Source priority: the paste flag wins, then a pending move (flag cleared here, reusing
        // the copy a recordType -1 delete left in `needUpdateAnnotation`), otherwise a fresh copy;
        // a null from any source ends with false.
        if (isCopyPDFAnnotation) {
            createCopy = getPasteCopy();
        } else if (isMovePDFAnnotation) {
            isMovePDFAnnotation = false;
            createCopy = needUpdateAnnotation;
        } else {
            createCopy = getCreateCopy(recordType);
        }
        if (createCopy == null) {
            return false;
        } else {
            createCopy.setPage(page);
            // `cPage` and the static scale factors are set before the core call, so the coordinate
            // conversion uses this page's display-to-original ratio.
            cPage = page;
            setCopyScale(cPage);
            cAnnotation = core.createAnnotation(page, createCopy, isStamp);
            boolean isSuccess = cAnnotation != null;
            if (isSuccess) {
                // recordType 0 logs an undo record of type 1 holding the created annotation, -1
                // hands off to `recordTextAnnotation`, and any other value logs nothing.
                if (recordType == 0) {
                    Constants.recordList.add(new EditRecordData(1, page, cAnnotation));
                } else if (recordType == -1) {
                    recordTextAnnotation();
                }

                if (selectAnnotationListener != null) {
                    selectAnnotationListener.updateEditIcon();
                }
            }
            return isSuccess;
        }
    }

    @Override
    public boolean checkCreateAnnotation(int recordType) {
        // Only state 3 turns the floating text view into an annotation; other states fall to the
        // branch at the end and return false.
        if (addTextViewState == 3) {
            if (textAttView == null) {
                prepareRemoveTextAtt = true;
                removeTextAttView();
                MLog.e("MYABNORMAL@ checkCreateAnnotation textAttView==null");
                return false;
            }

            textContents = getTextContents();
            // Empty text removes the view and returns true without creating anything, so callers
            // treat it as a finished edit.
            if (TextUtils.isEmpty(textContents)) {
                MLog.e("MYABNORMAL@ textContents==null");
                prepareRemoveTextAtt = true;
                removeTextAttView();
                return true;
            }

            // If the layout offsets do not fit `textContents`, `substring` throws and the catch
            // leaves `textContents` as it was, because it is only reassigned after the whole loop
            // succeeds.
            try {
                int lineCount = textAttView.getLineCount();
                // Rebuilds wrapped text with explicit line breaks so the annotation keeps the
                // on-screen wrapping: "hello world" wrapped after "hello " becomes "hello
                // \nworld", and a line already ending in "\n" gets no extra break.
                if (lineCount > 1) {
                    StringBuilder textContentsBuilder = new StringBuilder();
                    for (int i = 0; i < lineCount; i++) {
                        int lineStartIndex = textAttView.getLayout().getLineStart(i);
                        int lineEndIndex = textAttView.getLayout().getLineEnd(i);
                        String lineContents = textContents.substring(lineStartIndex, lineEndIndex);
                        textContentsBuilder.append(lineContents);
                        if (i != lineCount - 1) {
                            if (!lineContents.endsWith("\n")) {
                                textContentsBuilder.append("\n");
                            }
                        }
                    }
                    textContents = textContentsBuilder.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
                MLog.e("MYABNORMAL@ textContents.substring error!");
            }

            // The group reference is kept so `removeTextAttViewCopy` can still remove it on
            // failure after the live fields are nulled below.
            textAttViewGroupCopy = textAttViewGroup;
            // Sets the edit page to the text's page so the page check in `createAnnotation`
            // passes.
            selectEditPage = textAttPointF.page;
            boolean success = createAnnotation(textAttPointF.page, recordType);
            prepareRemoveTextAtt = true;
            if (success) {
                MLog.d("checkCreateAnnotation createAnnotation success!");
            } else {
                MLog.e("MYABNORMAL@ createAnnotation error!");
                removeTextAttViewCopy();
            }
            textAttView = null;
            textAttViewGroup = null;

            // Text build statuses 4 and 5 turn off restoring the selected edit page on reload;
            // every other status turns it on.
            if (operationState.buildTextAttStatus == 4
                    || operationState.buildTextAttStatus == 5) {
                restoreSelectEditPage = false;
            } else {
                restoreSelectEditPage = true;
            }
            // Reloads even when creation failed, so the page redraws without the removed text
            // view.
            reloadPage(textAttPointF.page);
            addTextViewState = 0;
            return success;
        } else {
            MLog.e("MYABNORMAL@ addTextViewState=" + addTextViewState);
            // State 0 is marked -2 instead of removing a view; any other unexpected state removes
            // the text view.
            if (addTextViewState == 0) {
                addTextViewState = -2;
            } else {
                prepareRemoveTextAtt = true;
                removeTextAttView();
            }
            return false;
        }
    }

    public boolean createNoteAnnotation() {
        // Relies on `noteAnnotationClick` having set both `textAttPointF` and `selectEditPage` to
        // the same page; otherwise the page check in `createAnnotation` fails.
        boolean success = createAnnotation(textAttPointF.page, 0);
        if (success) {
            reloadPage(textAttPointF.page);
        }
        return success;
    }

    public boolean createStampAnnotation() {
        // Uses the page stored by `stampAnnotationClick` and passes `isStamp` true to the core.
        boolean success = createAnnotation(selectEditPage, 0, true);
        if (success) {
            reloadPage(selectEditPage);
        }
        return success;
    }

    public boolean deleteAnnotation(int page, PDFAnnotationCopy copy, int recordType, boolean isOne) {
        // Wraps one copy in a single-element list for the list overload.
        return deleteAnnotation(page, Collections.singletonList(copy), recordType, isOne);
    }

    public boolean deleteAnnotation(int page, List<PDFAnnotationCopy> copyList, int recordType, boolean isOne) {
        if (core == null) {
            return false;
        }
        if (copyList == null) {
            return false;
        }
        // A null or empty list returns false before the core is touched.
        if (copyList.isEmpty()) {
            return false;
        }
        // Scale factors must match this page before the core converts coordinates.
        setCopyScale(page);
        boolean isSuccess = core.deleteAnnotation(page, copyList, isOne);
        if (isSuccess) {
            // recordType 0 logs an undo record of type 2 with the whole list. Any other value logs
            // nothing and keeps the first copy in `needUpdateAnnotation`, which the next
            // move-create or `getCreateCopy` consumes.
            if (recordType == 0) {
                Constants.recordList.add(new EditRecordData(2, page, copyList));
            } else {
                needUpdateAnnotation = copyList.get(0);
            }

            if (selectAnnotationListener != null) {
                selectAnnotationListener.updateEditIcon();
            }
        }
        return isSuccess;
    }

    public boolean deleteNoteAnnotation(int page, PDFAnnotationCopy copy) {
        boolean success = deleteAnnotation(page, copy, 0, false);
        if (success) {
            reloadPage(page);
        }
        return success;
    }

    public boolean updateAnnotation(int page, PDFAnnotationCopy oldCopy, PDFAnnotationCopy newCopy) {
        return updateAnnotation(page, oldCopy, newCopy, 0);
    }

    public boolean updateAnnotation(int page, PDFAnnotationCopy oldCopy, PDFAnnotationCopy newCopy, int recordType) {
        if (core == null) {
            return false;
        }
        // The core returns the replacement copy or null on failure. On success it becomes
        // `cAnnotation`, and recordType 0 logs a type 3 record holding both new and old copies so
        // undo can restore the old one.
        PDFAnnotationCopy updateAnnotationCopy = core.updateAnnotationCopy(page, oldCopy, newCopy);
        boolean isSuccess = updateAnnotationCopy != null;
        if (isSuccess) {
            cAnnotation = updateAnnotationCopy;
            if (recordType == 0) {
                Constants.recordList.add(new EditRecordData(3, page, updateAnnotationCopy, oldCopy));
            }
            if (selectAnnotationListener != null) {
                selectAnnotationListener.updateEditIcon();
            }
        }
        return isSuccess;
    }

    public boolean updateNoteAnnotation(int page, PDFAnnotationCopy oldCopy, PDFAnnotationCopy newCopy) {
        boolean success = updateAnnotation(page, oldCopy, newCopy);
        if (success) {
            reloadPage(page);
        }
        return success;
    }

    /**
     * Walks backwards from `position` past records of type -1 and returns the first other record,
     * or null once the index drops below 0; `position` must be below the list size.
     */
    private EditRecordData getRecordLast(Integer position) {
        if (position < 0) {
            return null;
        }
        EditRecordData editRecordData = Constants.recordList.get(position);
        if (editRecordData.type == -1) {
            return getRecordLast(position - 1);
        } else {
            return editRecordData;
        }
    }

    /**
     * Deletes every record from the end down to `position` inclusive; going from the top keeps the
     * lower indices valid, e.g. size 5 and position 3 removes index 4, then 3.
     */
    private void removedRecordLast(Integer position) {
        int size = Constants.recordList.size() - 1;
        for (int i = size; i >= position; i--) {
            Constants.recordList.remove(i);
        }
    }

    /**
     * Undoes only the newest record. The core performs the reversal and exposes the resulting
     * annotation as `annotationPdf`. The record is popped only on success, so a failed undo can be
     * retried.
     */
    public synchronized boolean revocation() {
        if (core == null) {
            return false;
        }
        int size = Constants.recordList.size();
        if (size == 0) return false;
        Integer last = Constants.recordList.size() - 1;
        EditRecordData data = Constants.recordList.get(last);
        boolean result = core.revocation(data);
        if (result) {
            cAnnotation = core.annotationPdf;
            // Create and delete records reset `cPage` to -1, so no annotation stays tied to a page
            // after undoing them.
            if (data.type == 1 || data.type == 2) {
                cPage = -1;
            }
            reloadPage(data.page);
            // `intValue()` is needed: passing the `Integer` itself would call `remove(Object)` and
            // remove by equality instead of by index.
            Constants.recordList.remove(last.intValue());
        }
        return result;
    }

    /**
     * Returns true for an empty log or a newest record without a copy list, and false as soon as
     * any copy in that record has a type that `getAnnotationType` maps to -1.
     */
    public boolean checkRevocation() {
        int size = Constants.recordList.size();
        if (size == 0) return true;
        int last = Constants.recordList.size() - 1;
        EditRecordData data = Constants.recordList.get(last);
        if (data.list == null || data.list.isEmpty()) {
            return true;
        }
        for (PDFAnnotationCopy copy : data.list) {
            if (EditPdfUtils.getAnnotationType(copy.type) == -1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds a new copy from the current editing fields. Author and dates are fresh for recordType
     * 0 or when nothing is pending. Otherwise they come from `needUpdateAnnotation`, which is then
     * cleared so it is used once. Branches are tested in order and the first match wins; a missing
     * input returns null.
     */
    public PDFAnnotationCopy getCreateCopy(int recordType) {
        PDFAnnotationCopy result = new PDFAnnotationCopy();
        if (recordType == 0 || needUpdateAnnotation == null) {
            result.setAuthor("Sample Reader");
            result.setCreationDate(new Date());
            result.setModificationDate(result.getCreationDate());
        } else {
            result.setAuthor(needUpdateAnnotation.getAuthor());
            result.setCreationDate(needUpdateAnnotation.getCreationDate());
            result.setModificationDate(needUpdateAnnotation.getModificationDate());
            needUpdateAnnotation = null;
        }
        // Text branch: content from `checkCreateAnnotation`, rect from the text view's size at the
        // anchor, and font settings from the editing fields.
        if (editPageModel == 11 || operationState.buildTextAttStatus > 0) {
            result.setType(EditPdfUtils.toAnnotationType(11));
            result.setContents(textContents);//contents
            result.setRect(getTextRect(textAttPointF.page));
            result.setFontColor(EditPdfUtils.hex2RGB(editSelectTextColorHex));
            result.setFont(editSelectTextFontHex);
            result.setFontSize(editSelectTextBorderHex);//fontPointSize
            result.setLanguage(14093);
        } else if (editPageModel >= 2 && editPageModel <= 5) {
            // Models 2 to 5 need selected text quads; without them there is nothing to mark.
            if (selectEditTexts == null || selectEditTexts.length == 0) {
                return null;
            }
            result.setType(EditPdfUtils.toAnnotationType(editPageModel));
            result.setQuadPoints(selectEditTexts);
            result.setColor(EditPdfUtils.hex2RGB(editSelectTextColorHex));
            result.setOpacity(editSelectTextAlphaHex);
        } else if (editPageModel >= 6 && editPageModel <= 10) {
            // Models 6 to 10 turn the recorded finger strokes into an ink list; no complete stroke
            // means null.
            Point[][] points = toPoints();
            if (points == null) {
                return null;
            }
            result.setType(EditPdfUtils.toAnnotationType(editPageModel));
            result.setInkList(points);
            result.setColor(EditPdfUtils.hex2RGB(editSelectTextColorHex));
            result.setOpacity(editSelectTextAlphaHex);
            result.setBorder(editSelectTextBorderHex);
        } else if (editPageModel == 12 || operationState.buildNoteStatus > 0) {
            // Note branch: a fixed icon and a square rect centred on the tap point.
            result.setType(EditPdfUtils.toAnnotationType(12));
            result.setIcon("Comment");
            result.setContents(textContents);
            result.setRect(getNoteRect(textAttPointF.page));
            result.setColor(EditPdfUtils.hex2RGB(editSelectTextColorHex));
        } else if (editPageModel == 13 || operationState.buildStampStatus > 0) {
            if (stampSelectData == null) {
                return null;
            }
            result.setType(EditPdfUtils.toAnnotationType(13));
            result.setIcon(stampSelectData.annotType);
            // Stamp types not listed below leave the rect unset.
            switch (stampSelectData.type) {
                case 1:
                    Paint mPaint = new Paint();
                    result.setContents(stampSelectData.content);
                    result.setColor(EditPdfUtils.hex2RGB(stampSelectData.bgColor));
                    mPaint.setTextSize(20.0F);
                    // Width is the text measured at size 20 plus 24 padding, height fixed at 45;
                    // text measuring 100 gives a 124 x 45 rect centred on the tap.
                    result.setRect(getStampRect(true, mPaint.measureText(stampSelectData.content) + 24.0F, 45.0F));
                    break;
                case 3:
                    Paint mPaint1 = new Paint();
                    result.setContents(stampSelectData.content);
                    result.setColor(EditPdfUtils.hex2RGB(stampSelectData.bgColor));
                    mPaint1.setTextSize(20.0F);
                    // Takes the wider of content (size 20) and date (size 16), each plus 24,
                    // capped at 190. Height is 60 when a date is set, else 45: content 80 and date
                    // 150 give 104 vs 174, so the rect is 174 x 60.
                    float width = mPaint1.measureText(stampSelectData.content) + 24.0F;
                    mPaint1.setTextSize(16.0F);
                    float dateWidth = mPaint1.measureText(stampSelectData.dateTime) + 24.0F;
                    if (!(width > dateWidth)) {
                        width = dateWidth;
                    }
                    if (width > 190.0F) {
                        width = 190.0F;
                    }
                    float height = 45.0F;
                    if (!TextUtils.isEmpty(stampSelectData.dateTime)) {
                        result.setStampInfo(stampSelectData.dateTime);
                        height = 60.0F;
                    }
                    result.setRect(getStampRect(true, width, height));
                    break;
                case 2:
                    // Image stamps require the file to exist and always get a 190 x 190 rect.
                    if (!FileUtils.isFileExists(stampSelectData.imgPath)) {
                        return null;
                    }
                    result.setStampImage(stampSelectData.imgPath);
                    result.setRect(getStampRect(true, 190.0F, 190.0F));
                    break;
                case 4:
                    if (!FileUtils.isFileExists(stampSelectData.imgPath)) {
                        return null;
                    }
                    if (stampSelectData.getCustomImg() == null) {
                        return null;
                    }
                    result.setStampImage(stampSelectData.imgPath);
                    float width1 = stampSelectData.getCustomImg().getWidth();
                    float height1 = stampSelectData.getCustomImg().getHeight();
                    // scale wide images down to a width of 190, keeping the aspect ratio
                    if (width1 > 190.0F) {
                        // Example: a 380 x 100 image gives height 100 / (380 / 190) = 50 and width
                        // 190.
                        height1 /= width1 / 190.0F;
                        width1 = 190.0F;
                    }
                    result.setRect(getStampRect(true, width1, height1));
                    break;
            }
        } else if (editPageModel == 14) {//创建形状注释
            // `getShapeRect` changes the rect it is given in place and widens rectangles and
            // ellipses by half the border, so the stroke lies outside the drawn area.
            result.setRect(getShapeRect(true, editSelectShapeType, selectEditRect2.clone(), editSelectShapeBorderHex, selectEditPage));
            // Shape type 1 maps to annotation type 4 and 2 to type 5, both with fill; 3 and 4 map
            // to type 3 and differ only in their line-ending pair; any other shape type gives
            // null.
            if (editSelectShapeType == 1) {
                result.setType(4);
                result.setTypeCopy(1);
                result.setFillColor(EditPdfUtils.hex2RGB(editFillShapeColorHex));
            } else if (editSelectShapeType == 2) {//圆形
                result.setType(5);
                result.setTypeCopy(2);
                result.setFillColor(EditPdfUtils.hex2RGB(editFillShapeColorHex));
            } else if (editSelectShapeType == 3) {
                result.setType(3);
                result.setTypeCopy(3);
                result.setLineEnding(new int[]{0, 0});
                // For line shapes `getShapeRect` leaves the rect untouched, so the endpoints are
                // exactly the drawn corners (x0,y0) and (x1,y1).
                result.line = new Point[]{new Point(result.getRect().x0, result.getRect().y0), new Point(result.getRect().x1, result.getRect().y1)};
            } else if (editSelectShapeType == 4) {
                result.setType(3);
                result.setTypeCopy(4);
                result.setLineEnding(new int[]{0, 4});
                result.line = new Point[]{new Point(result.getRect().x0, result.getRect().y0), new Point(result.getRect().x1, result.getRect().y1)};
            } else {
                return null;
            }
            // Stroke style, colour, width and opacity apply to every shape type.
            result.setModel(editSelectShapeModel);
            result.setDash(ShapeCalcUtils.getPDFAnnotationDash(editSelectShapeModel));
            result.setColor(EditPdfUtils.hex2RGB(editBorderShapeColorHex));
            result.setBorder(editSelectShapeBorderHex);
            result.setOpacity(editSelectShapeAlphaHex);

        } else {
            return null;
        }
        return result;
    }

    /**
     * `getCropPoint` fills `cropPoint` for the page; subtracting it moves the tap into page space.
     * The rect is a `noteRealitySize` square centred there: tap (100,200), crop (0,0), size 20
     * gives (90,190,110,210).
     */
    public Rect getNoteRect(int page) {
        getCropPoint(page);
        float viewX = textAttPointF.x;
        float viewY = textAttPointF.y;

        viewX -= cropPoint.x;
        viewY -= cropPoint.y;
        viewX -= noteRealitySize / 2.0F;
        viewY -= noteRealitySize / 2.0F;
        return new Rect(
                viewX,
                viewY,
                viewX + noteRealitySize,
                viewY + noteRealitySize
        );
    }

    public Rect getStampRect(boolean isInset, float width,float height) {
        getCropPoint(textAttPointF.page);
        float viewX = textAttPointF.x;
        float viewY = textAttPointF.y;

        viewX -= cropPoint.x;
        viewY -= cropPoint.y;
        // On 90 or 270 degree pages with `isInset`, width and height swap. A 124 x 45 stamp at
        // (200,300) gives (177.5,238,222.5,362); otherwise it gives (138,277.5,262,322.5).
        int pageRotation = pdfFile.getPageRotate(selectEditPage) % 180;
        if (pageRotation != 0 && isInset) {
            viewX -= height / 2;
            viewY -= width / 2;
            return new Rect(
                    viewX,
                    viewY,
                    viewX + height,
                    viewY + width
            );
        } else {
            viewX -= width / 2;
            viewY -= height / 2;
            return new Rect(
                    viewX,
                    viewY,
                    viewX + width,
                    viewY + height
            );
        }
    }

    /**
     * For shape types up to 2, pushes each edge outward by half the border whichever way the
     * corners are ordered: x 10..50 with border 4 gives 8..52, and 50..10 gives 52..8. Equal
     * coordinates are unchanged. The rect is changed in place and returned.
     */
    public Rect getShapeRect(boolean isInset, int selectShapeType, Rect shapeRect, float widthRate, int page) {
        if (selectShapeType <= 2) {
            float offset = widthRate / 2f;
            if (shapeRect.x0 < shapeRect.x1) {
                shapeRect.x0 -= offset;
                shapeRect.x1 += offset;
            } else if (shapeRect.x0 > shapeRect.x1) {
                shapeRect.x0 += offset;
                shapeRect.x1 -= offset;
            }
            if (shapeRect.y0 < shapeRect.y1) {
                shapeRect.y0 -= offset;
                shapeRect.y1 += offset;
            } else if (shapeRect.y0 > shapeRect.y1) {
                shapeRect.y0 += offset;
                shapeRect.y1 -= offset;
            }
        }
        return shapeRect;
    }

    /**
     * Clones the copied annotation and recentres its rect on `copyPagePointF`, keeping its size.
     * Rect (10,10,50,30) pasted at (100,100) becomes (80,90,120,110).
     */
    private PDFAnnotationCopy getPasteCopy() {
        if (copyPDFAnnotation == null) {
            return null;
        }
        if (copyPagePointF == null) {
            return null;
        }
        PDFAnnotationCopy result = copyPDFAnnotation.clone();
        int pasteAnnotationType = EditPdfUtils.getAnnotationType(result.getType());

        Rect rect = result.getRect();
        float oldWidth = rect.x1 - rect.x0;
        float oldHeight = rect.y1 - rect.y0;

        Rect rect1 = new Rect();
        rect1.x0 = copyPagePointF.x - oldWidth / 2;
        rect1.x1 = copyPagePointF.x + oldWidth / 2;
        rect1.y0 = copyPagePointF.y - oldHeight / 2;
        rect1.y1 = copyPagePointF.y + oldHeight / 2;

        // Type 11 only needs the new rect. Type 6 moves every ink point by the shift of the
        // top-left corner, (70,80) in the example above. Any other type is returned as cloned, at
        // its original position.
        if (pasteAnnotationType == 11) {
            result.setRect(rect1);
        } else if (pasteAnnotationType == 6) {
            Point[][] pPoints = result.getInkList();
            if (pPoints == null) {
                return null;
            }
            Point[][] pPoints1 = new Point[pPoints.length][];
            float offsetX = rect1.x0 - rect.x0;
            float offsetY = rect1.y0 - rect.y0;
            for (int i = 0; i < pPoints.length; i++) {
                pPoints1[i] = new Point[pPoints[i].length];
                for (int i1 = 0; i1 < pPoints[i].length; i1++) {
                    float offsetX1 = pPoints[i][i1].x + offsetX;
                    float offsetY1 = pPoints[i][i1].y + offsetY;
                    pPoints1[i][i1] = new Point(offsetX1, offsetY1);
                }
            }
            result.setInkList(pPoints1);
        }
        return result;
    }

    /**
     * The paste flag is raised only around this call so `createAnnotation` takes the paste path,
     * and it is lowered whatever the result. The edit page is set first so the page check passes.
     */
    public void copyTextAtt(PagePointF pagePointF) {
        if (copyPDFAnnotation == null) {
            return;
        }
        if (pagePointF == null) {
            return;
        }
        copyPagePointF = pagePointF;
        isCopyPDFAnnotation = true;
        selectEditPage = pagePointF.page;
        boolean success = createAnnotation(pagePointF.page, 0);
        if (success) {
            reloadPage(pagePointF.page);
        }
        isCopyPDFAnnotation = false;
    }

    /**
     * Logs a type 4 undo record for annotations already changed by erasing; no core call is made
     * here.
     */
    public void saveErasure(int page, List<PDFAnnotationCopy> annotationList) {
        Constants.recordList.add(new EditRecordData(4, page, annotationList));
        if (selectAnnotationListener != null) {
            selectAnnotationListener.updateEditIcon();
        }
    }

    /**
     * Clones the current annotation and appends the newly drawn strokes after its existing ones.
     * With 2 old strokes and 1 new, the result has 3 and the new one sits at index 2. Returns null
     * without a current annotation, outside models 6 to 10, or with no strokes.
     */
    public PDFAnnotationCopy getPenPathAddCopy() {
        if (cAnnotation == null) {
            return null;
        }
        if (editPageModel >= 6 && editPageModel <= 10) {
            Point[][] pPoints = toPoints();
            if (pPoints == null) {
                return null;
            }
            int addLength = pPoints.length;
            PDFAnnotationCopy result = cAnnotation.clone();
            if (result.getInkList() == null) {
                result.setInkList(new Point[0][]);
            }
            Point[][] pPoints1 = result.getInkList();
            int oldLength = pPoints1.length;
            Point[][] pPoints2 = new Point[addLength + oldLength][];
            for (int i = 0; i < addLength + oldLength; i++) {
                if (i < oldLength) {
                    pPoints2[i] = pPoints1[i];
                } else {
                    pPoints2[i] = pPoints[i - oldLength];
                }
            }
            result.setInkList(pPoints2);
            return result;
        }
        return null;
    }

    /**
     * Flattens strokes into one list, adding a page -1 marker after each stroke; the list is
     * replaced even for null input, which leaves it empty.
     */
    public void toFingerPaths(Point[][] points, int page) {
        fingerPaths = new CopyOnWriteArrayList<>();
        if (points == null) {
            return;
        }
        for (int i = 0; i < points.length; i++) {
            for (int i1 = 0; i1 < points[i].length; i1++) {
                fingerPaths.add(new PagePointF(page, points[i][i1].x, points[i][i1].y));
            }
            fingerPaths.add(new PagePointF(-1, 0, 0));
        }
    }

    /**
     * Works on a snapshot so points added while converting are ignored. Markers split strokes;
     * repeated markers yield no empty stroke, and a final stroke without a marker is kept:
     * [a,b,sep,sep,c] gives [[a,b],[c]].
     */
    public Point[][] toPoints() {
        List<PagePointF> fingerPaths1 = new CopyOnWriteArrayList<>(fingerPaths);
        if (fingerPaths1.isEmpty()) {
            return null;
        }
        List<Point> pointList = new ArrayList<>();
        List<List<Point>> pointListList = new ArrayList<>();
        for (int i = 0; i < fingerPaths1.size(); i++) {
            PagePointF pagePointF = fingerPaths1.get(i);
            if (pagePointF.page == -1) {
                if (!pointList.isEmpty()) {
                    pointListList.add(pointList);
                    pointList = new ArrayList<>();
                }
            } else {
                pointList.add(new Point(pagePointF.x, pagePointF.y));
            }
        }
        if (!pointList.isEmpty()) {
            pointListList.add(pointList);
        }
        if (pointListList.isEmpty()) {
            return null;
        }
        Point[][] points = new Point[pointListList.size()][];
        for (int i = 0; i < pointListList.size(); i++) {
            points[i] = pointListList.get(i).toArray(new Point[pointListList.get(i).size()]);
        }
        return points;
    }

    /**
     * With `isInset`, pulls each edge of a rectangle or ellipse in by half the border, reversing
     * `getShapeRect` when x0 < x1 and y0 < y1: 8..52 with border 4 gives 10..50. It does not check
     * corner order.
     */
    public Rect getShapeRect2(boolean isInset, int selectShapeType, Rect shapeRect, float widthRate) {
        if (isInset && selectShapeType <= 2) {
            float offset = widthRate / 2f;
            shapeRect.x0 += offset;
            shapeRect.x1 -= offset;
            shapeRect.y0 += offset;
            shapeRect.y1 -= offset;
        }
        return shapeRect;
    }

    /**
     * The origin is the anchor in page space. The size is the text view's pixel size divided by
     * the current zoom, so a 300 x 60 view at scale 2 gives 150 x 30. A zero scale or a missing
     * view falls back to 50 x 50.
     */
    public Rect getTextRect(int page) {
        float currentScale = dragPinchManager.pageScaleF.scale;
        getCropPoint(page);
        float viewX = textAttPointF.x;
        float viewY = textAttPointF.y;

        viewX -= cropPoint.x;
        viewY -= cropPoint.y;
        if (currentScale == 0) {
            float viewWidth = viewX;
            float viewHeight = viewY;
            viewWidth += 50;
            viewHeight += 50;
            return new Rect(
                    viewX,
                    viewY,
                    viewWidth,
                    viewHeight
            );
        }
        if (textAttView == null) {
            MLog.e("MYABNORMAL@ textAttView==null");
            return new Rect(
                    viewX,
                    viewY,
                    viewX + 50,
                    viewY + 50
            );
        }

        float textW = textAttView.getWidth() / currentScale;
        // Statuses 4 and 5 truncate `myCalc2(6)` to an integer, cut the width by that value minus
        // 0.5 and shift the left edge right by half of it; a value of 12 trims 11.5 and shifts by
        // 6.
        if (operationState.buildTextAttStatus == 4
                || operationState.buildTextAttStatus == 5) {
            float widthAdd = (int) myCalc2(6.0F);
            textW -= widthAdd - 0.5F;
            viewX += widthAdd / 2.0F;
        }
        float textH = textAttView.getHeight() / currentScale;
        float viewWidth = viewX;
        float viewHeight = viewY;
        viewWidth += textW;
        viewHeight += textH;
        return new Rect(
                viewX,
                viewY,
                viewWidth,
                viewHeight
        );
    }

    /**
     * Writes static fields shared through `EditPdfUtils`: the displayed page size over its
     * original size on each axis, plus half the view width. A 1080-wide display of a 540-wide page
     * gives xScale 2. A null `pdfFile` keeps the previous values.
     */
    public void setCopyScale(int page) {
        if (pdfFile == null) {
            return;
        }
        Size size1 = pdfFile.originalPageSizes.get(page);
        SizeF sizeF = getPageSize(page);
        EditPdfUtils.viewWidth = getWidth() / 2f;
        EditPdfUtils.xScale = sizeF.getWidth() / size1.getWidth();
        EditPdfUtils.yScale = sizeF.getHeight() / size1.getHeight();
    }

    /**
     * Anchors editing at the annotation's top-left. Status 2 leaves the drag limits at
     * `Integer.MAX_VALUE`; other statuses limit them to the page size.
     */
    public void buildTextAnnotationParams(int page, PDFAnnotationCopy moveNoteAnnotation) {
        Rect annotationRect = moveNoteAnnotation.getRect();
        textAttPointF = new PagePointF(page, annotationRect.x0, annotationRect.y0);
        Size pageSize = new Size(Integer.MAX_VALUE, Integer.MAX_VALUE);
        if (operationState.buildTextAttStatus != 2) {
            pageSize = pdfFile.originalPageSizes.get(page);
        }
        dragPinchManager.maxWH.x = pageSize.getWidth();
        dragPinchManager.maxWH.y = pageSize.getHeight();
        // Statuses 2 and 3 keep line breaks in the text; others strip them so the view can rewrap
        // the text.
        if (operationState.buildTextAttStatus == 2
                || operationState.buildTextAttStatus == 3) {
            editSelectTextContents = moveNoteAnnotation.getContents();
        } else {
            editSelectTextContents = moveNoteAnnotation.getContents().replaceAll("\n", "");
        }
        if (operationState.buildTextAttStatus == 4
                || operationState.buildTextAttStatus == 5) {
            // Statuses 4 and 5 size the view from the rect width times the current zoom; -1 leaves
            // the width unset.
            initialTextAttViewWidth = (annotationRect.x1 - annotationRect.x0) * dragPinchManager.pageScaleF.scale;
        } else {
            initialTextAttViewWidth = -1;
        }
        // Status 2 opens the view over the untouched annotation. Other statuses delete it without
        // an undo record and refresh on success; a failed delete resets the status to 0.
        if (operationState.buildTextAttStatus == 2) {
            addTextAttView();
        } else {
            if (!deleteAnnotation(page, moveNoteAnnotation, -1, false)) {
                operationState.buildTextAttStatus = 0;
            } else {
                operationState.isBuildTextAttRefresh = true;
                reloadPage(page);
            }
        }
    }

    /**
     * Loads colour, opacity and border into both the display and hex editing fields and the ink
     * strokes into `fingerPaths`, then deletes the original without an undo record so it can be
     * redrawn for editing.
     */
    public void buildPenAnnotationParams(int page, PDFAnnotationCopy moveNoteAnnotation) {
        editSelectTextColorHex = EditPdfUtils.rgb2Hex(moveNoteAnnotation.getColor());
        editSelectTextColor = ShapeCalcUtils.parseColor(editSelectTextColorHex);
        editSelectTextAlphaHex = moveNoteAnnotation.getOpacity();
        editSelectTextAlpha = moveNoteAnnotation.getOpacity();
        editSelectTextBorder = moveNoteAnnotation.getBorder();
        editSelectTextBorderHex = moveNoteAnnotation.getBorder();
        selectEditRect = moveNoteAnnotation.getRect().clone();
        toFingerPaths(moveNoteAnnotation.getInkList(), page);
        dragPinchManager.moveNoteAnnotation = moveNoteAnnotation;
        clickActionType = 1;
        selectEditPage = page;
        if (deleteAnnotation(selectEditPage, moveNoteAnnotation, -1, false)) {
            operationState.isBuildPenRefresh = true;
            reloadPage(selectEditPage);
        }
    }

    public void buildShapeAnnotationParams(int page, PDFAnnotationCopy moveNoteAnnotation) {
        editSelectShapeType = moveNoteAnnotation.typeCopy;
        editSelectShapeModel = moveNoteAnnotation.model;
        editBorderShapeColor = EditPdfUtils.rgb2Hex2(moveNoteAnnotation.color, moveNoteAnnotation.opacity);
        editBorderShapeColorHex = EditPdfUtils.rgb2Hex(moveNoteAnnotation.color);
        editSelectShapeBorderHex = moveNoteAnnotation.border;
        editSelectShapeAlphaHex = moveNoteAnnotation.opacity;
        // Only rectangles and ellipses carry a fill colour; other shapes load their line endpoints
        // instead.
        if (editSelectShapeType <= 2) {
            editFillShapeColor = EditPdfUtils.rgb2Hex2(moveNoteAnnotation.fillColor, moveNoteAnnotation.opacity);
            editFillShapeColorHex = EditPdfUtils.rgb2Hex(moveNoteAnnotation.fillColor);
        } else {
            editShapePoint = moveNoteAnnotation.cloneLine();
        }
        // The stored rect was widened by half the border at creation, so it is shrunk back to the
        // drawn area for editing.
        selectEditRect = getShapeRect2(true, moveNoteAnnotation.typeCopy, moveNoteAnnotation.rect.clone(), moveNoteAnnotation.border);
        dragPinchManager.moveNoteAnnotation = moveNoteAnnotation;
        clickActionType = 1;
        selectEditPage = page;
        if (deleteAnnotation(selectEditPage, moveNoteAnnotation, -1, false)) {
            operationState.isBuildShapeRefresh = true;
            reloadPage(selectEditPage);
        }
    }

    /**
     * Stamps only need their rect and page; the original is deleted without an undo record and
     * redrawn on success.
     */
    public void buildStampAnnotationParams(int page, PDFAnnotationCopy moveNoteAnnotation) {
        dragPinchManager.moveNoteAnnotation = moveNoteAnnotation;
        selectEditRect = moveNoteAnnotation.getRect().clone();
        selectEditPage = page;
        if (deleteAnnotation(selectEditPage, moveNoteAnnotation, -1, false)) {
            operationState.isBuildStampRefresh = true;
            reloadPage(selectEditPage);
        }
    }

    /**
     * Commits any pending text with status 0, then clears the text state.
     */
    public void textAnnotationClickSelect() {
        textClickSelected = true;
        operationState.buildTextAttStatus = 0;
        checkCreateAnnotation(0);
        addTextViewState = 0;
        editSelectTextContents = "";
    }

    /**
     * The old status is saved before it is overwritten. Pending text is committed before the new
     * anchor is set, because `checkCreateAnnotation` still needs the old `textAttPointF`.
     */
    public void textAnnotationClick(PagePointF pagePointF) {
        int buildTextAttStatusCopy = operationState.buildTextAttStatus;
        operationState.buildTextAttStatus = 1;
        isClickAddText = true;
        textClickSelected = false;
        checkCreateAnnotation(0);
        textAttPointF = pagePointF;
        editSelectTextContents = "";
        if (buildTextAttStatusCopy == 3) {
            if (textAttOperationListener != null) {
                textAttOperationListener.resetTextParams();
            }
        }
        addTextAttView();
    }

    /**
     * Stores the tap and its page, which `createNoteAnnotation` later relies on, then hands off to
     * the note listener.
     */
    public void noteAnnotationClick(PagePointF pagePointF) {
        textAttPointF = pagePointF;
        selectEditPage = textAttPointF.page;
        addNoteListener();
    }

    /**
     * The gesture manager also gets the page before the stamp listener runs.
     */
    public void stampAnnotationClick(PagePointF pagePointF) {
        textAttPointF = pagePointF;
        selectEditPage = textAttPointF.page;
        dragPinchManager.clickAnnotationPage = selectEditPage;
        addStampListener();
    }

    /**
     * Resets selection state, then sets the one flag that matches the mapped annotation type; an
     * unmatched type sets no flag.
     */
    public void buildSelectAnnotation(int page, PDFAnnotationCopy moveNoteAnnotation, boolean isInvalidate) {
        selectEditRect = moveNoteAnnotation.getRect().clone();
        selectEditPage = page;
        clickActionType = 1;
        operationState.buildSelectAnnotation();
        int annotationType = EditPdfUtils.getAnnotationType(moveNoteAnnotation.getType());
        operationState.buildIsSelectAnnotation();
        if (annotationType == 6) {
            operationState.isSelectPenAnnotation = true;
        } else if (annotationType == 11) {
            operationState.isSelectTextAnnotation = true;
        } else if (annotationType == 12) {
            operationState.isSelectNoteAnnotation = true;
        } else if (annotationType == 13) {
            operationState.isSelectStampAnnotation = true;
        } else if (annotationType == 14) {
            operationState.isSelectShapeAnnotation = true;
            editSelectShapeType = moveNoteAnnotation.getTypeCopy();
            Point[] editShapePointCopy = moveNoteAnnotation.cloneLine();
            // A shape without line points keeps the previously stored `editShapePoint`.
            if (editShapePointCopy != null) {
                editShapePoint = editShapePointCopy;
            }
        }
        if (isInvalidate) {
            invalidate();
        }
    }

    /**
     * Uses the annotation's colour as note draw colour 1, then deletes it without an undo record;
     * the reload and refresh flag happen only if the delete succeeds.
     */
    public boolean buildNoteAnnotationParams(PDFAnnotationCopy moveNoteAnnotation, int page) {
        viewDraw.noteDrawColors[1] = parseColor(EditPdfUtils.rgb2Hex(moveNoteAnnotation.getColor()));
        selectEditPage = page;
        boolean success = deleteAnnotation(page, moveNoteAnnotation, -1, false);
        if (success) {
            operationState.isBuildNoteRefresh = true;
            reloadPage(page);
        }
        return success;
    }

    /**
     * Long-press handling is left entirely to the gesture manager.
     */
    public void textAnnotationLong(PagePointF pagePointF) {
        dragPinchManager.textAnnotationLong(pagePointF);
    }
}
