/*
 * Handles GET "/" by calling PageController.index and returning its "forward:/index.html" string
 * inside an ObjectView. Before delegating, it collects the same request values as the file
 * handlers: context, path, method, message converter, multipart form, body and path variables.
 */
package com.caldalia.reader.webserver;

import android.content.Context;

import com.yanzhenjie.andserver.framework.MessageConverter;
import com.yanzhenjie.andserver.framework.cross.CrossOrigin;
import com.yanzhenjie.andserver.framework.handler.MappingHandler;
import com.yanzhenjie.andserver.framework.mapping.Addition;
import com.yanzhenjie.andserver.framework.mapping.Mapping;
import com.yanzhenjie.andserver.framework.view.ObjectView;
import com.yanzhenjie.andserver.framework.view.View;
import com.yanzhenjie.andserver.http.HttpMethod;
import com.yanzhenjie.andserver.http.HttpRequest;
import com.yanzhenjie.andserver.http.HttpResponse;
import com.yanzhenjie.andserver.http.multipart.MultipartRequest;

public final class PageControllerIndexHandler extends MappingHandler {

    /**
     * Stored as Object and cast to PageController in onHandle. PageControllerAdapter passes its
     * PageController.
     */
    private Object mHost;

    public PageControllerIndexHandler(final Object host, Mapping mapping, Addition addition, CrossOrigin crossOrigin) {
        super(host, mapping, addition, crossOrigin);
        this.mHost = host;
    }

    @Override
    protected View onHandle(HttpRequest request, HttpResponse response) throws Throwable {
        Context context = (Context) request.getAttribute("android.context");
        String path = request.getPath();
        HttpMethod method = request.getMethod();
        Object attribute = request.getAttribute("http.message.converter");
        MessageConverter messageConverter = null;
        if (attribute != null && attribute instanceof MessageConverter)
            messageConverter = (MessageConverter) attribute;
        MultipartRequest multipartRequest = null;
        if (request instanceof MultipartRequest)
            multipartRequest = (MultipartRequest) request;

        Object pojo = null;
        if (method.allowBody())
            pojo = request.getBody();

        java.util.Map<String, String> parameter = getPathVariable(path);

        // The cast relies on the adapter supplying a PageController; any other host raises
        // ClassCastException.
        String result = ((PageController) mHost).index();
        // false makes the framework treat the string as a view target instead of body text. Its
        // "forward:" prefix therefore serves /index.html for the "/" request.
        return new ObjectView(false, result);
    }

}
