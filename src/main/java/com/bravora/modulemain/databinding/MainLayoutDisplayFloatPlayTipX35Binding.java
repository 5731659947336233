/*
 * Binds the X35 play-tip layout to the same set of fields, child IDs and lookup order as the plain
 * play-tip binding; only the inflated layout resource differs. Callers go through inflate, which
 * calls bind, or call bind on an existing tree. bind resolves the image, message and two button
 * TextViews by ID and uses the root as the LinearLayout. It throws NullPointerException for the
 * first ID that is absent.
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

public final class MainLayoutDisplayFloatPlayTipX35Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView displayFloatPlayTipsIv;

  /**
   * This is the root of the layout, not a looked-up child, so it always equals rootView.
   */
  @NonNull
  public final LinearLayout displayFloatPlayTipsLl;

  @NonNull
  public final TextView displayFloatPlayTipsTv;

  @NonNull
  public final TextView playTipsBtn;

  @NonNull
  public final TextView reconnectBtn;

  private MainLayoutDisplayFloatPlayTipX35Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView displayFloatPlayTipsIv, @NonNull LinearLayout displayFloatPlayTipsLl,
      @NonNull TextView displayFloatPlayTipsTv, @NonNull TextView playTipsBtn,
      @NonNull TextView reconnectBtn) {
    this.rootView = rootView;
    this.displayFloatPlayTipsIv = displayFloatPlayTipsIv;
    this.displayFloatPlayTipsLl = displayFloatPlayTipsLl;
    this.displayFloatPlayTipsTv = displayFloatPlayTipsTv;
    this.playTipsBtn = playTipsBtn;
    this.reconnectBtn = reconnectBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLayoutDisplayFloatPlayTipX35Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLayoutDisplayFloatPlayTipX35Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Choosing the X35 layout here is the only point where this binding differs from the plain tip
    // binding, so both layouts must keep the same IDs.
    View root = inflater.inflate(R.layout.main_layout_display_float_play_tip_x35, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLayoutDisplayFloatPlayTipX35Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run image, message, play-tips button, then reconnect button. When the image and
      // reconnect button are both absent, display_float_play_tips_iv is named.
      id = R.id.display_float_play_tips_iv;
      ImageView displayFloatPlayTipsIv = rootView.findViewById(id);
      if (displayFloatPlayTipsIv == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this throws ClassCastException after the image check
      // but before any later child is checked.
      LinearLayout displayFloatPlayTipsLl = (LinearLayout) rootView;

      id = R.id.display_float_play_tips_tv;
      TextView displayFloatPlayTipsTv = rootView.findViewById(id);
      if (displayFloatPlayTipsTv == null) {
        break missingId;
      }

      id = R.id.play_tips_btn;
      TextView playTipsBtn = rootView.findViewById(id);
      if (playTipsBtn == null) {
        break missingId;
      }

      id = R.id.reconnect_btn;
      TextView reconnectBtn = rootView.findViewById(id);
      if (reconnectBtn == null) {
        break missingId;
      }

      return new MainLayoutDisplayFloatPlayTipX35Binding((LinearLayout) rootView,
          displayFloatPlayTipsIv, displayFloatPlayTipsLl, displayFloatPlayTipsTv, playTipsBtn,
          reconnectBtn);
    }
    // getResourceName turns the numeric ID left by the break into its package:type/entry name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
