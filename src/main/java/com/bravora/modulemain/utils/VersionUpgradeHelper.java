/*
 * Holds the latest version info and one update listener in static fields, shared across the
 * process. Other code stores the info with setVersionInfo and reports update, download and
 * progress events through the static onX methods. These forward each event to the listener when
 * one is set and drop it otherwise.
 */
package com.bravora.modulemain.utils;

import com.dalvafen.http.pojo.user.LoginUserInfo;

public class VersionUpgradeHelper {

    private static LoginUserInfo sVersionInfo;

    /** 版本更新监听 */
    private static OnVersionUpdateListener sListener;

    private VersionUpgradeHelper() {  }

    public static boolean isForceUpdate() {
        // The update is forced only when info has been stored and its force flag equals exactly 1;
        // no info means not forced.
        return sVersionInfo != null && sVersionInfo.getForce() == 1;
    }

    public static LoginUserInfo getVersionInfo() {
        return sVersionInfo;
    }

    public static void setVersionInfo(LoginUserInfo versionInfo) {
        VersionUpgradeHelper.sVersionInfo = versionInfo;
    }

    /**
     * There is a single slot: a later call replaces the previous listener, and passing null stops
     * forwarding.
     */
    public static void setListener(OnVersionUpdateListener listener) {
        sListener = listener;
    }

    public static void onVersionUpdate(LoginUserInfo versionInfo) {
        if (sListener != null) {
            sListener.onVersionUpdate(versionInfo);
        }
    }

    public static void onDownloadSuccess(String path, boolean isForceUpgrade, boolean isUpdate) {
        if (sListener != null) {
            sListener.onDownloadSuccess(path, isForceUpgrade, isUpdate);
        }
    }

    public static void onDownloadFailed(boolean isForceUpgrade) {
        if (sListener != null) {
            sListener.onDownloadFailed(isForceUpgrade);
        }
    }

    public static void onProgress(int progress) {
        if (sListener != null) {
            sListener.onProgress(progress);
        }
    }

    public interface OnVersionUpdateListener {
        /**
         * 版本更新信息回调
         * @param versionInfo
         */
        void onVersionUpdate(LoginUserInfo versionInfo);

        /**
         * 版本下载成功回调
         * @param installPkgPath
         * @param isForceUpgrade
         */
        void onDownloadSuccess(String installPkgPath, boolean isForceUpgrade, boolean isUpdate);


        /**
         * 版本下载失败回调
         * @param isForceUpgrade
         */
        void onDownloadFailed(boolean isForceUpgrade);

        /**
         * 版本下载进度回调
         * @param progress
         */
        void onProgress(int progress);
    }
}
