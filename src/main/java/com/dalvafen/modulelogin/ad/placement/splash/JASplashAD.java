/*
 * Shows a self-served splash ad: load() asks the user controller for an ad list, drops entries the
 * device cannot use and picks one at random into mAdv. show() then fetches that ad's image with
 * Glide into the full-screen layout inflated in onCreate. Once the image arrives, a countdown
 * starts and rewrites the skip label each second. The ad is dismissed when the countdown ends or
 * when the skip label is tapped, and mIsClickSkip keeps that from happening twice. Each shown
 * image is saved to a local file and used as the placeholder the next time, and show() relies on
 * load() having set mAdv first.
 */
package com.dalvafen.modulelogin.ad.placement.splash;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dalvafen.bussiness.ad.IADPlatform;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.activity.SplashActivity;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.thread.ThreadUtils;
import com.bravora.commonutils.utils.AppVersionUtil;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;
import java.io.IOException;
import java.util.Random;

public class JASplashAD extends BaseSplashAD {

    /**
     * Single file name for the cached ad image: updateUI reads it as the placeholder and saveAdv
     * overwrites it with each newly loaded image, so only the latest image is kept.
     */
    private static final String AD_FILE_NAME = "AppAdvImg.jpg";

    private View mRootView;
    private ImageView mBackgroundIv;
    private TextView mSkipTv;
    /**
     * Set once the ad has been skipped, clicked through with a link, or timed out;
     * MyCountDown.onFinish checks it so performDismiss is not called again after a skip tap.
     */
    private boolean mIsClickSkip;
    /**
     * Ad chosen by load(); null until a result with at least one usable entry arrives, and read
     * without null checks by updateUI and MyCountDown.
     */
    private LoginUserInfo.AdvUrlClass mAdv;
    private MyCountDown mCountDown;
    public JASplashAD(Context context, IADPlatform iADPlatform) {
        super(context, iADPlatform);
    }

    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        super.onCreate(context, savedInstanceState);
        // On recreation the saved hot_splash flag overrides the hot-start value, which decides
        // whether the view is attached here or later in show().
        if (savedInstanceState != null) {
            mHotStart = savedInstanceState.getBoolean("hot_splash", false);
        }
        mRootView = LayoutInflater.from(context).inflate(R.layout.activity_my_splash, null);
        // For a cold start the full-screen view is attached right away; for a hot start attaching
        // waits until show(), after an ad has loaded.
        if(!mHotStart){
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
            ((Activity) context).addContentView(mRootView, layoutParams);
        }
        initView();
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        // Base cleanup runs only when HabitCache.isFirstInstall() is false.
        if (!HabitCache.isFirstInstall()) {
            super.onDestroy();
        }
    }

    @Override
    public void load() {
        super.load();
        performPreLoad();
        OpenAPIManager.getInstance().getUserController().getAdvertisementUrl(AppVersionUtil.getAppVersionName(getContext()), "default", LoginUserInfo.class,
                new JAResultListener<Integer, LoginUserInfo>() {
                    @Override
                    public void onResultBack(Integer integer, LoginUserInfo loginUserInfo, IOException e) {
                        // The callback's IOException is not inspected, and a null body or null
                        // list counts as no ads; handling is posted through getHandler() so
                        // filtering and the perform callbacks run on that handler's thread.
                        getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (null == loginUserInfo || null == loginUserInfo.getList()) {
                                    performFailed(true, "没有任何广告返回");
                                } else {
                                    // Removes type 1 entries when the device lacks 4G support and
                                    // type 2 entries when it lacks cloud support, while other
                                    // types stay. After a removal, i-- makes the loop revisit the
                                    // same index, which now holds the next entry: for [A type 1, B
                                    // type 2] on a device without 4G, A is removed at i=0, i drops
                                    // to -1 and returns to 0 to check B.
                                    for (int i = 0; i < loginUserInfo.getList().size(); i++) {
                                        LoginUserInfo.AdvUrlClass advUrlClass = loginUserInfo.getList().get(i);
                                        if(1 == advUrlClass.getAdv_type()) {
                                            // 取到4G广告
                                            if(!HabitCache.getSupport4GDevice()) {
                                                loginUserInfo.getList().remove(i);
                                                i--;
                                            }
                                        } else if(2 == advUrlClass.getAdv_type()){
                                            // 取到IPC广告
                                            if(!HabitCache.getSupportCloudDevice()) {
                                                loginUserInfo.getList().remove(i);
                                                i--;
                                            }
                                        }
                                    }
                                    int size = loginUserInfo.getList().size();
                                    if(size > 0){
                                        // One remaining entry is picked uniformly at random; with
                                        // 3 left, nextInt(3) yields 0, 1 or 2.
                                        mAdv = loginUserInfo.getList().get(new Random().nextInt(size));
                                        performLoaded(true, mAlreadyResult);
                                    } else {
                                        performFailed(true, "没有任何广告返回");
                                    }
                                }
                            }
                        });

                    }
                });
    }

    @Override
    public void show() {
        // Reset so the countdown started by this show can still dismiss the ad.
        mIsClickSkip = false;
        if(mHotStart){
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
            ((Activity) getContext()).addContentView(mRootView, layoutParams);
        }
        updateUI();
    }

    @Override
    public void destroy() {
        // The timer is cancelled first so no later tick or finish callback runs against the view
        // removed below.
        if (mCountDown != null) {
            mCountDown.cancel();
            mCountDown = null;
        }
        if (null != mRootView) {
            mRootView.setVisibility(View.GONE);
            ViewGroup vp = (ViewGroup) mRootView.getParent();
            if (null != vp) {
                vp.removeView(mRootView);
            }
        }
        mRootView = null;
    }

    private void initView() {
        mSkipTv = mRootView.findViewById(R.id.skip_tv);
        mBackgroundIv = mRootView.findViewById(R.id.splash_bg_iv);

        mSkipTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling the timer and setting the flag before dismissing keeps onFinish from
                // dismissing a second time.
                if (mCountDown != null) {
                    mCountDown.cancel();
                }
                mIsClickSkip = true;
                performDismiss(true);
            }
        });

        mBackgroundIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String skipUrl = null == mAdv ? null : mAdv.getImg_skipurl();
                // 点击广告后关闭广告
                if (!TextUtils.isEmpty(skipUrl)) {
                    if (mCountDown != null) {
                        mCountDown.cancel();
                    }
                    mIsClickSkip = true;
                }
                performClick(true, skipUrl);
            }
        });
    }

    private void updateUI() {
        if (mListener != null) {
            mListener.onAdLoading(mAdv.getImg_loadurl(), mAdv.getImg_skipurl());
        }
        // The image, skip label, countdown, log fields and performShown all wait until Glide
        // delivers the bitmap, so the timer counts from when the image is on screen rather than
        // from show().
        SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                mBackgroundIv.setImageBitmap(resource);
                mSkipTv.setText(getContext().getResources().getString(SrcStringManager.SRC_splash_skip));
                mSkipTv.setVisibility(View.VISIBLE);
                saveAdv(resource, AD_FILE_NAME);
                // Counts down SplashActivity.SHOW_ADV_MILLS_TIME with a tick every 1000 ms.
                mCountDown = new MyCountDown(SplashActivity.SHOW_ADV_MILLS_TIME, 1000);
                mCountDown.start();
                mADLogCollector.mediaUrl(mAdv.getImg_loadurl());
                mADLogCollector.skipUrl(mAdv.getImg_skipurl());
                performShown(true);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (mCountDown != null) {
                    mCountDown.onFinish();
                }
                performFailed(true, "[ 渲染失败 ]");
            }
        };

        Drawable placeHolder = null;
        // A previously saved ad image, if it decodes, is shown as the placeholder while the new
        // one downloads; a missing or unreadable file leaves the request without a placeholder.
        File holderFile = new File(FileUtil.getIMGADV(AD_FILE_NAME));
        if (holderFile.exists()) {
            Bitmap holderBitmap = BitmapFactory.decodeFile(holderFile.getAbsolutePath());
            if (holderBitmap != null) {
                placeHolder = new BitmapDrawable(getContext().getResources(), holderBitmap);
            }
        }
        if (placeHolder == null) {
            Glide.with(getContext()).asBitmap().load(mAdv.getImg_loadurl()).into(target);
        } else {
            Glide.with(getContext()).asBitmap().load(mAdv.getImg_loadurl())
                    .apply(new RequestOptions().placeholder(placeHolder)).into(target);
        }
    }

    private class MyCountDown extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public MyCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The label is only rewritten when the ad has a skip URL or a load URL.
            if (!TextUtils.isEmpty(mAdv.getImg_skipurl()) || !TextUtils.isEmpty(mAdv.getImg_loadurl())) {
                // Rounds to the nearest second rather than truncating: 2950 ms gives 2.95 and
                // shows 3, while 2400 ms shows 2.
                int time = Math.round(millisUntilFinished / 1000f);
                mSkipTv.setText(String.format("%d " + getContext().getResources().getString(SrcStringManager.SRC_splash_skip), time));
            }
        }

        @Override
        public void onFinish() {
            if (!mIsClickSkip) {
                mIsClickSkip = true;
                performDismiss(true);
            }
        }
    }

    private void saveAdv(final Bitmap bmp, final String fileName) {
        // The bitmap is written on an IO thread so the Glide callback is not held up by file
        // output; the next updateUI picks the file up as its placeholder.
        ThreadUtils.runOnIoThread(new Runnable() {
            @Override
            public void run() {
                FileUtil.savePicCache(bmp, FileUtil.getIMGADV(fileName));
            }
        });
    }

}
