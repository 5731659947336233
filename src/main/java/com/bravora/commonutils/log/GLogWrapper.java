/*
 * Turns each log call into a serialized JALogProtos.Log record and hands the bytes to one Glog
 * instance set up for unencrypted, asynchronous archives limited by total size and age. The level
 * methods pick a level and go through write, which stamps the record, and getLogsFilePath asks
 * Glog for the archived files.
 */
package com.bravora.commonutils.log;

import android.content.Context;

import glog.android.Glog;

import java.util.ArrayList;

public class GLogWrapper {

    public Glog glog;

    public GLogWrapper(Context context, String rootDirectory, String protoName) {
        this.glog = new Glog.Builder(context)
                .rootDirectory(rootDirectory)
                .encryptMode(Glog.EncryptMode.None)
                .async(true)
                .totalArchiveSizeLimit(32 * 1024 * 1024)    // 32M
                .expireSeconds(24 * 60 * 60 * 7)            // 7天前的日志直接删除
                .incrementalArchive(true)
                .protoName(protoName)
                .build();
    }

    public void flush() {
        glog.flush();
    }

    public void close() {
        glog.destroy();
    }

    /**
     * Timestamp and thread id are taken on the calling thread before Glog's async write, and both
     * are stored as decimal strings.
     */
    public void write(JALogProtos.Log.Level level, String tag, String content) {
        byte[] bytes = JALogProtos.Log.newBuilder()
                .setLogLevel(level)
                .setTimestamp(String.valueOf(System.currentTimeMillis()))
                .setTid(String.valueOf(Thread.currentThread().getId()))
                .setTag(tag)
                .setMsg(content)
                .build().toByteArray();

        glog.write(bytes);
    }

    /**
     * Passes raw bytes straight to Glog without building a record, so the caller supplies an
     * already serialized payload.
     */
    public void write(byte[] bytes, int offset, int length) {
        glog.write(bytes, offset, length);
    }

    public void v(String tag, String content) {

    }

    public void d(String tag, String content) {

    }

    public void i(String tag, String content) {
        write(JALogProtos.Log.Level.INFO, tag, content);
    }

    public void w(String tag, String content) {
        write(JALogProtos.Log.Level.WARN, tag, content);
    }

    /**
     * Only the throwable's message is kept, after a newline: a null message becomes the text
     * "null", and a null tr throws NullPointerException.
     */
    public void w(String tag, String content, Throwable tr) {
        write(JALogProtos.Log.Level.WARN, tag, content + "\n" + tr.getMessage());
    }

    public void e(String tag, String content) {
        write(JALogProtos.Log.Level.ERROR, tag, content);
    }

    public void e(String tag, String content, Throwable tr) {
        write(JALogProtos.Log.Level.ERROR, tag, content + "\n" + tr.getMessage());
    }

    public ArrayList<String> getLogsFilePath() {
        ArrayList<String> filepaths = new ArrayList<>();
        glog.getArchiveSnapshot(filepaths, 10, 100 * 1024);
        return filepaths;
    }

}
