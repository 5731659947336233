/*
 * Base for this module's screens. On top of CommonActivity it adds a process-wide list of live
 * BaseActivity instances, a lazily created loading dialog, one reusable toast and a one-at-a-time
 * sound player. Each instance joins the static list in onCreate and leaves it in onDestroy. Each
 * also registers a local receiver, so backToFirstActivity(false) can close every screen except the
 * first by broadcast. Subclasses hook in through onLoadingDismiss, called whenever the loading
 * dialog closes, and onBackClicked, consulted by the title back button. Toasts and dialogs are
 * moved onto the UI thread when requested from another thread.
 */
package com.dalvafen.device.activity.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.facade.Postcard;
import com.dalvafen.device.R;
import com.dalvafen.device.service.BlueToothScanService;
import com.dalvafen.device.service.LanScanService;
import com.dalvafen.device.task.wifi.WifiScanService;
import com.dalvafen.http.http.JAHttpManager;
import com.bravora.commonutils.base.CommonActivity;
import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.dialog.X35LoadingDialog;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.LocaleUtil;
import com.bravora.commonutils.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/*
 * 需要提示音的界面请继承此类
 * 独立提供播放声音功能的也可继承此类
 */
public abstract class BaseActivity extends CommonActivity {

    private static final String TAG = "BaseActivity";

    /**
     * Local broadcast action that ControlReceiver answers by finishing its activity.
     */
    private static final String ACTION_FINISH_ACTIVITY = "com.dalvafen.device.action.finish";
    private static final String EXTRA_FINISH_FIRST = "extra_finish_first";

    /**
     * Holds live instances in creation order, so index 0 is the oldest. It is set to null when the
     * last instance is destroyed and rebuilt by the next onCreate.
     */
    private static List<Activity> mActivityStack;

    private ControlReceiver mReceiver;

    // http call tag
    protected long mHttpTag;
    // 进入界面到退出界面时间
    protected long mStartTime, mEndTime;

    /**
     * Text and image toasts share this one field, so each new toast cancels the one before it.
     */
    private Toast mToast;
    private Dialog mLoadingDialog;
    // 提示音相关
    private MediaPlayer mMediaPlayer;
    /**
     * mSoundResId is the id of the current sound and stops the same id from restarting.
     * mPlayCompletion stays 0 until the completion callback sets it to 1, so pause, resume and
     * isPlayingSound act only in the middle of playback.
     */
    private int mSoundResId, mPlayCompletion;

    /**
     * Returns null when no BaseActivity is alive.
     */
    protected static Activity getFirstActivity() {
        if (mActivityStack != null && mActivityStack.size() > 0) {
            return mActivityStack.get(0);
        } else {
            return null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The list may have been nulled when the previous last instance was destroyed.
        if (mActivityStack == null) {
            mActivityStack = new ArrayList<>();
        }

        mActivityStack.add(this);

        // Each instance registers its own receiver, and a local broadcast reaches every registered
        // instance, including the sender.
        mReceiver = new ControlReceiver();
        final IntentFilter filter = new IntentFilter(ACTION_FINISH_ACTIVITY);
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);
    }

    /**
     * 所有带标题的界面设置背景色
     */
    @Override
    public void setODMColor(View view) {
        super.setODMColor(view);

        // Without ODM style, nothing beyond the superclass styling is applied.
        if (!ListConstants.ODM_STYLE) {
            return;
        }
        TextView tvTitle = view.findViewById(R.id.common_title_tv);
        ImageView mIvBack = view.findViewById(R.id.common_title_back_iv);
        ImageView mIvRight = view.findViewById(R.id.common_title_right_iv);
        TextView mTvRight = view.findViewById(R.id.common_title_right_tv);

        tvTitle.setTextColor(getResources().getColor(R.color.src_titlebar_txcolor));
        mTvRight.setTextColor(getResources().getColor(R.color.src_titlebar_txcolor));

        mIvBack.setImageResource(R.mipmap.arrow_left);

        View titleBottomLine = findViewById(R.id.common_title_bottom_line);
        titleBottomLine.setVisibility(View.VISIBLE);

        view.setBackgroundColor(Color.WHITE);

        // The title is restyled either way; the status bar is recoloured only when StatusBarUtils
        // allows it.
        if (!StatusBarUtils.isStatusBarEnable(this)) {
            return;
        }

        StatusBarUtils.setRootViewFitsSystemWindows(this, true);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setStatusBarDarkTheme(this, true);
    }

