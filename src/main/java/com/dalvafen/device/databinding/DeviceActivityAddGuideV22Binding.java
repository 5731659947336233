/*
 * Gives typed access to the six views of the device_activity_add_guide_v22 layout: an image, four
 * text views and one Button, plus the LinearLayout root. Both inflate overloads end in bind. bind
 * finds each view by ID once and constructs the binding only when none is missing; otherwise it
 * throws with the resource name of the first missing ID.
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

public final class DeviceActivityAddGuideV22Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView guideIv;

  /**
   * This is bound to prompt2_tv, which is a different ID from prompt_tv2 behind promptTv2. Take
   * care not to swap the two when editing text.
   */
  @NonNull
  public final TextView prompt2Tv;

  @NonNull
  public final TextView promptTv1;

  @NonNull
  public final TextView promptTv2;

  @NonNull
  public final TextView promptTv3;

  @NonNull
  public final Button yesBtn;

  private DeviceActivityAddGuideV22Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView guideIv, @NonNull TextView prompt2Tv, @NonNull TextView promptTv1,
      @NonNull TextView promptTv2, @NonNull TextView promptTv3, @NonNull Button yesBtn) {
    this.rootView = rootView;
    this.guideIv = guideIv;
    this.prompt2Tv = prompt2Tv;
    this.promptTv1 = promptTv1;
    this.promptTv2 = promptTv2;
    this.promptTv3 = promptTv3;
    this.yesBtn = yesBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityAddGuideV22Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params come from nowhere and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityAddGuideV22Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater so it returns the layout root for bind. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.device_activity_add_guide_v22, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityAddGuideV22Binding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing and reports its ID below.
    int id;
    missingId: {
      // The order of the checks sets which ID is reported: with prompt_tv1 and yes_btn both
      // absent, only prompt_tv1 appears in the message.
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

      id = R.id.prompt_tv1;
      TextView promptTv1 = rootView.findViewById(id);
      if (promptTv1 == null) {
        break missingId;
      }

      id = R.id.prompt_tv2;
      TextView promptTv2 = rootView.findViewById(id);
      if (promptTv2 == null) {
        break missingId;
      }

      id = R.id.prompt_tv3;
      TextView promptTv3 = rootView.findViewById(id);
      if (promptTv3 == null) {
        break missingId;
      }

      id = R.id.yes_btn;
      Button yesBtn = rootView.findViewById(id);
      if (yesBtn == null) {
        break missingId;
      }

      // This is reached only after all six lookups succeed. The cast throws ClassCastException
      // when the layout root is not a LinearLayout.
      return new DeviceActivityAddGuideV22Binding((LinearLayout) rootView, guideIv, prompt2Tv,
          promptTv1, promptTv2, promptTv3, yesBtn);
    }
    // id is the ID of the lookup that returned null, resolved to its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
