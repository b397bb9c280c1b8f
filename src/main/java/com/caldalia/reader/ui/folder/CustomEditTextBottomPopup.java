/*
 * Rename popup that slides up from the bottom. The setters store the title, subtitle and picture
 * before it is shown. onCreate puts them into the layout and fills the name input. The two buttons
 * and the closing of the popup report to callBack. A setter called before onCreate only stores its
 * value; setImgBitmap also draws the bitmap once the image view exists.
 */
package com.caldalia.reader.ui.folder;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.FileUtils;
import com.caldalia.reader.R;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * Bottom popup to rename a file: its picture, name and details above an input that starts with
 * the current name (without extension). Cancel and done go to callBack, and so does the popup
 * closing.
 */
public class CustomEditTextBottomPopup extends BottomPopupView {
    public RenameFileCallBack callBack;
    private String titleStr;
    private String subTitleStr;
    private Bitmap imgBitmap;

    public CustomEditTextBottomPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_file_rename7;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.title)).setText(titleStr);
        ((TextView) findViewById(R.id.subTitle)).setText(subTitleStr);
        // Calling the setter again draws the bitmap that was stored before the layout existed; a
        // null bitmap leaves the layout's own image in place.
        setImgBitmap(imgBitmap);
        EditText name = findViewById(R.id.name);
        // The input starts with the name minus its extension, with the cursor at the end: for
        // example, report.pdf shows as report.
        name.setText(FileUtils.getFileNameNoExtension(titleStr));
        name.setSelection(name.getText().length());
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.cancel();
                }
            }
        });
        findViewById(R.id.complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    // Only trimmed text is passed on; the callback decides what to do with an
                    // empty name.
                    callBack.complete(name.getText().toString().trim());
                }
            }
        });
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // This runs whenever the popup closes, including after cancel or done, so the owner can
        // drop its reference.
        if (callBack != null) {
            callBack.dismiss();
        }
    }

    public void setTitleStr(String titleStr) {
        this.titleStr = titleStr;
    }

    public void setSubTitleStr(String subTitleStr) {
        this.subTitleStr = subTitleStr;
    }

    public void setImgBitmap(Bitmap bitmap) {
        this.imgBitmap = bitmap;
        ImageView img = findViewById(R.id.img);
        // When the image view is not there yet, the bitmap is only kept for onCreate.
        if (img != null && bitmap != null) {
            img.setImageBitmap(bitmap);
        }
    }
}
