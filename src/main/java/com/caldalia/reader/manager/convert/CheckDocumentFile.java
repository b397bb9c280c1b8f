/*
 * Callback that reports whether a file passed or failed document validation.
 */
package com.caldalia.reader.manager.convert;

/**
 * 校验文件是否是符合的文档
 */

public interface CheckDocumentFile {
    void complete();

    void error();
}
