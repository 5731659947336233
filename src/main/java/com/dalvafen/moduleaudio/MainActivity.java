/*
 * Runs a hold-to-record test on the text view. Pressing starts microphone capture, passes each
 * captured frame through the AudProcessor singleton and writes the processed bytes to
 * EchoTest/dst.pcm on external storage; lifting the finger stops it all. State lives in the
 * capture, config and file fields, which release clears so the next press starts fresh. Frames
 * arrive on the capture thread, so file access in the callback and in release is guarded by the
 * activity's monitor.
 */
package com.dalvafen.moduleaudio;

import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvafen.moduleaudio.aud.AudioCapture;
import com.dalvafen.moduleaudio.core.AudConfig;
import com.dalvafen.moduleaudio.core.AudProcessor;

public class MainActivity extends AppCompatActivity {

    private static final String TAG = MainActivity.class.getSimpleName();
    private long mAgcHandle;
    private AudConfig mAudConfig;
    private long mNsHandle;
    private long mVadHandle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        TextView textView = findViewById(R.id.sample_text);
        textView.setText(AudProcessor.getInstance().getVersion());
        textView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true for ACTION_DOWN keeps the gesture's later events, including the
                // UP that calls release, coming to this listener. The other handled actions fall
                // through to return false.
                switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    press();
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    release();
                    break;
                }
                return false;
            }
        });
    }

    private void press() {
        if (mFileCache == null) {
            // The file is opened with append false, so each press replaces the previous dst.pcm.
            mFileCache = new FileCache(Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/EchoTest", "dst.pcm", false);
        }

        if (mAudConfig == null) {
            // Built with the capture's static default rate, 8000 Hz unless startCapture(int) has
            // changed it, which is the same rate the no-argument startCapture below records at.
            mAudConfig = new AudConfig.Builder()
                    .setSampleRate(AudioCapture.DEFAULT_SAMPLE_RATE)
                    .setVad(false).build();
        }

        int result = AudProcessor.getInstance().config(mAudConfig);
        Log.e(TAG, "config: " + result);

        result = AudProcessor.getInstance().start(320);
        Log.e(TAG, "start: " + result);
        // A new capture is created only when none exists, so a repeated press without a release
        // reconfigures the processor but leaves the running recorder alone.
        if (mCapture == null) {
            mCapture = new AudioCapture();
            mCapture.setOnAudioFrameCapturedListener(new AudioCapture.OnAudioFrameCapturedListener() {
                @Override
                public void onAudioFrameCaptured(byte[] bytes, int sampleRate) {
                    byte[] dst = AudProcessor.getInstance().process(bytes);
                    // Holding the same lock as release means each frame is either written before
                    // the file is closed or skipped once mFileCache has been cleared.
                    synchronized (MainActivity.this) {
                        if (mFileCache != null) {
                            mFileCache.writeData(dst);
                        }
                    }
                }
            });
            mCapture.startCapture();
        }
    }

    private AudioCapture mCapture;

    private void release() {
        if (mCapture != null) {
            mCapture.stopCapture();
            mCapture = null;
        }

        int result = AudProcessor.getInstance().stop();
        Log.e(TAG, "stop: " + result);
        mAudConfig = null;

        synchronized (this) {
            if (mFileCache != null) {
                mFileCache.close();
                mFileCache = null;
            }
        }
    }

    private FileCache mFileCache;
}
