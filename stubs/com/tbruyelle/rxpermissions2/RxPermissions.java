/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which no registry here serves.
 * Written from its callers: checks with ContextCompat.checkSelfPermission and asks through the
 * activity's result registry, which calls the activity's requestPermissions and hands back the
 * answer. requestEachCombined emits one merged Permission and completes.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;

public class RxPermissions {

    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Permission> requestEachCombined(final String... permissions) {
        return Observable.create(emitter -> {
            List<String> missing = new ArrayList<>();
            for (String p : permissions) {
                if (!isGranted(p)) {
                    missing.add(p);
                }
            }
            // An empty argument list also lands here and emits a granted Permission with an empty
            // name, where RxPermissions rejects an empty list with IllegalArgumentException.
            if (missing.isEmpty()) {
                emitter.onNext(combine(permissions, null));
                emitter.onComplete();
                return;
            }
            final AtomicReference<ActivityResultLauncher<String[]>> holder = new AtomicReference<>();
            holder.set(activity.getActivityResultRegistry().register(
                    "rxpermissions_" + NEXT_KEY.getAndIncrement(),
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    result -> {
                        holder.get().unregister();
                        emitter.onNext(combine(permissions, result));
                        emitter.onComplete();
                    }));
            holder.get().launch(missing.toArray(new String[0]));
        });
    }

    private Permission combine(String[] names, Map<String, Boolean> answers) {
        List<Permission> list = new ArrayList<>();
        for (String name : names) {
            boolean granted = isGranted(name)
                    || (answers != null && Boolean.TRUE.equals(answers.get(name)));
            list.add(new Permission(name, granted,
                    !granted && ActivityCompat.shouldShowRequestPermissionRationale(activity, name)));
        }
        return new Permission(list);
    }
}
