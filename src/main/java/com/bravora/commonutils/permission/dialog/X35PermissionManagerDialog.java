/*
 * Bottom sheet for managing a permission, with a title, content, two sub-content labels, a
 * description and two buttons inflated through data binding in createDialogView. Each text setter
 * ignores null or empty strings and any call made while the binding is null, leaving the earlier
 * text in place. onCreate wires both buttons to onClick and turns the two arrow images to face the
 * reading direction. Button clicks go to ClickListener without dismissing the sheet, so the caller
 * closes it.
 */
package com.bravora.commonutils.permission.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;

import com.bravora.commonutils.R;
import com.bravora.commonutils.databinding.DeviceDialogX35PermissionManagerBinding;
import com.bravora.commonutils.dialog.X35BottomSheetDialog;

import java.util.Locale;

public class X35PermissionManagerDialog extends X35BottomSheetDialog implements View.OnClickListener {

    /**
     * Set by createDialogView; every setter and onCreate checks it for null before use.
     */
    private DeviceDialogX35PermissionManagerBinding mBinding;

    private ClickListener mListener;

    public X35PermissionManagerDialog(@NonNull Context context) {
        super(context, false);
    }

    @Override
    protected View createDialogView(Context context) {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.device_dialog_x35_permission_manager, null, false);
        return mBinding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mBinding != null) {
            mBinding.btnLeftTv.setOnClickListener(this);
            mBinding.btnRightTv.setOnClickListener(this);

            // Mirror the arrows for right-to-left locales
            mBinding.smallArrowIv.setRotation(TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL ? 180f : 0);
            // Direction comes from the default Locale when onCreate runs, not from the view's own
            // layout direction. A locale change after creation is not applied until the dialog is
            // created again.
            mBinding.arrowIv.setRotation(TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL ? 180f : 0);
        }
    }

    public void setClickListener(ClickListener listener) {
        this.mListener = listener;
    }

    public void setTitle(String title) {
        if (mBinding != null && !TextUtils.isEmpty(title)) {
            mBinding.titleTv.setText(title);
        }
    }

    /**
     * An empty string is ignored, so it cannot be used to clear text the layout or an earlier call
     * set.
     */
    public void setContent(String content) {
        if (mBinding != null && !TextUtils.isEmpty(content)) {
            mBinding.contentTv.setText(content);
        }
    }

    public void setSubContentLeft(String content) {
        if (mBinding != null && !TextUtils.isEmpty(content)) {
            mBinding.subContentLeftTv.setText(content);
        }
    }

    public void setSubContentRight(String content) {
        if (mBinding != null && !TextUtils.isEmpty(content)) {
            mBinding.subContentRightTv.setText(content);
        }
    }

    public void setDescription(String content) {
        if (mBinding != null && !TextUtils.isEmpty(content)) {
            mBinding.descriptionTv.setText(content);
        }
    }

    /**
     * Disables the right button at half opacity with an in-progress label. An empty label skips
     * the disable as well.
     */
    public void setRightOpening(String content) {
        if (mBinding != null && !TextUtils.isEmpty(content)) {
            mBinding.btnRightTv.setEnabled(false);
            mBinding.btnRightTv.setAlpha(0.5f);
            mBinding.btnRightTv.setText(content);
        }
    }

    /**
     * Reverses setRightOpening, back to enabled and full opacity, under the same empty-label rule.
     */
    public void setRightNormal(String content) {
        if (mBinding != null && !TextUtils.isEmpty(content)) {
            mBinding.btnRightTv.setEnabled(true);
            mBinding.btnRightTv.setAlpha(1);
            mBinding.btnRightTv.setText(content);
        }
    }

    /**
     * Dispatches by view id to the listener. With no listener set, clicks do nothing and the sheet
     * stays open.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_left_tv) {
            if (mListener != null) {
                mListener.cancel();
            }
        } else if (v.getId() == R.id.btn_right_tv) {
            if (mListener != null) {
                mListener.confirm();
            }
        }
    }

    /**
     * Called from onClick for the left and right buttons respectively.
     */
    public interface ClickListener {
        void cancel();

        void confirm();
    }
}
