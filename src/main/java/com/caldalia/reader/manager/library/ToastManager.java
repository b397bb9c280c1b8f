/*
 * Toast helper that inherits ToastUtils and the no-op manager defaults; its static init is empty.
 */
package com.caldalia.reader.manager.library;

import me.goldze.mvvmhabit.utils.ToastUtils;

public class ToastManager extends ToastUtils implements ILibraryManager {

    public static void init() {
    }


}
