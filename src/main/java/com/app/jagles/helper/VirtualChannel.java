/*
 * Uploads a local file to a MonitorDevice through its sendData call, in packages of mBufferSize
 * bytes, each preceded by a 12-int header. send() queues the upload on a private HandlerThread at
 * once when mDevice.isConnected(0) is true. Otherwise it registers a connection listener and
 * connects, and the listener queues the upload when the device reports status 6. SendHandler runs
 * every upload and resend on that one thread, so they never overlap, and a queued resend waits for
 * a running upload to finish. Results reach the SendCallback, and release() stops the loops, drops
 * the listeners and ends the thread.
 */
package com.app.jagles.helper;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.bussiness.device.dispatcher.VconEventDispatchEntry;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class VirtualChannel implements VconEventDispatchEntry {

    private static final String TAG = "VirtualChannel";

    /**
     * Bundle key under which resend() stores the package index, which SendHandler reads back with
     * -1 as the default when the key is absent.
     */
    private final String MSG_BUFFER_INDEX = "msg_buffer_index";
    private final int MSG_SEND = 10;
    private final int MSG_RESEND = 11;

    /**
     * Only SENDING and WAITING are ever assigned to mStatus, and send() checks for SENDING to
     * refuse a second upload while one runs.
     */
    private final int STATUS_WAITING = 100;
    private final int STATUS_SENDING = 101;
    private final int STATUS_RENSENDING = 101;
    /**
     * STATUS_DONE also serves as the message code that SendHandler treats as a finished upload.
     */
    private final int STATUS_DONE = 102;

    /**
     * Starts at 0, which is neither SENDING nor WAITING. It is written on the sender thread and
     * read by send() on the calling thread.
     */
    private int mStatus;

    /**
     * Cleared only by release(). It is read on the sender thread to end the send and retry loops,
     * which is why it is volatile.
     */
    private volatile boolean mIsRunning = true;

    /**
     * Non-null only while a connection listener is registered, and every path that unregisters the
     * listener also sets this field back to null.
     */
    private DeviceEventCallback mEventCallback = null;

    private HandlerThread mThread;
    private Handler mSender;

    private SendCallback mCallback;

    public interface SendCallback {
        void onComplete(boolean success);
    }

    private MonitorDevice mDevice;

    private String mPath;
    private int mBufferSize;

    /**
     * Reached only through Builder. It starts the sender thread at once, so each channel needs a
     * release() call to end that thread.
     */
    private VirtualChannel(MonitorDevice device, String path, int bufferSize) {
        mDevice = device;
        mPath = path;
        mBufferSize = bufferSize;

        init();
    }

    private void init() {
        mThread = new HandlerThread("VirtualChannel");
        mThread.start();
        mSender = new SendHandler(mThread.getLooper());
    }

    /**
     * The early return keeps repeated send() calls during one connection attempt from registering
     * a second listener.
     */
    private void initEventCallback() {
        if (mEventCallback != null) {
            return;
        }
        mEventCallback = new DeviceEventCallback() {
            @Override
            public void onConnectChanged(MonitorDevice device, int newStatus, int curVconType) {
                boolean finished = false;
                switch (newStatus) {
                    // terminal states: report failure and stop listening
                    case 2:
                    case 3:
                    case 9:
                    case 10:
                    case 11:
                        finished = true;
                        if (mCallback != null) {
                            mCallback.onComplete(false);
                        }
                        break;
                    // Status 6 starts the upload on the sender thread. The listener stays
                    // registered until STATUS_DONE or one of the terminal statuses removes it.
                    case 6: {
                        mSender.sendEmptyMessage(MSG_SEND);
                        break;
                    }
                }

                // Unregistering from inside the callback and nulling the field lets a later send()
                // register a fresh listener.
                if (finished) {
                    mDevice.unregisterEventCallback(this);
                    mEventCallback = null;
                }
            }

            @Override
            public int onRegisterParamGet() {
                return 1;
            }
        };

        mDevice.registerEventCallback(mEventCallback);
    }


    public void setCallback(SendCallback callback) {
        mCallback = callback;
    }

    /**
     * Ignored while an upload or resend is running on the sender thread, because both of those set
     * mStatus to SENDING.
     */
    public void send() {
        if (mStatus == STATUS_SENDING){
            return;
        }

        // When already connected, the upload is queued directly and no listener is needed.
        if (mDevice.isConnected(0)) {
            mSender.sendEmptyMessage(MSG_SEND);
        } else {
            // The callback is registered before connect() so that the status change is not missed.
            // If a connection is already underway, the callback is registered but connect() is not
            // called again.
            initEventCallback();
            if (!mDevice.isConnecting(0)) {
                mDevice.connect(0);
            }
        }
    }

    /**
     * Passes the index through a Bundle. resendPackage later reads the package that starts at
     * bufferIndex * mBufferSize bytes.
     */
    public void resend(int bufferIndex) {
        Message message = new Message();
        message.what = MSG_RESEND;
        Bundle bundle = new Bundle();
        bundle.putInt(MSG_BUFFER_INDEX, bufferIndex);
        message.setData(bundle);
        mSender.sendMessage(message);
    }

    /**
     * Clears mIsRunning first so a running send or retry loop exits at its next check, then nulls
     * mCallback so no result is reported afterwards. quitSafely still lets messages that are
     * already due run, and a queued sendPackage then returns at its mIsRunning check.
     */
    public void release() {
        mIsRunning = false;

        mCallback = null;

        if (mEventCallback != null) {
            mDevice.unregisterEventCallback(mEventCallback);
            mEventCallback = null;
        }

        mDevice.cancelVcon(this);

        if (mThread != null) {
            mThread.quitSafely();
        }
    }

    /**
     * Runs on the sender thread and blocks it until every package is sent or release() is called.
     * A missing file returns without calling the SendCallback, an IOException reports false, and a
     * finished loop queues STATUS_DONE so that true is reported.
     */
    private void sendPackage() {
        File file = new File(mPath);

        if (!file.exists()) {
            return;
        }

        // A run still queued when release() clears the flag does nothing.
        if (!mIsRunning) {
            return;
        }
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file.getAbsoluteFile());
            byte[] buff = new byte[mBufferSize];
            // Header values are read once per run, so Builder or setter changes must come before
            // send(). Only slot 3 (package kind), slot 6 (bytes in this package) and slot 7
            // (package number) change from one package to the next.
            List<Integer>  list_s = new ArrayList<Integer>();
            //ms_header
            list_s.add(getMagic());//4    magic
            list_s.add(getVersion());//8   version
            list_s.add(getFileType());//12  fileType
            list_s.add(0);//16 typeNo;
            list_s.add(getCrc());//20   crc
            list_s.add((int)file.length());//24 totaldataLen;
            list_s.add(0);//28 packageByteOffset;
            list_s.add(0);//32 packageNo;
            list_s.add(getDataType());//36 dataType;
            list_s.add(getReverse());//40
            list_s.add(getReverse1());//44
            list_s.add(getReverse2());//48
            int[] tempList = new int[list_s.size()];
            int readLen;
            long len_sum = 0;
            int packageNo = 0;

            mStatus = STATUS_SENDING;
            while ((readLen = fis.read(buff)) != -1 && mIsRunning) {
                // The kind is chosen from the bytes not yet counted. With a 2500-byte file and a
                // 1000-byte buffer, len_sum 0 gives kind 0 with 1000 bytes, len_sum 1000 leaves
                // 1500 so kind 1, and len_sum 2000 leaves 500 so kind 2 with 500 bytes. A file no
                // larger than one buffer goes as a single kind-2 package.
                if (len_sum == 0
                        && file.length() - len_sum <= mBufferSize) {//只发送一包
                    list_s.set(3, 2);
                } else if (len_sum == 0) {//第一包
                    list_s.set(3, 0);
                } else if (file.length() - len_sum <= mBufferSize) {//最后一包
                    list_s.set(3, 2);
                } else {//中间包
                    list_s.set(3, 1);
                }
                // tempList is refilled after the header changes because sendData takes an int
                // array, not the list.
                list_s.set(6, readLen);
                for (int j = 0; j < list_s.size(); j++) {
                    tempList[j] = list_s.get(j);
                }

                int result;
                // Repeats the same package until sendData returns 0 or release() clears
                // mIsRunning. Every attempt waits 5 ms and every failure waits another 100 ms, so
                // a device that keeps failing holds this thread in the loop.
                while (mIsRunning) {
                    result = mDevice.sendData(tempList, buff, 0, this);
                    try {
                        Thread.sleep(5);
                    } catch (InterruptedException ignore) {
                    }
                    //发送结果 0成功
                    if (result != 0) {
                        try {
                            // 4 = 重发
                            list_s.set(3, 4);
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            continue;
                        }
                        continue;
                    }
                    break;
                }
                Log.d(TAG, "发送成功:" + packageNo + " packageSize:" + readLen);
                packageNo++;
                list_s.set(7, packageNo);
                // len_sum advances by the full buffer size and is used only for the kind choice
                // above.
                len_sum += mBufferSize;
            }

            // The success report runs as a later message on this same thread, after the finally
            // block has reset mStatus to WAITING.
            mSender.sendEmptyMessage(STATUS_DONE);
        } catch (IOException e) {
            if (mCallback != null) {
                mCallback.onComplete(false);
            }
        } finally {
            mStatus = STATUS_WAITING;
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ignore) {
                }
            }
        }
    }

    /**
     * Handles the three message codes on the HandlerThread's looper and ignores any other code.
     */
    private class SendHandler extends Handler {

        public SendHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SEND: {
                    VirtualChannel.this.sendPackage();
                    break;
                }
                case MSG_RESEND: {
                    Bundle bundle = msg.getData();
                    // A missing index yields -1, which resendPackage ignores.
                    VirtualChannel.this.resendPackage(bundle.getInt(MSG_BUFFER_INDEX, -1));
                    break;
                }
                // Removes any connection listener that is still registered and reports success.
                // After release() mCallback is null, so nothing is reported.
                case STATUS_DONE: {
                    if (mEventCallback != null) {
                        mDevice.unregisterEventCallback(mEventCallback);
                        mEventCallback = null;
                    }
                    if (mCallback != null){
                        mCallback.onComplete(true);
                    }
                    break;
                }
            }
        }
    }

    public static final int NK_VCON_DATA_ALARM_SOUND_1ST = 0;
    public static final int NK_VCON_DATA_ALARM_SOUND_2ND = 1;
    public static final int NK_VCON_DATA_ALARM_SOUND_3RD = 2;

    /**
     * Source-only marker for ints meant to be one of the three constants above, from 0 to 2.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface NK_VCON_DATA_TYPE {

    }

    public static class Builder {
        private VirtualChannel virtualChannel;

        /**
         * The channel and its sender thread are created here, before build() is called, and each
         * setter writes straight into that channel.
         */
        public Builder(MonitorDevice device, String path, int bufferSize) {
            virtualChannel = new VirtualChannel(device, path, bufferSize);
        }

        public VirtualChannel build() {
            return virtualChannel;
        }

        public Builder setMagic(int magic) {
            virtualChannel.setMagic(magic);
            return this;
        }

        public Builder setVersion(int version) {
            virtualChannel.setVersion(version);
            return this;
        }

        public Builder setFileType(int fileType) {
            virtualChannel.setFileType(fileType);
            return this;
        }

        public Builder setCrc(int crc) {
            virtualChannel.setCrc(crc);
            return this;
        }

        public Builder setReverse(int reverse) {
            virtualChannel.setReverse(reverse);
            return this;
        }

        public Builder setReverse1(int reverse) {
            virtualChannel.setReverse1(reverse);
            return this;
        }

        public Builder setReverse2(int reverse) {
            virtualChannel.setReverse2(reverse);
            return this;
        }

        public Builder setDataType(int dataType) {
            virtualChannel.setDataType(dataType);
            return this;
        }
    }

    /**
     * Header defaults. sendPackage and both resend paths read them through the getters each time
     * they build a header.
     */
    private int mMagic = 0x76636f6e;

    private int mVersion = 0x01;// 1

    private int mFileType = 1;

    private int mCrc = 0x00;

    private int mReverse = 0;

    private int mReverse_1 = 0;

    private int mReverse_2 = 0;

    @NK_VCON_DATA_TYPE
    private int mDataType = 0;

    public int getMagic() {
        return mMagic;
    }

    public void setMagic(int magic) {
        mMagic = magic;
    }

    public int getVersion() {
        return mVersion;
    }

    public void setVersion(int version) {
        mVersion = version;
    }

    public int getFileType() {
        return mFileType;
    }

    public void setFileType(int fileType) {
        mFileType = fileType;
    }

    public int getCrc() {
        return mCrc;
    }

    public void setCrc(int crc) {
        mCrc = crc;
    }

    public int getReverse() {
        return mReverse;
    }

    public void setReverse(int reverse) {
        mReverse = reverse;
    }

    public int getReverse1() {
        return mReverse_1;
    }

    public void setReverse1(int reverse_1) {
        mReverse_1 = reverse_1;
    }

    public int getReverse2() {
        return mReverse_2;
    }

    public void setReverse2(int reverse_2) {
        mReverse_2 = reverse_2;
    }

    @NK_VCON_DATA_TYPE
    public int getDataType() {
        return mDataType;
    }

    /**
     * Clamps out-of-range values, so 5 becomes 2 and -1 becomes 0.
     */
    public void setDataType(@NK_VCON_DATA_TYPE int dataType) {
        if (dataType > 2) {
            dataType = 2;
        } else if (dataType < 0) {
            dataType = 0;
        }
        mDataType = dataType;
    }


    @Override
    public void dispatchVconEvent(String message, int channel) {
    }

    /**
     * Re-sends the package with the given number when the device requests it.
     */
    @Override
    public void dispatchVconResendEvent(int maigc, int version, int fileType, final int packageNo, int endFlag, int reverse) {
        // A negative package number is ignored. Otherwise the read and send run on the sender
        // thread, after any upload already in progress.
        if (packageNo < 0) {
            return;
        }

        final File file = new File(mPath);
        if (!file.exists() || mSender == null) {
            return;
        }


        mSender.post(new Runnable() {
            @Override
            public void run() {
                mStatus = STATUS_SENDING;
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(file);
                    // Byte offset of the package: packageNo 2 with a 1000-byte buffer skips 2000
                    // bytes and reads up to 1000. An offset equal to the file length passes this
                    // check, but the read then returns -1 and nothing is sent.
                    int sendData = packageNo * mBufferSize;
                    int available = fis.available();
                    if (sendData > available) {
                        return;
                    }
                    fis.skip(sendData);
                    byte[] buffer = new byte[mBufferSize];

                    int read = fis.read(buffer);
                    if (read == -1) {
                        return;
                    }

                    // Same layout as sendPackage's header, but with kind 4 and the bytes actually
                    // read, so a short final package is resent with its true length.
                    int[] header = {
                            getMagic(), //MAGIC
                            getVersion(), //VERSION
                            getFileType(), //FILETYPE
                            4, //typeNo 4=重发
                            getCrc(), //CRC
                            (int) file.length(), //totaldataLen; 文件总长度
                            read, //packageByteOffset 重发的数据包长度(读取的文件长度为准)
                            packageNo, //packageNo 重发的数据包在文件中的序号
                            getDataType(), //DATATYPE 数据类型
                            getReverse(), //reverse
                            getReverse1(),
                            getReverse2(),
                    };
                    // Sent once, without sendPackage's retry loop, and any exception is only
                    // printed.
                    mDevice.sendData(header, buffer, 0, VirtualChannel.this);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Resetting to WAITING lets send() start an upload again.
                    mStatus = STATUS_WAITING;
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

    }


    /**
     * Same steps as dispatchVconResendEvent but driven by resend(). Since it already runs on the
     * sender thread, the post queues the work behind any messages waiting there.
     */
    private void resendPackage(final int bufferIndex) {
        if (bufferIndex < 0) {
            return;
        }

        final File file = new File(mPath);
        if (!file.exists() || mSender == null) {
            return;
        }

        Log.d(TAG, "重发---->" + "resendPackage:" + bufferIndex);
        mSender.post(new Runnable() {
            @Override
            public void run() {
                mStatus = STATUS_SENDING;
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(file);
                    // Offset in bytes: bufferIndex 3 with a 1000-byte buffer starts reading at
                    // byte 3000.
                    int sendData = bufferIndex * mBufferSize;
                    int available = fis.available();
                    if (sendData > available) {
                        return;
                    }
                    fis.skip(sendData);
                    byte[] buffer = new byte[mBufferSize];

                    int read = fis.read(buffer);
                    if (read == -1) {
                        return;
                    }

                    int[] header = {
                            getMagic(), //MAGIC
                            getVersion(), //VERSION
                            getFileType(), //FILETYPE
                            4, //typeNo 4=重发
                            getCrc(), //CRC
                            (int) file.length(), //totaldataLen; 文件总长度
                            read, //packageByteOffset 重发的数据包长度(读取的文件长度为准)
                            bufferIndex, //packageNo 重发的数据包在文件中的序号
                            getDataType(), //DATATYPE 数据类型
                            getReverse(), //reverse
                            getReverse1(),
                            getReverse2(),
                    };
                    mDevice.sendData(header, buffer, 0, VirtualChannel.this);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    mStatus = STATUS_WAITING;
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

    }
}
