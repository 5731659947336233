/*
 * Binds the main_item_select_channel_layout row to typed fields: a LinearLayout root that doubles
 * as the item background, a divider view and a title text. inflate creates the layout and hands it
 * to bind. bind checks that the two children exist and throws, naming the first one absent, if
 * either is missing.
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

public final class MainItemSelectChannelLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemBgLl;

  @NonNull
  public final View itemLine;

  @NonNull
  public final TextView itemTitleTv;

  private MainItemSelectChannelLayoutBinding(@NonNull LinearLayout rootView,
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
  public static MainItemSelectChannelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemSelectChannelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to derive layout params. The root is added to parent afterwards,
    // and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.main_item_select_channel_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemSelectChannelLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // itemBgLl is the root itself, taken by cast instead of lookup, so it cannot take the
      // missing-view path. A non-LinearLayout root throws ClassCastException.
      LinearLayout itemBgLl = (LinearLayout) rootView;

      id = R.id.item_line;
      // Looked up as a plain View, so a widget of any class with this ID satisfies the check.
      View itemLine = rootView.findViewById(id);
      if (itemLine == null) {
        break missingId;
      }

      id = R.id.item_title_tv;
      TextView itemTitleTv = (TextView) rootView.findViewById(id);
      if (itemTitleTv == null) {
        break missingId;
      }

      return new MainItemSelectChannelLayoutBinding((LinearLayout) rootView, itemBgLl, itemLine,
          itemTitleTv);
    }
    // Example: if item_line exists but item_title_tv does not, id is R.id.item_title_tv, and its
    // resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
