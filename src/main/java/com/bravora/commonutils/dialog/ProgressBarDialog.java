/*
 * Shows a dialog with a title, a message, a progress bar with percentage text, a tip row and a
 * confirm button, built on CommonTipDialog. onCreate inflates the layout, and initView finds the
 * views, wires both clickable views to onClick and resets the progress to 0%. A registered
 * ClickListener receives tip and button clicks, and on dismiss learns whether the button was
 * pressed since the last dismiss. handleTFFormatProgress advances the bar by one step per call and
 * returns the new value, which the caller passes back on the next call.
 */
package com.bravora.commonutils.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bravora.commonutils.R;
import com.bravora.modulesrc.SrcStringManager;

public class ProgressBarDialog extends CommonTipDialog {

    /**
     * onClick tells the two clickable views apart by these ids.
     */
    public static final int PROGRESS_TIP_ID = R.id.progress_tip_tv;
    public static final int PROGRESS_TIP_HAS_SUCCESSFUL_ID = R.id.has_successful_btn;

    /**
     * Set only by a button click handled while a listener is registered, reported to the listener
     * on dismiss, then reset.
     */
    private boolean mClicked; //判断是否点击确定按钮
    private boolean mClickDismiss = true;

    public TextView mTitleTv;
    public TextView mContentTv;

    public TextView mProgressNumber;
    public ProgressBar mProgress;
    public LinearLayout mProgressTipLl;
    public ImageView mProgressTipIv;
    public TextView mProgressTipTv;
    public Button mHasSuccessfulBtn;

    private ClickListener mListener;

    public ProgressBarDialog(@NonNull Context context) {
        super(context);
    }

    public ProgressBarDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_layout_progressbar);

        initView();
    }

    /**
     * Public, but it relies on the content view set in onCreate; until the dialog has been created
     * these fields stay null.
     */
    public void initView() {
        mTitleTv = findViewById(R.id.title_tv);
        mContentTv =  findViewById(R.id.content_tv);

        mProgressNumber = findViewById(R.id.num_progressbar);
        mProgress = findViewById(R.id.duration_progressbar);
        mProgressTipLl = findViewById(R.id.progress_tip_ll);
        mProgressTipIv = findViewById(R.id.progress_tip_iv);
        mProgressTipTv = findViewById(R.id.progress_tip_tv);
        mHasSuccessfulBtn = findViewById(R.id.has_successful_btn);

        mHasSuccessfulBtn.setOnClickListener(this);
        mProgressTipTv.setOnClickListener(this);

        mProgress.setProgress(0);
        mProgressNumber.setText("0%");
    }

    public void setClickListener(ClickListener listener) {
        mListener = listener;
    }

    @Override
    public void setClickDismiss(boolean clickDismiss) {
        mClickDismiss = clickDismiss;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (mListener != null) {
            mListener.dismiss(mClicked);
        }
        // Reset after reporting, so a later dismiss reads false unless the button is clicked
        // again.
        mClicked = false;
    }

    /**
     * Uses views that exist only after onCreate, so the dialog must already have been shown.
     */
    public void initTFInitView() {
        mTitleTv.setText(getContext().getResources().getString(SrcStringManager.SRC_deviceSetting_Initializing));
        mContentTv.setVisibility(View.GONE);
        mProgressTipLl.setVisibility(View.GONE);
        setCanceledOnTouchOutside(false);
    }

    public float handleTFFormatProgress(float mTFCardFormatTime) {
        // The step is 1.6666666 below 30 and 1 from 30 up, and the text and bar use the truncated
        // int. For example, 0 becomes 1.67 and shows "1%", 29.5 becomes 31.17 and shows "31%", and
        // 30 becomes 31.
        mTFCardFormatTime = mTFCardFormatTime + (mTFCardFormatTime < 30 ? 1.6666666f : 1f);
        mProgressNumber.setText((int)mTFCardFormatTime + "%");
        mProgress.setProgress((int)mTFCardFormatTime);
        return mTFCardFormatTime;
    }

    @Override
    public void onClick(View v) {
        // Without a listener, clicks do nothing and mClicked is not set either.
        if (mListener != null) {
            if (v.getId() == PROGRESS_TIP_ID){
                mListener.progressTipClickListener(v);
            } else if (v.getId() == PROGRESS_TIP_HAS_SUCCESSFUL_ID) {
                mClicked = true;
                mListener.progressTipHasSuccessfulClickListener(v);
            }
        }
    }

    public interface ClickListener {
        void dismiss(boolean clicked);
        void progressTipClickListener(View v);
        void progressTipHasSuccessfulClickListener(View v);
    }
}
