/*
 * Shows a check dialog for one kind of LTE card warning, with a checkbox whose state is saved per
 * device. Each warning type picks its own message and buttons. The checkbox starts from what
 * HabitCache holds for the device UID, stored as a JSON map from the type's tag to a Boolean.
 * Either button dismisses the dialog and writes the current checkbox state back. Confirm also
 * opens the card manager page for the no-traffic and expired-package warnings.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.google.common.reflect.TypeToken;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.dialog.CommonCheckDialog;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.modulesrc.SrcStringManager;

import java.util.HashMap;

public class X35LteCardWaringDialog extends CommonCheckDialog {


    public X35LteCardWaringDialog(WaringType type, Context context, DeviceWrapper deviceWrapper) {
        super(context);
        show();
        initView(type, deviceWrapper);
        initEvent(type, deviceWrapper);
        show();
    }

    @Override
    protected int getLayoutId() {
        return com.bravora.commonutils.R.layout.common_check_dialog_layout;
    }

    /**
     * With no device or an empty UID, no click handlers are attached here, so nothing is saved and
     * no page opens.
     */
    private void initEvent(WaringType type, DeviceWrapper deviceWrapper) {
        if (deviceWrapper == null
                || TextUtils.isEmpty(deviceWrapper.getUID())) {
            return;
        }
        mCancelBtn.setOnClickListener(v -> {
            updateWarningState(type, deviceWrapper);
        });

        mConfirmBtn.setOnClickListener(v -> {
            updateWarningState(type, deviceWrapper);
            // Only these two types navigate; the others just save the checkbox state.
            switch (type) {
                case NO_FLOW:
                case PACKAGE_EXPIRED:
                    gotoLteCardManagerPage(deviceWrapper);
                    break;
                case LTE_CARD_EXCEPTION:
                case USING_OTHER_CARD:
                case LTE_UN_KNOW_CARD:
                default:
                    break;
            }
        });
    }

    private void gotoLteCardManagerPage(DeviceWrapper deviceWrapper) {
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", deviceWrapper.getUID());
        bundle.putInt("from", 4);
        Intent intent = new Intent();
        // The activity is named by a string, so moving or renaming that class fails only at
        // runtime, when the button is pressed.
        intent.setClassName(mContext, "com.bravora.modulemain.x350.view.X35DevSetting4gCardManagerActivity");
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    private void updateWarningState(WaringType type, DeviceWrapper deviceWrapper) {
        // Dismisses before the UID check, so the dialog closes even when nothing can be saved.
        dismiss();
        if (deviceWrapper == null
                || TextUtils.isEmpty(deviceWrapper.getUID())) {
            return;
        }
        String uid = deviceWrapper.getUID();
        String deviceWaringInfoJson = HabitCache.getDeviceOnLineWaringInfo(uid);
        HashMap<String, Boolean> deviceLteWarningMap;
        if (TextUtils.isEmpty(deviceWaringInfoJson)) {
            // The capacity leaves room for one entry per warning type plus one.
            deviceLteWarningMap = new HashMap<>(WaringType.values().length + 1);
        } else {
            deviceLteWarningMap = JAGson.getInstance().fromJson(deviceWaringInfoJson, new TypeToken<HashMap<String, Boolean>>() {
            }.getType());
        }
        // Stores the inverse of the checkbox and overwrites only this type's entry. For example, a
        // stored {"KEY_LTE_NO_FLOW":true} plus PACKAGE_EXPIRED with the box checked gives
        // {"KEY_LTE_NO_FLOW":true,"KEY_LTE_PACKAGE_EXPIRED":false}.
        deviceLteWarningMap.put(type.tag, !getChecked());
        HabitCache.setDeviceOnLineWaringInfo(uid, JAGson.getInstance().toJson(deviceLteWarningMap));
    }

    private void initView(WaringType type, DeviceWrapper deviceWrapper) {
        setCanceledOnTouchOutside(false);

        setChecked(confirmCheckBox(type, deviceWrapper), com.bravora.modulemain.R.mipmap.add_connect_ic_success, com.bravora.modulemain.R.mipmap.vr_icon_not_choose);
        setCheckTextColor(com.bravora.modulemain.R.color.src_c1, com.bravora.modulemain.R.color.src_text_c2);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mCheckLl.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.bottomMargin = ConvertUtils.dp2px(29.56f);
        layoutParams.topMargin = ConvertUtils.dp2px(12.89f);
        mCheckLl.setLayoutParams(layoutParams);

        mCheckTv.setText(mContext.getString(SrcStringManager.SRC_do_not_tip_always));

        mContentTv.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) mContentTv.getLayoutParams();
        layoutParams1.bottomMargin = 0;
        layoutParams1.topMargin = ConvertUtils.dp2px(28.93f);
        mContentTv.setLayoutParams(layoutParams1);

        mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
        mCancelBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
        mConfirmBtn.setText(SrcStringManager.SRC_devicesetting_see_details);

        switch (type) {
            case USING_OTHER_CARD:

                break;
            case NO_FLOW:
                mContentTv.setText(SrcStringManager.SRC_devicelist_no_traffic_recharge);

                break;
            // The unrecognized-card case drops the confirm button and its divider and gives the
            // cancel button a rounded background of its own.
            case LTE_UN_KNOW_CARD:
                mContentTv.setText(SrcStringManager.SRC_devicelist_not_recognized_prompt);
                mConfirmBtn.setVisibility(View.GONE);
                mCancelBtn.setBackgroundResource(com.bravora.modulemain.R.drawable.common_selector_corner_15);
                findViewById(com.bravora.modulemain.R.id.dialog_divider).setVisibility(View.GONE);
                break;
            case LTE_CARD_EXCEPTION:
                mContentTv.setText(SrcStringManager.SRC_devicelist_Card_status_abnormal_prompt);
                break;
            case PACKAGE_EXPIRED:
                mContentTv.setText(SrcStringManager.SRC_devicelist_4G_expired_recharge);
                break;
            default:
                break;
        }
    }


    /**
     * Gives the checkbox's starting state, mirroring how updateWarningState stores it. The box is
     * checked when the device or UID is missing, when this type has no entry, or when the entry is
     * false. An entry of true or null leaves it unchecked, so a box the user checked and saved
     * comes back checked.
     */
    private boolean confirmCheckBox(WaringType type, DeviceWrapper deviceWrapper) {
        if (deviceWrapper == null
                || TextUtils.isEmpty(deviceWrapper.getUID())) {
            return true;
        }

        String deviceWaringInfoJson = HabitCache.getDeviceOnLineWaringInfo(deviceWrapper.getUID());
        HashMap<String, Boolean> deviceLteWarningMap;
        if (TextUtils.isEmpty(deviceWaringInfoJson)) {
            deviceLteWarningMap = new HashMap<>(WaringType.values().length + 1);
        } else {
            deviceLteWarningMap = JAGson.getInstance().fromJson(deviceWaringInfoJson, new TypeToken<HashMap<String, Boolean>>() {
            }.getType());
        }
        if (deviceLteWarningMap.containsKey(type.tag)) {
            return Boolean.FALSE.equals(deviceLteWarningMap.get(type.tag));
        }
        return true;
    }

    public enum WaringType {
        USING_OTHER_CARD(0, "KEY_LTE_USING_OTHER_CARD"),
        NO_FLOW(1, "KEY_LTE_NO_FLOW"),
        PACKAGE_EXPIRED(2, "KEY_LTE_PACKAGE_EXPIRED"),
        LTE_CARD_EXCEPTION(3, "KEY_LTE_CARD_EXCEPTION"),
        LTE_UN_KNOW_CARD(4, "KEY_LTE_UN_KNOW_CARD");
        int type;
        /**
         * Key used in the stored warning map. Changing a tag means entries already saved under the
         * old tag no longer match.
         */
        public String tag;

        WaringType(int type, String tag) {
            this.type = type;
            this.tag = tag;
        }
    }
}
