/*
 * Plays a local video file whose path comes from the launching intent, drawing it onto a surface
 * view with an Android MediaPlayer. The screen has a play/pause button, a centre play button, a
 * 0–100 seek bar and elapsed and total time labels. Playback begins when the surface is created:
 * the surface callback builds and prepares a new player, and the prepared callback either starts
 * it from zero or, after the activity was restarted, seeks to the saved seek bar position.
 * switchStatus is the one place that starts or pauses the player and turns progress polling on or
 * off. Title and bottom bars slide in and out with height animators, and orientation changes swap
 * between a full-screen landscape layout and a portrait layout.
 */
package com.bradelor.moduleperson.activity.resource;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.databinding.PersonActivityNativePlayBinding;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.utils.AnimatorUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.IntentUtils;
import com.bravora.commonutils.utils.MediaUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;
import java.io.IOException;

/**
 * 播放本地视频文件
 */
public class NativePlayActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {
    private static final String TAG = "NativePlayActivity";

    /**
     * Intent extra keys. The path becomes mFile in initData, and the name is shown as the title; a
     * missing path makes new File(null) throw a NullPointerException.
     */
    public static final String INTENT_FILE_PATH = "INTENT_FILE_PATH";
    public static final String INTENT_FILENAME = "INTENT_FILENAME";

    /**
     * Values kept in mPlayState. Only STATE_PLAYING is tested elsewhere; the other three all pause
     * the player and show the play icons in switchStatus.
     */
    private static final int STATE_NONE = 0;
    private static final int STATE_PLAYING = 1;
    private static final int STATE_PAUSE = 2;
    private static final int STATE_OVER = 3;

    /**
     * Icon ids. SHARE is used in ODM style and SHARE_2 when neither style flag is set; PLAY is
     * shown while paused and PAUSE while playing.
     */
    private static final int SHARE = R.mipmap.icon_share_black;
    private static final int SHARE_2 = R.mipmap.person_icon_share_normal;
    private static final int PLAY = R.mipmap.icon_play;
    private static final int PAUSE = R.mipmap.person_icon_cloud_stop;

    /**
     * Duration in milliseconds of each of the four bar height animations.
     */
    private static final int ANIMATOR_TIME = 500;
    private PersonActivityNativePlayBinding mBinding;
    /**
     * The four bar animators are built in initAnimator and get visibility listeners in
     * addListener, so initAnimator must run first.
     */
    private ValueAnimator mAniTopBarAppear;
    private ValueAnimator mAniTopBarDisappear;
    private ValueAnimator mAniBottomBarAppear;
    private ValueAnimator mAniBottomBarDisappear;
    private File mFile;
    private MediaPlayer mVideoPlayer;
    private SurfaceHolder mSurfaceHolder;
    /**
     * Set in onRestart and consumed by the next prepared callback, so a rebuilt player resumes
     * from the seek bar position instead of from zero.
     */
    private boolean mIsRestart;
    //视频的总时长
    private int mVideoDuration;
    /**
     * Pixel size of the video from MediaUtil, passed to the preview surface view before prepare.
     */
    private int mVideoWidth;
    private int mVideoHeight;
    /**
     * Starts at 0, which is STATE_NONE, until switchStatus records a state.
     */
    private int mPlayState;
    /**
     * Drives a self-rescheduling MSG_PROGRESS loop that enableProgressListener starts and stops.
     */
    private Handler mProgressHandler;
    private static final int MSG_PROGRESS = 1;
    private static final int CHECK_DELAY = 200;//毫秒

