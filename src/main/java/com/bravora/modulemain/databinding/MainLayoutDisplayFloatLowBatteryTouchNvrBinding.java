/*
 * Holds typed references to the root LinearLayout and four TextViews of the low_battery_touch_nvr
 * layout. Construction goes inflate, then bind, then the private constructor. bind looks up the
 * four children in a fixed order, stops at the first one that is absent, and reports it by
 * resource name. Otherwise it returns an immutable holder whose fields are all non-null.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainLayoutDisplayFloatLowBatteryTouchNvrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView; bind takes it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final LinearLayout displayFloatLowperTipsLlTouchNvr;

  @NonNull
  public final TextView lowperFourTv;

  @NonNull
  public final TextView lowperOneTv;

  @NonNull
  public final TextView lowperThreeTv;

  @NonNull
  public final TextView lowperTwoTv;

  /**
   * The constructor is private, so instances come only from bind, after every view argument has
   * been found.
   */
  private MainLayoutDisplayFloatLowBatteryTouchNvrBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout displayFloatLowperTipsLlTouchNvr, @NonNull TextView lowperFourTv,
      @NonNull TextView lowperOneTv, @NonNull TextView lowperThreeTv, @NonNull TextView lowperTwoTv) {
    this.rootView = rootView;
    this.displayFloatLowperTipsLlTouchNvr = displayFloatLowperTipsLlTouchNvr;
    this.lowperFourTv = lowperFourTv;
    this.lowperOneTv = lowperOneTv;
    this.lowperThreeTv = lowperThreeTv;
    this.lowperTwoTv = lowperTwoTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLayoutDisplayFloatLowBatteryTouchNvrBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLayoutDisplayFloatLowBatteryTouchNvrBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; a true value with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.main_layout_display_float_low_battery_touch_nvr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLayoutDisplayFloatLowBatteryTouchNvrBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException even when every child is present.
    LinearLayout displayFloatLowperTipsLlTouchNvr = (LinearLayout) rootView;

    int id;
    missingId: {
      // Lookups run in the order Four, One, Three, Two, so if both lowperOne_tv and lowperTwo_tv
      // are absent, only lowperOne_tv is named in the exception.
      id = R.id.lowperFour_tv;
      TextView lowperFourTv = rootView.findViewById(id);
      if (lowperFourTv == null) {
        break missingId;
      }

      id = R.id.lowperOne_tv;
      TextView lowperOneTv = rootView.findViewById(id);
      if (lowperOneTv == null) {
        break missingId;
      }

      id = R.id.lowperThree_tv;
      TextView lowperThreeTv = rootView.findViewById(id);
      if (lowperThreeTv == null) {
        break missingId;
      }

      id = R.id.lowperTwo_tv;
      TextView lowperTwoTv = rootView.findViewById(id);
      if (lowperTwoTv == null) {
        break missingId;
      }

      return new MainLayoutDisplayFloatLowBatteryTouchNvrBinding((LinearLayout) rootView,
          displayFloatLowperTipsLlTouchNvr, lowperFourTv, lowperOneTv, lowperThreeTv, lowperTwoTv);
    }
    // getResourceName yields a full package:type/entry name, so the message identifies the exact
    // ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
