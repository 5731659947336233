/*
 * Wraps the views of the base station channel name layout so callers reach them as typed final
 * fields instead of repeated lookups. Either inflate overload builds the view tree and passes it
 * to bind. bind looks up seven child ids under that root in a fixed order. It returns a binding
 * only when every lookup succeeds; otherwise it throws, naming the first id that failed. The root
 * must itself be a LinearLayout, because bind casts it.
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
 * Binding for device_activity_x35_base_station_cahnnel_name. chnListLl has one row per channel,
 * each a LinearLayout with the channel text first and its editable name second.
 */
public final class DeviceActivityX35BaseStationCahnnelNameBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a LinearLayout rather than a
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout chnListLl;

  @NonNull
  public final TextView completeTv;

  @NonNull
  public final TextView failedTv;

  @NonNull
  public final TextView guideTv;

  @NonNull
  public final LinearLayout matchFailedLl;

  @NonNull
  public final LinearLayout matchSuccessLl;

  @NonNull
  public final TextView resultTv;

  /**
   * Private, so bind is the only way to create an instance, and bind passes in only views it has
   * already checked for null.
   */
  private DeviceActivityX35BaseStationCahnnelNameBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chnListLl, @NonNull TextView completeTv, @NonNull TextView failedTv,
      @NonNull TextView guideTv, @NonNull LinearLayout matchFailedLl,
      @NonNull LinearLayout matchSuccessLl, @NonNull TextView resultTv) {
    this.rootView = rootView;
    this.chnListLl = chnListLl;
    this.completeTv = completeTv;
    this.failedTv = failedTv;
    this.guideTv = guideTv;
    this.matchFailedLl = matchFailedLl;
    this.matchSuccessLl = matchSuccessLl;
    this.resultTv = resultTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityX35BaseStationCahnnelNameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to resolve the root's layout_ attributes against, so
    // those attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityX35BaseStationCahnnelNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. It can still use parent to build the root's
    // layout parameters, while any attaching happens in the next step.
    View root = inflater.inflate(R.layout.device_activity_x35_base_station_cahnnel_name, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityX35BaseStationCahnnelNameBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.chn_list_ll;
      LinearLayout chnListLl = rootView.findViewById(id);
      // The first missing view ends the block and no later ids are checked. If both chn_list_ll
      // and result_tv are absent, the error names only chn_list_ll.
      if (chnListLl == null) {
        break missingId;
      }

      id = R.id.complete_tv;
      TextView completeTv = rootView.findViewById(id);
      if (completeTv == null) {
        break missingId;
      }

      id = R.id.failed_tv;
      TextView failedTv = rootView.findViewById(id);
      if (failedTv == null) {
        break missingId;
      }

      id = R.id.guide_tv;
      TextView guideTv = rootView.findViewById(id);
      if (guideTv == null) {
        break missingId;
      }

      id = R.id.match_failed_ll;
      LinearLayout matchFailedLl = rootView.findViewById(id);
      if (matchFailedLl == null) {
        break missingId;
      }

      id = R.id.match_success_ll;
      LinearLayout matchSuccessLl = rootView.findViewById(id);
      if (matchSuccessLl == null) {
        break missingId;
      }

      id = R.id.result_tv;
      TextView resultTv = rootView.findViewById(id);
      if (resultTv == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a LinearLayout, even when
      // every child was found.
      return new DeviceActivityX35BaseStationCahnnelNameBinding((LinearLayout) rootView, chnListLl,
          completeTv, failedTv, guideTv, matchFailedLl, matchSuccessLl, resultTv);
    }
    // getResourceName turns the int id into the package:type/entry form, so a missing complete_tv
    // yields a name ending in id/complete_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
