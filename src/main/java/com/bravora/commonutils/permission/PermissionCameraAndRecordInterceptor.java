/*
 * Asks for camera and microphone permission through a dialog chosen by what was refused before,
 * and records each refusal per permission in HabitCache. On launch, a recorded camera denial is
 * checked before a recorded microphone denial. Either one shows a tip dialog and marks this
 * instance as a repeat request; otherwise a first-time dialog appears. Both dialogs start the real
 * request only from their confirm button via PermissionFragment, which calls back into this
 * interceptor. After a repeat request, a permanent denial or a skipped request sends the user to
 * the system settings page.
 */
package com.bravora.commonutils.permission;

import android.app.Activity;
import android.view.View;

import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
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

public class PermissionCameraAndRecordInterceptor implements IPermissionInterceptor {


    /**
     * Set true once launch finds an earlier denial; nothing in this class sets it back to false,
     * so it stays on for later requests made with the same instance.
     */
    protected boolean isSecondDeniedShow;


    @Override
    public void launchPermissionRequest(Activity activity, List<String> allPermissions, OnPermissionCallback callback) {
        JALog.i("XXPermission", "launchPermissionRequest" + allPermissions.toString());

        // If both camera and microphone flags are set, only the camera text is shown, though
        // confirming still requests every permission in allPermissions.
        if (HabitCache.isCameraPermissionIsDenied()) {

            // Marks this as a repeat request so the denied and finish handlers may redirect to
            // system settings.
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
                    // Confirm goes straight to the system request; cancel and dismiss are empty,
                    // so backing out sends no result to the callback.
                    PermissionFragment.launch(activity, new ArrayList<>(allPermissions), PermissionCameraAndRecordInterceptor.this, callback);
                }

                @Override
                public void cancel(View view) {

                }

                @Override
                public void dismiss(boolean isClickByUser) {
                }
            });

            // Return so the first-time dialog below is not shown as well.
            return;
        } else if (HabitCache.isRecordAudioPermissionIsDenied()) {

            // Same repeat-request marking as the camera branch, reached only when the camera flag
            // is clear.
            isSecondDeniedShow = true;
            JALog.i("XXPermission", allPermissions + "the permission is Denied");

            CommonTipDialog dialog = new CommonTipDialog(activity);

            dialog.show();
            dialog.mContentTv.setText(SrcStringManager.SRC_permissions_recording_function_normally);
            dialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            dialog.setFixWidth(true);
            dialog.mConfirmBtn.setText(SrcStringManager.SRC_devicelist_go_to_open);
            dialog.mCancelBtn.setTextColor(activity.getResources().getColor(R.color.common_utils_black_20_transparent));
            dialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    PermissionFragment.launch(activity, new ArrayList<>(allPermissions), PermissionCameraAndRecordInterceptor.this, callback);
                }

                @Override
                public void cancel(View view) {

                }

                @Override
                public void dismiss(boolean isClickByUser) {
                }
            });

            return;

        }

        // Reached only when neither denial flag is set.
        X35OpenFunctionDialog requestFunctionDialog = new X35OpenFunctionDialog(activity);
        requestFunctionDialog.setClickListener(new X35OpenFunctionDialog.ClickListener() {
            @Override
            public void cancel() {
                requestFunctionDialog.dismiss();
            }

            @Override
            public void confirm() {


                requestFunctionDialog.dismiss();
                PermissionFragment.launch(activity, new ArrayList<>(allPermissions), PermissionCameraAndRecordInterceptor.this, callback);

            }
        });
        requestFunctionDialog.show();
        requestFunctionDialog.setTitle(activity.getString(R.string.preview_permissions_video));
        requestFunctionDialog.setContent(activity.getString(R.string.preview_Camera_and_microphone_permissions));
        requestFunctionDialog.showSpecialView();
        requestFunctionDialog.setRightNormal(activity.getString(SrcStringManager.SRC_open));

    }

    @Override
    public void deniedPermissionRequest(Activity activity, List<String> allPermissions, List<String> deniedPermissions, boolean doNotAskAgain, OnPermissionCallback callback) {
        IPermissionInterceptor.super.deniedPermissionRequest(activity, allPermissions, deniedPermissions, doNotAskAgain, callback);
        JALog.i("XXPermission", "deniedPermissionRequest: " + doNotAskAgain + " allPermissions" + allPermissions + " deniedPermissions" + deniedPermissions);

        // Flags are set per permission from deniedPermissions, not allPermissions. For example, if
        // the camera is allowed but the microphone refused, only the microphone flag is saved and
        // the next launch shows the recording tip.
        if (deniedPermissions.contains(Permission.CAMERA)) {
            HabitCache.saveCameraPermissionIsDenied();
        }
        if (deniedPermissions.contains(Permission.RECORD_AUDIO)) {
            HabitCache.saveRecordAudioPermissionIsDenied();
        }


        // Settings redirect needs both a permanent denial and an earlier denial found at launch; a
        // first refusal only records the flags.
        if (XXPermissions.isDoNotAskAgainPermissions(activity, allPermissions) && isSecondDeniedShow) {
            XXPermissions.startPermissionActivity(activity, allPermissions);
        }

    }

    @Override
    public void grantedPermissionRequest(Activity activity, List<String> allPermissions, List<String> grantedPermissions, boolean allGranted, OnPermissionCallback callback) {
        IPermissionInterceptor.super.grantedPermissionRequest(activity, allPermissions, grantedPermissions, allGranted, callback);
        JALog.i("XXPermission", "grantedPermissionRequest: " + allGranted + " allPermissions" + allPermissions + " grantedPermissions" + grantedPermissions);

        // Each granted permission clears only its own flag, so one still refused keeps its tip for
        // the next launch.
        if (grantedPermissions.contains(Permission.CAMERA)) {
            HabitCache.clearCameraPermissionIsDenied();
        }
        if (grantedPermissions.contains(Permission.RECORD_AUDIO)) {
            HabitCache.clearRecordAudioPermissionIsDenied();
        }


    }

    @Override
    public void finishPermissionRequest(Activity activity, List<String> allPermissions, boolean skipRequest, OnPermissionCallback callback) {

        // When the library reports the request as skipped and this is a repeat request, the
        // settings page is opened directly.
        if (skipRequest && isSecondDeniedShow) {
            XXPermissions.startPermissionActivity(activity, allPermissions);
        }

    }
}
