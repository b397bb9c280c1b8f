/*
 * Main-screen view model. On start it requests an update check once per instance and refreshes
 * user info when logged in. It also polls through `TinyTaskExecutor`: for a logged-in VIP user,
 * each tick loads the conversion rows from `queryByTaskC`, requests each row's status, and writes
 * the URL, status and error back to the table. A `ConvertSizeEvent` is posted whenever
 * `GlobalData.isConverting` disagrees with whether any rows exist. The `destroyed` flag ends the
 * self-rescheduling loop.
 */
package com.caldalia.reader.ui.main;

import android.app.Application;

import androidx.annotation.NonNull;

import com.cynovel.task.TinyTaskExecutor;
import com.caldalia.reader.config.AppSP;
import com.caldalia.reader.config.UserSP;
import com.caldalia.reader.data.GlobalData;
import com.caldalia.reader.data.MyRepository;
import com.caldalia.reader.data.source.http.service.IRequestCallback;
import com.caldalia.reader.databinding.ActivityMyMainBinding;
import com.caldalia.reader.entity.event.ConvertSizeEvent;
import com.caldalia.reader.entity.server.MyBaseResponse;
import com.caldalia.reader.entity.server.TaskStatusEntity;
import com.caldalia.reader.entity.server.UserInfoDataEntity;
import com.caldalia.reader.entity.table.ConvertTable;
import com.caldalia.reader.helper.WorkTableHelper;
import com.caldalia.reader.manager.convert.ConvertManager;
import com.caldalia.reader.ui.common.MyCommonViewModel;
import com.caldalia.reader.utils.MyUtils;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;

import me.goldze.mvvmhabit.bus.RxBus;

public class MyMainViewModel extends MyCommonViewModel<ActivityMyMainBinding> {


    /**
     * Guards `getUpdate(true)` so it runs only on this instance's first `onStart`.
     */
    protected boolean questUpdate = false;

    public MyMainViewModel(@NonNull Application application) {
        super(application);
    }

    public MyMainViewModel(@NonNull Application application, MyRepository model) {
        super(application, model);
    }

    @Override
    public void initView() {
        super.initView();

        // Queries once at setup so results don't wait for the first poll tick.
        if (ConvertManager.isLogin() && ConvertManager.isVip() > 0) queryTask();
        //启动任务
        destroyed = false;
        // Clears any queued `statusTask` before scheduling it again with a 5000 delay.
        stopPolling();
        startPolling();

    }

    @Override
    public void onStart() {
        super.onStart();
        if (!questUpdate) {
            questUpdate = true;
            getUpdate(true);
        }

        // User info is refreshed on every start, unlike the update check.
        userInfo();
    }

    public void userInfo() {
        // Skips when not logged in. On success the entity is saved to `UserSP` and broadcast on
        // `RxBus`.
        if (!AppSP.getLogin()) return;
        addRequest(false, false, false, model.userInfo(UserSP.getSessionToken(), setParams("product", "xdan")), "用户信息获取", Optional.of(new IRequestCallback<UserInfoDataEntity>() {
            @Override
            public void success(MyBaseResponse<UserInfoDataEntity> response) {
                UserSP.saveUserInfo(response.getData());
                RxBus.getDefault().post(response.getData());
            }
        }));
    }

    private void queryTask() {
        List<ConvertTable> task = WorkTableHelper.Companion.queryByTaskC();
        // Each row gets its own status request, so N rows mean N requests per tick.
        if (task != null && task.size() > 0) {
            for (ConvertTable convertTable : task) {
                taskStatus(convertTable);
            }
            // Posts the event when rows exist but the flag is false; the else branch posts when no
            // rows exist but the flag is true.
            if (!GlobalData.isConverting) RxBus.getDefault().post(new ConvertSizeEvent());
        } else {
            if (GlobalData.isConverting) RxBus.getDefault().post(new ConvertSizeEvent());
        }
    }

    /**
     * Volatile so the write in `onDestroy` is seen by `statusTask` wherever it runs.
     */
    private volatile boolean destroyed = false;

    /**
     * Reschedules itself after every run, so polling continues until the view model is destroyed.
     * The login and VIP check is repeated on each tick.
     */
    protected Runnable statusTask = new Runnable() {
        @Override
        public void run() {
            if (ConvertManager.isLogin() && ConvertManager.isVip() > 0)
                queryTask();
            // Reschedules only while not destroyed; `onDestroy` sets the flag and also removes any
            // queued run.
            if (!destroyed) startPolling();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消轮询
        destroyed = true;
        stopPolling();
    }

    private void startPolling() {
        TinyTaskExecutor.execute(statusTask, 5000);
    }

    private void stopPolling() {
        TinyTaskExecutor.removeTask(statusTask);
    }

    public void taskStatus(ConvertTable convertTable) {
        // The signature is computed over the unsorted map and then added to it. The `TreeMap`
        // orders keys alphabetically, giving act, key, product, sign, sk, time.
        Map<String, Object> params = setParams("product", "xdan", "key", convertTable.getKey(), "sk", "fh", "act", convertTable.getType(), "time", MyUtils.getUTCTimeMillis());
        params.put("sign", MyUtils.sign(params));
        TreeMap<String, Object> sortedParams = new TreeMap<>(params);
        addRequest(false, false, false, model.taskStatus(UserSP.getSessionToken(), sortedParams), "查询转换任务", Optional.of(new IRequestCallback<TaskStatusEntity>() {
            @Override
            public void success(MyBaseResponse<TaskStatusEntity> response) {
                // Copies the server's URL, status and error onto the row and persists it through
                // `updateC`.
                convertTable.setDownloadUrl(response.getData().getUrl());
                convertTable.setStatus(response.getData().getStatus());
                convertTable.setErr(response.getData().getErr());
                WorkTableHelper.Companion.updateC(convertTable);

            }
        }));
    }


}
