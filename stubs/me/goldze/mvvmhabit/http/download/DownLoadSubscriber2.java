/*
 * Stand-in for MVVMHabit (a locally modified fork, not served): DownLoadSubscriber for a
 * ProgressCallBack2.
 */
package me.goldze.mvvmhabit.http.download;

public class DownLoadSubscriber2<T> extends DownLoadSubscriber<T> {

    public DownLoadSubscriber2(ProgressCallBack2<T> callBack) {
        super(callBack);
    }
}
