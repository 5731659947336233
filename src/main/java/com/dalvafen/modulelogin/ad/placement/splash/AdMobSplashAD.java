/*
 * Splash placement that inflates an overlay layout into the host activity, keeps it hidden at
 * first and wires up its skip label. A CountDownTimer subclass rewrites the label each tick with
 * the rounded seconds left. When the timer finishes, it moves on through tryToGoNextStep unless
 * the user already skipped. Load and show go to BaseSplashAD, and back and home key presses are
 * consumed.
 */
package com.dalvafen.modulelogin.ad.placement.splash;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalvafen.bussiness.ad.IADPlatform;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.ad.rule.AdMobSplashRule;
import com.bravora.modulesrc.SrcStringManager;

public class AdMobSplashAD extends BaseSplashAD {

    private static final String TAG = AdMobSplashAD.class.getName();

    private boolean mIsClickSkip;

    private TextView mSkipTv;

    private View mView;
    private MyCountDown mCountDown;

    private static final String AD_UNIT_ID = "ca-app-pub-3940256099942544/2247696110"; // 测试 ID

    public AdMobSplashAD(Context context, IADPlatform adPlatform) {
        super(context, adPlatform);
        mRule = new AdMobSplashRule(this);
    }

    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        super.onCreate(context, savedInstanceState);

        // The context is cast to Activity, so onCreate must receive an Activity; the view is
        // inflated without a parent and added full-screen.
        mView = LayoutInflater.from(context).inflate(R.layout.activity_admob, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        mView.setVisibility(View.GONE);
        ((Activity) context).addContentView(mView, layoutParams);

        initView();
    }

    private void initView() {
        // The lookup goes through the activity, so it only works after addContentView has attached
        // mView.
        mSkipTv = ((Activity)getContext()).findViewById(R.id.skip_tv);
        mSkipTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDown != null) {
                    // Cancelling the timer stops onFinish from triggering a second next step after
                    // a skip.
                    mCountDown.cancel();
                }
                mIsClickSkip = true;
                tryToGoNextStep();
            }
        });
    }

    @Override
    public void load() {
        super.load();
        if (!allowLoad()) {
        }
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void destroy() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME;
    }

    @Override
    public void onStop() {

    }

    private class MyCountDown extends CountDownTimer {

        public MyCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Example: 4600 ms gives 4.6, which rounds to 5; 4400 ms rounds to 4.
            int seconds = Math.round(millisUntilFinished / 1000.0f);

            mSkipTv.setText(String.format(getContext().getResources().getString(SrcStringManager.SRC_splash_skip) + " %d", seconds));
        }

        @Override
        public void onFinish() {
            // A skip already set the flag and advanced, so finishing does nothing in that case.
            if (!mIsClickSkip) {
                mIsClickSkip = true;
                tryToGoNextStep();
            }
        }
    }
}
