/*
 * Binds the update_nvr_item_layout layout: an ImageView and two TextViews under a LinearLayout
 * root. The inflate overloads inflate the layout, attach it to parent only when asked, and pass
 * the root to bind. bind can also be called on a root that is already inflated. It checks the
 * three ids in order and throws a NullPointerException naming the first missing one, so a returned
 * binding has all fields set.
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

public final class UpdateNvrItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView updateNvrItemIv;

  @NonNull
  public final TextView updateNvrNameTv;

  @NonNull
  public final TextView updateNvrStatusTv;

  private UpdateNvrItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView updateNvrItemIv, @NonNull TextView updateNvrNameTv,
      @NonNull TextView updateNvrStatusTv) {
    this.rootView = rootView;
    this.updateNvrItemIv = updateNvrItemIv;
    this.updateNvrNameTv = updateNvrNameTv;
    this.updateNvrStatusTv = updateNvrStatusTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateNvrItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateNvrItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params here. The addView
    // call below does the attaching, and it fails with a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.update_nvr_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateNvrItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks with id naming the missing view. For example, if
    // update_nvr_name_tv is missing, the message names it and update_nvr_status_tv is not looked
    // up.
    missingId: {
      id = R.id.update_nvr_item_iv;
      ImageView updateNvrItemIv = rootView.findViewById(id);
      if (updateNvrItemIv == null) {
        break missingId;
      }

      id = R.id.update_nvr_name_tv;
      TextView updateNvrNameTv = rootView.findViewById(id);
      if (updateNvrNameTv == null) {
        break missingId;
      }

      id = R.id.update_nvr_status_tv;
      TextView updateNvrStatusTv = rootView.findViewById(id);
      if (updateNvrStatusTv == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; otherwise it throws ClassCastException, which the
      // missing-id path does not handle.
      return new UpdateNvrItemLayoutBinding((LinearLayout) rootView, updateNvrItemIv,
          updateNvrNameTv, updateNvrStatusTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
