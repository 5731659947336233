/*
 * Ties the common_utils_dialog_update_loading_layout layout to typed references for its
 * FrameLayout root, one text view and one progress bar. inflate builds the tree and delegates to
 * bind, which finds both children by id or throws, naming the first one it could not find.
 */
package com.bravora.commonutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.R;

public final class CommonUtilsDialogUpdateLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dialogContentTv;

  @NonNull
  public final ProgressBar dialogUpdateProbar;

  /**
   * Private, so instances exist only after bind has found both views.
   */
  private CommonUtilsDialogUpdateLoadingLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView dialogContentTv, @NonNull ProgressBar dialogUpdateProbar) {
    this.rootView = rootView;
    this.dialogContentTv = dialogContentTv;
    this.dialogUpdateProbar = dialogUpdateProbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonUtilsDialogUpdateLoadingLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonUtilsDialogUpdateLoadingLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent to supplying layout params only, so the root returned here is
    // always the inflated FrameLayout, never the parent.
    View root = inflater.inflate(R.layout.common_utils_dialog_update_loading_layout, parent, false);
    // Needs a non-null parent when true, otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonUtilsDialogUpdateLoadingLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id holds the id of the current lookup, so a break out of this block tells the code below
    // which view was missing.
    missingId: {
      id = R.id.dialog_content_tv;
      TextView dialogContentTv = rootView.findViewById(id);
      if (dialogContentTv == null) {
        break missingId;
      }

      // Reached only if dialog_content_tv was found; when both views are missing, only
      // dialog_content_tv is reported.
      id = R.id.dialog_update_probar;
      ProgressBar dialogUpdateProbar = rootView.findViewById(id);
      if (dialogUpdateProbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the tree passed in is not a FrameLayout.
      return new CommonUtilsDialogUpdateLoadingLayoutBinding((FrameLayout) rootView,
          dialogContentTv, dialogUpdateProbar);
    }
    // Turns the numeric id into its resource name, so the exception message reads as a layout id,
    // not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
