/*
 * Binds a list dialog layout whose LinearLayout root holds a header text and divider, a
 * JARecyclerView for the items, a cancel text view and a confirm button. The single-argument
 * inflate defers to the three-argument one, which inflates, optionally attaches, and calls bind;
 * bind also works on a root inflated elsewhere. Every child is required, so a layout missing any
 * of the five ids ends in a NullPointerException naming that id rather than in a holder with null
 * fields.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.weight.JARecyclerView;

public final class PersonDialongFragmentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogCancelTv;

  @NonNull
  public final Button dialogConfirmBtn;

  /**
   * Typed as plain View, so any view class can sit under this id without a cast failing.
   */
  @NonNull
  public final View dialogHeaderDivider;

  @NonNull
  public final TextView dialogHeaderTv;

  @NonNull
  public final JARecyclerView recyclerView;

  private PersonDialongFragmentListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogCancelTv, @NonNull Button dialogConfirmBtn,
      @NonNull View dialogHeaderDivider, @NonNull TextView dialogHeaderTv,
      @NonNull JARecyclerView recyclerView) {
    this.rootView = rootView;
    this.dialogCancelTv = dialogCancelTv;
    this.dialogConfirmBtn = dialogConfirmBtn;
    this.dialogHeaderDivider = dialogHeaderDivider;
    this.dialogHeaderTv = dialogHeaderTv;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonDialongFragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonDialongFragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachment left to addView, the inflater still uses parent to create layout params, so
    // sizes from the layout file are kept.
    View root = inflater.inflate(R.layout.person_dialong_fragment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonDialongFragmentListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view to report it.
    int id;
    // Checks run in field order; the first null result leaves id pointing at the failing lookup,
    // which the code after the block reports.
    missingId: {
      id = R.id.dialog_cancel_tv;
      TextView dialogCancelTv = (TextView) rootView.findViewById(id);
      if (dialogCancelTv == null) {
        break missingId;
      }

      id = R.id.dialog_confirm_btn;
      Button dialogConfirmBtn = (Button) rootView.findViewById(id);
      if (dialogConfirmBtn == null) {
        break missingId;
      }

      id = R.id.dialog_header_divider;
      View dialogHeaderDivider = rootView.findViewById(id);
      if (dialogHeaderDivider == null) {
        break missingId;
      }

      id = R.id.dialog_header_tv;
      TextView dialogHeaderTv = (TextView) rootView.findViewById(id);
      if (dialogHeaderTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      JARecyclerView recyclerView = (JARecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new PersonDialongFragmentListBinding((LinearLayout) rootView, dialogCancelTv,
          dialogConfirmBtn, dialogHeaderDivider, dialogHeaderTv, recyclerView);
    }
    // Resource names come as package:type/entry, such as the package prefix followed by
    // id/recycler_view when the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
