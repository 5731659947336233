/*
 * Holds one int id per name, numbered 0 through 93 with no gaps and in ASCII order of the names.
 * DataBinderMapperImpl in this package reads afterV2Tips and viewModel from here to build its
 * id-to-name table. That table stores _all under a bare 0 rather than through this class, so the
 * numbers here and that table must change together.
 */
package com.dalvafen.device;

/**
 * Every field is a static final int with a constant initializer, so any class that reads one gets
 * the number inlined when it is compiled. Renumbering a field therefore only reaches readers that
 * are recompiled as well.
 */
public class BR {
  /**
   * _all must stay at 0, because the mapper's name table keys "_all" by the literal 0 instead of
   * by this field.
   */
  public static final int _all = 0;

  /**
   * One of only three ids the mapper can turn back into a name, so convertBrIdToString(1) returns
   * "afterV2Tips".
   */
  public static final int afterV2Tips = 1;

  public static final int alpha = 2;

  public static final int borderIcon = 3;

  public static final int borderIconBottom = 4;

  public static final int btnAction = 5;

  /**
   * Ids below follow the names' ASCII order, not meaning: upper case sorts before lower, so
   * desText (14) comes before description_1 (15), and networkTypeWiFi (44) before
   * networkTypeWifiTag (45).
   */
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

  public static final int networkType4G = 40;

  public static final int networkType4GTag = 41;

  public static final int networkTypeAuto = 42;

  /**
   * viewModel is the third id with a name in the mapper's table. Most other ids, such as 90 or 92,
   * get null back from convertBrIdToString.
   */
  public static final int networkTypeAutoTag = 43;

  /**
   * vm is the highest id, so 94 ids are defined in all, with 0 through 93 each used exactly once.
   */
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

  public static final int vm = 93;
}
