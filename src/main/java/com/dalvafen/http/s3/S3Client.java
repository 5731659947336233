/*
 * Wraps an S3Library instance to list bucket contents, fetch an object's bytes, or obtain a signed
 * URL. A Builder fixes host, bucket, region, delimiter, list key and timeout, and before each
 * request the client claims a session from S3Library through waitOtherRequest. The library
 * callback collects listing entries into mJSONArray or object bytes into mData, and
 * onRequestComplete hands the result to the callback the request installed. A single volatile
 * running flag, cleared through the S3Request from getRequest, stops later callbacks and pending
 * waits.
 */
package com.dalvafen.http.s3;

import android.text.TextUtils;
import android.util.Log;

import com.juanversion.s3library.S3Library;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wrapper class for request files which come from S3 service.
 */
public class S3Client {

    private static final String TAG = "S3Client";

    /**
     * Cancel handle given to callers. Cancelling is one-way because nothing sets mIsRunning back
     * to true, so afterwards waitOtherRequest returns -1 and every request method returns false or
     * null.
     */
    private final S3Request Request = new S3Request() {
        @Override
        public void cancel() {
            mIsRunning = false;
            if (mS3Library != null) {
                mS3Library.cancel();
                mS3Library = null;
            }
        }

        @Override
        public boolean isCanceled() {
            return !mIsRunning;
        }
    };

    /**
     * Volatile so the spin loop in waitOtherRequest and the library callbacks see a cancel made
     * from another thread.
     */
    private volatile boolean mIsRunning = true;
    private S3Library mS3Library;
    private Builder mBuilder;
    private S3ResultCallback mCallback;
    /**
     * Status of the previous completion, -1 until the first one arrives. It drives the success
     * carry-over in onRequestComplete.
     */
    private int mLastRequestResult = -1;
    /**
     * Counts completions over the client's lifetime, is never reset, and is passed to the list
     * callback as its third argument.
     */
    private int mRequestCount = 0;
    private JSONArray mJSONArray;
    private byte[] mData;
    private S3DataCallback mDataCallback;

    private S3Client(Builder builder) throws IllegalArgumentException {
        mBuilder = builder;
        init();
    }

    private void init() {
        mS3Library = new S3Library(new S3Library.S3LibraryRequestCallback() {
            @Override
            public void onRequestStart() {
                Log.d(TAG, "onRequestStart: ");
            }

            @Override
            public void onRequestComplete(int status, String listInfo) {
                if (!mIsRunning) {
                    return;
                }
                mRequestCount++;
                // Once any completion has succeeded, later failures are reported as success. For
                // example, statuses 0 then 3 arrive as 0 and 0, while 3 then 0 arrive as 3 and 0.
                if (status != 0 && mLastRequestResult == 0) {
                    status = 0;
                }
                mLastRequestResult = status;
                // The list callback wins when both are set. mCallback is cleared when an object is
                // requested, so completions of that request go to the data callback.
                if (mCallback != null) {
                    handleResultCallback(status);
                } else if (mDataCallback != null) {
                    handleDataCallback(status);
                }
            }

            @Override
            public void onRequestData(int length, byte[] data) {
                if (!mIsRunning) {
                    return;
                }
                // Chunks are appended. The first chunk is kept as given, and each later one grows
                // a copy using only its first length bytes. For example, chunks of 4 and 3 bytes
                // give a 7-byte array, with the second chunk placed at offset 4.
                if (mData == null) {
                    mData = data;
                } else {
                    byte[] dest = Arrays.copyOf(mData, mData.length + length);
                    System.arraycopy(data, 0, dest, mData.length, length);
                    mData = dest;
                }
            }

            @Override
            public void onListBucketData(String fileInfo) {
                if (!mIsRunning) {
                    return;
                }
                // Each listed entry is stored as a string element, so the list callback receives a
                // JSON array of strings, not parsed objects.
                if (mJSONArray == null) {
                    mJSONArray = new JSONArray();
                }
                mJSONArray.put(fileInfo);
            }
        });
    }

