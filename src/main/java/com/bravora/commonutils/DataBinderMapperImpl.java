/*
 * Maps the two dialog layouts of this module to generated binding classes, and answers name and id
 * lookups for them. getDataBinder translates a layout resource id into a small local constant
 * through INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root view's tag matches the expected
 * "layout/<name>_0" string before building the binding. getLayoutId and convertBrIdToString read
 * the two nested lookup tables in the opposite direction. collectDependencies names two further
 * mappers.
 */
package com.bravora.commonutils;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bravora.commonutils.databinding.DeviceDialogX35OpenFunctionBindingImpl;
import com.bravora.commonutils.databinding.DeviceDialogX35PermissionManagerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and 0 is what
   * marks a layout as unknown.
   */
  private static final int LAYOUT_DEVICEDIALOGX35OPENFUNCTION = 1;

  private static final int LAYOUT_DEVICEDIALOGX35PERMISSIONMANAGER = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_dialog_x35_open_function, LAYOUT_DEVICEDIALOGX35OPENFUNCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_dialog_x35_permission_manager, LAYOUT_DEVICEDIALOGX35PERMISSIONMANAGER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from another module has no entry and yields 0, so it skips the block and the
    // method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view without a tag cannot be matched to a layout variant, so the method fails here
      // instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DEVICEDIALOGX35OPENFUNCTION: {
          // The tag must match exactly; a root view of the right layout whose tag names a
          // different variant falls through to the IllegalArgumentException.
          if ("layout/device_dialog_x35_open_function_0".equals(tag)) {
            return new DeviceDialogX35OpenFunctionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_dialog_x35_open_function is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEDIALOGX35PERMISSIONMANAGER: {
          if ("layout/device_dialog_x35_permission_manager_0".equals(tag)) {
            return new DeviceDialogX35PermissionManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_dialog_x35_permission_manager is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] would be read.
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
    // A null tag and a tag missing from the map both give 0, the same value used for "no layout".
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ids 0, BR.afterV2Tips (1) and BR.viewModel (91) have names; any other id gives null.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The two dependency mappers are created fresh on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.linecorp.linesdk.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(BR.afterV2Tips, "afterV2Tips");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/device_dialog_x35_open_function_0", com.bravora.commonutils.R.layout.device_dialog_x35_open_function);
      sKeys.put("layout/device_dialog_x35_permission_manager_0", com.bravora.commonutils.R.layout.device_dialog_x35_permission_manager);
    }
  }
}
