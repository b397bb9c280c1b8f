package com.caldalia.reader;

/**
 * 构建配置类，自动生成于构建过程中
 * 包含应用的版本信息、构建时间等配置
 */
public final class BuildConfig {
    public static final boolean DEBUG = false; // 调试模式
    public static final String APPLICATION_ID = "com.caldalia.reader"; // 应用ID
    public static final String BUILD_TYPE = "release"; // 构建类型
    public static final int VERSION_CODE = 57; // 版本代码
    public static final String VERSION_NAME = "2.3.6"; // 版本名称
    public static final String releaseTime = "2025-11-05_15-24-06"; // 构建时间
}
