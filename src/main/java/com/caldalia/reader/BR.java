package com.caldalia.reader;

/**
 * DataBinding 绑定生成的类，用于在布局中引用ViewModel的属性
 * 实际项目中由DataBinding注解处理器自动生成
 */
public class BR {
    /**
     * 所有属性的占位符，用于DataBinding内部机制
     */
    public static final int _all = 0;
    
    /**
     * toolbarViewModel 属性标识符
     */
    public static final int toolbarViewModel = 1;
    
    /**
     * viewModel 属性标识符
     */
    public static final int viewModel = 2;
}
