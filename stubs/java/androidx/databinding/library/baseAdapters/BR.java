// Small stand-in for the BR class the data-binding compiler generates for the databinding-adapters
// library (its AAR ships the mapper but not BR): the bindable property ids the app reads from it,
// with the same values as the app modules' BR classes, as the compiler gives every BR of one app.
package androidx.databinding.library.baseAdapters;

public class BR {
  public static final int canEdit = 8;
  public static final int checked = 10;
  public static final int devModelText = 18;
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
  public static final int hasNewVersion = 31;
  public static final int networkRemind = 39;
  public static final int networkType4G = 40;
  public static final int networkType4GTag = 41;
  public static final int networkTypeAuto = 42;
  public static final int networkTypeAutoTag = 43;
  public static final int networkTypeWiFi = 44;
  public static final int networkTypeWifiTag = 45;
  public static final int placeDrawable = 57;
  public static final int showCheckBox = 70;
  public static final int showDevModel = 71;
  public static final int showDeviceSignal = 72;
  public static final int showSignalWeakTips = 76;
  public static final int showStatus = 77;
  public static final int signalWeak = 78;
  public static final int supportSwitchNetworkType = 83;
}
