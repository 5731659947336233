/*
 * Gives typed access to the six required views of the select-channel dialog layout, rooted at a
 * LinearLayout, including a JARecyclerView and two plain Views. The inflate overloads create the
 * tree, and bind looks up each view by ID in a fixed order. It returns a binding only when all six
 * are found and otherwise throws with the first missing ID's name.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public final class MainDialogSelectChannelLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogCancelTv;

  @NonNull
  public final TextView dialogConfirmTv;

  /**
   * dialogDivider and selectLine are typed as plain View, so any view class under those IDs
   * satisfies bind.
   */
  @NonNull
  public final View dialogDivider;

  @NonNull
  public final JARecyclerView recyclerView;

  @NonNull
  public final TextView selectChannelTv;

  @NonNull
  public final View selectLine;

  private MainDialogSelectChannelLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogCancelTv, @NonNull TextView dialogConfirmTv,
      @NonNull View dialogDivider, @NonNull JARecyclerView recyclerView,
      @NonNull TextView selectChannelTv, @NonNull View selectLine) {
    this.rootView = rootView;
    this.dialogCancelTv = dialogCancelTv;
    this.dialogConfirmTv = dialogConfirmTv;
    this.dialogDivider = dialogDivider;
    this.recyclerView = recyclerView;
    this.selectChannelTv = selectChannelTv;
    this.selectLine = selectLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogSelectChannelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached, with no parent to base layout params on.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogSelectChannelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the layout's root itself; with true it would return
    // the parent, and bind would receive the parent instead.
    View root = inflater.inflate(R.layout.main_dialog_select_channel_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogSelectChannelLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. For example, if select_channel_tv and select_line are both
    // absent, the first four lookups succeed and the message names select_channel_tv.
    missingId: {
      id = R.id.dialog_cancel_tv;
      TextView dialogCancelTv = rootView.findViewById(id);
      if (dialogCancelTv == null) {
        break missingId;
      }

      id = R.id.dialog_confirm_tv;
      TextView dialogConfirmTv = rootView.findViewById(id);
      if (dialogConfirmTv == null) {
        break missingId;
      }

      id = R.id.dialog_divider;
      View dialogDivider = rootView.findViewById(id);
      if (dialogDivider == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      JARecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.select_channel_tv;
      TextView selectChannelTv = rootView.findViewById(id);
      if (selectChannelTv == null) {
        break missingId;
      }

      id = R.id.select_line;
      View selectLine = rootView.findViewById(id);
      if (selectLine == null) {
        break missingId;
      }

      // Requires rootView itself to be a LinearLayout, or the cast throws ClassCastException after
      // all six lookups have passed.
      return new MainDialogSelectChannelLayoutBinding((LinearLayout) rootView, dialogCancelTv,
          dialogConfirmTv, dialogDivider, recyclerView, selectChannelTv, selectLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
