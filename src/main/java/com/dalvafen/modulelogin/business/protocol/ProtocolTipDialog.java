/*
 * A bottom-sheet dialog asks the user to agree to the user agreement and privacy policy before
 * going on. createDialogView inflates the layout and keeps its text views; onCreate then wires the
 * two buttons and fills in the texts, and initProtocol turns both policy titles into tappable
 * links through ProtocolUtil. Either button dismisses the dialog, and only the agree button passes
 * the click on to the listener given to the constructor.
 */
package com.dalvafen.modulelogin.business.protocol;

import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.view.SpanText;
import com.bravora.commonutils.dialog.X35BottomSheetDialog;

public class ProtocolTipDialog extends X35BottomSheetDialog implements View.OnClickListener{

    private TextView mProtocolTv;
    private TextView mContentTv;
    private TextView mCancelTv;
    private TextView mAgreeTv;
    private final String mOperator;
    private final View.OnClickListener mOnClickListener;

    /**
     * The fields set here are used in onCreate, so they stay null until this method has run.
     */
    @Override
    protected View createDialogView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_protocol_tip, null, false);
        mProtocolTv = view.findViewById(R.id.agree_content_protocol_tv);
        mContentTv = view.findViewById(R.id.agree_content_tv);
        mCancelTv = view.findViewById(R.id.cancel_action_tv);
        mAgreeTv = view.findViewById(R.id.agree_action_tv);
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCancelTv.setOnClickListener(this);
        mAgreeTv.setOnClickListener(this);
        String appName = getContext().getResources().getString(R.string.app_name);
        // The app name is filled into the read-and-agree sentence.
        mContentTv.setText(getContext().getResources().getString(R.string.login_read_and_agree, appName));
        initProtocol();
    }

    private void initProtocol() {
        Context context = getContext();
        // The text is just the two bracketed titles placed back to back, so each whole title
        // becomes a link.
        String text = ProtocolUtil.getUserPolicy(context) + ProtocolUtil.getPrivacyPolicy(context);
        SpanText spanText = ProtocolUtil.getProtocolSpanText(context, text, mOperator);
        mProtocolTv.setText(spanText);
        // A transparent highlight hides the press colour, and LinkMovementMethod makes the
        // clickable spans respond to taps.
        mProtocolTv.setHighlightColor(getContext().getResources().getColor(R.color.src_trans));
        mProtocolTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public ProtocolTipDialog(Context context, String operator, View.OnClickListener onClickListener) {
        super(context);
        mOperator = operator;
        mOnClickListener = onClickListener;
    }

    @Override
    public void onClick(View v) {
        // dismiss runs first, so the agree listener is called after the dialog closes, and cancel
        // does nothing beyond closing it.
        dismiss();
        if (v.getId() == R.id.agree_action_tv) {
            mOnClickListener.onClick(v);
        }
    }
}
