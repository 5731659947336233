/*
 * Gives callers typed references to a progress view and three text views of the
 * device_activity_connect_wiredevice layout. inflate builds the tree and passes its root to bind.
 * bind looks up the four ids in order and either constructs the holder on a LinearLayout root or
 * throws, naming the first id that is missing.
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
import com.dalvafen.device.widget.CircleProgressBar;

public final class DeviceActivityConnectWiredeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleProgressBar progressCp;

  @NonNull
  public final TextView prompt1Tv;

  @NonNull
  public final TextView prompt2Tv;

  @NonNull
  public final TextView prompt3Tv;

  private DeviceActivityConnectWiredeviceBinding(@NonNull LinearLayout rootView,
      @NonNull CircleProgressBar progressCp, @NonNull TextView prompt1Tv,
      @NonNull TextView prompt2Tv, @NonNull TextView prompt3Tv) {
    this.rootView = rootView;
    this.progressCp = progressCp;
    this.prompt1Tv = prompt1Tv;
    this.prompt2Tv = prompt2Tv;
    this.prompt3Tv = prompt3Tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityConnectWiredeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityConnectWiredeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters, and attaching is done separately so bind gets
    // the layout root. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.device_activity_connect_wiredevice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityConnectWiredeviceBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves it on the view that is missing. With
    // prompt2_tv absent, two lookups succeed and the message names prompt2_tv.
    missingId: {
      id = R.id.progress_cp;
      CircleProgressBar progressCp = rootView.findViewById(id);
      if (progressCp == null) {
        break missingId;
      }

      id = R.id.prompt1_tv;
      TextView prompt1Tv = rootView.findViewById(id);
      if (prompt1Tv == null) {
        break missingId;
      }

      id = R.id.prompt2_tv;
      TextView prompt2Tv = rootView.findViewById(id);
      if (prompt2Tv == null) {
        break missingId;
      }

      id = R.id.prompt3_tv;
      TextView prompt3Tv = rootView.findViewById(id);
      if (prompt3Tv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Any other type throws
      // ClassCastException here, after all four children were found.
      return new DeviceActivityConnectWiredeviceBinding((LinearLayout) rootView, progressCp,
          prompt1Tv, prompt2Tv, prompt3Tv);
    }
    // The message carries the full resource name of the first missing id, not its numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
