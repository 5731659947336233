/*
 * Downloads an APK update over HTTP on its own thread and checks it against a checksum carried in
 * the served file name. It reports progress and outcome to an OnUpdateApkListener as a DL_RESULT_*
 * code, a 0–100 progress value and, once finished, the file. run() deletes old copies, streams the
 * body into a temporary file, renames it to the app-name APK, then compares the name prefix with
 * EncryptionUtil.encode of that file. cancelDownload() sets a volatile flag that the read loop
 * checks between chunks. The static helpers build install or unknown-sources settings intents, and
 * a static flag shared by all instances records whether an install was launched with from set to
 * true.
 */
package com.bravora.commonutils.thread;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.bravora.commonutils.utils.AppVersionUtil;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;

/**
 * @desc: 从网络下载文件的线程
 */
public class AppVersionDownloadThread extends Thread {

    private static final String TAG = "AppVersionDownload";
    /** apk 存储名称 */
    private static final String APP_TEM = "app_release.apk";

    /**
     * DL_RESULT_SUCCESS is also sent with every in-progress update, so only DL_RESULT_FINISH means
     * a validated file is being handed over.
     */
    public static final int DL_RESULT_SUCCESS = 0;
    public static final int DL_RESULT_FAIL = 1;  //升级失败,请重试
    public static final int DL_RESULT_VALIDATE = 2;//验证失败
    public static final int DL_RESULT_ERROR = 3;   //网络不稳定,请求重试
    public static final int DL_RESULT_FINISH = 4;   //安装包已下载，去安装
    public static final int DL_RESULT_CANCEL = 5;   //中止下载
    /**
     * Static, so one value is shared by every instance: the constructor clears it, installApk and
     * installApk_26 set it when from is true, and hasOpenInstall and resetOpenInstall read and
     * clear it.
     */
    private static boolean isInstallFromNotice = false;


    /**
     * When the thread is started with start(), callbacks arrive on the download thread, not the
     * main thread, so a listener that touches views must post to the UI itself. uploadFile is an
     * empty-path File for every code except DL_RESULT_FINISH.
     */
    public interface OnUpdateApkListener {
        /**
         * 更新进度
         * @param downloadResult 下载结果
         * @param progress 进度0~100
         * @param uploadFile 下载文件
         * @param tag
         */
        void onUpdateProgress(int downloadResult, int progress, File uploadFile, int tag);
    }

    /**
     * Only stores the arguments and resets per-download state; nothing touches the network until
     * run() executes. tag is passed back unchanged in every callback, so one listener can tell
     * several downloads apart.
     */
    public AppVersionDownloadThread(Context context, String version, String downloadUrl, int tag) {
        this.context = context;
        this.version = version;
        this.downloadUrl = downloadUrl;
        this.mTag = tag;
        initData();
        urlFileName = "";
        isCancel = false;
        isRunning = false;
        isInstallFromNotice = false;
    }

