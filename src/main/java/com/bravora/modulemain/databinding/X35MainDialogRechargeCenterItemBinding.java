/*
 * Holds the views of x35_main_dialog_recharge_center_item: a FrameLayout root with two text views,
 * a label and a text. bind looks each one up by id in order, label first, so when both are absent
 * the exception names tv_menu_label. inflate only creates the tree and delegates to bind.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class X35MainDialogRechargeCenterItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvMenuLabel;

  @NonNull
  public final AppCompatTextView tvMenuText;

  private X35MainDialogRechargeCenterItemBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView tvMenuLabel, @NonNull AppCompatTextView tvMenuText) {
    this.rootView = rootView;
    this.tvMenuLabel = tvMenuLabel;
    this.tvMenuText = tvMenuText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static X35MainDialogRechargeCenterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no layout params from a
    // parent and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static X35MainDialogRechargeCenterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done here rather than by the inflater, and attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.x35_main_dialog_recharge_center_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static X35MainDialogRechargeCenterItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_menu_label;
      AppCompatTextView tvMenuLabel = rootView.findViewById(id);
      if (tvMenuLabel == null) {
        break missingId;
      }

      id = R.id.tv_menu_text;
      AppCompatTextView tvMenuText = rootView.findViewById(id);
      if (tvMenuText == null) {
        break missingId;
      }

      return new X35MainDialogRechargeCenterItemBinding((FrameLayout) rootView, tvMenuLabel,
          tvMenuText);
    }
    // id holds whichever lookup failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
