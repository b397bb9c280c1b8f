package com.module.appkit;

/**
 * 自动生成的R类，用于访问应用程序资源
 * 此类在构建过程中由资源编译器自动生成
 */
public final class R {
    private R() {} // 防止实例化

    /**
     * 字符串资源类
     */
    public static final class string {
        private string() {} // 防止实例化
        
        /** 应用名称 */
        public static int app_name = 2131886108;
    }

    /**
     * 颜色资源类
     */
    public static final class color {
        private color() {} // 防止实例化
        
        /** 灰色 */
        public static int tick_gray = 2131099952;
        /** 白色 */
        public static int tick_white = 2131099953;
        /** 黄色 */
        public static int tick_yellow = 2131099954;
    }

    /**
     * ID资源类
     */
    public static final class id {
        private id() {} // 防止实例化
        
        /** 快速模式 */
        public static int fast = 2131296895;
        /** 普通模式 */
        public static int normal = 2131297393;
        /** 慢速模式 */
        public static int slow = 2131297897;
    }

    /**
     * 可样式化属性资源类
     */
    public static final class styleable {
        private styleable() {} // 防止实例化
        
        /** TickView 相关属性 */
        public static int[] TickView = {
            2130968776, // check_base_color
            2130968778, // check_tick_color
            2130968823, // clickable
            2130969508, // radius
            2130969510, // rate
            2130969849  // uncheck_base_color
        };
        
        /** IOSSwitchButton 相关属性 */
        public static int[] IOSSwitchButton = {
            2130968772, // check
            2130968777, // check_color
            2130968972, // disable
            2130969694, // switchColor
            2130969850  // uncheck_color
        };
        
        /** TickView 属性索引 */
        public static int TickView_check_base_color = 0;
        public static int TickView_check_tick_color = 1;
        public static int TickView_clickable = 2;
        public static int TickView_radius = 3;
        public static int TickView_rate = 4;
        public static int TickView_uncheck_base_color = 5;
        
        /** IOSSwitchButton 属性索引 */
        public static int IOSSwitchButton_check = 0;
        public static int IOSSwitchButton_check_color = 1;
        public static int IOSSwitchButton_disable = 2;
        public static int IOSSwitchButton_switchColor = 3;
        public static int IOSSwitchButton_uncheck_color = 4;
    }

    /**
     * 样式属性资源类
     */
    public static final class attr {
        private attr() {} // 防止实例化
        
        /** 选中时的基础颜色 */
        public static int check_base_color = 2130968776;
        /** 选中时的勾选颜色 */
        public static int check_tick_color = 2130968778;
        /** 是否可点击 */
        public static int clickable = 2130968823;
        /** 半径 */
        public static int radius = 2130969508;
        /** 速率 */
        public static int rate = 2130969510;
        /** 未选中时的基础颜色 */
        public static int uncheck_base_color = 2130969849;
        
        /** 是否选中 */
        public static int check = 2130968772;
        /** 选中颜色 */
        public static int check_color = 2130968777;
        /** 是否禁用 */
        public static int disable = 2130968972;
        /** 开关颜色 */
        public static int switchColor = 2130969694;
        /** 未选中颜色 */
        public static int uncheck_color = 2130969850;
    }
}
