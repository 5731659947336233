/*
 * Asks for camera permission, showing a tip dialog when HabitCache records an earlier camera
 * denial and a first-time dialog otherwise. Either dialog's confirm button starts the system
 * request through PermissionFragment, which returns the result to this interceptor. A denial
 * stores the flag and a grant clears it, so the dialog choice follows the last outcome. After a
 * repeat request, a permanent denial or a skipped request opens the system settings page.
 */
package com.bravora.commonutils.permission;

import android.app.Activity;
import android.view.View;

import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.PermissionFragment;
import com.hjq.permissions.XXPermissions;
import com.bravora.commonutils.R;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.permission.dialog.X35OpenFunctionDialog;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class PermissionCameraInterceptor implements IPermissionInterceptor {


    /**
     * Turned on when launch finds the stored denial; this class never turns it off, so later
     * requests on the same instance keep the settings redirect enabled.
     */
    protected boolean isSecondDeniedShow;


    @Override
    public void launchPermissionRequest(Activity activity, List<String> allPermissions, OnPermissionCallback callback) {
        JALog.i("XXPermission", "launchPermissionRequest" + allPermissions.toString());
        // HabitCache is read through static calls, so this flag is shared by every instance,
        // unlike isSecondDeniedShow.
        if (HabitCache.isCameraPermissionIsDenied()) {

            isSecondDeniedShow = true;
            JALog.i("XXPermission", allPermissions + "the permission is Denied");

            CommonTipDialog dialog = new CommonTipDialog(activity);
            dialog.show();
            dialog.setFixWidth(true);
            dialog.mContentTv.setText(SrcStringManager.SRC_permissions_camera_photos);
            dialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            dialog.mConfirmBtn.setText(SrcStringManager.SRC_devicelist_go_to_open);
            dialog.mCancelBtn.setTextColor(activity.getResources().getColor(R.color.common_utils_black_20_transparent));
            dialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    // Confirm starts the request; cancel and dismiss are empty, so no result
                    // reaches the callback if the user backs out.
                    PermissionFragment.launch(activity, new ArrayList<>(allPermissions), PermissionCameraInterceptor.this, callback);
                }

                @Override
                public void cancel(View view) {

                }

                @Override
                public void dismiss(boolean isClickByUser) {
                }
            });

            // Return so the first-time dialog below is not shown too.
            return;
        }

        X35OpenFunctionDialog requestFunctionDialog = new X35OpenFunctionDialog(activity);
        requestFunctionDialog.setClickListener(new X35OpenFunctionDialog.ClickListener() {
            @Override
            public void cancel() {
                // Cancel only closes the dialog and sends no request.
                requestFunctionDialog.dismiss();
            }

            @Override
            public void confirm() {


                requestFunctionDialog.dismiss();
                PermissionFragment.launch(activity, new ArrayList<>(allPermissions), PermissionCameraInterceptor.this, callback);

            }
        });
        requestFunctionDialog.show();
        requestFunctionDialog.setTitle(activity.getString(SrcStringManager.SRC_add_Please_enable_camera));
        requestFunctionDialog.setContent(activity.getString(SrcStringManager.SRC_add_used_for_cell_phone_scanning_QR));
        requestFunctionDialog.setFunctionIcon(       R.mipmap.permission_ic_camera);

        requestFunctionDialog.setRightNormal(activity.getString(SrcStringManager.SRC_open));


    }

    @Override
    public void deniedPermissionRequest(Activity activity, List<String> allPermissions, List<String> deniedPermissions, boolean doNotAskAgain, OnPermissionCallback callback) {
        IPermissionInterceptor.super.deniedPermissionRequest(activity, allPermissions, deniedPermissions, doNotAskAgain, callback);
        JALog.i("XXPermission", "deniedPermissionRequest: " + doNotAskAgain+" allPermissions" + allPermissions);
        // Saved on any denial, permanent or not, since neither doNotAskAgain nor deniedPermissions
        // is checked here.
        HabitCache.saveCameraPermissionIsDenied();


        // A refusal opens settings only when it is permanent and launch took the tip-dialog
        // branch.
        if (XXPermissions.isDoNotAskAgainPermissions(activity, allPermissions) && isSecondDeniedShow) {
            XXPermissions.startPermissionActivity(activity, allPermissions);
        }

    }

    @Override
    public void grantedPermissionRequest(Activity activity, List<String> allPermissions, List<String> grantedPermissions, boolean allGranted, OnPermissionCallback callback) {
        IPermissionInterceptor.super.grantedPermissionRequest(activity, allPermissions, grantedPermissions, allGranted, callback);
        JALog.i("XXPermission", "grantedPermissionRequest: " + allGranted+" allPermissions" + allPermissions );
        // Any grant clears the flag, so the next launch shows the first-time dialog again.
        HabitCache.clearCameraPermissionIsDenied();
    }

    @Override
    public void finishPermissionRequest(Activity activity, List<String> allPermissions, boolean skipRequest, OnPermissionCallback callback) {

        // A request the library skips still opens settings when launch found an earlier denial.
        if (skipRequest && isSecondDeniedShow) {
            XXPermissions.startPermissionActivity(activity, allPermissions);
        }

    }
}
