/*
 * Shows the move target page: initParam fills MoveViewModel from the intent extras, and initView
 * then sets the back action, the title and the action button label, or shows an error view when no
 * file item was passed. Because initView reads fields that initParam assigns, initParam has to run
 * first. A CloseMoveEvent on the bus closes the page.
 */
package com.caldalia.reader.ui.move;

import android.os.Bundle;

import com.caldalia.reader.R;
import com.caldalia.reader.databinding.ActivityMoveBinding;
import com.caldalia.reader.entity.event.CloseMoveEvent;
import com.caldalia.reader.ui.base.MyBaseActivity;

import io.reactivex.functions.Consumer;

public class MoveActivity extends MyBaseActivity<ActivityMoveBinding, MoveViewModel> {

    // 页面传参键名
    public static final String MOVE_DATA = "MOVE_DATA";
    public static final String MOVE_MODE = "MOVE_MODE";
    public static final String MOVE_TYPE = "MOVE_TYPE";
    public static final String MOVE_ROOT = "MOVE_ROOT";

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_move;
    }

    @Override
    protected Class<MoveViewModel> createViewModel() {
        return MoveViewModel.class;
    }

    @Override
    public void initParam() {
        super.initParam();
        // A missing extra leaves fileItemData null; mode and type default to 0, and isRoot
        // defaults to false.
        viewModel.fileItemData = getIntent().getParcelableExtra(MOVE_DATA);
        viewModel.mode = getIntent().getIntExtra(MOVE_MODE, 0);
        viewModel.type = getIntent().getIntExtra(MOVE_TYPE, 0);
        viewModel.isRoot = getIntent().getBooleanExtra(MOVE_ROOT, false);
        viewModel.initLocalMode();
        // The null check runs after initLocalMode, so that call sees a null file item when the
        // extra was absent.
        if(viewModel.fileItemData==null){
            viewModel.isPageError = true;
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The early return keeps the getTitle call below from running on a null file item.
        if(viewModel.isPageError){
            showPageError("错误","文件读取错误！");
            return;
        }
        isFastClick = false;
        setBack();
        // Unlike Move8Activity, the title always comes from the file item, even when isRoot is
        // true.
        setTitle(viewModel.fileItemData.getTitle());
        setBthText();

    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // Any CloseMoveEvent received while registered finishes this activity.
        viewModel.registerBus(CloseMoveEvent.class, new Consumer<CloseMoveEvent>() {
            @Override
            public void accept(CloseMoveEvent entity) throws Exception {
                finish();
            }
        });
    }

    // 设置按钮文字
    private void setBthText(){
        // The label depends only on mode. For example, mode 13 matches the third branch and shows
        // 转换, while an unlisted mode such as 0 or 10 falls through to 选择.
        if(viewModel.mode==1){
            binding.move.setText("移动到这里");
        }else if(viewModel.mode==2){
            binding.move.setText("复制到这里");
        }else if(viewModel.mode==3 || viewModel.mode==12
                || viewModel.mode==13 || viewModel.mode==14
                || viewModel.mode==19 || viewModel.mode==20
                || viewModel.mode==22){
            binding.move.setText("转换");
        }else if(viewModel.mode==4 || viewModel.mode==5
                || viewModel.mode==8){
            binding.move.setText("保存");
        }else if(viewModel.mode==6){
            binding.move.setText("提取");
        }else if(viewModel.mode==7){
            binding.move.setText("合并");
        }else if(viewModel.mode==9){
            binding.move.setText("拆分");
        }else if(viewModel.mode==11){
            binding.move.setText("压缩");
        }else{
            binding.move.setText("选择");
        }
    }
}
