/*
 * Runs the microphone permission request through XXPermissions, showing a prompt dialog before the
 * system request and holding the activity in portrait while the flow runs. launchPermissionRequest
 * picks the dialog from a cached denied flag. If the permission was denied before, it shows a tip
 * dialog with a go-to-open button. Otherwise it shows a bottom sheet asking to enable the
 * microphone. Confirming either dialog hands the request to PermissionFragment with this
 * interceptor, so the denied, granted and finish hooks below run for it. Those hooks set and clear
 * the cached flag and restore the orientation that was saved at launch.
 */
package com.bravora.commonutils.permission;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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

/**
 * XXPermissions interceptor that shows the prompt dialogs for the record audio permission
 */
public class PermissionRecordAudioInterceptor implements IPermissionInterceptor {

    /**
     * Main-looper handler, so the tip dialog is built and shown on the UI thread after
     * launchPermissionRequest returns.
     */
    protected Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Only ever set to true, when the tip dialog is shown, and never reset here. After that, every
     * don't-ask-again denial on this instance opens the settings page.
     */
    protected boolean isSecondDeniedShow;
    /**
     * True only while mScreenOrientation holds the request that was replaced by the forced
     * portrait switch.
     */
    private boolean mOrientationChanged;
    private int mScreenOrientation;

    /**
     * Clears the flag before restoring. The cancel button, the cancel listener and
     * finishPermissionRequest can all call this, but only the first call per forced change touches
     * the activity.
     */
    private void restoreOrientation(Activity activity) {
        if (mOrientationChanged) {
            mOrientationChanged = false;
            activity.setRequestedOrientation(mScreenOrientation);
        }
    }

    @Override
    public void launchPermissionRequest(Activity activity, @NonNull List<String> allPermissions, OnPermissionCallback callback) {
        JALog.i("XXPermission","launchPermissionRequest"+allPermissions.toString());
        // Saves the requested orientation rather than the physical one, so restoring puts back
        // whatever request the activity had before, such as a sensor-based mode.
        if (!DisplayUtil.isPortraitScreen(activity)) {
            mScreenOrientation = activity.getRequestedOrientation();
            mOrientationChanged = true;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Set in deniedPermissionRequest and cleared in grantedPermissionRequest, so this branch
        // runs only after an earlier denial that no grant has followed.
        if (HabitCache.isRecordAudioPermissionIsDenied()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    isSecondDeniedShow = true;
                    JALog.i("XXPermission",allPermissions.toString()+"the permission is Denied");
                    CommonTipDialog dialog = new CommonTipDialog (activity);
                    dialog.show();
                    // Covers back press and outside touches, which do not go through the click
                    // listener's cancel.
                    dialog.setOnCancelListener(d -> restoreOrientation(activity));
                    dialog.mContentTv.setText(SrcStringManager.SRC_permissions_recording_function_normally);
                    dialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
                    dialog.setFixWidth(true);
                    dialog.mConfirmBtn.setText(SrcStringManager.SRC_devicelist_go_to_open);
                    dialog.mCancelBtn.setTextColor(activity.getResources().getColor(R.color.common_utils_black_20_transparent));
                    dialog.setClickListener(new CommonTipDialog.ClickListener() {
                        @Override
                        public void confirm(View view) {
                            // Passes a copy of the permission list, and this instance as
                            // interceptor, so the result hooks below are reached.
                            PermissionFragment.launch(activity, new ArrayList<>(allPermissions), PermissionRecordAudioInterceptor.this, callback);
                        }

                        @Override
                        public void cancel(View view) {
                            restoreOrientation(activity);
                        }

                        // Does nothing here; orientation is restored by the cancel paths or by
                        // finishPermissionRequest.
                        @Override
                        public void dismiss(boolean isByUser) {

                        }
                    });
                }
            });
        } else {
            // First-time path. Its cancel button dismisses the sheet and restores orientation,
            // while confirm dismisses it before launching the request.
            X35OpenFunctionDialog requestFunctionDialog = new X35OpenFunctionDialog(activity);
            requestFunctionDialog.setClickListener(new X35OpenFunctionDialog.ClickListener() {
                @Override
                public void cancel() {
                    requestFunctionDialog.dismiss();
                    restoreOrientation(activity);
                }

                @Override
                public void confirm() {
                    requestFunctionDialog.dismiss();
                    PermissionFragment.launch(activity, new ArrayList<>(allPermissions), PermissionRecordAudioInterceptor.this, callback);
                }
            });
            // The dialog setters skip their work while the dialog's binding is null.
            requestFunctionDialog.setOnCancelListener(d -> restoreOrientation(activity));
            requestFunctionDialog.show();
            requestFunctionDialog.setTitle(activity.getString(SrcStringManager.SRC_preview_Please_enable_microphone));
            requestFunctionDialog.setContent(activity.getString(SrcStringManager.SRC_preview_used_to_record_audio_to_realize));
            requestFunctionDialog.setFunctionIcon(R.mipmap.permission_ic_microphone);
            requestFunctionDialog.setRightNormal(activity.getString(SrcStringManager.SRC_open));
        }
    }

    @Override
    public void deniedPermissionRequest(Activity activity, @NonNull List<String> allPermissions, @NonNull List<String> deniedPermissions, boolean doNotAskAgain, @Nullable OnPermissionCallback callback) {
        // The default handling from the interface runs before the denied flag is saved.
        IPermissionInterceptor.super.deniedPermissionRequest(activity, allPermissions, deniedPermissions, doNotAskAgain, callback);
        JALog.i("XXPermission","deniedPermissionRequest: "+doNotAskAgain+" allPermissions"+allPermissions);

        // Saved on every denial, so the next launch shows the tip dialog instead of the bottom
        // sheet.
        HabitCache.saveRecordAudioPermissionIsDenied();
        // Both conditions must hold: the system will no longer ask, and the tip dialog has been
        // shown on this instance. A first denial from the bottom sheet therefore does not open the
        // permission settings page.
        if (XXPermissions.isDoNotAskAgainPermissions(activity, allPermissions)&&isSecondDeniedShow) {
            XXPermissions.startPermissionActivity(activity, allPermissions);
        }
    }

    @Override
    public void grantedPermissionRequest(Activity activity, @NonNull List<String> allPermissions, @NonNull List<String> grantedPermissions, boolean allGranted, @Nullable OnPermissionCallback callback) {
        IPermissionInterceptor.super.grantedPermissionRequest(activity, allPermissions, grantedPermissions, allGranted, callback);
        JALog.i("XXPermission","grantedPermissionRequest: "+allGranted+" allPermissions"+allPermissions);

        // Cleared regardless of allGranted, so the next request starts from the bottom sheet
        // again.
        HabitCache.clearRecordAudioPermissionIsDenied();
    }

    @Override
    public void finishPermissionRequest(Activity activity, @NonNull List<String> allPermissions, boolean skipRequest, @Nullable OnPermissionCallback callback) {
        IPermissionInterceptor.super.finishPermissionRequest(activity, allPermissions, skipRequest, callback);
        // Runs at the end of the request whatever the outcome, undoing the forced portrait if no
        // cancel path already did.
        restoreOrientation(activity);
    }
}
