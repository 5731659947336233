/*
 * Maps nine layout resources and their root-view tags to generated binding classes, and maps a few
 * BR ids back to their names. getDataBinder turns a resource id into a local number 1 to 9 through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the exact
 * "layout/<name>_0" string for that layout and constructs the matching BindingImpl. getLayoutId
 * goes the other way, from tag string to resource id, through InnerLayoutIdLookup.
 * collectDependencies returns three more mappers from other packages.
 */
package com.dalvafen.device;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalvafen.device.databinding.ActivityCheckSignalBindingImpl;
import com.dalvafen.device.databinding.ActivityPirExplainGuideBindingImpl;
import com.dalvafen.device.databinding.DeviceActivityAddIdBindingImpl;
import com.dalvafen.device.databinding.DeviceDialogX35BleListBindingImpl;
import com.dalvafen.device.databinding.DeviceDialogX35BleListOdmBindingImpl;
import com.dalvafen.device.databinding.DeviceDialogX35OpenBltBindingImpl;
import com.dalvafen.device.databinding.DeviceDialogX35WifiListBindingImpl;
import com.dalvafen.device.databinding.DialogNearbyEquipmentPermissionBindingImpl;
import com.dalvafen.device.databinding.X35MainActivityCommonGuideBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
   * "not a layout of this mapper".
   */
  private static final int LAYOUT_ACTIVITYCHECKSIGNAL = 1;

  private static final int LAYOUT_ACTIVITYPIREXPLAINGUIDE = 2;

  private static final int LAYOUT_DEVICEACTIVITYADDID = 3;

  private static final int LAYOUT_DEVICEDIALOGX35BLELIST = 4;

  private static final int LAYOUT_DEVICEDIALOGX35BLELISTODM = 5;

  private static final int LAYOUT_DEVICEDIALOGX35OPENBLT = 6;

  private static final int LAYOUT_DEVICEDIALOGX35WIFILIST = 7;

  private static final int LAYOUT_DIALOGNEARBYEQUIPMENTPERMISSION = 8;

  private static final int LAYOUT_X35MAINACTIVITYCOMMONGUIDE = 9;

  /**
   * Resource id to local number. It is filled once in the static block below, before any method
   * can run.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    // Example: R.layout.activity_check_signal maps to 1, which selects the first case of the
    // switch in getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_check_signal, LAYOUT_ACTIVITYCHECKSIGNAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pir_explain_guide, LAYOUT_ACTIVITYPIREXPLAINGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_activity_add_id, LAYOUT_DEVICEACTIVITYADDID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_dialog_x35_ble_list, LAYOUT_DEVICEDIALOGX35BLELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_dialog_x35_ble_list_odm, LAYOUT_DEVICEDIALOGX35BLELISTODM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_dialog_x35_open_blt, LAYOUT_DEVICEDIALOGX35OPENBLT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_dialog_x35_wifi_list, LAYOUT_DEVICEDIALOGX35WIFILIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_nearby_equipment_permission, LAYOUT_DIALOGNEARBYEQUIPMENTPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_activity_common_guide, LAYOUT_X35MAINACTIVITYCOMMONGUIDE);
  }

  /**
   * Returns null when layoutId is not one of the nine. It throws RuntimeException when the root
   * view has no tag, and IllegalArgumentException when the tag is not the exact string for that
   * layout, so a view from another layout file is never bound to the wrong class.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0, which skips straight to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is compared with equals against a String literal, so a tag of any other type also
      // ends in that case's exception.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch, but localizedLayoutId can only be 1 to 9 here, since those are
      // the only values put in the lookup.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCHECKSIGNAL: {
          if ("layout/activity_check_signal_0".equals(tag)) {
            return new ActivityCheckSignalBindingImpl(component, view);
          }
          // The message carries the received tag, which shows which layout the view really came
          // from.
          throw new IllegalArgumentException("The tag for activity_check_signal is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPIREXPLAINGUIDE: {
          if ("layout/activity_pir_explain_guide_0".equals(tag)) {
            return new ActivityPirExplainGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pir_explain_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEACTIVITYADDID: {
          if ("layout/device_activity_add_id_0".equals(tag)) {
            return new DeviceActivityAddIdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_activity_add_id is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEDIALOGX35BLELIST: {
          if ("layout/device_dialog_x35_ble_list_0".equals(tag)) {
            return new DeviceDialogX35BleListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_dialog_x35_ble_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEDIALOGX35BLELISTODM: {
          if ("layout/device_dialog_x35_ble_list_odm_0".equals(tag)) {
            return new DeviceDialogX35BleListOdmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_dialog_x35_ble_list_odm is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEDIALOGX35OPENBLT: {
          if ("layout/device_dialog_x35_open_blt_0".equals(tag)) {
            return new DeviceDialogX35OpenBltBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_dialog_x35_open_blt is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEDIALOGX35WIFILIST: {
          if ("layout/device_dialog_x35_wifi_list_0".equals(tag)) {
            return new DeviceDialogX35WifiListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_dialog_x35_wifi_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNEARBYEQUIPMENTPERMISSION: {
          if ("layout/dialog_nearby_equipment_permission_0".equals(tag)) {
            return new DialogNearbyEquipmentPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_nearby_equipment_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINACTIVITYCOMMONGUIDE: {
          if ("layout/x35_main_activity_common_guide_0".equals(tag)) {
            return new X35MainActivityCommonGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_activity_common_guide is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for a layoutId outside the nine above.
    return null;
  }

  /**
   * The multi-root variant never builds a binding and returns null in every case that does not
   * throw. It still throws RuntimeException when layoutId is one of the nine and the first view
   * has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before views[0] is read, so an empty array returns null instead of throwing an index
    // exception.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same answer as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Only the full tag string matches: "layout/device_activity_add_id_0" gives
    // R.layout.device_activity_add_id, while a suffix such as _1 gives null, which becomes 0
    // below.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id not in InnerBrLookup, which holds only 0, 1 and 91. For example,
    // BR.vm (93) yields null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three mappers added. Each call builds a new list and new mapper
    // instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.linecorp.linesdk.DataBinderMapperImpl());
    result.add(new com.bravora.commonutils.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested static class, its table is filled only when sKeys is first read, which happens
   * through convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * The ids are those of BR, so each resolves to its own name.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // The literal 0 equals BR._all today. Renumbering _all in BR would leave this entry behind.
      sKeys.put(0, "_all");
      sKeys.put(BR.afterV2Tips, "afterV2Tips");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  /**
   * Also initialised on first use, which happens when getLayoutId receives a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Tag string to resource id, the inverse of the tag checks in getDataBinder. Each key must
     * match the literal used there character for character.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/activity_check_signal_0", R.layout.activity_check_signal);
      sKeys.put("layout/activity_pir_explain_guide_0", R.layout.activity_pir_explain_guide);
      sKeys.put("layout/device_activity_add_id_0", R.layout.device_activity_add_id);
      sKeys.put("layout/device_dialog_x35_ble_list_0", R.layout.device_dialog_x35_ble_list);
      sKeys.put("layout/device_dialog_x35_ble_list_odm_0", R.layout.device_dialog_x35_ble_list_odm);
      sKeys.put("layout/device_dialog_x35_open_blt_0", R.layout.device_dialog_x35_open_blt);
      sKeys.put("layout/device_dialog_x35_wifi_list_0", R.layout.device_dialog_x35_wifi_list);
      sKeys.put("layout/dialog_nearby_equipment_permission_0", R.layout.dialog_nearby_equipment_permission);
      sKeys.put("layout/x35_main_activity_common_guide_0", R.layout.x35_main_activity_common_guide);
    }
  }
}
