/*
 * Lets the user pick one single-channel device from a wheel, and accepts it only after a cloud
 * query says the device may join an activity. Each show rebuilds mDeviceWrapperList from
 * DeviceListManager, and the wheel adapter reads that list live. Confirm takes the wheel's current
 * item and runs queryActiveDetail behind a loading dialog. On the main thread it then either shows
 * a toast or passes the device to OnClickListener and dismisses.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.contrarywind.adapter.WheelAdapter;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.cloud.ActivityDetailInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.dialog.X35LoadingDialog;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.modulemain.databinding.MainDialogSelectDeviceAdCloudBinding;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SelectDeviceAdCloudDialog extends CommonDialog {

    private MainDialogSelectDeviceAdCloudBinding mBinding;

    private List<DeviceWrapper> mDeviceWrapperList = new ArrayList<>();

    private OnClickListener mListener;

    private X35LoadingDialog mX35LoadingDialog;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public SelectDeviceAdCloudDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = MainDialogSelectDeviceAdCloudBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Back presses and outside touches are disabled, so the close icon and a successful
        // confirm are the only ways to close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        mBinding.wheelView.setAdapter(new MyWheelAdapter());
        mBinding.wheelView.setItemsVisibleCount(5);
        mBinding.wheelView.setCyclic(false);
        mBinding.wheelView.setTextSize(14);
        //line
        mBinding.wheelView.setLineSpacingMultiplier(2.2f);

        mBinding.wheelView.setTextColorCenter(Color.parseColor("#999999"));
        mBinding.wheelView.setTextColorOut(Color.parseColor("#999999"));
        // A divider color of 0 and a width of 0 together hide the divider lines.
        mBinding.wheelView.setDividerColor(0x00000000);
        mBinding.wheelView.setDividerWidth(0);
        mBinding.confirmBtn.setOnClickListener((view) -> {
            onConfirmClick();
        });
        mBinding.closeIv.setOnClickListener((view) -> {
            onCloseClick();
        });

    }

    @Override
    public void show() {
        // super.show runs onCreate on the first call, and the list is refilled after it; the
        // refill skips devices that are being removed and any device with more than one channel.
        super.show();
        mDeviceWrapperList.clear();
        List<DeviceWrapper> deviceWrapperList = DeviceListManager.getDefault().getList();
        for (DeviceWrapper deviceWrapper : deviceWrapperList) {
            if (deviceWrapper.isRemoving()) {
                continue;
            }
            if (deviceWrapper.getChannelCount() > 1) {
                continue;
            }
            mDeviceWrapperList.add(deviceWrapper);
        }

    }

    public void setListener(OnClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Must be called after the dialog has been shown, because mBinding is set in onCreate;
     * List.indexOf gives -1 for a device that is not in the filtered list.
     */
    public void selDeviceWrapper(DeviceWrapper deviceWrapper) {
        if (mBinding.wheelView != null) {
            mBinding.wheelView.setCurrentItem(mDeviceWrapperList.indexOf(deviceWrapper));
        }

    }

    public void onConfirmClick() {
        canSupport();
    }

    private void canSupport() {
        if (mDeviceWrapperList.isEmpty()) {
            return;
        }
        DeviceWrapper deviceWrapper = mDeviceWrapperList.get(mBinding.wheelView.getCurrentItem());
        // A device with no model yet cannot be checked, so the user gets a toast and no query is
        // sent.
        if (TextUtils.isEmpty(deviceWrapper.getModel())) {
            JAToast2.makeText(mContext, "未获取到设备状态，待连接后重试").show();
            return;
        }
        if (deviceWrapper != null) {
            if (null == mX35LoadingDialog) {
                mX35LoadingDialog = new X35LoadingDialog(mContext);
            }
            // A visible loading dialog means a query is already running, so returning here stops a
            // second tap from starting another one.
            if (mX35LoadingDialog.isShowing()) {
                return;
            }

            mX35LoadingDialog.show();
            deviceWrapper.getCloud().queryActiveDetail(new JAResultListener<Integer, ActivityDetailInfo>() {
                @Override
                public void onResultBack(Integer integer, ActivityDetailInfo result, IOException exception) {
                    // The result is handled on the main looper because it dismisses dialogs and
                    // shows toasts.
                    mHandler.post(() -> {
                        mX35LoadingDialog.dismiss();

                        if (result != null) {
                            // Only an explicit refusal on the first device_list entry blocks the
                            // device. Missing data, an empty list or a null first entry fall
                            // through to success, while a null result is treated as a refusal.
                            if (result.getData() != null
                                    && result.getData().getDevice_list() != null
                                    && !result.getData().getDevice_list().isEmpty()
                                    && result.getData().getDevice_list().get(0) != null
                                    && !result.getData().getDevice_list().get(0).isAllow_receive()) {
                                // 提示 此设备不符合该活动条件
                                JAToast2.makeText(mContext, "此设备不符合该活动条件").show();

                            } else {
                                if (mListener != null) {
                                    // The device passed on is read again from the wheel's current
                                    // item when the callback runs.
                                    mListener.onClick(mDeviceWrapperList.get(mBinding.wheelView.getCurrentItem()));
                                }
                                dismiss();
                            }

                        } else {
                            // 提示 此设备不符合该活动条件
                            JAToast2.makeText(mContext, "此设备不符合该活动条件").show();

                        }
                    });
                }
            });

        }
    }

    public void onCloseClick() {

        dismiss();
    }

    class MyWheelAdapter implements WheelAdapter<String> {


        @Override
        public int getItemsCount() {
            return mDeviceWrapperList.size();
        }

        @Override
        public String getItem(int index) {
            return mDeviceWrapperList.get(index).getNickname();
        }

        @Override
        public int indexOf(String o) {
            for (DeviceWrapper deviceWrapper : mDeviceWrapperList) {
                if (TextUtils.equals(o, deviceWrapper.getNickname())) {
                    return mDeviceWrapperList.indexOf(deviceWrapper);
                }
            }
            return 0;
        }
    }

    public interface OnClickListener {
        void onClick(DeviceWrapper deviceWrapper);
    }
}
