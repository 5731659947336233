/*
 * Binds the main_layout_display_float_cloud_buy_tip layout to fields for a benefits row, two texts
 * and a button-like text, with the LinearLayout root also exposed as displayFloatCloudBuyTipsLl.
 * Both inflate methods end in bind, which looks up four children in a fixed order and throws,
 * naming the first one it cannot find. Only when all are present does it build the instance, whose
 * fields are then fixed.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainLayoutDisplayFloatCloudBuyTipBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns; bind passes the same object as
   * displayFloatCloudBuyTipsLl.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout benefitsLl;

  @NonNull
  public final TextView displayFloatCloudBuyTipsAdTv;

  @NonNull
  public final LinearLayout displayFloatCloudBuyTipsLl;

  @NonNull
  public final TextView displayFloatCloudBuyTipsTv;

  @NonNull
  public final AppCompatTextView displayFloatGotoBuyTv;

  private MainLayoutDisplayFloatCloudBuyTipBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout benefitsLl, @NonNull TextView displayFloatCloudBuyTipsAdTv,
      @NonNull LinearLayout displayFloatCloudBuyTipsLl, @NonNull TextView displayFloatCloudBuyTipsTv,
      @NonNull AppCompatTextView displayFloatGotoBuyTv) {
    this.rootView = rootView;
    this.benefitsLl = benefitsLl;
    this.displayFloatCloudBuyTipsAdTv = displayFloatCloudBuyTipsAdTv;
    this.displayFloatCloudBuyTipsLl = displayFloatCloudBuyTipsLl;
    this.displayFloatCloudBuyTipsTv = displayFloatCloudBuyTipsTv;
    this.displayFloatGotoBuyTv = displayFloatGotoBuyTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLayoutDisplayFloatCloudBuyTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLayoutDisplayFloatCloudBuyTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the root rather than the parent; attaching
    // happens below when asked for.
    View root = inflater.inflate(R.layout.main_layout_display_float_cloud_buy_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLayoutDisplayFloatCloudBuyTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id first, so the failure path can name the view that returned null.
      id = R.id.benefits_ll;
      LinearLayout benefitsLl = rootView.findViewById(id);
      if (benefitsLl == null) {
        break missingId;
      }

      id = R.id.display_float_cloud_buy_tips_ad_tv;
      TextView displayFloatCloudBuyTipsAdTv = rootView.findViewById(id);
      if (displayFloatCloudBuyTipsAdTv == null) {
        break missingId;
      }

      // The root cast sits after two lookups, so a missing benefits_ll or ad text is reported
      // before a wrong root type causes ClassCastException here.
      LinearLayout displayFloatCloudBuyTipsLl = (LinearLayout) rootView;

      id = R.id.display_float_cloud_buy_tips_tv;
      TextView displayFloatCloudBuyTipsTv = rootView.findViewById(id);
      if (displayFloatCloudBuyTipsTv == null) {
        break missingId;
      }

      // The last required child; the instance is created only after it is found.
      id = R.id.display_float_goto_buy_tv;
      AppCompatTextView displayFloatGotoBuyTv = rootView.findViewById(id);
      if (displayFloatGotoBuyTv == null) {
        break missingId;
      }

      return new MainLayoutDisplayFloatCloudBuyTipBinding((LinearLayout) rootView, benefitsLl,
          displayFloatCloudBuyTipsAdTv, displayFloatCloudBuyTipsLl, displayFloatCloudBuyTipsTv,
          displayFloatGotoBuyTv);
    }
    // For example, if display_float_cloud_buy_tips_tv is absent, id still holds that id, and the
    // exception names it even when the later goto-buy view is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
