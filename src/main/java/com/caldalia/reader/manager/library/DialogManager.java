/*
 * Builds and wires the reader's dialogs and its annotation- and shape-styling panels. Factory
 * methods inflate a layout or wrap a MyBaseDialog, look up its views and return the dialog. The
 * set* helpers take an existing view binding, fill it from an AnnotationStylingColorData, or
 * attach click and slider listeners to it. Every user action is passed to a caller-supplied RxJava
 * Consumer or Function3 as an integer, float or StylingState code, and any exception thrown by
 * that callback is printed and swallowed. Several "show" helpers clamp and round size and alpha
 * inside the shared colorData before putting them on sliders. Slider and mode listeners also write
 * to colorData and to PDFView fields as the user moves them.
 */
package com.caldalia.reader.manager.library;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.artifex.mupdf.fitz.PDFAnnotation;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.mupdf.MuPDFCore;
import com.github.barteksc.pdfviewer.util.Util;
import com.google.android.material.slider.Slider;
import com.caldalia.reader.R;
import com.caldalia.reader.data.GlobalData;
import com.caldalia.reader.databinding.DialogAnnotationFontSelectBinding;
import com.caldalia.reader.databinding.DialogAnnotationStylingBinding;
import com.caldalia.reader.databinding.DialogAnnotationStylingColorBinding;
import com.caldalia.reader.databinding.DialogCustomStylingColorBinding;
import com.caldalia.reader.databinding.DialogShapeStyingViewBinding;
import com.caldalia.reader.entity.callback.StylingState;
import com.caldalia.reader.entity.pdf.AnnotationFontData;
import com.caldalia.reader.entity.server.AnnotationStylingColorData;
import com.caldalia.reader.manager.convert.ConvertManager;
import com.caldalia.reader.ui.base.MyBaseDialog;
import com.caldalia.reader.ui.base.MyBottomSheetDialog;
import com.caldalia.reader.utils.EditPdfUtils;
import com.caldalia.reader.utils.MyUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.goldze.mvvmhabit.utils.ConvertUtils;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * All members are static and the class declares no fields, so calls share no state beyond the
 * views, data objects and PDFView passed into them.
 */
public class DialogManager implements ILibraryManager {

    //根据标题，提示，选择框进行弹窗内容输入
    public static MyBaseDialog getInputDialog(Activity activity, String title, String msg, String error, String cancel, String sure, String not, Consumer<Integer> buttonCLick) {
        // Delegates to the overload that takes a layout, using the default input layout, so that
        // overload's view ids and callback codes apply unchanged.
        return getInputDialog(R.layout.dialog_input, activity, title, msg, error, cancel, sure, not, buttonCLick);
    }

