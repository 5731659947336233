/*
 * Static logging facade: each i/w/e call goes to Logcat when setDebug(true) has been called and,
 * once initialize has run, to the common Glog sink through GLogWrapper, while p2pLog writes only
 * to the separate P2P sink. Before initialize both sink fields are null, so file output is
 * silently skipped and getLogsFilePath returns null.
 */
package com.bravora.commonutils.log;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;

/**
 * 日志打印输出类
 */

public class JALog {

    public static final String TAG = "JALog";

    private static GLogWrapper sGLogWrapper;
    private static GLogWrapper sP2PGLogWrapper;
    /**
     * Off by default, so Logcat output needs an explicit setDebug(true); file logging does not
     * depend on it.
     */
    private static boolean sDebug = false;


    public static void initialize(Context context) {
        GLogManager.initialize(context);
        sGLogWrapper = GLogManager.getCommonGLog();
        sP2PGLogWrapper = GLogManager.getP2PGLog();
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    private JALog() {

    }

    private static void v(String tag, String msg) {
        if (sGLogWrapper != null) {
            sGLogWrapper.v(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (sGLogWrapper != null) {
            sGLogWrapper.d(tag, msg);
        }
    }

    public static void d(String tag, Logger logger) {
    }

    public static void v(String tag, Logger logger) {
    }

    /**
     * Reads from the common sink only; P2P archives are not included.
     */
    public static List<String> getLogsFilePath() {
        if (sGLogWrapper != null) {
            return sGLogWrapper.getLogsFilePath();
        }

        return null;
    }

    public static void i(String tag, String msg) {
        if (sDebug) {
            Log.i(tag, msg);
        }
        if (sGLogWrapper != null) {
            sGLogWrapper.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (sDebug) {
            Log.w(tag, msg);
        }
        if (sGLogWrapper != null) {
            sGLogWrapper.w(tag, msg);
        }
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (sDebug) {
            Log.w(tag, msg, tr);
        }
        if (sGLogWrapper != null) {
            sGLogWrapper.w(tag, msg, tr);
        }
    }

    /**
     * With no message, the Logcat line carries only the throwable, while the file record's text
     * becomes "\n" followed by tr.getMessage().
     */
    public static void w(String tag, Throwable tr) {
        if (sDebug) {
            Log.w(tag, "", tr);
        }
        if (sGLogWrapper != null) {
            sGLogWrapper.w(tag, "", tr);
        }
    }

    public static void e(String tag, String msg) {
        if (sDebug) {
            Log.e(tag, msg);
        }
        if (sGLogWrapper != null) {
            sGLogWrapper.e(tag, msg);
        }
    }

    public static void e(String tag, Throwable tr) {
        if (sDebug) {
            Log.e(tag, "", tr);
        }
        if (sGLogWrapper != null) {
            sGLogWrapper.e(tag, "", tr);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (sDebug) {
            Log.e(tag, msg, tr);
        }
        if (sGLogWrapper != null) {
            sGLogWrapper.e(tag, msg, tr);
        }
    }

    /**
     * Null or empty content is dropped. Level is matched exactly and case-sensitively, so "WARN"
     * and "ERROR" select those levels and anything else, including "warn" or null, is logged as
     * info.
     */
    public static void p2pLog(String tag, String content, String level) {
        if (TextUtils.isEmpty(content)) {
            return;
        }

        if (sP2PGLogWrapper == null) {
            return;
        }

        if ("WARN".equals(level)) {
            sP2PGLogWrapper.w(tag, content);
        } else if ("ERROR".equals(level)) {
            sP2PGLogWrapper.e(tag, content);
        } else {
            sP2PGLogWrapper.i(tag, content);
        }
    }

    /**
     * Declares a single getContentMsg method; in this class it appears only as a parameter of the
     * d and v overloads.
     */
    public interface Logger {
        String getContentMsg();
    }

}
