/*
 * Binds a settings row that combines a title, a description, an UpdateProgressBar and three
 * right-side views (two ImageViews and a TextView) under a LinearLayout root, which is also
 * exposed as itemBgLl. Both inflate overloads lead into bind, which looks up six ids in
 * declaration order and builds the binding through the private constructor only when every lookup
 * succeeds. Callers keep the returned object and read its public final fields, none of which can
 * be reassigned after construction.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.UpdateProgressBar;
import com.bravora.modulemain.R;

public final class MainItemSettingProgressbarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemBgLl;

  @NonNull
  public final TextView itemDescriptionTv;

  @NonNull
  public final UpdateProgressBar itemProgressBar;

  @NonNull
  public final ImageView itemRightIv;

  @NonNull
  public final ImageView itemRightRedIv;

  @NonNull
  public final TextView itemRightTv;

  @NonNull
  public final TextView itemTitleTv;

  /**
   * Takes the root twice, once as rootView for getRoot and once as itemBgLl, because bind passes
   * the same cast view for both.
   */
  private MainItemSettingProgressbarLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemBgLl, @NonNull TextView itemDescriptionTv,
      @NonNull UpdateProgressBar itemProgressBar, @NonNull ImageView itemRightIv,
      @NonNull ImageView itemRightRedIv, @NonNull TextView itemRightTv,
      @NonNull TextView itemTitleTv) {
    this.rootView = rootView;
    this.itemBgLl = itemBgLl;
    this.itemDescriptionTv = itemDescriptionTv;
    this.itemProgressBar = itemProgressBar;
    this.itemRightIv = itemRightIv;
    this.itemRightRedIv = itemRightRedIv;
    this.itemRightTv = itemRightTv;
    this.itemTitleTv = itemTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemSettingProgressbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemSettingProgressbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_item_setting_progressbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemSettingProgressbarLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    missingId: {
      // No id is assigned for this view, so it cannot be the cause of the error below; only the
      // cast can fail, with ClassCastException.
      LinearLayout itemBgLl = (LinearLayout) rootView;

      id = R.id.item_description_tv;
      TextView itemDescriptionTv = rootView.findViewById(id);
      if (itemDescriptionTv == null) {
        break missingId;
      }

      id = R.id.item_progress_bar;
      // UpdateProgressBar is a custom view from the commonutils package; the generic findViewById
      // cast throws ClassCastException if the view with this id is some other type.
      UpdateProgressBar itemProgressBar = rootView.findViewById(id);
      if (itemProgressBar == null) {
        break missingId;
      }

      id = R.id.item_right_iv;
      ImageView itemRightIv = rootView.findViewById(id);
      if (itemRightIv == null) {
        break missingId;
      }

      id = R.id.item_right_red_iv;
      ImageView itemRightRedIv = rootView.findViewById(id);
      if (itemRightRedIv == null) {
        break missingId;
      }

      id = R.id.item_right_tv;
      TextView itemRightTv = rootView.findViewById(id);
      if (itemRightTv == null) {
        break missingId;
      }

      id = R.id.item_title_tv;
      TextView itemTitleTv = rootView.findViewById(id);
      if (itemTitleTv == null) {
        break missingId;
      }

      return new MainItemSettingProgressbarLayoutBinding((LinearLayout) rootView, itemBgLl,
          itemDescriptionTv, itemProgressBar, itemRightIv, itemRightRedIv, itemRightTv, itemTitleTv);
    }
    // With all six ids present this line is never reached; for example, if only item_right_red_iv
    // is missing, id still holds that value and the message names it, even though later ids were
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
