// Small stand-in for XXPermissions (com.hjq.permissions), written from the app's calls: a
// headless fragment that asks Android for the missing permissions and hands the outcome to the
// interceptor (granted / denied, then finish), removing itself afterwards.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Asks only through requestPermissions. The library's fragment also sends special permissions,
 * such as overlay or all-files access, to their own settings screens, which this stub never does.
 */
@SuppressWarnings("deprecation")
public final class PermissionFragment extends Fragment {

    private static final String KEY_PERMISSIONS = "request_permissions";
    private static final String KEY_REQUEST_CODE = "request_code";

    private IPermissionInterceptor mInterceptor;
    private OnPermissionCallback mCallback;
    private boolean mRequested;

    public static void launch(Activity activity, ArrayList<String> permissions, IPermissionInterceptor interceptor,
                              OnPermissionCallback callback) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        Bundle arguments = new Bundle();
        arguments.putStringArrayList(KEY_PERMISSIONS, permissions);
        arguments.putInt(KEY_REQUEST_CODE, new Random().nextInt(255) + 1);
        fragment.setArguments(arguments);
        fragment.setRetainInstance(true);
        fragment.mInterceptor = interceptor != null ? interceptor : new IPermissionInterceptor() {
        };
        fragment.mCallback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, fragment.toString()).commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mRequested) {
            return;
        }
        mRequested = true;
        requestMissing();
    }

    private void requestMissing() {
        Activity activity = getActivity();
        List<String> permissions = getArguments().getStringArrayList(KEY_PERMISSIONS);
        if (activity == null || permissions == null) {
            detach();
            return;
        }
        ArrayList<String> ask = new ArrayList<>();
        for (String permission : permissions) {
            if (XXPermissions.isGranted(activity, permission)) {
                continue;
            }
            for (String platform : XXPermissions.platformPermissions(permission)) {
                if (!ask.contains(platform)) {
                    ask.add(platform);
                }
            }
        }
        if (ask.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            dispatchResult();
            return;
        }
        requestPermissions(ask.toArray(new String[0]), getArguments().getInt(KEY_REQUEST_CODE));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (getArguments() == null || requestCode != getArguments().getInt(KEY_REQUEST_CODE)) {
            return;
        }
        dispatchResult();
    }

    private void dispatchResult() {
        Activity activity = getActivity();
        List<String> all = getArguments().getStringArrayList(KEY_PERMISSIONS);
        IPermissionInterceptor interceptor = mInterceptor;
        OnPermissionCallback callback = mCallback;
        mInterceptor = null;
        mCallback = null;
        detach();
        if (activity == null || all == null || interceptor == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : all) {
            if (XXPermissions.isGranted(activity, permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            interceptor.grantedPermissionRequest(activity, all, granted, true, callback);
        } else {
            interceptor.deniedPermissionRequest(activity, all, denied,
                    XXPermissions.isDoNotAskAgainPermissions(activity, denied), callback);
            if (!granted.isEmpty()) {
                interceptor.grantedPermissionRequest(activity, all, granted, false, callback);
            }
        }
        interceptor.finishPermissionRequest(activity, all, false, callback);
    }

    private void detach() {
        if (isAdded() && getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
