/*
 * Centred blocking dialog that cannot be cancelled and shows a formatted tip naming a channel. A
 * flag decides whether it takes touches: when off, the window is made non-touchable so touches go
 * to what lies behind it, and its own touch handling returns false.
 */
package com.bravora.modulemain.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.TextView;

import com.bravora.modulemain.R;
import com.bravora.modulesrc.SrcStringManager;

public class LvLteUpdateDialog extends Dialog {

    private TextView mTipsTv;

    /**
     * Read in onStart, so setHandleTouch must be called before show for the window flag to apply;
     * onTouchEvent reads it on each event.
     */
    private boolean mHandleTouch = true;

    public LvLteUpdateDialog(Context context) {
        super(context, R.style.common_utils_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lv_lte_update_dialog_layout);

        mTipsTv = findViewById(R.id.dialog_loading_tv);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * mTipsTv is assigned only in onCreate, so call this after the dialog has been shown; the
     * string resource is a format with channelId as its argument.
     */
    public void setTips(String channelId){
        String tips = getContext().getString(SrcStringManager.SRC_devicelist_upgraded_linkvisual);
        mTipsTv.setText(String.format(tips, channelId));
    }

    @Override
    protected void onStart() {
        super.onStart();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;

        if(!mHandleTouch) {
            lp.flags = lp.flags | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        }
        getWindow().setAttributes(lp);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !mHandleTouch ? false : super.onTouchEvent(event);
    }

    public void setHandleTouch(boolean enable) {
        this.mHandleTouch = enable;
    }
}
