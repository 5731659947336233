/*
 * Asks for location permission, choosing a guide dialog when HabitCache records an earlier refusal
 * and a plain request dialog otherwise. Both dialogs start the system request from confirm via
 * PermissionFragment, passing this interceptor so the outcome returns to the denied and granted
 * handlers. Those handlers set and clear the HabitCache flag, which the Bluetooth interceptor also
 * writes. Either kind of refusal therefore sends the next location request down the guide-dialog
 * branch. After a guide-dialog request, a permanent denial opens the system settings page.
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
import com.bravora.commonutils.permission.dialog.X35PermissionManagerDialog;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class PermissionLocationInterceptor implements IPermissionInterceptor {

    /**
     * Set only on the guide-dialog branch and never cleared in this class; together with a
     * permanent denial it turns a refusal into a trip to the system settings page.
     */
    protected boolean isSecondDeniedShow;



    @Override
    public void launchPermissionRequest(Activity activity, List<String> allPermissions, OnPermissionCallback callback) {
        JALog.i("XXPermission", "launchPermissionRequest" + allPermissions.toString());
        // Location was denied before: show the permission guide dialog instead of the plain request dialog
        if (HabitCache.isLocationPermissionNotTip()) {
            // Set before any click, so it is already true when deniedPermissionRequest runs for
            // this request.
            isSecondDeniedShow = true;
            JALog.i("XXPermission", allPermissions + "the permission is Denied");

            X35PermissionManagerDialog locationManagerDialog = new X35PermissionManagerDialog(activity);
            locationManagerDialog.setClickListener(new X35PermissionManagerDialog.ClickListener() {
                @Override
                public void cancel() {
               // Closes without requesting, so the callback gets nothing from this path.
               locationManagerDialog.dismiss();
                }

                @Override
                public void confirm() {
                    locationManagerDialog.dismiss();
                    // Hands a fresh copy of the list to the fragment with this interceptor as the
                    // result handler.
                    PermissionFragment.launch(activity, new ArrayList<>(allPermissions), PermissionLocationInterceptor.this, callback);
                }
            });
            // Every text on this dialog is set before show(), while the plain dialog below is
            // filled after show().
            locationManagerDialog.setTitle(activity.getString(SrcStringManager.SRC_add_authorize_location_informa));
            locationManagerDialog.setContent(activity.getString(SrcStringManager.SRC_add_loca_informa_permiss_allow));
            // The left and right sub-content lines get the same string.
            locationManagerDialog.setSubContentLeft(activity.getString(SrcStringManager.SRC_add_location_informa));
            locationManagerDialog.setSubContentRight(activity.getString(SrcStringManager.SRC_add_location_informa));
            locationManagerDialog.setDescription(activity.getString(SrcStringManager.SRC_add_lacks_Bluetooth_permissions));
            locationManagerDialog.show();
            // Return so the plain request dialog below is not shown as well.
            return;
        }

        X35OpenFunctionDialog requestFunctionDialog = new X35OpenFunctionDialog(activity);
        requestFunctionDialog.setClickListener(new X35OpenFunctionDialog.ClickListener() {
            @Override
            public void cancel() {
                requestFunctionDialog.dismiss();
            }

            @Override
            public void confirm() {


                requestFunctionDialog.dismiss();
                // First-time path; isSecondDeniedShow stays as it was, so a permanent denial here
                // opens settings only if an earlier launch set it.
                PermissionFragment.launch(activity, new ArrayList<>(allPermissions), PermissionLocationInterceptor.this, callback);

            }
        });
        requestFunctionDialog.show();
        requestFunctionDialog.setTitle(activity.getString(SrcStringManager.SRC_add_open_location_permission));
        requestFunctionDialog.setContent(activity.getString(SrcStringManager.SRC_add_lacks_Bluetooth_permissions));
        requestFunctionDialog.setFunctionIcon(       R.mipmap.permission_ic_location);

        requestFunctionDialog.setRightNormal(activity.getString(SrcStringManager.SRC_open));


    }

    @Override
    public void deniedPermissionRequest(Activity activity, List<String> allPermissions, List<String> deniedPermissions, boolean doNotAskAgain, OnPermissionCallback callback) {
        IPermissionInterceptor.super.deniedPermissionRequest(activity, allPermissions, deniedPermissions, doNotAskAgain, callback);
        JALog.i("XXPermission", "deniedPermissionRequest: " + doNotAskAgain+" allPermissions" + allPermissions);
        // Stored on every denial, permanent or not, so the next launch takes the guide branch.
        HabitCache.cacheLocationPermissionNotTip();
        // The settings page opens only for a permanent denial after the guide dialog was shown.
        if (XXPermissions.isDoNotAskAgainPermissions(activity, allPermissions) && isSecondDeniedShow) {
            XXPermissions.startPermissionActivity(activity, allPermissions);
        }
    }

    @Override
    public void grantedPermissionRequest(Activity activity, List<String> allPermissions, List<String> grantedPermissions, boolean allGranted, OnPermissionCallback callback) {
        IPermissionInterceptor.super.grantedPermissionRequest(activity, allPermissions, grantedPermissions, allGranted, callback);
        JALog.i("XXPermission", "grantedPermissionRequest: " + allGranted+" allPermissions" + allPermissions);
        // Clears the flag shared with the Bluetooth interceptor, returning both to the plain
        // dialog path.
        HabitCache.clearLocationPermissionNotTip();
    }

    @Override
    public void finishPermissionRequest(Activity activity, List<String> allPermissions, boolean skipRequest, OnPermissionCallback callback) {
        // Only default finish handling runs; unlike the camera interceptors, a skipped request
        // does not open settings here.
        IPermissionInterceptor.super.finishPermissionRequest(activity, allPermissions, skipRequest, callback);

    }
}
