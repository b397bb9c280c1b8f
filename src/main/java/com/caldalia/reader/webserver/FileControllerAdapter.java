/*
 * Registers two AndServer routes for one FileController: GET phoneName and POST upload. Each route
 * accepts its path with or without a trailing slash and declares "application/json;charset=UTF-8"
 * as its produce type. The constructor fills an insertion-ordered map from Mapping to handler. The
 * framework reads that map through getMappingMap and the controller through getHost. Both handlers
 * receive the same host instance.
 */
package com.caldalia.reader.webserver;

import com.yanzhenjie.andserver.framework.handler.MappingAdapter;
import com.yanzhenjie.andserver.framework.handler.RequestHandler;
import com.yanzhenjie.andserver.framework.mapping.Addition;
import com.yanzhenjie.andserver.framework.mapping.Mapping;
import com.yanzhenjie.andserver.framework.mapping.Method;
import com.yanzhenjie.andserver.framework.mapping.Mime;
import com.yanzhenjie.andserver.framework.mapping.Path;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FileControllerAdapter extends MappingAdapter {

    /**
     * This single controller instance is shared by both handlers and is returned as the host.
     */
    private FileController mHost = new FileController();

    /**
     * LinkedHashMap keeps registration order: phoneName first, then upload.
     */
    private Map<Mapping, RequestHandler> mMappingMap = new LinkedHashMap<>();

    public FileControllerAdapter() {
        Mapping phoneNameMapping = new Mapping();
        Path phoneNamePath = new Path();
        // Two rules are listed so that "/phoneName/" and "/phoneName" both match.
        phoneNamePath.addRule("/phoneName/");
        phoneNamePath.addRule("/phoneName");
        phoneNameMapping.setPath(phoneNamePath);

        Method phoneNameMethod = new Method();
        phoneNameMethod.addRule("GET");
        phoneNameMapping.setMethod(phoneNameMethod);

        Mime phoneNameMime = new Mime();
        phoneNameMime.addRule("application/json;charset=UTF-8");
        phoneNameMapping.setProduce(phoneNameMime);

        Addition phoneNameAddition = new Addition();
        // A null CrossOrigin is passed, so this route carries no cross-origin settings of its own.
        mMappingMap.put(phoneNameMapping, new FileControllerPhoneNameHandler(mHost, phoneNameMapping, phoneNameAddition, null));
        Mapping uploadMapping = new Mapping();
        Path uploadPath = new Path();
        uploadPath.addRule("/upload");
        uploadPath.addRule("/upload/");
        uploadMapping.setPath(uploadPath);

        Method uploadMethod = new Method();
        uploadMethod.addRule("POST");
        uploadMapping.setMethod(uploadMethod);

        Mime uploadMime = new Mime();
        uploadMime.addRule("application/json;charset=UTF-8");
        uploadMapping.setProduce(uploadMime);

        Addition uploadAddition = new Addition();
        // The upload handler reads the multipart part itself before it calls the controller.
        mMappingMap.put(uploadMapping, new FileControllerUploadHandler(mHost, uploadMapping, uploadAddition, null));
    }

    @Override
    protected Map<Mapping, RequestHandler> getMappingMap() {
        return mMappingMap;
    }

    @Override
    protected FileController getHost() {
        return mHost;
    }
}
