/*
 * Wraps a Bluetooth permission request in a confirm dialog and keeps a cached flag in step with
 * the outcome. launchPermissionRequest only shows the dialog. The real system request starts from
 * its confirm button through PermissionFragment, which reports back to this same interceptor's
 * denied, granted and finish methods. The denial and grant handlers set and clear the same
 * HabitCache location flag that the location interceptor reads, so a Bluetooth denial also changes
 * which dialog the next location request shows.
 */
package com.bravora.commonutils.permission;

import android.app.Activity;

import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.PermissionFragment;
import com.hjq.permissions.XXPermissions;
import com.bravora.commonutils.R;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.permission.dialog.X35OpenFunctionDialog;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class PermissionBlueInterceptor implements IPermissionInterceptor {

    /**
     * Must be true, together with a permanent denial, before a denial opens the system settings
     * page.
     */
    protected boolean isSecondDeniedShow;



    @Override
    public void launchPermissionRequest(Activity activity, List<String> allPermissions, OnPermissionCallback callback) {
        JALog.i("XXPermission", "launchPermissionRequest" + allPermissions.toString());
        X35OpenFunctionDialog requestFunctionDialog = new X35OpenFunctionDialog(activity);
        requestFunctionDialog.setClickListener(new X35OpenFunctionDialog.ClickListener() {
            @Override
            public void cancel() {
                requestFunctionDialog.dismiss();
            }

            @Override
            public void confirm() {


                requestFunctionDialog.dismiss();
                // Passes this interceptor so the outcome comes back to deniedPermissionRequest or
                // grantedPermissionRequest below; the fragment gets a fresh ArrayList built from
                // allPermissions.
                PermissionFragment.launch(activity, new ArrayList<>(allPermissions), PermissionBlueInterceptor.this, callback);

            }
        });
        requestFunctionDialog.show();
        requestFunctionDialog.setTitle(activity.getString(SrcStringManager.SRC_add_applica_lacks_permiss_bluetooth));
        requestFunctionDialog.setContent(activity.getString(SrcStringManager.SRC_add_Bluetooth_permission_needs));
        requestFunctionDialog.setFunctionIcon(       R.mipmap.permission_ic_bluetooth);

        requestFunctionDialog.setRightNormal(activity.getString(SrcStringManager.SRC_open));


    }

    @Override
    public void deniedPermissionRequest(Activity activity, List<String> allPermissions, List<String> deniedPermissions, boolean doNotAskAgain, OnPermissionCallback callback) {
        // Runs the interface's default denial handling before the extra steps below; the cached
        // flag is then set whether or not the denial is permanent.
        IPermissionInterceptor.super.deniedPermissionRequest(activity, allPermissions, deniedPermissions, doNotAskAgain, callback);
        JALog.i("XXPermission", "deniedPermissionRequest: " + doNotAskAgain+" allPermissions" + allPermissions);
        // This is the location flag, so a refused Bluetooth request makes the next location
        // request take its guide-dialog branch.
        HabitCache.cacheLocationPermissionNotTip();
        if (XXPermissions.isDoNotAskAgainPermissions(activity, allPermissions) && isSecondDeniedShow) {
            XXPermissions.startPermissionActivity(activity, allPermissions);
        }
    }

    @Override
    public void grantedPermissionRequest(Activity activity, List<String> allPermissions, List<String> grantedPermissions, boolean allGranted, OnPermissionCallback callback) {
        IPermissionInterceptor.super.grantedPermissionRequest(activity, allPermissions, grantedPermissions, allGranted, callback);
        JALog.i("XXPermission", "grantedPermissionRequest: " + allGranted+" allPermissions" + allPermissions);
        // Clearing the shared flag on grant lets the next location request go back to the plain
        // request dialog.
        HabitCache.clearLocationPermissionNotTip();
    }

    @Override
    public void finishPermissionRequest(Activity activity, List<String> allPermissions, boolean skipRequest, OnPermissionCallback callback) {
        IPermissionInterceptor.super.finishPermissionRequest(activity, allPermissions, skipRequest, callback);

    }
}
