/*
 * Runs a pairing flow with a computer and downloads the files listed in status replies. Pressing
 * connect requests a signed auth code, shows its first four characters in a bottom-sheet dialog
 * and sets connectStatus to 1. statusTask then calls updateStatus every 5 seconds with the
 * returned tok. The first successful status reply sets connectStatus to 2, dismisses the dialog
 * and switches the page to its connected look. Each reply's new file entries get a download
 * request and are prepended to the shared GlobalData.transportListData. A successful disconnect,
 * cancelling from the dialog, or a logout seen on the bus resets to 0 through closeTransport,
 * which stops polling and, from state 2, clears the list.
 */
package com.caldalia.reader.ui.transport;

import android.app.Application;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cynovel.task.TinyTaskExecutor;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.FileUtils;
import com.caldalia.reader.R;
import com.caldalia.reader.config.AppSP;
import com.caldalia.reader.config.UserSP;
import com.caldalia.reader.data.GlobalData;
import com.caldalia.reader.data.MyRepository;
import com.caldalia.reader.data.source.http.service.IRequestCallback;
import com.caldalia.reader.databinding.FragmentTransportBinding;
import com.caldalia.reader.entity.server.AuthEntity;
import com.caldalia.reader.entity.server.ListDTO;
import com.caldalia.reader.entity.server.MyBaseResponse;
import com.caldalia.reader.entity.server.TransportEntity;
import com.caldalia.reader.entity.server.TransportListData;
import com.caldalia.reader.entity.server.UserInfoDataEntity;
import com.caldalia.reader.ui.base.MyBaseViewModel;
import com.caldalia.reader.ui.base.MyBottomSheetDialog;
import com.caldalia.reader.ui.logingroup.LoginGroupActivity;
import com.caldalia.reader.ui.transportlist.TransportListActivity;
import com.caldalia.reader.utils.MyUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;

import me.goldze.mvvmhabit.utils.ConvertUtils;

public class TransportViewModel extends MyBaseViewModel<FragmentTransportBinding, MyRepository> {

    /**
     * Filled only by showConnect, so refreshPinViews must not run before a dialog has been built.
     */
    protected TextView[] pinViews = new TextView[4];
    /**
     * Token from the last auth-code reply; every status poll sends it.
     */
    protected String tok;
    protected MyBottomSheetDialog connectDialog;
    /**
     * 0 when idle, 1 once an auth code is shown and polling runs, 2 after the first successful
     * status reply; clicks, replies and closeTransport all branch on it.
     */
    protected int connectStatus = 0;

    /**
     * Each run polls once and then schedules the next run 5 seconds later, so polling continues
     * until stopPolling removes the pending task.
     */
    protected Runnable statusTask = new Runnable() {
        @Override
        public void run() {
            updateStatus();
            startPolling();
        }
    };

    public TransportViewModel(Application application) {
        super(application);
    }

