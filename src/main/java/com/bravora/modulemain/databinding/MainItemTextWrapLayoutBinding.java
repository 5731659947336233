/*
 * Binds a LinearLayout-rooted item with a plain View line and a title TextView. bind takes the
 * root itself as itemBgLl, looks up item_line and then item_title_tv, and throws a
 * NullPointerException with the resource name of the first one missing. Both inflate overloads
 * route through bind.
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

public final class MainItemTextWrapLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemBgLl;

  /**
   * Typed as a plain View, so only View methods such as visibility or background are available
   * without a cast.
   */
  @NonNull
  public final View itemLine;

  @NonNull
  public final TextView itemTitleTv;

  private MainItemTextWrapLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemBgLl, @NonNull View itemLine, @NonNull TextView itemTitleTv) {
    this.rootView = rootView;
    this.itemBgLl = itemBgLl;
    this.itemLine = itemLine;
    this.itemTitleTv = itemTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemTextWrapLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemTextWrapLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the new root as the return value. parent, if given, only supplies layout params
    // unless attachToParent triggers addView, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.main_item_text_wrap_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemTextWrapLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      // The root must be a LinearLayout; otherwise this cast throws ClassCastException before
      // either lookup runs.
      LinearLayout itemBgLl = (LinearLayout) rootView;

      id = R.id.item_line;
      View itemLine = rootView.findViewById(id);
      if (itemLine == null) {
        break missingId;
      }

      id = R.id.item_title_tv;
      TextView itemTitleTv = rootView.findViewById(id);
      if (itemTitleTv == null) {
        break missingId;
      }

      return new MainItemTextWrapLayoutBinding((LinearLayout) rootView, itemBgLl, itemLine,
          itemTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
