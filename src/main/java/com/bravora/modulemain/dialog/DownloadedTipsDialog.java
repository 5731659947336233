/*
 * Shows a tip dialog with content text and cancel, confirm and continue-download buttons; any
 * button press notifies an optional ClickListener and then dismisses. onCreate sets the layout,
 * and intView looks up the views and wires all three buttons to the shared onClick, which routes
 * by view ID. Right-to-left locales get the cancel and confirm backgrounds swapped, and onStart
 * applies an optional dim amount.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.modulemain.R;
import com.bravora.modulesrc.SrcStringManager;

import java.util.Locale;

public class DownloadedTipsDialog extends CommonDialog implements View.OnClickListener{

    private final static String TAG = CommonTipDialog.class.getSimpleName();

    /**
     * Public so callers can recognize the continue button by its ID; onClick matches it against
     * the clicked view.
     */
    public static final int DOWNLOAD_CONTINUE_ID = R.id.btn_download_continue;

    public TextView mContentTv;
    public TextView mCancelBtn;
    public TextView mConfirmBtn;
    private View mDivider;
    /**
     * -1 means no override, so onStart leaves the window's dim settings alone.
     */
    private float mDim = -1f;
    private boolean mClicked;
    public TextView mContinueBtn;

    private ClickListener mListener;

    public DownloadedTipsDialog(Context context) {
        super(context);
    }

    public DownloadedTipsDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.downloaded_tips_dialog_layout);

        intView();
    }

    /**
     * Must run after setContentView, since each lookup here searches that layout.
     */
    private void intView() {
        mContinueBtn = (TextView) findViewById(DOWNLOAD_CONTINUE_ID);

        mContentTv = findViewById(R.id.content_tv);
        mCancelBtn = findViewById(R.id.dialog_cancel_btn);
        mConfirmBtn = findViewById(R.id.dialog_confirm_btn);
        mDivider = findViewById(R.id.dialog_divider);
        // These pass string resource IDs, so the text is resolved from the dialog's resources.
        mCancelBtn.setText(SrcStringManager.SRC_cancel);
        mConfirmBtn.setText(SrcStringManager.SRC_confirm);
        mContinueBtn.setOnClickListener(this);
        mCancelBtn.setOnClickListener(this);
        mConfirmBtn.setOnClickListener(this);

        // Swap button backgrounds for right-to-left layouts
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            Drawable btnBg = mCancelBtn.getBackground();
            mCancelBtn.setBackground(mConfirmBtn.getBackground());
            mConfirmBtn.setBackground(btnBg);
        }
    }

    /**
     * When a dim amount is set, writes it into the window attributes and adds FLAG_DIM_BEHIND so
     * it takes effect; a null window skips this.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (mDim != -1) {
            Window window = getWindow();
            if (window != null) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.dimAmount = mDim;
                lp.flags = lp.flags | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                window.setAttributes(lp);
            }
        }
    }

    public void setClickListener(ClickListener listener) {
        mListener = listener;
    }

    /**
     * Compares the clicked view's ID with the inherited NEGATIVE_ID and POSITIVE_ID and with
     * DOWNLOAD_CONTINUE_ID, calling the matching listener method.
     */
    @Override
    public void onClick(View v) {
        if (mListener != null) {
            if (v.getId() == NEGATIVE_ID) {
                mListener.cancel(v);
            } else if (v.getId() == POSITIVE_ID) {
                mListener.confirm(v);
            } else if (v.getId() == DOWNLOAD_CONTINUE_ID) {
                mListener.downloadContinue(v);
            }
        }

        // Every click reaches this, so the dialog closes even with no listener or no matching ID.
        mClicked = true;
        dismiss();
    }

    /**
     * Each method receives the pressed button view; the dialog is dismissed right after the call
     * returns.
     */
    public interface ClickListener {
        void cancel(View cancelBtn);
        void confirm(View confirmBtn);
        void downloadContinue(View continueBtn);
    }
}
