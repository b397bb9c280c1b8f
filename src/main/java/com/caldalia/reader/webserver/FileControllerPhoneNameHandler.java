/*
 * Serves GET phoneName by calling FileController.phoneName and returning its JSON string. onHandle
 * gathers the request's context, path, method, message converter, multipart form, body and path
 * variables, following the same layout as the other handlers. It then delegates and wraps the
 * result in an ObjectView.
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

public final class FileControllerPhoneNameHandler extends MappingHandler {

    /**
     * The host is held as Object and cast back in onHandle. FileControllerAdapter always passes
     * its FileController here.
     */
    private Object mHost;

    public FileControllerPhoneNameHandler(final Object host, Mapping mapping, Addition addition, CrossOrigin crossOrigin) {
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
        // The body is read only for methods that allow one. This route is registered for GET.
        if (method.allowBody())
            pojo = request.getBody();

        java.util.Map<String, String> parameter = getPathVariable(path);

        // The cast depends on the adapter supplying a FileController; any other host would raise
        // ClassCastException.
        String result = ((FileController) mHost).phoneName();
        // true marks the string as response content, unlike the index handler's false, which
        // treats its string as a forward target.
        return new ObjectView(true, result);
    }

}
