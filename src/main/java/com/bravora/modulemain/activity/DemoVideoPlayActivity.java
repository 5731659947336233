/*
 * Builds a black full-screen frame with a centred VideoView and a MediaController, and finishes at
 * once if no url was passed. The playback position is kept in mPosition. onPause records it and
 * pauses, and onResume seeks back and restarts. onSaveInstanceState carries it into a re-created
 * instance, where onCreate seeks to it before starting. onDestroy stops playback.
 */
package com.bravora.modulemain.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.base.BaseActivity;
import com.bravora.modulesrc.SrcStringManager;

/**
 * Plays a demo (teaching) video of the demo centre from its address (video_url), with the
 * system's play controls. The screen closes when the video ends; a video that cannot be played
 * is reported and the screen closes.
 */
@Route(path = RouterPath.ModuleMain.DemoVideoPlayActivity)
public class DemoVideoPlayActivity extends BaseActivity {

    public static final String KEY_VIDEO_URL = "video_url";

    private VideoView mVideoView;
    /**
     * Last known position in milliseconds; 0 on a first launch, so playback starts from the
     * beginning.
     */
    private int mPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra(KEY_VIDEO_URL);
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(0xFF000000);
        mVideoView = new VideoView(this);
        root.addView(mVideoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);

        MediaController controller = new MediaController(this);
        controller.setAnchorView(mVideoView);
        mVideoView.setMediaController(controller);
        // Finishing on completion means the ended video is never left on screen.
        mVideoView.setOnCompletionListener(mp -> finish());
        // Returning true marks the error as handled, so VideoView shows no error dialog of its
        // own; the toast is shown instead.
        mVideoView.setOnErrorListener((mp, what, extra) -> {
            JAToast.show(this, SrcStringManager.SRC_playback_cloud_video_buffering_failed);
            finish();
            return true;
        });
        mVideoView.setVideoURI(Uri.parse(url));
        // A re-created instance resumes from the position saved by the previous one.
        if (savedInstanceState != null) {
            mPosition = savedInstanceState.getInt("position", 0);
        }
        mVideoView.seekTo(mPosition);
        mVideoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mPosition = mVideoView.getCurrentPosition();
            mVideoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped while the video already reports playing; otherwise playback resumes from the
        // position onPause recorded.
        if (mVideoView != null && !mVideoView.isPlaying()) {
            mVideoView.seekTo(mPosition);
            mVideoView.start();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("position", mPosition);
    }

    @Override
    protected void onDestroy() {
        if (mVideoView != null) {
            // Releases the media player before the activity goes away.
            mVideoView.stopPlayback();
        }
        super.onDestroy();
    }
}
