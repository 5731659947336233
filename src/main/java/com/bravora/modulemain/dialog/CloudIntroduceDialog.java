/*
 * Presents a bottom sheet that introduces cloud storage, with a title image chosen by language and
 * a single buy button. createDialogView inflates the layout and wires the button. A click forwards
 * the button view to the optional listener and then dismisses.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bravora.commonutils.dialog.X35BottomSheetDialog;
import com.bravora.commonutils.utils.LanguageUtil;
import com.bravora.modulemain.R;

public class CloudIntroduceDialog extends X35BottomSheetDialog implements View.OnClickListener {

    private static final String TAG = "CloudIntroduceDialog";

    @Override
    protected View createDialogView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_cloud_introduce, null);
        initView(contentView);
        return contentView;
    }

    private void initView(View contentView) {
        ImageView ivTitle = contentView.findViewById(R.id.title_iv);

        // Chinese locales get one title image, and every other language gets the multilingual one.
        ivTitle.setImageResource(LanguageUtil.isZh(getContext()) ? R.mipmap.cloud_popup_title : R.mipmap.cloud_popup_title_multilingual);

        TextView buyBtn = contentView.findViewById(R.id.cloud_buy_btn);
        buyBtn.setOnClickListener(this);
    }

    public CloudIntroduceDialog(@NonNull Context context) {
        super(context);
    }

    public void setClickListener(OnConfirmListener listener) {
        mListener = listener;
    }

    /**
     * May stay null, in which case the buy button only dismisses.
     */
    private OnConfirmListener mListener;


    /**
     * Registered only on the buy button, so view is always that button; the listener runs before
     * the sheet dismisses.
     */
    @Override
    public void onClick(View view) {
        if (mListener != null) {
            mListener.confirm(view);
        }
        dismiss();
    }

    public interface OnConfirmListener {
        void confirm(View view);
    }
}
