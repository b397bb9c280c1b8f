/*
 * Full-screen bottom-sheet dialog that shows a conversion job's title, file icon and name,
 * percentage progress and a set of action buttons. Callers may set the title, icon, name,
 * progress, button visibility and status before or after the dialog is shown. Each setter stores
 * the value and, once onCreate has inflated the binding, also pushes it to the views, while
 * onCreate replays the stored values. Button clicks are forwarded to the iOperation callback, and
 * setButtonStatus switches the visible buttons and the progress styling between four states. An
 * InitView callback receives the binding last for further changes.
 */
package com.caldalia.reader.ui.convert;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.github.barteksc.pdfviewer.mupdf.MuPDFCore;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.caldalia.reader.R;
import com.caldalia.reader.databinding.DialogPdfConvertGroupBinding;
import com.caldalia.reader.ui.base.MyBottomSheetDialog;

public class ConvertBottomSheet2 extends MyBottomSheetDialog {
    private final static String TAG = "ConvertBottomSheet2_";
    /**
     * Only read in status 2: values 2, 3 and 5 show the result group, and any other value shows
     * the open button instead.
     */
    public int convertType = 1;
    public int select = 1;
    public MuPDFCore coreConvert;
    private DialogPdfConvertGroupBinding binding;
    public iOperation operation;
    public InitView initView;
    /**
     * Starts at 4, so a sheet shown without a status call offers only cancel2 among the buttons.
     */
    private int buttonStatus = 4;
    private String title;
    /**
     * Defaults to 0, which is View.VISIBLE. onCreate applies it before the stored button status,
     * which then sets the final visibility of the views it handles.
     */
    private int buttonShow;
    private int progress;
    private int icon;
    private String name;

    public ConvertBottomSheet2(Activity activity, int themeResId) {
        super(activity, themeResId);
    }

    /**
     * Called at the end of onCreate with the fully configured binding, so its changes win over the
     * stored state.
     */
    public interface InitView {
        void getView(DialogPdfConvertGroupBinding binding);
    }

    /**
     * Every method has an empty default, so an implementation overrides only the buttons it cares
     * about.
     */
    public interface iOperation {
        default void leave() {
        }

        default void undo() {
        }

        default void back() {
        }

        default void cancel() {
        }

        default void packup() {
        }

        default void retry() {
        }

        default void open() {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Inflated without a parent and then attached by setContentView; binding stays null until
        // this line runs, which is why every setter checks it before touching views.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_pdf_convert_group, null, false);
        setContentView(binding.getRoot());
        binding.back.setOnClickListener(listener);
        binding.open.setOnClickListener(listener);
        binding.leave.setOnClickListener(listener);
        binding.undo.setOnClickListener(listener);
        binding.retry.setOnClickListener(listener);
        binding.cancel.setOnClickListener(listener);
        binding.cancel2.setOnClickListener(listener);
        binding.packUp.setOnClickListener(listener);

        binding.title.setText(title);
        // cancel2 starts hidden; the stored buttonStatus is applied below, after the progress
        // values, so its visibility and colours take effect.
        binding.cancel2.setVisibility(View.GONE);
        binding.cancel.setVisibility(buttonShow);
        binding.packUp.setVisibility(buttonShow);
        binding.tip.setVisibility(buttonShow);
        binding.retry.setVisibility(buttonShow);
        binding.open.setVisibility(buttonShow);
        binding.resultGroup.setVisibility(buttonShow);
        binding.back.setVisibility(buttonShow);
        // Replays the values stored by setters that were called before the dialog was created.
        binding.icon.setImageResource(icon);
        binding.name.setText(name);
        binding.subTitle.setText(progress + "%");
        binding.progress.setProgress(progress);
        setButtonStatus();

        if (initView != null) initView.getView(binding);
    }

    @Override
    public BottomSheetBehavior setBehaviorState() {
        return null;
    }

