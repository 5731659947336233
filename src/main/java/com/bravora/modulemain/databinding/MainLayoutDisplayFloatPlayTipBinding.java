/*
 * Exposes the play-tip layout as typed fields: the root LinearLayout, an ImageView, a message
 * TextView and two button-like TextViews. The flow is inflate, then bind, then the private
 * constructor, and bind refuses to build the holder unless all four child IDs resolve. The first
 * ID not found is turned into its resource name and thrown as a NullPointerException.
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

public final class MainLayoutDisplayFloatPlayTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView displayFloatPlayTipsIv;

  @NonNull
  public final LinearLayout displayFloatPlayTipsLl;

  @NonNull
  public final TextView displayFloatPlayTipsTv;

  /**
   * The two button fields are plain TextViews, so click handling is set through the View API on
   * them.
   */
  @NonNull
  public final TextView playTipsBtn;

  @NonNull
  public final TextView reconnectBtn;

  private MainLayoutDisplayFloatPlayTipBinding(@NonNull LinearLayout rootView,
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
  public static MainLayoutDisplayFloatPlayTipBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with a null parent and no attachment, giving a free-standing tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLayoutDisplayFloatPlayTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; addView below does it only on request, so a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.main_layout_display_float_play_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLayoutDisplayFloatPlayTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order is image, message, play-tips button, then reconnect button. With the last
      // two both absent, play_tips_btn is the ID reported.
      id = R.id.display_float_play_tips_iv;
      ImageView displayFloatPlayTipsIv = rootView.findViewById(id);
      if (displayFloatPlayTipsIv == null) {
        break missingId;
      }

      // This is the same object as rootView; the cast fails with ClassCastException only after the
      // image lookup succeeds.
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

      return new MainLayoutDisplayFloatPlayTipBinding((LinearLayout) rootView,
          displayFloatPlayTipsIv, displayFloatPlayTipsLl, displayFloatPlayTipsTv, playTipsBtn,
          reconnectBtn);
    }
    // This runs only when a break left id on the failed lookup; the message then names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
