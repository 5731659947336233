/*
 * Binds the main_item_setting_checkbox_layout row to typed fields: a LinearLayout root, a
 * SwitchButton toggle from the shared commonutils widgets, and title and description texts.
 * inflate creates the layout and hands it to bind. bind requires all three children, checking them
 * in order, and throws naming the first one absent.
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

import com.bravora.commonutils.weight.SwitchButton;
import com.bravora.modulemain.R;

public final class MainItemSettingCheckboxLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchButton itemCheckboxCb;

  @NonNull
  public final TextView itemDescriptionTv;

  @NonNull
  public final TextView itemTitleTv;

  private MainItemSettingCheckboxLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchButton itemCheckboxCb, @NonNull TextView itemDescriptionTv,
      @NonNull TextView itemTitleTv) {
    this.rootView = rootView;
    this.itemCheckboxCb = itemCheckboxCb;
    this.itemDescriptionTv = itemDescriptionTv;
    this.itemTitleTv = itemTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemSettingCheckboxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemSettingCheckboxLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. It receives the root through addView
    // only when attachToParent is true, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.main_item_setting_checkbox_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemSettingCheckboxLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.item_checkbox_cb;
      // The view with this ID must be a SwitchButton or a subclass. Any other class throws
      // ClassCastException rather than the missing-view exception.
      SwitchButton itemCheckboxCb = (SwitchButton) rootView.findViewById(id);
      if (itemCheckboxCb == null) {
        break missingId;
      }

      id = R.id.item_description_tv;
      TextView itemDescriptionTv = (TextView) rootView.findViewById(id);
      if (itemDescriptionTv == null) {
        break missingId;
      }

      id = R.id.item_title_tv;
      TextView itemTitleTv = (TextView) rootView.findViewById(id);
      if (itemTitleTv == null) {
        break missingId;
      }

      return new MainItemSettingCheckboxLayoutBinding((LinearLayout) rootView, itemCheckboxCb,
          itemDescriptionTv, itemTitleTv);
    }
    // Example: if item_checkbox_cb is found but item_description_tv is not, id is
    // R.id.item_description_tv, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
