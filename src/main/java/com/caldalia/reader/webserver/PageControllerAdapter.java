/*
 * Maps GET "/" to PageControllerIndexHandler around one PageController, in the same way
 * FileControllerAdapter builds its routes. This route declares no produce type. It has only the
 * bare "/" rule, so other paths are not matched by this adapter.
 */
package com.caldalia.reader.webserver;

import com.yanzhenjie.andserver.framework.handler.MappingAdapter;
import com.yanzhenjie.andserver.framework.handler.RequestHandler;
import com.yanzhenjie.andserver.framework.mapping.Addition;
import com.yanzhenjie.andserver.framework.mapping.Mapping;
import com.yanzhenjie.andserver.framework.mapping.Method;
import com.yanzhenjie.andserver.framework.mapping.Path;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PageControllerAdapter extends MappingAdapter {

    /**
     * This controller instance is handed to the handler and also returned by getHost.
     */
    private PageController mHost = new PageController();

    private Map<Mapping, RequestHandler> mMappingMap = new LinkedHashMap<>();

    public PageControllerAdapter() {
        Mapping indexMapping = new Mapping();
        Path indexPath = new Path();
        indexPath.addRule("/");
        indexMapping.setPath(indexPath);
        Method indexMethod = new Method();
        indexMethod.addRule("GET");
        indexMapping.setMethod(indexMethod);
        Addition indexAddition = new Addition();
        // A null CrossOrigin is passed, so no cross-origin settings are attached to the root
        // route.
        mMappingMap.put(indexMapping, new PageControllerIndexHandler(mHost, indexMapping, indexAddition, null));
    }

    @Override
    protected Map<Mapping, RequestHandler> getMappingMap() {
        return mMappingMap;
    }

    @Override
    protected PageController getHost() {
        return mHost;
    }
}
