/*
 * Bundles a sync key and an integer sync type with the RxJava Disposable for that task.
 */
package com.caldalia.reader.entity.filesync;

import io.reactivex.disposables.Disposable;

public class TaskFileSyncData {
    /**
     * Nothing in this class disposes it; whoever holds the object must call dispose to cancel the
     * work.
     */
    public Disposable disposable;
    public String syncKey;
    public int syncType;

    public TaskFileSyncData(String syncKey, int syncType, Disposable disposable) {
        this.syncKey = syncKey;
        this.syncType = syncType;
        this.disposable = disposable;
    }
}
