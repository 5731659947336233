/*
 * Backs the personal centre screen: it checks the server for a newer app version, runs the
 * download on a worker thread, builds the install intent for the finished package, and tells the
 * screen which entries to show, using cached settings and the app configuration. Results from
 * network callbacks, the download thread and the cloud refresh event all reach the view by being
 * posted to a main-looper handler, and each is dropped if the view is gone by then.
 * startDownloadNewVersion and shouldGotoStore depend on the version info saved by a successful
 * check, so a check has to run first. When a download finishes, it stores the file that
 * getInstallAPKIntent tries first.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.thread.AppVersionDownloadThread;
import com.bravora.commonutils.utils.AppVersionUtil;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.modulemain.event.CloudRefreshEvent;
import com.bravora.modulemain.mvpdisplay.contact.X35PersonalCentreContact;

import java.io.File;
import java.io.IOException;

/**
 * Presenter of the personal centre: the entries it offers, and the check, download and install of
 * a new app version.
 */
public class X35PersonalCentrePresenter extends BasePresenter<X35PersonalCentreContact.IView> implements X35PersonalCentreContact.Presenter,
        AppVersionDownloadThread.OnUpdateApkListener, CloudRefreshEvent.OnCloudRefreshListener {

    private static final String TAG = "X35PersonalCentrePresenter";
    /**
     * Tag passed to every download thread this presenter starts.
     */
    private static final int DOWNLOAD_TAG = 0;

    /**
     * Every callback is posted through this handler, so view methods run on the main thread no
     * matter which thread the network layer, the download thread or the refresh event calls from.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set only by a check that reports upgrade 1, and never cleared here. A later check that finds
     * no upgrade leaves the earlier info in place.
     */
    private LoginUserInfo mVersionInfo;
    /**
     * Non-null while a download started here may still be running. It is nulled on finish, cancel
     * and failure, so a new download can start after any of them.
     */
    private AppVersionDownloadThread mDownloadThread;
    /**
     * File delivered by the last finished download; getInstallAPKIntent falls back to a fixed path
     * when this is null or the file has been deleted.
     */
    private File mApkFile;
    private boolean mFocus;

    @Override
    protected void init() {
        // Removed again in onDetach; without that, the event object would keep calling this
        // presenter after its view is gone.
        CloudRefreshEvent.getInstance().addOnCloudRefreshListener(this);
    }

    @Override
    public void onDetach() {
        CloudRefreshEvent.getInstance().removeOnCloudRefreshListener(this);
        super.onDetach();
    }

    @Override
    public void onCloudRefresh(boolean isSuccess) {
        // The refresh may be reported on any thread, so it is moved to the main thread before the
        // view is touched.
        mHandler.post(() -> {
            if (getView() != null) {
                getView().cloudSupportChange(isSuccess);
            }
        });
    }

    /**
     * Asks the server whether a newer version exists. showTip is passed on to the view, which
     * shows the result to a user who asked for it.
     */
    @Override
    public void checkVersionUpgrade(final boolean showTip) {
        if (getContext() == null) {
            return;
        }
        // The installed version name is sent as the local version for the server to answer
        // against.
        String localVersion = AppVersionUtil.getAppVersionName(getContext());
        OpenAPIManager.getInstance().getUserController().checkAppUpdate(localVersion, null, LoginUserInfo.class,
                new JAResultListener<Integer, LoginUserInfo>() {
                    @Override
                    public void onResultBack(Integer result, final LoginUserInfo info, IOException e) {
                        mHandler.post(() -> {
                            if (getView() == null) {
                                return;
                            }
                            // The check fails if there is no result, the result is not 1, there is
                            // no info, or the info has a non-empty error_description. The message
                            // is the exception text when there is one, otherwise the result code
                            // as text; a null result with no exception therefore gives "null".
                            if (result == null || result != 1 || info == null || !TextUtils.isEmpty(info.getError_description())) {
                                getView().checkVersionFailed(e != null ? e.getMessage() : String.valueOf(result));
                                return;
                            }
                            // Only an upgrade value of 1 saves the info; any other value reports
                            // the app as already current.
                            if (info.getUpgrade() == 1) {
                                mVersionInfo = info;
                                getView().hasNewVersionCanDownload(info, showTip);
                            } else {
                                getView().versionAlreadyNewly();
                            }
                        });
                    }
                });
    }

    @Override
    public void setFocus(boolean hasFocus) {
        mFocus = hasFocus;
    }

    @Override
    public boolean startDownloadNewVersion() {
        // A download needs a saved version with a URL. Without a URL it returns false, and
        // shouldGotoStore returns true for the same state.
        if (getContext() == null || mVersionInfo == null || TextUtils.isEmpty(mVersionInfo.getUrl())) {
            return false;
        }
        // A running thread blocks a second start. A finished or failed one has already been nulled
        // in onUpdateProgress, so starting again is allowed.
        if (mDownloadThread != null && mDownloadThread.isRunning()) {
            return false;
        }
        mDownloadThread = new AppVersionDownloadThread(getContext(), mVersionInfo.getVersion(), mVersionInfo.getUrl(), DOWNLOAD_TAG);
        mDownloadThread.setOnUpdateApkListener(this);
        mDownloadThread.start();
        return true;
    }

    @Override
    public boolean cancelDownloadNewVersion() {
        if (mDownloadThread != null && mDownloadThread.isRunning()) {
            // The reference is dropped right away, so startDownloadNewVersion can begin a new
            // download immediately.
            mDownloadThread.cancelDownload();
            mDownloadThread = null;
            return true;
        }
        return false;
    }

    /**
     * The download's progress is shown in a notification too.
     */
    @Override
    public boolean showNotificationWithDownload() {
        return true;
    }

    @Override
    public void onUpdateProgress(final int downloadResult, final int progress, final File file, int tag) {
        mHandler.post(() -> {
            if (getView() == null) {
                return;
            }
            // The force flag is read from the saved version when the callback runs and is handed
            // to both the finish and the failure view calls.
            boolean force = mVersionInfo != null && mVersionInfo.getForce() == 1;
            switch (downloadResult) {
                // DL_RESULT_SUCCESS reports progress of a download that is still running, not its
                // completion.
                case AppVersionDownloadThread.DL_RESULT_SUCCESS:
                    getView().versionDownloadProgress(progress);
                    break;
                case AppVersionDownloadThread.DL_RESULT_FINISH:
                    // Saved so the install intent can be built later without searching for the
                    // file; an empty path goes to the view when no file came back.
                    mApkFile = file;
                    mDownloadThread = null;
                    getView().newVersionIsReadyInstall(file != null ? file.getAbsolutePath() : "", force, false);
                    break;
                case AppVersionDownloadThread.DL_RESULT_CANCEL:
                    mDownloadThread = null;
                    break;
                // Any result other than progress, finish or cancel is treated as a failure.
                default:
                    mDownloadThread = null;
                    getView().downloadNewVersionFailed(force);
                    break;
            }
        });
    }

    @Override
    public Intent getInstallAPKIntent() {
        if (getContext() == null) {
            return null;
        }
        // The file from this session's download comes first. Otherwise the path FileUtil gives for
        // the app name plus ".apk" is tried, and the result is null when neither file exists.
        File apk = mApkFile;
        if (apk == null || !apk.exists()) {
            String path = FileUtil.getDownloadApk(AppVersionUtil.getAppName(getContext()) + ".apk");
            if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                return null;
            }
            apk = new File(path);
        }
        // On API 26 and above, the intent is built by AppVersionDownloadThread.installApk_26
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return AppVersionDownloadThread.installApk_26(getContext(), apk, false);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = FileProvider.getUriForFile(getContext(), AppVersionUtil.getAppPackageName(getContext()) + ".fileProvider", apk);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        }
        // NEW_TASK lets the intent be started from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * iot picks the 4G data store instead of the cloud store.
     */
    @Override
    public boolean supportCloudStore(boolean iot) {
        // With iot true, only the cached 4G flag decides, and it must equal 1; the cloud store
        // setting is not consulted.
        if (iot) {
            return HabitCache.getIOT4G() == 1;
        }
        return HabitCache.enableCloudStore();
    }

    @Override
    public boolean supportCloudEntry() {
        return !OpenAPIManager.getInstance().isLocalMode();
    }

    /**
     * A version without a download link is got from the app store.
     */
    @Override
    public boolean shouldGotoStore() {
        return mVersionInfo == null || TextUtils.isEmpty(mVersionInfo.getUrl());
    }

    @Override
    public boolean supportDemoCenter() {
        // True only when the configuration holds a non-empty demo video value; a null or empty
        // value hides the demo centre.
        return JAODMManager.mJAODMManager.getJaodmConfigInfo().getDemoVideo() != null
                && !JAODMManager.mJAODMManager.getJaodmConfigInfo().getDemoVideo().isEmpty();
    }

    @Override
    public boolean supportOnlineKf() {
        return !JAODMManager.mJAODMManager.getJaGeneral().getUserSettings().isHideOnlineKf();
    }

    @Override
    public boolean supportPhoto() {
        return true;
    }

    /**
     * True in local mode, where the account entries need a login first.
     */
    @Override
    public boolean checkShouldLogin() {
        return OpenAPIManager.getInstance().isLocalMode();
    }

    @Override
    public int supportIOT4G() {
        // Any cached value other than 1, including unset values, maps to 0.
        return HabitCache.getIOT4G() == 1 ? 1 : 0;
    }
}
