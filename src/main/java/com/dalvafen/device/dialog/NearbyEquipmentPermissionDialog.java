/*
 * A bottom-sheet dialog that explains the nearby-devices permission and offers cancel and confirm
 * buttons. The X35BottomSheetDialog base obtains its content through createDialogView, which
 * inflates the data-binding layout, and onCreate then wires the two buttons and mirrors the arrow
 * images for right-to-left locales. Both buttons only notify the ClickListener; the dialog does
 * not dismiss itself, so the listener has to do that.
 */
package com.dalvafen.device.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.text.TextUtilsCompat;
import androidx.databinding.DataBindingUtil;

import com.dalvafen.device.R;
import com.dalvafen.device.databinding.DialogNearbyEquipmentPermissionBinding;
import com.bravora.commonutils.dialog.X35BottomSheetDialog;

import java.util.Locale;

public class NearbyEquipmentPermissionDialog extends X35BottomSheetDialog implements View.OnClickListener {

    /**
     * Set in createDialogView; onCreate null-checks it, but setEnableNearbyDeviceTips assumes it
     * exists.
     */
    private DialogNearbyEquipmentPermissionBinding mBinding;
    private ClickListener mListener;

    public NearbyEquipmentPermissionDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * The inflated view is passed back to the base class to display; keeping the binding here lets
     * later calls reach its child views.
     */
    @Override
    protected View createDialogView(Context context) {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_nearby_equipment_permission, null, false);
        return mBinding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != mBinding) {
            mBinding.tvBtnLeft.setOnClickListener(this);
            mBinding.tvBtnRight.setOnClickListener(this);
            // A right-to-left locale rotates both arrows by 180 degrees so they point in the
            // reading direction; otherwise their rotation is reset to 0.
            mBinding.smallArrowIv.setRotation(TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL ? 180 : 0);
            mBinding.arrowIv.setRotation(TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL ? 180 : 0);
        }
    }

    public void setEnableNearbyDeviceTips(String content) {
        mBinding.addEnableNearbyDevices.setText(content);
    }

    /**
     * Buttons are matched by layout id; a click with no listener set does nothing at all,
     * including not closing the sheet.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_btn_left) {
            if (null != mListener) {
                mListener.cancel();
            }
        } else if (v.getId() == R.id.tv_btn_right) {
            if (null != mListener) {
                mListener.confirm();
            }
        }
    }

    public void setListener(ClickListener listener) {
        this.mListener = listener;
    }

    public interface ClickListener {
        void cancel();
        void confirm();
    }
}
