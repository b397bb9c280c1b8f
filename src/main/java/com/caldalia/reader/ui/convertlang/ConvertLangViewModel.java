/*
 * Fills the language screen's RecyclerView with the strings in ConvertUtil.langKey and marks the
 * row at index select minus 1. Tapping a row stores its 1-based number in select, redraws the list
 * and finishes the activity with that number as the result code.
 */
package com.caldalia.reader.ui.convertlang;

import android.app.Application;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.caldalia.reader.R;
import com.caldalia.reader.data.MyRepository;
import com.caldalia.reader.databinding.ActivityConvertLangBinding;
import com.caldalia.reader.ui.base.MyBaseViewModel;
import com.caldalia.reader.utils.ConvertUtil;

public class ConvertLangViewModel extends MyBaseViewModel<ActivityConvertLangBinding, MyRepository> {
    private QuickListAdapter quickListAdapter;
    /**
     * 1-based row number; 0 selects nothing.
     */
    public int select;

    public ConvertLangViewModel(Application application) {
        super(application);
    }

    public ConvertLangViewModel(Application application, MyRepository model) {
        super(application, model);
    }

    @Override
    public void initView() {
        super.initView();

        quickListAdapter = new QuickListAdapter();
        quickListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                select = position + 1;
                quickListAdapter.notifyDataSetChanged();

                // A 1-based result code can never equal Activity.RESULT_CANCELED (0) or RESULT_OK
                // (-1), so a back press still reads as no choice; tapping the third row returns 3.
                activity.setResult(select);
                activity.finish();
            }
        });
        quickListAdapter.setList(ConvertUtil.langKey);

        binding.RecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        binding.RecyclerView.setAdapter(quickListAdapter);
    }

    class QuickListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public QuickListAdapter() {
            super(R.layout.item_convert_lang);
        }

        @Override
        protected void convert(BaseViewHolder holder, String s) {
            // getAdapterPosition is compared with select-1 to match the 1-based choice; the
            // matching row gets the highlight colour and a visible select mark, and every other
            // row gets black text with the mark hidden.
            holder.setText(R.id.name, s)
                    .setTextColor(R.id.name, Color.parseColor(holder.getAdapterPosition() == select-1 ? "#FF00A067" : "#FF000000"))
                    .setVisible(R.id.select, holder.getAdapterPosition() == select-1);
        }
    }

}
