/*
 * Adds no state or logic to MyBaseViewModel; both constructors pass the application, and
 * optionally a MyRepository, straight to the base class.
 */
package com.caldalia.reader.ui.guide;

import android.app.Application;

import androidx.annotation.NonNull;

import com.caldalia.reader.data.MyRepository;
import com.caldalia.reader.databinding.ActivityGuideBinding;
import com.caldalia.reader.ui.base.MyBaseViewModel;

public class GuideViewModel extends MyBaseViewModel<ActivityGuideBinding, MyRepository> {

    public GuideViewModel(@NonNull Application application) {
        super(application);
    }

    public GuideViewModel(@NonNull Application application, MyRepository model) {
        super(application, model);
    }
}
