/*
 * Gives typed access to the five required views of the reg-time picker dialog layout, rooted at a
 * LinearLayout: two Buttons, a plain View and two ScrollPickerView instances. The inflate
 * overloads build the tree, and bind resolves each view by ID in a fixed order. It returns a
 * complete binding or throws for the first ID not found. Nothing here configures the pickers;
 * callers do that through the public fields.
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

import com.bravora.commonutils.weight.ScrollPickerView;
import com.bravora.modulemain.R;

public final class MainDialogRegTimePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogCancelBtn;

  @NonNull
  public final Button dialogConfirmBtn;

  /**
   * Typed only as View, so bind accepts any view class under dialog_selected_item_v.
   */
  @NonNull
  public final View dialogSelectedItemV;

  /**
   * The left and right pickers have separate IDs; bind fails if either is missing, even when the
   * other is present.
   */
  @NonNull
  public final ScrollPickerView scrollPickerViewLeft;

  @NonNull
  public final ScrollPickerView scrollPickerViewRight;

  private MainDialogRegTimePickerBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogCancelBtn, @NonNull Button dialogConfirmBtn,
      @NonNull View dialogSelectedItemV, @NonNull ScrollPickerView scrollPickerViewLeft,
      @NonNull ScrollPickerView scrollPickerViewRight) {
    this.rootView = rootView;
    this.dialogCancelBtn = dialogCancelBtn;
    this.dialogConfirmBtn = dialogConfirmBtn;
    this.dialogSelectedItemV = dialogSelectedItemV;
    this.scrollPickerViewLeft = scrollPickerViewLeft;
    this.scrollPickerViewRight = scrollPickerViewRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogRegTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogRegTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_dialog_reg_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The same root is bound whether or not it was attached, so getRoot returns the layout's top
    // view and not the parent.
    return bind(root);
  }

  @NonNull
  public static MainDialogRegTimePickerBinding bind(@NonNull View rootView) {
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

      id = R.id.dialog_selected_item_v;
      View dialogSelectedItemV = rootView.findViewById(id);
      if (dialogSelectedItemV == null) {
        break missingId;
      }

      // Found views stay in locals until every lookup passes, so a failure partway leaves no
      // half-built binding behind.
      id = R.id.scroll_picker_view_left;
      ScrollPickerView scrollPickerViewLeft = rootView.findViewById(id);
      if (scrollPickerViewLeft == null) {
        break missingId;
      }

      id = R.id.scroll_picker_view_right;
      ScrollPickerView scrollPickerViewRight = rootView.findViewById(id);
      if (scrollPickerViewRight == null) {
        break missingId;
      }

      return new MainDialogRegTimePickerBinding((LinearLayout) rootView, dialogCancelBtn,
          dialogConfirmBtn, dialogSelectedItemV, scrollPickerViewLeft, scrollPickerViewRight);
    }
    // getResourceName can itself throw Resources.NotFoundException if the ID is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
