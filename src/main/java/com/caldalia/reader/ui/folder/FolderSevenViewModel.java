/*
 * Supplies Folder7Activity's view model type, adding nothing to BaseViewModelDesign beyond passing
 * the application and MyRepository to its constructor.
 */
package com.caldalia.reader.ui.folder;

import android.app.Application;

import androidx.annotation.NonNull;

import com.caldalia.reader.data.MyRepository;
import com.caldalia.reader.databinding.ActivityFragmentGroupBinding;
import com.caldalia.reader.ui.base.design.BaseViewModelDesign;

public class FolderSevenViewModel extends BaseViewModelDesign<ActivityFragmentGroupBinding, MyRepository> {
    public FolderSevenViewModel(@NonNull Application application, MyRepository model) {
        super(application, model);
    }
}
