/*
 * Binds the common_utils_dialog_toast_layout tree, a RelativeLayout root with one image view and
 * one text view. inflate builds the tree and passes it to bind. bind looks up both children and
 * throws a NullPointerException naming the first one it cannot find.
 */
package com.bravora.commonutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.R;

public final class CommonUtilsDialogToastLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgIv;

  @NonNull
  public final TextView textIv;

  private CommonUtilsDialogToastLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgIv, @NonNull TextView textIv) {
    this.rootView = rootView;
    this.imgIv = imgIv;
    this.textIv = textIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonUtilsDialogToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the caller places getRoot() and the root's layout_* attributes are not
    // resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonUtilsDialogToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the layout root itself reaches bind. Attaching is done below when
    // requested.
    View root = inflater.inflate(R.layout.common_utils_dialog_toast_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonUtilsDialogToastLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // With two lookups, img_iv is reported whenever it is absent, whatever the state of text_iv.
      // text_iv is reported only when img_iv exists.
      id = R.id.img_iv;
      ImageView imgIv = rootView.findViewById(id);
      if (imgIv == null) {
        break missingId;
      }

      id = R.id.text_iv;
      TextView textIv = rootView.findViewById(id);
      if (textIv == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException.
      return new CommonUtilsDialogToastLayoutBinding((RelativeLayout) rootView, imgIv, textIv);
    }
    // Converts the id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
