/*
 * Binds the common_utils_dialog_loading_layout tree, rooted at a FrameLayout, to named fields:
 * three progress bars, a linear container and a text view. inflate builds the tree from that
 * layout, optionally adds it to a parent, and delegates to bind. bind looks up the five children
 * in declaration order and throws on the first id it cannot find. Instances come only from bind,
 * since the constructor is private.
 */
package com.bravora.commonutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.R;

public final class CommonUtilsDialogLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar dialogLoadingBlackPb;

  @NonNull
  public final LinearLayout dialogLoadingLl;

  @NonNull
  public final TextView dialogLoadingTv;

  /**
   * Typed as ProgressBar. bind assigns the view with id dialog_loading_white_ll to this type, so a
   * view of another type under that id fails with ClassCastException.
   */
  @NonNull
  public final ProgressBar dialogLoadingWhiteLl;

  @NonNull
  public final ProgressBar dialogLoadingWhitePb;

  private CommonUtilsDialogLoadingLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar dialogLoadingBlackPb, @NonNull LinearLayout dialogLoadingLl,
      @NonNull TextView dialogLoadingTv, @NonNull ProgressBar dialogLoadingWhiteLl,
      @NonNull ProgressBar dialogLoadingWhitePb) {
    this.rootView = rootView;
    this.dialogLoadingBlackPb = dialogLoadingBlackPb;
    this.dialogLoadingLl = dialogLoadingLl;
    this.dialogLoadingTv = dialogLoadingTv;
    this.dialogLoadingWhiteLl = dialogLoadingWhiteLl;
    this.dialogLoadingWhitePb = dialogLoadingWhitePb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonUtilsDialogLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonUtilsDialogLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater returns the layout root itself while still resolving
    // its LayoutParams against parent when one is given.
    View root = inflater.inflate(R.layout.common_utils_dialog_loading_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonUtilsDialogLoadingLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Each found view lives in a local scoped to the labeled block, which is why the constructor
      // call sits inside it. A break jumps to the error path with id left at the failing lookup.
      id = R.id.dialog_loading_black_pb;
      ProgressBar dialogLoadingBlackPb = rootView.findViewById(id);
      if (dialogLoadingBlackPb == null) {
        break missingId;
      }

      id = R.id.dialog_loading_ll;
      LinearLayout dialogLoadingLl = rootView.findViewById(id);
      if (dialogLoadingLl == null) {
        break missingId;
      }

      id = R.id.dialog_loading_tv;
      TextView dialogLoadingTv = rootView.findViewById(id);
      if (dialogLoadingTv == null) {
        break missingId;
      }

      id = R.id.dialog_loading_white_ll;
      ProgressBar dialogLoadingWhiteLl = rootView.findViewById(id);
      if (dialogLoadingWhiteLl == null) {
        break missingId;
      }

      id = R.id.dialog_loading_white_pb;
      ProgressBar dialogLoadingWhitePb = rootView.findViewById(id);
      if (dialogLoadingWhitePb == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. A root that is not a FrameLayout throws
      // ClassCastException here.
      return new CommonUtilsDialogLoadingLayoutBinding((FrameLayout) rootView,
          dialogLoadingBlackPb, dialogLoadingLl, dialogLoadingTv, dialogLoadingWhiteLl,
          dialogLoadingWhitePb);
    }
    // Converts the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
