/*
 * Binds the main_item_device_linear_layout layout: a LinearLayout root with a card view, a name
 * text, a state text and a thumbnail image. inflate creates the tree and hands it to bind. bind
 * checks the four children in the order card, name, state, thumbnail. The first one missing stops
 * the checks and is named in the thrown exception. A returned binding therefore has every field
 * set to a non-null view.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainItemDeviceLinearLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Points at the root itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout itemBgLl;

  @NonNull
  public final CardView itemCardView;

  @NonNull
  public final TextView itemNameTv;

  @NonNull
  public final TextView itemStateTv;

  @NonNull
  public final ImageView itemThumbIv;

  private MainItemDeviceLinearLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemBgLl, @NonNull CardView itemCardView, @NonNull TextView itemNameTv,
      @NonNull TextView itemStateTv, @NonNull ImageView itemThumbIv) {
    this.rootView = rootView;
    this.itemBgLl = itemBgLl;
    this.itemCardView = itemCardView;
    this.itemNameTv = itemNameTv;
    this.itemStateTv = itemStateTv;
    this.itemThumbIv = itemThumbIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemDeviceLinearLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that leaves the result detached and gives the root no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemDeviceLinearLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only for layout-param generation; false keeps the inflater from
    // attaching, and the explicit addView below handles that.
    View root = inflater.inflate(R.layout.main_item_device_linear_layout, parent, false);
    // Passing true with a null parent leads to a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemDeviceLinearLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; the id of the first missing one is reported.
    int id;
    missingId: {
      // Casting first means a root of any class other than LinearLayout throws ClassCastException
      // before any child is checked.
      LinearLayout itemBgLl = (LinearLayout) rootView;

      // The card is looked up first, so a layout missing both the card and a text view reports
      // item_card_view.
      id = R.id.item_card_view;
      CardView itemCardView = rootView.findViewById(id);
      if (itemCardView == null) {
        break missingId;
      }

      id = R.id.item_name_tv;
      TextView itemNameTv = rootView.findViewById(id);
      if (itemNameTv == null) {
        break missingId;
      }

      id = R.id.item_state_tv;
      TextView itemStateTv = rootView.findViewById(id);
      if (itemStateTv == null) {
        break missingId;
      }

      id = R.id.item_thumb_iv;
      // If the id resolves to a view that is not an ImageView, the inferred cast throws
      // ClassCastException instead of taking the break.
      ImageView itemThumbIv = rootView.findViewById(id);
      if (itemThumbIv == null) {
        break missingId;
      }

      return new MainItemDeviceLinearLayoutBinding((LinearLayout) rootView, itemBgLl, itemCardView,
          itemNameTv, itemStateTv, itemThumbIv);
    }
    // id keeps the value set just before the failed lookup, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
