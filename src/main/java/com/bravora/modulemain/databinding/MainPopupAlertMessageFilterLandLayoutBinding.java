/*
 * Binds the main_popup_alert_message_filter_land_layout resource, whose root is a LinearLayout.
 * inflate creates the view tree and passes it to bind. bind resolves four required children by id
 * in the order cancel, check-all, confirm and list, and throws naming the first one that is
 * absent. The resulting object only stores these references and exposes them through public final
 * fields.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainPopupAlertMessageFilterLandLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancelIv;

  @NonNull
  public final AppCompatTextView checkAllTv;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final RecyclerView recyclerview;

  private MainPopupAlertMessageFilterLandLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cancelIv, @NonNull AppCompatTextView checkAllTv,
      @NonNull TextView confirmTv, @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.cancelIv = cancelIv;
    this.checkAllTv = checkAllTv;
    this.confirmTv = confirmTv;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPopupAlertMessageFilterLandLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root takes no layout parameters from a container and nothing
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPopupAlertMessageFilterLandLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_popup_alert_message_filter_land_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPopupAlertMessageFilterLandLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.cancel_iv;
      ImageView cancelIv = (ImageView) rootView.findViewById(id);
      if (cancelIv == null) {
        break missingId;
      }

      id = R.id.check_all_tv;
      // The view under check_all_tv must be an AppCompatTextView or a subclass of it. A plain
      // TextView there would throw ClassCastException.
      AppCompatTextView checkAllTv = (AppCompatTextView) rootView.findViewById(id);
      if (checkAllTv == null) {
        break missingId;
      }

      id = R.id.confirm_tv;
      TextView confirmTv = (TextView) rootView.findViewById(id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = (RecyclerView) rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point, so all four fields are non-null, matching their
      // @NonNull annotations.
      return new MainPopupAlertMessageFilterLandLayoutBinding((LinearLayout) rootView, cancelIv,
          checkAllTv, confirmTv, recyclerview);
    }
    // id still holds the value assigned just before the failing lookup. That is why each step sets
    // id before calling findViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
