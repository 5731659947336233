/*
 * Shows one reusable in-app alert banner at the top of the current Activity's window, through that
 * Activity's WindowManager. A caller gets the singleton and calls enableShow to parse a
 * colon-separated message; it fills in the time and type icon only when it returns true. The
 * caller then chains setTitle, setContent, setPicture and setListener, and finally calls show,
 * which removes any earlier banner, adds the view, slides it in and posts an auto-close after five
 * seconds. Touches cancel the auto-close: a short tap removes the banner at once and calls the
 * listener, and a drag moves the window upward and then fades it out. The ignore icon starts a
 * 15-minute quiet period, either at once or after a confirmation dialog. An ApplicationHelper
 * callback tears the banner down when it reports the stored target Activity.
 */
package com.bravora.commonutils.weight;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bravora.commonutils.R;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.CommonCheckDialog;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.mvvmbase.LiveDataBus;
import com.bravora.commonutils.utils.BitmapUtil;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

/**
 * @describe 内部消息提示框
 */

public class InsideMessageWindow {
    /**
     * 关闭时间
     */
    private static final int DELAY_CLOSE = 5 * 1000;

    /**
     * 运动检测.
     */
    private static final String MESSAGE_TYPE_MOTION_DETECT				= "md";
    /**
     * 人形检测.
     */
    private static final String MESSAGE_TYPE_HUMANOID_DETECTION			= "hd";
    /**
     * 车辆检测.
     */
    private static final String MESSAGE_TYPE_CAR_DETECTION			    = "vd";
    /**
     * 人脸检测.
     */
    private static final String MESSAGE_TYPE_FACE_DETECTION			    = "fd";
    /**
     * 宠物检测.
     */
    private static final String MESSAGE_TYPE_PET_DETECTION		= "ad";
    /**
     * 包裹检测.
     */
    private static final String MESSAGE_TYPE_PACKAGE_DETECTION		= "pd";
    /**
     * TF 卡错误.
     */
    private static final String MESSAGE_TYPE_TF_ERROR					= "tf_error";
    /**
     * TF 卡不存在.
     */
    private static final String MESSAGE_TYPE_TF_NOT_EXIST				= "tf_not_exist";
    /**
     * 低功耗电量低.
     */
    private static final String MESSAGE_TYPE_BC_LOWPOWER			    = "bc_lowpower";
    /**
     * 有人路过.
     */
    private static final String MESSAGE_TYPE_SOMEONE_PASS			    = "someone_pass";
    /**
     * 有人停留.
     */
    private static final String MESSAGE_TYPE_SOMEONE_STAYS			    = "someone_stays";
    /**
     *暴力拆除.
     */
    private static final String MESSAGE_TYPE_FORCED_DEMOLITION			= "forced_demolition";
    /**
     * 一键呼叫.
     */
    private static final String MESSAGE_TYPE_ONE_KEY_CALL		    	= "one_key_call";
    /**
     * 语音呼叫无应答.
     */
    private static final String MESSAGE_TYPE_CALL_NO_ANSWER			    = "call_no_answer";
    /**
     * 门铃呼叫.
     */
    private static final String MESSAGE_TYPE_DOORBELL_CALL 		    	= "doorbell_call";
    /**
     * 门铃呼叫无应答.
     */
    private static final String MESSAGE_TYPE_DOORBELL_CALL_NO_ANSWER	= "doorbell_no_answer";
    /**
     * 视频呼叫.
     */
    private static final String MESSAGE_TYPE_VIDEO_CALL    		        = "video_call";
    /**
     * 视频呼叫被拒绝.
     */
    private static final String MESSAGE_TYPE_VIDEO_CALL_REFUSE		    = "video_call_refuse";
    /**
     * 视频呼叫无应答.
     */
    private static final String MESSAGE_TYPE_VIDEO_CALL_NO_ANSWER		= "video_call_no_answer";
    /**
     * 视频呼叫挂断.
     */
    private static final String MESSAGE_TYPE_VIDEO_CALL_HANG_UP		    = "video_call_hang_up";
    /**
     * 视频呼叫已接听.
     */
    private static final String MESSAGE_TYPE_VIDEO_CALL_ANSWERED		= "video_call_answered";
    /**
     * 视频呼叫已取消.
     */
    private static final String MESSAGE_TYPE_VIDEO_CALL_CANCEL		    = "video_call_cancel";


