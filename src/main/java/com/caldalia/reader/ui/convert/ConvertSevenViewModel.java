/*
 * View model for a screen bound to the fragment-group layout; it adds nothing to the base design
 * view model and only passes the application and repository through.
 */
package com.caldalia.reader.ui.convert;

import android.app.Application;

import com.caldalia.reader.data.MyRepository;
import com.caldalia.reader.databinding.ActivityFragmentGroupBinding;
import com.caldalia.reader.ui.base.design.BaseViewModelDesign;

public class ConvertSevenViewModel extends BaseViewModelDesign<ActivityFragmentGroupBinding, MyRepository> {

    public ConvertSevenViewModel(Application application, MyRepository model) {
        super(application, model);
    }


}
