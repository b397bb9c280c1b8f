/*
 * Runs Alipay payment and authorization in background tasks and opens an H5 payment screen. payV2
 * and authV2 each hand TinyTaskExecutor a task that calls the SDK. That task stores the raw result
 * map and a flag in shared fields. Payment results go straight to the optional AlipayCallback from
 * inside the task. Authorization results are posted to the main thread for resultRun, which reads
 * their status codes.
 */
package com.caldalia.reader.manager.pay;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.cynovel.task.TinyTaskExecutor;
import com.caldalia.reader.entity.zhifu.AuthResult;
import com.caldalia.reader.entity.zhifu.PayResult;
import com.caldalia.reader.ui.pay.H5PayDemoActivity;

import java.util.HashMap;
import java.util.Map;

public class AlipayPayManager {

        private Activity mActivity;
        /**
         * Raw result map from the latest payV2 or authV2 call. The background task writes it, and
         * resultRun and the callback read it.
         */
        private Map<String, String> result = new HashMap<>();
        private static final int SDK_PAY_FLAG = 1;
        private static final int SDK_AUTH_FLAG = 2;
        private AlipayCallback callback;
        /**
         * Records which SDK call filled result and picks the branch in resultRun; the initial 0
         * matches neither branch and falls to default.
         */
        private int flag = 0;
    /**
     * Parses result according to flag. Payment success is resultStatus 9000; authorization success
     * needs 9000 and also result code 200.
     */
    private Runnable resultRun = new Runnable() {
        @Override
        public void run() {
            switch (flag) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult(result);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                    } else {
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult(result, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                    } else {
                        // 其他状态值则为授权失败
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * The activity builds the SDK tasks and launches the H5 screen; call may be null.
     */
    public AlipayPayManager(Activity activity,AlipayCallback call){
        this.mActivity = activity;
        this.callback = call;
    }

    /**
     * orderInfo goes unchanged to PayTask.payV2, and the true argument asks the SDK to show its
     * loading UI.
     */
    public void payV2(final String orderInfo) {
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    PayTask alipay = new PayTask(mActivity);

                    flag = SDK_PAY_FLAG;
                    result = alipay.payV2(orderInfo, true);

                    // The callback runs inside the executed task, not on the main thread, so UI
                    // work in it must be posted to the main thread.
                    if(AlipayPayManager.this.callback!=null) {
                        AlipayPayManager.this.callback.status(new PayResult(result));
                    }
                }
            };
        TinyTaskExecutor.execute(payRunnable);
            // 必须异步调用

    }

    public void authV2(final String authInfo) {

            Runnable authRunnable = new Runnable() {

                @Override
                public void run() {
                    // 构造AuthTask 对象
                    AuthTask authTask = new AuthTask(mActivity);
                    // 调用授权接口，获取授权结果
                    flag = SDK_AUTH_FLAG;
                    result = authTask.authV2(authInfo, true);
                    // Unlike payV2, the result goes to resultRun on the main thread, and
                    // AlipayCallback is not called.
                    TinyTaskExecutor.postToMainThread(resultRun);
                }
            };

            // 必须异步调用授权
            TinyTaskExecutor.execute(authRunnable);

    }


    /**
     * 支付宝H5支付
     * @param url
     */
    public void h5Pay(String url){

        // WebView remote debugging is turned on only in debuggable builds, before the H5 screen
        // with its WebView opens.
        if ((mActivity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // The payment URL reaches H5PayDemoActivity under the extra key "url".
        Intent intent = new Intent(mActivity, H5PayDemoActivity.class);
        Bundle extras = new Bundle();
        extras.putString("url", url);
        intent.putExtras(extras);
        mActivity.startActivity(intent);

    }
    /**
     * status has an empty default, so implementers may skip it.
     */
    public interface AlipayCallback{
        default void status(PayResult payResult){

        }
    }

}
