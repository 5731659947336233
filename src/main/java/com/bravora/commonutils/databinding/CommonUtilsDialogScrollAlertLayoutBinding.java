/*
 * Gives typed access to the common_utils_dialog_scroll_alert_layout tree: a LinearLayout root
 * holding a title, two buttons, and a text view alongside a scroll view. The inflate overloads
 * produce the tree and pass it to bind. bind resolves the five children by id and throws a
 * NullPointerException naming the first one absent. Otherwise it builds the holder, whose fields
 * never change afterward.
 */
package com.bravora.commonutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.R;

public final class CommonUtilsDialogScrollAlertLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogCancelBtn;

  @NonNull
  public final Button dialogConfirmBtn;

  @NonNull
  public final TextView dialogScrollText;

  @NonNull
  public final ScrollView dialogScrollView;

  @NonNull
  public final TextView dialogTitleTv;

  private CommonUtilsDialogScrollAlertLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogCancelBtn, @NonNull Button dialogConfirmBtn,
      @NonNull TextView dialogScrollText, @NonNull ScrollView dialogScrollView,
      @NonNull TextView dialogTitleTv) {
    this.rootView = rootView;
    this.dialogCancelBtn = dialogCancelBtn;
    this.dialogConfirmBtn = dialogConfirmBtn;
    this.dialogScrollText = dialogScrollText;
    this.dialogScrollView = dialogScrollView;
    this.dialogTitleTv = dialogTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonUtilsDialogScrollAlertLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonUtilsDialogScrollAlertLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the layout root itself is returned for bind. A given parent still
    // shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.common_utils_dialog_scroll_alert_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonUtilsDialogScrollAlertLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // id tracks the current lookup. If dialog_confirm_btn is absent, the break leaves id at
      // R.id.dialog_confirm_btn even though dialog_cancel_btn was found.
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

      id = R.id.dialog_scroll_text;
      TextView dialogScrollText = rootView.findViewById(id);
      if (dialogScrollText == null) {
        break missingId;
      }

      id = R.id.dialog_scroll_view;
      ScrollView dialogScrollView = rootView.findViewById(id);
      if (dialogScrollView == null) {
        break missingId;
      }

      id = R.id.dialog_title_tv;
      TextView dialogTitleTv = rootView.findViewById(id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      // Reached only once every view is found. A root that is not a LinearLayout fails with
      // ClassCastException.
      return new CommonUtilsDialogScrollAlertLayoutBinding((LinearLayout) rootView,
          dialogCancelBtn, dialogConfirmBtn, dialogScrollText, dialogScrollView, dialogTitleTv);
    }
    // Reports the failing view by its resource name rather than by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
