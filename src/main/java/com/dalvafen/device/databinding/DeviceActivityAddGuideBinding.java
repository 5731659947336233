/*
 * Gives typed access to the five views of the device_activity_add_guide layout, two of them
 * Buttons, plus its LinearLayout root. Both inflate overloads end in bind. bind resolves every
 * view by ID once and builds the binding only if none is missing; otherwise it throws an exception
 * naming the first missing ID.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

public final class DeviceActivityAddGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView guideIv;

  @NonNull
  public final Button noBtn;

  @NonNull
  public final TextView prompt2Tv;

  @NonNull
  public final TextView promptTv;

  @NonNull
  public final Button yesBtn;

  private DeviceActivityAddGuideBinding(@NonNull LinearLayout rootView, @NonNull ImageView guideIv,
      @NonNull Button noBtn, @NonNull TextView prompt2Tv, @NonNull TextView promptTv,
      @NonNull Button yesBtn) {
    this.rootView = rootView;
    this.guideIv = guideIv;
    this.noBtn = noBtn;
    this.prompt2Tv = prompt2Tv;
    this.promptTv = promptTv;
    this.yesBtn = yesBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityAddGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view stays detached and its root layout_ attributes get no parent to
    // produce layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityAddGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root for bind. Attaching, when
    // asked for, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.device_activity_add_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityAddGuideBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing and reports its ID below.
    int id;
    missingId: {
      // The checks run in this order, so if no_btn and yes_btn are both missing, only no_btn
      // appears in the exception message.
      id = R.id.guide_iv;
      ImageView guideIv = rootView.findViewById(id);
      if (guideIv == null) {
        break missingId;
      }

      id = R.id.no_btn;
      Button noBtn = rootView.findViewById(id);
      if (noBtn == null) {
        break missingId;
      }

      id = R.id.prompt2_tv;
      TextView prompt2Tv = rootView.findViewById(id);
      if (prompt2Tv == null) {
        break missingId;
      }

      id = R.id.prompt_tv;
      TextView promptTv = rootView.findViewById(id);
      if (promptTv == null) {
        break missingId;
      }

      id = R.id.yes_btn;
      Button yesBtn = rootView.findViewById(id);
      if (yesBtn == null) {
        break missingId;
      }

      // This is reached only when all five lookups succeeded. The cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new DeviceActivityAddGuideBinding((LinearLayout) rootView, guideIv, noBtn, prompt2Tv,
          promptTv, yesBtn);
    }
    // id still holds the ID that was not found, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
