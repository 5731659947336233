/*
 * Shows a spinner, a wait message and a cancel text on a white background whose alpha can be set.
 * The cancel listener runs only when the dialog is cancelled, and touching outside does not cancel
 * it. The cancel text dismisses the dialog and calls cancelClick itself. setBackgroundAlpha may be
 * called before or after onCreate: the value is stored and applied once mRoot exists.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.modulesrc.SrcStringManager;

/**
 * Shown while a device takes a new network setting. The back key and the cancel button both
 * dismiss it and tell the click listener, which stops the setting.
 */
public class LoadSettingDialog extends CommonDialog {

    private ClickListener mClickListener;
    /**
     * Fully opaque unless setBackgroundAlpha is called.
     */
    private int mBackgroundAlpha = 255;
    private LinearLayout mRoot;

    public LoadSettingDialog(Context context) {
        super(context);
        // Touching outside is ignored, so the dialog ends only through the cancel paths or a
        // dismiss by its caller.
        setCanceledOnTouchOutside(false);
        setOnCancelListener(dialog -> {
            if (mClickListener != null) {
                mClickListener.cancelClick();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = (int) (20 * getContext().getResources().getDisplayMetrics().density);
        mRoot = new LinearLayout(getContext());
        mRoot.setOrientation(LinearLayout.VERTICAL);
        mRoot.setGravity(Gravity.CENTER);
        mRoot.setPadding(padding, padding, padding, padding);
        mRoot.addView(new ProgressBar(getContext()));
        TextView tips = new TextView(getContext());
        tips.setGravity(Gravity.CENTER);
        tips.setText(SrcStringManager.SRC_devicesetting_Configure_please_wait);
        tips.setPadding(0, padding / 2, 0, padding / 2);
        mRoot.addView(tips);
        TextView cancel = new TextView(getContext());
        cancel.setGravity(Gravity.CENTER);
        cancel.setText(SrcStringManager.SRC_cancel);
        cancel.setPadding(padding, padding / 2, padding, padding / 2);
        cancel.setOnClickListener(v -> {
            // dismiss does not run the cancel listener, so cancelClick is called here once,
            // directly.
            dismiss();
            if (mClickListener != null) {
                mClickListener.cancelClick();
            }
        });
        mRoot.addView(cancel);
        setContentView(mRoot);
        // Applies any alpha set before the dialog was created.
        applyBackgroundAlpha();
    }

    /**
     * Alpha (0 to 255) of the dialog's white background.
     */
    public void setBackgroundAlpha(int alpha) {
        // Out-of-range values are clamped: 300 becomes 255 and -5 becomes 0.
        mBackgroundAlpha = Math.max(0, Math.min(255, alpha));
        applyBackgroundAlpha();
    }

    private void applyBackgroundAlpha() {
        if (mRoot != null) {
            // For example, alpha 128 gives a half-transparent white; a new drawable replaces the
            // old one on each call.
            mRoot.setBackground(new ColorDrawable(Color.argb(mBackgroundAlpha, 255, 255, 255)));
        }
    }

    public void setClickListener(ClickListener listener) {
        mClickListener = listener;
    }

    public interface ClickListener {
        void cancelClick();
    }
}