    public TransportViewModel(Application application, MyRepository repository) {
        super(application, repository);
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // On this event a logged-out state tears down any open dialog or connection through
        // closeTransport; while still logged in nothing changes.
        registerBus(UserInfoDataEntity.class, new Consumer<UserInfoDataEntity>() {
            @Override
            public void accept(UserInfoDataEntity userInfoDataEntity) throws Exception {
                if (!AppSP.getLogin()) {
                    closeTransport();
                }
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        binding.listNum.setBackground(
                MyUtils.createRectangleDrawable(Color.parseColor("#FFFE4D51"), Color.parseColor("#FFFE4D51"), 1,
                        ConvertUtils.dp2px(50)));
    }

    @Override
    public void clickView(View v) {
        super.clickView(v);
        if (v.getId() == R.id.connect) {
            // The same button disconnects when connected and otherwise starts a fresh auth-code
            // request.
            if (connectStatus == 2) {
                disconnect(false);
            } else {
                getConnect(false);
            }
        } else if (v.getId() == R.id.list_img) {
            activity.startActivity(getIntent(TransportListActivity.class).build());
        }
    }

    // Schedules the next status check in 5 seconds
    private void startPolling() {
        TinyTaskExecutor.execute(statusTask, 5000);
    }

    private void stopPolling() {
        // Removing the pending run ends the loop, since only statusTask schedules itself again.
        TinyTaskExecutor.removeTask(statusTask);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending status task and dismisses the dialog so neither outlives the view
        // model.
        stopPolling();
        if (connectDialog != null) {
            connectDialog.dismiss();
        }
    }

    private void updateStatus() {
        addRequest(false, false, false,
                model.uploadStatus(UserSP.getSessionToken(), setParams("token", tok)), "",
                Optional.of(new IRequestCallback<TransportEntity>() {
                    @Override
                    public void success(MyBaseResponse<TransportEntity> response) {
                        // New file entries are handled only when the reply's list is non-empty;
                        // the state change below runs on every successful reply.
                        if (response.getData().getList() != null && response.getData().getList().size() != 0) {
                            dealList(response.getData());
                        }
                        // Only the first success after an auth code moves 1 to 2, dismissing the
                        // dialog and redrawing once; later polls skip this.
                        if (connectStatus != 2) {
                            connectStatus = 2;
                            connectDialog.dismiss();
                            refreshPage();
                        }
                        // The badge shows the size of the shared list and is hidden when the list
                        // is empty.
                        if (GlobalData.transportListData.size() == 0) {
                            binding.listNum.setVisibility(View.GONE);
                        } else {
                            binding.listNum.setVisibility(View.VISIBLE);
                            binding.listNum.setText(GlobalData.transportListData.size() + "");
                        }
                    }

                    @Override
                    public void fail(MyBaseResponse<TransportEntity> response) {
                    }

                    @Override
                    public void error(Throwable t) {
                    }
                }));
    }

    /**
     * Synchronized with clearList on this view model, so adding to and clearing the shared list do
     * not interleave here.
     */
    private synchronized void dealList(TransportEntity transportEntity) {
        List<TransportListData> add = new ArrayList<>();
        for (ListDTO dto : transportEntity.getList()) {
            boolean ifAdd = true;
            // An entry counts as new only if no stored entry has the same URL; for example stored
            // [A] and reply [B, A, C] give add [B, C], and the list becomes [B, C, A].
            for (TransportListData dt : GlobalData.transportListData) {
                if (dt.listDTO.getUrl().equals(dto.getUrl())) {
                    ifAdd = false;
                    break;
                }
            }
            if (ifAdd) {
                TransportListData data = new TransportListData();
                data.listDTO = dto;
                // The local name is worked out from the transfer folder and the file name before
                // the download into that folder is requested.
                data.repeatName =
                        MyUtils.dealRepeatFile(GlobalData.appPath + "/传输/",
                                data.listDTO.getFn());
                addRequest4(GlobalData.appPath + "/传输/", data.getTitle(), model.downloadFile(data.listDTO.getUrl()),
                        Optional.of(data.downloadCallback));
                // The icon is chosen from the file type derived from the extension of the file
                // name.
                data.img = MyUtils.getListImg(MyUtils.distinguishFileType(FileUtils.getFileExtension(data.listDTO.getFn())));
                add.add(data);
            }
        }
        if (add.size() > 0) {
            // Inserted at index 0 so the newest batch comes first while keeping the reply's own
            // order within the batch.
            GlobalData.transportListData.addAll(0, add);
        }
    }

    private synchronized void clearList() {
        GlobalData.transportListData.clear();
    }

    private void refreshPage() {
        // Two fixed looks: connected shows the file list and the connected group; otherwise the
        // list is hidden and the button offers to connect.
        if (connectStatus == 2) {
            binding.computerImg.setImageResource(R.mipmap.img_connected);
            binding.connectGroup.setVisibility(View.VISIBLE);
            binding.labelDisconnect.setVisibility(View.GONE);
            binding.connect.setBackgroundColor(Color.parseColor("#FFFE5A48"));
            binding.listGroup.setVisibility(View.VISIBLE);
            binding.connect.setText("断开连接");
        } else {
            binding.computerImg.setImageResource(R.mipmap.img_disconnected);
            binding.connectGroup.setVisibility(View.GONE);
            binding.labelDisconnect.setVisibility(View.VISIBLE);
            binding.connect.setBackgroundColor(Color.parseColor("#FF05C78C"));
            binding.listGroup.setVisibility(View.GONE);
            binding.connect.setText("连接电脑");
        }
    }

    private void disconnect(boolean cancelAuth) {
        // Same signed parameter set as getConnect; the signature is computed before sign is added,
        // and the TreeMap copy sends the keys sorted.
        Map<String, Object> params = setParams("product", "xdan", "os", "android", "device_id",
                MyUtils.getAndroidIDMd5(GlobalData.deviceInfoEntity.getAnid()), "version",
                AppUtils.getAppVersionName() + "." + AppUtils.getAppVersionCode(), "qd",
                MyUtils.QD, "time", MyUtils.getUTCTimeMillis(), "sk", "fh", "os_ver",
                "" + DeviceUtils.getSDKVersionCode());
        params.put("sign", MyUtils.sign(params));
        TreeMap<String, Object> fParams = new TreeMap<String, Object>(params);
        // cancelAuth is true when called from the dialog's back view or back key and false from
        // the connect button; it picks the tip text and flips the second flag passed to
        // addRequest.
        String tip = cancelAuth ? "取消连接" : "断开连接";
        addRequest(true, !cancelAuth, true, model.authReset(UserSP.getSessionToken(), fParams), tip,
                Optional.of(new IRequestCallback() {
                    @Override
                    public void success(MyBaseResponse response) {
                        // Only a successful reset changes local state; fail and error leave the
                        // dialog and polling as they were.
                        closeTransport();
                    }

                    @Override
                    public void fail(MyBaseResponse response) {
                    }

                    @Override
                    public void error(Throwable t) {
                    }
                }));
    }

    private void closeTransport() {
        // From 1, only the dialog and polling are torn down, since the page never left its
        // disconnected look; from 2, the page is redrawn and the shared file list cleared; at 0
        // nothing happens.
        if (connectStatus != 0) {
            if (connectStatus == 1) {
                connectStatus = 0;
                if (connectDialog != null) {
                    connectDialog.dismiss();
                }
                stopPolling();
            } else if (connectStatus == 2) {
                connectStatus = 0;
                refreshPage();
                stopPolling();
                clearList();
            }
        }
    }

    private void getConnect(boolean cancelAuth) {
        // When not logged in, shows a prompt and opens the login screen instead of requesting a
        // code.
        if (!AppSP.getLogin()) {
            showMsg(ToastType.INFO, "请先登录");
            activity.startActivity(getIntent(LoginGroupActivity.class).build());
            return;
        }
        Map<String, Object> params = setParams("product", "xdan", "os", "android", "device_id",
                MyUtils.getAndroidIDMd5(GlobalData.deviceInfoEntity.getAnid()), "version",
                AppUtils.getAppVersionName() + "." + AppUtils.getAppVersionCode(), "qd",
                MyUtils.QD, "time", MyUtils.getUTCTimeMillis(), "sk", "fh", "os_ver",
                "" + DeviceUtils.getSDKVersionCode());
        params.put("sign", MyUtils.sign(params));
        TreeMap<String, Object> fParams = new TreeMap<String, Object>(params);
        addRequest(model.authOtc(UserSP.getSessionToken(), fParams), "授权码获取",
                new IRequestCallback<AuthEntity>() {
                    @Override
                    public void success(MyBaseResponse<AuthEntity> response) {
                        // connectStatus is set to 1 before showConnect, which drops it back to 0
                        // when the pin is empty; the check after stopPolling then keeps polling
                        // off in that case.
                        connectStatus = 1;
                        tok = response.getData().getTok();
                        // A refresh (cancelAuth true) only rewrites the digits in the open dialog.
                        // The first request builds the dialog and, once it is shown, restarts polling. stopPolling
                        // runs first to remove any pending run.
                        if (cancelAuth) {
                            refreshPinViews(response.getData());
                        } else {
                            showConnect(response.getData());
                            stopPolling();
                            if (connectStatus == 1) {
                                startPolling();
                            }
                        }
                    }
                });
    }

    private void refreshPinViews(AuthEntity data) {
        // Needs at least four characters and shows only the first four, e.g. pin 12345 shows 1, 2,
        // 3, 4; a shorter or empty pin leaves the digits unchanged.
        if (TextUtils.isEmpty(data.getPin())) {
            return;
        }
        char[] pins = data.getPin().toCharArray();
        if (pins == null || pins.length < 4) {
            return;
        }
        pinViews[0].setText(pins[0] + "");
        pinViews[1].setText(pins[1] + "");
        pinViews[2].setText(pins[2] + "");
        pinViews[3].setText(pins[3] + "");
    }

    private void showConnect(AuthEntity data) {
        // An empty pin aborts before any dialog exists and resets connectStatus to 0, which the
        // caller checks before starting polling.
        if (TextUtils.isEmpty(data.getPin())) {
            showMsg(ToastType.ERROR, "授权码获取错误！");
            connectStatus = 0;
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_connect, null, false);
        view.findViewById(R.id.auth_group)
                .setBackground(MyUtils.createRectangleDrawable(Color.parseColor("#FFF2F4F5"),
                        Color.parseColor("#FFF2F4F5"), ConvertUtils.dp2px(1), ConvertUtils.dp2px(6)));
        view.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disconnect(true);
            }
        });
        view.findViewById(R.id.refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getConnect(true);
            }
        });
        TextView connectPin1 = view.findViewById(R.id.connect1);
        TextView connectPin2 = view.findViewById(R.id.connect2);
        TextView connectPin3 = view.findViewById(R.id.connect3);
        TextView connectPin4 = view.findViewById(R.id.connect4);
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/verdana.ttf");
        connectPin1.setTypeface(typeface, Typeface.BOLD);
        connectPin2.setTypeface(typeface, Typeface.BOLD);
        connectPin3.setTypeface(typeface, Typeface.BOLD);
        connectPin4.setTypeface(typeface, Typeface.BOLD);
        pinViews[0] = connectPin1;
        pinViews[1] = connectPin2;
        pinViews[2] = connectPin3;
        pinViews[3] = connectPin4;
        refreshPinViews(data);
        connectDialog = new MyBottomSheetDialog(activity);
        // Outside touches and the standard cancel path cannot close the dialog, so the back view
        // and the back key both go through disconnect(true) and the server reset comes first.
        connectDialog.setCanceledOnTouchOutside(false);
        connectDialog.setCancelable(false);
        Window window = connectDialog.getWindow();
        window.setDimAmount(0);
        connectDialog.setContentView(view);
        connectDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Acts only on the key-down of back, so one press sends one reset, and returning
                // true marks the event handled.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    disconnect(true);
                    return true;
                }
                return false;
            }
        });
        connectDialog.show();
    }
}
