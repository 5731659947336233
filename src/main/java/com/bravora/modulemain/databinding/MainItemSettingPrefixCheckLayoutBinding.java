/*
 * Connects a settings row with a LinearLayout root to its next ImageView, prefix CheckBox and
 * title TextView, and also exposes the root as itemRootLl. Instances are created only through
 * bind, which both inflate overloads call and which can be used directly on an existing view; it
 * checks three ids in the order next, check box, title, and throws a NullPointerException naming
 * the first missing one.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainItemSettingPrefixCheckLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemNextIv;

  @NonNull
  public final CheckBox itemPrefixCb;

  @NonNull
  public final LinearLayout itemRootLl;

  @NonNull
  public final TextView itemTitleTv;

  private MainItemSettingPrefixCheckLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemNextIv, @NonNull CheckBox itemPrefixCb,
      @NonNull LinearLayout itemRootLl, @NonNull TextView itemTitleTv) {
    this.rootView = rootView;
    this.itemNextIv = itemNextIv;
    this.itemPrefixCb = itemPrefixCb;
    this.itemRootLl = itemRootLl;
    this.itemTitleTv = itemTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemSettingPrefixCheckLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the root gets no parent layout parameters
    // and the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemSettingPrefixCheckLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_item_setting_prefix_check_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemSettingPrefixCheckLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    missingId: {
      id = R.id.item_next_iv;
      ImageView itemNextIv = rootView.findViewById(id);
      if (itemNextIv == null) {
        break missingId;
      }

      id = R.id.item_prefix_cb;
      // If the view with this id is not a CheckBox, the assignment throws ClassCastException
      // instead of reaching the null check.
      CheckBox itemPrefixCb = rootView.findViewById(id);
      if (itemPrefixCb == null) {
        break missingId;
      }

      // The root doubles as itemRootLl, so both fields point at one view; a root that is not a
      // LinearLayout fails this cast with ClassCastException.
      LinearLayout itemRootLl = (LinearLayout) rootView;

      id = R.id.item_title_tv;
      TextView itemTitleTv = rootView.findViewById(id);
      if (itemTitleTv == null) {
        break missingId;
      }

      return new MainItemSettingPrefixCheckLayoutBinding((LinearLayout) rootView, itemNextIv,
          itemPrefixCb, itemRootLl, itemTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
