/*
 * Binds the select_type_device_activity layout, a LinearLayout root with two ImageViews, two
 * LinearLayouts, two TextViews and three Buttons. inflate builds the tree and calls bind. bind
 * checks the nine ids in a fixed order and either returns a binding with every field set or throws
 * a NullPointerException for the first id not found beneath the root.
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

public final class SelectTypeDeviceActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView guideIv;

  @NonNull
  public final ImageView guideWired;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView prompt2Tv;

  @NonNull
  public final TextView promptTv;

  @NonNull
  public final Button sureBtn;

  /**
   * sureLayout is looked up under the id sure_Layout and sureBtn under sureBtn. Renaming either id
   * in the layout means changing the matching R.id reference in bind.
   */
  @NonNull
  public final LinearLayout sureLayout;

  @NonNull
  public final Button wifiBtn;

  @NonNull
  public final Button wiredBtn;

  private SelectTypeDeviceActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView guideIv, @NonNull ImageView guideWired, @NonNull LinearLayout infoLayout,
      @NonNull TextView prompt2Tv, @NonNull TextView promptTv, @NonNull Button sureBtn,
      @NonNull LinearLayout sureLayout, @NonNull Button wifiBtn, @NonNull Button wiredBtn) {
    this.rootView = rootView;
    this.guideIv = guideIv;
    this.guideWired = guideWired;
    this.infoLayout = infoLayout;
    this.prompt2Tv = prompt2Tv;
    this.promptTv = promptTv;
    this.sureBtn = sureBtn;
    this.sureLayout = sureLayout;
    this.wifiBtn = wifiBtn;
    this.wiredBtn = wiredBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectTypeDeviceActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectTypeDeviceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for layout params but not attached. Attaching follows
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.select_type_device_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectTypeDeviceActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run guide_iv, guide_wired, info_layout, prompt2_tv, prompt_tv, sureBtn, sure_Layout,
    // wifi_btn, wired_btn. If, say, guide_iv and info_layout are both absent, only guide_iv is
    // reported, because the block is left at the first null.
    missingId: {
      id = R.id.guide_iv;
      ImageView guideIv = rootView.findViewById(id);
      if (guideIv == null) {
        break missingId;
      }

      id = R.id.guide_wired;
      ImageView guideWired = rootView.findViewById(id);
      if (guideWired == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.prompt2_tv;
      TextView prompt2Tv = rootView.findViewById(id);
      if (prompt2Tv == null) {
        break missingId;
      }

      id = R.id.prompt_tv;
      TextView promptTv = rootView.findViewById(id);
      if (promptTv == null) {
        break missingId;
      }

      id = R.id.sureBtn;
      Button sureBtn = rootView.findViewById(id);
      if (sureBtn == null) {
        break missingId;
      }

      id = R.id.sure_Layout;
      LinearLayout sureLayout = rootView.findViewById(id);
      if (sureLayout == null) {
        break missingId;
      }

      // wifi_btn and wired_btn are typed Button here. A different widget class under those ids
      // fails with ClassCastException at assignment rather than with the missing-view exception.
      id = R.id.wifi_btn;
      Button wifiBtn = rootView.findViewById(id);
      if (wifiBtn == null) {
        break missingId;
      }

      id = R.id.wired_btn;
      Button wiredBtn = rootView.findViewById(id);
      if (wiredBtn == null) {
        break missingId;
      }

      // The root cast to LinearLayout throws ClassCastException for any other root type.
      return new SelectTypeDeviceActivityBinding((LinearLayout) rootView, guideIv, guideWired,
          infoLayout, prompt2Tv, promptTv, sureBtn, sureLayout, wifiBtn, wiredBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
