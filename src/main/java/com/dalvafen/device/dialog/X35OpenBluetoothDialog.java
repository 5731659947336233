/*
 * Shows a bottom-sheet dialog asking the user to turn on Bluetooth and forwards the two button
 * taps to a ClickListener. createDialogView inflates the layout and keeps the binding, onCreate
 * fills the title and a two-line message and routes both buttons to onClick, and show resets the
 * right button and message on every showing. Tapping the right button dims it and swaps the
 * message, and that state lasts until show runs again, so the dialog can be reused.
 */
package com.dalvafen.device.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.dalvafen.device.R;
import com.dalvafen.device.databinding.DeviceDialogX35OpenBltBinding;
import com.bravora.commonutils.dialog.X35BottomSheetDialog;
import com.bravora.modulesrc.SrcStringManager;

public class X35OpenBluetoothDialog extends X35BottomSheetDialog implements View.OnClickListener {

    private DeviceDialogX35OpenBltBinding mBinding;

    private ClickListener mListener;

    public interface ClickListener {
        void cancel();

        void confirm();
    }

    public X35OpenBluetoothDialog(Context context) {
        super(context, false);
    }

    public void setClickListener(ClickListener clickListener) {
        mListener = clickListener;
    }

    @Override
    protected View createDialogView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // No parent and attachToParent false: the root view is only returned, leaving placement to
        // the superclass.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.device_dialog_x35_open_blt, null, false);
        return mBinding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Text and listeners are applied only when createDialogView has already filled the
        // binding.
        if (null != mBinding) {
            mBinding.tvTitle.setText(SrcStringManager.SRC_add_Turn_on_bluetooth);
            // The message is two resource strings joined by a newline, for example "<Bluetooth
            // off>\n<turn on to search>".
            mBinding.contentTv.setText(String.format("%1$s\n%2$s",
                    mBinding.contentTv.getResources().getString(SrcStringManager.SRC_add_Bluetooth_off),
                    mBinding.contentTv.getResources().getString(SrcStringManager.SRC_add_turnon_bluetooth_search)
            ));

            mBinding.tvBtnLeft.setOnClickListener(this);
            mBinding.tvBtnRight.setOnClickListener(this);
        }
    }

    @Override
    public void show() {
        super.show();
        if (null != mBinding) {
            // Undoes what a previous right-button tap did, with the button enabled at full opacity
            // and the original message restored.
            mBinding.tvBtnRight.setEnabled(true);
            mBinding.tvBtnRight.setAlpha(1);
            mBinding.contentTv.setText(String.format("%1$s\n%2$s",
                    mBinding.contentTv.getResources().getString(SrcStringManager.SRC_add_Bluetooth_off),
                    mBinding.contentTv.getResources().getString(SrcStringManager.SRC_add_turnon_bluetooth_search)
            ));
        }
    }

    @Override
    public void onClick(View v) {
        // Neither branch dismisses the dialog; closing it is left to the listener.
        if (v.getId() == R.id.tv_btn_left) {
            if (null != mListener) {
                mListener.cancel();
            }
        } else if (v.getId() == R.id.tv_btn_right) {
            // Disabling and dimming to half opacity stops repeated taps from calling confirm more
            // than once before the next show.
            v.setEnabled(false);
            v.setAlpha(0.5f);
            // Replaces the two-line prompt with the in-progress message followed by a newline.
            mBinding.contentTv.setText(SrcStringManager.SRC_add_turning_on_bluetooth);
            mBinding.contentTv.append("\n");
            if (null != mListener) {
                mListener.confirm();
            }
        }
    }

}
