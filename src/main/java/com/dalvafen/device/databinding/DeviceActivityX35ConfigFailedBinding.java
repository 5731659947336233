/*
 * Binds the configuration failed layout, which needs sixteen child views under a LinearLayout
 * root. Most are text views, along with a plain divider View, a NestedScrollView and a
 * LinearLayout. Both inflate overloads create the tree and always end in bind. bind walks the
 * sixteen ids in a fixed order, stops at the first that cannot be found and throws with that id's
 * resource name. When all sixteen are present, it casts the root and builds the binding. Every
 * field is final and assigned once by the private constructor.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

/**
 * Binding for device_activity_x35_config_failed. configHelpTv sits in a FrameLayout, and the
 * parent of contactUsTv starts hidden; X35ConfigFailedActivity relies on both.
 */
public final class DeviceActivityX35ConfigFailedBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a LinearLayout, the type bind casts it to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView configHelpTv;

  @NonNull
  public final TextView contactUsTv;

  /**
   * Declared as plain View, so any view class under divider_v satisfies the lookup. Only absence
   * fails.
   */
  @NonNull
  public final View dividerV;

  @NonNull
  public final TextView failedReason1Tv;

  @NonNull
  public final TextView failedReason2Tv;

  @NonNull
  public final TextView failedReason3Tv;

  @NonNull
  public final TextView firstFailedReAddTv;

  /**
   * Must be an androidx NestedScrollView or a subclass, otherwise the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final NestedScrollView firstReasonNsv;

  @NonNull
  public final TextView hearTv;

  @NonNull
  public final TextView otherWayTv;

  @NonNull
  public final TextView reAddTv;

  @NonNull
  public final LinearLayout reFailedLl;

  @NonNull
  public final TextView reFailedReason1Tv;

  @NonNull
  public final TextView reFailedReason2Tv;

  @NonNull
  public final TextView reFailedReasonTv;

  /**
   * Seventeen parameters, mostly TextViews, filled in positional order. Only bind calls this, and
   * only after every argument is known to be non-null.
   */
  private DeviceActivityX35ConfigFailedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelTv, @NonNull TextView configHelpTv, @NonNull TextView contactUsTv,
      @NonNull View dividerV, @NonNull TextView failedReason1Tv, @NonNull TextView failedReason2Tv,
      @NonNull TextView failedReason3Tv, @NonNull TextView firstFailedReAddTv,
      @NonNull NestedScrollView firstReasonNsv, @NonNull TextView hearTv,
      @NonNull TextView otherWayTv, @NonNull TextView reAddTv, @NonNull LinearLayout reFailedLl,
      @NonNull TextView reFailedReason1Tv, @NonNull TextView reFailedReason2Tv,
      @NonNull TextView reFailedReasonTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.configHelpTv = configHelpTv;
    this.contactUsTv = contactUsTv;
    this.dividerV = dividerV;
    this.failedReason1Tv = failedReason1Tv;
    this.failedReason2Tv = failedReason2Tv;
    this.failedReason3Tv = failedReason3Tv;
    this.firstFailedReAddTv = firstFailedReAddTv;
    this.firstReasonNsv = firstReasonNsv;
    this.hearTv = hearTv;
    this.otherWayTv = otherWayTv;
    this.reAddTv = reAddTv;
    this.reFailedLl = reFailedLl;
    this.reFailedReason1Tv = reFailedReason1Tv;
    this.reFailedReason2Tv = reFailedReason2Tv;
    this.reFailedReasonTv = reFailedReasonTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityX35ConfigFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityX35ConfigFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root, which is what bind needs to cast.
    View root = inflater.inflate(R.layout.device_activity_x35_config_failed, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityX35ConfigFailedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in alphabetical order of the field names, starting here with cancel_tv. That
      // order decides which id a failure reports when several are missing.
      id = R.id.cancel_tv;
      TextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.config_help_tv;
      TextView configHelpTv = rootView.findViewById(id);
      if (configHelpTv == null) {
        break missingId;
      }

      id = R.id.contact_us_tv;
      TextView contactUsTv = rootView.findViewById(id);
      if (contactUsTv == null) {
        break missingId;
      }

      // divider_v is checked only for presence, because its field type accepts any View.
      id = R.id.divider_v;
      View dividerV = rootView.findViewById(id);
      if (dividerV == null) {
        break missingId;
      }

      id = R.id.failed_reason_1_tv;
      TextView failedReason1Tv = rootView.findViewById(id);
      if (failedReason1Tv == null) {
        break missingId;
      }

      id = R.id.failed_reason_2_tv;
      TextView failedReason2Tv = rootView.findViewById(id);
      if (failedReason2Tv == null) {
        break missingId;
      }

      id = R.id.failed_reason_3_tv;
      TextView failedReason3Tv = rootView.findViewById(id);
      if (failedReason3Tv == null) {
        break missingId;
      }

      id = R.id.first_failed_re_add_tv;
      TextView firstFailedReAddTv = rootView.findViewById(id);
      if (firstFailedReAddTv == null) {
        break missingId;
      }

      // first_reason_nsv is checked after the three failed_reason ids and first_failed_re_add_tv.
      // If it and hear_tv are both missing, the message names first_reason_nsv.
      id = R.id.first_reason_nsv;
      NestedScrollView firstReasonNsv = rootView.findViewById(id);
      if (firstReasonNsv == null) {
        break missingId;
      }

      id = R.id.hear_tv;
      TextView hearTv = rootView.findViewById(id);
      if (hearTv == null) {
        break missingId;
      }

      id = R.id.other_way_tv;
      TextView otherWayTv = rootView.findViewById(id);
      if (otherWayTv == null) {
        break missingId;
      }

      id = R.id.re_add_tv;
      TextView reAddTv = rootView.findViewById(id);
      if (reAddTv == null) {
        break missingId;
      }

      id = R.id.re_failed_ll;
      LinearLayout reFailedLl = rootView.findViewById(id);
      if (reFailedLl == null) {
        break missingId;
      }

      id = R.id.re_failed_reason_1_tv;
      TextView reFailedReason1Tv = rootView.findViewById(id);
      if (reFailedReason1Tv == null) {
        break missingId;
      }

      id = R.id.re_failed_reason_2_tv;
      TextView reFailedReason2Tv = rootView.findViewById(id);
      if (reFailedReason2Tv == null) {
        break missingId;
      }

      // re_failed_reason_tv is checked after the numbered re_failed_reason ids, so it is the last
      // lookup in the sequence.
      id = R.id.re_failed_reason_tv;
      TextView reFailedReasonTv = rootView.findViewById(id);
      if (reFailedReasonTv == null) {
        break missingId;
      }

      // All sixteen views exist at this point. The root cast still throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new DeviceActivityX35ConfigFailedBinding((LinearLayout) rootView, cancelTv,
          configHelpTv, contactUsTv, dividerV, failedReason1Tv, failedReason2Tv, failedReason3Tv,
          firstFailedReAddTv, firstReasonNsv, hearTv, otherWayTv, reAddTv, reFailedLl,
          reFailedReason1Tv, reFailedReason2Tv, reFailedReasonTv);
    }
    // Converts the recorded id into its package:id/entry form. For example, a missing other_way_tv
    // gives a message ending with id/other_way_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
