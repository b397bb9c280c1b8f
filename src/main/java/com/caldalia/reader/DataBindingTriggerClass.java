package com.caldalia.reader;

/**
 * 触发DataBinding注解处理器生成BR类的占位类
 */
public class DataBindingTriggerClass {
}
