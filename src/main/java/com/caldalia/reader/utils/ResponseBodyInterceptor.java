/*
 * Base OkHttp interceptor that hands each response's decoded body text to a subclass hook and
 * returns whatever response the hook gives back. It buffers the whole body without consuming it,
 * so the body stays readable downstream. It unzips a copy when the response is gzip-encoded and
 * decodes with the charset from the content type, or UTF-8.
 */
package com.caldalia.reader.utils;

import android.text.TextUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import me.goldze.mvvmhabit.utils.KLog;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSource;

public abstract class ResponseBodyInterceptor implements Interceptor {
    public static String TAG = "ResponseBodyInterceptor";
    /**
     * Subclasses receive the response, the request URL and the body text, and return the response
     * to pass on, which may be the same one.
     */
    abstract Response intercept(Response _response, String _url, String _lastJson);

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        // Requests carrying a non-empty noPrint header skip the hook entirely.
        if (!TextUtils.isEmpty(request.header("noPrint"))) {
            KLog.d(TAG, "noPrint info=" + request.url());
            return chain.proceed(request);
        }
        Response response = chain.proceed(request);
        ResponseBody responseBody = response.body();
        if (responseBody != null) {
            long contentLenght = responseBody.contentLength();
            BufferedSource source = responseBody.source();
            //请求全部数据
            source.request(Long.MAX_VALUE);
            //Buffer就是okio对于缓冲区的实现
            Buffer buffer = source.getBuffer();

            String encoding = response.headers().get("Content-Encoding");
            if ("gzip".equals(encoding)) {
                GzipSource gzippedResponseBody = null;
                // Decompression reads a clone, so the shared source buffer that downstream readers
                // consume keeps the compressed bytes.
                gzippedResponseBody = new GzipSource(buffer.clone());
                buffer = new Buffer();
                buffer.writeAll(gzippedResponseBody);
            }

            MediaType mediaType = responseBody.contentType();
            Charset charset = null;
            // charset(UTF_8) returns UTF-8 when the content type names no charset, so charset is
            // never null after this branch.
            if (mediaType != null && mediaType.charset(StandardCharsets.UTF_8) != null) {
                charset = mediaType.charset(StandardCharsets.UTF_8);
            } else {
                charset = StandardCharsets.UTF_8;
            }

            // A content length of 0 skips the hook; an unknown length, which OkHttp reports as -1,
            // still reads the buffered text.
            if (charset != null && contentLenght != 0) {
                String result = buffer.clone().readString(charset);
                response = intercept(response, url, result);
            }
        }
        return response;
    }
}
