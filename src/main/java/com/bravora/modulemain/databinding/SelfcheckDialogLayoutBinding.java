/*
 * Holds typed references to the ImageView and TextView of the selfcheck_dialog_layout layout,
 * whose root is a FrameLayout. The inflate overloads inflate the layout, attach it to parent only
 * when asked, and pass the root to bind. bind looks up both views by id and creates the binding
 * only when both are found.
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

public final class SelfcheckDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView animationIv;

  @NonNull
  public final TextView animationTv;

  private SelfcheckDialogLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView animationIv, @NonNull TextView animationTv) {
    this.rootView = rootView;
    this.animationIv = animationIv;
    this.animationTv = animationTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelfcheckDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelfcheckDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps parent's layout params but lets the flag below
    // decide about attaching. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.selfcheck_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelfcheckDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order: animation_iv, then animation_tv. The first one that returns null ends
    // the block, and its id is reported below.
    missingId: {
      id = R.id.animation_iv;
      ImageView animationIv = rootView.findViewById(id);
      if (animationIv == null) {
        break missingId;
      }

      id = R.id.animation_tv;
      TextView animationTv = rootView.findViewById(id);
      if (animationTv == null) {
        break missingId;
      }

      // The cast to FrameLayout fails with ClassCastException if bind is given a root of another
      // type. That failure is not turned into the missing-id message.
      return new SelfcheckDialogLayoutBinding((FrameLayout) rootView, animationIv, animationTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
