/*
 * Hosts a Convert7Fragment in the frame container and hands it the file data and uuid from this
 * activity's intent, with mode 2. The fragment calls back into lastFolder, nextFolder and
 * setPageUuid to navigate and report state. On every resume, any print session flagged in
 * GlobalData is torn down. A back press is first offered to the fragment's checkSelects and only
 * finishes the activity when that returns false.
 */
package com.caldalia.reader.ui.convert;

import android.os.Bundle;
import android.view.KeyEvent;

import com.caldalia.reader.R;
import com.caldalia.reader.data.GlobalData;
import com.caldalia.reader.databinding.ActivityFragmentGroupBinding;
import com.caldalia.reader.entity.server.FileItemData;
import com.caldalia.reader.ui.base.design.BaseActivityDesign;
import com.caldalia.reader.ui.folder.Folder7Activity;

public class Convert7Activity extends BaseActivityDesign<ActivityFragmentGroupBinding, ConvertSevenViewModel> {
	/**
	 * These keys are read by Convert7Fragment from its arguments, so the same strings serve as
	 * both intent extra keys and fragment argument keys.
	 */
	public static final String CONVERT_MODE = "CONVERT_MODE";//页面调用类型
	public static final String CONVERT_UUID = "CONVERT_UUID";//传入的当前uuid
	public static final String CONVERT_DATA = "CONVERT_DATA";//传入的数据

	//固定数据
	private FileItemData fileItemData = null;//当前文件数据
	private String uuid = null;//当前uuid
	private String pageUuid = null;//当前进入的uuid

	//更新数据的数据
	private Convert7Fragment convert7Fragment = null;//贴进当前activity的fragment

	@Override
	protected Class<ConvertSevenViewModel> createViewModel() {
		return ConvertSevenViewModel.class;
	}

	@Override
	public int initContentView(Bundle savedInstanceState) {
		return R.layout.activity_fragment_group;
	}
	
	@Override
	public void initParam() {
		super.initParam();
		// May be null when the extra is absent; the fragment then flags a page error instead of
		// showing the file.
		fileItemData = getIntent().getParcelableExtra(CONVERT_DATA);
		uuid = getIntent().getStringExtra(CONVERT_UUID);
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		// After the activity is recreated, the fragment manager restores the fragment it already
		// had, so it is reused here rather than adding a second copy over it.
		if (getSupportFragmentManager().findFragmentById(R.id.frame) instanceof Convert7Fragment) {
			convert7Fragment = (Convert7Fragment) getSupportFragmentManager().findFragmentById(R.id.frame);
			return;
		}

		convert7Fragment = new Convert7Fragment();
		Bundle mBundle = new Bundle();
		// Mode 2 tells the fragment to cast its host to Convert7Activity when navigating; mode 1
		// would make it cast to MyMainActivity.
		mBundle.putInt(CONVERT_MODE, 2);
		mBundle.putString(CONVERT_UUID, uuid);
		mBundle.putParcelable(CONVERT_DATA, fileItemData);
		convert7Fragment.setArguments(mBundle);

		getSupportFragmentManager().beginTransaction().add(R.id.frame, convert7Fragment).commit();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on each resume, so a print session left open when the user comes back to this
		// screen is closed.
		checkPrint();
	}

	private void checkPrint() {
		if (GlobalData.isPrinting) {
			if (GlobalData.printCore != null) {
				GlobalData.printCore.onDestroy();
			}
			// Cleared even when printCore is null, so the flag never stays set without a core to
			// destroy.
			GlobalData.isPrinting = false;
		}
	}

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// A true result from the fragment swallows the back press and the activity stays open;
			// a null fragment falls straight through to finish.
			if (convert7Fragment != null && convert7Fragment.checkSelects()) {
				return true;
			}
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void lastFolder() {
		finish();
	}

	/**
	 * Opens the next folder level as a new Folder7Activity in folder mode 1, carrying the chosen
	 * item.
	 */
	public void nextFolder(FileItemData itemData) {
		startActivity(viewModel.getIntent(this, Folder7Activity.class)
				.putExtra("FOLDER_MODE", 1)
				.putExtra("FOLDER_DATA", itemData)
				.build());
	}

	public void setPageUuid(String pageUuid) {
		this.pageUuid = pageUuid;
	}

	public void setTabVisibility(int visibility) {

	}
}
