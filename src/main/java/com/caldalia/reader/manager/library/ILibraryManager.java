package com.caldalia.reader.manager.library;

import android.content.Context;

import androidx.collection.ArrayMap;

/**
 * 第三方库统一管理
 */
public interface ILibraryManager {

    /**
     * 实现初始化
     *
     * @param context 上下文
     * @param config  配置
     */
    default void init(Context context, ArrayMap config) {}

    /**
     * 销毁
     *
     * @param config  配置
     */
    default void destory(ArrayMap config) {}
}
