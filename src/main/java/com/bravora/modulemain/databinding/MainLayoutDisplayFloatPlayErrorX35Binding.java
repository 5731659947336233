/*
 * Binds the X35 play-error layout, whose root LinearLayout holds a button-like TextView, an
 * ImageView and a message TextView, to typed fields. Compared with the plain play-error binding,
 * the ImageView is added and looked up between the button and the message. inflate produces the
 * tree and delegates to bind. bind returns a filled holder or throws NullPointerException naming
 * the first absent ID.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainLayoutDisplayFloatPlayErrorX35Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView displayFloatPlayErrorBtn;

  /**
   * This is the only non-text child in this binding, so it must be an ImageView in the layout or
   * the typed assignment in bind fails.
   */
  @NonNull
  public final ImageView displayFloatPlayErrorIv;

  /**
   * This is the root LinearLayout itself and is identical to rootView.
   */
  @NonNull
  public final LinearLayout displayFloatPlayErrorLl;

  @NonNull
  public final TextView displayFloatPlayErrorTv;

  private MainLayoutDisplayFloatPlayErrorX35Binding(@NonNull LinearLayout rootView,
      @NonNull TextView displayFloatPlayErrorBtn, @NonNull ImageView displayFloatPlayErrorIv,
      @NonNull LinearLayout displayFloatPlayErrorLl, @NonNull TextView displayFloatPlayErrorTv) {
    this.rootView = rootView;
    this.displayFloatPlayErrorBtn = displayFloatPlayErrorBtn;
    this.displayFloatPlayErrorIv = displayFloatPlayErrorIv;
    this.displayFloatPlayErrorLl = displayFloatPlayErrorLl;
    this.displayFloatPlayErrorTv = displayFloatPlayErrorTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLayoutDisplayFloatPlayErrorX35Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLayoutDisplayFloatPlayErrorX35Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed only when attachToParent is false, because addView is called on
    // parent directly.
    View root = inflater.inflate(R.layout.main_layout_display_float_play_error_x35, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLayoutDisplayFloatPlayErrorX35Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The checks run button, image, then message, so with the image and message both absent the
      // error names display_float_play_error_iv.
      id = R.id.display_float_play_error_btn;
      TextView displayFloatPlayErrorBtn = rootView.findViewById(id);
      if (displayFloatPlayErrorBtn == null) {
        break missingId;
      }

      id = R.id.display_float_play_error_iv;
      // findViewById returns a generic type that is cast on assignment, so a view with this ID
      // that is not an ImageView throws ClassCastException rather than yielding null.
      ImageView displayFloatPlayErrorIv = rootView.findViewById(id);
      if (displayFloatPlayErrorIv == null) {
        break missingId;
      }

      // The root is cast only after two lookups succeed, so missing children are reported before a
      // wrong root type.
      LinearLayout displayFloatPlayErrorLl = (LinearLayout) rootView;

      id = R.id.display_float_play_error_tv;
      TextView displayFloatPlayErrorTv = rootView.findViewById(id);
      if (displayFloatPlayErrorTv == null) {
        break missingId;
      }

      return new MainLayoutDisplayFloatPlayErrorX35Binding((LinearLayout) rootView,
          displayFloatPlayErrorBtn, displayFloatPlayErrorIv, displayFloatPlayErrorLl,
          displayFloatPlayErrorTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
