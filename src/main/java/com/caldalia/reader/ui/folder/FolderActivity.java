/*
 * Shows one folder level directly in its own layout, with FolderViewModel holding the state read
 * from the intent. Setup matches Folder7Fragment: a missing FOLDER_DATA marks a page error,
 * otherwise the toolbar, search and tips depend on the file type. Clicks reach the view model
 * through two public View handlers. The back key first asks checkSelects, and a permission result
 * can restart searchPdf.
 */
package com.caldalia.reader.ui.folder;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.caldalia.reader.R;
import com.caldalia.reader.data.GlobalData;
import com.caldalia.reader.databinding.ActivityFolderBinding;
import com.caldalia.reader.entity.server.FileItemData;
import com.caldalia.reader.ui.base.design.BaseActivityDesign;
import com.caldalia.reader.utils.PermissionUtils;

import io.reactivex.functions.Consumer;

public class FolderActivity extends BaseActivityDesign<ActivityFolderBinding, FolderViewModel> {

    public static final String FOLDER_MODE = "FOLDER_MODE";

    public static final String FOLDER_DATA = "FOLDER_DATA";		// 该级数据

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_folder;
    }

    @Override
    protected Class<FolderViewModel> createViewModel() {
        return FolderViewModel.class;
    }

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        // Set before super.onCreate, so any read of it in the base call already sees false.
        isOldCopy = false;
        super.onCreate(saveInstanceState);
    }

    @Override
    public void initParam() {
        super.initParam();
        // getParcelableExtra returns null without the extra, which leads to the error page in
        // initView.
        viewModel.fileItemData = (FileItemData) getIntent().getParcelableExtra(FOLDER_DATA);
        if(viewModel.fileItemData != null){
            viewModel.mode = viewModel.fileItemData.getFileType();
        }else{
            viewModel.isPageError = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so a print left flagged while away is destroyed and
        // the flag cleared.
        checkPrint(); // 判断是否打印
    }

    private void checkPrint(){
        if(GlobalData.isPrinting){
            if(GlobalData.printCore != null){
                GlobalData.printCore.onDestroy();
            }
            GlobalData.isPrinting = false;
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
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
            // Type 4 gets no search button; types 5 and 6 show the tip bar with a notice.
            if(viewModel.mode != 4){
                setSearch(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewModel.startSearch();
                    }
                });
            }
            if(viewModel.mode == 5){
                binding.tipGroup.setVisibility(View.VISIBLE);
                binding.tip.setText("部分微信文件可能会延迟显示，可在微信中选择该文件在本应用打开。");
            }else if(viewModel.mode == 6){
                binding.tipGroup.setVisibility(View.VISIBLE);
                binding.tip.setText("部分QQ文件可能会延迟显示，可在QQ中选择该文件在本应用打开。");
            }
        }
    }

    /**
     * Public with a single View parameter, the form Android needs for onClick handlers named in a
     * layout; both handlers pass the clicked view to the view model.
     */
    public void onClickEvent(View view){
        viewModel.tabClickSelect(view);
    }

    public void onClickView(View view){
        viewModel.clickView(view);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // True consumes the back key and keeps the folder open; otherwise the activity
            // finishes.
            if(viewModel.checkSelects()){
                return true;
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The consumer receives the Boolean that PermissionUtils derives from this result, and
        // only true triggers searchPdf(true).
        PermissionUtils.onActivityResult(requestCode, resultCode, data, new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if(aBoolean){
                    viewModel.searchPdf(true);
                }
            }
        });
    }

}
