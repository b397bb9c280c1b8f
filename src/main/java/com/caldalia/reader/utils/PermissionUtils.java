/*
 * Checks and requests runtime permissions for storage, camera, gallery, phone calls, screen
 * settings and all-files access, mostly through RxPermissions. The camera, gallery and storage
 * requests share one flow. If the permission is already held, the caller's Consumer is called at
 * once with a granted Permission. Otherwise a tips dialog explains the need, and only its confirm
 * button starts the system request, whose combined result goes to the Consumer. All-files access
 * uses a settings screen instead, so requestAllStorage must be paired with onActivityResult from
 * the same Activity.
 */
package com.caldalia.reader.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.caldalia.reader.R;
import com.caldalia.reader.databinding.DialogCenterTipsBinding;
import com.caldalia.reader.ui.widget.GeneralDialog;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    /**
     * Tags the all-files settings screen started by requestAllStorage; onActivityResult ignores
     * results carrying any other code.
     */
    private static final int REQUEST_CODE = 9001;

    /**
     * Legacy storage pair, used below API 33; checkStorage and checkStorageAsk index it as [0]
     * read and [1] write, so the order matters.
     */
    private static final String[] permissionsGroup = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    /**
     * Media read permissions that requestStorage uses in place of the legacy pair from API 33 on.
     */
    public static final String[] permissionsGroup2 = {
            "android.permission.READ_MEDIA_IMAGES",
            "android.permission.READ_MEDIA_AUDIO",
            "android.permission.READ_MEDIA_VIDEO",
    };

    /**
     * Requested together by requestLuminance, which reports one combined result.
     */
    private static final String[] luminanceGroup = {
            "android.permission.WRITE_SETTINGS",
            "android.permission.CHANGE_CONFIGURATION"
    };

    private GeneralDialog<DialogCenterTipsBinding> permissionDialog = null;

    /**
     * 动态检测是否有调整亮度权限
     */
    public static void requestLuminance(FragmentActivity activity, Consumer<Permission> consumer) {
        try {
            // requestEachCombined emits a single Permission that is granted only if every entry in
            // the group is granted; an exception thrown by the call is printed and swallowed, and
            // the consumer then receives nothing.
            new RxPermissions(activity)
                    .requestEachCombined(luminanceGroup)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            if(consumer != null) {
                                consumer.accept(permission);
                            }
                        }
                    });
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否拥有2个机内存储权限，需同时拥有才能使用
     */
    public static boolean checkStorage(Activity activity) {
        // Starts true and is cleared by either missing grant, so the result is true only when both
        // read and write are granted.
        boolean var = true;
        if (ActivityCompat.checkSelfPermission(activity, permissionsGroup[0]) != PackageManager.PERMISSION_GRANTED) {
            var = false;
        }
        if (ContextCompat.checkSelfPermission(activity, permissionsGroup[1]) != PackageManager.PERMISSION_GRANTED) {
            var = false;
        }
        return var;
    }

    public static boolean checkStorageAsk(Activity activity) {
        // True only when the system would show a rationale for both permissions; if either returns
        // false (for example never asked, or denied with do-not-ask-again), the result is false.
        boolean var = true;
        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionsGroup[0])) {
            var = false;
        }
        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionsGroup[1])) {
            var = false;
        }
        return var;
    }

    /**
     * 动态检测是否有调用系统相机权限
     */
    public static void requestCamera(AppCompatActivity activity, Consumer<Permission> consumer) {
        // A null or finishing activity makes the call a no-op, and the consumer is never called.
        if(activity != null && !activity.isFinishing()) {
            RxPermissions rxPermissions = new RxPermissions(activity);
            // When the permission is already granted, the consumer gets a made-up granted
            // Permission synchronously and no dialog is shown.
            if (rxPermissions.isGranted("android.permission.CAMERA")) {
                if (consumer != null) {
                    try {
                        consumer.accept(new Permission("android.permission.CAMERA", true));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            GeneralDialog.Builder<DialogCenterTipsBinding> builder = new GeneralDialog.Builder<>();
            builder.layoutId(R.layout.dialog_center_tips)
                    .intercept(new GeneralDialog.GeneralDialogEvent2<DialogCenterTipsBinding>() {
                        @Override
                        public void getView(GeneralDialog<DialogCenterTipsBinding> dialog, DialogCenterTipsBinding binding) {
                            binding.title.setText("申请权限");
                            binding.content.setText("需要使用系统相机权限来拍摄图片并进行转化PDF等功能");
                            // Only button2 (cancel) and button3 (confirm) are used; cancelling
                            // just dismisses the dialog, so the consumer is not called.
                            binding.button1.setVisibility(View.GONE);
                            binding.button2.setText("取消");
                            binding.button3.setText("确定");
                            binding.button2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            binding.button3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The dialog is dismissed before the system prompt appears;
                                    // the request result arrives later through the subscription.
                                    dialog.dismiss();
                                    try {
                                        new RxPermissions(activity)
                                                .requestEachCombined("android.permission.CAMERA")
                                                .subscribe(new Consumer<Permission>() {
                                                    @Override
                                                    public void accept(Permission permission) throws Exception {
                                                        if(consumer != null) {
                                                            consumer.accept(permission);
                                                        }
                                                    }
                                                });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }).getDefault(activity).show();
        }
    }

    /**
     * 动态检测是否有调用系统相册权限
     */
    public static void requestGallery(FragmentActivity activity, Consumer<Permission> consumer) {
        if(activity != null && !activity.isFinishing()) {
            RxPermissions rxPermissions = new RxPermissions(activity);
            String permission = "android.permission.READ_EXTERNAL_STORAGE";
            // API 33 and above check READ_MEDIA_IMAGES instead of READ_EXTERNAL_STORAGE; for
            // example, SDK_INT 34 asks for READ_MEDIA_IMAGES.
            if (Build.VERSION.SDK_INT >= 33) {
                permission = "android.permission.READ_MEDIA_IMAGES";
            }
            // Effectively final copy, so the anonymous click listener below can capture the chosen
            // permission.
            String finalPermission = permission;
            if (rxPermissions.isGranted(permission)) {
                if (consumer != null) {
                    try {
                        consumer.accept(new Permission(permission, true));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            GeneralDialog.Builder<DialogCenterTipsBinding> builder = new GeneralDialog.Builder<>();
            builder.layoutId(R.layout.dialog_center_tips)
                    .intercept(new GeneralDialog.GeneralDialogEvent2<DialogCenterTipsBinding>() {
                        @Override
                        public void getView(GeneralDialog<DialogCenterTipsBinding> dialog, DialogCenterTipsBinding binding) {
                            binding.title.setText("申请权限");
                            binding.content.setText("需要使用系统相册权限来获取图片并进行转化PDF等功能");
                            binding.button1.setVisibility(View.GONE);
                            binding.button2.setText("取消");
                            binding.button3.setText("确定");
                            binding.button2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            binding.button3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    try {
                                        new RxPermissions(activity)
                                                .requestEachCombined(finalPermission)
                                                .subscribe(new Consumer<Permission>() {
                                                    @Override
                                                    public void accept(Permission permission) throws Exception {
                                                        if(consumer != null) {
                                                            consumer.accept(permission);
                                                        }
                                                    }
                                                });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }).getDefault(activity).show();
        }
    }

    /**
     * 动态检测是否有调用系统拨打电话权限
     */
    public static void requestCall(AppCompatActivity activity, Consumer<Permission> consumer) {
        // Unlike the camera and gallery requests, no granted check or dialog comes before the
        // system request here.
        if(activity == null || activity.isFinishing()) {
            return;
        }
        try {
            new RxPermissions(activity)
                    .requestEachCombined("android.permission.CALL_PHONE")
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            if(consumer != null) {
                                consumer.accept(permission);
                            }
                        }
                    });
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 统一检查工具
     */
    public static boolean checkMyPermission(Context context, String[] _permissions) {
        // Returns false for a null context or a null or empty array, so an empty array never
        // counts as all granted.
        if(context == null) {
            return false;
        }
        if(_permissions == null || _permissions.length == 0) {
            return false;
        }
        boolean tag;
        tag = true;
        // Checks every permission without stopping early; one missing grant makes the result
        // false.
        for (String permission : _permissions) {
            if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                tag = false;
            }
        }
        return tag;
    }

    /**
     * 权限申请工具
     */
    public static void requestMyPermission(AppCompatActivity activity, String[] _permissions, Consumer<Permission> consumer) {
        if(activity == null || activity.isFinishing()) {
            return;
        }
        try {
            // Passes the whole array to requestEachCombined, so the consumer gets one Permission
            // that is granted only if all entries are.
            new RxPermissions(activity)
                    .requestEachCombined(_permissions)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            if(consumer != null) {
                                consumer.accept(permission);
                            }
                        }
                    });
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 动态检测是否有读写机内存储权限
     */
    public static void requestStorage(Fragment fragment, Consumer<Permission> consumer) {
        if(fragment != null && !fragment.isDetached()) {
            // requireActivity throws when the fragment has no host, so the fragment must be
            // attached when this is called.
            requestStorage(fragment.requireActivity(), consumer);
        }
    }

    /**
     * 动态检测是否有读写机内存储权限
     */
    public static void requestStorage(Activity activity, Consumer<Permission> consumer) {
        if(activity == null || activity.isFinishing()) {
            return;
        }
        // From API 33 the media group replaces the legacy pair; for example, SDK_INT 33 checks the
        // three READ_MEDIA permissions.
        String[] permissions = permissionsGroup;
        if (Build.VERSION.SDK_INT >= 33) {
            permissions = permissionsGroup2;
        }
        boolean tag = true;
        // Stops at the first permission not granted, leaving tag false.
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                tag = false;
                break;
            }
        }
        boolean android11p = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
        // On Android 11 and above, all-files access also counts as having storage, even when the
        // runtime grants are missing.
        if (tag || (android11p && checkAllStorage())) {
            // Builds one combined Permission from a granted entry for each permission, so the
            // consumer sees the same shape as the result of a combined request.
            List<Permission> arr = new ArrayList<>();
            for (String permission : permissions) {
                arr.add(new Permission(permission, true));
            }
            if (consumer != null) {
                try {
                    consumer.accept(new Permission(arr));
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return;
        }
        // Effectively final copy for capture by the confirm listener.
        String[] finalPermissions = permissions;
        GeneralDialog.Builder<DialogCenterTipsBinding> builder = new GeneralDialog.Builder<>();
        builder.layoutId(R.layout.dialog_center_tips)
                .intercept(new GeneralDialog.GeneralDialogEvent2<DialogCenterTipsBinding>() {
                    @Override
                    public void getView(GeneralDialog<DialogCenterTipsBinding> dialog, DialogCenterTipsBinding binding) {
                        binding.title.setText("申请权限");
                        binding.content.setText("需要申请存储权限来读取本地文件进行编辑和格式转化等功能");
                        binding.button1.setVisibility(View.GONE);
                        binding.button2.setText("取消");
                        binding.button3.setText("确定");
                        binding.button2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        binding.button3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                try {
                                    // RxPermissions takes a FragmentActivity, so this path needs
                                    // the Activity passed in to be one.
                                    new RxPermissions((FragmentActivity) activity)
                                            .requestEachCombined(finalPermissions)
                                            .subscribe(new Consumer<Permission>() {
                                                @Override
                                                public void accept(Permission permission) throws Exception {
                                                    if(consumer != null) {
                                                        consumer.accept(permission);
                                                    }
                                                }
                                            });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }).getDefault(activity).show();
    }

    /**
     * True below Android 11, where all-files access has no separate grant; from 11 on it reflects
     * Environment.isExternalStorageManager.
     */
    public static boolean checkAllStorage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            if (Environment.isExternalStorageManager()) {
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Opens the system page for this package's all-files access setting. It returns true once the
     * screen is started and false if starting it throws, for example when no Activity handles the
     * action. The outcome comes back through onActivityResult with REQUEST_CODE.
     */
    public static boolean requestAllStorage(Activity activity) {
        try {
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
            Uri uri = Uri.parse("package:" + activity.getPackageName());
            intent.setData(uri);
            activity.startActivityForResult(intent, REQUEST_CODE);
            return true;
        }catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The host Activity's onActivityResult should be forwarded here. For REQUEST_CODE on Android
     * 11 and above, the consumer gets whether all-files access is now granted; on lower levels it
     * is not called.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data, Consumer<Boolean> consumer) {
        if(requestCode == REQUEST_CODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && consumer != null) {
                try {
                    consumer.accept(Environment.isExternalStorageManager());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
