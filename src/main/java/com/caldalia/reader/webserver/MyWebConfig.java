package com.caldalia.reader.webserver;

import android.content.Context;

import com.yanzhenjie.andserver.framework.config.Multipart;
import com.yanzhenjie.andserver.framework.config.WebConfig;
import com.yanzhenjie.andserver.framework.website.AssetsWebsite;

import java.io.File;

/**
 * Serves the transfer page from the assets folder "web" (index.html and its files) and takes
 * uploads of up to 500 MB per file, buffered in the cache folder.
 */
public class MyWebConfig implements WebConfig {

    @Override
    public void onConfig(Context context, Delegate delegate) {
        delegate.addWebsite(new AssetsWebsite(context, "/web"));

        delegate.setMultipart(Multipart.newBuilder()
                .allFileMaxSize(1024L * 1024 * 1024)
                .fileMaxSize(500L * 1024 * 1024)
                .maxInMemorySize(1024 * 10)
                .uploadTempDir(new File(context.getCacheDir(), "_server_upload_cache_"))
                .build());
    }
}
