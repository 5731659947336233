/*
 * Bottom sheet that asks the user to turn on a function, with a title, content text, an icon and
 * two buttons from a data-binding layout. createDialogView inflates the binding that every setter
 * uses, and each setter does nothing while it is null. onCreate sends both buttons to onClick.
 * onClick forwards the left button to ClickListener.cancel and the right to confirm without
 * dismissing, so the listener decides when to close. A layout listener on the left button
 * dismisses the sheet when that button grows wider than its first recorded width.
 */
package com.bravora.commonutils.permission.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.bravora.commonutils.R;
import com.bravora.commonutils.databinding.DeviceDialogX35OpenFunctionBinding;
import com.bravora.commonutils.dialog.X35BottomSheetDialog;

public class X35OpenFunctionDialog extends X35BottomSheetDialog implements View.OnClickListener {

    private DeviceDialogX35OpenFunctionBinding mBinding;

    private ClickListener mListener;

    /**
     * First non-zero-change width of the left button; 0 means not yet recorded.
     */
    private int mButtonWidth;

    public X35OpenFunctionDialog(@NonNull Context context) {
        super(context, false);
    }

    @Override
    protected View createDialogView(Context context) {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.device_dialog_x35_open_function, null, false);
        return mBinding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (mBinding != null) {
            mBinding.btnLeftTv.setOnClickListener(this);
            mBinding.btnRightTv.setOnClickListener(this);

            // Dismiss when the left button grows wider than its first laid-out width
            mBinding.btnLeftTv.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                // Example: the first layout gives a width of 300, which is stored. A later
                // relayout at 360 is more than 300, so the sheet dismisses. Widths of 300 or less
                // are ignored. A recorded width of 0 leaves the field unset, so the next change
                // records it again.
                if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                    if (mButtonWidth == 0) {
                        mButtonWidth = right - left;
                    } else {
                        if ((right - left) > mButtonWidth) {
                            dismiss();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void show() {
        super.show();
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
     * Expects at least one element. ("A", "B") shows "A" and "B" on two lines, with any further
     * elements ignored. If the second element is null, only the first is shown.
     */
    public void setContent(String... contents) {
        if (contents != null && mBinding != null) {
            if (contents.length > 1 && contents[1] != null) {
                mBinding.contentTv.setText(String.format("%1$s\n%2$s", contents[0], contents[1]));
            } else {
                mBinding.contentTv.setText(contents[0]);
            }
        }
    }

    public void setFunctionIcon(@DrawableRes int resId) {
        if (mBinding != null) {
            mBinding.functionIv.setImageResource(resId);
        }
    }

    /**
     * Disables the right button and shows it at half opacity with an in-progress label. An empty
     * label skips the whole call, including the disable.
     */
    public void setRightOpening(String content) {
        if (mBinding != null && !TextUtils.isEmpty(content)) {
            mBinding.btnRightTv.setEnabled(false);
            mBinding.btnRightTv.setAlpha(0.5f);
            mBinding.btnRightTv.setText(content);
        }
    }

    /**
     * Undoes setRightOpening; the same empty-label rule applies.
     */
    public void setRightNormal(String content) {
        if (mBinding != null && !TextUtils.isEmpty(content)) {
            mBinding.btnRightTv.setEnabled(true);
            mBinding.btnRightTv.setAlpha(1);
            mBinding.btnRightTv.setText(content);
        }
    }

    /**
     * Shows the functionLl block and hides the single icon in its place.
     */
    public void showSpecialView() {
        if (mBinding != null) {
            mBinding.functionLl.setVisibility(View.VISIBLE);
            mBinding.functionIv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Routes by view id to the listener. The dialog stays open unless the listener dismisses
        // it.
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

    public interface ClickListener {
        void cancel();
        void confirm();
    }
}
