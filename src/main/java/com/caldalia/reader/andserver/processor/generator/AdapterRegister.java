/*
 * Supplies AndServer with its request handler adapters for each group. The constructor fills a map
 * whose only key is "default", holding a file adapter and a page adapter. onRegister then looks up
 * the requested group, adds the default adapters for any other group name, and passes each adapter
 * to the Register in list order.
 */
package com.caldalia.reader.andserver.processor.generator;

import android.content.Context;

import com.caldalia.reader.webserver.FileControllerAdapter;
import com.caldalia.reader.webserver.PageControllerAdapter;
import com.yanzhenjie.andserver.framework.handler.HandlerAdapter;
import com.yanzhenjie.andserver.register.OnRegister;
import com.yanzhenjie.andserver.register.Register;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自动生成的适配器注册类，实现OnRegister接口
 * 用于注册请求处理适配器集合
 */
public final class AdapterRegister implements OnRegister {

    // 存储不同组别的适配器列表
    private Map<String, List<HandlerAdapter>> mMap;

    /**
     * 构造函数，初始化适配器映射
     */
    public AdapterRegister() {
        Map<String, List<HandlerAdapter>> map = new HashMap<>();

        // 为默认组创建适配器列表
        List<HandlerAdapter> list;

        // 包含默认组适配器  
        list = new ArrayList<>();
        // The list order here is the order in which onRegister later passes these adapters to
        // addAdapter: the file adapter first, then the page adapter.
        list.add(new FileControllerAdapter()); // 使用FileControllerAdapter 
        list.add(new PageControllerAdapter()); // 使用PageControllerAdapter 
        map.put("default", list);

        this.mMap = map;
    }

    /**
     * 注册方法，将指定组别的适配器添加到注册器中
     * @param context 上下文
     * @param group 组别名称
     * @param register 注册器
     */
    @Override
    public void onRegister(Context context, String group, Register register) {
        // 获取指定组别的适配器列表
        List<HandlerAdapter> adapterList = mMap.get(group);
        // Every group other than "default" misses here, because the constructor stores no other
        // key; the new list keeps the merge below from writing into the stored default list.
        if (adapterList == null) {
            adapterList = new ArrayList<>();
        }

        // 获取默认组的适配器列表，并合并到当前组列表中
        List<HandlerAdapter> defaultList = mMap.get("default");
        // Example: group "api" starts with an empty list and then receives both default adapters,
        // while group "default" skips this merge so its two adapters are not added twice.
        if (!"default".equals(group) && defaultList != null && !defaultList.isEmpty()) {
            adapterList.addAll(defaultList);
        }

        // 遍历适配器列表并注册到注册器中
        if (adapterList != null && !adapterList.isEmpty()) {
            for (HandlerAdapter adapter : adapterList) {
                register.addAdapter(adapter);
            }
        }
    }

}
