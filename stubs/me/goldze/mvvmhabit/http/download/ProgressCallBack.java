/*
 * Stand-in for MVVMHabit (a locally modified fork, not served): callbacks of one download, and the
 * writing of the downloaded body to destFileDir/destFileName.
 */
package me.goldze.mvvmhabit.http.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public abstract class ProgressCallBack<T> {

    private final String destFileDir;
    private final String destFileName;

    public ProgressCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    public abstract void onStart();

    public abstract void onCompleted();

    public abstract void onSuccess(T t);

    /**
     * @param fileName the download's URL when known, else the destination file name
     * @param progress bytes written so far
     * @param total    the body's length, 0 when unknown
     */
    public abstract void progress(String fileName, long progress, long total);

    public abstract void onError(Throwable e);

    /**
     * Writes body to the destination file, reporting progress under the destination file name.
     */
    public void saveFile(ResponseBody body) throws IOException {
        saveFile(body, destFileName);
    }

    /**
     * Writes body to the destination file (creating its folder), calling progress each time the
     * percentage changes (every chunk when the length is unknown). The body is closed.
     */
    public void saveFile(ResponseBody body, String name) throws IOException {
        try {
            File dir = new File(destFileDir);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Cannot create " + dir);
            }
            long total = Math.max(body.contentLength(), 0);
            long written = 0;
            long lastPercent = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream();
                 OutputStream out = new FileOutputStream(new File(dir, destFileName))) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    written += read;
                    long percent = total > 0 ? written * 100 / total : -1;
                    if (total == 0 || percent != lastPercent) {
                        lastPercent = percent;
                        progress(name, written, total);
                    }
                }
            }
        } finally {
            body.close();
        }
    }
}
