/*
 * Receives download progress as a count finished out of a total.
 */
package com.dalvafen.bussiness.player.listener;

/**
 * 下载ts文件监听
 */
public interface OnDownloadTSFileListener {
    void onProgress(int downloadCount, int totalCount);
}
