/*
 * Binds the root LinearLayout of one layout to two buttons and an inner LinearLayout, each held in
 * a public non-null field. Callers inflate through either inflate overload or pass an existing
 * view tree to bind, and an instance is built only after every child id has been found.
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

public final class DeviceActivitySearchHelpBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; bind casts the passed view to LinearLayout, so a root of
   * another type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button configBtn;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final Button inputBtn;

  private DeviceActivitySearchHelpBinding(@NonNull LinearLayout rootView,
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
  public static DeviceActivitySearchHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivitySearchHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false lets the parent supply layout params while the call
    // still returns the layout root; a true attachToParent then adds it afterwards and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.device_activity_search_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivitySearchHelpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run config_btn, content_ll, input_btn and stop at the first null; id is reassigned
    // before each one, so it names that missing view when the block is left.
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

      return new DeviceActivitySearchHelpBinding((LinearLayout) rootView, configBtn, contentLl,
          inputBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
