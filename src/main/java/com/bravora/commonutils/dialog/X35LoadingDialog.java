/*
 * A loading dialog with a spinning image and optional text, which outside touches cannot close.
 * The rotation animator is built and started in onCreate, paused on dismiss and resumed on show,
 * so it turns while the dialog is shown. Dismissing also clears and hides the text. Outside
 * portrait, show keeps the window unfocusable during the super call and re-applies immersive flags
 * whenever the system UI visibility changes, so the bars stay hidden.
 */
package com.bravora.commonutils.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bravora.commonutils.R;

public class X35LoadingDialog extends Dialog {

    private ImageView mLoadingIv;

    private TextView mLoadingTv;

    private Context mContext;

    private ObjectAnimator mAnimator;

    public X35LoadingDialog(@NonNull Context context) {
        super(context, R.style.common_utils_loading_dialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.common_loading_x35_layout);

        mLoadingIv = findViewById(R.id.loading_iv);
        mLoadingTv = findViewById(R.id.loading_tv);

        // A full turn every 3000 ms, repeated without end, is 120 degrees per second.
        mAnimator = ObjectAnimator.ofFloat(mLoadingIv, "rotation", 0, 360);
        mAnimator.setDuration(3000);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.start();

        setCanceledOnTouchOutside(false);
    }

    public void showWithText(String text) {
        // Showing comes first because the first show triggers onCreate, which assigns mLoadingTv;
        // setting text before that finds it null.
        show();

        if (mLoadingTv != null) {
            mLoadingTv.setText(text);
            mLoadingTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns null while hidden or before the views exist.
     */
    public String getShowingText() {
        if (isShowing() && mLoadingTv != null) {
            return mLoadingTv.getText().toString();
        }
        return null;
    }

    @Override
    public void show() {
        // Any orientation other than portrait, including undefined, takes the immersive path.
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            super.show();
        }else {
            // Keep the window unfocusable while showing so the immersive system UI state is not lost
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            super.show();

            // The listener stays on the decor view, so each later visibility change restores the
            // hidden-navigation, fullscreen, sticky-immersive flags.
            getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(
                    new View.OnSystemUiVisibilityChangeListener() {
                        @Override
                        public void onSystemUiVisibilityChange(int visibility) {
                            getWindow().getDecorView().setSystemUiVisibility(
                                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                        }
                    });

            // The flag is cleared after showing so the dialog can take focus again.
            getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }

        if (mAnimator != null) {
            // On the first show the animator is already running from onCreate, so resuming changes
            // nothing.
            mAnimator.resume();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();

        if (mAnimator != null) {
            mAnimator.pause();
        }

        if (mLoadingTv != null) {
            mLoadingTv.setText("");
            mLoadingTv.setVisibility(View.GONE);
        }
    }
}
