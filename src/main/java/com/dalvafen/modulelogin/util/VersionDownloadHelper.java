/*
 * Checks the server for a forced app update and carries it through to installation. checkForce
 * sends the local version name. When the reply demands a forced upgrade, it stores the reply in
 * mVersionInfo and then, on the main thread, shows either an install prompt (when a saved APK's
 * MD5 matches the URL) or the update dialog. Clicking update starts an AppVersionDownloadThread
 * whose progress callbacks are posted to the main looper, where they drive the dialog and one
 * notification and end in an install prompt or a retry-or-exit prompt. The process-detect
 * interceptor flag is raised while downloading or installing and lowered on completion, failure or
 * cancel.
 */
package com.dalvafen.modulelogin.util;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import com.dalvafen.bussiness.helper.ProcessDetectHelper;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.dialog.VersionUpdateDialog2;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.thread.AppVersionDownloadThread;
import com.bravora.commonutils.utils.AppVersionUtil;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.NotificationUtil;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The same instance receives the update dialog's clicks and the download thread's progress, so
 * dialog and download state live together in these fields.
 */
public class VersionDownloadHelper implements AppVersionDownloadThread.OnUpdateApkListener, VersionUpdateDialog2.OnDialogClickListener {
    private static final String TAG = "VersionDownloadHelper";