    /**
     * 点击ignore后免打扰的时长(15分钟)
     */
    private static final long TIME_15_MIN_SEC = 15 * 60 * 1000L;

    /**
     * Receives the end time of the quiet period written by startIgnore.
     */
    private UserCache mUserCache = UserCache.getInstance();
    /**
     * The Activity the banner is shown over, set by show and held weakly. The banner is added, the
     * ignore dialog is built and the toast is shown only while it is alive and not finishing, and
     * the activity callback compares against it.
     */
    private WeakReference<Activity> mTarget;
    /**
     * Only message code used by mHandler. showAnimator posts it, and touches, show and the
     * activity callback remove it.
     */
    private static final int WHAT_CLOSE = 16;//自动关闭

    /**
     * Non-null only between a successful add and the next removal, so updateView and
     * removeViewOnWindowManager do nothing once it is cleared.
     */
    private WindowManager mWindowManager;
    /**
     * Inflated once in initView and reused by every show, so each setter must overwrite whatever
     * the previous message left in it.
     */
    private View mView;
    /**
     * An ACTION_UP within 150 ms of ACTION_DOWN counts as a tap, but only if the finger also moved
     * less than 10 px vertically.
     */
    private static final int CLICK_DURATION = 150;
    private long mTimeStamp;

    // 内部提示框白色背景高度
    private float mWindowHeight;
    // 内部提示框左右边距(左右边距相同)
    private float mMarginLeftRight;

    /**
     * Last rawY that was actually applied to the window. It only advances when a move is accepted,
     * so rejected downward motion is measured from the last accepted point.
     */
    private float mCurrentRawY;//当前的rawY

    /**
     * rawY at ACTION_DOWN, used for the tap distance test and reset to 0 after UP or CANCEL.
     */
    private float mDownY;//Down刚开始RawY
    //控件 root_ll | icon_iv | title_tv | content_tv | time_tv | ignore_iv | pic_iv
    private LinearLayoutCompat mRootLl;//root_ll
    /**
     * Type icon chosen by setDetectType. setPicture hides it while a picture is shown.
     */
    private ImageView mIconIv;//icon_iv
    /**
     * Event picture. setPicture shows it for a non-empty URL and falls back to mIconIv when
     * loading fails.
     */
    private ImageView mPicIv;//pic_iv
    private TextView mTitleTv;//title_tv
    private TextView mContentTv;//content_tv
    /**
     * Filled by enableShow through setTime, not by a public setter.
     */
    private TextView mTimeTv;//time_tv
    private ImageView mIgnoreIv;//ignore_iv
    //点击ignore忽略弹出的dialog
    private CommonCheckDialog mIgnoreTipsDialog;

    /**
     * The application context, so the singleton never keeps an Activity through this field. It is
     * used for inflation, strings and Glide.
     */
    private final Context mContext;

    /**
     * Created lazily by getInstance and then shared for the life of the process.
     */
    private static InsideMessageWindow mInstance;

    /**
     * Built once, on first use. It moves mRootLl's translationY from 0 to half the window height.
     */
    private ObjectAnimator mShowAnimator;
    private static final int ANIM_DURATION = 500;
    /**
     * Built once, on first use. It fades mRootLl out, and its end listener removes the view.
     */
    private ObjectAnimator mHideAnimator;
    private InsideMessageWindowListener mListener;
    /**
     * The no-argument Handler binds to the Looper of the thread that first calls getInstance, so
     * auto-close runs on that thread.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Auto-close does not remove the view directly. It starts the fade, whose end removes
            // the view.
            if (msg.what == WHAT_CLOSE) {
                hideAnimator();
            }
        }
    };

    /**
     * Registers the activity callback and inflates the view once. Both run only on first
     * construction.
     */
    private InsideMessageWindow(Context context) {
        mContext = context.getApplicationContext();
        initActivityCallback();
        initView();
    }

