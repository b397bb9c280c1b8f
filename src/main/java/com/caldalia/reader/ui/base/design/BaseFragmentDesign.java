/*
 * Fragment counterpart of BaseActivityDesign. It observes the view model's uChange.myEventUI and
 * maps each known id onto the inherited loading, loading-page and fail-page helpers. It clears the
 * inherited isOld flag before the superclass onViewCreated runs.
 */
package com.caldalia.reader.ui.base.design;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import com.caldalia.reader.data.GlobalData;
import com.caldalia.reader.ui.base.MyBaseFragment;

/**
 * isOldCopy = true时才会设置 isOld = false
 */
public abstract class BaseFragmentDesign<V extends ViewDataBinding, VM extends BaseViewModelDesign> extends MyBaseFragment<V, VM> {

    /**
     * Left true, onViewCreated clears isOld; a subclass sets this false before onViewCreated to
     * keep isOld as it is.
     */
    protected boolean isOldCopy = true;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if(isOldCopy) {
            isOld = false;
        }
        // isOld is written first so the superclass onViewCreated works with the updated value.
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * eId对应的处理可以在这里实现自定义
     */
    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.uChange.myEventUI.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer eId) {
                // Any exception raised while handling an id, including a null eId that cannot be
                // unboxed for the switch, is printed and swallowed, so the observer stays
                // registered and later events are still handled.
                try {
                    switch (eId) {
                        case BaseViewModelDesign.SHOW_LOAD_EVENT:
                            showLoading();
                            break;
                        case BaseViewModelDesign.HIDE_LOAD_EVENT:
                            hideLoading();
                            break;
                        case BaseViewModelDesign.SHOW_LOAD_MSG_EVENT:
                            showLoading(GlobalData.LOAD_MSG_TXT);
                            break;
                        case BaseViewModelDesign.SHOW_LOAD_PAGE_EVENT:
                            showLoadingPage(true);
                            break;
                        case BaseViewModelDesign.HIDE_LOAD_PAGE_EVENT:
                            showLoadingPage(false);
                            break;
                        case BaseViewModelDesign.SHOW_FAIL_PAGE_EVENT:
                            showFailPage(true);
                            break;
                        case BaseViewModelDesign.HIDE_FAIL_PAGE_EVENT:
                            showFailPage(false);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
