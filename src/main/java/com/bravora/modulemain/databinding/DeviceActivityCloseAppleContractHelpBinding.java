/*
 * Holds typed references to four image views and one text view of the
 * device_activity_close_apple_contract_help layout, under a LinearLayout root. Callers either
 * inflate the layout or pass an existing root to bind. bind checks each child in turn, and the
 * private constructor stores them only when all five exist, so no field is null after
 * construction.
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

public final class DeviceActivityCloseAppleContractHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img1Iv;

  @NonNull
  public final ImageView img2Iv;

  @NonNull
  public final ImageView img3Iv;

  @NonNull
  public final ImageView img4Iv;

  @NonNull
  public final TextView tips2Tv;

  private DeviceActivityCloseAppleContractHelpBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView img1Iv, @NonNull ImageView img2Iv, @NonNull ImageView img3Iv,
      @NonNull ImageView img4Iv, @NonNull TextView tips2Tv) {
    this.rootView = rootView;
    this.img1Iv = img1Iv;
    this.img2Iv = img2Iv;
    this.img3Iv = img3Iv;
    this.img4Iv = img4Iv;
    this.tips2Tv = tips2Tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityCloseAppleContractHelpBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityCloseAppleContractHelpBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while turning attachment off gives the root its layout params without adding
    // it. The addView below adds it only when attachToParent is true, and then parent must not be
    // null.
    View root = inflater.inflate(R.layout.device_activity_close_apple_contract_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityCloseAppleContractHelpBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so a break out of the labeled block reports exactly that
    // id. Checks run from img_1_iv to tips_2_tv, so if both img_3_iv and tips_2_tv are missing,
    // only img_3_iv is named.
    int id;
    missingId: {
      id = R.id.img_1_iv;
      ImageView img1Iv = rootView.findViewById(id);
      if (img1Iv == null) {
        break missingId;
      }

      id = R.id.img_2_iv;
      ImageView img2Iv = rootView.findViewById(id);
      if (img2Iv == null) {
        break missingId;
      }

      id = R.id.img_3_iv;
      ImageView img3Iv = rootView.findViewById(id);
      if (img3Iv == null) {
        break missingId;
      }

      id = R.id.img_4_iv;
      ImageView img4Iv = rootView.findViewById(id);
      if (img4Iv == null) {
        break missingId;
      }

      id = R.id.tips_2_tv;
      TextView tips2Tv = rootView.findViewById(id);
      if (tips2Tv == null) {
        break missingId;
      }

      return new DeviceActivityCloseAppleContractHelpBinding((LinearLayout) rootView, img1Iv,
          img2Iv, img3Iv, img4Iv, tips2Tv);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
