package com.bravora.commonutils.odm;

import com.bravora.commonutils.CommonUtils;

/**
 * The raw JSON of the ODM documents that pages parse themselves: the cloud store and LTE store
 * themes and the help-and-feedback theme. "" when the app has none.
 */
public class ODMUtil {

    private static String read(String name) {
        String text = JAODMManager.readDocument(CommonUtils.getContext(), name);
        return text != null ? text : "";
    }

    public static String getJaCloudStoreStr() {
        return read("JACloudStore");
    }

    public static String getJaLteStoreStr() {
        return read("JALteStore");
    }

    public static String getJaHelpAndFeedBack() {
        return read("JAHelpAndFeedBack");
    }
}
