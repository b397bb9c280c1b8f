/*
 * Same PDF reading screen as its parent, only with activityTag set to its own name after setup.
 */
package com.caldalia.reader.ui.pdf;

import android.os.Bundle;

public class PdfReadActivity2 extends PdfReadActivity {

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        activityTag="PdfReadActivity2";
    }

}
