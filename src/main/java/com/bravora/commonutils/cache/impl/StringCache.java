/*
 * Writes a string's bytes, taken in the platform default charset, to a file through FileCache.put.
 * StringSource hands the bytes out in buffer-sized pieces by keeping its own offset, which is
 * separate from the cache's mOffset. Nothing in this class sets the cache's mOffset, so each put
 * truncates the file.
 */
package com.bravora.commonutils.cache.impl;

import com.bravora.commonutils.cache.Source;
import com.bravora.commonutils.utils.FileUtil;

import java.io.File;

public class StringCache extends BaseCache.FileCache {

    @Override
    public int put(Source src) {
        // Any other source type, or null, returns -1.
        if (src instanceof StringSource) {
            StringSource source = (StringSource) src;
            return source != null ? super.put(source) : -1;
        }

        return -1;
    }

    public static class StringSource extends BaseCache.ByteSource {

        private File mFile;
        private byte[] mData;
        private int mOffset;

        public StringSource(File file, String content) {
            this(file, content, false);
        }

        public StringSource(File file, String content, boolean coverExistFile) {

            mFile = file;

            // coverExistFile deletes the old file before it is created again.
            if (coverExistFile) {
                if (file.exists()) {
                    file.delete();
                }
            }

            FileUtil.createFile(mFile.getAbsolutePath());
            if (content != null) {
                mData = content.getBytes();
            }
        }

        @Override
        public File open() {
            return mFile;
        }

        @Override
        public long length() {
            return mData.length;
        }

        @Override
        public Source nextSource() {
            return null;
        }

        @Override
        public void addSource(Source source) {
        }

        @Override
        public Integer read(byte[] bytes) {

            // Example: 5000 bytes with a 2048-byte buffer give 2048, 2048, 904, then -1, which
            // ends put's loop.
            if (mOffset >= mData.length) {
                return -1;
            }

            int length = mData.length - mOffset;
            if (length > bytes.length) {
                length = bytes.length;
            }

            System.arraycopy(mData, mOffset, bytes, 0, length);
            mOffset += length;

            return length;
        }

        @Override
        public void cancel() {

        }

        @Override
        public void close() {
            mData = null;
            mOffset = 0;
        }

        @Override
        public void onDone() {

        }

        @Override
        public void onFail(int errorNo) {

        }
    }
}
