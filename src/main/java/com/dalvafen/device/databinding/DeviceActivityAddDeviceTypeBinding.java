/*
 * Binds the layout device_activity_add_device_type to its LinearLayout root, two JARecyclerViews
 * and two TextViews. The root is exposed twice, as getRoot and as addDeviceTypeRootLl. inflate
 * builds the view tree and defers to bind, which resolves the four child ids in order and throws
 * on the first one absent.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;
import com.bravora.commonutils.weight.JARecyclerView;

public final class DeviceActivityAddDeviceTypeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final JARecyclerView addDeviceBottomRv;

  public final TextView addDeviceTipContentTv;

  /**
   * Holds the same object as rootView; bind assigns the cast root here rather than searching for
   * it by id.
   */
  public final LinearLayout addDeviceTypeRootLl;

  public final TextView onlineTv;

  public final JARecyclerView typeListRv;

  private DeviceActivityAddDeviceTypeBinding(LinearLayout rootView,
      JARecyclerView addDeviceBottomRv, TextView addDeviceTipContentTv,
      LinearLayout addDeviceTypeRootLl, TextView onlineTv, JARecyclerView typeListRv) {
    this.rootView = rootView;
    this.addDeviceBottomRv = addDeviceBottomRv;
    this.addDeviceTipContentTv = addDeviceTipContentTv;
    this.addDeviceTypeRootLl = addDeviceTypeRootLl;
    this.onlineTv = onlineTv;
    this.typeListRv = typeListRv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DeviceActivityAddDeviceTypeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation keeps attachment separate: addView runs only if attachToParent is true, and then
   * parent must be non-null.
   */
  public static DeviceActivityAddDeviceTypeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_activity_add_device_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DeviceActivityAddDeviceTypeBinding bind(View rootView) {
    int id;
    // Each null lookup breaks to the throw below with id left at the id that failed, so the error
    // names the first missing child.
    missingId: {
      id = R.id.add_device_bottom_rv;
      JARecyclerView addDeviceBottomRv = rootView.findViewById(id);
      if (addDeviceBottomRv == null) {
        break missingId;
      }

      id = R.id.add_device_tip_content_tv;
      TextView addDeviceTipContentTv = rootView.findViewById(id);
      if (addDeviceTipContentTv == null) {
        break missingId;
      }

      // No lookup happens here, so this step cannot cause a missing-view error. A non-LinearLayout
      // root throws ClassCastException at this cast instead.
      LinearLayout addDeviceTypeRootLl = (LinearLayout) rootView;

      id = R.id.online_tv;
      TextView onlineTv = rootView.findViewById(id);
      if (onlineTv == null) {
        break missingId;
      }

      id = R.id.type_list_rv;
      JARecyclerView typeListRv = rootView.findViewById(id);
      if (typeListRv == null) {
        break missingId;
      }

      return new DeviceActivityAddDeviceTypeBinding((LinearLayout) rootView, addDeviceBottomRv,
          addDeviceTipContentTv, addDeviceTypeRootLl, onlineTv, typeListRv);
    }
    // Reached only by a break, so id is always assigned before getResourceName uses it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
