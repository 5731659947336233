/*
 * Binds a LinearLayout-rooted item whose only required child is a title TextView. inflate builds
 * the view, and bind checks that one child and wraps the root.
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

import com.bravora.modulemain.R;

public final class MainItemSettingTipsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemTitleTv;

  private MainItemSettingTipsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemTitleTv) {
    this.rootView = rootView;
    this.itemTitleTv = itemTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemSettingTipsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemSettingTipsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the new root as the return value. parent only supplies layout params
    // unless attachToParent asks for addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.main_item_setting_tips_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemSettingTipsLayoutBinding bind(@NonNull View rootView) {
    // With a single lookup there is no labelled block: a missing item_title_tv throws at once with
    // its resource name. The LinearLayout cast below is reached only after the child is found.
    int id = R.id.item_title_tv;
    TextView itemTitleTv = rootView.findViewById(id);
    if (itemTitleTv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new MainItemSettingTipsLayoutBinding((LinearLayout) rootView, itemTitleTv);
  }
}
