/*
 * A singleton that requests the storage permission group through AndPermission and reports back
 * through OnRequestPermissionResult. A grant calls onSucceed. A denial calls onError with the
 * caller's type and the first denied permission.
 */
package com.solbetia.worklib.utils;

import android.app.Activity;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

/**
 * 运行时权限申请。type 为调用方的请求类型，原样回传；目前只有 5（选择图片上传，存储权限）。
 */
public class PermissionUtils {

    /**
     * Created eagerly and holds no state, so one instance serves every caller.
     */
    private static final PermissionUtils INSTANCE = new PermissionUtils();

    public static PermissionUtils getInstance() {
        return INSTANCE;
    }

    public interface OnRequestPermissionResult {
        void onError(int type, String deniedPermission);//被拒绝的权限

        void onSucceed();

        void onRequestSucceedTag(int type, String requestTag);
    }

    /**
     * type is only passed back on denial. result must be non-null because both branches call it.
     */
    public void requestPermission(Activity activity, final int type, final OnRequestPermissionResult result) {
        AndPermission.with(activity)
                .runtime()
                .permission(Permission.Group.STORAGE)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        result.onSucceed();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // Only the first entry of the denied list is reported.
                        result.onError(type, permissions.get(0));
                    }
                })
                .start();
    }
}
