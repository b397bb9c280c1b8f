/*
 * Base view model shared by pages: it holds the page's binding, host fragment and activity, tracks
 * its own RxBus subscriptions, and wraps RequestHelper network calls with loading dialogs, toasts
 * and logout handling. Each request goes through an anonymous IRequestCallback, which first runs
 * the shared UI steps allowed by its flags and then passes each event on to the caller's optional
 * callback. A session counts as ended on response code 20003, or in addRequest also on HTTP 401 or
 * 403. It then clears the stored login and shows a dialog that leads to the login page.
 * setActivity must be called before dialogs or activity-based intents can work, and onCleared
 * drops the activity again. The login and membership checks open the login, member or trial-pay
 * page and return false when the user lacks access.
 */
package com.caldalia.reader.ui.base;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.Utils;
import com.caldalia.reader.R;
import com.caldalia.reader.config.AppSP;
import com.caldalia.reader.config.UserSP;
import com.caldalia.reader.data.source.http.service.IDownloadCallback;
import com.caldalia.reader.data.source.http.service.IRequestCallback;
import com.caldalia.reader.entity.server.MyBaseModel;
import com.caldalia.reader.entity.server.MyBaseResponse;
import com.caldalia.reader.entity.server.UserInfoDataEntity;
import com.caldalia.reader.extend.MyBundle;
import com.caldalia.reader.extend.MyIntent;
import com.caldalia.reader.helper.RequestHelper;
import com.caldalia.reader.manager.TbsManager;
import com.caldalia.reader.manager.convert.ConvertManager;
import com.caldalia.reader.manager.library.DialogManager;
import com.caldalia.reader.ui.checkmember.CheckMemberActivity;
import com.caldalia.reader.ui.logingroup.LoginGroupActivity;
import com.caldalia.reader.ui.trialpay.TrialPayActivity;
import com.caldalia.reader.utils.ConvertUtil;
import com.caldalia.reader.utils.MyUtils;

import es.dmoral.toasty.Toasty;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.bus.RxSubscriptions;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.goldze.mvvmhabit.utils.ConvertUtils;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.HttpException;

/**
 * V is the generated binding type of the page layout; M is the model handed to the framework base
 * class.
 */
public class MyBaseViewModel<V extends ViewDataBinding, M extends MyBaseModel> extends BaseViewModel<M> {

    /**
     * Set through setBinding and reset to null in onCleared, so subclasses must not touch it after
     * the view model is cleared.
     */
    protected V binding;
    public boolean isPageError = false;

    protected BaseFragment fragment;
    public Activity activity;
    protected MyBaseDialog loadingDialog;//加载框
    /**
     * Also used by ExitAccount to avoid showing a second logout dialog while one is already open.
     */
    protected MyBaseDialog exitDialog;//退出框

    public enum ToastType {
        NORMAL, INFO, SUCCESS, WARNING, ERROR
    }

    /**
     * Subscriptions made through registerBus and registerBusSticky, kept so that removeAllBus
     * removes only this view model's entries from the global RxSubscriptions store.
     */
    private List<Disposable> rxBusList = new ArrayList<>();

    /**
     * 订阅RxBus事件，在主线程回调
     *
     * @param next
     * @param <T>
     */
    public <T> Disposable registerBus(Class<T> type, Consumer<T> next) {
        // Each disposable is added both to the global RxSubscriptions and to the local list;
        // removeBus and removeAllBus undo both.
        Disposable disposable = RxBus.getDefault().toObservable(type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(next);
        RxSubscriptions.add(disposable);
        rxBusList.add(disposable);
        return disposable;
    }

    public <T> Disposable registerBusSticky(Class<T> type, Consumer<T> next) {
        // Subscribes to RxBus's sticky stream for the type and otherwise behaves like registerBus.
        Disposable disposable = RxBus.getDefault().toObservableSticky(type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(next);
        RxSubscriptions.add(disposable);
        rxBusList.add(disposable);
        return disposable;
    }

    /**
     * Runs the framework's own bus cleanup first, then removes the subscriptions this class
     * tracked.
     */
    @Override
    public void removeRxBus() {
        super.removeRxBus();
        removeAllBus();
    }

    /**
     * Synchronized on the view model; the list is cleared after the loop, so it starts empty for
     * any later registrations.
     */
    public synchronized void removeAllBus() {
        for (Disposable disposable : rxBusList) {
            RxSubscriptions.remove(disposable);
        }
        rxBusList.clear();
    }

    /**
     * Passing a disposable that is not in the list leaves the list unchanged.
     */
    public void removeBus(Disposable disposable) {
        RxSubscriptions.remove(disposable);
        rxBusList.remove(disposable);
    }

    /**
     * 描述：设置fragment
     *
     * @param fragment
     */
    public void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * 描述：绑定布局
     *
     * @param binding
     */
    public void setBinding(V binding) {
        this.binding = binding;
    }

    /**
     * 初始化属性
     */
    public void initAttribute() {
    }

    public MyBaseViewModel(Application application) {
        super(application);
    }

    public MyBaseViewModel(Application application, M model) {
        super(application, model);
    }

    /**
     * 初始化视图
     */
    public void initView() {
    }

    /**
     * view监听事件
     */
    public View.OnClickListener onClickView = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            clickView(v);
        }
    };

