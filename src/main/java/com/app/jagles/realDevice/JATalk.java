/*
 * Gives each JATalk one session, made on first use. The connector and camera must be bound before
 * the session is used, since its calls read both. call opens the line on the connector or just
 * marks it open. talk(true) starts a recorder and a sender thread that reads recorded frames and
 * passes them to the camera with a timestamp; talk(false), hangup, ringOff and releaseTalk stop
 * it. Flags shared with that thread are volatile. sendAudioFile runs its own call, send and
 * hang-up sequence on a cached thread.
 */
package com.app.jagles.realDevice;

import android.content.Context;
import android.os.SystemClock;

import com.app.jagles.helper.voice.VoiceRecorder;
import com.bravora.commonutils.thread.ThreadUtils;
import com.dalvafen.bussiness.connector.Connector;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.talk.Talk;
import com.dalvafen.bussiness.device.talk.TalkSession;
import com.dalvafen.bussiness.device.talk.TalkSessionCallback;
import com.dalvafen.bussiness.device.talk.TalkingCallback;

import java.io.IOException;
import java.io.InputStream;

/**
 * Two-way talk with one camera over the SDK. The voice is recorded by VoiceRecorder at 8 kHz,
 * A-law coded, and sent to the camera in 20 ms packets by a sender thread while talking is on.
 */
public class JATalk implements Talk {

    /**
     * Used for the recorder and every packet; at one byte per A-law sample, 160 bytes hold 20 ms.
     */
    private static final int SAMPLE_RATE = 8000;
    /**
     * Codec name sent with every audio packet.
     */
    private static final String AUDIO_ENCODE = "G711A";

    private Connector mConnector;
    private MonitorCamera mCamera;
    private JATalkSession mSession;

    @Override
    public TalkSession getSession(Context context) {
        // Made on first use and kept; the context is not used.
        if (mSession == null) {
            mSession = new JATalkSession();
        }
        return mSession;
    }

    @Override
    public void bindConnector(Connector connector) {
        mConnector = connector;
    }

    @Override
    public void bindCamera(MonitorCamera monitorCamera) {
        mCamera = monitorCamera;
    }

    private class JATalkSession implements TalkSession {

        /**
         * True after a successful call or a call without needCall; false after hangup or ringOff.
         */
        private volatile boolean mConnected;
        private volatile boolean mTalking;
        /**
         * Starts true, so frames are sent as soon as talking starts unless enableRecording(false)
         * came first.
         */
        private volatile boolean mRecording = true;
        private volatile boolean mForceZeroTimestamp;
        private VoiceRecorder mRecorder;
        private volatile Thread mSender;

        @Override
        public TalkSession call(boolean needCall, TalkSessionCallback callback) {
            int ret = 0;
            // Without needCall nothing goes to the connector, ret stays 0 and the session counts
            // as connected.
            if (needCall) {
                ret = mConnector.call(mCamera.getConnectKey(), mCamera.getChannel());
            }
            mConnected = ret == 0;
            if (callback != null) {
                callback.preCallResult(mCamera, ret);
                callback.onSessionListener(mCamera, ret);
            }
            return this;
        }

        @Override
        public void enableRecording(boolean enable) {
            mRecording = enable;
            // With no recorder only the flag changes, and talk(true) does not pass it to the new
            // recorder; the flag still gates sending in sendLoop.
            if (mRecorder != null) {
                if (enable) {
                    mRecorder.startTalkRecording();
                } else {
                    mRecorder.stopTalkRecording();
                }
            }
        }

        @Override
        public boolean isCalling() {
            return mConnected;
        }

        @Override
        public boolean isTalking() {
            return mTalking;
        }

        @Override
        public boolean isConnected() {
            return mConnected;
        }

        @Override
        public void hangup() {
            // Talking is stopped first; the connector hangs up only when the line was open.
            talk(false);
            if (mConnected) {
                mConnector.hangup(mCamera.getConnectKey(), mCamera.getChannel());
            }
            mConnected = false;
        }

        /**
         * Starting needs a recorder for 8 kHz; -1 when the phone has none.
         */
        @Override
        public synchronized int talk(boolean enable) {
            // A repeat of the current state does nothing and returns 0, so hangup, ringOff and
            // releaseTalk can all call talk(false) freely.
            if (enable == mTalking) {
                return 0;
            }
            if (enable) {
                mRecorder = VoiceRecorder.getDefault(SAMPLE_RATE);
                // On failure mTalking stays false and no thread starts.
                if (mRecorder == null || !mRecorder.talk(false, false)) {
                    return -1;
                }
                // Drops frames left in the buffer so sending starts with new audio.
                mRecorder.clearBuffer();
                // Set before the thread starts so the loop condition holds on its first check.
                mTalking = true;
                mSender = new Thread(this::sendLoop, "talk-" + mCamera.getConnectKey());
                mSender.start();
            } else {
                mTalking = false;
                if (mRecorder != null) {
                    mRecorder.releaseTalk();
                }
                // Clearing mSender makes the old loop exit even if talk(true) follows at once,
                // since the new thread takes mSender and the old one compares itself to it.
                mSender = null;
            }
            return 0;
        }

