/*
 * Backs the screen that converts a file to one of four office formats in a chosen language. Format
 * buttons call updateSelect, which switches four visibility flags and sets the format string. The
 * language row opens ConvertLangActivity for a result, and onActivityResult maps the returned
 * position to a language code and label. Start checks ConvertUtil for an existing task with the
 * same path, format and language. It then either posts a ConvertRequestEvent on RxBus and closes,
 * or shows a dialog that removes the old task before posting the same request.
 */
package com.caldalia.reader.ui.convertto;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.cynovel.task.TinyTaskExecutor;
import com.blankj.utilcode.util.FileUtils;
import com.caldalia.reader.R;
import com.caldalia.reader.data.MyRepository;
import com.caldalia.reader.databinding.ActivityConvertToBinding;
import com.caldalia.reader.entity.download.DownloadConvertData;
import com.caldalia.reader.entity.download.TaskConvertData;
import com.caldalia.reader.entity.event.ConvertRequestEvent;
import com.caldalia.reader.entity.event.DeleteConvertEvent;
import com.caldalia.reader.entity.server.FileItemData;
import com.caldalia.reader.entity.table.ConvertTable;
import com.caldalia.reader.manager.library.DialogManager;
import com.caldalia.reader.ui.base.MyBaseDialog;
import com.caldalia.reader.ui.base.MyBaseViewModel;
import com.caldalia.reader.ui.convertlang.ConvertLangActivity;
import com.caldalia.reader.utils.ConvertUtil;

import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.bus.RxBus;

public class ConvertToViewModel extends MyBaseViewModel<ActivityConvertToBinding, MyRepository> {

    private final static String TAG = "ConvertToViewModel_";

    public ConvertToViewModel(Application application) {
        super(application);
    }
    
    public ConvertToViewModel(Application application, MyRepository model) {
        super(application, model);
    }

    /**
     * onActivityResult uses this request code to recognise the language screen's reply.
     */
    private final int requestLang = 901;

    public FileItemData fileItemData;

    public String password;

    protected String uuid;

    private String format;

    /**
     * Holds a 1-based position in ConvertUtil's language lists. It is sent to the language screen
     * as SELECT_LANG and replaced by that screen's result.
     */
    private int select;

    private int lang;

    /**
     * This is only the initial label; initView overwrites it with the first entry of
     * ConvertUtil.langKey.
     */
    public ObservableField<String> selectLang = new ObservableField<>("中文简体");
    public ObservableInt docxVis = new ObservableInt(View.VISIBLE);
    public ObservableInt docVis = new ObservableInt(View.GONE);
    public ObservableInt xlsxVis = new ObservableInt(View.GONE);
    public ObservableInt pptxVis = new ObservableInt(View.GONE);

    protected int selectType = 1;

    @Override
    public void initView() {
        super.initView();
        if (isPageError){
            return;
        }
        // Starts at the first language: position 1 reads index 0 of both langValue and langKey,
        // which keeps the code and its label in step.
        select = 1;
        lang = ConvertUtil.langValue.get(select - 1);
        selectLang.set(ConvertUtil.langKey.get(select - 1));
        // selectType 1 gives index 0, which shows the docx flag and the first format; selectType 3
        // would give index 2.
        updateSelect(selectType - 1);
    }

    @Override
    public void clickView(View view) {
        super.clickView(view);
        if (view.getId() == R.id.docx){
            // docx
            updateSelect(0);
        }
        else if (view.getId() == R.id.doc){
            // doc
            updateSelect(1);
        }
        else if (view.getId() == R.id.xlsx){
            // xlsx
            updateSelect(2);
        }
        else if (view.getId() == R.id.pptx){
            // pptx
            updateSelect(3);
        }
        else if (view.getId() == R.id.lang_group){
            // 语种选择
            activity.startActivityForResult(getIntent(ConvertLangActivity.class)
                    .putExtra("SELECT_LANG", select).build(), requestLang);
        }
        else if (view.getId() == R.id.cancel){
            // 取消
            finish();
        }
        else if (view.getId() == R.id.start){
            // 开始转换
            if (!checkTask()){
                // The dialog opened by checkTask posts the request itself if the user confirms, so
                // nothing is posted here.
                return;
            }
            RxBus.getDefault().post(new ConvertRequestEvent(1, fileItemData, 
                    format, lang, password, uuid));
            finish();
        }
    }

    /**
     * Looks up an existing task of type 1 with the current path, format and language. A null
     * result means no such task exists yet.
     */
    private boolean checkTask(){
        ConvertTable convertTable = ConvertUtil.checkTask(1,
                fileItemData.getPath(), format, lang, 0);
        if (convertTable == null){
            return true;
        }
        String key = convertTable.getKey();
        showConvertTip(convertTable, key);
        return false;
    }

    private void deleteFile(String path){
        TinyTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                FileUtils.delete(path);
            }
        });
    }

    /**
     * This is a field so the callback, built before the dialog is returned, can dismiss it.
     */
    protected MyBaseDialog tipDialog;
    private void showConvertTip(ConvertTable convertTable, String key){
        tipDialog = DialogManager.getCommonDialog(activity, "提示", "该任务已存在，是否删除并重新创建？",
                "取消", "确定", null, new Consumer<Integer>() {
                    @Override
                    public void accept(Integer key_click) throws Exception {
                        if (key_click == 1){
                            // 确定删除
                            try {
                                // Both lookups share one try block, so an exception from either is
                                // only printed and the remaining cleanup still runs.
                                TaskConvertData taskConvertData = ConvertUtil.findTaskConvertData(key);
                                if (taskConvertData != null){
                                    taskConvertData.stopProgress();
                                }
                                DownloadConvertData downloadConvertData = ConvertUtil.findDownConvertData(key);
                                if (downloadConvertData != null){
                                    downloadConvertData.cancel();
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            // The output file is deleted on TinyTaskExecutor, off the calling
                            // thread, while the table row is removed right away.
                            deleteFile(convertTable.getDownFilePath());
                            ConvertUtil.deleteTableData(key);
                            tipDialog.dismiss();
                            // DeleteConvertEvent goes out before the new ConvertRequestEvent, so
                            // subscribers see the old key removed before the replacement request.
                            RxBus.getDefault().post(new DeleteConvertEvent(key));
                            RxBus.getDefault().post(new ConvertRequestEvent(1, fileItemData,
                                    format, lang, password, uuid));
                            finish();
                        }
                        else if (key_click == 0){
                            // 取消
                            tipDialog.dismiss();
                        }
                    }
                });
        tipDialog.show();
    }

    /**
     * Indexes 0 to 3 match the docx, doc, xlsx and pptx buttons. Exactly one flag becomes VISIBLE,
     * and format takes the entry at the same index from ConvertUtil.formatValue.
     */
    private void updateSelect(int index){
        docxVis.set(index == 0 ? View.VISIBLE : View.GONE);
        docVis.set(index == 1 ? View.VISIBLE : View.GONE);
        xlsxVis.set(index == 2 ? View.VISIBLE : View.GONE);
        pptxVis.set(index == 3 ? View.VISIBLE : View.GONE);
        format = ConvertUtil.formatValue.get(index);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == requestLang){
            // A result code of 0 leaves the language unchanged. Any other code is taken as the new
            // 1-based position; for example, 3 reads index 2 of langValue and langKey.
            if (resultCode != 0){
                select = resultCode;
                lang = ConvertUtil.langValue.get(select - 1);
                selectLang.set(ConvertUtil.langKey.get(select - 1));
            }
        }
    }
}
