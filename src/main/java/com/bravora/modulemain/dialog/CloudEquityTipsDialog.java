/*
 * Two-button tip dialog with a settable message and top icon; onCreate passes 0.7 to
 * setWidthScale. Its views are looked up in onCreate, so setContent and setTopIcon work only after
 * the dialog has been created.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.modulemain.R;

public class CloudEquityTipsDialog extends CommonDialog implements View.OnClickListener {

    private static final String TAG = "CloudEquityTipsDialog";

    private TextView mTitleTv;
    private TextView mCancelBtn;
    private TextView mConfirmBtn;
    private ImageView mTopIconIv;

    private OnConfirmListener mListener;

    public CloudEquityTipsDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cloud_equity_tips_dialog_layout);
        initView();
        setWidthScale(0.7f);
    }

    private void initView() {
        mTitleTv = findViewById(R.id.title_tv);
        mCancelBtn = findViewById(R.id.dialog_cancel_btn);
        mConfirmBtn = findViewById(R.id.dialog_confirm_btn);
        mTopIconIv = findViewById(R.id.top_icon_iv);

        mCancelBtn.setOnClickListener(this);
        mConfirmBtn.setOnClickListener(this);
    }

    public void setContent(String content) {
        mTitleTv.setText(content);
    }

    public void setTopIcon(int res) {
        mTopIconIv.setImageResource(res);
    }

    public void setClickListener(OnConfirmListener listener) {
        mListener = listener;
    }

    /**
     * Both buttons close the dialog. The listener hears only clicks whose view ID equals
     * POSITIVE_ID, and it is called before dismiss.
     */
    @Override
    public void onClick(View v) {
        if (mListener != null) {
            if (v.getId() == POSITIVE_ID) {
                mListener.confirm(v);
            }
        }
        dismiss();
    }

    public interface OnConfirmListener {
        void confirm(View v);
    }
}
