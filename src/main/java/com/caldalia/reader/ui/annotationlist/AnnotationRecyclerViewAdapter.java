/*
 * Lists a document's annotations grouped by page: each group has a header with the page number and
 * count, no footer, and one row per annotation copy. Rows are bound by a type code from
 * EditPdfUtils.getAnnotationType, which picks one of two layout groups and type-specific content
 * such as text, a shape preview or a thumbnail. Type 13 thumbnails are requested through the MuPDF
 * core. They arrive in a callback that refreshes the row using the group and child positions
 * recorded on the copy at bind time.
 */
package com.caldalia.reader.ui.annotationlist;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.artifex.mupdf.fitz.PDFAnnotation;
import com.blankj.utilcode.util.ConvertUtils;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.github.barteksc.pdfviewer.mupdf.MuPDFCore;
import com.google.android.material.card.MaterialCardView;
import com.caldalia.reader.R;
import com.caldalia.reader.callback.AnnotationThumbCallBack;
import com.caldalia.reader.entity.edit.PDFAnnotationCopy;
import com.caldalia.reader.entity.server.GroupAnnotationListData;
import com.caldalia.reader.ui.widget.ShapeAnnotationView;
import com.caldalia.reader.utils.EditPdfUtils;
import com.caldalia.reader.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;

public class AnnotationRecyclerViewAdapter extends GroupedRecyclerViewAdapter {
    /**
     * Filled from outside; each entry is one page group, and its childs become the rows under its
     * header, so neither the entry nor its childs may be null.
     */
    public List<GroupAnnotationListData> groups = new ArrayList<>();
    /**
     * May be null; image annotations then get loadType -1 and show no thumbnail.
     */
    public MuPDFCore core;

