/*
 * Binds the person_item_setting_unclickable layout: a LinearLayout root with two TextViews, a
 * FrameLayout and a SwitchButton. inflate builds the tree and passes it to bind. bind checks four
 * child ids in order and casts the root after the third. A missing child makes bind throw an
 * exception naming the first absent id instead of returning a binding.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.weight.SwitchButton;

public final class PersonItemSettingUnclickableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemDescriptionTv;

  /**
   * findViewById's generic return is cast to SwitchButton on assignment, so the view under
   * setting_item_cb must be that class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final SwitchButton settingItemCb;

  @NonNull
  public final FrameLayout settingItemCbFl;

  /**
   * Refers to the root LinearLayout itself, the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout settingItemLl;

  @NonNull
  public final TextView settingItemTitleTv;

  private PersonItemSettingUnclickableBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemDescriptionTv, @NonNull SwitchButton settingItemCb,
      @NonNull FrameLayout settingItemCbFl, @NonNull LinearLayout settingItemLl,
      @NonNull TextView settingItemTitleTv) {
    this.rootView = rootView;
    this.itemDescriptionTv = itemDescriptionTv;
    this.settingItemCb = settingItemCb;
    this.settingItemCbFl = settingItemCbFl;
    this.settingItemLl = settingItemLl;
    this.settingItemTitleTv = settingItemTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonItemSettingUnclickableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonItemSettingUnclickableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation gets the parent only for layout params; the branch below attaches explicitly and
    // assumes a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.person_item_setting_unclickable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonItemSettingUnclickableBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is item_description_tv, setting_item_cb, setting_item_cb_fl,
    // setting_item_title_tv; a null at any step exits the block with id set to that step.
    missingId: {
      id = R.id.item_description_tv;
      TextView itemDescriptionTv = rootView.findViewById(id);
      if (itemDescriptionTv == null) {
        break missingId;
      }

      id = R.id.setting_item_cb;
      SwitchButton settingItemCb = rootView.findViewById(id);
      if (settingItemCb == null) {
        break missingId;
      }

      id = R.id.setting_item_cb_fl;
      FrameLayout settingItemCbFl = rootView.findViewById(id);
      if (settingItemCbFl == null) {
        break missingId;
      }

      // Because the cast sits after three successful lookups, a root that is not a LinearLayout
      // fails here only when those children exist.
      LinearLayout settingItemLl = (LinearLayout) rootView;

      id = R.id.setting_item_title_tv;
      TextView settingItemTitleTv = rootView.findViewById(id);
      if (settingItemTitleTv == null) {
        break missingId;
      }

      return new PersonItemSettingUnclickableBinding((LinearLayout) rootView, itemDescriptionTv,
          settingItemCb, settingItemCbFl, settingItemLl, settingItemTitleTv);
    }
    // id still names the lookup that failed; if setting_item_cb is missing, the message names it
    // and setting_item_cb_fl is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
