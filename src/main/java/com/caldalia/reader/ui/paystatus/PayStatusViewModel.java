/*
 * Holds the bindable image, text, color and button label for the purchase result screen. It
 * switches them between a success look and a failure look from the status code the activity sets,
 * and closes the screen when the sure button is tapped.
 */
package com.caldalia.reader.ui.paystatus;

import android.app.Application;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.caldalia.reader.R;
import com.caldalia.reader.data.MyRepository;
import com.caldalia.reader.databinding.ActivityPayStatusBinding;
import com.caldalia.reader.ui.base.MyBaseViewModel;

public class PayStatusViewModel extends MyBaseViewModel<ActivityPayStatusBinding, MyRepository> {
    public int type;

    /**
     * These initial values equal the type 1 look, so any code other than 1 or 2 still shows
     * success.
     */
    public ObservableInt statusImg = new ObservableInt(R.mipmap.pay_success);
    public ObservableField<String> statusTxt = new ObservableField<>("购买成功");
    public ObservableField<String> txtColor = new ObservableField<>("#FF4CC145");
    public ObservableField<String> buttonName = new ObservableField<>("确认");

    public PayStatusViewModel(Application app) {
        super(app);
    }

    public PayStatusViewModel(Application application, MyRepository model) {
        super(application, model);
    }

    @Override
    public void initView() {
        super.initView();

        if(type == 1) {
            statusImg.set(R.mipmap.pay_success);
            statusTxt.set("购买成功");
            txtColor.set("#FF4CC145");
            buttonName.set("确认");
        } else if(type == 2) {
            statusImg.set(R.mipmap.pay_failed);
            statusTxt.set("支付失败");
            txtColor.set("#FFFF5B5F");
            buttonName.set("重新支付");
        }
    }

    @Override
    public void clickView(View v) {
        super.clickView(v);

        int id = v.getId();
        // Only the sure button is handled; it finishes the screen in both looks, including when it
        // is labelled for paying again.
        if (id == R.id.sure) {
            finish();
        }
    }
}