    public void clickView(View v) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The loading dialog is on the host's window, so it goes when the host is destroyed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Cleared even when it is not showing, so the next showLoading builds a fresh dialog for
        // the current activity.
        loadingDialog = null;
    }

    /**
     * After this, activity is null, so showLoading returns early and ExitAccount falls back to a
     * toast.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        // 解除引用，释放内存
        activity = null;
        binding = null;
    }

    /**
     * 检查网络、展示加载提示并进行提示的请求
     *
     * @param request
     * @param msg
     * @param callback
     */
    protected void addRequest(Observable request, String msg, IRequestCallback callback) {
        // Defaults: check the network, show loading and toast the result. A null callback becomes
        // an empty Optional. For example, msg 保存 gives the toasts 保存成功！, 保存失败！ or 保存错误！.
        addRequest(true, true, true, request, msg, Optional.ofNullable(callback));
    }

    /**
     * @param isNetwork   是否检查网络
     * @param isLoading   是否展示加载提示
     * @param isShowMsg   是否进行提示
     * @param request
     */
    protected void addRequest(boolean isNetwork, boolean isLoading, boolean isShowMsg, Observable request, String msg, Optional<IRequestCallback> callback) {
        // Each flag controls only the built-in UI; the caller's callback gets every event either
        // way. Any disposable RequestHelper returns goes to addSubscribe, so the framework
        // disposes it together with the view model.
        RequestHelper.addRequest(this, request, Optional.of(new IRequestCallback() {
            @Override
            public void notNetwork() {
                // isNetwork only decides whether the error toast appears; the caller's notNetwork
                // still runs.
                if (isNetwork) {
                    showMsg(ToastType.ERROR, "网络连接异常，请检查网络连接");
                }
                callback.ifPresent(iRequestCallback -> iRequestCallback.notNetwork());
            }

            @Override
            public void start() {
                if (isLoading) {
                    showLoading();
                }
                callback.ifPresent(iRequestCallback -> iRequestCallback.start());
            }

            @Override
            public void success(MyBaseResponse response) {
                // Loading is hidden in success, fail and error rather than in complete, so each
                // final outcome closes the dialog itself.
                if (isLoading) {
                    hideLoading();
                }
                if (isShowMsg) {
                    showMsg(ToastType.SUCCESS, msg + "成功！");
                }
                callback.ifPresent(iRequestCallback -> iRequestCallback.success(response));
            }

            @Override
            public void fail(MyBaseResponse response) {
                if (isLoading) {
                    hideLoading();
                }
                if (isShowMsg) {
                    // Code 20007 gets its own warning text; any other code shows msg plus 失败！.
                    if (response.getCode() == 20007) {
                        showMsg(ToastType.WARNING, "该账号已注销！");
                    } else {
                        showMsg(ToastType.WARNING, msg + "失败！");
                    }
                }
                callback.ifPresent(iRequestCallback -> iRequestCallback.fail(response));
                // ExitAccount runs after the caller's fail callback, so the caller still sees the
                // response before the session is cleared.
                if (response.getCode() == 20003) {
                    ExitAccount();
                }
            }

            @Override
            public void error(Throwable e) {
                if (isLoading) {
                    hideLoading();
                }
                if (isShowMsg) {
                    showMsg(ToastType.ERROR, msg + "错误！");
                }
                callback.ifPresent(iRequestCallback -> iRequestCallback.error(e));
                // Only a ResponseThrowable whose cause is a retrofit HttpException is checked; an
                // HTTP status of 401 or 403 ends the session, and any other status is left to the
                // caller.
                if (e instanceof ResponseThrowable) {
                    if (e.getCause() instanceof HttpException) {
                        int requestCode = ((HttpException) ((ResponseThrowable) e).getCause()).response().code();
                        if (requestCode == 401 || requestCode == 403) {
                            ExitAccount();
                        }
                    }
                }
            }

            @Override
            public void complete() {
                callback.ifPresent(iRequestCallback -> iRequestCallback.complete());
            }
        })).ifPresent(disposable -> addSubscribe((Disposable) disposable));
    }

    /**
     * @param isNetwork   是否检查网络
     * @param isLoading   是否展示加载提示
     * @param isShowMsg   是否进行提示
     * @param request
     */
    protected Optional<Disposable> addRequest3(boolean isNetwork, boolean isLoading, boolean isShowMsg, Observable request, String msg, Optional<IRequestCallback> callback) {
        // Unlike addRequest, the disposable is returned to the caller instead of going to
        // addSubscribe here. Loading is hidden in error and complete, and only fail with code
        // 20003 leads to ExitAccount; errors never log out here.
        return RequestHelper.addRequest3(request, Optional.of(new IRequestCallback() {
            @Override
            public void notNetwork() {
                if (isNetwork) {
                    showMsg(ToastType.ERROR, "网络连接异常，请检查网络连接");
                }
                callback.ifPresent(iRequestCallback -> iRequestCallback.notNetwork());
            }

            @Override
            public void start() {
                if (isLoading) {
                    showLoading();
                }
                callback.ifPresent(iRequestCallback -> iRequestCallback.start());
            }

            @Override
            public void success(MyBaseResponse response) {
                if (isShowMsg) {
                    showMsg(ToastType.SUCCESS, msg + "成功！");
                }
                callback.ifPresent(iRequestCallback -> iRequestCallback.success(response));
            }

            @Override
            public void fail(MyBaseResponse response) {
                if (isShowMsg) {
                    showMsg(ToastType.WARNING, msg + "失败！");
                }
                callback.ifPresent(iRequestCallback -> iRequestCallback.fail(response));
                if (response.getCode() == 20003) {
                    ExitAccount();
                }
            }

            @Override
            public void error(Throwable e) {
                if (isLoading) {
                    hideLoading();
                }
                if (isShowMsg) {
                    showMsg(ToastType.ERROR, msg + "错误！");
                }
                callback.ifPresent(iRequestCallback -> iRequestCallback.error(e));
            }

            @Override
            public void complete() {
                if (isLoading) {
                    hideLoading();
                }
                callback.ifPresent(iRequestCallback -> iRequestCallback.complete());
            }
        }));
    }

    /**
     * @param destFileDir  保存目录
     * @param destFileName 保存文件名
     * @param request
     */
    protected Optional<Disposable> addRequest4(String destFileDir, String destFileName, Observable request, Optional<IDownloadCallback> callback) {
        // Passes every download event to the optional callback unchanged, with no toast or loading
        // dialog; an empty callback turns every event into a no-op. The returned disposable is not
        // added to this view model's subscriptions.
        return RequestHelper.addRequest4(destFileDir, destFileName, request, Optional.of(new IDownloadCallback() {
            @Override
            public void notNetwork() {
                callback.ifPresent(iRequestCallback -> iRequestCallback.notNetwork());
            }

            @Override
            public void start() {
                callback.ifPresent(iRequestCallback -> iRequestCallback.start());
            }

            @Override
            public void onCompleted() {
                callback.ifPresent(iRequestCallback -> iRequestCallback.onCompleted());
            }

            @Override
            public void onSuccess(ResponseBody response) {
                callback.ifPresent(iRequestCallback -> iRequestCallback.onSuccess(response));
            }

            @Override
            public void progress(String filePath, long progress, long total) {
                callback.ifPresent(iRequestCallback -> iRequestCallback.progress(filePath, progress, total));
            }

            @Override
            public void onError(Throwable e) {
                callback.ifPresent(iRequestCallback -> iRequestCallback.onError(e));
            }
        }));
    }

    protected void systemDownloadFile() {
    }

    /**
     * Returns at once when the user is not logged in or a logout dialog is already showing, so
     * several failing requests at the same time lead to one logout. Otherwise it marks the user
     * logged out, clears user data and posts an empty UserInfoDataEntity so that bus subscribers
     * refresh.
     */
    private void ExitAccount() {
        if (!AppSP.getLogin()) {
            return;
        }
        if (exitDialog != null && exitDialog.isShowing()) {
            return;
        }

        AppSP.setLogin(false);
        //登录已失效，清除用户信息
        UserSP.clear();
        //发送用户信息刷新事件
        RxBus.getDefault().post(new UserInfoDataEntity());

        // With no activity there is no window to host a dialog, so only a toast is shown.
        if (activity != null) {
            showExitDialog();
        } else {
            showMsg(ToastType.WARNING, "登录信息已失效，请重新登录!");
        }
    }

    private void showExitDialog() {
        // A button value of 0 only dismisses; any other value also opens LoginGroupActivity if an
        // activity is still attached when the button is pressed.
        exitDialog = DialogManager.getCommonDialog(this.activity, "登录提示", "登录信息已失效，请重新登录！", "取消", "确定", null, new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                if (integer == 0) {
                    exitDialog.dismiss();
                } else {
                    exitDialog.dismiss();
                    if (activity != null) {
                        activity.startActivity(getIntent(LoginGroupActivity.class).build());
                    }
                }
            }
        });
        // The dialog is built in either case, but it is shown only on a live activity; a finishing
        // activity gets the toast instead.
        if (activity != null && !activity.isFinishing()) {
            exitDialog.show();
        } else {
            showMsg(ToastType.WARNING, "登录信息已失效，请重新登录!");
        }
    }

    protected Optional<RequestBody> buidUploadBody(Map<String, String> pathMap) {
        return RequestHelper.buidUploadBody(pathMap);
    }

    /**
     * 网络是否可用
     *
     * @return
     */
    protected boolean isNetworkAvailable() {
        return RequestHelper.isNetworkAvailable();
    }

    /**
     * 描述：组装请求参数
     *
     * @param params
     * @return
     */
    public Map<String, Object> setParams(Object... params) {
        return ConvertUtil.setParams(params);
    }

    /**
     * 描述：显示提示信息
     *
     * @param msg
     */
    public void showMsg(ToastType type, String msg) {
        // Every toast is short. INFO uses Utils.getApp() as its context and the other types use
        // getApplication(). Every type except NORMAL passes true to show the type's icon.
        switch (type) {
            case NORMAL:
                Toasty.normal(getApplication(), msg, Toast.LENGTH_SHORT).show();
                break;
            case INFO:
                Toasty.info(Utils.getApp(), msg, Toast.LENGTH_SHORT, true).show();
                break;
            case SUCCESS:
                Toasty.success(getApplication(), msg, Toast.LENGTH_SHORT, true).show();
                break;
            case WARNING:
                Toasty.warning(getApplication(), msg, Toast.LENGTH_SHORT, true).show();
                break;
            case ERROR:
                Toasty.error(getApplication(), msg, Toast.LENGTH_SHORT, true).show();
                break;
        }
    }

    public void showLoading() {
        showLoading("加载中...");
    }

    /**
     * 显示加载框
     */
    public void showLoading(String txt) {
        // With no activity there is no window for the dialog, so the call is skipped silently.
        if (activity == null) {
            return;
        }
        // If a loading dialog is already showing with the same text, nothing changes. With
        // different text it is dismissed and replaced; for example, 加载中... followed by 上传中...
        // swaps in a new dialog.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            TextView loadTxt = loadingDialog.getWindow().getDecorView().findViewById(R.id.load_txt);
            if (loadTxt.getText().toString().equals(txt)) {
                return;
            }
            loadingDialog.dismiss();
        }
        // A new dialog is built on every call that reaches this point, so its text and background
        // always match the txt argument and the current activity.
        loadingDialog = (MyBaseDialog) new MyBaseDialog(activity)
                .contentView(R.layout.dialog_loading)
                .canceledOnTouchOutside(false);
        View decorView = loadingDialog.getWindow().getDecorView();
        View loadGroup = decorView.findViewById(R.id.load_group);
        TextView loadTxt = decorView.findViewById(R.id.load_txt);
        loadTxt.setText(txt);
        // White rounded background whose 6dp corner value is converted to pixels for the screen
        // density.
        loadGroup.setBackground(MyUtils.createRectangleDrawable(Color.WHITE, Color.WHITE, 1, ConvertUtils.dp2px(6)));

        // show can throw if the activity window is gone; the exception is only logged, so a
        // request carries on without the dialog.
        try {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏加载框
     */
    public void hideLoading() {
        // The field is set to null only after a dismiss. A dialog that exists but is not showing
        // stays referenced until showLoading replaces it or onDestroy clears it.
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Built on the attached activity, which is null before setActivity and after onCleared.
     */
    public MyIntent getIntent(Class<?> cls) {
        return new MyIntent(activity, cls);
    }

    /**
     * Uses the application context when context is null.
     */
    public MyIntent getIntent(Context context, Class<?> cls) {
        if (context == null) {
            return new MyIntent(Utils.getApp(), cls);
        }
        return new MyIntent(context, cls);
    }

    public MyBundle getBundle() {
        return new MyBundle();
    }

    /**
     * 设置快速点击
     *
     * @param isFastClick
     */
    public void setFastClick(boolean isFastClick) {
        // Only hosts that are MyBaseActivity are changed; a null or other activity is ignored.
        if (activity != null) {
            if (activity instanceof MyBaseActivity) {
                ((MyBaseActivity) activity).isFastClick = isFastClick;
            }
        }
    }

    /**
     * 重复展示dialog
     * dialog不为空且正在显示的情况下执行取消操作
     *
     * @param dialog
     */
    public void repeatShowDialog(Dialog dialog) {
        // Same as checkDialog: dismisses the dialog if it is showing and logs any exception.
        checkDialog(dialog);
    }

    /**
     * 检查dialog
     *
     * @param dialog
     */
    public void checkDialog(Dialog dialog) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 描述：检查是否登录并且开通vip
     *
     * @return
     */
    public boolean checkLoginAndVip(Activity activity) {
        // The VIP check, and its redirect to CheckMemberActivity, runs only when the login check
        // passed, so a logged-out user sees only the login page.
        if (!checkLogin(activity)) {
            return false;
        }
        if (!checkVip7(activity)) {
            return false;
        }
        return true;
    }

    /**
     * 描述：检查是否登录
     *
     * @return
     */
    public boolean checkLogin(Activity activity) {
        // A destroyed activity makes the check return false without a toast or redirect, so no
        // page is started from it.
        if (TbsManager.Companion.isDestroy(activity)) {
            return false;
        }
        if (!ConvertManager.isLogin()) {
            showMsg(ToastType.INFO, "请先登录");
            activity.startActivity(getIntent(activity, LoginGroupActivity.class).build());
            return false;
        }
        return true;
    }

    /**
     * 描述：检查是否开通vip
     *
     * @return
     */
    public boolean checkVip7(Activity activity) {
        if (TbsManager.Companion.isDestroy(activity)) {
            return false;
        }
        // An isVip() value of 0 or less counts as no membership. Unlike checkVip, this opens
        // CheckMemberActivity without a toast.
        if (ConvertManager.isVip() <= 0) {
            activity.startActivity(getIntent(activity, CheckMemberActivity.class).build());
            return false;
        }
        return true;
    }

    /**
     * 描述：检查是否开通vip
     * 未登录时返回false
     *
     * @return
     */
    public boolean checkUserVip() {
        // A plain check with no UI: false when logged out, otherwise true only when isVip() is
        // positive.
        if (!ConvertManager.isLogin()) {
            return false;
        }
        return ConvertManager.isVip() > 0 ? true : false;
    }

    /**
     * 描述：检查是否登录并且开通vip
     *
     * @return
     */
    public boolean checkLoginAndVip3(Activity activity) {
        // Same order as checkLoginAndVip, but a non-member goes through checkVip, which shows a
        // toast and opens TrialPayActivity.
        if (!checkLogin(activity)) {
            return false;
        }
        if (!checkVip(activity)) {
            return false;
        }
        return true;
    }

    /**
     * 描述：检查是否开通vip
     *
     * @return
     */
    public boolean checkVip(Activity activity) {
        if (TbsManager.Companion.isDestroy(activity)) {
            return false;
        }
        // Non-members get the 请订阅专业版 toast and are sent to the trial pay page.
        if (ConvertManager.isVip() <= 0) {
            showMsg(ToastType.INFO, "请订阅专业版");
            activity.startActivity(getIntent(activity, TrialPayActivity.class).build());
            return false;
        }
        return true;
    }

}