        private void sendLoop() {
            long start = SystemClock.elapsedRealtime();
            while (mTalking && mSender == Thread.currentThread()) {
                byte[] frame = mRecorder.readBuffer();
                if (frame == null) {
                    // Waits 10 ms when no frame is ready instead of spinning.
                    SystemClock.sleep(10);
                    continue;
                }
                // Frames read while recording is off are dropped, not held, so resuming sends only
                // new audio.
                if (!mRecording) {
                    continue;
                }
                // Milliseconds since the loop began: a frame read 340 ms after start carries 340;
                // with force-zero on, every frame carries 0.
                long timestamp = mForceZeroTimestamp ? 0 : SystemClock.elapsedRealtime() - start;
                mCamera.sendAudioPacket(frame, frame.length, timestamp, AUDIO_ENCODE, 1, SAMPLE_RATE, 16, 0f);
            }
        }

        @Override
        public int releaseTalk() {
            talk(false);
            return 0;
        }

        @Override
        public void ringOff() {
            talk(false);
            // Unlike hangup, this reaches the connector even when not connected, with a fixed 0 as
            // its middle argument.
            mConnector.ringOff(mCamera.getConnectKey(), 0, mCamera.getChannel());
            mConnected = false;
        }

        @Override
        public boolean isBusy() {
            // Busy while the line is open or talking is on.
            return mConnected || mTalking;
        }

        @Override
        public void audioTimestampForceZero(boolean forceZero) {
            mForceZeroTimestamp = forceZero;
        }

        @Override
        public void changeVoice(int voiceType) {
            // Works on the default 8 kHz recorder rather than mRecorder, so it applies with no
            // talk running; nothing happens when there is none.
            VoiceRecorder recorder = VoiceRecorder.getDefault(SAMPLE_RATE);
            if (recorder != null) {
                recorder.changeVoice(voiceType);
            }
        }

        @Override
        public void registerTalkingCallback(TalkingCallback talkingCallback) {
            VoiceRecorder recorder = VoiceRecorder.getDefault(SAMPLE_RATE);
            if (recorder != null) {
                recorder.registerTalkingCallback(talkingCallback);
            }
        }

        /**
         * Plays an A-law (8 kHz) file on the camera: calls it, sends the file sendCount times in
         * 20 ms packets, then hangs up.
         */
        @Override
        public TalkSession sendAudioFile(InputStream inputStream, int sendCount, TalkSessionCallback preCallCB,
                                         TalkSessionCallback onSessionListener) {
            // The whole sequence runs on a cached thread and this method returns at once; both
            // callbacks are called from that thread.
            ThreadUtils.runOnCacheThread(() -> {
                int ret = mConnector.call(mCamera.getConnectKey(), mCamera.getChannel());
                if (preCallCB != null) {
                    preCallCB.onSessionListener(mCamera, ret);
                }
                // After a failed call only preCallCB hears of it; onSessionListener is never
                // called.
                if (ret != 0) {
                    return;
                }
                byte[] data;
                try {
                    java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    int n;
                    // Reads until read returns 0 or -1; the stream is not closed here.
                    while ((n = inputStream.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                    data = out.toByteArray();
                } catch (IOException e) {
                    // A read error hangs up and reports -1.
                    mConnector.hangup(mCamera.getConnectKey(), mCamera.getChannel());
                    if (onSessionListener != null) {
                        onSessionListener.onSessionListener(mCamera, -1);
                    }
                    return;
                }
                long timestamp = 0;
                // A sendCount below 1 still sends once: 0 and 1 both give one pass.
                for (int i = 0; i < Math.max(sendCount, 1); i++) {
                    // 160-byte packets: a 1000-byte file gives offsets 0 to 960, seven packets
                    // with a 40-byte last one.
                    for (int off = 0; off < data.length; off += 160) {
                        int len = Math.min(160, data.length - off);
                        byte[] frame = new byte[len];
                        System.arraycopy(data, off, frame, 0, len);
                        mCamera.sendAudioPacket(frame, len, timestamp, AUDIO_ENCODE, 1, SAMPLE_RATE, 16, 0f);
                        // Timestamps run on across repeats: with seven packets and sendCount 2,
                        // the second pass starts at 140.
                        timestamp += 20;
                        SystemClock.sleep(20);
                    }
                }
                // Success is reported as 0 once the line is hung up.
                mConnector.hangup(mCamera.getConnectKey(), mCamera.getChannel());
                if (onSessionListener != null) {
                    onSessionListener.onSessionListener(mCamera, 0);
                }
            });
            return this;
        }
    }
}
