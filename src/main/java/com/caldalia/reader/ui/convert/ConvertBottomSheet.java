/*
 * Bottom-sheet dialog showing a conversion's progress, cover and result buttons. Callers may set
 * fields and call setters before the dialog is shown. onCreate inflates the binding and applies
 * the stored values, and after that the setters also update the views. buttonStatus picks the
 * button labels, colours and visibility for the in-progress (1), finished (2) and failed (3)
 * states. Cancel and right-button clicks go to the iOperation callback.
 */
package com.caldalia.reader.ui.convert;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ConvertUtils;
import com.github.barteksc.pdfviewer.mupdf.MuPDFCore;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.caldalia.reader.R;
import com.caldalia.reader.databinding.DialogConvertBinding;
import com.caldalia.reader.manager.convert.AsynGetThumb;
import com.caldalia.reader.manager.convert.ConvertManager;
import com.caldalia.reader.ui.base.MyBottomSheetDialog;
import com.caldalia.reader.utils.ConvertUtil;

/**
 *
 * 转换进度弹窗
 *
 **/
public class ConvertBottomSheet extends MyBottomSheetDialog {
	private static final String TAG = "ConvertBottomSheet_";
	protected DialogConvertBinding binding;

	/**
	 * Selects the title text and download texts through ConvertUtil, whether the cover is a static
	 * image (3 or 5), and the "open folder" label (4).
	 */
	public int convertType = 1;
	protected String title;
	protected String titleColor;
	/**
	 * Percent shown in both the bar and the title.
	 */
	protected int progress;
	/**
	 * Holds a View visibility constant, applied to the progress bar in onCreate.
	 */
	protected int progressShow;
	protected int buttonShow;
	protected int buttonStatus;//1，收起。2，完成。3，失败
	/**
	 * Passed to ConvertUtil.getShowConvertImg to pick the static cover for convert types 3 and 5.
	 */
	public int select = 1;
	public String name;
	/**
	 * Pixel height used both for the content group and for the bottom sheet's peek height.
	 */
	public int height;

	/**
	 * When null, cancel and right-button clicks are ignored.
	 */
	public iOperation operation;
	/**
	 * Document whose first page is rendered as the cover for convert types other than 3 and 5.
	 */
	public MuPDFCore coreConvert;

	public ConvertBottomSheet(@NonNull Activity context) {
		super(context);
	}

	public ConvertBottomSheet(@NonNull Activity context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// -1 is MATCH_PARENT, so the dialog window fills the screen in both directions.
		getWindow().setLayout(-1, -1);

		binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_convert, null, false);
		setContentView(binding.getRoot());

		binding.cancel.setOnClickListener(listener);
		binding.packup.setOnClickListener(listener);

		binding.title.setText(title);
		// Color.parseColor throws on a null or malformed string, so titleColor must be set before
		// the dialog is shown.
		binding.title.setTextColor(Color.parseColor(titleColor));
		binding.progress.setVisibility(progressShow);
		binding.progress.setProgress(progress);
		binding.cancel.setVisibility(buttonShow);
		binding.packup.setVisibility(buttonShow);

		// These calls run after the binding exists, because setImg and setName use it without a
		// null check.
		setButtonStatus();
		setName(name);
		setImg();
		setGroupHeight(height);

		setBehaviorState();

