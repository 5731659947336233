/*
 * A single-button tip dialog with a title, a content line and an image, built from a layout
 * resource and looked up by id. Callers fill the public views after onCreate has run, optionally
 * set a dim amount, and can set a ClickListener. Pressing the button reports to the listener and
 * then always dismisses the dialog.
 */
package com.dalvafen.device.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvafen.device.R;
import com.bravora.commonutils.dialog.CommonDialog;

public class NewTipDialog extends CommonDialog implements View.OnClickListener{
    private static final String TAG = "NewTipDialog";

    /**
     * Public and null until onCreate runs intView, so callers must show or create the dialog
     * before setting text or images.
     */
    public TextView mTitleTv;
    public TextView mContentTv;
    public ImageView mTipIv;
    public TextView mConfirmBtn;

    /**
     * -1 means no custom dim; otherwise it holds a value already known to be within 0..1.
     */
    private float mDim = -1;
    private ClickListener mListener;

    public NewTipDialog(Context context) {
        super(context);
    }

    public NewTipDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_tip_dialog_layout);
        intView();
    }

    private void intView(){
        mTitleTv = findViewById(R.id.title_tv);
        mContentTv = findViewById(R.id.content_tv);
        mTipIv = findViewById(R.id.explain_img);
        mConfirmBtn = findViewById(R.id.dialog_confirm_btn);
        mConfirmBtn.setOnClickListener(this);
    }

    /**
     * Values outside 0..1 are ignored rather than clamped, so setDim(1.5) keeps the previous
     * value.
     */
    public void setDim(float dim) {
        if (dim < 0 || dim > 1){
            return;
        }
        this.mDim = dim;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mDim != -1){
            Window window = getWindow();
            if (null != window){
                WindowManager.LayoutParams params = window.getAttributes();
                params.dimAmount = mDim;
                params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                window.setAttributes(params);
            }
        }

    }

    /**
     * The listener runs before dismiss, and the dialog closes whether or not a listener is set.
     */
    @Override
    public void onClick(View v) {
        if (null != mListener){
            mListener.confirm(v);
        }
        dismiss();
    }

    public void setClickListener(ClickListener listener){
        this.mListener = listener;
    }

    public interface ClickListener {

        void confirm(View v);
    }
}
