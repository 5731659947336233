/*
 * Prepares a full-screen splash container for the foreign ad path. The constructor installs
 * TopOnForeignSplashRule as mRule, and onCreate inflates the shared layout over the activity
 * content, keeps its ad container in mContainerLayout and sizes it by orientation. load() runs the
 * base load, then loadInternal when beforeCheckLoad passes. Back and home keys are reported as
 * handled.
 */
package com.dalvafen.modulelogin.ad.placement.splash;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalvafen.bussiness.ad.IADPlatform;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.ad.rule.TopOnForeignSplashRule;

import java.util.Map;

public class TopOnForeignSplashAD extends BaseSplashAD {

    private static final String TAG = "TopOnForeignSplashAD";
    private Map<String, Object> mLocalMap;

    public TopOnForeignSplashAD(Context context, IADPlatform iADPlatform) {
        super(context, iADPlatform);
        mRule = new TopOnForeignSplashRule(this);
    }

    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        super.onCreate(context, savedInstanceState);
        View mRootView = LayoutInflater.from(context).inflate(R.layout.activity_topon, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        ((Activity) context).addContentView(mRootView, layoutParams);
        mContainerLayout = mRootView.findViewById(R.id.ad_container);
        // initView must run after mContainerLayout is set, since it edits that view's layout
        // params in place.
        initView(context);
    }

    /**
     * Locks rotation to the sensor variant of the current orientation and sizes the container from
     * display pixels. Landscape gets 90% of the width and the full height, so 2340x1080 gives
     * 2106x1080. Portrait and any other orientation get the full width and 85% of the height, so
     * 1080x2340 gives 1080x1989, with the cast truncating any fraction.
     */
    private void initView(Context context) {
        ViewGroup.LayoutParams vp = mContainerLayout.getLayoutParams();
        Configuration configuration = context.getResources().getConfiguration();
        int orientation = configuration.orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            vp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.9);
            vp.height = context.getResources().getDisplayMetrics().heightPixels;
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            vp.width = context.getResources().getDisplayMetrics().widthPixels;
            vp.height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.85);
        } else {
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            vp.width = context.getResources().getDisplayMetrics().widthPixels;
            vp.height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.85);
        }
    }

    @Override
    public void show() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home are reported to the caller as handled; every other key returns false and
        // is left to the caller.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return false;
    }

    @Override
    public void onStop() {
    }

    @Override
    public void load() {
        super.load();
        if (beforeCheckLoad()) {
            loadInternal();
        }
    }

    private boolean beforeCheckLoad() {
        return true;
    }

    private void loadInternal() {
    }

}
