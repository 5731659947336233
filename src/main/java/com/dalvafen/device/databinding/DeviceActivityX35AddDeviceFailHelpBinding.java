/*
 * Gives typed access to the add-device failure help layout: a LinearLayout root, an
 * AppCompatTextView and three title TextViews. Inflating routes through bind, which resolves the
 * four ids in field order and throws NullPointerException naming the first absent one. No field of
 * a built binding is null.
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

public final class DeviceActivityX35AddDeviceFailHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AppCompatTextView, so bind's assignment from findViewById throws ClassCastException
   * if the layout puts a plain TextView under this id.
   */
  @NonNull
  public final AppCompatTextView knowItTv;

  @NonNull
  public final TextView title1Tv;

  @NonNull
  public final TextView title2Tv;

  @NonNull
  public final TextView title3Tv;

  private DeviceActivityX35AddDeviceFailHelpBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView knowItTv, @NonNull TextView title1Tv, @NonNull TextView title2Tv,
      @NonNull TextView title3Tv) {
    this.rootView = rootView;
    this.knowItTv = knowItTv;
    this.title1Tv = title1Tv;
    this.title2Tv = title2Tv;
    this.title3Tv = title3Tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityX35AddDeviceFailHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityX35AddDeviceFailHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching. The addView below attaches only on request
    // and then requires parent to be non-null.
    View root = inflater.inflate(R.layout.device_activity_x35_add_device_fail_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityX35AddDeviceFailHelpBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Searching starts at know_it_tv, so a missing title_3_tv is only reported once the three
      // earlier lookups have succeeded.
      id = R.id.know_it_tv;
      AppCompatTextView knowItTv = rootView.findViewById(id);
      if (knowItTv == null) {
        break missingId;
      }

      id = R.id.title_1_tv;
      TextView title1Tv = rootView.findViewById(id);
      if (title1Tv == null) {
        break missingId;
      }

      id = R.id.title_2_tv;
      TextView title2Tv = rootView.findViewById(id);
      if (title2Tv == null) {
        break missingId;
      }

      id = R.id.title_3_tv;
      TextView title3Tv = rootView.findViewById(id);
      if (title3Tv == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout root is another
      // type.
      return new DeviceActivityX35AddDeviceFailHelpBinding((LinearLayout) rootView, knowItTv,
          title1Tv, title2Tv, title3Tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
