package com.bravora.commonutils.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers. Each check method returns true at once when already granted. Otherwise it starts
 * an asynchronous request and returns false.
 */
public class XXPermissionManagerUtil {

    public static final String TAG = "XXPermission";

    /**
     * Check the camera and recording permissions, request them if missing
     */
    public static boolean checkCameraAndRecordPermissionAndRequest(Activity context, final OnPermissionCallback callback) {
        // Both permissions must be granted for the check to return true.
        final String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

        // Check with isGranted before launching the authorization process
        if (XXPermissions.isGranted(context, permissions)) {
            // There is already permission, do business processing directly here
            return true;
        }
        // A null callback is allowed. The request still runs and its result is dropped.
        XXPermissions.with(context)
                .permission(permissions)
                .interceptor(new PermissionCameraAndRecordInterceptor())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (callback != null) {
                            callback.onGranted(permissions, all);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (callback != null) {
                            callback.onDenied(permissions, never);
                        }
                    }

                });
        // False means a request has started, not that it was denied. The outcome arrives later
        // through the callback.
        return false;
    }

    /**
     * Check whether there is the recording permission
     */
    public static boolean isHasRecordPermission(Context context) {
        return XXPermissions.isGranted(context, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Check the recording permission, request it if missing
     */
    public static boolean checkRecordAudioPermissionAndRequest(Activity context) {
        String permission = Manifest.permission.RECORD_AUDIO;

        // Check with isGranted before launching the authorization process
        if (XXPermissions.isGranted(context, permission)) {
            // There is already permission, do business processing directly here
            return true;
        }

        // The results are not passed on. The interceptor records denial and grant in HabitCache.
        XXPermissions.with(context)
                .permission(Manifest.permission.RECORD_AUDIO)
                .interceptor(new PermissionRecordAudioInterceptor())
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                    }

                });
        return false;
    }

    /**
     * Whether you have the external storage permission
     */
    public static boolean isHasStoragePermission(Context context) {
        // Checks READ_MEDIA_IMAGES + READ_MEDIA_VIDEO + READ_MEDIA_AUDIO
        if (XXPermissions.isGranted(context,
                Permission.READ_MEDIA_IMAGES,
                Permission.READ_MEDIA_VIDEO,
                Permission.READ_MEDIA_AUDIO)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Check the external storage permissions, request them if missing
     */
    public static boolean checkStoragePermissionAndRequest(Activity context) {
        List<String> permissionList = new ArrayList<>();
        permissionList.add(Permission.READ_MEDIA_IMAGES);
        permissionList.add(Permission.READ_MEDIA_VIDEO);
        permissionList.add(Permission.READ_MEDIA_AUDIO);

        // WRITE_EXTERNAL_STORAGE is added only below Android 13 (TIRAMISU, API 33). From 13 on,
        // only the media permissions are checked and requested.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissionList.add(Permission.WRITE_EXTERNAL_STORAGE);
        }

        // Check with isGranted before launching the authorization process
        if (XXPermissions.isGranted(context, permissionList)) {
            // There is already permission, do business processing directly here
            return true;
        }
        // Request through the custom interceptor
        XXPermissions.with(context)
                .permission(permissionList)
                .interceptor(new PermissionMediaStorageInterceptor())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                    }
                });
        // Returns false while the request runs, and no callback is accepted, so callers must check
        // again later.
        return false;
    }

    /**
     * Whether there is the camera permission
     */
    public static boolean isHasCameraPermission(Context context) {
        return XXPermissions.isGranted(context, Permission.CAMERA);
    }


    /**
     * Check the camera permission, request it if missing
     */
    public static boolean checkCameraPermissionAndRequest(Activity context) {
        // Passes null, so the request result is dropped.
        return checkCameraPermissionAndRequest(context, null);
    }

    /**
     * Check the camera permission, request it if missing
     */
    public static boolean checkCameraPermissionAndRequest(Activity context, final OnPermissionCallback permissionCallback) {
        final String[] permissions = {Manifest.permission.CAMERA,};

        // Check with isGranted before launching the authorization process
        if (XXPermissions.isGranted(context, permissions)) {
            // There is already permission, do business processing directly here
            return true;
        }
        // Request through the custom interceptor
        XXPermissions.with(context)
                .permission(permissions)
                .interceptor(new PermissionCameraInterceptor())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (permissionCallback != null) {
                            permissionCallback.onGranted(permissions, all);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (permissionCallback != null) {
                            permissionCallback.onDenied(permissions, never);
                        }
                    }
                });
        return false;
    }

    /**
     * Whether you have the location permission
     */
    public static boolean isHasLocationPermission(Context context) {
        // Coarse location alone counts as having location.
        return XXPermissions.isGranted(context, Permission.ACCESS_COARSE_LOCATION);
    }


    /**
     * Check the location permissions, request them if missing, without a callback
     */
    public static boolean checkLocationPermissionAndRequest(Activity context) {
        return checkLocationPermissionAndRequest(context, null);
    }


    /**
     * Check the location permissions, request them if missing and report the result to the callback
     */
    public static boolean checkLocationPermissionAndRequest(Activity context, final OnPermissionCallback permissionCallback) {
        // Both coarse and fine are requested, but only coarse is checked. A user who granted
        // approximate location only gets true and no new request.
        final String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,};
        if (XXPermissions.isGranted(context, Permission.ACCESS_COARSE_LOCATION)) {
            return true;
        }

        // Request through the custom interceptor
        XXPermissions.with(context)
                .permission(permissions)
                .interceptor(new PermissionLocationInterceptor())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (permissionCallback != null) {
                            permissionCallback.onGranted(permissions, all);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (permissionCallback != null) {
                            permissionCallback.onDenied(permissions, never);
                        }
                    }
                });

        return false;
    }

    /**
     * Check the notification permission
     */
    public static boolean checkPostNotificationPermission(Context context) {
        // Only checks the permission. It never starts a request.
        return XXPermissions.isGranted(context, Permission.POST_NOTIFICATIONS);
    }
}
