package com.caldalia.reader.data.source.local;

import com.caldalia.reader.data.source.MyLocalDataSource;

/**
 * The local data source. Its contract declares no methods yet (local data goes through the
 * database helpers), so this only provides the singleton the repository is built with.
 */
public class MyLocalDataSourceImpl implements MyLocalDataSource {

    private static volatile MyLocalDataSourceImpl INSTANCE = null;

    private MyLocalDataSourceImpl() {
    }

    public static MyLocalDataSourceImpl getInstance() {
        if (INSTANCE == null) {
            synchronized (MyLocalDataSourceImpl.class) {
                if (INSTANCE == null) {
                    INSTANCE = new MyLocalDataSourceImpl();
                }
            }
        }
        return INSTANCE;
    }
}
