/*
 * Gives typed access to the views of the main_dialog_list_select layout: the LinearLayout root,
 * cancel and confirm Buttons and a JARecyclerView. inflate inflates the layout and calls bind on
 * its root, while bind alone serves a root that already exists. The fields are final and set once
 * by the private constructor, which only bind reaches, and only after every lookup has returned a
 * view.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public final class MainDialogListSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogCancelBtn;

  @NonNull
  public final Button dialogConfirmBtn;

  @NonNull
  public final JARecyclerView recyclerview;

  private MainDialogListSelectBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogCancelBtn, @NonNull Button dialogConfirmBtn,
      @NonNull JARecyclerView recyclerview) {
    this.rootView = rootView;
    this.dialogCancelBtn = dialogCancelBtn;
    this.dialogConfirmBtn = dialogConfirmBtn;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogListSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a root with no parent that is not attached anywhere, so the root gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogListSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_dialog_list_select, parent, false);
    // The inflater does not attach, so attaching happens here, and parent must be non-null
    // whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogListSelectBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.dialog_cancel_btn;
      Button dialogCancelBtn = rootView.findViewById(id);
      if (dialogCancelBtn == null) {
        break missingId;
      }

      id = R.id.dialog_confirm_btn;
      Button dialogConfirmBtn = rootView.findViewById(id);
      if (dialogConfirmBtn == null) {
        break missingId;
      }

      // findViewById searches the root and all its descendants, so a view with this id anywhere in
      // the tree satisfies the lookup.
      id = R.id.recyclerview;
      JARecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      return new MainDialogListSelectBinding((LinearLayout) rootView, dialogCancelBtn,
          dialogConfirmBtn, recyclerview);
    }
    // Turns the id held at the break into its resource name. With the cancel button missing, the
    // message ends in id/dialog_cancel_btn even if later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
