/*
 * Shows one folder level inside a host activity, loading a FileItemData and two ints from its
 * arguments into Folder7ViewModel. startModel picks the host: 1 sends navigation and tab calls to
 * MyMainActivity, 2 sends them to Folder7Activity, and any other value drops them. When the data
 * is missing, the page shows an error and skips the toolbar, tips and tab listeners. Clicks from
 * the bottom bar and ids from the view model's myOnClick LiveData both go back into the view
 * model, which holds the page state.
 */
package com.caldalia.reader.ui.folder;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.caldalia.reader.R;
import com.caldalia.reader.databinding.ActivityFolder7Binding;
import com.caldalia.reader.entity.server.FileItemData;
import com.caldalia.reader.ui.base.design.BaseFragmentDesign;
import com.caldalia.reader.ui.main.MyMainActivity;

public class Folder7Fragment extends BaseFragmentDesign<ActivityFolder7Binding,Folder7ViewModel> {

    @Override
    protected Class<Folder7ViewModel> createViewModel() {
        return Folder7ViewModel.class;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.activity_folder7;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // Assigned before super.onViewCreated, so any read of it during the base call already sees
        // false.
        isOldCopy = false;
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void initParam() {
        super.initParam();
        // getArguments must be non-null, which holds when Folder7Activity creates the fragment
        // with its bundle.
        viewModel.fileItemData = getArguments().getParcelable(Folder7Activity.FOLDER_DATA);
        // A missing FOLDER_MODE reads as 0, which matches neither host branch in the navigation
        // methods.
        viewModel.startModel = getArguments().getInt(Folder7Activity.FOLDER_MODE);
        if(viewModel.fileItemData != null){
            viewModel.mode = viewModel.fileItemData.getFileType();
        }else{
            // isPageError makes initView show an error page and makes refreshAllData skip its
            // refresh.
            viewModel.isPageError = true;
        }
    }

    @Override
    public void initView() {
        super.initView();
        if(viewModel.isPageError){
            showPageError("错误","文件读取错误！");
        }else {
            setBack();
            setTitle(viewModel.fileItemData.getTitle());
            setMore(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewModel.showMoreView();
                }
            });
            // The mode comes from the file type, and type 4 gets no search button.
            if(viewModel.mode != 4){
                setSearch(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewModel.startSearch();
                    }
                });
            }
            // Types 5 and 6 reveal the tip bar, each with its own notice text.
            if(viewModel.mode == 5){
                binding.tipGroup.setVisibility(View.VISIBLE);
                binding.tip.setText("部分微信文件可能会延迟显示，可在微信中选择该文件在本应用打开。");
            }else if(viewModel.mode == 6){
                binding.tipGroup.setVisibility(View.VISIBLE);
                binding.tip.setText("部分QQ文件可能会延迟显示，可在QQ中选择该文件在本应用打开。");
            }
            tabClickViews();
        }
    }

    @Override
    public void backLastFragment() {
        super.backLastFragment();
        final Activity activity = getActivity();
        // Navigation is skipped once the fragment is detached or while the host is finishing, so
        // nothing starts from a closing screen.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The cast must match the real host class or it throws ClassCastException; for example,
        // mode 2 under MyMainActivity would fail here.
        if(viewModel.startModel == 1){
            ((MyMainActivity)activity).lastFolder();
        }else if(viewModel.startModel == 2){
            ((Folder7Activity)activity).lastFolder();
        }
    }

    @Override
    public void toNextFragment(FileItemData item) {
        super.toNextFragment(item);
        final Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if(viewModel.startModel == 1){
            ((MyMainActivity)activity).nextFolder(item);
        }else if(viewModel.startModel == 2){
            ((Folder7Activity)activity).nextFolder(item);
        }
    }

    @Override
    public void toNextConvertFragment(FileItemData item) {
        super.toNextConvertFragment(item);
        final Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // pageUuid goes along as the second argument, which Folder7Activity stores under
        // CONVERT_UUID for Convert7Activity.
        if(viewModel.startModel == 1){
            ((MyMainActivity)activity).nextConvertFolder(item,viewModel.pageUuid);
        }else if(viewModel.startModel == 2){
            ((Folder7Activity)activity).nextConvertFolder(item,viewModel.pageUuid);
        }
    }

    public void setTabVisibility(int n) {
        final Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if(viewModel.startModel == 1){
            ((MyMainActivity)activity).setTabVisibility(n);
        }else if(viewModel.startModel == 2){
            ((Folder7Activity)activity).setTabVisibility(n);
        }
    }

    public void refreshAllData() {
        // Refresh only runs when data loaded, since the error path leaves fileItemData null.
        if (!viewModel.isPageError) {
            viewModel.refreshAll();
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The observer is bound to the fragment's lifecycle, so ids stop arriving once the
        // fragment is destroyed.
        viewModel.uChange.myOnClick.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                viewModel.clickIds(integer);
            }
        });
    }

    /**
     * All eight bottom-bar views share one handler that passes the view itself, so tabClickSelect
     * must tell them apart by the view.
     */
    private void tabClickViews(){
        binding.rescoverGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.tabClickSelect(v);
            }
        });
        binding.deletedGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.tabClickSelect(v);
            }
        });
        binding.copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.tabClickSelect(v);
            }
        });
        binding.move.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.tabClickSelect(v);
            }
        });
        binding.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.tabClickSelect(v);
            }
        });
        binding.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.tabClickSelect(v);
            }
        });
        binding.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.tabClickSelect(v);
            }
        });
        binding.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.tabClickSelect(v);
            }
        });
    }

    /**
     * Used by Folder7Activity's back key, where true means the key is consumed and the screen
     * stays open.
     */
    public boolean checkSelects(){
        return viewModel.checkSelects();
    }
}
