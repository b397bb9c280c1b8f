package com.caldalia.reader.callback;

import com.caldalia.reader.entity.edit.PDFAnnotationCopy;

/**
 * Told when an annotation's thumbnail has been rendered into its copy (on the main thread when
 * the rendering ran in the background).
 */
public interface AnnotationThumbCallBack {
    void success(PDFAnnotationCopy annotation);
}
