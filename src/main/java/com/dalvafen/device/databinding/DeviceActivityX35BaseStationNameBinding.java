/*
 * Binds the base station name layout: an image view, three text views and an EditText under a
 * LinearLayout root. The inflate overloads create the tree and always finish in bind. bind fetches
 * each required id below the root in order and builds the binding once all five are present. The
 * first absent id ends the search and is reported in a NullPointerException.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

/**
 * Binding for device_activity_x35_base_station_name.
 */
public final class DeviceActivityX35BaseStationNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView devIconIv;

  @NonNull
  public final TextView idTv;

  @NonNull
  public final EditText nameEdt;

  @NonNull
  public final TextView nextTv;

  @NonNull
  public final TextView resultTv;

  private DeviceActivityX35BaseStationNameBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView devIconIv, @NonNull TextView idTv, @NonNull EditText nameEdt,
      @NonNull TextView nextTv, @NonNull TextView resultTv) {
    this.rootView = rootView;
    this.devIconIv = devIconIv;
    this.idTv = idTv;
    this.nameEdt = nameEdt;
    this.nextTv = nextTv;
    this.resultTv = resultTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityX35BaseStationNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityX35BaseStationNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself. When attachToParent is true, parent
    // must be non-null for the addView call.
    View root = inflater.inflate(R.layout.device_activity_x35_base_station_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityX35BaseStationNameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dev_icon_iv;
      ImageView devIconIv = rootView.findViewById(id);
      if (devIconIv == null) {
        break missingId;
      }

      id = R.id.id_tv;
      TextView idTv = rootView.findViewById(id);
      if (idTv == null) {
        break missingId;
      }

      // name_edt must resolve to an EditText or a subclass, otherwise the assignment throws
      // ClassCastException instead of breaking out.
      id = R.id.name_edt;
      EditText nameEdt = rootView.findViewById(id);
      if (nameEdt == null) {
        break missingId;
      }

      id = R.id.next_tv;
      TextView nextTv = rootView.findViewById(id);
      if (nextTv == null) {
        break missingId;
      }

      id = R.id.result_tv;
      TextView resultTv = rootView.findViewById(id);
      if (resultTv == null) {
        break missingId;
      }

      // Three of the arguments are TextViews, so their order must match the constructor's
      // parameters exactly; the compiler cannot catch a swap.
      return new DeviceActivityX35BaseStationNameBinding((LinearLayout) rootView, devIconIv, idTv,
          nameEdt, nextTv, resultTv);
    }
    // If id_tv and next_tv were both absent, id would hold id_tv, because it is checked first, and
    // the message would end with id/id_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
