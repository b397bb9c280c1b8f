/*
 * Shows the result screen of a purchase: the activity binds its layout to PayStatusViewModel and
 * hands it the status code passed in the launching intent.
 */
package com.caldalia.reader.ui.paystatus;

import android.os.Bundle;

import com.caldalia.reader.R;
import com.caldalia.reader.databinding.ActivityPayStatusBinding;
import com.caldalia.reader.ui.base.MyBaseActivity;

public class PayStatusActivity extends MyBaseActivity<ActivityPayStatusBinding, PayStatusViewModel> {

    public static final String PAY_STATUS = "PAY_STATUS";

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_pay_status;
    }

    @Override
    protected Class<PayStatusViewModel> createViewModel() {
        return PayStatusViewModel.class;
    }

    @Override
    public void initParam() {
        super.initParam();

        // A missing extra gives 0, which the view model treats as neither 1 nor 2.
        viewModel.type = getIntent().getIntExtra(PAY_STATUS, 0);
    }
}
