/*
 * Grouped RecyclerView adapter for PDF text search results, where each group is one page shown as
 * a header row followed by its matching text rows. The header's look is chosen by the group's
 * type: 1 means the page is still being searched, 2 shows a match count, and 3 marks the final
 * state. Child rows highlight every case-insensitive occurrence of searchTxt. Callers fill the
 * public groups and searchTxt fields directly and must refresh the adapter after changing them.
 */
package com.caldalia.reader.ui.searchpdf;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.caldalia.reader.R;
import com.caldalia.reader.entity.server.GroupSearchPdfData;
import com.caldalia.reader.entity.server.SearchPdfTxtData;

import java.util.ArrayList;
import java.util.List;

public class SearchPdfStickAdapter extends GroupedRecyclerViewAdapter {
    /**
     * Each entry yields one header plus one row per element of childs, which getChildrenCount
     * reads without a null check.
     */
    public List<GroupSearchPdfData> groups = new ArrayList<>();
    /**
     * While this is empty, child rows are left unbound because onBindChildViewHolder returns
     * early.
     */
    public String searchTxt = "";
    public SearchPdfStickAdapter(Context context) {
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
        // Every group has a header and none has a footer, so the footer layout of 0 is never
        // inflated.
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.item_title_search_pdf2;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_content_search_pdf2;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        try {
            GroupSearchPdfData searchPdfData = groups.get(groupPosition);
            ImageView searching = holder.get(R.id.searching);
            // Type 1 shows the spinner; page is zero-based, so page 0 is displayed as "第1页".
            if (searchPdfData.type == 1) {
                holder.setVisible(R.id.searching, true)
                        .setVisible(R.id.sum, false)
                        .setVisible(R.id.line, false)
                        .setText(R.id.page, "第" + (searchPdfData.page + 1) + "页");
                // The animation is attached only when none is present, so rebinding the same view
                // does not restart the rotation.
                if (searching.getAnimation()==null){
                    searching.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.rotate_searching));
                    searching.getAnimation().start();
                }
            } else if (searchPdfData.type == 2) {
                // Recycled views may still carry the spinner animation from an earlier type 1
                // binding, so it is cancelled and detached.
                if (searching.getAnimation()!=null){
                    searching.getAnimation().cancel();
                    searching.setAnimation(null);
                }
                holder.setVisible(R.id.searching, false)
                        .setVisible(R.id.sum, true)
                        .setVisible(R.id.line, false)
                        .setText(R.id.sum, searchPdfData.sum + "")
                        .setText(R.id.page, "第" + (searchPdfData.page + 1) + "页");
            } else if (searchPdfData.type == 3) {
                if (searching.getAnimation()!=null){
                    searching.getAnimation().cancel();
                    searching.setAnimation(null);
                }
                holder.setVisible(R.id.searching, false)
                        .setVisible(R.id.sum, false)
                        .setVisible(R.id.line, false)
                        .setText(R.id.page, groups.size() == 1 ? "未找到匹配结果" : "搜索完成");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        try {
            // Both key and content are lowercased for matching, while spans go onto a builder of
            // the original text so the displayed casing is kept.
            String key = searchTxt.toLowerCase();
            if (TextUtils.isEmpty(key)) return;
            SearchPdfTxtData searchPdfTxtData = groups.get(groupPosition).childs.get(childPosition);
            TextView content = holder.get(R.id.content);
            String s = searchPdfTxtData.getContent().toLowerCase();
            int offset = 0;
            SpannableStringBuilder builder = new SpannableStringBuilder(searchPdfTxtData.getContent());
            // Each pass searches only the unsearched tail s, and offset tracks the end of the
            // match in the full text. For content "abcab" and key "ab": index 0 gives offset 2 and
            // span [0,2), s becomes "cab"; index 1 gives offset 5 and span [3,5), s becomes "" and
            // the loop stops. Matches never overlap.
            while (s.contains(key)) {
                int fromSearchPoint = s.indexOf(key);
                offset += fromSearchPoint + key.length();
                builder.setSpan(new BackgroundColorSpan(Color.parseColor("#FFF9FBA3")), offset - key.length(), offset, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                s = s.substring(fromSearchPoint + key.length());
            }
            content.setText(builder);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
