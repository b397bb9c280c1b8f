/*
 * Stand-in for the QQ connect SDK (com.tencent.tauth), which no registry here serves.
 * QQ sign-in is an outside service and is not rebuilt; this is the callback callers implement.
 */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
