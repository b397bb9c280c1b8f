/*
 * Collects a feedback message and a contact value, checks them, and submits them as a signed
 * request. The two observable fields hold the input. initView styles both input boxes, onStart
 * puts focus in the message box with the soft keyboard, and a click on the submit view runs
 * userSupport. The request carries device and app details packed as a JSON string, a timestamp and
 * a signature over the other parameters; on success the screen closes.
 */
package com.caldalia.reader.ui.suggest;

import android.app.Application;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableField;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.github.barteksc.pdfviewer.util.Util;
import com.caldalia.reader.R;
import com.caldalia.reader.config.UserSP;
import com.caldalia.reader.data.MyRepository;
import com.caldalia.reader.data.source.http.service.IRequestCallback;
import com.caldalia.reader.databinding.ActivitySuggestBinding;
import com.caldalia.reader.entity.server.MyBaseResponse;
import com.caldalia.reader.ui.base.MyBaseViewModel;
import com.caldalia.reader.utils.MyUtils;

import java.util.Map;
import java.util.TreeMap;

import me.goldze.mvvmhabit.utils.ConvertUtils;

public class SuggestViewModel extends MyBaseViewModel<ActivitySuggestBinding, MyRepository> {

    /**
     * Read only on submit; both start empty, so the emptiness checks in userSupport fail until
     * text is entered.
     */
    public ObservableField<String> contents = new ObservableField<String>("");
    public ObservableField<String> contacts = new ObservableField<String>("");

    public SuggestViewModel(Application application) {
        super(application);
    }

    public SuggestViewModel(Application application, MyRepository repository) {
        super(application, repository);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The null check covers the binding being cleared before the 300 ms delayed run fires.
        binding.suggest.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (binding != null) {
                    Util.showSoftInput(binding.suggest);
                }
            }
        }, 300);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initView() {
        super.initView();
        binding.suggest.setBackground(MyUtils.createRectangleDrawable(
                Color.parseColor("#FFF2F4F5"), Color.parseColor("#FFD1D1D1"), ConvertUtils.dp2px(1),
                ConvertUtils.dp2px(6)));
        binding.contact.setBackground(MyUtils.createRectangleDrawable(
                Color.parseColor("#FFF2F4F5"), Color.parseColor("#FFD1D1D1"), ConvertUtils.dp2px(1),
                ConvertUtils.dp2px(6)));
    }

    @Override
    public void clickView(View v) {
        super.clickView(v);
        if (v.getId() == R.id.suggest_submit) {
            userSupport();
        }
    }

    private void userSupport() {
        String contents = this.contents.get();
        if (TextUtils.isEmpty(contents)) {
            showMsg(ToastType.INFO, "请输入您要反馈的问题！");
            return;
        }
        String contacts = this.contacts.get();
        if (TextUtils.isEmpty(contacts)) {
            showMsg(ToastType.INFO, "请输入您的联系方式！");
            return;
        }
        // The contact passes if any one check holds: a mobile number, an email, or a digit 1-9
        // followed by at least four more digits, so 12345 passes and 01234 does not.
        if (!RegexUtils.isMobileSimple(contacts) && !RegexUtils.isEmail(contacts)
                && !RegexUtils.isMatch("[1-9][0-9]{4,}", contacts)) {
            showMsg(ToastType.INFO, "请输入有效的联系方式！");
            return;
        }
        // A TreeMap keeps the keys sorted, so the JSON is always os, os_ver, version in that
        // order; version joins name and code, e.g. name 1.2.0 and code 12 give 1.2.0.12.
        TreeMap<String, String> ext = new TreeMap<String, String>();
        ext.put("os", "android");
        ext.put("os_ver", "" + DeviceUtils.getSDKVersionCode());
        ext.put("version", AppUtils.getAppVersionName() + "." + AppUtils.getAppVersionCode());
        Map<String, Object> params = setParams("product", "xdan", "ext", GsonUtils.toJson(ext),
                "time", MyUtils.getUTCTimeMillis(), "sk", "fh", "contact", contacts, "content", contents);
        // The signature is computed before the sign key is added, so it covers every other
        // parameter but not itself; the sorted copy then sends the keys in alphabetical order.
        params.put("sign", MyUtils.sign(params));
        TreeMap<String, Object> fParams = new TreeMap<String, Object>(params);
        addRequest(model.userSupport(UserSP.getSessionToken(), fParams), "建议提交", new IRequestCallback() {
            @Override
            public void success(MyBaseResponse response) {
                activity.finish();
            }
        });
    }
}
