/*
 * Holds the root LinearLayout of one layout together with the same three child ids and field types
 * as DeviceActivitySearchHelpBinding, each in a public non-null field. Both inflate overloads
 * finish in bind, the only place an instance is built, and bind throws unless all three views are
 * found.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

public final class DeviceActivitySearchHelpV2Binding implements ViewBinding {
  /**
   * Private and handed out by getRoot; a root that is not a LinearLayout fails the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button configBtn;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final Button inputBtn;

  private DeviceActivitySearchHelpV2Binding(@NonNull LinearLayout rootView,
      @NonNull Button configBtn, @NonNull LinearLayout contentLl, @NonNull Button inputBtn) {
    this.rootView = rootView;
    this.configBtn = configBtn;
    this.contentLl = contentLl;
    this.inputBtn = inputBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivitySearchHelpV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivitySearchHelpV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates device_activity_search_help_v2 without attaching, so the returned view is the
    // layout root and not the parent; a true attachToParent adds it by hand and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.device_activity_search_help_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivitySearchHelpV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If config_btn and content_ll resolve but input_btn does not, id still holds R.id.input_btn
    // when the break leaves the block, and that id is what the exception reports.
    missingId: {
      id = R.id.config_btn;
      Button configBtn = rootView.findViewById(id);
      if (configBtn == null) {
        break missingId;
      }

      id = R.id.content_ll;
      LinearLayout contentLl = rootView.findViewById(id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.input_btn;
      Button inputBtn = rootView.findViewById(id);
      if (inputBtn == null) {
        break missingId;
      }

      return new DeviceActivitySearchHelpV2Binding((LinearLayout) rootView, configBtn, contentLl,
          inputBtn);
    }
    // The name, of the form package:id/entry, makes the NullPointerException message readable
    // instead of a bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
