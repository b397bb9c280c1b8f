/*
 * Shares text, a single file URI or a list of file URIs with other apps through an ACTION_SEND or
 * ACTION_SEND_MULTIPLE intent. A Builder collects the options, among them an optional target
 * component, a request code and whether to wrap the intent in the system chooser, and build passes
 * them to a Share. shareBySystem then checks the parameters and builds the intent. When the
 * chooser is used, it also grants read permission on the URIs. Last, it launches the intent and
 * reports to the optional ShareCallback whether the launch went through.
 */
package com.caldalia.reader.share;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享
 */
public class Share {

    private static final String TAG = "Share";
    private Activity activity;
    private String contentType;
    private String contentText;
    private String componentPackageName;
    private String componentClassName;
    private String title;
    private Uri shareFileUri;
    /**
     * The constructor replaces this with the builder's list, so it is null unless setShareFileUris
     * was called.
     */
    private ArrayList<Uri> shareFileUris = new ArrayList<>();
    // 打开指定页面的 requestCode
    private int requestCode;
    // 分享是否必须使用系统分享
    private boolean forcedUseSystemChooser;
    private boolean isMultiple = false;
    private ShareCallback shareCallback;

    /**
     * Builder values are taken by reference, so a URI list the caller changes after build is the
     * one that gets shared.
     */
    private Share(Builder builder) {
        this.activity = builder.activity;
        this.contentType = builder.contentType;
        this.title = builder.title;
        this.shareFileUri = builder.shareFileUri;
        this.shareFileUris = builder.shareFileUris;
        this.contentText = builder.textContent;
        this.componentPackageName = builder.componentPackageName;
        this.componentClassName = builder.componentClassName;
        this.requestCode = builder.requestCode;
        this.forcedUseSystemChooser = builder.forcedUseSystemChooser;
        this.shareCallback = builder.shareCallback;
        this.isMultiple = builder.isMultiple;
    }

