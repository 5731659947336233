/*
 * Binds the main_dialog_update_fw_layout resource, whose LinearLayout root carries an image and a
 * text view. inflate creates the tree and hands it to bind, which finds the two children by id.
 * The root itself fills a second field, so the binding holds three references over two lookups.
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

public final class MainDialogUpdateFwLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView updateFwIv;

  @NonNull
  public final LinearLayout updateFwLl;

  @NonNull
  public final TextView updateFwTv;

  private MainDialogUpdateFwLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView updateFwIv, @NonNull LinearLayout updateFwLl,
      @NonNull TextView updateFwTv) {
    this.rootView = rootView;
    this.updateFwIv = updateFwIv;
    this.updateFwLl = updateFwLl;
    this.updateFwTv = updateFwTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogUpdateFwLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogUpdateFwLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; it is attached below only when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.main_dialog_update_fw_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogUpdateFwLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.update_fw_iv;
      ImageView updateFwIv = rootView.findViewById(id);
      if (updateFwIv == null) {
        break missingId;
      }

      // The root is used directly as updateFwLl instead of being looked up, so updateFwLl and
      // getRoot return the same LinearLayout and no null check is needed.
      LinearLayout updateFwLl = (LinearLayout) rootView;

      id = R.id.update_fw_tv;
      TextView updateFwTv = rootView.findViewById(id);
      if (updateFwTv == null) {
        break missingId;
      }

      // Both root arguments are the same object, cast twice; a root that is not a LinearLayout
      // already fails the cast above.
      return new MainDialogUpdateFwLayoutBinding((LinearLayout) rootView, updateFwIv, updateFwLl,
          updateFwTv);
    }
    // id still holds update_fw_iv or update_fw_tv, whichever lookup failed, so the message names
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
