/*
 * Binds the main_dialog_device_bind_success layout, whose ConstraintLayout root holds an
 * ImageView, a Button, a TextView and a LinearLayout, to typed fields. inflate always creates the
 * view unattached and then hands it to bind, which searches the root by id in declaration order.
 * The first child it cannot find ends the search with an exception, so a built instance always has
 * all four fields set.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainDialogDeviceBindSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final LinearLayout panelLl;

  private MainDialogDeviceBindSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIv, @NonNull Button confirmBtn, @NonNull TextView descTv,
      @NonNull LinearLayout panelLl) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.confirmBtn = confirmBtn;
    this.descTv = descTv;
    this.panelLl = panelLl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogDeviceBindSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogDeviceBindSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; when attachToParent is true, parent must be
    // non-null, or the addView call throws.
    View root = inflater.inflate(R.layout.main_dialog_device_bind_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogDeviceBindSuccessBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      // findViewById casts to the declared type, so a confirm_btn that is not a Button throws
      // ClassCastException here.
      Button confirmBtn = rootView.findViewById(id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = rootView.findViewById(id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.panel_ll;
      LinearLayout panelLl = rootView.findViewById(id);
      if (panelLl == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a layout with another root type fails here.
      return new MainDialogDeviceBindSuccessBinding((ConstraintLayout) rootView, closeIv, confirmBtn,
          descTv, panelLl);
    }
    // If close_iv and confirm_btn are found but desc_tv is not, id still holds desc_tv, so the
    // message ends in package:id/desc_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
