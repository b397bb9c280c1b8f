/*
 * View model for the sample screen that only passes the application and repository to
 * BaseViewModelDesign, adding no state or behaviour of its own.
 */
package com.caldalia.reader.ui.sample.java;

import android.app.Application;

import com.caldalia.reader.data.MyRepository;
import com.caldalia.reader.databinding.ActivityImg2pdfPreviewBinding;
import com.caldalia.reader.ui.base.design.BaseViewModelDesign;

public class SampleViewModel extends BaseViewModelDesign<ActivityImg2pdfPreviewBinding, MyRepository> {
    public SampleViewModel(Application application, MyRepository model) {
        super(application, model);
    }
}