    public AnnotationRecyclerViewAdapter(Context context) {
        super(context);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).childs.size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.item_annotation_title;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_annotation_content;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        GroupAnnotationListData data = groups.get(groupPosition);
        // page is zero-based, so page 0 is shown as 1.
        holder.setText(R.id.page, "第" + (data.page + 1) + "页");
        holder.setText(R.id.sum, data.sum + "");
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        // The connector lines are hidden under the last child of every group except the last
        // group: with three groups, the last rows of groups 0 and 1 hide them, while the last row
        // of group 2 keeps them.
        int groupPositionLast = groups.size() - 1;
        int childPositionLast;
        PDFAnnotationCopy holderAnnotationCopy;
        // A position outside the current lists is logged, and the row is left unbound instead of
        // crashing.
        try {
            childPositionLast = groups.get(groupPosition).childs.size() - 1;
            holderAnnotationCopy = groups.get(groupPosition).childs.get(childPosition);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Stored on every bind so the thumbnail callback can notify the row where the copy is
        // currently shown.
        holderAnnotationCopy.loadGroup = groupPosition;
        holderAnnotationCopy.loadChild = childPosition;
        if (childPositionLast == childPosition && groupPositionLast != groupPosition) {
            holder.setVisible(R.id.line1, View.INVISIBLE);
            holder.setVisible(R.id.line2, View.INVISIBLE);
        } else {
            holder.setVisible(R.id.line1, View.VISIBLE);
            holder.setVisible(R.id.line2, View.VISIBLE);
        }
        int showType = EditPdfUtils.getAnnotationType(holderAnnotationCopy.type);
        // Reset because holders are recycled and the shape branch hides typeImg and shows
        // shapeImg.
        holder.setVisible(R.id.typeImg, View.VISIBLE)
                .setVisible(R.id.shapeImg, View.GONE);
        // Type 12 uses the second layout group, whose card and icon are tinted with the
        // annotation's colors; all other types use the first group.
        if (showType == 12) {
            holder.setVisible(R.id.group1, View.GONE);
            holder.setVisible(R.id.group2, View.VISIBLE);
            holder.setText(R.id.content2, holderAnnotationCopy.getContents());
            ((MaterialCardView) holder.get(R.id.card2))
                    .setCardBackgroundColor(EditPdfUtils.parseColor(EditPdfUtils.rgb2Hex(EditPdfUtils.getColors(holderAnnotationCopy))));
            ImageView img2 = holder.get(R.id.typeImg2);
            img2.setImageResource(MyUtils.getShowImgByType(showType));
            img2.setBackgroundColor(EditPdfUtils.parseColor(EditPdfUtils.rgb2Hex(EditPdfUtils.getColors(holderAnnotationCopy))));
        } else {
            holder.setVisible(R.id.group1, View.VISIBLE);
            holder.setVisible(R.id.group2, View.GONE);
            holder.setVisible(R.id.content, View.VISIBLE);
            holder.setVisible(R.id.img, View.GONE);
            // Type 6 shows no text; when its opacity is not 1, the shared code below gives it the
            // title and icon of type 8.
            if (showType == 6) {
                holder.setVisible(R.id.content, View.GONE);
                if (holderAnnotationCopy.opacity != 1) {
                    showType = 8;
                }
            } else if (showType == 13) {
                holder.setVisible(R.id.content, View.GONE);
                holder.setVisible(R.id.img, View.VISIBLE);
                holder.setImageBitmap(R.id.img, null);
                // loadType 0 means not yet requested. If core is null or the annotation is not
                // found, it becomes -1 and no request is made again; otherwise a thumbnail request
                // starts.
                if (holderAnnotationCopy.loadType == 0) {
                    if (core == null) holderAnnotationCopy.loadType = -1;
                    PDFAnnotation annotation = (holderAnnotationCopy.loadType == 0) ? core.findAnnotation(holderAnnotationCopy, holderAnnotationCopy.page) : null;
                    if (annotation == null) holderAnnotationCopy.loadType = -1;
                    if (holderAnnotationCopy.loadType == 0) {
                        EditPdfUtils.getAnnotationImageCallback(core, annotation, holderAnnotationCopy, true, false, new AnnotationThumbCallBack() {
                            @Override
                            public void success(PDFAnnotationCopy annotation) {
                                // Rebinds this row, which reaches the branch below that shows the
                                // bitmap once loadType is 2 and the bitmap is not recycled.
                                notifyChildChanged(annotation.loadGroup, annotation.loadChild);
                            }
                        });
                    }
                } else if (holderAnnotationCopy.loadType == 2 && holderAnnotationCopy.image != null && !holderAnnotationCopy.image.isRecycled()) {
                    holder.setImageBitmap(R.id.img, holderAnnotationCopy.image);
                }
            } else if (showType == 14) {
                // Shapes draw a preview with model as the dash style, a 2dp stroke and the stroke
                // and fill colors, then return early and skip the shared title and icon code.
                holder.setVisible(R.id.content, View.GONE)
                        .setVisible(R.id.typeImg, View.GONE)
                        .setVisible(R.id.shapeImg, View.VISIBLE);
                holder.setText(R.id.title, EditPdfUtils.getShapeTitle2(holderAnnotationCopy.typeCopy));
                ShapeAnnotationView shapeImg = holder.get(R.id.shapeImg);
                shapeImg.type = holderAnnotationCopy.typeCopy;
                shapeImg.dashType = holderAnnotationCopy.model;
                shapeImg.strokeWidth = ConvertUtils.dp2px(2);
                shapeImg.strokeColor = EditPdfUtils.rgb2Hex(holderAnnotationCopy.color);
                shapeImg.interiorColor = EditPdfUtils.rgb2Hex(holderAnnotationCopy.fillColor);
                shapeImg.alpha = 1;
                shapeImg.invalidate();
                return;
            } else {
                holder.setText(R.id.content, holderAnnotationCopy.getContents());
            }
            // Shared tail for every type except 12 and 14: the title and icon come from showType,
            // which may have been changed to 8 above.
            holder.setText(R.id.title, EditPdfUtils.getEditTitle2(showType));
            ImageView img = holder.get(R.id.typeImg);
            int src = MyUtils.getShowImgByType(showType);
            img.setImageResource(src);
            // The note icon and image annotations get a transparent background; the rest are
            // tinted with the annotation's colors.
            if ((src == R.mipmap.img_note) || (showType == 13)) {
                img.setBackgroundColor(mContext.getColor(R.color.transparency));
            } else {
                img.setBackgroundColor(EditPdfUtils.parseColor(EditPdfUtils.rgb2Hex(EditPdfUtils.getColors(holderAnnotationCopy))));
            }
        }
    }
}
