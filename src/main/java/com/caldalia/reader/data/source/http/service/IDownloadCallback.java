/*
 * Lets a download caller react to lifecycle and progress events; every hook defaults to doing
 * nothing, so implementers override only what they need.
 */
package com.caldalia.reader.data.source.http.service;

import okhttp3.ResponseBody;

public interface IDownloadCallback {

    default void notNetwork() {}

    default void start() {}

    default void progress(final String url, final long progress, final long total){}

    default void onSuccess(ResponseBody responseBody) {}

    default void onError(Throwable e) {}

    default void onCompleted() {}
}
