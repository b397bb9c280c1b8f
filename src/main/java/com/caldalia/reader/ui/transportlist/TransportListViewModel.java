/*
 * Shows the shared list in GlobalData.transportListData in a RecyclerView and handles taps on each
 * row. initView copies the global list into a local snapshot, builds the adapter and toggles the
 * empty page. After that, every TransportListEvent on the bus repeats the copy, pushes it into the
 * adapter and toggles the page again. convertView draws each row from its item's status, and a tap
 * either ignores the row, opens the finished file or starts a new download into the transfer
 * folder.
 */
package com.caldalia.reader.ui.transportlist;

import android.app.Application;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.caldalia.reader.R;
import com.caldalia.reader.data.GlobalData;
import com.caldalia.reader.data.MyRepository;
import com.caldalia.reader.databinding.ActivityTransportListBinding;
import com.caldalia.reader.entity.event.TransportListEvent;
import com.caldalia.reader.entity.server.TransportListData;
import com.caldalia.reader.manager.TbsManager;
import com.caldalia.reader.ui.base.MyBaseViewModel;
import com.caldalia.reader.ui.widget.progressbar.CircularProgressView;
import com.caldalia.reader.utils.MyUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import mehdi.sakout.fancybuttons.FancyButton;

public class TransportListViewModel extends MyBaseViewModel<ActivityTransportListBinding, MyRepository> {

    /**
     * Snapshot of GlobalData.transportListData holding the same item objects, so a change made to
     * an item here, such as its progress view, is also seen through the global list.
     */
    private List<TransportListData> list = new ArrayList<>();

    private QuickListAdapter quickListAdapter;

    public TransportListViewModel(@NonNull Application application) {
        super(application);
    }

    public TransportListViewModel(@NonNull Application application, MyRepository model) {
        super(application, model);
    }

    @Override
    public void initView() {
        super.initView();
        dealList();
        setList();
        refreshPage();
    }

    /**
     * Shows the no-data page when the snapshot is empty and hides it otherwise; nothing happens
     * while no activity is attached.
     */
    private void refreshPage() {
        if (null != activity) {
            if (list.size() == 0) {
                ((TransportListActivity) activity).showNoDataPage(true);
            } else {
                ((TransportListActivity) activity).showNoDataPage(false);
            }
        }
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // Every TransportListEvent triggers a full reload from the global list; the event's own
        // fields are never read.
        registerBus(TransportListEvent.class, new Consumer<TransportListEvent>() {
            @Override
            public void accept(TransportListEvent entity) throws Exception {
                refreshData(entity);
            }
        });
    }

    /**
     * Reloads the snapshot and hands it to the adapter if setList has already built one, then
     * updates the empty page. It is synchronized with dealList so two clear-and-copy passes cannot
     * interleave.
     */
    private synchronized void refreshData(TransportListEvent entity) {
        dealList();
        if (quickListAdapter!=null) {
            quickListAdapter.setList(list);
        }
        refreshPage();
    }

    private synchronized void dealList() {
        // Clearing first keeps the snapshot equal to the global list; without it each event would
        // append duplicates.
        list.clear();
        list.addAll(GlobalData.transportListData);
    }

    private void setList() {
        if (quickListAdapter == null) {
            quickListAdapter = new QuickListAdapter();
            quickListAdapter.addChildClickViewIds(R.id.operation_group);
            quickListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    TransportListData data = (TransportListData) adapter.getItem(position);
                    // A status of 1 does nothing and 3 opens the file already saved in the
                    // transfer folder under the item's title. Any other value downloads again. In
                    // that case repeatName comes from MyUtils.dealRepeatFile for the listed file
                    // name, and the request reports through the item's own downloadCallback.
                    if (data.status == 1) {
                        // still downloading, nothing to do
                    } else if (data.status == 3) {
                        openNewPdf(GlobalData.appPath + "/传输/" + data.getTitle());
                    } else {
                        data.repeatName = MyUtils.dealRepeatFile(GlobalData.appPath + "/传输/", data.listDTO.getFn());
                        addRequest4(GlobalData.appPath + "/传输/", data.getTitle()
                                , model.downloadFile(data.listDTO.getUrl()), Optional.of(data.downloadCallback));
                    }
                }
            });
        }
        quickListAdapter.setList(list);
        binding.RecyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        binding.RecyclerView.setAdapter(quickListAdapter);
        MyUtils.clearAnimation(binding.RecyclerView);
    }

    private void openNewPdf(String pdfPath) {
        TbsManager.Companion.openNewPdf(activity, false, pdfPath);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The items stay reachable from GlobalData after this screen is destroyed, so their links
        // to this screen's progress views are dropped here.
        for (TransportListData temp : list) {
            temp.progressView = null;
        }
    }

    /**
     * Binds one row, showing the title without its file extension. Statuses 1 and 2 attach the
     * row's CircularProgressView to the item and hide the button. Status 3 shows an open button,
     * and any other value shows a re-download button; each has its own text color.
     */
    private void convertView(@NonNull BaseViewHolder helper, TransportListData item) {
        if (null == item) {
            return;
        }
        helper.setText(R.id.title, FileUtils.getFileNameNoExtension(item.getTitle()))
                .setImageResource(R.id.img, item.getImg())
                .setText(R.id.subTitle, item.getSubTitle());
        FancyButton operationButton = helper.getView(R.id.operation);
        CircularProgressView progressView = helper.getView(R.id.progress2);
        if (item.status == 1) {
            item.setProgressView(progressView);
            operationButton.setVisibility(View.GONE);
            progressView.setVisibility(View.VISIBLE);
        } else if (item.status == 2) {
            item.setProgressView(progressView);
            operationButton.setVisibility(View.GONE);
            progressView.setVisibility(View.VISIBLE);
        } else if (item.status == 3) {
            progressView.setVisibility(View.GONE);
            operationButton.setVisibility(View.VISIBLE);
            operationButton.setTextColor(Color.parseColor("#FF4DBB9C"));
            operationButton.setText("打开");
        } else {
            progressView.setVisibility(View.GONE);
            operationButton.setVisibility(View.VISIBLE);
            operationButton.setTextColor(Color.parseColor("#FFFE5A49"));
            operationButton.setText("重下");
        }
    }

    class QuickListAdapter extends BaseQuickAdapter<TransportListData, BaseViewHolder> {

        public QuickListAdapter() {
            super(R.layout.item_transport_list);
        }

        @Override
        protected void convert(BaseViewHolder helper, TransportListData item) {
            convertView(helper, item);
        }
    }
}
