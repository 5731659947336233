/*
 * A dialog with a title, a text field and confirm and cancel buttons, built on CommonDialog, whose
 * layout is inflated in onCreate. The public view fields are only assigned there, so the button
 * and margin helpers check them for null and do nothing before creation. onClick compares the
 * clicked id with CommonDialog's POSITIVE_ID and NEGATIVE_ID, hands the entered text or a cancel
 * to the registered listener, and then dismisses. For right-to-left locales the two button
 * backgrounds are swapped, so their corner shapes match their sides.
 */
package com.bravora.commonutils.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.TextUtilsCompat;

import com.bravora.commonutils.R;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.Locale;

public class X35CommonInputDialog extends CommonDialog implements View.OnClickListener {

    public X35CommonInputDialog(@NonNull Context context) {
        super(context);
    }

    public X35CommonInputDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * onComplete receives the field's text, never null; an absent text arrives as an empty string.
     */
    public interface OnClickListener {
        void onComplete(String text);

        void onCancel();
    }

    private static final String TAG = "CommonInputDialog";

    public TextView mTitleTv;

    public EditText mInputEt;

    public TextView mCancelBtn;

    public TextView mConfirmBtn;

    public View mDivider;

    private X35CommonInputDialog.OnClickListener mClickListener;

    @Override
    public void onClick(View v) {
        if (mClickListener != null) {
            int resId = v.getId();
            if (resId == POSITIVE_ID) {
                mClickListener.onComplete(mInputEt.getText() == null ? "" : mInputEt.getText().toString());
            } else if (resId == NEGATIVE_ID){
                mClickListener.onCancel();
            }
        }
        // The dialog closes on every click, whether or not a listener is set and whatever the id.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.common_input_dialog_layout_x35);

        initView();
    }

    private void initView() {
        mTitleTv = findViewById(R.id.title_tv);
        mInputEt = findViewById(R.id.input_et);
        mCancelBtn = findViewById(R.id.dialog_cancel_btn);
        mConfirmBtn = findViewById(R.id.dialog_confirm_btn);
        mDivider = findViewById(R.id.dialog_divider);
        mCancelBtn.setText(SrcStringManager.SRC_cancel);
        mConfirmBtn.setText(SrcStringManager.SRC_confirm);

        mCancelBtn.setOnClickListener(this);
        mConfirmBtn.setOnClickListener(this);

        checkRTL();
    }

    // Swaps the button backgrounds so the rounded corners match a right-to-left layout
    private void checkRTL() {
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL){
            // Both backgrounds are read before either is replaced, so neither is lost in the swap.
            Drawable bg1 = mCancelBtn.getBackground(), bg2 = mConfirmBtn.getBackground();
            mCancelBtn.setBackground(bg2);
            mConfirmBtn.setBackground(bg1);
        }
    }

    /**
     * With the cancel button gone, the confirm button gets the common_selector_corner_15
     * background in place of its side-specific one.
     */
    public void hideCancelBtn() {
        if (mDivider != null) {
            mDivider.setVisibility(View.GONE);
        }
        if (mCancelBtn != null) {
            mCancelBtn.setVisibility(View.GONE);
        }

        if (mConfirmBtn != null) {
            mConfirmBtn.setBackgroundResource(R.drawable.common_selector_corner_15);
        }
    }

    public void showCancelBtn() {
        if (mDivider != null) {
            mDivider.setVisibility(View.VISIBLE);
        }
        if (mCancelBtn != null) {
            mCancelBtn.setVisibility(View.VISIBLE);
        }


        // The backgrounds are reset to their left-to-right form before checkRTL runs, so repeated
        // calls never swap them back and forth.
        if (mConfirmBtn != null) {
            mConfirmBtn.setBackgroundResource(R.drawable.common_selector_corner_15_right);
        }
        if (mCancelBtn != null) {
            mCancelBtn.setBackgroundResource(R.drawable.common_selector_corner_15_left);
        }

        checkRTL();
    }

    /**
     * A negative value keeps the current margin; a missing or GONE title returns at once. For
     * example 12 is converted by DisplayUtil.dip2px and truncated to whole pixels.
     */
    public void setTitleTopMargin(float topMarginInDp) {
        if (mTitleTv == null || mTitleTv.getVisibility() == View.GONE) {
            return;
        }
        // The cast requires the title's parent to supply margin layout params.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mTitleTv.getLayoutParams();
        if (lp != null) {
            if (topMarginInDp >= 0) {
                lp.topMargin = (int) DisplayUtil.dip2px(getContext(), topMarginInDp);
            }
            mTitleTv.setLayoutParams(lp);
        }
    }

    /**
     * The listener is read at click time, so it can be set before or after the dialog is shown.
     */
    public void setOnClickListener(X35CommonInputDialog.OnClickListener listener) {
        mClickListener = listener;
    }
}
