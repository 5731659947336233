/*
 * Downloads one URL to a file through a shared OkHttp client. The file is streamed in 8 KB chunks,
 * and each change in whole percent is reported. Each call reports exactly one of success or
 * failure through the listener, and that listener may be null. An invalid URL fails at once on the
 * calling thread. Every other callback runs on OkHttp's worker thread, so callers must switch
 * threads before touching views.
 */
package com.bravora.modulemain.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file over HTTP to a local path, reporting the progress in percent. The listener is
 * called on the download thread.
 */
public class DownloadUtil {

    /**
     * volatile makes the double-checked lock below publish a fully built instance to other
     * threads.
     */
    private static volatile DownloadUtil sInstance;

    private final OkHttpClient mClient = new OkHttpClient();

    public static DownloadUtil getInstance() {
        if (sInstance == null) {
            synchronized (DownloadUtil.class) {
                if (sInstance == null) {
                    sInstance = new DownloadUtil();
                }
            }
        }
        return sInstance;
    }

    public void download(String url, final String savePath, final OnDownloadListener listener) {
        Request request;
        try {
            // The builder throws IllegalArgumentException for a malformed URL. That failure is
            // reported synchronously, before any network work.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            if (listener != null) {
                listener.onDownloadFailed();
            }
            return;
        }
        // enqueue returns at once; the callbacks below run later on an OkHttp worker thread.
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (listener != null) {
                    listener.onDownloadFailed();
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                // Any non-2xx status, or a missing body, counts as a failure. The response is
                // closed first so its connection is released.
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    if (listener != null) {
                        listener.onDownloadFailed();
                    }
                    return;
                }
                File file = new File(savePath);
                File parent = file.getParentFile();
                // Missing parent folders are created. If that fails, opening the stream throws,
                // and the failure is reported through the catch below.
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                // contentLength is -1 when the server gives no length. Progress is then never
                // reported, but the download still completes.
                long total = body.contentLength();
                long sum = 0;
                int lastProgress = -1;
                byte[] buf = new byte[8192];
                try (InputStream is = body.byteStream(); FileOutputStream fos = new FileOutputStream(file)) {
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        if (total > 0) {
                            // For example, 4096 bytes of 8192 gives 50. Only changes of the
                            // integer percent are reported, so there are at most 101 calls however
                            // many chunks arrive.
                            int progress = (int) (sum * 100 / total);
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                if (listener != null) {
                                    listener.onDownloading(progress);
                                }
                            }
                        }
                    }
                    fos.flush();
                } catch (IOException e) {
                    // A partly written file is removed so no truncated file is left at savePath.
                    file.delete();
                    if (listener != null) {
                        listener.onDownloadFailed();
                    }
                    return;
                } finally {
                    // Runs on both the success and the error path, so the connection is always
                    // released.
                    response.close();
                }
                // Success is reported only after the stream is closed and the file is complete.
                if (listener != null) {
                    listener.onDownloadSuccess();
                }
            }
        });
    }

    public interface OnDownloadListener {
        void onDownloadSuccess();

        void onDownloading(int progress);

        void onDownloadFailed();
    }
}
