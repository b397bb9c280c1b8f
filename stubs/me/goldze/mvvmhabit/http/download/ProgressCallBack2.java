/*
 * Stand-in for MVVMHabit (a locally modified fork, not served): the callbacks of a download whose
 * request the caller makes itself; the caller writes the body with saveFile and subscribes a
 * DownLoadSubscriber2. Progress is reported under the destination file name.
 */
package me.goldze.mvvmhabit.http.download;

public abstract class ProgressCallBack2<T> extends ProgressCallBack<T> {

    public ProgressCallBack2(String destFileDir, String destFileName) {
        super(destFileDir, destFileName);
    }
}
