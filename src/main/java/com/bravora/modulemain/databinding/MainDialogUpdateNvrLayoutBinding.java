/*
 * Binds the main_dialog_update_nvr_layout resource: a FrameLayout root holding a bottom
 * LinearLayout, two image views, three text views and a JARecyclerView. Both inflate overloads
 * build the tree and delegate to bind. bind fills each child field by id lookup in a fixed order,
 * and the first absent view aborts construction with an exception. A returned binding therefore
 * holds seven non-null child references plus the root, all final. Callers reach the root only
 * through getRoot; the children are public fields.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public final class MainDialogUpdateNvrLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout updateNvrBottomLl;

  @NonNull
  public final ImageView updateNvrCancelIv;

  @NonNull
  public final TextView updateNvrFailTv;

  @NonNull
  public final ImageView updateNvrIv;

  @NonNull
  public final JARecyclerView updateNvrRv;

  @NonNull
  public final TextView updateNvrSettingTv;

  @NonNull
  public final TextView updateNvrTitleTv;

  private MainDialogUpdateNvrLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout updateNvrBottomLl, @NonNull ImageView updateNvrCancelIv,
      @NonNull TextView updateNvrFailTv, @NonNull ImageView updateNvrIv,
      @NonNull JARecyclerView updateNvrRv, @NonNull TextView updateNvrSettingTv,
      @NonNull TextView updateNvrTitleTv) {
    this.rootView = rootView;
    this.updateNvrBottomLl = updateNvrBottomLl;
    this.updateNvrCancelIv = updateNvrCancelIv;
    this.updateNvrFailTv = updateNvrFailTv;
    this.updateNvrIv = updateNvrIv;
    this.updateNvrRv = updateNvrRv;
    this.updateNvrSettingTv = updateNvrSettingTv;
    this.updateNvrTitleTv = updateNvrTitleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogUpdateNvrLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater builds no layout params for the root and does not attach
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogUpdateNvrLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.main_dialog_update_nvr_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogUpdateNvrLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run alphabetically by field name, from bottom_ll to title_tv. A break at any step
    // skips the later lookups, so only the first absent view is ever reported.
    missingId: {
      id = R.id.update_nvr_bottom_ll;
      LinearLayout updateNvrBottomLl = rootView.findViewById(id);
      if (updateNvrBottomLl == null) {
        break missingId;
      }

      id = R.id.update_nvr_cancel_iv;
      ImageView updateNvrCancelIv = rootView.findViewById(id);
      if (updateNvrCancelIv == null) {
        break missingId;
      }

      id = R.id.update_nvr_fail_tv;
      TextView updateNvrFailTv = rootView.findViewById(id);
      if (updateNvrFailTv == null) {
        break missingId;
      }

      id = R.id.update_nvr_iv;
      ImageView updateNvrIv = rootView.findViewById(id);
      if (updateNvrIv == null) {
        break missingId;
      }

      // The view under update_nvr_rv must be a JARecyclerView; a view of another type there fails
      // this assignment with ClassCastException rather than taking the null branch.
      id = R.id.update_nvr_rv;
      JARecyclerView updateNvrRv = rootView.findViewById(id);
      if (updateNvrRv == null) {
        break missingId;
      }

      id = R.id.update_nvr_setting_tv;
      TextView updateNvrSettingTv = rootView.findViewById(id);
      if (updateNvrSettingTv == null) {
        break missingId;
      }

      id = R.id.update_nvr_title_tv;
      TextView updateNvrTitleTv = rootView.findViewById(id);
      if (updateNvrTitleTv == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout root; a LinearLayout or other root type throws
      // ClassCastException even when every child was found.
      return new MainDialogUpdateNvrLayoutBinding((FrameLayout) rootView, updateNvrBottomLl,
          updateNvrCancelIv, updateNvrFailTv, updateNvrIv, updateNvrRv, updateNvrSettingTv,
          updateNvrTitleTv);
    }
    // Only reached after a break. id is the last value set, e.g. update_nvr_iv when the first
    // three lookups succeed and the fourth returns null, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
