/*
 * Gives typed access to the six views of the base station failed layout: one image view, one
 * linear layout and four text views. Callers either inflate through one of the overloads or call
 * bind on an existing tree. bind resolves each id under the given root in declaration order. It
 * either returns a filled binding or throws a NullPointerException carrying the missing id's
 * resource name. All fields are final and are set once by the private constructor.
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
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

/**
 * Binding for device_activity_x35_base_station_failed.
 */
public final class DeviceActivityX35BaseStationFailedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView devIconIv;

  @NonNull
  public final TextView idTv;

  @NonNull
  public final LinearLayout moreSeasonLl;

  @NonNull
  public final TextView repeatTv;

  @NonNull
  public final TextView resultTv;

  @NonNull
  public final TextView serviceTv;

  private DeviceActivityX35BaseStationFailedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView devIconIv, @NonNull TextView idTv, @NonNull LinearLayout moreSeasonLl,
      @NonNull TextView repeatTv, @NonNull TextView resultTv, @NonNull TextView serviceTv) {
    this.rootView = rootView;
    this.devIconIv = devIconIv;
    this.idTv = idTv;
    this.moreSeasonLl = moreSeasonLl;
    this.repeatTv = repeatTv;
    this.resultTv = resultTv;
    this.serviceTv = serviceTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityX35BaseStationFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityX35BaseStationFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, yet parent can still shape the root's
    // layout parameters.
    View root = inflater.inflate(R.layout.device_activity_x35_base_station_failed, parent, false);
    // Attaching here requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityX35BaseStationFailedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // dev_icon_iv, id_tv and result_tv are ids shared with other layouts in this package.
      // findViewById searches only rootView and its descendants, so a view from another screen
      // never matches.
      id = R.id.dev_icon_iv;
      // findViewById is generic, so this assignment casts its result. A view of a different class
      // under this id throws ClassCastException here rather than yielding null.
      ImageView devIconIv = rootView.findViewById(id);
      if (devIconIv == null) {
        break missingId;
      }

      id = R.id.id_tv;
      TextView idTv = rootView.findViewById(id);
      if (idTv == null) {
        break missingId;
      }

      id = R.id.more_season_ll;
      LinearLayout moreSeasonLl = rootView.findViewById(id);
      if (moreSeasonLl == null) {
        break missingId;
      }

      id = R.id.repeat_tv;
      TextView repeatTv = rootView.findViewById(id);
      if (repeatTv == null) {
        break missingId;
      }

      id = R.id.result_tv;
      TextView resultTv = rootView.findViewById(id);
      if (resultTv == null) {
        break missingId;
      }

      id = R.id.service_tv;
      TextView serviceTv = rootView.findViewById(id);
      if (serviceTv == null) {
        break missingId;
      }

      // Reached only after all six lookups are non-null. The cast requires the layout root to be a
      // LinearLayout.
      return new DeviceActivityX35BaseStationFailedBinding((LinearLayout) rootView, devIconIv, idTv,
          moreSeasonLl, repeatTv, resultTv, serviceTv);
    }
    // For example, if only more_season_ll is absent, id still holds its value and the message ends
    // with id/more_season_ll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
