/*
 * Binds the device_activity_connect_device layout, holding a CircleProgressBar and three text
 * views beneath a LinearLayout root. The inflate overloads create the tree and pass it to bind,
 * which also accepts an existing tree. bind checks the four children in order and returns a holder
 * only when all are present, so no field of a returned instance is null.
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

public final class DeviceActivityConnectDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the module's CircleProgressBar. findViewById's generic result is cast at assignment
   * in bind, so a view with progress_cp of another type fails there with ClassCastException.
   */
  @NonNull
  public final CircleProgressBar progressCp;

  @NonNull
  public final TextView prompt1Tv;

  @NonNull
  public final TextView prompt2Tv;

  @NonNull
  public final TextView prompt3Tv;

  private DeviceActivityConnectDeviceBinding(@NonNull LinearLayout rootView,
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
  public static DeviceActivityConnectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment; the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityConnectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the return is the new root; if attachToParent is true the parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.device_activity_connect_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityConnectDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Checks progress_cp first, then prompt1_tv, prompt2_tv and prompt3_tv. If progress_cp itself
    // is absent, the block is left at once with id equal to R.id.progress_cp, and none of the text
    // views are looked up.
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

      // Reached only when all four lookups succeeded. The root must be a LinearLayout or the cast
      // throws.
      return new DeviceActivityConnectDeviceBinding((LinearLayout) rootView, progressCp, prompt1Tv,
          prompt2Tv, prompt3Tv);
    }
    // The message carries the resource name of the first missing view, resolved from the id saved
    // at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
