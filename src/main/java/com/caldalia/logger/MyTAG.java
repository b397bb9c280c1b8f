package com.caldalia.logger;

/**
 * 日志TAG常量类
 * 用于统一管理应用中使用的日志标签
 */
public class MyTAG {
    /** 渲染节点相关的日志标签 */
    public static final String RENDERING_NODE = "RENDERING_NODE";
    
    /** 文件保存相关的日志标签 */
    public static final String SAVE_FILE = "SAVE_FILE";
}
