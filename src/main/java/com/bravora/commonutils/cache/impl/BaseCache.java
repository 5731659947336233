/*
 * Copies bytes from a Source into the file that the source names. FileCache.put calls open()
 * first. It then pulls up to 2048 bytes at a time with read() and writes them until read gives 0
 * or less. Finally it checks the total against length() and closes the source. The result is 0 on
 * success, -1 for a null source or file, nothing read or any exception, -3 when the count written
 * differs from length(), and -2 from a cancel only when neither of those applies.
 */
package com.bravora.commonutils.cache.impl;

import android.util.Log;

import com.bravora.commonutils.cache.Cache;
import com.bravora.commonutils.cache.Source;
import com.bravora.commonutils.utils.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BaseCache implements Cache {

    @Override
    public void cancel() {

    }

    @Override
    public int put(Source source) {
        return 0;
    }

    @Override
    public int put(Source source, boolean coverExistFile) {
        return 0;
    }

    @Override
    public Object read(Object o) {
        return null;
    }

    /**
     * Binds Source to a byte[] buffer and an Integer count, which is the shape FileCache.put
     * expects from read().
     */
    public static abstract class ByteSource implements Source<byte[], Integer>{}

    public static class FileCache implements Cache<byte[], Integer> {

        /**
         * Decides whether put appends: a source's open() may set it to the length already in the
         * target file, and any value above 0 makes a put without coverExistFile add to the end
         * instead of truncating.
         */
        protected int mOffset = 0;
        /**
         * Volatile because cancel() may run on another thread than put. Nothing in this class sets
         * it back to false, so every later put on this instance stops at its first chunk, which
         * leaves nothing written and a result of -1.
         */
        private volatile boolean mCancel;

        @Override
        public Integer read(byte[] buffer) {
            return null;
        }

        @Override
        public int put(Source source) {
            return put(source, false);
        }

        @Override
        public int put(Source source, boolean coverExistFile) {
            if (source == null) {
                return -1;
            }

            File file = source.open();
            if (file == null) {
                return -1;
            }
            int result = 0;
            OutputStream os = null;
            byte[] buffer = new byte[2048];
            try {
                // Example: mOffset 4096 with coverExistFile false opens in append mode, while
                // coverExistFile true or mOffset 0 truncates the file first.
                os = new FileOutputStream(file, (coverExistFile || mOffset <= 0) ? false : true);
                int readSize = 0;
                // The first chunk is read before the loop, and any count of 0 or less, including
                // -1 at end of stream, ends it.
                int writeSize = (Integer) source.read(buffer);
                while (true) {
                    if (writeSize > 0) {
                        // Cancel is checked once per chunk, so bytes written before it stay in the
                        // file.
                        if (!mCancel) {
                            readSize += writeSize;
                            os.write(buffer, 0, writeSize);
                        } else {
                            // The -2 is kept only if the bytes written so far equal length();
                            // otherwise the checks below replace it with -1 or -3.
                            result = -2;
                            Log.d("BaseCache", "cancel cache");
                            break;
                        }
                        writeSize = (Integer) source.read(buffer);
                    } else {
                        break;
                    }
                }

                // -1: nothing read, -3: size differs from the source length
                if (readSize == 0) {
                    result = -1;
                } else if (source.length() != readSize){
                    result = -3;
                }
            } catch (FileNotFoundException e) {
                result = -1;
            } catch (IOException e) {
                result = -1;
            } catch (Exception e) {
                result = -1;
            } finally {
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                    }
                }
                // Runs on every path past the two null checks, so the source's stream is released
                // even after a cancel or a failure.
                source.close();
            }

            return result;
        }

        @Override
        public void cancel() {
            mCancel = true;
        }

        public static class ByteSourceImpl extends ByteSource {

            private File mDestFile;
            private FileInputStream mStream;
            private StatusListener mListener;

            public ByteSourceImpl(File destFile, File sourceFile, boolean coverExistFile) {

                mDestFile = destFile;
                // The source file is opened here rather than in open(). If it is missing or cannot
                // be opened, mStream stays null, read() gives 0 and put returns -1.
                if (sourceFile != null && sourceFile.exists()) {
                    try {
                        mStream = new FileInputStream(sourceFile);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        mStream = null;
                    }
                }

                // When coverExistFile is set the destination is deleted first; either way
                // FileUtil.createFile is then called on it.
                if (coverExistFile) {
                    if (destFile.exists()) {
                        destFile.delete();
                    }
                }

                FileUtil.createFile(destFile.getAbsolutePath());
            }

            @Override
            public File open() {
                return mDestFile;
            }

            @Override
            public long length() {
                if (mStream != null) {
                    try {
                        return mStream.getChannel().size();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return 0;
            }

            @Override
            public Source nextSource() {
                // 非链表
                return null;
            }

            @Override
            public void addSource(Source src) {
                // 非链表
            }

            @Override
            public Integer read(byte[] bytes) {
                if (mStream != null) {
                    try {
                        // Returns -1 at end of file, which ends put's loop; 0 is returned when
                        // there is no stream or reading throws.
                        return mStream.read(bytes);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                return 0;
            }

            @Override
            public void close() {
                if (mStream != null) {
                    try {
                        mStream.close();
                        mStream = null;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                mDestFile = null;
            }

            @Override
            public void cancel() {
                if (mStream != null) {
                    try {
                        mStream.close();
                        mStream = null;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                mDestFile = null;
            }

            @Override
            public void onDone() {
                if (mListener != null) {
                    mListener.onDone();
                }
            }

            @Override
            public void onFail(int errorNo) {
                if (mListener != null) {
                    mListener.onFail(errorNo);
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
    }
}
