/*
 * Stand-in for MVVMHabit (a locally modified fork, not served): application base that makes the
 * application context available through Utils.getContext().
 */
package me.goldze.mvvmhabit.base;

import android.app.Application;

import me.goldze.mvvmhabit.utils.Utils;

public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
    }
}