    @Override
    protected void onResume() {
        super.onResume();

        mStartTime = System.currentTimeMillis();

        // Resumes only a sound that was paused mid-play, so a sound that has already finished does
        // not replay when the screen returns.
        if (mMediaPlayer != null && !mMediaPlayer.isPlaying() && mPlayCompletion == 0) {
            mMediaPlayer.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        mEndTime = System.currentTimeMillis();

        if (mMediaPlayer != null && mMediaPlayer.isPlaying() && mPlayCompletion == 0) {
            mMediaPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releasing the player also clears mSoundResId, so the same sound can play again on a new
        // instance.
        releaseSound();
        mPlayCompletion = 0;

        // A tag of 0 means no HTTP call is registered for this screen.
        if (mHttpTag != 0) {
            JAHttpManager.getInstance().removeCall(mHttpTag);
            mHttpTag = 0L;
        }

        dismissLoading();

        if (mToast != null) {
            mToast.cancel();
        }

        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
            mReceiver = null;
        }

        // The list must be emptied to null so that getFirstActivity returns null and the next
        // onCreate starts a fresh list.
        if (mActivityStack != null) {
            mActivityStack.remove(this);

            if (mActivityStack.size() == 0) {
                mActivityStack = null;
            }
        }
    }

    protected void setBaseTitle(String title) {
        ((TextView) findViewById(R.id.common_title_tv)).setText(title);
    }

    /**
     * 返回到第一个界面
     *
     * @param goMain 是否返回到主界面
     */
    protected final void backToFirstActivity(boolean goMain) {
        // Going to main stops the three scan services when the union entrance is used, then opens
        // the main screen with from=1 and CLEAR_TOP.
        if (goMain) {
            if (DisplayUtil.USE_UNION_ENTRANCE) {
                stopService(new Intent(this, LanScanService.class));
                stopService(new Intent(this, WifiScanService.class));
                stopService(new Intent(this, BlueToothScanService.class));
            }
            RouterUtil.build("/ModuleMain/X35MainActivity")
                    .withInt("from", 1)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .navigation(BaseActivity.this);
        } else {
            // Example: with screens A, B and C open and C calling this, the first screen is A, not
            // C, so a broadcast is sent. A ignores it while B and C finish.
            Activity cls = getFirstActivity();

            Log.d(TAG, "backToFirstActivity: cls = " + cls);

            if (cls != null) {
                // When the caller is itself the first screen, only it finishes and no broadcast is
                // sent.
                if (cls.equals(this)) {
                    finish();
                } else {
                    Intent intent = new Intent(ACTION_FINISH_ACTIVITY);
                    intent.putExtra(EXTRA_FINISH_FIRST, false);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                }
            }
        }
    }

    protected final void backToMain(int from, boolean result, int toast) {
        backToMain(from, result, toast, true);
    }

    protected final void backToMain(int from, boolean result, int toast, boolean imageToast) {
        // Always sends from and result with CLEAR_TOP. The toast extras are added only for a
        // positive toast id, so 0 sends none.
        Postcard postcard = RouterUtil.build("/ModuleMain/X35MainActivity")
                .withInt("from", from)
                .withBoolean("result", result)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (toast > 0) {
            postcard.withInt("toast_content_id", toast);
            postcard.withBoolean("use_image_toast", imageToast);
        }
        // The FNK ODM style adds odm_app=1 for the main screen.
        if (JAODMManager.mJAODMManager.getJaMe().isFNKStyle()) {
            postcard.withInt("odm_app", 1);
        }
        postcard.navigation(BaseActivity.this);
    }

    /**
     * 绑定返回
     */
    protected void bindBack() {
        View mTitleBackLl = findViewById(R.id.common_title_back_fl);
        if (mTitleBackLl == null) {
            return;
        }
        mTitleBackLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When onBackClicked returns true, the screen stays open.
                if (!onBackClicked()) {
                    finish();
                }
            }
        });
        // 从右向左布局的语言下，将返回控件旋转180度
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault())
                == ViewCompat.LAYOUT_DIRECTION_RTL) {
            mTitleBackLl.setRotation(180);
        }
    }

    protected void showLoading(boolean cancelable) {
        // The dialog and its dismiss listener are created once. The cancelable flags below are
        // reapplied on every call, so the latest call decides.
        if (mLoadingDialog == null) {
            if (ListConstants.X35_STYLE_ENABLED) {
                mLoadingDialog = new X35LoadingDialog(this);
            } else {
                mLoadingDialog = new LoadingDialog(this);
            }

            // The listener fires on every dismissal, including dismissLoading calls from code, not
            // only when the user cancels.
            mLoadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    onLoadingDismiss();
                }
            });
        }

        if (!cancelable) {
            mLoadingDialog.setCanceledOnTouchOutside(false);
            mLoadingDialog.setCancelable(false);
        } else {
            mLoadingDialog.setCanceledOnTouchOutside(true);
            mLoadingDialog.setCancelable(true);
        }

        // Repeated calls while the dialog is visible do not show it again.
        if (!mLoadingDialog.isShowing()) {
            show(mLoadingDialog);
        }
    }

    protected void showLoading() {
        showLoading(true);
    }

    protected void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    protected boolean isShowLoading() {
        return mLoadingDialog != null ? mLoadingDialog.isShowing() : false;
    }

    protected void showImageToast(int imgId, int textId) {
        showImageToast(imgId, getString(textId));
    }

    protected void showImageToast(final int imgId, final String text) {
        // After destruction, no toast is built.
        if (isDestroyed()) {
            return;
        }

        // The main thread is detected by its name; other threads post the work to the UI thread.
        if (Thread.currentThread().getName().equals("main")) {
            Toast toast = getImageToast(imgId);
            ((AlertToast) toast).setImageText(text);
            toast.show();
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast toast = getImageToast(imgId);
                    ((AlertToast) toast).setImageText(text);
                    toast.show();
                }
            });
        }
    }

    protected void showToast(String content, int gravity, int duration) {
        if (isDestroyed()) {
            return;
        }

        // Cancels any toast still showing so that messages do not queue.
        if (mToast != null) {
            mToast.cancel();
        }

        mToast = AlertToast.makeText(BaseActivity.this, content, duration);
        mToast.setGravity(gravity, 0, 0);
        show(mToast);
    }

    protected void showToast(int resId) {
        // Gravity 0 is Gravity.NO_GRAVITY, and duration 0 equals Toast.LENGTH_SHORT.
        showToast(getString(resId), 0, 0);
    }

    protected void showToast(String content) {
        showToast(content, 0, 0);
    }

    protected void showToast(int resId, int gravity) {
        showToast(getString(resId), gravity, 0);
    }

    protected void showToast(String content, int gravity) {
        showToast(content, gravity, 0);
    }

    private AlertToast getImageToast(int imgId) {
        // The current toast is cancelled and replaced by a fresh AlertToast, so the cast below
        // holds.
        if (mToast != null) {
            mToast.cancel();

            if (mToast instanceof Toast) {
                mToast = new AlertToast(BaseActivity.this);
            }
        } else {
            mToast = new AlertToast(BaseActivity.this);
        }

        final AlertToast alertToast = (AlertToast) mToast;

        alertToast.setImageResource(imgId);
        alertToast.setDuration(Toast.LENGTH_SHORT);

        return alertToast;
    }

    private void show(final Toast toast) {
        if (toast == null) {
            return;
        }

        if (Thread.currentThread().getName().equals("main")) {
            toast.show();
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    toast.show();
                }
            });
        }
    }

    private void show(final Dialog dialog) {
        if (dialog == null) {
            return;
        }

        if (Thread.currentThread().getName().equals("main")) {
            // A dialog is not shown once the activity is finishing, on either thread path.
            if (!isFinishing()) {
                dialog.show();
            }
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        dialog.show();
                    }
                }
            });
        }
    }

    /**
     * 播放提示音
     *
     * @param soundResId 提示音资源ID，为0时不作处理
     */
    protected final void playSound(final int soundResId, final MediaPlayer.OnCompletionListener listener) {
        // Resource id 0 means no sound, and nothing changes.
        if (soundResId == 0) {
            return;
        }

        // mSoundResId keeps its value after playback completes, so the same id is ignored until
        // releaseSound runs or a different id is played.
        if (mSoundResId == soundResId) {        // 正在播放相同音频，不作处理
            return;
        }

        mSoundResId = soundResId;

        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mPlayCompletion = 0;

        // MediaPlayer.create returns null when the resource cannot be prepared. Playback then
        // simply doesn't happen, while mSoundResId already holds the new id.
        mMediaPlayer = MediaPlayer.create(BaseActivity.this, soundResId);
        if (mMediaPlayer == null) {
            return;
        }
        mMediaPlayer.start();
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // After completion, onResume no longer restarts the sound and isPlayingSound
                // returns false.
                mPlayCompletion = 1;

                if (listener != null) {
                    listener.onCompletion(mp);
                }
            }
        });
    }

    protected final void playSound(final int soundResId) {
        playSound(soundResId, null);
    }

    /**
     * Looks up a raw resource named by language, falling back to English. For example, with
     * language "fr" and rawName "alarm" it tries fr_alarm, then en_alarm, and returns 0 if neither
     * exists, which playSound ignores.
     */
    protected final int getSoundIdByRawName(String rawName) {
        String locale = LocaleUtil.getInstance().getLocale().getLanguage();

        int type;
        if ((type = getResources().getIdentifier(locale + "_" + rawName, "raw", getPackageName())) == 0) {
            type = getResources().getIdentifier("en_" + rawName, "raw", getPackageName());
        }

        return type;
    }

    protected final boolean isPlayingSound() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying() && mPlayCompletion == 0;
    }

    /**
     * Resets both markers so that the next playSound starts for any id, including the last one.
     */
    protected void releaseSound() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mPlayCompletion = 0;
            mSoundResId = 0;
        }
    }

    /**
     * 返回按键点击后是否已处理，返回true时当前界面不会自动finish，如果需要关闭需要直接调用finish
     */
    protected boolean onBackClicked() {
        return false;
    }

    /**
     * Default does nothing. AddGroup2ServerActivity overrides it to stop its task when the dialog
     * is cancelled.
     */
    protected void onLoadingDismiss() {

    }

    private class ControlReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without an action are ignored.
            if (intent.getAction() == null) {
                return;
            }

            final String action = intent.getAction();

            if (action.equals(ACTION_FINISH_ACTIVITY)) {
                Activity firstActivity = getFirstActivity();

                // A missing extra reads as false. backToFirstActivity sends false, so the first
                // screen survives and all others finish; true would finish every receiver.
                boolean isFirst = intent.getBooleanExtra(EXTRA_FINISH_FIRST, false);

                if (isFirst) {
                    finish();
                } else if (firstActivity != null && firstActivity.equals(BaseActivity.this)) {
                    return;
                } else {
                    finish();
                }
            }
        }
    }
}
