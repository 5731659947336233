/*
 * Base tip dialog with a title, a message, optional custom content and cancel and confirm buttons;
 * it reports clicks and dismissal through ClickListener. Text setters only store strings. onCreate
 * inflates getLayoutId, which subclasses may override, binds the views, and refreshView copies the
 * stored texts in, so changes made after show need another refreshView call. onStart applies a dim
 * amount if one was set. A button click calls cancel or confirm, and when click-dismiss is on it
 * marks the dismissal as clicked so the dismiss callback can tell it apart from other dismissals.
 */
package com.bravora.commonutils.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.text.TextUtilsCompat;

import com.bravora.commonutils.R;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.Locale;

/**
 * Project Android
 * <p>
 * Description 通用提示框
 */
public class CommonTipDialog extends CommonDialog implements View.OnClickListener {

    private static final String TAG = "CommonTipDialog";

    public TextView mTitleTv;
    public TextView mContentTv;
    public TextView mCancelBtn;
    public TextView mConfirmBtn;
    public FrameLayout mCustomFl;
    private View mDivider;

    /**
     * -1 means no dim was set and the theme's value is kept; setDim accepts only 0 to 1.
     */
    private float mDim = -1;
    private boolean mClickDismiss = true;
    /**
     * True only between a dismiss caused by a button and the reset at the end of dismiss.
     */
    private boolean mClicked;

    private ClickListener mListener;
    /**
     * Tag set by the caller; this class only stores and returns it.
     */
    private String mSign;

    /**
     * Stored texts; null or empty leaves the layout's own text.
     */
    private String mTitleText;
    private String mContentText;
    private String mConfirmText;
    private String mCancelText;

    public CommonTipDialog(Context context) {
        super(context);
    }

    public CommonTipDialog(Context context, int style) {
        super(context, style);
    }

    /**
     * Hook for subclasses; the returned layout must contain every id bound in intView.
     */
    protected int getLayoutId(){
        return R.layout.common_tip_dialog_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        intView();
        refreshView();
    }

    private void intView() {
        mTitleTv = (TextView) findViewById(R.id.title_tv);
        mContentTv = (TextView) findViewById(R.id.content_tv);
        mCancelBtn = (TextView) findViewById(R.id.dialog_cancel_btn);
        mConfirmBtn = (TextView) findViewById(R.id.dialog_confirm_btn);
        mDivider = findViewById(R.id.dialog_divider);
        mCustomFl = (FrameLayout) findViewById(R.id.custom_fl);

        // Default labels, replaced by refreshView when custom texts were stored.
        mCancelBtn.setText(SrcStringManager.SRC_cancel);
        mConfirmBtn.setText(SrcStringManager.SRC_confirm);

        mCancelBtn.setOnClickListener(this);
        mConfirmBtn.setOnClickListener(this);

        checkRTL();
    }

    /**
     * Needs the views bound by onCreate, so it may only be called after the dialog has been
     * created.
     */
    public void refreshView() {
        // The title is made visible only here, so with no title text it keeps whatever visibility
        // the layout gives it.
        if (!TextUtils.isEmpty(mTitleText)) {
            mTitleTv.setText(mTitleText);
            mTitleTv.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(mContentText)) {
            mContentTv.setText(mContentText);
        }
        if (!TextUtils.isEmpty(mCancelText)) {
            mCancelBtn.setText(mCancelText);
        }
        if (!TextUtils.isEmpty(mConfirmText)) {
            mConfirmBtn.setText(mConfirmText);
        }
    }

    /**
     * Only stores the text, which appears at onCreate or at the next refreshView.
     */
    public void setTitleText(String titleText) {
        mTitleText = titleText;
    }

    public void setContentText(String contentText) {
        this.mContentText = contentText;
    }

    public void setConfirmText(String confirmText) {
        this.mConfirmText = confirmText;
    }

    public void setCancelText(String CancelText) {
        this.mCancelText = CancelText;
    }