    private VersionUpdateDialog2 mDialog;
    private final Context mContext;
    private LoginUserInfo mVersionInfo;
    private AppVersionDownloadThread mDownloadThread;
    /**
     * Handle of the in-flight update check; 0 means none is pending, which cancelRequest relies
     * on.
     */
    private long mCheckVersionHttpTag;
    private final NotificationUtil notificationUtil;
    /**
     * Serves both as the download thread's APK type and as the notification id, so progress,
     * completion and cancel all act on the same notification.
     */
    private static final int OFFICIAL_UPDATE = 0;
    ProcessDetectHelper.DetectInterceptor mInterceptor;
    /**
     * Built once in the constructor and reused by every progress and completion update, so each
     * update changes the same builder.
     */
    private final Notification.Builder updateBuilder;
    /**
     * Bound to the main looper so network and download callbacks can post UI work to it;
     * cancelDownload empties its queue.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public VersionDownloadHelper(Context context) {
        mContext = context;
        notificationUtil = new NotificationUtil(context);
        updateBuilder = notificationUtil.getNotification(mContext, OFFICIAL_UPDATE);
        mInterceptor = ProcessDetectHelper.getInterceptor();
    }

    public void checkForce() {
        final String localVersion = AppVersionUtil.getAppVersionName(mContext);
        // The returned tag is kept so cancelRequest can drop the call before its result arrives.
        mCheckVersionHttpTag = OpenAPIManager.getInstance().getUserController().checkAppUpdate(localVersion,
                null,
                LoginUserInfo.class,
                new JAResultListener<Integer, LoginUserInfo>() {
                    @Override
                    public void onResultBack(Integer integer, final LoginUserInfo loginUserInfo, IOException e) {
                        // Cleared first so a later cancelRequest does not try to remove a call
                        // that has already finished.
                        mCheckVersionHttpTag = 0;
                        // 检查版本更新失败或成功但user模块没有返回数据可忽略
                        if (integer != 1) {
                            return;
                        }

                        // 需要更新
                        if (loginUserInfo != null
                                && TextUtils.isEmpty(loginUserInfo.getError_description())
                                && loginUserInfo.getUpgrade() == 1) {
                            // Stored before the force check, so an optional upgrade still leaves
                            // its info in mVersionInfo even though no dialog follows.
                            mVersionInfo = loginUserInfo;

                            // 非强制升级
                            if (loginUserInfo.getForce() != 1) {
                                return;
                            }
                            // The MD5 comparison runs before posting, so the main-thread runnable
                            // only picks which dialog to show.
                            final boolean matchExistApk = matchExistApk();
                            mHandler.post(() -> {
                                if (matchExistApk) {
                                    showInstallDialog();
                                } else {
                                    showNewVersionDialog(false);
                                }
                            });
                        }
                    }
                    /**
                     * 本地已保存文件与服务器最新新文件 md5是否匹配
                     * @return true:匹配上， false：未匹配
                     */
                    private boolean matchExistApk() {
                        boolean match = false;

                        // The expected MD5 is the URL's last path segment up to its first
                        // underscore; for a segment "abc_1.2.apk" that is "abc".
                        final String versionUrl = mVersionInfo.getUrl();

                        try {
                            match = TextUtils.equals(EncryptionUtil.getMD5Sum(getExistApkPath()), versionUrl.substring(
                                    versionUrl.lastIndexOf("/") + 1).split("_")[0]);
                            // On a mismatch the saved APK is deleted so a stale build is not
                            // offered for install. Any exception, such as a null URL, leaves match
                            // false.
                            if (!match) {
                                FileUtil.deleteFile(getExistApkPath());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return match;
                    }
                });
    }

    private String getExistApkPath() {
        // The one path read by both matchExistApk and installApk; it depends only on the app name,
        // not on the version.
        return FileUtil.getDownloadApk(AppVersionUtil.getAppName(mContext) + ".apk");
    }

    private void startDownload(Context context) {
        // Raised before the thread starts so the flag is already set while the download runs.
        // Needs mVersionInfo from a successful checkForce; with it null, getVersion throws a
        // NullPointerException.
        setInterceptorFlag(true);
        mDownloadThread = new AppVersionDownloadThread(context, mVersionInfo.getVersion(),
                mVersionInfo.getUrl(), OFFICIAL_UPDATE);
        mDownloadThread.setOnUpdateApkListener(this);
        mDownloadThread.start();
    }

    public void cancelDownload() {
        // Stops the pending check, a running download and every queued main-thread post, such as
        // progress updates or a dialog from a result already delivered, then lowers the
        // interceptor flag. A thread that is no longer running is left in the field.
        cancelRequest();

        if (mDownloadThread != null && mDownloadThread.isRunning()) {
            mDownloadThread.cancelDownload();
            mDownloadThread = null;
        }

        if (mHandler != null) {
            // A null token removes every pending callback and message on this handler.
            mHandler.removeCallbacksAndMessages(null);
        }

        setInterceptorFlag(false);
    }

    /**
     * 取消网络请求
     */
    public void cancelRequest() {
        if (mCheckVersionHttpTag != 0) {
            JAHttpManager.getInstance().removeCall(mCheckVersionHttpTag);
            mCheckVersionHttpTag = 0;
        }
    }


    private void exitApp() {
        ApplicationHelper.getInstance().finishAllActivity();
        // After all activities are finished the process is killed outright, so nothing after
        // exitApp runs.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private void installApk() {
        // 安装前取消进度通知
        notificationUtil.cancelNotification(OFFICIAL_UPDATE);
        // 手动确保新的进程再安装期间不会被拦截
        setInterceptorFlag(true);
        // From API 26 the helper returns an intent that is started here; on older versions
        // installApk is given the context and file instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mContext.startActivity(AppVersionDownloadThread.installApk_26(mContext, new File(getExistApkPath()), false));
        } else {
            AppVersionDownloadThread.installApk(mContext, new File(getExistApkPath()), false);
        }
    }

    /**
     * 设置拦截标识
     */
    private void setInterceptorFlag(boolean flag) {
        // Without an interceptor the flag is never touched.
        if (mInterceptor == null) {
            return;
        }
        if (flag) {
            mInterceptor.setInterceptFlag(true, ProcessDetectHelper.DetectInterceptor.PRIORITY_HIGH);
        } else {
            // The high-priority flag is cleared only while shouldIntercept reports true.
            if (mInterceptor.shouldIntercept()) {
                mInterceptor.setInterceptFlag(false, ProcessDetectHelper.DetectInterceptor.PRIORITY_HIGH);
            }
        }
    }

    private void showNewVersionDialog(boolean isDownload) {
        // Any previous update dialog is dismissed first, so mDialog holds at most one.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        mDialog = new VersionUpdateDialog2(mContext, mVersionInfo, isDownload);
        mDialog.setDialogClickListener(this);
        mDialog.show();
    }

    private void showInstallDialog() {
        // The install prompt is a local CommonTipDialog, so mDialog is null afterwards and later
        // progress updates skip the dialog.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        String confirm = mContext.getString(R.string.cloud_install_now);
        CommonTipDialog dialog = new CommonTipDialog(mContext);
        dialog.setCancelable(false);
        dialog.setContentText(mContext.getString(R.string.devicelist_version_successfully_install));
        dialog.setConfirmText(confirm);
        dialog.setClickDismiss(false);
        dialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View v) {
                // Confirm only calls installApk on the saved path; nothing here closes the prompt.
                installApk();
            }

            @Override
            public void cancel(View v) {

            }

            @Override
            public void dismiss(boolean clicked) {

            }
        });
        dialog.show();
        dialog.hideCancelBtn();
    }

    private void showFailed() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        String dropTips = mContext.getString(R.string.cloud_error_tips_drop);
        String tryAgain = mContext.getString(R.string.devicelist_Download_now);
        CommonTipDialog dialog = new CommonTipDialog(mContext);
        dialog.setCancelable(false);
        dialog.setContentText(mContext.getString(R.string.devicelist_version_failed_re_download));
        dialog.setConfirmText(tryAgain);
        dialog.setCancelText(dropTips);
        dialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View v) {
                // The dialog is created in download mode before onClickUpdate because
                // onClickUpdate writes progress 0 to mDialog, which is null after the dismissal
                // above.
                showNewVersionDialog(true);
                onClickUpdate();
            }

            @Override
            public void cancel(View v) {
                // Declining the retry exits the whole app.
                exitApp();
            }

            @Override
            public void dismiss(boolean clicked) {

            }
        });
        dialog.show();
    }

    @Override
    public void onClickUpdate() {
        startDownload(mContext);
        // mDialog must be set here; both callers reach this through a dialog created by
        // showNewVersionDialog, which stores it first.
        mDialog.onUpdateProgress(0);
    }

    @Override
    public void onClickExit() {
        // The download and pending posts are cancelled before exiting, so no queued callback
        // touches the dismissed dialog.
        cancelDownload();
        mDialog.dismiss();
        exitApp();
    }

    @Override
    public void onUpdateProgress(int result, int currentLen, File file, int apkType) {
        Log.d("onUpdateProgress", "onUpdateProgress: result--->" + result + "---current-->" + currentLen);

        // The whole result is handled inside one main-looper post, so dialog and notification
        // changes run on the main thread whatever thread reports progress.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Notification.Builder  builder = updateBuilder;
                switch (result) {
                    // currentLen is a percentage here, measured against a max of 100; for example
                    // 42 fills the bar to 42 and shows "42%".
                    case 0: // 下载进度
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.onUpdateProgress(currentLen);
                        }
                        //设置通知对象
                        builder.setProgress(100, currentLen, false)
                                .setContentTitle(AppVersionUtil.getAppName(mContext))
                                .setContentText(currentLen + "%")
                                .setOngoing(true)
                                .setAutoCancel(false);
                        //发出通知
                        notificationUtil.sendNotification(OFFICIAL_UPDATE, builder);
                        break;

                    case 4: // 下载完成
                        // The download has finished, so the flag is lowered here; installApk
                        // raises it again when the user confirms.
                        setInterceptorFlag(false);
                        Intent installIntent = new Intent(Intent.ACTION_VIEW);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // From API 24 a file URI cannot be passed to another app, so the APK
                            // is exposed through this app's FileProvider under the package name
                            // plus ".fileProvider", with read permission granted.
                            Uri downloadFileUri = FileProvider.getUriForFile(mContext, AppVersionUtil.getAppPackageName(mContext) + ".fileProvider", file);
                            installIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            installIntent.setDataAndType(downloadFileUri, "application/vnd.android.package-archive");
                            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                // On API 26+ without permission to install unknown apps, the
                                // notification opens the intent from
                                // startInstallPermissionSettingActivity instead of the installer.
                                if (!mContext.getPackageManager().canRequestPackageInstalls()) {
                                    installIntent = AppVersionDownloadThread.startInstallPermissionSettingActivity(mContext, 1);
                                }
                            }
                        } else {
                            installIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        PendingIntent pendingIntent;
                        // From API 31 a PendingIntent must state its mutability, so FLAG_IMMUTABLE
                        // is set there.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            pendingIntent = PendingIntent.getActivity(mContext, 0, installIntent, PendingIntent.FLAG_IMMUTABLE);
                        } else {
                            pendingIntent = PendingIntent.getActivity(mContext, 0, installIntent, 0);
                        }
                        // setProgress(0, 0, false) removes the bar, and the notification becomes
                        // dismissible and clears itself when tapped.
                        builder.setContentTitle(AppVersionUtil.getAppName(mContext) + mContext.getString(SrcStringManager.SRC_download_complete))
                                .setContentText(mContext.getString(SrcStringManager.SRC_click_install))
                                .setProgress(0, 0, false)
                                .setOngoing(false)
                                .setContentIntent(pendingIntent)
                                .setAutoCancel(true);
                        notificationUtil.sendNotification(OFFICIAL_UPDATE, builder);
                        // 弹出安装对话框
                        showInstallDialog();
                        break;

                    case 1:
                    case 2:
                    case 3: // 下载失败
                        // Codes 1 to 3 are handled the same way: the flag is lowered, the
                        // notification is removed and the retry prompt is shown.
                        setInterceptorFlag(false);
                        //取消通知
                        builder.setOngoing(false);
                        notificationUtil.cancelNotification(OFFICIAL_UPDATE);
                        // 显示重新下载对话框
                        showFailed();
                        break;

                    // Code 5 only removes the notification, with no dialog or flag change; any
                    // other code is ignored.
                    case 5:
                        //取消通知
                        builder.setOngoing(false);
                        notificationUtil.cancelNotification(OFFICIAL_UPDATE);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * @return 是否要显示版本更新服务器升级弹框
     */
    public static boolean needShowDialog(LoginUserInfo versionInfo) {
        // The order of checks decides the result. A forced upgrade returns true whatever version
        // is cached. An optional one returns true only when the notify method is null or 1 and the
        // version differs from the one cached as shown; for example, optional "3.1" with the cache
        // holding "3.1" returns false.
        if (versionInfo == null) {
            return false;
        }
        // 服务器返回数据无升级
        if (versionInfo.getUpgrade() != 1) {
            return false;
        }

        // 服务器返回数据强制升级
        if (versionInfo.getForce() == 1) {
            return true;
        }

        // 服务器返回数据可选升级
        final boolean isAlertState = versionInfo.getNotify_method() == null || versionInfo.getNotify_method() == 1;
        if (!isAlertState) {
            return false;
        }

        // 不是同一个升级版本
        return !TextUtils.equals(HabitCache.getUpgradeShowedVersion(), versionInfo.getVersion());
    }

    /**
     * @return 今日是否要显示版本升级下载弹框
     */
    public static boolean todayNeedShowDialog(boolean isForce) {
        // Compares calendar dates, not elapsed time. A stored 23:50 and a current 00:10 the next
        // day format to different yyyy-MM-dd strings, giving true, while two times on the same
        // date give false unless isForce is set. Both dates use the default time zone.
        long time = HabitCache.getShowApkDownloadTime();
        long currentTimeMillis = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        return !TextUtils.equals(sdf.format(time), sdf.format(currentTimeMillis))
                || isForce; // 强制升级每次都提示
    }
}
