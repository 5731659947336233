/*
 * Downloads a chain of files over HTTP, or copies already downloaded ones, through FileCache.put.
 * put writes the head source and retries each source once with overwrite when the size check gives
 * -3. It then keeps asking the head's nextSource() for the next source until that returns null or
 * a put returns non-zero. Each open() sets the cache's mOffset to its file's current length, so a
 * file holding data is appended to. cancel() raises the cache flag and cancels the current and
 * queued sources, with mLock guarding both.
 */
package com.bravora.commonutils.cache.impl;

import android.text.TextUtils;
import android.util.Log;

import com.bravora.commonutils.cache.Source;
import com.bravora.commonutils.utils.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

public class HttpFileCache extends BaseCache.FileCache {

    /**
     * The source passed to the latest put. Every later source of that put is taken from this
     * head's queue.
     */
    protected HttpFileSource mHeaderSource;

    public interface HttpStatusListener {
        void onDone();
        void onFail(int errorNo);
    }

    public static class HttpFileSource extends BaseCache.ByteSource {

        protected Queue<Source> mSourceQueue;
        protected String mUrl;
        protected File mFile;
        /**
         * When set, open() copies from this local file instead of making an HTTP request.
         */
        protected File mPreDownloadFile;
        protected InputStream mInputStream;
        /**
         * Compared by FileCache.put with the bytes written. getContentLength returns -1 when the
         * response gives no length, and put then reports -3.
         */
        protected long mContentLength = 0;
        protected float mDuration;
        private Object mLock;
        private Source mCurrentSource;
        private HttpFileCache mCache;
        private HttpStatusListener mStatusListener;

        public HttpFileSource(HttpFileCache cache, File file, String url, float duration, Map<String, String> header, boolean coverExistFile) {

            if (coverExistFile) {
                FileUtil.createFile(file.getAbsolutePath());
            } else {
                if (!file.exists()) {
                    FileUtil.createFile(file.getAbsolutePath());
                }
            }

            mFile = file;
            mUrl = url;
            mDuration = duration;
            mCache = cache;

            mLock = new Object();
            mCurrentSource = this;
            mSourceQueue = new LinkedList<>();
        }

        @Override
        public File open() {

            // Tells the cache to append when the file already holds data. Example: a shared file
            // that earlier sources filled to 2 MB gives mOffset 2097152, and the next segment is
            // written after it.
            mCache.mOffset = (int) mFile.length();
            if (mPreDownloadFile != null) {
                // 此链接文件对应的缓存文件已经下载完成，直接将其打开进行拷贝
                try {
                    mInputStream = new FileInputStream(mPreDownloadFile);
                    mContentLength = (int) mPreDownloadFile.length();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

            } else if (mInputStream == null && !TextUtils.isEmpty(mUrl)) {
                // 通过http下载缓存文件
                try {
                    // Only reached with no stream already open and a non-empty URL. An empty URL
                    // leaves the stream null, and put returns -1.
                    URL url = new URL(mUrl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setConnectTimeout(30 * 1000);
                    conn.setRequestMethod("GET");
                    int responseCode = conn.getResponseCode();  //获取响应码
                    if (responseCode == 200) {
                        mInputStream = conn.getInputStream();
                        mContentLength = conn.getContentLength();
                    } else {
                        conn.disconnect();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return mFile;
        }

        @Override
        public long length() {
            return mContentLength;
        }

        @Override
        public Integer read(byte[] bytes) {

            try {
                if (mInputStream == null) {
                    return 0;
                }
                return mInputStream.read(bytes);
            } catch (IOException e) {
                e.printStackTrace();
            }

            return -1;
        }

        @Override
        public void addSource(Source src) {

            if (mSourceQueue == null) {
                mSourceQueue = new LinkedList<>();
            }
            mSourceQueue.offer(src);
        }

        @Override
        public Source nextSource() {
            synchronized (mLock) {
                if (mSourceQueue != null) {
                    // Polls under mLock, so a cancel() on another thread either sees the polled
                    // source as current or has already emptied the queue.
                    mCurrentSource = mSourceQueue.poll();
                }

                return mSourceQueue == null ? null : mCurrentSource;
            }
        }

        @Override
        public void cancel() {

            // Raising the cache flag first makes a put already running stop at its next chunk.
            mCache.cancel();

            synchronized (mLock) {
                // The head itself is skipped, since calling cancel() on this would recurse.
                if (mCurrentSource != null && mCurrentSource != this) {
                    mCurrentSource.cancel();
                    mCurrentSource = null;
                }

                if (mSourceQueue != null && mSourceQueue.size() > 0) {
                    for (Source source : mSourceQueue) {
                        if (source != null) {
                            source.cancel();
                        }
                    }

                    mSourceQueue.clear();
                }
            }
        }

        @Override
        public void onDone() {
            if (mStatusListener != null) {
                mStatusListener.onDone();
            }
        }

        @Override
        public void onFail(int errorNo) {
            if (mStatusListener != null) {
                mStatusListener.onFail(errorNo);
            }
        }

        @Override
        public void close() {
            synchronized (mLock) {
                if (mInputStream != null) {
                    try {
                        mInputStream.close();
                        mInputStream = null;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        private void notifyThread() {
            synchronized (mLock) {
                mLock.notifyAll();
            }
        }

        public File getFile() {
            return mFile;
        }

        public void setPreDownloadFile(File file) {
            mPreDownloadFile = file;
        }

        public String getUrl() {
            return mUrl;
        }

        public float getDuration() {
            return mDuration;
        }

        public void setStatusListener(HttpStatusListener listener) {
            mStatusListener = listener;
        }
    }

    @Override
    public int put(Source src) {

        if (src instanceof HttpFileSource) {
            HttpFileSource httpFileSource = (HttpFileSource) src;

            mHeaderSource = httpFileSource;

            int state = 0;
            while (httpFileSource != null) {

                // Example: with a head and two queued sources, the head is written, then
                // nextSource() returns the second and third in turn, then null, and the loop ends
                // with 0.
                state = super.put(httpFileSource);
                // The retry reopens the source and, with coverExistFile true, truncates its file
                // and writes it from the start, dropping what the file held before.
                if (state == -3) {
                    // 数据缺失进行覆盖下载
                    state = super.put(httpFileSource, true);
                }

                if (state != 0) {
                    Log.d("HttpFileCache", "download fail");
                    break;
                }

                // Every queued source must be an HttpFileSource or this cast throws. The next
                // source is always taken from the head, not from the one just written.
                httpFileSource = (HttpFileSource) mHeaderSource.nextSource();
            }

            return state;
        }

        // Sources of any other type are ignored and count as success.
        return 0;
    }
}
