/*
 * Binds the weekday item layout, an image view and a text view under a LinearLayout root. inflate
 * builds the view and hands it to bind. bind looks up both children and throws a
 * NullPointerException naming the first one that is missing.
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

public final class MainItemWeekdayLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by ID, so it may be any descendant of the root, not only a direct child.
   */
  @NonNull
  public final ImageView itemIv;

  @NonNull
  public final TextView itemTv;

  private MainItemWeekdayLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemIv,
      @NonNull TextView itemTv) {
    this.rootView = rootView;
    this.itemIv = itemIv;
    this.itemTv = itemTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemWeekdayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemWeekdayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is kept false in inflate and done by addView instead; attachToParent true with a null
    // parent throws there.
    View root = inflater.inflate(R.layout.main_item_weekday_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemWeekdayLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root has no field of its own here; it is cast to LinearLayout only when the binding is
      // built, so a wrong root type fails after both lookups succeed.
      id = R.id.item_iv;
      ImageView itemIv = (ImageView) rootView.findViewById(id);
      if (itemIv == null) {
        break missingId;
      }

      id = R.id.item_tv;
      TextView itemTv = (TextView) rootView.findViewById(id);
      if (itemTv == null) {
        break missingId;
      }

      return new MainItemWeekdayLayoutBinding((LinearLayout) rootView, itemIv, itemTv);
    }
    // id holds the ID of whichever lookup returned null, turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
