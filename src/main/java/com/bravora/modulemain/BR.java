/*
 * Assigns each binding property name a distinct int id. The constants run from 0 to 93 with no
 * gaps, and after _all they follow the alphabetical order of the names. Code that needs one of
 * these names as a number reads the constant here.
 */
package com.bravora.modulemain;

/**
 * Holds only static final int constants, with no instance state and nothing to construct.
 */
public class BR {
    /**
     * _all takes 0, ahead of every named id; all other names begin with a lowercase letter and
     * sort after it.
     */
    public static final int _all = 0;
    /**
     * Named ids start at 1 and rise by one per name in alphabetical order. To keep that order
     * without gaps, a name inserted between existing ones shifts every later value by one.
     */
    public static final int afterV2Tips = 1;
    public static final int alpha = 2;
    public static final int borderIcon = 3;
    public static final int borderIconBottom = 4;
    public static final int btnAction = 5;
    public static final int bundle = 6;
    public static final int buttonText = 7;
    public static final int canEdit = 8;
    public static final int checkable = 9;
    public static final int checked = 10;
    public static final int clickable = 11;
    public static final int cloudCanTransfer = 12;
    public static final int data = 13;
    public static final int desText = 14;
    public static final int description_1 = 15;
    public static final int description_2 = 16;
    public static final int devId = 17;
    public static final int devModelText = 18;
    public static final int devName = 19;
    public static final int deviceBaseInfoText = 20;
    public static final int deviceIDText = 21;
    public static final int deviceImgUrl = 22;
    public static final int deviceName = 23;
    public static final int deviceSignalDesc = 24;
    public static final int deviceStatusText = 25;
    public static final int deviceStatusTitle = 26;
    public static final int deviceVersionText = 27;
    public static final int enableDevFirmwareUpdate = 28;
    public static final int errorDrawable = 29;
    public static final int hasBought = 30;
    public static final int hasNewVersion = 31;
    public static final int image = 32;
    public static final int imgId = 33;
    public static final int info = 34;
    public static final int item = 35;
    public static final int key = 36;
    public static final int level = 37;
    public static final int model = 38;
    public static final int networkRemind = 39;
    /**
     * Names that differ only in letter case, such as networkTypeWiFi and networkTypeWifiTag, are
     * separate ids, so the exact spelling matters.
     */
    public static final int networkType4G = 40;
    public static final int networkType4GTag = 41;
    public static final int networkTypeAuto = 42;
    public static final int networkTypeAutoTag = 43;
    public static final int networkTypeWiFi = 44;
    public static final int networkTypeWifiTag = 45;
    public static final int onClickAdd = 46;
    public static final int onClickCancel = 47;
    public static final int onClickConfirm = 48;
    public static final int onClickPTZ = 49;
    public static final int onProgressChanged = 50;
    public static final int onStopTrackingTouch = 51;
    public static final int option1 = 52;
    public static final int option2 = 53;
    public static final int option3 = 54;
    public static final int option4 = 55;
    public static final int option5 = 56;
    public static final int placeDrawable = 57;
    public static final int progress = 58;
    public static final int progressStr = 59;
    public static final int rightIconId = 60;
    public static final int rightIconMax = 61;
    public static final int rightIconSubtitle = 62;
    public static final int rightImage = 63;
    public static final int rightText = 64;
    public static final int rightTextBg = 65;
    public static final int rightTextColor = 66;
    public static final int rightTextName = 67;
    public static final int rtlDirection = 68;
    public static final int sensLevel = 69;
    public static final int showCheckBox = 70;
    public static final int showDevModel = 71;
    public static final int showDeviceSignal = 72;
    public static final int showErr = 73;
    public static final int showHelpIcon = 74;
    public static final int showNext = 75;
    public static final int showSignalWeakTips = 76;
    public static final int showStatus = 77;
    public static final int signalWeak = 78;
    public static final int spannableString = 79;
    public static final int storageStatus = 80;
    public static final int subTitle = 81;
    public static final int subTitleOnline = 82;
    public static final int supportSwitchNetworkType = 83;
    public static final int time = 84;
    public static final int title = 85;
    public static final int titleBarName = 86;
    public static final int titleColor = 87;
    public static final int titleRightIcon = 88;
    public static final int titleRightImage = 89;
    public static final int titleRightText = 90;
    public static final int viewModel = 91;
    public static final int visibility = 92;
    /**
     * vm is the last name and holds the highest value, 93, so the class defines 94 ids in all.
     */
    public static final int vm = 93;
}
