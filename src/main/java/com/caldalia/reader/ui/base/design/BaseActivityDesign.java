/*
 * Base activity that turns UI event ids from a BaseViewModelDesign into calls to the inherited
 * loading, loading-page and fail-page helpers. The view model posts an id to uChange.myEventUI.
 * The observer registered in initViewObservable switches on that id. The activity also adjusts the
 * inherited isOld flag before the superclass onCreate runs, and offers two small fragment lookup
 * helpers.
 */
package com.caldalia.reader.ui.base.design;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.caldalia.reader.data.GlobalData;
import com.caldalia.reader.ui.base.MyBaseActivity;

/**
 * isOldCopy = true时才会设置 isOld = false
 */
public abstract class BaseActivityDesign<V extends ViewDataBinding, VM extends BaseViewModelDesign> extends MyBaseActivity<V, VM> {

    /**
     * While this stays true, onCreate clears the inherited isOld flag; a subclass must set it to
     * false before onCreate runs to leave isOld untouched.
     */
    protected boolean isOldCopy = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if(isOldCopy) {
            isOld = false;
        }
        // The flag is changed before this call so that the superclass onCreate already sees the
        // new value.
        super.onCreate(savedInstanceState);
    }


    /**
     * eId对应的处理可以在这里实现自定义
     */
    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Ids not listed in the switch fall through without any action, so further ids need an
        // extra case or a separate observer.
        viewModel.uChange.myEventUI.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer eId) {
                switch (eId) {
                    case BaseViewModelDesign.SHOW_LOAD_EVENT:
                        showLoading();
                        break;
                    case BaseViewModelDesign.HIDE_LOAD_EVENT:
                        hideLoading();
                        break;
                    case BaseViewModelDesign.SHOW_LOAD_MSG_EVENT:
                        // The text does not travel with the event; showLoading(String) in the view
                        // model writes GlobalData.LOAD_MSG_TXT just before posting this id, and it
                        // is read here when the event is delivered.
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
            }
        });
    }

    /**
     * Searches the activity's support fragment manager, returning null when no fragment carries
     * that tag.
     */
    protected Fragment getFragmentByTag(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Returns null when the pager has no adapter or its adapter is not a FragmentPagerAdapter,
     * since instanceof is false in both cases.
     */
    protected Fragment getFragmentByViewPager(ViewPager viewPager, int position) {
        Fragment fragment = null;
        PagerAdapter pagerAdapter = viewPager.getAdapter();
        if(pagerAdapter instanceof FragmentPagerAdapter) {
            fragment = ((FragmentPagerAdapter) pagerAdapter).getItem(position);
        }
        return fragment;
    }
}
