/*
 * Owns two Glog-backed log sinks, a common one and a P2P one, both writing under FileUtil's logs
 * directory with different proto names; initialize must run before the getters, which return null
 * until then.
 */
package com.bravora.commonutils.log;

import android.content.Context;

import com.bravora.commonutils.utils.FileUtil;

import glog.android.Glog;

public class GLogManager {

    private static GLogWrapper sCommonGLogWrapper;
    private static GLogWrapper sP2PGLogWrapper;

    public static void initialize(Context context) {
        Glog.initialize(Glog.InternalLogLevel.InternalLogLevelInfo);
        sCommonGLogWrapper = new GLogWrapper(context, FileUtil.getLogsDir(), "juan_common");
        sP2PGLogWrapper = new GLogWrapper(context, FileUtil.getLogsDir(), "p2p");
    }

    public static GLogWrapper getCommonGLog() {
        return sCommonGLogWrapper;
    }

    public static GLogWrapper getP2PGLog() {
        return sP2PGLogWrapper;
    }

}
