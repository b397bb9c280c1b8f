/*
 * Handles touch gestures for editing annotations on a PDF page view. It moves a note marker, drags
 * and resizes a text attachment view, and drags or resizes stamps, ink drawings and shapes. Its
 * free-hand gesture selects annotations in a rectangle, highlights text, draws or erases ink, or
 * draws a shape. Each hook receives one MotionEvent: ACTION_DOWN sorts the finger position into a
 * code kept in selectTextState, ACTION_MOVE turns screen deltas into page units and updates the
 * view's edit rectangle, points or layout, and ACTION_UP writes the result back as an annotation.
 * State is shared through fields on the view and the base class, and loading text, collecting pen
 * annotations, erasing and selecting run on a background executor.
 */
package com.github.barteksc.pdfviewer.helper;

import android.graphics.PointF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.cynovel.task.TinyTaskExecutor;
import com.artifex.mupdf.fitz.PDFAnnotation;
import com.artifex.mupdf.fitz.Point;
import com.artifex.mupdf.fitz.Quad;
import com.artifex.mupdf.fitz.Rect;
import com.artifex.mupdf.fitz.StructuredText;
import com.github.barteksc.pdfviewer.AnimationManager;
import com.github.barteksc.pdfviewer.DragPinchManager;
import com.github.barteksc.pdfviewer.data.MyMotionEvent;
import com.github.barteksc.pdfviewer.data.PagePointF;
import com.caldalia.reader.entity.edit.PDFAnnotationCopy;
import com.caldalia.reader.utils.EditPdfUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * selectTextState codes used below: in decisionFingerPosition, 1 to 4 are the corners (top-left,
 * top-right, bottom-right, bottom-left), 5 to 8 are the edge midpoints (top, right, bottom, left)
 * and 9 is the interior. For text attachments, 1 is the left edge, 2 the right edge and 3 the
 * body. 10 and 11 are the two line endpoints and 12 is the line body. 0 means no hit, and each
 * gesture keeps the code it was given on ACTION_DOWN.
 */
public class DragPinchManagerAnnotation extends DragPinchManager {

    /* 按下时的时间标记，用于匹配异步加载的文本结构 */
    private volatile long clickMark = 0;

    /**
     * Makes the background check-and-install of structuredText and the reset of clickMark at
     * ACTION_UP happen one at a time, so a reset can't fall between the comparison and the
     * assignment.
     */
    private final Object clickMarkLock = new Object();

    /**
     * 1 after ACTION_DOWN, 2 once a text load has been started, 3 after ACTION_UP. Only state 1
     * starts a load, so each gesture queues at most one.
     */
    private int clickState = 0;

    /**
     * Crop offset of the start page, captured at ACTION_UP and read by the selection and highlight
     * steps to move view coordinates into the page's uncropped space.
     */
    private PointF cropPointF;

    /**
     * touchTolerance is the half-size of every handle hit box. The two half values are half the
     * width and height of selectDisplayArea. selectWidth and selectHeight hold the shape size
     * taken just before a move, so a translated rectangle can be given back its size after
     * clamping.
     */
    private float touchTolerance, halfDisplayWidth, halfDisplayHeight, selectWidth, selectHeight;

    /**
     * Scratch values for the minimum-size check in dragMoveShape.
     */
    private float rectWidth, rectHeight;

    /**
     * xMove and yMove hold the current move delta: screen pixels for text attachments, page units
     * after moveCoordTransform. groupX and groupY hold the text view group's position, or in the
     * stamp and pen code the half-size correction.
     */
    private float viewWidth, viewHeight, xMove, yMove, groupX, groupY;

    /**
     * Size of the text attachment view after multiplying by zoom, used to keep the moved group
     * inside selectActualArea.
     */
    private float wText, hText;

    /**
     * Unscaled size of the text attachment view as reported by its layout.
     */
    private float textAttWidth, textAttHeight;

    /**
     * Page-space point of the most recent event. It is replaced on every event and then clamped in
     * place by the revise methods.
     */
    private PagePointF pagePointF;

    /**
     * How far one line endpoint overshot a bound. During a whole-line move (state 12) the same
     * amount is applied to the other endpoint, so the line keeps its length and direction.
     */
    private float tempOffset;

    /**
     * Shape type of the first annotation in pdfAnnotationList. 1 and 2 are handled as rectangles
     * with eight handles and 3 and 4 as lines with two endpoints. Any value above 2 takes the
     * endpoint clamping path in dragMoveShape.
     */
    private int typeCopy;

    public DragPinchManagerAnnotation(PDFViewAnnotation pdfView, AnimationManager animationManager) {
        super(pdfView, animationManager);
    }
    /**
     * Keeps the note point at least noteMinDistance inside the page edges. If the finger has moved
     * onto a later page, y is pinned to the bottom limit; on an earlier page it is pinned to the
     * top limit. In both cases x is rebuilt from the finger's share of the view width, because the
     * computed point belongs to the other page. On the same page only y is clamped.
     */
    private void reviseNoteCoord(MotionEvent event) {
        if (pagePointF.page > clickAnnotationPage) {
            pagePointF.y = maxWH.y - noteMinDistance;
            // Example: view width 1000, event x 250 and maxWH.x 600 give x = 0.25 × 600 = 150,
            // which then goes through the shared x clamp below.
            pagePointF.x = (event.getX() / pdfView.getWidth()) * maxWH.x;
        } else {
            if (pagePointF.page < clickAnnotationPage) {
                pagePointF.y = noteMinDistance;
                pagePointF.x = (event.getX() / pdfView.getWidth()) * maxWH.x;
            } else {
                if (pagePointF.y < noteMinDistance) {
                    pagePointF.y = noteMinDistance;
                } else if (pagePointF.y > maxWH.y - noteMinDistance) {
                    pagePointF.y = maxWH.y - noteMinDistance;
                }
            }
        }

        // The x clamp runs for all three page cases, so x always ends within [noteMinDistance,
        // maxWH.x − noteMinDistance].
        if (pagePointF.x < noteMinDistance) {
            pagePointF.x = noteMinDistance;
        } else if (pagePointF.x > maxWH.x - noteMinDistance) {
            pagePointF.x = maxWH.x - noteMinDistance;
        }
    }

