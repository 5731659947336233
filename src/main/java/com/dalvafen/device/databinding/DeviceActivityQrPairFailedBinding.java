/*
 * Wraps the device_activity_qr_pair_failed layout with a LinearLayout root, holding four
 * description text views and two AppCompatTextView children. The inflate overloads create the tree
 * and route it through bind, which also accepts a tree inflated elsewhere. bind checks each child
 * in field order and builds the instance only when all six are found; otherwise it reports the
 * first absent ID. The fields are final and set once in the private constructor, so they never
 * change after binding.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

public final class DeviceActivityQrPairFailedBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView description1Tv;

  public final TextView description2Tv;

  public final TextView description3Tv;

  public final TextView description4Tv;

  public final AppCompatTextView justKnowTv;

  public final AppCompatTextView otherTypeTv;

  private DeviceActivityQrPairFailedBinding(LinearLayout rootView, TextView description1Tv,
      TextView description2Tv, TextView description3Tv, TextView description4Tv,
      AppCompatTextView justKnowTv, AppCompatTextView otherTypeTv) {
    this.rootView = rootView;
    this.description1Tv = description1Tv;
    this.description2Tv = description2Tv;
    this.description3Tv = description3Tv;
    this.description4Tv = description4Tv;
    this.justKnowTv = justKnowTv;
    this.otherTypeTv = otherTypeTv;
  }

  @Override
  public @NonNull LinearLayout getRoot() {
    return rootView;
  }

  public static DeviceActivityQrPairFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not derived from a container and the tree stays
    // unattached.
    return inflate(inflater, null, false);
  }

  public static DeviceActivityQrPairFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so that only the addView below decides
    // attachment; a true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.device_activity_qr_pair_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DeviceActivityQrPairFailedBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.description_1_tv;
      // Lookups run in the order the fields are declared, which fixes which ID is reported when
      // more than one view is missing.
      TextView description1Tv = (TextView) rootView.findViewById(id);
      if (description1Tv == null) {
        break missingId;
      }

      id = R.id.description_2_tv;
      TextView description2Tv = (TextView) rootView.findViewById(id);
      if (description2Tv == null) {
        break missingId;
      }

      id = R.id.description_3_tv;
      TextView description3Tv = (TextView) rootView.findViewById(id);
      if (description3Tv == null) {
        break missingId;
      }

      id = R.id.description_4_tv;
      TextView description4Tv = (TextView) rootView.findViewById(id);
      if (description4Tv == null) {
        break missingId;
      }

      id = R.id.just_know_tv;
      // The cast needs an AppCompatTextView or subclass under just_know_tv; a view of another
      // class there throws ClassCastException rather than breaking to the missing-ID message.
      AppCompatTextView justKnowTv = (AppCompatTextView) rootView.findViewById(id);
      if (justKnowTv == null) {
        break missingId;
      }

      id = R.id.other_type_tv;
      AppCompatTextView otherTypeTv = (AppCompatTextView) rootView.findViewById(id);
      if (otherTypeTv == null) {
        break missingId;
      }

      // All six children were found; if the layout's top element is not a LinearLayout, the root
      // cast throws ClassCastException.
      return new DeviceActivityQrPairFailedBinding((LinearLayout) rootView, description1Tv,
          description2Tv, description3Tv, description4Tv, justKnowTv, otherTypeTv);
    }
    // If description_3_tv and other_type_tv are both absent, the lookups stop at description_3_tv,
    // so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
