/*
 * Produces a local thumbnail file for an image path, a video path or both, and hands each waiting
 * caller a ThumbInfo with the file path and MIME type on the main thread. createRequest hashes the
 * inputs into a union id so identical work merges into one ExecRequest. loadThumbWithRequest
 * attaches a callback and queues the request, and executor() moves queued requests into a running
 * list capped at three, each driven by its own ThumbExecutor. The executor reuses a file already
 * in the message cache directory; otherwise it loads the image through Glide, or downloads the
 * video and turns decoded frames into a GIF, saving results through LocalCacheManager. initialize
 * must run before getInstance returns anything but null.
 */
package com.bravora.commonutils.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bravora.commonutils.base.RequestCallback;
import com.bravora.commonutils.base.VideoDecodeService;
import com.bravora.commonutils.cache.LocalCacheManager;
import com.bravora.commonutils.cache.impl.BaseCache;
import com.bravora.commonutils.cache.impl.BitmapCache;
import com.bravora.commonutils.cache.impl.HttpFileCache;
import com.bravora.commonutils.pojo.ThumbInfo;
import com.bravora.commonutils.utils.AnimatedGifEncoder;
import com.bravora.commonutils.utils.BitmapUtil;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public class ThumbHelper {

    private static final String TAG = "ThumbHelper";
    /**
     * Cap on the size of mExecRequests, checked in executor().
     */
    private static final int MAX_EXECUTE_COUNT = 3;
    /**
     * Frame count passed to VideoDecodeService.decodeVideo; each returned frame that BitmapFactory
     * can decode becomes one GIF frame.
     */
    private static final int MAX_DECODE_FRAME = 5;

    /**
     * Double-checked locking: the first call creates the singleton with its service, and later
     * calls are ignored even with a different service. The volatile field lets the unlocked read
     * see a fully built instance.
     */
    public static void initialize(VideoDecodeService service) {
        if (sHelper == null) {
            synchronized (ThumbHelper.class) {
                if (sHelper == null) {
                    sHelper = new ThumbHelper(service);
                }
            }
        }
    }

    /**
     * Returns null until initialize has been called.
     */
    public static ThumbHelper getInstance() {
        return sHelper;
    }

    private volatile static ThumbHelper sHelper;

    /**
     * One unit of queued work, identified only by mUnionId. Because equals and hashCode ignore the
     * paths, a probe object holding only the id finds the real entry through indexOf, as
     * createRequest and cancel do.
     */
    public class ExecRequest {

        private String mUnionId;
        private String mImagePath;
        private String mVideoPath;
        private boolean mHalfImage;
        /**
         * Set only by createRequest; cancel and cancelAll null it, after which
         * loadThumbWithRequest refuses the request.
         */
        private ThumbExecutor mExecutor;
        /**
         * Every caller waiting on this work. Copy-on-write lets the main-thread delivery loop
         * iterate while other threads add callbacks.
         */
        private final CopyOnWriteArrayList<RequestCallback<ThumbInfo>> mCallbacks = new CopyOnWriteArrayList<>();

        public String getUnionId() {
            return mUnionId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            ExecRequest request = (ExecRequest) o;
            // Two requests built from the same paths and half flag get the same hashed id and so
            // compare equal.
            return mUnionId.equals(request.mUnionId);
        }

        @Override
        public int hashCode() {
            return Objects.hash(mUnionId);
        }
    }

    /**
     * May be null; video work then falls back to the image path or fails.
     */
    private final VideoDecodeService mDecodeService;
    /**
     * Requests waiting for a free slot, started from the front in arrival order.
     */
    private final CopyOnWriteArrayList<ExecRequest> mRequests;
    /**
     * Requests whose executor has been started.
     */
    private final CopyOnWriteArrayList<ExecRequest> mExecRequests;
    private final Handler mHandler;   // 在主线程执行回调

    private ThumbHelper(VideoDecodeService service) {
        mDecodeService = service;
        mRequests = new CopyOnWriteArrayList<>();
        mExecRequests = new CopyOnWriteArrayList<>();
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Synchronized so only one thread at a time pops the queue. Each call starts at most one
     * request and then recurses, so one call fills every free slot: with five queued and one
     * running, it starts two and stops at the cap.
     */
    private synchronized void executor() {
        if (mRequests.isEmpty()) return;
        // At most MAX_EXECUTE_COUNT (three) requests can be running at once.
        if (mExecRequests.size() >= MAX_EXECUTE_COUNT) return;
        ExecRequest request = mRequests.remove(0);
        // A request whose executor was nulled by cancel is discarded here without notifying
        // anyone.
        if (request == null || request.mExecutor == null) return;
        mExecRequests.add(request);
        // Called by the executor when its work ends, on whatever thread finished it. It frees the
        // slot, posts result delivery to the main thread, then starts the next queued request.
        RequestCallback<ThumbExecutor> assistCallback = (success, executor) -> {
            mExecRequests.remove(request);
            executor.mRunning = false;
            // Posted so callbacks run on the main looper; a failure delivers (false, null) to
            // every callback.
            mHandler.post(() -> {
                ThumbInfo info = null;
                if (success) {
                    info = new ThumbInfo();
                    info.setUnionId(executor.mUnionId);
                    info.setMimeType(executor.mMimeType);
                    info.setFilePath(executor.mFilePath);
                }
                if (!request.mCallbacks.isEmpty()) {
                    for (RequestCallback<ThumbInfo> callback : request.mCallbacks) {
                        callback.result(info != null, info);
                    }
                }
                request.mCallbacks.clear();
                // Freeing after delivery releases the Glide target, decoder handle, download and
                // collected frames.
                request.mExecutor.free();
            });
            // Runs before the posted delivery, so the next request may start while earlier results
            // are still waiting on the main thread.
            executor();
        };
        // exec returns false only when both paths are empty; failure is then reported
        // synchronously on the calling thread, not through mHandler.
        if (!request.mExecutor.exec(request.mImagePath, request.mVideoPath, request.mHalfImage, assistCallback)) {
            mExecRequests.remove(request);
            if (!request.mCallbacks.isEmpty()) {
                for (RequestCallback<ThumbInfo> callback : request.mCallbacks) {
                    callback.result(false, null);
                }
            }
            request.mCallbacks.clear();
            request.mExecutor.free();
        }
        // Recursion ends once the queue is empty or three requests are running.
        executor();
    }

    /**
     * Returns null when both paths are empty or hashing gives an empty id. Otherwise returns the
     * matching queued or running request, or a fresh one that is not yet queued; work starts only
     * when it is passed to loadThumbWithRequest.
     */
    public ExecRequest createRequest(String imagePath, String videoPath, boolean halfImage) {
        if (TextUtils.isEmpty(imagePath) && TextUtils.isEmpty(videoPath)) return null;
        // The union id hashes imagePath followed by videoPath, with null treated as "", and marks a
        // half image. Requests for the same pair and halfImage therefore merge into one ExecRequest.
        String unionId = EncryptionUtil.encode((((imagePath == null ? "" : imagePath)
                + (videoPath == null ? "" : videoPath) + (halfImage ? "-2" : "")).getBytes()));
        if (TextUtils.isEmpty(unionId)) return null;
        ExecRequest request = new ExecRequest();
        request.mUnionId = unionId;
        int index = mRequests.indexOf(request);
        // An already queued or running request is returned as is. The new caller's callback joins
        // the existing work.
        if (index >= 0) return mRequests.get(index);
        index = mExecRequests.indexOf(request);
        if (index >= 0) return mExecRequests.get(index);
        request.mImagePath = imagePath;
        request.mVideoPath = videoPath;
        request.mHalfImage = halfImage;
        // The new executor carries the same union id, which ends up in ThumbInfo.
        request.mExecutor = new ThumbExecutor(unionId);
        return request;
    }

    /**
     * Whole-image variant of the method above.
     */
    public ExecRequest createRequest(String imagePath, String videoPath) {
        return createRequest(imagePath, videoPath, false);
    }

    /**
     * 异步方式
     */
    public void loadThumbWithRequest(ExecRequest request, RequestCallback<ThumbInfo> callback) {
        // Requests that were cancelled, or that lack an id or both paths, are ignored silently and
        // the callback never runs.
        if (TextUtils.isEmpty(request.mUnionId) || (TextUtils.isEmpty(request.mImagePath) && TextUtils.isEmpty(request.mVideoPath))
                || request.mExecutor == null) return;
        // The same callback object is registered once, so loading twice with it yields one result.
        if (!request.mCallbacks.contains(callback)) {
            request.mCallbacks.add(callback);
        }
        // A running request only gains the callback, which is notified when the current run ends.
        if (mExecRequests.contains(request)) return;
        if (!mRequests.contains(request)) mRequests.add(request);
        executor();
    }

    /**
     * Stops queued and running work and clears every callback without notifying it. Removing all
     * pending messages from mHandler also drops result deliveries already posted, so those never
     * reach callers.
     */
    public void cancelAll() {
        for (ExecRequest request : mRequests) {
            if (request != null && request.mExecutor != null) {
                request.mExecutor.cancel();
                request.mExecutor = null;
                request.mImagePath = null;
                request.mVideoPath = null;
                request.mCallbacks.clear();
            }
        }
        mRequests.clear();
        for (ExecRequest request : mExecRequests) {
            request.mExecutor.cancel();
            request.mExecutor = null;
            request.mImagePath = null;
            request.mVideoPath = null;
            request.mCallbacks.clear();
        }
        mExecRequests.clear();
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Looks for the id in the queue first, then in the running list. Returns true when a request
     * was found and detached; its callbacks are cleared and never called.
     */
    public boolean cancel(String unionId) {
        ExecRequest request = new ExecRequest();
        request.mUnionId = unionId;
        int index = mRequests.indexOf(request);
        if (index >= 0) {
            request = mRequests.remove(index);
            // A queued request was never started, so there is nothing to stop; nulling the
            // executor also makes loadThumbWithRequest refuse it later.
            if (request != null && request.mExecutor != null) {
                request.mExecutor = null;
                request.mImagePath = null;
                request.mVideoPath = null;
                request.mCallbacks.clear();
                return true;
            }
        }
        index = mExecRequests.indexOf(request);
        if (index >= 0) {
            request = mExecRequests.remove(index);
            if (request != null && request.mExecutor != null) {
                // ThumbExecutor.cancel returns true only if the executor was still running,
                // meaning a slot just opened, so the next queued request is started. free() has
                // cleared mCallback, and every result path checks it, so assistCallback is not
                // invoked for this request.
                if (request.mExecutor.cancel()) {
                    executor();
                }
                request.mExecutor = null;
                request.mImagePath = null;
                request.mVideoPath = null;
                request.mCallbacks.clear();
                return true;
            }
        }
        return false;
    }

    /**
     * Does the work for one request. The load methods report through mCallback with this object as
     * the value, and the result travels in mFilePath and mMimeType. free() tears down whatever is
     * in flight.
     */
    private class ThumbExecutor {

        private final String mUnionId;
        private String mMimeType;
        private String mFilePath;
        private boolean mRunning;
        private RequestCallback<ThumbExecutor> mCallback;
        /**
         * -1 means no decode session is open.
         */
        private long mDecodeHandleId;
        private int mFrameIndex;
        /**
         * Frames from the decoder in arrival order, created on the first decoded frame.
         */
        private List<Bitmap> mBitmaps;

        private  final Context mContext;
        private FutureTarget<Bitmap> mTarget;
        private HttpFileCache.HttpFileSource mHttpFileSource;

        public ThumbExecutor(String unionId) {
            mDecodeHandleId = -1;
            mUnionId = unionId;
            mContext = ApplicationHelper.getInstance().getContext();
            // Default type; only a produced GIF switches it to image/gif.
            mMimeType = "image/jpeg";
        }

        /**
         * Image only goes to loadPicture; video only or both go to loadVideo, which falls back to
         * the image when video work is impossible or the download fails. Returns true once work
         * has begun; the result arrives later through the callback, or during this call when a
         * cached file is found.
         */
        public boolean exec(String imagePath, String videoPath, boolean halfImage, RequestCallback<ThumbExecutor> callback) {
            if (TextUtils.isEmpty(imagePath) && TextUtils.isEmpty(videoPath)) return false;
            mCallback = callback;
            mRunning = true;
            if (TextUtils.isEmpty(imagePath) || TextUtils.isEmpty(videoPath)) {
                if (TextUtils.isEmpty(imagePath)) {
                    if (videoPath != null) loadVideo(videoPath, imagePath, halfImage);
                } else {
                    if (imagePath != null) loadPicture(imagePath, halfImage);
                }
            } else if (videoPath != null) {
                loadVideo(videoPath, imagePath, halfImage);
            }
            return true;
        }

        public boolean isRunning() {
            return mRunning;
        }

        /**
         * Reports whether it was still running, which tells cancel(String) that a slot was freed.
         */
        public boolean cancel() {
            free();
            boolean running = mRunning;
            mRunning = false;
            return running;
        }

        /**
         * Safe to call repeatedly; each resource is released and nulled. The Glide target is
         * nulled only when its cancel succeeds. Clearing mCallback silences any late listener.
         */
        public void free() {
            if (mTarget != null && !mTarget.isDone() && mTarget.cancel(true)) mTarget = null;
            if (mDecodeService != null && mDecodeHandleId != -1) {
                mDecodeService.stopDecode(mDecodeHandleId);
                mDecodeHandleId = -1;
            }
            if (mHttpFileSource != null) {
                mHttpFileSource.cancel();
                mHttpFileSource = null;
            }
            mCallback = null;
            if (mBitmaps != null) {
                mBitmaps.clear();
                mBitmaps = null;
            }
        }

        private void loadPicture(String imagePath, boolean halfImage) {
            mMimeType = "image/jpeg";
            // The query is stripped for the cache key, but Glide still loads the full imagePath. A
            // half image has a key of its own, so the whole image of the same URL is never cropped.
            String imgPath = imagePath.contains("?") ? imagePath.substring(0, imagePath.indexOf("?")) : imagePath;
            String imgKey = EncryptionUtil.encode((imgPath + (halfImage ? "-2" : "")).getBytes());
            if (!TextUtils.isEmpty(imgKey)) {
                File imgFile = new File(FileUtil.getCacheMessageDir() + imgKey);
                if (imgFile.exists()) {
                    if (imgFile.length() > 0) {
                        mFilePath = imgFile.getAbsolutePath();
                        // The marker file "<path>-2" records that the cached file is already
                        // cropped; without it the file is treated as whole and cropped once more.
                        if (halfImage) {
                            File halfFile = new File(mFilePath + "-2");
                            if (!halfFile.exists()) {
                                Bitmap srcBitmap = BitmapUtil.loadBitmap(mFilePath, -1);
                                if (srcBitmap != null) {
                                    // Keeps the bottom half: an 800x600 image becomes 800x300
                                    // taken from row 300 down. With an odd height such as 601, y
                                    // is 300 and the height 300, so the last row is dropped.
                                    Bitmap dstBitmap = Bitmap.createBitmap(srcBitmap, 0, srcBitmap.getHeight() / 2,
                                            srcBitmap.getWidth(), srcBitmap.getHeight() / 2, new Matrix(), true);
                                    if (dstBitmap != null) {
                                        try {
                                            // Overwrites the half image's cached file in place.
                                            // Only the marker written next tells later calls that
                                            // this file is already cropped.
                                            FileOutputStream fos = new FileOutputStream(mFilePath);
                                            dstBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                            fos.close();
                                            fos = new FileOutputStream(halfFile.getAbsolutePath());
                                            fos.write(0);
                                            fos.close();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                        // A cache hit reports synchronously on the calling thread.
                        if (mCallback != null) mCallback.result(true, this);
                        return;
                    }
                } else imgFile.delete();
            }
            // Loads at original size. submit returns a FutureTarget, so the load runs off the
            // calling thread and free() can cancel it.
            mTarget = Glide.with(mContext).asBitmap().load(imagePath)
                    .apply(new RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL))
                    .addListener(new RequestListener<Bitmap>() {

                        // Shared by the cache listener and the timeout so that only one of them
                        // reports: onDone and onFail stop the timer, and the timer sets mTimeout
                        // so they return early afterwards.
                        private CountDownTimer mTimer;
                        private boolean mTimeout;

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            // Returning false leaves Glide's own failure handling in place.
                            mTarget = null;
                            if (mCallback != null) mCallback.result(false, ThumbExecutor.this);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(final Bitmap resource, Object model, Target<Bitmap> target,
                                                       DataSource dataSource, boolean isFirstResource) {
                            mTarget = null;
                            // If the cache file appeared while loading, it is used as is and the
                            // bitmap is not written again.
                            File targetFile = new File(FileUtil.getCacheMessageDir() + imgKey);
                            if (targetFile.exists() && targetFile.length() > 0) {
                                mFilePath = targetFile.getAbsolutePath();
                                if (mCallback != null) mCallback.result(true, ThumbExecutor.this);
                                return false;   // 已本地化
                            }
                            final Bitmap finalResource;
                            // Same bottom-half crop as the cache-hit path.
                            if (halfImage) {
                                finalResource = Bitmap.createBitmap(resource, 0, resource.getHeight() / 2,
                                        resource.getWidth(), resource.getHeight() / 2, new Matrix(), true);
                            } else finalResource = resource;
                            final String cachePath = FileUtil.getCacheMessageDir() + imgKey;
                            final File cacheFile = new File(cachePath);
                            // The bitmap is handed to LocalCacheManager under the same key file;
                            // the listener below reports when the write finishes or fails.
                            BitmapCache.BitmapSource source = new BitmapCache.BitmapSource(cacheFile, finalResource);
                            final BitmapCache bitmapCache = new BitmapCache();
                            source.setStatusListener(new BitmapCache.BitmapSource.StatusListener() {
                                @Override
                                public void onDone() {
                                    if (mTimeout) return;
                                    if (mTimer != null) {
                                        mTimer.cancel();
                                        mTimer = null;
                                    }
                                    // On a half image the marker is written too, so a later cache
                                    // hit does not crop the file a second time.
                                    mFilePath = cachePath;
                                    if (halfImage) {
                                        File halfFile = new File(mFilePath + "-2");
                                        if (!halfFile.exists()) {
                                            try {
                                                FileOutputStream fos = new FileOutputStream(halfFile.getAbsolutePath());
                                                fos.write(0);
                                                fos.close();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                    if (mCallback != null) mCallback.result(true, ThumbExecutor.this);
                                }

                                @Override
                                public void onFail(int errCode) {
                                    if (mTimeout) return;
                                    if (mTimer != null) {
                                        mTimer.cancel();
                                        mTimer = null;
                                    }
                                    if (mCallback != null) mCallback.result(false, ThumbExecutor.this);
                                }
                            });
                            // 7 * 24 * 60 * 60 * 1000 is 604,800,000 ms, seven days, and fits in
                            // an int.
                            new LocalCacheManager.Builder().setCache(bitmapCache).setMaxDuration(7 * 24 * 60 * 60 * 1000)
                                    .clearFlag(cachePath).build().put(source, cachePath, 11);
                            // If neither onDone nor onFail arrives within 1500 ms, onFinish takes
                            // over; the 500 ms ticks do nothing.
                            mTimer = new CountDownTimer(1500, 500) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                }

                                @Override
                                public void onFinish() {
                                    // Set first so cache callbacks that arrive later are ignored.
                                    mTimeout = true;
                                    boolean isSuccess = cacheFile.exists() && cacheFile.length() > 0;
                                    // Falls back to saving the bitmap directly when the cache
                                    // write has not yet produced a non-empty file.
                                    if (!isSuccess) isSuccess = BitmapUtil.saveBitmapToFile(finalResource, cachePath);
                                    if (isSuccess) {
                                        mFilePath = cachePath;
                                        if (halfImage) {
                                            File halfFile = new File(mFilePath + "-2");
                                            if (!halfFile.exists()) {
                                                try {
                                                    FileOutputStream fos = new FileOutputStream(halfFile.getAbsolutePath());
                                                    fos.write(0);
                                                    fos.close();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    }
                                    if (mCallback != null) mCallback.result(isSuccess, ThumbExecutor.this);
                                }
                            }.start();
                            return false;
                        }
                    }).submit();
        }

        /**
         * Tries in order: a cached GIF for this video, a cached downloaded video to decode, then a
         * download followed by decoding. Without a decode service it falls back to the image or
         * fails.
         */
        private void loadVideo(String videoPath, String imagePath, boolean halfImage) {
            if (mDecodeService == null) {
                if (TextUtils.isEmpty(imagePath)) {
                    if (mCallback != null) mCallback.result(false, ThumbExecutor.this);
                } else if (imagePath != null) loadPicture(imagePath, halfImage);
                return;
            }
            String videoTmpPath = videoPath.contains("?") ? videoPath.substring(0, videoPath.indexOf("?")) : videoPath;
            // The GIF key hashes the query-free path plus "image/gif", so it differs from the key
            // of the downloaded video, which hashes the path alone.
            String gifPath = EncryptionUtil.encode((videoTmpPath + "image/gif").getBytes());
            if (!TextUtils.isEmpty(gifPath)) {
                File gifFile = new File(FileUtil.getCacheMessageDir() + gifPath);
                // A zero-length GIF is deleted so it will be generated again.
                if (gifFile.exists()) {
                    if (gifFile.length() > 0) {
                        mFilePath = gifFile.getAbsolutePath();
                        mMimeType = "image/gif";
                        if (mCallback != null) mCallback.result(true, ThumbExecutor.this);
                        return;
                    } else gifFile.delete();
                }
            }
            // The variable now holds the key of the downloaded video file.
            videoTmpPath = EncryptionUtil.encode(videoTmpPath.getBytes());
            if (!TextUtils.isEmpty(videoTmpPath)) {
                File imgFile;
                if ((imgFile = new File(FileUtil.getCacheMessageDir() + videoTmpPath)).exists()) {
                    String imgPath = imgFile.getAbsolutePath();
                    if (imgFile.length() > 0) {
                        decodeVideo(videoPath, imgPath);
                        return;
                    } else imgFile.delete();
                }
                HttpFileCache httpCache = new HttpFileCache();
                // Downloads the full videoPath, query included, into the file named by the
                // query-free key.
                mHttpFileSource = new HttpFileCache.HttpFileSource(httpCache, imgFile, videoPath, 0, null, true);
                mHttpFileSource.setStatusListener(new HttpFileCache.HttpStatusListener() {
                    @Override
                    public void onDone() {
                        String imgPath = imgFile.getAbsolutePath();
                        mHttpFileSource = null;
                        // mHttpFileSource is nulled first, so free() does not cancel a download
                        // that has finished.
                        decodeVideo(videoPath, imgPath);
                    }

                    @Override
                    public void onFail(int errCode) {
                        mHttpFileSource = null;
                        // When a download fails, an image path, if given, still gets a thumbnail.
                        if (TextUtils.isEmpty(imagePath)) {
                            if (mCallback != null) mCallback.result(false, ThumbExecutor.this);
                        } else if (imagePath != null) loadPicture(imagePath, halfImage);
                    }
                });
                new LocalCacheManager.Builder().setCache(httpCache).clearFlag(imgFile.getAbsolutePath())
                        .setMaxDuration(7 * 24 * 60 * 60 * 1000).build().put(mHttpFileSource,
                        imgFile.getAbsolutePath(), 12);
            }
        }

        /**
         * 解码视频帧并合成 gif
         */
        private void decodeVideo(String videoPath, String filePath) {
            // Decodes the local video file; frames arrive through the lambda as encoded bytes
            // until a call with finish set.
            if (mDecodeService != null) {
                mFrameIndex = 0;
                // The handle is kept so free() can stop the session early.
                mDecodeHandleId = mDecodeService.decodeVideo(filePath, MAX_DECODE_FRAME, (data, width, height, finish) -> {
                    if (finish) {
                        if (mBitmaps != null && !mBitmaps.isEmpty()) {
                            FileOutputStream fos = null;
                            try {
                                // Recomputes the same GIF key as loadVideo, so the next request
                                // for this video hits the cached GIF.
                                String videoTmpPath = videoPath.contains("?") ? videoPath.substring(0, videoPath.indexOf("?")) : videoPath;
                                String gifPath = EncryptionUtil.encode((videoTmpPath + "image/gif").getBytes());
                                // The GIF is written to a ".ing" temporary file; only the cache
                                // copy creates the final name, so the cache-hit check in loadVideo
                                // never sees a half-written GIF.
                                File tmpFile = new File(FileUtil.getCacheMessageDir() + gifPath + ".ing");
                                fos = new FileOutputStream(tmpFile);
                                AnimatedGifEncoder age = new AnimatedGifEncoder();
                                age.start(fos);
                                // AnimatedGifEncoder takes the delay in milliseconds, so each
                                // frame shows for one second.
                                age.setDelay(1000);
                                for (Bitmap bitmap : mBitmaps) {
                                    age.addFrame(bitmap);
                                }
                                age.finish();
                                fos.flush();
                                fos.close();
                                // An empty output means encoding produced nothing, so the request
                                // fails and the decode session is closed here.
                                if (tmpFile.length() <= 0) {
                                    tmpFile.delete();
                                    if (mCallback != null) mCallback.result(false, ThumbExecutor.this);
                                    mDecodeService.stopDecode(mDecodeHandleId);
                                    mDecodeHandleId = -1;
                                    return;
                                }
                                String realTmpPath = FileUtil.getCacheMessageDir() + gifPath;
                                File realFile = new File(realTmpPath);
                                BaseCache.FileCache fileCache = new BaseCache.FileCache();
                                BaseCache.FileCache.ByteSourceImpl byteSource =
                                        new BaseCache.FileCache.ByteSourceImpl(realFile, tmpFile, true);
                                LocalCacheManager manager = new LocalCacheManager.Builder().setCache(fileCache)
                                        .setMaxDuration(7 * 24 * 60 * 60 * 1000).clearFlag(realTmpPath).build();
                                // Drops any earlier task for the same path before queueing the
                                // copy from the temporary file.
                                manager.removeTask(realTmpPath);
                                manager.put(byteSource, realTmpPath, 11);
                                byteSource.setStatusListener(new BaseCache.FileCache.ByteSourceImpl.StatusListener() {
                                    @Override
                                    public void onDone() {
                                        tmpFile.delete();
                                        mFilePath = realFile.getAbsolutePath();
                                        mMimeType = "image/gif";
                                        if (mCallback != null) mCallback.result(true, ThumbExecutor.this);
                                    }

                                    @Override
                                    public void onFail(int errCode) {
                                        tmpFile.delete();
                                        if (mCallback != null) mCallback.result(false, ThumbExecutor.this);
                                    }
                                });
                            } catch (Exception | OutOfMemoryError e) {
                                e.printStackTrace();
                                if (fos != null) {
                                    try {
                                        fos.close();
                                    } catch (Exception ignored) {
                                    }
                                }
                                if (mCallback != null) mCallback.result(false, ThumbExecutor.this);
                            }
                        } else if (mCallback != null) {
                            mCallback.result(false, ThumbExecutor.this);
                        }
                        // Closes the session after every finish branch; the frames stay in
                        // mBitmaps until free().
                        mDecodeService.stopDecode(mDecodeHandleId);
                        mDecodeHandleId = -1;
                    } else {
                        // Only non-empty data that decodes into a bitmap is kept; mFrameIndex
                        // counts non-empty data even when decoding fails.
                        if (data != null && data.length > 0) {
                            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                            if (bitmap != null) {
                                if (mBitmaps == null) mBitmaps = new ArrayList<>();
                                mBitmaps.add(bitmap);
                            }
                            mFrameIndex++;
                        }
                    }
                });
            } else {
                // Without a decode service no frames can be made, so the request fails at once.
                if (mCallback != null) mCallback.result(false, ThumbExecutor.this);
            }
        }
    }
}
