package com.bravora.commonutils.utils;

import android.content.Context;

import com.bravora.commonutils.dialog.ShowTipCommonDialog;
import com.bravora.modulesrc.SrcStringManager;

/**
 * The tip shown before choosing a Wi-Fi for a device: devices join 2.4 GHz networks only.
 */
public class ShowWiFiTipUtil {

    public static ShowTipCommonDialog getShowTipComminDialog(Context context) {
        return ShowTipCommonDialog.getShowTipCommonDialog(context)
                .setContent(SrcStringManager.SRC_addevice_tip_5G)
                .setConmit_btn(SrcStringManager.SRC_confirm);
    }
}
