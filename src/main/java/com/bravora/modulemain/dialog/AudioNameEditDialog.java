/*
 * Bottom-sheet dialog with a name field, a cancel button and a confirm button. Cancel only closes
 * it. The field and the confirm button are public so that the caller can fill the field and attach
 * confirm's action after show.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.bravora.commonutils.dialog.X35BottomSheetDialog;
import com.bravora.modulemain.R;

public class AudioNameEditDialog extends X35BottomSheetDialog {

    public AppCompatEditText mEditNameEt;
    public AppCompatTextView mCancelTv;
    public AppCompatTextView mConfirmTv;

    public AudioNameEditDialog(Context context) {
        super(context);
    }

    @Override
    protected View createDialogView(Context context) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_edit_audio, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mEditNameEt = view.findViewById(R.id.edit_name_et);
        mCancelTv = view.findViewById(R.id.cancel_tv);
        mConfirmTv = view.findViewById(R.id.confirm_tv);
        // Only cancel is wired here; confirm does nothing until the owner sets a listener.
        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
