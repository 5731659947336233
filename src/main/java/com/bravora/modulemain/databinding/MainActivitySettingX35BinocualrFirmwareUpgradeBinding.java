/*
 * Holds typed references to the views of one layout so callers reach them without repeated
 * lookups. inflate builds the view tree from the layout resource, adds it to a parent if asked,
 * and passes the root to bind. bind looks up each required child by id and either returns a
 * binding or throws with the name of the first id not found. The private constructor sets every
 * field once.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public final class MainActivitySettingX35BinocualrFirmwareUpgradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView oneKeyUpgradeTv;

  @NonNull
  public final JARecyclerView recyclerView;

  /**
   * Same object as the root view under a second name; bind gets it by casting the root, not by an
   * id lookup.
   */
  @NonNull
  public final LinearLayout rootLl;

  @NonNull
  public final AppCompatTextView upgradeTv;

  private MainActivitySettingX35BinocualrFirmwareUpgradeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView oneKeyUpgradeTv, @NonNull JARecyclerView recyclerView,
      @NonNull LinearLayout rootLl, @NonNull AppCompatTextView upgradeTv) {
    this.rootView = rootView;
    this.oneKeyUpgradeTv = oneKeyUpgradeTv;
    this.recyclerView = recyclerView;
    this.rootLl = rootLl;
    this.upgradeTv = upgradeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivitySettingX35BinocualrFirmwareUpgradeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivitySettingX35BinocualrFirmwareUpgradeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching, so the parent still supplies layout params
    // but the root is added below; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.main_activity_setting_x35_binocualr_firmware_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivitySettingX35BinocualrFirmwareUpgradeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.one_key_upgrade_tv;
      AppCompatTextView oneKeyUpgradeTv = rootView.findViewById(id);
      if (oneKeyUpgradeTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      JARecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException before
      // upgrade_tv is checked.
      LinearLayout rootLl = (LinearLayout) rootView;

      id = R.id.upgrade_tv;
      AppCompatTextView upgradeTv = rootView.findViewById(id);
      if (upgradeTv == null) {
        break missingId;
      }

      return new MainActivitySettingX35BinocualrFirmwareUpgradeBinding((LinearLayout) rootView,
          oneKeyUpgradeTv, recyclerView, rootLl, upgradeTv);
    }
    // id holds the last id set before the break, e.g. R.id.recycler_view when one_key_upgrade_tv
    // was found but recycler_view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
