/*
 * Binds layout device_activity_add_device_help to twenty fields under a LinearLayout root:
 * nineteen TextView and one plain View. Both inflate overloads delegate to bind. bind walks the
 * IDs in a fixed order: consumer_tv, desc_1_tv to desc_9_tv, divider_v, more_tv, online_tv,
 * reason_1_tv to reason_5_tv, subtitle_1_tv and subtitle_2_tv. It returns an instance only when
 * all twenty are found. The first missing one raises a NullPointerException with its resource
 * name. The fields are final references into the inflated tree and hold no other state.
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

import com.dalvafen.device.R;

/**
 * A returned binding has every field non-null. The numbered groups desc, reason and subtitle are
 * separate fields, not arrays, so adding an item to the layout also means adding a field, a
 * constructor parameter and a lookup here.
 */
public final class DeviceActivityAddDeviceHelpBinding implements ViewBinding {
  /**
   * The layout root, cast to LinearLayout in bind and handed out by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView consumerTv;

  @NonNull
  public final TextView desc1Tv;

  @NonNull
  public final TextView desc2Tv;

  @NonNull
  public final TextView desc3Tv;

  @NonNull
  public final TextView desc4Tv;

  @NonNull
  public final TextView desc5Tv;

  @NonNull
  public final TextView desc6Tv;

  @NonNull
  public final TextView desc7Tv;

  @NonNull
  public final TextView desc8Tv;

  @NonNull
  public final TextView desc9Tv;

  /**
   * Typed as plain View, so whatever widget class sits at divider_v is accepted and its lookup can
   * only fail by being null, never by a ClassCastException.
   */
  @NonNull
  public final View dividerV;

  @NonNull
  public final TextView moreTv;

  @NonNull
  public final TextView onlineTv;

  @NonNull
  public final TextView reason1Tv;

  @NonNull
  public final TextView reason2Tv;

  @NonNull
  public final TextView reason3Tv;

  @NonNull
  public final TextView reason4Tv;

  @NonNull
  public final TextView reason5Tv;

  @NonNull
  public final TextView subtitle1Tv;

  @NonNull
  public final TextView subtitle2Tv;

