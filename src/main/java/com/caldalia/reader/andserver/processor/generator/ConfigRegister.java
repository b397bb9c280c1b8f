/*
 * Applies the web configuration for an AndServer group. The constructor maps "default" to a
 * MyWebConfig, and onRegister takes the group's config or falls back to that default. It lets the
 * config fill a new Delegate, registers each website the delegate collected as an adapter, and
 * then passes on the delegate's multipart setting.
 */
package com.caldalia.reader.andserver.processor.generator;

import android.content.Context;

import com.caldalia.reader.webserver.MyWebConfig;
import com.yanzhenjie.andserver.framework.config.Delegate;
import com.yanzhenjie.andserver.framework.config.WebConfig;
import com.yanzhenjie.andserver.framework.website.Website;
import com.yanzhenjie.andserver.register.OnRegister;
import com.yanzhenjie.andserver.register.Register;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自动生成的配置注册类，实现OnRegister接口
 * 用于注册Web配置信息
 */
public final class ConfigRegister implements OnRegister {

    // 存储不同组别的Web配置
    private Map<String, WebConfig> mMap;

    /**
     * 构造函数，初始化配置映射
     */
    public ConfigRegister() {
        Map<String, WebConfig> map = new HashMap<>();

        // 为默认组创建自定义Web配置 
        map.put("default", new MyWebConfig());

        this.mMap = map;
    }

    /**
     * 注册方法，将指定组别的配置应用到注册器中
     * @param context 上下文
     * @param group 组别名称
     * @param register 注册器
     */
    @Override
    public void onRegister(Context context, String group, Register register) {
        // 获取指定组别的配置，如果不存在则使用默认配置
        WebConfig webConfig = mMap.get(group);
        // Since only "default" is stored, every group name resolves to the same MyWebConfig
        // instance.
        if (webConfig == null) {
            webConfig = mMap.get("default");
        }

        // 应用配置到注册器
        if (webConfig != null) {
            Delegate delegate = Delegate.newInstance();
            // The websites and multipart value read below come from this delegate after onConfig
            // has filled it, so this call has to come first.
            webConfig.onConfig(context, delegate);

            // 注册网站
            List<Website> websites = delegate.getWebsites();
            if (websites != null && !websites.isEmpty()) {
                for (Website website : websites) {
                    register.addAdapter(website);
                }
            }

            // 设置多部分处理器
            register.setMultipart(delegate.getMultipart());
        }
    }

}
