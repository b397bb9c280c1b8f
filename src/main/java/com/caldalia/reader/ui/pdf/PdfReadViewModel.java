/*
 * View model for the PDF reading screen; it reuses FileFlowViewModel's file flow and marks itself
 * as a PDF reader when its view starts.
 */
package com.caldalia.reader.ui.pdf;

import android.app.Application;

import com.caldalia.reader.data.MyRepository;
import com.caldalia.reader.databinding.ActivityPdfReadBinding;
import com.caldalia.reader.entity.server.PdfEditData;
import com.caldalia.reader.ui.recently.FileFlowViewModel;

import java.util.UUID;

public class PdfReadViewModel extends FileFlowViewModel<ActivityPdfReadBinding> {
    private final static String TAG = "PdfReadViewModel_";

    protected PdfEditData saveEditStat = new PdfEditData();

    public PdfReadViewModel(Application application, MyRepository model) {
        super(application, model);
    }

    @Override
    public void initView() {
        super.initView();

        // Every initView call draws a new random UUID, so each start gets its own page identifier.
        pageUuid = UUID.randomUUID().toString();
        pageModel = 1;
        isPdfRead = true;
    }

}