    /**
     * On success with nothing listed, an empty array is still built, so the callback gets "[]"
     * rather than null. On failure with nothing collected, fileInfo stays null. With a listKey
     * set, the array is wrapped under that key, so listKey "files" gives {"files":[...]}.
     */
    private void handleResultCallback(int status) {
        if (status == 0 && mJSONArray == null) {
            mJSONArray = new JSONArray();
        }
        String fileInfo = null;
        if (mJSONArray != null) {
            if (!TextUtils.isEmpty(mBuilder.listKey)) {
                JSONObject object = new JSONObject();
                try {
                    object.put(mBuilder.listKey, mJSONArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                fileInfo = object.toString();
            } else {
                fileInfo = mJSONArray.toString();
            }
        }
        if (mCallback != null) {
            mCallback.onResponse(status, fileInfo, mRequestCount);
        }
    }

    private void handleDataCallback(int status) {
        if (mDataCallback != null) {
            mDataCallback.onResponse(status, mData);
        }
        // Cleared after delivery so the next object request starts from an empty buffer.
        mData = null;
    }

    public S3Request getRequest() {
        return Request;
    }

    /**
     * Spins without sleeping until S3Library reports the prepared session ready. If the client is
     * cancelled during the wait or right after it, the session is released and -1 is returned.
     */
    private int waitOtherRequest(String method, String fileName) {
        int request = S3Library.prepare();
        while (!S3Library.isReady(request)) {

            if (!mIsRunning) {
                S3Library.cancel(request);
                return -1;
            }
        }
        if (!mIsRunning) {
            S3Library.cancel(request);
            return -1;
        }
        return request;
    }

    /**
     * Defaults are region us-east-2, an empty marker, delimiter "/", timeout 30000 and no listKey;
     * url and bucket have no default. No builder method sets marker, so every listing uses the
     * empty one.
     */
    public static final class Builder {
        private String url;
        private String bucket;
        private String region = "us-east-2";
        private String marker = "";
        private String delimiter = "/";
        private String listKey;
        private int timeout = 30000;

        public Builder() {
        }

        public Builder host(String targetUrl) {
            this.url = targetUrl;
            return this;
        }

        public Builder target(String bucketName) {
            this.bucket = bucketName;
            return this;
        }

        public Builder timeout(int requestTimeout) {
            this.timeout = requestTimeout;
            return this;
        }

        public Builder endOf(String end) {
            this.delimiter = end;
            return this;
        }

        public Builder listKey(String key) {
            this.listKey = key;
            return this;
        }

        public Builder region(String regionName) {
            this.region = regionName;
            return this;
        }

        public S3Client build() throws IllegalArgumentException {
            return new S3Client(this);
        }
    }

    /**
     * Request S3 bucket and returns file list.
     *
     * @param accessKey S3 accessKey
     * @param signKey   S3 signKey
     * @param token     S3 token
     * @param fileName  target file name
     * @param callback  callback of request
     * @return whether request success
     */
    public boolean requestList(String accessKey, String signKey, String token, String fileName,
                               S3ResultCallback callback) {

        int session = waitOtherRequest("requestList", fileName);
        if (session < 0) {
            return false;
        }

        // Reset before the callback is installed so entries from an earlier listing do not leak
        // into this result.
        mJSONArray = null;
        mCallback = callback;
        mS3Library.requestListBucket(session, mBuilder.url, mBuilder.bucket, fileName, accessKey, signKey,
                token, mBuilder.region, mBuilder.marker, mBuilder.delimiter, mBuilder.timeout);

        return true;
    }

    /**
     * Requests object from S3 bucket and return byte[] data.<br>
     *
     * @param accessKey S3 accessKey
     * @param signKey   S3 signKey
     * @param token     S3 token
     * @param fileName  target file name
     * @param callback  callback of request
     * @return file data or null if request failed
     */
    public byte[] requestObject(String accessKey, String signKey, String token,
                                String fileName, S3DataCallback callback) {

        int session = waitOtherRequest("requestObject", fileName);
        if (session < 0) {
            return null;
        }

        // Clearing mCallback routes this request's completion to the data callback, because
        // onRequestComplete tries the list callback first.
        mCallback = null;
        mData = null;
        mDataCallback = callback;
        mS3Library.request(session, mBuilder.url, mBuilder.bucket,
                fileName, accessKey, signKey, token, mBuilder.region, 1);

        if (callback == null) {
            return mData;
        }
        return null;
    }

    /**
     * Request signature url of file.
     *
     * @param accessKey accessKey of aws
     * @param signKey   secret key of aws
     * @param token     token of aws
     * @param fileName  file name
     * @param callback  result callback
     * @return signature url
     */
    public String requestSignedUrl(String accessKey, String signKey, String token,
                                   String fileName, S3ResultCallback callback) {

        int session = waitOtherRequest("requestSignedUrl", fileName);
        if (session < 0) {
            return null;
        }
        // The first entry gathered through onListBucketData is taken as the signed URL. If none
        // has arrived by the time the request call returns, null is returned.
        mJSONArray = null;
        mS3Library.requestSignedUrl(session, mBuilder.url, mBuilder.bucket, fileName, accessKey, signKey, token, mBuilder.region);
        if (mJSONArray != null && mJSONArray.length() > 0) {
            try {
                return (String) mJSONArray.get(0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return null;
    }
}