    /**
     * Created with the instance, so it is ready when onCreate attaches it. Each id maps to one
     * iOperation method, cancel and cancel2 share cancel(), and a click does nothing while
     * operation is null.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (v.getId() == R.id.leave) {
                if (operation != null) operation.leave();
            } else if (v.getId() == R.id.undo) {
                if (operation != null) operation.undo();
            } else if (v.getId() == R.id.open) {
                if (operation != null) operation.open();
            } else if (v.getId() == R.id.retry) {
                if (operation != null) operation.retry();
            } else if (v.getId() == R.id.back) {
                if (operation != null) operation.back();
            } else if (v.getId() == R.id.cancel2 || v.getId() == R.id.cancel) {
                if (operation != null) operation.cancel();
            } else if (v.getId() == R.id.packUp) {
                if (operation != null) operation.packup();
            }
        }
    };

    /**
     * Rebuilds the whole button set for buttonStatus and dereferences binding, so it must run only
     * after onCreate; a status other than 1 to 4 leaves the views as they are.
     */
    public void setButtonStatus() {
        //1转换中 2转换成功 3转换失败 4选中
        switch (buttonStatus) {
            case 1:
                binding.cancel2.setVisibility(View.GONE);
                binding.cancel.setVisibility(View.VISIBLE);
                binding.packUp.setVisibility(View.VISIBLE);
                binding.tip.setVisibility(View.VISIBLE);
                binding.retry.setVisibility(View.GONE);
                binding.open.setVisibility(View.GONE);
                binding.resultGroup.setVisibility(View.GONE);
                binding.back.setVisibility(View.GONE);
                binding.progress.setProgressDrawable(getContext().getDrawable(R.drawable.progressbar_h1));
                binding.subTitle.setTextColor(Color.parseColor("#07BE8B"));
                break;
            // Success forces the bar to 100 and the label to 100% whatever progress was last
            // reported, though the progress field itself keeps its old value.
            case 2:
                binding.cancel2.setVisibility(View.GONE);
                binding.cancel.setVisibility(View.GONE);
                binding.packUp.setVisibility(View.GONE);
                binding.tip.setVisibility(View.GONE);
                binding.retry.setVisibility(View.GONE);
                if (convertType == 2 || convertType == 3 || convertType == 5) {
                    binding.open.setVisibility(View.GONE);
                    binding.resultGroup.setVisibility(View.VISIBLE);
                } else {
                    binding.open.setVisibility(View.VISIBLE);
                    binding.resultGroup.setVisibility(View.GONE);
                }
                binding.back.setVisibility(View.VISIBLE);
                binding.progress.setProgress(100);
                binding.subTitle.setText("100%");
                binding.progress.setProgressDrawable(getContext().getDrawable(R.drawable.progressbar_h1));
                binding.subTitle.setTextColor(Color.parseColor("#07BE8B"));
                break;
            // Failure also fills the bar to 100, but it replaces the percentage with a failure
            // label and switches to the progressbar_h2 drawable and a different text colour.
            case 3:
                binding.cancel2.setVisibility(View.GONE);
                binding.cancel.setVisibility(View.GONE);
                binding.packUp.setVisibility(View.GONE);
                binding.tip.setVisibility(View.GONE);
                binding.retry.setVisibility(View.VISIBLE);
                binding.open.setVisibility(View.GONE);
                binding.resultGroup.setVisibility(View.GONE);
                binding.back.setVisibility(View.VISIBLE);
                binding.progress.setProgress(100);
                binding.subTitle.setText("转换失败");
                binding.progress.setProgressDrawable(getContext().getDrawable(R.drawable.progressbar_h2));
                binding.subTitle.setTextColor(Color.parseColor("#FB3F50"));
                break;
            // Only cancel2 is offered here, and the progress text is left as it was.
            case 4:
                binding.cancel2.setVisibility(View.VISIBLE);
                binding.cancel.setVisibility(View.GONE);
                binding.packUp.setVisibility(View.GONE);
                binding.tip.setVisibility(View.GONE);
                binding.retry.setVisibility(View.GONE);
                binding.open.setVisibility(View.GONE);
                binding.resultGroup.setVisibility(View.GONE);
                binding.back.setVisibility(View.GONE);
                binding.progress.setProgressDrawable(getContext().getDrawable(R.drawable.progressbar_h1));
                binding.subTitle.setTextColor(Color.parseColor("#07BE8B"));
                break;
            default:
                break;
        }
    }

    /**
     * Stores the text for the binding's title view rather than the window title; a String argument
     * picks this overload over the inherited CharSequence one.
     */
    public void setTitle(String title) {
        this.title = title;
        if (binding != null) binding.title.setText(title);
    }

    /**
     * Adds 2 to the stored progress only while it is below 80, otherwise just redraws. For
     * example, 78 becomes 80 and then stays there, and 79 becomes 81 and then stays there. Before
     * onCreate it changes nothing, not even the field.
     */
    public void updateProgress() {
        if (binding != null) {
            if (progress < 80) progress += 2;
            binding.subTitle.setText(progress + "%");
            binding.progress.setProgress(progress);
        }
    }

    /**
     * There is no range check; the value is shown as given and later reused by updateProgress and
     * onCreate.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        if (binding != null) {
            binding.subTitle.setText(progress + "%");
            binding.progress.setProgress(progress);
        }
    }

    /**
     * Both getters return null until onCreate has inflated the binding.
     */
    public ProgressBar getProgress() {
        return binding != null ? binding.progress : null;
    }

    public TextView getSubTitle() {
        return binding != null ? binding.subTitle : null;
    }

    /**
     * Updates only cancel, packUp and tip right away, while onCreate applies the same value to
     * seven views; a later status call overrides either.
     */
    public void setButtonVisible(int buttonShow) {
        this.buttonShow = buttonShow;
        if (binding != null) {
            binding.cancel.setVisibility(buttonShow);
            binding.packUp.setVisibility(buttonShow);
            binding.tip.setVisibility(buttonShow);
        }
    }

    /**
     * Before onCreate the value is only stored, and onCreate applies it.
     */
    public void setButtonStatus(int buttonStatus) {
        this.buttonStatus = buttonStatus;
        if (binding != null) setButtonStatus();
    }

    public int getButtonStatus() {
        return buttonStatus;
    }

    public void setIcon(int icon) {
        this.icon = icon;
        if (binding != null) binding.icon.setImageResource(icon);
    }

    public void setName(String name) {
        this.name = name;
        if (binding != null) binding.name.setText(name);
    }
}
