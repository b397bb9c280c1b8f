/*
 * Loads banners and paid plans, creates payment orders and queries order status, with every call
 * sent through addRequest and handled by an IRequestCallback. Each success stores the response
 * data in a public field before it calls setEventId, so the view can read the field once it sees
 * the event id. Plan loading failures raise UI events 8005 and 8006, and order creation failures
 * reset isClick to false. queryPayStatus posts a PayEvent on the RxBus whatever the outcome.
 */
package com.caldalia.reader.ui.openmember;

import android.app.Application;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.caldalia.reader.config.UserSP;
import com.caldalia.reader.data.GlobalData;
import com.caldalia.reader.data.MyRepository;
import com.caldalia.reader.data.source.http.service.IRequestCallback;
import com.caldalia.reader.databinding.ActivityOpenMember2Binding;
import com.caldalia.reader.entity.event.PayEvent;
import com.caldalia.reader.entity.server.BannerEntity;
import com.caldalia.reader.entity.server.ListDTOX;
import com.caldalia.reader.entity.server.MyBaseResponse;
import com.caldalia.reader.entity.server.PayOrderEntity;
import com.caldalia.reader.entity.server.PayStatusEntity;
import com.caldalia.reader.entity.server.PlanListEntity;
import com.caldalia.reader.ui.base.MyBaseViewModel;
import com.caldalia.reader.ui.base.design.BaseViewModelDesign;
import com.caldalia.reader.utils.MyUtils;

import java.util.List;
import java.util.Optional;

import me.goldze.mvvmhabit.bus.RxBus;

public class OpenMemberViewModel2 extends BaseViewModelDesign<ActivityOpenMember2Binding, MyRepository> {

    public List<PlanListEntity> listSetmeals = null;    // 套餐列表
    public List<ListDTOX> listBanners = null; // banner列表
    /**
     * Each failure path of createAlipay and createWxpay resets this to false.
     */
    public boolean isClick; // 是否点击支付
    public PayOrderEntity payOrderEntity;   // 支付订单信息
    public PayStatusEntity payStatusEntity;   // 支付状态信息
    /**
     * This field records the flag, but the callbacks in queryPayStatus check the captured loading
     * argument instead.
     */
    public boolean payStatusLoading;    // 查询订单状态时是否提示

    public OpenMemberViewModel2(Application application, MyRepository model) {
        super(application, model);
    }

    // 获取广告banner
    public void getAppBanner() {
        addRequest(false, false, false,
                model.appBanner(UserSP.getSessionToken(), setParams("product", "xdan", "os", "android", "device_id", MyUtils.getAndroidIDMd5(GlobalData.deviceInfoEntity.getAnid()), "version", AppUtils.getAppVersionName() + "." + AppUtils.getAppVersionCode(), "qd", MyUtils.QD, "os_ver", DeviceUtils.getSDKVersionCode()+"")), "获取Banner", Optional.of(new IRequestCallback<BannerEntity>() {
                    @Override
                    public void success(MyBaseResponse<BannerEntity> response) {
                        // The list is assigned before event 7002, so the observer reads the new
                        // banners. All failure callbacks are empty, so a failed banner load stays
                        // silent.
                        listBanners = response.getData().getList();
                        setEventId(7002);
                    }

                    @Override
                    public void notNetwork() {
                    }

                    @Override
                    public void fail(MyBaseResponse<BannerEntity> response) {
                    }

                    @Override
                    public void error(Throwable throwable) {
                    }
                }));
    }

    // 获取套餐列表
    public void getPlanList() {
        // Each of the three failure paths shows its own toast, then raises both 8005 and 8006.
        addRequest(true, true, false,
                model.planList(UserSP.getSessionToken(), setParams("product", "xdan")), "获取付费套餐", Optional.of(new IRequestCallback<List<PlanListEntity>>() {
                    @Override
                    public void success(MyBaseResponse<List<PlanListEntity>> response) {
                        // Assigned before event 7001, so the view sees the new plan list when it
                        // reacts.
                        listSetmeals = response.getData();
                        setEventId(7001);
                    }

                    @Override
                    public void notNetwork() {
                        showMsg(MyBaseViewModel.ToastType.ERROR, "网络连接异常，请检查网络连接");
                        setEventUI(8005);
                        setEventUI(8006);
                    }

                    @Override
                    public void fail(MyBaseResponse<List<PlanListEntity>> response) {
                        showMsg(MyBaseViewModel.ToastType.ERROR, "获取付费套餐失败");
                        setEventUI(8005);
                        setEventUI(8006);
                    }

                    @Override
                    public void error(Throwable throwable) {
                        showMsg(MyBaseViewModel.ToastType.ERROR, "获取付费套餐错误");
                        setEventUI(8005);
                        setEventUI(8006);
                    }
                }));
    }

