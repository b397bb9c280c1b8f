/*
 * Hosts the transport list screen by giving MyBaseActivity its layout and the
 * TransportListViewModel class. initView then adds the back action and a fixed title. The view
 * model fills the list and keeps it current.
 */
package com.caldalia.reader.ui.transportlist;

import android.os.Bundle;

import com.caldalia.reader.R;
import com.caldalia.reader.databinding.ActivityTransportListBinding;
import com.caldalia.reader.ui.base.MyBaseActivity;

public class TransportListActivity extends MyBaseActivity<ActivityTransportListBinding, TransportListViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_transport_list;
    }

    @Override
    protected Class<TransportListViewModel> createViewModel() {
        return TransportListViewModel.class;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setBack();
        setTitle("传输列表");
    }

    @Override
    public void finish() {
        super.finish();
    }
}
