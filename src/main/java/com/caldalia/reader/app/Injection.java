package com.caldalia.reader.app;

import com.caldalia.reader.data.MyRepository;
import com.caldalia.reader.data.source.http.MyHttpDataSourceImpl;
import com.caldalia.reader.data.source.http.service.MyApiService;
import com.caldalia.reader.data.source.local.MyLocalDataSourceImpl;
import com.caldalia.reader.utils.RetrofitClient;

/**
 * 依赖注入类，用于提供应用所需要的各种数据源和仓库实例
 * 遵循MVVM架构的数据流设计，注入Repository实例到ViewModel中
 */
public class Injection {
    
    /**
     * 提供MyRepository实例，这是应用的主要数据仓库
     * @return MyRepository单例实例
     */
    public static MyRepository provideMyRepository() {
        // 获取MyHttpDataSourceImpl实例
        // 传入Retrofit 的服务接口
        MyHttpDataSourceImpl httpDataSource = MyHttpDataSourceImpl.getInstance(
                RetrofitClient.getInstance().create(MyApiService.class));
                
        // 获取MyLocalDataSourceImpl实例
        MyLocalDataSourceImpl localDataSource = MyLocalDataSourceImpl.getInstance();
        
        // 返回仓库实例，由ViewModel通过MyRepository获取数据
        return MyRepository.getInstance(httpDataSource, localDataSource);
    }
}