    // 创建订单
    public void createAlipay(String tag) {
        // The tag argument is sent as the plan parameter. The other parameters are the ext report,
        // channel, platform "app" and the same version string as the banner call.
        addRequest(true, true, false, model.alipay(UserSP.getSessionToken(), setParams("ext", MyUtils.getExtReport(), "plan", tag, "qd", MyUtils.QD, "pt", "app", "version", AppUtils.getAppVersionName() + "." + AppUtils.getAppVersionCode())),
                "创建订单", Optional.of(new IRequestCallback<PayOrderEntity>() {
                    @Override
                    public void success(MyBaseResponse<PayOrderEntity> response) {
                        // The order is stored before event 7003 fires, because the view reads
                        // payOrderEntity in response.
                        payOrderEntity = response.getData();
                        setEventId(7003);
                    }

                    @Override
                    public void notNetwork() {
                        showMsg(MyBaseViewModel.ToastType.ERROR, "网络连接异常，请检查网络连接");
                        isClick = false;
                    }

                    @Override
                    public void fail(MyBaseResponse<PayOrderEntity> response) {
                        showMsg(MyBaseViewModel.ToastType.ERROR, "创建订单失败");
                        isClick = false;
                    }

                    @Override
                    public void error(Throwable throwable) {
                        showMsg(MyBaseViewModel.ToastType.ERROR, "创建订单错误");
                        isClick = false;
                    }
                }));
    }

    // 创建订单
    public void createWxpay(String tag) {
        // Sends the same parameters as createAlipay but calls model.wxpay. Its success raises 7004
        // instead of 7003, so the view can tell which flow the stored order came from.
        addRequest(true, true, false, model.wxpay(UserSP.getSessionToken(), setParams("ext", MyUtils.getExtReport(), "plan", tag, "qd", MyUtils.QD, "pt", "app", "version", AppUtils.getAppVersionName() + "." + AppUtils.getAppVersionCode())),
                "创建订单", Optional.of(new IRequestCallback<PayOrderEntity>() {
                    @Override
                    public void success(MyBaseResponse<PayOrderEntity> response) {
                        payOrderEntity = response.getData();
                        setEventId(7004);
                    }

                    @Override
                    public void notNetwork() {
                        showMsg(MyBaseViewModel.ToastType.ERROR, "网络连接异常，请检查网络连接");
                        isClick = false;
                    }

                    @Override
                    public void fail(MyBaseResponse<PayOrderEntity> response) {
                        showMsg(MyBaseViewModel.ToastType.ERROR, "创建订单失败");
                        isClick = false;
                    }

                    @Override
                    public void error(Throwable throwable) {
                        showMsg(MyBaseViewModel.ToastType.ERROR, "创建订单错误");
                        isClick = false;
                    }
                }));
    }

    // 查询订单状态
    public void queryPayStatus(String timestamp, boolean loading) {
        // Saved in the field, although the callbacks below rely on the captured parameter.
        payStatusLoading = loading;
        // The only parameter is the caller's timestamp, sent as "t". Loading is off for this
        // request.
        addRequest(false, false, false, model.payStatus(UserSP.getSessionToken(), setParams("t", timestamp)), "订单支付", Optional.of(new IRequestCallback<PayStatusEntity>() {
            @Override
            public void success(MyBaseResponse<PayStatusEntity> response) {
                // A PayEvent is posted first on every path, including failures, so bus listeners
                // are notified whatever the outcome.
                RxBus.getDefault().post(new PayEvent());
                payStatusEntity = response.getData();
                setEventId(7005);
            }

            @Override
            public void notNetwork() {
                // The loading flag controls only the toast; the PayEvent is posted either way.
                if (loading) {
                    showMsg(MyBaseViewModel.ToastType.ERROR, "网络连接异常，请检查网络连接");
                }
                RxBus.getDefault().post(new PayEvent());
            }

            @Override
            public void fail(MyBaseResponse<PayStatusEntity> response) {
                RxBus.getDefault().post(new PayEvent());
                // A failed response shows no toast and raises 7006, while network loss and
                // exceptions raise no event id.
                setEventId(7006);
            }

            @Override
            public void error(Throwable throwable) {
                if (loading) {
                    showMsg(MyBaseViewModel.ToastType.ERROR, "订单支付错误");
                }
                RxBus.getDefault().post(new PayEvent());
            }
        }));
    }

}
