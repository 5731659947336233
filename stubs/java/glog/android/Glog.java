// Small stand-in for the Glog native log library (glog.android), written from the app's calls:
// appends each record (4-byte big-endian length, then the bytes) to a daily file
// <protoName>-<yyyyMMdd>.glog in rootDirectory, directly or from a writer thread when async; drops
// files older than expireSeconds and the oldest ones beyond totalArchiveSizeLimit. Records are
// stored unencrypted.
package glog.android;

import android.content.Context;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Records go through a plain buffered file stream, so the Builder's encryptMode is stored and
 * never read: AES mode writes the same readable records that the library would encrypt, and
 * incrementalArchive is likewise never read.
 */
public class Glog {

    private static final String TAG = "Glog";
    private static final String SUFFIX = ".glog";

    public enum InternalLogLevel {
        InternalLogLevelDebug, InternalLogLevelInfo, InternalLogLevelWarning, InternalLogLevelError, InternalLogLevelNone
    }

    public enum EncryptMode {
        None, AES
    }

    private static volatile InternalLogLevel sInternalLogLevel = InternalLogLevel.InternalLogLevelInfo;

    private final File mRoot;
    private final String mProtoName;
    private final boolean mAsync;
    private final long mTotalArchiveSizeLimit;
    private final long mExpireMillis;
    private final ExecutorService mWriter;
    private final Object mLock = new Object();
    private OutputStream mOut;
    private String mOpenDay;
    private boolean mDestroyed;

    public static void initialize(InternalLogLevel level) {
        sInternalLogLevel = level;
    }

    private Glog(Builder builder) {
        mRoot = new File(builder.rootDirectory);
        mProtoName = builder.protoName;
        mAsync = builder.async;
        mTotalArchiveSizeLimit = builder.totalArchiveSizeLimit;
        mExpireMillis = builder.expireSeconds * 1000L;
        mWriter = mAsync ? Executors.newSingleThreadExecutor() : null;
        if (!mRoot.isDirectory() && !mRoot.mkdirs()) {
            internalLog("cannot create " + mRoot);
        }
        cleanUp();
    }

    public void write(byte[] data) {
        if (data != null) {
            write(data, 0, data.length);
        }
    }

    public void write(byte[] data, int offset, int length) {
        if (data == null || length <= 0) {
            return;
        }
        final byte[] record = new byte[length + 4];
        record[0] = (byte) (length >>> 24);
        record[1] = (byte) (length >>> 16);
        record[2] = (byte) (length >>> 8);
        record[3] = (byte) length;
        System.arraycopy(data, offset, record, 4, length);
        if (mWriter != null) {
            try {
                mWriter.execute(new Runnable() {
                    @Override
                    public void run() {
                        append(record);
                    }
                });
            } catch (RuntimeException e) {
                internalLog("write after destroy");
            }
        } else {
            append(record);
        }
    }

    public void flush() {
        if (mWriter != null) {
            try {
                mWriter.submit(new Runnable() {
                    @Override
                    public void run() {
                        flushStream();
                    }
                }).get();
                return;
            } catch (Exception e) {
                internalLog("flush: " + e);
            }
        }
        flushStream();
    }

    public void destroy() {
        if (mWriter != null) {
            mWriter.shutdown();
            try {
                mWriter.awaitTermination(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        synchronized (mLock) {
            closeStream();
            mDestroyed = true;
        }
    }

    /** Flushes what is buffered and lists this log's files, newest first. */
    public void getArchiveSnapshot(ArrayList<String> archiveFiles, int minLogNum, int totalLogSize) {
        flush();
        for (File file : listLogFiles(true)) {
            archiveFiles.add(file.getAbsolutePath());
        }
    }

    private void append(byte[] record) {
        synchronized (mLock) {
            if (mDestroyed) {
                return;
            }
            try {
                String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
                if (mOut == null || !day.equals(mOpenDay)) {
                    closeStream();
                    cleanUp();
                    mOut = new BufferedOutputStream(new FileOutputStream(new File(mRoot, mProtoName + "-" + day + SUFFIX), true));
                    mOpenDay = day;
                }
                mOut.write(record);
            } catch (IOException e) {
                internalLog("write failed: " + e);
                closeStream();
            }
        }
    }

    private void flushStream() {
        synchronized (mLock) {
            if (mOut != null) {
                try {
                    mOut.flush();
                } catch (IOException e) {
                    internalLog("flush failed: " + e);
                }
            }
        }
    }

    private void closeStream() {
        if (mOut != null) {
            try {
                mOut.close();
            } catch (IOException e) {
                internalLog("close failed: " + e);
            }
            mOut = null;
            mOpenDay = null;
        }
    }

    private File[] listLogFiles(final boolean newestFirst) {
        File[] files = mRoot.listFiles((dir, name) -> name.startsWith(mProtoName + "-") && name.endsWith(SUFFIX));
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return newestFirst ? b.getName().compareTo(a.getName()) : a.getName().compareTo(b.getName());
            }
        });
        return files;
    }

    /** Deletes expired files, then the oldest ones while the total is over the limit. */
    private void cleanUp() {
        long now = System.currentTimeMillis();
        long total = 0;
        File[] files = listLogFiles(true);
        for (File file : files) {
            if (mExpireMillis > 0 && now - file.lastModified() > mExpireMillis) {
                file.delete();
                continue;
            }
            total += file.length();
            if (mTotalArchiveSizeLimit > 0 && total > mTotalArchiveSizeLimit && file != files[0]) {
                file.delete();
            }
        }
    }

    private static void internalLog(String message) {
        // Every level but None lets these messages through, all at warning priority; the level is
        // not compared against a message's own level as in the library, where a higher level hides
        // lower-level messages.
        if (sInternalLogLevel != InternalLogLevel.InternalLogLevelNone) {
            Log.w(TAG, message);
        }
    }

    public static class Builder {

        private String rootDirectory;
        private String protoName = "glog";
        private EncryptMode encryptMode = EncryptMode.None;
        private boolean async = true;
        private long totalArchiveSizeLimit;
        private int expireSeconds;
        private boolean incrementalArchive;

        public Builder(Context context) {
            rootDirectory = new File(context.getFilesDir(), "glog").getAbsolutePath();
        }

        public Builder rootDirectory(String rootDirectory) {
            this.rootDirectory = rootDirectory;
            return this;
        }

        public Builder protoName(String protoName) {
            this.protoName = protoName;
            return this;
        }

        public Builder encryptMode(EncryptMode encryptMode) {
            this.encryptMode = encryptMode;
            return this;
        }

        public Builder async(boolean async) {
            this.async = async;
            return this;
        }

        public Builder totalArchiveSizeLimit(int limit) {
            this.totalArchiveSizeLimit = limit;
            return this;
        }

        public Builder expireSeconds(int expireSeconds) {
            this.expireSeconds = expireSeconds;
            return this;
        }

        public Builder incrementalArchive(boolean incrementalArchive) {
            this.incrementalArchive = incrementalArchive;
            return this;
        }

        public Glog build() {
            if (rootDirectory == null || protoName == null || protoName.isEmpty()) {
                throw new IllegalArgumentException("rootDirectory and protoName are required");
            }
            return new Glog(this);
        }
    }
}
