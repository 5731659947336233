/*
 * Binds an inflated layout whose root is a NestedScrollView, exposing an ImageView, an inner
 * LinearLayout and a TextView as typed fields. inflate builds the layout and calls bind on its
 * root. bind finds each child by ID and throws, naming the first missing one.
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

public final class DeviceItemGuideListBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView picIv;

  @NonNull
  public final LinearLayout rootLl;

  @NonNull
  public final TextView titleTv;

  private DeviceItemGuideListBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView picIv, @NonNull LinearLayout rootLl, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.picIv = picIv;
    this.rootLl = rootLl;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceItemGuideListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemGuideListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the scroll-view root itself, and the parent only supplies layout
    // params. When attachToParent is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.device_item_guide_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceItemGuideListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pic_iv;
      ImageView picIv = rootView.findViewById(id);
      if (picIv == null) {
        break missingId;
      }

      // rootLl is found by ID, so it is a separate object from the NestedScrollView that getRoot()
      // returns.
      id = R.id.root_ll;
      LinearLayout rootLl = rootView.findViewById(id);
      if (rootLl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast to NestedScrollView happens only after all three lookups pass, so a wrong root
      // type surfaces as ClassCastException rather than as the missing-ID error.
      return new DeviceItemGuideListBinding((NestedScrollView) rootView, picIv, rootLl, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
