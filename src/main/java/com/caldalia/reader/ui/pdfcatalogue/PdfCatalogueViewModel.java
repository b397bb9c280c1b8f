/*
 * Fills a list screen with outline entries from GlobalData and returns the tapped entry's page to
 * the calling activity. initView builds the adapter and its click handler, fills it once through
 * refreshData, then attaches it to a vertical RecyclerView. Later Item events on the bus refill it
 * from the same global lists, and the type field picks which list is shown.
 */
package com.caldalia.reader.ui.pdfcatalogue;

import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.caldalia.reader.R;
import com.caldalia.reader.data.GlobalData;
import com.caldalia.reader.data.MyRepository;
import com.caldalia.reader.databinding.FragmentPdfCatalogueBinding;
import com.caldalia.reader.entity.mupdf.Item;
import com.caldalia.reader.ui.base.MyBaseViewModel;

import io.reactivex.functions.Consumer;

public class PdfCatalogueViewModel extends MyBaseViewModel<FragmentPdfCatalogueBinding, MyRepository> {

    /**
     * 1 shows GlobalData.mFlatOutline and 2 shows GlobalData.mBookOutline; any other value leaves
     * the list and placeholder untouched.
     */
    public int type;

    private BaseQuickAdapter quickAdapter;

    public PdfCatalogueViewModel(Application application) {
        super(application);
    }

    public PdfCatalogueViewModel(Application app, MyRepository model) {
        super(app, model);
    }

    @Override
    public void initView() {
        super.initView();

        initData();
        initRecyclerView();
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // The Item carried by the event is ignored; it only triggers a reload, which needs
        // quickAdapter already built by initData.
        registerBusSticky(Item.class, new Consumer<Item>() {
            @Override
            public void accept(Item entity) throws Exception {
                refreshData();
            }
        });
    }

    private void refreshData() {
        if(type == 1) {
            // A non-empty list replaces the adapter contents and hides the placeholder; an empty
            // one shows the placeholder with its image and text.
            if(GlobalData.mFlatOutline.size() > 0) {
                quickAdapter.setList(GlobalData.mFlatOutline);
                binding.loadingPage.setVisibility(View.GONE);
            } else {
                binding.loadingImg.setImageResource(R.mipmap.img_contents);
                binding.loadingTxt.setText("大纲将列于此处");
                binding.loadingPage.setVisibility(View.VISIBLE);
            }
        } else if(type == 2) {
            if(GlobalData.mBookOutline.size() > 0) {
                quickAdapter.setList(GlobalData.mBookOutline);
                binding.loadingPage.setVisibility(View.GONE);
            } else {
                binding.loadingImg.setImageResource(R.mipmap.img_bookmark);
                binding.loadingTxt.setText("书签将列于此处");
                binding.loadingPage.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initData() {
        quickAdapter = new BaseQuickAdapter<Item, BaseViewHolder>(R.layout.item_pdf_catalogue) {
            @Override
            protected void convert(BaseViewHolder holder, Item entity) {
                holder.setText(R.id.title, entity.title);
            }
        };
        quickAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A page of -1 is refused with a warning, and the screen stays open.
                Item entity = (Item) adapter.getItem(position);
                if (entity.page == -1) {
                    showMsg(ToastType.WARNING, "无效的页码");
                } else {
                    // The result code is the zero-based page plus one, so page 0 returns 1 and
                    // page 4 returns 5; page 0 therefore never comes back as 0, the value of
                    // RESULT_CANCELED.
                    activity.setResult(entity.page + 1);
                    activity.finish();
                }
            }
        });

        refreshData();
    }

    private void initRecyclerView() {
        binding.RecyclerView.setLayoutManager(new LinearLayoutManager(activity,
                LinearLayoutManager.VERTICAL, false));
        binding.RecyclerView.setAdapter(quickAdapter);
    }


}
