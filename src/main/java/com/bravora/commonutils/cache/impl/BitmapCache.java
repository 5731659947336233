/*
 * Saves a Bitmap to a file as a JPEG at quality 100. BitmapSource only carries the target file and
 * the bitmap, and put reads both fields directly rather than going through read(). put returns 0
 * on success, or -1 for a source of another type, a recycled bitmap, a failed compress, an
 * unopenable file or a failed flush.
 */
package com.bravora.commonutils.cache.impl;

import android.graphics.Bitmap;

import com.bravora.commonutils.cache.Source;
import com.bravora.commonutils.utils.FileUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapCache extends BaseCache {

    public static class BitmapSource implements Source {

        private File mFile;
        private Bitmap mBitmap;
        private StatusListener mListener;

        public BitmapSource(File file, Bitmap bitmap) {

            mFile = file;
            // The file is created when the source is built, before any put.
            FileUtil.createFile(file.getAbsolutePath());

            mBitmap = bitmap;
        }

        @Override
        public File open() {
            return mFile;
        }

        @Override
        public Object read(Object buffer) {
            return null;
        }

        @Override
        public long length() {
            // The bitmap's in-memory pixel size, not the size of the JPEG that put writes; put
            // does not use it.
            return mBitmap == null ? 0 : mBitmap.getByteCount();
        }

        @Override
        public void close() {

        }

        @Override
        public void addSource(Source source) {

        }

        @Override
        public Source nextSource() {
            return null;
        }

        @Override
        public void cancel() {

        }

        @Override
        public void onDone() {
            if (mListener != null) {
                mListener.onDone();
            }
        }

        @Override
        public void onFail(int errorCode) {
            if (mListener != null) {
                mListener.onFail(errorCode);
            }
        }

        public void setStatusListener(StatusListener listener) {
            mListener = listener;
        }

        public interface StatusListener {
            void onDone();
            void onFail(int errorNo);
        }
    }

    /**
     * Only this one-argument put is overridden; the two-argument form is BaseCache's and writes
     * nothing.
     */
    @Override
    public int put(Source src) {

        if (!(src instanceof BitmapSource)) {
            return -1;
        }

        BitmapSource source = (BitmapSource) src;
        BufferedOutputStream stream = null;

        int result = 0;

        try {
            // FileOutputStream without append, so any earlier content of the file is replaced.
            stream = new BufferedOutputStream(new FileOutputStream(source.mFile));
            // A recycled bitmap has no pixels to compress, so it is reported as -1 before compress
            // is called.
            if (!source.mBitmap.isRecycled()) {
                result = source.mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream) ? 0 : -1;
            } else {
                result = -1;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            result = -1;
        } finally {
            if (stream != null) {
                try {
                    // An IOException from flush is logged and makes put return -1.
                    stream.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                    result = -1;
                } finally {
                    // Nested finally so the stream is closed even when flush throws.
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return result;
    }
}
