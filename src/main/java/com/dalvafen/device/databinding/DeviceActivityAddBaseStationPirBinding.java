/*
 * Gives typed access to the views of the device_activity_add_base_station_pir layout, whose root
 * is a NestedScrollView rather than a LinearLayout. The inflate overloads inflate the layout and
 * pass the root to bind. bind resolves seven child views, two images, two texts and three
 * LinearLayouts, and stops on the first one it cannot find. getRoot returns the NestedScrollView
 * type, so callers get the scroll container directly.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

public final class DeviceActivityAddBaseStationPirBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout bottomIvInstructionLl;

  @NonNull
  public final ImageView ivAddBaseStationGuidePirBottom;

  @NonNull
  public final ImageView ivAddBaseStationGuidePirTop;

  @NonNull
  public final LinearLayout llTvContent;

  /**
   * A LinearLayout found by the root_ll ID inside the scroll view. It is a separate view from
   * rootView, the NestedScrollView returned by getRoot.
   */
  @NonNull
  public final LinearLayout rootLl;

  @NonNull
  public final TextView tvAddBaseStationGuidePir;

  @NonNull
  public final TextView tvAfterLl;

  private DeviceActivityAddBaseStationPirBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout bottomIvInstructionLl,
      @NonNull ImageView ivAddBaseStationGuidePirBottom,
      @NonNull ImageView ivAddBaseStationGuidePirTop, @NonNull LinearLayout llTvContent,
      @NonNull LinearLayout rootLl, @NonNull TextView tvAddBaseStationGuidePir,
      @NonNull TextView tvAfterLl) {
    this.rootView = rootView;
    this.bottomIvInstructionLl = bottomIvInstructionLl;
    this.ivAddBaseStationGuidePirBottom = ivAddBaseStationGuidePirBottom;
    this.ivAddBaseStationGuidePirTop = ivAddBaseStationGuidePirTop;
    this.llTvContent = llTvContent;
    this.rootLl = rootLl;
    this.tvAddBaseStationGuidePir = tvAddBaseStationGuidePir;
    this.tvAfterLl = tvAfterLl;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityAddBaseStationPirBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityAddBaseStationPirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent never reaches the inflater. The parent only provides layout params, and
    // addView attaches the root, which requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.device_activity_add_base_station_pir, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityAddBaseStationPirBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each break leaves id set to the ID whose lookup returned null. Since lookups follow field
    // order, if both ll_tv_content and root_ll are missing, ll_tv_content is reported.
    missingId: {
      id = R.id.bottom_iv_instruction_ll;
      LinearLayout bottomIvInstructionLl = rootView.findViewById(id);
      if (bottomIvInstructionLl == null) {
        break missingId;
      }

      id = R.id.iv_add_base_station_guide_pir_bottom;
      ImageView ivAddBaseStationGuidePirBottom = rootView.findViewById(id);
      if (ivAddBaseStationGuidePirBottom == null) {
        break missingId;
      }

      id = R.id.iv_add_base_station_guide_pir_top;
      ImageView ivAddBaseStationGuidePirTop = rootView.findViewById(id);
      if (ivAddBaseStationGuidePirTop == null) {
        break missingId;
      }

      id = R.id.ll_tv_content;
      LinearLayout llTvContent = rootView.findViewById(id);
      if (llTvContent == null) {
        break missingId;
      }

      id = R.id.root_ll;
      LinearLayout rootLl = rootView.findViewById(id);
      if (rootLl == null) {
        break missingId;
      }

      id = R.id.tv_add_base_station_guide_pir;
      TextView tvAddBaseStationGuidePir = rootView.findViewById(id);
      if (tvAddBaseStationGuidePir == null) {
        break missingId;
      }

      id = R.id.tv_after_ll;
      TextView tvAfterLl = rootView.findViewById(id);
      if (tvAfterLl == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed. The cast throws ClassCastException if the
      // layout root is not a NestedScrollView.
      return new DeviceActivityAddBaseStationPirBinding((NestedScrollView) rootView,
          bottomIvInstructionLl, ivAddBaseStationGuidePirBottom, ivAddBaseStationGuidePirTop,
          llTvContent, rootLl, tvAddBaseStationGuidePir, tvAfterLl);
    }
    // Turns the failing int ID into its resource name, so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
