/*
 * Shows a dialog about a device's free 4G trial traffic that the back key and outside touches
 * cannot close; each of its three buttons logs a click and then closes it. show(DeviceWrapper)
 * stores the device before showing, so uploadLog can attach the device's details and the recharge
 * button can pass that same device to the OnLayoutClick listener. The header switches between an
 * image with tips and a text title, depending on the default locale's language.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.dalvafen.http.log.ans.Free4GTrafficV2Logger;
import com.dalvafen.http.pojo.device.ThirdDeviceInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.modulemain.databinding.X35IotOnTrailInfoDialogBinding;
import com.bravora.modulesrc.SrcStringManager;

import java.util.Locale;

public class X35IOTOnTrialInfoDialog extends CommonDialog {

    private static final String TAG = "X35IOTOnTrailInfoDialog";
    /**
     * Stays null until onCreate runs, which for a Dialog happens on the first show or create call.
     */
    private X35IotOnTrailInfoDialogBinding mBinding;
    private DeviceWrapper wrapper;

    private OnLayoutClick onLayoutClick;

    public X35IOTOnTrialInfoDialog(@NonNull Context context) {
        super(context);
    }

    public X35IOTOnTrialInfoDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = X35IotOnTrailInfoDialogBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        initView();
        // Together with the next line, the back key and taps outside cannot close the dialog; only
        // the buttons can.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void initView() {
        // Any language code containing "zh" gets the image header and the tips line. All other
        // languages get the text header and no tips.
        if (Locale.getDefault().getLanguage().contains("zh")) {
            mBinding.iotOnTrailInfoDialogTopTv.setText("");
            mBinding.iotOnTrailInfoDialogTopTv.setVisibility(View.GONE);
            mBinding.iotOnTrailInfoDialogTopIv.setVisibility(View.VISIBLE);
            mBinding.iotOnTrailInfoDialogTips.setVisibility(View.VISIBLE);
        } else {
            mBinding.iotOnTrailInfoDialogTopTv.setText(SrcStringManager.SRC_cloud_free_experience_traffic);
            mBinding.iotOnTrailInfoDialogTopTv.setVisibility(View.VISIBLE);
            mBinding.iotOnTrailInfoDialogTopIv.setVisibility(View.GONE);
            mBinding.iotOnTrailInfoDialogTips.setVisibility(View.GONE);
        }
        mBinding.iotOnTrailInfoDialogKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Click codes logged: 1 for this button, 3 for close, 2 for recharge.
                uploadLog(1);
                dismiss();
            }
        });

        mBinding.iotOnTrailInfoDialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadLog(3);
                dismiss();
            }
        });

        mBinding.iotOnTrailInfoDialogRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadLog(2);
                if (onLayoutClick != null) {
                    // The listener is optional. The dialog closes whether or not one is set.
                    onLayoutClick.onRechargeClick(wrapper);
                }
                dismiss();
            }
        });
    }


    /**
     * Sets the device before showing, so the button handlers and logs use this device.
     */
    public void show(DeviceWrapper p) {
        this.wrapper = p;
        show();
    }

    /**
     * Needs mBinding, which exists only after onCreate, so call this after the dialog has been
     * shown.
     */
    public void updateInfo(String title, String tips) {
        if (mBinding.iotOnTrailInfoDialogTitle != null) {
            mBinding.iotOnTrailInfoDialogTitle.setText(title);
        }
        if (mBinding.iotOnTrailInfoDialogTips != null) {
            mBinding.iotOnTrailInfoDialogTips.setText(tips);
        }
    }

    public void setOnLayoutClick(OnLayoutClick p) {
        this.onLayoutClick = p;
    }

    /**
     * 点击重新充值
     */
    public interface OnLayoutClick {
        void onRechargeClick(DeviceWrapper wrapper);
    }

    /**
     * The click is always uploaded. Device fields are added only when a wrapper exists. Any
     * exception skips the remaining fields but not the upload.
     */
    private void uploadLog(int clickType) {
        Free4GTrafficV2Logger trial4GCardLogger = new Free4GTrafficV2Logger();
        trial4GCardLogger.click(clickType);
        if (wrapper != null) {
            try {
                ThirdDeviceInfo t = null;
                if (wrapper.getInfo() != null) {
                    t = wrapper.getInfo().getThirdDeviceInfo();
                }
                // The flag is true only when third-party info exists and its channel equals "2".
                trial4GCardLogger.Ability(wrapper.getInfo() != null ? wrapper.getInfo().getCapabilities() : null, t != null && "2".equals(t.getThirdChannel()));
                trial4GCardLogger.DeviceID(wrapper.getUID());
                trial4GCardLogger.ChannelCnt(wrapper.getChannelCount());
                trial4GCardLogger.Model(wrapper.getModel());
                trial4GCardLogger.DeviceType(wrapper.getDeviceTypeName());
                // Devices with more than one channel log net type 0. A single-channel device logs
                // 2 with LTE support and 1 without.
                if (wrapper.getChannelCount() > 1) {
                    trial4GCardLogger.DeviceNetType(0);
                } else {
                    trial4GCardLogger.DeviceNetType(wrapper.getLTE().isSupport() ? 2 : 1);
                }
                trial4GCardLogger.PackageType(wrapper.getLTE().getOnTrailPackName());
            } catch (Exception exception) {

            }
        }
        // Runs after the try block, so the click is sent even when reading the device fields
        // fails.
        trial4GCardLogger.upload();
    }
}
