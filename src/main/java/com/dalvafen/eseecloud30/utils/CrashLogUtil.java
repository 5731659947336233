/*
 * Tracks crash files in the jni and native crash directories by count, storing the last seen
 * counts in the "crash_file" preferences. The check runs on an IO thread. On the very first run it
 * deletes every file and records nothing. On later runs a higher count than stored is reported as
 * that many new crashes and uploaded. A directory holding 20 or more files is trimmed to its 10
 * newest, and the stored counts are then updated to match.
 */
package com.dalvafen.eseecloud30.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalvafen.http.log.collector.CrashLogCollector;
import com.dalvafen.http.log.collector.CrashLogger;
import com.bravora.commonutils.thread.ThreadUtils;
import com.bravora.commonutils.utils.FileUtil;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

public class CrashLogUtil {

    private static final String CRASH_FILE = "crash_file";
    private static final String IS_FIRST = "is_first";
    private static final String NATIVE_NUM = "native_num";
    private static final String JNI_NUM = "jni_num";

    /**
     * 最大崩溃文件保存数量
     */
    private static final int MAX_CRASH_CAPACITY = 20;

    /**
     * 在IO线程检查崩溃文件
     */
    public static void handleCrash(final Context context) {
        ThreadUtils.runOnIoThread(() -> handleCheckCrash(context));
    }

    /**
     * 检查崩溃文件
     */
    private static void handleCheckCrash(Context context) {
        SharedPreferences sp = context.getSharedPreferences(CRASH_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        String jniCrashDir = FileUtil.getCrashDir("") + "/jni";
        String nativeCrashDir = FileUtil.getCrashDir("") + "/native";
        boolean isFirst = sp.getBoolean(IS_FIRST, true);
        // The first run only clears old files and flips the flag, so stored counts stay at their
        // default 0 and the next run compares against 0.
        if (isFirst) {
            removeAllFile(jniCrashDir);
            removeAllFile(nativeCrashDir);

            editor.putBoolean(IS_FIRST, false);
            editor.apply();
            return;
        }

        //  获取过去的数量
        int nativeNum = sp.getInt(NATIVE_NUM, 0);
        int jniNum = sp.getInt(JNI_NUM, 0);

        //  拿到目前的数量，如果比之前多要上传
        int newJniNum = checkFileNum(jniCrashDir);
        // Only an increase counts as new crashes. A lower count is neither reported nor stored.
        boolean needJniUpload = newJniNum > jniNum;
        int newNativeNum = checkFileNum(nativeCrashDir);
        boolean needNativeUpload = newNativeNum > nativeNum;

        if (needJniUpload || needNativeUpload) {
            CrashLogCollector crashLogCollector = new CrashLogger();

            //  将新闪退的上传
            if (needNativeUpload) {
                // For example, a stored native count of 3 and 5 files now reports 2 native
                // crashes.
                int did = newNativeNum - nativeNum;
                crashLogCollector.nativeCrash(did);
            }
            if (needJniUpload) {
                int did = newJniNum - jniNum;
                crashLogCollector.jniCrash(did);
            }
            crashLogCollector.upload();
        }

        boolean highNativeCrash = false;
        boolean highJniCrash = false;

        //  如果已经达到上限，将旧闪退删除
        if (newJniNum >= MAX_CRASH_CAPACITY) {
            removeFile(jniCrashDir);
            highJniCrash = true;
        }
        if (newNativeNum >= MAX_CRASH_CAPACITY) {
            removeFile(nativeCrashDir);
            highNativeCrash = true;
        }

        //  将目前闪退数量更新，初次进入，多为0，就没有必要执行
        if (highNativeCrash || needNativeUpload) {
            // After trimming, the count is re-read from disk, so the next comparison starts from
            // the 10 files left. Example: 23 files become 10 and 10 is stored.
            int finalNativeNum = highNativeCrash ? checkFileNum(nativeCrashDir) : newNativeNum;
            editor.putInt(NATIVE_NUM, finalNativeNum);
            editor.apply();
        }
        if (highJniCrash || needJniUpload) {
            int finalJniNum = highJniCrash ? checkFileNum(jniCrashDir) : newJniNum;
            editor.putInt(JNI_NUM, finalJniNum);
            editor.apply();
        }
    }

    /**
     * 全部删除文件
     */
    private static void removeAllFile(String path) {
        File file = new File(path);
        if (file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            try {

                // Deletes direct children only, and a failed delete is not reported.
                for (File file1 : files) {
                    file1.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 删除旧的崩溃文件
     */
    private static void removeFile(String path) {
        File file = new File(path);
        if (file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                int len = files.length;
                // Sorted newest first by modification time, so indices from MAX_CRASH_CAPACITY / 2
                // (10) onward are the oldest files and get deleted.
                Arrays.sort(
                        files
                        , 0
                        , len
                        , new Comparator<File>() {
                            @Override
                            public int compare(File o1, File o2) {
                                return Long.compare(o2.lastModified(), o1.lastModified());
                            }
                        })
                ;
                //  将老文件删除
                try {
                    for (int i = 0; i < len; i++) {
                        if (i >= MAX_CRASH_CAPACITY / 2)
                            files[i].delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 返回文件数目
     */
    private static int checkFileNum(String path) {
        // Counts every direct entry, subdirectories included. A missing directory or an unreadable
        // listing gives 0.
        File file = new File(path);
        int num = 0;
        if (file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                num = files.length;
            }
        }

        return num;
    }
}
