/*
 * Binds the odm_select_type_device_activity layout, a LinearLayout root with nine children: an
 * ImageView, three LinearLayouts, two TextViews, a Button and two ImageButtons. Both inflate
 * overloads produce the root and call bind. bind looks up each child by id in a fixed order, stops
 * at the first null and throws a NullPointerException that names it. The resulting object holds
 * direct references to those views, so callers avoid repeated lookups.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

public final class OdmSelectTypeDeviceActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields are assigned once in the private constructor, which only bind calls, so each holds a
   * view found in the bound root.
   */
  @NonNull
  public final ImageView guideWired;

  @NonNull
  public final LinearLayout methodLl;

  @NonNull
  public final LinearLayout prompt2Ll;

  @NonNull
  public final TextView prompt2Tv;

  @NonNull
  public final TextView promptTv;

  @NonNull
  public final Button sureBtn;

  @NonNull
  public final ImageButton wifiBtn;

  @NonNull
  public final ImageButton wiredBtn;

  @NonNull
  public final LinearLayout wiredLl;

  private OdmSelectTypeDeviceActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView guideWired, @NonNull LinearLayout methodLl, @NonNull LinearLayout prompt2Ll,
      @NonNull TextView prompt2Tv, @NonNull TextView promptTv, @NonNull Button sureBtn,
      @NonNull ImageButton wifiBtn, @NonNull ImageButton wiredBtn, @NonNull LinearLayout wiredLl) {
    this.rootView = rootView;
    this.guideWired = guideWired;
    this.methodLl = methodLl;
    this.prompt2Ll = prompt2Ll;
    this.prompt2Tv = prompt2Tv;
    this.promptTv = promptTv;
    this.sureBtn = sureBtn;
    this.wifiBtn = wifiBtn;
    this.wiredBtn = wiredBtn;
    this.wiredLl = wiredLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OdmSelectTypeDeviceActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OdmSelectTypeDeviceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets LayoutInflater apply the root's layout_* attributes
    // against parent, while the decision to attach stays in this method.
    View root = inflater.inflate(R.layout.odm_select_type_device_activity, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OdmSelectTypeDeviceActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup and read only after a break, so it names the view that came
    // back null. When all nine views are found, the return leaves the method and id is not read.
    missingId: {
      id = R.id.guide_wired;
      ImageView guideWired = rootView.findViewById(id);
      if (guideWired == null) {
        break missingId;
      }

      id = R.id.method_ll;
      LinearLayout methodLl = rootView.findViewById(id);
      if (methodLl == null) {
        break missingId;
      }

      id = R.id.prompt2_ll;
      LinearLayout prompt2Ll = rootView.findViewById(id);
      if (prompt2Ll == null) {
        break missingId;
      }

      id = R.id.prompt2_tv;
      TextView prompt2Tv = rootView.findViewById(id);
      if (prompt2Tv == null) {
        break missingId;
      }

      id = R.id.prompt_tv;
      TextView promptTv = rootView.findViewById(id);
      if (promptTv == null) {
        break missingId;
      }

      id = R.id.sure_btn;
      Button sureBtn = rootView.findViewById(id);
      if (sureBtn == null) {
        break missingId;
      }

      // wifiBtn and wiredBtn are looked up as ImageButton. A different widget type under those ids
      // makes findViewById's generic assignment throw ClassCastException.
      id = R.id.wifi_btn;
      ImageButton wifiBtn = rootView.findViewById(id);
      if (wifiBtn == null) {
        break missingId;
      }

      id = R.id.wired_btn;
      ImageButton wiredBtn = rootView.findViewById(id);
      if (wiredBtn == null) {
        break missingId;
      }

      id = R.id.wired_ll;
      LinearLayout wiredLl = rootView.findViewById(id);
      if (wiredLl == null) {
        break missingId;
      }

      return new OdmSelectTypeDeviceActivityBinding((LinearLayout) rootView, guideWired, methodLl,
          prompt2Ll, prompt2Tv, promptTv, sureBtn, wifiBtn, wiredBtn, wiredLl);
    }
    // Reached only through a break, with id holding the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