    //根据标题，提示，选择框进行弹窗内容输入
    public static MyBaseDialog getInputDialog(int layoutId, Activity activity, String title, String msg, String error, String cancel, String sure, String not, Consumer<Integer> buttonCLick) {
        // An outside touch cannot close this dialog, and none of the button handlers below
        // dismisses it, so the caller has to dismiss it, for example after a code arrives through
        // buttonCLick.
        MyBaseDialog dialog = (MyBaseDialog) new MyBaseDialog(activity).contentView(layoutId).canceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        View view = window.getDecorView();

        // The ids input_error, input_line and input_text are looked up again by setJumpClick and
        // setJumpContent, so any layoutId passed here must provide them if the dialog is used for
        // page entry.
        View group = view.findViewById(R.id.input_group);
        TextView dialogTitle = view.findViewById(R.id.input_title);
        EditText content = view.findViewById(R.id.input_text);
        View line = view.findViewById(R.id.input_line);
        TextView dialogError = view.findViewById(R.id.input_error);
        TextView cancelBtn = view.findViewById(R.id.input_cancel);
        TextView notBtn = view.findViewById(R.id.input_not);
        TextView sureBtn = view.findViewById(R.id.input_sure);

        // The content group gets a drawable from MyUtils.createRectangleDrawable built from white
        // colours and a 6dp value converted to pixels by the mvvmhabit ConvertUtils.
        group.setBackground(MyUtils.createRectangleDrawable(Color.WHITE, Color.WHITE, 1, ConvertUtils.dp2px(6)));

        // Cancel reports 0, sure reports 1 and the third ("not") button reports 2. A null callback
        // makes all three buttons do nothing, and an exception thrown by the callback is printed,
        // not propagated to the click dispatcher.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonCLick != null) {
                    try {
                        buttonCLick.accept(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // The confirm button sends 1. This is the only positive code; the caller decides what
        // happens to the typed text.
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonCLick != null) {
                    try {
                        buttonCLick.accept(1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // The third button sends 2, so a caller can tell it apart from both cancel (0) and confirm
        // (1) even when two of them share a label.
        notBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonCLick != null) {
                    try {
                        buttonCLick.accept(2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        dialogTitle.setText(title);
        // msg becomes the EditText hint, not its text, so the field opens empty. The error text is
        // set as given; its visibility is left to the layout here, and setJumpContent later forces
        // it visible.
        content.setHint(msg);
        dialogError.setText(error);
        cancelBtn.setText(cancel);
        sureBtn.setText(sure);
        notBtn.setText(not);
        // An empty or null label hides its button entirely, because TextUtils.isEmpty treats both
        // the same. Passing "" for not therefore gives a two-button dialog, and the hidden button
        // can never send its code.
        cancelBtn.setVisibility(TextUtils.isEmpty(cancel) ? View.GONE : View.VISIBLE);
        sureBtn.setVisibility(TextUtils.isEmpty(sure) ? View.GONE : View.VISIBLE);
        notBtn.setVisibility(TextUtils.isEmpty(not) ? View.GONE : View.VISIBLE);

        return dialog;
    }

    //根据标题，提示，3个选择框进行弹窗
    public static MyBaseDialog getCommonDialog(Activity activity, String title, String msg, String cancel, String sure, String not, Consumer<Integer> buttonCLick) {
        // Unlike the input dialog, this one closes on an outside touch. That kind of close sends
        // no code through buttonCLick.
        MyBaseDialog dialog = (MyBaseDialog) new MyBaseDialog(activity).contentView(R.layout.dialog_update).canceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        View view = window.getDecorView();

        View group = view.findViewById(R.id.update_group);
        TextView titleTV = view.findViewById(R.id.update_title);
        TextView msgTV = view.findViewById(R.id.update_content);
        TextView cancelBtn = view.findViewById(R.id.update_cancel);
        TextView notBtn = view.findViewById(R.id.update_not);
        TextView sureBtn = view.findViewById(R.id.update_sure);

        group.setBackground(MyUtils.createRectangleDrawable(Color.WHITE, Color.WHITE, 1, ConvertUtils.dp2px(6)));

        // Uses the same code scheme as getInputDialog: 0 for cancel, 1 for sure and 2 for not.
        // Dismissing is again left to the caller.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonCLick != null) {
                    try {
                        buttonCLick.accept(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonCLick != null) {
                    try {
                        buttonCLick.accept(1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        notBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonCLick != null) {
                    try {
                        buttonCLick.accept(2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Title and message are plain text views here; there is no input field in this layout.
        titleTV.setText(title);
        msgTV.setText(msg);
        cancelBtn.setText(cancel);
        sureBtn.setText(sure);
        notBtn.setText(not);
        // Title and message also collapse when empty, so a null title gives a message-only dialog.
        // Each button is hidden when its label is empty, as in the input dialog.
        titleTV.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        msgTV.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        cancelBtn.setVisibility(TextUtils.isEmpty(cancel) ? View.GONE : View.VISIBLE);
        sureBtn.setVisibility(TextUtils.isEmpty(sure) ? View.GONE : View.VISIBLE);
        notBtn.setVisibility(TextUtils.isEmpty(not) ? View.GONE : View.VISIBLE);

        return dialog;
    }

    //根据标题，提示，3个选择框进行弹窗
    public static MyBaseDialog getExportDialog(Activity activity, String title, String msg, String cancel, String sure, String not, Consumer<Integer> buttonCLick) {
        // Uses the same view ids and callback codes as getCommonDialog, but builds from the export
        // layout. Title and message visibility is not toggled, so both keep the layout's
        // visibility even when empty.
        MyBaseDialog dialog = (MyBaseDialog) new MyBaseDialog(activity).contentView(R.layout.dialog_export).canceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        View view = window.getDecorView();

        View group = view.findViewById(R.id.update_group);
        TextView titleTV = view.findViewById(R.id.update_title);
        TextView msgTV = view.findViewById(R.id.update_content);
        TextView cancelBtn = view.findViewById(R.id.update_cancel);
        TextView notBtn = view.findViewById(R.id.update_not);
        TextView sureBtn = view.findViewById(R.id.update_sure);

        // Gets the same white rounded background as the other two dialog factories.
        group.setBackground(MyUtils.createRectangleDrawable(Color.WHITE, Color.WHITE, 1, ConvertUtils.dp2px(6)));

        // Sends 0 for cancel, 1 for sure and 2 for not, exactly as in getCommonDialog, so one
        // callback can serve either dialog.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonCLick != null) {
                    try {
                        buttonCLick.accept(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonCLick != null) {
                    try {
                        buttonCLick.accept(1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        notBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonCLick != null) {
                    try {
                        buttonCLick.accept(2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        titleTV.setText(title);
        msgTV.setText(msg);
        cancelBtn.setText(cancel);
        sureBtn.setText(sure);
        notBtn.setText(not);
        // Only the buttons hide on empty labels in this variant.
        cancelBtn.setVisibility(TextUtils.isEmpty(cancel) ? View.GONE : View.VISIBLE);
        sureBtn.setVisibility(TextUtils.isEmpty(sure) ? View.GONE : View.VISIBLE);
        notBtn.setVisibility(TextUtils.isEmpty(not) ? View.GONE : View.VISIBLE);

        return dialog;
    }

    /**
     * Every colour string in this class goes through EditPdfUtils.parseColor. Behaviour on
     * malformed strings is whatever that utility does.
     */
    private static int parseColor(String color){
        return EditPdfUtils.parseColor(color);
    }

    //跳转到指定页
    public static void setJumpClick(Activity activity, MyBaseDialog dialog, PDFView pdfView, int input) {
        // Checks a 1-based page number taken from the input dialog against pdfView.getPageCount().
        // On failure the hint turns red, the underline turns red, the hint shakes, and the dialog
        // stays open. On success the page opens and the dialog is dismissed. Example: with 12
        // pages, input 12 calls jumpTo(11), while 0 or 13 shake.
        Window window = dialog.getWindow();
        View view = window.getDecorView();

        TextView error = view.findViewById(R.id.input_error);
        View line = view.findViewById(R.id.input_line);

        // -1, which setJumpContent reports for empty or unparsable text, also lands in the failing
        // branch, because it is below 1.
        if (input < 1 || input > pdfView.getPageCount()){
            error.setTextColor(parseColor("#FFE73E3E"));
            line.setBackgroundColor(GlobalData.RED_UNDER_LINE_COLOR);
            // The shake animation is loaded fresh from resources for each failed attempt and
            // started on the error text only.
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.translate_checkbox_shake);
            error.startAnimation(animation);
        }else {
            error.setTextColor(parseColor("#FF1A1A1A"));
            line.setBackgroundColor(GlobalData.GREEN_UNDER_LINE_COLOR);
            // PDFView pages are zero-based, hence the minus one, and the dialog closes only after
            // the jump has been requested.
            pdfView.jumpTo(input - 1);
            dialog.dismiss();
        }
    }

    //跳转到指定页
    public static void setJumpContent(Activity activity, MyBaseDialog dialog, PDFView pdfView, Consumer<Integer> inputPage, Consumer<Integer> showKeyboard) {
        // Prepares the input dialog for page entry. It clears the field, switches it to numeric
        // input, shows the allowed range, and installs a watcher that checks each edit and
        // forwards the parsed page, or -1, to inputPage. After 200 ms it opens the soft keyboard
        // and sends 1 to showKeyboard.
        Window window = dialog.getWindow();
        View view = window.getDecorView();

        TextView error = view.findViewById(R.id.input_error);
        EditText content = view.findViewById(R.id.input_text);
        View line = view.findViewById(R.id.input_line);

        // The underline starts green each time, so a red state left from an earlier session on the
        // same dialog is cleared.
        line.setBackgroundColor(GlobalData.GREEN_UNDER_LINE_COLOR);
        // The watcher from a previous call is kept in the EditText's tag under the input_text id.
        // Removing it first means repeated calls on one dialog do not stack watchers, each of
        // which would call its own inputPage and shake the hint.
        Object oldWatcher = content.getTag(R.id.input_text);
        if (oldWatcher instanceof TextWatcher) {
            content.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // Clearing before the new watcher is attached drops the old text without any validation
        // callback.
        content.setText("");
        // The number input type limits the keyboard to digits, but the parse below still guards
        // against text that is not a valid int.
        content.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The prompt shows the page range, e.g. "请输入1~12页码" for a 12-page document, in dark text.
        error.setText("请输入1~" + pdfView.getPageCount() + "页码");
        error.setTextColor(parseColor("#FF1A1A1A"));
        error.setVisibility(View.VISIBLE);
        // Only onTextChanged does work; before and after hooks are empty. All validation therefore
        // runs once per edit, with the full current text in s0.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s0, int start, int before, int count) {
                // -1 means "no valid page" and is what inputPage receives for empty or unparsable
                // text.
                int input = -1;
                String a0 = s0.toString();
                // An empty field reports -1 and returns before the colour logic, so deleting every
                // digit leaves the hint and underline colours as the last keystroke set them.
                if (TextUtils.isEmpty(a0)){
                    try {
                        inputPage.accept(input);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }

                // A number too large for an int, such as "99999999999", throws. The exception is
                // printed and input stays at -1, which then goes through the invalid branch.
                try {
                    input = Integer.parseInt(a0);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Out-of-range or unparsed values turn the hint and underline red and replay the
                // shake on every keystroke. Valid values restore the dark hint and the green
                // underline.
                if (input < 1 || input > pdfView.getPageCount()) {
                    error.setTextColor(parseColor("#FFE73E3E"));
                    line.setBackgroundColor(GlobalData.RED_UNDER_LINE_COLOR);
                    Animation animation = AnimationUtils.loadAnimation(activity, R.anim.translate_checkbox_shake);
                    error.startAnimation(animation);
                } else {
                    error.setTextColor(parseColor("#FF1A1A1A"));
                    line.setBackgroundColor(GlobalData.GREEN_UNDER_LINE_COLOR);
                }

                // The value is forwarded whether or not it is in range, so the receiver must check
                // it again; setJumpClick performs that check.
                try {
                    inputPage.accept(input);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        // The watcher is attached only after the first clear and the range text are set, so none
        // of that setup is validated.
        content.addTextChangedListener(watcher);
        // The watcher is stored so the next setJumpContent call on this dialog can find and remove
        // it.
        content.setTag(R.id.input_text, watcher);

        // This second clear runs with the new watcher attached, so any callback it triggers goes
        // through the empty path and reports -1.
        content.setText("");
        // The keyboard is requested after a 200 ms delay posted on the EditText. showKeyboard
        // receives 1 only after that request is made, and only once per call.
        content.postDelayed(new Runnable() {
            @Override
            public void run() {
                // content is a captured local and cannot be null here; the check simply guards the
                // posted runnable.
                if (content != null) {
                    Util.showSoftInput(content);
                    try {
                        showKeyboard.accept(1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, 200);
    }

    /**
     * Builds a bottom sheet for one annotation. The header title comes from the annotation type,
     * and a single list row shows an icon, the author, the modification date and the contents.
     * color fills the icon background for note icons and for types 13 and 14; other types use the
     * annotation's own colour. The sheet does not dim the page behind it.
     */
    public static MyBottomSheetDialog getShowAnnotationDialog(Activity activity, PDFAnnotation info, int color, MuPDFCore mupdf) {
        MyBottomSheetDialog dialog = null;
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_annotation_view, null, false);
        Drawable drawable = MyUtils.createRectangleDrawable(parseColor("#FFC4C4C4"), parseColor("#FFC4C4C4"), 1, com.blankj.utilcode.util.ConvertUtils.dp2px(20));
        View bar = view.findViewById(R.id.bar);
        bar.setBackground(drawable);
        TextView title = view.findViewById(R.id.title);
        RecyclerView recyclerView = view.findViewById(R.id.RecyclerView);
        // A vertical linear list is used even though it only ever holds the single annotation
        // passed in.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        List<PDFAnnotation> list = new ArrayList<>();
        // The adapter gets a one-element list, so convert runs only for info. The header title it
        // sets is rewritten on each bind of that row.
        list.add(info);
        BaseQuickAdapter<PDFAnnotation, BaseViewHolder> adapter = new BaseQuickAdapter<PDFAnnotation, BaseViewHolder>(R.layout.item_pdf_annotation, list) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, PDFAnnotation info0) {
                // EditPdfUtils turns the PDF annotation type into the app's numeric type, which
                // then drives the icon, the background colour and the title below.
                int type = EditPdfUtils.getAnnotationType(info0.getType());
                int icon = MyUtils.getShowImgByType(type);
                baseViewHolder.setImageResource(R.id.img, icon);
                // Note icons and types 13 and 14 take the caller's color. Every other type
                // converts the annotation's colour components with getColors and rgb2Hex, then
                // parses the resulting hex string.
                if (icon == R.mipmap.img_note || type == 13 || type == 14) {
                    baseViewHolder.setBackgroundColor(R.id.img, color);
                } else {
                    baseViewHolder.setBackgroundColor(R.id.img, parseColor(EditPdfUtils.rgb2Hex(EditPdfUtils.getColors(info0))));
                }

                // The title goes on the dialog header, not inside the row. An empty lookup falls
                // back to "注释".
                String title0 = EditPdfUtils.getEditTitle2(type);
                if (TextUtils.isEmpty(title0)){
                    title0 = "注释";
                }
                // For type 14 the earlier title is always replaced by the shape title, which is
                // read from mupdf.lock_getCopy(info0).typeCopy.
                if (type == 14){
                    title0 = EditPdfUtils.getShapeTitle(mupdf.lock_getCopy(info0).typeCopy);
                }
                title.setText(title0);

                Date date = null;
                String author = null;
                String info1 = null;
                // Date, author and contents are read from the outer info, the list's only item. If
                // any of these reads throws, the exception is printed and the values not yet read
                // stay null, so the row shows the fallbacks below.
                try {
                    date = info.getModificationDate();
                    author = info.getAuthor();
                    info1 = info.getContents();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A missing author shows "未知作者". A missing date shows an empty string. Otherwise
                // the date is formatted by TimeUtils with the pattern year-month-day hour:minute.
                if (!TextUtils.isEmpty(author)){
                    baseViewHolder.setText(R.id.name, author);
                }else {
                    baseViewHolder.setText(R.id.name, "未知作者");
                }

                // A null date clears the text explicitly, so a recycled row cannot keep an older
                // value.
                if (date != null){
                    baseViewHolder.setText(R.id.date, TimeUtils.date2String(date, "yyyy年MM月dd日 HH:mm"));
                }else {
                    baseViewHolder.setText(R.id.date, "");
                }

                if (!TextUtils.isEmpty(info1)){
                    baseViewHolder.setText(R.id.content, info1);
                }else {
                    baseViewHolder.setText(R.id.content, "");
                }

                // Content and its separator are forced visible even when the content is empty,
                // while the reply views are removed from the layout.
                baseViewHolder.setVisible(R.id.content, true);
                baseViewHolder.setVisible(R.id.content_line, true);

                baseViewHolder.setGone(R.id.reply, true);
                baseViewHolder.setGone(R.id.reply_line, true);
            }
        };
        // The adapter is attached before the dialog exists; the view tree is handed to the dialog
        // afterwards through setContentView.
        recyclerView.setAdapter(adapter);

        // The sheet uses the BottomSheetDialogBg style and cancels on an outside touch.
        dialog = new MyBottomSheetDialog(activity, R.style.BottomSheetDialogBg);
        dialog.setCanceledOnTouchOutside(true);
        // A dim amount of 0 leaves the page behind the sheet undarkened while it is shown.
        dialog.getWindow().setDimAmount(0f);
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * Fills a sync status popup according to showType and attaches a handler to whichever of
     * button1 or button2 stays shown. Each handler passes showTypeDispose a float whose whole part
     * is the showType and whose decimal names the action, e.g. -7.1 subscribe versus -7.2 retry.
     * Unknown showType values change nothing. Buttons and content are only ever hidden here, never
     * set visible, so a view reused across types keeps whatever an earlier call hid.
     */
    public static void setSyncPopuContent(View view, int showType, String title, Consumer<Float> showTypeDispose) {
        switch (showType){
            // -8 shows the caller's text (passed as title) as the content, hides button1 and
            // offers a retry on button2 that reports -8.1.
            case -8:
                ((TextView)view.findViewById(R.id.title)).setText("文件同步异常。");
                ((TextView)view.findViewById(R.id.content)).setText(title);

                view.findViewById(R.id.button1).setVisibility(View.GONE);
                FancyButton button = view.findViewById(R.id.button2);
                button.setText("重试");
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            showTypeDispose.accept(-8.1f);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            // -7 and -4 share one branch and both show the caller's text. When
            // ConvertManager.isVips() is true, button2 becomes a retry that reports -7.2;
            // otherwise button1 becomes a subscribe button that reports -7.1. -4 therefore reports
            // the -7 codes.
            case -7:
            case -4:
                ((TextView)view.findViewById(R.id.title)).setText("文件同步异常");
                ((TextView)view.findViewById(R.id.content)).setText(title);

                // isVips is read when the popup is filled, not when the button is pressed.
                if (!ConvertManager.isVips()) {
                    view.findViewById(R.id.button2).setVisibility(View.GONE);
                    FancyButton button0 = view.findViewById(R.id.button1);
                    button0.setText("订阅会员");
                    button0.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                showTypeDispose.accept(-7.1f);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }else {
                    view.findViewById(R.id.button1).setVisibility(View.GONE);
                    FancyButton button1 = view.findViewById(R.id.button2);
                    button1.setText("重试");
                    button1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                showTypeDispose.accept(-7.2f);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                break;
            // -2 is the download-failure state: fixed title and message, and a retry on button2
            // that reports -2.1. The title argument is ignored here.
            case -2:
                view.findViewById(R.id.button1).setVisibility(View.GONE);
                ((TextView)view.findViewById(R.id.title)).setText("文件下载异常");
                ((TextView)view.findViewById(R.id.content)).setText("文件下载失败，请重试");

                FancyButton button0 = view.findViewById(R.id.button2);
                button0.setText("重试");
                button0.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            showTypeDispose.accept(-2.1f);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            // -1 is the sync-failure state, laid out like -2 but reporting -1.1. It also uses
            // fixed texts instead of the title argument.
            case -1:
                view.findViewById(R.id.button1).setVisibility(View.GONE);
                ((TextView)view.findViewById(R.id.title)).setText("文件同步异常");
                ((TextView)view.findViewById(R.id.content)).setText("文件同步失败，请重试");

                FancyButton button1 = view.findViewById(R.id.button2);
                button1.setText("重试");
                button1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            showTypeDispose.accept(-1.1f);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            // 1 is the in-progress state. Only the title stays; content and both buttons are gone,
            // so nothing can be reported.
            case 1:
                view.findViewById(R.id.content).setVisibility(View.GONE);
                view.findViewById(R.id.button1).setVisibility(View.GONE);
                view.findViewById(R.id.button2).setVisibility(View.GONE);
                ((TextView)view.findViewById(R.id.title)).setText("文件同步云端中...");
                break;
            // 3 is the success state, with fixed content text and no buttons.
            case 3:
                view.findViewById(R.id.button1).setVisibility(View.GONE);
                view.findViewById(R.id.button2).setVisibility(View.GONE);
                ((TextView)view.findViewById(R.id.title)).setText("文件同步成功");
                ((TextView)view.findViewById(R.id.content)).setText("你可以在“文件-云端-同步的文件夹”内管理此文件");
                break;
            // 6 (the cloud copy is newer) and 7 (local changes are pending) split on
            // ConvertManager.isVips() like -7. When it is true, button2 acts and reports 6.1 or
            // 7.1; otherwise button1 offers a subscription and reports 6.2 or 7.2.
            case 6:
                ((TextView)view.findViewById(R.id.title)).setText("文件有修改待同步");
                ((TextView)view.findViewById(R.id.content)).setText("云端的此文件已经有新版本，是否更新并覆盖此文档");
                if(ConvertManager.isVips()) {
                    view.findViewById(R.id.button1).setVisibility(View.GONE);
                    FancyButton button2 = view.findViewById(R.id.button2);
                    button2.setText("立即下载");
                    button2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                showTypeDispose.accept(6.1f);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }else {
                    view.findViewById(R.id.button2).setVisibility(View.GONE);
                    FancyButton button3 = view.findViewById(R.id.button1);
                    button3.setText("订阅会员");
                    button3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                showTypeDispose.accept(6.2f);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                break;
            // 7 reuses the title of 6 but has its own content text and its own codes, 7.1 and 7.2.
            case 7:
                ((TextView)view.findViewById(R.id.title)).setText("文件有修改待同步");
                ((TextView)view.findViewById(R.id.content)).setText("本地文件有修改，点击后将同步到云端");
                if(ConvertManager.isVips()) {
                    view.findViewById(R.id.button1).setVisibility(View.GONE);
                    FancyButton button4 = view.findViewById(R.id.button2);
                    button4.setText("立即同步");
                    button4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                showTypeDispose.accept(7.1f);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }else {
                    view.findViewById(R.id.button2).setVisibility(View.GONE);
                    FancyButton button5 = view.findViewById(R.id.button1);
                    button5.setText("订阅会员");
                    button5.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                showTypeDispose.accept(7.2f);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                break;
            // Any other showType leaves the view exactly as it was, including listeners from an
            // earlier call.
            default:
                break;
        }
    }

    /**
     * Bottom sheet with three choices reported as integers: each_page sends 1, long_image sends 2
     * and cancel sends 3. None of them dismisses the sheet. A null callback fails inside the try
     * and is only printed.
     */
    public static MyBottomSheetDialog getSelectImageDialog(Activity activity, Consumer<Integer> buttonCLick) {
        MyBottomSheetDialog dialog = null;
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_select_image, null, false);
        // The callback fires on each tap, so a double tap sends the same code twice.
        view.findViewById(R.id.each_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    buttonCLick.accept(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        view.findViewById(R.id.long_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    buttonCLick.accept(2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    buttonCLick.accept(3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // No dim amount is set here, unlike getShowAnnotationDialog; the sheet keeps whatever the
        // BottomSheetDialogBg style gives.
        dialog = new MyBottomSheetDialog(activity, R.style.BottomSheetDialogBg);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        return dialog;
    }

    //注释文本框-选择文本样式（字号大小 字体等）
    public static void setSelectFontContent(DialogAnnotationFontSelectBinding binding, AnnotationStylingColorData colorData, Activity activity, int showState, List<AnnotationFontData> list, int select, Consumer<StylingState> buttonCLick) {
        // showState 1 or 3 shows the keyboard and complete bar and wires it to StylingState(1) and
        // StylingState(2). Any other state hides the bar and attaches no new listeners to it.
        if (showState == 1 || showState == 3){
            binding.showKeyboardGp.setVisibility(View.VISIBLE);
            binding.showKeyboard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        buttonCLick.accept(new StylingState(1));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            binding.complete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        buttonCLick.accept(new StylingState(2));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }else {
            binding.showKeyboardGp.setVisibility(View.GONE);
        }

        // Back is always wired and reports StylingState(3), whatever showState is.
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    buttonCLick.accept(new StylingState(3));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // One row per font. The tick shows on the row whose position equals select, and each name
        // is drawn in its own typeface from EditPdfUtils.getTypeface.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        BaseQuickAdapter<AnnotationFontData, BaseViewHolder> adapter = new BaseQuickAdapter<AnnotationFontData, BaseViewHolder>(R.layout.item_font_select, list) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, AnnotationFontData fontData) {
                baseViewHolder.setText(R.id.fontName, fontData.getFontName());
                // select is the argument captured when this method ran. Rebinding after a tap
                // compares against that same value until the caller rebuilds the adapter.
                baseViewHolder.setVisible(R.id.fontSelect, select == getItemPosition(fontData));

                TextView textView = baseViewHolder.getView(R.id.fontName);
                Typeface typeface = EditPdfUtils.getTypeface(activity, fontData.getFontName());
                textView.setTypeface(typeface);
            }
        };
        // A row tap reports StylingState(4, position, colorData) and then rebinds all rows. The
        // callback runs before notifyDataSetChanged, so the rows are redrawn only after it
        // returns.
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view0, int position0) {
                try {
                    buttonCLick.accept(new StylingState(4, position0, colorData));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                baseQuickAdapter.notifyDataSetChanged();
            }
        });
        binding.recyclerView.setAdapter(adapter);

        // The list height is fixed at 300dp converted to pixels, so a long font list scrolls
        // inside it rather than stretching the panel.
        ViewGroup.LayoutParams layoutParams = binding.recyclerView.getLayoutParams();
        layoutParams.height = com.blankj.utilcode.util.ConvertUtils.dp2px(300);
        binding.recyclerView.setLayoutParams(layoutParams);
    }

    //新增自定义颜色添加
    public static void setCustomColorRecyclerView(DialogAnnotationStylingColorBinding binding, Activity activity, BaseQuickAdapter adapter, Function3<BaseQuickAdapter, View, Integer, Boolean> itemClick){
        // Custom colour grid with 12 columns. Row clicks are forwarded with the adapter, the
        // clicked view and the position; the Boolean returned by itemClick is ignored.
        binding.RecyclerView.setLayoutManager(new GridLayoutManager(activity, 12));
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                try {
                    itemClick.apply(baseQuickAdapter, view, position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        binding.RecyclerView.setAdapter(adapter);
    }

    /**
     * Paints the six preset swatches c1 to c6 from colorData and marks colorData.select. For each
     * swatch, g1 and g3 take its colour. When the string equals "#FEFFFE", g1 gets a 1dp stroke
     * and g2 gets tintColor; otherwise g1 has no stroke and g2 gets the white argument. Example:
     * select 3 leaves only c3g2 and c3g3 visible.
     */
    public static void setStylingCustomColors(DialogAnnotationStylingColorBinding binding, AnnotationStylingColorData colorData, int tintColor, int white) {
        // The match is an exact string comparison, so a differently cased or longer form of the
        // same colour takes the other branch.
        if ("#FEFFFE".equals(colorData.c1)) {
            binding.c1g1.setStrokeWidth(com.blankj.utilcode.util.ConvertUtils.dp2px(1));
            binding.c1g2.setCardBackgroundColor(tintColor);
        } else {
            binding.c1g1.setStrokeWidth(0);
            binding.c1g2.setCardBackgroundColor(white);
        }
        // g3 always repeats the swatch colour, so it shows the same colour as g1 once made
        // visible.
        binding.c1g1.setCardBackgroundColor(parseColor(colorData.c1));
        binding.c1g3.setCardBackgroundColor(parseColor(colorData.c1));

        if ("#FEFFFE".equals(colorData.c2)) {
            binding.c2g1.setStrokeWidth(com.blankj.utilcode.util.ConvertUtils.dp2px(1));
            binding.c2g2.setCardBackgroundColor(tintColor);
        } else {
            binding.c2g1.setStrokeWidth(0);
            binding.c2g2.setCardBackgroundColor(white);
        }
        binding.c2g1.setCardBackgroundColor(parseColor(colorData.c2));
        binding.c2g3.setCardBackgroundColor(parseColor(colorData.c2));

        if ("#FEFFFE".equals(colorData.c3)) {
            binding.c3g1.setStrokeWidth(com.blankj.utilcode.util.ConvertUtils.dp2px(1));
            binding.c3g2.setCardBackgroundColor(tintColor);
        } else {
            binding.c3g1.setStrokeWidth(0);
            binding.c3g2.setCardBackgroundColor(white);
        }
        binding.c3g1.setCardBackgroundColor(parseColor(colorData.c3));
        binding.c3g3.setCardBackgroundColor(parseColor(colorData.c3));

        if ("#FEFFFE".equals(colorData.c4)) {
            binding.c4g1.setStrokeWidth(com.blankj.utilcode.util.ConvertUtils.dp2px(1));
            binding.c4g2.setCardBackgroundColor(tintColor);
        } else {
            binding.c4g1.setStrokeWidth(0);
            binding.c4g2.setCardBackgroundColor(white);
        }
        binding.c4g1.setCardBackgroundColor(parseColor(colorData.c4));
        binding.c4g3.setCardBackgroundColor(parseColor(colorData.c4));

        if ("#FEFFFE".equals(colorData.c5)) {
            binding.c5g1.setStrokeWidth(com.blankj.utilcode.util.ConvertUtils.dp2px(1));
            binding.c5g2.setCardBackgroundColor(tintColor);
        } else {
            binding.c5g1.setStrokeWidth(0);
            binding.c5g2.setCardBackgroundColor(white);
        }
        binding.c5g1.setCardBackgroundColor(parseColor(colorData.c5));
        binding.c5g3.setCardBackgroundColor(parseColor(colorData.c5));

        if ("#FEFFFE".equals(colorData.c6)) {
            binding.c6g1.setStrokeWidth(com.blankj.utilcode.util.ConvertUtils.dp2px(1));
            binding.c6g2.setCardBackgroundColor(tintColor);
        } else {
            binding.c6g1.setStrokeWidth(0);
            binding.c6g2.setCardBackgroundColor(white);
        }
        binding.c6g1.setCardBackgroundColor(parseColor(colorData.c6));
        binding.c6g3.setCardBackgroundColor(parseColor(colorData.c6));

        // Every g2 and g3 is hidden first, so at most one pair is visible afterwards. A select
        // outside 1 to 6 leaves no swatch marked.
        binding.c1g2.setVisibility(View.GONE);
        binding.c1g3.setVisibility(View.GONE);
        binding.c2g2.setVisibility(View.GONE);
        binding.c2g3.setVisibility(View.GONE);
        binding.c3g2.setVisibility(View.GONE);
        binding.c3g3.setVisibility(View.GONE);
        binding.c4g2.setVisibility(View.GONE);
        binding.c4g3.setVisibility(View.GONE);
        binding.c5g2.setVisibility(View.GONE);
        binding.c5g3.setVisibility(View.GONE);
        binding.c6g2.setVisibility(View.GONE);
        binding.c6g3.setVisibility(View.GONE);
        // Only values 1 to 6 match a case. The -1 "custom" value used by the other colour panels
        // shows no mark in this one.
        switch (colorData.select) {
            case 1:
                binding.c1g2.setVisibility(View.VISIBLE);
                binding.c1g3.setVisibility(View.VISIBLE);
                break;
            case 2:
                binding.c2g2.setVisibility(View.VISIBLE);
                binding.c2g3.setVisibility(View.VISIBLE);
                break;
            case 3:
                binding.c3g2.setVisibility(View.VISIBLE);
                binding.c3g3.setVisibility(View.VISIBLE);
                break;
            case 4:
                binding.c4g2.setVisibility(View.VISIBLE);
                binding.c4g3.setVisibility(View.VISIBLE);
                break;
            case 5:
                binding.c5g2.setVisibility(View.VISIBLE);
                binding.c5g3.setVisibility(View.VISIBLE);
                break;
            case 6:
                binding.c6g2.setVisibility(View.VISIBLE);
                binding.c6g3.setVisibility(View.VISIBLE);
                break;
        }
    }

    //注释框-点击新增颜色和备注本类型选择
    public static void setStylingCustomSelect(DialogAnnotationStylingColorBinding binding, AnnotationStylingColorData colorData, Function3<Boolean, Integer, AnnotationStylingColorData, Boolean> itemClick) {
        // Each of the six swatch groups calls itemClick with false, its 1-based index and the same
        // colorData object captured here. The Boolean result is ignored.
        binding.c1g.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    itemClick.apply(false, 1, colorData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        binding.c2g.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    itemClick.apply(false, 2, colorData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        binding.c3g.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    itemClick.apply(false, 3, colorData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        binding.c4g.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    itemClick.apply(false, 4, colorData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        binding.c5g.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    itemClick.apply(false, 5, colorData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        binding.c6g.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    itemClick.apply(false, 6, colorData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Highlights one of four shape modes. All four cards reset to tint, then the one matching
     * selectType gets the fixed #EDEDED background. Values outside 1 to 4 leave all four at tint.
     */
    public static void setShapeModelShow(DialogShapeStyingViewBinding binding, int tint, int selectType) {
        binding.mdSelect1.setCardBackgroundColor(tint);
        binding.mdSelect2.setCardBackgroundColor(tint);
        binding.mdSelect3.setCardBackgroundColor(tint);
        binding.mdSelect4.setCardBackgroundColor(tint);
        // The highlight colour is parsed on every call rather than taken from a parameter, so
        // callers cannot change it.
        int select = parseColor("#EDEDED");
        switch (selectType){
            case 1:
                binding.mdSelect1.setCardBackgroundColor(select);
                break;
            case 2:
                binding.mdSelect2.setCardBackgroundColor(select);
                break;
            case 3:
                binding.mdSelect3.setCardBackgroundColor(select);
                break;
            case 4:
                binding.mdSelect4.setCardBackgroundColor(select);
                break;
        }
    }

    //图形样式模式
    public static void setShapeModelSelect(DialogShapeStyingViewBinding binding, Consumer<Integer> buttonClick) {
        // The four model views report 1 to 4 in order, the same values setShapeModelShow and
        // setShapeStyleView accept.
        binding.model1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    buttonClick.accept(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        binding.model2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    buttonClick.accept(2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        binding.model3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    buttonClick.accept(3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        binding.model4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    buttonClick.accept(4);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //样式展示框，更新展示
    public static void setShapeStyleView(DialogShapeStyingViewBinding binding, AnnotationStylingColorData colorData, int model) {
        // Returns without touching the preview when colorDatas is null, because the fill colour
        // for models 1 and 2 is read from colorDatas[0].
        if (colorData.colorDatas == null){
            return;
        }

        // Every model sets the preview type, the dash pattern from colorData.model, a 2dp stroke,
        // the stroke colour and the alpha, then invalidates so the view redraws. Any other model
        // changes nothing.
        switch (model){
            case 1:
                binding.style.type = 1;
                binding.style.dashType = colorData.model;
                binding.style.strokeWidth = com.blankj.utilcode.util.ConvertUtils.dp2px(2);
                binding.style.strokeColor = colorData.selectColor2();
                // The fill entry's alpha is overwritten with the outer alpha before its
                // selectColor2 is read, so fill and stroke share one opacity after this call.
                colorData.colorDatas[0].setAlpha(colorData.getAlpha());
                binding.style.interiorColor = colorData.colorDatas[0].selectColor2();
                binding.style.alpha = colorData.getAlpha();
                binding.style.invalidate();
                break;
            case 2:
                binding.style.type = 2;
                binding.style.dashType = colorData.model;
                binding.style.strokeWidth = com.blankj.utilcode.util.ConvertUtils.dp2px(2);
                binding.style.strokeColor = colorData.selectColor2();
                colorData.colorDatas[0].setAlpha(colorData.getAlpha());
                binding.style.interiorColor = colorData.colorDatas[0].selectColor2();
                binding.style.alpha = colorData.getAlpha();
                binding.style.invalidate();
                break;
            // Models 3 and 4 set no interiorColor, so the preview keeps the fill value from an
            // earlier call.
            case 3:
                binding.style.type = 3;
                binding.style.dashType = colorData.model;
                binding.style.strokeWidth = com.blankj.utilcode.util.ConvertUtils.dp2px(2);
                binding.style.strokeColor = colorData.selectColor2();
                binding.style.alpha = colorData.getAlpha();
                binding.style.invalidate();
                break;
            case 4:
                binding.style.type = 4;
                binding.style.dashType = colorData.model;
                binding.style.strokeWidth = com.blankj.utilcode.util.ConvertUtils.dp2px(2);
                binding.style.strokeColor = colorData.selectColor2();
                binding.style.alpha = colorData.getAlpha();
                binding.style.invalidate();
                break;
        }
    }

    //刷新显示和隐藏，大类型，再第二级菜单
    public static void setEditStylingShow(DialogAnnotationStylingBinding binding, int model) {
        // Every preview view is hidden and the text preview reset to 20 sp before the switch, so
        // only the current model's views remain.
        binding.highlight.setVisibility(View.GONE);
        binding.strikeThrough.setVisibility(View.GONE);
        binding.underline.setVisibility(View.GONE);
        binding.breakLine.setVisibility(View.GONE);
        binding.styling.setVisibility(View.GONE);
        binding.wavyline.setVisibility(View.GONE);
        binding.eraser.setVisibility(View.GONE);

        // The text size is reset on each call because model 11 raises it to 30 and nothing else
        // would lower it.
        binding.styling.setTextSize(20);

        binding.noteLogo.setVisibility(View.GONE);
        // Models 2 to 5 show their strip plus the styling text; 6 to 8 the wavy line; 9 and 10 the
        // eraser view; 11 the styling text at 30; 12 the note logo. Other models show nothing.
        switch (model){
            case 2:
                binding.highlight.setVisibility(View.VISIBLE);
                binding.styling.setVisibility(View.VISIBLE);
                break;
            case 3:
                binding.strikeThrough.setVisibility(View.VISIBLE);
                binding.styling.setVisibility(View.VISIBLE);
                break;
            case 4:
                binding.underline.setVisibility(View.VISIBLE);
                binding.styling.setVisibility(View.VISIBLE);
                break;
            case 5:
                binding.breakLine.setVisibility(View.VISIBLE);
                binding.styling.setVisibility(View.VISIBLE);
                break;
            // 6, 7 and 8 all show the same wavy line; they differ only in the branches of the
            // other helpers.
            case 6:
            case 7:
                binding.wavyline.setVisibility(View.VISIBLE);
                break;
            case 8:
                binding.wavyline.setVisibility(View.VISIBLE);
                break;
            case 9:
            case 10:
                binding.eraser.setVisibility(View.VISIBLE);
                break;
            case 11:
                binding.styling.setVisibility(View.VISIBLE);
                binding.styling.setTextSize(30);
                break;
            case 12:
                binding.noteLogo.setVisibility(View.VISIBLE);
                break;
        }
    }

    //刷新三级菜单的显示和隐藏
    public static void setViewStylingShow(DialogAnnotationStylingBinding binding, int editModel, int showState) {
        // This method only hides rows. The keyboard group is always hidden first, then each model
        // hides the rows it has no use for. Nothing is set visible here, so reusing a binding for
        // another model keeps rows hidden by an earlier call. Models outside 2 to 12 hide only the
        // keyboard group.
        binding.showKeyboardGp.setVisibility(View.GONE);
        switch (editModel){
            case 2:
            case 3:
            case 4:
            case 5:
                // Highlight and the line models keep only the colour and opacity rows, since mode,
                // size and font are hidden.
                binding.modelSpace.setVisibility(View.GONE);
                binding.modelGp1.setVisibility(View.GONE);
                binding.modelGp2.setVisibility(View.GONE);

                binding.sizeSpace.setVisibility(View.GONE);
                binding.sizeGp1.setVisibility(View.GONE);
                binding.sizeGp2.setVisibility(View.GONE);

                binding.fontSpace.setVisibility(View.GONE);
                binding.fontGp2.setVisibility(View.GONE);
                break;
            // Models 6 and 7 keep colour and size, which fits changeEditStylingAlpha doing nothing
            // for them.
            case 6:
            case 7:
                binding.modelSpace.setVisibility(View.GONE);
                binding.modelGp1.setVisibility(View.GONE);
                binding.modelGp2.setVisibility(View.GONE);

                binding.opacitySpace.setVisibility(View.GONE);
                binding.opacityGp1.setVisibility(View.GONE);
                binding.opacityGp2.setVisibility(View.GONE);

                binding.fontSpace.setVisibility(View.GONE);
                binding.fontGp2.setVisibility(View.GONE);

                // Models 6 to 10 relabel the size row as "大小"; model 11 uses "字体大小" instead.
                binding.sizeGp1.setText("大小");
                break;
            case 8:
                binding.modelSpace.setVisibility(View.GONE);
                binding.modelGp1.setVisibility(View.GONE);
                binding.modelGp2.setVisibility(View.GONE);

                binding.fontSpace.setVisibility(View.GONE);
                binding.fontGp2.setVisibility(View.GONE);

                binding.sizeGp1.setText("大小");
                break;
            // The eraser models hide colour and opacity, which matches setEditStylingColors and
            // setEditStylingSelect skipping models 9 and 10.
            case 9:
            case 10:
                binding.colorSpace.setVisibility(View.GONE);
                binding.colorGp1.setVisibility(View.GONE);
                binding.colorGp2.setVisibility(View.GONE);

                binding.opacitySpace.setVisibility(View.GONE);
                binding.opacityGp1.setVisibility(View.GONE);
                binding.opacityGp2.setVisibility(View.GONE);

                binding.fontSpace.setVisibility(View.GONE);
                binding.fontGp2.setVisibility(View.GONE);

                binding.sizeGp1.setText("大小");
                break;
            // The text box keeps colour, size and font, and hides mode and opacity.
            case 11:
                binding.modelSpace.setVisibility(View.GONE);
                binding.modelGp1.setVisibility(View.GONE);
                binding.modelGp2.setVisibility(View.GONE);

                binding.opacitySpace.setVisibility(View.GONE);
                binding.opacityGp1.setVisibility(View.GONE);
                binding.opacityGp2.setVisibility(View.GONE);

                binding.sizeGp1.setText("字体大小");

                // With showState 2 the keyboard group replaces both the title and the styling
                // group, and those two are not restored when showState later differs.
                if (showState == 2){
                    binding.showKeyboardGp.setVisibility(View.VISIBLE);
                    binding.title.setVisibility(View.GONE);
                    binding.showStylingGp.setVisibility(View.GONE);
                }
                break;
            // The note box keeps only the colour row.
            case 12:
                binding.modelSpace.setVisibility(View.GONE);
                binding.modelGp1.setVisibility(View.GONE);
                binding.modelGp2.setVisibility(View.GONE);

                binding.sizeSpace.setVisibility(View.GONE);
                binding.sizeGp1.setVisibility(View.GONE);
                binding.sizeGp2.setVisibility(View.GONE);

                binding.fontSpace.setVisibility(View.GONE);
                binding.fontGp2.setVisibility(View.GONE);

                binding.opacitySpace.setVisibility(View.GONE);
                binding.opacityGp1.setVisibility(View.GONE);
                binding.opacityGp2.setVisibility(View.GONE);
                break;
        }
    }

    //备注文字点击后，显示键盘和完成按钮
    public static void setKeyboardShow(DialogAnnotationStylingBinding binding, int editModel, Consumer<Integer> buttonCLick) {
        // Only the text box model (11) gets listeners: showKeyboard reports 1 and completeText
        // reports 2. Other models leave any earlier listeners on these buttons in place.
        switch (editModel){
            case 11://文本框
                binding.showKeyboard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            buttonCLick.accept(1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                binding.completeText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            buttonCLick.accept(2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
        }
    }

    /**
     * Linear search from a font alias to its display name. It returns "" when nothing matches, and
     * the first entry wins when aliases repeat.
     */
    public static String getFontName(String font, List<AnnotationFontData> list) {
        String result = "";
        for (AnnotationFontData fontData : list){
            if (fontData.getFontAlias().equals(font)){
                result = fontData.getFontName();
                break;
            }
        }
        return result;
    }

    //三级菜单页内显示字体
    public static int setFontShow(Context activity, List<AnnotationFontData> list, DialogAnnotationStylingBinding binding, AnnotationStylingColorData colorData, PDFView pdfView, int fontNumber, int editModel, Consumer<StylingState> buttonCLick) {
        // For the text box, looks colorData's font alias up in list. On a match it shows the
        // font's display name, applies its typeface to both preview texts, passes alias, name and
        // fontNumber to pdfView, and returns the index for the font list's tick. Other models
        // return -1 and change nothing.
        switch (editModel){
            case 11://文本框
                int showSelectPosition = -1;
                String font = colorData.getFont();
                // An alias that matches no entry stays as the label itself and the result stays
                // -1, so no font row is ticked.
                if (!TextUtils.isEmpty(font)){
                    for (int i = 0; i < list.size(); i++){
                        AnnotationFontData fontData = list.get(i);
                        if (fontData.getFontAlias().equals(font)){
                            font = fontData.getFontName();
                            showSelectPosition = i;
                            binding.styling.setTypeface(EditPdfUtils.getTypeface(activity, list.get(i).getFontName()));
                            binding.fontName.setTypeface(EditPdfUtils.getTypeface(activity, list.get(i).getFontName()));
                            // getFontName searches the list again with colorData.font to get the
                            // display name that goes to pdfView together with that alias.
                            pdfView.setTypeface(colorData.font, getFontName(colorData.font, list), fontNumber);
                            break;
                        }
                    }
                }else {
                    // An empty alias shows "未知字体" and returns -1 without calling pdfView.
                    font = "未知字体";
                }
                binding.fontName.setText(font);

                // Tapping the font row reports StylingState(1, colorData).
                binding.fontGp2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            buttonCLick.accept(new StylingState(1, colorData));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                //回显选中字体
                return showSelectPosition;
        }
        return -1;
    }

    //根据模式选择，进入后，选择对应样式进行图标样式选择
    public static void setModelShow(Context activity, DialogAnnotationStylingBinding binding, AnnotationStylingColorData colorData, int editModel, PDFView pdfView) {
        // Eraser only. It marks "part" when colorData.model is 1 and "all" when it is 2, then
        // wires both buttons so the choice is written back. Any other model value leaves both
        // backgrounds as they were.
        switch (editModel){
            case 9:
            case 10:
                // The two highlights are exclusive: setting one background always clears the
                // other.
                if (colorData.model == 1){
                    binding.modelPart.setBackground(activity.getDrawable(R.drawable.border_pencil_bg));
                    binding.modelAll.setBackground(null);
                }else if (colorData.model == 2){
                    binding.modelAll.setBackground(activity.getDrawable(R.drawable.border_pencil_bg));
                    binding.modelPart.setBackground(null);
                }

                // Choosing part sets colorData.model to 1 and pdfView.editPageModel to 9. The PDF
                // view's edit mode changes directly, with no callback to the caller.
                binding.modelPart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        colorData.model = 1;
                        binding.modelPart.setBackground(activity.getDrawable(R.drawable.border_pencil_bg));
                        binding.modelAll.setBackground(null);
                        // Choosing all, below, mirrors this with model 2 and editPageModel 10.
                        pdfView.editPageModel = 9;
                    }
                });
                binding.modelAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        colorData.model = 2;
                        binding.modelAll.setBackground(activity.getDrawable(R.drawable.border_pencil_bg));
                        binding.modelPart.setBackground(null);
                        pdfView.editPageModel = 10;
                    }
                });
                break;
        }
    }

    //三级菜单大小的初始化、滑块改变和结束改变的回调
    public static void setSizeShow(DialogAnnotationStylingBinding binding, AnnotationStylingColorData colorData, PDFView pdfView, int editModel, Consumer<StylingState> buttonCLick) {
        // Only models 6 to 11 have a size slider. Others return before the slider is configured or
        // any listener is added.
        if (editModel < 6 || editModel > 11){
            return;
        }
        // Each model gets its own slider range and step. colorData.size is clamped into that range
        // and snapped before setValue, because Material's Slider throws for a value outside its
        // range or off its step grid.
        switch (editModel){
            case 6:
            case 7:
                binding.slider2.setValueFrom(0.5f);
                binding.slider2.setValueTo(8f);
                binding.slider2.setStepSize(0.5f);
                // Clamping writes straight into colorData, so the caller's data is normalised as a
                // side effect.
                if (colorData.size < 0.5){
                    colorData.size = 0.5f;
                }
                if (colorData.size > 8){
                    colorData.size = 8f;
                }
                // Rounds to one decimal, then rounds any value not on the 0.5 grid to a whole
                // number. Example: 3.27 becomes 3.3, which is not a multiple of 0.5, so it becomes
                // 3. 2.54 becomes 2.5 and stays.
                colorData.size = (float)(Math.round(colorData.size * 10)) / 10;
                if (colorData.size % 0.5 != 0){
                    colorData.size = Math.round(colorData.size);
                }
                binding.slider2.setValue(colorData.size);
                // showSize1 labels the half-step ranges and showSize2 the whole-number ones.
                binding.size.setText(colorData.showSize1() + "pt");
                break;
            // Model 8 follows the same snapping rule as 6 and 7, but its upper limit is 36 instead
            // of 8.
            case 8:
                binding.slider2.setValueFrom(0.5f);
                binding.slider2.setValueTo(36f);
                binding.slider2.setStepSize(0.5f);
                if (colorData.size < 0.5){
                    colorData.size = 0.5f;
                }
                if (colorData.size > 36){
                    colorData.size = 36f;
                }
                colorData.size = (float)(Math.round(colorData.size * 10)) / 10;
                if (colorData.size % 0.5 != 0){
                    colorData.size = Math.round(colorData.size);
                }
                binding.slider2.setValue(colorData.size);
                binding.size.setText(colorData.showSize1() + "pt");
                break;
            // The eraser takes whole numbers from 10 to 64 and the text box whole numbers from 6
            // to 144, so plain rounding is enough. Example: 9.4 clamps to 10, and 12.6 rounds to
            // 13.
            case 9:
            case 10:
                binding.slider2.setValueFrom(10f);
                binding.slider2.setValueTo(64f);
                binding.slider2.setStepSize(1f);
                if (colorData.size < 10){
                    colorData.size = 10f;
                }
                if (colorData.size > 64){
                    colorData.size = 64f;
                }
                // Math.round returns an int, which is widened back into the float size.
                colorData.size = Math.round(colorData.size);
                binding.slider2.setValue(colorData.size);
                binding.size.setText(colorData.showSize2() + "pt");
                break;
            // Text sizes have their own range; their label also uses showSize2.
            case 11:
                binding.slider2.setValueFrom(6f);
                binding.slider2.setValueTo(144f);
                binding.slider2.setStepSize(1f);
                if (colorData.size < 6){
                    colorData.size = 6f;
                }
                if (colorData.size > 144){
                    colorData.size = 144f;
                }
                colorData.size = Math.round(colorData.size);
                binding.slider2.setValue(colorData.size);
                binding.size.setText(colorData.showSize2() + "pt");
                break;
        }
        // The preview is updated once with the normalised size before the listeners are attached.
        changeEditStylingSize(binding, colorData, pdfView, editModel);
        // addOnChangeListener adds a listener alongside any already on the slider.
        binding.slider2.addOnChangeListener(new Slider.OnChangeListener() {
            @Override
            public void onValueChange(@NonNull Slider slider, float v, boolean fromUser) {
                // A value equal to the stored size is skipped. Otherwise the size is written into
                // colorData as the thumb moves and the preview follows it.
                if (v != colorData.size){
                    if (editModel >= 9 && editModel <= 11){
                        // Models 9 to 11 show whole numbers and the others one decimal, e.g. 2.5
                        // shows "2.5pt" and 12 shows "12pt".
                        binding.size.setText((int)v + "pt");
                    }else {
                        binding.size.setText(String.format("%.1f", v) + "pt");
                    }
                    colorData.size = v;
                    // In text box mode pdfView.selectEditPage is reset to -1 before the new text
                    // size reaches pdfView.
                    if (editModel == 11){
                        pdfView.selectEditPage = -1;
                    }
                    changeEditStylingSize(binding, colorData, pdfView, editModel);
                }
            }
        });
        binding.slider2.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(@NonNull Slider slider) {

            }

            @Override
            public void onStopTrackingTouch(@NonNull Slider slider) {
                // On release pdfView.cPage is reset to -1 and the final colorData is reported as
                // StylingState(1, colorData). Intermediate values are only previewed, never
                // reported.
                pdfView.cPage = -1;
                try {
                    buttonCLick.accept(new StylingState(1, colorData));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Pushes colorData.size to the preview for the current model: the wavy line's stroke width for
     * 6 to 8, the eraser view's size for 9 and 10, and the PDF view's text size for 11. Other
     * models change nothing.
     */
    private static void changeEditStylingSize(DialogAnnotationStylingBinding binding, AnnotationStylingColorData colorData, PDFView pdfView, int editModel) {
        switch (editModel){
            // 6 and 7, and 8 below, set the stroke width in identical ways; only the other helpers
            // treat them differently.
            case 6:
            case 7://波浪下划线
                binding.wavyline.setStrokeWidth(colorData.size);
                break;
            case 8://下波浪线
                binding.wavyline.setStrokeWidth(colorData.size);
                break;
            case 9:
            case 10://橡皮
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)binding.eraser.getLayoutParams();
                // The eraser view becomes a square of 2.5 pixels per size unit, e.g. size 10 gives
                // 25 px and 64 gives 160 px; the int cast drops fractions. Its layout params must
                // be RelativeLayout ones, or the cast throws.
                params.width = (int)(colorData.size * 2.5f);
                params.height = (int)(colorData.size * 2.5f);
                binding.eraser.setLayoutParams(params);
                break;
            case 11://文本框
                // For text the size goes to pdfView itself, not to a preview view in the binding.
                pdfView.setTextSize(colorData.size);
                break;
        }
    }


    //根据传入指定颜色，给相应的第二级颜色赋值颜色，展示选中颜色的对号和数据改变
    public static void setEditStylingColors(DialogAnnotationStylingBinding binding, AnnotationStylingColorData colorData, int editModel, int tintColor, int white, PDFView pdfView) {
        // The eraser models have no colour swatches, so nothing is done for 9 and 10.
        if (editModel == 9 || editModel == 10){
            //橡皮
        }else {
            // Swatches are painted the same way as in setStylingCustomColors, here on the styling
            // panel's binding.
            if ("#FEFFFE".equals(colorData.c1)) {
                binding.c1g1.setStrokeWidth(com.blankj.utilcode.util.ConvertUtils.dp2px(1));
                binding.c1g2.setCardBackgroundColor(tintColor);
            } else {
                binding.c1g1.setStrokeWidth(0);
                binding.c1g2.setCardBackgroundColor(white);
            }
            binding.c1g1.setCardBackgroundColor(parseColor(colorData.c1));
            binding.c1g3.setCardBackgroundColor(parseColor(colorData.c1));

            if ("#FEFFFE".equals(colorData.c2)) {
                binding.c2g1.setStrokeWidth(com.blankj.utilcode.util.ConvertUtils.dp2px(1));
                binding.c2g2.setCardBackgroundColor(tintColor);
            } else {
                binding.c2g1.setStrokeWidth(0);
                binding.c2g2.setCardBackgroundColor(white);
            }
            binding.c2g1.setCardBackgroundColor(parseColor(colorData.c2));
            binding.c2g3.setCardBackgroundColor(parseColor(colorData.c2));

            if ("#FEFFFE".equals(colorData.c3)) {
                binding.c3g1.setStrokeWidth(com.blankj.utilcode.util.ConvertUtils.dp2px(1));
                binding.c3g2.setCardBackgroundColor(tintColor);
            } else {
                binding.c3g1.setStrokeWidth(0);
                binding.c3g2.setCardBackgroundColor(white);
            }
            binding.c3g1.setCardBackgroundColor(parseColor(colorData.c3));
            binding.c3g3.setCardBackgroundColor(parseColor(colorData.c3));

            if ("#FEFFFE".equals(colorData.c4)) {
                binding.c4g1.setStrokeWidth(com.blankj.utilcode.util.ConvertUtils.dp2px(1));
                binding.c4g2.setCardBackgroundColor(tintColor);
            } else {
                binding.c4g1.setStrokeWidth(0);
                binding.c4g2.setCardBackgroundColor(white);
            }
            binding.c4g1.setCardBackgroundColor(parseColor(colorData.c4));
            binding.c4g3.setCardBackgroundColor(parseColor(colorData.c4));

            if ("#FEFFFE".equals(colorData.c5)) {
                binding.c5g1.setStrokeWidth(com.blankj.utilcode.util.ConvertUtils.dp2px(1));
                binding.c5g2.setCardBackgroundColor(tintColor);
            } else {
                binding.c5g1.setStrokeWidth(0);
                binding.c5g2.setCardBackgroundColor(white);
            }
            binding.c5g1.setCardBackgroundColor(parseColor(colorData.c5));
            binding.c5g3.setCardBackgroundColor(parseColor(colorData.c5));

            if ("#FEFFFE".equals(colorData.c6)) {
                binding.c6g1.setStrokeWidth(com.blankj.utilcode.util.ConvertUtils.dp2px(1));
                binding.c6g2.setCardBackgroundColor(tintColor);
            } else {
                binding.c6g1.setStrokeWidth(0);
                binding.c6g2.setCardBackgroundColor(white);
            }
            binding.c6g1.setCardBackgroundColor(parseColor(colorData.c6));
            binding.c6g3.setCardBackgroundColor(parseColor(colorData.c6));

            // Every g2 and g3 is hidden before the selected pair is shown, so at most one mark
            // remains.
            binding.c1g2.setVisibility(View.GONE);
            binding.c1g3.setVisibility(View.GONE);
            binding.c2g2.setVisibility(View.GONE);
            binding.c2g3.setVisibility(View.GONE);
            binding.c3g2.setVisibility(View.GONE);
            binding.c3g3.setVisibility(View.GONE);
            binding.c4g2.setVisibility(View.GONE);
            binding.c4g3.setVisibility(View.GONE);
            binding.c5g2.setVisibility(View.GONE);
            binding.c5g3.setVisibility(View.GONE);
            binding.c6g2.setVisibility(View.GONE);
            binding.c6g3.setVisibility(View.GONE);
            // The note model also hides the seventh swatch group. That group is never shown again
            // here, even for other models.
            if (editModel == 12){
                binding.c7g.setVisibility(View.GONE);
            }
            // Only values 1 to 6 mark a swatch. Group c7g has a click listener in
            // setEditStylingSelect but no mark in this method.
            switch (colorData.select) {
                case 1:
                    binding.c1g2.setVisibility(View.VISIBLE);
                    binding.c1g3.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    binding.c2g2.setVisibility(View.VISIBLE);
                    binding.c2g3.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    binding.c3g2.setVisibility(View.VISIBLE);
                    binding.c3g3.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    binding.c4g2.setVisibility(View.VISIBLE);
                    binding.c4g3.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    binding.c5g2.setVisibility(View.VISIBLE);
                    binding.c5g3.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    binding.c6g2.setVisibility(View.VISIBLE);
                    binding.c6g3.setVisibility(View.VISIBLE);
                    break;
            }

            // After marking, the selected colour string from colorData.selectColor() is parsed and
            // applied to the current model's preview.
            switch (editModel){
                case 2://高亮
                    binding.highlight.setBackgroundColor(parseColor(colorData.selectColor()));
                    break;
                case 3://删除线
                    binding.strikeThrough.setBackgroundColor(parseColor(colorData.selectColor()));
                    break;
                case 4://下划线
                    binding.underline.setBackgroundColor(parseColor(colorData.selectColor()));
                    break;
                case 5://破折线
                    binding.breakLine.setBackgroundColor(parseColor(colorData.selectColor()));
                    break;
                case 6:
                case 7://波浪下划线
                    binding.wavyline.setColor(parseColor(colorData.selectColor()));
                    break;
                case 8://下波浪线
                    binding.wavyline.setColor(parseColor(colorData.selectColor()));
                    break;
                case 11://文本框
                    binding.styling.setTextColor(parseColor(colorData.selectColor()));
                    // The text box also hands the unparsed colour string to pdfView.setTextColor.
                    pdfView.setTextColor(colorData.selectColor());
                    break;
                case 12://备注框
                    binding.noteLogo.setBackgroundColor(parseColor(colorData.selectColor()));
                    break;
            }
        }
    }

    //展示透明度显示和点击修改透明度时，应用修改，结束时，设定最终结果
    public static void setEditStylingAlpha(DialogAnnotationStylingBinding binding, AnnotationStylingColorData colorData, int editModel, PDFView pdfView, Consumer<StylingState> buttonCLick) {
        // Opacity can be adjusted only for models below 6 and for 8. For 6, 7 and 9 to 12 the
        // slider is left unconfigured and gets no listeners.
        if (editModel < 6 || editModel == 8){
            binding.slider.setValueFrom(0f);
            binding.slider.setValueTo(1f);
            binding.slider.setStepSize(0.01f);
            // A stored value equal to 0.999 is treated as 1. The value is then clamped to 0..1 and
            // rounded to two decimals so it lies on the 0.01 step grid.
            if (colorData.alpha == 0.999){
                colorData.alpha = 1;
            }
            if (colorData.alpha < 0){
                colorData.alpha = 0;
            }
            if (colorData.alpha > 1){
                colorData.alpha = 1;
            }
            // Example: 0.456 becomes 0.46 and the label shows 46%; 1.2 becomes 1 and shows 100%.
            colorData.alpha = (float)(Math.round(colorData.alpha * 100)) / 100;
            binding.slider.setValue(colorData.alpha);
            // The label truncates toward zero after multiplying by 100, so it shows a whole
            // percentage.
            binding.alpha.setText((int)(colorData.alpha * 100) + "%");
            binding.slider.addOnChangeListener(new Slider.OnChangeListener() {
                @Override
                public void onValueChange(@NonNull Slider slider, float v, boolean fromUser) {
                    // A repeated value is ignored. Otherwise the label, colorData.alpha and the
                    // preview follow the thumb.
                    if (v == colorData.alpha){
                        return;
                    }
                    binding.alpha.setText((int)(v * 100) + "%");
                    colorData.alpha = v;
                    changeEditStylingAlpha(binding, colorData, editModel);
                }
            });
            binding.slider.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
                @Override
                public void onStartTrackingTouch(@NonNull Slider slider) {

                }

                @Override
                public void onStopTrackingTouch(@NonNull Slider slider) {
                    // Release resets pdfView.cPage to -1 and reports the final alpha as
                    // StylingState(1, colorData).
                    pdfView.cPage = -1;
                    try {
                        buttonCLick.accept(new StylingState(1, colorData));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Applies colorData.alpha as view alpha to the previews of highlight, strike-through,
     * underline, dashed line and model 8's wavy line. The other models have no opacity preview and
     * pass through unchanged.
     */
    public static void changeEditStylingAlpha(DialogAnnotationStylingBinding binding, AnnotationStylingColorData colorData, int editModel) {
        switch (editModel){
            case 2://高亮
                binding.highlight.setAlpha(colorData.alpha);
                break;
            case 3://删除线
                binding.strikeThrough.setAlpha(colorData.alpha);
                break;
            case 4://下划线
                binding.underline.setAlpha(colorData.alpha);
                break;
            case 5://破折线
                binding.breakLine.setAlpha(colorData.alpha);
                break;
            // 6 and 7 share the wavy line view with 8 but do not change its alpha.
            case 6:
            case 7://波浪下划线
                break;
            case 8://下波浪线
                binding.wavyline.setAlpha(colorData.alpha);
                break;
            case 9:
            case 10://橡皮模式
                break;
            case 11://文本框
                break;
            case 12://备注框
                break;
        }
    }

    //点击颜色，回调选中的颜色位置
    public static void setEditStylingSelect(DialogAnnotationStylingBinding binding, AnnotationStylingColorData colorData, int editModel, Consumer<StylingState> buttonCLick) {
        // Swatch groups c1g to c7g report their 1-based index with colorData as a StylingState.
        // The eraser models attach nothing.
        if (editModel == 9 || editModel == 10){
            //橡皮
        }else {
            binding.c1g.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        buttonCLick.accept(new StylingState(1, colorData));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            binding.c2g.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        buttonCLick.accept(new StylingState(2, colorData));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            binding.c3g.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        buttonCLick.accept(new StylingState(3, colorData));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            binding.c4g.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        buttonCLick.accept(new StylingState(4, colorData));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            binding.c5g.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        buttonCLick.accept(new StylingState(5, colorData));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            binding.c6g.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        buttonCLick.accept(new StylingState(6, colorData));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // The seventh group reports 7, a value with no matching mark in setEditStylingColors.
            binding.c7g.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        buttonCLick.accept(new StylingState(7, colorData));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    //根据传入指定颜色，给相应的第二级颜色赋值颜色，展示选中颜色的对号和数据改变
    public static void setShapeBorderColors(DialogShapeStyingViewBinding binding, AnnotationStylingColorData colorData, int tintColor, int white) {
        // Shape border swatches are custom views that each get four colours. Slot 0 is the fixed
        // #F2F2F2, slots 1 and 3 are the swatch colour, and slot 2 is tintColor when the string
        // equals "#FEFFFE" and white otherwise. One array is refilled for each of the six
        // swatches.
        int[] colors = new int[4];
        colors[0] = parseColor("#F2F2F2");
        // isWhite is set before setColors is called, and it comes from the same string test as
        // slot 2.
        binding.bColor1.isWhite = "#FEFFFE".equals(colorData.c1);
        colors[1] = parseColor(colorData.c1);
        colors[2] = binding.bColor1.isWhite ? tintColor : white;
        colors[3] = colors[1];
        binding.bColor1.setColors(colors);

        binding.bColor2.isWhite = "#FEFFFE".equals(colorData.c2);
        colors[1] = parseColor(colorData.c2);
        colors[2] = binding.bColor2.isWhite ? tintColor : white;
        colors[3] = colors[1];
        binding.bColor2.setColors(colors);

        binding.bColor3.isWhite = "#FEFFFE".equals(colorData.c3);
        colors[1] = parseColor(colorData.c3);
        colors[2] = binding.bColor3.isWhite ? tintColor : white;
        colors[3] = colors[1];
        binding.bColor3.setColors(colors);

        binding.bColor4.isWhite = "#FEFFFE".equals(colorData.c4);
        colors[1] = parseColor(colorData.c4);
        colors[2] = binding.bColor4.isWhite ? tintColor : white;
        colors[3] = colors[1];
        binding.bColor4.setColors(colors);

        binding.bColor5.isWhite = "#FEFFFE".equals(colorData.c5);
        colors[1] = parseColor(colorData.c5);
        colors[2] = binding.bColor5.isWhite ? tintColor : white;
        colors[3] = colors[1];
        binding.bColor5.setColors(colors);

        binding.bColor6.isWhite = "#FEFFFE".equals(colorData.c6);
        colors[1] = parseColor(colorData.c6);
        colors[2] = binding.bColor6.isWhite ? tintColor : white;
        colors[3] = colors[1];
        binding.bColor6.setColors(colors);

        // All six are deselected before the one matching colorData.select is selected. Other
        // values leave none selected.
        binding.bColor1.setSelect(false);
        binding.bColor2.setSelect(false);
        binding.bColor3.setSelect(false);
        binding.bColor4.setSelect(false);
        binding.bColor5.setSelect(false);
        binding.bColor6.setSelect(false);
        switch (colorData.select) {
            case 1:
                binding.bColor1.setSelect(true);
                break;
            case 2:
                binding.bColor2.setSelect(true);
                break;
            case 3:
                binding.bColor3.setSelect(true);
                break;
            case 4:
                binding.bColor4.setSelect(true);
                break;
            case 5:
                binding.bColor5.setSelect(true);
                break;
            case 6:
                binding.bColor6.setSelect(true);
                break;
        }
    }

    //展示文本内容xxpt大小
    public static void setShapeSizeShow(DialogShapeStyingViewBinding binding, AnnotationStylingColorData colorData) {
        // Shape border width runs from 0.5 to 18 in half steps, with the same clamp-and-snap rule
        // as setSizeShow. No listeners are attached here; setShapeSizeSelect adds them.
        binding.sliderSize.setValueFrom(0.5f);
        binding.sliderSize.setValueTo(18f);
        binding.sliderSize.setStepSize(0.5f);
        if (colorData.size < 0.5){
            colorData.size = 0.5f;
        }
        if (colorData.size > 18){
            colorData.size = 18f;
        }
        // Example: 20 clamps to 18. 7.83 rounds to 7.8, which is off the 0.5 grid, so it becomes
        // 8.
        colorData.size = (float)(Math.round(colorData.size * 10)) / 10;
        if (colorData.size % 0.5 != 0){
            colorData.size = Math.round(colorData.size);
        }
        binding.sliderSize.setValue(colorData.size);
        binding.textSize.setText(colorData.showSize1() + "pt");
    }

    //线条样式的数据选中
    public static void setShapeStyleShow(DialogShapeStyingViewBinding binding, AnnotationStylingColorData colorData, int tintColor) {
        // All six line-style cards go back to tint, then the one matching colorData.model gets
        // #EDEDED.
        binding.styleSelect1.setCardBackgroundColor(tintColor);
        binding.styleSelect2.setCardBackgroundColor(tintColor);
        binding.styleSelect3.setCardBackgroundColor(tintColor);
        binding.styleSelect4.setCardBackgroundColor(tintColor);
        binding.styleSelect5.setCardBackgroundColor(tintColor);
        binding.styleSelect6.setCardBackgroundColor(tintColor);

        int select = parseColor("#EDEDED");
        // colorData.model is the same field setShapeStyleView uses as the dash type. Values
        // outside 1 to 6 leave all cards at tint.
        switch (colorData.model) {
            case 1:
                binding.styleSelect1.setCardBackgroundColor(select);
                break;
            case 2:
                binding.styleSelect2.setCardBackgroundColor(select);
                break;
            case 3:
                binding.styleSelect3.setCardBackgroundColor(select);
                break;
            case 4:
                binding.styleSelect4.setCardBackgroundColor(select);
                break;
            case 5:
                binding.styleSelect5.setCardBackgroundColor(select);
                break;
            case 6:
                binding.styleSelect6.setCardBackgroundColor(select);
                break;
        }
    }

    public static void setShapeAlphaShow(DialogShapeStyingViewBinding binding, AnnotationStylingColorData colorData) {
        // Normalises alpha exactly as setEditStylingAlpha does: 0.999 becomes 1, the value is
        // clamped to 0..1 and rounded to two decimals. No listeners are attached here;
        // setShapeAlphaSelect adds them.
        binding.sliderAlpha.setValueFrom(0f);
        binding.sliderAlpha.setValueTo(1f);
        binding.sliderAlpha.setStepSize(0.01f);
        if (colorData.alpha == 0.999){
            colorData.alpha = 1;
        }
        if (colorData.alpha < 0){
            colorData.alpha = 0;
        }
        if (colorData.alpha > 1){
            colorData.alpha = 1;
        }
        colorData.alpha = (float)(Math.round(colorData.alpha * 100)) / 100;
        binding.sliderAlpha.setValue(colorData.alpha);
        binding.textAlpha.setText((int)(colorData.alpha * 100) + "%");
        // The shape preview also gets the alpha as view alpha, on top of the alpha
        // setShapeStyleView stores in its fields.
        binding.style.setAlpha(colorData.alpha);
    }

    //绑定边框颜色的点击事件
    public static void setShapeBorderSelect(DialogShapeStyingViewBinding binding, Consumer<StylingState> buttonClick) {
        // Border swatch groups cg1 to cg7 report StylingState(1) to StylingState(7) without
        // colorData, so the receiver needs its own reference to the data.
        binding.cg1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    buttonClick.accept(new StylingState(1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        binding.cg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    buttonClick.accept(new StylingState(2));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        binding.cg3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    buttonClick.accept(new StylingState(3));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        binding.cg4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    buttonClick.accept(new StylingState(4));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        binding.cg5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    buttonClick.accept(new StylingState(5));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        binding.cg6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    buttonClick.accept(new StylingState(6));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // cg7 reports 7, though setShapeBorderColors paints and marks only six swatches.
        binding.cg7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    buttonClick.accept(new StylingState(7));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //新增自定义颜色添加
    public static void setCustomColorRecyclerView2(DialogCustomStylingColorBinding binding, Context activity, BaseQuickAdapter adapter, Function3<BaseQuickAdapter, View, Integer, Boolean> itemClick){
        // Wires the same 12-column custom colour grid as setCustomColorRecyclerView, on the custom
        // colour binding and with any Context.
        binding.RecyclerView.setLayoutManager(new GridLayoutManager(activity, 12));
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                try {
                    itemClick.apply(baseQuickAdapter, view, position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        binding.RecyclerView.setAdapter(adapter);
    }

    //根据传入指定颜色，给相应的第二级颜色赋值颜色，展示选中颜色的对号和数据改变
    public static void setStylingCustomColors2(DialogCustomStylingColorBinding binding, AnnotationStylingColorData colorData, int selectedColorType, int tintColor, int white) {
        // Any type other than 1 switches to the nested entry colorDatas[0], so colorDatas must
        // then be non-null and non-empty. The swap is local; the caller's reference is untouched.
        if (selectedColorType !=1){
            colorData = colorData.colorDatas[0];
        }
        // Same four-slot layout as setShapeBorderColors: #F2F2F2, the swatch colour, tintColor or
        // white, then the swatch colour again.
        int[] colors = new int[4];
        colors[0] = parseColor("#F2F2F2");

        binding.cs1.isWhite = "#FEFFFE".equals(colorData.c1);
        colors[1] = parseColor(colorData.c1);
        colors[2] = binding.cs1.isWhite ? tintColor : white;
        colors[3] = colors[1];
        binding.cs1.setColors(colors);

        binding.cs2.isWhite = "#FEFFFE".equals(colorData.c2);
        colors[1] = parseColor(colorData.c2);
        colors[2] = binding.cs2.isWhite ? tintColor : white;
        colors[3] = colors[1];
        binding.cs2.setColors(colors);

        binding.cs3.isWhite = "#FEFFFE".equals(colorData.c3);
        colors[1] = parseColor(colorData.c3);
        colors[2] = binding.cs3.isWhite ? tintColor : white;
        colors[3] = colors[1];
        binding.cs3.setColors(colors);

        binding.cs4.isWhite = "#FEFFFE".equals(colorData.c4);
        colors[1] = parseColor(colorData.c4);
        colors[2] = binding.cs4.isWhite ? tintColor : white;
        colors[3] = colors[1];
        binding.cs4.setColors(colors);

        binding.cs5.isWhite = "#FEFFFE".equals(colorData.c5);
        colors[1] = parseColor(colorData.c5);
        colors[2] = binding.cs5.isWhite ? tintColor : white;
        colors[3] = colors[1];
        binding.cs5.setColors(colors);

        binding.cs6.isWhite = "#FEFFFE".equals(colorData.c6);
        colors[1] = parseColor(colorData.c6);
        colors[2] = binding.cs6.isWhite ? tintColor : white;
        colors[3] = colors[1];
        binding.cs6.setColors(colors);

        // cc0 and every swatch mark are cleared first, so at most one mark remains after the
        // switch.
        binding.cc0.setVisibility(View.GONE);
        binding.cs1.setSelect(false);
        binding.cs2.setSelect(false);
        binding.cs3.setSelect(false);
        binding.cs4.setSelect(false);
        binding.cs5.setSelect(false);
        binding.cs6.setSelect(false);

        // Type 1 shows the sixth swatch group and hides group 0. Other types show group 0 and hide
        // the sixth, giving five swatches plus group 0.
        if (selectedColorType == 1) {
            binding.cg0.setVisibility(View.GONE);
            binding.cg6.setVisibility(View.VISIBLE);
        } else {
            binding.cg0.setVisibility(View.VISIBLE);
            binding.cg6.setVisibility(View.GONE);
        }

        // select -1 shows cc0 instead of marking a swatch, matching the -1 that group 0 reports in
        // setStylingCustomSelect2.
        switch (colorData.select) {
            case -1:
                binding.cc0.setVisibility(View.VISIBLE);
                break;
            case 1:
                binding.cs1.setSelect(true);
                break;
            case 2:
                binding.cs2.setSelect(true);
                break;
            case 3:
                binding.cs3.setSelect(true);
                break;
            case 4:
                binding.cs4.setSelect(true);
                break;
            case 5:
                binding.cs5.setSelect(true);
                break;
            case 6:
                binding.cs6.setSelect(true);
                break;
        }
    }
    //根据传入指定颜色，给相应的第二级颜色赋值颜色，展示选中颜色的对号和数据改变
    public static void setShapeFillColors(DialogShapeStyingViewBinding binding, AnnotationStylingColorData colorData1, int tintColor, int white) {
        // Fill colours always come from colorDatas[0], which must exist. Only five swatches are
        // painted.
        AnnotationStylingColorData colorData = colorData1.colorDatas[0];
        int[] colors = new int[4];
        colors[0] = parseColor("#F2F2F2");

        binding.ic1.isWhite = "#FEFFFE".equals(colorData.c1);
        colors[1] = parseColor(colorData.c1);
        colors[2] = binding.ic1.isWhite ? tintColor : white;
        colors[3] = colors[1];
        binding.ic1.setColors(colors);

        binding.ic2.isWhite = "#FEFFFE".equals(colorData.c2);
        colors[1] = parseColor(colorData.c2);
        colors[2] = binding.ic2.isWhite ? tintColor : white;
        colors[3] = colors[1];
        binding.ic2.setColors(colors);

        binding.ic3.isWhite = "#FEFFFE".equals(colorData.c3);
        colors[1] = parseColor(colorData.c3);
        colors[2] = binding.ic3.isWhite ? tintColor : white;
        colors[3] = colors[1];
        binding.ic3.setColors(colors);

        binding.ic4.isWhite = "#FEFFFE".equals(colorData.c4);
        colors[1] = parseColor(colorData.c4);
        colors[2] = binding.ic4.isWhite ? tintColor : white;
        colors[3] = colors[1];
        binding.ic4.setColors(colors);

        binding.ic5.isWhite = "#FEFFFE".equals(colorData.c5);
        colors[1] = parseColor(colorData.c5);
        colors[2] = binding.ic5.isWhite ? tintColor : white;
        colors[3] = colors[1];
        binding.ic5.setColors(colors);

        // icg6 is hidden, so the fill panel's click listeners skip 6 and offer -1, 1 to 5 and 7.
        binding.ic0.setVisibility(View.GONE);
        binding.icg6.setVisibility(View.GONE);
        binding.ic1.setSelect(false);
        binding.ic2.setSelect(false);
        binding.ic3.setSelect(false);
        binding.ic4.setSelect(false);
        binding.ic5.setSelect(false);

        // select -1 shows ic0 in place of a swatch mark; 6 and above mark nothing.
        switch (colorData.select) {
            case -1:
                binding.ic0.setVisibility(View.VISIBLE);
                break;
            case 1:
                binding.ic1.setSelect(true);
                break;
            case 2:
                binding.ic2.setSelect(true);
                break;
            case 3:
                binding.ic3.setSelect(true);
                break;
            case 4:
                binding.ic4.setSelect(true);
                break;
            case 5:
                binding.ic5.setSelect(true);
                break;
        }
    }

    /**
     * Group 0 reports -1 and groups 1 to 6 report their index, each with false first and the
     * colorData passed here. This is the caller's object, not the colorDatas[0] that
     * setStylingCustomColors2 may switch to internally.
     */
    public static void setStylingCustomSelect2(DialogCustomStylingColorBinding binding, AnnotationStylingColorData colorData, Function3<Boolean, Integer, AnnotationStylingColorData, Boolean> itemClick) {
        // -1 is the same value setStylingCustomColors2 treats as "show cc0".
        binding.cg0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    itemClick.apply(false, -1, colorData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        binding.cg1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    itemClick.apply(false, 1, colorData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        binding.cg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    itemClick.apply(false, 2, colorData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        binding.cg3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    itemClick.apply(false, 3, colorData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        binding.cg4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    itemClick.apply(false, 4, colorData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        binding.cg5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    itemClick.apply(false, 5, colorData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        binding.cg6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    itemClick.apply(false, 6, colorData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //绑定大小滑块的改变和结束事件
    public static void setShapeSizeSelect(DialogShapeStyingViewBinding binding, Function3<Integer, Float, Boolean, Boolean> itemClick) {
        // Each slider move reports (1, value, fromUser), and releasing the thumb reports (2, 0f,
        // false). The receiver tells live updates from the final commit by the first argument; the
        // Boolean result is ignored.
        binding.sliderSize.addOnChangeListener(new Slider.OnChangeListener() {
            @Override
            public void onValueChange(@NonNull Slider slider, float v, boolean fromUser) {
                try {
                    itemClick.apply(1, v, fromUser);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The start-of-touch hook is empty, so a commit is reported only when the thumb is
        // released.
        binding.sliderSize.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(@NonNull Slider slider) {

            }

            @Override
            public void onStopTrackingTouch(@NonNull Slider slider) {
                try {
                    itemClick.apply(2, 0f, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //绑定线条样式的点击事件
    public static void setShapeStyleSelect(DialogShapeStyingViewBinding binding, Consumer<StylingState> buttonClick) {
        // Line-style groups 1 to 6 report StylingState(1) to StylingState(6), the model values
        // setShapeStyleShow highlights.
        binding.styleGroup1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    buttonClick.accept(new StylingState(1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        binding.styleGroup2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    buttonClick.accept(new StylingState(2));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        binding.styleGroup3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    buttonClick.accept(new StylingState(3));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        binding.styleGroup4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    buttonClick.accept(new StylingState(4));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        binding.styleGroup5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    buttonClick.accept(new StylingState(5));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        binding.styleGroup6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    buttonClick.accept(new StylingState(6));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void setShapeFillSelect(DialogShapeStyingViewBinding binding, Consumer<StylingState> _buttonClick) {
        // icg0 reports -1 and icg1 to icg5 report 1 to 5, matching the select values
        // setShapeFillColors marks.
        binding.icg0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    _buttonClick.accept(new StylingState(-1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        binding.icg1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    _buttonClick.accept(new StylingState(1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        binding.icg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    _buttonClick.accept(new StylingState(2));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        binding.icg3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    _buttonClick.accept(new StylingState(3));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        binding.icg4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    _buttonClick.accept(new StylingState(4));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        binding.icg5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    _buttonClick.accept(new StylingState(5));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // icg7 reports 7. There is no listener for icg6, which setShapeFillColors hides.
        binding.icg7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    _buttonClick.accept(new StylingState(7));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Uses the same two-phase reporting as setShapeSizeSelect for the opacity slider: (1, value,
     * fromUser) while moving and (2, 0f, false) on release.
     */
    public static void setShapeAlphaSelect(DialogShapeStyingViewBinding binding, Function3<Integer, Float, Boolean, Boolean> itemClick) {
        binding.sliderAlpha.addOnChangeListener(new Slider.OnChangeListener() {
            @Override
            public void onValueChange(@NonNull Slider slider, float v, boolean fromUser) {
                try {
                    itemClick.apply(1, v, fromUser);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        binding.sliderAlpha.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(@NonNull Slider slider) {

            }

            @Override
            public void onStopTrackingTouch(@NonNull Slider slider) {
                try {
                    itemClick.apply(2, 0f, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
