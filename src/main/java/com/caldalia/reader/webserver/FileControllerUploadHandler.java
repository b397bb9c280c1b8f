/*
 * Serves POST upload by taking the multipart part named "avatar" and passing it to
 * FileController.upload, then returning the controller's JSON string as the response. A request
 * that is not multipart, or that lacks the "avatar" part, ends in ParamMissingException before any
 * file is written.
 */
package com.caldalia.reader.webserver;

import android.content.Context;

import com.yanzhenjie.andserver.error.ParamMissingException;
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
import com.yanzhenjie.andserver.http.multipart.MultipartFile;
import com.yanzhenjie.andserver.http.multipart.MultipartRequest;

public final class FileControllerUploadHandler extends MappingHandler {

    private Object mHost;

    public FileControllerUploadHandler(final Object host, Mapping mapping, Addition addition, CrossOrigin crossOrigin) {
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
        MultipartFile multipartFile = null;
        if (multipartRequest != null)
            multipartFile = multipartRequest.getFile("avatar");
        if (multipartFile == null)
            throw new ParamMissingException("avatar");

        // upload catches copy failures itself and returns a -1 JSON response, so those failures
        // still reach the client as normal output.
        String result = ((FileController) mHost).upload(multipartFile);
        return new ObjectView(true, result);
    }

}