    /**
     * During a note drag, ACTION_DOWN and ACTION_MOVE recompute the page point, clamp it and
     * publish it to the view for drawing. ACTION_UP writes a clone of the captured note with the
     * view's note rectangle. It returns false only on ACTION_UP when there is no captured
     * annotation.
     */
    @Override
    protected boolean noteTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // A note drag always counts as a whole-body move (code 9), and the operation flag
                // is set before any point is computed.
                selectTextState = 9;
                pdfView.operationState.isNoteOperation = true;
                pagePointF = clickPagePointF(-2, event.getX(), event.getY());
                // The down position is kept so that a later move event at exactly the same screen
                // spot can be detected below.
                lastMoveX = event.getX();
                lastMoveY = event.getY();
            } else {
                pagePointF = clickPagePointF(-3, event.getX(), event.getY());
            }
            // Clamping happens before the point is published, so the view never draws the marker
            // outside the allowed band.
            reviseNoteCoord(event);

            pdfView.selectEditPage = clickAnnotationPage;
            // The point is forced onto the note's own page. When the finger crosses into another
            // page, reviseNoteCoord has already pinned the coordinates to that page's edge.
            pagePointF.page = clickAnnotationPage;
            pdfView.clickActionType = event.getAction();
            // The view keeps a reference to pagePointF itself, not a copy, and each event replaces
            // that reference.
            pdfView.textAttPointF = pagePointF;

            // The magnifier follows the finger in view coordinates. On API levels below 28 the
            // helper does nothing.
            magnifierShow(event.getX(), event.getY());
            // Only a move that reports the very position recorded at ACTION_DOWN refreshes the
            // magnifier's content; other moves just reposition it.
            if (lastMoveX == event.getX() && lastMoveY == event.getY() && event.getAction() == MotionEvent.ACTION_MOVE) {
                magnifierUpdate();
            }

            pdfView.invalidate();

        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            magnifierDismiss();
            // Without a captured annotation the magnifier is closed but nothing is written, and
            // the event is reported unhandled.
            if (moveNoteAnnotation == null) return false;

            PDFAnnotationCopy copy = moveNoteAnnotation.clone();
            // The clone takes the note rectangle the view derives for clickAnnotationPage. The
            // original moveNoteAnnotation is passed separately as the annotation being replaced.
            copy.setRect(pdfView.getNoteRect(clickAnnotationPage));

            createMoveAnnotation(copy);
            pdfView.operationState.isNoteOperation = false;
        }

        return true;
    }

    /**
     * 更新注释
     *
     * @param needUpdateAnnotation 需要更新的注释
     * @return true - 成功；false - 失败
     */
    private boolean createMoveAnnotation(PDFAnnotationCopy needUpdateAnnotation) {
        // Order matters. The old annotation is registered first, then the move flag and the
        // replacement copy are placed on the view, and only then is createAnnotation called with
        // −1. needUpdateAnnotation is cleared afterwards whether or not creation succeeded, so the
        // copy is not picked up by a later call. The page is reloaded only on success, and
        // isMovePDFAnnotation is left set.
        pdfView.setNeedUpdateAnnotation(clickAnnotationPage, moveNoteAnnotation);
        pdfView.isMovePDFAnnotation = true;
        pdfView.needUpdateAnnotation = needUpdateAnnotation;
        boolean result = pdfView.createAnnotation(clickAnnotationPage, -1);
        if (result) pdfView.reloadPage(clickAnnotationPage);
        pdfView.needUpdateAnnotation = null;
        return result;
    }

    /**
     * Prepares the view for a text attachment drag. Widths are reset to −1 and addTextViewState to
     * 0. The build status becomes 4 when the body was grabbed (state 3) and 5 for either edge
     * handle.
     */
    private void buildTextAttStatus() {
        pdfView.operationState.isTextOperation = true;
        pdfView.operationState.haveSelectAnnotation = false;
        pdfView.initialTextAttViewWidth = -1;
        pdfView.textViewWidth = -1;
        pdfView.addTextViewState = 0;
        if (selectTextState == 3)
            pdfView.operationState.buildTextAttStatus = 4;
        else
            pdfView.operationState.buildTextAttStatus = 5;
    }

    /**
     * Moves the drag bounds into the uncropped page space and keeps a one-unit margin. Example:
     * crop (10, 20) and maxWH (600, 800) give maxWH (589, 779) and minWH (−9, −19). maxWH is
     * reduced from its current value, so it has to hold the touched page's size, as set by the
     * clickPagePointF call just before; running this twice without that reset would shrink it
     * twice.
     */
    private void touchCoordLimitations(MotionEvent event) {
        PagePointF touchPPoint = clickPagePointF(-2, event.getX(), event.getY());

        PointF cropPoint = pdfView.getCropToPage(touchPPoint.page);

        /* --未加剪切量之前的页面最大坐标-- */
        maxWH.x -= cropPoint.x + 1.0f;
        maxWH.y -= cropPoint.y + 1.0f;
        minWH.x = 1.0f - cropPoint.x;
        minWH.y = 1.0f - cropPoint.y;
    }

    /**
     * Builds two hit boxes of half-size myCalc(8), centred at mid-height on the left and right
     * edges of selectDisplayArea and clipped vertically to it. The left box is tested first, so it
     * wins where the boxes overlap. Example: area x 100..300, y 50..90, tolerance 8 gives a left
     * box of x 92..108, y 62..78. The result is 1 for left, 2 for right, 3 for the body and 0 for
     * outside.
     */
    private void judgeTextAttDirection(MotionEvent event) {
        touchTolerance = pdfView.myCalc(8);

        leftRect.x0 = pdfView.selectDisplayArea.x0 - touchTolerance;
        leftRect.x1 = pdfView.selectDisplayArea.x0 + touchTolerance;
        leftRect.y0 = pdfView.selectDisplayArea.y0 + (pdfView.selectDisplayArea.y1 - pdfView.selectDisplayArea.y0) / 2 - touchTolerance;
        leftRect.y1 = pdfView.selectDisplayArea.y0 + (pdfView.selectDisplayArea.y1 - pdfView.selectDisplayArea.y0) / 2 + touchTolerance;
        // The clip matters only when the area is shorter than twice the tolerance; the box then
        // spans the area's full height.
        if (leftRect.y0 < pdfView.selectDisplayArea.y0)
            leftRect.y0 = pdfView.selectDisplayArea.y0;
        if (leftRect.y1 > pdfView.selectDisplayArea.y1)
            leftRect.y1 = pdfView.selectDisplayArea.y1;

        rightRect.x0 = pdfView.selectDisplayArea.x1 - touchTolerance;
        rightRect.x1 = pdfView.selectDisplayArea.x1 + touchTolerance;
        rightRect.y0 = pdfView.selectDisplayArea.y0 + (pdfView.selectDisplayArea.y1 - pdfView.selectDisplayArea.y0) / 2 - touchTolerance;
        rightRect.y1 = pdfView.selectDisplayArea.y0 + (pdfView.selectDisplayArea.y1 - pdfView.selectDisplayArea.y0) / 2 + touchTolerance;
        if (rightRect.y0 < pdfView.selectDisplayArea.y0)
            rightRect.y0 = pdfView.selectDisplayArea.y0;
        if (rightRect.y1 > pdfView.selectDisplayArea.y1)
            rightRect.y1 = pdfView.selectDisplayArea.y1;

        if (leftRect.contains(event.getX(), event.getY()))
            selectTextState = 1;
        else if (rightRect.contains(event.getX(), event.getY()))
            selectTextState = 2;
        else if (pdfView.selectDisplayArea.contains(event.getX(), event.getY()))
            selectTextState = 3;
        else
            selectTextState = 0;
    }

    /**
     * Changes the text attachment from the current move. State 1 drags the left edge: the group
     * shifts by the screen delta while the view width changes by the opposite amount divided by
     * zoom, so the right edge stays where it is. State 2 changes only the width. State 3 moves the
     * whole group inside selectActualArea.
     */
    private void dragMoveTextAtt(MotionEvent event) {
        if (selectTextState == 1) {
            groupX = pdfView.textAttViewGroup.getX();
            xMove = event.getX() - lastEvent.x;
            // Growing (xMove < 0) is always allowed. Shrinking is allowed only while the new width
            // stays above textViewWidth plus initialTextAttViewWidthOff. Example at zoom 1: width
            // 200, text width 150, offset 10; a move of +30 leaves 170 > 160 and is applied, while
            // +45 would leave 155 and is ignored.
            if (xMove != 0 && (xMove < 0 || (pdfView.initialTextAttViewWidth - xMove > pdfView.textViewWidth + pdfView.initialTextAttViewWidthOff))) {
                pdfView.textAttViewGroup.setX(groupX + xMove);

                // The layout width is in unscaled units, so the screen delta is divided by zoom.
                // The int cast drops the fraction each time it is applied.
                pdfView.initialTextAttViewWidth -= (xMove / pdfView.getZoom());
                LinearLayout.LayoutParams linearParams1 = (LinearLayout.LayoutParams) pdfView.textAttView.getLayoutParams();
                linearParams1.width = (int) pdfView.initialTextAttViewWidth;
                pdfView.textAttView.setLayoutParams(linearParams1);
            }
        } else if (selectTextState == 2) {
            xMove = event.getX() - lastEvent.x;
            // Mirror of the left-edge rule: moving right always grows the view, and moving left
            // may shrink it only down to the same minimum.
            if (xMove != 0 && (xMove > 0 || (pdfView.initialTextAttViewWidth + xMove > pdfView.textViewWidth + pdfView.initialTextAttViewWidthOff))) {
                pdfView.initialTextAttViewWidth += (xMove / pdfView.getZoom());
                LinearLayout.LayoutParams linearParams1 = (LinearLayout.LayoutParams) pdfView.textAttView.getLayoutParams();
                linearParams1.width = (int) pdfView.initialTextAttViewWidth;
                pdfView.textAttView.setLayoutParams(linearParams1);
            }
        } else if (selectTextState == 3) {

            groupX = pdfView.textAttViewGroup.getX();
            groupY = pdfView.textAttViewGroup.getY();

            xMove = event.getX() - lastEvent.x;
            yMove = event.getY() - lastEvent.y;

            textAttWidth = pdfView.textAttView.getWidth();
            wText = textAttWidth * pdfView.zoom;
            textAttHeight = pdfView.textAttView.getHeight();
            hText = textAttHeight * pdfView.zoom;

            // xMove becomes the target absolute X (group X plus delta). It is then clamped so that
            // the scaled width stays between selectActualArea.x0 and x1. When the view is wider
            // than the area, the clamp is dropped and the target is used as is. Example: area
            // 0..500, wText 100, target 450; since 450 + 100 > 500 and 400 > 0, X becomes 400.
            if (xMove != 0) {
                xMove += groupX;
                if (xMove + wText > selectActualArea.x1) {
                    if (selectActualArea.x1 - wText > selectActualArea.x0)
                        pdfView.textAttViewGroup.setX(selectActualArea.x1 - wText);
                    else
                        pdfView.textAttViewGroup.setX(xMove);
                } else if (xMove < selectActualArea.x0) {
                    if (selectActualArea.x0 + wText > selectActualArea.x1)
                        pdfView.textAttViewGroup.setX(xMove);
                    else
                        pdfView.textAttViewGroup.setX(selectActualArea.x0);
                } else {
                    pdfView.textAttViewGroup.setX(xMove);
                }
            }

            // Same clamp along Y, using the scaled height and the area's y0 and y1.
            if (yMove != 0) {
                yMove += groupY;
                if (yMove + hText > selectActualArea.y1) {
                    if (selectActualArea.y1 - hText > selectActualArea.y0)
                        pdfView.textAttViewGroup.setY(selectActualArea.y1 - hText);
                    else
                        pdfView.textAttViewGroup.setY(yMove);
                } else if (yMove < selectActualArea.y0) {
                    if (selectActualArea.y0 + hText > selectActualArea.y1)
                        pdfView.textAttViewGroup.setY(yMove);
                    else
                        pdfView.textAttViewGroup.setY(selectActualArea.y0);
                } else {
                    pdfView.textAttViewGroup.setY(yMove);
                }
            }
        }
    }

    /**
     * On ACTION_DOWN a touch outside the attachment ends the text operation and returns false;
     * otherwise the start point is recorded and the view is switched into drag mode. Moves and the
     * final ACTION_UP act only while isTextOperation is set. Dragging applies only once the view
     * has reached addTextViewState 3.
     */
    @Override
    protected boolean textAttTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            judgeTextAttDirection(event);
            if (selectTextState == 0) {
                pdfView.operationState.isTextOperation = false;
                pdfView.selectEditPage = -1;
                return false;
            }

            lastEvent.x = event.getX();
            lastEvent.y = event.getY();

            buildTextAttStatus();
            pdfView.changeTextAttDrag();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (!pdfView.operationState.isTextOperation) return false;

            if (pdfView.addTextViewState == 3) {
                // If the view has been dropped, the event is still consumed so the gesture stays
                // with this handler.
                if (pdfView.textAttView == null) return true;
                dragMoveTextAtt(event);
                // lastEvent is updated after the drag, because dragMoveTextAtt measures each delta
                // from the previous event.
                lastEvent.x = event.getX();
                lastEvent.y = event.getY();
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (!pdfView.operationState.isTextOperation) return false;

            if (pdfView.addTextViewState == 3) {
                pdfView.showStyleCount = 0;
                if (pdfView.textAttView == null) return true;
                // The group's screen shift from its initial position is turned into page units by
                // dividing by zoom and then by the page scale. Example: a 60 px shift at zoom 2
                // and scale 1.5 gives 20 units, which is added to the anchor point.
                x1 = pdfView.textAttViewGroup.getX() - pdfView.textXInitial;
                x1 /= pdfView.getZoom();
                x1 /= pageScaleF.scale;
                y1 = pdfView.textAttViewGroup.getY() - pdfView.textYInitial;
                y1 /= pdfView.getZoom();
                y1 /= pageScaleF.scale;
                pdfView.textAttPointF.x += x1;
                pdfView.textAttPointF.y += y1;
                // The build flag is raised only if the view accepts the new annotation. The build
                // status is reset either way.
                if (pdfView.checkCreateAnnotation(-1)) {
                    pdfView.operationState.isBuildTextAnnotation = true;
                }
                pdfView.operationState.buildTextAttStatus = 0;
            } else {
                // A gesture that ends before the view reached state 3 marks the view with −2 and
                // creates nothing.
                pdfView.addTextViewState = -2;
            }

            selectTextState = 0;
            pdfView.operationState.isTextOperation = false;
        }
        return true;
    }

    /**
     * Applies the current page-unit delta to the stamp rectangle. State 9 moves the rectangle,
     * shrinking the delta so that no side passes minWH or maxWH. States 5 and 7 move the top or
     * bottom edge, and 6 and 8 the right or left edge. The other axis is then resized around its
     * centre so that the stamp keeps the proportions saved in annotationWHRectF at ACTION_DOWN.
     */
    private void dragMoveStamp() {
        switch (selectTextState) {
            case 9:
                // Example: x1 = 590, maxWH.x = 595 and xMove = 10 give xMove = 5. The lower-bound
                // check runs second, so it wins when the rectangle is wider than the allowed
                // range.
                if (xMove != 0) {
                    if (pdfView.selectEditRect.x1 + xMove > maxWH.x)
                        xMove = maxWH.x - pdfView.selectEditRect.x1;
                    if (pdfView.selectEditRect.x0 + xMove < minWH.x)
                        xMove = minWH.x - pdfView.selectEditRect.x0;

                    pdfView.selectEditRect.x0 += xMove;
                    pdfView.selectEditRect.x1 += xMove;
                }

                if (yMove != 0) {
                    if (pdfView.selectEditRect.y1 + yMove > maxWH.y)
                        yMove = maxWH.y - pdfView.selectEditRect.y1;
                    if (pdfView.selectEditRect.y0 + yMove < minWH.y)
                        yMove = minWH.y - pdfView.selectEditRect.y0;

                    pdfView.selectEditRect.y0 += yMove;
                    pdfView.selectEditRect.y1 += yMove;
                }
                break;
            case 5:
                if (yMove != 0) {
                    // The moved edge is set to the bound itself when it would pass it. Edges may
                    // cross each other here, since only the bounds are checked.
                    if (pdfView.selectEditRect.y0 + yMove < minWH.y)
                        pdfView.selectEditRect.y0 = minWH.y;
                    else if (pdfView.selectEditRect.y0 + yMove > maxWH.y)
                        pdfView.selectEditRect.y0 = maxWH.y;
                    else
                        pdfView.selectEditRect.y0 += yMove;
                }

                // Keeping the proportions: cy is the new height over the height at ACTION_DOWN,
                // the wanted width is the original width times cy, and half the difference is
                // added to each side. Example: original 100×50, new height 60, so cy = 1.2, wanted
                // width 120, and 10 goes to each side of a current width of 100. x0, y0, x1 and cy
                // are shared fields used here as scratch.
                y0 = pdfView.selectEditRect.y1 - pdfView.selectEditRect.y0;
                cy = y0 / pdfView.annotationWHRectF.height();
                x0 = pdfView.annotationWHRectF.width() * cy;
                x1 = x0 - (pdfView.selectEditRect.x1 - pdfView.selectEditRect.x0);
                groupX = x1 / 2.0f;
                pdfView.selectEditRect.x0 -= groupX;
                pdfView.selectEditRect.x1 += groupX;
                break;
            case 7:
                if (yMove != 0) {
                    if (pdfView.selectEditRect.y1 + yMove < minWH.y)
                        pdfView.selectEditRect.y1 = minWH.y;
                    else if (pdfView.selectEditRect.y1 + yMove > maxWH.y)
                        pdfView.selectEditRect.y1 = maxWH.y;
                    else
                        pdfView.selectEditRect.y1 += yMove;
                }

                y0 = pdfView.selectEditRect.y1 - pdfView.selectEditRect.y0;
                cy = y0 / pdfView.annotationWHRectF.height();
                x0 = pdfView.annotationWHRectF.width() * cy;
                x1 = x0 - (pdfView.selectEditRect.x1 - pdfView.selectEditRect.x0);
                groupX = x1 / 2.0f;
                pdfView.selectEditRect.x0 -= groupX;
                pdfView.selectEditRect.x1 += groupX;
                break;
            case 6:
                if (xMove != 0) {
                    if (pdfView.selectEditRect.x1 + xMove < minWH.x)
                        pdfView.selectEditRect.x1 = minWH.x;
                    else if (pdfView.selectEditRect.x1 + xMove > maxWH.x)
                        pdfView.selectEditRect.x1 = maxWH.x;
                    else
                        pdfView.selectEditRect.x1 += xMove;
                }
                // Same proportional rule with the axes swapped: the new width sets cx, and the
                // height is corrected by half the difference on the top and bottom.
                x0 = pdfView.selectEditRect.x1 - pdfView.selectEditRect.x0;
                cx = x0 / pdfView.annotationWHRectF.width();
                y0 = pdfView.annotationWHRectF.height() * cx;
                y1 = y0 - (pdfView.selectEditRect.y1 - pdfView.selectEditRect.y0);
                groupY = y1 / 2.0f;
                pdfView.selectEditRect.y0 -= groupY;
                pdfView.selectEditRect.y1 += groupY;
                break;
            case 8:
                if (xMove != 0) {
                    if (pdfView.selectEditRect.x0 + xMove < minWH.x)
                        pdfView.selectEditRect.x0 = minWH.x;
                    else if (pdfView.selectEditRect.x0 + xMove > maxWH.x)
                        pdfView.selectEditRect.x0 = maxWH.x;
                    else
                        pdfView.selectEditRect.x0 += xMove;
                }
                x0 = pdfView.selectEditRect.x1 - pdfView.selectEditRect.x0;
                cx = x0 / pdfView.annotationWHRectF.width();
                y0 = pdfView.annotationWHRectF.height() * cx;
                y1 = y0 - (pdfView.selectEditRect.y1 - pdfView.selectEditRect.y0);
                groupY = y1 / 2.0f;
                pdfView.selectEditRect.y0 -= groupY;
                pdfView.selectEditRect.y1 += groupY;
                break;
        }
    }

    /**
     * Turns the screen delta since lastEvent into page units by dividing by the view's ratio and
     * zoom. Example: 30 px at ratio 1.5 and zoom 2 gives 10. It must run before lastEvent is
     * overwritten with the current event.
     */
    private void moveCoordTransform(MotionEvent event) {
        xMove = event.getX() - lastEvent.x;
        yMove = event.getY() - lastEvent.y;
        xMove /= pdfView.ratio;
        xMove /= pdfView.zoom;
        yMove /= pdfView.ratio;
        yMove /= pdfView.zoom;
    }

    /**
     * A stamp offers only the interior and the four edge midpoints (flags 1, 0), with a tolerance
     * from myCalc2. ACTION_UP writes a clone of the captured stamp with the edited rectangle. Only
     * when creation succeeds are the stamp's images passed on to the view's current annotation and
     * the build flag raised.
     */
    @Override
    protected boolean stampTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            touchTolerance = pdfView.myCalc2(8);
            decisionFingerPosition(event, 1, 0);
            if (selectTextState == 0) {
                pdfView.operationState.isStampOperation = false;
                pdfView.selectEditPage = -1;
                return false;
            }

            pdfView.operationState.isStampOperation = true;
            // The bounds are set after hit testing and before the first move, because
            // dragMoveStamp clamps against minWH and maxWH.
            touchCoordLimitations(event);
            lastEvent.x = event.getX();
            lastEvent.y = event.getY();

            pdfView.changeStampDrag();

            // The size at ACTION_DOWN is saved at origin zero. Every proportional resize during
            // this gesture divides by it.
            pdfView.annotationWHRectF.set(0, 0, pdfView.selectEditRect.x1 - pdfView.selectEditRect.x0, pdfView.selectEditRect.y1 - pdfView.selectEditRect.y0);

            // leftRect was used as scratch during hit testing, so it is overwritten here with a
            // snapshot of the rectangle at ACTION_DOWN.
            EditPdfUtils.copyToRect(pdfView.selectEditRect, leftRect);
            // Inner width and height: the rectangle minus the border on both sides. Zero becomes 1
            // because these values are used as divisors.
            x0 = leftRect.x1 - pdfView.editSelectTextBorderHex - (leftRect.x0 + pdfView.editSelectTextBorderHex);
            y0 = leftRect.y1 - pdfView.editSelectTextBorderHex - (leftRect.y0 + pdfView.editSelectTextBorderHex);
            if (x0 == 0) x0 = 1;
            if (y0 == 0) y0 = 1;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (!pdfView.operationState.isStampOperation) return false;
            // Set on every move so the view draws the edit frame on the annotation's page while
            // the stamp is dragged.
            pdfView.selectEditPage = clickAnnotationPage;
            moveCoordTransform(event);
            dragMoveStamp();
            lastEvent.x = event.getX();
            lastEvent.y = event.getY();

            pdfView.invalidate();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (!pdfView.operationState.isStampOperation) return false;
            // Without a captured stamp nothing is written, and isStampOperation stays as it was.
            if (moveNoteAnnotation == null) return false;

            pdfView.showStyleCount = 0;
            PDFAnnotationCopy copy = moveNoteAnnotation.clone();
            copy.setRect(pdfView.selectEditRect);
            if (createMoveAnnotation(copy)) {
                pdfView.cAnnotation.image = moveNoteAnnotation.image;
                pdfView.cAnnotation.stampImage = moveNoteAnnotation.stampImage;

                pdfView.operationState.isBuildStampAnnotation = true;
            }
            pdfView.operationState.isStampOperation = false;
        }
        return true;
    }

    /**
     * Resets the state, then tests square hit boxes of half-size touchTolerance in a fixed order
     * and keeps the first hit. With computeAvatarState the order is top, right, bottom and left
     * midpoints (5 to 8); with computeControlState it is the TL, TR, BR and BL corners (1 to 4).
     * Midpoints therefore beat corners where boxes overlap on small rectangles. leftRect is the
     * scratch box, so callers must refill it afterwards.
     */
    private void decisionFingerPosition(MotionEvent event, int computeAvatarState, int computeControlState) {
        selectTextState = 0;
        halfDisplayWidth = (pdfView.selectDisplayArea.x1 - pdfView.selectDisplayArea.x0) / 2.0f;
        halfDisplayHeight = (pdfView.selectDisplayArea.y1 - pdfView.selectDisplayArea.y0) / 2.0f;

        if (computeAvatarState == 1) {
            if (selectTextState == 0) {
                // Example: area x 100..200, y 50..150, tolerance 8; halfDisplayWidth is 50, so the
                // top handle box is x 142..158, y 42..58.
                leftRect.x0 = pdfView.selectDisplayArea.x0 + halfDisplayWidth - touchTolerance;
                leftRect.x1 = pdfView.selectDisplayArea.x0 + halfDisplayWidth + touchTolerance;
                leftRect.y0 = pdfView.selectDisplayArea.y0 - touchTolerance;
                leftRect.y1 = pdfView.selectDisplayArea.y0 + touchTolerance;
                if (leftRect.contains(event.getX(), event.getY()))
                    selectTextState = 5;
            }
            if (selectTextState == 0) {
                leftRect.x0 = pdfView.selectDisplayArea.x1 - touchTolerance;
                leftRect.x1 = pdfView.selectDisplayArea.x1 + touchTolerance;
                leftRect.y0 = pdfView.selectDisplayArea.y0 + halfDisplayHeight - touchTolerance;
                leftRect.y1 = pdfView.selectDisplayArea.y0 + halfDisplayHeight + touchTolerance;
                if (leftRect.contains(event.getX(), event.getY()))
                    selectTextState = 6;
            }
            if (selectTextState == 0) {
                leftRect.x0 = pdfView.selectDisplayArea.x0 + halfDisplayWidth - touchTolerance;
                leftRect.x1 = pdfView.selectDisplayArea.x0 + halfDisplayWidth + touchTolerance;
                leftRect.y0 = pdfView.selectDisplayArea.y1 - touchTolerance;
                leftRect.y1 = pdfView.selectDisplayArea.y1 + touchTolerance;
                if (leftRect.contains(event.getX(), event.getY()))
                    selectTextState = 7;
            }
            if (selectTextState == 0) {
                leftRect.x0 = pdfView.selectDisplayArea.x0 - touchTolerance;
                leftRect.x1 = pdfView.selectDisplayArea.x0 + touchTolerance;
                leftRect.y0 = pdfView.selectDisplayArea.y0 + halfDisplayHeight - touchTolerance;
                leftRect.y1 = pdfView.selectDisplayArea.y0 + halfDisplayHeight + touchTolerance;
                if (leftRect.contains(event.getX(), event.getY()))
                    selectTextState = 8;
            }
        }

        if (computeControlState == 1) {
            if (selectTextState == 0) {
                leftRect.x0 = pdfView.selectDisplayArea.x0 - touchTolerance;
                leftRect.x1 = pdfView.selectDisplayArea.x0 + touchTolerance;
                leftRect.y0 = pdfView.selectDisplayArea.y0 - touchTolerance;
                leftRect.y1 = pdfView.selectDisplayArea.y0 + touchTolerance;
                if (leftRect.contains(event.getX(), event.getY()))
                    selectTextState = 1;
            }
            if (selectTextState == 0) {
                leftRect.x0 = pdfView.selectDisplayArea.x1 - touchTolerance;
                leftRect.x1 = pdfView.selectDisplayArea.x1 + touchTolerance;
                leftRect.y0 = pdfView.selectDisplayArea.y0 - touchTolerance;
                leftRect.y1 = pdfView.selectDisplayArea.y0 + touchTolerance;
                if (leftRect.contains(event.getX(), event.getY()))
                    selectTextState = 2;
            }
            if (selectTextState == 0) {
                leftRect.x0 = pdfView.selectDisplayArea.x1 - touchTolerance;
                leftRect.x1 = pdfView.selectDisplayArea.x1 + touchTolerance;
                leftRect.y0 = pdfView.selectDisplayArea.y1 - touchTolerance;
                leftRect.y1 = pdfView.selectDisplayArea.y1 + touchTolerance;
                if (leftRect.contains(event.getX(), event.getY()))
                    selectTextState = 3;
            }
            if (selectTextState == 0) {
                leftRect.x0 = pdfView.selectDisplayArea.x0 - touchTolerance;
                leftRect.x1 = pdfView.selectDisplayArea.x0 + touchTolerance;
                leftRect.y0 = pdfView.selectDisplayArea.y1 - touchTolerance;
                leftRect.y1 = pdfView.selectDisplayArea.y1 + touchTolerance;
                if (leftRect.contains(event.getX(), event.getY()))
                    selectTextState = 4;
            }
        }

        // The interior is tested last and without the tolerance margin, so a touch just outside
        // the frame that misses every handle yields 0.
        if (selectTextState == 0 && pdfView.selectDisplayArea.contains(event.getX(), event.getY()))
            selectTextState = 9;
    }

    /**
     * Edits the ink frame and its points together. State 9 moves both by the clamped delta. The
     * resize states change one or two sides freely, with no proportions kept, and rescale every
     * point about an anchor: the inner border line of the opposite side, taken from the leftRect
     * snapshot at ACTION_DOWN. Points are scaled from fingerPathsCopy, the original positions, so
     * scaling does not build up across moves.
     */
    private void dragMovePen(MotionEvent event) {
        boolean copyIsEmpty;
        switch (selectTextState) {
            case 9:
                if (xMove != 0) {
                    if (pdfView.selectEditRect.x1 + xMove > maxWH.x)
                        xMove = maxWH.x - pdfView.selectEditRect.x1;
                    if (pdfView.selectEditRect.x0 + xMove < minWH.x)
                        xMove = minWH.x - pdfView.selectEditRect.x0;

                    pdfView.selectEditRect.x0 += xMove;
                    pdfView.selectEditRect.x1 += xMove;
                }

                if (yMove != 0) {
                    if (pdfView.selectEditRect.y1 + yMove > maxWH.y)
                        yMove = maxWH.y - pdfView.selectEditRect.y1;
                    if (pdfView.selectEditRect.y0 + yMove < minWH.y)
                        yMove = minWH.y - pdfView.selectEditRect.y0;

                    pdfView.selectEditRect.y0 += yMove;
                    pdfView.selectEditRect.y1 += yMove;
                }

                // Translation applies the clamped delta straight to each point, so strokes and
                // frame stay aligned. The copy is not used in this case.
                for (int i = 0; i < pdfView.fingerPaths.size(); i++) {
                    PagePointF temp = pdfView.fingerPaths.get(i);
                    temp.x += xMove;
                    temp.y += yMove;
                }
                break;
            case 5:
                if (yMove != 0) {
                    if (pdfView.selectEditRect.y0 + yMove < minWH.y)
                        pdfView.selectEditRect.y0 = minWH.y;
                    else if (pdfView.selectEditRect.y0 + yMove > maxWH.y)
                        pdfView.selectEditRect.y0 = maxWH.y;
                    else
                        pdfView.selectEditRect.y0 += yMove;
                }

                // cy is the current inner height over the inner height at ACTION_DOWN (y0). Each
                // point moves toward the bottom anchor by that factor. Example: inner heights 100
                // → 80 give cy 0.8, and with anchor 300 a point at 250 becomes 300 − 50 × 0.8 =
                // 260.
                cy = (pdfView.selectEditRect.y1 - pdfView.selectEditRect.y0 - pdfView.editSelectTextBorderHex * 2) / y0;

                y1 = leftRect.y1 - pdfView.editSelectTextBorderHex;

                // The copy is filled only while empty, that is on the first resize move after
                // ACTION_DOWN cleared it. Index i pairs each live point with its original, so both
                // lists need the same length and order.
                copyIsEmpty = fingerPathsCopy.isEmpty();
                for (int i = 0; i < pdfView.fingerPaths.size(); i++) {
                    PagePointF temp = pdfView.fingerPaths.get(i);
                    if (copyIsEmpty)
                        fingerPathsCopy.add(new PagePointF(temp.page, temp.x, temp.y));
                    PagePointF temp2 = fingerPathsCopy.get(i);
                    temp.y = y1 - (y1 - temp2.y) * cy;
                }
                break;
            case 7:
                if (yMove != 0) {
                    if (pdfView.selectEditRect.y1 + yMove < minWH.y)
                        pdfView.selectEditRect.y1 = minWH.y;
                    else if (pdfView.selectEditRect.y1 + yMove > maxWH.y)
                        pdfView.selectEditRect.y1 = maxWH.y;
                    else
                        pdfView.selectEditRect.y1 += yMove;
                }

                // Bottom edge: the anchor is the top inner border line, so points spread downward
                // from it by cy.
                cy = (pdfView.selectEditRect.y1 - pdfView.selectEditRect.y0 - pdfView.editSelectTextBorderHex * 2) / y0;

                y1 = leftRect.y0 + pdfView.editSelectTextBorderHex;

                copyIsEmpty = fingerPathsCopy.isEmpty();
                for (int i = 0; i < pdfView.fingerPaths.size(); i++) {
                    PagePointF temp = pdfView.fingerPaths.get(i);
                    if (copyIsEmpty)
                        fingerPathsCopy.add(new PagePointF(temp.page, temp.x, temp.y));
                    PagePointF temp2 = fingerPathsCopy.get(i);
                    temp.y = y1 + (temp2.y - y1) * cy;
                }
                break;
            case 6:
                if (xMove != 0) {
                    if (pdfView.selectEditRect.x1 + xMove < minWH.x)
                        pdfView.selectEditRect.x1 = minWH.x;
                    else if (pdfView.selectEditRect.x1 + xMove > maxWH.x)
                        pdfView.selectEditRect.x1 = maxWH.x;
                    else
                        pdfView.selectEditRect.x1 += xMove;
                }

                // Right edge: the anchor is the left inner border line, and x is scaled by cx, the
                // current inner width over the inner width at ACTION_DOWN.
                cx = (pdfView.selectEditRect.x1 - pdfView.selectEditRect.x0 - pdfView.editSelectTextBorderHex * 2) / x0;

                x1 = leftRect.x0 + pdfView.editSelectTextBorderHex;

                copyIsEmpty = fingerPathsCopy.isEmpty();
                for (int i = 0; i < pdfView.fingerPaths.size(); i++) {
                    PagePointF temp = pdfView.fingerPaths.get(i);
                    if (copyIsEmpty)
                        fingerPathsCopy.add(new PagePointF(temp.page, temp.x, temp.y));
                    PagePointF temp2 = fingerPathsCopy.get(i);
                    temp.x = x1 + (temp2.x - x1) * cx;
                }
                break;
            case 8:
                if (xMove != 0) {
                    if (pdfView.selectEditRect.x0 + xMove < minWH.x)
                        pdfView.selectEditRect.x0 = minWH.x;
                    else if (pdfView.selectEditRect.x0 + xMove > maxWH.x)
                        pdfView.selectEditRect.x0 = maxWH.x;
                    else
                        pdfView.selectEditRect.x0 += xMove;
                }

                // Left edge: the anchor is the right inner border line, and points move toward or
                // away from it by cx.
                x1 = leftRect.x1 - pdfView.editSelectTextBorderHex;

                cx = (pdfView.selectEditRect.x1 - pdfView.selectEditRect.x0 - pdfView.editSelectTextBorderHex * 2) / x0;

                copyIsEmpty = fingerPathsCopy.isEmpty();
                for (int i = 0; i < pdfView.fingerPaths.size(); i++) {
                    PagePointF temp = pdfView.fingerPaths.get(i);
                    if (copyIsEmpty)
                        fingerPathsCopy.add(new PagePointF(temp.page, temp.x, temp.y));
                    PagePointF temp2 = fingerPathsCopy.get(i);
                    temp.x = x1 - (x1 - temp2.x) * cx;
                }
                break;
            // Corner handles scale both axes at once about the opposite inner corner. Here that is
            // the bottom-right corner, because the top-left corner is being dragged.
            case 1:
                if (xMove != 0) {
                    if (pdfView.selectEditRect.x0 + xMove < minWH.x)
                        pdfView.selectEditRect.x0 = minWH.x;
                    else if (pdfView.selectEditRect.x0 + xMove > maxWH.x)
                        pdfView.selectEditRect.x0 = maxWH.x;
                    else
                        pdfView.selectEditRect.x0 += xMove;
                }
                if (yMove != 0) {
                    if (pdfView.selectEditRect.y0 + yMove < minWH.y)
                        pdfView.selectEditRect.y0 = minWH.y;
                    else if (pdfView.selectEditRect.y0 + yMove > maxWH.y)
                        pdfView.selectEditRect.y0 = maxWH.y;
                    else
                        pdfView.selectEditRect.y0 += yMove;
                }
                cx = (pdfView.selectEditRect.x1 - pdfView.selectEditRect.x0 - pdfView.editSelectTextBorderHex * 2) / x0;
                cy = (pdfView.selectEditRect.y1 - pdfView.selectEditRect.y0 - pdfView.editSelectTextBorderHex * 2) / y0;

                x1 = leftRect.x1 - pdfView.editSelectTextBorderHex;
                y1 = leftRect.y1 - pdfView.editSelectTextBorderHex;

                copyIsEmpty = fingerPathsCopy.isEmpty();
                for (int i = 0; i < pdfView.fingerPaths.size(); i++) {
                    PagePointF temp = pdfView.fingerPaths.get(i);
                    if (copyIsEmpty)
                        fingerPathsCopy.add(new PagePointF(temp.page, temp.x, temp.y));
                    PagePointF temp2 = fingerPathsCopy.get(i);
                    temp.x = x1 - (x1 - temp2.x) * cx;
                    temp.y = y1 - (y1 - temp2.y) * cy;
                }
                break;
            // Top-right corner: the anchor is the bottom-left inner corner, with x scaled away
            // from it and y toward it.
            case 2:
                if (xMove != 0) {
                    if (pdfView.selectEditRect.x1 + xMove < minWH.x)
                        pdfView.selectEditRect.x1 = minWH.x;
                    else if (pdfView.selectEditRect.x1 + xMove > maxWH.x)
                        pdfView.selectEditRect.x1 = maxWH.x;
                    else
                        pdfView.selectEditRect.x1 += xMove;
                }

                if (yMove != 0) {
                    if (pdfView.selectEditRect.y0 + yMove < minWH.y)
                        pdfView.selectEditRect.y0 = minWH.y;
                    else if (pdfView.selectEditRect.y0 + yMove > maxWH.y)
                        pdfView.selectEditRect.y0 = maxWH.y;
                    else
                        pdfView.selectEditRect.y0 += yMove;
                }

                cx = (pdfView.selectEditRect.x1 - pdfView.selectEditRect.x0 - pdfView.editSelectTextBorderHex * 2) / x0;
                cy = (pdfView.selectEditRect.y1 - pdfView.selectEditRect.y0 - pdfView.editSelectTextBorderHex * 2) / y0;

                x1 = leftRect.x0 + pdfView.editSelectTextBorderHex;
                y1 = leftRect.y1 - pdfView.editSelectTextBorderHex;

                copyIsEmpty = fingerPathsCopy.isEmpty();
                for (int i = 0; i < pdfView.fingerPaths.size(); i++) {
                    PagePointF temp = pdfView.fingerPaths.get(i);
                    if (copyIsEmpty)
                        fingerPathsCopy.add(new PagePointF(temp.page, temp.x, temp.y));
                    PagePointF temp2 = fingerPathsCopy.get(i);
                    temp.x = x1 + (temp2.x - x1) * cx;
                    temp.y = y1 - (y1 - temp2.y) * cy;
                }
                break;
            // Bottom-right corner: the anchor is the top-left inner corner, and both axes grow
            // away from it.
            case 3:
                if (xMove != 0) {
                    if (pdfView.selectEditRect.x1 + xMove < minWH.x)
                        pdfView.selectEditRect.x1 = minWH.x;
                    else if (pdfView.selectEditRect.x1 + xMove > maxWH.x)
                        pdfView.selectEditRect.x1 = maxWH.x;
                    else
                        pdfView.selectEditRect.x1 += xMove;
                }

                if (yMove != 0) {
                    if (pdfView.selectEditRect.y1 + yMove < minWH.y)
                        pdfView.selectEditRect.y1 = minWH.y;
                    else if (pdfView.selectEditRect.y1 + yMove > maxWH.y)
                        pdfView.selectEditRect.y1 = maxWH.y;
                    else
                        pdfView.selectEditRect.y1 += yMove;
                }

                cx = (pdfView.selectEditRect.x1 - pdfView.selectEditRect.x0 - pdfView.editSelectTextBorderHex * 2) / x0;
                cy = (pdfView.selectEditRect.y1 - pdfView.selectEditRect.y0 - pdfView.editSelectTextBorderHex * 2) / y0;

                x1 = leftRect.x0 + pdfView.editSelectTextBorderHex;
                y1 = leftRect.y0 + pdfView.editSelectTextBorderHex;

                copyIsEmpty = fingerPathsCopy.isEmpty();
                for (int i = 0; i < pdfView.fingerPaths.size(); i++) {
                    PagePointF temp = pdfView.fingerPaths.get(i);
                    if (copyIsEmpty)
                        fingerPathsCopy.add(new PagePointF(temp.page, temp.x, temp.y));
                    PagePointF temp2 = fingerPathsCopy.get(i);
                    temp.x = x1 + (temp2.x - x1) * cx;
                    temp.y = y1 + (temp2.y - y1) * cy;
                }
                break;
            // Bottom-left corner: the anchor is the top-right inner corner.
            case 4:
                if (xMove != 0) {
                    if (pdfView.selectEditRect.x0 + xMove < minWH.x)
                        pdfView.selectEditRect.x0 = minWH.x;
                    else if (pdfView.selectEditRect.x0 + xMove > maxWH.x)
                        pdfView.selectEditRect.x0 = maxWH.x;
                    else
                        pdfView.selectEditRect.x0 += xMove;
                }
                if (yMove != 0) {
                    if (pdfView.selectEditRect.y1 + yMove < minWH.y)
                        pdfView.selectEditRect.y1 = minWH.y;
                    else if (pdfView.selectEditRect.y1 + yMove > maxWH.y)
                        pdfView.selectEditRect.y1 = maxWH.y;
                    else
                        pdfView.selectEditRect.y1 += yMove;
                }

                x1 = leftRect.x1 - pdfView.editSelectTextBorderHex;
                y1 = leftRect.y0 + pdfView.editSelectTextBorderHex;

                cx = (pdfView.selectEditRect.x1 - pdfView.selectEditRect.x0 - pdfView.editSelectTextBorderHex * 2) / x0;
                cy = (pdfView.selectEditRect.y1 - pdfView.selectEditRect.y0 - pdfView.editSelectTextBorderHex * 2) / y0;

                copyIsEmpty = fingerPathsCopy.isEmpty();
                for (int i = 0; i < pdfView.fingerPaths.size(); i++) {
                    PagePointF temp = pdfView.fingerPaths.get(i);
                    if (copyIsEmpty)
                        fingerPathsCopy.add(new PagePointF(temp.page, temp.x, temp.y));
                    PagePointF temp2 = fingerPathsCopy.get(i);
                    temp.x = x1 - ((x1 - temp2.x) * cx);
                    temp.y = (y1 + (temp2.y - y1) * cy);
                }
                break;
        }
    }

    /**
     * Ink offers both midpoints and corners (flags 1, 1). ACTION_DOWN records the frame snapshot
     * and inner size used as divisors by dragMovePen. ACTION_UP takes the view's points, puts them
     * into a clone of the captured ink annotation when they are not null, and writes it back.
     */
    @Override
    protected boolean penTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchTolerance = pdfView.myCalc2(8);
            decisionFingerPosition(event, 1, 1);
            if (selectTextState == 0) {
                pdfView.operationState.isPenOperation = false;
                pdfView.selectEditPage = -1;
                return false;
            }
            pdfView.operationState.isPenOperation = true;

            touchCoordLimitations(event);

            lastEvent.x = event.getX();
            lastEvent.y = event.getY();

            pdfView.changePenDrag();

            EditPdfUtils.copyToRect(pdfView.selectEditRect, leftRect);
            // Example: a frame 120 wide with border 5 has an inner width of 110. Zero is replaced
            // by 1 so the scale factors never divide by zero.
            x0 = leftRect.x1 - pdfView.editSelectTextBorderHex - (leftRect.x0 + pdfView.editSelectTextBorderHex);
            y0 = leftRect.y1 - pdfView.editSelectTextBorderHex - (leftRect.y0 + pdfView.editSelectTextBorderHex);
            if (x0 == 0) x0 = 1;
            if (y0 == 0) y0 = 1;

            // Clearing the copy makes the first resize move of this gesture snapshot the points as
            // they are now.
            fingerPathsCopy.clear();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (!pdfView.operationState.isPenOperation) return false;

            pdfView.selectEditPage = clickAnnotationPage;
            moveCoordTransform(event);

            dragMovePen(event);

            lastEvent.x = event.getX();
            lastEvent.y = event.getY();

            pdfView.invalidate();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (!pdfView.operationState.isPenOperation) return false;
            // Here the operation flag is cleared before returning, so later moves in the same
            // gesture are ignored.
            if (moveNoteAnnotation == null) {
                pdfView.operationState.isPenOperation = false;
                return false;
            }
            Point[][] points = pdfView.toPoints();
            pdfView.showStyleCount = 0;
            PDFAnnotationCopy copy = moveNoteAnnotation.clone();
            if (points != null) {
                copy.setInkList(points);
            }
            if (createMoveAnnotation(copy)) {
                pdfView.operationState.isBuildPenAnnotation = true;
            }
            pdfView.operationState.isPenOperation = false;
        }

        return true;
    }

    /**
     * Sets drag bounds for shapes using the first annotation in pdfAnnotationList. Rectangle types
     * (≤ 2) set the minimum size to the border width and keep half the border plus one unit inside
     * the uncropped page. Other types keep only a one-unit margin. Example: border 4, no crop,
     * maxWH.x 600 gives maxWH.x 597 and minWH.x 3.
     */
    private void shapeLimitations(int type, MotionEvent event) {
        PagePointF touchPPoint = clickPagePointF(-2, event.getX(), event.getY());

        PointF cropPoint = pdfView.getCropToPage(touchPPoint.page);

        if (type <= 2) {
            shapeMinWH = pdfAnnotationList.get(0).getBorder();
            /* --未加剪切量之前的页面最大坐标-- */
            maxWH.x -= pdfAnnotationList.get(0).getBorder() / 2.0f + 1.0f + cropPoint.x;
            maxWH.y -= pdfAnnotationList.get(0).getBorder() / 2.0f + 1.0f + cropPoint.y;
            minWH.x = pdfAnnotationList.get(0).getBorder() / 2.0f + 1.0f - cropPoint.x;
            minWH.y = pdfAnnotationList.get(0).getBorder() / 2.0f + 1.0f - cropPoint.y;
        } else {
            /* --未加剪切量之前的页面最大坐标-- */
            maxWH.x -= cropPoint.x + 1.0f;
            maxWH.y -= cropPoint.y + 1.0f;
            minWH.x = 1.0f - cropPoint.x;
            minWH.y = 1.0f - cropPoint.y;
        }
    }

    /**
     * Grows, in place, whatever boxes leftRect and rightRect hold on entry by touchTolerance on
     * each side, then tests the start endpoint (10), the end endpoint (11) and the line body
     * inside selectDisplayArea (12).
     */
    private void judgeShapeLineDirection(MotionEvent event) {
        if (selectTextState == 0) {
            //leftRect
            leftRect.x0 = leftRect.x0 - touchTolerance;
            leftRect.x1 = leftRect.x1 + touchTolerance;
            leftRect.y0 = leftRect.y0 - touchTolerance;
            leftRect.y1 = leftRect.y1 + touchTolerance;
            if (leftRect.contains(event.getX(), event.getY()))
                selectTextState = 10;
        }
        if (selectTextState == 0) {
            //rightRect
            rightRect.x0 = rightRect.x0 - touchTolerance;
            rightRect.x1 = rightRect.x1 + touchTolerance;
            rightRect.y0 = rightRect.y0 - touchTolerance;
            rightRect.y1 = rightRect.y1 + touchTolerance;
            if (rightRect.contains(event.getX(), event.getY()))
                selectTextState = 11;
        }
        if (selectTextState == 0 && pdfView.selectDisplayArea.contains(event.getX(), event.getY())) {
            selectTextState = 12;
        }
    }

    /**
     * Applies the page-unit delta by handle code. Corners and edges move their own sides and push
     * a side back if width or height drops below shapeMinWH. 9 moves the rectangle, 10 and 11 move
     * one line endpoint and 12 moves both. Afterwards everything is clamped to minWH and maxWH:
     * lines per endpoint, rectangles per side.
     */
    private void dragMoveShape(MotionEvent event) {
        switch (selectTextState) {
            case 1:
                if (xMove != 0) pdfView.selectEditRect.x0 += xMove;
                if (yMove != 0) pdfView.selectEditRect.y0 += yMove;

                rectWidth = pdfView.selectEditRect.x1 - pdfView.selectEditRect.x0;
                rectHeight = pdfView.selectEditRect.y1 - pdfView.selectEditRect.y0;

                // Example: x1 = 200, shapeMinWH = 4; if x0 is dragged to 198 the width is 2, so x0
                // is pushed back to 196.
                if (rectWidth < shapeMinWH)
                    pdfView.selectEditRect.x0 = pdfView.selectEditRect.x1 - shapeMinWH;
                if (rectHeight < shapeMinWH)
                    pdfView.selectEditRect.y0 = pdfView.selectEditRect.y1 - shapeMinWH;
                break;
            case 2:
                if (xMove != 0) pdfView.selectEditRect.x1 += xMove;
                if (yMove != 0) pdfView.selectEditRect.y0 += yMove;

                rectWidth = pdfView.selectEditRect.x1 - pdfView.selectEditRect.x0;
                rectHeight = pdfView.selectEditRect.y1 - pdfView.selectEditRect.y0;

                if (rectWidth < shapeMinWH)
                    pdfView.selectEditRect.x1 = pdfView.selectEditRect.x0 + shapeMinWH;
                if (rectHeight < shapeMinWH)
                    pdfView.selectEditRect.y0 = pdfView.selectEditRect.y1 - shapeMinWH;
                break;
            case 3:
                if (xMove != 0) pdfView.selectEditRect.x1 += xMove;
                if (yMove != 0) pdfView.selectEditRect.y1 += yMove;

                rectWidth = pdfView.selectEditRect.x1 - pdfView.selectEditRect.x0;
                rectHeight = pdfView.selectEditRect.y1 - pdfView.selectEditRect.y0;

                if (rectWidth < shapeMinWH)
                    pdfView.selectEditRect.x1 = pdfView.selectEditRect.x0 + shapeMinWH;
                if (rectHeight < shapeMinWH)
                    pdfView.selectEditRect.y1 = pdfView.selectEditRect.y0 + shapeMinWH;
                break;
            case 4:
                if (xMove != 0) pdfView.selectEditRect.x0 += xMove;
                if (yMove != 0) pdfView.selectEditRect.y1 += yMove;

                rectWidth = pdfView.selectEditRect.x1 - pdfView.selectEditRect.x0;
                rectHeight = pdfView.selectEditRect.y1 - pdfView.selectEditRect.y0;

                if (rectWidth < shapeMinWH)
                    pdfView.selectEditRect.x0 = pdfView.selectEditRect.x1 - shapeMinWH;
                if (rectHeight < shapeMinWH)
                    pdfView.selectEditRect.y1 = pdfView.selectEditRect.y0 + shapeMinWH;
                break;
            case 5:
                if (yMove != 0) pdfView.selectEditRect.y0 += yMove;

                rectHeight = pdfView.selectEditRect.y1 - pdfView.selectEditRect.y0;
                if (rectHeight < shapeMinWH)
                    pdfView.selectEditRect.y0 = pdfView.selectEditRect.y1 - shapeMinWH;
                break;
            case 6:
                if (xMove != 0) pdfView.selectEditRect.x1 += xMove;

                rectWidth = pdfView.selectEditRect.x1 - pdfView.selectEditRect.x0;
                if (rectWidth < shapeMinWH)
                    pdfView.selectEditRect.x1 = pdfView.selectEditRect.x0 + shapeMinWH;
                break;
            case 7:
                if (yMove != 0) pdfView.selectEditRect.y1 += yMove;

                rectHeight = pdfView.selectEditRect.y1 - pdfView.selectEditRect.y0;
                if (rectHeight < shapeMinWH)
                    pdfView.selectEditRect.y1 = pdfView.selectEditRect.y0 + shapeMinWH;
                break;
            case 8:
                if (xMove != 0) pdfView.selectEditRect.x0 += xMove;

                rectWidth = pdfView.selectEditRect.x1 - pdfView.selectEditRect.x0;
                if (rectWidth < shapeMinWH)
                    pdfView.selectEditRect.x0 = pdfView.selectEditRect.x1 - shapeMinWH;
                break;
            case 9:
                if (xMove != 0) {
                    pdfView.selectEditRect.x0 += xMove;
                    pdfView.selectEditRect.x1 += xMove;
                }
                if (yMove != 0) {
                    pdfView.selectEditRect.y0 += yMove;
                    pdfView.selectEditRect.y1 += yMove;
                }
                break;
            case 10:
                if (xMove != 0) pdfView.editShapePoint[0].x += xMove;
                if (yMove != 0) pdfView.editShapePoint[0].y += yMove;
                break;
            case 11:
                if (xMove != 0) pdfView.editShapePoint[1].x += xMove;
                if (yMove != 0) pdfView.editShapePoint[1].y += yMove;
                break;
            case 12:
                if (xMove != 0) {
                    pdfView.editShapePoint[0].x += xMove;
                    pdfView.editShapePoint[1].x += xMove;
                }
                if (yMove != 0) {
                    pdfView.editShapePoint[0].y += yMove;
                    pdfView.editShapePoint[1].y += yMove;
                }
                break;
        }

        // Each endpoint coordinate is clamped on its own. For a whole-line move the overshoot is
        // also applied to the other endpoint. Example: x values 5 and 50, minWH.x 3, a move of −4
        // gives 1 and 46; the overshoot of 2 makes them 3 and 48, and the span of 45 is kept.
        if (typeCopy > 2) {
            if (pdfView.editShapePoint[0].x < minWH.x) {
                if (selectTextState == 12) {
                    tempOffset = minWH.x - pdfView.editShapePoint[0].x;
                    pdfView.editShapePoint[1].x += tempOffset;
                }
                pdfView.editShapePoint[0].x = minWH.x;
            }
            if (pdfView.editShapePoint[1].x < minWH.x) {
                if (selectTextState == 12) {
                    tempOffset = minWH.x - pdfView.editShapePoint[1].x;
                    pdfView.editShapePoint[0].x += tempOffset;
                }
                pdfView.editShapePoint[1].x = minWH.x;
            }
            if (pdfView.editShapePoint[0].y < minWH.y) {
                if (selectTextState == 12) {
                    tempOffset = minWH.y - pdfView.editShapePoint[0].y;
                    pdfView.editShapePoint[1].y += tempOffset;
                }
                pdfView.editShapePoint[0].y = minWH.y;
            }
            if (pdfView.editShapePoint[1].y < minWH.y) {
                if (selectTextState == 12) {
                    tempOffset = minWH.y - pdfView.editShapePoint[1].y;
                    pdfView.editShapePoint[0].y += tempOffset;
                }
                pdfView.editShapePoint[1].y = minWH.y;
            }
            if (pdfView.editShapePoint[0].x > maxWH.x) {
                if (selectTextState == 12) {
                    tempOffset = pdfView.editShapePoint[0].x - maxWH.x;
                    pdfView.editShapePoint[1].x -= tempOffset;
                }
                pdfView.editShapePoint[0].x = maxWH.x;
            }
            if (pdfView.editShapePoint[1].x > maxWH.x) {
                if (selectTextState == 12) {
                    tempOffset = pdfView.editShapePoint[1].x - maxWH.x;
                    pdfView.editShapePoint[0].x -= tempOffset;
                }
                pdfView.editShapePoint[1].x = maxWH.x;
            }
            if (pdfView.editShapePoint[0].y > maxWH.y) {
                if (selectTextState == 12) {
                    tempOffset = pdfView.editShapePoint[0].y - maxWH.y;
                    pdfView.editShapePoint[1].y -= tempOffset;
                }
                pdfView.editShapePoint[0].y = maxWH.y;
            }
            if (pdfView.editShapePoint[1].y > maxWH.y) {
                if (selectTextState == 12) {
                    tempOffset = pdfView.editShapePoint[1].y - maxWH.y;
                    pdfView.editShapePoint[0].y -= tempOffset;
                }
                pdfView.editShapePoint[1].y = maxWH.y;
            }
        } else {
            // Only one side per axis is corrected (else-if). For a move (state 9) the opposite
            // side is set from the size taken before the move, so clamping never squeezes the
            // rectangle.
            if (pdfView.selectEditRect.x0 < minWH.x) {
                pdfView.selectEditRect.x0 = minWH.x;
                if (selectTextState == 9) pdfView.selectEditRect.x1 = pdfView.selectEditRect.x0 + selectWidth;
            } else if (pdfView.selectEditRect.x1 > maxWH.x) {
                pdfView.selectEditRect.x1 = maxWH.x;
                if (selectTextState == 9) pdfView.selectEditRect.x0 = pdfView.selectEditRect.x1 - selectWidth;
            }

            if (pdfView.selectEditRect.y0 < minWH.y) {
                pdfView.selectEditRect.y0 = minWH.y;
                if (selectTextState == 9) pdfView.selectEditRect.y1 = pdfView.selectEditRect.y0 + selectHeight;
            } else if (pdfView.selectEditRect.y1 > maxWH.y) {
                pdfView.selectEditRect.y1 = maxWH.y;
                if (selectTextState == 9) pdfView.selectEditRect.y0 = pdfView.selectEditRect.y1 - selectHeight;
            }
        }
    }

    /**
     * Works only while pdfAnnotationList holds at least one annotation; otherwise it returns
     * false. Types 1 and 2 use the rectangle handles and types 3 and 4 the line endpoints. Any
     * other type finds no handle, so ACTION_DOWN returns false. ACTION_UP writes a clone whose
     * rect and line come from the view's selectEditRect2 and editShapePoint2.
     */
    @Override
    protected boolean shapeTouch(MotionEvent event) {
        if (pdfAnnotationList != null && !pdfAnnotationList.isEmpty()) {

            typeCopy = pdfAnnotationList.get(0).getTypeCopy();

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                selectTextState = 0;
                // Shapes use myCalc for the tolerance, while stamps and ink use myCalc2.
                touchTolerance = pdfView.myCalc(8);
                if (typeCopy == 1 || typeCopy == 2) {
                    decisionFingerPosition(event, 1, 1);
                } else if (typeCopy == 3 || typeCopy == 4) {
                    judgeShapeLineDirection(event);
                }

                if (selectTextState == 0) {
                    pdfView.operationState.isShapeOperation = false;
                    pdfView.selectEditPage = -1;
                    return false;
                }

                pdfView.operationState.isShapeOperation = true;

                shapeLimitations(typeCopy, event);

                lastEvent.x = event.getX();
                lastEvent.y = event.getY();

                pdfView.changeShapeDrag();
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                if (!pdfView.operationState.isShapeOperation) return false;

                moveCoordTransform(event);

                // For lines these hold endpoint differences, but dragMoveShape reads selectWidth
                // and selectHeight only on its rectangle path.
                if (typeCopy > 2) {
                    selectWidth = pdfView.editShapePoint[1].x - pdfView.editShapePoint[0].x;
                    selectHeight = pdfView.editShapePoint[1].y - pdfView.editShapePoint[0].y;
                } else {
                    selectWidth = pdfView.selectEditRect.x1 - pdfView.selectEditRect.x0;
                    selectHeight = pdfView.selectEditRect.y1 - pdfView.selectEditRect.y0;
                }
                dragMoveShape(event);

                lastEvent.x = event.getX();
                lastEvent.y = event.getY();

                pdfView.invalidate();
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                if (!pdfView.operationState.isShapeOperation) return false;
                if (moveNoteAnnotation == null) {
                    pdfView.operationState.isShapeOperation = false;
                    return false;
                }

                pdfView.showStyleCount = 0;
                PDFAnnotationCopy copy = moveNoteAnnotation.clone();
                // getShapeRect builds the annotation rect from a clone of selectEditRect2, the
                // shape type, the border and the page, so the call does not touch the view's own
                // field.
                copy.setRect(pdfView.getShapeRect(false, copy.typeCopy, pdfView.selectEditRect2.clone(), copy.border, clickAnnotationPage));

                copy.setLine(pdfView.editShapePoint2);

                if (createMoveAnnotation(copy)) {
                    pdfView.operationState.isBuildShapeAnnotation = true;
                }
                pdfView.operationState.isShapeOperation = false;
            }
            return true;
        }

        return false;
    }

    /**
     * Runs for plain touches. It clears any edit-page highlight, closes the magnifier and releases
     * any loaded StructuredText, which also makes an unfinished highlight gesture lose its text.
     * ACTION_DOWN shows the bar and stops animations unless a double tap is under way. ACTION_UP
     * ends a scroll, hides the bar after a delay, springs back, resets the gesture flags and zooms
     * back to 1 if the zoom ended below 1.
     */
    @Override
    protected void inTouch(View view, MotionEvent event) {
        if (pdfView.selectEditPage != -1) {
            pdfView.selectEditPage = -1;
            pdfView.invalidate();
        }

        magnifierDismiss();

        if (structuredText != null) {
            // destroy releases the text's native memory, and nulling the field stops any later
            // highlight call from using the released object.
            structuredText.destroy();
            structuredText = null;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pdfView.showBar();
            if (!isDoubleTap) {
                animationManager.stopAll();
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (scrolling) {
                scrolling = false;
                onScrollEnd(event);
            }
            pdfView.hideBarDelayed();
            if (!isDoubleTap) {
                animationManager.dampSpringBack();
            }
            isDoubleTap = false;
            pauseEdit = false;
            singleFinger = true;

            // Zooming out below 1 is not kept: on release the view returns to 1, centred on the
            // last focus point.
            if (pdfView.getZoom() < 1f) {
                pdfView.zoomCenteredTo2(1, new PointF(foucusX, foucusY));
            }
        }
    }

    /**
     * Adjusts the bounds on ACTION_DOWN by editPageModel. Models 6 to 10 subtract the crop offset
     * and half the text border, and theOffset keeps that half border for later minWH values. Model
     * 14 subtracts half the shape border and sets minWH to half the border for shape types ≤ 3, or
     * the full border otherwise. Other models keep the bounds as they are.
     */
    private void touchDownMaxWH() {
        PointF touchOff = null;
        touchOff = pdfView.getCropToPage(pagePointF.page);

        if ((pdfView.editPageModel >= 6 && pdfView.editPageModel <= 10)) {
            maxWH.x -= touchOff.x;
            maxWH.y -= touchOff.y;
            theOffset = pdfView.editSelectTextBorderHex / 2.0f;
            maxWH.x -= theOffset;
            maxWH.y -= theOffset;
        } else if (pdfView.editPageModel == 14) {
            maxWH.x -= pdfView.editSelectShapeBorderHex / 2.0f;
            maxWH.y -= pdfView.editSelectShapeBorderHex / 2.0f;
            if (pdfView.editSelectShapeType <= 2) {
                minWH.x = pdfView.editSelectShapeBorderHex / 2.0f;
                minWH.y = pdfView.editSelectShapeBorderHex / 2.0f;
            } else if (pdfView.editSelectShapeType == 3) {
                minWH.x = pdfView.editSelectShapeBorderHex / 2.0f;
                minWH.y = pdfView.editSelectShapeBorderHex / 2.0f;
            } else {
                minWH.x = pdfView.editSelectShapeBorderHex;
                minWH.y = pdfView.editSelectShapeBorderHex;
            }
        }
    }

    /**
     * Model-specific start. Text models (2 to 5) record the screen point and the page's rotation.
     * Eraser models (9, 10) clear both pen lists, load the start page's ink annotations and copies
     * in the background, and reset haveErasure. The shape model (14) records the screen point.
     */
    private void touchDownXY(MyMotionEvent event) {
        if (pdfView.editPageModel >= 2 && pdfView.editPageModel <= 5) {
            lastMoveX = event.getX();
            lastMoveY = event.getY();
            pdfView.pageRotate = pdfView.pdfFile.getPageRotate(startPPF.page);
        } else if (pdfView.editPageModel == 9 || pdfView.editPageModel == 10) {
            penAnnotationCopys.clear();
            penAnnotations.clear();
            // Loading in the background keeps ACTION_DOWN short. Until it finishes,
            // erasureAnnotation sees an empty list and erases nothing. The task replaces
            // penAnnotations with a new list.
            TinyTaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    if (pdfView.getCore() == null) return;
                    penAnnotations = new ArrayList<>(pdfView.getCore().getAnnotationPen(startPPF.page));
                    if (!penAnnotations.isEmpty()) {
                        for (PDFAnnotation pdfAnnotation : penAnnotations) {
                            penAnnotationCopys.add(pdfView.getCore().lock_getCopy(pdfAnnotation));
                        }
                    }
                }
            });

            haveErasure = false;
        } else if (pdfView.editPageModel == 14) {
            lastMoveX = event.getX();
            lastMoveY = event.getY();
        }
    }

    /**
     * For ink and eraser models, shifts the point into uncropped page space and sets minWH to
     * theOffset minus the crop offset. Models other than 14 reset minWH to zero. Model 14 keeps
     * the minWH set on ACTION_DOWN.
     */
    private void touchMoveMaxWH(PagePointF pagePointF) {
        PointF touchOff =  pdfView.getCropToPage(pagePointF.page);

        if ((pdfView.editPageModel >= 6 && pdfView.editPageModel <= 10)) {
            pagePointF.x -= touchOff.x;
            pagePointF.y -= touchOff.y;
            minWH.x = theOffset - touchOff.x;
            minWH.y = theOffset - touchOff.y;
        } else if (pdfView.editPageModel != 14) {
            minWH.x = 0;
            minWH.y = 0;
        }
    }

    /**
     * Called when the current point lies inside the bounds. If the previous point was inside too,
     * the point is appended to the path, or for the eraser becomes the eraser position. If the
     * finger is coming back in, the crossing point on the side it came from is computed and added
     * before the current point, so the stroke starts at the page edge.
     */
    private void touchMovePenPath1(MyMotionEvent event, PagePointF pagePointF) {
        if (isLastEnabled) {
            if (pdfView.editPageModel == 9 || pdfView.editPageModel == 10) {
                pdfView.textAttPointF.page = pagePointF.page;
                pdfView.textAttPointF.x = pagePointF.x;
                pdfView.textAttPointF.y = pagePointF.y;
            } else {
                pdfView.fingerPaths.add(pagePointF);
            }
        } else {

            // The crossing line runs through the current raw point with the slope of the screen
            // move. cy still holds the bound stored by myTouchMoveRevise on the previous,
            // out-of-bounds event. Example: bound 800, raw point (100, 780), screen move dx −20,
            // dy −40 (slope 2) gives cx = 20 / 2 + 100 = 110, so (110, 800) is added.
            if (lastPPF.page > startPPF.page || (lastPPF.page == startPPF.page && lastPPF.y > maxWH.y)) {
                try {
                    cx = maxWH.y - originalPPF.y;
                    cx /= (event.getY() - lastMoveY) / (event.getX() - lastMoveX);
                    cx += originalPPF.x;
                } catch (Exception e) {
                    e.printStackTrace();
                    cx = originalPPF.x;
                }
            } else if (lastPPF.page < startPPF.page || (lastPPF.page == startPPF.page && lastPPF.y < minWH.y)) {
                try {
                    cx = minWH.y - originalPPF.y;
                    cx /= (event.getY() - lastMoveY) / (event.getX() - lastMoveX);
                    cx += originalPPF.x;
                } catch (Exception e) {
                    e.printStackTrace();
                    cx = originalPPF.x;
                }
            } else if (lastPPF.x < minWH.x) {
                try {
                    cy = minWH.x - originalPPF.x;
                    cy *= (event.getY() - lastMoveY) / (event.getX() - lastMoveX);
                    cy += originalPPF.y;
                } catch (Exception e) {
                    e.printStackTrace();
                    cy = originalPPF.y;
                }
            } else if (lastPPF.x > maxWH.x) {
                try {
                    cy = maxWH.x - originalPPF.x;
                    cy *= (event.getY() - lastMoveY) / (event.getX() - lastMoveX);
                    cy += originalPPF.y;
                } catch (Exception e) {
                    e.printStackTrace();
                    cy = originalPPF.y;
                }
            } else {
                return;
            }

            if (pdfView.editPageModel == 9 || pdfView.editPageModel == 10) {
                pdfView.textAttPointF.page = pagePointF.page;
                pdfView.textAttPointF.x = cx;
                pdfView.textAttPointF.y = cy;
            } else {
                pdfView.fingerPaths.add(new PagePointF(pagePointF.page, cx, cy));
                pdfView.fingerPaths.add(pagePointF);
            }
        }
    }

    /**
     * Called when the current point lies outside the bounds. If the previous point was inside and
     * existed, the exit crossing is computed from the previous raw point and the boundary the
     * current point passed. It is added followed by a page −1 entry marking where the path leaves
     * the page, or for the eraser it becomes the last eraser position. Otherwise the eraser
     * position is disabled and nothing is added.
     */
    private void touchMovePenPath2(MyMotionEvent event, PagePointF pagePointF) {
        if (isLastEnabled) {
            if (lastPPF.page != -1) {
                if (originalPPF.page > startPPF.page || (originalPPF.page == startPPF.page && originalPPF.y > maxWH.y)) {
                    try {
                        cx = maxWH.y - lastPPF.y;
                        cx /= (event.getY() - lastMoveY) / (event.getX() - lastMoveX);
                        cx += lastPPF.x;
                    } catch (Exception e) {
                        e.printStackTrace();
                        cx = lastPPF.x;
                    }
                } else if (originalPPF.page < startPPF.page || (originalPPF.page == startPPF.page && originalPPF.y < minWH.y)) {
                    try {
                        cx = minWH.y - lastPPF.y;
                        cx /= (event.getY() - lastMoveY) / (event.getX() - lastMoveX);
                        cx += lastPPF.x;
                    } catch (Exception e) {
                        e.printStackTrace();
                        cx = lastPPF.x;
                    }
                } else if (originalPPF.x < minWH.x) {
                    try {
                        cy = minWH.x - lastPPF.x;
                        cy *= (event.getY() - lastMoveY) / (event.getX() - lastMoveX);
                        cy += lastPPF.y;
                    } catch (Exception e) {
                        e.printStackTrace();
                        cy = lastPPF.y;
                    }
                } else if (originalPPF.x > maxWH.x) {
                    try {
                        cy = maxWH.x - lastPPF.x;
                        cy *= (event.getY() - lastMoveY) / (event.getX() - lastMoveX);
                        cy += lastPPF.y;
                    } catch (Exception e) {
                        e.printStackTrace();
                        cy = lastPPF.y;
                    }
                } else {
                    return;
                }

                if (pdfView.editPageModel == 9 || pdfView.editPageModel == 10) {
                    pdfView.textAttPointF.page = pagePointF.page;
                    pdfView.textAttPointF.x = cx;
                    pdfView.textAttPointF.y = cy;
                } else {
                    pdfView.fingerPaths.add(new PagePointF(pagePointF.page, cx, cy));
                    pdfView.fingerPaths.add(new PagePointF(-1, 0, 0));
                }
            } else {
                pdfView.textAttPointF.page = -1;
            }
        } else {
            pdfView.textAttPointF.page = -1;
        }
    }

    /**
     * Routes a move by editPageModel. Models 1 and 14 stretch the rectangle from the start point
     * to the current point. Models 2 to 5 highlight text between the two points. Models 6 to 10
     * extend the ink path or move the eraser.
     */
    private void touchMoveXY(MyMotionEvent event, PagePointF pagePointF) {
        if (pdfView.editPageModel == 1 || pdfView.editPageModel == 14) {
            pdfView.selectEditRect.x0 = startPPF.x;
            pdfView.selectEditRect.y0 = startPPF.y;
            pdfView.selectEditRect.x1 = endPPF.x;
            pdfView.selectEditRect.y1 = endPPF.y;
        } else if (pdfView.editPageModel >= 2 && pdfView.editPageModel <= 5) {
            // The first move of a gesture starts the text load, and clickState 2 stops later moves
            // from starting another. currentMark ties the result to this gesture: if ACTION_UP or
            // a new press has changed clickMark, the loaded text is released instead of installed.
            if (structuredText == null && clickState == 1) {
                clickState = 2;
                final long currentMark = clickMark;
                TinyTaskExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        StructuredText text = pdfView.getCore().toStructuredText(startPPF.page);
                        if (text != null) {
                            // The check and the install share a lock with the reset at
                            // ACTION_UP, so text from an ended gesture is never installed.
                            synchronized (clickMarkLock) {
                                if (currentMark == clickMark) {
                                    structuredText = text;
                                } else {
                                    text.destroy();
                                }
                            }
                        }
                    }
                });
            }

            // Moves with no loaded text yet highlight nothing. Both end points have the crop
            // offset removed before the highlight query, as the other page lookups here do.
            if (structuredText != null) {
                PointF touchOff = pdfView.getCropToPage(startPPF.page);

                Quad[] quads = structuredText.highlight(new Point(startPPF.x - touchOff.x, startPPF.y - touchOff.y),
                        new Point(endPPF.x - touchOff.x, endPPF.y - touchOff.y));
                pdfView.selectEditTexts = quads;

                // Once any quad is found, the magnifier stays on for the rest of the gesture,
                // since isShowMagnifier is reset only on ACTION_DOWN.
                if (quads != null && quads.length > 0) {
                    isShowMagnifier = true;
                }

                if (isShowMagnifier && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // The raw screen position minus the view's screen location gives view-local
                    // coordinates for the magnifier.
                    int[] location = new int[2];
                    pdfView.getLocationOnScreen(location);
                    magnifierShow(event.getRawX() - location[0], event.getRawY() - location[1]);
                }
            }
        } else if (pdfView.editPageModel >= 6 && pdfView.editPageModel <= 10) {
            if (isEnabled) {
                touchMovePenPath1(event, pagePointF);
            } else {
                touchMovePenPath2(event, pagePointF);
            }

            // Erasing runs only while the eraser position is on a page; page −1 means the finger
            // is outside the bounds.
            if (pdfView.textAttPointF.page != -1 &&
                    (pdfView.editPageModel == 9 || pdfView.editPageModel == 10)) {
                asynErasureAnnotation(pdfView.textAttPointF.page, pdfView.textAttPointF.x, pdfView.textAttPointF.y);
            }
        }
    }

    /**
     * Runs on the executor. It looks up the annotations inside the selection rectangle, with the
     * crop offset removed. If any are found, their union becomes the edit rectangle and the
     * selection flags are raised; a single hit also records its page and builds the selection.
     * postInvalidate is used because this runs off the UI thread.
     */
    private synchronized void touchUpSelect(PointF touchOff, PagePointF pagePoint) {
        pdfAnnotationList = getAnnotationArea(startPPF.page,
                new Rect(pdfView.selectEditRect.x0 - touchOff.x, pdfView.selectEditRect.y0 - touchOff.y,
                        pdfView.selectEditRect.x1 - touchOff.x, pdfView.selectEditRect.y1 - touchOff.y));

        if (!pdfAnnotationList.isEmpty()) {
            Rect rect = checkAnnotationUnion(pdfAnnotationList);

            pdfView.selectEditRect = rect;

            pdfView.operationState.haveSelectAnnotation = true;
            pdfView.operationState.callSelectAnnotation = true;

            if (pdfAnnotationList.size() == 1) {
                clickAnnotationPage = pagePoint.page;

                buildSelectAnnotation(pdfAnnotationList.get(0), false);
            }
        } else {
            pdfView.operationState.haveSelectAnnotation = false;
            pdfView.operationState.callSelectAnnotation = false;
        }

        pdfView.postInvalidate();

        pauseEdit = false;
    }

    /**
     * Does nothing when no text was loaded, for example after a tap or while the load is still
     * running. Otherwise it makes the final highlight, releases the text, closes the magnifier and
     * calls createAnnotation. The page is reloaded when quads were found; otherwise the edit page
     * is cleared and the view redrawn.
     */
    private void touchUpCharacters(PointF touchOff) {
        if (structuredText == null) return;

        Quad[] quads = structuredText.highlight(
                new Point(startPPF.x - touchOff.x, startPPF.y - touchOff.y),
                new Point(endPPF.x - touchOff.x, endPPF.y - touchOff.y));

        pdfView.selectEditTexts = quads;

        structuredText.destroy();
        structuredText = null;

        magnifierDismiss();

        // createAnnotation is called even when the highlight returned no quads.
        pdfView.createAnnotation(endPPF.page, 0);

        if (quads != null && quads.length > 0) {
            pdfViewReloadPage(endPPF.page);
        } else {
            pdfView.selectEditPage = -1;

            pdfViewInvalidate();
        }
    }

    /**
     * Acts only when the gesture recorded points. If the current annotation maps to type 6 and
     * lies on this page, the new path is added to it through getPenPathAddCopy and updated in the
     * background; in every other case a new annotation is created. The page is reloaded right
     * after queueing or creating.
     */
    private void touchUpPen() {
        if (!pdfView.fingerPaths.isEmpty()) {
            if (pdfView.cAnnotation != null) {
                int type = pdfView.cAnnotation.getType();
                int annotationType = EditPdfUtils.getAnnotationType(type);
                if (annotationType == 6 && pdfView.cPage == endPPF.page) {
                    PDFAnnotationCopy pdfCopy = pdfView.getPenPathAddCopy();

                    if (pdfCopy != null) {
                        TinyTaskExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                pdfView.updateAnnotation(endPPF.page, pdfView.cAnnotation, pdfCopy);
                            }
                        });
                    }
                } else {
                    pdfView.createAnnotation(endPPF.page, 0);
                }
            } else {
                pdfView.createAnnotation(endPPF.page, 0);
            }

            pdfViewReloadPage(endPPF.page);
        }
    }

    /**
     * Once anything was erased, the page is reloaded and saveErasure receives the copies taken at
     * ACTION_DOWN; otherwise those copies are discarded. Either way the live list, the eraser
     * position, the edit page and the flag are reset for the next gesture.
     */
    private void touchUpErasure() {
        if (haveErasure) {
            pdfViewReloadPage(endPPF.page);

            pdfView.saveErasure(endPPF.page, penAnnotationCopys);
        } else {
            penAnnotationCopys.clear();
        }

        penAnnotations.clear();

        pdfView.textAttPointF.page = -1;
        pdfView.selectEditPage = -1;
        haveErasure = false;
        pdfViewInvalidate();
    }

    /**
     * Builds a default-size shape centred on the start point. Rectangle types get a defaultWH
     * square clamped only along x; lines get a flat segment defaultWH wide clamped only along y.
     * The rectangle is then copied to selectEditRect2 and created on the start page, and the page
     * is reloaded on success.
     */
    @Override
    protected void createSingleShape() {
        if (startPPF == null) return;

        if (pdfView.editSelectShapeType <= 2) {
            pdfView.selectEditRect.x0 = startPPF.x - defaultWH/2.0f;
            pdfView.selectEditRect.y0 = startPPF.y - defaultWH/2.0f;
            pdfView.selectEditRect.x1 = startPPF.x + defaultWH/2.0f;
            pdfView.selectEditRect.y1 = startPPF.y + defaultWH/2.0f;

            selectTextState = 9;
            // Example: startPPF.x 20, defaultWH 60, minWH.x 5; x0 would be −10, so it becomes 5
            // and x1 becomes 65, keeping the full width.
            if (pdfView.selectEditRect.x0 < minWH.x) {
                pdfView.selectEditRect.x0 = minWH.x;
                if (selectTextState == 9) pdfView.selectEditRect.x1 = pdfView.selectEditRect.x0 + defaultWH;
            } else if (pdfView.selectEditRect.x1 > maxWH.x) {
                pdfView.selectEditRect.x1 = maxWH.x;
                if (selectTextState == 9) pdfView.selectEditRect.x0 = pdfView.selectEditRect.x1 - defaultWH;
            }
        } else {
            pdfView.selectEditRect.x0 = startPPF.x - defaultWH/2.0f;
            pdfView.selectEditRect.y0 = startPPF.y;
            pdfView.selectEditRect.x1 = startPPF.x + defaultWH/2.0f;
            pdfView.selectEditRect.y1 = startPPF.y;
            selectTextState = 12;

            if (pdfView.selectEditRect.y0 < minWH.y) {
                pdfView.selectEditRect.y0 = minWH.y;
                if (selectTextState == 12) pdfView.selectEditRect.y1 = pdfView.selectEditRect.y0;
            } else if (pdfView.selectEditRect.y1 > maxWH.y) {
                pdfView.selectEditRect.y1 = maxWH.y;
                if (selectTextState == 12) pdfView.selectEditRect.y0 = pdfView.selectEditRect.y1;
            }
        }

        pdfView.copyToSelectEditRect2();
        // The code is reset after creation so the next drag does not inherit the temporary 9 or
        // 12.
        selectTextState = 0;
        pdfView.selectEditPage = startPPF.page;
        if (pdfView.createAnnotation(startPPF.page, 0)) {
            clickAnnotationPage = startPPF.page;

            pdfView.operationState.isBuildShapeAnnotation = true;

            pdfViewReloadPage(startPPF.page);
        }
    }

    /**
     * A press with no move (clickOperationNum 0) creates no shape and only clears the edit page.
     * Otherwise the dragged rectangle is copied to selectEditRect2 and created on the end page.
     */
    private void touchUpShape() {
        if (clickOperationNum == 0) {
            pdfView.selectEditPage = -1;
        } else {
            pdfView.copyToSelectEditRect2();
            pdfView.selectEditPage = endPPF.page;
            if (pdfView.createAnnotation(endPPF.page, 0)) {
                clickAnnotationPage = endPPF.page;

                pdfView.operationState.isBuildShapeAnnotation = true;

                pdfViewReloadPage(endPPF.page);
            }
        }
    }

    /**
     * Clamps the down point between 0 and maxWH, moving it one unit inward when it lies past
     * either edge. Values already within [0, maxWH] are left as they are.
     */
    private void myTouchDownRevise() {
        if (pagePointF.x < 0) {
            pagePointF.x = 1;
        } else if (pagePointF.x > maxWH.x) {
            pagePointF.x = maxWH.x - 1;
        }

        if (pagePointF.y < 0) {
            pagePointF.y = 1;
        } else if (pagePointF.y > maxWH.y) {
            pagePointF.y = maxWH.y - 1;
        }
    }

    /**
     * Clamps a move point to minWH and maxWH, one unit inward. Any correction clears isEnabled and
     * stores the bound that was crossed in cx or cy for touchMovePenPath1. A point on a later page
     * counts as below the bottom and one on an earlier page as above the top. Example: maxWH.y
     * 800, y 812 gives y 799 and cy 800.
     */
    private void myTouchMoveRevise() {
        if (pagePointF.x < minWH.x) {
            isEnabled = false;
            pagePointF.x = minWH.x + 1;
            cx = minWH.x;
        } else if (pagePointF.x > maxWH.x) {
            isEnabled = false;
            pagePointF.x = maxWH.x - 1;
            cx = maxWH.x;
        }

        if (pagePointF.page > startPPF.page) {
            isEnabled = false;
            pagePointF.y = maxWH.y - 1;
            cy = maxWH.y;
        } else if (pagePointF.page < startPPF.page) {
            isEnabled = false;
            pagePointF.y = minWH.y + 1;
            cy = minWH.y;
        } else if (pagePointF.y < minWH.y) {
            isEnabled = false;
            pagePointF.y = minWH.y + 1;
            cy = minWH.y;
        } else if (pagePointF.y > maxWH.y) {
            isEnabled = false;
            pagePointF.y = maxWH.y - 1;
            cy = maxWH.y;
        }
    }

    /**
     * Same clamp as for moves but with 0 as the lower bound. It leaves isEnabled and cx/cy as they
     * are, since no path step follows ACTION_UP.
     */
    private void myTouchUpRevise() {
        if (pagePointF.x < 0) {
            pagePointF.x = 1;
        } else if (pagePointF.x > maxWH.x) {
            pagePointF.x = maxWH.x - 1;
        }

        if (pagePointF.page > startPPF.page) {
            pagePointF.y = maxWH.y - 1;
        } else if (pagePointF.page < startPPF.page) {
            pagePointF.y = 1;
        } else if (pagePointF.y < 0) {
            pagePointF.y = 1;
        } else if (pagePointF.y > maxWH.y) {
            pagePointF.y = maxWH.y - 1;
        }
    }

    /**
     * Main free-hand gesture. ACTION_DOWN sets the start point, a new path list, sentinel previous
     * points and a new clickMark. ACTION_MOVE computes, clamps and records each point, keeping the
     * raw point for the next crossing test. ACTION_UP clears clickMark, computes the end point and
     * calls the model's finishing step. Any other action sets clickActionType to −1.
     */
    @Override
    protected void onMyTouch() {
        MyMotionEvent event = myEvent;

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            clickOperationNum = 0;
            pdfView.clickActionType = 0;

            // clickPagePointF also sets maxWH for the touched page, and touchDownMaxWH reduces
            // that value next.
            pagePointF = clickPagePointF(-2, event.getX(), event.getY());

            touchDownMaxWH();

            myTouchDownRevise();

            startPPF = pagePointF;
            // Each gesture gets a new list. A CopyOnWriteArrayList lets readers iterate it while
            // points are being added.
            pdfView.fingerPaths = new CopyOnWriteArrayList<>();

            // Page −1 marks that there is no previous point yet. touchMovePenPath2 tests for it
            // before computing an exit crossing.
            lastPPF = new PagePointF(-1, 0, 0);
            originalPPF = new PagePointF(-1, 0, 0);
            isLastEnabled = true;
            isShowMagnifier = false;

            clickState = 1;
            clickMark = System.currentTimeMillis();
            touchDownXY(event);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // A move that repeats the last recorded screen position, or that has no start point,
            // is ignored and not counted.
            if (lastMoveX == event.getX() && lastMoveY == event.getY()) return;
            if (startPPF == null) return;
            clickOperationNum++;

            pdfView.clickActionType = 2;

            pagePointF = clickPagePointF(-3, event.getX(), event.getY());

            touchMoveMaxWH(pagePointF);

            // originalPPF keeps the unclamped point, because myTouchMoveRevise changes pagePointF
            // in place.
            originalPPF.copy(pagePointF);
            isEnabled = true;
            myTouchMoveRevise();
            // The end point is always kept on the start page, so a gesture never spans two pages.
            // Clamping has already pinned y to the matching edge.
            pagePointF.page = startPPF.page;
            endPPF = pagePointF;

            touchMoveXY(event, endPPF);

            // The raw point and the in-bounds flag carry over to the next move to detect entering
            // and leaving.
            lastPPF.copy(originalPPF);
            isLastEnabled = isEnabled;

            pdfView.selectEditPage = endPPF.page;

            pdfViewInvalidate();
            lastMoveX = event.getX();
            lastMoveY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {

            if (startPPF == null) return;

            // Zeroing under the lock means any text load still running will release its result
            // instead of installing it.
            synchronized (clickMarkLock) {
                clickMark = 0;
            }

            pdfView.clickActionType = 1;

            pagePointF = clickPagePointF(-3, event.getX(), event.getY());

            myTouchUpRevise();

            pagePointF.page = startPPF.page;
            endPPF = pagePointF;

            cropPointF = pdfView.getCropToPage(startPPF.page);

            // A tap with no move never called touchMoveXY, so the selection rectangle is set here
            // from the start and end points.
            if (pdfView.editPageModel == 1) {
                if (clickOperationNum == 0) {
                    pdfView.selectEditRect.x0 = startPPF.x;
                    pdfView.selectEditRect.y0 = startPPF.y;
                    pdfView.selectEditRect.x1 = endPPF.x;
                    pdfView.selectEditRect.y1 = endPPF.y;
                }

                // The annotation lookup runs on the executor. touchUpSelect is synchronized, so
                // two lookups never overlap.
                TinyTaskExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        touchUpSelect(cropPointF, pagePointF);
                    }
                });
            } else if (pdfView.editPageModel >= 2 && pdfView.editPageModel <= 5) {
                touchUpCharacters(cropPointF);
            } else if (pdfView.editPageModel >= 6 && pdfView.editPageModel <= 8) {
                touchUpPen();
            } else if (pdfView.editPageModel >= 9 && pdfView.editPageModel <= 10) {
                touchUpErasure();
            } else if (pdfView.editPageModel == 14) {
                touchUpShape();
            }
            clickState = 3;
        } else {
            pdfView.clickActionType = -1;
        }
    }

    /**
     * Returns null for null or empty input; otherwise returns a new Rect that is the union of
     * every annotation's rect, starting from the first.
     */
    private Rect checkAnnotationUnion(List<PDFAnnotationCopy> pdfAnnotationCopies) {
        if (pdfAnnotationCopies == null || pdfAnnotationCopies.isEmpty()) return null;

        Rect rect = null;

        if (pdfAnnotationCopies.size() == 1) {
            rect = new Rect(pdfAnnotationCopies.get(0).getRect());
        } else {
            rect = new Rect(pdfAnnotationCopies.get(0).getRect());
            for (int i = 1; i < pdfAnnotationCopies.size(); i++) {
                rect.union(pdfAnnotationCopies.get(i).getRect());
            }
        }

        return rect;
    }

    /**
     * Does nothing unless an edit page is active. The background task checks the page and the
     * eraser model again before erasing, and a successful erase sets haveErasure and reloads the
     * page. Exceptions are printed and do not stop the gesture.
     */
    private void asynErasureAnnotation(final int page, final float pointX, final float pointY) {
        if (pdfView.selectEditPage == -1) return;

        TinyTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (page != -1 &&
                            (pdfView.editPageModel == 9 || pdfView.editPageModel == 10)) {
                        if (erasureAnnotation(page, pointX, pointY)) {
                            haveErasure = true;
                            pdfViewReloadPage(page);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Erases with a square of half-size editSelectTextBorder around the point. Each pen annotation
     * whose rect meets the square has its strokes split at every point inside it. Model 9 keeps
     * the pieces of two or more points; model 10 drops any stroke the eraser touched. If some
     * points remain the annotation is updated, otherwise it is deleted and removed from the list.
     * It returns true when any annotation changed.
     */
    private synchronized boolean erasureAnnotation(int page, float pointX, float pointY) {
        if (penAnnotations.isEmpty()) return false;
        if (pdfView.getCore() == null) return false;

        boolean result = false;

        x0 = pointX - pdfView.editSelectTextBorder;
        y0 = pointY - pdfView.editSelectTextBorder;
        x1 = pointX + pdfView.editSelectTextBorder;
        y1 = pointY + pdfView.editSelectTextBorder;

        Rect rect = new Rect(x0, y0, x1, y1);

        Iterator<PDFAnnotation> annotationIterator = penAnnotations.iterator();
        while (annotationIterator.hasNext()) {
            PDFAnnotation cAnnotation = annotationIterator.next();
            if (EditPdfUtils.is_rect_intersect(rect, cAnnotation.getRect())) {
                Point[][] points = cAnnotation.getInkList();

                // Example with a stroke of five points whose third point is inside the square:
                // model 9 keeps the pieces [1, 2] and [4, 5], while model 10 removes the whole
                // stroke. Untouched strokes are kept as they are in both models.
                if (points != null && points.length != 0) {
                    List<List<Point>> p = new ArrayList<>();
                    boolean isIntersect = false;
                    for (int i = 0; i < points.length; i++) {
                        List<Point> p1 = new ArrayList<>();
                        boolean erase = false;

                        for (int j = 0; j < points[i].length; j++) {
                            Point point = points[i][j];
                            if (!rect.contains(point.x, point.y)) {
                                p1.add(point);
                            } else {
                                // 重新排列
                                if (pdfView.editPageModel == 9) {
                                    if (!p1.isEmpty() && p1.size() > 1)
                                        p.add(p1);
                                }
                                p1 = new ArrayList<>();
                                erase = true;
                            }
                        }
                        // 重新排列
                        if (erase) {
                            if (pdfView.editPageModel == 9) {
                                if (!p1.isEmpty() && p1.size() > 1)
                                    p.add(p1);
                            }
                            isIntersect = true;
                        } else {
                            if (!p1.isEmpty()) {
                                p.add(p1);
                            }
                        }
                    }

                    // An annotation changes only when at least one point was removed; overlapping
                    // bounding boxes alone change nothing.
                    if (isIntersect) {
                        if (!p.isEmpty()) {
                            Point[][] p3 = new Point[p.size()][];
                            for (int k = 0; k < p.size(); k++) {
                                Point[] p4 = p.get(k).toArray(new Point[p.get(k).size()]);
                                p3[k] = p4;
                            }
                            // The copy taken now is the state before, and its clone with the new
                            // strokes is the state after; both go to updateAnnotation.
                            PDFAnnotationCopy oldCopy = pdfView.getCore().lock_getCopy(cAnnotation);
                            PDFAnnotationCopy newCopy = oldCopy.clone();
                            newCopy.setInkList(p3);
                            // 更新当前注释
                            pdfView.updateAnnotation(page, oldCopy, newCopy, -1);
                        } else {
                            PDFAnnotationCopy newCopy = pdfView.getCore().lock_getCopy(cAnnotation);
                            // 删除当前注释
                            pdfView.deleteAnnotation(page, newCopy, -1, false);
                            // Removing it from penAnnotations stops later moves in the same
                            // gesture from reaching the deleted annotation.
                            annotationIterator.remove();
                        }
                        result = true;
                    }
                }
            }
        }

        return result;
    }

    /**
     * 获取区域内注释
     */
    public List<PDFAnnotationCopy> getAnnotationArea(int page, Rect rect) {
        // Same result as checkAnnotationArea; it only passes the call on.
        return checkAnnotationArea(page, rect);
    }

    /**
     * 获取区域内注释
     */
    public List<PDFAnnotationCopy> checkAnnotationArea(int page, Rect rect) {
        // Returns an empty list when there is no file or core. The core fills the list and returns
        // one annotation; when exactly one copy was found and its type maps to 13, the copy scale
        // is set and that annotation's image is loaded into the copy.
        List<PDFAnnotationCopy> pdfAnnotationCopies = new ArrayList<>();
        if (pdfView.pdfFile == null) return pdfAnnotationCopies;
        if (pdfView.getCore() == null) return pdfAnnotationCopies;

        PDFAnnotation anne = pdfView.getCore().lock_checkAnnotationArea(pdfAnnotationCopies, page, rect);

        if (pdfAnnotationCopies.size() == 1) {
            int type1 = pdfAnnotationCopies.get(0).type;
            if (EditPdfUtils.getAnnotationType(type1) == 13) {
                if (anne != null) {
                    pdfView.setCopyScale(page);
                    EditPdfUtils.getAnnotationImage(pdfView.getCore(), anne, pdfAnnotationCopies.get(0), true, false);
                }
            }
        }

        return pdfAnnotationCopies;
    }

    /**
     * The platform Magnifier exists from API 28 (P), so all three magnifier helpers do nothing on
     * older devices or when the view has no magnifier.
     */
    private void magnifierDismiss() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && pdfView.magnifier != null) {
            pdfView.magnifier.dismiss();
        }
    }

    /**
     * 更新放大镜的显示内容
     */
    public void magnifierUpdate() {
        // Redraws the magnifier's content without moving it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && pdfView.magnifier != null) {
            pdfView.magnifier.update();
        }
    }

    private void magnifierShow(float posX, float posY) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && pdfView.magnifier != null) {
            pdfView.magnifier.show(posX, posY);
        }
    }

    /**
     * Redraws the view on the calling thread.
     */
    private void pdfViewInvalidate() {
        pdfView.invalidate();
    }

    /**
     * Reloads one page's rendering and annotations through the view.
     */
    private void pdfViewReloadPage(int page) {
        pdfView.reloadPage(page);
    }
}
