/*
 * Hosts the "me" screen, which inflates fragment_me7 and binds it to MeViewModel, then subscribes
 * that view model to two bus events. A UserInfoDataEntity on the bus redraws the profile area from
 * stored data. A PayEvent starts a fresh user-info request, and a successful request posts a
 * UserInfoDataEntity, which loops back into a redraw.
 */
package com.caldalia.reader.ui.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.caldalia.reader.R;
import com.caldalia.reader.databinding.FragmentMe7Binding;
import com.caldalia.reader.entity.event.PayEvent;
import com.caldalia.reader.entity.server.UserInfoDataEntity;
import com.caldalia.reader.ui.base.MyBaseFragment;

import io.reactivex.functions.Consumer;

public class MeFragment extends MyBaseFragment<FragmentMe7Binding, MeViewModel> {

    /**
     * Both parameters are ignored, so the fragment is returned with no arguments bundle.
     */
    public static MeFragment newInstance(String param1, String param2) {
        MeFragment fragment = new MeFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_me7;
    }

    @Override
    protected Class<MeViewModel> createViewModel() {
        return MeViewModel.class;
    }

    @Override
    public void registerRxBus() {
        // The base registrations run first, and the two subscriptions below are added on top of
        // them.
        super.registerRxBus();
        viewModel.registerBus(UserInfoDataEntity.class, new Consumer<UserInfoDataEntity>() {
            @Override
            public void accept(UserInfoDataEntity entity) throws Exception {
                viewModel.refreshView();
            }
        });
        viewModel.registerBus(PayEvent.class, new Consumer<PayEvent>() {
            @Override
            public void accept(PayEvent entity) throws Exception {
                viewModel.userInfo();
            }
        });

    }


}
