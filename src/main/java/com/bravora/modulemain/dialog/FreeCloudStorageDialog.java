/*
 * Shows a full-screen free cloud storage offer with a close icon and a receive button, telling an
 * optional listener which was chosen. show records the open time through HabitCache, and onStart
 * sizes the window to the display. Closing plays a shrink-and-move animation whose end performs
 * the actual dismiss, while receiving dismisses at once and then notifies.
 */
package com.bravora.modulemain.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulemain.databinding.MainDialogFreeCloudStorageBinding;

public class FreeCloudStorageDialog extends CommonDialog {

    private MainDialogFreeCloudStorageBinding mBinding;

    private OnClickListener mListener;

    private Context mContext;
    /**
     * Kept from onCreate as the view the close animation moves and scales.
     */
    private View rootView;

    public FreeCloudStorageDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = MainDialogFreeCloudStorageBinding.inflate(getLayoutInflater());
        setContentView(rootView = mBinding.getRoot());

        mBinding.closeIv.setOnClickListener(view -> onCloseClick());
        mBinding.receiveBenefitsBtn.setOnClickListener(view -> onReceiveBenefitsClick());
    }

    /**
     * Sets the window to the full display width and height in pixels each time the dialog starts.
     */
    @Override
    protected void onStart() {
        super.onStart();
        final Window dialogWindow = getWindow();
        final WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DisplayUtil.getDisplayMetrics(getContext()).widthPixels;
        lp.height = DisplayUtil.getDisplayMetrics(getContext()).heightPixels;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void show() {
        super.show();
        // Stamps the current time after the window is shown, so each show call, including repeats,
        // updates the stored value.
        HabitCache.setActivePanelOpenTime(System.currentTimeMillis());
    }

    public void setListener(OnClickListener listener) {
        mListener = listener;
    }

    public void setDesc(String desc) {
        if (mBinding.descTv != null) {
            mBinding.descTv.setText(desc);
        }
    }

    /**
     * The listener is told before the animation starts, and the dialog stays on screen for the 300
     * ms run.
     */
    public void onCloseClick() {
        if (mListener != null) {
            mListener.onCloseClick();
        }

        // Shrink the dialog towards the top-right corner before dismissing it
        float statusBarHeight = DisplayUtil.dip2px(getContext(), 20);
        DisplayMetrics displayMetrics = DisplayUtil.getDisplayMetrics(getContext());
        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat(View.SCALE_X, 0f);
        PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f);
        // Shifts the view right by half the width minus 70 dp and up by half the height minus 20
        // dp while scaling to zero. With a 1080 by 1920 pixel display where 70 dp is 210 px and 20
        // dp is 60 px, X goes to 540 - 210 = 330 and Y to -(960 - 60) = -900.
        PropertyValuesHolder translationXHolder = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, displayMetrics.widthPixels / 2 - DisplayUtil.dip2px(getContext(), 70));
        PropertyValuesHolder translationYHolder = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, -(displayMetrics.heightPixels / 2 - statusBarHeight));
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(rootView, scaleXHolder, scaleYHolder, translationXHolder, translationYHolder);
        objectAnimator.setDuration(300);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Dismissing only here keeps the dialog visible until the shrink finishes.
                dismiss();
            }
        });
        objectAnimator.start();
    }

    /**
     * Dismisses first and then notifies, the reverse of the close path's order.
     */
    public void onReceiveBenefitsClick() {
        dismiss();
        if (mListener != null) {
            mListener.onReceiveClick();
        }
    }

    public interface OnClickListener {
        void onCloseClick();

        void onReceiveClick();
    }
}
