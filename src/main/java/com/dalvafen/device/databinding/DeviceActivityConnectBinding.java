/*
 * Binds the device_activity_connect layout, holding one image view and three text views under a
 * LinearLayout root. Both inflate overloads build the tree and call bind. bind fails with a
 * NullPointerException naming the first required child it cannot find, and otherwise returns a
 * holder with every field set.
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

public final class DeviceActivityConnectBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed by getRoot; the four child fields were all found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView connectIv;

  @NonNull
  public final TextView searchTv;

  @NonNull
  public final TextView tvPrompt1;

  @NonNull
  public final TextView tvPrompt2;

  private DeviceActivityConnectBinding(@NonNull LinearLayout rootView, @NonNull ImageView connectIv,
      @NonNull TextView searchTv, @NonNull TextView tvPrompt1, @NonNull TextView tvPrompt2) {
    this.rootView = rootView;
    this.connectIv = connectIv;
    this.searchTv = searchTv;
    this.tvPrompt1 = tvPrompt1;
    this.tvPrompt2 = tvPrompt2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout attributes are not resolved against a container and the
    // caller attaches the tree later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the new root; the optional addView below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.device_activity_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityConnectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups go connect_iv, search_tv, tv_prompt1, tv_prompt2. If connect_iv and search_tv exist
    // but tv_prompt1 does not, id is R.id.tv_prompt1 at the break and tv_prompt2 is never checked.
    missingId: {
      id = R.id.connect_iv;
      ImageView connectIv = rootView.findViewById(id);
      if (connectIv == null) {
        break missingId;
      }

      id = R.id.search_tv;
      TextView searchTv = rootView.findViewById(id);
      if (searchTv == null) {
        break missingId;
      }

      id = R.id.tv_prompt1;
      TextView tvPrompt1 = rootView.findViewById(id);
      if (tvPrompt1 == null) {
        break missingId;
      }

      id = R.id.tv_prompt2;
      TextView tvPrompt2 = rootView.findViewById(id);
      if (tvPrompt2 == null) {
        break missingId;
      }

      // Built only once all four children are found. The root must be a LinearLayout for the cast
      // to pass.
      return new DeviceActivityConnectBinding((LinearLayout) rootView, connectIv, searchTv,
          tvPrompt1, tvPrompt2);
    }
    // Reports the resource name of the id saved at the break, not its numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
