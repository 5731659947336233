/*
 * Confirmation dialog about turning off automatic renewal for one device, in a cloud or a 4G
 * variant. The constructor only stores the device and the variant flag. onCreate inflates the
 * layout, restyles it for 4G when asked, picks the matching message and fills in the device name
 * and ID. The negative button dismisses the dialog and then notifies the ClickListener; the
 * positive button only dismisses.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.modulemain.R;
import com.bravora.modulesrc.SrcStringManager;

public class CancelAutoRenewDialog extends CommonDialog {

    private static final String TAG = "CancelAutoRenewDialog";

    private View mRootLayout;
    private View mContentBg;
    private TextView mTitleTv;
    private ImageView mDeviceIconIv;
    private TextView mDeviceNameTv;
    private TextView mDeviceIdTv;
    private TextView mContentTv;
    private TextView mPositiveBtn;
    private TextView mNegativeBtn;

    /**
     * Fixed at construction; selects both the 4G styling and the 4G message.
     */
    private final boolean mIs4G;
    /**
     * Must carry info, because onCreate reads its nickname and UID without null checks.
     */
    private final DeviceWrapper mDeviceWrapper;
    private ClickListener mListener;

    public CancelAutoRenewDialog(Context context, DeviceWrapper wrapper, boolean is4GDevice) {
        super(context);
        mDeviceWrapper = wrapper;
        mIs4G = is4GDevice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_cancel_renew);

        mRootLayout = findViewById(R.id.root_layout);
        mContentBg = findViewById(R.id.content_bg);
        mTitleTv = findViewById(R.id.cancel_renew_title_tv);
        mDeviceIconIv = findViewById(R.id.device_icon_iv);
        mDeviceNameTv = findViewById(R.id.cancel_renew_device_name_tv);
        mDeviceIdTv = findViewById(R.id.cancel_renew_device_id_tv);
        mContentTv = findViewById(R.id.cancel_renew_content_tv);
        mPositiveBtn = findViewById(R.id.btn_positive);
        mNegativeBtn = findViewById(R.id.btn_negative);

        if (mIs4G) {
            init4GView();
            mContentTv.setText(R.string.deviceSetting_renewal_turn_off_4G);
        } else {
            mContentTv.setText(R.string.deviceSetting_renewal_turn_off_cloud);
        }

        // The ID line is the localized ID label followed directly by the UID, with no separator
        // added here.
        String deviceId = mContext.getString(SrcStringManager.SRC_text_ID_1) + mDeviceWrapper.getUID();
        mDeviceNameTv.setText(mDeviceWrapper.getInfo().getNickname());
        mDeviceIdTv.setText(deviceId);

        mPositiveBtn.setOnClickListener(v -> {
            dismiss();
        });

        // Dismisses first, so the listener runs with the dialog already closing. Without a
        // listener, this button only closes the dialog.
        mNegativeBtn.setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.confirm(v);
            }
        });
    }

    /**
     * Touches the views directly, so it is called from onCreate only after they are found. The
     * device name, ID and positive button text turn white, and the title takes src_text_c1.
     */
    private void init4GView() {
        mRootLayout.setBackgroundResource(R.drawable.bg_cancel_renew_dialog_4g);
        mContentBg.setBackgroundResource(R.drawable.set_4g_auto_bg);
        mDeviceIconIv.setImageResource(R.drawable.cancel_auto_renew_icon_4g);
        mPositiveBtn.setBackgroundResource(R.drawable.btn_continue_blue);

        Context context = getContext();
        Resources resources = context.getResources();

        int titleColor = resources.getColor(R.color.src_white);
        mTitleTv.setTextColor(resources.getColor(R.color.src_text_c1));
        mDeviceNameTv.setTextColor(titleColor);
        mDeviceIdTv.setTextColor(titleColor);
        mPositiveBtn.setTextColor(titleColor);
    }

    /**
     * Can be set before or after show; it is read only when the negative button is clicked.
     */
    public void setClickListener(ClickListener listener) {
        mListener = listener;
    }

    public interface ClickListener {
        void confirm(View v);
    }
}
