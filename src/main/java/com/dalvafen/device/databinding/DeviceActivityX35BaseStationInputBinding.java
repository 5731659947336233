/*
 * Binds the base station input layout, whose root is a LinearLayout holding an EditText, a
 * FrameLayout and a TextView. Inflation and binding follow one path: inflate creates the tree,
 * optionally adds it to a parent, then hands it to bind. bind checks the three ids in order and
 * throws at the first one that is absent.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

/**
 * Binding for device_activity_x35_base_station_input.
 */
public final class DeviceActivityX35BaseStationInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText inputEdt;

  @NonNull
  public final FrameLayout nickListFl;

  @NonNull
  public final TextView saveTv;

  private DeviceActivityX35BaseStationInputBinding(@NonNull LinearLayout rootView,
      @NonNull EditText inputEdt, @NonNull FrameLayout nickListFl, @NonNull TextView saveTv) {
    this.rootView = rootView;
    this.inputEdt = inputEdt;
    this.nickListFl = nickListFl;
    this.saveTv = saveTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityX35BaseStationInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityX35BaseStationInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred so that parent is used only for layout parameters at this point. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.device_activity_x35_base_station_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityX35BaseStationInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // input_edt must be an EditText or a subclass; any other view class fails the implicit cast
      // from findViewById.
      id = R.id.input_edt;
      EditText inputEdt = rootView.findViewById(id);
      if (inputEdt == null) {
        break missingId;
      }

      id = R.id.nick_list_fl;
      FrameLayout nickListFl = rootView.findViewById(id);
      if (nickListFl == null) {
        break missingId;
      }

      id = R.id.save_tv;
      TextView saveTv = rootView.findViewById(id);
      if (saveTv == null) {
        break missingId;
      }

      // All three lookups succeeded. The root cast fails with ClassCastException if the layout
      // root is not a LinearLayout.
      return new DeviceActivityX35BaseStationInputBinding((LinearLayout) rootView, inputEdt,
          nickListFl, saveTv);
    }
    // The resource name of the first missing id, for instance one ending in id/save_tv, is
    // appended to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
