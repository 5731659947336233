/*
 * Shows a titled dialog with a text input and cancel and confirm buttons, and reports the result
 * through its own OnClickListener. onCreate sets the layout, binds the views and labels, and wires
 * both buttons to onClick. onClick passes the trimmed input, or the hint when the input is empty,
 * to onComplete, or calls onCancel, and then dismisses. In right-to-left locales the backgrounds
 * of the two buttons are swapped, and the show and hide helpers reapply this after they change
 * backgrounds.
 */
package com.bravora.commonutils.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.text.TextUtilsCompat;

import com.bravora.commonutils.R;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.Locale;

/**
 * Project Android
 * <p>
 * Description 通用输入框
 */
public class CommonInputDialog extends CommonDialog implements View.OnClickListener {

    private static final String TAG = "CommonInputDialog";

    public TextView mTitleTv;
    public EditText mInputEt;
    public TextView mCancelBtn;
    public TextView mConfirmBtn;
    public View mDivider;

    /**
     * Holds the nested OnClickListener declared below, not View's.
     */
    private OnClickListener mClickListener;

    public CommonInputDialog(Context context) {
        super(context);
    }

    public CommonInputDialog(Context context, int style) {
        super(context, style);
    }

    @Override
    public void onClick(View v) {
        // Without a listener the click still dismisses the dialog; only the callbacks are skipped.
        if (mClickListener != null) {
            int id = v.getId();
            if (id == POSITIVE_ID) {
                String inputContent = mInputEt.getText().toString().trim();
                // Input made only of whitespace counts as empty: "  " with hint "Name" trims to ""
                // and reports "Name". With no hint the empty string is reported.
                if (TextUtils.isEmpty(inputContent) && mInputEt.getHint() != null){
                    inputContent = mInputEt.getHint().toString();
                }
                mClickListener.onComplete(inputContent);
            } else if (id == NEGATIVE_ID) {
                mClickListener.onCancel();
            }
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_input_dialog_layout);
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

    private void checkRTL(){
        // Exchanges the two backgrounds once. A second call on unchanged buttons would swap them
        // back, so it runs only right after the backgrounds have been set.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            Drawable cancelBackground = mCancelBtn.getBackground();
            mCancelBtn.setBackground(mConfirmBtn.getBackground());
            mConfirmBtn.setBackground(cancelBackground);
        }
    }

    /**
     * Leaves only the confirm button and gives it the single-button background; with one button no
     * swap is needed.
     */
    public void hideCancelBtn(){
        if (mDivider != null){
            mDivider.setVisibility(View.GONE);
        }
        if (mCancelBtn != null){
            mCancelBtn.setVisibility(View.GONE);
        }
        if (mConfirmBtn != null){
            mConfirmBtn.setBackgroundResource(R.drawable.common_selector_corner_15);
        }
    }

    /**
     * Resets both backgrounds to the left/right pair before running the RTL swap again, so
     * repeated calls do not flip the order back and forth.
     */
    public void showCancelBtn(){
        if (mDivider != null){
            mDivider.setVisibility(View.VISIBLE);
        }
        if (mCancelBtn != null){
            mCancelBtn.setVisibility(View.VISIBLE);
        }
        if (mConfirmBtn != null){
            mConfirmBtn.setBackgroundResource(R.drawable.common_selector_corner_15_right);
        }
        if (mCancelBtn != null){
            mCancelBtn.setBackgroundResource(R.drawable.common_selector_corner_15_left);
        }
        checkRTL();
    }

    /**
     * 设置标题距离父布局顶部的距离
     *
     * @param topMargin 默认传-1,不改变margin
     */
    public void setTitleTopMargin(float topMargin) {
        // Skipped while the title is GONE. A negative topMargin keeps the current margin, but the
        // params are still applied again.
        if (mTitleTv != null && mTitleTv.getVisibility() != View.GONE) {

            ViewGroup.MarginLayoutParams titleParams = (ViewGroup.MarginLayoutParams) mTitleTv.getLayoutParams();
            if (titleParams != null) {
                // 设置topMargin
                if (topMargin >= 0) {
                    titleParams.topMargin = (int) DisplayUtil.dip2px(getContext(), topMargin);
                }

                mTitleTv.setLayoutParams(titleParams);
            }
        }
    }

    public void setOnClickListener(OnClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    /**
     * Inside this class the name OnClickListener means this interface rather than
     * DialogInterface.OnClickListener, which is inherited through Dialog.
     */
    public interface OnClickListener {
        void onCancel();

        void onComplete(String inputContent);
    }
}
