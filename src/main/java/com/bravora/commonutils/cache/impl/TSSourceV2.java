/*
 * Downloads the first segment into the head's file and every later segment into its own cache
 * file. HttpFileCache.put calls the head's nextSource() after each segment. The first call passes
 * the ".downloading" file and the unsuffixed path to FileUtil.copyFile and switches mFile to that
 * path. Each later call hands a finished segment file that exists and has data to
 * FileUtil.mergeFile with the head's file. Every call reports the finished source to
 * TSSourceEventListener before polling the next, and an empty queue reports onDone.
 */
package com.bravora.commonutils.cache.impl;

import android.text.TextUtils;
import android.util.Log;

import com.bravora.commonutils.cache.LocalCacheManager;
import com.bravora.commonutils.cache.Source;
import com.bravora.commonutils.utils.FileUtil;

import java.io.File;

public class TSSourceV2 extends TSSource {

    private HttpFileCache.HttpFileSource mCurrentSource;

    public TSSourceV2(HttpFileCache cache, File file, String m3u8, int cacheSize) {
        super(cache, file, m3u8, cacheSize);
        // Drops the sources TSSource queued on the shared file, and zeroes the total because
        // parseDuration adds to it.
        mSourceQueue.clear();
        mTargetDuration = 0.0f;
        mUrl = "";
        if (mUrlList != null && mUrlList.size() > 0 && parseDuration(m3u8)) {
            for (int i = 0; i < mUrlList.size(); i++) {
                String url = mUrlList.get(i);
                // Matched URLs are never empty, so only the first one becomes the head's own
                // download.
                if (TextUtils.isEmpty(mUrl)) {
                    mUrl = url;
                    mDuration = mDurationList.get(0);
                    continue;
                }

                // 封装ts片段
                File tsFile = LocalCacheManager.getCacheFile("ts.downloading",
                        12,
                        url);

                HttpFileCache.HttpFileSource source = new HttpFileCache.HttpFileSource(cache,
                        tsFile,
                        url,
                        mDurationList.get(i),
                        null, true);
                addSource(source);
            }
        }

        mCurrentSource = this;
    }

    @Override
    public File open() {
        super.open();
        // No stream after super.open() means the HTTP request or the predownload failed, or the
        // URL is empty. onFail(0) fires here, and put then goes on to return -1.
        if (mInputStream == null) {
            // 缓存失败通知管理器
            if (mEventListener != null) {
                mEventListener.onFail(0);
            }
        }
        return mFile;
    }

    @Override
    public void onFail(int errorNo) {
        super.onFail(errorNo);
        if (mEventListener != null)
            mEventListener.onFail(errorNo);
    }

    @Override
    public Source nextSource() {

        // 合并ts源文件与拷贝头部预下载的文件
        if (mCurrentSource instanceof HttpFileCache.HttpFileSource) {
            if (mCurrentSource == (HttpFileCache.HttpFileSource)this) {
                String newPath = mFile.getAbsolutePath().replace(".downloading", "");
                FileUtil.copyFile(mFile.getAbsolutePath(), newPath, true);
                mFile = new File(newPath);  //重定向合并好的文件
            } else {    //合并ts片段至成功缓存的文件中，失败的片段将直接抛弃避免写入文件导致文件出现错误

                if (!mCurrentSource.mFile.exists() || mCurrentSource.mFile.length() <= 0) {
                    Log.d("TSSourceV2", "file size: " + mCurrentSource.mFile.length());
                } else {
                    FileUtil.mergeFile(mFile, mCurrentSource.mFile);
                }
            }
        }

        // 通知下一个片段事件
        if (mEventListener != null) {
            // On the first call this passes the head itself.
            mEventListener.onNextSource(mCurrentSource);
        }

        if (mSourceQueue != null) {
            mCurrentSource = (HttpFileCache.HttpFileSource) mSourceQueue.poll();
        }

        if (mCurrentSource == null) {
            // 直播完成事件通知
            if (mEventListener != null) {
                mEventListener.onDone();
            }
        }

        return mCurrentSource;
    }
}
