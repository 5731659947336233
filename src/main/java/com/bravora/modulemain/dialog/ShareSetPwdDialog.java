/*
 * Two-button prompt that forwards cancel and commit taps to an OnShareSetPwdClickListener. Its
 * setters change the title, body text and button labels, and two methods hide one button together
 * with the divider line. The setters go through the view binding created in onCreate, so they need
 * the dialog to have been created (for example, shown) first.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.modulemain.databinding.ShareSetPwdDialogBinding;

public class ShareSetPwdDialog extends CommonDialog {
    private OnShareSetPwdClickListener listener;
    private ShareSetPwdDialogBinding mBinding;

    public void setOnShareSetPwdClickListener(OnShareSetPwdClickListener listener){
        this.listener = listener;
    }
    public ShareSetPwdDialog(Context context) {
        super(context);
    }

    public ShareSetPwdDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ShareSetPwdDialogBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // Taps only notify the listener; the dialog never dismisses itself, so closing it is left
        // to the listener.
        mBinding.cancelBtn.setOnClickListener(this::cancle);
        mBinding.conmitBtn.setOnClickListener(this::conmit);

    }

    /**
     * Without a listener, a cancel tap does nothing.
     */
    public void cancle(View view){
        if (listener != null){
            listener.onCancle(view);
        }
    }

    /**
     * Without a listener, a commit tap does nothing.
     */
    public void conmit(View view){
        if (listener != null){
            listener.onSetting(view);
        }
    }

    @Override
    public void setTitle(int title) {
        if (mBinding.title != null) {
            mBinding.title.setText(title);
        }
    }

    /**
     * Returns the label currently on the commit button, whether it came from the layout or from a
     * setConmit_btn call.
     */
    public String getConmitText(){
        return mBinding.conmitBtn.getText().toString();
    }

    public void setContent (int content) {
        if (mBinding.content != null) {
            mBinding.content.setText(content);
        }
    }

    public void setContent (String content) {
        if (mBinding.content != null) {
            mBinding.content.setText(content);
        }
    }

    public void setCancel_btn (int cancel) {
        if (mBinding.conmitBtn != null) {
            mBinding.cancelBtn.setText(cancel);
        }
    }

    public void setConmit_btn (int conmit) {
        if (mBinding.conmitBtn != null) {
            mBinding.conmitBtn.setText(conmit);
        }
    }

    public void setConmit_btn (String conmit) {
        if (mBinding.conmitBtn != null) {
            mBinding.conmitBtn.setText(conmit);
        }
    }

    /**
     * Hiding cancel also hides the divider, leaving commit as the only button.
     */
    public void setCancelVisibility(){
        mBinding.cancelBtn.setVisibility(View.GONE);
        mBinding.line.setVisibility(View.GONE);
    }

    /**
     * Hiding commit also hides the divider; calling both hiding methods leaves no buttons.
     */
    public void setConmitVisibility(){
        mBinding.conmitBtn.setVisibility(View.GONE);
        mBinding.line.setVisibility(View.GONE);
    }

    /**
     * onCancle receives cancel-button taps and onSetting receives commit-button taps, each with
     * the tapped view.
     */
    public interface OnShareSetPwdClickListener {
        public void onCancle(View v);
        public void onSetting(View v);
    }

}
