/*
 * Application class that runs the base setup from BaseApplication and then turns KLog output off.
 * Crash handling through initCrash is configured only when something calls that method, because
 * onCreate does not call it.
 */
package com.caldalia.reader.app;

import com.caldalia.reader.ui.welcome.WelcomeActivity;

import me.goldze.mvvmhabit.base.BaseApplication;
import me.goldze.mvvmhabit.crash.CaocConfig;
import me.goldze.mvvmhabit.utils.KLog;

/**
 * 应用程序主类，继承自BaseApplication，负责整个应用的初始化工作
 */
public class AppApplication extends BaseApplication {
    @Override
    public void onCreate() {
        // The base class initializes first, before the logging setting below is applied.
        super.onCreate();
        // 初始化日志工具，调试时可以设置为true，发布时应设为false
        KLog.init(false);
    }

    /**
     * 初始化崩溃捕获配置
     * 当应用发生崩溃时，可以重启应用并跳转到欢迎页面
     */
    public void initCrash() {
        CaocConfig.Builder.create()
                .backgroundMode(0) // 后台模式
                .enabled(true) // 是否启动全局异常捕获
                .minTimeBetweenCrashesMs(2000) // 错误间隔时间（毫秒）
                .restartActivity(WelcomeActivity.class) // 重启的activity
                .apply();
    }
}
