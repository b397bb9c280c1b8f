package com.norvetor.edgedetect;

/**
 * 自动生成的R类，用于访问应用程序资源
 * 此类在构建过程中由资源编译器自动生成
 */
public final class R {
    private R() {} // 防止实例化
}
