/*
 * Shows a two-button tip dialog (title, message, cancel and confirm) that can be shared through a
 * static instance. getShowTipCommonDialog reuses or replaces that instance, shows it and returns
 * it. The chained setters then change texts, colors and which button is visible. Button clicks go
 * to a registered listener, and dismissing the shared instance clears the static reference, so the
 * next call builds a new dialog.
 */
package com.bravora.commonutils.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bravora.commonutils.R;

public class ShowTipCommonDialog extends CommonDialog implements View.OnClickListener {

    /**
     * A single shared instance: getShowTipCommonDialog reuses it for the same context until
     * dismiss clears it.
     */
    private static ShowTipCommonDialog tipDialog;

    TextView mTitle;
    TextView mContent;
    TextView cancel_btn;
    TextView conmit_btn;
    TextView line;//隐藏的中间分割线


    private OnShowTipCommonDialogClickListener listener;

    /**
     * A new dialog is made when none is cached or when the cached one holds a different context,
     * compared by identity through the mContext field inherited from CommonDialog. show runs
     * before returning, and because show creates the views, setters chained on the result find
     * them non-null.
     */
    public static ShowTipCommonDialog getShowTipCommonDialog(Context context) {
        if (tipDialog == null || tipDialog.mContext != context) {
            tipDialog = new ShowTipCommonDialog(context);
        }
        tipDialog.show();
        return tipDialog;
    }

    public ShowTipCommonDialog setOnShowTipCommonDialogClickListener(OnShowTipCommonDialogClickListener listener) {
        this.listener = listener;
        return this;
    }


    public ShowTipCommonDialog(@NonNull Context context) {
        super(context);
    }

    public ShowTipCommonDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_tip_common_dialog);
        mTitle = findViewById(R.id.title);
        mContent = findViewById(R.id.content);
        cancel_btn = findViewById(R.id.cancel_btn);
        conmit_btn = findViewById(R.id.conmit_btn);
        line = findViewById(R.id.line);

        cancel_btn.setOnClickListener(this);
        conmit_btn.setOnClickListener(this);

    }

    /**
     * Each setter checks its view for null because the views exist only after onCreate; a call
     * made before the first show does nothing and still returns this.
     */
    public ShowTipCommonDialog setTitleColor(int textColor){
        if (null != mTitle) {
            mTitle.setTextColor(textColor);
        }
        return this;
    }

    public ShowTipCommonDialog setTitleText(int title) {
        if (null != mTitle) {
            mTitle.setText(title);
        }
        return this;
    }

    /**
     * Unlike the setters, this has no null check, so the dialog must already have been created.
     */
    public String getConmitText() {
        return conmit_btn.getText().toString();
    }

    public ShowTipCommonDialog setContent(int contentResId) {
        if (null != mContent) {
            mContent.setText(contentResId);
        }
        return this;
    }

    public ShowTipCommonDialog setContent(String content) {
        if (null != mContent) {
            mContent.setText(content);
        }
        return this;
    }

    public ShowTipCommonDialog setCancel_btn(int resId) {
        if (null != conmit_btn) {
            cancel_btn.setText(resId);
        }
        return this;
    }

    public ShowTipCommonDialog setConmit_btn(int resId) {
        if (null != conmit_btn) {
            conmit_btn.setText(resId);
        }
        return this;
    }
    public ShowTipCommonDialog setConmit_btn(String text) {
        if (null != conmit_btn) {
            conmit_btn.setText(text);
        }
        return this;
    }
    /**
     * Hides the cancel button and the divider and leaves the confirm button alone;
     * setConmitVisibility does the reverse, and neither can make them visible again.
     */
    public ShowTipCommonDialog setCancelVisibility(){
        if (null != cancel_btn) {
            cancel_btn.setVisibility(View.GONE);
        }
        if (null != line) {
            line.setVisibility(View.GONE);
        }
        return this;
    }
    public ShowTipCommonDialog setConmitVisibility(){
        if (null != conmit_btn) {
            conmit_btn.setVisibility(View.GONE);
        }
        if (null != line) {
            line.setVisibility(View.GONE);
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        // Without a listener, clicks do nothing, and neither button dismisses the dialog here, so
        // the listener has to. Only two views are wired, so every click that is not on the cancel
        // button comes from the confirm button and goes to onSetting.
        if (listener == null) return;
        if (v.getId() == R.id.cancel_btn) {
            listener.onCancle(v);
        } else {
            listener.onSetting(v);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Only the cached instance clears the static field, so dismissing a separately constructed
        // dialog leaves the shared one in place.
        if (tipDialog == this) {
            tipDialog = null;
        }
    }

    public interface OnShowTipCommonDialogClickListener {
        void onCancle(View v);

        void onSetting(View v);
    }
}
