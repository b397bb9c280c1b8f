/*
 * Callback that reports whether a file save failed or succeeded, and the saved path.
 */
package com.caldalia.reader.manager.convert;

/**
 * 保存文件
 */

public interface AsynSaveFile {
    void saveFailure();
    void saveSuccessful(String path);
}
