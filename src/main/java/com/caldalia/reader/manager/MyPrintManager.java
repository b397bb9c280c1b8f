/*
 * Starts Android print jobs in two ways: document pages go through MyPrintAdapter2, backed by an
 * open MuPDFCore, and single bitmaps go through PrintHelper, scaled to fit the page.
 */
package com.caldalia.reader.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.print.PrintAttributes;
import android.print.PrintManager;

import androidx.print.PrintHelper;

import com.github.barteksc.pdfviewer.mupdf.MuPDFCore;
import com.caldalia.reader.print.MyPrintAdapter2;

public class MyPrintManager {

    public static void onPrintPdf(Activity activity, String jobName, String msg1, MuPDFCore core) {
        //获取PrintManager对象，并设置color
        try {
            // Any failure while starting the job, including a missing print service, is only
            // logged and the caller is not told.
            PrintManager printManager = (PrintManager) activity.getSystemService(Context.PRINT_SERVICE);
            PrintAttributes.Builder builder = new PrintAttributes.Builder();
            builder.setColorMode(PrintAttributes.COLOR_MODE_COLOR);
            printManager.print(jobName, new MyPrintAdapter2(activity, msg1, core), builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void doPhotoPrint(Activity activity, String jobName, Bitmap bitmap) {
        PrintHelper photoPrinter = new PrintHelper(activity);
        // Fit mode shrinks the image into the printable area so it is shown whole, with no
        // cropping.
        photoPrinter.setScaleMode(PrintHelper.SCALE_MODE_FIT);
        photoPrinter.printBitmap(jobName, bitmap);
    }

}
