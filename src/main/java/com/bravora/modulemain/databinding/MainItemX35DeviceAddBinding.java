/*
 * Holds typed references to an "add" card item: an icon and a label inside a LinearLayout, all
 * under a CardView root. The two inflate overloads funnel into bind, which resolves the three
 * children by id and then takes the root itself as the content card. A missing child stops bind
 * with a NullPointerException that carries that child's resource name.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainItemX35DeviceAddBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView addIv;

  @NonNull
  public final LinearLayout addLl;

  @NonNull
  public final AppCompatTextView addTv;

  /**
   * This is the root card itself: bind casts rootView for it, so it and getRoot refer to one
   * object.
   */
  @NonNull
  public final CardView contentCv;

  private MainItemX35DeviceAddBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView addIv, @NonNull LinearLayout addLl,
      @NonNull AppCompatTextView addTv, @NonNull CardView contentCv) {
    this.rootView = rootView;
    this.addIv = addIv;
    this.addLl = addLl;
    this.addTv = addTv;
    this.contentCv = contentCv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemX35DeviceAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemX35DeviceAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and adding the view afterwards keeps the return value the card
    // rather than the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.main_item_x35_device_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemX35DeviceAddBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Only the first missing id is reported; views after it are not looked up.
      id = R.id.add_iv;
      AppCompatImageView addIv = rootView.findViewById(id);
      if (addIv == null) {
        break missingId;
      }

      id = R.id.add_ll;
      LinearLayout addLl = rootView.findViewById(id);
      if (addLl == null) {
        break missingId;
      }

      id = R.id.add_tv;
      AppCompatTextView addTv = rootView.findViewById(id);
      if (addTv == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed. A root that is not a CardView
      // therefore fails here with ClassCastException, and only when the children are present.
      CardView contentCv = (CardView) rootView;

      return new MainItemX35DeviceAddBinding((CardView) rootView, addIv, addLl, addTv, contentCv);
    }
    // id still holds the lookup that failed, since every break happens right after its own
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
