/*
 * Binds the two child views of the process dialog layout, an ImageView and a title TextView, under
 * a LinearLayout root. Both inflate methods funnel into bind, which finds each child by id and
 * throws a NullPointerException naming the first absent one, so a returned instance always has
 * both fields set.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;

public final class CleanProcessDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivProcess;

  @NonNull
  public final TextView tvTitle;

  private CleanProcessDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivProcess,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivProcess = ivProcess;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CleanProcessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CleanProcessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout parameters for
    // that parent, while the explicit addView below keeps the inflated root, not the parent, as
    // the value bound.
    View root = inflater.inflate(R.layout.clean_process_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CleanProcessDialogBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.iv_process;
      ImageView ivProcess = rootView.findViewById(id);
      if (ivProcess == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CleanProcessDialogBinding((LinearLayout) rootView, ivProcess, tvTitle);
    }
    // Reached only through a break, so id holds R.id.iv_process when the first lookup failed, or
    // R.id.tv_title when only the second did.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
