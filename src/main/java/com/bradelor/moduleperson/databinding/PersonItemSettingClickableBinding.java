/*
 * Binds the person_item_setting_clickable layout into typed references: the LinearLayout root,
 * three TextViews, an ImageView and a FrameLayout. Each inflate overload creates the tree and
 * delegates to bind. bind checks five child ids in order, with the root cast placed between them.
 * If any child is missing, bind throws an exception naming the first one that failed, so every
 * field is non-null in a returned binding.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;

public final class PersonItemSettingClickableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemDescriptionTv;

  @NonNull
  public final ImageView settingItemArrowIv;

  @NonNull
  public final FrameLayout settingItemImgFl;

  /**
   * Same instance as rootView; bind assigns the cast root to this field rather than looking up a
   * child.
   */
  @NonNull
  public final LinearLayout settingItemLl;

  @NonNull
  public final TextView settingItemTitleTv;

  @NonNull
  public final TextView settingItemValueTv;

  private PersonItemSettingClickableBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemDescriptionTv, @NonNull ImageView settingItemArrowIv,
      @NonNull FrameLayout settingItemImgFl, @NonNull LinearLayout settingItemLl,
      @NonNull TextView settingItemTitleTv, @NonNull TextView settingItemValueTv) {
    this.rootView = rootView;
    this.itemDescriptionTv = itemDescriptionTv;
    this.settingItemArrowIv = settingItemArrowIv;
    this.settingItemImgFl = settingItemImgFl;
    this.settingItemLl = settingItemLl;
    this.settingItemTitleTv = settingItemTitleTv;
    this.settingItemValueTv = settingItemValueTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonItemSettingClickableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonItemSettingClickableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build matching layout params, but the view is attached only by
    // the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.person_item_setting_clickable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonItemSettingClickableBinding bind(@NonNull View rootView) {
    int id;
    // Checked order: item_description_tv, setting_item_arrow_iv, setting_item_img_fl, then
    // setting_item_title_tv and setting_item_value_tv. The first one that returns null breaks out,
    // leaving id set to it for the message.
    missingId: {
      id = R.id.item_description_tv;
      TextView itemDescriptionTv = rootView.findViewById(id);
      if (itemDescriptionTv == null) {
        break missingId;
      }

      id = R.id.setting_item_arrow_iv;
      ImageView settingItemArrowIv = rootView.findViewById(id);
      if (settingItemArrowIv == null) {
        break missingId;
      }

      id = R.id.setting_item_img_fl;
      FrameLayout settingItemImgFl = rootView.findViewById(id);
      if (settingItemImgFl == null) {
        break missingId;
      }

      // This cast runs after three lookups succeed, so a root that is not a LinearLayout fails
      // here only if those three children exist; otherwise the missing-view error is thrown first.
      LinearLayout settingItemLl = (LinearLayout) rootView;

      id = R.id.setting_item_title_tv;
      TextView settingItemTitleTv = rootView.findViewById(id);
      if (settingItemTitleTv == null) {
        break missingId;
      }

      id = R.id.setting_item_value_tv;
      TextView settingItemValueTv = rootView.findViewById(id);
      if (settingItemValueTv == null) {
        break missingId;
      }

      return new PersonItemSettingClickableBinding((LinearLayout) rootView, itemDescriptionTv,
          settingItemArrowIv, settingItemImgFl, settingItemLl, settingItemTitleTv, settingItemValueTv);
    }
    // Reached only via break; the resource name of the failed id is appended to the message, for
    // example naming setting_item_value_tv when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
