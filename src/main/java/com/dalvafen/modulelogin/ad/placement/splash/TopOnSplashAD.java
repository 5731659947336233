/*
 * Hosts the main splash ad container. The constructor records whether this is a hot start and
 * installs TopOnSplashRule as mRule. onCreate locks the screen orientation, then attaches a
 * full-screen layout with the splash background and keeps its ad container in mContainerLayout. A
 * hot start reports position 5 instead of the base position, load() does nothing unless
 * allowLoad() permits it, destroy() detaches the view, and back and home keys are reported as
 * handled.
 */
package com.dalvafen.modulelogin.ad.placement.splash;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalvafen.bussiness.ad.IADPlatform;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.ad.rule.TopOnSplashRule;
import com.bravora.commonutils.cache.GlobalCache;
import com.bravora.commonutils.utils.StatusBarUtils;

import java.util.Map;

public class TopOnSplashAD extends BaseSplashAD {

    private static final String TAG = "TopOnSplashAD";

    public static final String LOCAL_DATA_KEY_SKIP_TIME = "local_data_key_skip_time";
    private Map<String, Object> mLocalMap;

    private final int TYPE_GDT_AD = 8;

    private View mAdFreeView;
    private View mRootView;

    public TopOnSplashAD(Context context, IADPlatform iADPlatform, boolean hotStart) {
        super(context, iADPlatform);
        mHotStart = hotStart;
        mRule = new TopOnSplashRule(this);
    }

    @Override
    protected int getPosition() {
        return mHotStart ? 5 : super.getPosition();
    }

    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        super.onCreate(context, savedInstanceState);
        // initParam runs first so the orientation request is made before the view is inflated and
        // attached.
        initParam();
        initView();
    }

    @Override
    public void load() {
        // When allowLoad() refuses, the base load is never started, so nothing further happens for
        // this request.
        if (!allowLoad()) {
            return;
        }
        super.load();
    }

    @Override
    public void destroy() {
        // Any exception while detaching is printed and swallowed, and mRootView is cleared only
        // when detaching completes without one.
        try {
            if (null != mRootView) {
                mRootView.setVisibility(View.GONE);
                ViewGroup vp = (ViewGroup) mRootView.getParent();
                if (null != vp) {
                    vp.removeView(mRootView);
                }
            }
            mRootView = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.activity_topon, null);
        mRootView.setBackgroundResource(R.drawable.splash_windows_background);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        ((Activity) getContext()).addContentView(mRootView, layoutParams);
        mContainerLayout = mRootView.findViewById(R.id.ad_container);
        if (mContainerLayout != null) {
            // The container's click listener is cleared, so this class sets no click handling on
            // it.
            mContainerLayout.setOnClickListener(null);
        }
    }

    private void initParam() {
        Configuration configuration = getContext().getResources().getConfiguration();
        int orientation = configuration.orientation;
        int width, height, top;
        // Requests the sensor variant of the current orientation; landscape takes a top offset of
        // 0, while portrait and any other value take the status bar height.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            width = getContext().getResources().getDisplayMetrics().widthPixels;
            height = getContext().getResources().getDisplayMetrics().heightPixels;
            top = 0;
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            width = getContext().getResources().getDisplayMetrics().widthPixels;
            height = getContext().getResources().getDisplayMetrics().heightPixels;
            top = StatusBarUtils.getStatusBarHeight(getContext());
        } else {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            width = getContext().getResources().getDisplayMetrics().widthPixels;
            height = getContext().getResources().getDisplayMetrics().heightPixels;
            top = StatusBarUtils.getStatusBarHeight(getContext());
        }
    }

    @Override
    public void show() {
    }

    private void handlerADLogUserTiered() {
        // 埋点数据
        String userTieredConfig = GlobalCache.getADSetting().getUserGroupConfig(getPlacementId());
        if (!TextUtils.isEmpty(userTieredConfig)) {
            mADLogCollector.userTiered(userTieredConfig);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home are reported to the caller as handled; every other key returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME){
            return true;
        }
        return false;
    }

    @Override
    public void onStop() {

    }

}
