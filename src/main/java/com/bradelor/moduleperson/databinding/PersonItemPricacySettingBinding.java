/*
 * Binds one row of the person_item_pricacy_setting layout: a LinearLayout root holding a divider,
 * an icon, title, value and status labels and an arrow. inflate creates the row and hands it to
 * bind. bind resolves six children by ID in a fixed order and throws with the name of the first
 * absent one, so a returned binding has no null field. The root is exposed by getRoot and again as
 * privacySettingItemLl.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;

public final class PersonItemPricacySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divderLine;

  @NonNull
  public final ImageView itemIconIv;

  @NonNull
  public final LinearLayout privacySettingItemLl;

  @NonNull
  public final TextView privacySettingItemStatusTv;

  @NonNull
  public final TextView privacySettingItemTitleTv;

  @NonNull
  public final TextView privacySettingItemValueTv;

  @NonNull
  public final ImageView settingItemArrowIv;

  private PersonItemPricacySettingBinding(@NonNull LinearLayout rootView,
      @NonNull View divderLine, @NonNull ImageView itemIconIv,
      @NonNull LinearLayout privacySettingItemLl, @NonNull TextView privacySettingItemStatusTv,
      @NonNull TextView privacySettingItemTitleTv, @NonNull TextView privacySettingItemValueTv,
      @NonNull ImageView settingItemArrowIv) {
    this.rootView = rootView;
    this.divderLine = divderLine;
    this.itemIconIv = itemIconIv;
    this.privacySettingItemLl = privacySettingItemLl;
    this.privacySettingItemStatusTv = privacySettingItemStatusTv;
    this.privacySettingItemTitleTv = privacySettingItemTitleTv;
    this.privacySettingItemValueTv = privacySettingItemValueTv;
    this.settingItemArrowIv = settingItemArrowIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonItemPricacySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonItemPricacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout parameters; the row is attached by the addView
    // that follows, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.person_item_pricacy_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonItemPricacySettingBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing ID is reported.
    int id;
    // Lookups run as divider, icon, status, title, value, arrow, which is not the on-screen order.
    // A null at any step breaks out here with id set to that view's ID, skipping the constructor.
    missingId: {
      id = R.id.divder_line;
      // The divider is typed as a plain View, so any widget with this ID is accepted without a
      // cast.
      View divderLine = rootView.findViewById(id);
      if (divderLine == null) {
        break missingId;
      }

      id = R.id.item_icon_iv;
      ImageView itemIconIv = rootView.findViewById(id);
      if (itemIconIv == null) {
        break missingId;
      }

      // privacySettingItemLl is the root itself and is taken without a lookup; a root that is not
      // a LinearLayout throws ClassCastException here.
      LinearLayout privacySettingItemLl = (LinearLayout) rootView;

      id = R.id.privacy_setting_item_status_tv;
      TextView privacySettingItemStatusTv = rootView.findViewById(id);
      if (privacySettingItemStatusTv == null) {
        break missingId;
      }

      id = R.id.privacy_setting_item_title_tv;
      TextView privacySettingItemTitleTv = rootView.findViewById(id);
      if (privacySettingItemTitleTv == null) {
        break missingId;
      }

      id = R.id.privacy_setting_item_value_tv;
      TextView privacySettingItemValueTv = rootView.findViewById(id);
      if (privacySettingItemValueTv == null) {
        break missingId;
      }

      // The arrow is checked last; if both the title label and the arrow are missing, only
      // privacy_setting_item_title_tv is reported.
      id = R.id.setting_item_arrow_iv;
      ImageView settingItemArrowIv = rootView.findViewById(id);
      if (settingItemArrowIv == null) {
        break missingId;
      }

      return new PersonItemPricacySettingBinding((LinearLayout) rootView, divderLine, itemIconIv,
          privacySettingItemLl, privacySettingItemStatusTv, privacySettingItemTitleTv,
          privacySettingItemValueTv, settingItemArrowIv);
    }
    // getResourceName converts the failed numeric ID into its readable resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