    /**
     * If checkShareParam or createShareIntent rejects the input, only a log line is written; the
     * callback is called only after both pass.
     */
    public void shareBySystem() {
        if (checkShareParam()) {
            Intent intent = createShareIntent();
            if (intent == null) {
                Log.e(TAG, "shareBySystem cancel.");
                return;
            }
            if (title == null) {
                title = "";
            }

            // 系统选择分享方式弹窗
            if (forcedUseSystemChooser) {
                intent = Intent.createChooser(intent, title);

                // The query runs on the chooser intent, and each package it lists gets read access
                // to every shared URI: the whole list when isMultiple is set, the single URI
                // otherwise.
                PackageManager pm = this.activity.getPackageManager();
                List<ResolveInfo> resInfoList = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    if(isMultiple){
                        for (Uri uri : shareFileUris) {
                            this.activity.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }
                    } else if (shareFileUri != null) {
                        this.activity.grantUriPermission(packageName, shareFileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                }
            }

            // If no activity resolves the final intent, nothing is launched and showFail is
            // called; showSuccess means only that the start call returned without an exception.
            if (intent.resolveActivity(this.activity.getPackageManager()) != null) {
                try {
                    // Any value other than the builder default of -1 selects
                    // startActivityForResult, so the result comes back to this activity's
                    // onActivityResult.
                    if(requestCode != -1){
                        // A new task would cancel the result at once, so it is dropped here.
                        intent.setFlags(intent.getFlags() & ~Intent.FLAG_ACTIVITY_NEW_TASK);
                        this.activity.startActivityForResult(intent,requestCode);
                    } else {
                        this.activity.startActivity(intent);
                    }

                    if(shareCallback != null){
                        shareCallback.showSuccess();
                    }
                } catch (Exception e) {
                    Log.e(TAG, Log.getStackTraceString(e));
                    if(shareCallback != null){
                        shareCallback.showFail();
                    }
                }
            } else {
                if(shareCallback != null){
                    shareCallback.showFail();
                }
            }
        }
    }

    /**
     * Returns null for an unsupported content type, which shareBySystem treats as a cancelled
     * share.
     */
    private Intent createShareIntent() {
        Intent intent = new Intent();

        intent.setAction(isMultiple ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        // 设置指定目标的组件
        if (!TextUtils.isEmpty(this.componentPackageName) && !TextUtils.isEmpty(this.componentClassName)) {
            ComponentName componentName = new ComponentName(this.componentPackageName, this.componentClassName);
            intent.setComponent(componentName);
        }

        final String ALL_CONTENT_TYPE = "*/*";
        switch (contentType) {
            case ShareContentType.AUDIO:
            case ShareContentType.IMAGE:
            case ShareContentType.VIDEO:
            case ALL_CONTENT_TYPE:
                intent.setAction(isMultiple ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setType(this.contentType);

                // EXTRA_STREAM holds an ArrayList for SEND_MULTIPLE and a single Uri for SEND,
                // matching the action chosen from the same isMultiple flag.
                if(isMultiple){
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, shareFileUris);
                } else {
                    intent.putExtra(Intent.EXTRA_STREAM, shareFileUri);
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                break;
            // Text sharing ignores any URIs and sends only EXTRA_TEXT as text/plain.
            case ShareContentType.TEXT:
                intent.putExtra(Intent.EXTRA_TEXT, this.contentText);
                intent.setType(ShareContentType.TEXT);
                break;
            default:
                Log.e(TAG, this.contentType + " is not support share type.");
                intent = null;
                break;
        }

        return intent;
    }

    /**
     * An activity and a non-empty type are always required; text/plain needs non-empty text; every
     * other type needs a non-empty URI list when isMultiple is set, otherwise a non-null single
     * URI. Each failure logs and returns false.
     */
    private boolean checkShareParam() {
        if (this.activity == null) {
            Log.e(TAG, "activity is null.");
            return false;
        }
        if (TextUtils.isEmpty(this.contentType)) {
            Log.e(TAG, "Share content type is empty.");
            return false;
        }

        if (ShareContentType.TEXT.equals(this.contentType)) {
            if (TextUtils.isEmpty(this.contentText)) {
                Log.e(TAG, "Share text context is empty.");
                return false;
            }
        } else {
            if(isMultiple){
                if(shareFileUris == null  || shareFileUris.size()== 0){
                    Log.e(TAG, "Share multiple file path is null.");
                    return false;
                }
            } else {
                if(shareFileUri == null){
                    Log.e(TAG, "Share file path is null.");
                    return false;
                }
            }
        }

        return true;
    }

    public static class Builder {

        private Activity activity;
        private String contentType = "*/*";
        private String title;
        private Uri shareFileUri;
        private ArrayList<Uri> shareFileUris;
        private String textContent;

        private String componentPackageName;
        private String componentClassName;

        private boolean isMultiple;

        private int requestCode = -1;
        private boolean forcedUseSystemChooser = true;
        private ShareCallback shareCallback;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setShareFileUri(Uri shareFileUri) {
            this.shareFileUri = shareFileUri;
            return this;
        }

        /**
         * Read only when isMultiple(true) is set; the single URI from setShareFileUri is used
         * otherwise.
         */
        public Builder setShareFileUris(ArrayList<Uri> shareFileUris) {
            this.shareFileUris = shareFileUris;
            return this;
        }

        public Builder setTextContent(String shareTextContent) {
            this.textContent = shareTextContent;
            return this;
        }

        /**
         * 设置分享的目标组件
         *
         * @param componentPackageName 分享的目标包名
         * @param componentClassName   分享进入的目标 Activity name
         */
        public Builder setShareToComponent(String componentPackageName, String componentClassName) {
            this.componentPackageName = componentPackageName;
            this.componentClassName = componentClassName;
            return this;
        }

        /**
         * 设置 startActivityForResult 使用的 requestCode，-1 表示使用 startActivity
         */
        public Builder setOnActivityResult(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        /**
         * 设置是否使用系统分享选择弹窗
         *
         * @param forcedUseSystemChooser (default true)
         */
        public Builder forcedUseSystemChooser(boolean forcedUseSystemChooser) {
            this.forcedUseSystemChooser = forcedUseSystemChooser;
            return this;
        }

        /**
         * 分享第三方应用时的回调
         *
         * @param shareCallback 分享的回调
         */
        public Builder shareCallback(ShareCallback shareCallback) {
            this.shareCallback = shareCallback;
            return this;
        }

        /**
         * For file types this must agree with the URI setter used, or checkShareParam rejects the
         * share: true needs setShareFileUris, false needs setShareFileUri.
         */
        public Builder isMultiple(boolean isMultiple) {
            this.isMultiple = isMultiple;
            return this;
        }

        /**
         * Nothing is validated here; the checks run when shareBySystem is called.
         */
        public Share build() {
            return new Share(this);
        }
    }
}
