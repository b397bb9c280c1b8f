/*
 * Hosts one Folder7Fragment for the folder level passed in the intent as a FileItemData. It gives
 * the fragment mode 2, so the fragment's navigation calls come back to this activity. Going deeper
 * starts a new instance of this same activity, and going up finishes the current one, so the back
 * stack follows the folder path. Each resume clears any print job flagged in GlobalData and posts
 * a MyMainEvent on RxBus.
 */
package com.caldalia.reader.ui.folder;

import android.os.Bundle;
import android.view.KeyEvent;

import com.caldalia.reader.R;
import com.caldalia.reader.data.GlobalData;
import com.caldalia.reader.databinding.ActivityFragmentGroupBinding;
import com.caldalia.reader.entity.event.MyMainEvent;
import com.caldalia.reader.entity.server.FileItemData;
import com.caldalia.reader.ui.base.design.BaseActivityDesign;
import com.caldalia.reader.ui.convert.Convert7Activity;

import me.goldze.mvvmhabit.bus.RxBus;

public class Folder7Activity extends BaseActivityDesign<ActivityFragmentGroupBinding, FolderSevenViewModel> {

    public static final String FOLDER_MODE = "FOLDER_MODE";

    public static final String FOLDER_DATA = "FOLDER_DATA";		// 该级数据
    /**
     * Read from FOLDER_DATA in initParam and handed unchanged to the fragment; it is null when the
     * intent lacks that extra.
     */
    private FileItemData fileItemData = null;
    private Folder7Fragment folder7Fragment = null;

    @Override
    protected Class<FolderSevenViewModel> createViewModel() {
        return FolderSevenViewModel.class;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_fragment_group;
    }

    @Override
    public void initParam() {
        super.initParam();
        fileItemData = (FileItemData) getIntent().getParcelableExtra(FOLDER_DATA);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // After recreation the FragmentManager restores the fragment into R.id.frame, so the
        // restored one is reused instead of adding a second one on top.
        if (getSupportFragmentManager().findFragmentById(R.id.frame) instanceof Folder7Fragment) {
            folder7Fragment = (Folder7Fragment) getSupportFragmentManager().findFragmentById(R.id.frame);
            return;
        }
        folder7Fragment = new Folder7Fragment();
        Bundle bundle = new Bundle();

        // Mode 2 makes Folder7Fragment cast its host to Folder7Activity for its navigation and tab
        // callbacks.
        bundle.putInt(FOLDER_MODE,2);
        bundle.putParcelable(FOLDER_DATA,fileItemData);
        folder7Fragment.setArguments(bundle);
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.frame, folder7Fragment)
                .commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkPrint(); // 判断是否打印
        RxBus.getDefault().post(new MyMainEvent(4,0));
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if(folder7Fragment != null){
                // A true result consumes the back key and keeps this folder open; only false
                // reaches finish.
                if(folder7Fragment.checkSelects()){
                    return true;
                }
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void lastFolder(){
        finish();
    }

    public void nextFolder(FileItemData item){
        // Each child folder gets its own activity instance, so finish in lastFolder returns to the
        // parent folder.
        startActivity(viewModel.getIntent(this, Folder7Activity.class)
                .putExtra(FOLDER_MODE, 1)
                .putExtra(FOLDER_DATA, item)
                .build());
    }

    public void nextConvertFolder(FileItemData item,String pageUuid){
        startActivity(viewModel.getIntent(this, Convert7Activity.class)
                .putExtra("CONVERT_MODE", 1)
                .putExtra("CONVERT_UUID", pageUuid)
                .putExtra("CONVERT_DATA", item)
                .build());
    }

    /**
     * Target of Folder7Fragment.setTabVisibility in mode 2; the body is empty, so the request has
     * no effect here.
     */
    public void setTabVisibility(int n) {
    }
}
