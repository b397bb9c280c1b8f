/*
 * Shows a progress sheet for merge or split jobs on top of ConvertBottomSheet. The type passed to
 * the constructor (1 for merge, 2 for split) picks the label used in titles and the text of the
 * main button after success. showStart, showSuccess and showFail each set the title, colour,
 * progress and a numeric button status, then call setButtonStatus() to apply that status to the
 * buttons, progress bar and download text. The cover can come from the first page of a MuPDF
 * document or from a bitmap, and both paths post the work onto the cover view.
 */
package com.caldalia.reader.ui.merge;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.github.barteksc.pdfviewer.mupdf.MuPDFCore;
import com.caldalia.reader.manager.convert.AsynGetThumb;
import com.caldalia.reader.manager.convert.ConvertManager;
import com.caldalia.reader.ui.convert.ConvertBottomSheet;

import me.goldze.mvvmhabit.utils.KLog;

public class MergeBottomSheet extends ConvertBottomSheet {

    /**
     * Only 1 and 2 set a label. Any other value leaves label null, and string concatenation then
     * prints it as "null".
     */
    public int type;
    public String label;

    public MergeBottomSheet(int type, Activity activity, int theme) {
        super(activity, theme);
        this.type = type;
        if (type == 1) {
            this.label = "合并";
        } else if (type == 2) {
            this.label = "拆分";
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so binding is already in place.
        binding.cancel.setVisibility(View.GONE);
    }

    @Override
    public void updateTitle() {
        // The null check lets progress updates arrive before onCreate. For example, progress 40
        // with type 1 shows "合并中...40%".
        if (binding != null) {
            binding.title.setText(label + "中..." + progress + "%");
        }
    }

    /**
     * Status 3 turns the main button into a retry button and keeps the progress bar visible at 0.
     */
    public void showFail() {
        setTitle(label + "失败！");
        setTitleColor("#FF3B30");
        setProgress(0);
        setButtonStatus(3);
        // setButtonStatus() switches on the buttonStatus field, so the numbered call is made just
        // before it.
        setButtonStatus();
    }

    public void showSuccess() {
        setTitle(label + "成功！");
        setTitleColor("#333333");
        setProgress(0);
        setButtonStatus(2);
        setButtonStatus();
    }

    public void showStart() {
        setTitle(label + "中...0%");
        setTitleColor("#333333");
        setProgress(0);
        setButtonStatus(1);
        setButtonStatus();
    }

    public void setImg(MuPDFCore core) {
        // Posting runs on the main thread after pending layout, so the width and height read below
        // are measured sizes rather than 0.
        binding.cover.post(new Runnable() {
            @Override
            public void run() {
                // Renders page 0 at the cover's current size.
                ConvertManager.asynGetThumb(0, core, binding.cover.getWidth(), binding.cover.getHeight(), new AsynGetThumb() {
                    @Override
                    public void setThumb(Bitmap bitmap) {
                        // The thumbnail can arrive after the sheet is dismissed or the render
                        // yields nothing, so all three conditions are checked before setting it.
                        if (isShowing() && binding != null && bitmap != null) {
                            binding.cover.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void setImg(Bitmap img) {
        // The bitmap is applied through the cover view's message queue, on the main thread.
        binding.cover.post(new Runnable() {
            @Override
            public void run() {
                binding.cover.setImageBitmap(img);
            }
        });
    }

    @Override
    public void setButtonStatus() {
        KLog.d("MergeBottomSheet buttonStatus=" + buttonStatus);
        // The statuses are 1 for running, 2 for done and 3 for failed. Any other value leaves the
        // views unchanged.
        switch (buttonStatus) {
            case 1 :
                binding.cancel.setText("取消");
                binding.packup.setText("收起");
                binding.packup.setBackgroundColor(Color.parseColor("#FFEDEEF0"));
                binding.packup.setTextColor(Color.parseColor("#FF494A4D"));
                binding.downloadText.setVisibility(View.INVISIBLE);
                binding.progress.setVisibility(View.VISIBLE);
                break;
            case 2 :
                binding.cancel.setText("稍后");
                // The success button reads "open" for a merge and "open folder" for a split. Any
                // other type keeps the previous text.
                if (type == 1) {
                    binding.packup.setText("打开");
                } else if (type == 2) {
                    binding.packup.setText("打开文件夹");
                }
                binding.packup.setBackgroundColor(Color.parseColor("#FF25C796"));
                binding.packup.setTextColor(Color.parseColor("#FFFFFFFF"));
                binding.downloadText.setVisibility(View.INVISIBLE);
                binding.progress.setVisibility(View.INVISIBLE);
                break;
            // Failure mirrors the running layout except for the "重试" (retry) text on the main
            // button.
            case 3 :
                binding.cancel.setText("取消");
                binding.packup.setText("重试");
                binding.packup.setBackgroundColor(Color.parseColor("#FFEDEEF0"));
                binding.packup.setTextColor(Color.parseColor("#FF494A4D"));
                binding.downloadText.setVisibility(View.INVISIBLE);
                binding.progress.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void setImg() {
        // The cover is loaded through setImg(MuPDFCore) or setImg(Bitmap).
    }

}
