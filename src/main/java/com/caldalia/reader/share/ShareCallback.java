/*
 * Receives Share launch results; both hooks default to doing nothing.
 */
package com.caldalia.reader.share;

/**
 * 分享结果回调
 */
public interface ShareCallback {
    default void showSuccess(){
    }

    default void showFail(){
    }
}
