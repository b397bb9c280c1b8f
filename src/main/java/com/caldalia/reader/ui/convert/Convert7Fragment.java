/*
 * Shows a file's conversion page inside whichever activity created it, with state kept in
 * Convert7ViewModel. initParam copies the arguments into the view model and sets isPageError when
 * no file data came in. That flag makes initView show an error page and makes refreshAllData a
 * no-op. startModel picks the host class for navigation casts: 1 means MyMainActivity, 2 means
 * Convert7Activity, and any other value makes those calls do nothing. Button clicks and observed
 * click ids are all forwarded to the view model.
 */
package com.caldalia.reader.ui.convert;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caldalia.reader.R;
import com.caldalia.reader.databinding.ActivityConvert7Binding;
import com.caldalia.reader.entity.server.FileItemData;
import com.caldalia.reader.ui.base.design.BaseFragmentDesign;
import com.caldalia.reader.ui.main.MyMainActivity;

public class Convert7Fragment extends BaseFragmentDesign<ActivityConvert7Binding ,Convert7ViewModel> {

	@Override
	protected Class<Convert7ViewModel> createViewModel() {
		return Convert7ViewModel.class;
	}

	@Override
	public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return R.layout.activity_convert7;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		// isOldCopy is inherited, and it is assigned before super.onViewCreated so it is already
		// false while the base implementation runs.
		isOldCopy = false;
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void initParam() {
		super.initParam();
		viewModel.fileItemData = getArguments().getParcelable(Convert7Activity.CONVERT_DATA);
		viewModel.startModel = getArguments().getInt(Convert7Activity.CONVERT_MODE);
		viewModel.uuid = getArguments().getString(Convert7Activity.CONVERT_UUID);
		// Without file data there is nothing to show; later steps check this flag instead of
		// dereferencing fileItemData.
		if (viewModel.fileItemData == null) {
			viewModel.isPageError = true;
		}
	}

	@Override
	public void initView() {
		super.initView();
		setBack();

		// Returning here skips tabClickViews, so the action buttons get no listeners on the error
		// page.
		if (viewModel.isPageError) {
			setTitle("错误");
			showPageError("错误", "文件读取错误！");
			return;
		}

		setTitle(viewModel.fileItemData.getTitle());
		tabClickViews();
	}

	@Override
	public void initData() {
		super.initData();
		// Only the mode-2 host has setPageUuid, so the cast is limited to that case.
		if (viewModel.startModel == 2) {
			((Convert7Activity)getActivity()).setPageUuid(viewModel.pageUuid);
		}
	}

	@Override
	public void initViewObservable() {
		super.initViewObservable();
		// Observed with the fragment as lifecycle owner, so click ids are only delivered while the
		// fragment is active.
		viewModel.uChange.myOnClick.observe(this, new Observer<Integer>() {
			@Override
			public void onChanged(@Nullable Integer viewId) {
				viewModel.clickIds(viewId);
			}
		});
	}

	@Override
	public void backLastFragment() {
		super.backLastFragment();
		Activity activity = getActivity();
		// Skips navigation once the host is finishing, which prevents a second finish or a new
		// activity being started from a closing screen.
		if (activity != null && !activity.isFinishing()) {
			if (viewModel.startModel == 1) {
				((MyMainActivity)activity).lastFolder();
			} else if (viewModel.startModel == 2) {
				((Convert7Activity)activity).lastFolder();
			}
		}
	}

	@Override
	public void toNextFragment(FileItemData fileItemData) {
		super.toNextFragment(fileItemData);
		Activity activity = getActivity();
		if (activity != null && !activity.isFinishing()) {
			if (viewModel.startModel == 1) {
				((MyMainActivity)activity).nextFolder(fileItemData);
			} else if (viewModel.startModel == 2) {
				((Convert7Activity)activity).nextFolder(fileItemData);
			}
		}
	}

	public void setTabVisibility(int visibility) {
		Activity activity = getActivity();
		if (activity != null && !activity.isFinishing()) {
			if (viewModel.startModel == 1) {
				((MyMainActivity)activity).setTabVisibility(visibility);
			} else if (viewModel.startModel == 2) {
				((Convert7Activity)activity).setTabVisibility(visibility);
			}
		}
	}

	public void refreshAllData() {
		if (viewModel.isPageError) {
			return;
		}
		// The count is read before refreshAll so it can be compared once the list has updated.
		int size1 = viewModel.quickListAdapter.getData().size();//刷新前的条数
		viewModel.refreshAll();
		// Posting defers the scroll until the RecyclerView has handled the refreshed data, so the
		// position is applied to the new list.
		binding.SwipeRecyclerView.post(new Runnable() {
			@Override
			public void run() {
				int size = viewModel.quickListAdapter.getData().size();
				// With lastPosition 5 and lastOffset -20, an unchanged count scrolls back to item
				// 5 at -20 px. If the count changed, it scrolls to item 6 at -20 px.
				if (size1 == size) {
					((LinearLayoutManager)binding.SwipeRecyclerView.getLayoutManager())
							.scrollToPositionWithOffset(viewModel.lastPosition, viewModel.lastOffset);
				} else {//条数有变化
					((LinearLayoutManager)binding.SwipeRecyclerView.getLayoutManager())
							.scrollToPositionWithOffset(viewModel.lastPosition + 1, viewModel.lastOffset);
				}
			}
		});
	}

	/**
	 * 选项点击
	 */
	private void tabClickViews() {
		// All six buttons share one handler; tabClickSelect tells them apart by the view passed
		// in.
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
	 * Used by the host's back handling: true means the press was consumed here.
	 */
	public boolean checkSelects() {
		return viewModel.checkSelects();
	}
}
