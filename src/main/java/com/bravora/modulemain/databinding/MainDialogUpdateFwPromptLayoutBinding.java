/*
 * Binds the main_dialog_update_fw_prompt_layout resource: a LinearLayout root, an image and two
 * text views. inflate builds the tree and delegates to bind. bind looks the three children up by
 * id and reuses the root as updateFwLl. It throws at the first absent child. Like the other
 * bindings, every field is final once construction succeeds.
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

public final class MainDialogUpdateFwPromptLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView updateFwIv;

  @NonNull
  public final LinearLayout updateFwLl;

  @NonNull
  public final TextView updateFwOkTv;

  @NonNull
  public final TextView updateFwTv;

  private MainDialogUpdateFwPromptLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView updateFwIv, @NonNull LinearLayout updateFwLl,
      @NonNull TextView updateFwOkTv, @NonNull TextView updateFwTv) {
    this.rootView = rootView;
    this.updateFwIv = updateFwIv;
    this.updateFwLl = updateFwLl;
    this.updateFwOkTv = updateFwOkTv;
    this.updateFwTv = updateFwTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogUpdateFwPromptLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes are not turned into params by the inflater
    // and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogUpdateFwPromptLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only shapes the params; the explicit addView below
    // runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.main_dialog_update_fw_prompt_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogUpdateFwPromptLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.update_fw_iv;
      ImageView updateFwIv = rootView.findViewById(id);
      if (updateFwIv == null) {
        break missingId;
      }

      // updateFwLl is the root itself, so it and getRoot return the same LinearLayout; a root of
      // another type fails this cast with ClassCastException.
      LinearLayout updateFwLl = (LinearLayout) rootView;

      // The OK text view is looked up before update_fw_tv; if both are absent, only
      // update_fw_ok_tv is named in the exception.
      id = R.id.update_fw_ok_tv;
      TextView updateFwOkTv = rootView.findViewById(id);
      if (updateFwOkTv == null) {
        break missingId;
      }

      id = R.id.update_fw_tv;
      TextView updateFwTv = rootView.findViewById(id);
      if (updateFwTv == null) {
        break missingId;
      }

      return new MainDialogUpdateFwPromptLayoutBinding((LinearLayout) rootView, updateFwIv,
          updateFwLl, updateFwOkTv, updateFwTv);
    }
    // id still holds whichever of the three lookups returned null, so the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
