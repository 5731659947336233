/*
 * Wraps an inflated search-guide screen so that its six required views can be reached as typed
 * fields instead of through repeated findViewById calls. Both inflate overloads lead into bind.
 * bind looks up each view under the root in a fixed order and either builds the binding in one
 * constructor call or throws, naming the first id it failed to find. Instances hold only view
 * references and never change after construction.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.JARecyclerView;
import com.dalvafen.device.R;

/**
 * Binding for x35_device_activity_search_guide. The title views come from the merged
 * common_include_title_activity, bound on the root by the screen itself.
 */
public final class X35DeviceActivitySearchGuideBinding implements ViewBinding {
  /**
   * This is the same view that was passed to bind. bind casts it, so a layout whose root is
   * another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JARecyclerView guideRv;

  @NonNull
  public final TextView settingTv;

  @NonNull
  public final TextView wifiTv;

  @NonNull
  public final TextView x35SearchGuideDec;

  @NonNull
  public final LinearLayout x35SearchGuideDotLayout;

  @NonNull
  public final TextView x35SearchGuidePwdTips;

  private X35DeviceActivitySearchGuideBinding(@NonNull LinearLayout rootView,
      @NonNull JARecyclerView guideRv, @NonNull TextView settingTv, @NonNull TextView wifiTv,
      @NonNull TextView x35SearchGuideDec, @NonNull LinearLayout x35SearchGuideDotLayout,
      @NonNull TextView x35SearchGuidePwdTips) {
    this.rootView = rootView;
    this.guideRv = guideRv;
    this.settingTv = settingTv;
    this.wifiTv = wifiTv;
    this.x35SearchGuideDec = x35SearchGuideDec;
    this.x35SearchGuideDotLayout = x35SearchGuideDotLayout;
    this.x35SearchGuidePwdTips = x35SearchGuidePwdTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static X35DeviceActivitySearchGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root, so the root's own
    // layout_* attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static X35DeviceActivitySearchGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by hand below, so inflate
    // returns the layout root rather than the parent, and a null parent with attachToParent true
    // throws at addView.
    View root = inflater.inflate(R.layout.x35_device_activity_search_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static X35DeviceActivitySearchGuideBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so after a break, id still holds the view that was
    // missing and the code after the block can name it.
    missingId: {
      id = R.id.guide_rv;
      JARecyclerView guideRv = rootView.findViewById(id);
      if (guideRv == null) {
        break missingId;
      }

      id = R.id.setting_tv;
      TextView settingTv = rootView.findViewById(id);
      if (settingTv == null) {
        break missingId;
      }

      id = R.id.wifi_tv;
      TextView wifiTv = rootView.findViewById(id);
      if (wifiTv == null) {
        break missingId;
      }

      id = R.id.x35_search_guide_dec;
      TextView x35SearchGuideDec = rootView.findViewById(id);
      if (x35SearchGuideDec == null) {
        break missingId;
      }

      id = R.id.x35_search_guide_dot_layout;
      LinearLayout x35SearchGuideDotLayout = rootView.findViewById(id);
      if (x35SearchGuideDotLayout == null) {
        break missingId;
      }

      id = R.id.x35_search_guide_pwd_tips;
      TextView x35SearchGuidePwdTips = rootView.findViewById(id);
      if (x35SearchGuidePwdTips == null) {
        break missingId;
      }

      return new X35DeviceActivitySearchGuideBinding((LinearLayout) rootView, guideRv, settingTv,
          wifiTv, x35SearchGuideDec, x35SearchGuideDotLayout, x35SearchGuidePwdTips);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
