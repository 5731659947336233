/*
 * Asks for media or storage permission while holding the activity in portrait, then puts back the
 * activity's earlier requested orientation once the request ends or is cancelled. Launch first
 * forces portrait if needed. It then shows either a tip dialog, posted to the main looper, when
 * HabitCache records an earlier storage denial, or a first-time dialog. Confirming starts the
 * system request via PermissionFragment with this interceptor as the result handler. Orientation
 * is restored by the dialogs' cancel paths or by finishPermissionRequest, and mOrientationChanged
 * makes each restore happen at most once.
 */
package com.bravora.commonutils.permission;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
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
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class PermissionMediaStorageInterceptor implements IPermissionInterceptor {
    /**
     * Main-thread handler used to defer the tip dialog.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    protected boolean isSecondDeniedShow;
    /**
     * True only between forcing portrait and restoring; restoreOrientation checks it so repeat
     * calls from several exit paths do nothing.
     */
    private boolean mOrientationChanged;
    /**
     * Requested orientation saved before forcing portrait, for example
     * SCREEN_ORIENTATION_LANDSCAPE, which restoreOrientation reapplies.
     */
    private int mScreenOrientation;

    /**
     * Clears the flag before reapplying, so a later call from finishPermissionRequest after a
     * cancel does nothing.
     */
    private void restoreOrientation(Activity activity) {
        if (mOrientationChanged) {
            mOrientationChanged = false;
            activity.setRequestedOrientation(mScreenOrientation);
        }
    }

    @Override
    public void launchPermissionRequest(Activity activity, List<String> allPermissions, OnPermissionCallback callback) {
        JALog.i("XXPermission", "launchPermissionRequest" + allPermissions.toString());

        // Saves getRequestedOrientation, the requested mode rather than the current rotation. If
        // the screen is already portrait, nothing is saved and the flag stays false.
        if (!DisplayUtil.isPortraitScreen(activity)) {
            mScreenOrientation = activity.getRequestedOrientation();
            mOrientationChanged = true;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        if (HabitCache.isStoragePermissionIsDenied()) {
            // The tip dialog is built on a later main-loop pass, and isSecondDeniedShow is set
            // only when the runnable runs, not when launch returns.
            handler.post(new Runnable() {
                @Override
                public void run() {

                    isSecondDeniedShow = true;
                    JALog.i("XXPermission", allPermissions + "the permission is Denied");

                    CommonTipDialog dialog = new CommonTipDialog(activity);
                    dialog.show();
                    // Back or outside-touch cancel restores orientation; the cancel button is
                    // handled in the click listener below.
                    dialog.setOnCancelListener(d -> restoreOrientation(activity));
                    dialog.setFixWidth(true);
                    dialog.mContentTv.setText(SrcStringManager.SRC_permissions_file_read_write);
                    dialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
                    dialog.mConfirmBtn.setText(SrcStringManager.SRC_devicelist_go_to_open);
                    dialog.setClickListener(new CommonTipDialog.ClickListener() {
                        @Override
                        public void confirm(View view) {
                            // Confirm leaves portrait forced; finishPermissionRequest restores it
                            // after the request.
                            PermissionFragment.launch(activity, new ArrayList<>(allPermissions), PermissionMediaStorageInterceptor.this, callback);
                        }

                        @Override
                        public void cancel(View view) {
                            // The cancel button makes no request, so finishPermissionRequest will
                            // not run to restore orientation for this path.
                            restoreOrientation(activity);
                        }

                        @Override
                        public void dismiss(boolean isClickByUser) {
                        }
                    });
                }
            });
            return;
        }

        X35OpenFunctionDialog requestFunctionDialog = new X35OpenFunctionDialog(activity);
        requestFunctionDialog.setClickListener(new X35OpenFunctionDialog.ClickListener() {
            @Override
            public void cancel() {
                requestFunctionDialog.dismiss();
                // The cancel button dismisses rather than cancels, so the cancel listener below
                // does not fire for it and orientation is restored here directly.
                restoreOrientation(activity);
            }

            @Override
            public void confirm() {


                requestFunctionDialog.dismiss();
                PermissionFragment.launch(activity, new ArrayList<>(allPermissions), PermissionMediaStorageInterceptor.this, callback);

            }
        });
        // Set before show() so a back press on the dialog also restores orientation.
        requestFunctionDialog.setOnCancelListener(d -> restoreOrientation(activity));
        requestFunctionDialog.show();
        requestFunctionDialog.setTitle(activity.getString(SrcStringManager.SRC_preview_Please_enable_storage_permission));
        requestFunctionDialog.setContent(activity.getString(SrcStringManager.SRC_preview_storage_permission_to_save_pictures));
        requestFunctionDialog.setFunctionIcon(       R.mipmap.permission_ic_file);

        requestFunctionDialog.setRightNormal(activity.getString(SrcStringManager.SRC_open));

    }

    @Override
    public void deniedPermissionRequest(Activity activity, List<String> allPermissions, List<String> deniedPermissions, boolean doNotAskAgain, OnPermissionCallback callback) {
        IPermissionInterceptor.super.deniedPermissionRequest(activity, allPermissions, deniedPermissions, doNotAskAgain, callback);
        JALog.i("XXPermission", "deniedPermissionRequest: " + doNotAskAgain+" allPermissions" + allPermissions);
        // Saved on every denial so the next launch shows the tip dialog.
        HabitCache.saveStoragePermissionIsDenied();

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
        // Any grant clears the flag, so the next launch shows the first-time dialog.
        HabitCache.clearStoragePermissionIsDenied();
    }

    @Override
    public void finishPermissionRequest(Activity activity, List<String> allPermissions, boolean skipRequest, OnPermissionCallback callback) {
        IPermissionInterceptor.super.finishPermissionRequest(activity, allPermissions, skipRequest, callback);
        // Runs after the request finishes and restores the orientation that the confirm paths left
        // forced.
        restoreOrientation(activity);
    }

}
