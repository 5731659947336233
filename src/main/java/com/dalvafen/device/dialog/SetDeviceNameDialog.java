/*
 * Shows a non-cancelable dialog where the user types a device nickname or picks one from a row of
 * suggestion chips, then hands the result to an OnClickCommitListener. onCreate inflates the
 * binding and runs initView, which sets the texts, wires the confirm button and builds one chip
 * per entry in COMMON_NICK_LIST by copying the style of the demo TextView. It then attaches a
 * watcher that trims input through LimitStringTool. Tapping a chip goes through onClick, which
 * copies the chip's label into the field. Confirming uses the hint as the name when the field is
 * empty. show() clears the field each time and applies any dim amount set through setDim.
 */
package com.dalvafen.device.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalvafen.device.R;
import com.dalvafen.device.databinding.DeviceDialogDeviceNameLayoutBinding;
import com.dalvafen.device.utils.LimitStringTool;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.utils.DisplayUtil;

import static com.bravora.modulesrc.SrcStringManager.SRC_addDevice_nameExample_masterBedRoom;
import static com.bravora.modulesrc.SrcStringManager.SRC_addDevice_nameExample_office;
import static com.bravora.modulesrc.SrcStringManager.SRC_addDevice_nameExample_parlor;
import static com.bravora.modulesrc.SrcStringManager.SRC_addDevice_nameExample_study;
import static com.bravora.modulesrc.SrcStringManager.SRC_adddevice_direct_select;
import static com.bravora.modulesrc.SrcStringManager.SRC_adddevice_set_name;
import static com.bravora.modulesrc.SrcStringManager.SRC_confirm;

/**
 * 用于设置设备昵称的 Dialog
 */
public class SetDeviceNameDialog extends CommonDialog implements View.OnClickListener {

    private final static String TAG = "SetDeviceNameDialog";

    /**
     * Passed as the limit to LimitStringTool.limitByteCount from the text watcher in onCreate.
     */
    private final static int LIMIT_NAME_LENGTH = 25;

    /**
     * 常用设备昵称列表
     */
    private static final int[] COMMON_NICK_LIST = new int[]{
            SRC_addDevice_nameExample_parlor,
            SRC_addDevice_nameExample_masterBedRoom,
            SRC_addDevice_nameExample_study,
            SRC_addDevice_nameExample_office
    };

    /**
     * Assigned only in onCreate, so setDefaultName, setSubTitle and the other view methods work
     * only after the dialog has been created, for example by a first show().
     */
    private DeviceDialogDeviceNameLayoutBinding mBinding;

    /**
     * 点击 OK 按钮的监听器
     */
    private OnClickCommitListener mListener;

    /**
     * 透明度
     */
    private float mDim = -1;

    public SetDeviceNameDialog(@NonNull Context context) {
        super(context);
    }

    public SetDeviceNameDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DeviceDialogDeviceNameLayoutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Back-key and outside-touch cancellation are both off, so the dialog closes through the
        // confirm button or a caller's dismiss().
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        initView();

