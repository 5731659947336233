/*
 * Checks and requests Android runtime permissions, gating each call on the device's SDK level so
 * that releases where a permission is not requested at runtime report true or skip the request.
 * Request methods first check whether a permission is already held and only then ask the system,
 * so a prompt appears only for what is missing. The grant or denial arrives later in the
 * Activity's onRequestPermissionsResult under the request code used here. Storage, camera and
 * audio-record work is handed to XXPermissionManagerUtil, while exact alarms, overlays,
 * notifications and the vendor permission page are handled here through system services and
 * settings screens.
 */
package com.bravora.commonutils.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;

import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.permission.XXPermissionManagerUtil;
import com.bravora.commonutils.rom.CommonPermissionIntent;
import com.bravora.commonutils.rom.HuaweiPermissionIntent;
import com.bravora.commonutils.rom.MeizuPermissionIntent;
import com.bravora.commonutils.rom.MiUI8PermissionIntent;
import com.bravora.commonutils.rom.MiUIPermissionIntent;
import com.bravora.commonutils.rom.OPPOPermissionIntent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {
    private static final String TAG = "PermissionUtil";
    private static CommonTipDialog mRecordPermissionDialog;
    private static CommonTipDialog mCameraPermissionDialog;
    private static CommonTipDialog mSDWritePermissionDialog;
    private static CommonTipDialog mGpsPermissionDialog;

    /**
     * Returns how many of the given permissions were missing and so went into one system request;
     * 0 means all were held, or the device is below API 23. For example, passing camera and
     * record-audio with only camera granted requests record-audio alone and returns 1. cx must be
     * an Activity, because the request is made through it.
     */
    public static int requestPermissions(Context cx, String[] permissions, int requestId) {
        int count = 0;
        if (Build.VERSION.SDK_INT >= 23) {
            List<String> reqPermissions = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (ActivityCompat.checkSelfPermission(cx, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    reqPermissions.add(permissions[i]);
                }
            }
            // The count stays 0 unless a request is actually sent, so callers can tell whether to
            // wait for onRequestPermissionsResult.
            if (reqPermissions.size() > 0) {
                ActivityCompat.requestPermissions((Activity) cx, reqPermissions.toArray(new String[reqPermissions.size()]), requestId);
                count = reqPermissions.size();
            }
        }
        return count;
    }

    /**
     * Same check-then-request as requestPermissions, but only from API 29 upward (SDK_INT > 28);
     * on API 28 and below nothing is requested and 0 is returned.
     */
    public static int requestReadMediaPermissions(Context cx, String[] permissions, int requestId) {
        int count = 0;
        if (Build.VERSION.SDK_INT > 28) {
            List<String> reqPermissions = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (ActivityCompat.checkSelfPermission(cx, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    reqPermissions.add(permissions[i]);
                }
            }
            if (reqPermissions.size() > 0) {
                Log.i("READ_MEDI权限", "requestReadMediaPermissions");
                ActivityCompat.requestPermissions((Activity) cx, reqPermissions.toArray(new String[reqPermissions.size()]), requestId);
                count = reqPermissions.size();
            }
        }
        return count;
    }


    public static boolean isHasSystemAlertWindow(Context cx) {
        // From API 23 the overlay grant is read through Settings.canDrawOverlays rather than the
        // runtime permission check; earlier releases use the manifest permission check instead.
        if (Build.VERSION.SDK_INT >= 23) {
            return Settings.canDrawOverlays(cx);
        }
        return ActivityCompat.checkSelfPermission(cx, Manifest.permission.SYSTEM_ALERT_WINDOW) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestSDCardWrite(Context cx) {
        XXPermissionManagerUtil.checkStoragePermissionAndRequest((Activity) cx);
    }

    /**
     * Only opens the system screen where the user can allow exact alarms and returns nothing, so
     * the caller must check again afterwards to learn the outcome. Does nothing below API 31 or
     * when the grant is already held.
     */
    public static void requestScheduleExactAlarmPermission(Context cx) {
        if (Build.VERSION.SDK_INT >= 31) {
            if (!PermissionUtil.isHasScheduleExactAlarmPermissionPermission(cx)) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM);
                cx.startActivity(intent);
            }
        }
    }

    public static boolean isHasScheduleExactAlarmPermissionPermission(Context cx) {
        boolean ret = true;
        // Below API 31 this always reports true.
        if (Build.VERSION.SDK_INT >= 31) {
            AlarmManager alarmManager = (AlarmManager) cx.getSystemService(Context.ALARM_SERVICE);
            ret = alarmManager.canScheduleExactAlarms();
        }

        return ret;
    }

    public static boolean isHasSDCardWritePermission(Context cx) {
        return XXPermissionManagerUtil.isHasStoragePermission(cx);
    }

    public static void requestLocationPermission(Context cx) {
        if (Build.VERSION.SDK_INT >= 23) {
            if (!isHasLocationPermission(cx)) {
                // Request code 102 identifies this request in onRequestPermissionsResult.
                ActivityCompat.requestPermissions((Activity) cx, PermissionManager.PERMISSION_LOCATION, 102);
            }
        }
    }

    /**
     * Only ACCESS_COARSE_LOCATION is checked, so an app holding coarse location counts as granted
     * whatever its fine-location state.
     */
    public static boolean isHasLocationPermission(Context cx) {
        return ActivityCompat.checkSelfPermission(cx, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isHasCameraPermission(Context cx) {
        return XXPermissionManagerUtil.isHasCameraPermission(cx);
    }

    public static void requestCameraPermission(Context cx) {
        XXPermissionManagerUtil.checkCameraPermissionAndRequest((Activity) cx);
    }

    public static void requestRecordPermission(Context cx) {
        XXPermissionManagerUtil.checkRecordAudioPermissionAndRequest((Activity) cx);
    }

    public static boolean isHasRecordPermission(Context cx) {
        return XXPermissionManagerUtil.isHasRecordPermission(cx);
    }

    public static boolean isHasReadPhonePermission(Context cx) {
        return ActivityCompat.checkSelfPermission(cx, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestReadPhonePermission(Context cx) {
        if (Build.VERSION.SDK_INT >= 23) {
            if (!isHasReadPhonePermission(cx)) {
                ActivityCompat.requestPermissions((Activity) cx, PermissionManager.PERMISSION_READ_PHONE, 105);
            }
        }
    }


    //扫描权限
    public static boolean isHasBlueToothScanPermission(Context cx) {
        // BLUETOOTH_SCAN is checked only from API 31; earlier releases are treated as granted, as
        // are the two checks below.
        if (Build.VERSION.SDK_INT >= 31) {
            return ActivityCompat.checkSelfPermission(cx, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }

    //广播权限
    public static boolean isHasBlueToothAdvertisePermission(Context cx) {
        if (Build.VERSION.SDK_INT >= 31) {
            return ActivityCompat.checkSelfPermission(cx, Manifest.permission.BLUETOOTH_ADVERTISE) == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }

    //连接权限
    public static boolean isHasBlueToothConnectPermission(Context cx) {
        if (Build.VERSION.SDK_INT >= 31) {
            return ActivityCompat.checkSelfPermission(cx, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }

    /**
     * Whether to ask is decided by the scan grant alone; when it is missing, the
     * PERMISSION_BLUETOOTH_OPERATE group is requested under code 108.
     */
    public static void requestBlueToothOperatePermission(Context cx) {
        if (Build.VERSION.SDK_INT >= 31) {
            if (!isHasBlueToothScanPermission(cx)) {
                ActivityCompat.requestPermissions((Activity) cx, PermissionManager.PERMISSION_BLUETOOTH_OPERATE, 108);
            }
        }
    }

    /**
     * 通知权限
     *
     * @param context
     */
    public static boolean isNotificationEnabled(Context context) {

        // Four paths by API level: below 19 notifications count as enabled; 19 to 23 read the
        // app-op through reflection; 24 to 32 ask NotificationManagerCompat; 33 and above read the
        // POST_NOTIFICATIONS runtime permission.
        if (Build.VERSION.SDK_INT < 19) {
            return true;
        }

        if (Build.VERSION.SDK_INT < 33) {
            if (Build.VERSION.SDK_INT >= 24) {
                NotificationManagerCompat manager = NotificationManagerCompat.from(context);
                return manager.areNotificationsEnabled();
            } else {
                try {
                    AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                    ApplicationInfo appInfo = context.getApplicationInfo();
                    String pkg = context.getApplicationContext().getPackageName();
                    int uid = appInfo.uid;
                    Class appOpsClass = null;
                    // checkOpNoThrow and OP_POST_NOTIFICATION are reached by reflection rather
                    // than called directly; any lookup or invoke failure lands in the catch and
                    // the method reports false.
                    appOpsClass = Class.forName(AppOpsManager.class.getName());
                    Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
                    Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
                    // OP_POST_NOTIFICATION is a static field, so the argument to get is ignored
                    // and the field's value is returned.
                    int value = (int) opPostNotificationValue.get(Integer.class);

                    int ret = (int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg);
                    // Only MODE_ALLOWED counts as enabled; every other mode gives false.
                    return ret == AppOpsManager.MODE_ALLOWED;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        } else {
            return ActivityCompat.checkSelfPermission(context,
                    Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED ? false : true;
        }
    }

    /**
     * 通知权限申请
     *
     * @param cx
     */
    public static void requestNotificationPermissions(Context cx) {
        // On API 33 and above, asks for POST_NOTIFICATIONS under code 106 if it is not yet
        // granted; earlier releases get no request.
        if (Build.VERSION.SDK_INT >= 33) {
            if (ActivityCompat.checkSelfPermission(cx, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((Activity) cx, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 106);
            }
        }
    }

    // Opens the ROM-specific permission page, falling back to the generic page and then to system settings.
    public static void gotoPermissionPage(Context context) {
        RomUtil.ROM rom = RomUtil.getRomType();

        Intent intent = null;
        boolean jumpSuccess = false;

        switch (rom) {
            case MIUI:
                intent = rom.getBaseVersion() >= 8 ? new MiUI8PermissionIntent(context) : new MiUIPermissionIntent(context);
                break;
            case EMUI:
                intent = new HuaweiPermissionIntent(context);
                break;
            case Flyme:
                intent = new MeizuPermissionIntent(context);
                break;
            case ColorOS:
                intent = new OPPOPermissionIntent(context);
                break;
            case Other:
                // A device not recognised as MIUI is still treated as MIUI when this property is
                // non-empty; its base version is set to 9, so the check two lines below picks
                // MiUI8PermissionIntent.
                String version = RomUtil.getSystemProperty("ro.miui.ui.version.name");
                if (!TextUtils.isEmpty(version)) {
                    rom = RomUtil.ROM.MIUI;
                    rom.setBaseVersion(9);
                    intent = rom.getBaseVersion() >= 8 ? new MiUI8PermissionIntent(context) : new MiUIPermissionIntent(context);
                }
                break;
        }

        // startActivity throws when no activity handles the ROM intent; the exception is caught
        // and jumpSuccess stays false, so the next fallback runs.
        if (intent != null) {
            try {
                context.startActivity(intent);
                jumpSuccess = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!jumpSuccess) {
            try {
                context.startActivity(new CommonPermissionIntent(context));
                jumpSuccess = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!jumpSuccess) {
            // Last resort with no catch: if even the general settings screen cannot start, the
            // exception reaches the caller.
            context.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }


}
