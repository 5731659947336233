/*
 * Inflates device_activity_add_id_v3 and keeps typed references to its root LinearLayout and four
 * child views. Both inflate overloads end in bind. bind looks up each view by id and builds the
 * holder only when all four are found. Otherwise it throws an exception that names the first id it
 * could not find.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;
import com.bravora.commonutils.weight.JARecyclerView;

public final class DeviceActivityAddIdV3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button completeBtn;

  @NonNull
  public final JARecyclerView devItemRv;

  @NonNull
  public final TextView notFoundTv;

  @NonNull
  public final TextView otherTv;

  private DeviceActivityAddIdV3Binding(@NonNull LinearLayout rootView, @NonNull Button completeBtn,
      @NonNull JARecyclerView devItemRv, @NonNull TextView notFoundTv, @NonNull TextView otherTv) {
    this.rootView = rootView;
    this.completeBtn = completeBtn;
    this.devItemRv = devItemRv;
    this.notFoundTv = notFoundTv;
    this.otherTv = otherTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityAddIdV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater with attach set to false, so the root gets layout params
   * from it. The root is added to the parent only when attachToParent is true, and that case needs
   * a non-null parent or addView throws.
   */
  @NonNull
  public static DeviceActivityAddIdV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_activity_add_id_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityAddIdV3Binding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so when a lookup returns null and the block is left, id
    // still names that view. Lookups run in a fixed order: if both complete_btn and other_tv are
    // absent, the message reports complete_btn.
    missingId: {
      id = R.id.complete_btn;
      Button completeBtn = rootView.findViewById(id);
      if (completeBtn == null) {
        break missingId;
      }

      id = R.id.dev_item_rv;
      JARecyclerView devItemRv = rootView.findViewById(id);
      if (devItemRv == null) {
        break missingId;
      }

      id = R.id.not_found_tv;
      TextView notFoundTv = rootView.findViewById(id);
      if (notFoundTv == null) {
        break missingId;
      }

      id = R.id.other_tv;
      TextView otherTv = rootView.findViewById(id);
      if (otherTv == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new DeviceActivityAddIdV3Binding((LinearLayout) rootView, completeBtn, devItemRv,
          notFoundTv, otherTv);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message ends
    // with text such as id/other_tv rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
