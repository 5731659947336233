/*
 * Binds the LinearLayout-rooted layout
 * R.layout.main_fragment_binocular_force_femolition_ctrl_layout_x35 to typed fields for one
 * ImageView and two MaterialButton children. inflate builds the tree and hands it to bind. bind
 * looks up calling_iv, close_btn and go_preview_btn in that order and constructs the binding only
 * if all three are found. Otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.bravora.modulemain.R;

public final class MainFragmentBinocularForceFemolitionCtrlLayoutX35Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView callingIv;

  @NonNull
  public final MaterialButton closeBtn;

  @NonNull
  public final MaterialButton goPreviewBtn;

  private MainFragmentBinocularForceFemolitionCtrlLayoutX35Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView callingIv, @NonNull MaterialButton closeBtn,
      @NonNull MaterialButton goPreviewBtn) {
    this.rootView = rootView;
    this.callingIv = callingIv;
    this.closeBtn = closeBtn;
    this.goPreviewBtn = goPreviewBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentBinocularForceFemolitionCtrlLayoutX35Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentBinocularForceFemolitionCtrlLayoutX35Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so attachment depends only on attachToParent. Setting that flag with
    // a null parent makes the addView call below throw.
    View root = inflater.inflate(R.layout.main_fragment_binocular_force_femolition_ctrl_layout_x35, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentBinocularForceFemolitionCtrlLayoutX35Binding bind(
      @NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup. When close_btn is absent, the break leaves id at
    // R.id.close_btn and the message names it, whether or not go_preview_btn exists.
    missingId: {
      id = R.id.calling_iv;
      // A view found under this ID but not an ImageView raises ClassCastException here instead of
      // the missing-ID error.
      ImageView callingIv = rootView.findViewById(id);
      if (callingIv == null) {
        break missingId;
      }

      id = R.id.close_btn;
      MaterialButton closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.go_preview_btn;
      MaterialButton goPreviewBtn = rootView.findViewById(id);
      if (goPreviewBtn == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, matching getRoot's return type.
      return new MainFragmentBinocularForceFemolitionCtrlLayoutX35Binding((LinearLayout) rootView,
          callingIv, closeBtn, goPreviewBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
