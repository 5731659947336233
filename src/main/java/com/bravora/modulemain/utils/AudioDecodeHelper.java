/*
 * Converts an audio file into a mono AAC file with ADTS headers, in two passes that share one
 * AudioTransUtil.Callback. startCapture decodes the source to PCM. When decoding completes, the
 * callback resamples the PCM to 8000 or 16000 Hz if needed, keeps only the first channel, and
 * wraps the result as WAV. 300 ms later, on the main thread, it starts an encoder on that WAV with
 * the same callback. The encode pass writes ADTS-framed AAC and reports its path through
 * AudioDecodeListener.onComplete; each pass stops once about 3 MiB is written, and failures reach
 * the listener's onError.
 */
package com.bravora.modulemain.utils;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;

import com.app.jagles.audio.AudioTransUtil;
import com.app.jagles.audio.SSRC;
import com.bravora.commonutils.helper.VoiceRecordHelper;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.MediaUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class AudioDecodeHelper {

    /**
     * Converter for the current pass: the decoder first, replaced by the encoder at the phase
     * change, and set to null after an error or once the encode pass finishes. stopCapture acts on
     * whichever one is held.
     */
    private AudioTransUtil mAudioTransUtil;
    /**
     * Runs the delayed phase change and the final cleanup on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private AudioDecodeListener audioDecodeListener;

    // 接收解码事务回调
    public void setAudioDecodeListener(AudioDecodeListener listener) {
        this.audioDecodeListener = listener;
    }

    /**
     * mAudioSample picks the output rate: exactly 16000 gives 16000 Hz, and any other value gives
     * 8000 Hz, both in the ADTS header and in the encoder format. The listener's start fires after
     * the decode pass is started, so set the listener before calling this.
     */
    public void startCapture(String filePath, int mAudioSample) {
        mAudioTransUtil = AudioTransUtil.getInstance(true, filePath, null, null);
        mAudioTransUtil.setCallback(new AudioTransUtil.Callback() {

            // Opened by the first output frame of each pass and reset to null between passes, so
            // the encode pass opens the .aac target.
            private FileOutputStream mFileStream;
            // Bytes written in the current pass, including ADTS headers; reset when the decode
            // pass completes.
            private int mFileSize;

            //用于过滤超过3个小时的音频包
            private long mLastDuration;
            private long mTotalDuration;
            private static final int MAX_DURATION = 3 * 60 * 60;
            // Channel count written into ADTS headers. It is read from the decoded track and
            // forced to 1 after the channel reduction, so it is 1 by the time the encode pass
            // starts.
            private int mSourceChannelCount = 1;

            @Override
            public boolean isDropFrame(long time) {
                // Only while decoding: adds the gap between successive frame timestamps, divided
                // by 1000, and drops every frame once the sum reaches MAX_DURATION (10800). The
                // first frame only records its stamp, and Math.abs keeps out-of-order stamps from
                // lowering the total.
                if (mAudioTransUtil.isDecode()) {
                    if (mLastDuration != 0) {
                        mTotalDuration += ((Math.abs(time - mLastDuration)) / 1000);
                    }
                    mLastDuration = time;
                    if (mTotalDuration >= MAX_DURATION) {
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void onOutputFrame(byte[] data) {
                // The first frame of a pass opens the target, PCM while decoding and AAC while
                // encoding, after deleting any leftover file. If opening fails, the listener gets
                // onError and the stream stays null.
                if (mFileStream == null) {
                    try {
                        String targetPath = mAudioTransUtil.isDecode() ?
                                FileUtil.getDownloadAudio("PushAudioSystem.pcm") :
                                FileUtil.getDownloadAudio("PushAudioSystem.aac");
                        File targetFile = new File(targetPath);
                        if (targetFile.exists()) {
                            targetFile.delete();
                        }
                        targetFile.createNewFile();
                        mFileStream = new FileOutputStream(targetFile);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (audioDecodeListener != null) {
                            audioDecodeListener.onError();
                        }
                    }
                }
                if (mFileStream != null) {
                    try {
                        if (!mAudioTransUtil.isDecode()) {
                            // Encode pass only: each AAC frame is preceded by a 7-byte ADTS header
                            // whose length field covers header plus payload, e.g. 7 + 300 = 307
                            // for a 300-byte frame.
                            byte[] packetHeadData = new byte[7];
                            // The sample-rate index follows mAudioSample the same way
                            // getOutputFormat picks its rate: 8 for 16000, 11 otherwise.
                            int mAacSampleRate = 11;//0: 96000 Hz  3: 48000 Hz  4: 44100 Hz 8: 16000 Hz
                            if (mAudioSample == 16000) {
                                mAacSampleRate = 8;
                            }
                            mAudioTransUtil.addADTStoPacket(packetHeadData, 7 + data.length, 2, mAacSampleRate, mSourceChannelCount);
                            mFileStream.write(packetHeadData);
                            mFileSize += 7;
                        }
                        mFileStream.write(data);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A write failure goes through onError, which clears the converter and
                        // notifies the listener.
                        onError();
                        return;
                    }
                }

                mFileSize += data.length;
                // 3 << 20 is 3145728 bytes; reaching it stops the current pass.
                if (mFileSize >= 3 << 20) {//3MB
                    mAudioTransUtil.stopEncode();
                }
            }

            @Override
            public void onError() {
                // Clearing the converter makes a later stopCapture do nothing.
                mAudioTransUtil = null;

                if (audioDecodeListener != null) {
                    audioDecodeListener.onError();
                }
            }

            @Override
            public void onComplete() {
                // Decode pass finished: close the PCM file, then post-process it before encoding.
                if (mAudioTransUtil.isDecode()) {
                    try {
                        if (mFileStream != null) {
                            mFileStream.close();
                        }
                        mFileStream = null;
                        mFileSize = 0;
                        // Reads the source's track format to learn its PCM encoding, channel count
                        // and sample rate. The extractor is released in every case, and a missing
                        // format ends the run through onError.
                        MediaExtractor extractor = new MediaExtractor();
                        MediaFormat mediaFormat = null;
                        try {
                            extractor.setDataSource(filePath);
                            mediaFormat = extractor.getTrackFormat(MediaUtil.selectTrack(extractor, true));
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            extractor.release();
                        }
                        if (null == mediaFormat) {
                            onError();
                            return;
                        }
                        final String finalPcmPath = FileUtil.getDownloadAudio("PushAudioSystem.pcm");
                        String pcmSampleRatePath = FileUtil.getDownloadAudio("PushAudioSystem_resample.pcm");
                        int pcmEncodeBit;
                        // Without a pcm-encoding key the data is taken as 16-bit. videoBit then
                        // becomes 16, or 8 for any other encoding, and later sets the encoder bit
                        // rate.
                        if (mediaFormat.containsKey("pcm-encoding")){
                            pcmEncodeBit = mediaFormat.getInteger("pcm-encoding");
                        }else {
                            pcmEncodeBit = AudioFormat.ENCODING_PCM_16BIT;
                        }
                        final int videoBit = (pcmEncodeBit == AudioFormat.ENCODING_PCM_16BIT) ? 16 : 8;
                        int isAcceptAudioSample = 8000;
                        if (mAudioSample == 16000) {
                            isAcceptAudioSample = 16000;
                        }
                        mSourceChannelCount = mediaFormat.getInteger("channel-count");
                        int mAudioSampleRates = mediaFormat.getInteger("sample-rate");

                        File file = new File(finalPcmPath);
                        // Resamples only when the decoded rate differs from the target, e.g. 44100
                        // to 8000. Output goes to a side file that then replaces the PCM file.
                        if (mAudioSampleRates != isAcceptAudioSample) {
                            deleteAudioFile(pcmSampleRatePath);
                            File sampleFile = new File(pcmSampleRatePath);
                            FileInputStream inputStream = new FileInputStream(file);
                            FileOutputStream outputStream = new FileOutputStream(sampleFile);

                            // 重采样
                            new SSRC(inputStream, outputStream,
                                    mAudioSampleRates, isAcceptAudioSample,
                                    2, 2, mSourceChannelCount,
                                    Integer.MAX_VALUE, 0, 0, true);

                            inputStream.close();
                            outputStream.close();
                            file.delete();
                            sampleFile.renameTo(file);
                        }
                        // Multi-channel PCM is reduced to one channel through a side file that
                        // then replaces the PCM file; afterwards mSourceChannelCount is 1, so the
                        // ADTS headers declare mono.
                        if (mSourceChannelCount != 1) {
                            final String singleChannel = FileUtil.getDownloadAudio("PushAudioSystem_single.pcm");
                            final File singleFile = new File(singleChannel);
                            if (singleFile.exists()) {
                                singleFile.delete();
                            }
                            singleFile.createNewFile();
                            FileInputStream inputStream = new FileInputStream(file);
                            FileOutputStream outputStream = new FileOutputStream(singleFile);

                            //原始数据
                            int readBufferSize = AudioRecord.getMinBufferSize(isAcceptAudioSample, 1, pcmEncodeBit);
                            byte readBuffer[] = new byte[readBufferSize];
                            //转换的数据
                            byte writeBuffer[] = new byte[readBufferSize / 2];
                            int bufferReadResult = 0;
                            while ((bufferReadResult = inputStream.read(readBuffer)) != -1) {
                                if (mSourceChannelCount == 1) {
                                    outputStream.write(readBuffer);
                                } else {
                                    //把立体声转换为单声道
                                    stereoToMono(bufferReadResult, pcmEncodeBit, readBuffer, writeBuffer);
                                    // Writes half of what was read, e.g. 4096 bytes read give 2048
                                    // mono bytes.
                                    outputStream.write(writeBuffer, 0, bufferReadResult / 2);
                                }
                            }
                            mSourceChannelCount = 1;
                            inputStream.close();
                            outputStream.close();
                            file.delete();
                            singleFile.renameTo(file);
                        }

                        final String wavPath = FileUtil.getDownloadAudio("PushAudioSystem.wav");
                        // Wraps the final PCM as WAV at the target rate; this WAV is the encoder's
                        // input.
                        VoiceRecordHelper.pcmToWave(finalPcmPath, wavPath, 1024, isAcceptAudioSample);
                        // Detaches this callback from the decoder. After 300 ms the encoder is
                        // built on the WAV and given this same callback object, so state such as
                        // mSourceChannelCount carries into the encode pass.
                        mAudioTransUtil.setCallback(null);
                        AudioTransUtil.Callback callback = this;
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mAudioTransUtil = AudioTransUtil.getInstance(false, wavPath, "audio/mp4a-latm", getOutputFormat(videoBit));
                                mAudioTransUtil.setCallback(callback);
                                mAudioTransUtil.startEncode();
                            }
                        }, 300);
                    } catch (IOException e) {
                        e.printStackTrace();
                        onError();
                    }
                } else {
                    // Encode pass finished: the listener gets the AAC path at once, while closing
                    // the stream and clearing the converter happen 200 ms later on the main
                    // thread.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mFileStream != null) {
                                try {
                                    mFileStream.close();
                                    mFileStream = null;
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            mAudioTransUtil = null;
                        }
                    }, 200);
                    if (audioDecodeListener != null) {
                        audioDecodeListener.onComplete(FileUtil.getDownloadAudio("PushAudioSystem.aac"));
                    }
                }
            }

            // Keeps the first channel of each interleaved frame. For 8-bit data every second byte
            // is copied. For 16-bit data each 4-byte frame L0 L1 R0 R1 yields L0 L1, so output
            // bytes i and i+1 come from input bytes 2i and 2i+1; for example, input bytes 4 and 5
            // land at 2 and 3.
            private void stereoToMono(int bufferReadSize, int pcmEncodeBit, byte readBuffer[], byte writeBuffer[]) {
                //双声道转换单声道
                if (pcmEncodeBit == AudioFormat.ENCODING_PCM_8BIT) {
                    //每帧只保留第一个声道
                    for (int i = 0; i < bufferReadSize; i += 2) {
                        writeBuffer[i / 2] = readBuffer[i];
                    }
                } else {
                    for (int i = 0; i < bufferReadSize / 2; i += 2) {
                        writeBuffer[i] = readBuffer[i * 2];
                        writeBuffer[i + 1] = readBuffer[i * 2 + 1];
                    }
                }
            }

            // Mono AAC-LC at the target rate. The bit rate is bits × rate, e.g. 16 × 16000 =
            // 256000.
            private MediaFormat getOutputFormat(int videoBit) {
                // Any mAudioSample other than 16000 gives 8000 Hz, the same target used for
                // resampling.
                int outputSample = (mAudioSample == 16000) ? 16000 : 8000;
                MediaFormat mEncodeFormat = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, outputSample, 1);
                int bitRate = videoBit * outputSample * 1;
                mEncodeFormat.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_AAC);
                mEncodeFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
                mEncodeFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, 1);
                mEncodeFormat.setInteger(MediaFormat.KEY_CHANNEL_MASK, AudioFormat.CHANNEL_IN_MONO);
                mEncodeFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
                mEncodeFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 1024 * 1024);
                return mEncodeFormat;
            }
        });
        mAudioTransUtil.startEncode();

        // 解码事务开始回调
        if (audioDecodeListener != null) {
            audioDecodeListener.start();
        }
    }

    /**
     * Stops whichever pass is running; does nothing once the converter has been cleared.
     */
    public void stopCapture() {
        if (mAudioTransUtil != null) {
            mAudioTransUtil.stopEncode();
        }
    }

    // 删除文件音频操作
    private void deleteAudioFile(String oldPath) {
        // Missing files are ignored and any exception is only printed, so the caller goes on even
        // if the old file stays.
        try {
            File audioFile = new File(oldPath);
            if (audioFile.exists()) {
                audioFile.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 音频解码的事务回调
    public interface AudioDecodeListener {

        /**
         * Called right after the decode pass starts.
         */
        void start();

        /**
         * Receives the AAC file path when the encode pass ends.
         */
        void onComplete(String targetPath);

        /**
         * Called when opening, writing, probing or converting fails.
         */
        void onError();
    }
}
