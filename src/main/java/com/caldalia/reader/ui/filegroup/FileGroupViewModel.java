package com.caldalia.reader.ui.filegroup;

import android.app.Application;

import com.caldalia.reader.data.MyRepository;
import com.caldalia.reader.databinding.FragmentFileGroup7Binding;
import com.caldalia.reader.ui.base.design.BaseViewModelDesign;

/**
 * The files tab. The layout binds every entry to myClickListener, which posts the clicked id to
 * uChange.myOnClick; FileGroupFragment opens the entry.
 */
public class FileGroupViewModel extends BaseViewModelDesign<FragmentFileGroup7Binding, MyRepository> {
    public FileGroupViewModel(Application application, MyRepository model) {
        super(application, model);
    }
}
