// Small stand-in for XXPermissions (com.hjq.permissions), written from the app's calls: checks
// runtime permissions with the platform, asks for missing ones through PermissionFragment and
// opens the app's settings page.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {

    private final Context mContext;
    private final List<String> mPermissions = new ArrayList<>();
    private IPermissionInterceptor mInterceptor;

    private XXPermissions(Context context) {
        mContext = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... permissions) {
        return permission(Arrays.asList(permissions));
    }

    public XXPermissions permission(List<String> permissions) {
        for (String permission : permissions) {
            if (permission != null && !mPermissions.contains(permission)) {
                mPermissions.add(permission);
            }
        }
        return this;
    }

    public XXPermissions interceptor(IPermissionInterceptor interceptor) {
        mInterceptor = interceptor;
        return this;
    }

    /**
     * Unlike the library, which in debug mode checks the requested names against the manifest and
     * throws on undeclared ones, this stub makes no manifest check.
     */
    public void request(OnPermissionCallback callback) {
        Activity activity = findActivity(mContext);
        if (activity == null) {
            throw new IllegalArgumentException("XXPermissions needs an Activity context");
        }
        if (mPermissions.isEmpty()) {
            throw new IllegalArgumentException("no permission to request");
        }
        IPermissionInterceptor interceptor = mInterceptor != null ? mInterceptor : new IPermissionInterceptor() {
        };
        List<String> permissions = new ArrayList<>(mPermissions);
        if (isGranted(activity, permissions)) {
            interceptor.grantedPermissionRequest(activity, permissions, permissions, true, callback);
            interceptor.finishPermissionRequest(activity, permissions, true, callback);
            return;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        interceptor.launchPermissionRequest(activity, permissions, callback);
    }

    public static boolean isGranted(Context context, String... permissions) {
        return isGranted(context, Arrays.asList(permissions));
    }

    public static boolean isGranted(Context context, List<String> permissions) {
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /** True when one of the permissions is denied and Android will no longer show its prompt. */
    public static boolean isDoNotAskAgainPermissions(Activity activity, List<String> permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        for (String permission : permissions) {
            if (isGranted(activity, permission)) {
                continue;
            }
            for (String platform : platformPermissions(permission)) {
                if (!activity.shouldShowRequestPermissionRationale(platform)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Opens the app's system settings page, where the user can grant what was refused. */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        // This stub only chooses between the notification page and the app details page, while the
        // library picks a dedicated settings page for each special permission.
        Intent intent;
        if (permissions != null && permissions.size() == 1 && Permission.POST_NOTIFICATIONS.equals(permissions.get(0))
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
        }
        if (findActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            Intent fallback = new Intent(Settings.ACTION_SETTINGS);
            fallback.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(fallback);
        }
    }

    /**
     * Every name except notifications below Android 13 goes through checkSelfPermission here. The
     * library checks special permissions, such as overlay or all-files access, through their own
     * system APIs instead.
     */
    static boolean isGranted(Context context, String permission) {
        if (Permission.POST_NOTIFICATIONS.equals(permission) && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
        for (String platform : platformPermissions(permission)) {
            if (ContextCompat.checkSelfPermission(context, platform) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The platform permissions that stand for the given one on this Android version: the media
     * permissions are the storage read permission before Android 13, and the storage write
     * permission can no longer be granted from Android 13 on (nothing to ask, counted as held).
     */
    static List<String> platformPermissions(String permission) {
        List<String> list = new ArrayList<>();
        int sdk = Build.VERSION.SDK_INT;
        if (Permission.READ_MEDIA_IMAGES.equals(permission) || Permission.READ_MEDIA_VIDEO.equals(permission)
                || Permission.READ_MEDIA_AUDIO.equals(permission)) {
            list.add(sdk >= Build.VERSION_CODES.TIRAMISU ? permission : Permission.READ_EXTERNAL_STORAGE);
        } else if (Permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            if (sdk < Build.VERSION_CODES.TIRAMISU) {
                list.add(permission);
            }
        } else if (Permission.POST_NOTIFICATIONS.equals(permission)) {
            if (sdk >= Build.VERSION_CODES.TIRAMISU) {
                list.add(permission);
            }
        } else {
            list.add(permission);
        }
        return list;
    }

    static Activity findActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
