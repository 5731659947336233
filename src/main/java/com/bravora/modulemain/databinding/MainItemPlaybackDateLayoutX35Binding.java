/*
 * Binds a main_item_playback_date_layout_x35 tree whose LinearLayout root is also exposed as
 * itemPlayDateClickAreaLl. The tree has four required children: the nested item_play_date_ll, two
 * ImageViews and item_play_date_tv. inflate builds the tree and passes it to bind. bind searches
 * for the four ids in a fixed order and throws NullPointerException naming the first one absent.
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

import com.bravora.modulemain.R;

public final class MainItemPlaybackDateLayoutX35Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemPlayDateClickAreaLl;

  @NonNull
  public final LinearLayout itemPlayDateLl;

  @NonNull
  public final ImageView itemPlayDateSelectorIv;

  @NonNull
  public final ImageView itemPlayDateSelectorSmallIv;

  @NonNull
  public final TextView itemPlayDateTv;

  /**
   * Private, so every instance comes from bind with all five views present. rootView and
   * itemPlayDateClickAreaLl receive the same object.
   */
  private MainItemPlaybackDateLayoutX35Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemPlayDateClickAreaLl, @NonNull LinearLayout itemPlayDateLl,
      @NonNull ImageView itemPlayDateSelectorIv, @NonNull ImageView itemPlayDateSelectorSmallIv,
      @NonNull TextView itemPlayDateTv) {
    this.rootView = rootView;
    this.itemPlayDateClickAreaLl = itemPlayDateClickAreaLl;
    this.itemPlayDateLl = itemPlayDateLl;
    this.itemPlayDateSelectorIv = itemPlayDateSelectorIv;
    this.itemPlayDateSelectorSmallIv = itemPlayDateSelectorSmallIv;
    this.itemPlayDateTv = itemPlayDateTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemPlaybackDateLayoutX35Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemPlaybackDateLayoutX35Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives layout params from the parent and returns the root
    // LinearLayout itself. The manual addView then attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.main_item_playback_date_layout_x35, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemPlaybackDateLayoutX35Binding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first view that was not found.
    int id;
    missingId: {
      // Taken from the root without a lookup, so this step never breaks out. A root of another
      // type throws ClassCastException here.
      LinearLayout itemPlayDateClickAreaLl = (LinearLayout) rootView;

      // findViewById also matches the root and any descendant, so this inner LinearLayout is found
      // at any nesting depth.
      LinearLayout itemPlayDateLl = (LinearLayout) rootView.findViewById(id = R.id.item_play_date_ll);
      if (itemPlayDateLl == null) {
        break missingId;
      }

      // Both selector image views are required. For example, if item_play_date_selector_small_iv
      // is missing, the break happens with id set to that view's id, and item_play_date_tv is
      // never looked up.
      ImageView itemPlayDateSelectorIv = (ImageView) rootView.findViewById(id = R.id.item_play_date_selector_iv);
      if (itemPlayDateSelectorIv == null) {
        break missingId;
      }

      ImageView itemPlayDateSelectorSmallIv = (ImageView) rootView.findViewById(id = R.id.item_play_date_selector_small_iv);
      if (itemPlayDateSelectorSmallIv == null) {
        break missingId;
      }

      TextView itemPlayDateTv = (TextView) rootView.findViewById(id = R.id.item_play_date_tv);
      if (itemPlayDateTv == null) {
        break missingId;
      }

      return new MainItemPlaybackDateLayoutX35Binding((LinearLayout) rootView,
          itemPlayDateClickAreaLl, itemPlayDateLl, itemPlayDateSelectorIv,
          itemPlayDateSelectorSmallIv, itemPlayDateTv);
    }
    // Every path to this point has just assigned id, so the message names exactly the view that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