        mBinding.deviceDialogNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence string, int start, int before, int count) {
                // The edit arrives as start/before/count. limitByteCount gets those plus the
                // limit, and any non-null result is a replacement text together with the cursor
                // position to restore.
                LimitStringTool.LimitString limitName =
                        LimitStringTool.limitByteCount(string.toString(), start, before, count,
                                LIMIT_NAME_LENGTH);

                if (limitName != null) {
                    String text = limitName.toString();
                    // setText here re-enters this same watcher with the replacement text.
                    mBinding.deviceDialogNameEt.setText(text);
                    // setText moves the cursor, so the selection returned by limitByteCount puts
                    // it back near the edit point.
                    mBinding.deviceDialogNameEt.setSelection(limitName.getSelectPosition());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initView() {
        //联合入口页面部分View的布局改变
        if (DisplayUtil.USE_UNION_ENTRANCE) {
            // In union-entrance mode the title is centred by changing its existing LinearLayout
            // params in place. The cast assumes the title's parent is a LinearLayout.
            LinearLayout.LayoutParams layoutParams =
                    (LinearLayout.LayoutParams) mBinding.deviceDialogTitleTv.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.gravity = Gravity.CENTER;
            }
        }

        mBinding.deviceDialogTitleTv.setText(SRC_adddevice_set_name);
        mBinding.deviceDialogRecommendTv.setText(SRC_adddevice_direct_select);
        mBinding.deviceDialogCommitBtn.setText(SRC_confirm);

        // Only the confirm button is wired here; the suggestion chips use this dialog's onClick
        // through updateRecommendList.
        mBinding.deviceDialogCommitBtn.setOnClickListener(this::OnClickCommit);
        updateRecommendList();
    }

    /**
     * 点击 OK 按钮
     */
    public void OnClickCommit(View view) {
        // Without a listener the name is dropped, but the dialog still closes. An empty field
        // falls back to the hint, so a field left empty with the hint set to "Kitchen" commits
        // "Kitchen".
        if (mListener != null) {
            String name = mBinding.deviceDialogNameEt.getText().toString();
            if (TextUtils.isEmpty(name)) {
                name = mBinding.deviceDialogNameEt.getHint().toString();
            }
            mListener.OnCommit(name);
        }
        dismiss();
    }

    @Override
    public void onClick(View view) {
        // Only the chips built in updateRecommendList reach here. The field takes the chip's label
        // and the cursor moves to its end.
        if (view instanceof TextView) {
            String nick = ((TextView) view).getText().toString();
            if (!TextUtils.isEmpty(nick)) {
                mBinding.deviceDialogNameEt.setText(nick);
                // setSelection can throw when the length watcher has already trimmed the chip text
                // below nick.length(). The exception is swallowed, which keeps the trimmed text
                // with the cursor wherever setText left it.
                try {
                    mBinding.deviceDialogNameEt.setSelection(nick.length());
                } catch (IndexOutOfBoundsException e) {
                    // nothing to do
                }
            }
        }
    }

    @Override
    public void show() {
        super.show();
        // This runs after super.show(), which creates the dialog on first display, so mBinding
        // exists here. Every showing starts with an empty field, even when the dialog is reused.
        mBinding.deviceDialogNameEt.setText("");
        Window dialogWindow = getWindow();
        // mDim starts at -1, meaning no dim override. Any other value is clamped into 0..1 and
        // written back before use: setDim(1.5f) applies 1 and setDim(-0.3f) applies 0.
        if (dialogWindow != null && mDim != -1) {
            if (mDim < 0) {
                mDim = 0;
            } else if (mDim > 1) {
                mDim = 1;
            }
            dialogWindow.setDimAmount(mDim);
        }
    }

    /**
     * 设置 Dialog 的透明度
     */
    public void setDim(float dim) {
        // Only stored; it takes effect at the next show().
        this.mDim = dim;
    }

    /**
     * 设置默认昵称
     */
    public void setDefaultName(String name) {
        // Null or empty names are ignored and the previous hint stays. The hint is also the
        // fallback name in OnClickCommit.
        if (!TextUtils.isEmpty(name)) {
            mBinding.deviceDialogNameEt.setHint(name);
        }
    }

    /**
     * 设置副标题
     */
    public void setSubTitle(String title) {
        // An empty title changes nothing. A non-empty one makes a GONE subtitle visible, and
        // nothing here hides it again.
        if (!TextUtils.isEmpty(title)) {
            mBinding.deviceDialogSubtitleTv.setText(title);
            if (mBinding.deviceDialogSubtitleTv.getVisibility() == View.GONE) {
                mBinding.deviceDialogSubtitleTv.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setOnClickCommitListener(OnClickCommitListener listener) {
        this.mListener = listener;
    }

    private void updateRecommendList() {
        // When the binding has no list container, no chips are built.
        if (mBinding.deviceDialogListFl != null) {
            // getTextSize returns pixels while setTextSize(float) expects sp, so the demo view's
            // size is converted back to sp to make the chips match it.
            final float textSize =
                    DisplayUtil.px2sp(getContext(), mBinding.deviceDialogDemoTv.getTextSize());
            final int textColor = mBinding.deviceDialogDemoTv.getCurrentTextColor();
            final int paddingV = mBinding.deviceDialogDemoTv.getPaddingTop();
            final int paddingH = mBinding.deviceDialogDemoTv.getPaddingStart();

            // One LayoutParams instance is shared by every chip, so they all take the demo view's
            // size and margins.
            final ViewGroup.LayoutParams layoutParams =
                    mBinding.deviceDialogDemoTv.getLayoutParams();

            // Builds one chip per string resource in COMMON_NICK_LIST, in array order. Each chip's
            // click lands in onClick.
            for (int nick : COMMON_NICK_LIST) {
                TextView textView = new TextView(getContext());
                textView.setText(nick);
                textView.setTextSize(textSize);
                textView.setTextColor(textColor);
                textView.setGravity(Gravity.CENTER);

                textView.setBackgroundResource(R.drawable.device_selector_item_cor_bg);
                textView.setLayoutParams(layoutParams);
                textView.setPadding(paddingH, paddingV, paddingH, paddingV);
                textView.setOnClickListener(this);

                mBinding.deviceDialogListFl.addView(textView);
            }
        }
    }

    public interface OnClickCommitListener {

        /**
         * Receives the typed text, or the hint when the field was empty.
         */
        void OnCommit(String commit);
    }
}
