/*
 * Gives typed access to the four child views of the common_utils_dialog_fragment_list layout,
 * whose root is a LinearLayout. Both inflate overloads create the tree from that layout and pass
 * it to bind. bind finds each child by id and stops at the first one that is absent. It then
 * either returns the holder or throws a NullPointerException naming that id.
 */
package com.bravora.commonutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.R;
import com.bravora.commonutils.weight.JARecyclerView;

public final class CommonUtilsDialogFragmentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogCancelBtn;

  /**
   * Held as a plain View, so a view of any type that carries this id satisfies bind.
   */
  @NonNull
  public final View dialogHeaderDivider;

  @NonNull
  public final TextView dialogHeaderTv;

  @NonNull
  public final JARecyclerView recyclerView;

  private CommonUtilsDialogFragmentListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogCancelBtn, @NonNull View dialogHeaderDivider,
      @NonNull TextView dialogHeaderTv, @NonNull JARecyclerView recyclerView) {
    this.rootView = rootView;
    this.dialogCancelBtn = dialogCancelBtn;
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
  public static CommonUtilsDialogFragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so placing getRoot() in a container is left to
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonUtilsDialogFragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve the root's LayoutParams here. Attaching is done by
    // addView below so that the returned root is the layout's own root.
    View root = inflater.inflate(R.layout.common_utils_dialog_fragment_list, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonUtilsDialogFragmentListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // id is reassigned before every lookup, so after a break it names the view that failed. A
      // tree lacking only recycler_view passes three checks and reports recycler_view.
      id = R.id.dialog_cancel_btn;
      TextView dialogCancelBtn = rootView.findViewById(id);
      if (dialogCancelBtn == null) {
        break missingId;
      }

      id = R.id.dialog_header_divider;
      View dialogHeaderDivider = rootView.findViewById(id);
      if (dialogHeaderDivider == null) {
        break missingId;
      }

      id = R.id.dialog_header_tv;
      TextView dialogHeaderTv = rootView.findViewById(id);
      if (dialogHeaderTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      JARecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Runs only after every lookup succeeds. A root that is not a LinearLayout fails here with
      // ClassCastException.
      return new CommonUtilsDialogFragmentListBinding((LinearLayout) rootView, dialogCancelBtn,
          dialogHeaderDivider, dialogHeaderTv, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
