/*
 * Gives typed access to the five views of the device_activity_add_guide_v2 layout, plus its
 * LinearLayout root. Both inflate overloads end in bind. bind looks up each view by ID once and
 * builds the binding only when all are present; otherwise it throws, naming the first ID it could
 * not find.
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

public final class DeviceActivityAddGuideV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView guideIv;

  @NonNull
  public final TextView prompt2Tv;

  /**
   * This is bound to prompt_msg_tv, separate from both prompt_tv and prompt2_tv.
   */
  @NonNull
  public final TextView promptMsgTv;

  @NonNull
  public final TextView promptTv;

  @NonNull
  public final Button yesBtn;

  private DeviceActivityAddGuideV2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView guideIv, @NonNull TextView prompt2Tv, @NonNull TextView promptMsgTv,
      @NonNull TextView promptTv, @NonNull Button yesBtn) {
    this.rootView = rootView;
    this.guideIv = guideIv;
    this.prompt2Tv = prompt2Tv;
    this.promptMsgTv = promptMsgTv;
    this.promptTv = promptTv;
    this.yesBtn = yesBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityAddGuideV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are built for the root and it stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityAddGuideV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so that it returns the layout root for bind. Attaching
    // is then done by hand, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.device_activity_add_guide_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityAddGuideV2Binding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing and reports its ID below.
    int id;
    missingId: {
      // The checks run in this order, so if guide_iv and yes_btn are both missing, only guide_iv
      // is named.
      id = R.id.guide_iv;
      ImageView guideIv = rootView.findViewById(id);
      if (guideIv == null) {
        break missingId;
      }

      id = R.id.prompt2_tv;
      TextView prompt2Tv = rootView.findViewById(id);
      if (prompt2Tv == null) {
        break missingId;
      }

      id = R.id.prompt_msg_tv;
      TextView promptMsgTv = rootView.findViewById(id);
      if (promptMsgTv == null) {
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
      return new DeviceActivityAddGuideV2Binding((LinearLayout) rootView, guideIv, prompt2Tv,
          promptMsgTv, promptTv, yesBtn);
    }
    // id holds the ID of the failed lookup, and it becomes the resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
