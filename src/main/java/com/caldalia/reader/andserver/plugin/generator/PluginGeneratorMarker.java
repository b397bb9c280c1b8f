package com.caldalia.reader.andserver.plugin.generator;

/**
 * 插件生成器标记类
 */
public final class PluginGeneratorMarker {
}