    public static void installApk(Context mContext, File file, boolean from) {
        if(from) {
            isInstallFromNotice = true;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From Android N a file URI cannot be shared with the installer, so the APK is exposed
        // through a FileProvider whose authority is the package name plus ".fileProvider".
        // getUriForFile throws if no such provider covers the file's directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(mContext, AppVersionUtil.getAppPackageName(mContext) + ".fileProvider", file);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            // addFlags rather than setFlags, so the read-permission grant set just above is kept
            // alongside NEW_TASK, which startActivity needs when the context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent.setDataAndType(Uri.fromFile(file),"application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);

    }

    /**
     * Builds the same intent as installApk but returns it instead of starting it. On Android O and
     * later, when this app may not yet install packages, the caller gets the unknown-sources
     * settings intent for this package instead and must start whichever intent comes back.
     */
    public static Intent installApk_26(Context mContext, File file, boolean from) {
        if(from) {
            isInstallFromNotice = true;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(mContext, AppVersionUtil.getAppPackageName(mContext) + ".fileProvider", file);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent.setDataAndType(Uri.fromFile(file),"application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if(!mContext.getPackageManager().canRequestPackageInstalls()){
                return startInstallPermissionSettingActivity( mContext, 1);
            }
        }
        return intent;
    }

    private static void startInstallPermissionSettingActivity( Context mContext) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
    public static Intent startInstallPermissionSettingActivity(Context mContext, int requestCode) {
        // The package URI scopes the settings screen to this app; the intent is only built here,
        // and starting it is left to the caller.
        Uri packageUri = Uri.parse("package:" + AppVersionUtil.getAppPackageName(mContext));
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static void resetOpenInstall() {
        isInstallFromNotice = false;
    }

    public static boolean hasOpenInstall() {
        return isInstallFromNotice;
    }

    private Context context;
    private String version;
    private HttpURLConnection connection = null;
    private RandomAccessFile randomAccessFile = null;//用来保存下载到文件
    private InputStream inputStream = null;//HttpURLConnection的流
    private long mFinished = 0;//已经下载的进度
    private volatile boolean isCancel ;//下载线程关闭标志位
    private boolean isRunning ;//下载线程状态
    private String urlFileName = null;
    private String downloadUrl;
    private int mTag;

    private void initData() {
    }

    @Override
    public void run() {
        try {
            isRunning = true;
            // Both the temporary and the final APK are deleted before connecting, so the
            // RandomAccessFile below starts writing into a new file at offset 0 and a stale APK is
            // never reported as finished.
            File downloadFileDir = new File(FileUtil.getDownloadApk(""));
            Log.i(TAG, "run: ---> " + downloadFileDir);
            if (!downloadFileDir.exists()) {
                downloadFileDir.mkdirs();
            }
            File downloadTempFile = new File(downloadFileDir, APP_TEM);
            File updateFile = new File(downloadFileDir, AppVersionUtil.getAppName(context)+".apk");

            //如果在文件夹有下载好的安装包并存在相同文件则进行覆盖
            if(downloadTempFile.exists()) {
                downloadTempFile.delete();
            }
            if(updateFile.exists()) {
                updateFile.delete();
            }
            //需要清空一下进度
            if (mOnUpdateApkListener != null) {
                // Progress 0 with DL_RESULT_SUCCESS lets a listener still showing an earlier
                // attempt reset its bar before the connection is made.
                mOnUpdateApkListener.onUpdateProgress( DL_RESULT_SUCCESS, 0, new File(""), mTag);
            }
            URL url = new URL(downloadUrl);
            Log.d(TAG, "run: downloadUrl-->" + downloadUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(30000);
            connection.setRequestMethod("GET");
            // Only status 200 continues; any other code gives DL_RESULT_FAIL, while an IOException
            // anywhere, a 30-second connect timeout included, reaches the catch as
            // DL_RESULT_ERROR.
            if (connection.getResponseCode() == 200) {
                urlFileName = getFileName(connection);
                // The served name must end in .apk and start with a 32-character prefix before its
                // first underscore, or the body is never read and DL_RESULT_VALIDATE is sent; a
                // name with no underscore makes getFileMd5 return null.
                if(TextUtils.isEmpty(urlFileName) ||
                        !isFileMd5Correct(getFileMd5(urlFileName))) {
                    isRunning = false;
                    if (mOnUpdateApkListener != null) {
                        mOnUpdateApkListener.onUpdateProgress( DL_RESULT_VALIDATE, 0, new File(""), mTag);
                    }
                    return;
                }
                // "rwd" mode writes each chunk's content to storage synchronously.
                randomAccessFile = new RandomAccessFile(downloadTempFile, "rwd");
                inputStream = connection.getInputStream();
                int progress;
                byte[] buffer = new byte[4096];
                int lenght;
                int lengthProgress = -1;
                // isCancel is tested before each read, so a cancel takes effect at the next
                // 4096-byte chunk at most, without interrupting a read already blocked.
                while ((!isCancel) && (lenght = inputStream.read(buffer)) != -1) {
                    randomAccessFile.write(buffer, 0, lenght);
                    mFinished += lenght;
                    // Percentage of Content-Length: 2,048,000 of 4,096,000 bytes gives 50.
                    // mFinished is a long, so the times-100 product does not overflow for large
                    // files, and an unknown length (-1) reports 0 throughout.
                    progress = connection.getContentLength() > 0 ? (int) (mFinished * 100 / connection.getContentLength()) : 0;
                    // lengthProgress keeps the last value sent, so the listener is called once per
                    // percent change rather than once per chunk.
                    if (mOnUpdateApkListener != null && lengthProgress != progress) {
                        mOnUpdateApkListener.onUpdateProgress( DL_RESULT_SUCCESS, progress, new File(""), mTag);
                        lengthProgress = progress;
                    }
                }
                Log.d(TAG, "run: totalsize--->"+connection.getContentLength());
                // hasFinished lets the cancel callback fire at most once for this instance, and
                // the partial temp file is deleted so it is never renamed or validated.
                if(isCancel) {
                    if (mOnUpdateApkListener != null && !hasFinished) {
                        hasFinished=true;
                        mOnUpdateApkListener.onUpdateProgress( DL_RESULT_CANCEL, 0, new File(""), mTag);
                    }
                    if(downloadTempFile.exists()) {
                        downloadTempFile.delete();
                    }
                }else{

                    // Only a complete download is renamed to the app-name APK, and validation runs
                    // on the renamed file. On a mismatch the file stays on disk, but the listener
                    // gets DL_RESULT_VALIDATE instead of the file.
                    updateFile = new File(downloadFileDir, AppVersionUtil.getAppName(context)+".apk");
                    downloadTempFile.renameTo(updateFile);

                    Log.d(TAG, "run: FileNameMd5-->" + getFileMd5(urlFileName) + "----EncodeFile--->"+EncryptionUtil.encode(updateFile));
                    if(validateApk(getFileMd5(urlFileName), EncryptionUtil.encode(updateFile))) {
                        if (mOnUpdateApkListener != null) {
                            mOnUpdateApkListener.onUpdateProgress(DL_RESULT_FINISH, 0, updateFile, mTag);
                        }
                    }else{
                        if (mOnUpdateApkListener != null) {
                            mOnUpdateApkListener.onUpdateProgress( DL_RESULT_VALIDATE, 0, new File(""), mTag);
                        }
                    }
                }
            }else{
                if (mOnUpdateApkListener != null) {
                    mOnUpdateApkListener.onUpdateProgress( DL_RESULT_FAIL, 0, new File(""), mTag);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (mOnUpdateApkListener != null) {
                mOnUpdateApkListener.onUpdateProgress(DL_RESULT_ERROR, 0, new File(""), mTag);
            }
        }finally {
            // Runs on every exit, including the early return after a failed name check, so
            // isRunning is cleared and the connection and both streams are released.
            isRunning = false;
            closeStream();
        }
    }

    public boolean isRunning() {
        return isRunning;
    }

    /**
     * Only sets the flag; run() notices it at its next loop check, deletes the temp file and sends
     * DL_RESULT_CANCEL. Once the body has been fully read and renamed, it has no effect.
     */
    public void cancelDownload() {
        isCancel = true;
    }

    /**
     * 关闭流
     */
    private void closeStream() {
        // Each resource is closed in its own try, so a failure closing one does not stop the
        // others; the null checks cover exits before a resource was opened.
        if (randomAccessFile != null) {
            try {
                randomAccessFile.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (connection != null) {
            connection.disconnect();
        }
    }

    /**
     * Takes the name from Content-Disposition when that header is present, otherwise the last path
     * segment of the connection's URL. For example, attachment; filename="abc_app.apk" yields
     * abc_app.apk after URL-decoding and quote removal. Any name not ending in .apk, or any
     * exception, gives null.
     */
    private String getFileName(HttpURLConnection conn) {
        if(null == conn) {
            return null;
        }
        try {
            String contentDisposition = conn.getHeaderField("Content-Disposition");
            String fileName = "";

            if(!TextUtils.isEmpty(contentDisposition) && contentDisposition.length() >= 1) {
                fileName = URLDecoder.decode(contentDisposition.substring(contentDisposition.indexOf("filename=") + 9),"UTF-8").replaceAll("\"","");
            } else{
                String urlPath = conn.getURL().getFile();
                fileName = urlPath.substring(urlPath.lastIndexOf("/") + 1);
            }
            if(fileName.endsWith(".apk")){
                Log.d(TAG, "run: fileName-->"+fileName);
                return fileName;
            }else{
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns the text before the first underscore, so "x_app.apk" gives "x". With no underscore,
     * indexOf gives -1, substring throws, and null is returned; a leading underscore gives an
     * empty string.
     */
    private String getFileMd5(String fileName) {
        //文件名中"_"之前的部分为md5
        if(TextUtils.isEmpty(fileName)) {
            return null;
        }else{
            String md5 = "";
            try {
                md5 = fileName.substring(0, fileName.indexOf("_"));
            }catch (Exception e) {
                return null;
            }
            return md5;
        }

    }
    private boolean isFileMd5Correct(String fileMd5) {
        // Checks only that the prefix is present and exactly 32 characters long, not what
        // characters it holds.
        if(TextUtils.isEmpty(fileMd5) || fileMd5.length() != 32) {
            return false;
        }
        return true;
    }

    private boolean validateApk(String fileNameMd5,String encodeFile) {
        // Exact, case-sensitive comparison; fileNameMd5 is non-null here because run() has already
        // rejected a null or wrong-length prefix.
        if (fileNameMd5.equals(encodeFile)){
            return true;
        }else{
            return false;
        }
    }

    private OnUpdateApkListener mOnUpdateApkListener;

    public void setOnUpdateApkListener(OnUpdateApkListener updateApkListener) {
        mOnUpdateApkListener = updateApkListener;
    }

    private boolean hasFinished;//解决屡次接到下载取消回调问题

}
