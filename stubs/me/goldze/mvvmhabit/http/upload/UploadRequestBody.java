/*
 * Stand-in for MVVMHabit (a locally modified fork, not served): a request body that writes the body
 * it wraps and reports the bytes written to an UploadCallback.
 */
package me.goldze.mvvmhabit.http.upload;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class UploadRequestBody<T> extends RequestBody {

    private final RequestBody body;
    private final UploadCallback<T> callback;

    public UploadRequestBody(RequestBody body, UploadCallback<T> callback) {
        this.body = body;
        this.callback = callback;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        final long total = contentLength();
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            private long written;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                callback.onLoading(total, written);
            }
        });
        body.writeTo(counting);
        counting.flush();
    }
}
