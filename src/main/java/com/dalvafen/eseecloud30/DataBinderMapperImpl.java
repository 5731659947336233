/*
 * Answers the data binding library's lookups for this module. getDataBinder and getLayoutId read
 * tables with no entries, so they return null for every layout and 0 for every tag.
 * convertBrIdToString turns BR ids back into names through InnerBrLookup, whose 94 entries mirror
 * BR one for one. collectDependencies hands the library five further mappers for it to query in
 * turn.
 */
package com.dalvafen.eseecloud30;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Created with capacity 0 and never filled, so get returns SparseIntArray's default 0 for every
   * key.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // The table is empty, so this is 0 and the tag check is skipped. For example, layoutId 5 gives
    // 0 and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read, so no
    // ArrayIndexOutOfBoundsException can occur.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the remaining views are not checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The ternary keeps a missing key from unboxing null into int, which would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0..93. For example, 13 gives "data" and 94
    // gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 5 matches the five mappers added below, and they are returned in this order.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dalvafen.device.DataBinderMapperImpl());
    result.add(new com.linecorp.linesdk.DataBinderMapperImpl());
    result.add(new com.bravora.commonutils.DataBinderMapperImpl());
    result.add(new com.bravora.modulemain.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Capacity 94 holds ids 0 through 93. The static block fills it once, when the nested class is
     * first used.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(94);

    static {
      // Each key and string must equal the BR constant of the same name. For example, BR.vm is 93
      // and entry 93 is "vm".
      sKeys.put(0, "_all");
      sKeys.put(1, "afterV2Tips");
      sKeys.put(2, "alpha");
      sKeys.put(3, "borderIcon");
      sKeys.put(4, "borderIconBottom");
      sKeys.put(5, "btnAction");
      sKeys.put(6, "bundle");
      sKeys.put(7, "buttonText");
      sKeys.put(8, "canEdit");
      sKeys.put(9, "checkable");
      sKeys.put(10, "checked");
      sKeys.put(11, "clickable");
      sKeys.put(12, "cloudCanTransfer");
      sKeys.put(13, "data");
      sKeys.put(14, "desText");
      sKeys.put(15, "description_1");
      sKeys.put(16, "description_2");
      sKeys.put(17, "devId");
      sKeys.put(18, "devModelText");
      sKeys.put(19, "devName");
      sKeys.put(20, "deviceBaseInfoText");
      sKeys.put(21, "deviceIDText");
      sKeys.put(22, "deviceImgUrl");
      sKeys.put(23, "deviceName");
      sKeys.put(24, "deviceSignalDesc");
      sKeys.put(25, "deviceStatusText");
      sKeys.put(26, "deviceStatusTitle");
      sKeys.put(27, "deviceVersionText");
      sKeys.put(28, "enableDevFirmwareUpdate");
      sKeys.put(29, "errorDrawable");
      sKeys.put(30, "hasBought");
      sKeys.put(31, "hasNewVersion");
      sKeys.put(32, "image");
      sKeys.put(33, "imgId");
      sKeys.put(34, "info");
      sKeys.put(35, "item");
      sKeys.put(36, "key");
      sKeys.put(37, "level");
      sKeys.put(38, "model");
      sKeys.put(39, "networkRemind");
      sKeys.put(40, "networkType4G");
      sKeys.put(41, "networkType4GTag");
      sKeys.put(42, "networkTypeAuto");
      sKeys.put(43, "networkTypeAutoTag");
      sKeys.put(44, "networkTypeWiFi");
      sKeys.put(45, "networkTypeWifiTag");
      sKeys.put(46, "onClickAdd");
      sKeys.put(47, "onClickCancel");
      sKeys.put(48, "onClickConfirm");
      sKeys.put(49, "onClickPTZ");
      sKeys.put(50, "onProgressChanged");
      sKeys.put(51, "onStopTrackingTouch");
      sKeys.put(52, "option1");
      sKeys.put(53, "option2");
      sKeys.put(54, "option3");
      sKeys.put(55, "option4");
      sKeys.put(56, "option5");
      sKeys.put(57, "placeDrawable");
      sKeys.put(58, "progress");
      sKeys.put(59, "progressStr");
      sKeys.put(60, "rightIconId");
      sKeys.put(61, "rightIconMax");
      sKeys.put(62, "rightIconSubtitle");
      sKeys.put(63, "rightImage");
      sKeys.put(64, "rightText");
      sKeys.put(65, "rightTextBg");
      sKeys.put(66, "rightTextColor");
      sKeys.put(67, "rightTextName");
      sKeys.put(68, "rtlDirection");
      sKeys.put(69, "sensLevel");
      sKeys.put(70, "showCheckBox");
      sKeys.put(71, "showDevModel");
      sKeys.put(72, "showDeviceSignal");
      sKeys.put(73, "showErr");
      sKeys.put(74, "showHelpIcon");
      sKeys.put(75, "showNext");
      sKeys.put(76, "showSignalWeakTips");
      sKeys.put(77, "showStatus");
      sKeys.put(78, "signalWeak");
      sKeys.put(79, "spannableString");
      sKeys.put(80, "storageStatus");
      sKeys.put(81, "subTitle");
      sKeys.put(82, "subTitleOnline");
      sKeys.put(83, "supportSwitchNetworkType");
      sKeys.put(84, "time");
      sKeys.put(85, "title");
      sKeys.put(86, "titleBarName");
      sKeys.put(87, "titleColor");
      sKeys.put(88, "titleRightIcon");
      sKeys.put(89, "titleRightImage");
      sKeys.put(90, "titleRightText");
      sKeys.put(91, "viewModel");
      sKeys.put(92, "visibility");
      sKeys.put(93, "vm");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Empty, so getLayoutId returns 0 for every non-null tag.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
