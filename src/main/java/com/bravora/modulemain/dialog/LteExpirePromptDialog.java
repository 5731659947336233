/*
 * Shows a prompt that cannot be cancelled about mobile data that has expired or is about to
 * expire, with a title, an image, a message, a confirm button and a close icon. The constructor
 * stores the flag and title and blocks back-key and outside-touch cancelling. onCreate inflates
 * the layout, then initView binds and fills the views, then initEvent wires the two buttons. Both
 * buttons forward to an optional listener first and then dismiss, so the user can only close it
 * through them.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.modulemain.R;
import com.bravora.modulesrc.SrcStringManager;

/**
 * 4G余额提示框Dialog
 */
public class LteExpirePromptDialog extends CommonDialog {

    private static final String TAG = "LteExpirePromptDialog";

    private CommonTipDialog.ClickListener mClickListener;
    /**
     * True selects the expired image and message, false the about-to-expire pair; read once in
     * initView.
     */
    private boolean mExpire;
    private String mTitle;
    private ImageView mPromptIv;
    private TextView mInfoTv, mMsgTv, mConfirmBtn;
    private ImageView mCloseIv;

    public LteExpirePromptDialog(Context context, boolean isExpire, String title) {
        super(context);
        this.mExpire = isExpire;
        this.mTitle = title;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_lte_expire_prompt);
        initView();
        initEvent();
    }

    private void initEvent() {
        // The listener is read at click time, so setClickListener works before or after the dialog
        // is shown; with none set the button only dismisses.
        mConfirmBtn.setOnClickListener(view -> {
            if(mClickListener != null) {
                mClickListener.confirm(view);
            }
            dismiss();
        });

        // The close icon reports through cancel rather than confirm.
        mCloseIv.setOnClickListener(view -> {
            if(mClickListener != null){
                mClickListener.cancel(view);
            }
            dismiss();
        });
    }

    private void initView() {
        mPromptIv = findViewById(R.id.prompt_iv);
        mInfoTv = findViewById(R.id.info_tv);
        mMsgTv = findViewById(R.id.msg_tv);
        mConfirmBtn = findViewById(R.id.confirm_btn);
        mCloseIv = findViewById(R.id.close_iv);

        mInfoTv.setText(mTitle);
        if(mExpire) {
            mPromptIv.setImageResource(R.mipmap.list_img_4g_expired);
            mMsgTv.setText(SrcStringManager.SRC_devicelist_4G_data_expired_recharge);
        } else {
            mPromptIv.setImageResource(R.mipmap.list_img_4g_expire);
            mMsgTv.setText(SrcStringManager.SRC_devicelist_4G_data_expire_recharge);
        }

    }

    public void setClickListener(CommonTipDialog.ClickListener clickListener) {
        this.mClickListener = clickListener;
    }
}
