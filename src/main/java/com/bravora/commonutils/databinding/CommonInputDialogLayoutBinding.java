/*
 * Gives typed access to the seven views of the common_input_dialog_layout layout, whose root is a
 * LinearLayout. Both inflate methods build the tree and pass its root to bind, which looks each
 * child up by id in a fixed order and constructs the object only if all are present, otherwise
 * throwing with the first missing id. After that, callers use the public final fields and getRoot.
 */
package com.bravora.commonutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.R;

public final class CommonInputDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnLl;

  @NonNull
  public final TextView dialogCancelBtn;

  @NonNull
  public final TextView dialogConfirmBtn;

  /**
   * Both divider fields are plain View, so bind checks only that something with these ids exists,
   * not its class.
   */
  @NonNull
  public final View dialogDivider;

  @NonNull
  public final View dividerHead;

  @NonNull
  public final EditText inputEt;

  @NonNull
  public final TextView titleTv;

  /**
   * Private so that bind, after its null checks, is the only caller; no field can end up null.
   */
  private CommonInputDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnLl, @NonNull TextView dialogCancelBtn,
      @NonNull TextView dialogConfirmBtn, @NonNull View dialogDivider, @NonNull View dividerHead,
      @NonNull EditText inputEt, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.btnLl = btnLl;
    this.dialogCancelBtn = dialogCancelBtn;
    this.dialogConfirmBtn = dialogConfirmBtn;
    this.dialogDivider = dialogDivider;
    this.dividerHead = dividerHead;
    this.inputEt = inputEt;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonInputDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonInputDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root; when attachToParent
    // is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.common_input_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, but it is cast only after all seven lookups, so a missing
   * child is reported before a wrong root type.
   */
  @NonNull
  public static CommonInputDialogLayoutBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress; whichever value it holds when a break fires is the id
    // named in the error.
    int id = R.id.btn_ll;
    // Leaving this block via break means the view with the current id is missing
    missingId: {
      LinearLayout btnLl = rootView.findViewById(id);
      if (btnLl == null) {
        break missingId;
      }
      id = R.id.dialog_cancel_btn;
      TextView dialogCancelBtn = rootView.findViewById(id);
      if (dialogCancelBtn == null) {
        break missingId;
      }
      id = R.id.dialog_confirm_btn;
      TextView dialogConfirmBtn = rootView.findViewById(id);
      if (dialogConfirmBtn == null) {
        break missingId;
      }
      id = R.id.dialog_divider;
      View dialogDivider = rootView.findViewById(id);
      if (dialogDivider == null) {
        break missingId;
      }
      id = R.id.divider_head;
      View dividerHead = rootView.findViewById(id);
      if (dividerHead == null) {
        break missingId;
      }
      id = R.id.input_et;
      // The assignment casts implicitly through findViewById's generic return type, so a view of
      // another class under input_et throws ClassCastException instead of breaking out.
      EditText inputEt = rootView.findViewById(id);
      if (inputEt == null) {
        break missingId;
      }
      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new CommonInputDialogLayoutBinding((LinearLayout) rootView, btnLl, dialogCancelBtn,
          dialogConfirmBtn, dialogDivider, dividerHead, inputEt, titleTv);
    }
    // getResourceName converts the numeric id to its resource name for the message; only the first
    // missing view is reported.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