    private void checkRTL() {
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            // Exchanges the button backgrounds for right-to-left locales. It is not idempotent, so
            // it is called only right after the backgrounds have been set.
            Drawable cancelBackground = mCancelBtn.getBackground();
            mCancelBtn.setBackground(mConfirmBtn.getBackground());
            mConfirmBtn.setBackground(cancelBackground);
        }
    }

    /**
     * Single-button mode: the confirm button gets the one-piece background and no swap is needed.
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

    /**
     * Sets the left/right pair first, so the swap that follows starts from a known state however
     * often this runs.
     */
    public void showCancelBtn() {
        if (mDivider != null) {
            mDivider.setVisibility(View.VISIBLE);
        }
        if (mCancelBtn != null) {
            mCancelBtn.setVisibility(View.VISIBLE);
        }
        if (mConfirmBtn != null) {
            mConfirmBtn.setBackgroundResource(R.drawable.common_selector_corner_15_right);
        }
        if (mCancelBtn != null) {
            mCancelBtn.setBackgroundResource(R.drawable.common_selector_corner_15_left);
        }
        checkRTL();
    }

    /**
     * 设置内容margin
     *
     * @param startMargin 默认传-1,不改变margin
     * @param topMargin   默认传-1,不改变margin
     * @param endMargin   默认传-1,不改变margin
     * @param bottomMargin 默认传-1,不改变margin
     */
    public void setContentMargins(float startMargin, float topMargin, float endMargin, float bottomMargin) {
        // A negative argument skips that side, and 0 clears it. Values go through
        // DisplayUtil.dip2px and are truncated, and the params are applied again even when every
        // argument is negative.
        if (mContentTv != null) {
            ViewGroup.MarginLayoutParams contentParams = (ViewGroup.MarginLayoutParams) mContentTv.getLayoutParams();
            if (contentParams != null) {

                // 设置MarginStart
                if (startMargin >= 0) {
                    contentParams.setMarginStart((int) DisplayUtil.dip2px(getContext(), startMargin));
                }

                // 设置topMargin
                if (topMargin >= 0) {
                    contentParams.topMargin = (int) DisplayUtil.dip2px(getContext(), topMargin);
                }

                // 设置MarginEnd
                if (endMargin >= 0) {
                    contentParams.setMarginEnd((int) DisplayUtil.dip2px(getContext(), endMargin));
                }

                // 设置bottomMargin
                if (bottomMargin >= 0) {
                    contentParams.bottomMargin = (int) DisplayUtil.dip2px(getContext(), bottomMargin);
                }

                mContentTv.setLayoutParams(contentParams);
            }
        }
    }

    /**
     * 设置标题距离父布局顶部的距离
     *
     * @param topMargin 默认传-1,不改变margin
     */
    public void setTitleTopMargin(float topMargin) {
        // Ignored while the title is GONE. If the layout hides the title, set title text before
        // show so refreshView makes it visible first.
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

    /**
     * 设置自定义内容的布局
     */
    public void setCustomContentView(int layoutId) {
        if (mCustomFl != null) {
            // Inflating against mCustomFl without attaching gives FrameLayout child params, but
            // passing null below replaces them with MATCH_PARENT width and WRAP_CONTENT height.
            View contentView = LayoutInflater.from(mCustomFl.getContext()).inflate(layoutId, mCustomFl, false);
            setCustomContentView(contentView, null);
        }

    }

    public void setCustomContentView(View contentView, FrameLayout.LayoutParams layoutParams) {
        // Does nothing before onCreate. Once the views are bound it hides the message and appends
        // the view, so a second call adds another child next to the first.
        if (mCustomFl != null) {
            if (mContentTv != null) {
                mContentTv.setVisibility(View.GONE);
            }
            layoutParams = (layoutParams == null ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) : layoutParams);

            mCustomFl.addView(contentView, layoutParams);
        }
    }

    public void setDim(float dim) {
        // Values outside 0..1 are ignored, e.g. 1.5 keeps the previous setting.
        if (dim >= 0 && dim <= 1) {
            this.mDim = dim;
        }
    }

    /**
     * 点击的时候是否自动消失
     *
     * @param isClickDismiss true:自动消失, false:不自动消失，需要外部手动调用dismiss方法
     */
    public void setClickDismiss(boolean isClickDismiss) {
        this.mClickDismiss = isClickDismiss;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Writes the dim amount into the window attributes on every start, with FLAG_DIM_BEHIND
        // added so the amount is applied.
        if (mDim != -1) {
            // 设置Dialog灰度
            Window window = getWindow();
            if (window != null) {
                WindowManager.LayoutParams windowParams = window.getAttributes();
                windowParams.dimAmount = mDim;
                windowParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                window.setAttributes(windowParams);
            }
        }
    }

    @Override
    public void dismiss() {
        // The listener hears about every dismissal through this method, with clicked true only
        // when onClick caused it. The reset afterwards stops a later back press from reporting an
        // old true.
        super.dismiss();

        if (mListener != null) {
            mListener.dismiss(mClicked);
        }

        mClicked = false;
    }

    public void setClickListener(ClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The callbacks run before the dismiss, so confirm sees the dialog still showing.
        if (mListener != null) {
            int id = v.getId();
            if (id == NEGATIVE_ID) {
                mListener.cancel(v);
            } else if (id == POSITIVE_ID) {
                mListener.confirm(v);
            }
        }

        // With click-dismiss off the dialog stays open, and a later dismiss reports clicked as
        // false.
        if (mClickDismiss) {
            mClicked = true;
            dismiss();
        }
    }


    public String getSign() {
        return mSign;
    }

    public void setSign(String sign) {
        this.mSign = sign;
    }

    /**
     * confirm and cancel receive the clicked button; dismiss receives whether a button click
     * caused it.
     */
    public interface ClickListener {

        void cancel(View view);

        void confirm(View view);

        void dismiss(boolean clicked);
    }

}