		// Runs last so a caller's customisation of the views is not overwritten by the values
		// applied above.
		if (initView != null) {
			initView.getView(binding);
		}
	}

	public void setImg(Bitmap thumb) {
		if (thumb != null && binding != null) {
			binding.cover.setImageBitmap(thumb);
		}
	}

	public void setImg() {
		if (convertType == 3 || convertType == 5){
			binding.cover.setImageResource(ConvertUtil.getShowConvertImg(select));
		} else {
			// Posting waits for layout, so the cover's width and height are measured rather than 0
			// when the thumbnail size is requested.
			binding.cover.post(new Runnable() {
				@Override
				public void run() {
					ConvertManager.asynGetThumb(0, coreConvert, binding.cover.getWidth(), binding.cover.getHeight(),
							new AsynGetThumb() {
								@Override
								public void setThumb(Bitmap thumb) {
									// The thumbnail arrives asynchronously and may come after
									// dismissal, so it is only applied while the dialog is still
									// showing.
									if (isShowing() && binding != null && thumb != null) {
										binding.cover.setImageBitmap(thumb);
									}
								}
							});
				}
			});
		}
	}

	public void setScrollHeight(boolean isCollapse) {
		binding.mark.post(new Runnable() {
			@Override
			public void run() {
				LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) binding.bottomHeight.getLayoutParams();
				// The spacer is 10 dp when collapsed and 400 dp otherwise, converted to pixels for
				// the current screen density.
				if (isCollapse) {
					param.height = ConvertUtils.dp2px(10);
				} else {
					param.height = ConvertUtils.dp2px(400);
				}
				binding.bottomHeight.setLayoutParams(param);
			}
		});
	}

	@Override
	public BottomSheetBehavior setBehaviorState() {
		BottomSheetBehavior behavior = super.setBehaviorState();
		if (behavior != null) {
			behavior.setPeekHeight(height);
		}
		return behavior;
	}

	public void setButtonStatus() {
		// Status 0, and any value other than 1, 2 or 3, leaves the views as they are.
		switch (buttonStatus) {
			case 0:
				break;
			case 1://收起
				binding.cancel.setText("取消");
				binding.packup.setText("收起");
				binding.packup.setBackgroundColor(Color.parseColor("#FFEDEEF0"));
				binding.packup.setTextColor(Color.parseColor("#FF494A4D"));
				binding.downloadText.setVisibility(View.INVISIBLE);
				binding.downloadText2.setVisibility(View.INVISIBLE);
				binding.progress.setVisibility(View.VISIBLE);
				break;
			case 2://完成
				binding.cancel.setText("稍后");
				if (convertType == 4)
					binding.packup.setText("打开文件夹");
				else
					binding.packup.setText("打开文件");
				binding.packup.setBackgroundColor(Color.parseColor("#FF25C796"));
				binding.packup.setTextColor(Color.parseColor("#FFFFFFFF"));
				binding.downloadText.setVisibility(View.VISIBLE);
				binding.downloadText2.setVisibility(View.VISIBLE);
				binding.downloadText.setText(ConvertUtil.getDownloadTexts(convertType));
				binding.downloadText2.setText(ConvertUtil.getDownloadText2s(convertType));
				binding.progress.setVisibility(View.INVISIBLE);
				break;
			case 3://失败
				binding.cancel.setText("取消");
				binding.packup.setText("重试");
				binding.packup.setBackgroundColor(Color.parseColor("#FFEDEEF0"));
				binding.packup.setTextColor(Color.parseColor("#FF494A4D"));
				binding.downloadText.setVisibility(View.INVISIBLE);
				binding.downloadText2.setVisibility(View.INVISIBLE);
				binding.progress.setVisibility(View.VISIBLE);
				break;
		}
	}

	public void setTitle(String title) {
		this.title = title;
		if (binding != null) {
			binding.title.setText(this.title);
		}
	}

	public void setDownloadText2(String s) {
		if (binding != null) {
			binding.downloadText2.setText(s);
		}
	}

	public void setDownloadText(String s) {
		if (binding != null) {
			binding.downloadText.setText(s);
		}
	}

	public void updateTitle() {
		if (binding != null) {
			binding.title.setText(ConvertUtil.getCovertTitle(convertType) + "中..." + progress + "%");
		}
	}

	public void setTitleColor(String color) {
		this.titleColor = color;
		if (binding != null) {
			binding.title.setTextColor(Color.parseColor(titleColor));
		}
	}

	public void updateProgress() {
		if (binding != null) {
			// The increment stops once progress reaches 80, so repeated calls climb 76, 78, 80 and
			// then hold. A value of 79 still becomes 81, and later progress must come from
			// setProgress.
			if (progress < 80) {
				progress += 2;
			}
			binding.title.setText(ConvertUtil.getCovertTitle(convertType) + "中..." + progress + "%");
			binding.progress.setProgress(progress);
		}
	}

	public void setProgress(int progress) {
		this.progress = progress;
		if (binding != null) {
			binding.progress.setProgress(progress);
		}
	}

	public ProgressBar getProgress() {
		if (binding != null) {
			return binding.progress;
		}
		return null;
	}

	public TextView getTitle() {
		if (binding != null) {
			return binding.title;
		}
		return null;
	}

	public void setButtonVisible(int isShow) {
		this.buttonShow = isShow;
		if (binding != null) {
			binding.cancel.setVisibility(buttonShow);
			binding.packup.setVisibility(buttonShow);
		}
	}

	public void setProgressVisible(int isShow) {
		this.progressShow = isShow;
		if (binding != null) {
			binding.progress.setVisibility(progressShow);
		}
	}

	/**
	 * Stored even before the dialog is created, so onCreate applies it.
	 */
	public void setButtonStatus(int status) {
		this.buttonStatus = status;
		if (binding != null) {
			setButtonStatus();
		}
	}

	public int getButtonStatus() {
		return buttonStatus;
	}

	View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.cancel) {//取消
				if (operation != null) {
					operation.cancel();
				}
			} else if (v.getId() == R.id.packup) {//右边
				if (operation != null) {
					operation.packup();
				}
			}
		}
	};

	private void setName(String name) {
		binding.name.setText(name);
	}
	private void setGroupHeight(int height) {
		if (binding == null) {
			return;
		}
		ViewGroup.LayoutParams param = binding.group.getLayoutParams();
		param.height = height;
		binding.group.setLayoutParams(param);
	}

	/**
	 * Both methods default to no-ops, so implementers override only the button they handle.
	 */
	public interface iOperation {
		default void cancel(){}
		default void packup(){}
	}

	/**
	 * Optional hook called at the end of onCreate with the inflated binding.
	 */
	public interface InitView {
		void getView(DialogConvertBinding binding);
	}
	public InitView initView;
}
