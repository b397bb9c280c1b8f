/*
 * Three callbacks: complete carries a name string, while cancel and dismiss carry nothing.
 */
package com.caldalia.reader.ui.folder;

public interface RenameFileCallBack {
    void complete(String name);
    void cancel();
    void dismiss();
}