  /**
   * Parameter order must match the argument order in bind's return statement. Many parameters
   * share the TextView type, so a swap would still compile but bind the wrong views.
   */
  private DeviceActivityAddDeviceHelpBinding(@NonNull LinearLayout rootView,
      @NonNull TextView consumerTv, @NonNull TextView desc1Tv, @NonNull TextView desc2Tv,
      @NonNull TextView desc3Tv, @NonNull TextView desc4Tv, @NonNull TextView desc5Tv,
      @NonNull TextView desc6Tv, @NonNull TextView desc7Tv, @NonNull TextView desc8Tv,
      @NonNull TextView desc9Tv, @NonNull View dividerV, @NonNull TextView moreTv,
      @NonNull TextView onlineTv, @NonNull TextView reason1Tv, @NonNull TextView reason2Tv,
      @NonNull TextView reason3Tv, @NonNull TextView reason4Tv, @NonNull TextView reason5Tv,
      @NonNull TextView subtitle1Tv, @NonNull TextView subtitle2Tv) {
    this.rootView = rootView;
    this.consumerTv = consumerTv;
    this.desc1Tv = desc1Tv;
    this.desc2Tv = desc2Tv;
    this.desc3Tv = desc3Tv;
    this.desc4Tv = desc4Tv;
    this.desc5Tv = desc5Tv;
    this.desc6Tv = desc6Tv;
    this.desc7Tv = desc7Tv;
    this.desc8Tv = desc8Tv;
    this.desc9Tv = desc9Tv;
    this.dividerV = dividerV;
    this.moreTv = moreTv;
    this.onlineTv = onlineTv;
    this.reason1Tv = reason1Tv;
    this.reason2Tv = reason2Tv;
    this.reason3Tv = reason3Tv;
    this.reason4Tv = reason4Tv;
    this.reason5Tv = reason5Tv;
    this.subtitle1Tv = subtitle1Tv;
    this.subtitle2Tv = subtitle2Tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityAddDeviceHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityAddDeviceHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned, and parent only supplies layout
    // params. The manual addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.device_activity_add_device_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityAddDeviceHelpBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break means a lookup returned null, and id still holds the failing ID.
    // Example: if desc_5_tv is missing, consumer_tv and desc_1_tv to desc_4_tv succeed, the sixth
    // lookup fails, and the message names desc_5_tv. The fourteen IDs after it are never checked.
    missingId: {
      id = R.id.consumer_tv;
      TextView consumerTv = rootView.findViewById(id);
      if (consumerTv == null) {
        break missingId;
      }

      id = R.id.desc_1_tv;
      TextView desc1Tv = rootView.findViewById(id);
      if (desc1Tv == null) {
        break missingId;
      }

      id = R.id.desc_2_tv;
      TextView desc2Tv = rootView.findViewById(id);
      if (desc2Tv == null) {
        break missingId;
      }

      id = R.id.desc_3_tv;
      TextView desc3Tv = rootView.findViewById(id);
      if (desc3Tv == null) {
        break missingId;
      }

      id = R.id.desc_4_tv;
      TextView desc4Tv = rootView.findViewById(id);
      if (desc4Tv == null) {
        break missingId;
      }

      id = R.id.desc_5_tv;
      TextView desc5Tv = rootView.findViewById(id);
      if (desc5Tv == null) {
        break missingId;
      }

      id = R.id.desc_6_tv;
      TextView desc6Tv = rootView.findViewById(id);
      if (desc6Tv == null) {
        break missingId;
      }

      id = R.id.desc_7_tv;
      TextView desc7Tv = rootView.findViewById(id);
      if (desc7Tv == null) {
        break missingId;
      }

      id = R.id.desc_8_tv;
      TextView desc8Tv = rootView.findViewById(id);
      if (desc8Tv == null) {
        break missingId;
      }

      id = R.id.desc_9_tv;
      TextView desc9Tv = rootView.findViewById(id);
      if (desc9Tv == null) {
        break missingId;
      }

      // Eleventh lookup. Because the target type is View, only absence can stop the sequence here.
      id = R.id.divider_v;
      View dividerV = rootView.findViewById(id);
      if (dividerV == null) {
        break missingId;
      }

      id = R.id.more_tv;
      TextView moreTv = rootView.findViewById(id);
      if (moreTv == null) {
        break missingId;
      }

      id = R.id.online_tv;
      TextView onlineTv = rootView.findViewById(id);
      if (onlineTv == null) {
        break missingId;
      }

      id = R.id.reason_1_tv;
      TextView reason1Tv = rootView.findViewById(id);
      if (reason1Tv == null) {
        break missingId;
      }

      id = R.id.reason_2_tv;
      TextView reason2Tv = rootView.findViewById(id);
      if (reason2Tv == null) {
        break missingId;
      }

      id = R.id.reason_3_tv;
      TextView reason3Tv = rootView.findViewById(id);
      if (reason3Tv == null) {
        break missingId;
      }

      id = R.id.reason_4_tv;
      TextView reason4Tv = rootView.findViewById(id);
      if (reason4Tv == null) {
        break missingId;
      }

      id = R.id.reason_5_tv;
      TextView reason5Tv = rootView.findViewById(id);
      if (reason5Tv == null) {
        break missingId;
      }

      id = R.id.subtitle_1_tv;
      TextView subtitle1Tv = rootView.findViewById(id);
      if (subtitle1Tv == null) {
        break missingId;
      }

      id = R.id.subtitle_2_tv;
      TextView subtitle2Tv = rootView.findViewById(id);
      if (subtitle2Tv == null) {
        break missingId;
      }

      // Reached only after all twenty lookups were non-null. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new DeviceActivityAddDeviceHelpBinding((LinearLayout) rootView, consumerTv, desc1Tv,
          desc2Tv, desc3Tv, desc4Tv, desc5Tv, desc6Tv, desc7Tv, desc8Tv, desc9Tv, dividerV, moreTv,
          onlineTv, reason1Tv, reason2Tv, reason3Tv, reason4Tv, reason5Tv, subtitle1Tv,
          subtitle2Tv);
    }
    // getResourceName converts the failing int ID into its full package:type/entry form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
