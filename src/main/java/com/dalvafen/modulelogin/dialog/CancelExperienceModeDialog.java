/*
 * Centred dialog that explains how to cancel experience mode in two steps and has one confirm
 * button that dismisses it. onCreate sets the layout, binds the title, tip and two step views, and
 * fills each one from SrcStringManager. onStart sizes the window to 95% of the screen width. It
 * applies a background dim only if setDim stored a value first. setTitleTopMargin has an effect
 * only once onCreate has bound the views.
 */
package com.dalvafen.modulelogin.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvafen.modulelogin.R;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulesrc.SrcStringManager;

public class CancelExperienceModeDialog extends CommonDialog implements View.OnClickListener {

    /**
     * Public so callers can change text or visibility after onCreate. All of these stay null until
     * then.
     */
    public TextView mTitleTv;
    public LinearLayout mContentLl;
    public TextView mTipsTv;
    public TextView mStep1TitleTv;
    public TextView mStep1ContentTv;
    public TextView mStep2TitleTv;
    public TextView mStep2ContentTv;
    public TextView mConfirmBtn;

    /**
     * -1 marks that no dim was requested. setDim only ever stores values from 0 to 1.
     */
    private float mDim = -1;

    public CancelExperienceModeDialog(Context context) {
        super(context);
    }

    public CancelExperienceModeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected int getLayoutId() {
        return R.layout.dialog_cancle_experience_mode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        intView();
    }

    private void intView() {
        mTitleTv = (TextView) findViewById(R.id.title_tv);
        mContentLl = (LinearLayout) findViewById(R.id.content_ll);
        mTipsTv = (TextView) findViewById(R.id.tips_tv);
        mStep1TitleTv = (TextView) findViewById(R.id.step1_title_tv);
        mStep1ContentTv = (TextView) findViewById(R.id.step1_content_tv);
        mStep2TitleTv = (TextView) findViewById(R.id.step2_title_tv);
        mStep2ContentTv = (TextView) findViewById(R.id.step2_content_tv);
        // The confirm button's id comes from the common module's resources, not from this
        // module's.
        mConfirmBtn = (TextView) findViewById(com.bravora.commonutils.R.id.dialog_confirm_btn);

        mTitleTv.setText(SrcStringManager.SRC_login_Cancel_experience_reminder);
        mTipsTv.setText(SrcStringManager.SRC_login_Cancel_experience_description_1);
        mStep1TitleTv.setText(SrcStringManager.SRC_login_Cancel_experience_description_2);
        mStep1ContentTv.setText(SrcStringManager.SRC_login_Cancel_experience_description_3);
        mStep2TitleTv.setText(SrcStringManager.SRC_login_Cancel_experience_description_4);
        mStep2ContentTv.setText(SrcStringManager.SRC_login_Cancel_experience_description_5);
        mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
        mConfirmBtn.setOnClickListener(this);
    }

    public void setTitleTopMargin(float topMargin) {
        // Does nothing before onCreate binds mTitleTv, or while the title is GONE.
        if (mTitleTv != null && mTitleTv.getVisibility() != View.GONE) {
            ViewGroup.MarginLayoutParams paramsContent = (ViewGroup.MarginLayoutParams) mTitleTv.getLayoutParams();
            if (paramsContent != null) {
                // A negative value leaves the margin as it is. The value is in dp and is converted
                // to pixels here.
                if (topMargin >= 0) {
                    paramsContent.topMargin = (int) DisplayUtil.dip2px(getContext(), topMargin);
                }
                mTitleTv.setLayoutParams(paramsContent);
            }
        }
    }

    /**
     * 如果main需要对Dialog 进行背景dim设置
     * 只支持0~1 之间 超过范围无效
     */
    public void setDim(float dim) {
        // Out-of-range values are dropped silently, so any earlier dim is kept.
        if (dim >= 0 && dim <= 1) {
            mDim = dim;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Requires mContext to be an Activity, otherwise this cast fails.
        Activity activity = (Activity) mContext;
        Display d = activity.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        Point point = new Point();
        d.getSize(point);
        int width = point.x;
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值

        // 居中
        p.gravity = Gravity.CENTER;

        // 设置宽度
        int lWidth = (int) (width * 0.95);
        // For example, a screen 1080 px wide gives a dialog 1026 px wide.
        p.width = lWidth;

        // 如果有dim
        if (mDim != -1) {
            p.dimAmount = mDim;
            p.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        }

        // The changed attributes take effect only once they are set back on the window.
        getWindow().setAttributes(p);
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }

}
