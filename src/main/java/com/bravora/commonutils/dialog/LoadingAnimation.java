/*
 * A loading dialog, not closed by outside taps, whose image turns once every 1.2 s. onCreate
 * builds the view and an endlessly repeating rotation animator, show starts the animator and
 * dismiss cancels it, so no animation keeps running behind a closed dialog.
 */
package com.bravora.commonutils.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.bravora.commonutils.R;
import com.bravora.commonutils.databinding.CommonUtilsLoadingAnimationLayoutBinding;

/**
 * Loading dialog with a turning image; the animation runs only while it shows.
 */
public class LoadingAnimation extends Dialog {

    private CommonUtilsLoadingAnimationLayoutBinding mBinding;
    private ObjectAnimator mAnimator;

    public LoadingAnimation(@NonNull Context context) {
        super(context, R.style.common_utils_loading_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = CommonUtilsLoadingAnimationLayoutBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(mBinding.getRoot());
        setCanceledOnTouchOutside(false);
        mAnimator = ObjectAnimator.ofFloat(mBinding.animationIv, "rotation", 0, 360);
        mAnimator.setDuration(1200);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
    }

    @Override
    public void show() {
        // On the first call super.show() runs onCreate, so mAnimator exists by the check below.
        // The isStarted test keeps a repeated show from restarting the rotation.
        super.show();
        if (mAnimator != null && !mAnimator.isStarted()) {
            mAnimator.start();
        }
    }

    @Override
    public void dismiss() {
        if (mAnimator != null) {
            // Cancel leaves the image at its current angle.
            mAnimator.cancel();
        }
        super.dismiss();
    }
}
