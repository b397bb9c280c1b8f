/*
 * Backs the screen that converts a file to one of two CAD formats. The dwg and dxf buttons call
 * updateSelect, which sets the format string and switches two visibility flags. Start asks
 * ConvertUtil whether a matching task already exists. If none does, it posts a ConvertRequestEvent
 * on RxBus and closes. If one does, a dialog offers to stop the old task, delete its output file
 * and table row, announce the deletion, and then post the same request.
 */
package com.caldalia.reader.ui.convertocad;

import android.app.Application;
import android.view.View;

import androidx.databinding.ObservableInt;

import com.cynovel.task.TinyTaskExecutor;
import com.blankj.utilcode.util.FileUtils;
import com.caldalia.reader.R;
import com.caldalia.reader.data.MyRepository;
import com.caldalia.reader.databinding.ActivityConvertToCadBinding;
import com.caldalia.reader.entity.download.DownloadConvertData;
import com.caldalia.reader.entity.download.TaskConvertData;
import com.caldalia.reader.entity.event.ConvertRequestEvent;
import com.caldalia.reader.entity.event.DeleteConvertEvent;
import com.caldalia.reader.entity.server.FileItemData;
import com.caldalia.reader.entity.table.ConvertTable;
import com.caldalia.reader.manager.library.DialogManager;
import com.caldalia.reader.ui.base.MyBaseDialog;
import com.caldalia.reader.ui.base.MyBaseViewModel;
import com.caldalia.reader.utils.ConvertUtil;

import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.bus.RxBus;

public class ConvertToCadViewModel extends MyBaseViewModel<ActivityConvertToCadBinding, MyRepository> {

    private final static String TAG = "ConvertToCadViewModel_";

    /**
     * updateSelect keeps exactly one of these two flags VISIBLE: index 0 shows the first and index
     * 1 the second.
     */
    public ObservableInt docxVis = new ObservableInt(View.VISIBLE);
    public ObservableInt docVis = new ObservableInt(View.GONE);
    
    public ConvertToCadViewModel(Application application) {
        super(application);
    }
    
    public ConvertToCadViewModel(Application application, MyRepository model) {
        super(application, model);
    }

    public FileItemData fileItemData;

    public String password;

    protected String uuid;

    private String format;

    private int select;

    private int lang;

    /**
     * This is the 1-based format choice from the Intent. initView subtracts 1, so 1 picks the
     * first format and 2 the second.
     */
    protected int selectType = 1;

    @Override
    public void initView() {
        super.initView();
        if (isPageError){
            return;
        }
        // The language code sent with every request from this screen is set only here; no click on
        // this screen changes it.
        select = 1;
        lang = 19;
        updateSelect(selectType - 1);
    }

    @Override
    public void clickView(View view) {
        super.clickView(view);
        if (view.getId() == R.id.dwg){
            // dwg
            updateSelect(0);
        }
        else if (view.getId() == R.id.dxf){
            // dxf
            updateSelect(1);
        }
        else if (view.getId() == R.id.cancel){
            // 取消
            finish();
        }
        else if (view.getId() == R.id.start){
            // 开始转换
            if (!checkTask()){
                // Returning here means nothing is posted while the existing-task dialog is open.
                // The dialog posts the request itself if the user confirms.
                return;
            }
            RxBus.getDefault().post(new ConvertRequestEvent(1, fileItemData, 
                    format, lang, password, uuid));
            finish();
        }
    }
    
    /**
     * Returns true when ConvertUtil finds no task for this path, format and language, so a new one
     * may be requested. Otherwise it shows the replace prompt and returns false.
     */
    private boolean checkTask(){
        ConvertTable convertTable = ConvertUtil.checkTask(4,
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
     * This is a field so the click callback, created before the dialog exists, can still dismiss
     * it.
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
                                // only printed and the file, row and event cleanup below still
                                // runs.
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
                            deleteFile(convertTable.getDownFilePath());
                            ConvertUtil.deleteTableData(key);
                            tipDialog.dismiss();
                            // The deletion event is posted before the new request, so subscribers
                            // see the old key removed before the replacement arrives.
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

    private void updateSelect(int index){
        docxVis.set(index == 0 ? View.VISIBLE : View.GONE);
        docVis.set(index == 1 ? View.VISIBLE : View.GONE);
        // The format comes from ConvertUtil.formatValueCad at the same index. For example,
        // selectType 2 gives index 1, which shows the second flag and reads the second entry.
        format = ConvertUtil.formatValueCad.get(index);
    }
}
