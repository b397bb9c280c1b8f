/*
 * Stand-in for MVVMHabit (a locally modified fork, not served): progress of a transfer, keyed by
 * its local path or URL.
 */
package me.goldze.mvvmhabit.http.upload;

public interface MyProgressCallback {

    void onProgress(String path, long total, long current);

    void onSuccess(String path);

    void onFailure(String path);
}
