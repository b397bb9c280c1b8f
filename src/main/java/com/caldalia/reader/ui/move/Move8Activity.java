/*
 * Shows a file picker page: initParam copies the intent extras into Move8ViewModel, then initView
 * either shows an error view or wires the back, cancel and bottom buttons from the fields set
 * there. initView reads isPageError, isRoot, mode and fileItemData, so it depends on initParam
 * having run first. The page closes itself on back, and whenever a CloseMoveEvent arrives on the
 * bus registered in registerRxBus.
 */
package com.caldalia.reader.ui.move;

import android.os.Bundle;
import android.view.View;

import com.caldalia.reader.R;
import com.caldalia.reader.databinding.ActivityMove8Binding;
import com.caldalia.reader.entity.event.CloseMoveEvent;
import com.caldalia.reader.ui.base.MyBaseActivity;

import io.reactivex.functions.Consumer;

public class Move8Activity extends MyBaseActivity<ActivityMove8Binding, Move8ViewModel> {

    // 页面传参键名
    public static final String MOVE_DATA = "MOVE_DATA";
    public static final String MOVE_MODE = "MOVE_MODE";
    public static final String MOVE_TYPE = "MOVE_TYPE";
    public static final String MOVE_ROOT = "MOVE_ROOT";

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_move8;
    }

    @Override
    protected Class<Move8ViewModel> createViewModel() {
        return Move8ViewModel.class;
    }

    @Override
    public void initParam() {
        super.initParam();
        // A missing MOVE_DATA extra leaves fileItemData null, which is turned into a page error
        // below instead of failing here.
        viewModel.fileItemData = getIntent().getParcelableExtra(MOVE_DATA);
        // Missing extras fall back to 0 for mode and type and to false for the root flag.
        viewModel.mode = getIntent().getIntExtra(MOVE_MODE, 0);
        viewModel.type = getIntent().getIntExtra(MOVE_TYPE, 0);
        viewModel.isRoot = getIntent().getBooleanExtra(MOVE_ROOT, false);
        // Called only after all four fields are assigned, so it sees the values passed by the
        // caller.
        viewModel.initLocalMode();
        if(viewModel.fileItemData==null){
            viewModel.isPageError = true;
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        if(viewModel.isPageError){
            showPageError("错误","文件读取错误！");
            return;
        }
        isFastClick = false;
        binding.navBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.cancelClick();
            }
        });

        // At root level the title is fixed; otherwise it comes from the passed file item.
        if(viewModel.isRoot){
            binding.title.setText("选择文件");
        }else{
            binding.title.setText(viewModel.fileItemData.getTitle());
        }


        // 底部按钮，仅合并模式显示
        if(viewModel.mode==7){
            // Mode 7 is the only value that shows the bottom group; any other mode sets GONE, so
            // the group also takes no layout space.
            binding.bthGroup.setVisibility(View.VISIBLE);

            // 点击事件
            binding.bthGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewModel.mergePdf();
                }
            });
        }else{
            binding.bthGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // Each CloseMoveEvent posted while this registration is active finishes the page.
        viewModel.registerBus(CloseMoveEvent.class, new Consumer<CloseMoveEvent>() {
            @Override
            public void accept(CloseMoveEvent entity) throws Exception {
                finish();
            }
        });
    }
}
