/*
 * Starts the X5 web view engine through QbSdk. The overridden init begins environment setup with a
 * callback that only logs the view and core results, then lets the kernel download over mobile
 * data. init2 passes two loader settings to initTbsSettings, and init3 forwards a caller's own
 * callback to initX5Environment; init calls neither of them.
 */
package com.caldalia.reader.manager.library;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;

import me.goldze.mvvmhabit.utils.KLog;

public class X5WebviewManager implements ILibraryManager {

    public void init2(){
        HashMap map = new HashMap();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
    }

    public void init3(Context context, QbSdk.PreInitCallback callback){
        QbSdk.initX5Environment(context, callback);
    }

    @Override
    public void init(Context context, ArrayMap config) {
        // config is ignored; the boolean passed to onViewInitFinished reports whether the X5 view
        // finished loading, and it is only logged.
        QbSdk.initX5Environment(context, new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean isFinished) {
                KLog.d("=====myApp", " X5 WebView内核加载=" + isFinished );
            }

            @Override
            public void onCoreInitFinished() {
                KLog.d("=====myApp", " X5 WebView onCoreInitFinished");
            }
        });
//允许移动网络下载内核
        QbSdk.setDownloadWithoutWifi(true);
    }
}
