/*
 * Logs each HTTP exchange through KLog: the request line, the request body as text, the response
 * body as text and the elapsed milliseconds. The response body is read fully into memory, and the
 * response is rebuilt from those bytes before it is returned, so later consumers still get a
 * readable body.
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
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class RetrofitLogInterceptor implements Interceptor {

    public static String TAG = "RetrofitLogInterceptor";

    /**
     * Synchronized on this instance, so concurrent calls through one interceptor wait for each
     * other, including the network time inside proceed.
     */
    @Override
    public synchronized Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        // A non-empty noPrint header bypasses logging, timing and body copying.
        if (!TextUtils.isEmpty(request.header("noPrint"))) {
            KLog.d(TAG, "noPrint info=" + request.url());
            return chain.proceed(request);
        }
        // The elapsed time covers only the chain below this interceptor, from the call to proceed
        // until it returns.
        long t1 = System.currentTimeMillis();
        Response response = chain.proceed(chain.request());
        long t2 = System.currentTimeMillis();
        long t = t2 - t1;
        MediaType mediaType = response.body().contentType();
        // bytes() consumes the body, so the response is rebuilt below from those bytes with the same
        // media type; the original body can no longer be read.
        byte[] bytes = response.body().bytes();
        // Uses the content type's charset, falling back to UTF-8 when the content type or its
        // charset is absent.
        Charset responseCharset = mediaType != null ? mediaType.charset(StandardCharsets.UTF_8) : StandardCharsets.UTF_8;
        String content = new String(bytes, responseCharset);
        KLog.d(TAG, "请求地址：| " + request.toString());
        printParams(request.body());
        KLog.d(TAG, "请求体返回：| Response:" + content);
        KLog.d(TAG, "----------请求耗时:" + t + "毫秒----------");
        return response.newBuilder()
                .body(ResponseBody.create(mediaType, bytes))
                .build();

    }

    private void printParams(RequestBody body) {
        Buffer requestBuffer = new Buffer();
        // A null body, as on GET requests, logs nothing.
        if (body == null) {
            return;
        }
        String params = null;
        try {
            // writeTo copies the body into the buffer, which is then decoded with the content
            // type's charset or UTF-8; on failure the stack trace is printed and the parameters
            // are not logged.
            body.writeTo(requestBuffer);
            Charset charset = Charset.forName("UTF-8");
            MediaType contentType = body.contentType();
            if (contentType != null) {
                charset = contentType.charset(StandardCharsets.UTF_8);
            }
            params = requestBuffer.readString(charset);
            KLog.d(TAG, "请求参数： | " + params);
        } catch (IOException e) {
            e.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