    /**
     * Double-checked creation. The context argument is used only by the first call, and later
     * calls return the existing instance and ignore it.
     */
    public static InsideMessageWindow getInstance(Context context) {
        if (mInstance == null) {
            synchronized (InsideMessageWindow.class) {
                if (mInstance == null) {
                    mInstance = new InsideMessageWindow(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * With a window height H, the window is later placed at y = -H/2 with its upper half above the
     * screen, and the show animation moves the content down by H/2 into view.
     */
    private void initView() {
        if (mContext == null) {
            return;
        }

        mWindowHeight = DisplayUtil.dip2px(mContext, 200f);
        mMarginLeftRight = DisplayUtil.dip2px(mContext, 15f);
        mView = View.inflate(mContext, R.layout.common_utils_inside_msg_window_layout, null);
        mRootLl = mView.findViewById(R.id.root_ll);
        mIconIv = mView.findViewById(R.id.icon_iv);
        mPicIv = mView.findViewById(R.id.pic_iv);
        mTitleTv = mView.findViewById(R.id.title_tv);
        mContentTv = mView.findViewById(R.id.content_tv);
        mTimeTv = mView.findViewById(R.id.time_tv);
        mIgnoreIv = mView.findViewById(R.id.ignore_iv);

        // Every event cancels auto-close. After a touch, the banner closes only through the UP or
        // CANCEL branches below.
        mRootLl.setOnTouchListener((v, event) -> {
            //触摸时取消自动关闭
            mHandler.removeMessages(WHAT_CLOSE);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mTimeStamp = System.currentTimeMillis();//获取第一次按下的事件(到抬起就是离开的时候)
                    mCurrentRawY = event.getRawY();
                    mDownY = event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    //判断是否在拖动范围内
                    float previewMarginY = getWindowLayoutParams().y - (mCurrentRawY - event.getRawY());//防止拖动太多
                    if (previewMarginY <= -getWindowLayoutParams().height / 2f) {
                        // updateView subtracts the same delta from y, so an upward move makes y
                        // more negative.
                        updateView(mCurrentRawY - event.getRawY());
                        mCurrentRawY = event.getRawY();
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled gesture fades the banner out rather than leaving it stranded
                    // mid-drag.
                    hideAnimator();
                    mDownY = 0f;
                    break;
                case MotionEvent.ACTION_UP:
                    // Tap test. For example, a press at rawY 500 released at 506 after 100 ms is a
                    // tap, while a release after 200 ms or at 520 is not.
                    if (System.currentTimeMillis() - mTimeStamp <= CLICK_DURATION &&
                            Math.abs(Math.abs(mDownY) - Math.abs(event.getRawY())) < 10) {
                        // The banner is removed immediately, without animation, before the
                        // listener runs, so the listener sees it already gone.
                        removeViewOnWindowManager(true);
                        //点击事件(如果不需要关闭则不移除View,可以直接调用Activity.startActivity()跳转)
                        if (mListener != null) {
                            mListener.onClick();
                        }
                    } else {
                        // A long press or a drag ends in a fade-out and removal.
                        hideAnimator();
                    }
                    mDownY = 0f;
                    break;
            }
            // Returning true makes the root consume the gesture, so it keeps receiving the MOVE
            // and UP that follow its DOWN.
            return true;
        });
        //点击忽略图标
        mIgnoreIv.setOnClickListener(v -> {
            // Until the user has ticked the dialog's checkbox, each ignore tap asks for
            // confirmation. After that, the quiet period starts at once and a long toast confirms
            // it.
            if (!HabitCache.getNotRemind15MinIgnore()) {
                showIgnoreTipsDialog();
            } else {
                startIgnore();
                // The toast needs a live Activity. Without one, the quiet period still starts but
                // nothing is shown.
                if (mTarget != null && mTarget.get() != null && !mTarget.get().isFinishing()) {
                    JAToast2.makeText(mTarget.get(), mContext.getString(SrcStringManager.SRC_devicelist_not_disturb_turnon_prompts), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Starts the quiet period. It stores now plus 900,000 ms (15 minutes), notifies observers of
     * the "ignore_message" key, removes the banner without animation, then tries to upload a log
     * entry.
     */
    private void startIgnore() {
        //点击ignore 15 minutes后的系统时间
        mUserCache.setIgnoreMessageTime(System.currentTimeMillis() + TIME_15_MIN_SEC);
        //发出通知
        LiveDataBus.getInstance().with("ignore_message", Boolean.class).postValue(true);
        removeViewOnWindowManager(true);
        uploadIgnoreLogger();
    }

    /**
     * Looks up the logger class and its methods by name at run time, so there is no compile-time
     * reference. It calls Time with 15 and then upload. If the class or a method is absent or
     * throws, the method ends quietly.
     */
    private void uploadIgnoreLogger() {
        try {
            Class<?> cls = Class.forName("com.dalvafen.http.log.ans.AlarmNotDisturbLogger");
            Object objInstance = cls.getDeclaredConstructor().newInstance();

            Method setTimeMethod = cls.getMethod("Time", int.class);
            Method uploadMethod = cls.getMethod("upload");

            setTimeMethod.invoke(objInstance, 15);
            uploadMethod.invoke(objInstance);
        } catch (Exception e) {

        }
    }

    /**
     * 添加到WindowManager中
     */
    private void addViewToWindowManager() {
        if (mContext == null) {
            return;
        }
        // A show whose target is gone or finishing leaves the banner hidden and mWindowManager
        // unchanged.
        if (mTarget == null || mTarget.get() == null || mTarget.get().isFinishing()) {
            return;
        }
        // Uses the Activity's own WindowManager with the default application window type, so the
        // banner belongs to that Activity's window rather than a system overlay.
        mWindowManager = (WindowManager) mTarget.get().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Not focusable and not touch-modal, so keyboard focus stays with the Activity and touches
        // outside the banner reach it. FLAG_LAYOUT_NO_LIMITS lets y go negative and place part of
        // the window above the screen.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_FULLSCREEN |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON;
        params.format = PixelFormat.TRANSLUCENT;
        // Width is the shorter screen side minus both margins. For example, a 1080 px short side
        // with a margin of 45 px gives 990.
        params.width = (int) (getRealWindowWidth() - mMarginLeftRight * 2);
        params.height = (int) mWindowHeight;
        params.x = 0;
        params.y = (int) (-mWindowHeight / 2);
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        try {
            // If adding fails, the error is printed, no animation starts and no auto-close is
            // posted, but mWindowManager is left set.
            mWindowManager.addView(mView, params);
            showAnimator();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 获取实际窗口宽度
     *
     * @return 屏幕宽高中较小的值
     */
    private int getRealWindowWidth() {
        // Without a context, the width is 0.
        if (mContext == null) {
            return 0;
        }

        /* 获取屏幕的长和宽 */
        DisplayMetrics displayMetrics = DisplayUtil.getDisplayMetrics(mContext);
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;

        /* 横屏时取高度作为宽度 */
        if (heightPixels < widthPixels) {
            widthPixels = heightPixels;
        }

        return widthPixels;
    }
    /**
     * 显示消息时的动画
     */
    private void showAnimator() {
        //取消之前的自动关闭
        mHandler.removeMessages(WHAT_CLOSE);
        // Restores full opacity, because an earlier fade may have left the shared root at alpha 0.
        mRootLl.setAlpha(1f);
        if (mShowAnimator == null) {
            mShowAnimator = ObjectAnimator.ofFloat(mRootLl, "translationY",
                    0, mWindowHeight / 2);
            mShowAnimator.setDuration(ANIM_DURATION);
            mShowAnimator.setInterpolator(new DecelerateInterpolator());
        }
        mShowAnimator.start();
        // Schedules the fade-out 5000 ms after the slide-in starts.
        mHandler.sendEmptyMessageDelayed(WHAT_CLOSE, DELAY_CLOSE);

    }
    /**
     * 在WindowManager移除View
     * @param isSync
     *      是否同步,即立刻移除相关资源,不使用动画,true为立即移除
     */
    private void removeViewOnWindowManager(boolean isSync) {
        // The animated path, used after a fade, only drops the reference when the target Activity
        // is gone. The immediate path tries removal regardless of the target.
        if (!isSync) {
            if (mTarget == null || mTarget.get() == null || mTarget.get().isFinishing()) {
                //目标页面已不可用,只释放引用
                mWindowManager = null;
                return;
            }
        }

        // Removal is skipped if the view is not attached, so calling this twice or before any show
        // is harmless.
        if (mWindowManager != null && mView.isAttachedToWindow()) {
            if (isSync) {
                mWindowManager.removeViewImmediate(mView);
            } else {
                mWindowManager.removeView(mView);
            }
        }
        // Cleared on every path, which turns off later drags and removals until the next add.
        mWindowManager = null;
    }
    /**
     * 消息消失的动画
     */
    private void hideAnimator() {
        // Cancelling an ObjectAnimator also fires onAnimationEnd, so the cancel in show triggers
        // this removal too. show removes the view immediately right after anyway.
        if (mHideAnimator == null) {
            mHideAnimator = ObjectAnimator.ofFloat(mRootLl, "alpha", 1f, 0f);
            mHideAnimator.setDuration(ANIM_DURATION);
            mHideAnimator.setInterpolator(new AccelerateInterpolator());
            mHideAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    removeViewOnWindowManager(false);
                }
            });
        }
        mHideAnimator.start();

    }
    /**
     * 更新View
     *
     */
    private void updateView(float changeY) {
        // Does nothing once the banner has been removed.
        if (mWindowManager != null && mView != null) {
            WindowManager.LayoutParams params = getWindowLayoutParams();
            // A positive changeY (finger moving up) raises the window.
            params.y = (int)(params.y - changeY);
            mWindowManager.updateViewLayout(mView, params);
        }
    }
    /**
     * 获取 WindowLayoutParams
     *
     * @return 返回参数
     */
    private WindowManager.LayoutParams getWindowLayoutParams() {
        // Valid only while the view is attached. The touch handler, its only caller, runs only
        // then.
        return (WindowManager.LayoutParams) mView.getLayoutParams();
    }
    /**
     * 显示
     *
     * @param target
     *      弹窗上下文
     */
    public void show(Activity target) {
        //cancel掉current animator
        if (mShowAnimator != null && mShowAnimator.isRunning()) {
            // Stops a slide-in still in progress so it does not keep moving the root after the
            // re-add.
            mShowAnimator.cancel();
        }
        //cancel掉hint animator
        if (mHideAnimator != null && mHideAnimator.isRunning()) {
            mHideAnimator.cancel();
        }

        // Any previous banner is removed first, so a second show restarts the banner on the new
        // Activity instead of adding the view twice.
        removeViewOnWindowManager(true);

        if (mTarget != null) {
            // Drops the old weak reference before replacing it with the new target.
            mTarget.clear();
        }

        mTarget = new WeakReference<>(target);

        addViewToWindowManager();
    }

    /**
     * 设置标题
     * @param title
     *
     */
    public InsideMessageWindow setTitle(String title) {
        // A null or empty title clears the text, so the reused view does not keep the previous
        // message's title.
        if (!TextUtils.isEmpty(title)) {
            mTitleTv.setText(title);
        } else {
            mTitleTv.setText("");
        }
        return this;
    }
    /**
     * 设置描述
     * @param content
     *
     */
    public InsideMessageWindow setContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            mContentTv.setText(content);
        } else {
            mContentTv.setText("");
        }
        return this;
    }
    /**
     * 设置时间
     * @param time
     *
     */
    private void setTime(long time) {
        // Formatting of the epoch value is left to DateUtil.
        mTimeTv.setText(DateUtil.getTimeWithSecond(time));
    }
    /**
     * 设置图片
     * @param picUrl
     * @param supportLinkage
     *      是否支持联动
     */
    public InsideMessageWindow setPicture(boolean isMultiChannelDevice, boolean
            isLinkageDevice, boolean supportLinkage, String picUrl) {
        // A non-empty URL shows the picture slot. Linkage devices are checked before multi-channel
        // devices, and each has its own bitmap handling; any failure restores the icon.
        if (!TextUtils.isEmpty(picUrl)) {
            mIconIv.setVisibility(View.GONE);
            mPicIv.setVisibility(View.VISIBLE);
            if (isLinkageDevice) {
                Glide.with(mContext).asBitmap().load(picUrl).apply(getGlideOptions())
                        .into(new SimpleTarget<Bitmap>(){
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                if (resource != null) {
                                    // Linkage pictures are cut to one half, and supportLinkage
                                    // selects which half.
                                    Bitmap bitmap = cropBitmap(resource, supportLinkage);
                                    mPicIv.setImageBitmap(bitmap);
                                } else {
                                    mIconIv.setVisibility(View.VISIBLE);
                                    mPicIv.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                mIconIv.setVisibility(View.VISIBLE);
                                mPicIv.setVisibility(View.GONE);
                            }
                        });
            } else if (isMultiChannelDevice){
                Glide.with(mContext).asBitmap().load(picUrl).apply(getGlideOptions())
                        .into(new SimpleTarget<Bitmap>(){
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                if (resource != null) {
                                    Bitmap bitmap;
                                    // A picture taller than it is wide goes through
                                    // BitmapUtil.splicingVerticalBitmap. Other pictures are shown
                                    // as loaded.
                                    if (resource.getHeight() > resource.getWidth()) {
                                        bitmap = BitmapUtil.splicingVerticalBitmap(resource);
                                    } else {
                                        bitmap = resource;
                                    }
                                    mPicIv.setImageBitmap(bitmap);
                                } else {
                                    mIconIv.setVisibility(View.VISIBLE);
                                    mPicIv.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                mIconIv.setVisibility(View.VISIBLE);
                                mPicIv.setVisibility(View.GONE);
                            }
                        });
            } else {
                // Plain devices load straight into the ImageView, and Glide shows the placeholder
                // or error image itself.
                Glide.with(mContext).load(picUrl).apply(getGlideOptions()).into(mPicIv);
            }
        } else {
            mIconIv.setVisibility(View.VISIBLE);
            mPicIv.setVisibility(View.GONE);
        }
        return this;
    }

    private RequestOptions getGlideOptions() {
        // SIZE_ORIGINAL loads the full-size bitmap rather than one scaled to the view, so the crop
        // and splice steps work on real pixel dimensions. The corners are rounded by 5 dp.
        RequestOptions options = new RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).error(R.mipmap.playlist_img_default).placeholder(R.mipmap.playlist_img_default);
        return options.transform(new RoundedCorners((int)DisplayUtil.dip2px(mContext, 5f)));
    }

    /**
     * For an 800x1200 image, supportLinkage true returns rows 600 to 1199, and false returns rows
     * 0 to 599. An odd height such as 801 gives 400 rows, starting at 400 or at 0.
     */
    private Bitmap cropBitmap(Bitmap resource, boolean supportLinkage) {
        Matrix matrix = new Matrix();
        return Bitmap.createBitmap(resource, 0, supportLinkage ? (resource.getHeight()/2) : 0,
                resource.getWidth(), resource.getHeight()/2, matrix, true);
    }

    /**
     * 设置检测类型
     * @param detectType
     *
     */
    private void setDetectType(String detectType) {
        // Matching is by substring in this order, and any type with no branch, including both TF
        // card types, keeps this default icon.
        int drawableRes = R.mipmap.push_alert_message_tf_error;
        if (detectType.contains(MESSAGE_TYPE_HUMANOID_DETECTION) || detectType.contains(MESSAGE_TYPE_FACE_DETECTION)) {
            drawableRes = R.mipmap.push_alert_message_humanoid_detection;
        } else if (detectType.contains(MESSAGE_TYPE_PET_DETECTION)) {
            drawableRes = R.mipmap.push_alert_message_pet_detection;
        } else if (detectType.contains(MESSAGE_TYPE_CAR_DETECTION)) {
            drawableRes = R.mipmap.push_alert_message_car_detection;
        } else if (detectType.contains(MESSAGE_TYPE_PACKAGE_DETECTION)) {
            drawableRes = R.mipmap.push_alert_message_package_detection;
        } else if (detectType.contains(MESSAGE_TYPE_MOTION_DETECT)) {
            drawableRes = R.mipmap.push_alert_message_motion_detection;
        } else if (detectType.contains(MESSAGE_TYPE_BC_LOWPOWER)) {
            drawableRes = R.mipmap.push_alert_message_bc_lowpower;
        } else if (detectType.contains(MESSAGE_TYPE_SOMEONE_PASS)) {
            drawableRes = R.mipmap.events_ic_person_detection;
        } else if (detectType.contains(MESSAGE_TYPE_SOMEONE_STAYS)) {
            drawableRes = R.mipmap.events_ic_stay;
        } else if (detectType.contains(MESSAGE_TYPE_FORCED_DEMOLITION)) {
            drawableRes = R.mipmap.events_ic_break;
        } else if (detectType.contains(MESSAGE_TYPE_ONE_KEY_CALL) || (detectType.contains(MESSAGE_TYPE_CALL_NO_ANSWER) && !detectType.contains(MESSAGE_TYPE_VIDEO_CALL))) {
            drawableRes = R.mipmap.events_ic_call;
        } else if (detectType.contains(MESSAGE_TYPE_DOORBELL_CALL) || detectType.contains(MESSAGE_TYPE_DOORBELL_CALL_NO_ANSWER)) {
            drawableRes = R.mipmap.events_ic_bell;
        } else if (detectType.contains(MESSAGE_TYPE_VIDEO_CALL_NO_ANSWER)) {
            drawableRes = R.mipmap.events_ic_video_not;
        } else if (detectType.contains(MESSAGE_TYPE_VIDEO_CALL_CANCEL)) {
            drawableRes = R.mipmap.events_ic_video_hangup;
        } else if (detectType.contains(MESSAGE_TYPE_VIDEO_CALL_ANSWERED)) {
            drawableRes = R.mipmap.events_ic_call;
        } else if (detectType.contains(MESSAGE_TYPE_VIDEO_CALL_REFUSE)) {
            drawableRes = R.mipmap.events_ic_call_rejected;
        } else if (detectType.contains(MESSAGE_TYPE_VIDEO_CALL_HANG_UP)) {
            drawableRes = R.mipmap.events_ic_cancelled;
        } else if (detectType.contains(MESSAGE_TYPE_VIDEO_CALL)) {
            drawableRes = R.mipmap.events_ic_video;
        }
        mIconIv.setImageResource(drawableRes);
    }
    /**
     * 是否可以显示
     * @param msg
     *
     */
    public boolean enableShow(String msg) {
        // Messages that start with "{" and end with "}" are rejected. Otherwise field 1 is the
        // type, field 3 the time and an optional field 4 the handling time, which is used only
        // when it is positive. For "a:hd:b:120:0", the type is "hd" and the time shown is 120.
        if (msg.startsWith("{") && msg.endsWith("}")) {
            return false;
        } else {
            if (msg.contains(":")) {
                String[] aps_list = msg.split(":");
                if (aps_list.length > 3) {
                    String detectType = aps_list[1].trim();
                    // A non-numeric time field throws NumberFormatException to the caller, after
                    // nothing has been changed.
                    long channelTime = Long.parseLong(aps_list[3].trim());
                    long handleTime = aps_list.length > 4 ? Long.parseLong(aps_list[4].trim()) : 0;
                    if (handleTime <= 0) {//为0时使用channelTime
                        setTime(channelTime);
                    } else {
                        setTime(handleTime);
                    }
                    // Changes the shared view even though show has not been called yet, so
                    // enableShow must run before show for the same message.
                    setDetectType(detectType);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 显示ignore Tips Dialog(点击ignore按钮时显示)
     */
    private void showIgnoreTipsDialog() {
        // The dialog is built once for the current target Activity and reused, and the activity
        // callback discards it so the next Activity gets a new one.
        if (mContext == null) {
            return;
        }
        if (mTarget == null || mTarget.get() == null || mTarget.get().isFinishing()) {
            return;
        }
        if (mIgnoreTipsDialog == null) {
            mIgnoreTipsDialog = new CommonCheckDialog(mTarget.get());
            mIgnoreTipsDialog.show();
            mIgnoreTipsDialog.setCanceledOnTouchOutside(false);
            //设置checkbox
            mIgnoreTipsDialog.setChecked(false, R.mipmap.vr_icon_cloose, R.mipmap.vr_icon_not_choose);
            mIgnoreTipsDialog.setCheckTextColor(R.color.src_text_c75, R.color.src_text_c2);
            mIgnoreTipsDialog.mCheckTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            mIgnoreTipsDialog.mCheckTv.setText(mContext.getString(SrcStringManager.SRC_do_not_tip_always));
            //隐藏标题
            mIgnoreTipsDialog.mTitleTv.setVisibility(View.GONE);
            mIgnoreTipsDialog.mCancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            mIgnoreTipsDialog.mCheckTv.setText(mContext.getString(SrcStringManager.SRC_do_not_tip_always));
            mIgnoreTipsDialog.mCancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            mIgnoreTipsDialog.mConfirmBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            mIgnoreTipsDialog.mConfirmBtn.setText(SrcStringManager.SRC_message_Turn_Do_Not_Disturb);
            mIgnoreTipsDialog.setContentMargins(30f, 30f, 30f, 30f);
            mIgnoreTipsDialog.setCheckMargins(15f, 15f, 26f);
            mIgnoreTipsDialog.showCancelBtn();
            mIgnoreTipsDialog.mContentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            mIgnoreTipsDialog.mContentTv.setText(SrcStringManager.SRC_message_not_disturb_15_minutes_describe);
            mIgnoreTipsDialog.setChecked(false);

            mIgnoreTipsDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    //选择检测框
                    if (mIgnoreTipsDialog.getChecked()) {
                        //在不提醒范围内
                        HabitCache.setNotRemind15MinIgnore(true);
                    }
                    startIgnore();
                }

                @Override
                public void cancel(View v) {
                }

                @Override
                public void dismiss(boolean isAuto) {

                }
            });
        }
        // Re-shows the existing dialog if it was closed since it was built.
        if (!mIgnoreTipsDialog.isShowing()) {
            mIgnoreTipsDialog.show();
        }
    }
    /**
     * 设置点击监听器
     *
     */
    public InsideMessageWindow setListener(InsideMessageWindowListener listener) {
        // Holds one listener, replacing any earlier one. A null listener makes a tap only close
        // the banner.
        mListener = listener;
        return this;
    }
    /**
     * 提示框点击监听器
     */
    public interface InsideMessageWindowListener {
        /**
         * 点击回调
         */
        void onClick();
    }

    /**
     * Registered once, from the constructor. When the callback passes the target Activity, by
     * reference, it cancels auto-close, removes the banner immediately, and dismisses and drops
     * the dialog tied to that Activity.
     */
    private void initActivityCallback() {
        ApplicationHelper.getInstance().addActivityCallback(ref -> {
            if (mTarget != null && ref == mTarget.get()) {
                mHandler.removeMessages(WHAT_CLOSE);
                removeViewOnWindowManager(true);
                //退出释放对象
                if (mIgnoreTipsDialog != null) {
                    if (mIgnoreTipsDialog.isShowing()) {
                        mIgnoreTipsDialog.dismiss();
                    }

                    mIgnoreTipsDialog = null;
                }
            }
        });
    }
}
