/*
 * Binds the dialog_cloud_introduce layout, whose root is a FrameLayout, to two typed fields. Both
 * inflate overloads hand the inflated root to bind. bind looks up cloud_buy_btn and then title_iv,
 * and throws naming whichever it finds missing first.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class DialogCloudIntroduceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cloudBuyBtn;

  @NonNull
  public final ImageView titleIv;

  private DialogCloudIntroduceBinding(@NonNull FrameLayout rootView,
      @NonNull TextView cloudBuyBtn, @NonNull ImageView titleIv) {
    this.rootView = rootView;
    this.cloudBuyBtn = cloudBuyBtn;
    this.titleIv = titleIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCloudIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies LayoutParams for the root. It must be non-null when attachToParent is
   * true, because it then receives addView.
   */
  @NonNull
  public static DialogCloudIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_cloud_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCloudIntroduceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // If both ids are absent, the break after cloud_buy_btn fires first, so title_iv is never
    // looked up or reported.
    missingId: {
      id = R.id.cloud_buy_btn;
      TextView cloudBuyBtn = rootView.findViewById(id);
      if (cloudBuyBtn == null) {
        break missingId;
      }

      id = R.id.title_iv;
      ImageView titleIv = rootView.findViewById(id);
      if (titleIv == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after both children
      // were found.
      return new DialogCloudIntroduceBinding((FrameLayout) rootView, cloudBuyBtn, titleIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
