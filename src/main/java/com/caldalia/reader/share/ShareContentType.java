/*
 * MIME type strings for Share content types; SOURCE retention keeps the annotation out of compiled
 * class files.
 */
package com.caldalia.reader.share;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 分享类型配置
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ShareContentType {
    String AUDIO = "audio/*";
    String IMAGE = "image/*";
    String VIDEO = "video/*";
    String TEXT = "text/plain";
    String FILE = "*/*";
}
