/*
 * Wraps an inflated LinearLayout item that holds one required TextView, exposing it and the root
 * as typed fields. inflate inflates the layout and passes the root to bind, which throws
 * NullPointerException naming the view if the TextView is absent.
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

public final class DeviceItemHintListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView promptTv;

  private DeviceItemHintListBinding(@NonNull LinearLayout rootView, @NonNull TextView promptTv) {
    this.rootView = rootView;
    this.promptTv = promptTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceItemHintListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemHintListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate with false returns the layout root for bind. Attaching happens afterwards through
    // addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.device_item_hint_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceItemHintListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.prompt_tv;
      TextView promptTv = rootView.findViewById(id);
      if (promptTv == null) {
        break missingId;
      }

      return new DeviceItemHintListBinding((LinearLayout) rootView, promptTv);
    }
    // Only reachable when prompt_tv is missing, since it is the sole lookup that breaks out of the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