    /**
     * Runs the deferred prepare and retry work, the delayed bar animations and the delayed finish;
     * onDestroy removes everything still pending.
     */
    private Handler mHandler = new Handler();
    /**
     * Caps rebuilding after a media-server death to a single attempt per activity instance.
     */
    private int mRetryCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = PersonActivityNativePlayBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // Order matters: initView binds mCommonIncludeBinding, which initAnimator and addListener
        // use, and initPlayer only registers the surface callback, so the player appears later.
        initData();
        initView();
        initPlayer();
        initAnimator();
        addListener();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Read by the prepared callback after the surface is recreated.
        mIsRestart = true;
    }

    @Override
    protected void onDestroy() {
        // Releases the player before the activity is torn down, then drops pending posts so the
        // delayed finish and bar animations never run afterwards.
        releasePlayer();
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initData() {
        String filePath = getIntent().getStringExtra(INTENT_FILE_PATH);
        mFile = new File(filePath);
        Log.d(TAG, "the path is " + filePath);
        mProgressHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Each tick refreshes the seek bar and schedules the next one 200 ms later, so
                // polling continues until enableProgressListener removes the pending message.
                if (msg.what == MSG_PROGRESS) {
                    updateProgress();
                    mProgressHandler.sendEmptyMessageDelayed(MSG_PROGRESS, CHECK_DELAY);
                }
            }
        };
    }

    private void initView() {
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        String fileName = getIntent().getStringExtra(INTENT_FILENAME);
        // The title bar starts hidden; the delayed sequence in initAnimator reveals it and then
        // hides it again.
        mCommonIncludeBinding.commonTitleBgFl.setVisibility(View.INVISIBLE);
        // Share control by style: the ODM icon, otherwise the alternate icon, or with X35 style a
        // text label in the right frame.
        if (ListConstants.ODM_STYLE) {
            mCommonIncludeBinding.commonTitleRightIv.setImageResource(SHARE);
        } else if (!ListConstants.X35_STYLE_ENABLED) {
            mCommonIncludeBinding.commonTitleRightIv.setImageResource(SHARE_2);
        } else {
            mCommonIncludeBinding.commonTitleRightTv.setText(SrcStringManager.SRC_share);
        }
        mCommonIncludeBinding.commonTitleTv.setText(fileName);
        mCommonIncludeBinding.commonTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        // Only one of the two right-side frames is visible, and both are wired to onShareClicker
        // below.
        mCommonIncludeBinding.commonTitleRight2Fl.setVisibility(ListConstants.X35_STYLE_ENABLED ? View.GONE : View.VISIBLE);
        mCommonIncludeBinding.commonTitleRightFl.setVisibility(ListConstants.X35_STYLE_ENABLED ? View.VISIBLE : View.GONE);
        // The seek bar works in percent; seekTo and updateProgress convert between this scale and
        // milliseconds using mVideoDuration.
        mBinding.progressSb.setMax(100);
        mCommonIncludeBinding.commonTitleRight2Fl.setOnClickListener(this::onShareClicker);
        mCommonIncludeBinding.commonTitleRightFl.setOnClickListener(this::onShareClicker);
        mCommonIncludeBinding.commonTitleBackFl.setOnClickListener(this::onBackClicked);
        mBinding.screenIv.setOnClickListener(this::onChangeScreen);
        mBinding.playPauseIv.setOnClickListener(view -> onPlayClicked());
        mBinding.centerPlay.setOnClickListener(view -> onPlayClicked());
        mBinding.displayLl.setOnClickListener(view -> onSurfaceClick());
        // Applies the layout for the current orientation, because onConfigurationChanged only
        // reports later changes.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            changeLand();
        } else {
            changePort();
        }
    }

    private void initPlayer() {
        mBinding.videoPreviewSv.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                try {
                    // The holder is kept so the error retry can rebuild the player on the same
                    // surface.
                    mSurfaceHolder = holder;
                    initMediaPlayer(holder);
                } catch (Exception e) {
                    // A failure in setDataSource or prepare setup is only logged, so the screen
                    // stays without playback.
                    e.printStackTrace();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Whenever the surface goes away, the player is released and the play icons are
                // shown; surfaceCreated builds a fresh player when it returns.
                mBinding.playPauseIv.setImageResource(PLAY);
                mBinding.centerPlay.setVisibility(View.VISIBLE);
                Log.d(TAG, "surfaceDestroyed ");
                releasePlayer();
            }
        });
    }

    private void initMediaPlayer(SurfaceHolder holder) throws IOException {
        //获取视频时长
        mVideoDuration = (int) MediaUtil.getVideoTrackDuration(mFile.getAbsolutePath());
        if (mVideoPlayer != null) {
            // Any earlier player is released so two players never share the surface.
            releasePlayer();
        }
        mVideoPlayer = new MediaPlayer();
        mVideoPlayer.setDisplay(holder);
        mVideoPlayer.setScreenOnWhilePlaying(true);
        mVideoPlayer.setDataSource(this, Uri.parse(mFile.getAbsolutePath()));
        mVideoPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // UI work is deferred through mHandler rather than done inside the callback.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Fallback duration in ms; for example, 125,000 becomes 125 s and shows as
                        // "02:05".
                        if (mVideoDuration == 0) {
                            mVideoDuration = mp.getDuration();
                            mBinding.totalTimeTv.setText(secondToStr(mVideoDuration / 1000));
                        }
                        // A first prepare starts playback from zero. After a restart the player is
                        // only positioned, for example progress 40 on 10,000 ms gives 4,000 ms,
                        // and it stays paused until the user presses play.
                        if (!mIsRestart) {
                            switchStatus(STATE_PLAYING);
                            mp.seekTo(0);
                        } else {
                            seekTo(mBinding.progressSb.getProgress());
                        }
                        // Cleared so later rebuilds, such as error retries, start from zero again.
                        mIsRestart = false;
                    }
                });
            }
        });
        mVideoPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Pauses and updates the icons, then shows the bars and closes the screen half a
                // second later.
                switchStatus(STATE_PAUSE);
                NativePlayActivity.this.exit();
            }
        });
        mVideoPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.d(TAG, "OnErrorListener " + what + " " + extra);
                // Only a media-server death is retried, once, by releasing and rebuilding on the
                // saved holder. Returning true marks the error as handled, while false lets
                // MediaPlayer go on to call the completion listener, which closes the screen.
                if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED && mRetryCount < 1) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            releasePlayer();
                            try {
                                mRetryCount += 1;
                                initMediaPlayer(mSurfaceHolder);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    return true;
                } else {
                    return false;
                }
            }
        });
        mVideoPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                return false;
            }
        });

        // The array is read as width then height; the sizes go to the preview view before a new
        // layout pass is requested.
        int[] videoSize = MediaUtil.getVideoSize(mFile.getAbsolutePath());
        mVideoWidth = videoSize[0];
        mVideoHeight = videoSize[1];
        // Shows the metadata duration; the prepared callback may overwrite it if that duration was
        // 0.
        mBinding.totalTimeTv.setText(secondToStr(mVideoDuration / 1000));
        mBinding.videoPreviewSv.setVideoWidth(mVideoWidth);
        mBinding.videoPreviewSv.setVideoHeight(mVideoHeight);
        mBinding.videoPreviewSv.requestLayout();
        // Prepares in the background; playback actually begins in the prepared callback above.
        mVideoPlayer.prepareAsync();
    }

    /**
     * 初始化通用的动画
     */
    private void initAnimator() {
        //标题栏的高度
        int headerHeight = (int) DisplayUtil.dip2px(this, 44);
        //底部栏的高度
        int bottomHeight = (int) DisplayUtil.dip2px(this, 44);
        // Both bars animate their height between 0 and 44 dp over ANIMATOR_TIME.
        mAniTopBarAppear = AnimatorUtil.getHeightTransactionAni(0, headerHeight,
                ANIMATOR_TIME, mCommonIncludeBinding.commonTitleBgFl);

        mAniTopBarDisappear = AnimatorUtil.getHeightTransactionAni(headerHeight, 0,
                ANIMATOR_TIME, mCommonIncludeBinding.commonTitleBgFl);
        mAniBottomBarAppear = AnimatorUtil.getHeightTransactionAni(0, bottomHeight,
                ANIMATOR_TIME, mBinding.operateBarLl);

        mAniBottomBarDisappear = AnimatorUtil.getHeightTransactionAni(bottomHeight, 0,
                ANIMATOR_TIME, mBinding.operateBarLl);
        // After 500 ms the bars slide in, and 2,000 ms after that they slide out, giving a brief
        // glimpse of the controls on entry.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissTitle(false);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissTitle(true);
                    }
                }, 2000);
            }
        }, 500);

    }

    /**
     * 添加所有监听
     */
    private void addListener() {
        mBinding.progressSb.setOnSeekBarChangeListener(this);
        // Appear animators make their views visible as they start so the growth is seen; disappear
        // animators set GONE only once the height reaches 0.
        mAniTopBarAppear.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mCommonIncludeBinding.commonTitleBgFl.setVisibility(View.VISIBLE);
            }

        });

        mAniTopBarDisappear.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mCommonIncludeBinding.commonTitleBgFl.setVisibility(View.GONE);
            }
        });

        mAniBottomBarAppear.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mBinding.operateBarLl.setVisibility(View.VISIBLE);
                // The screen-rotate button follows the bottom bar's visibility.
                mBinding.screenIv.setVisibility(View.VISIBLE);
            }

        });

        mAniBottomBarDisappear.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mBinding.operateBarLl.setVisibility(View.GONE);
                mBinding.screenIv.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 切换状态
     *
     * @param state 状态
     */
    private void switchStatus(int state) {
        // With no player this does nothing, and mPlayState also stays unchanged.
        if (mVideoPlayer == null) {
            return;
        }
        switch (state) {
            case STATE_PLAYING:
                // The player is started only when not already playing, so repeated calls just
                // refresh the icons. Progress 100 means the end was reached, so it rewinds first.
                if (mPlayState != STATE_PLAYING) {
                    enableProgressListener(true);
                    if (mBinding.progressSb.getProgress() == 100) {
                        mVideoPlayer.seekTo(0);
                    }
                    mVideoPlayer.start();
                }
                mBinding.playPauseIv.setImageResource(PAUSE);
                mBinding.centerPlay.setVisibility(View.GONE);

                break;
            // Same effect as STATE_PAUSE; only the order of the steps differs.
            case STATE_OVER:
                //当播放到结尾
                mBinding.playPauseIv.setImageResource(PLAY);
                mBinding.centerPlay.setVisibility(View.VISIBLE);
                if (mVideoPlayer.isPlaying()) {
                    mVideoPlayer.pause();
                }
                enableProgressListener(false);
                break;
            case STATE_PAUSE:
                enableProgressListener(false);
                if (mVideoPlayer.isPlaying()) {
                    mVideoPlayer.pause();
                }
                mBinding.playPauseIv.setImageResource(PLAY);
                mBinding.centerPlay.setVisibility(View.VISIBLE);
                break;

            case STATE_NONE:
                enableProgressListener(false);
                if (mVideoPlayer.isPlaying()) {
                    mVideoPlayer.pause();
                }
                mBinding.playPauseIv.setImageResource(PLAY);
                mBinding.centerPlay.setVisibility(View.VISIBLE);
                break;
            default:
        }
        // Recorded last; onPlayClicked and the next STATE_PLAYING request read it.
        mPlayState = state;
    }

    private void enableProgressListener(boolean enable) {
        // Removes any pending tick first, so enabling twice never runs two polling loops; the
        // first tick comes 500 ms later.
        mProgressHandler.removeCallbacksAndMessages(null);
        if (enable) {
            mProgressHandler.sendEmptyMessageDelayed(MSG_PROGRESS, 500);
        }
    }

    private void updateProgress() {
        // Does nothing unless the player is actively playing, so a manual seek while paused leaves
        // the labels unchanged.
        if (mVideoPlayer != null && mVideoPlayer.isPlaying()) {
            int currentPos = mVideoPlayer.getCurrentPosition();
            //计算进度
            int progress = (int) (100.0f * currentPos / mVideoDuration);
            mBinding.progressSb.setProgress(progress);
            mBinding.currentTimeTv.setText(secondToStr(currentPos / 1000));
            Log.d(TAG, "updateProgress:" + currentPos);
            // At or past the duration, the time label is pinned to the total and the screen
            // closes; the else branch covers playback stopping between the two isPlaying checks.
            if (currentPos >= mVideoDuration) {
                switchStatus(STATE_OVER);
                mBinding.currentTimeTv.setText(secondToStr(mVideoDuration / 1000));
                exit();
            } else if (!mVideoPlayer.isPlaying()) {
                switchStatus(STATE_PAUSE);
                exit();
            }
        }
    }

    private void seekTo(int progress) {
        if (mVideoPlayer != null) {
            // Percent to milliseconds; for example, 25 of 8,000 ms seeks to 2,000.
            mVideoPlayer.seekTo((int) (progress / 100.0f * mVideoDuration));
            updateProgress();
        }
    }

    /**
     * 消失和显示标题栏
     *
     * @param dismiss true : 消失
     */
    private void dismissTitle(boolean dismiss) {
        if (dismiss) {
            // Each direction cancels the opposite pair first so the animations never fight over
            // the same heights.
            mAniTopBarAppear.cancel();
            mAniBottomBarAppear.cancel();
            mAniTopBarDisappear.start();
            mAniBottomBarDisappear.start();
        } else {
            mAniTopBarAppear.start();
            mAniBottomBarAppear.start();
            mAniTopBarDisappear.cancel();
            mAniBottomBarDisappear.cancel();
        }
    }

    /**
     * 释放播放器
     */
    private void releasePlayer() {
        // Runs while the player still exists, because switchStatus does nothing once it is null;
        // this stops polling and resets the icons.
        switchStatus(STATE_PAUSE);
        if (mVideoPlayer != null) {
            mVideoPlayer.stop();
            // Listeners are cleared before release so no callback reaches the discarded player.
            mVideoPlayer.setOnCompletionListener(null);
            mVideoPlayer.setOnPreparedListener(null);
            mVideoPlayer.setOnErrorListener(null);
            mVideoPlayer.setOnInfoListener(null);
            mVideoPlayer.release();
            mVideoPlayer = null;
        }
    }

    void onBackClicked(View view) {
        // In landscape, back only returns to portrait; the activity closes from portrait.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The hardware back button follows the same path as the title back button.
        onBackClicked(null);
    }

    /**
     * 按下分享键
     */
    void onShareClicker(View view) {
        // Playback is paused before the share sheet takes focus.
        switchStatus(STATE_PAUSE);
        if (mFile != null) {
            IntentUtils.shareVideo(this, mFile, "");
        }
    }

    /**
     * 切换屏幕方向
     */
    void onChangeScreen(View view) {
        // Only requests the opposite orientation; the layout is swapped in onConfigurationChanged.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * 按下播放暂停键 或者中间的播放键
     */
    public void onPlayClicked() {
        // Any state other than playing, including never started, leads to a play request.
        if (mPlayState == STATE_PLAYING) {
            switchStatus(STATE_PAUSE);
        } else {
            switchStatus(STATE_PLAYING);
        }
    }

    public void onSurfaceClick() {
        // Toggles the bars based on the title bar; it starts INVISIBLE, so the first tap before
        // the intro sequence shows them.
        dismissTitle(mCommonIncludeBinding.commonTitleBgFl.getVisibility() == View.VISIBLE);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags act: each step pauses and seeks, so the frame follows the finger.
        if (fromUser) {
            switchStatus(STATE_PAUSE);
            seekTo(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Releasing the thumb always resumes playback, even if the video was paused before the
        // drag.
        switchStatus(STATE_PLAYING);
    }

    private String secondToStr(int second) {
        // Builds an h:mm:ss or mm:ss string; for example, 3725 gives "1:02:05" and 65 gives
        // "01:05", and hours are never padded.
        String hour = "" + second / 3600;
        String minute = "" + (second / 60) % 60;
        String second1 = "" + second % 60;
        int length = hour.length();
        if (minute.length() < 2) {
            minute = "0" + minute;
        }
        if (second1.length() < 2) {
            second1 = "0" + second1;
        }
        return (second >= 3600 ? hour + ":" : "") + minute + ":" + second1;
    }

    /**
     * 退出
     */
    private void exit() {
        // Shows the bars, then finishes the activity 500 ms later through mHandler.
        dismissTitle(false);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                NativePlayActivity.this.finish();
            }
        }, 500);
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.src_c4);
    }

    /**
     * 监听横竖屏切换
     *
     * @param newConfig Configuration
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Other orientation values are ignored.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            changePort();
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            changeLand();
        }
    }

    private void changeLand() {
        // Landscape hides the portrait chrome, goes full screen on Lollipop and later, and lets
        // the display and surface fill the height.
        setViewVisible(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attributes);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        ViewGroup.LayoutParams displayParams = mBinding.displayLl.getLayoutParams();
        displayParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        displayParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mBinding.displayLl.setLayoutParams(displayParams);

        ViewGroup.LayoutParams params = mBinding.videoPreviewSv.getLayoutParams();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mBinding.videoPreviewSv.setLayoutParams(params);
    }

    private void changePort() {
        // Reverses changeLand: restores the chrome, clears the full-screen flags and fills the
        // width instead.
        setViewVisible(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attributes);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        ViewGroup.LayoutParams displayParams = mBinding.displayLl.getLayoutParams();
        displayParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        displayParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mBinding.displayLl.setLayoutParams(displayParams);

        ViewGroup.LayoutParams params = mBinding.videoPreviewSv.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mBinding.videoPreviewSv.setLayoutParams(params);
    }

    private void setViewVisible(boolean visible) {
        if (visible) {
            // Portrait restores the title elements and then applies the style-specific back icon,
            // background and share frame.
            mBinding.screenRl.setVisibility(View.VISIBLE);
            mCommonIncludeBinding.commonTitleTv.setVisibility(View.VISIBLE);
            mCommonIncludeBinding.commonTitleBottomLine.setVisibility(View.VISIBLE);
            mCommonIncludeBinding.commonTitleRight2Fl.setVisibility(View.VISIBLE);
            if (ListConstants.ODM_STYLE) {
                mCommonIncludeBinding.commonTitleBackIv.setImageResource(R.mipmap.arrow_left);
                mCommonIncludeBinding.commonTitleBgFl.setBackgroundColor(Color.WHITE);
            } else if (!ListConstants.X35_STYLE_ENABLED) {
                mCommonIncludeBinding.commonTitleBackIv.setImageResource(R.mipmap.icon_add_arrow_left);
                mCommonIncludeBinding.commonTitleBgFl.setBackgroundColor(getResources().getColor(R.color
                        .src_c1));
            } else {
                mCommonIncludeBinding.commonTitleBottomLine.setVisibility(View.GONE);
                mCommonIncludeBinding.commonTitleRight2Fl.setVisibility(View.GONE);
                mCommonIncludeBinding.commonTitleRightFl.setVisibility(View.VISIBLE);
            }
        } else {
            mBinding.screenRl.setVisibility(View.GONE);
            // Colour 0 is fully transparent, so the video shows behind the landscape title bar.
            mCommonIncludeBinding.commonTitleBgFl.setBackgroundColor(0);
            mCommonIncludeBinding.commonTitleTv.setVisibility(View.GONE);
            mCommonIncludeBinding.commonTitleBottomLine.setVisibility(View.GONE);
            mCommonIncludeBinding.commonTitleRight2Fl.setVisibility(View.GONE);
            mCommonIncludeBinding.commonTitleBackIv.setImageResource(R.mipmap.icon_add_arrow_left);
        }
    }
}
